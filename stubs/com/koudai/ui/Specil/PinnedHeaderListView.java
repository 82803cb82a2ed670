// Stand-in for com.koudai.ui.Specil.PinnedHeaderListView (koudai widget library): a ListView over
// a sectioned adapter (c) that keeps the header of the section at the top pinned above the rows,
// pushed up by the next section's header as it arrives.
package com.koudai.ui.Specil;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	private c sections;
	private View header;
	private int headerSection = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		sections = adapter instanceof c ? (c) adapter : null;
		header = null;
		headerSection = -1;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (sections == null || sections.getCount() == 0 || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		int section = sections.b(first);
		if (header == null || section != headerSection) {
			header = sections.a(section, header, this);
			headerSection = section;
			header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		}
		// The next section's header pushes the pinned one up as it reaches the top.
		int offset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			if (sections.isHeader(first + i)) {
				offset = Math.min(0, getChildAt(i).getTop() - header.getHeight());
				break;
			}
		}
		canvas.save();
		canvas.translate(0, offset);
		header.draw(canvas);
		canvas.restore();
	}
}
