/*
 * Reminder settings persisted inside ApplicationModel: the time of day, the map of enabled
 * weekdays and whether reminders are on. ReminderService acts only when isReminderEnabled and
 * hasBeenChosen are both true, then checks today in the day map and arms alarms for
 * reminderHour:reminderMinute.
 */
package com.obbetix.fitnessgym.model;

import java.util.Calendar;
import java.util.HashMap;

public class ReminderModel extends SerializedObject {
	
	private static final long serialVersionUID = -3382802148974860497L;

	public static final String TAG = "ReminderModel";
	
	/**
	 * hours in 24 hours format
	 */
	private int reminderHour =9;
	/**
	 * Together with reminderHour this defaults to 09:00; neither setter checks its range.
	 */
	private int reminderMinute =0;
	
	/**
	 * hash containing enabled week days
	 */
	private HashMap<Integer, Boolean> calendarHash = new HashMap<Integer, Boolean>();
	private boolean isReminderEnabled = false;
	private boolean hasBeenChosen = false;

	/**
	 * Seeds Monday to Thursday as enabled, keyed by Calendar day constants; other days have no
	 * entry and read as disabled.
	 */
	public ReminderModel() {
		calendarHash.put(Calendar.MONDAY, true);
		calendarHash.put(Calendar.TUESDAY, true);
		calendarHash.put(Calendar.WEDNESDAY, true);
		calendarHash.put(Calendar.THURSDAY, true);
	}

	public HashMap<Integer, Boolean> getCalendarHash() {
		return calendarHash;
	}

	public void setCalendarHash(HashMap<Integer, Boolean> calendarHash) {
		this.calendarHash = calendarHash;
	}
	
	public void addCalendarHash(Integer key, Boolean value) {
		calendarHash.put(key, value);
	}
	
	public boolean isCalendarDayEnabled(Integer key) {
		Boolean value = calendarHash.get(key);
		// A missing key counts as disabled instead of throwing on unboxing null.
		return (value != null) ? value : false;
	}
	
	public boolean isReminderEnabled() {
		return isReminderEnabled;
	}
	
	public boolean hasBeenChosen() {
		return hasBeenChosen;
	}

	public void setReminderEnabled(boolean isReminderEnabled) {
		this.isReminderEnabled = isReminderEnabled;
		// Any call, even with false, records that a choice has been made.
		hasBeenChosen = true;
	}

	public int getReminderHour() {
		return reminderHour;
	}

	public void setReminderHour(int reminderHour) {
		this.reminderHour = reminderHour;
	}

	public int getReminderMinute() {
		return reminderMinute;
	}

	public void setReminderMinute(int reminderMinute) {
		this.reminderMinute = reminderMinute;
	}
	
	
}
