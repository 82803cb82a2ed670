/*
 * Runs once on a Timer thread and asks the input method service to show the soft keyboard for the
 * card number field, with no flags.
 */
package com.valrivik.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class InputShowTask extends TimerTask {

	final CardCheckFragment host;
	InputShowTask(CardCheckFragment fragment){
		host = fragment;
	}

	public void run() {
		InputMethodManager imm=(InputMethodManager)host.cardNoEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(host.cardNoEdit, 0);
	}
}
