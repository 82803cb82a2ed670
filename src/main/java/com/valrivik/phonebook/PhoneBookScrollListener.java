/*
 * Keeps the left group index in step with the pinned phone list by highlighting the index row that
 * matches the value adapter.b gives for the first visible item. When scrollSyncEnabled is false,
 * the call only sets it back to true, so the scroll set off by a tap on the index keeps the tapped
 * highlight.
 */
package com.valrivik.phonebook;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;

/**
 * @Description: 监听列表的滚动来控制左侧分组的高亮
 */
class PhoneBookScrollListener implements AbsListView.OnScrollListener {
	final PhoneBookFragment fragment;
	private final PhoneBookAdapter adapter;

	PhoneBookScrollListener(PhoneBookFragment fragment,
			PhoneBookAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.scrollSyncEnabled) {
			// Child i maps to absolute position i plus the first visible position, the same
			// mapping the click listener uses.
			for (int i = 0; i < fragment.leftListView.getChildCount(); i++) {
				// 滚动条刚好切换新的标签时，就立刻让相应的按钮高亮
				if (i + fragment.leftListView.getFirstVisiblePosition() == adapter.b(firstVisibleItem)) {
					// Gives the selected look: left line shown, kd15_00b3ff text, right line
					// hidden, white background. These are the same values
					// PhoneBookItemClickListener uses.
					fragment.leftListView	.getChildAt(i)
							.findViewById(R.id.view_leftline)
							.setVisibility(View.VISIBLE);
					((TextView) fragment.leftListView.getChildAt(i)
							.findViewById(R.id.text_item_content))
							.setTextColor(fragment.activity.getResources().getColor(R.color.kd15_00b3ff));
					fragment.leftListView	.getChildAt(i)
							.findViewById(R.id.view_rightline)
							.setVisibility(View.INVISIBLE);
					fragment.leftListView	.getChildAt(i)
							.setBackgroundColor(fragment.activity.getResources().getColor(R.color.white));
				} else {
					// Gives the unselected look to every other visible row: kd15_999999 text and a
					// kd15_f8f8f8 background.
					fragment.leftListView	.getChildAt(i)
							.findViewById(R.id.view_leftline)
							.setVisibility(View.INVISIBLE);
					((TextView) fragment.leftListView.getChildAt(i)
							.findViewById(R.id.text_item_content))
							.setTextColor(fragment.activity.getResources().getColor(R.color.kd15_999999));
					fragment.leftListView	.getChildAt(i)
							.findViewById(R.id.view_rightline)
							.setVisibility(View.VISIBLE);
					fragment.leftListView	.getChildAt(i)
							.setBackgroundColor(fragment.activity.getResources().getColor(R.color.kd15_f8f8f8));
				}
			}
		}else{
			// Turns syncing back on for later scrolls.
			fragment.scrollSyncEnabled = true;
		}
	}

}
