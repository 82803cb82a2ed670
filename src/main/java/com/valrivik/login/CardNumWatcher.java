/*
 * Keeps the card check page's clear icon and next button in step with whether the card number
 * field has text.
 */
package com.valrivik.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CardNumWatcher implements TextWatcher {

	final CardCheckFragment host;
	
	CardNumWatcher(CardCheckFragment fragment){
		host = fragment;
	}
	
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s; example: deleting the last character hides the
		// icon and disables next.
		if (host.cardNoEdit.getText().length()>0) {
			host.cancelView.setVisibility(View.VISIBLE);
			host.nextButton.setEnabled(true);
		} else {
			host.cancelView.setVisibility(View.INVISIBLE);
			host.nextButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
