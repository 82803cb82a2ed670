/*
 * Hosts the guide pages inside a RootViewManager frame. onCreate() sets the in-guide flag to 1
 * through SettingsStore. onCreateView() builds the frame and lets GuideViewManager inflate the
 * pager into its content area. onActivityCreated() hides the title bar and its line, then fills
 * four pages.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;

/** 引导页
 
 */
public class GuideFragment extends BaseFragment {
	public static GuideFragment newInstance() {
		return new GuideFragment();
	}

	private MyFragmentActivity activity;
	private RootViewManager header;
	private GuideViewManager guideManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		SettingsStore.getInstance().setInGuide(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		header = RootViewManager.create(activity, inflater, container);
		guideManager = new GuideViewManager(header.getContentContainer(), activity);

		return header.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		header.hideTitle();
		header.getRootView().findViewById(R.id.view_title_line).setVisibility(View.GONE);
		// Four pages must match index 3, which GuidePageChangeListener treats as the last page.
		guideManager.initAdPages(4);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
