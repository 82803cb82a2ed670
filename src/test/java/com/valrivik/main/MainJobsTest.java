/*
 * Starts each main-screen job the way a user reaches it, through tab clicks, grid cells, Me-tab
 * rows or CommActivity start methods. It then checks what is shown, which screen starts next and
 * what SettingsStore holds afterwards. The static helpers meTab, feedback, clickCell and
 * versionName are also used by MainRulesTest. Tests that need a user call signIn first and wait
 * for background loads before reading views. The update and analytics agents keep settings between
 * tests, so resetStandIns clears them after each test.
 */
package com.valrivik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.mysupport.v4.view.ViewPager;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.data.MainUpdateData;
import com.valrivik.main.data.UserDebtListItemData;
import com.valrivik.main.feedback.CustomActivity;
import com.valrivik.test.MySchNameItemData;

/** The main screen's jobs and their neighbours, each from where a user starts it. */
public class MainJobsTest extends AppTest {

	@After
	public void resetStandIns() {
		// Clears the forced-update config, the latest version and both listeners, so the next test
		// starts with no update offered.
		MobclickAgent.setConfigParam("force_updata", null);
		UmengUpdateAgent.setLatestVersion(null);
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setDialogListener(null);
	}

	/** Home, switched to the Me tab. */
	static MainActivity meTab() {
		MainActivity main = main();
		// Switches tabs by clicking the tab, the same path a user takes, rather than selecting a
		// page directly.
		main.findViewById(R.id.kd15_ll_wode_tab).performClick();
		return main;
	}

	/** The feedback screen, opened from the Me tab. */
	static Activity feedback() {
		meTab().findViewById(R.id.fram_layout_me02).performClick();
		return openNext();
	}

