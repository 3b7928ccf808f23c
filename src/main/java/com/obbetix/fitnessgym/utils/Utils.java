package com.obbetix.fitnessgym.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

	private static final String TAG = "Utils";

	/** One minute **/
	public static final long MINUTE_MILLIS = 60 * 1000;

	/** One hour **/
	public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;

	/** One day **/
	public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

	/** One week **/
	public static final long WEEK_Millis = 7 * DAY_MILLIS - 15;

	/** One Year **/
	public static final long YEAR_MILIS = 365 * DAY_MILLIS + 6 * HOUR_MILLIS;

	/**
	 * Shared DateFormat instances are not thread-safe; use them from one thread only.
	 */
	public static DateFormat timeFormatter = DateFormat
			.getTimeInstance(DateFormat.SHORT);
	public static DateFormat shortDateFormatter = DateFormat
			.getDateInstance(DateFormat.SHORT);
	public static DateFormat mediumDateFormatter = DateFormat
			.getDateInstance(DateFormat.MEDIUM);
	public static DateFormat longDateFormatter = DateFormat
			.getDateInstance(DateFormat.LONG);

	/**
	 * Checks that the date is the same as the current date
	 */
	public static boolean isToday(Date date) {

		// Calendar.getInstance uses the default time zone and locale, so "today" follows the
		// device setting.
		Calendar current = Calendar.getInstance();

		// Ignore time sufix, compare todays year + day number with the date
		// year + day number
		int currentDate = current.get(Calendar.YEAR) * 366
				+ current.get(Calendar.DAY_OF_YEAR);

		// Ignore time sufix, compare the other date without the time sufix
		// just Year + Day Of Year
		current.setTime(date);
		// Multiplying by 366 keeps keys unique across years since DAY_OF_YEAR stays at or below
		// 366; e.g. year 2020 day 1 gives 739321, year 2019 day 366 would give 739320.
		int checkDate = current.get(Calendar.YEAR) * 366
				+ current.get(Calendar.DAY_OF_YEAR);

		// Both keys come from the same Calendar, so the date is judged in the device time zone.
		if (currentDate == checkDate) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Get the current day of the week
	 * 
	 * 
	 * @return 1 (Sunday) up to 7 (Saturday)
	 */
	public static int getCurrentDay() {
		Calendar date = Calendar.getInstance();
		// Follows Calendar constants: 1 is SUNDAY, 7 is SATURDAY, whatever the locale's first day.
		int day = date.get(Calendar.DAY_OF_WEEK);
		Logcat.Log(TAG, "getCurrentDay " + day);
		return day;
	}

	/**
	 * Get the current hour of day
	 * 
	 * 
	 * @return 0-23
	 */
	public static int getCurrentHour() {
		Calendar date = Calendar.getInstance();
		// HOUR_OF_DAY gives the 24-hour value, unlike HOUR which is 0-11.
		int hour = date.get(Calendar.HOUR_OF_DAY);
		Logcat.Log(TAG, "getCurrentHour " + hour);
		return hour;
	}

	/**
	 * Get the current minute of the hour
	 * 
	 * @return 0-59
	 */
	public static int getCurrentMinute() {
		Calendar date = Calendar.getInstance();
		int minute = date.get(Calendar.MINUTE);
		Logcat.Log(TAG, "getCurrentMinute " + minute);
		return minute;
	}
}
