package com.obbetix.fitnessgym.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Static helpers around PackageManager.
 */
public class PackageManagerHelper {

	/**
	 * Convenience method that gives you the launch intent for an
	 * android application
	 * 
	 * @param context
	 * @param packageName
	 * @return the launch intent, or null if none was found
	 */
	public static Intent getAppIntent(Context context, String packageName) {
		Intent intent = null;
		PackageManager pm = context.getPackageManager();
		
		try {
			// Returns null when the package is not installed or has no launcher activity; any
			// exception also yields null.
			intent = pm.getLaunchIntentForPackage(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return intent;
	}
	
	
	
	
}
