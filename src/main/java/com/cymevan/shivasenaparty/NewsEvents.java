/*
 * Shows party news and events in a list that pages in more rows as the user scrolls to the bottom.
 * Rows come from a local database cache first, and getEventsData fetches from offset 0 when the
 * cache is empty or the events timestamp changed. GetEventsData downloads one page in the
 * background and appends it to the shared eventsbean list on the UI thread, while flag keeps a
 * second scroll from starting another page before the first returns. The refresh item runs
 * GetTimeStamp, which stores the server timestamp and reloads the list when the events stamp
 * differs.
 */
package com.cymevan.shivasenaparty;

import android.app.ProgressDialog;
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

import com.seltelor.adapters.EventsListAdapter;
import com.seltelor.bean.EventsBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.inmobi.monetization.IMBanner;
import com.galdeno.db.SqlteController;

import java.util.ArrayList;

public class NewsEvents extends ActionBarActivity implements AbsListView.OnScrollListener{
	ListView lv;
	SqlteController controler;
	EventsListAdapter adapter;
	private ProgressDialog dialog;
	View footer ;
	IMBanner bannerAdView;
	ActionBar actionbar;
	/**
	 * statusflag turns false after an empty page, which stops further paging until a later page
	 * succeeds.
	 */
	boolean statusflag=true;
	ArrayList<EventsBean> eventsbean=new ArrayList<EventsBean>();
	/**
	 * True when no paging load is running. A scroll that starts a load sets it false, and
	 * onPostExecute or a failed network check sets it back to true. It also tells GetEventsData
	 * whether to show the progress dialog.
	 */
	boolean flag=true;
	/**
	 * Last visible row when a page was requested, restored with setSelection after the new adapter
	 * is set.
	 */
	int previousposition=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar=getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=#ffffff> News & Events </font>"));
		setContentView(R.layout.newsandeventslistview);
		lv=(ListView)findViewById(R.id.listView1);
		controler=new SqlteController(getApplicationContext());
		LayoutInflater inflator=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		adapter=new EventsListAdapter(NewsEvents.this, eventsbean);
		footer = inflator.inflate(R.layout.loading, null);
		// Adding the footer before the first setAdapter and removing it at once prepares the list
		// for the loading footer that onScrollStateChanged adds while a page downloads.
		lv.addFooterView(footer);
		lv.setAdapter(adapter);
		lv.removeFooterView(footer);
		getEventsData();
		lv.setOnScrollListener(this);
		bannerAdView=(IMBanner)findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the last item is visible
		if(((lv.getLastVisiblePosition())==(adapter.getCount()-1))&&flag==true){
			flag=false;
		
			previousposition=lv.getLastVisiblePosition();
			if(statusflag){
			// The next offset is the number of rows already shown. With rows 0 to 19 loaded and
			// row 19 visible, the request uses offset 20.
			int visiblepos=lv.getLastVisiblePosition()+1;

			if(Utilities.isNetAvailable(NewsEvents.this)&&Utilities.checkTheNetworkAvailability(NewsEvents.this)){
				new GetEventsData().execute(visiblepos+"");
				lv.addFooterView(footer);
			}else{
				Utilities.showDialog(NewsEvents.this);
				flag=true;
			}

			}		
					
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();	
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}

	public void getEventsData(){
		eventsbean=controler.getEventData();
		// Reloads from offset 0 when the stored timestamp changed, which also clears the table and
		// the list, or when the cache is empty.
		if(!compareEventsTimeStamp()){
			eventsbean.clear();
			loadEventsData();
		}else{
			if(eventsbean.size()==0){
				loadEventsData();
			}else{
				adapter = new EventsListAdapter(NewsEvents.this, eventsbean);
				lv.setAdapter(adapter);
				lv.removeFooterView(footer);
			}
		}
	}

	private void loadEventsData() {
		if(Utilities.isNetAvailable(NewsEvents.this)&& Utilities.checkTheNetworkAvailability(NewsEvents.this)){
			// Offset 0 asks for the first page. With flag still true, GetEventsData shows and
			// later dismisses the progress dialog.
			new GetEventsData().execute("0");
		}else{
			Utilities.showDialog(NewsEvents.this);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result=false;
		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(NewsEvents.this);
			result=true;
			break;
		case R.id.refresh:
			if(Utilities.isNetAvailable(NewsEvents.this)&&Utilities.checkTheNetworkAvailability(NewsEvents.this)){
				new GetTimeStamp().execute("");
			}else{
				Utilities.showDialog(NewsEvents.this);
			}
			result=true;
			break;
		default:
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	public class GetEventsData extends AsyncTask<String, Void, Void>{
		ArrayList<EventsBean>latestnews=new ArrayList<EventsBean>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only loads started while flag is true get a dialog: the first page and refresh
			// reloads. Scroll paging sets flag false first and shows the footer instead.
			if(flag){
				dialog=Utilities.createProgressDialog(NewsEvents.this);
			}
		}
		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json=new SeltelorJsonParsing(NewsEvents.this);
			// The page starts at the offset given in params[0], sent as a query value alongside
			// the party id.
			latestnews=json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId="+Utilities.PARTY_ID+"&offset="+params[0]);
			// An empty page ends paging. Otherwise onPostExecute appends the rows to the shared list.
			if(latestnews.size()==0){
				statusflag=false;
			}else{
				statusflag=true;
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(flag){
				dialog.dismiss();
			}
			// The shown list changes only here, on the UI thread. A new adapter resets the scroll,
			// so the list jumps back to the row that triggered the load.
			eventsbean.addAll(latestnews);
			adapter = new EventsListAdapter(NewsEvents.this, eventsbean);
			lv.setAdapter(adapter);
			lv.setSelection(previousposition);
			lv.removeFooterView(footer);
			flag=true;
		}
		
	}

	public class GetTimeStamp extends AsyncTask<String, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json=new SeltelorJsonParsing(getApplicationContext());
			// The fetched timestamp is stored before onPostExecute compares it, since
			// compareEventsTimeStamp reads the stored value back.
			Utilities.setNewTimeStamp(NewsEvents.this, json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// When the events timestamp changed, the table has already been cleared and the new
			// stamp saved, so the list is emptied and reloaded from offset 0.
			if(!compareEventsTimeStamp()){
				eventsbean.clear();
				loadEventsData();
			}
		}
	}

	/**
	 * Returns true when the events value of the first stored new timestamp equals the saved events
	 * timestamp, ignoring case. Otherwise it clears the news and events table, saves the new value
	 * as current and returns false, so a second call right after returns true. The local flag
	 * shadows the paging field and leaves it unchanged.
	 */
	public boolean compareEventsTimeStamp(){
		boolean flag=true;
		if(Utilities.getNewTimeStamp(NewsEvents.this).get(0).getEventsTimeStamp().equalsIgnoreCase(Utilities.getEventsTimeStamp(NewsEvents.this))){
			flag=true;
		}else{
			controler.clearNewsEventsTable();
			Utilities.setEventsTimeStamp(NewsEvents.this, Utilities.getNewTimeStamp(NewsEvents.this).get(0).getEventsTimeStamp());
			flag=false;
		}
		
		return flag;
	}



}
