/*
 * Stand-in for the Airpush ad SDK's configuration, which no registry here serves. The setters
 * keep nothing: no ads are fetched or shown.
 */
package com.wrumnxrigp.bpcxohxxme228174;

public class AdConfig {

	public enum AdType {
		smartwall
	}

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setAdListener(AdListener listener) {
	}

	public static void setCachingEnabled(boolean enabled) {
	}

	public static void setPlacementId(int placementId) {
	}
}
