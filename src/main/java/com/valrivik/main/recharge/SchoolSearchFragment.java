/*
 * Lets the user pick a school from a list fetched from the server and narrowed by a search box.
 * onCreate sends the colleges request at once; its reply arrives on responseHandler, and
 * showSchools fills schoolNames and the list from it. Typing goes to SchoolSearchWatcher, which
 * refills filteredSchools. A tap in selectSchool stores the chosen name and code in SettingsStore
 * and schedules a SchoolInfoRunnable, whose reply comes back to handleResponse to open the next
 * screen. The helper classes in this package read and write the package-visible fields here
 * directly.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.baseData.list.SchNameList;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.MySchNameItemData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.ui.DisplayUtil;
import com.valrivik.util.task.TaskScheduler;
import com.service.api.college.model.StepResponseData;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;
import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;

import java.util.ArrayList;

public class SchoolSearchFragment extends FmBaseListFragment {

	private RootViewManager titleBar;
	/**
	 * 当前Activity.
	 */
	MyFragmentActivity activity;

	/**
	 * 学校搜索框.
	 */
	EditText searchInput;
	/**
	 * 取消输入按钮.
	 */
	View cancelButton;
	/**
	 * "搜索"或"热门学校"字样
	 */
	TextView hintText;
	/**
	 * 搜索无内容时显示的textview
	 */
	TextView emptyText;
	/**
	 * 第一条分界线.
	 */
	View divider;
	
	private View searchView;
	
	private View controlLayout;
	

	
	private CampusRequests requester;
	
	
	boolean debug = false;

	private Handler refreshHandler = new RefreshHandler(this);
	/**
	 * Both the colleges request and the chooseSchool request from SchoolInfoRunnable are given
	 * this handler for their replies.
	 */
	Handler responseHandler = new SchoolSearchHandler(this);

	/**
	 * 所有学校名称.
	 */
	ArrayList<String> schoolNames = new ArrayList<String>();

	/**
	 * 过滤后的学校列表.
	 */
	ArrayList<MySchNameItemData> filteredSchools = new ArrayList<MySchNameItemData>();

	/**
	 * 学校总数量.
	 */
	private int schoolCount;

	/**
	 * 所有学校数据.
	 */
	SchNameList schoolData;

	/**
	 * 是否处于搜索状态.
	 */
	boolean searching = false;

	/**
	 * 待完成的任务.
	 */
	private ProgressTask.TaskLatch pendingRequest;

	/**
	 * 任务调度器.
	 */
	private TaskScheduler taskScheduler;

	/**
	 * Public constructor required for fragments.
	 */
	public SchoolSearchFragment() {
	}

	/**
	 * 当学校信息请求到之后，显示学校列表.
	 */
	protected void showSchools(SchNameList results) {
		// Refresh and loading end whether or not the reply has schools; a null or empty reply
		// hides the result views and calls releaseRoot instead of filling the list.
		disableRefresh();
		hideLoading();
		schoolData = results;
		if (schoolData != null && schoolData.items != null && schoolData.items.size() > 0) {

			// Names are appended in schoolData.items order because SchoolSearchWatcher uses
			// positions in schoolNames as positions in schoolData.items, so the two lists must
			// stay in the same order.
			for (int i = 0; i < schoolData.items.size(); i++) {
				schoolNames.add(schoolData.items.get(i).collegeName);
			}

			setItems(schoolData.items);
			schoolCount = schoolData.items.size();

			showResultViews();
		} else {

			hideResultViews();
			releaseRoot();
		}
	}
	
	final void hideResultViews() {
		controlLayout.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
	}
	
	private void showResultViews() {
		controlLayout.setVisibility(View.VISIBLE);
		divider.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sets up the list view before switching the title bar from the loading state set in
	 * onViewCreated to its content.
	 */
	final void hideLoading() {
		initListView();
		titleBar.showContent();
	}

	public static SchoolSearchFragment newInstance() {

		return new SchoolSearchFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 选择学校的
		activity = getActivity();
		// The request goes out before any view exists, while showSchools touches views bound in
		// bindSearchViews, so the reply must be handled after onViewCreated.
		initRequester();
		
	}
	
	private void initRequester() {
		requester = new CampusRequests(activity);
		sendRequest();
	}
	
	private void sendRequest() {
		// The reply arrives on responseHandler with what 102, where SchoolSearchHandler treats it as
		// the school list.
		requester.getColleges("", responseHandler, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		searchView =  inflater.inflate(R.layout.kd15_searchschool, container, false);
		
		ViewGroup schools = (ViewGroup) searchView.findViewById(R.id.linear_searchSchool);
		
		// The base list fragment's view is placed inside linear_searchSchool, and the whole search
		// layout becomes the title bar's custom content.
		View schoolView = super.onCreateView(inflater, schools, savedInstanceState);
		schools.addView(schoolView);
		titleBar.setCustomContentView(searchView);
		return titleBar.getRootView();
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		super.onViewCreated(savedInstanceState);
		enablePullFromStart();
		// The loading state stays until showSchools calls hideLoading.
		titleBar.showLoading();
		titleBar.setTitle(R.string.xml_str_select_school);
		getListView().setDivider(new ColorDrawable(activity.getResources().getColor(R.color.kd10_e2e5e7)));
		// The 0.5 dp divider is converted to pixels for the screen density, e.g. 1 px at density
		// 2.
		getListView().setDividerHeight(DisplayUtil.dpToPx(0.5f, activity));
		setBackground(R.color.kd_fbfdfe_color);
		
		titleBar.getRootView().findViewById(R.id.tv_reloading).setOnClickListener(clickListener);
		titleBar.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(clickListener);
		
		bindSearchViews();
	}
	
	private void bindSearchViews() {
		searchInput = (EditText) searchView.findViewById(R.id.edit_searchSchool);
		cancelButton = searchView.findViewById(R.id.iv_searchSchool_cancel);
		divider = searchView.findViewById(R.id.viewLineSearchSchool);
		controlLayout = searchView.findViewById(R.id.rela_controlShow);
		emptyText = (TextView) searchView.findViewById(R.id.text_nocontentshow);
		hintText = (TextView) searchView.findViewById(R.id.text_showsearchSchool);

		// The watcher runs after every edit and rebuilds filteredSchools from schoolNames.
		searchInput.addTextChangedListener(searchWatcher);

		// 设置清空edittext文本内容的点击事件
		cancelButton.setOnClickListener(clickListener);
	}

	/**
	 * 搜索框的监听事件.
	 */
	private TextWatcher searchWatcher = new SchoolSearchWatcher(this);

	@Override
	public ListItemHolder createHolder() {

		return new SchoolItemHolder();
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		selectSchool(position);
	}

	/**
	 * 返回与清空按钮的点击监听.
	 */
	private View.OnClickListener clickListener = new SchoolSearchClickListener(this);

	/**
	 * 学校列表项的ViewHolder.
	 */
	private class SchoolItemHolder extends ListItemHolder<MySchNameItemData> {

		private TextView nameView;
		private View endLine;
		private View startLine;

		/**
		 * Stores the row position as the name view's tag; a null item leaves the row's views
		 * unchanged.
		 */
		@Override
		public void bindData(MySchNameItemData itemData, int position, View upView) {
			if (itemData != null) {
				nameView.setText(itemData.collegeName);
				nameView.setTag(position);
			}

		}

		@Override
		public View getHolderView(ViewGroup root, int position) {
			// Each call inflates a new row and rebinds the holder's view fields to it.
			View view = LayoutInflater.from(activity).inflate(R.layout.kd10_setinfoschnameitem, root, false);
			bindItemViews(view);
			return view;
		}

		private void bindItemViews(View view) {
			nameView = (TextView) view.findViewById(R.id.text_schname_setinfo);
			endLine = view.findViewById(R.id.view_list_end_line);
			startLine = view.findViewById(R.id.view_list_start_line);
		}

	}

	/**
	 * 选择学校.
	 */
	private void selectSchool(int position) {

		int schoolCount = schoolData.items.size();

		// A non-empty filtered list means position indexes filteredSchools, so the school is
		// looked up again in schoolData.items by exact name: the first equal name wins, and if
		// none matches nothing is stored. With no filter, position indexes schoolData.items
		// directly.
		if (filteredSchools.size() > 0) {
			String currentSearchingSchool = filteredSchools.get(position).collegeName;
			for (int i = 0; i < schoolCount; i++) {
				if (schoolData.items.get(i).collegeName.equals(currentSearchingSchool)) {
					
					SettingsStore.getInstance().setSchoolName(schoolData.items.get(i).collegeName);
					SettingsStore.getInstance().setCollagecode(schoolData.items.get(i).collegeCode);
					break;
				}
			}
		} else {
			
			SettingsStore.getInstance().setSchoolName(schoolData.items.get(position).collegeName);
			SettingsStore.getInstance().setCollagecode(schoolData.items.get(position).collegeCode);
		}
		

		// An analytics event is recorded and flushed before the school info is requested.
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_schoolchoose));
		MobclickAgent.flush(activity);
		fetchSchoolInfo(position);
	}

	/**
	 * 上拉下拉的监听器.
	 */
	@Override
	public void onPullDownRefresh() {

		// 再次请求学校列表
		releaseListView();
		// After releaseListView the list is requested again; the reply goes through
		// responseHandler to showSchools, which calls disableRefresh.
		sendRequest();
	}

	@Override
	public boolean onPullUpRefresh() {
		return false;
	}

	/**
	 * 学校信息的请求回答.
	 */
	protected void handleResponse(StepResponseData responseData) {

		if (debug) {
			Log.v("TAG", "responseData.stepNo" + responseData.stepNo);
			Log.v("TAG", "responseData.systemNo = " + responseData.systemNo);

			Log.v("TAG", "responseData.formType = " + responseData.formType);
		}
		
		// stepNo is stored first; Integer.valueOf throws NumberFormatException if systemNo is not
		// a decimal integer, leaving only stepNo saved.
		SettingsStore.getInstance().setCunrrentSystemStep(responseData.stepNo);
		SettingsStore.getInstance().setCurrentSystem(Integer.valueOf(responseData.systemNo));

		// formType is parsed and stored only when systemNo is "2"; for any other system the stored
		// form type is left as it was.
		if (responseData.systemNo.equals("2")) {
			SettingsStore.getInstance().setCurrentSystemFormType(Integer.valueOf(responseData.formType));
		}

		// Releases the latch of the pending chooseSchool task now that its reply has arrived.
		cancelPending();

		// stepNo "2_0" opens startBindWanxiao; any other value, including null, opens
		// startSetInfoTwo.
		if (TextUtils.equals(responseData.stepNo, "2_0")) {
			CommActivity.startBindWanxiao(activity);
		}else {
		    
			CommActivity.startSetInfoTwo(activity);
		}
	}

	/**
	 * 获取学校信息.
	 * 
	 * @param position
	 */
	private void fetchSchoolInfo(int position) {

		// The scheduler is fetched on the first selection and reused afterwards.
		if (taskScheduler == null) {
			taskScheduler = TaskScheduler.getInstance(activity);
		}
		// The previous task's latch is released before the newest task's latch is kept in
		// pendingRequest.
		cancelPending();
		pendingRequest = taskScheduler.schedule(new SchoolInfoRunnable(this, position), null);
	}

	/**
	 * 取消待完成任务.
	 */
	final void cancelPending() {

		// Null before the first selection, when there is nothing to release.
		if (pendingRequest != null) {
			pendingRequest.release();
		}
	}

}
