/*
 * Runnable that calls submitRecharge on the electricity recharge fragment when it runs.
 */
package com.valrivik.main.recharge;

/**
 * Runnable handed to TaskScheduler; the response handler releases its latch when a reply arrives.
 */
class SubmitElectricityRechargeTask implements Runnable {
	final ElectricityRechargeFragment fragment;

	SubmitElectricityRechargeTask(ElectricityRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.submitRecharge();
	}
}
