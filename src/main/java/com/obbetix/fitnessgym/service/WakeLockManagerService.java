package com.obbetix.fitnessgym.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * Keeps the device awake from a receiver's onReceive until the started service is done: the
 * receiver takes the static lock, and the service releases it when it is destroyed.
 */
public class WakeLockManagerService extends Service {

	private static PowerManager.WakeLock sWakeLock;

	public static synchronized void acquireStaticLock(Context context) {
		if (sWakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fitnessgym:reminder");
			// One release ends the lock however many receivers took it before the service ran.
			sWakeLock.setReferenceCounted(false);
		}
		sWakeLock.acquire();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (WakeLockManagerService.class) {
			if (sWakeLock != null && sWakeLock.isHeld()) {
				sWakeLock.release();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
