/*
 * Routes clicks on the card check page: back, clearing the card number, and submitting it.
 */
package com.valrivik.login;

import android.view.View;

import com.thinkjoy.valrivik.R;

class CardCheckClickListener implements View.OnClickListener {

	final CardCheckFragment host;
	
	CardCheckClickListener(CardCheckFragment fragment){
		host = fragment;
	}
	
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fh_page_back:
			host.hostActivity.onBackPressed();
			break;
		case R.id.iv_card_tow_cancel:
			host.cardNoEdit.setText("");
			break;
		case R.id.bn_back_homepage_two:
			// cardNo must be set before requestCheck, since CardCheckSubmitRunnable reads it when
			// the task runs.
			host.cardNo = host.cardNoEdit.getText().toString();
			host.requestCheck();
			break;
		default:
			break;
		}
		
	}
	
}
