package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;

/** Card loss: the report screen with its card choice, and the single-card page. */
public class LossTest extends AppTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Builds the next activity the app started. */
	static ActivityController<CommActivity> next() {
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return Robolectric.buildActivity(CommActivity.class, intent).setup();
	}

	/** Taps the row or button that shows the text. */
	static void clickText(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the report screen and waits for the card list. */
	static ActivityController<CommActivity> openReport() {
		CommActivity.startCardLossReport(app());
		ActivityController<CommActivity> report = next();
		waitFor(() -> text(report.get(), R.id.imag_report_cardtype_show).startsWith("20210001"));
		return report;
	}

	/** Picks a card on the card list the report screen opens, and returns to the report screen. */
	static void pickCard(ActivityController<CommActivity> report, String label) {
		report.get().findViewById(R.id.linear_reportloss_card_01).performClick();
		Activity select = next().get();
		assertEquals(Arrays.asList("选择卡号", "20210001(主卡)", "20210001-2(副卡)"),
				shownTexts(select.getWindow().getDecorView()).subList(1, 4));
		clickText(select, label);
		assertTrue(select.isFinishing());
		report.pause().resume();
	}

	@Test
	public void reportsChosenCardLost() throws Exception {
		signIn();
		ActivityController<CommActivity> report = openReport();
		pickCard(report, "20210001-2(副卡)");
		assertEquals("正常", text(report.get(), R.id.imag_report_cardstate_show));
		report.get().findViewById(R.id.bn_loss).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertTrue(shownTexts(next().get().getWindow().getDecorView()).contains("挂失成功"));

		// the card is lost now: its state shows so and it cannot be reported again
		ActivityController<CommActivity> again = openReport();
		pickCard(again, "20210001-2(副卡)");
		assertEquals("已挂失", text(again.get(), R.id.imag_report_cardstate_show));
		assertFalse(again.get().findViewById(R.id.bn_loss).isEnabled());
	}

	static Activity openCardLoss(String cardNum) {
		Intent intent = new Intent(app(), CommActivity.class)
				.setAction("com.valrivik.main.common.CommFragmentActivitycardloss").putExtra("cardNum", cardNum);
		return Robolectric.buildActivity(CommActivity.class, intent).setup().get();
	}

	@Test
	public void reportsSingleCardLost() throws Exception {
		signIn();
		openCardLoss("20210001").findViewById(R.id.bn_loss_ok).performClick();
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertNotNull(find(ShadowToast.getLatestToast().getView(), "挂失成功"));
		// the report screen shows the main card lost
		ActivityController<CommActivity> report = openReport();
		assertEquals("已挂失", text(report.get(), R.id.imag_report_cardstate_show));
		assertFalse(report.get().findViewById(R.id.bn_loss).isEnabled());
	}

	@Test
	public void unknownCardShowsServerMessage() throws Exception {
		signIn();
		openCardLoss("99999999").findViewById(R.id.bn_loss_ok).performClick();
		waitFor(() -> "卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}
}
