/*
 * Stand-in for the AdBuddiz interstitial SDK. Ad services are not rebuilt here: no ad is ever
 * cached, so isReadyToShowAd is always false and showAd does nothing.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public final class AdBuddiz {

	private AdBuddiz() {
	}

	public static void setLogLevel(AdBuddizLogLevel level) {
	}

	public static void setPublisherKey(String publisherKey) {
	}

	public static void cacheAds(Activity activity) {
	}

	/**
	 * The real SDK returns true once an ad is cached.
	 */
	public static boolean isReadyToShowAd(Activity activity) {
		return false;
	}

	public static void showAd(Activity activity) {
	}

	public static void setDelegate(AdBuddizDelegate delegate) {
	}

	public static void onDestroy() {
	}
}