	/** Clicks the Home grid cell at the position, as its row view does. */
	static void clickCell(Activity main, int position) {
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.main_gridview);
		// Passing null as convertView builds a fresh row for the position, and clicking that row
		// tests the row's own click handling rather than the grid's item click.
		grid.getAdapter().getView(position, null, grid).performClick();
	}

	static String versionName() throws Exception {
		android.content.Context c = RuntimeEnvironment.getApplication();
		// This is the running package's version name, the value the Me tab and the about screen
		// are expected to show.
		return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
	}

	@Test
	public void tabClicksSwitchPages() {
		MainActivity main = meTab();
		assertTrue(main.findViewById(R.id.circle_me_user_imag).isShown());
		assertFalse(main.findViewById(R.id.main_gridview).isShown());
		assertTrue(main.findViewById(R.id.kd10_wode_tab).isSelected());
		main.findViewById(R.id.kd15_ll_yikatong_tab).performClick();
		assertTrue(main.findViewById(R.id.main_gridview).isShown());
		assertFalse(main.findViewById(R.id.circle_me_user_imag).isShown());
	}

	@Test
	public void homeShowsHeaderAndCellOpensItsScreen() throws Exception {
		signIn();
		MainActivity main = main();
		TextView balance = (TextView) main.findViewById(R.id.text_balance_back);
		// Waits for both the balance and a main state starting with "1,", so the cell switches
		// have arrived before cell 4 is clicked.
		waitFor(() -> balance.getText().length() > 0 && SettingsStore.getInstance().getMainState().startsWith("1,"));
		assertEquals("86.50", balance.getText().toString());
		assertEquals("张三", ((TextView) main.findViewById(R.id.tv_main_username)).getText().toString());
		assertEquals("北岭理工大学", ((TextView) main.findViewById(R.id.tv_main_schname)).getText().toString());
		// The started intent's action identifies the screen; cell 4 opens "bill".
		clickCell(main, 4);
		assertEquals("bill", action(awaitStarted()));
	}

	@Test
	public void meTabShowsProfile() throws Exception {
		signIn();
		MainActivity main = meTab();
		TextView school = (TextView) main.findViewById(R.id.text_user_schoolname);
		// The school is shown with a "| " prefix, so the wait matches the whole text.
		waitFor(() -> school.getText().toString().equals("| 北岭理工大学"));
		List<String> shown = shownTexts(root(main));
		assertTrue(shown.toString(), shown.contains("张三"));
		assertTrue(shown.contains("20210001"));
		assertTrue(shown.contains(versionName()));
	}

	@Test
	public void updateCheckSaysNoUpdateOrShowsOneDialog() {
		MainActivity main = meTab();
		main.findViewById(R.id.fram_layout_me03).performClick();
		// Lets the posted update check finish; with no latest version set, the result is the
		// no-update toast.
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.xml_str_check_refresh), ShadowToast.getTextOfLatestToast());
		// Once a newer version is set, the same click shows exactly one dialog and not a toast.
		UmengUpdateAgent.setLatestVersion("99.0");
		main.findViewById(R.id.fram_layout_me03).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Activity feedback = feedback();
		((TextView) feedback.findViewById(R.id.fb_send_content)).setText("食堂刷卡太慢");
		feedback.findViewById(R.id.fb_send_btn).performClick();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) feedback.findViewById(R.id.fb_reply_list);
		int last = list.getAdapter().getCount() - 1;
		View row = list.getAdapter().getView(last, null, list);
		assertEquals("食堂刷卡太慢", ((TextView) row.findViewById(R.id.fb_reply_content)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.fb_reply_state_failed).getVisibility());
		assertEquals("", ((TextView) feedback.findViewById(R.id.fb_send_content)).getText().toString());
	}

	@Test
	public void reusedFeedbackRowDropsTheDateOfItsLastReply() {
		// Two replies are added and the earlier one's created_at is moved back, so the two rows
		// are dated differently.
		List<Reply> replies = Conversation.getDefault(app()).getReplyList();
		Conversation.getDefault(app()).addUserReply("一");
		Conversation.getDefault(app()).addUserReply("二");
		replies.get(replies.size() - 2).created_at -= 200000; // 200 s before the last
		// Runs the same checks on the feedback screen opened from Me and on a CustomActivity built
		// directly.
		for (Activity page : new Activity[] { feedback(), Robolectric.buildActivity(CustomActivity.class).setup().get() }) {
			ListView list = (ListView) page.findViewById(R.id.fb_reply_list);
			int last = list.getAdapter().getCount() - 1;
			// The second-to-last reply's row shows its date.
			View row = list.getAdapter().getView(last - 1, null, list);
			assertEquals(View.VISIBLE, row.findViewById(R.id.fb_reply_date).getVisibility());
			// Reuses that row as convertView for the last reply; the reused row must hide the date
			// it showed before.
			row = list.getAdapter().getView(last, row, list);
			assertEquals(View.GONE, row.findViewById(R.id.fb_reply_date).getVisibility());
		}
	}

	@Test
	public void forcedUpdateRefusedClosesApp() throws Exception {
		// The config value names the running version, so the update offered to this build is
		// forced, and refusing it must finish the main screen.
		MobclickAgent.setConfigParam("force_updata", "f0.9;f" + versionName());
		UmengUpdateAgent.setLatestVersion("99.0");
		MainActivity main = main();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}

	@Test
	public void debtNoteOpensDebtPage() {
		// A note flag of 1 makes the main screen show the debt note when it starts.
		SettingsStore.getInstance().setIShowNote(1);
		main();
		Dialog note = ShadowDialog.getLatestDialog();
		assertTrue(note.isShowing());
		note.findViewById(R.id.view_shownote).performClick();
		assertFalse(note.isShowing());
		assertEquals("debt", action(awaitStarted()));
		// After the click the flag is 0, so the note is not shown on the next start.
		assertEquals(0, SettingsStore.getInstance().getIShowNote());
	}

	@Test
	public void webPagesLoadTheirUrl() throws Exception {
		String url = server.url() + "/page.html";
		android.content.Context c = RuntimeEnvironment.getApplication();
		// Each title picks one of the three start methods; every page must show the title, load
		// the URL, keep password saving off and close on back.
		for (String title : new String[] { "校园新闻", "第三方", "绑定" }) {
			if (title.equals("校园新闻")) {
				CommActivity.startH5(c, url, title, false);
			} else if (title.equals("第三方")) {
				CommActivity.startThirdWebView(c, url, title);
			} else {
				CommActivity.startBindWanxiaoWeb(c, url, title);
			}
			Activity page = openNext();
			assertTrue(shownTexts(root(page)).contains(title));
			WebView web = find(root(page), WebView.class);
			assertEquals(url, shadowOf(web).getLastLoadedUrl());
			assertFalse("passwords typed into the page are not stored", web.getSettings().getSavePassword());
			page.findViewById(R.id.fh_page_back).performClick();
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void backTwiceExits() {
		MainActivity main = main();
		// Advances the clock 10 s before the first press, so that press falls well after start-up.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.exit_info), ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void userInfoAndLogout() throws Exception {
		signIn();
		MainActivity main = meTab();
		TextView school = (TextView) main.findViewById(R.id.text_user_schoolname);
		// The school text is longer than its two-character prefix only once the profile has
		// loaded.
		waitFor(() -> school.getText().length() > 2);
		main.findViewById(R.id.linear_layout_me01).performClick();
		Activity info = openNext();
		assertTrue(shownTexts(root(info)).containsAll(java.util.Arrays.asList("张三", "北岭理工大学", "20210001", PHONE)));
		info.findViewById(R.id.bn__me_exit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_pos).performClick();
		assertMain(awaitStarted());
		// Logout clears the token but keeps the phone, turns push off, and the new home screen
		// shows the guest sign-in row again.
		assertEquals("", SettingsStore.getInstance().getToken());
		assertEquals(PHONE, SettingsStore.getInstance().getPhone());
		assertFalse(PushAgent.getInstance(info).isEnabled());
		assertTrue(main().findViewById(R.id.linear_main_youkedenglu).isShown());
	}

	@Test
	public void aboutReplaysGuide() throws Exception {
		MainActivity main = meTab();
		main.findViewById(R.id.fram_layout_me04).performClick();
		Activity about = openNext();
		assertTrue(shownTexts(root(about)).contains("V" + versionName()));
		about.findViewById(R.id.fm_edit_recharge_back).performClick();
		Activity guide = openNext();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.fh20_viewPager_ad);
		View enter = guide.findViewById(R.id.imageview_bn);
		// The enter button is hidden on pages 0 to 2 and shows only once the pager reaches page 3.
		for (int page = 1; page <= 3; page++) {
			assertFalse(enter.isShown());
			pager.setCurrentItem(page);
		}
		assertTrue(enter.isShown());
		enter.performClick();
		assertTrue(guide.isFinishing());
		// Entering finishes the guide without starting another screen.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The item written to a parcel and read back with its creator, as an intent or saved state does. */
	static <T extends Parcelable> T parcelled(T item, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		item.writeToParcel(parcel, 0);
		// Rewinds the parcel before reading; without this the creator would start reading at the
		// end of the written data.
		parcel.setDataPosition(0);
		return creator.createFromParcel(parcel);
	}

	/**
	 * Each creator must read fields in the order writeToParcel wrote them; any mismatch shows here
	 * as a wrong value.
	 */
	@Test
	public void itemsComeBackWholeFromAParcel() {
		MainUpdateData update = new MainUpdateData();
		update.status = 1;
		update.functionCode = 100008;
		MainUpdateData updateBack = parcelled(update, MainUpdateData.CREATOR);
		assertEquals(1, updateBack.status);
		assertEquals(100008, updateBack.functionCode);
		UserDebtListItemData debt = new UserDebtListItemData();
		debt.id = "7";
		assertEquals("7", parcelled(debt, UserDebtListItemData.CREATOR).id);
		MySchNameItemData school = new MySchNameItemData();
		school.name = "北岭理工大学";
		// The school read back from the parcel lists only its name in getTexts.
		assertEquals(java.util.Arrays.asList("北岭理工大学"), parcelled(school, MySchNameItemData.CREATOR).getTexts());
	}
}
