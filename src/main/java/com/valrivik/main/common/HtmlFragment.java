/*
 * Shows a web page in a pull-to-refresh WebView under a page header built by RootViewManager.
 * newInstance packs url, title and a pull-to-refresh flag into the arguments, onCreate reads them
 * back, onCreateView builds the header and container, and onActivityCreated wires up the WebView,
 * loads the url and starts a progress task. HtmlWebViewClient reports load errors through the
 * header's error view and releases the progress task when a page finishes. The helper listener
 * classes reach into the package-visible fields for the back button and for touch and key
 * handling.
 */
package com.valrivik.main.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.thinkjoy.valrivik.R;

public class HtmlFragment extends BaseFragment {


    RootViewManager pageHeader;
    String url;
    /**
     * The hosting activity, cast in onCreate; it must be a CommActivity or the cast throws.
     */
    CommActivity  activity;
    private PullToRefreshWebView  pullRefresh;
    WebView webView;
    /**
     * Created at most once by startLoading; released when a page finishes or cancelLoading runs.
     */
    ProgressTask.TaskLatch  loadingHandle;
    private String title;
    private boolean showRef;
    /**
     * The values go into the argument Bundle so they are restored when the system recreates the
     * fragment.
     */
    public static HtmlFragment newInstance(String url, String title, boolean showRef) {
        HtmlFragment frag = new HtmlFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("showRef",showRef);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url and title stay null and showRef stays false.
        Bundle args = getArguments();
        activity = (CommActivity) getActivity();
        if(args != null) {
            url = args.getString("url");
            title = args.getString("title");
            showRef = args.getBoolean("showRef");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHeader = RootViewManager.create(activity, inflater, container);
        container.setBackgroundResource(android.R.color.white);
        pullRefresh = new PullToRefreshWebView(activity);
        // With showRef false, pull-to-refresh is disabled and the view works as a plain WebView.
        if (!showRef){
                        pullRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
                }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );
        pullRefresh.setLayoutParams(params);
        // Adding the view as custom content also hides the header's loading and error views.
        pageHeader.setCustomContent(pullRefresh);
        return pageHeader.getRootView();
    }

    /**
     * Turns on JavaScript, zoom and wide-viewport fitting for loaded pages; a null settings object
     * is skipped.
     */
    private void applyWebSettings(WebSettings settings) {
        if (settings != null) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setLightTouchEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setSavePassword(false);
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        }
    }

    private void initWebView() {
        // With no title given, the header shows the app name until the page reports a non-empty
        // title of its own. With a title given, that title stays fixed and no chrome client is
        // set.
        if (TextUtils.isEmpty(title)) {
            pageHeader.setTitle(R.string.app_name);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        pageHeader.setTitle(title);
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        } else {
            pageHeader.setTitle(title);
        }
        // Set before loadUrl in onActivityCreated, so the first load already reports errors and
        // completion through this client.
        webView.setWebViewClient(new HtmlWebViewClient());
    }

    /**
     * Returns an empty string on Wi-Fi, the system default proxy host when another network type is
     * active, and null when there is no active network.
     */
    private String getProxyHost() {
        String proxy = null;
        if (activity.isWifiConnected()) {
            proxy = "";
        } else {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();

            if (ni != null && ni.getType() != ConnectivityManager.TYPE_WIFI) {
                proxy = Proxy.getDefaultHost();
                Proxy.getDefaultPort();

            }

        }
        return proxy;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageHeader.getTitleGroup().findViewById(R.id.iv_page_back).setBackgroundResource(R.drawable.kd15_quit);
        // pullRefresh exists only after onCreateView, so this setup must run here rather than in
        // onCreate.
        webView = pullRefresh.getRefreshableView();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        applyWebSettings(webView.getSettings());
        initWebView();
        pageHeader.setBackClickListener(new HtmlBackClickListener(this));
        webView.setOnTouchListener(new HtmlTouchListener(this));
        webView.loadUrl(url);
        webView.requestFocusFromTouch();
        // Started after loadUrl; the null check in startLoading keeps repeated calls from opening
        // a second task.
        startLoading();
        pullRefresh.setPageCompleteListener(new PageCompleteListener(this));
        webView.setOnKeyListener(new HtmlKeyListener(this));

    }
    boolean  debugLogging = false;
    private void startLoading() {
        if (loadingHandle == null) {
            loadingHandle = ProgressTask.execute(activity, new LoadingCallback(this));
        }
    }

    @Override
    public void cancelLoading() {
        if (loadingHandle != null) {
            loadingHandle.release();
        }
        if (webView != null) {
            webView.stopLoading();
        }
    }

    class HtmlWebViewClient extends WebViewClient {
        final HtmlFragment owner = HtmlFragment.this;
        /**
         * Once a load error sets it, it stays set for this client instance and keeps
         * onPageFinished from calling showContent.
         */
        boolean  hasError = false;
        boolean hasPendingLoad = false;

        private HtmlWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            hasPendingLoad = false;
            return false;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hasError = true;
            // With the RetryLoadAction as the retry callback, a tap on the error view runs it.
            pageHeader.showError(new RetryLoadAction(this), "获取数据失败");
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // For a non-null proxy host, empty HTTP auth credentials are stored for that host
            // before the page loads.
            String host = getProxyHost();
            if (host != null) {
                webView.setHttpAuthUsernamePassword(host, "", "", "");
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // The content is shown only when a load is pending and no error has occurred.
            if (hasPendingLoad && !hasError) {
                pageHeader.showContent();
                hasPendingLoad = false;
            }
            if (loadingHandle != null) {
                loadingHandle.release();
            }
            pullRefresh.onRefreshComplete();
            // The ReloadRunnable is posted to run 200 ms after each finished page.
            pullRefresh.postDelayed(new ReloadRunnable(this), 200L);
        }
    }
}
