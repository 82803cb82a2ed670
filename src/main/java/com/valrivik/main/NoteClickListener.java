/*
 * Closes the note dialog shown by HomeFragment.onResume, then starts the debt screen with the
 * fragment's activity.
 */
package com.valrivik.main;

import android.app.Dialog;
import android.view.View;

import com.valrivik.main.common.CommActivity;

class NoteClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	private final Dialog dialog;

	NoteClickListener(HomeFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CommActivity.startDebt(fragment.activity);
	}
}
