/*
 * Reacts to guide page changes. On the last page it shows the enter button and hides the dot
 * indicator; on any other page it hides the button and shows the indicator.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.view.ViewPager;
import android.view.View;

import com.thinkjoy.valrivik.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideViewManager guideManager;

	GuidePageChangeListener(GuideViewManager guideManager) {
		this.guideManager = guideManager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// The button is looked up again and given the enter listener on every selection.
		View button = guideManager.rootView.findViewById(R.id.imageview_bn);
		button.setOnClickListener(guideManager.adClickListener);
		// 最后一页显示进入按钮
		if (index == 3) {
			button.setVisibility(View.VISIBLE);
			if (guideManager.indicator != null) {
				guideManager.indicator.setVisibility(View.INVISIBLE);
			}
		} else {
			button.setVisibility(View.GONE);
			if (guideManager.indicator != null) {
				guideManager.indicator.setVisibility(View.VISIBLE);
			}
		}
	}

}
