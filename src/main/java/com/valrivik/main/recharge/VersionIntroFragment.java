/*
 * Shows a titled RootViewManager frame with no content of its own. onCreate records an analytics
 * event and stores the activity, and onCreateView builds the frame from that activity.
 * onActivityCreated then sets the title and back listener, so page must already exist by that
 * step.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Static introduction page. Beyond layout, its only behaviour is one analytics event, sent each
 * time the fragment is created.
 */
public class VersionIntroFragment extends BaseFragment {

	public static VersionIntroFragment newInstance() {
		
		return new VersionIntroFragment();
	}
	/**
	 * Package-visible so VersionIntroBackListener can call onBackPressed on it.
	 */
	MyFragmentActivity activity;
	private RootViewManager page;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reportVersionEvent();
	}

	/**
	 * This sets activity, so it must run in onCreate, before onCreateView passes activity to
	 * RootViewManager.create. The event is flushed at once rather than left queued.
	 */
	private void reportVersionEvent() {
		activity = getActivity();
		MobclickAgent.onEvent(activity,getString(R.string.xml_str_youmeng_versioIntroduction));
		MobclickAgent.flush(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No content view is set, so the page shows only what RootViewManager.create builds.
		page = RootViewManager.create(activity, inflater, container);
		return page.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(R.string.xml_str_jieshao);
		// A new listener is built each time the activity is created.
		page.setBackClickListener(new VersionIntroBackListener(this));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
