/*
 * Finds the launcher activity through the package manager's launch intent, starts it with that
 * intent, and walks its three tabs, printing the shown texts of each. The prints are the readable
 * output. The asserts check that the launcher is MainActivity and that home shows the three tab
 * labels and the guest sign-in row. They also check that the Me tab shows the user image.
 */
package com.valrivik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;

/**
 * The app's start: the launcher activity from the manifest, signed out, with its three tabs. Also
 * the README's start command, which prints what each tab shows.
 */
public class MainStartTest extends AppTest {

	@Test
	public void startsSignedOutOnHomeAndSwitchesTabs() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Reading the class from the launch intent checks the manifest entry itself, not just
		// MainActivity.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		assertEquals(MainActivity.class, launcherClass);

		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
		MainActivity main = (MainActivity) controller.get();
		View root = main.getWindow().getDecorView();

		List<String> home = shownTexts(root);
		System.out.println("Home: " + home);
		assertTrue(home.containsAll(java.util.Arrays.asList("一卡通", "校园服务", "我的")));
		assertTrue(main.findViewById(R.id.linear_main_youkedenglu).isShown());

		main.showTab(1);
		// The service list appears after the switch, so the wait covers the view existing as well
		// as being shown.
		waitFor(() -> main.findViewById(R.id.tv_service_list_title) != null && main.findViewById(R.id.tv_service_list_title).isShown());
		System.out.println("Campus services: " + shownTexts(root));

		main.showTab(2);
		List<String> me = shownTexts(root);
		System.out.println("Me: " + me);
		assertTrue(main.findViewById(R.id.circle_me_user_imag).isShown());
	}
}
