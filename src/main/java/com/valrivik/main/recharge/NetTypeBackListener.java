/*
 * Handles clicks for NetTypeFragment: every click it receives calls onBackPressed on the
 * fragment's activity, with no check of the view id.
 */
package com.valrivik.main.recharge;

import android.view.View;

/** NetTypeFragment返回点击事件 */
class NetTypeBackListener implements View.OnClickListener {
	final NetTypeFragment owner;

	NetTypeBackListener(NetTypeFragment netTypeFragment) {
		owner = netTypeFragment;
	}

	@Override
	public void onClick(View view) {
		owner.activity.onBackPressed();
	}
}
