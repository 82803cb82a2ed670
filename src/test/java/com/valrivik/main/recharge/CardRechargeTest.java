/*
 * Tests top-up from home cell 0 with each pay method. Each test opens the page, submits, and then
 * checks the toast, the next screen or the home balance. The data.json fee rate is 0.01, so a 100
 * top-up shows 101.00 to pay, and home goes from 86.50 to 186.50 after a successful card or
 * Baitiao top-up. customAmount enters an amount through the popup's own-amount row and the input
 * dialog that row opens.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.thinkjoy.valrivik.R;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/** Card top-up (home cell 0): third-party pay, campus-bank card, Baitiao; and the rules they rest on. */
public class CardRechargeTest extends PayTest {

	/** Types an amount into the popup's own-amount entry. */
	private static void customAmount(CommActivity page, String amount) {
		tap(page, R.id.edit_recharge_setnum);
		// The popup is a dialog, and text5 is its own-amount row, which opens a second dialog
		// holding the input.
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.text5).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_msg)).setText(amount);
		// The latest dialog is now the input dialog, so the amount goes into its field before it
		// is confirmed.
		confirmDialog();
	}

	@Test
	public void topsUpThroughThirdPartyPayAndShowsTheResult() throws Exception {
		CommActivity page = topUpPage(R.id.payment);
		submit(page);
		CommActivity commit = next();
		// 100 plus the 0.01 fee rate gives 101.00 to pay, while the result screen shows the 100.00
		// top-up alone.
		assertTrue(shown(commit).contains("¥ 101.00"));
		tap(commit, R.id.bn_commit_finish);
		answerPayScreen(commit, true, false);
		String result = shown(next());
		assertTrue(result, result.contains("支付成功") && result.contains("¥100.00"));
	}

	@Test
	public void topsUpFromTheCampusBankCard() throws Exception {
		CommActivity page = topUpPage(R.id.card);
		submit(page);
		waitFor(() -> str(R.string.xml_str_recharged_ok1).equals(toast()));
		assertTrue(page.isFinishing());
		// The default 100 added to 86.50 gives 186.50 on home.
		assertHomeShows("186.50");
	}

	@Test
	public void aPresetChargesTheAmountItShows() throws Exception {
		CommActivity page = topUpPage(R.id.card);
		tap(page, R.id.edit_recharge_setnum);
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "50元");
		submit(page);
		waitFor(() -> str(R.string.xml_str_recharged_ok1).equals(toast()));
		// The 50 preset gives 86.50 + 50 = 136.50, which shows that the charge matches the preset.
		assertHomeShows("136.50");
	}

	@Test
	public void topsUpByBaitiaoOnceTheProtocolIsAccepted() throws Exception {
		CommActivity page = rechargePage();
		submit(page);
		// The first submit opens the protocol screen; once it is accepted and closed, a second
		// submit tops up.
		CommActivity protocol = next();
		tap(protocol, R.id.rb_baitiao_service_check);
		tap(protocol, R.id.btn_baitiao_service_commit);
		waitFor(protocol::isFinishing);
		comeBack(page);
		submit(page);
		waitFor(() -> str(R.string.xml_str_recharged_ok1).equals(toast()));
		assertHomeShows("186.50");
	}

	@Test
	public void cardTopUpBeyondTheBankBalanceIsRefused() throws Exception {
		CommActivity page = topUpPage(R.id.card);
		customAmount(page, "600");
		// The own amount is shown on the page before submitting, and the bank refuses 600 as more
		// than its balance.
		assertTrue(shown(page).contains("¥600元"));
		submit(page);
		waitFor(() -> "银行卡余额不足".equals(toast()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void ownAmountMustBeAWholeNumberAboveZero() throws Exception {
		CommActivity page = topUpPage(R.id.card);
		// Both 0 and an eleven-digit amount are refused with the type error.
		customAmount(page, "0");
		assertEquals(str(R.string.xml_str_rechage_type_error), toast());
		customAmount(page, "99999999999");
		assertEquals(str(R.string.xml_str_rechage_type_error), toast());
	}

	/** The loading dialog waits for the fee rate and the bank balance; a zero rate still counts as arrived. */
	@Test
	public void loadingClosesWhenTheFeeRateIsZero() throws Exception {
		// Serves data.json with a fee rate of 0; the page must still leave loading and show ¥
		// 500.00.
		restartServer(Files.readString(Paths.get("stubs/backend/data.json")).replace("\"feeRate\": \"0.01\"", "\"feeRate\": \"0\""));
		assertTrue(shown(rechargePage()).contains("¥ 500.00"));
	}

	@Test
	public void unpaidOrCancelledThirdPartyPaymentShowsWhy() throws Exception {
		CommActivity page = topUpPage(R.id.payment);
		SettingsStore.getInstance().setPingPulsPlusShow(false);
		submit(page);
		// Unpaid and cancelled answers give different messages, and the page stays open after
		// both.
		answerPayScreen(page, false, false);
		assertEquals(str(R.string.xml_str_chongzhi_error), toast());
		submit(page);
		answerPayScreen(page, false, true);
		assertEquals(str(R.string.xml_str_chongzhi_cancel), toast());
		assertFalse(page.isFinishing());
	}

	@Test
	public void invalidThirdPartyPaymentIsNoTopUp() throws Exception {
		CommActivity page = topUpPage(R.id.payment);
		SettingsStore.getInstance().setPingPulsPlusShow(false);
		submit(page);
		awaitStarted(); // the pay screen
		// Request code 1 with an "invalid" pay_result shows that the payment is invalid, and no
		// result screen is queued.
		shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("pay_result", "invalid"));
		ShadowLooper.idleMainLooper();
		assertEquals("支付无效", toast());
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}
}
