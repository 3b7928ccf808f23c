/*
 * Decides on each start whether to show a workout reminder, then arms the next alarm. onStart
 * loads the saved ApplicationModel; if reminders are off it cancels the pending alarm and stops.
 * Otherwise processAlarmChecks compares now with the alarm time stored through PreferencesHelper.
 * A match within a minute posts the notification, and any other case goes to scheduleNextAlarm,
 * which stores the new time, arms an alarm aimed at ReminderAlarmReceiver (which starts this
 * service again) and stops.
 */
package com.obbetix.fitnessgym.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.obbetix.fitnessgym.BaseActivity;
import com.obbetix.fitnessgym.MainActivity;
import com.obbetix.fitnessgym.R;
import com.obbetix.fitnessgym.broadcast_receiver.ReminderAlarmReceiver;
import com.obbetix.fitnessgym.model.ApplicationModel;
import com.obbetix.fitnessgym.model.ExerciseSetModel;
import com.obbetix.fitnessgym.utils.Logcat;
import com.obbetix.fitnessgym.utils.PreferencesHelper;
import com.obbetix.fitnessgym.utils.Utils;

import java.util.Calendar;

public class ReminderService extends WakeLockManagerService {
	private static final String TAG = "ReminderService"; 
	/**
	 * Reloaded on every onStart and read by processAlarmChecks, launchNotification and
	 * scheduleNextAlarm, so those must run only after onStart has set it.
	 */
	private ApplicationModel mAppModel;
	
