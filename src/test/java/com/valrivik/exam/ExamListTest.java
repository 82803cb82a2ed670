/*
 * Signs in before each test and opens the exam list either from the services tab or through
 * CommActivity.startExamination. Tapping a row must queue an "h5" page whose URL is the exam
 * address. When the exam has parameters, the college code, a further segment and the token are
 * added; otherwise the address is passed unchanged. Further tests check that destroying the page
 * detaches its list and that a refused load shows the error and recovers on retry.
 */
package com.valrivik.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrivik.career.CampusTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/** The exam list from the services tab: rows from the backend, each opening its web page. */
public class ExamListTest extends CampusTest {

	@Before
	public void signInFirst() throws Exception {
		signIn();
	}

	private static View exams() {
		CommActivity.startExamination(RuntimeEnvironment.getApplication());
		return root(open(started()));
	}

	@Test
	public void examOpensItsPageWithCollegeTypeAndToken() {
		View services = openServices();
		waitFor(() -> shows(services, "成绩查询"));
		tap(services, "成绩查询");
		View root = root(open(started()));
		waitFor(() -> shows(root, "期末成绩查询"));
		assertTrue(shows(root, "四六级成绩查询"));
		// The server's data holds a closed exam, which the list must not show.
		assertFalse("closed exams are left out", shows(root, "补考成绩查询"));
		tap(root, "期末成绩查询");
		Intent page = started();
		assertEquals("com.valrivik.main.common.CommFragmentActivityh5", page.getAction());
		assertEquals("http://127.0.0.1/exam/final/4100001/2?access_token=" + SettingsStore.getInstance().getToken(),
				page.getStringExtra("url"));
		assertEquals("期末成绩查询", page.getStringExtra("title"));
	}

	@Test
	public void examWithoutParametersOpensItsAddressAsIs() {
		View root = exams();
		waitFor(() -> shows(root, "四六级成绩查询"));
		tap(root, "四六级成绩查询");
		assertEquals("http://127.0.0.1/exam/cet", started().getStringExtra("url"));
	}

	@Test
	public void leavingTheListReleasesItsRows() {
		CommActivity.startExamination(RuntimeEnvironment.getApplication());
		// build keeps the controller so the test can drive the activity through pause, stop and
		// destroy.
		ActivityController<CommActivity> page = build(started());
		View root = root(page.get());
		waitFor(() -> shows(root, "四六级成绩查询"));
		ListView list = find(root, ListView.class);
		page.pause().stop().destroy();
		// After destroy the ListView has been removed from its parent.
		assertNull(list.getParent());
	}

	@Test
	public void refusedListShowsTheErrorAndRetryReloads() {
		String token = SettingsStore.getInstance().getToken();
		SettingsStore.getInstance().setToken("expired");
		View root = exams();
		waitFor(() -> shows(root, "登录已失效，请重新登录"));
		// The error appears both on the page and as the latest toast.
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		SettingsStore.getInstance().setToken(token);
		tap(root, "点击重新加载");
		waitFor(() -> shows(root, "期末成绩查询"));
	}
}
