/*
 * Stand-in for the AdBuddiz SDK's listener. Ad services are not rebuilt here: the stand-in
 * AdBuddiz never calls it, since it never has an ad.
 */
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {

	void didCacheAd();

	void didShowAd();

	void didFailToShowAd(AdBuddizError error);

	void didClick();

	void didHideAd();
}
