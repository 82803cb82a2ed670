/*
 * Builds the guide screen inside a given container and ends it. The constructor inflates the guide
 * layout, adds it to the container and sizes the ViewPager to the full screen. initAdPages() must
 * come after the constructor to attach the adapter, indicator and page listener. finishGuide()
 * closes the activity, opening MainActivity first only when the isFromAbout setting is 0.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.mysupport.v4.view.ViewPager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.koudai.ui.Specil.CirclePageIndicator;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.thinkjoy.valrivik.R;

public class GuideViewManager {
	private MyFragmentActivity activity;
	View rootView;
	public final String advertTag = "com.fenvatix.zixun.advert.AdVertViewManager";
	/**
	 * Package-private so that GuidePageChangeListener can attach it to the enter button.
	 */
	View.OnClickListener adClickListener = new GuideEnterClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);
	CirclePageIndicator indicator;
	
	private Handler handler = null;
	private int intervalMs = 10*1000;
	
	final void finishGuide() {
		if (SettingsStore
				.getInstance().getIsFromAbout()==0) {
			MainActivity.start(activity);
			activity.finish();
		} else {
			SettingsStore.getInstance().setIsFromAbout(0);
			activity.finish();
		}
	}
	

	public GuideViewManager(ViewGroup container, MyFragmentActivity activity) {
		this.activity = activity;
		rootView = this.activity.getLayoutInflater().inflate( R.layout.kd10_guide_layout, null);

		container.addView(rootView);
		container.setVisibility(View.VISIBLE);

		float screenWidth = activity.getScreenWidth();
		float screenHeight = activity.getScreenHeight();
		// Screen size is truncated to whole pixels for the pager.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams((int)screenWidth,(int)screenHeight);
		ViewPager adPages = (ViewPager) rootView.findViewById(R.id.fh20_viewPager_ad);
		adPages.setLayoutParams(flp);

	}

	public void initAdPages( int pageNum ) {

		ViewPager adPages = (ViewPager) rootView.findViewById(R.id.fh20_viewPager_ad);

		adPages.setAdapter(new GuidePagerAdapter(activity, pageNum));

		indicator = (CirclePageIndicator) rootView.findViewById(R.id.kd10_viewPager_ad_choose_indicator);
		indicator.setCount(pageNum);
		indicator.a(0);
		indicator.setViewPager(adPages);
		// The page listener is registered on the indicator, which was given the pager just above.
		indicator.setOnPageChangeListener(pageChangeListener);
	}

	
}
