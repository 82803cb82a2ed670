/*
 * Walks each sign-in flow through its screens. It types into fields with AppTest.type, fetches SMS
 * codes from the server instead of a phone, clicks the submit button and follows the queued
 * intents with openNext or awaitStarted. Known phones end on home with a token and school stored.
 * New phones go to the school search and then to a card bind page whose kind depends on the
 * school; a card with the default password detours through an identity check and a new password.
 * Each test checks the settings store afterwards.
 */
package com.valrivik.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/**
 * The sign-in jobs, each from where a user starts it, against the stand-in backend: phone login,
 * the legacy login screen, choosing a school and binding a card, identity check with a new card
 * password, and binding a card of a second-system school.
 */
public class SignInJobsTest extends AppTest {

	/** Clicks the "get code" button and returns the new SMS code the server sent. */
	static String smsCode(Activity a, int id, String phone) {
		// The code issued before the click, possibly null, is remembered so the wait only ends
		// once the server holds a different one.
		String old = server.smsCode(phone);
		click(a, id);
		waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(old));
		return server.smsCode(phone);
	}

	/** Phone login with the SMS code the server sent; returns the screen the app goes to. */
	static Intent phoneLogin(String phone) throws Exception {
		CommActivity.startOneLogin(RuntimeEnvironment.getApplication());
		Activity login = openNext();
		type(login, R.id.edit_phone_num_new, phone);
		type(login, R.id.edit_authcode_new, smsCode(login, R.id.text_getauth_new, phone));
		click(login, R.id.bn_login_new);
		// Returns the next screen's intent without opening it; callers assert where it goes or
		// open it.
		return awaitStarted();
	}

	/** A new phone logs in, then picks the school found by the query; returns the next screen. */
	static Activity chooseSchool(String phone, String query, String school, String suffix) throws Exception {
		Activity search = open(phoneLogin(phone));
		View root = root(search);
		// Waits until the school list has loaded, marked by this school appearing, before the
		// query filters it.
		waitFor(() -> find(root, "南湖师范学院") != null);
		type(search, R.id.edit_searchSchool, query);
		// Lets the filtering triggered by typing run before the click.
		ShadowLooper.idleMainLooper();
		clickText(root, school);
		// suffix is the page name expected after the choice, such as "setInfroTwo" or
		// "bandwanxiao".
		return openNext(suffix);
	}

	/** Fills in the card and its password on the bind page and sends them. */
	static void bindCard(Activity bind, String card, String password) {
		type(bind, R.id.edit_setcardnum_bind, card);
		type(bind, R.id.edit_setpassqord_bind, password);
		click(bind, R.id.bn_finishibinding);
	}

	@Test
	public void phoneLoginSignsIn() throws Exception {
		assertMain(phoneLogin(PHONE));
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("4100001", SettingsStore.getInstance().getCollagecode());
		assertEquals("北岭理工大学", SettingsStore.getInstance().getSchoolName());
	}

	/** Login on the legacy screen with the SMS code the server sent; returns the screen the app goes to. */
	static Intent legacyLogin(String phone) {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edit_phone_num, phone);
		type(login, R.id.edit_authcode, smsCode(login, R.id.text_getauth, phone));
		click(login, R.id.bn_login);
		return awaitStarted();
	}

	@Test
	public void legacyLoginSignsIn() throws Exception {
		assertMain(legacyLogin(PHONE));
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("4100001", SettingsStore.getInstance().getCollagecode());
	}

	@Test
	public void legacyLoginOfNewPhoneChoosesSchool() {
		assertEquals(ACTION + "setInfroOne", legacyLogin("13900000010").getAction());
		// The new phone is not signed in yet, so the token stays empty.
		assertTrue(SettingsStore.getInstance().getToken().isEmpty());
	}

	@Test
	public void newPhoneChoosesSchoolAndBindsCard() throws Exception {
		Activity bind = chooseSchool("13900000003", "北岭", "北岭理工大学", "setInfroTwo");
		assertEquals("4100001", SettingsStore.getInstance().getCollagecode());
		bindCard(bind, "20220003", "246810");
		assertMain(awaitStarted());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("北岭理工大学", SettingsStore.getInstance().getSchoolName());
	}

	@Test
	public void defaultPasswordCardVerifiesIdentityAndSetsNewPassword() throws Exception {
		Activity bind = chooseSchool("13900000004", "北岭", "北岭理工大学", "setInfroTwo");
		// The password "000000" leads to the identity check page instead of home.
		bindCard(bind, "20230004", "000000");
		Activity check = openNext("One_modify");
		assertTrue(shownTexts(root(check))
				.contains(check.getString(R.string.xml_str_access_card_no)));
		type(check, R.id.et_card_no, "20230004");
		click(check, R.id.bn_back_homepage_two);
		Activity change = openNext("One_setnewpwd");
		type(change, R.id.et_login_three_new_pwd, "135790");
		type(change, R.id.et_login_three_new_pwd_again, "135790");
		click(change, R.id.bn_back_homepage_newpassword);
		assertMain(awaitStarted());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
	}

	@Test
	public void secondSystemSchoolBindsWanxiaoCard() throws Exception {
		Activity bind = chooseSchool("13900000005", "南湖", "南湖师范学院", "bandwanxiao");
		// The chosen school belongs to system 2, stored as soon as it is picked, and its bind page
		// requests an SMS code of its own.
		assertEquals(2, SettingsStore.getInstance().getCurrentSystem());
		String code = smsCode(bind, R.id.bn_wanxiaogetauth_new, "13900000005");
		type(bind, R.id.edit_wanxiao_cardnum, "N2022007");
		type(bind, R.id.edit_wanxiao_pwd, "654321");
		type(bind, R.id.edit_wanxiao_id_cardnum, "430102200102023456");
		type(bind, R.id.edit_wanxiao_auth_code_new, code);
		click(bind, R.id.bn_wanxiao_finishmodifi);
		assertMain(awaitStarted());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("4100002", SettingsStore.getInstance().getCollagecode());
	}
}
