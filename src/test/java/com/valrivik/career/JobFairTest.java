/*
 * Signs in before each test, then opens the employment page from the services tab or directly
 * through CommActivity.startEmployment, building the activity from the queued intent. Detail tests
 * tap a job fair row and wait for its venue text. Reminder tests go on to the remind screen, and
 * one installs Calendar as the calendar provider so the app's inserts can be read back. Paging
 * tests pull the list up and check row counts and the last-page toast. Refusal tests swap the
 * token for "expired" and restore it before a tap reloads.
 */
package com.valrivik.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/**
 * The employment page from the services list: job fairs (paged) with detail and reminder, and job
 * fair notices with their detail.
 */
@Config(qualifiers = "h1600dp")
public class JobFairTest extends CampusTest {

	@Before
	public void signInFirst() throws Exception {
		signIn();
	}

	private static View employment() {
		CommActivity.startEmployment(RuntimeEnvironment.getApplication());
		// started() takes the queued intent without waiting, so startEmployment must have queued
		// it before returning.
		return root(open(started()));
	}

	private static View jobFairDetail(View employment, String title) {
		waitFor(() -> shows(employment, title));
		tap(employment, title);
		View detail = root(open(started()));
		// The venue text marks that the detail has loaded, so this helper only suits job fairs
		// held at that venue.
		waitFor(() -> shows(detail, "体育馆"));
		return detail;
	}

	@Test
	public void employmentOpensFromServicesWithTwoTabs() {
		tap(openServicesTab(), "就业招聘");
		View root = root(open(started()));
		assertTrue(shownTexts(root).containsAll(java.util.Arrays.asList("招聘会", "招聘信息")));
		waitFor(() -> shows(root, "机械制造专场"));
		tap(root, "招聘信息");
		waitFor(() -> shows(root, "就业指导讲座安排"));
		// Switching tabs hides the job fair list, so its row no longer counts as shown.
		assertFalse(shows(root, "机械制造专场"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.v_employment_right_line).getVisibility());
		tap(root, "招聘会");
		assertTrue(shows(root, "机械制造专场"));
	}

	private static View openServicesTab() {
		View root = openServices();
		waitFor(() -> shows(root, "就业招聘"));
		return root;
	}

	@Test
	public void jobFairOpensItsDetail() {
		View detail = jobFairDetail(employment(), "2025春季校园招聘会");
		assertTrue(shows(detail, "2025春季校园招聘会"));
		String date = ((TextView) detail.findViewById(R.id.tv_job_fair_detail_date)).getText().toString();
		// Only the hour is left open in the match.
		assertTrue(date, date.matches("2026-01-01 \\d\\d:00 举行"));
	}

	@Test
	public void reminderGoesIntoTheCalendarAtTheChosenTime() {
		// Registered under the calendar authority before the reminder is added, so the app's
		// queries and inserts reach this provider.
		Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
		View detail = jobFairDetail(employment(), "2025春季校园招聘会");
		tap(detail, "添加提醒");
		View remind = root(open(started()));
		assertTrue(shows(remind, "2025春季校园招聘会") && shows(remind, "体育馆") && shows(remind, "提前1天"));
		tap(remind, "提前1天");
		// Choosing the lead time opens a dialog, and its option is tapped in the latest dialog's
		// window.
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提前3小时");
		assertTrue(shows(remind, "提前3小时"));
		remind.findViewById(R.id.btn_add_remind).performClick();
		assertEquals("添加提醒成功", ShadowToast.getTextOfLatestToast());
		assertEquals("2025春季校园招聘会", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
		assertEquals("体育馆", calendar.events.get(0).getAsString(CalendarContract.Events.EVENT_LOCATION));
		// Three hours is stored as 180 minutes.
		assertEquals(Integer.valueOf(180), calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
	}

	@Test
	public void reminderWithoutACalendarSaysItFailed() {
		View detail = jobFairDetail(employment(), "2025春季校园招聘会");
		tap(detail, "添加提醒");
		View remind = root(open(started()));
		// No calendar provider is registered in this test, so adding the reminder fails.
		remind.findViewById(R.id.btn_add_remind).performClick();
		assertEquals("添加提醒失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticeOpensItsDetail() {
		View root = employment();
		tap(root, "招聘信息");
		waitFor(() -> shows(root, "关于春季招聘会的通知"));
		tap(root, "关于春季招聘会的通知");
		View info = root(open(started()));
		waitFor(() -> shows(info, "关于春季招聘会的通知"));
		String date = ((TextView) info.findViewById(R.id.tv_job_fair_info_detail_date)).getText().toString();
		// Either of two publish days is accepted.
		assertTrue(date, date.matches("2025-12-1[78] 发布"));
	}

	@Test
	public void jobFairsPageToTheLastPage() {
		View root = employment();
		waitFor(() -> shows(root, "机械制造专场"));
		// The first page holds 20 rows; one pull loads 2 more for 22, and the next pull finds
		// nothing further and shows the last-page toast.
		assertEquals(20, rows(root));
		pullUp(root);
		waitFor(() -> rows(root) == 22);
		pullUp(root);
		assertTrue(shows(root, "企业宣讲会19"));
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticesEndOnTheirOnlyPage() {
		View root = employment();
		tap(root, "招聘信息");
		waitFor(() -> shows(root, "就业指导讲座安排"));
		pullUp(root);
		// The notices fit on one page, so the first pull already reports the last page.
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedListsShowTheErrorAndATapReloads() {
		String token = SettingsStore.getInstance().getToken();
		SettingsStore.getInstance().setToken("expired");
		View root = employment();
		waitFor(() -> shows(root, "登录已失效，请重新登录"));
		tap(root, "招聘信息");
		waitFor(() -> shows(root, "登录已失效，请重新登录"));
		SettingsStore.getInstance().setToken(token);
		// The error text itself is the reload target: tapping it reloads the notices, and the job
		// fair tab's own error is then tapped to reload that list.
		tap(root, "登录已失效，请重新登录");
		waitFor(() -> shows(root, "就业指导讲座安排"));
		tap(root, "招聘会");
		tap(root, "登录已失效，请重新登录");
		waitFor(() -> shows(root, "机械制造专场"));
	}

	@Test
	public void unknownJobFairShowsTheRefusal() {
		// Id "999" is unknown to the server, so the detail shows a refusal toast and the
		// add-reminder tap starts nothing.
		CommActivity.startJobFairDetail(RuntimeEnvironment.getApplication(), "999", "10:00");
		View detail = root(open(started()));
		waitFor(() -> "招聘信息不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		tap(detail, "添加提醒");
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** A device calendar with one account calendar; it keeps what the app inserts. */
	public static class Calendar extends ContentProvider {
		/**
		 * Inserted values are kept in insertion order, and tests read index 0.
		 */
		final List<ContentValues> events = new ArrayList<ContentValues>();
		final List<ContentValues> reminders = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns one row with calendar id 1, whatever the selection, so the app
			// always finds a calendar.
			MatrixCursor cursor = new MatrixCursor(new String[] { CalendarContract.Calendars._ID });
			cursor.addRow(new Object[] { 1L });
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Inserts whose URI path contains "reminders" go to reminders and all others to
			// events; the returned URI ends with the row's 1-based position, so the first event
			// gives ".../1".
			List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
			table.add(values);
			return Uri.withAppendedPath(uri, String.valueOf(table.size()));
		}

		@Override
		public String getType(Uri uri) {
			// The remaining operations do nothing and return null or 0.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
