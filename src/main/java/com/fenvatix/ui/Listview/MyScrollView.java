/*
 * ScrollView with no behaviour of its own beyond a public TAG string and two constructors.
 */
package com.fenvatix.ui.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView  extends ScrollView{

	public final String TAG="com.fenvatix.ui.MyView.MyScrollView";

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
