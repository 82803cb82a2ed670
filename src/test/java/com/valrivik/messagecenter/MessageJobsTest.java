/*
 * Tests the message center opened from Home's message icon. The helpers read the center's
 * ListView: rows counts adapter rows without header and footer views, row builds the view for a
 * data position by shifting past the headers, and title reads a row's title. The first user has
 * three messages, listed newest first with unread markers, and an opened message shows as read on
 * the next visit. A pull-up past the last page toasts, while a user with 12 messages gets 10 first
 * and the other 2 on pull-up.
 */
package com.valrivik.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.mysupport.v4.app.MyFragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;

/** The message center: the list from Home's icon, paging, and one message opened. */
public class MessageJobsTest extends AppTest {

	@Before
	public void signedIn() throws Exception {
		// Every test starts signed in; pullUpLoadsTheNextPage then signs in again as another user.
		signIn();
	}

	/** Opens the message center from Home's message icon and waits for its rows. */
	static Activity messageCenter() throws Exception {
		main().findViewById(R.id.imag_msg).performClick();
		Activity center = openNext();
		// Waiting on rows rather than on the activity ensures the first page has arrived from the
		// server.
		waitFor(() -> rows(center) > 0);
		return center;
	}

	static ListView list(Activity center) {
		return find(root(center), ListView.class);
	}

	static int rows(Activity center) {
		ListView list = list(center);
		// A ListView with headers or footers wraps its adapter, so the count includes those views.
		// With one header and one footer around 3 messages, the count is 5 and rows returns 3.
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static View row(Activity center, int position) {
		ListView list = list(center);
		// Adapter positions begin with the headers, so data position 0 sits at
		// getHeaderViewsCount(). A null convertView makes the adapter build a fresh view from the
		// current data.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	static String title(View row) {
		return ((TextView) row.findViewById(R.id.tv_msg_center_title)).getText().toString();
	}

	@Test
	public void listShowsSchoolMessagesNewestFirst() throws Exception {
		Activity center = messageCenter();
		assertEquals(3, rows(center));
		assertEquals(Arrays.asList("电费缴纳提醒", "一卡通系统升级", "寒假放假通知"),
				Arrays.asList(title(row(center, 0)), title(row(center, 1)), title(row(center, 2))));
		// The state icon is visible for an unread message.
		assertEquals(View.VISIBLE, row(center, 0).findViewById(R.id.iv_message_center_state).getVisibility());
	}

	@Test
	public void openedMessageShowsAndCountsAsRead() throws Exception {
		Activity center = messageCenter();
		row(center, 1).performClick();
		Activity info = openNext();
		TextView title = (TextView) info.findViewById(R.id.tv_msg_center_title);
		// The detail loads from the server, so the title is empty until the reply comes.
		waitFor(() -> title.getText().length() > 0);
		assertEquals("一卡通系统升级", title.getText().toString());
		assertTrue(shownTexts(root(info)).toString(), ((TextView) info.findViewById(R.id.tv_msg_center_info_pub_date))
				.getText().toString().startsWith("信息中心 "));
		// The body goes into the WebView as HTML with a base URL, and the data string passed is
		// compared exactly.
		assertEquals("<p>本周六凌晨系统升级，暂停充值2小时。</p>", shadowOf((WebView) info.findViewById(R.id.wb_msg_center_info_data))
				.getLastLoadDataWithBaseURL().data);
		// Reopening the center reloads the list, so the read state comes from the server: the
		// opened row's marker is invisible while the first row's stays visible.
		Activity again = messageCenter();
		assertEquals(View.INVISIBLE, row(again, 1).findViewById(R.id.iv_message_center_state).getVisibility());
		assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.iv_message_center_state).getVisibility());
	}

	@Test
	public void pullUpPastTheLastPageSaysSo() throws Exception {
		Activity center = messageCenter();
		MessageCenterFragment fragment = (MessageCenterFragment) ((MyFragmentActivity) center).getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		// All three messages fit on the first page, so onPullUpRefresh returns false and toasts
		// the last-page text.
		assertEquals(false, fragment.onPullUpRefresh());
		assertEquals(center.getString(R.string.content_lastpage), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pullUpLoadsTheNextPage() throws Exception {
		signIn("13800000002"); // 12 messages
		Activity center = messageCenter();
		// The first page holds 10 of the 12 messages; the pull-up returns true and the list grows
		// to 12.
		assertEquals(10, rows(center));
		assertTrue(((MessageCenterFragment) ((MyFragmentActivity) center).getSupportFragmentManager().findFragmentById(android.R.id.content)).onPullUpRefresh());
		waitFor(() -> rows(center) == 12);
	}
}
