/*
 * Stand-in for the Airpush ad SDK's entry point, which no registry here serves: no ads are
 * cached or shown.
 */
package com.wrumnxrigp.bpcxohxxme228174;

import android.app.Activity;

public class Main {

	public Main(Activity activity) {
	}

	public void start360BannerAd(Activity activity) {
	}

	public void startInterstitialAd(AdConfig.AdType adType) {
	}

	public void showCachedAd(AdConfig.AdType adType) {
	}
}
