/*
 * Whenever a broadcast arrives, calls WakeLockManagerService.acquireStaticLock and then starts
 * ReminderService, which decides whether to notify, reschedule or cancel the reminder alarm.
 */
package com.obbetix.fitnessgym.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbetix.fitnessgym.service.ReminderService;
import com.obbetix.fitnessgym.service.WakeLockManagerService;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WakeLockManagerService.acquireStaticLock(context);
		context.startService(new Intent(context, ReminderService.class));

	}
}
