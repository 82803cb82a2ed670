/*
 * Shows a titled page whose content is the kd10_low layout inside a RootViewManager frame, and
 * hands clicks on the fh_page_back view to a LowBackListener built with this fragment.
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

public class LowFragment extends BaseFragment {

	MyFragmentActivity activity;
	private RootViewManager page;

	public static LowFragment newInstance() {
		LowFragment fragment = new LowFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached for LowBackListener, which calls onBackPressed on this field, so it has to be
		// set before any click can arrive.
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the activity cached in onCreate, so it relies on onCreate having run first, which
		// the fragment lifecycle ensures.
		page = RootViewManager.create(activity, inflater, container);
		// Inflated with attachToRoot false: the container only supplies layout parameters, and the
		// view is handed to page.setContentView instead.
		View contentView = inflater.inflate(R.layout.kd10_low, container, false);
		page.setContentView(contentView);
		return page.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		page.setTitle(R.string.xml_str_low);
		View rootView = page.getRootView();
		// The back view is looked up from the page root rather than from the content view.
		rootView.findViewById(R.id.fh_page_back).setOnClickListener(new LowBackListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
