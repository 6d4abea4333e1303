/*
 * The activity reuses the manifesto layout, so it has the same banner and WebView, but it points
 * the WebView at a page named by the intent and turns scripts on. Both extras come from whoever
 * starts the activity. There is no options menu here, so this screen has no Share action.
 */
package com.cymevan.shivasenaparty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltelor.commomutilities.Utilities;
import com.inmobi.monetization.IMBanner;

/**
 * Plays one video by loading the "VideoUrl" extra in a WebView, titled with the "videoName"
 * extra.
 */
public class YoutubePlayActivity extends ActionBarActivity {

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
		// htmlEncode escapes markup characters, so "A & B" becomes "A &amp; B" before fromHtml
		// turns it back. Markup in a video's name therefore shows as plain text.
		actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> "
				+ TextUtils.htmlEncode(getIntent().getStringExtra("videoName")) + " </font>"));
		setContentView(R.layout.manifesto);
		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		WebView webView = (WebView) findViewById(R.id.webView1);
		// Scripts are off in a WebView by default, and this turns them on for the loaded page.
		webView.getSettings().setJavaScriptEnabled(true);
		// Links and redirects stay in this view.
		webView.setWebViewClient(new WebViewClient());
		// The client is set before this first load, so redirects of this load also stay in the
		// view.
		webView.loadUrl(getIntent().getStringExtra("VideoUrl"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}

}
