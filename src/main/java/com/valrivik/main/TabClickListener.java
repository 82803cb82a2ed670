/*
 * Click handler shared by the three tab containers of TabsFragment. It matches the clicked view by
 * identity, colours the chosen label kd10_00b3ff and the other two kd15_999999, then calls
 * selectTab, which repeats the colouring and notifies the tab listener.
 */
package com.valrivik.main;

import android.view.View;

import com.thinkjoy.valrivik.R;

class TabClickListener implements View.OnClickListener {
	final TabsFragment fragment;
	private final View yikatongTab;
	private final View shangchengTab;
	private final View wodeTab;

	TabClickListener(TabsFragment fragment, View yikatongTab,
			View shangchengTab, View wodeTab) {
		this.fragment = fragment;
		this.yikatongTab = yikatongTab;
		this.shangchengTab = shangchengTab;
		this.wodeTab = wodeTab;
	}

	@Override
	public void onClick(View v) {
		// A view matching none of the three tabs keeps index 0 and skips the colouring here, so
		// selectTab(0) still highlights the first tab.
		int index = 0;
		if (v == yikatongTab) {
			fragment.yikatongTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd10_00b3ff));
			fragment.shangchengTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd15_999999));
			fragment.wodeTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd15_999999));
			index = 0;
		} else if (v == shangchengTab) {
			fragment.shangchengTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd10_00b3ff));
			fragment.yikatongTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd15_999999));
			fragment.wodeTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd15_999999));
			index = 1;
		} else if (v == wodeTab) {
			fragment.wodeTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd10_00b3ff));
			fragment.yikatongTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd15_999999));
			fragment.shangchengTabText.setTextColor(fragment.hostActivity
					.getResources().getColor(R.color.kd15_999999));
			index = 2;
		}
		// Indexes 0, 1 and 2 follow the yikatong, shangcheng, wode order that MainActivity.showTab
		// maps to its pages.
		fragment.selectTab(index);
	}
}
