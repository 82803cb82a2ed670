/*
 * Shows one job fair's details. The id and time come in through the arguments, a task on the
 * shared TaskScheduler asks CampusRequests for the detail, and JobFairDetailHandler passes the
 * reply back to showDetail, which fills the text views and a WebView. Fetching starts in
 * onActivityCreated only after bindViews, because showDetail writes into those views. jobFairApi,
 * jobFairId and handler are package-private because JobFairDetailRefreshTask reads all three when
 * it runs.
 */
package com.valrivik.career;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.data.JobFairListInfoDetailData;
import com.valrivik.util.task.TaskScheduler;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.request.CampusRequests;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class JobFairDetailFragment extends BaseFragment {
	
	MyFragmentActivity activity;
	private RootViewManager titleBar;
	private View rootView;
	
	String time,jobFairId;
	private TextView titleView,dateView,dataView,addressView,addButton;
	private WebView webView;
	CampusRequests jobFairApi;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds the
	 * fragment, so replies are handled there and may touch views.
	 */
	Handler handler=new JobFairDetailHandler(this);
	/**
	 * Stays null until showDetail runs. AddRemindClickListener does nothing while it is null.
	 */
	JobFairListInfoDetailData detail;

	private ProgressTask.TaskLatch taskLatch;
	private TaskScheduler scheduler;
	
	private OnClickListener clickListener=new AddRemindClickListener(this);

	/**
	 * Stores the arguments under the keys "id" and "time", which restoreArguments reads back.
	 */
	public static JobFairDetailFragment newInstance(String id,String time) {
		JobFairDetailFragment fragment = new JobFairDetailFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("time", time);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Uses activity, so it must run after onCreate has assigned it.
	 */
	private void trackPage() {
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_jobFair));
		MobclickAgent.flush(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		trackPage();
	}


	/**
	 * jobFairApi is created here, before fetchDetail schedules the task that calls it. Without
	 * arguments nothing is fetched and the views keep their layout defaults.
	 */
	private void restoreArguments() {
		jobFairApi = new CampusRequests(activity);
		Bundle args = getArguments();
		if(null!=args){
			jobFairId=args.getString("id");
			time=args.getString("time");
			fetchDetail();
		}
	}
	
    /**
     * Releases the pending task's latch first, then fills the views. For example, a date of
     * "2015-05-20" shows as that date, a space and the suffix string.
     */
    void showDetail(JobFairListInfoDetailData data) {
    	cancelRequest();
		detail = data;
		titleView.setText(data.title);
		dateView.setText(data.date+" "+getResources().getString(R.string.xml_str_job_fair_info_date_juxing));
		addressView.setText(data.address);
				
		// A null base URL makes the content load as plain UTF-8 HTML with no origin for relative
		// links.
		webView.loadDataWithBaseURL(null,data.content, "text/html", "UTF-8", null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.kd15_job_fair_detail, container, false);
		titleBar.setCustomContent(rootView);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		titleBar.setTitle(R.string.xml_str_job_fair_info);
		titleBar.setBackClickListener(new JobFairDetailBackListener(this));
		
		bindViews();
		
		restoreArguments();
	}

	private void bindViews() {
		// The title-bar button and addButton share clickListener, so both reach the same handler.
		TextView rightButton = (TextView) titleBar.getRootView().findViewById(R.id.fh15_title_right_textview);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getResources().getString(R.string.xml_str_add_remind));
		rightButton.setOnClickListener(clickListener);
		
		
		titleView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_title);
		dateView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_date);
		dataView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_data);
		addressView = (TextView) rootView.findViewById(R.id.tv_job_fair_detail_address);
		addButton = (TextView) rootView.findViewById(R.id.tv_addcan);
		addButton.setOnClickListener(clickListener);
		webView = (WebView) rootView.findViewById(R.id.wb_job_fair_detail_data);
	}



	@Override
	public void onDetachView() {
		
	}

	private void fetchDetail() {
		
		// The scheduler is looked up once and reused on later fetches.
		if (scheduler == null) {

			scheduler = TaskScheduler.getInstance(activity);

		}

		// Any earlier latch is released before the new one replaces it in taskLatch.
		cancelRequest();

		taskLatch = scheduler.schedule(new JobFairDetailRefreshTask(this), null);
		
	}

	/**
	 * Does nothing if no task has been scheduled yet. It is called on success from showDetail and
	 * on error from the handler.
	 */
	final void cancelRequest() {	
		if (taskLatch != null) {
			taskLatch.release();
		}
	}

}
