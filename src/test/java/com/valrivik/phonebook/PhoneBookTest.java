package com.valrivik.phonebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.thinkjoy.valrivik.R;
import com.valrivik.career.CampusTest;
import com.valrivik.main.common.CommActivity;

/** The phone book: numbers grouped by department, a group list that jumps, and a call button. */
public class PhoneBookTest extends CampusTest {

	private View root;

	@Before
	public void openPhoneBook() throws Exception {
		signIn();
		CommActivity.startPhonePage(RuntimeEnvironment.getApplication());
		root = root(open(started()));
		waitFor(() -> shows(root, "校长办公室"));
	}

	@Test
	public void callButtonDialsTheNumber() {
		assertTrue(shownTexts(root).containsAll(java.util.Arrays.asList("电话黄页", "行政部门", "教务处", "010-60000002")));
		View row = (View) find(root, "010-60000002").getParent();
		while (row.findViewById(R.id.tv_phone_item_call) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.tv_phone_item_call).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-60000002", dial.getDataString());
	}

	@Test
	@Config(qualifiers = "h240dp")
	public void groupTapJumpsToItsNumbers() {
		ListView groups = (ListView) root.findViewById(R.id.left_listview);
		shadowOf(groups).performItemClick(1);
		waitFor(() -> shows(root, "保卫处"));
		assertEquals(3, ((ListView) root.findViewById(R.id.pinnedListView)).getFirstVisiblePosition());
		assertEquals(View.VISIBLE, groups.getChildAt(1).findViewById(R.id.view_leftline).getVisibility());
		assertEquals(View.INVISIBLE, groups.getChildAt(0).findViewById(R.id.view_leftline).getVisibility());
	}

	@Test
	@Config(qualifiers = "h110dp") // room for one group
	public void scrolledGroupListHighlightsTheGroupShown() {
		ListView groups = (ListView) root.findViewById(R.id.left_listview);
		groups.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals(1, groups.getFirstVisiblePosition());
		shadowOf(groups).performItemClick(1);
		assertEquals(View.VISIBLE, groups.getChildAt(0).findViewById(R.id.view_leftline).getVisibility());
		ShadowLooper.idleMainLooper();
		((ListView) root.findViewById(R.id.pinnedListView)).setSelection(0);
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, groups.getChildAt(0).findViewById(R.id.view_leftline).getVisibility());
	}
}
