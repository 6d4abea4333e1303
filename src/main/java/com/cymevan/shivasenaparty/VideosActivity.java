/*
 * Shows the party's videos as a list backed by a SQLite cache, loading more from the web service
 * as the user scrolls to the bottom. main reads the cache, then compareVideoTimeStamp checks the
 * stored videos timestamp against the latest one. A mismatch clears the table and loads from
 * offset 0, an empty cache also loads, and otherwise the cached rows are shown.
 * GetVideoThumbinalList fetches a page, appends it to videosList and resets the adapter, while the
 * shared fields previous and flag block a second scroll request and stop paging after an empty
 * page.
 */
package com.cymevan.shivasenaparty;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.seltelor.adapters.VideoImageThumbinalAdapter;
import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.inmobi.monetization.IMBanner;
import com.galdeno.db.SqlteController;

import java.util.ArrayList;

public class VideosActivity extends ActionBarActivity implements AbsListView.OnScrollListener{

	ArrayList<VideosListBean> videosList = new ArrayList<VideosListBean>();
	ListView lv;
	VideoImageThumbinalAdapter adapter;
	SqlteController controller;
	private ProgressDialog dialog;
	View footer;
	LayoutInflater inflater;
	/**
	 * previous becomes false when a page comes back empty, which stops further paging. flag is
	 * false while a scroll-triggered request runs, and it also decides whether the progress dialog
	 * is shown.
	 */
	boolean previous = true,flag = true;
	/**
	 * The last visible row before a page load, restored with setSelection so the list does not
	 * jump to the top when the adapter is replaced.
	 */
	int previousposition = 0;
	ActionBar actionbar;
	IMBanner bannerAdView ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		actionbar = getSupportActionBar(); 
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
        actionbar.setTitle(Html.fromHtml("<font color=#ffffff>Videos</font>"));
		setContentView(R.layout.newsandeventslistview);
		adapter = new VideoImageThumbinalAdapter(VideosActivity.this, videosList);
		lv = (ListView)findViewById(R.id.listView1);
		lv.setDividerHeight(1);
		controller = new SqlteController(getApplicationContext());
		
		
		LayoutInflater inflate = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer =inflate.inflate(R.layout.loading, null);
		
		// Adding the footer before setAdapter and removing it right after lets the footer be added
		// and removed again later during paging.
		lv.addFooterView(footer);
			
		lv.setAdapter(adapter);
		
		lv.removeFooterView(footer);
		
		main();
		lv.setOnScrollListener(this);
		
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging starts only when the last adapter row is visible and no request is running.
		// Example: with 20 rows the last visible position is 19, so the request passes 20 as the
		// limit value.
		if(lv.getLastVisiblePosition() == adapter.getCount() - 1 && flag ) {
			flag = false;
			previousposition = lv.getLastVisiblePosition();
			if(previous){
				if(Utilities.isNetAvailable(VideosActivity.this) && Utilities.checkTheNetworkAvailability(VideosActivity.this))
				{
					int visiblepos = lv.getLastVisiblePosition() + 1;
					new GetVideoThumbinalList().execute(""+visiblepos);
					// The footer shows the loading state instead of the dialog, which onPreExecute
					// skips because flag is now false.
					lv.addFooterView(footer);
				} else {
	    			Utilities.showDialog(VideosActivity.this);
	    			// No page load runs, so a later scroll may try again once the network is back.
	    			flag = true;
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}
	
	public void main(){
		
		videosList = controller.getPartyVideosList();
		
		if(!compareVideoTimeStamp()){
				// The cached rows were just cleared from the table; the offset-0 page replaces them.
				videosList.clear();
				loadData();
		}else{
			if(videosList.size() == 0){
				loadData();	
			}else{
				adapter = new VideoImageThumbinalAdapter(VideosActivity.this, videosList);
				lv.setAdapter(adapter);
			}
		}

	}
	
	public class GetTimeStamp extends AsyncTask<String, Void, Void>{
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		       
		}

		@Override
		protected Void doInBackground(String... params) {
			
			SeltelorJsonParsing json = new SeltelorJsonParsing(getApplicationContext());
			
			Utilities.setNewTimeStamp(VideosActivity.this,json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only a changed timestamp reloads; compareVideoTimeStamp has already cleared the
			// table and saved the new value.
			if(!compareVideoTimeStamp()){
				videosList.clear();
				loadData();	
			}

		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = false;
	    switch(item.getItemId()) {
	        case R.id.share:
	        	Utilities.intentShareView(VideosActivity.this);
	        result = true;
	        break;
	        case R.id.refresh:
	        	if(Utilities.isNetAvailable(this) && Utilities.checkTheNetworkAvailability(this))
				{
	        		new GetTimeStamp().execute("");
				}
				else{
					Utilities.showDialog(this);
				}
	    	result = true;
	    	break;
	        default:
	        result = super.onOptionsItemSelected(item);
	        break;
	    }		
		
        return result;
	}
	
	private boolean compareVideoTimeStamp() {
		
		boolean flag = false;
		// Only the first entry of the fetched timestamp list is used, and the comparison ignores
		// case.
		if(Utilities.getNewTimeStamp(VideosActivity.this).get(0).getVideosListTimeStamp().equalsIgnoreCase(Utilities.getVideosTimeStamp(VideosActivity.this))){
			
			flag = true;
		}else{

			// On a mismatch this clears the cache and saves the new value, so a second call right
			// after returns true.
			controller.clearVideosTableData();
			Utilities.setVideosTimeStamp(VideosActivity.this, Utilities.getNewTimeStamp(VideosActivity.this).get(0).getVideosListTimeStamp());
			flag= false;
		}
		return flag;
	}
	
	public void loadData(){
		
		if(Utilities.isNetAvailable(VideosActivity.this) && Utilities.checkTheNetworkAvailability(VideosActivity.this))
		{	
			new GetVideoThumbinalList().execute("0");
		}else{
		
			Utilities.showDialog(VideosActivity.this);
			
		}
		
	}
	
	public class GetVideoThumbinalList extends AsyncTask<String, Void, Void>{
		ArrayList<VideosListBean> latestVideos = new ArrayList<VideosListBean>();
		
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if(flag)
		        dialog = Utilities.createProgressDialog(VideosActivity.this);   
		}

		@Override
		protected Void doInBackground(String... params) {
			

			SeltelorJsonParsing json = new SeltelorJsonParsing(VideosActivity.this);
			latestVideos = json.getVideos("Party/GetPartyMediaUrls?partyId="+Utilities.PARTY_ID+"&limit="+params[0]);
			if(latestVideos.size() == 0){
				previous = false;
			}else{
				previous = true;
			}
			
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		
			if(flag){
	    		dialog.dismiss();
			}
			// New items are appended and a new adapter is set, which resets the scroll position;
			// setSelection then restores it.
			videosList.addAll(latestVideos);
			adapter = new VideoImageThumbinalAdapter(VideosActivity.this, videosList);
			lv.setAdapter(adapter);
			
			lv.setSelection(previousposition);
			lv.removeFooterView(footer);
			// flag is set back to true last, which re-enables scroll paging and the dialog for the
			// next load.
			flag = true;
		}

	}

}
