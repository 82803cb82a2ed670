/*
 * Contract that feeds pages to ViewPager. The pager calls startUpdate, then instantiateItem or
 * destroyItem for the current position, then finishUpdate. It keeps the object returned by
 * instantiateItem as the page's key and hands that key back to destroyItem.
 */
package android.mysupport.v4.view;

import android.os.Parcelable;
import android.view.View;

/**
 * The fork's pager adapter: supplies ViewPager's pages.
 */
public abstract class PagerAdapter {

	/** Number of pages. */
	public abstract int getCount();

	/** Called before pages are added or removed. */
	public abstract void startUpdate(View container);

	/** Builds the page at position inside container and returns its key object. */
	public abstract Object instantiateItem(View container, int position);

	/** Takes the page at position out of container. */
	public abstract void destroyItem(View container, int position, Object object);

	/** Called after pages were added or removed. */
	public abstract void finishUpdate(View container);

	/** Whether view is the page of the key object. */
	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Parcelable saveState();

	public abstract void restoreState(Parcelable state, ClassLoader loader);
}
