/*
 * Finishes the fragment's host activity on a back click; the fragment's activity field must
 * already be set.
 */
package com.valrivik.exam;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	ExamListFragment fragment;

	BackClickListener(ExamListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
