package com.obbetix.fitnessgym.utils;

import android.content.Context;

import com.obbetix.fitnessgym.R;

public class Constants {

	/**
	 * Request code that identifies the billing result when it comes back to the activity.
	 */
	public static final int BILLING_REQUEST_CODE = 1000;

	// in-app item sku
	public static final String SKU_PRO = "";

	/**
	 * Returns the public key of this application
	 */
	public static String getApplicationKey(Context context) {
		// The key is read from string resources, so it needs a Context.
		return context.getString(R.string.market_key);
	}

}
