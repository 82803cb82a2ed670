/*
 * Keeps the stored unread-message flag and the fragment's message icon in step with two broadcast
 * actions. The first sets the flag and shows the new-message icon; the one ending in CLOSE clears
 * it and shows the plain icon. Any other action changes nothing.
 */
package com.valrivik.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;

class HomeBroadcastReceiver extends BroadcastReceiver {
	final HomeFragment fragment;

	HomeBroadcastReceiver(HomeFragment fragment) {
		super();
		this.fragment = fragment;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSH")) {
			SettingsStore.getInstance().setHasNewMsg(true);
			fragment.messageIcon.setBackgroundResource(R.drawable.kd10_message_new);
		} else if (action.equals("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSHCLOSE")) {
			SettingsStore.getInstance().setHasNewMsg(false);
			fragment.messageIcon.setBackgroundResource(R.drawable.kd10_message);
		}
	}
}
