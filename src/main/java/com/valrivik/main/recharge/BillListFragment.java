/*
 * Pages through the user's bills and shows them in a pull-to-refresh list. loadBills sends a
 * request for page pageIndex, ten rows at a time, through one of two request classes chosen by the
 * stored system setting. BillListHandler receives the response on the handler and calls showBills.
 * showBills assigns an icon to each row from its branch name, appends the rows to billItems and
 * hands that growing list to the base list. Pull-down resets to page one, pull-up advances the
 * page, and tapping a row opens the bill detail screen with that row's fields.
 */
package com.valrivik.main.recharge;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.CustomerDetailListData;
import com.valrivik.main.data.CustomerDetilsItemData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.net.request.CardRequest;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BillListFragment extends FmBaseListFragment {
	/**
	 * Receives the request results and passes them to showBills or to the error display.
	 */
	private Handler handler = new BillListHandler(this);
	/**
	 * One-based page number sent with each request; showBills uses the value 1 to tell a first
	 * load from a later page.
	 */
	private int pageIndex = 1;
	private CampusRequests billRequest;
	private CustomerDetailListData billData;
	/**
	 * All rows loaded so far across pages. It is the list given to setItems, so row positions
	 * index into it.
	 */
	private ArrayList<CustomerDetilsItemData> billItems;
	MyFragmentActivity activity;
	RootViewManager page;

	public static BillListFragment newInstance() {
		return new BillListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		billRequest = new CampusRequests(activity);
		billItems = new ArrayList<CustomerDetilsItemData>();
		// The first page is requested as soon as the fragment is created; the result comes back on
		// the handler.
		loadBills();
	}

	private void loadBills() {
		// A current-system value of 1 uses the campus bill request with string paging values; any
		// other value uses the card bill query, which also sends the OS release, device model and
		// college code. Both ask for 10 rows of page pageIndex.
		if (SettingsStore.getInstance().getCurrentSystem() == 1) {
			billRequest.getBills(SettingsStore.getInstance().getToken(),
					String.valueOf(pageIndex), String.valueOf(10), handler,
					null);
		} else {
			new CardRequest(activity)
					.queryBills(SettingsStore.getInstance().getToken(),
							Build.VERSION.RELEASE, Build.MODEL,
							SettingsStore.getInstance().getCollagecode(), 10,
							pageIndex, handler, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = RootViewManager.create(activity, inflater, container);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		page.setCustomContent(view);
		return page.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loading state stays until showBills or the handler's error branch switches the page
		// to content.
		page.showLoading();
		setBackground(R.color.kd15_eeeeee);
		page.setTitle(R.string.xml_str_check);
		page.setBackClickListener(new BillListBackListener(this));
		getListView().setDivider(
				new ColorDrawable(getResources().getColor(
						R.color.kd10_e2e5e7)));
		getListView().setDividerHeight(
				DisplayUtil.dpToPx(0.2f, activity));
		MobclickAgent
				.onEvent(activity, getString(R.string.xml_str_youmeng_bill));
		MobclickAgent.flush(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Builds one bill row, with a month header and divider that show only where a new month group
	 * starts.
	 */
	private class BillItemHolder extends ListItemHolder<CustomerDetilsItemData> {
		private TextView typeText;
		private TextView costText;
		private TextView monthText;
		private TextView timeText;
		private ImageView iconView;
		private View dividerLine;

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.kd10_bill_item, parent, false);
			bindViews(view);
			return view;
		}

		@Override
		public void bindData(CustomerDetilsItemData data, int position, View view) {
			if (data != null) {
				typeText.setText(data.description);
				costText.setText(data.amount);
				timeText.setText(data.tradeDate);
				monthText.setText(data.tradeTime);
				// sequence holds a drawable resource id that showBills assigned from the branch
				// icon array before the row was added.
				iconView.setBackgroundDrawable(getResources().getDrawable(
						data.sequence));
				// The header is shown at position 0, and after that only where tradeTime differs
				// from the previous row in billItems. For tradeTime values X, X, Y, the header
				// appears at rows 0 and 2 and is hidden at row 1.
				if (position > 0) {
					if (!billItems.get(position).tradeTime
							.equals(billItems.get(position - 1).tradeTime)) {
						monthText.setVisibility(View.VISIBLE);
						dividerLine.setVisibility(View.VISIBLE);
					} else {
						if (position > 0) {
							dividerLine.setVisibility(View.GONE);
							monthText.setVisibility(View.GONE);
						}
					}
				} else {
					monthText.setVisibility(View.VISIBLE);
					dividerLine.setVisibility(View.VISIBLE);
				}
			}
		}

		private void bindViews(View view) {
			typeText = (TextView) view.findViewById(R.id.tv_bill_type);
			monthText = (TextView) view.findViewById(R.id.tv_month);
			costText = (TextView) view.findViewById(R.id.tv_bill_cost);
			timeText = (TextView) view.findViewById(R.id.tv_bill_time);
			iconView = (ImageView) view.findViewById(R.id.iv_bill_picture);
			dividerLine = view.findViewById(R.id.line);
		}
	}

	@Override
	public ListItemHolder createHolder() {
		return new BillItemHolder();
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		openBill(position);
	}

	/**
	 * index is a position in billItems. The bill's description, amount, client number and trade
	 * timestamp become the detail screen's arguments.
	 */
	private void openBill(int index) {
		CustomerDetilsItemData bill = billItems.get(index);
		CommActivity.startBillDetail(activity, bill.description, bill.amount,
				bill.clientNo, bill.tradeTimestamp);
	}

	@Override
	public void onPullDownRefresh() {
		// Starting over at page one and clearing the accumulated rows means the reloaded first
		// page replaces the list instead of adding to it.
		pageIndex = 1;
		billItems.clear();
		loadBills();
	}

	@Override
	public boolean onPullUpRefresh() {
		boolean loadMore = false;
		// billData is the last page that showBills accepted. More pages are requested only when
		// that page had an item list and the adapter already holds rows. Returning false tells the
		// base list that nothing more is loading.
		if (billData.items != null&&hasItems()) {
			pageIndex++;
			loadMore = true;
			loadBills();
		}
		return loadMore;
	}

	void showBills(CustomerDetailListData result) {
		// An empty or missing result for page one swaps the list for the no-bill layout.
		if(pageIndex == 1&& (result == null||result.items == null || result.items.size()<=0)){
			View emptyView = LayoutInflater.from(activity).inflate(R.layout.kd10_no_bill, page.getContentContainer(), false);
			page.setCustomContent(emptyView);
		}else {
			// A later page that comes back empty falls to showLastPage. Page one, or any page with
			// rows, is appended.
			if (pageIndex == 1 ||(result != null&&result.items != null&&result.items.size() > 0)) {
				billData = result;
				page.showContent();
				TypedArray branchIcons = getResources().obtainTypedArray(
						R.array.kd_homeage_items_name);
				String[] branchNames = getResources().getStringArray(
						R.array.kd_homepage_items);
				ArrayList<CustomerDetilsItemData> pageItems = result.items;
				boolean isFirst = false;
				boolean isLast = false;
				for (int i = 0; i < pageItems.size(); i++) {
					isFirst = false;
					// Each row gets the icon at the index of the first branch name it matches.
					// While it has not matched, it keeps the icon at index 0. The last entry of
					// the name array is never compared. With names A, B, C, a row with branch B
					// gets icon 1, and a row with branch C gets icon 0.
					for (int j = 0; j < branchNames.length - 1; j++) {
						if (!isLast
								&& pageItems.get(i).branchName.trim().equals(
										branchNames[j].trim())) {
							pageItems.get(i).sequence = branchIcons.getResourceId(j,
									0);
							isLast = true;
						} else if (!isLast) {
							pageItems.get(i).sequence = branchIcons.getResourceId(
									0, 0);
						}
						if (!isFirst
								&& (!pageItems.get(i).branchName
										.equals(branchNames[0]))) {
							isFirst = true;
						}
					}
					// Reset so the next row can be matched again.
					isLast = false;
					billItems.add(pageItems.get(i));
				}
				// The TypedArray is recycled only after every resource id has been read from it.
				branchIcons.recycle();
				// The whole accumulated list is passed, not only the new page.
				setItems(billItems);
			} else {
				showLastPage();
			}
		}
	}

}
