/*
 * Stand-in for the AppBrain ad SDK's banner, which no registry here serves: an empty view that
 * never loads an ad.
 */
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {

	public AppBrainBanner(Context context) {
		super(context);
	}

	public void requestAd() {
	}
}
