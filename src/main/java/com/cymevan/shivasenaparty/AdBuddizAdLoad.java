/*
 * Shows an interstitial ad at launch, then opens MainMenuList and finishes itself. It sets up the
 * ad SDK and starts caching. It shows an ad only if one is already ready, and otherwise moves on
 * at once. Once an ad is shown, the delegate's hide or fail callback does the same hand-over.
 */
package com.cymevan.shivasenaparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.seltelor.commomutilities.Utilities;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

/**
 * Splash screen that shows a cached interstitial ad and then always hands over to MainMenuList,
 * either at once when no ad is ready, or when the shown ad is hidden or fails to show.
 */
public class AdBuddizAdLoad extends Activity {

	/**
	 * Set by the delegate's click callback and read when the menu intent is built to choose its
	 * flags.
	 */
	boolean isEventCliked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.adbuddizbg);

		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey(Utilities.ADBUDDIZ_AD_ID);
		AdBuddiz.cacheAds(AdBuddizAdLoad.this);

		if (AdBuddiz.isReadyToShowAd(this)) {
			AdBuddiz.showAd(this);
		} else {
			callMainMenuIntent();
		}

		AdBuddiz.setDelegate(new AdBuddizDelegate() {

			@Override
			public void didCacheAd() {

			}

			@Override
			public void didShowAd() {

			}

			@Override
			public void didFailToShowAd(AdBuddizError error) {
				callMainMenuIntent();
			}

			@Override
			public void didClick() {
				isEventCliked = true;

			}

			@Override
			public void didHideAd() {
				callMainMenuIntent();
			}
		});

	}

	/**
	 * Finishes this screen after starting the menu so Back cannot return here. With no recorded
	 * click, it also adds the flags that start the menu in a fresh task, clearing the existing
	 * one.
	 */
	private void callMainMenuIntent() {

		Intent mainIntent = new Intent(AdBuddizAdLoad.this,
				MainMenuList.class);
		if (isEventCliked) {
			mainIntent
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else{
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		startActivity(mainIntent);
		finish();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdBuddiz.onDestroy();
	}

}
