/*
 * Click listener for the school search page, covering the clear button and the page frame's back
 * control.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

/**
 * Shared click handler, dispatching on view id. Ids not listed do nothing.
 */
class SchoolSearchClickListener implements View.OnClickListener {
	
	final SchoolSearchFragment fragment;
	
	SchoolSearchClickListener(SchoolSearchFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		case R.id.iv_searchSchool_cancel:
			// Clearing the text fires SchoolSearchWatcher. That resets the hint to the hot-school
			// text and hides this button.
			fragment.searchInput.setText("");
			break;
		case R.id.fh_page_back:
			// Leaves through the activity's back handling without touching the search text.
			fragment.activity.onBackPressed();
			break;

		default:
			break;
		}
	}
}
