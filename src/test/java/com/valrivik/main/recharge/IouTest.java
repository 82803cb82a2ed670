/*
 * Exercises Baitiao credit. A top-up made before the protocol is accepted opens the protocol page,
 * and accepting it returns home, where a note leads to the debt page. The debt page repays the
 * selected debts through the WeChat pay screen, which answerPayScreen drives. Each test starts
 * from the seed data, where the user owes ¥50.00. The refusals covered are an unticked protocol
 * and an unpaid repayment, which keeps the repayment page open for another try.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.webkit.WebView;
import android.widget.CheckBox;

import com.thinkjoy.valrivik.R;
import com.valrivik.main.common.CommActivity;

/** Baitiao (IOU): accept the protocol, repay debts, read the agreement; refusals on the way. */
public class IouTest extends PayTest {

	/** The protocol page, as a Baitiao top-up opens it before the protocol is accepted. */
	private static CommActivity protocolPage() throws Exception {
		// In the seed data the protocol is not yet accepted, so confirming a top-up starts the
		// protocol page instead of paying.
		submit(rechargePage());
		return next();
	}

	private static CommActivity debtPage() throws Exception {
		// startDebt opens the page directly, so the user must be signed in first for its request
		// to carry a token.
		signIn();
		CommActivity.startDebt(RuntimeEnvironment.getApplication());
		CommActivity page = next();
		// The amount appears only once the debt list has loaded, so later taps act on real rows.
		waitFor(() -> shown(page).contains("¥50.00"));
		return page;
	}

	/** Selects all debts on the debt page and opens their repayment. */
	private static CommActivity repayPage(CommActivity debts) {
		// Ticks the select-all box. The repay test checks first that the repay button is disabled
		// before anything is selected.
		tap(debts, R.id.checkbox_debt_bottom);
		tap(debts, R.id.text_debt_bn_bottom);
		return next();
	}

	@Test
	public void acceptingTheProtocolLeadsHomeToTheDebtNote() throws Exception {
		CommActivity protocol = protocolPage();
		tap(protocol, R.id.rb_baitiao_service_check);
		tap(protocol, R.id.btn_baitiao_service_commit);
		waitFor(protocol::isFinishing);
		assertEquals(str(R.string.xml_str_baitiao_service_agree_success), toast());
		// Home opens with a dialog whose note view starts the debt page; the test checks the
		// started intent's action instead of building that page.
		main();
		ShadowDialog.getLatestDialog().findViewById(R.id.view_shownote).performClick();
		assertTrue(started().getAction().endsWith("debt"));
	}

	@Test
	public void theProtocolMustBeTicked() throws Exception {
		CommActivity protocol = protocolPage();
		tap(protocol, R.id.btn_baitiao_service_commit);
		// The button is tapped without the tick, so the page only toasts and stays open.
		assertEquals("您必须同意协议协议才能充值!", toast());
		assertFalse(protocol.isFinishing());
	}

	@Test
	public void repaysTheSelectedDebtsByThirdPartyPay() throws Exception {
		CommActivity debts = debtPage();
		assertFalse(view(debts, R.id.text_debt_bn_bottom).isEnabled());
		CommActivity repay = repayPage(debts);
		assertTrue(shown(repay), shown(repay).contains(str(R.string.xml_str_baitiao_recharge)));
		submit(repay);
		// With paid true and cancel false, answerPayScreen presses confirm on the pay screen and
		// passes its result back to the repayment page.
		answerPayScreen(repay, true, false);
		assertEquals(str(R.string.xml_str_baitiao_recharge_success), toast());
		assertTrue(repay.isFinishing());
		// No payment confirmation reaches the stand-in: the reload shows the debt still owed, nothing ticked.
		comeBack(debts);
		waitFor(() -> shown(debts).contains("¥50.00"));
		assertFalse(((CheckBox) view(debts, R.id.checkbox_debt_bottom)).isChecked());
		assertFalse(view(debts, R.id.text_debt_bn_bottom).isEnabled());
		assertEquals("", text(debts, R.id.text_debt_money_num_bottom));
	}

	@Test
	public void unpaidRepaymentShowsTheErrorAndCanBeRetried() throws Exception {
		CommActivity repay = repayPage(debtPage());
		submit(repay);
		// An unpaid answer toasts the repayment error and leaves the page open, so the same page
		// can submit again and succeed.
		answerPayScreen(repay, false, false);
		assertEquals(str(R.string.xml_str_repayment_error), toast());
		assertFalse(repay.isFinishing());
		submit(repay);
		answerPayScreen(repay, true, false);
		assertEquals(str(R.string.xml_str_baitiao_recharge_success), toast());
	}

	@Test
	public void showsTheBaitiaoAgreementFromTheDebtPage() throws Exception {
		CommActivity debts = debtPage();
		tap(debts, R.id.fh20_title_right_imageview);
		CommActivity agreement = next();
		WebView web = (WebView) view(agreement, R.id.wb_baitiao_service);
		// The URL is the server address, then "/cardbus/agreement?access_token=" (32 characters),
		// then the token. Requiring more than 40 characters after the server address therefore
		// means the token is at least 9 characters long.
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/cardbus/agreement?access_token=") && url.length() > server.url().length() + 40);
	}
}
