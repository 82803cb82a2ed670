package com.valrivik;

import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivik.config.SettingsStore;

/**
 * Runs the app under Robolectric against the stand-in backend, which each test class starts on a
 * free local port; the setting valrivik.server points the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0, "stubs/backend/data.json");
		System.setProperty("valrivik.server", server.url());
	}

	/** The store is a process-wide singleton that outlives Robolectric's per-test application. */
	@Before
	public void clearSettings() {
		SettingsStore.getInstance().clearAll();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty("valrivik.server");
	}

	/**
	 * Signs the seed user in as the phone login does (SMS code, then login 138) and stores what
	 * NewLoginFragment stores, so a test can start behind the login.
	 */
	protected static void signIn() throws Exception {
		signIn(PHONE);
	}

	/** Signs in the seed user with that phone, as signIn() does. */
	protected static void signIn(String phone) throws Exception {
		post("/cardbus/smsverificationcode/" + phone + "/1000", null);
		JsonObject data = new JsonObject();
		data.addProperty("phone", phone);
		data.addProperty("checkcode", server.smsCode(phone));
		JsonObject body = new JsonObject();
		body.add("data", data);
		JsonObject login = JsonParser.parseString(post("/cardbus1_40/login2", body.toString()))
				.getAsJsonObject().getAsJsonObject("bizData");
		SettingsStore store = SettingsStore.getInstance();
		store.setToken(login.get("token").getAsString());
		store.setCollagecode(login.get("campusCode").getAsString());
		store.setSchoolName(login.get("collagename").getAsString());
		store.setCurrentSystem(login.get("systemNo").getAsInt());
		store.setPhone(phone);
	}

	protected static final String PHONE = "13800000001";

	private static String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Runs the main looper until the condition holds, as replies arrive from background threads. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The texts a person sees under the view, in layout order. */
	protected static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0) {
				texts.add(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
