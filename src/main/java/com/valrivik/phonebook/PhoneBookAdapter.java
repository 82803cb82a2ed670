/*
 * Feeds a grouped phone list to a pinned-header list view. groupNames holds one header label per
 * group, and entries holds, per group, strings of the form "name,number". The overrides report
 * group and child counts, return child objects and ids, and build row and header views, inflating
 * a layout only when no recycled view is passed in. Each row's call button carries its number as a
 * tag and gets a PhoneBookCallListener that dials it.
 */
package com.valrivik.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koudai.ui.Specil.c;
import com.thinkjoy.valrivik.R;

public class PhoneBookAdapter  extends c {

	/**
	 * Holds one label per group; its length is the group count that c() returns.
	 */
	private String[] groupNames;
	/**
	 * Indexed as [group][child]. Each string is split on a comma in the row builder, so one
	 * without a comma leaves no str[1] to read.
	 */
	private String[][] entries;
	private Context context;	

	public PhoneBookAdapter(Context context, String[] groupNames,
			String[][] entries) {
		this.context = context;
		this.groupNames = groupNames;
		this.entries = entries;
	}
	
	/**
	 * 分组数据对象
	 * @param groupPosition 组位置
	 * @param childPosition 组内子项位置（配合组位置可定位）
	 * @return groupPosition和childPosition下的数据对象，这里是“名称,号码”形式的字符串
	 */
	@Override
	public Object b(int groupPosition, int childPosition) {
		return entries[groupPosition][childPosition];
	}
	
	/**
	 * 组内子项的id，即组内位置
	 */
	@Override
	public long c(int groupPosition, int childPosition) {
		// The id is just the position within the group, so the same ids repeat in every group.
		return childPosition;
	}
	
	/**
	 * 需要进行分组显示的分组数
	 */
	@Override
	public int c() {
		return groupNames.length;
	}
	
	/**
	 * 每组数据的item数目
	 */
	@Override
	public int e(int groupPosition) {
		return entries[groupPosition].length;
	}
	
	/**
	 * 获取指定组位置和组内子项位置的view
	 * @param groupPosition 组位置
	 * @param childPosition 组内子项位置（配合组位置可定位）
	 * @param convertView view
	 * @param parent 父ViewGroup
	 * @return 获取显示的view
	 */
	@Override
	public View a(int groupPosition, int childPosition, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;
		// A recycled row is reused as-is and only its contents are rewritten below, so every view
		// state set here must be set on both paths.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(R.layout.kd15_list_item, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		// 最后一组的最后一项不显示分隔线
		if( groupPosition== c() - 1 &&  childPosition == entries[groupPosition].length -1){
			layout.findViewById(R.id.view_phone).setVisibility(View.GONE);
		}else{
			layout.findViewById(R.id.view_phone).setVisibility(View.VISIBLE);
		}
		
		// For "Office,12345", str[0] "Office" becomes the name and str[1] "12345" becomes both the
		// shown number and the call button's tag.
		String [] str = entries[groupPosition][childPosition].split(",");
		((TextView) layout.findViewById(R.id.tv_phone_item_name)).setText(str[0]);
		((TextView) layout.findViewById(R.id.tv_phone_item_num)).setText(str[1]);
		layout.findViewById(R.id.tv_phone_item_call).setTag(str[1]);
		// A fresh listener is set on each bind; on a recycled row it replaces the previous one, so
		// the tag read at click time is always the current number.
		layout.findViewById(R.id.tv_phone_item_call).setOnClickListener(new PhoneBookCallListener(this));
		return layout;
	}
	
	/**
	 * @param groupPosition 组位置
	 * @param convertView view
	 * @param parent 父ViewGroup
	 * @return 分组的header view，显示组名
	 */
	@Override
	public View a(int groupPosition, View convertView, ViewGroup parent) {
		
		LinearLayout layout = null;
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(R.layout.kd15_header_item, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		
		// Marks the header view as not clickable before its group name is written.
		layout.setClickable(false);
		((TextView) layout.findViewById(R.id.textItem_header)).setText(groupNames[groupPosition]);
		return layout;
	}


}
