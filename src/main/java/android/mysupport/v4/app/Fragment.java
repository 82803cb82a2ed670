package android.mysupport.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fork's fragment, hosted by MyFragmentActivity's FragmentManager (not android.app.Fragment).
 * Each lifecycle step stands under two names, a plain one and a short twin (onCreate/c,
 * onCreateView/a, onActivityCreated/d, onResume/i, onPause/j, onStop/k, onDestroyView/u,
 * onDestroy/m, onActivityResult/a), and a class may override either. The two act as one method:
 * the manager starts with the name overridden nearest to the fragment's class, and when a super
 * call of that name reaches this base, the base goes on with the other name, so a super call in
 * either name reaches the nearest override of either. A class overriding both names has both run.
 */
public class Fragment {

	static final int INITIALIZING = 0;
	static final int CREATED = 1;
	static final int ACTIVITY_CREATED = 2;
	static final int STARTED = 3;
	static final int RESUMED = 4;

	static final int CREATE = 0;
	static final int CREATE_VIEW = 1;
	static final int ACTIVITY_CREATE = 2;
	static final int RESUME = 3;
	static final int PAUSE = 4;
	static final int STOP = 5;
	static final int DESTROY_VIEW = 6;
	static final int DESTROY = 7;
	static final int ACTIVITY_RESULT = 8;

	private static final String[][] STEP_NAMES = { { "onCreate", "c" }, { "onCreateView", "a" },
			{ "onActivityCreated", "d" }, { "onResume", "i" }, { "onPause", "j" },
			{ "onStop", "k" }, { "onDestroyView", "u" }, { "onDestroy", "m" },
			{ "onActivityResult", "a" } };
	private static final Class<?>[] BUNDLE = { Bundle.class };
	private static final Class<?>[] NONE = {};
	private static final Class<?>[][] STEP_PARAMS = { BUNDLE,
			{ LayoutInflater.class, ViewGroup.class, Bundle.class }, BUNDLE, NONE, NONE, NONE, NONE,
			NONE, { int.class, int.class, Intent.class } };

	int mState = INITIALIZING;
	MyFragmentActivity mActivity;
	Bundle mArguments;
	View mView;
	ViewGroup mContainer;
	int mContainerId;
	int mFragmentId;
	String mTag;
	boolean mHidden;

	// one bit per step: being dispatched, started with the twin, other name already run
	private int dispatching;
	private int twinFirst;
	private int otherDone;

	/**
	 * Runs one lifecycle step under both its names (see the class comment).
	 */
	final Object perform(int step, Object... args) {
		int bit = 1 << step;
		int plainDepth = overrideDepth(STEP_NAMES[step][0], STEP_PARAMS[step]);
		int twinDepth = overrideDepth(STEP_NAMES[step][1], STEP_PARAMS[step]);
		boolean twin = twinDepth < plainDepth;
		twinFirst = twin ? twinFirst | bit : twinFirst & ~bit;
		otherDone &= ~bit;
		dispatching |= bit;
		try {
			Object result = call(step, twin, args);
			if ((otherDone & bit) == 0 && plainDepth == twinDepth) {
				otherDone |= bit;
				Object other = call(step, !twin, args);
				result = result != null ? result : other;
			}
			return result;
		} finally {
			dispatching &= ~bit;
		}
	}

