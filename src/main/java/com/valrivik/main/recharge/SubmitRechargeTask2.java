package com.valrivik.main.recharge;

/**
 * Runnable handed to TaskScheduler; the response handler releases its latch when a reply arrives.
 */
class SubmitRechargeTask2 implements Runnable {
	final ElectricityRechargeFragment fragment;

	SubmitRechargeTask2(ElectricityRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.submitRecharge();
	}
}
