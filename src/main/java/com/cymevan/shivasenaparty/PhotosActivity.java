/*
 * Shows the party's images in a grid. It reads them from the local database and downloads party
 * details only when the database holds no images. After the download, GetPartyImaes reads the
 * images back from the database rather than from the network call, so the grid shows whatever that
 * call stored. Offline with an empty cache, a dialog is shown and the grid stays empty.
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
import android.widget.GridView;

import com.seltelor.adapters.ImageGridViewAdapter;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.commomutilities.Utilities;
import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.inmobi.monetization.IMBanner;
import com.galdeno.db.SqlteController;

import java.util.ArrayList;

public class PhotosActivity extends ActionBarActivity {
	GridView gv;
	IMBanner bannerAdView;
	ActionBar actionbar;
	SqlteController controller;
	/**
	 * Static, so the list outlives this activity; it is replaced on each onCreate and after each
	 * download.
	 */
	public static ArrayList<ImageUrlListBean> partyImagesList = new ArrayList<ImageUrlListBean>();
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setTitle(Html
				.fromHtml("<font color=\"#ffffff\"> Image Gallery  </font>"));
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		setContentView(R.layout.photos);

		controller = new SqlteController(getApplicationContext());
		partyImagesList = controller.getPartImages();
		gv = (GridView) findViewById(R.id.gridView1);
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		// Only an empty cache triggers a download. Once images are stored, this screen does not
		// fetch them again, and onOptionsItemSelected here handles only share.
		if (partyImagesList.size() == 0) {
			if (Utilities.isNetAvailable(PhotosActivity.this)
					&& Utilities.checkTheNetworkAvailability(PhotosActivity.this)) {
				new GetPartyImaes().execute("");
			} else {
				Utilities.showDialog(PhotosActivity.this);
			}
		} else {
			ImageGridViewAdapter adapter = new ImageGridViewAdapter(
					getApplicationContext(), partyImagesList);
			gv.setAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(PhotosActivity.this);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public class GetPartyImaes extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utilities.createProgressDialog(PhotosActivity.this);

		}

		@Override
		protected Void doInBackground(String... params) {
			SeltelorJsonParsing json = new SeltelorJsonParsing(getApplicationContext());
			// The return value is not used; the images are expected in the database afterwards,
			// where onPostExecute reads them.
			json.getPartyInformation("Party/GetPartyDetails?partyId="
					+ Utilities.PARTY_ID);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread after doInBackground, so the dialog from onPreExecute is
			// dismissed and the grid gets a fresh adapter over the reread list.
			dialog.dismiss();
			partyImagesList = controller.getPartImages();
			ImageGridViewAdapter adapter = new ImageGridViewAdapter(
					getApplicationContext(), partyImagesList);
			gv.setAdapter(adapter);
		}
	}
}
