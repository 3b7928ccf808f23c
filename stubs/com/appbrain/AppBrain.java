/*
 * Stand-in for the AppBrain ad SDK, which no registry here serves. Only the members the app calls;
 * no ads are fetched or shown.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class AppBrain {

	private static final Ads ADS = new Ads();

	public static void init(Context context) {
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		public void showInterstitial(Activity activity) {
		}
	}
}
