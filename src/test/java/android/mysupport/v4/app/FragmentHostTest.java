/*
 * Robolectric tests that sign in, open a CommActivity or MainActivity page and drive it through
 * views, the back button and activity results, using waitFor to wait for server replies. The tab
 * test points NetPayload at a closed port through the valrivik.server property and then restores
 * server.url(), so later requests in the same run reach the test server again.
 */
package android.mysupport.v4.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;

/**
 * The fork's fragment host: list fragments put into CommActivity by its fragment manager, their
 * lifecycle, the back stack, hide/show and activity results.
 */
public class FragmentHostTest extends AppTest {

	/**
	 * Application context used for the static CommActivity start helpers.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static View content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void examListFillsFromTheServerAndGoesWithTheActivity() throws Exception {
		signIn();
		CommActivity.startExamination(context);
		ActivityController<CommActivity> controller = build(started());
		CommActivity activity = controller.get();
		// FmBaseListFragment.onCreateView wraps what BaseListFragment.onCreateView inflates; onActivityCreated sets the title
		waitFor(() -> shownTexts(content(activity)).contains("四六级成绩查询"));
		List<String> shown = shownTexts(content(activity));
		assertTrue(shown.contains("考试安排"));
		assertTrue(shown.contains("期末成绩查询"));
		Fragment exams = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

		// With only the exam list open, back finishes the activity instead of popping a fragment.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		// Destroying the activity must tear down the fragment's view and empty the content
		// container.
		assertNull(exams.getView());
		assertEquals(0, ((ViewGroup) content(activity)).getChildCount());
	}

	@Test
	public void buildingPageGoesOnTheBackStackOverTheCampusPage() throws Exception {
		signIn();
		CommActivity.startSchoolCampus(context);
		CommActivity activity = open(started());
		waitFor(() -> shownTexts(content(activity)).contains("西区"));
		clickText(content(activity), "西区");
		waitFor(() -> shownTexts(content(activity)).contains("西1号楼"));
		FmBaseListFragment building = (FmBaseListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// Two children: the campus page stays under the building page, which was added on top
		// rather than replacing it.
		assertEquals(2, ((ViewGroup) content(activity)).getChildCount());

		// the page's back button pops the building page; its short-named onDestroyView (u) releases the list
		building.getView().findViewById(R.id.fh_page_back).performClick();
		assertFalse(activity.isFinishing());
		assertNull(building.getListView());
		assertEquals(1, ((ViewGroup) content(activity)).getChildCount());
		// Popping brings the campus list back with its own content.
		assertTrue(shownTexts(content(activity)).contains("东区"));

		// With the back stack empty, back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void meTabShownAgainRetriesWhatFailedWhileHidden() throws Exception {
		signIn();
		MainActivity main = main();
		TextView balance = (TextView) main.findViewById(R.id.text_balance_back);
		waitFor(() -> balance.getText().length() > 0);
		// the Me tab's first request finds no server
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("valrivik.server", "http://127.0.0.1:" + closed.getLocalPort());
		main.findViewById(R.id.kd15_ll_wode_tab).performClick();
		TextView school = (TextView) main.findViewById(R.id.text_user_schoolname);
		waitFor(() -> main.getString(R.string.net_no_open_str).equals(ShadowToast.getTextOfLatestToast()));
		// Restored before the tab is shown again, so the retry reaches the test server.
		System.setProperty("valrivik.server", server.url());

		// Switching to another tab hides the Me page, as the next assertion checks.
		main.findViewById(R.id.kd15_ll_yikatong_tab).performClick();
		assertFalse(school.isShown());
		main.findViewById(R.id.kd15_ll_wode_tab).performClick();
		// The school name fills in only because showing the tab again re-sends the request that
		// failed.
		waitFor(() -> school.getText().toString().equals("| 北岭理工大学"));
		assertTrue(school.isShown());
	}

	@Test
	public void paymentResultReachesTheRechargePage() throws Exception {
		signIn();
		CommActivity.startRechargeCard(context, "10", "");
		CommActivity activity = open(started());
		// Simulates the payment screen returning a cancellation for request code 1, which the
		// recharge page answers with a cancellation toast.
		shadowOf(activity).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
		waitFor(() -> "充值已取消".equals(ShadowToast.getTextOfLatestToast()));
	}
}
