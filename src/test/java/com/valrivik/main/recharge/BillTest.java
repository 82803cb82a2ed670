/*
 * Opens the bill list through CommActivity.startBill and takes the BillListFragment placed in the
 * content view. openBills waits for rows before returning; rows counts a missing adapter as zero,
 * so the wait can poll before the first load. The tests cover the first page, a bill's detail, a
 * school on another system, paging by pull-up and pull-down, and a refused token.
 */
package com.valrivik.main.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.thinkjoy.valrivik.R;
import com.valrivik.AppTest;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;

/** The bill list of the signed-in user (12 bills, over two months) and a bill opened from it. */
public class BillTest extends AppTest {

	static BillListFragment openBills() {
		CommActivity.startBill(app());
		CommActivity bills = open(started());
		BillListFragment list = (BillListFragment) bills.getSupportFragmentManager().findFragmentById(android.R.id.content);
		waitFor(() -> rows(list) > 0);
		return list;
	}

	static int rows(BillListFragment list) {
		return list.getListView().getAdapter() == null ? 0 : list.getListView().getAdapter().getCount();
	}

	@Test
	public void listsBillsAndOpensOne() throws Exception {
		signIn();
		BillListFragment list = openBills();
		List<String> shown = shownTexts(list.getListView());
		// Each row shows the name and then the amount, so the first two shown texts belong to the
		// first bill.
		assertEquals("消费-第一食堂", shown.get(0));
		assertEquals("-￥12.50", shown.get(1));
		clickText(root(list.getActivity()), "消费-超市");
		Activity detail = open(started());
		assertEquals("消费-超市", text(detail, R.id.tv_bill_detail_recipient_name));
		assertEquals("-￥8.00", text(detail, R.id.tv_bill_detail_deal_money));
		assertEquals("POS0101", text(detail, R.id.tv_bill_detail_clientno));
		assertEquals("2025-01-06 18:40:00", text(detail, R.id.tv_bill_detail_deal_time));
	}

	@Test
	public void otherSystemListsThroughCardRequest() throws Exception {
		signIn("13800000002"); // a school on system 2
		BillListFragment list = openBills();
		assertEquals(Arrays.asList("消费-二食堂", "-￥9.00"), shownTexts(list.getListView()).subList(0, 2));
	}

	@Test
	public void pagesOnAndShowsEachMonthOnce() throws Exception {
		signIn();
		BillListFragment list = openBills();
		// The first page holds 10 of the 12 bills.
		assertEquals(10, rows(list));
		// month headers: on the first row and where the month changes (third to fourth bill)
		ListView view = list.getListView();
		boolean[] header = new boolean[4];
		for (int i = 0; i < 4; i++)
			header[i] = view.getChildAt(i).findViewById(R.id.tv_month).getVisibility() == View.VISIBLE;
		assertTrue(header[0] && !header[1] && !header[2] && header[3]);

		// Pull-up reports true and loads the remaining 2 bills.
		assertTrue(list.onPullUpRefresh());
		waitFor(() -> rows(list) == 12);
		// A further pull-up finds no page left: it shows the last-page toast and the count stays
		// at 12.
		list.onPullUpRefresh();
		waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, rows(list));
		// Pull-down reloads from the first page, so the list drops back to 10 rows.
		list.onPullDownRefresh();
		waitFor(() -> rows(list) == 10);
	}

	@Test
	public void refusalShowsServerMessage() throws Exception {
		signIn();
		SettingsStore.getInstance().setToken("expired");
		CommActivity.startBill(app());
		build(started());
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
	}
}
