package com.valrivik.main.recharge;

import android.view.View;

/**
 * Any click goes back through the owner's activity, since no view id is checked.
 */
class DormBackListener implements View.OnClickListener {
	final AboutFragment owner;

	DormBackListener(AboutFragment atyAboutActivity) {
		owner = atyAboutActivity;
	}

	@Override
	public void onClick(View view) {
		owner.activity.onBackPressed();
	}
}
