/*
 * Shows a job fair info entry picked from the list. The id comes in through the arguments, a task
 * on the shared TaskScheduler asks CampusRequests for it, and JobFairInfoHandler passes the reply
 * to showDetail, which fills the title, the date and a WebView. It works like the detail screen,
 * with no add button and no analytics event. jobFairApi, jobFairId and handler are package-private
 * because JobFairInfoRefreshTask reads them.
 */
package com.valrivik.career;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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

public class JobFairInfoFragment extends BaseFragment {
	
	MyFragmentActivity activity;
	private RootViewManager titleBar;
	private View rootView;
	
	String jobFairId;
	private TextView titleView,dateView,dataView;
	private WebView webView;
	CampusRequests jobFairApi;
	/**
	 * Bound to the creating thread's looper, so showDetail runs where it may update views.
	 */
	Handler handler=new JobFairInfoHandler(this);
	private ProgressTask.TaskLatch request;
	private TaskScheduler service;

	/**
	 * 根据id查看校园招聘详细信息
	 */
	public static JobFairInfoFragment newInstance(String id) {
		JobFairInfoFragment fragment = new JobFairInfoFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
	}


	/**
	 * jobFairApi must exist before fetchInfo, because the scheduled task calls it. Without
	 * arguments no request is made.
	 */
	private void restoreArguments() {
		jobFairApi = new CampusRequests(activity);
		Bundle args = getArguments();
		if(null!=args){
			jobFairId=args.getString("id");
			fetchInfo();
		}
	}
	
    /**
     * Releases the latch before filling the views. The date gets a space and the publication
     * suffix string appended.
     */
    void showDetail(JobFairListInfoDetailData data) {
		cancelRequest();
		titleView.setText(data.title);
		dateView.setText(data.date+" "+getResources().getString(R.string.xml_str_job_fair_info_date_pub));
				
		webView.loadDataWithBaseURL(null,data.content, "text/html", "UTF-8", null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = RootViewManager.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.kd15_job_fair_info_detail, container, false);
		titleBar.setCustomContent(rootView);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		titleBar.setTitle(R.string.xml_str_job_fair_info);
		titleBar.setBackClickListener(new JobFairInfoBackListener(this));
		
		bindViews();
		
		restoreArguments();
	}

	private void bindViews() {
		titleView = (TextView) rootView.findViewById(R.id.tv_job_fair_info_detail_title);
		dateView = (TextView) rootView.findViewById(R.id.tv_job_fair_info_detail_date);
		dataView = (TextView) rootView.findViewById(R.id.tv_job_fair_info_detail_data);
		webView = (WebView) rootView.findViewById(R.id.wb_job_fair_info_detail_data);
	}



	@Override
	public void onDetachView() {
		
	}

	/**
	 * The scheduler is looked up on first use only. Any earlier latch is released before request
	 * is replaced.
	 */
	private void fetchInfo() {
		
		if (service == null) {

			service = TaskScheduler.getInstance(activity);

		}

		cancelRequest();

		request = service.schedule(new JobFairInfoRefreshTask(this), null);
		
	}

	/**
	 * Does nothing while no task has been scheduled. The handler calls it on errors and showDetail
	 * calls it on success.
	 */
	final void cancelRequest() {
		if (request != null) {
			request.release();
		}
	}

}
