/*
 * Runs the fragment lifecycle for one host activity. Transactions call addFragment, removeFragment
 * and setHidden. The activity's lifecycle methods call dispatchState, which records curState and
 * walks every added fragment to it through moveToState, one state at a time with that state's
 * callback. A fragment added later is brought straight to curState. Views are built when a
 * fragment first goes past CREATED, so by then a fragment's container id must name a view in the
 * activity's layout.
 */
package android.mysupport.v4.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Hosts the fork's fragments for one MyFragmentActivity: runs transactions at once, keeps the
 * back stack and moves every added fragment along with the activity's state.
 */
public class FragmentManager {

	final MyFragmentActivity activity;
	/**
	 * Added fragments in add order; lookups walk it from the end so the newest match wins.
	 */
	final ArrayList<Fragment> added = new ArrayList<Fragment>();
	/**
	 * Committed transactions that asked for the back stack, newest last.
	 */
	final ArrayList<FragmentTransaction> backStack = new ArrayList<FragmentTransaction>();
	/**
	 * The state the activity last dispatched; new fragments are moved to it when added.
	 */
	int curState = Fragment.INITIALIZING;

	FragmentManager(MyFragmentActivity activity) {
		this.activity = activity;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(this);
	}

	public Fragment findFragmentByTag(String tag) {
		for (int i = added.size() - 1; i >= 0; i--) {
			Fragment f = added.get(i);
			if (tag != null && tag.equals(f.mTag)) {
				return f;
			}
		}
		return null;
	}

	public Fragment findFragmentById(int id) {
		for (int i = added.size() - 1; i >= 0; i--) {
			Fragment f = added.get(i);
			// Matches either the layout id or the container id, so a fragment added to a container
			// can be found by that container's id; with several in one container, the newest added
			// wins.
			if (f.mFragmentId == id || f.mContainerId == id) {
				return f;
			}
		}
		return null;
	}

	/** Undoes the newest transaction on the back stack; false when the stack is empty. */
	public boolean popBackStackImmediate() {
		if (backStack.isEmpty()) {
			return false;
		}
		// Removed before undo runs, so the same transaction can never be popped twice.
		backStack.remove(backStack.size() - 1).undo();
		return true;
	}

	void addFragment(Fragment f) {
		f.mActivity = activity;
		added.add(f);
		// For example, adding while the host is resumed (curState 4) runs onCreate, view creation,
		// onActivityCreated and onResume in this one call.
		moveToState(f, curState);
	}

	void removeFragment(Fragment f) {
		// Taken out of the list before teardown, so dispatches made during teardown no longer
		// reach it.
		added.remove(f);
		moveToState(f, Fragment.INITIALIZING);
	}

	void setHidden(Fragment f, boolean hidden) {
		// Repeated hide or show calls return here, so onHiddenChanged fires only on a real change.
		if (f.mHidden == hidden) {
			return;
		}
		f.mHidden = hidden;
		if (f.mView != null) {
			f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
		}
		f.onHiddenChanged(hidden);
	}

	/**
	 * Moves the activity, and with it every added fragment, to a new state. Fragments added while
	 * this runs are brought to the new state when added.
	 */
	void dispatchState(int state) {
		curState = state;
		// Iterates a copy because callbacks may add or remove fragments; the contains check skips
		// those removed during the loop.
		for (Fragment f : new ArrayList<Fragment>(added)) {
			if (added.contains(f)) {
				moveToState(f, state);
			}
		}
	}

