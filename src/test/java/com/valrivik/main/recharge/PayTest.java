/*
 * Shared steps for the payment tests, built on AppTest. Each test gets a fresh stub server from
 * the seed data. openHomeCell signs in, waits for Home's requests and taps a grid cell; next
 * registers each started page with its controller in pages, so comeBack can later pause and resume
 * it. Submitting a page and confirming its dialog either opens a result page, read with next, or
 * asks for the WeChat pay screen, which answerPayScreen runs and answers. restartServer swaps in a
 * server on other data within a test.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.GridView;

import backend.StubServer;

import com.thinkjoy.valrivik.R;
import com.thinkjoy.valrivik.wxapi.WXPayEntryActivity;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;

/** Shared steps of the payment tests: open a home cell, follow started pages, answer the pay screen. */
public abstract class PayTest extends AppTest {

	/** Signs in, waits for Home's switches and taps the home grid cell. */
	protected static CommActivity openHomeCell(int position) throws Exception {
		signIn();
		// Replies the last test's screens still had coming land first, so only this Home's count.
		ShadowLooper.idleMainLooper();
		// Resetting both stored values first means the wait below passes only after this Home has
		// written them again, not on values an earlier test left behind.
		SettingsStore.getInstance().setMainState("0");
		SettingsStore.getInstance().setBalance("");
		MainActivity main = main();
		waitFor(() -> !SettingsStore.getInstance().getMainState().equals("0")
				&& !SettingsStore.getInstance().getBalance().isEmpty());
		GridView grid = (GridView) main.findViewById(R.id.main_gridview);
		// A GridView outside a real window has no laid-out children. Laying it out at 720 x 1280
		// creates the cells, so getChildAt(position) is not null.
		grid.layout(0, 0, 720, 1280);
		grid.getChildAt(position).performClick();
		return next();
	}

	/** Restarts the stand-in backend on a temporary file holding this data, for the rest of the class. */
	protected static void restartServer(String data) throws Exception {
		// A temporary file leaves the seed file unchanged for other tests; deleteOnExit removes it
		// when the JVM ends.
		Path file = Files.createTempFile("data", ".json");
		file.toFile().deleteOnExit();
		Files.writeString(file, data);
		stopServer();
		// Port 0 lets the server take a free port; the property is then updated so the app's
		// requests go to the new address.
		server = StubServer.start(0, file.toString());
		System.setProperty("valrivik.server", server.url());
	}

	/** The top-up page (home cell 0) once its loading dialog has gone (fee rate and IOU state arrived). */
	protected static CommActivity rechargePage() throws Exception {
		CommActivity page = openHomeCell(0);
		// The top-up page shows a loading dialog while its requests run, and the taps that follow
		// need it gone.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return page;
	}

	/** Opens the top-up page with every pay row shown and picks one. */
	protected static CommActivity topUpPage(int payRow) throws Exception {
		CommActivity page = rechargePage();
		// The more button shows every pay row; only then can the given row id be tapped.
		tap(page, R.id.ll_more_btn);
		tap(page, payRow);
		return page;
	}

	/** Presses the page's pay button and confirms. */
	protected static void submit(CommActivity page) {
		tap(page, R.id.bn_recharge);
		confirmDialog();
	}

	/** Each test starts from the seed data. */
	@Before
	public void freshServer() throws Exception {
		// Stopping before starting drops any server that a previous test replaced with
		// restartServer.
		stopServer();
		startServer();
	}

	/**
	 * Maps each page built by next to its controller, since only the controller can drive the
	 * page's lifecycle. comeBack looks pages up here, so it works only for pages opened through
	 * next.
	 */
	private static final Map<Activity, ActivityController<CommActivity>> pages = new HashMap<Activity, ActivityController<CommActivity>>();

	/** The page the app started next, built and shown. */
	protected static CommActivity next() {
		ActivityController<CommActivity> c = build(awaitStarted());
		pages.put(c.get(), c);
		return c.get();
	}

	/** The user comes back to the page from the one above it. */
	protected static void comeBack(Activity page) {
		// A pause followed by a resume is what the page sees when the page above it finishes.
		// Idling the looper then lets its reload run.
		pages.get(page).pause().resume();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/** Presses the positive button of the app's latest dialog. */
	protected static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		// The app's dialogs use btn_pos as the positive button. The looper is idled so the click's
		// work has run before this returns.
		dialog.findViewById(R.id.btn_pos).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/**
	 * Waits until the page asks for the pay screen, runs the stand-in on that request, presses
	 * confirm there (or back when cancel) and hands its answer back to the page.
	 */
	protected static void answerPayScreen(Activity page, boolean paid, boolean cancel) {
		// A one-element array lets the lambda hand the matching request out.
		ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
		waitFor(() -> {
			ShadowActivity.IntentForResult r = shadowOf(page).getNextStartedActivityForResult();
			// Requests for other activities are skipped, so the request kept is always one for
			// WXPayEntryActivity.
			while (r != null && !r.intent.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) {
				r = shadowOf(page).getNextStartedActivityForResult();
			}
			request[0] = r;
			return r != null;
		});
		// The pay screen reads this flag for its answer. It is reset in finally so that a failing
		// test does not leave it set for the next one.
		WXPayEntryActivity.setPaidForTest(paid);
		try {
			WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, request[0].intent).setup().get();
			if (cancel) {
				pay.onBackPressed();
			} else {
				// Without cancel, the pay screen's positive button is pressed.
				pay.findViewById(android.R.id.button1).performClick();
			}
			// Robolectric does not carry a result between separately built activities. The pay
			// screen's result code and intent are therefore handed to the page directly, with the
			// original request code.
			shadowOf(page).callOnActivityResult(request[0].requestCode, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		} finally {
			WXPayEntryActivity.setPaidForTest(false);
		}
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/** Waits for the row on the page, then taps it. */
	protected static void pick(Activity page, String row) {
		waitFor(() -> shown(page).contains(row));
		tap(root(page), row);
	}

	/**
	 * Types the amount into the field, pays it with the button and confirms; the result page shows
	 * the amount and its button goes home, which comes to show the balance; returns the result page.
	 */
	protected static CommActivity payFromCard(CommActivity page, int field, int button, String amount, String balance) {
		((EditText) view(page, field)).setText(amount);
		tap(page, button);
		confirmDialog();
		CommActivity done = next();
		assertTrue(shown(done), shown(done).contains("¥" + amount));
		tap(done, R.id.bn_back_homepage);
		// Home's balance must reach the expected value: 86.50 less 10 gives 76.50 for electricity.
		assertHomeShows(balance);
		return done;
	}

	/** Home, opened as the page went back there, comes to show the card balance (it shows the stored one first). */
	protected static void assertHomeShows(String balance) {
		MainActivity main = open(awaitStarted());
		TextView shown = (TextView) main.findViewById(R.id.text_balance_back);
		// Home shows the stored balance first, so the wait lasts until the reply replaces it.
		waitFor(() -> shown.getText().toString().equals(balance));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String shown(Activity page) {
		// Joins all shown texts into one string, so contains can match any row by its text.
		return shownTexts(root(page)).toString();
	}
}
