/*
 * Shows a list of EventsBean entries as rows with title and date. Tapping a row opens
 * SingleEventListItem for that event when both Utilities network checks pass, and otherwise calls
 * Utilities.showDialog. Rows are recycled through a ViewHolder stored in the row tag. The banner
 * view's visibility is set on every bind, so a recycled row never keeps a banner from its previous
 * position.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.bean.EventsBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.shivasenaparty.R;
import com.cymevan.shivasenaparty.SingleEventListItem;
import com.inmobi.monetization.IMBanner;

import java.util.ArrayList;

public class EventsListAdapter extends BaseAdapter{

	private final LayoutInflater mInflater;
	ArrayList<EventsBean> adddata = new  ArrayList<EventsBean>(); 
	Context context;
	
	
	public EventsListAdapter(Context context,ArrayList<EventsBean> data) {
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
		TextView title,date;
		IMBanner view;
		LinearLayout layout;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null)
		{
			convertView=mInflater.inflate(R.layout.eventslistitem, null);
			holder=new ViewHolder();
			holder.title=(TextView)convertView.findViewById(R.id.title);
			holder.date=(TextView)convertView.findViewById(R.id.date);
			holder.view=(IMBanner)convertView.findViewById(R.id.banner);
			holder.layout=(LinearLayout)convertView.findViewById(R.id.eventclick);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		// A new listener is attached on every bind so it captures the current position; keeping
		// the old one would open the event for the row's previous position.
		holder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Utilities.isNetAvailable(context)&&Utilities.checkTheNetworkAvailability(context))
				{
				// Passes the id, title and description as extras under the keys eventId, title and
				// description.
				Intent i=new Intent(context,SingleEventListItem.class);
				i.putExtra("eventId", adddata.get(position).getEventId());
				i.putExtra("title", adddata.get(position).getEventTitle());
				i.putExtra("description", adddata.get(position).getEventDescription());
				context.startActivity(i);
				}
				else{Utilities.showDialog(context);}

			}
		});
		
		holder.title.setText(adddata.get(position).getEventTitle());
		holder.date.setText(adddata.get(position).getEventDate());

		  // Every fourth row shows an ad banner
		  if(position%4==3&&position!=0)
			 {
				 // Zero-based positions 3, 7, 11 and so on satisfy position%4==3, so the fourth,
				 // eighth and twelfth rows load a banner with Utilities.MOPUB_ID.
				 holder.view.setVisibility(View.VISIBLE);
				 holder.view.setAppId(Utilities.MOPUB_ID);
					holder.view.loadBanner();
			 }
			 else
			 {
				 holder.view.setVisibility(View.GONE);
			 }
		
		return convertView;
	}

}
