/*
 * Exercises the campus services tab on the home screen against the server's data. Each test signs
 * in, or clears the token to act as a guest, then opens the tab and waits until a row text
 * appears. It taps a row by its text and checks the intent the app queued, the toast it showed or
 * the settings it stored. The h1600dp qualifier gives a tall screen, so more rows fit on it.
 */
package com.valrivik.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;

import com.valrivik.config.SettingsStore;

/** Tab 1, campus services: the list from the backend and what a tap on a row does by its type and status. */
@Config(qualifiers = "h1600dp")
public class CampusServiceTest extends CampusTest {

	@Test
	public void listsServicesAndOpensThePhoneBook() throws Exception {
		signIn();
		View root = openServices();
		waitFor(() -> shows(root, "常用电话"));
		assertTrue(shownTexts(root).containsAll(java.util.Arrays.asList("就业招聘", "成绩查询", "常用电话", "图书馆")));
		tap(root, "常用电话");
		// The action is ACTION followed by the page name "phone_page".
		assertEquals("com.valrivik.main.common.CommFragmentActivityphone_page", started().getAction());
	}

	@Test
	public void guestSeesTheGuestListAndATapAsksForLogin() {
		// An empty token makes the tab load the guest list; tapping a row there starts the login
		// page and stores 1 as the param service.
		SettingsStore.getInstance().setToken("");
		View root = openServices();
		waitFor(() -> shows(root, "登录后查看本校信息"));
		tap(root, "就业招聘");
		assertEquals("com.valrivik.main.common.CommFragmentActivityOne_Login", started().getAction());
		assertEquals(1, SettingsStore.getInstance().getParamService());
	}

	@Test
	public void unavailableServiceOnlyShowsAMessage() throws Exception {
		signIn();
		View root = openServices();
		waitFor(() -> shows(root, "勤工助学"));
		tap(root, "勤工助学");
		assertEquals("该服务暂未开通", ShadowToast.getTextOfLatestToast());
		// Only a toast was shown; no screen was queued.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void libraryAndLeilongOpenTheirAddressWithCollegeTypeAndToken() throws Exception {
		signIn();
		String query = "?access_token=" + SettingsStore.getInstance().getToken();
		View root = openServices();
		waitFor(() -> shows(root, "图书馆"));
		tap(root, "图书馆");
		Intent library = started();
		assertEquals("com.valrivik.main.common.CommFragmentActivityAction_bandwanxiao", library.getAction());
		// The expected URL is the service address followed by the college code from signIn and a
		// further segment, then the token as access_token.
		assertEquals("http://127.0.0.1/library/4100001/1004" + query, library.getStringExtra("url"));
		tap(root, "雷龙");
		assertEquals("http://127.0.0.1/leilong/4100001/1008" + query, started().getStringExtra("url"));
		tap(root, "校园旅游");
		Intent travel = started();
		// The travel row's URL has nothing appended, and the row's label is passed on as the
		// title.
		assertEquals("http://127.0.0.1/travel", travel.getStringExtra("url"));
		assertEquals("校园旅游", travel.getStringExtra("title"));
	}

	@Test
	public void refusedListShowsTheErrorAndRetryReloads() throws Exception {
		signIn();
		String token = SettingsStore.getInstance().getToken();
		// The server refuses "expired", so the first load fails; the real token is restored before
		// the retry tap so the reload succeeds.
		SettingsStore.getInstance().setToken("expired");
		View root = openServices();
		waitFor(() -> shows(root, "登录已失效，请重新登录"));
		SettingsStore.getInstance().setToken(token);
		tap(root, "点击重新加载");
		waitFor(() -> shows(root, "常用电话"));
	}
}
