/*
 * Back click on the password screen: releases any pending submit task, runs
 * ActivityHelper.beforeLeave, then lets the activity handle back.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.util.helper.ActivityHelper;

class PasswordBackListener implements View.OnClickListener {

	final ModifyPasswordFragment owner;

	PasswordBackListener(ModifyPasswordFragment o) {
		owner = o;
	}

	public void onClick(View v) {
		owner.cancelTask();
		ActivityHelper.beforeLeave(owner.activity);
		owner.activity.onBackPressed();
	}

}
