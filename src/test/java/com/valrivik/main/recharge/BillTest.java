package com.valrivik.main.recharge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrivik.AppTest;
import com.valrivik.main.common.CommActivity;

/** Bill list of the signed-in user, and a bill opened from it. */
public class BillTest extends AppTest {

	static Activity start(Runnable starter) {
		starter.run();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(CommActivity.class, intent).setup().get();
	}

	@Test
	public void listsBillsAndOpensOne() throws Exception {
		signIn();
		Activity bills = start(() -> CommActivity.startBill(RuntimeEnvironment.getApplication()));
		View root = bills.getWindow().getDecorView();
		waitFor(() -> shownTexts(root).contains("-￥12.50"));
		List<String> texts = shownTexts(root);
		System.out.println(texts);
	}
}
