package com.valrivik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.thinkjoy.valrivik.R;
import com.umeng.message.PushAgent;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;

/** A push message: notification, Home's new-message icon, and the tap that opens its link. */
public class PushJobTest extends AppTest {

	MainActivity main;

	@Before
	public void signedInOnHome() throws Exception {
		signIn();
		main = main();
	}

	/** Delivers the message through the push stand-in and waits for its notification. */
	Notification push(String json) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(PushAgent.getInstance(app).deliver(new JSONObject(json)));
		Intent start = shadowOf(app).getNextStartedService();
		Robolectric.buildService(MessagePushService.class, start).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification[] shown = new Notification[1];
		waitFor(() -> (shown[0] = shadowOf(nm).getNotification(100)) != null);
		return shown[0];
	}

	/** Taps the notification: MessageActivity handles its intent and closes. */
	static Activity tap(Notification n) {
		Intent intent = shadowOf(n.contentIntent).getSavedIntent();
		return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
	}

	@Test
	public void pushShowsNotificationMarksHomeAndOpensLink() throws Exception {
		String link = server.url() + "/news/1.html";
		Notification n = push("{\"msg_id\":\"m1\",\"title\":\"停水通知\",\"text\":\"周六停水\",\"extra\":{\"action\":\""
				+ java.net.URLEncoder.encode(link, "UTF-8") + "\"}}");
		assertEquals("停水通知", shadowOf(n).getContentTitle().toString());
		waitFor(() -> SettingsStore.getInstance().getHasNewMsg());
		assertEquals(R.drawable.kd10_message_new,
				shadowOf(main.findViewById(R.id.imag_msg).getBackground()).getCreatedFromResId());
		Activity tapped = tap(n);
		assertTrue(tapped.isFinishing());
		Intent page = awaitStarted();
		assertEquals("h5", action(page));
		assertEquals(link, page.getStringExtra("url"));
	}

	@Test
	public void pushWithoutLinkOpensNothing() throws Exception {
		Notification n = push("{\"msg_id\":\"m2\",\"title\":\"通知\",\"text\":\"无链接\"}");
		Activity tapped = tap(n);
		assertTrue(tapped.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
