package com.obbetix.fitnessgym.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {

	/**
	 * Used to rate the app
	 */
	private static final String PREFS_APP_RATE_POPUP = "PREFS_APP_RATE_POPUP";

	/**
	 * Controls the pregnancy dialog
	 */
	private static final String PREFS_SHOWN_PREGNANCY = "PREFS_SHOWN_PREGNANCY";

	/**
	 * Used to control how many times the app has been opened <br>
	 * And show the pregnancy dialog
	 */
	private static final String PREFS_LAUNCH_COUNTER = "PREFS_LAUNCH_COUNTER";

	/**
	 * Used to control the pregnancy dialog
	 */
	private static final String PREFS_LAUNCH_COUNTER_PREGNANCY = "PREFS_LAUNCH_COUNTER_PREGNANCY";

	/**
	 * Shared Pref key that saves a timestamp so we know when to next upload a
	 * new report to appBrain
	 */
	private static final String PREFS_APPBRAIN_TIMESTAMP = "PREFS_APPBRAIN_TIMESTAMP";

	/**
	 * Shared Pref key that saves the timestamp of the last alarm scheduled
	 */
	private static final String PREFS_ALARM_TIMESTAMP = "PREFS_ALARM_TIMESTAMP";

	/**
	 * Shared Pref key that saves a flag to check whether the user accepted the
	 * User Agreement or not
	 */
	private static final String PREFS_USER_AGREEMENT = "PREFS_USER_AGREEMENT";

	/**
	 * We use this flag to show the Socialized popup once to the users
	 */
	private static final String SOCIALIZED_POPUP = "SOCIALIZED_POPUP";

	/**
	 * Reading also marks it shown: the first call returns false and stores true, every later call
	 * returns true.
	 */
	public static boolean hasShownSocializedPopup(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean shown = preferences.getBoolean(SOCIALIZED_POPUP, false);

		if (!shown) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean(SOCIALIZED_POPUP, true);
			// commit writes synchronously, so the flag is on disk before the popup can show.
			edit.commit();
		}

		return shown;
	}

	/**
	 * Stores the launch counter
	 * 
	 * @param context
	 * @param value
	 */
	public static void addLaunchCounter(Context context, int value) {
		// Overwrites the stored value; callers do the incrementing themselves.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt(PREFS_LAUNCH_COUNTER, value);
		edit.commit();
	}

	/**
	 * Get the current Launch counter
	 * 
	 * @param context
	 */
	public static int getLaunchCounter(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Starts at 0 on a fresh install.
		return pref.getInt(PREFS_LAUNCH_COUNTER, 0);
	}
	

	/**
	 * This is used to control the pregnancy dialog
	 * 
	 * @param context
	 * @param value
	 */
	public static void addLaunchCounterPregnancy(Context context, int value) {
		// A separate counter from the general launch counter, so the pregnancy dialog can be timed
		// on its own.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt(PREFS_LAUNCH_COUNTER_PREGNANCY, value);
		edit.commit();
	}

	/**
	 * This is used to control the pregnancy dialog
	 * 
	 * @param context
	 */
	public static int getLaunchCounterPregnancy(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Starts at 0 on a fresh install.
		return pref.getInt(PREFS_LAUNCH_COUNTER_PREGNANCY, 0);
	}

	/**
	 * Sets a flag that we have shown the rating app dialog
	 * 
	 * @param context
	 * @return True if has shown it before
	 */
	public static boolean hasRatedAppDialog(Context context) {
		// This check also sets the flag, so only the first call ever returns false; the dialog
		// cannot be offered twice.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (pref.getBoolean(PREFS_APP_RATE_POPUP, false) == false) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(PREFS_APP_RATE_POPUP, true);
			edit.commit();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sets a flag that we have shown the Pregnancy dialog
	 * 
	 * @param context
	 * @return True if has shown it before
	 */
	public static boolean hasShownPregnancyDialog(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Same one-shot pattern: the first call returns false and records true.
		if (pref.getBoolean(PREFS_SHOWN_PREGNANCY, false) == false) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(PREFS_SHOWN_PREGNANCY, true);
			edit.commit();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Set a timestamp so we know when to start considering a new report to
	 * appBrain
	 */
	public static void setAppBrainTimestamp(Context context, long timestamp) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// Stored as a long in whatever unit the caller uses; nothing here converts it.
		prefsEditor.putLong(PREFS_APPBRAIN_TIMESTAMP, timestamp);
		prefsEditor.commit();
	}

	/**
	 * Get the last timestamp saved for the last time we sent a report to
	 * appBrain
	 * 
	 * @param context
	 */
	public static long getAppBrainTimestamp(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// 0 means no report has been recorded yet.
		return prefs.getLong(PREFS_APPBRAIN_TIMESTAMP, 0);
	}

	/**
	 * Set a timestamp so we know when to start considering another alarm
	 * scheduler
	 */
	public static void setAlarmTimestamp(Context context, long timestamp) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putLong(PREFS_ALARM_TIMESTAMP, timestamp);
		prefsEditor.commit();
	}

	/**
	 * Get the last timestamp saved for the last time we scheduled an alarm
	 * 
	 * @param context
	 */
	public static long getAlarmTimestamp(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// 0 means no alarm has been recorded yet.
		return prefs.getLong(PREFS_ALARM_TIMESTAMP, 0);
	}

	/**
	 * Using this method you know whether the user
	 * has accepted the User Agreement or not
	 * 
	 * @param context
	 * @return Flag that tells if the user has accepted the terms
	 */
	public static boolean hasAcceptedUserAgreement(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// False until setHasAcceptedUserAgreement stores true, so a fresh install counts as not
		// accepted.
		return prefs.getBoolean(PREFS_USER_AGREEMENT, false);
	}

	/**
	 * Using this you can set the flag whether the user has accepted the User
	 * Agreement or not
	 * 
	 * @param context
	 * @param value
	 *            The flag that tells if the user has accepted the terms
	 */
	public static void setHasAcceptedUserAgreement(Context context, boolean value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(PREFS_USER_AGREEMENT, value);
		prefsEditor.commit();
	}

}
