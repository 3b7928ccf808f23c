/*
 * Handles the broadcast from the AlarmManager alarm that ReminderService arms. It logs, calls
 * WakeLockManagerService.acquireStaticLock and starts ReminderService again, so each alarm leads
 * to the next check and the next alarm.
 */
package com.obbetix.fitnessgym.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbetix.fitnessgym.service.ReminderService;
import com.obbetix.fitnessgym.service.WakeLockManagerService;
import com.obbetix.fitnessgym.utils.Logcat;

public class ReminderAlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Logcat.LogInfo("ReminderAlarmReceiver","Alarm is off");
		WakeLockManagerService.acquireStaticLock(context);
		context.startService(new Intent(context, ReminderService.class));
	}
}
