package com.obbetix.fitnessgym.utils;

import android.util.Log;

/**
 * Wrapper around android.util.Log
 * 
 * The idea behind it is that you can easily disable logging messages for RELEASE (no logs shown) 
 * and show logs for DEBUG (all or some of the logs shown)
 */
public class Logcat {

	/**
	 * Logs are only shown when this is true
	 */
	private static final boolean DEBUG = false;
	
	
	/**
	 * Show a log
	 */
	public static void Log(String tag, String message) {
		// DEBUG is a compile-time constant, so with false the compiler drops the Log calls
		// entirely; flip it to get output.
		if (DEBUG) {
			Log.d(tag, message);
		}
	}
	
	/**
	 * Show an information
	 */
	public static void LogInfo(String tag, String message) {
		if (DEBUG) {
			Log.i(tag, message);
		}
	}
	
	/**
	 * Show an error
	 */
	public static void LogError(String tag, String message) {
		if (DEBUG) {
			Log.e(tag, message);
		}
	}
}
