/*
 * Closes the product detail page on click by calling onBackPressed on the activity stored in the
 * fragment's activity field.
 */
package com.valrivik.main.recharge;

import android.view.View;

class ProductDetailBackListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	ProductDetailBackListener(ProductDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	// 实现 OnClickListener 接口重写 onClick() 方法
	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
