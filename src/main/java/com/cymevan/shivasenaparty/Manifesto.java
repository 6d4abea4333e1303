/*
 * The activity sets up its bar before its layout: up navigation, the party colour and a white
 * title. It then inflates the manifesto layout and fills its banner and WebView. The banner is
 * loaded once in onCreate and destroyed with the activity. The Share item of the main menu goes to
 * Utilities.intentShareView.
 */
package com.cymevan.shivasenaparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.seltelor.commomutilities.Utilities;
import com.inmobi.monetization.IMBanner;

/**
 * Shows the party's manifesto, a page shipped with the app, with a banner ad and a share action.
 */
public class Manifesto extends ActionBarActivity {

	ActionBar actionbar;
	private IMBanner bannerAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.partyColor)));
		// Html.fromHtml turns the font tag into styled text, which is how the title is drawn white
		// on the party colour.
		actionbar.setTitle(Html
				.fromHtml("<font color=\"#ffffff\"> Manifesto  </font>"));
		setContentView(R.layout.manifesto);
		// findViewById finds views only after setContentView, so this lookup must stay below it.
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/manifesto.html");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner that onCreate loaded, once for each activity.
		bannerAdView.destroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			Utilities.intentShareView(Manifesto.this);
			return true;
		default:
			// Any other item, including the up arrow, goes to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

}
