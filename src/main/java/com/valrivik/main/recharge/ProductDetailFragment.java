/*
 * Shows one product's detail page with a lottery button and a fixed block of rules text.
 * newInstance packs title, name and points into the arguments Bundle, and onCreate reads them back
 * and captures the host activity. onCreateView wraps the inflated content in a RootViewManager
 * title bar, and onViewCreated sets the title, wires the back button and calls bindViews to fill
 * the views. ProductDetailBackListener and ProductLotteryListener each hold this fragment and read
 * its package-visible activity, contentView and animationView fields, so those fields must be set
 * before either listener fires.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;

public class ProductDetailFragment extends BaseFragment{

	private RootViewManager titleBar;
	/**
	 * 当前Activity.
	 */
	MyFragmentActivity activity;

	/**
	 * 商品信息.
	 */
	private String productTitle;
	
	private String productName;
	
	private String productPoints;
	
	/**
	 * 抽奖按钮.
	 */
	private TextView lotteryButton;
	/**
	 * 是否还能抽奖.
	 */
	private Boolean canRedeem = true;
	
	View contentView;
	
	View animationView;

	/**
	 * Public constructor required for fragments.
	 */
	public ProductDetailFragment() {
	}

	
	/**
	 * Each key put here is read back under the same string in onCreate; changing only one side
	 * leaves the matching field null.
	 */
	public static ProductDetailFragment newInstance(String shangpinTitle, String shangpinName,String shangpinJifen) {

		ProductDetailFragment fragment = new ProductDetailFragment();
		Bundle args = new Bundle();
		args.putString("shangpinTitle", shangpinTitle);
		args.putString("shangpingName", shangpinName);
		args.putString("shangpinJifen", shangpinJifen);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		// The cast throws ClassCastException unless the host is a CommActivity; the result is kept
		// as the wider MyFragmentActivity that bindViews and the listeners use.
		activity = (CommActivity) getActivity();
		// Without arguments the three product fields stay null, and bindViews then throws
		// NumberFormatException when it parses productPoints.
		if (bundle != null) {
			productTitle = bundle.getString("shangpinTitle");
			productName =bundle.getString("shangpingName");
			productPoints = bundle.getString("shangpinJifen");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// RootViewManager supplies the outer layout with the title bar; the product layout is
		// inflated without being attached and is handed to it as custom content, and the manager's
		// root view is what the fragment returns.
		titleBar = RootViewManager.create(activity, inflater, container);
		contentView = inflater.inflate(R.layout.kd10_shangpindatial, container, false);

		titleBar.setCustomContentView(contentView);
		return titleBar.getRootView();
	}

	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		super.onViewCreated(savedInstanceState);
	
		titleBar.setTitle(getResources().getString(R.string.xml_str_xiangqing));
		
		// fh_page_back is looked up in the title bar's root view, not in contentView.
		titleBar.getRootView().findViewById(R.id.fh_page_back).setOnClickListener(new ProductDetailBackListener(this));
		
		// bindViews needs contentView from onCreateView and the fields read in onCreate, so it
		// runs last.
		bindViews();
	}

	private void bindViews() {
		/* Product views */
		View productImage = contentView.findViewById(R.id.fram_shangpin_setimg);
		
		TextView productHanzi = (TextView) contentView.findViewById(R.id.kd10_tv_xiangqing_show);
		TextView productJifen = (TextView) contentView.findViewById(R.id.xiangqingye_jifen_num);
		// 抽奖按钮
		lotteryButton = (TextView) contentView.findViewById(R.id.tv_canyuchoujiang);
		
		TextView shangpinName = (TextView)contentView.findViewById(R.id.xiangqingye_jifen_title);
		
		/*商品简介*/
		TextView jianjiefuwenben = (TextView) contentView.findViewById(R.id.xiangqingye_shangpinjianjie);
		/* 抽奖规则显示文本*/
		TextView fuwenbenshowtext = (TextView) contentView.findViewById(R.id.tv_fuwenben_show);
		
		animationView = contentView.findViewById(R.id.re_anmi_show);
		
		// 绑定抽奖动画的事件
		lotteryButton.setOnClickListener(new ProductLotteryListener(this));
		
		// 上方三栏textview赋值
		productHanzi.setText(productTitle + productName);
		productJifen.setText(productPoints);
		// As in productHanzi, title and name are joined with no separator, so title "X" and name
		// "Y" show as "XY".
		shangpinName.setText(productTitle+productName);
		
		// The button ends up disabled either when canRedeem is false or when the product costs
		// more points than the stored balance; only otherwise does it stay clickable.
		if (canRedeem) {
			// 如果还能抽奖(判断抽奖的条件)
			if (Integer.valueOf(productPoints) > SettingsStore.getInstance().getJifen()) {
				// Reached when the product's points exceed the getJifen balance, e.g.
				// productPoints "300" against a balance of 250; an equal balance, 300 against 300,
				// takes the else branch and stays enabled. Integer.valueOf throws
				// NumberFormatException if productPoints is not a decimal integer.
				lotteryButton.setText(R.string.xml_str_jifenbuzu);
				lotteryButton.setTextColor(activity.getResources().getColor(R.color.kd10_D3D3D3));
				lotteryButton.setBackgroundResource(R.drawable.kd10_yuanjiao_black_bg_bottom);
				// A disabled view does not deliver clicks, so the ProductLotteryListener set above
				// never runs in this state.
				lotteryButton.setEnabled(false);
			} else {
				lotteryButton.setText(R.string.xml_xiangqingye_shoujiang);
			}

		} else {
			//显示活动已结束文本
			lotteryButton.setText(R.string.xml_xiangqingye_part_finish);
			lotteryButton.setTextColor(activity.getResources().getColor(R.color.kd10_D3D3D3));
			lotteryButton.setBackgroundResource(R.drawable.kd10_yuanjiao_black_bg_bottom);
			lotteryButton.setEnabled(false);
		}

		// 显示抽奖规则
		String activityRules = "";

		// 活动规则
		activityRules += "<font color ='#ff9900'>活动规则</font><br>";
		// The rules are HTML fragments: font tags color each line, br breaks the line, and p
		// starts a new paragraph, which puts a gap before the next heading.
		activityRules += "<font color ='#000000'>" + "1.商品金科参与抽奖1次" + "</font><br>";
		activityRules += "<font color ='#000000'>" + "2.不可退换" + "</font><br>";
		activityRules += "<font color ='#000000'>" + "3.请提前2天致电商家预约" + "</font><p>";

		// 活动范围
		activityRules += "<font color ='#ff9900'>活动范围</font><br>";
		activityRules += "<font color ='#000000'>全国</font><p>";

		// 活动有效期
		activityRules += "<font color ='#ff9900'>活动有效期</font><br>";
		activityRules += "<font color ='#000000'>" + "2015.3.6到2015.6.30" + "</font><br>";
		// Html.fromHtml turns the markup into styled text with colored spans; passing the raw
		// string to setText would show the tags literally.
		fuwenbenshowtext.setText(Html.fromHtml(activityRules));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
