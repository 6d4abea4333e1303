/*
 * Binds CandidatesListBean entries to result rows, one row per list element. Each row shows
 * getConstancyName, getMemberName, getWinningStatus and the two vote counts. A ViewHolder with
 * five TextViews is created on first inflation and read back from the row tag afterwards.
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

public class ResultsPageAdapter extends BaseAdapter{

	private final LayoutInflater mInflater;
	ArrayList<CandidatesListBean> adddata = new  ArrayList<CandidatesListBean>(); 
	Context context;
	
	
	public ResultsPageAdapter(Context context,ArrayList<CandidatesListBean> data) {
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
	static class ViewHolder{
		TextView constancyName,status,gettingVotes,polledVotes,canName;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null)
		{
			convertView=mInflater.inflate(R.layout.resultspageitem, null);
			holder=new ViewHolder();
			holder.constancyName=(TextView)convertView.findViewById(R.id.constancyName);
			holder.canName=(TextView)convertView.findViewById(R.id.CanName);
			holder.status=(TextView)convertView.findViewById(R.id.status);
			holder.polledVotes=(TextView)convertView.findViewById(R.id.polledVotes);
			holder.gettingVotes=(TextView)convertView.findViewById(R.id.gettingVotes);
			convertView.setTag(holder);
		}
		else
		{
			// Recycled rows reuse the holder stored at inflation, which avoids five findViewById
			// lookups.
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.constancyName.setText(adddata.get(position).getConstancyName());
		holder.canName.setText(adddata.get(position).getMemberName());
		holder.status.setText(adddata.get(position).getWinningStatus());
		// Vote counts get fixed English labels, so a getPolledVotes value of 1200 renders as
		// "Polled Votes  1200" with two spaces. A null value renders as the text null through
		// string concatenation.
		holder.polledVotes.setText("Polled Votes  "+adddata.get(position).getPolledVotes());
		holder.gettingVotes.setText("Votes Gained  "+adddata.get(position).getGettingVotes());
		return convertView;
	}


}
