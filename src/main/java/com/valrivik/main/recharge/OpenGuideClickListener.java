/*
 * About page link that opens the guide screen. Both SettingsStore flags are set to 1 before
 * startGuide is called.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/**
 * Marks the guide as opened from the about page, so finishGuide closes it without opening the main
 * screen.
 */
class OpenGuideClickListener implements View.OnClickListener {
	final AboutFragment fragment;

	OpenGuideClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SettingsStore.getInstance().setIsFromAbout(1);
		SettingsStore.getInstance().setIsAnimation(1);
		CommActivity.startGuide(fragment.activity);
	}
}
