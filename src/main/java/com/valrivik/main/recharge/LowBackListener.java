/*
 * Click listener that hands the back control straight to the hosting activity's onBackPressed.
 */
package com.valrivik.main.recharge;

import android.view.View;

/**
 * Back control for LowFragment; it depends on owner.activity having been assigned before the
 * click.
 */
class LowBackListener implements android.view.View.OnClickListener {

	final LowFragment owner;

	LowBackListener(LowFragment o) {
		owner = o;
	}

	public void onClick(View v) {
		owner.activity.onBackPressed();
	}

}
