/*
 * Pull-to-refresh wrapper around a WebView. Both constructors install a listener that reloads the
 * page for a pull in either direction. A WebChromeClient ends the refresh once loading reaches 100
 * percent.
 */
package com.fenvatix.ui.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 可刷新的网页: a pull reloads the page; the refresh ends, and the page-complete listener is told,
 * when the page has fully loaded.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public static interface webViewPageCompleteListener {
		void onPageCompelete();
	}

	private webViewPageCompleteListener mPageCompleteListener;

	public PullToRefreshWebView(Context context) {
		super(context);
		setOnRefreshListener(new ReloadListener());
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new ReloadListener());
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = new WebView(context, attrs);
		// A WebChromeClient set later by a caller replaces this one, and refreshes then no longer
		// end by themselves.
		webView.setWebChromeClient(new ProgressClient());
		return webView;
	}

	public void setPageCompleteListener(webViewPageCompleteListener listener) {
		mPageCompleteListener = listener;
	}

	class ProgressClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress reaches 100 on every full load, not only on reloads started by a pull, so
			// the listener also hears ordinary page loads.
			if (newProgress == 100) {
				onRefreshComplete();
				if (mPageCompleteListener != null) {
					mPageCompleteListener.onPageCompelete();
				}
			}
		}
	}

	/**
	 * Stateless; it works only through the refreshView argument.
	 */
	static class ReloadListener implements OnRefreshListener2<WebView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
			refreshView.getRefreshableView().reload();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
			refreshView.getRefreshableView().reload();
		}
	}
}
