/*
 * Shows one url in an AdvancedWebView, with file uploads limited to images, under a
 * RootViewManager title bar. onCreate reads the arguments that newInstance stored, and
 * onCreateView builds the view. onActivityCreated sets the view up, starts the load and opens a
 * loading dialog. The fragment is the view's listener, so onPageFinished releases that dialog. The
 * lifecycle methods pass resume, pause, destroy and activity results on to the view.
 */
package com.valrivik.main.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.thinkjoy.valrivik.R;
import im.delight.android.webview.AdvancedWebView;

/**
 * 使用webview加载html
 */
public class WebViewFragment extends BaseFragment implements AdvancedWebView.Listener {
	MyFragmentActivity activity;
	boolean debugLogging = false;
	private String mimeType = "image/*";

	/**
	 * Built in onCreateView; onResume, onPause and onDestroy use it without a null check, so it
	 * must exist by then.
	 */
	AdvancedWebView webView = null;
	/** 资源地址 */
	private String url;
	/** 标题 */
	private String title;
	/** 页面控制 */
	private RootViewManager pageHelper;
	/** 用于处理异步加载 */
	private ProgressTask.TaskLatch loadingDialog;

	/**
	 * Stores url and title as fragment arguments, which survive re-creation, for onCreate to read.
	 */
	public static WebViewFragment newInstance(String url, String title) {
		WebViewFragment f = new WebViewFragment();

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
		this.activity = getActivity();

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

		webView = new AdvancedWebView(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);

		pageHelper.setCustomContent(webView);

		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here because it needs the pageHelper and webView built in onCreateView.
		initWebView();
		// 设置返回动作
		pageHelper.setBackClickListener(new FinishClickListener(this));

	}

	private void initWebView() {
		pageHelper.getTitleGroup().findViewById(
				R.id.iv_page_back).setBackgroundResource(R.drawable.kd15_quit);
		pageHelper.setTitle(title);
		
		
		// Registers this fragment for the page callbacks below and passes the activity along with
		// it.
		webView.setListener(activity, this);
		webView.setUploadableFileTypes(mimeType);

		WebSettings settings = webView.getSettings();
		// Turns on JavaScript and zoom with built-in controls, uses a wide viewport with overview
		// mode, and saves no passwords.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLightTouchEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSavePassword(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setOnKeyListener(new BackKeyListener(this));

		// ensureLoader follows loadUrl; initWebView runs on the main thread, so the finish
		// callback can only arrive after loadingDialog is set.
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

	private void ensureLoader() {
		// loadingDialog is never reset, so at most one dialog opens over the fragment's life.
		if (loadingDialog == null) {
			loadingDialog = ProgressTask.execute(activity,
					new WebLoadingCallback(this));
		}
	}

	/** 加载之前的回调 */
	@Override
	public void onPageStarted(String url, Bitmap favicon) {

	}

	/** 关闭加载提示 */
	@Override
	public void onPageFinished(String url) {
		// Each finished page calls release on the same latch.
		if (loadingDialog != null) {
			loadingDialog.release();
		}
	}

	/** 加载出错的回调 */
	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {
	}

	@Override
	public void onExternalPageRequest(String url) {
	}

	/** 开始下载的回调 */
	@Override
	public void onDownloadRequested(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// The web view resumes after super.onResume() and pauses before super.onPause(), so the calls nest
		// symmetrically.
		webView.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Destroys the web view before the fragment's own teardown.
		webView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwards the result to the web view, guarded in case the view was never built.
		if (webView != null) {
			webView.onActivityResult(requestCode, resultCode, intent);
		}
	}

}
