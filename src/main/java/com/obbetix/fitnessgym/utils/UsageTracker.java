/*
 * Lazily created singleton for usage tracking. The first getInstance call builds it and passes its
 * Context to startTrackerSession; later calls return that same instance and ignore their Context.
 */
package com.obbetix.fitnessgym.utils;

import android.content.Context;

public class UsageTracker {

	private static UsageTracker mInstance;

	/**
	 * Force the user to call {@link #getInstance(Context)}
	 */
	private UsageTracker() {

	}

	private UsageTracker(Context context) {
		startTrackerSession(context);
	}

	/**
	 * Retrieves the singleton instance
	 * 
	 * @param context
	 */
	public static UsageTracker getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UsageTracker(context);
		}
		return mInstance;
	}

	/**
	 * This is static so the constructor can call it before the instance is stored in mInstance.
	 */
	private static void startTrackerSession(Context context) {

	}

	public void trackEvent(String category, String action, String label,
			int value) {
	}

	public void trackPageView(String page) {
	}

	public void stopTrackerSession() {
	}

	public void dispatchEvents() {
	}

}
