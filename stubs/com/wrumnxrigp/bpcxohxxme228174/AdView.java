/*
 * Stand-in for the Airpush ad SDK's banner, which no registry here serves: an empty view that
 * never loads an ad.
 */
package com.wrumnxrigp.bpcxohxxme228174;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setBannerType(String bannerType) {
	}

	public void setBannerAnimation(String animation) {
	}

	public void showMRinInApp(boolean show) {
	}

	public void setNewAdListener(AdListener listener) {
	}

	public void loadAd() {
	}
}
