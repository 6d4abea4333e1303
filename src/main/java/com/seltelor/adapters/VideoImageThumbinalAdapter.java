/*
 * Shows VideosListBean entries as rows with a Picasso-loaded thumbnail and the getMediaTitle text.
 * Tapping a row starts YoutubePlayActivity with that entry's video URL and title. Each bind
 * rewires the click listener, reloads the image and resets the banner's visibility, so nothing
 * from a recycled row's previous position stays.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.shivasenaparty.R;
import com.cymevan.shivasenaparty.YoutubePlayActivity;
import com.inmobi.monetization.IMBanner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoImageThumbinalAdapter extends BaseAdapter{

	private final LayoutInflater mInflater;
	ArrayList<VideosListBean> adddata = new  ArrayList<VideosListBean>(); 
	Context context;
	
	
	public VideoImageThumbinalAdapter(Context context,ArrayList<VideosListBean> data) {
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
		ImageView graphicimage;
		TextView title;
		IMBanner bannerAdView;
		LinearLayout lv;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView==null)
		{
			convertView=mInflater.inflate(R.layout.videolistitem, null);
			holder=new ViewHolder();
			holder.title=(TextView)convertView.findViewById(R.id.textView1);
			holder.graphicimage=(ImageView)convertView.findViewById(R.id.imageView1);
			holder.bannerAdView=(IMBanner)convertView.findViewById(R.id.banner);
			holder.lv=(LinearLayout)convertView.findViewById(R.id.videoclick);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		// The listener is replaced on every bind so its captured position matches the row now
		// shown. Unlike the events list, no network check runs before the activity starts.
		holder.lv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent it=new Intent(context,YoutubePlayActivity.class);
				 it.putExtra("VideoUrl", adddata.get(position).getVideoUrl());
				 it.putExtra("videoName", adddata.get(position).getMediaTitle());
				 context.startActivity(it);
			}
		});
		// Picasso shows ic_empty until the download finishes and skips the fade-in. Loading into
		// the same ImageView again replaces the earlier request for a recycled row.
		Picasso
		.with(context)
		.load(adddata.get(position).getImageurl())
		.placeholder(R.drawable.ic_empty)
		.noFade()
		.into(holder.graphicimage);
		
		holder.title.setText(adddata.get(position).getMediaTitle());

		  // Every fourth row shows an ad banner
		  if(position%4==3&&position!=0)
			 {
				 // Positions 3, 7, 11 and so on get a loaded banner; every other row hides it with
				 // GONE so it takes no space.
				 holder.bannerAdView.setVisibility(View.VISIBLE);
				 holder.bannerAdView.setAppId(Utilities.MOPUB_ID);
					holder.bannerAdView.loadBanner();
			 }
			 else
			 {
				 holder.bannerAdView.setVisibility(View.GONE);
			 }
		
		return convertView;
	}

}
