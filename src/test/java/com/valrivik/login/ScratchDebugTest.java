package com.valrivik.login;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.valrivik.main.common.CommActivity;

public class ScratchDebugTest extends com.valrivik.AppTest {
	static void dump(View v, String ind) {
		String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}
	@Test
	public void debug() throws Exception {
		CommActivity.startBindWanxiao(RuntimeEnvironment.getApplication());
		Activity a = SignInJobsTest.open(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		for (int i = 0; i < 100; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
		dump(a.getWindow().getDecorView(), "");
		View e = a.findViewById(com.thinkjoy.valrivik.R.id.edit_wanxiao_cardnum);
		System.out.println("focus " + e.requestFocus() + " focusable=" + e.isFocusable() + " shown=" + e.isShown() + " cur=" + a.getCurrentFocus() + " hasWF=" + a.hasWindowFocus() + " isF=" + e.isFocused() + " decorFind=" + a.getWindow().getDecorView().findFocus() + " inTouch=" + e.isInTouchMode()+ " wincur=" + a.getWindow().getCurrentFocus() + " cls=" + a.getClass());
	}
}
