/*
 * Keeps one shared list of app-state callbacks reached through getInstance, which creates the
 * instance on first use. Listeners register with addCallback, and notifyCallbacksPremium calls
 * onPremiumStatusChanged on each of them in the order they were added.
 */
package com.obbetix.fitnessgym.utils;

import com.obbetix.fitnessgym.observer.IAppStateChangeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Global state of the app
 */
public class GlobalListener {

	private static GlobalListener mInstance;

	private List<IAppStateChangeCallback> callbacks = new ArrayList<IAppStateChangeCallback>();

	/**
	 * Retrieves the singleton instance
	 */
	public static GlobalListener getInstance() {
		if (mInstance == null) {
			mInstance = new GlobalListener();
		}
		return mInstance;
	}

	private GlobalListener() {
	}

	public List<IAppStateChangeCallback> getCallbacks() {
		return callbacks;
	}

	public void addCallback(IAppStateChangeCallback callback) {
		callbacks.add(callback);
	}

	public boolean hasCallbacks() {
		return callbacks != null && callbacks.size() > 0;
	}

	public void notifyCallbacksPremium() {
		if (hasCallbacks()) {
			for (IAppStateChangeCallback callback : callbacks) {
				callback.onPremiumStatusChanged();
			}
		}
	}

	/**
	 * After reset, the next getInstance builds a new instance with an empty list, so callbacks
	 * added earlier are not notified through it.
	 */
	public static void reset() {
		mInstance = null;
	}
}
