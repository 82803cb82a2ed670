/*
 * Timer task that asks the InputMethodManager to open the soft keyboard for NewLoginFragment's
 * phone field, passing no flags.
 */
package com.valrivik.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final NewLoginFragment owner;

	ShowKeyboardTask(NewLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.phoneEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(owner.phoneEdit, 0);

	}
}
