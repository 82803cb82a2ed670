package com.valrivik.main;

import android.app.Dialog;
import android.view.View;

import com.valrivik.main.common.CommActivity;

class NoteClickListener implements View.OnClickListener {
	final HomeFragment activity;
	private final Dialog dialog;

	NoteClickListener(HomeFragment act, Dialog dia) {
		activity = act;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		// Dismisses the note dialog before opening the debt screen, so the dialog is gone on
		// return.
		dialog.dismiss();
		CommActivity.startDebt(activity.activity);
	}
}
