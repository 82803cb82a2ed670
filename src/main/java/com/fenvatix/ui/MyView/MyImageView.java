/*
 * An ImageView with only the code-only constructor.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片视图
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}
}
