/*
 * Drives the sign-in, school search, card binding, new password and wanxiao bind screens, and
 * checks that bad input or a server refusal shows a toast while no other screen starts. Each test
 * opens its screen through a CommActivity start method or the shared chooseSchool helper. It then
 * types into fields by id, clicks, and ends with assertRefused and the expected message. Tests
 * that need a real SMS code must call smsCode before typing the code. The phone and card numbers
 * are chosen per test because the backend answers differently for each, such as 13900000006, whose
 * card takes the identity check.
 */
package com.valrivik.login;

import static com.valrivik.login.SignInJobsTest.bindCard;
import static com.valrivik.login.SignInJobsTest.chooseSchool;
import static com.valrivik.login.SignInJobsTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/**
 * The rules the sign-in jobs rest on: input checks before a request, refusals from the server shown
 * as messages, and the identity check for a card bound to another phone.
 */
public class SignInRulesTest extends AppTest {

	/** Waits for the toast and checks that the screen stays. */
	static void assertRefused(String message) {
		// The toast is read through String.valueOf, so when no toast exists it reads as "null"
		// instead of throwing. The wait ends only when the latest toast equals the message.
		waitFor(() -> message.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Runs the main looper's posted work first, so a start scheduled after the toast is
		// recorded before the next check.
		ShadowLooper.idleMainLooper();
		// An empty started-activity queue means the refused screen stayed where it was.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void phoneLoginChecksPhoneAndCodeThenShowsServerRefusal() throws Exception {
		CommActivity.startOneLogin(RuntimeEnvironment.getApplication());
		Activity login = openNext();
		// Five digits with no code typed gives the first refusal, before any request is made.
		type(login, R.id.edit_phone_num_new, "12345");
		click(login, R.id.bn_login_new);
		assertRefused(str(R.string.xml_str_login_code));
		// A full number but still no code gives the second, different message.
		type(login, R.id.edit_phone_num_new, "13900000007");
		click(login, R.id.bn_login_new);
		assertRefused(str(R.string.xml_str_login_code_1));
		String code = smsCode(login, R.id.text_getauth_new, "13900000007");
		// Types whichever of the two codes differs from the one the server sent, so the code is
		// wrong whatever smsCode returned.
		type(login, R.id.edit_authcode_new, code.equals("111111") ? "222222" : "111111");
		click(login, R.id.bn_login_new);
		assertRefused("验证码错误");
	}

	@Test
	public void schoolSearchWithoutMatchSaysSo() throws Exception {
		CommActivity.startSetInfoOne(RuntimeEnvironment.getApplication());
		Activity search = openNext();
		// Waits until a known school is listed, so the search below filters loaded data and not an
		// empty list.
		waitFor(() -> find(root(search), "北岭理工大学") != null);
		type(search, R.id.edit_searchSchool, "清华");
		TextView empty = (TextView) search.findViewById(R.id.text_nocontentshow);
		assertTrue(empty.isShown());
		// The empty text is the two string resources with the typed query placed between them.
		assertEquals(str(R.string.xml_str_searchSchoolnoItem) + "清华" + str(R.string.xml_str_itemSearchSchoolno),
				empty.getText().toString());
	}

	@Test
	public void bindCardChecksInputAndShowsServerRefusal() throws Exception {
		Activity bind = chooseSchool("13900000008", "北岭", "北岭理工大学", "setInfroTwo");
		// A card number without a password is refused locally with the binding message.
		type(bind, R.id.edit_setcardnum_bind, "20220003");
		click(bind, R.id.bn_finishibinding);
		assertRefused(str(R.string.xml_str_bind));
		type(bind, R.id.edit_setpassqord_bind, "999999");
		click(bind, R.id.bn_finishibinding);
		assertRefused("卡号或密码错误");
	}

	@Test
	public void cardOfAnotherPhoneNeedsItsCardNumberTypedAgain() throws Exception {
		Activity bind = chooseSchool("13900000006", "北岭", "北岭理工大学", "setInfroTwo");
		bindCard(bind, "20210001", "123456");
		Activity check = openNext("One_modify");
		assertTrue(shownTexts(root(check)).contains(str(R.string.xml_str_modifiphone_show)));
		// Clears the field first, so the appended text becomes the whole value.
		type(check, R.id.et_card_no, "");
		((TextView) view(check, R.id.et_card_no)).append("N2022007"); // as keys go in, through the input type
		// Shows that the field's input type let the letter through, so the refusal below comes
		// from the card check and not from filtered input.
		assertEquals("N2022007", text(check, R.id.et_card_no));
		click(check, R.id.bn_back_homepage_two);
		assertRefused("一卡通卡号不正确");
		// The card number used at binding is the one that passes the check.
		type(check, R.id.et_card_no, "20210001");
		click(check, R.id.bn_back_homepage_two);
		assertMain(awaitStarted());
		// A stored token shows that sign-in completed after the check.
		assertFalse(SettingsStore.getInstance().getToken().isEmpty());
	}

	@Test
	public void newPasswordMustMatchAndHaveSixCharacters() throws Exception {
		CommActivity.startOneSetNewPassword(RuntimeEnvironment.getApplication());
		Activity change = openNext();
		type(change, R.id.et_login_three_new_pwd, "135790");
		type(change, R.id.et_login_three_new_pwd_again, "135791");
		click(change, R.id.bn_back_homepage_newpassword);
		assertRefused(str(R.string.xml_str_new_password));
		// Four matching characters pass the match check but fail the six-character rule, which
		// gives the second message.
		type(change, R.id.et_login_three_new_pwd, "1357");
		type(change, R.id.et_login_three_new_pwd_again, "1357");
		click(change, R.id.bn_back_homepage_newpassword);
		assertRefused(str(R.string.xml_str_confirm_password));
	}

	@Test
	public void wanxiaoBindShowsServerRefusal() throws Exception {
		Activity bind = chooseSchool("13900000009", "南湖", "南湖师范学院", "bandwanxiao");
		String code = smsCode(bind, R.id.bn_wanxiaogetauth_new, "13900000009");
		type(bind, R.id.edit_wanxiao_cardnum, "N2022007");
		type(bind, R.id.edit_wanxiao_pwd, "654321");
		type(bind, R.id.edit_wanxiao_id_cardnum, "430102200102020000");
		type(bind, R.id.edit_wanxiao_auth_code_new, code);
		click(bind, R.id.bn_wanxiao_finishmodifi);
		assertRefused("证件号码不正确");
	}

	@Test
	public void codeAskedAgainAfterTheCountdownLeavesOneSmsObserver() throws Exception {
		CommActivity.startOneLogin(RuntimeEnvironment.getApplication());
		Activity login = openNext();
		type(login, R.id.edit_phone_num_new, "13900000011");
		smsCode(login, R.id.text_getauth_new, "13900000011");
		// Advances the main looper 61 seconds, so the countdown started by the first request has
		// run out before the second request.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		smsCode(login, R.id.text_getauth_new, "13900000011");
		assertEquals(1, shadowOf(login.getContentResolver()).getContentObservers(Uri.parse("content://sms")).size());
	}

	@Test
	public void wanxiaoCancelIconClearsItsOwnFieldWhereverTheFocusIs() throws Exception {
		Activity bind = chooseSchool("13900000012", "南湖", "南湖师范学院", "bandwanxiao");
		type(bind, R.id.edit_wanxiao_cardnum, "N2022007");
		type(bind, R.id.edit_wanxiao_pwd, "654321");
		type(bind, R.id.edit_wanxiao_id_cardnum, "430102200102023456");
		type(bind, R.id.edit_wanxiao_auth_code_new, "123456");
		click(bind, R.id.iv_wanxiao_cancel01); // the focus stays in the code field
		// Clearing the card number disables finish even though the focus stays in another field.
		assertFalse(view(bind, R.id.bn_wanxiao_finishmodifi).isEnabled());
		// Another field's cancel icon stays visible, so only the clicked icon's own field was
		// cleared.
		assertEquals(View.VISIBLE, view(bind, R.id.iv_wanxiaocancel02_new).getVisibility());
		type(bind, R.id.edit_wanxiao_cardnum, "N2022007");
		// Refilling the cleared field enables finish again.
		assertTrue(view(bind, R.id.bn_wanxiao_finishmodifi).isEnabled());
	}
}
