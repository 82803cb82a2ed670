/*
 * Keeps open activities on a stack so the top one can be read and the ones above a given class
 * finished. Only non-null activities are pushed, and the stack is created lazily on the first
 * push.
 */
package com.valrivik.app.baseStruct;

import android.app.Activity;

import java.util.Stack;

class ActivityStack {
	void finishActivity(final Activity activity) {
		if (activity != null) {
			activity.finish();
			if (stack != null) {
				if (stack.contains(activity)) {
					stack.remove(activity);
				}
				if (top() == null) {
				}
			}
		}
	}

	Activity top() {
		return stack != null && !stack.empty() ? stack.peek() : null;
	}

	void push(final Activity activity) {
		if (activity != null) {
			if (stack == null) {
				stack = new Stack<Activity>();
			}
			stack.add(activity);
		}
	}

	/**
	 * Each pass finishes and removes the current top, so the loop always advances; if no
	 * activity's class matches, every activity is finished.
	 */
	void finishUntil(final Class clazz) {
		Activity activity;
		while ((activity = top()) != null) {
			if (activity.getClass().equals(clazz)) {
				break;
			}
			finishActivity(activity);
		}
	}

	private Stack<Activity> stack;
}
