/*
 * Runs on a Timer thread and asks the InputMethodManager to show the soft keyboard for the
 * old-password input, which bindViews must already have set.
 */
package com.valrivik.main.recharge;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final ModifyPasswordFragment owner;

	ShowKeyboardTask(ModifyPasswordFragment o) {
		super();
		owner = o;
	}

	public void run() {
		InputMethodManager inputManager = (InputMethodManager) owner.oldPasswordInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(owner.oldPasswordInput, 0);
	}
}