	private static final int NOTIFICATION_ID = 10;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logcat.Log(TAG, "onDestroy");
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logcat.Log(TAG,"onStart");
		mAppModel = BaseActivity.getSavedApplicationModel(this);
		// Both flags must be true; otherwise the pending alarm is cancelled and the service stops
		// without arming another, which ends the alarm chain.
		if(mAppModel.getReminderModel().isReminderEnabled() && mAppModel.getReminderModel().hasBeenChosen()) {
			processAlarmChecks();
		} else {
			Logcat.Log(TAG,"nothing registered - cancel further alarms");
			cancelScheduledAlarms(this);
			stopSelf();
		}
	}
	
	/**
	 * Every path ends in launchNotification or scheduleNextAlarm, and both reach stopSelf.
	 */
	private void processAlarmChecks() {
		int currentDay = Utils.getCurrentDay();
		int modelDayIndex = 0;
		// Translates the Calendar weekday into BaseActivity's day index, used as the key into the
		// reminder day map; an unmatched value would leave index 0.
		switch(currentDay) {
			case Calendar.SUNDAY:
				modelDayIndex = BaseActivity.DAY_SUNDAY;
				break;
			case Calendar.MONDAY:
				modelDayIndex = BaseActivity.DAY_MONDAY;
				break;
			case Calendar.TUESDAY:
				modelDayIndex = BaseActivity.DAY_TUESDAY;
				break;
			case Calendar.WEDNESDAY:
				modelDayIndex = BaseActivity.DAY_WEDNESDAY;
				break;
			case Calendar.THURSDAY:
				modelDayIndex = BaseActivity.DAY_THURSDAY;
				break;
			case Calendar.FRIDAY:
				modelDayIndex = BaseActivity.DAY_FRIDAY;
				break;
			case Calendar.SATURDAY:
				modelDayIndex = BaseActivity.DAY_SATURDAY;
				break;
		}
		boolean isEnabled = mAppModel.getReminderModel().isCalendarDayEnabled(modelDayIndex);
		if(isEnabled) {
			long alarmTime = PreferencesHelper.getAlarmTimestamp(this);
			Calendar currentCal = Calendar.getInstance();
			Logcat.Log(TAG,"savedAlarmTime: " + alarmTime);
			Calendar alarmCal = Calendar.getInstance();
			alarmCal.setTimeInMillis(alarmTime); 
			
			// process only future timestamps, old ones should prolong task to the next future date
			if(alarmTime > currentCal.getTimeInMillis()) {
				Logcat.Log(TAG,"alarmTime > currentCal.getTimeInMillis()");
				Logcat.LogInfo(TAG, "current Hour "+currentCal.get(Calendar.HOUR_OF_DAY) +", alarmHour: "+alarmCal.get(Calendar.HOUR_OF_DAY));
				// A time still slightly ahead fires only when the hour matches and the minute is
				// within one either way; e.g. armed for 09:00:30 and started at 09:00:05 it
				// notifies, but at 08:59:50 the hours differ, so it re-arms instead.
				if(currentCal.get(Calendar.HOUR_OF_DAY) == alarmCal.get(Calendar.HOUR_OF_DAY)) {
					int alarmMinute = alarmCal.get(Calendar.MINUTE);
					int currentMinute = currentCal.get(Calendar.MINUTE);
					// 1 minute window to eliminate possible differences of execution time in method
					if(alarmMinute == currentMinute || (alarmMinute-1) == currentMinute || (alarmMinute+1) == currentMinute) {
						launchNotification();
						return;
					}
				}
				scheduleNextAlarm(false);
			} else {
				// Compares only hour and minute, not the date, so an overdue time from an earlier
				// day still matches when the service starts within a minute of the reminder time.
				if(currentCal.get(Calendar.HOUR_OF_DAY) == alarmCal.get(Calendar.HOUR_OF_DAY)) {
					int alarmMinute = alarmCal.get(Calendar.MINUTE);
					int currentMinute = currentCal.get(Calendar.MINUTE);
					// 1 minute window to eliminate possible differences of execution time in method
					if(alarmMinute == currentMinute || (alarmMinute-1) == currentMinute || (alarmMinute+1) == currentMinute) {
						launchNotification();
						return;
					} 
					scheduleNextAlarm(false);
				} 
				scheduleNextAlarm(false);
			}
		} else {
			// Today is not enabled, so go straight to tomorrow, where the day check runs again.
			scheduleNextAlarm(true);
		}
	}
	
	/**
	 * RTC_WAKEUP uses wall-clock time and wakes the device. Request code 0 with the same receiver
	 * intent gives the same PendingIntent each time, and AlarmManager.set replaces an alarm set
	 * with a matching PendingIntent, so only one reminder alarm stays pending.
	 */
	private void startAlarm(Context context, long triggerAtMillis) {
		Logcat.LogInfo(TAG,"startAlarm: "+triggerAtMillis);
		AlarmManager mgr=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent i=new Intent(context, ReminderAlarmReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		mgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
	}
	
	private void cancelScheduledAlarms(Context context) {
		Logcat.LogInfo(TAG,"cancelScheduledAlarm");
		AlarmManager mgr=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent i=new Intent(context, ReminderAlarmReceiver.class);
		// Matches the PendingIntent from startAlarm (same request code and intent), which cancel
		// needs in order to find the armed alarm.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		mgr.cancel(pi);
	}
	
	private void launchNotification() {
		CharSequence contentTicker = getString(R.string.app_name_short) + " " + getString(R.string.workout_reminder);
		CharSequence contentTitle = getString(R.string.app_name_short) + " " + getString(R.string.reminder);
		CharSequence contentText = getString(R.string.reminder_body);
		
		try {
			contentText = contentText.toString().replaceFirst("--exercise--", getString(R.string.app_exercise_lc));
			// The counter is the total of the last set, e.g. sets [10, 12, 8] put 30 into the
			// text, and with no sets it stays 0; any exception here switches to the fallback text.
			ExerciseSetModel exerciseSet = mAppModel.getExerciseModel().getLastExerciseSet();
			int currentCounter = 0;
			if(exerciseSet != null) {
				currentCounter = exerciseSet.getTotalExercise();
			}
			contentText = contentText.toString().replaceFirst("--counter--", currentCounter+"");
		} catch(Exception e) {
			e.printStackTrace();
			contentText = getString(R.string.reminder_body_fallback);
		}
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(R.drawable.notifications_icon);
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra(BaseActivity.EXTRA_BOOLEAN, true);
		// FLAG_UPDATE_CURRENT refreshes the extras on an existing PendingIntent with request code
		// 0, so a tap always delivers EXTRA_BOOLEAN as true.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setTicker(contentTicker);
		builder.setDefaults(Notification.DEFAULT_SOUND);
		builder.setAutoCancel(true);
	
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The uptime cast to int serves as the notification id, so successive reminders usually
		// get different ids and stack instead of replacing each other.
		int uptimeMillis = (int) SystemClock.uptimeMillis();
		notificationManager.notify(uptimeMillis, builder.getNotification());
		Logcat.LogInfo(TAG,"notification sent");
		scheduleNextAlarm(true);
	}
	
	/**
	 * Only hour and minute are overwritten, so seconds and milliseconds keep their current values.
	 * E.g. at Tue 14:23:17 with a 09:00 reminder, false gives Tue 09:00:17, which has passed, so
	 * Wed 09:00:17; true gives Wed 14:23:17, then Wed 09:00:17.
	 */
	private void scheduleNextAlarm(boolean isNextDay) {
		Logcat.LogInfo(TAG,"scheduleNextAlarm");
		Calendar alarmCal = Calendar.getInstance();
		if(isNextDay) {
			// Adds exactly 24 hours before setting the reminder hour and minute.
			alarmCal.setTimeInMillis(alarmCal.getTimeInMillis() + Utils.DAY_MILLIS);
		}
		alarmCal.set(Calendar.HOUR_OF_DAY, mAppModel.getReminderModel().getReminderHour());
		alarmCal.set(Calendar.MINUTE, mAppModel.getReminderModel().getReminderMinute());
		// a reminder time that already passed today moves to tomorrow
		if(!isNextDay && alarmCal.getTimeInMillis() <= System.currentTimeMillis()) {
			alarmCal.add(Calendar.DATE, 1);
		}
		// Saved before arming so the next processAlarmChecks compares against this exact trigger
		// time.
		PreferencesHelper.setAlarmTimestamp(this, alarmCal.getTimeInMillis());
		
		startAlarm(this, alarmCal.getTimeInMillis());
		stopSelf();
	}
}
