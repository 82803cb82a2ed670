package android.mysupport.v4.view;

import android.os.Parcelable;
import android.view.View;

/**
 * The fork's pager adapter: supplies ViewPager's pages.
 */
public abstract class e {

	/** Number of pages. */
	public abstract int a();

	/** Called before pages are added or removed. */
	public abstract void a(View container);

	/** Builds the page at position inside container and returns its key object. */
	public abstract Object a(View container, int position);

	/** Takes the page at position out of container. */
	public abstract void a(View container, int position, Object object);

	/** Called after pages were added or removed. */
	public abstract void b(View container);

	/** Whether view is the page of the key object. */
	public abstract boolean a(View view, Object object);

	public abstract Parcelable b();

	public abstract void a(Parcelable state, ClassLoader loader);
}
