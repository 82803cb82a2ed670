/*
 * Records add, hide and show steps as parallel lists of op codes and fragments, then commit plays
 * them forward through the manager at once. When addToBackStack was called, commit also pushes the
 * transaction onto the manager's back stack. A pop then plays the steps backward, each one
 * reversed. A transaction can be committed only once.
 */
package android.mysupport.v4.app;

import java.util.ArrayList;

/**
 * A set of add/hide/show steps run together on commit; on the back stack it can be undone.
 */
public class FragmentTransaction {

	private static final int OP_ADD = 1;
	private static final int OP_HIDE = 2;
	private static final int OP_SHOW = 3;

	private final FragmentManager manager;
	/**
	 * fragments and ops share indices: entry i of each list is one step.
	 */
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private final ArrayList<Integer> ops = new ArrayList<Integer>();
	private boolean addToBackStack;
	private boolean committed;

	FragmentTransaction(FragmentManager manager) {
		this.manager = manager;
	}

	private FragmentTransaction op(int op, Fragment fragment) {
		ops.add(op);
		fragments.add(fragment);
		return this;
	}

	public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
		// The container and tag are written onto the fragment now, before commit.
		fragment.mContainerId = containerViewId;
		fragment.mTag = tag;
		return op(OP_ADD, fragment);
	}

	public FragmentTransaction add(int containerViewId, Fragment fragment) {
		return add(containerViewId, fragment, null);
	}

	public FragmentTransaction hide(Fragment fragment) {
		return op(OP_HIDE, fragment);
	}

	public FragmentTransaction show(Fragment fragment) {
		return op(OP_SHOW, fragment);
	}

	public FragmentTransaction addToBackStack(String name) {
		// The name is not kept.
		addToBackStack = true;
		return this;
	}

	/**
	 * Runs the steps now. Returns the back-stack index, or -1 when not put on the back stack.
	 */
	public int commit() {
		// A second commit throws, so the steps never run twice.
		if (committed) {
			throw new IllegalStateException("commit already called");
		}
		committed = true;
		for (int i = 0; i < ops.size(); i++) {
			run(ops.get(i), fragments.get(i), false);
		}
		if (!addToBackStack) {
			return -1;
		}
		manager.backStack.add(this);
		// For example, with two entries already on the stack this returns 2.
		return manager.backStack.size() - 1;
	}

	/** Undoes the steps, newest first (back-stack pop). */
	void undo() {
		for (int i = ops.size() - 1; i >= 0; i--) {
			run(ops.get(i), fragments.get(i), true);
		}
	}

	private void run(int op, Fragment f, boolean reverse) {
		// A forward add clears mHidden so the fragment starts out shown; undoing an add removes
		// the fragment and tears it down.
		if (op == OP_ADD && !reverse) {
			f.mHidden = false;
			manager.addFragment(f);
		} else if (op == OP_ADD) {
			manager.removeFragment(f);
		} else {
			// A hide hides when run forward and shows when undone, and a show does the opposite;
			// for example, OP_SHOW with reverse true gives false != true, so hidden becomes true.
			manager.setHidden(f, op == OP_HIDE != reverse);
		}
	}
}
