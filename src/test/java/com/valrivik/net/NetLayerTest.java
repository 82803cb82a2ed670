/*
 * Checks the request layer with MainActivity as the caller. Requests from CampusRequests and
 * CardRequest send their bodies to the server named by the valrivik.server property. Each reply
 * arrives on the test's handler, with what naming the request and arg2 either 998 with parsed data
 * or 999 with a text. Other tests check that a saved reply is delivered at once and again when the
 * server is unreachable, that the Me tab downloads the avatar from the head URL, and that
 * BitmapLoader closes every stream it opens from a content address.
 */
package com.valrivik.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.service.api.college.model.StepResponseData;
import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.data.DormItemListData;
import com.valrivik.main.data.OptionNetTypeData;
import com.valrivik.net.bitmap.BitmapLoader;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.net.request.CardRequest;
import com.valrivik.net.request.ResponseHandler.ResponseData;

/**
 * The rules every request rests on: a request of CampusRequests or CardRequest reaches the stand-in
 * through the valrivik.server setting and the caller's handler gets arg2 998 with the parsed reply
 * or 999 with a message; saved replies stand in when the server cannot be reached; images download.
 */
public class NetLayerTest extends AppTest {

	private MainActivity activity;
	/**
	 * The handler fills this on the main looper; tests read it through reply, which waits for a
	 * given count.
	 */
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a Message after handleMessage returns, so a copy is kept;
			// holding msg itself would leave its fields cleared or reused.
			replies.add(Message.obtain(msg));
		}
	};

	@Before
	public void startActivity() {
		// The request classes take an activity, and Home serves as it.
		activity = main();
	}

	private Message reply(int count) {
		// count is 1-based: reply(2) waits for two replies and returns the second.
		waitFor(() -> replies.size() >= count);
		return replies.get(count - 1);
	}

	private static Object data(Message msg) {
		return ((ResponseData) msg.obj).data;
	}

	/** Runs the requests with the setting pointed at a local port nothing listens on. */
	private static void withServerUnreachable(Runnable requests) throws Exception {
		// Binding port 0 finds a free port, and closing the socket at once leaves that port with
		// nothing listening, so connections are refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("valrivik.server", "http://127.0.0.1:" + port);
		try {
			requests.run();
		} finally {
			// Restored in finally, so a failure inside the requests does not leave later requests
			// pointed at the closed port.
			System.setProperty("valrivik.server", server.url());
		}
	}

	@Test
	public void postBodiesFromParamEncoderReachTheServer() throws Exception {
		// 149: the school code in the body picks the second school's sign-up steps
		new CardRequest(activity).chooseSchool("4100002", PHONE, "15", "robolectric", handler, null);
		// The reply's what is the request's code, and arg2 998 marks success with a
		// StepResponseData as data.
		Message msg = reply(1);
		assertEquals(149, msg.what);
		assertEquals(998, msg.arg2);
		StepResponseData step = (StepResponseData) data(msg);
		assertEquals("2", step.systemNo);
		assertEquals("1", step.formType);
		assertEquals("2_0", step.stepNo);

		// 110: the dorm id in the body picks that dorm's buildings
		signIn();
		new CampusRequests(activity).getQueryByDorm(SettingsStore.getInstance().getToken(), "'D2'", "building",
				handler, null);
		// This is the second entry, because replies keeps every reply received during the test.
		msg = reply(2);
		assertEquals(998, msg.arg2);
		DormItemListData buildings = (DormItemListData) data(msg);
		// The id is passed with its quotes as given, and exactly one building comes back.
		assertEquals(1, buildings.items.size());
		assertEquals("西1号楼", buildings.items.get(0).elecName);
	}

	@Test
	public void refusalGivesTheServersMessage() {
		// An unknown token is refused: arg2 is 999 and the data is the server's message string,
		// not a parsed object.
		new CampusRequests(activity).getBalance("no-such-token", handler, null);
		Message msg = reply(1);
		assertEquals(108, msg.what);
		assertEquals(999, msg.arg2);
		assertEquals("登录已失效，请重新登录", data(msg));
	}

	@Test
	public void unreachableServerGivesTheNoNetworkText() throws Exception {
		// The request is made and awaited inside the block, so it runs while the property names
		// the closed port.
		withServerUnreachable(() -> {
			new CampusRequests(activity).getBalance("any", handler, null);
			reply(1);
		});
		assertEquals(999, replies.get(0).arg2);
		// A failed connection yields the app's own no-network string, not a server text.
		assertEquals(activity.getString(R.string.net_no_open_str), data(replies.get(0)));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void savedReplyStandsInWhenTheServerIsUnreachable() throws Exception {
		signIn();
		String token = SettingsStore.getInstance().getToken();
		// This first request reaches the server; the reply that comes later without a server shows
		// a copy was saved.
		new CampusRequests(activity).getOptionNetType(token, handler, null);
		Message first = reply(1);
		assertEquals(998, first.arg2);
		assertEquals(2, ((List<OptionNetTypeData>) data(first)).size());

		// the saved copy comes at once, and again in place of the failed request
		withServerUnreachable(() -> {
			new CampusRequests(activity).getOptionNetType(token, handler, null);
			// Waits for three replies in all: the first from the server, then two for this
			// request.
			reply(3);
		});
		// Both later replies carry 998 and the same two types, so to the handler the saved copy
		// looks like a success.
		for (Message msg : replies.subList(1, 3)) {
			assertEquals(107, msg.what);
			assertEquals(998, msg.arg2);
			List<OptionNetTypeData> types = (List<OptionNetTypeData>) data(msg);
			assertEquals("校园网", types.get(0).value);
			assertEquals("宽带", types.get(1).value);
		}
	}

	@Test
	public void meTabShowsTheAvatarFromTheHeadUrl() throws Exception {
		signIn();
		// Set before Home opens, so the Me tab finds this head URL.
		SettingsStore.getInstance().setHead("http://203.0.113.10/images/head.png");
		MainActivity main = main();
		// Switching to the Me tab shows the avatar view whose background receives the downloaded
		// image.
		main.findViewById(R.id.kd15_ll_wode_tab).performClick();
		View avatar = main.findViewById(R.id.circle_me_user_imag);
		// the stand-in's head.png is 6 x 4
		waitFor(() -> avatar.getBackground() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getBackground()).getBitmap().getWidth() == 6);
		assertEquals(4, ((BitmapDrawable) avatar.getBackground()).getBitmap().getHeight());
	}

	@Test
	public void imageFromAContentAddressClosesTheStreamsItOpens() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("stubs/backend/head.png"));
		AtomicInteger opened = new AtomicInteger();
		AtomicInteger closed = new AtomicInteger();
		Uri uri = Uri.parse("content://media/external/images/media/1");
		// Each open of the content address adds one to opened and returns a stream whose close
		// adds one to closed, so the two counters can be compared after loading.
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
			opened.incrementAndGet();
			return new ByteArrayInputStream(png) {
				@Override
				public void close() {
					closed.incrementAndGet();
				}
			};
		});
		// A concurrent list is used because the loader's callback may arrive on another thread.
		List<PadMessage> results = new CopyOnWriteArrayList<PadMessage>();
		BitmapLoader.create(activity, 10).loadAsync(results::add, new PadMessage(1), uri.toString());
		waitFor(() -> !results.isEmpty());
		// The result's status is checked; opened equal to closed then shows that every stream the
		// loader opened was closed, however many it opened.
		assertEquals(3, BitmapLoader.getResultData(results.get(0)).status);
		assertEquals(opened.get(), closed.get());
	}
}