	void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Every added fragment sees every result, whatever started the request.
		for (Fragment f : new ArrayList<Fragment>(added)) {
			f.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A fragment from a layout's fragment tag: created with its view at once, so the layout can
	 * place the view; the manager finds it by the tag's id.
	 */
	View createFromLayout(Fragment f, int id, String tag, ViewGroup parent) {
		f.mFragmentId = id;
		f.mTag = tag;
		f.mActivity = activity;
		added.add(f);
		// Created first so onCreate runs before onCreateView; the layout parent then attaches the
		// returned view itself, so it is not added to a container here.
		moveToState(f, Fragment.CREATED);
		f.mView = f.onCreateView(activity.getLayoutInflater(), parent, null);
		// Gives the view the tag's id unless it already has one, so findViewById on that id finds
		// it.
		if (f.mView.getId() == View.NO_ID) {
			f.mView.setId(id);
		}
		f.onViewCreated(null);
		// When the layout is inflated in the activity's onCreate, curState is at most CREATED, so
		// the remaining steps wait for onStart's dispatch; a fragment inflated later catches up at
		// once.
		if (curState > Fragment.CREATED) {
			moveToState(f, curState);
		}
		return f.mView;
	}

	/**
	 * Steps up or down through each state between the current one and the target, with one if per
	 * step, so a single call can cross several states; every step sets mState before its callback.
	 * Equal states take the else branch, where no condition holds, so nothing happens.
	 */
	void moveToState(Fragment f, int newState) {
		if (f.mState < newState) {
			if (f.mState == Fragment.INITIALIZING) {
				f.mActivity = activity;
				f.mState = Fragment.CREATED;
				f.onCreate(null);
			}
			if (newState > Fragment.CREATED && f.mState == Fragment.CREATED) {
				// A view already made by createFromLayout is kept; otherwise the view is built
				// before onActivityCreated runs.
				if (f.mView == null) {
					createView(f);
				}
				f.mState = Fragment.ACTIVITY_CREATED;
				f.onActivityCreated(null);
			}
			// STARTED has no callback of its own.
			if (newState > Fragment.ACTIVITY_CREATED && f.mState == Fragment.ACTIVITY_CREATED) {
				f.mState = Fragment.STARTED;
			}
			if (newState > Fragment.STARTED && f.mState == Fragment.STARTED) {
				f.mState = Fragment.RESUMED;
				f.onResume();
			}
		} else {
			if (newState < Fragment.RESUMED && f.mState == Fragment.RESUMED) {
				f.mState = Fragment.STARTED;
				f.onPause();
			}
			if (newState < Fragment.STARTED && f.mState == Fragment.STARTED) {
				f.mState = Fragment.ACTIVITY_CREATED;
				f.onStop();
			}
			if (newState < Fragment.ACTIVITY_CREATED && f.mState == Fragment.ACTIVITY_CREATED) {
				// Reached only on removal or the host's onDestroy, because onStop dispatches
				// ACTIVITY_CREATED itself; the view therefore lives from the first start until
				// then.
				f.mState = Fragment.CREATED;
				destroyView(f);
			}
			if (newState < Fragment.CREATED && f.mState == Fragment.CREATED) {
				f.mState = Fragment.INITIALIZING;
				f.onDestroy();
				f.onDetach();
			}
		}
	}

	private void createView(Fragment f) {
		ViewGroup container = null;
		// Container id 0 means no container: the view is made but attached nowhere.
		if (f.mContainerId != 0) {
			container = (ViewGroup) activity.findViewById(f.mContainerId);
			if (container == null) {
				// Thrown from the commit or the dispatch that first needs this fragment's view.
				throw new IllegalArgumentException("No view found for id 0x"
						+ Integer.toHexString(f.mContainerId) + " for fragment " + f);
			}
		}
		f.mContainer = container;
		f.mView = f.onCreateView(activity.getLayoutInflater(), container, null);
		if (f.mView != null) {
			if (container != null) {
				container.addView(f.mView);
			}
			// Applies a hide done before the view existed, since setHidden only changes a view
			// that exists.
			if (f.mHidden) {
				f.mView.setVisibility(View.GONE);
			}
			f.onViewCreated(null);
		}
	}

	private void destroyView(Fragment f) {
		// Loads stop before onDestroyView, and onDetachView runs only after the view has left its
		// container and the fields are cleared.
		f.cancelLoading();
		f.onDestroyView();
		if (f.mView != null && f.mContainer != null) {
			f.mContainer.removeView(f.mView);
		}
		f.mView = null;
		f.mContainer = null;
		f.onDetachView();
	}
}
