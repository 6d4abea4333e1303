/*
 * Static contact screen with a party-coloured action bar, a banner ad and a share action in the
 * options menu.
 */
package com.cymevan.shivasenaparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.seltelor.commomutilities.Utilities;
import com.inmobi.monetization.IMBanner;

public class ContactUs extends ActionBarActivity {

	ActionBar actionbar;
	private IMBanner bannerAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setTitle(Html
				.fromHtml("<font color=\"#ffffff\"> Contact Us  </font>"));
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		setContentView(R.layout.contactus);
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		// The banner loaded here is destroyed in onDestroy, so the banner view must exist in the
		// contactus layout.
		bannerAdView.loadBanner();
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

		switch (item.getItemId()) {
		// Share is consumed here; any other item, including the home-as-up button, falls through
		// to the superclass.
		case R.id.share:
			Utilities.intentShareView(ContactUs.this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
