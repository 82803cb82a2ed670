/*
 * Back-to-home listener for the net purchase confirmation page.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.MainActivity;
import com.valrivik.config.SettingsStore;

/**
 * Return-home action: sets the main-update flag to 1, starts MainActivity, then calls closePage() on the
 * fragment.
 */
class NetPurchaseClickListener implements android.view.View.OnClickListener {
	
	final NetPurchaseFragment owner;

	NetPurchaseClickListener(NetPurchaseFragment o) {
		super();
		owner = o;
	}

	public void onClick(View v) {
		// The flag is written before the main screen is started.
		SettingsStore.getInstance().setMainUpdate(1);
		MainActivity.start(owner.activity);
		// closePage runs last, after the new activity start has been requested.
		owner.closePage();
	}
	
}
