/*
 * Runnable scheduled by RechargeFragment.requestPay. It submits the payment with the fragment's
 * amount (reformatted through formatMoney), channel, recharge amount, fee and stored token, and
 * sends replies to the fragment's networkHandler.
 */
package com.valrivik.recharge;

import com.valrivik.config.SettingsStore;
import com.valrivik.util.helper.ActivityHelper;

class RechargeRequestTask implements Runnable {
	final RechargeFragment fragment;

	RechargeRequestTask(RechargeFragment rechargeFragment) {
		fragment = rechargeFragment;
	}

	@Override
	public void run() {
		fragment.requests.submitAmountPayment(ActivityHelper.formatMoney(Double.parseDouble(fragment.amount)), fragment.channel,fragment.payAmount, fragment.poundageAmount, SettingsStore.getInstance().getToken(), fragment.networkHandler, null);
	}

}
