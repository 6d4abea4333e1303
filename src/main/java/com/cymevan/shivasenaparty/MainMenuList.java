/*
 * Shows the app's main menu. onCreate fills a list from the titles string array, and onItemClick
 * maps each tapped row position to a screen to start. A banner ad loads in onCreate, and AdBuddiz
 * interstitials are set up and cached there as well. Pressing back shows a cached interstitial
 * when one is ready, and the delegate's didHideAd then finishes the activity; with no ad ready,
 * back behaves as usual. onDestroy releases both ad systems.
 */
package com.cymevan.shivasenaparty;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltelor.adapters.MainmenuAdapter;
import com.seltelor.commomutilities.Utilities;
import com.inmobi.monetization.IMBanner;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.util.ArrayList;

public class MainMenuList extends ActionBarActivity implements AdapterView.OnItemClickListener{
	ListView lv;
	Resources res;
	MainmenuAdapter adapter;
	ArrayList<String> menuList=new ArrayList<String>();
	IMBanner bannerAdView;
	ActionBar actionbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbar=getSupportActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.partyColor)));
		actionbar.setTitle(Html.fromHtml("<font color=\"#ffffff\"> Shiv Sena Party  </font>"));
		setContentView(R.layout.introduction);
		// The banner and list lookups must come after setContentView, since findViewById searches
		// the layout that call inflated.
		bannerAdView=(IMBanner)findViewById(R.id.banner);
		bannerAdView.setAppId(Utilities.MOPUB_ID);
		bannerAdView.loadBanner();
		lv=(ListView)findViewById(R.id.listView1);
		lv.setOnItemClickListener(this);
		res=getResources();
		// Rows keep the array's order, so position i in onItemClick is the i-th title; reordering
		// the array changes which screen each row opens.
		String[]values=res.getStringArray(R.array.titles);
		for(int i=0;i<values.length;i++){
			menuList.add(values[i]);
		}
		adapter=new MainmenuAdapter(getApplicationContext(), menuList);
		lv.setAdapter(adapter);
		IntializeAdBuddiz();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bannerAdView.destroy();
		AdBuddiz.onDestroy();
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
		boolean result=false;
		switch (item.getItemId()) {
		// Share is handled here; every other item falls through to the superclass, which returns
		// its own result.
		case R.id.share:
			Utilities.intentShareView(MainMenuList.this);
			result=true;
			break;
		default:
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// Positions 0 to 7 each open one screen. Rows 3 and 4 both open StatesList and differ only
		// in the intentValue extra, candidatesList or resultsList. Any other position does
		// nothing.
		switch (position) {
		case 0:
			intent = new Intent(MainMenuList.this,Introduction.class);
			startActivity(intent);
			break;
		case 1:
			intent = new Intent(MainMenuList.this,Manifesto.class);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(MainMenuList.this,NewsEvents.class);
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(MainMenuList.this,StatesList.class);
			intent.putExtra("intentValue", "candidatesList");
			startActivity(intent);
			break;

		case 4:
			intent = new Intent(MainMenuList.this,StatesList.class);
			intent.putExtra("intentValue", "resultsList");
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(MainMenuList.this,VideosActivity.class);
			startActivity(intent);
			break;
		case 6:
			intent = new Intent(MainMenuList.this,PhotosActivity.class);
			startActivity(intent);
			break;
		case 7:
			intent = new Intent(MainMenuList.this,ContactUs.class);
			startActivity(intent);
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// When an interstitial is ready it is shown instead of going back. Closing it reaches
		// didHideAd, which calls finish, so the user still leaves this screen.
		if(AdBuddiz.isReadyToShowAd(this)){
			AdBuddiz.showAd(this);
		}else{
			super.onBackPressed();
		}
	}
	/**
	 * Sets logging and the publisher key before cacheAds, so ads are requested with the key in
	 * place.
	 */
	private void IntializeAdBuddiz(){
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey(Utilities.ADBUDDIZ_AD_ID);
		AdBuddiz.cacheAds(this);
		// Only didHideAd acts; the other callbacks are left empty, so a shown, failed, clicked or
		// cached ad changes nothing here.
		AdBuddiz.setDelegate(new AdBuddizDelegate() {
			
			@Override
			public void didShowAd() {
				
			}
			
			@Override
			public void didHideAd() {
				finish();
			}
			@Override
			public void didFailToShowAd(AdBuddizError error) {
				
			}
			@Override
			public void didClick() {
				
			}
			@Override
			public void didCacheAd() {
				
			}
		});
	}
	
}
