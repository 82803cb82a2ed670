/*
 * Handles clicks for RoomFragment: only a view with id fh_page_back triggers onBackPressed on the
 * fragment's activity, and clicks from any other view id are ignored.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class RoomBackListener implements View.OnClickListener {

	final RoomFragment owner;

	RoomBackListener(RoomFragment roomFragment) {
		owner = roomFragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fh_page_back:
			owner.activity.onBackPressed();
			break;
		default:
			break;
		}
	}
}
