/*
 * Back-button click handler for NewLoginFragment: hides the soft keyboard on the fragment's
 * activity, then calls that activity's onBackPressed.
 */
package com.valrivik.login;

import android.view.View;

import com.valrivik.util.helper.ActivityHelper;

class BackClickListener implements View.OnClickListener {
	final NewLoginFragment owner;

	BackClickListener(NewLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.hideSoftInput(owner.activity);
		owner.activity.onBackPressed();

	}

}
