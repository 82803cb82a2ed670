/*
 * Base class of the pages hosted by MyFragmentActivity. Every lifecycle hook is an empty method
 * for a subclass to override. FragmentManager alone sets the package-private fields and calls the
 * hooks in state order. The fields hold the state reached, the host, where the view sits, and how
 * the fragment is found (layout id, container id or tag).
 */
package android.mysupport.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fork's fragment, hosted by MyFragmentActivity's FragmentManager (not android.app.Fragment).
 */
public class Fragment {

	/**
	 * States in ascending order; FragmentManager.moveToState compares them with < and >, so the
	 * numbers must stay increasing.
	 */
	static final int INITIALIZING = 0;
	static final int CREATED = 1;
	static final int ACTIVITY_CREATED = 2;
	static final int STARTED = 3;
	static final int RESUMED = 4;

	/**
	 * The last state the manager moved this fragment to; it starts at INITIALIZING and returns
	 * there on removal.
	 */
	int mState = INITIALIZING;
	/**
	 * Set by the manager when the fragment is added or created from a layout; null before that, so
	 * getResources, getLayoutInflater and startActivityForResult must not run before attachment.
	 */
	MyFragmentActivity mActivity;
	Bundle mArguments;
	View mView;
	ViewGroup mContainer;
	int mContainerId;
	int mFragmentId;
	String mTag;
	boolean mHidden;

	public void onCreate(Bundle savedInstanceState) {
	}

	/**
	 * For a fragment added by a transaction, returning null leaves it without a view, and the
	 * manager then skips both adding to the container and onViewCreated.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onViewCreated(Bundle savedInstanceState) {
	}

	public void onActivityCreated(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	/** Called before the view goes, so running loads can stop. */
	public void cancelLoading() {
	}

	public void onDestroyView() {
	}

	/** Called after the view has been taken out of its container. */
	public void onDetachView() {
	}

	public void onDestroy() {
	}

	public void onDetach() {
	}

	public void onHiddenChanged(boolean hidden) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public final MyFragmentActivity getActivity() {
		return mActivity;
	}

	public final Bundle getArguments() {
		return mArguments;
	}

	public void setArguments(Bundle args) {
		mArguments = args;
	}

	public final Resources getResources() {
		return mActivity.getResources();
	}

	public final String getString(int resId) {
		return getResources().getString(resId);
	}

	public LayoutInflater getLayoutInflater() {
		return mActivity.getLayoutInflater();
	}

	public final FragmentManager getFragmentManager() {
		// Unlike the other host accessors this checks for null, so before attachment it returns
		// null instead of throwing.
		return mActivity == null ? null : mActivity.getSupportFragmentManager();
	}

	/** The fragment's root view. */
	public View getView() {
		return mView;
	}

	/**
	 * Closes the page: the host activity finishes.
	 */
	public void closePage() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	/**
	 * Starts an activity for a result; the result comes back through onActivityResult with the same
	 * request code.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		// The host's onActivityResult passes the result to every added fragment, not only this
		// one, so onActivityResult has to check the request code.
		mActivity.startActivityForResult(intent, requestCode);
	}
}
