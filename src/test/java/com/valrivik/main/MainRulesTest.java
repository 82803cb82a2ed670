/*
 * Checks the rules behind the main screen's jobs: guest cells leading to login, cells switched off
 * by the main state, a missing switch list, token refusals, the Me-tab quick login, exit timing
 * and empty feedback. It reuses the clickCell, feedback and meTab helpers from MainJobsTest.
 * toastAfter reads only the toast that one action produces.
 */
package com.valrivik.main;

import static com.valrivik.main.MainJobsTest.clickCell;
import static com.valrivik.main.MainJobsTest.feedback;
import static com.valrivik.main.MainJobsTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;

/** The rules the main screen's jobs rest on: cell gating, refusals shown, tab flags, exit timing. */
public class MainRulesTest extends AppTest {

	static String toastAfter(Runnable action) {
		// Resets the recorded toasts first, so an older toast cannot be returned; when the action
		// shows no toast, the result is null.
		ShadowToast.reset();
		action.run();
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void guestCellsOpenLogin() {
		MainActivity main = main();
		clickCell(main, 0);
		// A guest who taps cell 0 or cell 6 is sent to the login screen.
		assertEquals("One_Login", action(awaitStarted()));
		clickCell(main, 6);
		assertEquals("One_Login", action(awaitStarted()));
	}

	@Test
	public void switchedOffCellSaysNoFunction() throws Exception {
		signIn("13800000002");
		MainActivity main = main();
		// This phone's main state starts "1,0,", which switches cell 1 off while cells 2 and 6
		// stay on.
		waitFor(() -> SettingsStore.getInstance().getMainState().startsWith("1,0,"));
		assertEquals(main.getString(R.string.xml_str_no_function), toastAfter(() -> clickCell(main, 1)));
		// A switched-off cell shows its toast and starts nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		clickCell(main, 2);
		assertEquals("netRechargeCard", action(awaitStarted()));
		clickCell(main, 6);
		assertEquals("modifiPw", action(awaitStarted()));
	}

	@Test
	public void cellsWithoutSwitchListSayServiceError() throws Exception {
		signIn();
		// A main update of 0 leaves no switch list, so a cell reports a service error instead of
		// opening.
		SettingsStore.getInstance().setMainUpdate(0);
		MainActivity main = main();
		assertEquals(main.getString(R.string.xml_str_no_error_sevice), toastAfter(() -> clickCell(main, 0)));
	}

	@Test
	public void refusedTokenIsShownOnHomeAndInMessages() throws Exception {
		signIn();
		// The server refuses this token, and both the home load and the messages screen show its
		// message.
		SettingsStore.getInstance().setToken("expired");
		MainActivity main = main();
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		// The reset makes the second wait need a new toast from the messages screen.
		ShadowToast.reset();
		main.findViewById(R.id.imag_msg).performClick();
		openNext();
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void quickLoginFromMeReturnsToMeTab() throws Exception {
		MainActivity main = meTab();
		assertFalse(main.findViewById(R.id.text_user_schoolname).isShown());
		main.findViewById(R.id.tv_me_kuaisudenglu).performClick();
		assertEquals("One_Login", action(awaitStarted()));
		// Quick login finishes the main screen; after sign-in, a new main screen opens on the Me
		// tab showing the school, with the Me parameter back at 0.
		assertTrue(main.isFinishing());
		signIn();
		MainActivity again = main();
		assertTrue(again.findViewById(R.id.text_user_schoolname).isShown());
		assertEquals(0, SettingsStore.getInstance().getParamMe());
	}

	@Test
	public void slowSecondBackDoesNotExit() {
		MainActivity main = main();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		main.onBackPressed();
		// A second press 3 s after the first is too slow to count as a double press.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		main.onBackPressed();
		assertFalse(main.isFinishing());
	}

	@Test
	public void emptyFeedbackSendsNothing() throws Exception {
		Activity feedback = feedback();
		ListView list = (ListView) feedback.findViewById(R.id.fb_reply_list);
		int before = list.getAdapter().getCount();
		((TextView) feedback.findViewById(R.id.fb_send_content)).setText("");
		feedback.findViewById(R.id.fb_send_btn).performClick();
		ShadowLooper.idleMainLooper();
		// An empty send adds no row to the reply list.
		assertEquals(before, list.getAdapter().getCount());
	}
}