	/** How many classes up from the fragment's class a name is declared; MAX_VALUE if only here. */
	private int overrideDepth(String name, Class<?>[] params) {
		int depth = 0;
		for (Class<?> c = getClass(); c != Fragment.class; c = c.getSuperclass(), depth++) {
			try {
				c.getDeclaredMethod(name, params);
				return depth;
			} catch (NoSuchMethodException e) {
				// declared higher up
			}
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * Called by this base's implementation of a step's name: whether to go on with the other name.
	 * Outside a dispatch the plain name goes on to its twin.
	 */
	private boolean goOn(int step, boolean fromTwin) {
		int bit = 1 << step;
		if ((dispatching & bit) == 0) {
			return !fromTwin;
		}
		if ((otherDone & bit) != 0 || fromTwin != ((twinFirst & bit) != 0)) {
			return false;
		}
		otherDone |= bit;
		return true;
	}

	private Object call(int step, boolean twin, Object[] args) {
		switch (step) {
		case CREATE:
			if (twin) c((Bundle) args[0]); else onCreate((Bundle) args[0]);
			return null;
		case CREATE_VIEW:
			return twin ? a((LayoutInflater) args[0], (ViewGroup) args[1], (Bundle) args[2])
					: onCreateView((LayoutInflater) args[0], (ViewGroup) args[1], (Bundle) args[2]);
		case ACTIVITY_CREATE:
			if (twin) d((Bundle) args[0]); else onActivityCreated((Bundle) args[0]);
			return null;
		case RESUME:
			if (twin) i(); else onResume();
			return null;
		case PAUSE:
			if (twin) j(); else onPause();
			return null;
		case STOP:
			if (twin) k(); else onStop();
			return null;
		case DESTROY_VIEW:
			if (twin) u(); else onDestroyView();
			return null;
		case DESTROY:
			if (twin) m(); else onDestroy();
			return null;
		default:
			if (twin) a((Integer) args[0], (Integer) args[1], (Intent) args[2]);
			else onActivityResult((Integer) args[0], (Integer) args[1], (Intent) args[2]);
			return null;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		if (goOn(CREATE, false)) c(savedInstanceState);
	}

	public void c(Bundle savedInstanceState) {
		if (goOn(CREATE, true)) onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return goOn(CREATE_VIEW, false) ? a(inflater, container, savedInstanceState) : null;
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return goOn(CREATE_VIEW, true) ? onCreateView(inflater, container, savedInstanceState) : null;
	}

	public void onViewCreated(Bundle savedInstanceState) {
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		if (goOn(ACTIVITY_CREATE, false)) d(savedInstanceState);
	}

	public void d(Bundle savedInstanceState) {
		if (goOn(ACTIVITY_CREATE, true)) onActivityCreated(savedInstanceState);
	}

	public void onResume() {
		if (goOn(RESUME, false)) i();
	}

	public void i() {
		if (goOn(RESUME, true)) onResume();
	}

	public void onPause() {
		if (goOn(PAUSE, false)) j();
	}

	public void j() {
		if (goOn(PAUSE, true)) onPause();
	}

	public void onStop() {
		if (goOn(STOP, false)) k();
	}

	public void k() {
		if (goOn(STOP, true)) onStop();
	}

	/** Called before the view goes, so running loads can stop. */
	public void cancelLoading() {
	}

	public void onDestroyView() {
		if (goOn(DESTROY_VIEW, false)) u();
	}

	public void u() {
		if (goOn(DESTROY_VIEW, true)) onDestroyView();
	}

	/** Called after the view has been taken out of its container. */
	public void onDetachView() {
	}

	public void onDestroy() {
		if (goOn(DESTROY, false)) m();
	}

	public void m() {
		if (goOn(DESTROY, true)) onDestroy();
	}

	public void onDetach() {
	}

	public void onHiddenChanged(boolean hidden) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (goOn(ACTIVITY_RESULT, false)) a(requestCode, resultCode, data);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		if (goOn(ACTIVITY_RESULT, true)) onActivityResult(requestCode, resultCode, data);
	}

	public final MyFragmentActivity getActivity() {
		return mActivity;
	}

	public final MyFragmentActivity d() {
		return mActivity;
	}

	public final Bundle getArguments() {
		return mArguments;
	}

	public final Bundle c() {
		return mArguments;
	}

	public void setArguments(Bundle args) {
		mArguments = args;
	}

	public void a(Bundle args) {
		setArguments(args);
	}

	public final Resources getResources() {
		return mActivity.getResources();
	}

	public final Resources e() {
		return getResources();
	}

	public final String getString(int resId) {
		return getResources().getString(resId);
	}

	public final String b(int resId) {
		return getString(resId);
	}

	public LayoutInflater getLayoutInflater() {
		return mActivity.getLayoutInflater();
	}

	public LayoutInflater N() {
		return getLayoutInflater();
	}

	public final e f() {
		return mActivity == null ? null : mActivity.e();
	}

	/** The fragment's root view. */
	public View g() {
		return mView;
	}

	/**
	 * Closes the page: the host activity finishes.
	 */
	public void O() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	/**
	 * Starts an activity for a result; the result comes back through onActivityResult / a(int,
	 * int, Intent) with the same request code.
	 */
	public void a(Intent intent, int requestCode) {
		mActivity.startActivityForResult(intent, requestCode);
	}
}
