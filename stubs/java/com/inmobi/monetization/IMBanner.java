/*
 * Stand-in for the InMobi banner view. Ad services are not rebuilt here: this is a plain, empty
 * View that layouts can declare, and it never loads or shows an ad.
 */
package com.inmobi.monetization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMBanner extends View {

	public IMBanner(Context context) {
		super(context);
	}

	public IMBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAppId(String appId) {
	}

	/**
	 * InMobi's loadBanner fetches an ad; this does nothing.
	 */
	public void loadBanner() {
	}

	public void destroy() {
	}
}
