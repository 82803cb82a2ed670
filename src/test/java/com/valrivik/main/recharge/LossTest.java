/*
 * Reports cards lost through CommActivity's loss screens against the stub server. openReport
 * starts the report screen and waits for the default card, and pickCard opens the card list from
 * it and returns with a choice. The tests report a card, reopen the screen and check the state the
 * server now holds. The single-card page takes the card number as an extra, and an unknown number
 * only toasts the server's message.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.main.common.CommActivity;

/** Card loss: the report screen with its card choice, and the single-card page. */
public class LossTest extends AppTest {

	/** Opens the report screen and waits for the card list. */
	static ActivityController<CommActivity> openReport() {
		CommActivity.startCardLossReport(app());
		ActivityController<CommActivity> report = build(started());
		// The main card is shown by default once the list has loaded, so its number marks the
		// screen as ready.
		waitFor(() -> text(report.get(), R.id.imag_report_cardtype_show).startsWith("20210001"));
		return report;
	}

	/** Picks a card on the card list the report screen opens, and returns to the report screen. */
	static void pickCard(ActivityController<CommActivity> report, String label) {
		report.get().findViewById(R.id.linear_reportloss_card_01).performClick();
		Activity select = open(started());
		// Index 0 of the shown texts is skipped; indices 1 to 3 must be the heading and the two
		// cards, in this order.
		assertEquals(Arrays.asList("选择卡号", "20210001(主卡)", "20210001-2(副卡)"),
				shownTexts(root(select)).subList(1, 4));
		clickText(root(select), label);
		assertTrue(select.isFinishing());
		// Pausing and resuming the report screen is how it picks up the card chosen on the list
		// page.
		report.pause().resume();
	}

	@Test
	public void reportsChosenCardLost() throws Exception {
		signIn();
		ActivityController<CommActivity> report = openReport();
		pickCard(report, "20210001-2(副卡)");
		assertEquals("正常", text(report.get(), R.id.imag_report_cardstate_show));
		report.get().findViewById(R.id.bn_loss).performClick();
		// The positive button of the confirmation dialog sends the report; the next page started
		// must show the success text.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		assertTrue(shownTexts(root(open(awaitStarted()))).contains("挂失成功"));

		// the card is lost now: its state shows so and it cannot be reported again
		ActivityController<CommActivity> again = openReport();
		pickCard(again, "20210001-2(副卡)");
		assertEquals("已挂失", text(again.get(), R.id.imag_report_cardstate_show));
		assertFalse(again.get().findViewById(R.id.bn_loss).isEnabled());
	}

	@Test
	public void reportsSingleCardLost() throws Exception {
		signIn();
		// openPage passes cardNum as an extra, so the page reports that card with no card choice.
		openPage("cardloss", "cardNum", "20210001").findViewById(R.id.bn_loss_ok).performClick();
		assertMain(awaitStarted());
		assertNotNull(toastText("挂失成功"));
		// the report screen shows the main card lost
		ActivityController<CommActivity> report = openReport();
		// No card is picked here, so the state read is that of the default main card.
		assertEquals("已挂失", text(report.get(), R.id.imag_report_cardstate_show));
		assertFalse(report.get().findViewById(R.id.bn_loss).isEnabled());
	}

	@Test
	public void unknownCardShowsServerMessage() throws Exception {
		signIn();
		openPage("cardloss", "cardNum", "99999999").findViewById(R.id.bn_loss_ok).performClick();
		waitFor(() -> "卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
		// No page starts after the refusal, so the user stays on the loss page.
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}
}
