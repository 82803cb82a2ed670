/*
 * Click handler for the guide's enter button. It hands off to GuideViewManager.finishGuide().
 */
package com.valrivik.main.recharge;

import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
	final GuideViewManager guideManager;

	GuideEnterClickListener(GuideViewManager guideManager) {
		this.guideManager = guideManager;
	}

	@Override
	public void onClick(View view) {
		guideManager.finishGuide();
	}
}
