/*
 * Shows a titled page with two tabs over a container that holds one of two child fragments:
 * JobFairFragment for index 0 and JobFairListFragment for index 1. onCreateView inflates the
 * layout into a RootViewManager. onActivityCreated then wires the back button and the tabs and
 * shows tab 0. Tab clicks go through EmploymentTabClickListener, which recolors the headers and
 * calls showTab. Each child is created once and afterwards only shown or hidden.
 */
package com.valrivik.career;

import android.mysupport.v4.app.FragmentManager;
import android.mysupport.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class EmploymentFragment extends BaseFragment {
	
	private BaseFragment jobFragment;
	private BaseFragment jobInfoFragment;
	private RootViewManager pageLayout;
	private View view;
	private View jobTab;
	private View jobInfoTab;
	private View leftLine;
	private View rightLine;
	private TextView leftTitle;
	private TextView rightTitle;
	/**
	 * A single listener serves both tabs and tells them apart by view id.
	 */
	private View.OnClickListener tabClickListener = new EmploymentTabClickListener(this);

	public static EmploymentFragment newInstance() {
		return new EmploymentFragment();
	}

	/**
	 * Package-visible so EmploymentBackClickListener can reach the activity. It is set in
	 * onCreate, before any view work.
	 */
	MyFragmentActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		reportEvent();
	}

	private void reportEvent() {
		MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_Employment));
		MobclickAgent.flush(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageLayout = RootViewManager.create(activity, inflater, container);
		view = inflater.inflate(R.layout.kd15_employment, pageLayout.getContentContainer(), false);
		pageLayout.setContent(view);
		return pageLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.showContent();

		pageLayout.setTitle(getResources().getString(R.string.xml_str_employment));
		pageLayout.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new EmploymentBackClickListener(this));
		// bindViews looks every tab view up in view, so it must run after onCreateView has
		// inflated it. showTab(0) then adds the first child.
		this.bindViews();
		this.showTab(0);
		
	}
	
	private void bindViews() {
		jobTab = view.findViewById(R.id.fm_employment_job);
		jobInfoTab = view.findViewById(R.id.fm_employment_job_info);
		leftLine = view.findViewById(R.id.v_employment_left_line);
		rightLine = view.findViewById(R.id.v_employment_right_line);
		leftTitle = (TextView) view.findViewById(R.id.tv_employment_text_title_tab_left);
		rightTitle = (TextView) view.findViewById(R.id.tv_employment_text_title_tab_right);
		// The left tab starts highlighted to match the showTab(0) call that follows in
		// onActivityCreated.
		selectLeftTab();
		jobTab.setOnClickListener(this.tabClickListener);
		jobInfoTab.setOnClickListener(this.tabClickListener);
	}

	/**
	 * Changes only colors and underline visibility. The fragment swap is done separately by
	 * showTab.
	 */
	final void selectLeftTab() {
		leftTitle.setTextColor(activity.getResources().getColor(R.color.kd15_00b3ff));
		leftLine.setVisibility(View.VISIBLE);
		rightTitle.setTextColor(activity.getResources().getColor(R.color.kd15_666666));
		rightLine.setVisibility(View.INVISIBLE);
	}

	final void selectRightTab() {
		leftTitle.setTextColor(activity.getResources().getColor(R.color.kd15_666666));
		leftLine.setVisibility(View.INVISIBLE);
		rightTitle.setTextColor(activity.getResources().getColor(R.color.kd15_00b3ff));
		rightLine.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDetachView() {
		
	}

	void showTab(int index) {
		BaseFragment fragment, old;

		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction tx = fm.beginTransaction();
		// The tag marks which child is in the container, e.g. "index=1" for the right tab.
		String tag = "index=" + index;
		
		switch (index) {
		case (0):
			if (jobFragment == null) {
				jobFragment = JobFairFragment.newInstance();
			}
			fragment = jobFragment;
			old = jobInfoFragment;
			break;
		case (1):
			if (jobInfoFragment == null) {
				jobInfoFragment = JobFairListFragment.newInstance();
			}
			fragment = jobInfoFragment;
			old = jobFragment;
			break;
		// Any index other than 0 or 1 returns before commit, so nothing changes.
		default:
			return;
		}
		
		// The first visit to a tab adds its fragment under its tag, and later visits find the tag
		// and only show it. For example, the first tap on the right tab adds the list fragment as
		// "index=1" and hides the job fair fragment.
		if (fm.findFragmentByTag(tag) == null) {
			// If the fragment is not added yet, add it.
            tx.add(R.id.kd15_job_fragment_container, fragment, tag);
        } else {
            // Otherwise, just show it.
            tx.show(fragment);
        }
        // Hide the old
        if (old != null) {
		    tx.hide(old);
        }
        // commit schedules these changes to run later on the main thread rather than at once.
        tx.commit();
	}
}
