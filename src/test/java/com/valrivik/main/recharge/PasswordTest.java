/*
 * Changes the card password through the modify-password screen. fill types the three fields one by
 * one and checks that the finish button stays disabled until all are filled; changed expects Home
 * to open with a success toast. The first user's school and a school on system 2 both accept a
 * change. A wrong old password yields the server's toast, and a mismatch or a short password is
 * refused on the screen with no page started.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.main.common.CommActivity;

/** Changing the card password: both backends, the server's refusal and the screen's own checks. */
public class PasswordTest extends AppTest {

	/** Opens the screen and types the three passwords as a user does, field by field. */
	static void fill(String old, String fresh, String again) {
		CommActivity.startModifyPassword(app());
		Activity page = open(started());
		int[] ids = { R.id.edit_modifipw_setpw_old, R.id.edit_modifipw_setpw_new, R.id.edit_modifipw_setpw_new_again };
		String[] texts = { old, fresh, again };
		for (int i = 0; i < 3; i++) {
			// Checked before each field is typed, so the button must stay disabled with zero, one
			// and two fields filled.
			assertFalse(page.findViewById(R.id.bn_finishmodifi).isEnabled());
			type(page, ids[i], texts[i]);
		}
		page.findViewById(R.id.bn_finishmodifi).performClick();
	}

	static void changed(String old, String fresh) {
		fill(old, fresh, fresh);
		assertMain(awaitStarted());
		assertNotNull(toastText("密码修改成功"));
	}

	@Test
	public void changesPassword() throws Exception {
		signIn();
		changed("123456", "654321");
	}

	@Test
	public void otherSystemChangesThroughCardRequest() throws Exception {
		// This user's old password in the seed data is 654321.
		signIn("13800000002"); // a school on system 2
		changed("654321", "111111");
	}

	@Test
	public void wrongOldPasswordShowsServerMessage() throws Exception {
		signIn();
		fill("000000", "111111", "111111");
		// The server refuses the old password; its message arrives as the toast and no page
		// follows.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}

	@Test
	public void refusesMismatchAndShortPasswordsWithoutRequest() throws Exception {
		signIn();
		fill("123456", "111111", "111112");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		fill("123456", "11111", "11111");
		// Runs pending main-thread work so that the toast from this attempt is the latest one when
		// it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("请输入6位数字新密码", ShadowToast.getTextOfLatestToast());
		// A five-digit old password with a five-digit new one still gets the new-password message.
		fill("12345", "11111", "11111");
		ShadowLooper.idleMainLooper();
		assertEquals("请输入6位数字新密码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}
}
