/*
 * Supplies full-screen image pages to the guide ViewPager, one for each drawable listed in the
 * kd_guide_items_name array. instantiateItem() creates page views lazily and caches them in
 * pageViews by position. destroyItem() drops them again, so a destroyed page is rebuilt from its
 * resource id. The returned view is itself the key object, which isViewFromObject() compares by
 * identity.
 */
package com.valrivik.main.recharge;

import android.content.res.TypedArray;
import android.mysupport.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatix.ui.MyView.MyImageView;
import com.valrivik.app.baseActivity.MonitoredActivity;
import com.thinkjoy.valrivik.R;

public class GuidePagerAdapter extends PagerAdapter {
	private MonitoredActivity activity;
	private View[] pageViews;
	private int[] pageImageResIds;

	public GuidePagerAdapter(MonitoredActivity activity, int count) {
		this.activity = activity;
		this.pageViews = new View[count];
		this.pageImageResIds = new int[count];

		// The array must not have more entries than count, or the copy runs past pageImageResIds.
		// With fewer entries, the remaining ids stay 0.
		TypedArray typedArray = activity.getResources().obtainTypedArray( R.array.kd_guide_items_name);
		for (int i = 0; i < typedArray.length(); ++i) {
			pageImageResIds[i] = typedArray.getResourceId(i, 0);
		}
		typedArray.recycle();
	}

	@Override
	public int getCount() {
		return pageViews.length;
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public Object instantiateItem(View container, int position) {
		ViewGroup viewPager = (ViewGroup) container;
		// Reuses the cached view if this position was built and not destroyed since.
		if (pageViews[position] == null) {
			pageViews[position] = createPageView(position);
		}
		viewPager.addView(pageViews[position]);
		return pageViews[position];
	}

	private View createPageView(int position) {
		MyImageView view = new MyImageView(activity);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		view.setImageResource(this.pageImageResIds[position]);

		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewGroup viewPager = (ViewGroup) container;
		viewPager.removeView(pageViews[position]);
		// Clearing the slot makes the next instantiateItem() for this position build a fresh view.
		pageViews[position] = null;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Returns null, so the pager keeps no adapter state to restore.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
