package com.valrivik.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;

/**
 * The sign-in jobs, each from where a user starts it, against the stand-in backend: phone login,
 * the legacy login screen, choosing a school and binding a card, identity check with a new card
 * password, and binding a card of a second-system school.
 */
public class SignInJobsTest extends AppTest {

	static final String ACTION = "com.valrivik.main.common.CommFragmentActivity";

	/** Builds and shows the activity of a started intent. */
	static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Waits for the app to start its next screen. */
	static Intent next() {
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return found[0];
	}

	static Activity openNext(String suffix) throws Exception {
		Intent intent = next();
		assertEquals(ACTION + suffix, intent.getAction());
		return open(intent);
	}

	static void assertMain(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
	}

	/** Types into the field as a user does, with the field focused. */
	static void type(Activity a, int id, String text) {
		a.findViewById(id).requestFocus();
		shadowOf(a).setCurrentFocus(a.findViewById(id));
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Clicks the list row that shows the text. */
	static void clickRow(View root, String text) {
		View v = find(root, text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the "get code" button and returns the new SMS code the server sent. */
	static String smsCode(Activity a, int id, String phone) {
		String old = server.smsCode(phone);
		click(a, id);
		waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(old));
		return server.smsCode(phone);
	}

	/** Phone login with the SMS code the server sent; returns the screen the app goes to. */
	static Intent phoneLogin(String phone) throws Exception {
		CommActivity.startOneLogin(RuntimeEnvironment.getApplication());
		Activity login = open(next());
		type(login, R.id.edit_phone_num_new, phone);
		type(login, R.id.edit_authcode_new, smsCode(login, R.id.text_getauth_new, phone));
		click(login, R.id.bn_login_new);
		return next();
	}

	/** A new phone logs in, then picks the school found by the query; returns the next screen. */
	static Activity chooseSchool(String phone, String query, String school, String suffix) throws Exception {
		Activity search = open(phoneLogin(phone));
		View root = search.getWindow().getDecorView();
		waitFor(() -> find(root, "南湖师范学院") != null);
		type(search, R.id.edit_searchSchool, query);
		ShadowLooper.idleMainLooper();
		clickRow(root, school);
		return openNext(suffix);
	}

	@Test
	public void phoneLoginSignsIn() throws Exception {
		assertMain(phoneLogin(PHONE));
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("4100001", SettingsStore.getInstance().getCollagecode());
		assertEquals("北岭理工大学", SettingsStore.getInstance().getSchoolName());
	}

	@Test
	public void legacyLoginSignsIn() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edit_phone_num, PHONE);
		type(login, R.id.edit_authcode, smsCode(login, R.id.text_getauth, PHONE));
		click(login, R.id.bn_login);
		assertMain(next());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("4100001", SettingsStore.getInstance().getCollagecode());
	}

	@Test
	public void newPhoneChoosesSchoolAndBindsCard() throws Exception {
		Activity bind = chooseSchool("13900000003", "北岭", "北岭理工大学", "setInfroTwo");
		assertEquals("4100001", SettingsStore.getInstance().getCollagecode());
		type(bind, R.id.edit_setcardnum_bind, "20220003");
		type(bind, R.id.edit_setpassqord_bind, "246810");
		click(bind, R.id.bn_finishibinding);
		assertMain(next());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("北岭理工大学", SettingsStore.getInstance().getSchoolName());
	}

	@Test
	public void defaultPasswordCardVerifiesIdentityAndSetsNewPassword() throws Exception {
		Activity bind = chooseSchool("13900000004", "北岭", "北岭理工大学", "setInfroTwo");
		type(bind, R.id.edit_setcardnum_bind, "20230004");
		type(bind, R.id.edit_setpassqord_bind, "000000");
		click(bind, R.id.bn_finishibinding);
		Activity check = openNext("One_modify");
		assertTrue(shownTexts(check.getWindow().getDecorView())
				.contains(check.getString(R.string.xml_str_access_card_no)));
		type(check, R.id.et_card_no, "11010120030404789X");
		click(check, R.id.bn_back_homepage_two);
		Activity change = openNext("One_setnewpwd");
		type(change, R.id.et_login_three_new_pwd, "135790");
		type(change, R.id.et_login_three_new_pwd_again, "135790");
		click(change, R.id.bn_back_homepage_newpassword);
		assertMain(next());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
	}

	@Test
	public void secondSystemSchoolBindsWanxiaoCard() throws Exception {
		Activity bind = chooseSchool("13900000005", "南湖", "南湖师范学院", "bandwanxiao");
		assertEquals(2, SettingsStore.getInstance().getCurrentSystem());
		String code = smsCode(bind, R.id.bn_wanxiaogetauth_new, "13900000005");
		type(bind, R.id.edit_wanxiao_cardnum, "N2022007");
		type(bind, R.id.edit_wanxiao_pwd, "654321");
		type(bind, R.id.edit_wanxiao_id_cardnum, "430102200102023456");
		type(bind, R.id.edit_wanxiao_auth_code_new, code);
		click(bind, R.id.bn_wanxiao_finishmodifi);
		assertMain(next());
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
		assertEquals("4100002", SettingsStore.getInstance().getCollagecode());
	}
}
