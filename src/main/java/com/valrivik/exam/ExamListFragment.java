/*
 * Loads an exam list from the server, shows it in the base list, and opens a tapped exam in an H5
 * screen. onCreate stores the host activity and sends the request, passing ExamHandler to receive
 * the reply. The handler then calls handleData or showErrorWithRetry. onCreateView wraps the list
 * view in a RootViewManager, which switches between loading, content and an empty view. Item
 * clicks build the target address from the item data and the stored settings.
 */
package com.valrivik.exam;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.data.ExaminationListData;
import com.valrivik.data.ExaminationListItemData;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;

/**
 * Title: ExamListFragment Description: 考试列表页面
 */
public class ExamListFragment extends FmBaseListFragment {
	/**
	 * Set in onCreate; the item holder, ExamHandler and BackClickListener all reach the host through
	 * this field.
	 */
	MyFragmentActivity activity;

	private CampusRequests examService;
	/**
	 * Created in onCreateView; onActivityCreated, handleData and resetList all use it.
	 */
	private RootViewManager rootViewManager;
	private boolean debug = false;

	public ExamListFragment() {

	}

	private class ExamItemHolder extends
			ListItemHolder<ExaminationListItemData> {

		/**
		 * Null data leaves the row untouched; the position is stored as the title view's tag.
		 */
		@Override
		public void bindData(final ExaminationListItemData data,
				final int position, final View contextView) {
			if (data != null) {
				titleView.setText(data.name);
				titleView.setTag(position);
			}
		}

		@Override
		public View getHolderView(final ViewGroup parent, final int position) {
			// The row is inflated against the parent without attaching it, so the list adds it
			// itself; initViews caches the title view that bindData fills.
			final View v = LayoutInflater.from(activity).inflate(
					R.layout.kd15_exam_item, parent, false);
			initViews(v);
			return v;
		}

		private void initViews(final View v) {
			titleView = (TextView) v.findViewById(R.id.tv_exam_title);
		}

		private TextView titleView;

	}// class ExamItemHolder

	@Override
	public ListItemHolder createHolder() {
		return createItemHolder();
	}

	/**
	 * A non-empty list resets the list view and then sets the items. Null data, null items or an
	 * empty list instead replace the content with the no-message layout.
	 */
	void handleData(ExaminationListData data) {
		if (data != null && data.items != null && data.items.size() > 0) {
			resetList();
			setItems(data.items);

		} else {
			final View errorView = LayoutInflater.from(activity).inflate(
					R.layout.kd15_no_message, rootViewManager.getContentContainer(),
					false);
			rootViewManager.setContent(errorView);
		}
	}

	/**
	 * 网络请求返回的处理
	 */
	private Handler handler = new ExamHandler(this);

	/**
	 * 加载考试信息列表
	 */
	private void loadExams() {
		// Token and college code are read on each call, so a retry uses the current stored values.
		examService.getScorePlatformList(SettingsStore.getInstance().getToken(),
				SettingsStore.getInstance().getCollagecode(), handler, null);
	}

	public static ExamListFragment newInstance() {
		return new ExamListFragment();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The item holder, request object and later views all depend on this being set before
		// loadExams().
		activity = getActivity();
		examService = new CampusRequests(activity);
		loadExams();
		initData();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		rootViewManager = RootViewManager.create(activity, inflater, container);

    // The base list view becomes the manager's content, and the manager's root is what the
    // fragment returns.
    final View rootView = super.onCreateView(inflater, container, savedInstanceState);

		rootViewManager.setContent(rootView);
		return rootViewManager.getRootView();
	}

	private void initData() {
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The loading state stays until a reply calls resetList, which shows the content, or
		// handleData swaps in the empty view.
		rootViewManager.showLoading();
		setBackground(R.color.kd15_eeeeee);
		// Pull refresh is off; onPullDownRefresh still serves the error view's retry.
		disableRefresh();
		rootViewManager.setTitle(R.string.xml_str_exam_title);
		rootViewManager.setBackClickListener(new BackClickListener(this));
		getListView().setDivider(
				new ColorDrawable(getResources().getColor(
						R.color.kd15_cccccc)));
		// The 0.25 dp divider height is converted to pixels for this display.
		getListView().setDividerHeight(DisplayUtil.dpToPx(0.25f, activity));

	}

	/**
	 * 重置列表并显示内容
	 */
	final void resetList() {
		initListView();
		rootViewManager.showContent();
	}

	public ExamItemHolder createItemHolder() {
		return new ExamItemHolder();
	}

	/**
	 * 滑动到列表底部加载更多信息
	 */
	@Override
	public boolean onPullUpRefresh() {

		// Always false, so no further pages are loaded.
		return false;

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownRefresh() {
		loadExams();
	}

	/**
	 * 点击选项
	 */
	@Override
	public void onItemClick(final View parent,
			final View view, final int position, final long id) {
		openExam(position);
	}

	/**
	 * 打开考试安排
	 */
	private void openExam(final int position) {
		final ExaminationListItemData data=
				getItem(position);
		final StringBuilder strBuilder = new StringBuilder();
		if(debug)
		{
			Log.v("gtrgtr", "data.url="+data.url);
			Log.v("gtrgtr", "data.isNeedParam="+data.needParam);
		}
		// When needParam is positive the address becomes url/collegeCode/type?access_token=token;
		// for example, url U, code C, type 2 and token T give U/C/2?access_token=T.
		if (data.needParam>0) {
			strBuilder.append(data.url).append("/").append(SettingsStore.getInstance().getCollagecode()).append("/")
					.append(data.type)
					.append("?access_token=")
					.append(SettingsStore.getInstance().getToken());
			if(debug)
			{
				Log.v("gtrgtr", "url="+data.url);
			}
			CommActivity.startH5(activity, strBuilder.toString(), data.name,
					false);
		} else {
			// Otherwise the item's url is opened exactly as received.
			CommActivity.startH5(activity, data.url, data.name, false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
