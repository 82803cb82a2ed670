package android.mysupport.v4.app;

/**
 * Short name of the fork's fragment manager; FragmentManager is the implementation.
 */
public abstract class e {

	/** Begins a transaction. */
	public abstract k a();

	/** The fragment added under this tag, or null. */
	public abstract Fragment a(String tag);

	/** The fragment with this id (its layout id or its container's id), or null. */
	public abstract Fragment a(int id);

	/** Pops the back stack; false when it was empty. */
	public abstract boolean b();
}
