/*
 * Stand-in for the Airpush ad SDK's listener, which no registry here serves. The stand-in SDK
 * loads no ads, so it never calls these.
 */
package com.wrumnxrigp.bpcxohxxme228174;

public interface AdListener {
	void onCloseListener();

	void onAdError(String reason);

	void onAdClosed();

	void noAdListener();

	void onAdLoadingListener();

	void onAdLoadedListener();

	void onAdExpandedListner();

	void onAdClickedListener();

	void onAdCached(AdConfig.AdType adType);

	void onAdShowing();

	void onIntegrationError(String error);
}
