// Stand-in for com.koudai.ui.Specil.c (koudai widget library): a list adapter over sections.
// Each section is shown as a header row followed by its item rows; subclasses give the sections,
// their items and the views.
package com.koudai.ui.Specil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class c extends BaseAdapter {

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;

	/** The item at childPosition of section groupPosition. */
	public abstract Object b(int groupPosition, int childPosition);

	public abstract long c(int groupPosition, int childPosition);

	/** Number of sections. */
	public abstract int c();

	/** Number of items in a section, without its header. */
	public abstract int e(int groupPosition);

	/** View of an item row. */
	public abstract View a(int groupPosition, int childPosition, View convertView,
			ViewGroup parent);

	/** View of a section's header row. */
	public abstract View a(int groupPosition, View convertView, ViewGroup parent);

	/** The section a list position belongs to. */
	public int b(int position) {
		int start = 0;
		for (int section = 0; section < c(); section++) {
			start += e(section) + 1;
			if (position < start) {
				return section;
			}
		}
		return c() - 1;
	}

	/** Position of a row within its section: -1 for the header, else the item's index. */
	int childOf(int position) {
		int start = 0;
		for (int section = 0; section < b(position); section++) {
			start += e(section) + 1;
		}
		return position - start - 1;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < c(); section++) {
			count += e(section) + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int child = childOf(position);
		return child < 0 ? null : b(b(position), child);
	}

	@Override
	public long getItemId(int position) {
		int child = childOf(position);
		return child < 0 ? -1 : c(b(position), child);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return childOf(position) < 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int child = childOf(position);
		if (child < 0) {
			return a(b(position), convertView, parent);
		}
		return a(b(position), child, convertView, parent);
	}

	/** True when the row is a section header. */
	boolean isHeader(int position) {
		return childOf(position) < 0;
	}
}
