/*
 * Shows one party's candidates split into parliament and assembly lists. The lists are read from a
 * local database and refreshed from a web service when the stored candidates timestamp no longer
 * matches the latest one. The party id arrives as an intent extra and filters the candidate
 * queries and the download URL. Download tasks run the parser's fetch off the main thread and then
 * re-read the database, so the list always shows database contents. A search box filters whatever
 * mpCandidatesData holds, and the refresh menu item fetches a new timestamp first and reloads only
 * if it changed.
 */
package com.cymevan.shivasenaparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.seltelor.adapters.CandidatesListAdapter;
import com.seltelor.bean.CandidatesListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.inmobi.monetization.IMBanner;
import com.galdeno.db.SqlteController;

import java.util.ArrayList;

public class CandidatesListActivity extends ActionBarActivity implements
		View.OnClickListener {

	ListView lv;
	private ProgressDialog dialog;
	SqlteController controller;
	/**
	 * The list currently on screen. It holds the parliament list (type "2") until the assembly
	 * button points it at the assembly list, and it is what the search filter scans.
	 */
	ArrayList<CandidatesListBean> mpCandidatesData = new ArrayList<CandidatesListBean>();
	/**
	 * Assembly candidates, queried with type "1".
	 */
	ArrayList<CandidatesListBean> mlaCandidatesData = new ArrayList<CandidatesListBean>();
	CandidatesListAdapter adapter;
	Button parliament, assembly;
	ActionBar actionbar;
	IMBanner bannerAdView;
	EditText searchBox;
	/**
	 * Reused search result list, cleared on every text change and handed to a fresh adapter.
	 */
	ArrayList<CandidatesListBean> searchcandidates = new ArrayList<CandidatesListBean>();
	
	/**
	 * Stays empty when the intent carries no extras.
	 */
	String partyId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		actionbar.setTitle(Html
				.fromHtml("<font color=#ffffff> Candidates List  </font>"));
		setContentView(R.layout.candidateslistview);
		lv = (ListView) findViewById(R.id.listView1);
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			partyId = extras.getString("partyId");
		}

		controller = new SqlteController(getApplicationContext());
		parliament = (Button) findViewById(R.id.parliament);
		parliament.setOnClickListener(this);
		assembly = (Button) findViewById(R.id.assesmbly);
		assembly.setOnClickListener(this);
		// Must run after both buttons are bound, because it recolours them before querying.
		getParliamentData();

		searchBox = (EditText) findViewById(R.id.editText1);

		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable theWatchedText) {

				// Rebuilds the filtered list from scratch. An entry matches when the upper-cased
				// text occurs in its upper-cased member or constituency name. Typing "pur" keeps
				// the constituency "Nagpur", since "NAGPUR" contains "PUR". Empty text matches
				// every entry and restores the full list.
				searchcandidates.clear();
				String searchTxt = theWatchedText.toString();

				for (int i = 0; i < mpCandidatesData.size(); i++) {

					if (mpCandidatesData
							.get(i)
							.getMemberName()
							.toUpperCase()
							.contains(
									searchTxt.toUpperCase()) || mpCandidatesData.get(i)
							.getConstancyName().toUpperCase().contains(searchTxt.toUpperCase())) {
						// Each match is added as a new bean built from the original's five fields.
						searchcandidates
								.add(new CandidatesListBean(mpCandidatesData
										.get(i).getCandidatesId(),
										mpCandidatesData.get(i)
												.getConstancyId(),
										mpCandidatesData.get(i)
												.getCandidateType(),
										mpCandidatesData.get(i)
												.getMemberName(),
										mpCandidatesData.get(i)
												.getConstancyName()));
					}

				}
				listUpdate(searchcandidates);
			}

		});
		// Binds an adapter to the current list again; if a download was started above, its
		// completion replaces this adapter.
		main();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}

	public void listUpdate(ArrayList<CandidatesListBean> candidates) {
		adapter = new CandidatesListAdapter(CandidatesListActivity.this,
				candidates);
		lv.setAdapter(adapter);
	}

	public void main() {

		adapter = new CandidatesListAdapter(this, mpCandidatesData);
		lv.setAdapter(adapter);
		lv.setVisibility(View.VISIBLE);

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

		switch (item.getItemId()) {

		case R.id.share:
			Utilities.intentShareView(CandidatesListActivity.this);
			return true;
		case R.id.refresh:
			// Both connectivity checks must pass, otherwise the offline dialog is shown. This case
			// breaks to the superclass handler instead of returning true.
			if (Utilities.isNetAvailable(CandidatesListActivity.this)
					&& Utilities
							.checkTheNetworkAvailability(CandidatesListActivity.this)) {
				new GetTimeStamp().execute("");
			} else {
				Utilities.showDialog(CandidatesListActivity.this);
			}
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads both lists from the database, then decides what to do. A changed timestamp (whose
	 * check has already cleared the table) or two empty lists start a download. Otherwise the
	 * parliament list is shown at once.
	 */
	public void getParliamentData() {
		parliamnetButtonSelected();
		mpCandidatesData = controller.getCandidatesList("2", partyId);
		mlaCandidatesData = controller.getCandidatesList("1", partyId);

		if (!comparePartyCandidatesTimeStamp()) {
			loadData();
		} else {
			if (mpCandidatesData.size() == 0 && mlaCandidatesData.size() == 0) {
				loadData();
			} else {
				adapter = new CandidatesListAdapter(CandidatesListActivity.this,
						mpCandidatesData);
				lv.setAdapter(adapter);
			}
		}

	}

	private void loadData() {
		if (Utilities.isNetAvailable(CandidatesListActivity.this)
				&& Utilities
						.checkTheNetworkAvailability(CandidatesListActivity.this)) {
			GetCandidatesData data = new GetCandidatesData();
			data.execute("");
		} else {
			Utilities.showDialog(CandidatesListActivity.this);
		}
	}

	/**
	 * Clearing empties the old parliament list object, then the field is pointed at the assembly
	 * list so search filters assembly candidates. Pressing the parliament button reloads it from
	 * the database.
	 */
	public void getAssemblyData() {

		mlaCandidatesData = controller.getCandidatesList("1", partyId);
		mpCandidatesData.clear();
		mpCandidatesData = mlaCandidatesData;
		assemblyButtonSelected();
		adapter = new CandidatesListAdapter(CandidatesListActivity.this,
				mlaCandidatesData);
		lv.setAdapter(adapter);
	}

	public void parliamnetButtonSelected() {
		parliament
				.setBackgroundColor(getResources().getColor(R.color.partyColor));
		parliament.setTextColor(getResources().getColor(R.color.white));
		assembly.setBackgroundColor(getResources().getColor(R.color.gray));
		assembly.setTextColor(getResources().getColor(R.color.black));
	}

	public void assemblyButtonSelected() {
		parliament.setBackgroundColor(getResources().getColor(R.color.gray));
		parliament.setTextColor(getResources().getColor(R.color.black));
		assembly
				.setBackgroundColor(getResources().getColor(R.color.partyColor));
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

		default:
			break;
		}

	}

	/**
	 * Creates the shared progress dialog before the fetch and dismisses it afterwards. It then
	 * reloads both lists from the database and resets the view and buttons to parliament.
	 */
	public class GetCandidatesData extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utilities.createProgressDialog(CandidatesListActivity.this);
		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(
					CandidatesListActivity.this);
			String url = "Candidate/CandidatesByParty?partyId="+partyId;
			json.getCandiadatesList(url);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			mpCandidatesData = controller.getCandidatesList("2",partyId);
			mlaCandidatesData = controller.getCandidatesList("1",partyId);
			parliamnetButtonSelected();
			adapter = new CandidatesListAdapter(CandidatesListActivity.this,
					mpCandidatesData);
			lv.setAdapter(adapter);
		}

	}

	/**
	 * Compares the first entry of the latest fetched timestamps with the one saved for candidates,
	 * ignoring case. On a mismatch it clears the candidates table and saves the new value before
	 * returning false, so the caller must reload. A repeat call then returns true until the
	 * timestamp changes again.
	 */
	private boolean comparePartyCandidatesTimeStamp() {
		boolean flag = false;

		if (Utilities.getNewTimeStamp(getApplicationContext())
				.get(0).getCandidatesTimeStamp()
				.equalsIgnoreCase(Utilities.getCandidatesTimeStamp(this))) {
			flag = true;
		} else {
			controller.clearCandidatesTableData();
			Utilities.setCandidatesTimeStamp(this,
					Utilities.getNewTimeStamp(
							getApplicationContext()).get(0)
							.getCandidatesTimeStamp());
			flag = false;
		}

		return flag;

	}

	/**
	 * Refresh path: stores the fetched timestamp in the background, then on the main thread
	 * reloads candidates only if the comparison finds a change.
	 */
	public class GetTimeStamp extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(
					getApplicationContext());
			String url = "TimeStamp/getTimeStamp?deviceId=123";
			Utilities
					.setNewTimeStamp(CandidatesListActivity.this,
							json.getTimeStampValue(url));

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!comparePartyCandidatesTimeStamp()) {
				loadData();
			}
		}

	}
}
