/*
 * Binds a list of CandidatesListBean objects to list rows, one row per element, showing each
 * entry's getConstancyName and getMemberName values. The constructor keeps the caller's list by
 * reference, so changes the caller makes to it are seen by getCount and getView. Rows are recycled
 * through a ViewHolder stored in each row's tag.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltelor.bean.CandidatesListBean;
import com.cymevan.shivasenaparty.R;

import java.util.ArrayList;

public class CandidatesListAdapter extends BaseAdapter{

	private final LayoutInflater mInflater;
	ArrayList<CandidatesListBean> adddata = new  ArrayList<CandidatesListBean>(); 
	Context context;
	
	
	public CandidatesListAdapter(Context context,ArrayList<CandidatesListBean> data) {
		mInflater = LayoutInflater.from(context);
		adddata=data;
		this.context=context;
	}


	@Override
	public int getCount() {
		return adddata.size();
	}

	@Override
	public Object getItem(int position) {
		return adddata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Caches the two TextViews so rebinding a recycled row skips findViewById.
	 */
	static class ViewHolder{
		TextView constancyName,canName;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null)
		{
			convertView=mInflater.inflate(R.layout.candidateslistitem, null);
			holder=new ViewHolder();
			holder.constancyName=(TextView)convertView.findViewById(R.id.constancyName);
			holder.canName=(TextView)convertView.findViewById(R.id.canName);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row already carries the holder that was set when it was first inflated.
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.constancyName.setText(adddata.get(position).getConstancyName());
		holder.canName.setText(adddata.get(position).getMemberName());
		return convertView;
	}


}
