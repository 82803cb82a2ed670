package com.valrivik.main.recharge;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.GridView;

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
		SettingsStore.getInstance().setMainState("0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !SettingsStore.getInstance().getMainState().equals("0")
				&& !SettingsStore.getInstance().getBalance().isEmpty());
		GridView grid = (GridView) main.findViewById(R.id.main_gridview);
		grid.layout(0, 0, 720, 1280);
		grid.getChildAt(position).performClick();
		return next();
	}

	/** The top-up page (home cell 0) once its loading dialog has gone (fee rate and IOU state arrived). */
	protected static CommActivity rechargePage() throws Exception {
		CommActivity page = openHomeCell(0);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return page;
	}

	/** Each test starts from the seed data. */
	@Before
	public void freshServer() throws Exception {
		stopServer();
		startServer();
	}

	private static final Map<Activity, ActivityController<CommActivity>> pages = new HashMap<Activity, ActivityController<CommActivity>>();

	/** The page the app started next, built and shown. */
	protected static CommActivity next() {
		ActivityController<CommActivity> c = Robolectric.buildActivity(CommActivity.class, startedIntent()).setup();
		pages.put(c.get(), c);
		return c.get();
	}

	/** The user comes back to the page from the one above it. */
	protected static void comeBack(Activity page) {
		pages.get(page).pause().resume();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	protected static Intent startedIntent() {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Clicks a view of the page, then lets posted work run. */
	protected static void click(Activity page, int id) {
		page.findViewById(id).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/** Presses the positive button of the app's latest dialog. */
	protected static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		dialog.findViewById(R.id.btn_pos).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/**
	 * Waits until the page asks for the pay screen, runs the stand-in on that request, presses
	 * confirm there (or back when cancel) and hands its answer back to the page.
	 */
	protected static void answerPayScreen(Activity page, boolean paid, boolean cancel) {
		ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
		waitFor(() -> {
			ShadowActivity.IntentForResult r = shadowOf(page).getNextStartedActivityForResult();
			while (r != null && !r.intent.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) {
				r = shadowOf(page).getNextStartedActivityForResult();
			}
			request[0] = r;
			return r != null;
		});
		WXPayEntryActivity.setPaidForTest(paid);
		try {
			WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, request[0].intent).setup().get();
			if (cancel) {
				pay.onBackPressed();
			} else {
				pay.findViewById(android.R.id.button1).performClick();
			}
			shadowOf(page).callOnActivityResult(request[0].requestCode, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		} finally {
			WXPayEntryActivity.setPaidForTest(false);
		}
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/** Clicks the row (or button) that shows the text: the nearest clickable view holding it. */
	protected static void clickText(Activity page, String text) {
		View v = find(page.getWindow().getDecorView(), text);
		assertNotNull("not shown: " + text, v);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	private static View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Home, opened as the page went back there, comes to show the card balance (it shows the stored one first). */
	protected static void assertHomeShows(String balance) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, startedIntent()).setup().get();
		TextView shown = (TextView) main.findViewById(R.id.text_balance_back);
		waitFor(() -> shown.getText().toString().equals(balance));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	protected static String shown(Activity page) {
		return shownTexts(page.getWindow().getDecorView()).toString();
	}

	protected static View view(Activity page, int id) {
		return page.findViewById(id);
	}
}
