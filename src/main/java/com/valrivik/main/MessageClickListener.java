/*
 * Opens the message center from the home icon. It first shows the plain icon and clears the stored
 * new-message flag, so later updateMessageIcon calls keep the icon plain.
 */
package com.valrivik.main;

import android.view.View;

import com.valrivik.main.common.CommActivity;
import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;

class MessageClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	MessageClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.messageIcon.setBackgroundResource(R.drawable.kd10_message);
		SettingsStore.getInstance().setHasNewMsg(false);
		SettingsStore.getInstance().setWhereFrom(1);
		CommActivity.startMessageCenter(fragment.activity);
	}
}
