/*
 * Shows one event item as a web page. onCreate styles the action bar, starts the banner ad, reads
 * the "eventId", "title" and "description" extras and, when both network checks pass, opens a
 * progress dialog and loads the description extra as a URL into the WebView. The inner client
 * keeps followed links inside the same WebView and dismisses that dialog in onPageFinished, so the
 * dialog created in onCreate is the one a finished page load closes. onDestroy releases the
 * banner.
 */
package com.cymevan.shivasenaparty;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltelor.commomutilities.Utilities;
import com.inmobi.monetization.IMBanner;

public class SingleEventListItem extends ActionBarActivity {
	private WebView webView;
	String intentEventId;
	String intenttitle;
	String intentdescription;
	String mediaUrl;
	private IMBanner bannerAdView ;
	ProgressDialog dialog;
	ActionBar actionbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar = getSupportActionBar(); 
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
        actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> Shiv Sena Party  </font>"));
		setContentView(R.layout.manifesto);

		bannerAdView = (IMBanner) findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		 // Extras are optional; with no bundle the three intent fields stay null.
		 Bundle bundle = getIntent().getExtras();
		    if (bundle != null) {
		    	
		    	intentEventId = bundle.getString("eventId");
		    	intenttitle = bundle.getString("title");
		    	intentdescription = bundle.getString("description");
		    }
		    webView = (WebView)findViewById(R.id.webView1);
			webView.getSettings().setJavaScriptEnabled(true);
			// The wide viewport and overview mode fit the page to the screen width, while the 60
			// percent initial scale and built-in zoom controls let the user enlarge it.
			webView.setInitialScale(60);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			webView.setScrollbarFadingEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true); 
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			
			
			if(Utilities.isNetAvailable(getApplicationContext()) && Utilities.checkTheNetworkAvailability(getApplicationContext()))
			{
				// The dialog is created before loading starts because
				// eventmediaWebPage.onPageFinished dismisses it.
				dialog = Utilities.createProgressDialog(SingleEventListItem.this);
				webView.loadUrl(intentdescription);
				System.out.println("url--->"+intentdescription);
				webView.setWebViewClient(new eventmediaWebPage());
			
			}

			else{
				Utilities.showDialog(getApplicationContext());
			}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
	}
	private class eventmediaWebPage extends WebViewClient
	{	

		 @Override 
	     public boolean shouldOverrideUrlLoading(WebView view, String url) {                   
	         // Loading the link here and returning true keeps navigation inside this WebView
	         // instead of handing the URL to another app.
	         view.loadUrl(url);
	         
	         return true; 
	         
	         
	    }  
		 @Override 
		public void onPageFinished(WebView view, String url) { 
			 
			 dialog.dismiss();
			 
			 
		   } 
		 
	
		 @Override 
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
		 
		          
		 }
 


}}
