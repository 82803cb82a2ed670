/*
 * Shows a paged list of job fairs for the stored college. onCreate requests page 1. JobFairHandler
 * passes the reply to showList, or on failure steps page back and shows an error; in both cases it
 * then ends any refresh. showList keeps all loaded pages in jobFairData, replacing them on page 1
 * and appending otherwise. Pull-down reloads page 1, and pull-up asks for the next page while
 * JobFairListData.totalRecords says more remain.
 */
package com.valrivik.career;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.baseData.list.ListItemData;
import com.valrivik.config.SettingsStore;
import com.valrivik.data.JobFairListData;
import com.valrivik.data.JobFairListItemData;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

public class JobFairFragment extends FmBaseListFragment {

	RootViewManager pageLayout;
	private MyFragmentActivity activity;
	private JobFairListData jobFairData;
	private CampusRequests requestClient;
	/**
	 * Created with the field, before onCreate, so loadJobFairs can hand it to the request.
	 */
	private Handler handler = new JobFairHandler(this);

	/**
	 * 1-based number of the last page requested. JobFairHandler and onPullUpRefresh also read and
	 * change it, so it is package-visible.
	 */
	int page = 1;
	private int pageSize = 20;

	void showList(JobFairListData data) {
		// Page 1 with no items shows the no-job-fair layout in place of the list. A later page
		// with no items marks the end of the list.
		if (page == 1 && (data == null || data.items == null || data.items.size() <= 0)) {
			View view = LayoutInflater.from(activity).inflate(R.layout.kd15_no_job_fair, pageLayout.getContentContainer(), false);
			pageLayout.setContent(view);
		} else if (page > 1 && (data.items == null || data.items.size() <= 0)) {
			showLastPage(); 
		} else {
			// jobFairData is created in onCreate with items null, so the list is made on first
			// use.
			if (jobFairData.items == null) {
				jobFairData.items = new ArrayList<JobFairListItemData>();
			}

			// Page 1 replaces the rows loaded before, so pull-down refresh does not duplicate
			// them, and later pages append. For example, 20 rows plus a page 2 of 5 gives 25 rows
			// for setItems.
			if (page == 1) {
				jobFairData.items.clear();
			}

			jobFairData.items.addAll(data.items);
			showContent();
			setItems(jobFairData.items);
		}
	}

	public static JobFairFragment newInstance() {
		return new JobFairFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		requestClient = new CampusRequests(activity);
		jobFairData = new JobFairListData();
		loadJobFairs();
	}

	/**
	 * Sends the current page and the page size as strings, together with the stored token and
	 * college code. The reply reaches showList through handler.
	 */
	private void loadJobFairs() {
		requestClient.getJobFairs(SettingsStore.getInstance().getToken(),
				String.valueOf(page), String.valueOf(pageSize),
				SettingsStore.getInstance().getCollagecode(), handler, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = RootViewManager.create(activity, inflater, container);
		View view=super.onCreateView(inflater, container, savedInstanceState);
		pageLayout.setContent(view);
		return pageLayout.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.showLoading();
		setBackground(R.color.kd15_cccccc);
		pageLayout.getTitleGroup().setVisibility(View.GONE);
		// The list gets a pinned title layout and is linked to the base class's refresh layout.
		getListView().setPinnedTitle(R.layout.listview_title);
		this.getListView().setPullToRefreshListView(this.getRefreshLayout());
	}

	@Override
	public void onDetachView() {
		
	}

	private void showContent() {
		initListView();
		pageLayout.showContent();
	}

	@Override
	public ListItemHolder createHolder() {
		return newAdapter();
	}

	public JobFairItemHolder newAdapter() {
		return new JobFairItemHolder();
	}

	private class JobFairItemHolder extends ListItemHolder<JobFairListItemData> {

		private TextView titleView;
		private TextView addressView;
		private TextView dateView;
		private TextView timeView;
		private View spacingView;
		private View lineView;

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View view = LayoutInflater.from(activity).inflate(R.layout.kd15_job_fair_item, parent, false);
			bindViews(view);
			return view;
		}

		private void bindViews(View view) {
			titleView = (TextView) view.findViewById(R.id.tv_job_fair_title);
			addressView = (TextView) view.findViewById(R.id.tv_job_fair_address);
			dateView = (TextView) view.findViewById(R.id.tv_job_fair_date);
			timeView = (TextView) view.findViewById(R.id.tv_job_fair_time);
			spacingView = view.findViewById(R.id.v_job_fair_spacing);
			lineView = view.findViewById(R.id.v_job_fair_line);
		}
		
		@Override
		public void bindData(JobFairListItemData data, int position, View view) {
			if (data != null) {
				if (position == 0) {
					lineView.setVisibility(View.INVISIBLE);
				}

				addressView.setText(data.address);
				titleView.setText(data.title);
				timeView.setText(data.timeText);
				
				// The first row of each date group shows the date and hides its line. Other rows
				// hide the date and show the line.
				if (shouldShowDate(position)) {
					dateView.setText(data.dateText);
					dateView.setVisibility(View.VISIBLE);
					lineView.setVisibility(View.INVISIBLE);
				} else {
					dateView.setVisibility(View.GONE);
					lineView.setVisibility(View.VISIBLE);
				}

				// isDateHeader controls only the spacing view, independently of whether the date
				// is shown.
				if (data.isDateHeader) {
					spacingView.setVisibility(View.VISIBLE);
				} else {
					spacingView.setVisibility(View.GONE);
				}
				
				titleView.setTag(position);
			}
		}

		// The date is shown only on the first item of each group with the same text.
		private boolean shouldShowDate(int position) {
			// Row 0 always starts a group. Otherwise the getText values of this row and the row
			// above are compared: "Mon" after "Mon" gives false, and "Mon" after "Sun" gives true.
			// A missing row or a null text gives false.
			if (position == 0){
				return true;
			}
			if (position < 0) {
				return false;
			}

			ListItemData item = JobFairFragment.this.getItem(position);
			ListItemData lastItem = JobFairFragment.this.getItem(position - 1);
			if (item == null || lastItem == null) {
				return false;
			}
			String currentDate = item.getText();
			String lastDate = lastItem.getText();
			if (lastDate == null || currentDate == null) {
				return false;
			}
			if (currentDate.equals(lastDate)) {
				return false;
			}
			return true;
		}


	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		JobFairListItemData data = getItem(position);
		CommActivity.startJobFairDetail(activity, String.valueOf(data.jobFairId), data.timeText);
	}
	
	@Override
	public void onPullDownRefresh() {
		reloadFirstPage();
	}

	private void reloadFirstPage() {
		// Resetting page to 1 makes showList clear the loaded rows when the reply arrives.
		page = 1;
		requestClient.getJobFairs(SettingsStore.getInstance().getToken(),
				String.valueOf(page), String.valueOf(pageSize),
				SettingsStore.getInstance().getCollagecode(), handler, null);
	}
	
	@Override
	public boolean onPullUpRefresh() {
		if (jobFairData == null) {
			return false;
		}
		int total = 0;
		if (jobFairData != null) {
			total = JobFairListData.totalRecords;
		}
		// totalRecords is static on JobFairListData, and more rows exist only when the total
		// exceeds page * pageSize. With pageSize 20 on page 1, a total of 20 stops here (20 < 21),
		// while 21 loads page 2.
		if (total < page * pageSize + 1) {
			showLastPage();
			return false;
		}
		// page is raised before the request, and JobFairHandler lowers it again if the request
		// fails.
		page++;
		loadJobFairs();
		return true;
    }

}
