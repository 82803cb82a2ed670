/*
 * Shows one url in a plain WebView under a page title bar. newInstance stores url and title as
 * arguments, and onCreate reads them back. onCreateView builds the root through RootViewManager
 * with the web view as its content. onActivityCreated then configures the view, starts the load
 * and opens a loading dialog, and cancelLoading stops the load and releases that dialog.
 */
package com.valrivik.main.common;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.thinkjoy.valrivik.R;

public class SimpleWebViewFragment extends BaseFragment {
	MyFragmentActivity activity;
	/**
	 * Gates the back-key logs in SimpleBackKeyListener; false unless changed.
	 */
	boolean debugLogging = false;

	/**
	 * Created in onCreateView; null before that, which cancelLoading checks.
	 */
	WebView webView = null;
	private WebView unusedWebView;
	/** 资源地址 */
	private String url;
	/** 标题 */
	private String title;
	/** 页面控制 */
	private RootViewManager pageHelper;
	/** 用于处理异步加载 */
	ProgressTask.TaskLatch loadingDialog;

	/**
	 * Packs url and title into the argument bundle so they survive fragment re-creation.
	 */
	public static SimpleWebViewFragment newInstance(String url, String title) {
		SimpleWebViewFragment f = new SimpleWebViewFragment();
		
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("title", title);
		f.setArguments(args);
		
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		activity = getActivity();

		
		// Without arguments, url and title stay null.
		if (args != null) {
			url = args.getString("url");
			title = args.getString("title");
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		pageHelper = RootViewManager.create(activity, inflater, container);
		container.setBackgroundResource(android.R.color.white);
		
		webView = new WebView(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);

		pageHelper.setCustomContent(webView);
		
		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initWebView needs pageHelper and webView, so it runs only after onCreateView has built
		// them.
		initWebView();
		// 设置返回动作
		pageHelper.setBackClickListener(new SimpleFinishClickListener(this));

	}

	/**
	 * The null check opens at most one dialog, however often this is called.
	 */
	private void ensureLoader() {
		if (loadingDialog == null) {
			loadingDialog = ProgressTask.execute(activity,
					new SimpleLoadingCallback(this));
		}
	}

	private void initWebView() {
		pageHelper.getTitleGroup().findViewById(
				R.id.iv_page_back).setBackgroundResource(R.drawable.kd15_quit);
		pageHelper.setTitle(title);
		
		WebSettings settings = webView.getSettings();
		// Turns on JavaScript and pinch zoom with built-in controls, uses a wide viewport with
		// overview mode, and saves no passwords.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLightTouchEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSavePassword(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setOnKeyListener(new SimpleBackKeyListener(this));
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());

		webView.loadUrl(url);
		webView.requestFocusFromTouch();
		ensureLoader();
	}

	@Override
	public void cancelLoading() {
		if (webView != null) {
			webView.stopLoading();
		}
		if (loadingDialog != null) {
			loadingDialog.release();
		}
	}

	

}
