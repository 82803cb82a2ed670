/*
 * Receives update-check results from UmengUpdateAgent, registered only on a forced-update match,
 * and onUpdateReturned does nothing with them.
 */
package com.valrivik.main;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final MainActivity activity;

	UpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateResponse) {
	}
}
