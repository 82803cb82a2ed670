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

	private static CommActivity topUpPage() throws Exception {
		CommActivity page = rechargePage();
		click(page, R.id.ll_more_btn);
		click(page, R.id.payment);
		return page;
	}

	private static void submit(CommActivity page) {
		click(page, R.id.bn_recharge);
		confirmDialog();
	}

	@Test
	public void unpaidOrCancelledPaymentShowsWhy() throws Exception {
		submit(topUpPage());
		CommActivity commit = next();
		click(commit, R.id.bn_commit_finish);
		answerPayScreen(commit, false, false);
		assertEquals(str(R.string.xml_str_chongzhi_error), toast());
		click(commit, R.id.bn_commit_finish);
		answerPayScreen(commit, false, true);
		assertEquals(str(R.string.xml_str_chongzhi_cancel), toast());
		assertFalse(commit.isFinishing());
	}

	@Test
	public void tickedConfirmationIsSkippedNextTime() throws Exception {
		CommActivity page = topUpPage();
		submit(page);
		CommActivity commit = next();
		click(commit, R.id.ck_rechage_commit);
		commit.onBackPressed();
		comeBack(page);
		submit(page);
		answerPayScreen(page, true, false);
		String result = shown(next());
		assertTrue(result, result.contains("支付成功"));
	}
}
