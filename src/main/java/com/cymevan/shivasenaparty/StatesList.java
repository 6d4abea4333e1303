/*
 * Lists the party's states and opens a detail screen for the one tapped. onCreate reads the
 * "intentValue" extra into the static intentName, then fills the list from the SQLite cache
 * through SqlteController. Only when that cache returns no rows does it run GetStatesList, which
 * calls the web service in the background and then reads the same cache again, so both paths show
 * rows read from the cache. A tap sends the chosen row's party id to CandidatesListActivity when
 * intentName is "candidatesList", and to ResultsActivity otherwise.
 */
package com.cymevan.shivasenaparty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltelor.adapters.StatesListAdapter;
import com.seltelor.bean.StatesListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.inmobi.monetization.IMBanner;
import com.galdeno.db.SqlteController;

import java.util.ArrayList;

public class StatesList extends ActionBarActivity implements AdapterView.OnItemClickListener{

	ListView listview = null;
	ArrayList<StatesListBean> statesList = new ArrayList<StatesListBean>();
	StatesListAdapter adapter;
	private ProgressDialog dialog;
	/**
	 * Static, so within the process the value outlives this activity. A launch without extras
	 * keeps whatever the last launch set, and it starts as the empty string.
	 */
	static String intentName = "";
	private IMBanner bannerAdView ;
	ActionBar actionbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar(); 
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
        actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> States List  </font>"));
		
        setContentView(R.layout.introduction);
        bannerAdView = (IMBanner) findViewById(R.id.banner);
    	bannerAdView.setAppId(Utilities.MOPUB_ID);
    	bannerAdView.loadBanner();
        
        Bundle bundle = getIntent().getExtras();
		    if (bundle != null) {
		    	
		    	 
		    	intentName = bundle.getString("intentValue");
		    	
		    	
		    }
        listview = (ListView) findViewById(R.id.listView1);
        listview.setOnItemClickListener(this);
        
        statesList = new SqlteController(getApplicationContext()).getStatesListNames();
        
        // The cache is read first, and the web request runs only when it returns no rows; without
        // a network a dialog is shown and the list stays empty.
        if(statesList.size() == 0){
        if(Utilities.isNetAvailable(StatesList.this) && Utilities.checkTheNetworkAvailability(StatesList.this))
        {
        	new GetStatesList().execute("");        	
        }
        else {
        	Utilities.showDialog(StatesList.this);
		}
        }
        
        else{
        	
        	adapter = new StatesListAdapter(getApplicationContext(), statesList);
        	listview.setAdapter(adapter);
        	
        }

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		bannerAdView.destroy();
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = false;
	    // Only share is handled here; any other id, including the home/up button, goes to the
	    // default handling.
	    switch(item.getItemId()) {
	        case R.id.share:
	        	Utilities.intentShareView(StatesList.this);
	        result = true;
	        break;
	        default:
	        result = super.onOptionsItemSelected(item);
	        break;
	    }
	    return result;
	}
	
	public class GetStatesList extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is created on the UI thread before the request and dismissed in
			// onPostExecute.
			dialog = Utilities.createProgressDialog(StatesList.this);   
		}
		
		@Override
		protected Void doInBackground(String... params) {
				
			SeltelorJsonParsing json = new SeltelorJsonParsing(getApplicationContext());
			
			// Spaces in the party name become %20 so the name can sit in the query string; other
			// characters are passed unchanged.
			String partyName = Utilities.PARTY_NAME.replace(" ", "%20");
			
			json.getStatesListData("Candidate/CandidatesByParty1?partyname="+partyName);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dialog.dismiss();
			// The list is read back from the cache after the request, and a new adapter replaces
			// any earlier one.
			statesList = new SqlteController(StatesList.this).getStatesListNames();
			adapter = new StatesListAdapter(getApplicationContext(), statesList);
        	listview.setAdapter(adapter);

			
		}


		


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes statesList directly, which matches the rows only while the adapter was
		// built from this same list and the ListView has no header.
		if(intentName.equals("candidatesList")){
		Intent result = new Intent(getApplicationContext() , CandidatesListActivity.class);
    	result.putExtra("partyId", statesList.get(position).getPartyId());
    	startActivity(result);				
		}else{
			Intent result = new Intent(getApplicationContext() , ResultsActivity.class);
    		result.putExtra("partyId", statesList.get(position).getPartyId());
    		startActivity(result);
		}
	}
}
