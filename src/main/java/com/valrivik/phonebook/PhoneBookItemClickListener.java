/*
 * Handles taps on the left group index. It restyles the visible index rows so only the tapped one
 * looks selected, then scrolls the pinned list to that group's header. First it clears the
 * fragment's scrollSyncEnabled, so the next scroll callback, caused by setSelection, does not
 * re-run PhoneBookScrollListener's highlight.
 */
package com.valrivik.phonebook;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.koudai.ui.Specil.PinnedHeaderListView;
import com.thinkjoy.valrivik.R;

class PhoneBookItemClickListener implements AdapterView.OnItemClickListener {
	final PhoneBookFragment fragment;
	private final PhoneBookAdapter adapter;
	private final PinnedHeaderListView listView;
	PhoneBookItemClickListener(
			PhoneBookFragment fragment,PhoneBookAdapter adapter,
			PinnedHeaderListView listView
			) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.listView = listView;
	}	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.scrollSyncEnabled = false;
		for(int i = 0 ; i < fragment.leftListView.getChildCount() ;i ++){
			// Only on-screen rows exist as children, so child i stands for absolute position i
			// plus the first visible position. The tapped row gets blue text, a left line, no
			// right line and a white background; every other row gets the grey look.
			if(i + fragment.leftListView.getFirstVisiblePosition() == position){
				fragment.leftListView.getChildAt(i).findViewById(R.id.view_leftline).setVisibility(View.VISIBLE);
				((TextView)fragment.leftListView.getChildAt(i).findViewById(R.id.text_item_content)).setTextColor(fragment.activity.getResources().getColor(R.color.kd15_00b3ff));
				fragment.leftListView.getChildAt(i).findViewById(R.id.view_rightline).setVisibility(View.INVISIBLE);
				fragment.leftListView.getChildAt(i).setBackgroundColor(fragment.activity.getResources().getColor(R.color.white));
			}else{
				fragment.leftListView.getChildAt(i).findViewById(R.id.view_leftline).setVisibility(View.INVISIBLE);
				((TextView)fragment.leftListView.getChildAt(i).findViewById(R.id.text_item_content)).setTextColor(fragment.activity.getResources().getColor(R.color.kd15_999999));
				fragment.leftListView.getChildAt(i).findViewById(R.id.view_rightline).setVisibility(View.VISIBLE);
				fragment.leftListView.getChildAt(i).setBackgroundColor(fragment.activity.getResources().getColor(R.color.kd15_f8f8f8));
			}
		}
		// 跳到所选分组的起始位置：每组前面有一个header
		int targetPosition = 0;
		// Each earlier group takes its child count plus one header row. With group sizes 3 and 2,
		// tapping group 2 gives (3+1)+(2+1)=7, the header row of group 2.
		for(int i = 0 ;i < position;i ++){
			targetPosition = targetPosition + adapter.e(i)+ 1;
		}
		listView.setSelection(targetPosition);
	}

}
