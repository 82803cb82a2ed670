package android.mysupport.v4.app;

/**
 * Short name of the fork's fragment transaction; FragmentTransaction is the implementation.
 */
public abstract class k {

	/** Adds the fragment into the container view, under a tag. */
	public abstract k a(int containerViewId, Fragment fragment, String tag);

	/** Adds the fragment into the container view. */
	public abstract k a(int containerViewId, Fragment fragment);

	/** Hides the fragment's view. */
	public abstract k b(Fragment fragment);

	/** Shows the fragment's view again. */
	public abstract k c(Fragment fragment);

	/** Puts the transaction on the back stack, so the back key undoes it. */
	public abstract k a(String name);

	/** Commits the transaction. */
	public abstract int a();
}
