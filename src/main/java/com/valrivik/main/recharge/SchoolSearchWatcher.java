/*
 * Filters the school list as the user types. After each edit it switches the hint text and the
 * clear button, marks the fragment as searching, and refills filteredSchools from the positions
 * that DateFormatUtils.findMatchingIndexes returns for the query against schoolNames. Those
 * positions index schoolData.items, so both lists must share one order. It then shows either the
 * matching rows or a colored no-result message, and hands filteredSchools to setItems.
 */
package com.valrivik.main.recharge;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.valrivik.config.DateFormatUtils;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

class SchoolSearchWatcher implements TextWatcher {
	
	final SchoolSearchFragment fragment;
	
	SchoolSearchWatcher(SchoolSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (TextUtils.isEmpty(fragment.searchInput.getText())) {
			fragment.hintText.setText(fragment.activity.getResources().getString(R.string.xml_str_hotSchool));
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			fragment.cancelButton.setVisibility(View.INVISIBLE);

		} else {
			fragment.hintText.setText(fragment.activity.getResources().getString(R.string.xml_str_searchResault));
			fragment.cancelButton.setVisibility(View.VISIBLE);
		}
		// searching is set on every edit, including one that empties the box, and nothing here
		// sets it back to false.
		fragment.searching = true;

		if (fragment.filteredSchools != null) {
			// The old matches are cleared first; if findMatchingIndexes returns null the list
			// stays empty and setItems is not called, so the list keeps the rows it showed before.
			fragment.filteredSchools.clear();
		}

		if (fragment.debug)
			Log.v("TAG", "正在输入字符");

		String indexStr = fragment.searchInput.getText().toString();


		ArrayList<Integer> indexes = DateFormatUtils.findMatchingIndexes(indexStr, fragment.schoolNames);

		if (indexes != null) {
			for (int i = 0; i < indexes.size(); i++) {
				fragment.filteredSchools.add(fragment.schoolData.items.get(indexes.get(i)));
			}

			if (fragment.filteredSchools.size() == 0) {
				
				String prefix = fragment.activity.getResources().getString(R.string.xml_str_searchSchoolnoItem);
				String suffix = fragment.activity.getResources().getString(R.string.xml_str_itemSearchSchoolno);
				
				String query = fragment.searchInput.getText().toString().trim();

				// The message is prefix, trimmed query and suffix; with a 5-character prefix and
				// query "abc", the spans cover 0 to 5, 5 to 8, and 8 to 8 plus the suffix length,
				// giving the query one color and the text around it another.
				SpannableString spannableString = new SpannableString(prefix + query + suffix);

				spannableString.setSpan(new ForegroundColorSpan(fragment.activity.getResources().getColor(R.color.kd15_999999)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(new ForegroundColorSpan(fragment.activity.getResources().getColor(R.color.kd15_00b3ff)), prefix.length(), prefix.length() + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(new ForegroundColorSpan(fragment.activity.getResources().getColor(R.color.kd15_999999)), prefix.length() + query.length(), prefix.length() + query.length() + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// With no match, the list, divider and hint are hidden and emptyText is shown; the
				// else branch reverses all four.
				fragment.getListView().setVisibility(View.GONE);
				fragment.divider.setVisibility(View.GONE);
				fragment.hintText.setVisibility(View.GONE);
				fragment.emptyText.setVisibility(View.VISIBLE);
				fragment.emptyText.setText(spannableString);
			} else {
				fragment.getListView().setVisibility(View.VISIBLE);
				fragment.divider.setVisibility(View.VISIBLE);
				fragment.hintText.setVisibility(View.VISIBLE);
				fragment.emptyText.setVisibility(View.GONE);
			}

			fragment.setItems(fragment.filteredSchools);

		} else {
			if (fragment.debug)
				Log.v("TAG", "indexStr的值为空");

		}
	}
}
