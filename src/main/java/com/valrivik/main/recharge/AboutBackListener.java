/*
 * Click listener that passes a tap to the back-press handling of the AboutFragment's activity.
 */
package com.valrivik.main.recharge;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
	final AboutFragment owner;

	AboutBackListener(AboutFragment aboutFragment) {
		owner = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		owner.activity.onBackPressed();
	}
}
