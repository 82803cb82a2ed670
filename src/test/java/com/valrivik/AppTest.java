/*
 * Base class for the app's Robolectric tests. Before each test class it starts StubServer on port
 * 0 with the JSON data file and publishes its URL in the valrivik.server system property; after
 * the class it stops the server and clears the property. Before each test the settings store is
 * emptied, so signIn must run after that, inside the test or in a subclass's @Before, which JUnit
 * runs after the superclass one. The remaining helpers build activities from queued intents, wait
 * on the main looper, and search the view tree depth-first in child order for texts and clickable
 * views.
 */
package com.valrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;

/**
 * Runs the app under Robolectric against the stand-in backend, which each test class starts on a
 * free local port; the setting valrivik.server points the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Static so the class-level hooks and the static helpers share one server per test class;
	 * signIn and the SMS helpers read issued codes from it.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and url() then reports the address actually
		// bound.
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
		// Requesting a code first makes the server issue one, which server.smsCode(phone) reads
		// back in place of a user reading a message.
		post("/cardbus/smsverificationcode/" + phone + "/1000", null);
		JsonObject data = new JsonObject();
		data.addProperty("phone", phone);
		data.addProperty("checkcode", server.smsCode(phone));
		JsonObject body = new JsonObject();
		body.add("data", data);
		// The reply's bizData must hold token, campusCode, collagename and systemNo; if a key is
		// missing, get returns null and the matching call below throws.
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
		// With a null body no output is set up, so HttpURLConnection sends its default GET; with a
		// body, setDoOutput makes it a POST.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream throws on an error status, so a refused request fails the calling test
		// here.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Runs the main looper until the condition holds, as replies arrive from background threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds of wall-clock time from the call.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Queued main-thread work runs before each check, so callbacks posted by background
			// replies are delivered first; if the condition already holds, no sleep happens at
			// all.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			// Fails with "timed out waiting" only after the condition has been checked one last
			// time past the deadline.
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				// The 20 ms pause lets background threads make progress between polls.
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

	/** The action prefix of CommActivity's pages; the page's name follows it. */
	protected static final String ACTION = "com.valrivik.main.common.CommFragmentActivity";

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static String str(int id) {
		return app().getString(id);
	}

	/** Home, built and shown as the launcher starts it. */
	protected static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Waits for the app to start its next screen and returns its intent. */
	protected static Intent awaitStarted() {
		// peek leaves the intent queued and the following get removes it, so each started screen
		// is consumed once.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).getNextStartedActivity();
	}

	/** The intent of the screen the app has started already, without waiting. */
	protected static Intent started() {
		// Removes the intent from the queue, so a second call returns the screen started after it
		// or fails when none was.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	/** Builds and shows the activity the intent names, as the system would; the controller drives it on. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> build(Intent intent) {
		try {
			// The class comes from the intent's explicit component, so the intent must name a
			// class; setup() runs it through create, start and resume.
			return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The activity the intent names, built and shown. */
	protected static <T extends Activity> T open(Intent intent) {
		return AppTest.<T>build(intent).get();
	}

	/** Waits for the app to start its next screen, then builds and shows it. */
	protected static <T extends Activity> T openNext() {
		return open(awaitStarted());
	}

	/** As openNext(), checking first that the next screen is CommActivity's page of that name. */
	protected static <T extends Activity> T openNext(String page) {
		Intent intent = awaitStarted();
		assertEquals(ACTION + page, intent.getAction());
		return open(intent);
	}

	/** CommActivity showing the page of that name, opened with string extras given as name, value pairs. */
	protected static CommActivity openPage(String page, String... extras) {
		Intent intent = new Intent(app(), CommActivity.class).setAction(ACTION + page);
		// Extras come in pairs, name then value; for example openPage("x", "id", "7") adds "id" =
		// "7", and an odd count runs past the array's end.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(CommActivity.class, intent).setup().get();
	}

	/** The name of the CommActivity page the intent opens. */
	protected static String action(Intent intent) {
		// For example, ACTION + "phone_page" gives "phone_page".
		return intent.getAction().replace(ACTION, "");
	}

	/** Checks that the intent goes to Home. */
	protected static void assertMain(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
	}

	/** The activity's whole window. */
	protected static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	protected static View view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	/** The text of the activity's text view with the id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types into the field as a user does, with the field focused (Robolectric keeps the activity's focus apart). */
	protected static void type(Activity activity, int id, String text) {
		// requestFocus alone does not change what the shadow reports as the current focus, so both
		// are set before the text, for code that reads the focused field.
		activity.findViewById(id).requestFocus();
		shadowOf(activity).setCurrentFocus(activity.findViewById(id));
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Clicks the activity's view with the id. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the activity's view with the id, then lets posted work run. */
	protected static void tap(Activity activity, int id) {
		click(activity, id);
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the row (or button) that shows the text: the nearest clickable view holding it. */
	protected static void clickText(View root, String text) {
		View view = find(root, text);
		assertNotNull("not shown: " + text, view);
		// Climbs from the matching text view to the nearest ancestor with a click listener, such
		// as a list row around its label; the loop relies on some ancestor having one.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Clicks the row that shows the text as clickText does, then lets posted work run. */
	protected static void tap(View root, String text) {
		clickText(root, text);
		ShadowLooper.idleMainLooper();
	}

	/** The first view under the view (itself included), in layout order, that passes the test, or null. */
	protected static View first(View view, Predicate<View> test) {
		// Pre-order: the view is tested before its children, so a matching group wins over any
		// matching child.
		if (test.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = first(group.getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view of the type under the view, or null. */
	protected static <T extends View> T find(View view, Class<T> type) {
		return type.cast(first(view, type::isInstance));
	}

	/** The shown text view that shows exactly this text, or null. */
	protected static TextView find(View view, String text) {
		// Only shown views match, and the text is trimmed before the exact comparison, so " Save "
		// matches "Save".
		return (TextView) first(view, v -> v.isShown() && v instanceof TextView
				&& ((TextView) v).getText().toString().trim().equals(text));
	}

	/** The text view with exactly this text in the latest toast's own view (which is never on screen), or null. */
	protected static TextView toastText(String text) {
		// There is no isShown or trim here, since the toast's view is never on screen; a toast
		// must already have been shown.
		return (TextView) first(ShadowToast.getLatestToast().getView(),
				v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, so nothing under it is collected.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			// Empty and whitespace-only texts are skipped, so spacer views add nothing.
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
