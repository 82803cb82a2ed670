/*
 * Starts the lottery effect: on click it makes the fragment's animationView visible and puts the
 * shake animation, with its duration set to 5000 ms, on the iv_anmi_show view inside contentView.
 */
package com.valrivik.main.recharge;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.thinkjoy.valrivik.R;

class  ProductLotteryListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	ProductLotteryListener(ProductDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	// 实现 OnClickListener 接口重写  onClick()  方法
	@Override
	public void onClick(View v) {
		// 抽奖动画的触发
		fragment.animationView.setVisibility(View.VISIBLE);

		// The setDuration call below replaces whatever duration the shake resource declares.
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.shake);

		// 设置动画时间
		hyperspaceJumpAnimation.setDuration(5000);

		// 为对象设置动画
		View imageView = fragment.contentView.findViewById(R.id.iv_anmi_show);
		
		imageView.setAnimation(hyperspaceJumpAnimation);
		
	}
}
