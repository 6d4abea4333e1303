/*
 * Shows a party's election results as two lists, parliament and assembly, switched by two buttons
 * over one ListView. Both lists come from the local database by partyId. getParliamentData fetches
 * the party's candidates from the network when the candidates timestamp changed or both lists are
 * empty; otherwise it shows the cached parliament list. GetCandidatesData downloads in the
 * background, then rereads both lists and shows the parliament one. The refresh item runs
 * GetTimeStamp, which stores the server timestamp and downloads again if the candidates stamp
 * changed.
 */
package com.cymevan.shivasenaparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.seltelor.adapters.ResultsPageAdapter;
import com.seltelor.bean.CandidatesListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.inmobi.monetization.IMBanner;
import com.galdeno.db.SqlteController;

import java.util.ArrayList;

public class ResultsActivity extends ActionBarActivity implements
		View.OnClickListener {

	Button parliament, assembly;
	SqlteController controller;
	ListView lv;
	ResultsPageAdapter adapter;
	ArrayList<CandidatesListBean> mpCandidatesData = new ArrayList<CandidatesListBean>();
	ArrayList<CandidatesListBean> mlaCandidatesData = new ArrayList<CandidatesListBean>();
	/**
	 * Set from the partyId extra. It stays empty when the intent has no extras, and it is used
	 * both in the database queries and in the download URL.
	 */
	String partyId = "";
	private ProgressDialog dialog;
	IMBanner bannerAdView;
	ActionBar actionbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar=getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=#ffffff> Results </font>"));
		setContentView(R.layout.resultspage);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			partyId = extras.getString("partyId");
		}
		bannerAdView=(IMBanner)findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		controller = new SqlteController(getApplicationContext());
		lv = (ListView) findViewById(R.id.listView1);
		parliament = (Button) findViewById(R.id.parliament);
		parliament.setOnClickListener(this);
		assembly = (Button) findViewById(R.id.assesmbly);
		assembly.setOnClickListener(this);
		// Starts on the parliament tab; this call also decides whether a download is needed.
		getParliamentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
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
			Utilities.intentShareView(ResultsActivity.this);
			result=true;
			break;
		case R.id.refresh:
			if(Utilities.isNetAvailable(ResultsActivity.this)&&Utilities.checkTheNetworkAvailability(ResultsActivity.this)){
				new GetTimeStamp().execute("");
			}else{
				Utilities.showDialog(ResultsActivity.this);
			}
			result=true;
			break;
		default:
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void getParliamentData() {
		parliamnetButtonSelected();
		// Query value "2" fills the parliament list and "1" the assembly list. Both are read so
		// that either tab can show cached data.
		mpCandidatesData = controller.getResultsCandidateList("2", partyId);
		mlaCandidatesData = controller.getResultsCandidateList("1", partyId);

		// A changed timestamp clears the candidates table inside the comparison, so the lists just
		// read are outdated and a download follows.
		if (!comparePartyCandidatesTimeStamp()) {
			loadData();
		} else {
			if (mpCandidatesData.size() == 0 && mlaCandidatesData.size() == 0) {
				loadData();
			} else {
				adapter = new ResultsPageAdapter(ResultsActivity.this,
						mpCandidatesData);
				lv.setAdapter(adapter);
			}
		}

	}

	private void loadData() {
		if (Utilities.isNetAvailable(ResultsActivity.this)
				&& Utilities
						.checkTheNetworkAvailability(ResultsActivity.this)) {
			new GetCandidatesData().execute("");
		} else {
			Utilities.showDialog(ResultsActivity.this);
		}
	}

	public void getAssemblyData() {
		assemblyButtonSelected();
		// The assembly tab only shows the list already read and never downloads, so it holds only
		// what a parliament load or refresh has put in the database.
		adapter = new ResultsPageAdapter(ResultsActivity.this, mlaCandidatesData);
		lv.setAdapter(adapter);
	}

	/**
	 * Highlights one button in the party colour with white text and greys the other;
	 * assemblyButtonSelected does the reverse.
	 */
	public void parliamnetButtonSelected() {

		parliament.setBackgroundColor(getResources().getColor(
				R.color.partyColor));
		parliament.setTextColor(getResources().getColor(R.color.white));
		assembly.setBackgroundColor(getResources().getColor(R.color.gray));
		assembly.setTextColor(getResources().getColor(R.color.black));

	}

	public void assemblyButtonSelected() {

		parliament.setBackgroundColor(getResources().getColor(R.color.gray));
		parliament.setTextColor(getResources().getColor(R.color.black));
		assembly.setBackgroundColor(getResources().getColor(R.color.partyColor));
		assembly.setTextColor(getResources().getColor(R.color.white));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.parliament:
			getParliamentData();
			break;
		case R.id.assesmbly:
			getAssemblyData();
			break;
		}

	}

	public class GetCandidatesData extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utilities.createProgressDialog(ResultsActivity.this);
		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(ResultsActivity.this);
			json.getCandiadatesList("Candidate/CandidatesByParty?partyId="
					+ partyId);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The lists are reread from the database, since the result of getCandiadatesList is
			// not used here; the parliament list is then shown.
			mpCandidatesData = controller.getResultsCandidateList("2", partyId);
			mlaCandidatesData = controller.getResultsCandidateList("1", partyId);
			adapter = new ResultsPageAdapter(ResultsActivity.this, mpCandidatesData);
			lv.setAdapter(adapter);
		}
	}

	/**
	 * Returns true when the candidates value of the first stored new timestamp equals the saved
	 * one, ignoring case. Otherwise it clears the candidates table, saves the new value and
	 * returns false, so the next call returns true until the server stamp changes again.
	 */
	private boolean comparePartyCandidatesTimeStamp() {
		boolean flag = true;
		if (Utilities.getNewTimeStamp(ResultsActivity.this)
				.get(0)
				.getCandidatesTimeStamp()
				.equalsIgnoreCase(
						Utilities.getCandidatesTimeStamp(ResultsActivity.this))) {
			flag = true;
		} else {
			controller.clearCandidatesTableData();
			Utilities.setCandidatesTimeStamp(
					ResultsActivity.this,
					Utilities.getNewTimeStamp(ResultsActivity.this)
							.get(0).getCandidatesTimeStamp());
			flag = false;
		}
		return flag;
	}

	public class GetTimeStamp extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json=new SeltelorJsonParsing(getApplicationContext());
			// Stored before onPostExecute compares it, because comparePartyCandidatesTimeStamp
			// reads the stored value back.
			Utilities.setNewTimeStamp(ResultsActivity.this, json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only a changed candidates timestamp triggers a download, and by this point the table
			// has already been cleared.
			if(!comparePartyCandidatesTimeStamp()){
				loadData();
			}
		}
	}
}
