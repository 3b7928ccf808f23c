/*
 * Shows the premium-benefits layout without a title bar, and does nothing more.
 */
package com.obbetix.fitnessgym;

import android.os.Bundle;

public class PremiumBenefitsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTitleBar();
		setContentView(R.layout.premium_user_benefits);
	}
}
