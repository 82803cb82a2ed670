/*
 * Lists job fairs for the stored college code, one page of pageSize items at a time. Requests go
 * to CampusRequests with JobFairListHandler, which passes results to showResult or rolls back page
 * on failure. Pull-down reloads page 1, and pull-up asks for the next page unless totalRecords
 * shows it is the last. Loaded items build up in listData.items, which the list displays and
 * onItemClick indexes into. page is package-private because the handler adjusts it.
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
import com.valrivik.config.SettingsStore;
import com.valrivik.data.JobFairListInfoData;
import com.valrivik.data.JobFairListInfoItemData;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class JobFairListFragment extends FmBaseListFragment {
	
	private JobFairListInfoData listData;

	private CampusRequests jobFairApi;
	private MyFragmentActivity activity;
	RootViewManager titleBar;
	private Handler handler = new JobFairListHandler(this);
	
	/**
	 * The 1-based number of the last requested page. It is sent as a string.
	 */
	int page = 1;
	private int pageSize = 20;

	@Override
	public ListItemHolder createHolder() {
		return newAdapter();
	}
	
    void showResult(JobFairListInfoData listData) {
		// An empty first page swaps the whole content for the no-data layout. An empty later page
		// only marks the list as finished.
		if (page == 1 && (listData == null || listData.items == null || listData.items.size() <= 0)) {
			// 没有数据
			View emptyRoot = LayoutInflater.from(activity).inflate(R.layout.kd15_no_job_fair_info, titleBar.getContentContainer(), false);
			titleBar.setCustomContent(emptyRoot);
		} else if (page > 1 && (listData.items == null || listData.items.size() <= 0)) {
			// 结束时刷新
			showLastPage();
		} else {
			// listData.items is the running list across pages. Page 1 clears it, so a pull-down
			// replaces rather than appends.
			if (this.listData.items == null) {
				this.listData.items = new ArrayList<JobFairListInfoItemData>();
			}

			if (page == 1) {
				this.listData.items.clear();
			}

			this.listData.items.addAll(listData.items);
			// The list view is initialised and content shown before the merged items are handed
			// over.
			refreshList();
			setItems(this.listData.items);
		}
	}

	/**
	 * 获取招聘会列表
	 */
    public static JobFairListFragment newInstance() {
		return new JobFairListFragment();
	}
	
	private void trackPage() {
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_jobInfo));
		MobclickAgent.flush(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		jobFairApi = new CampusRequests(activity);
		listData = new JobFairListInfoData();
		// The first page is requested here, before any view exists, while onActivityCreated shows
		// loading until a reply arrives.
		requestPage();
		trackPage();
	}

	private void requestPage() {
		jobFairApi.getJobFairInfoList(SettingsStore.getInstance().getToken(),String.valueOf(page),
				SettingsStore.getInstance().getCollagecode(), String.valueOf(pageSize), handler, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		View v = super.onCreateView(inflater, container, savedInstanceState);
		titleBar.setCustomContent(v);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.showLoading();
		titleBar.getTitleGroup().setVisibility(View.GONE);
		setBackground(R.color.kd15_cccccc);
	}

	private void refreshList() {
		initListView();
		titleBar.showContent();
	}

	public JobFairListAdapter newAdapter() {
		return new JobFairListAdapter();
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		// position is used directly as an index into the accumulated items, and the item's numeric
		// id is passed on as a string.
		int fairId = listData.items.get(position).jobFairId;
		CommActivity.startJobFairInfoDetail(activity, String.valueOf(fairId));
	}

	@Override
	public void onPullDownRefresh() {
		reloadFirstPage();
	}

	/**
	 * Resets to page 1, so the reply clears the old items in showResult.
	 */
	private void reloadFirstPage() {
		page = 1;
		jobFairApi.getJobFairInfoList(SettingsStore.getInstance().getToken(), String.valueOf(page),
				SettingsStore.getInstance().getCollagecode(), String.valueOf(pageSize), handler, null);
	}

	@Override
	public boolean onPullUpRefresh() {
		boolean hasNext = false;
		if (listData != null) {
			
			int totalCount = 0;
			if (listData != null) {
				totalCount = listData.totalRecords;
			}
			
			// The current page is the last when fewer than page*pageSize+1 records exist. With 45
			// records and page 2, 45 < 41 is false, so page 3 is requested. On page 3, 45 < 61 is
			// true.
			boolean isLast = totalCount < page*pageSize+1;
			if (isLast) {
				showLastPage();
				hideFooters();
			} else {
				hasNext = true;
				// page is raised before the request. The handler lowers it again if the request
				// fails.
				page++;
				requestPage();
			}

		}
		return hasNext;
	}

	private class JobFairListAdapter extends ListItemHolder<JobFairListInfoItemData> {
		private TextView titleView;
		private TextView timeView;
		private View lineView;

		@Override
		public void bindData(JobFairListInfoItemData item, int position, View parentView) {
			if(null!=item){
				// Only the first row hides its divider line.
				if (position == 0) {
					lineView.setVisibility(View.INVISIBLE);
				}
				titleView.setText(item.title);
				timeView.setText(item.date);
				titleView.setTag(Integer.valueOf(position));
			}
             
		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View holderView = LayoutInflater.from(activity).inflate(R.layout.kd15_job_fair_info_item, parent, false);
			findViews(holderView);
			return holderView;
		}

		private void findViews(View root) {
			titleView = (TextView) root.findViewById(R.id.tv_job_fair_info_item_title);
			timeView = (TextView) root.findViewById(R.id.tv_job_fair_info_item_time);
			lineView = root.findViewById(R.id.v_job_fair_info_item_line);
		}
	}

	@Override
	public void onDetachView() {
		
		
	}
}
