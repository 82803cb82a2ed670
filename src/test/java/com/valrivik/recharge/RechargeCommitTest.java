package com.valrivik.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.thinkjoy.valrivik.R;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.recharge.PayTest;

/**
 * The confirm page before a third-party top-up (its journey to the pay result is in
 * CardRechargeTest): unpaid and cancelled payments, and ticking it off for later top-ups.
 */
public class RechargeCommitTest extends PayTest {

	@Test
	public void unpaidOrCancelledPaymentShowsWhy() throws Exception {
		submit(topUpPage(R.id.payment));
		CommActivity commit = next();
		tap(commit, R.id.bn_commit_finish);
		answerPayScreen(commit, false, false);
		assertEquals(str(R.string.xml_str_chongzhi_error), toast());
		tap(commit, R.id.bn_commit_finish);
		answerPayScreen(commit, false, true);
		assertEquals(str(R.string.xml_str_chongzhi_cancel), toast());
		assertFalse(commit.isFinishing());
	}

	@Test
	public void tickedConfirmationIsSkippedNextTime() throws Exception {
		CommActivity page = topUpPage(R.id.payment);
		submit(page);
		CommActivity commit = next();
		tap(commit, R.id.ck_rechage_commit);
		commit.onBackPressed();
		comeBack(page);
		submit(page);
		answerPayScreen(page, true, false);
		String result = shown(next());
		assertTrue(result, result.contains("支付成功"));
	}
}
