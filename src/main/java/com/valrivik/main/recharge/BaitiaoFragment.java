/*
 * Shows an agreement page in a WebView inside a RootViewManager page frame. onCreate stores the
 * host and records a MobclickAgent event; onCreateView builds the frame and inflates the content;
 * onActivityCreated sets the title and back handling, configures the WebView, then starts a
 * progress task and loads the page. The progress latch is held in pendingTask and released by
 * cancelLoad, both before a new load and on destroy.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.model.NetPayload;
import com.valrivik.net.url.CardBusUrls;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

public class BaitiaoFragment extends BaseFragment {
    private WebView webView;
    private RootViewManager pageHelper;
    private ProgressTask.TaskLatch pendingTask;
    private TaskScheduler taskFactory;
    /**
     * Set in onCreate(); onCreateView, the scheduler and BaitiaoBackClickListener all read it
     * afterwards.
     */
    MyFragmentActivity activity;

    public static BaitiaoFragment newInstance() {
        return new BaitiaoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity();
    }

    /**
     * The view event is counted and flushed each time onCreate() runs.
     */
    private void initActivity() {
        activity = getActivity();

        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_IOUProtocol_2));
        MobclickAgent.flush(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHelper = RootViewManager.create(activity, inflater, container);

        // Inflated unattached; setCustomContentView places it in the frame, whose root view is
        // what this method returns.
        View pageView = inflater.inflate(R.layout.kd10_banbenjieshao, container, false);
        pageHelper.setCustomContentView(pageView);

        return pageHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        pageHelper.setTitle(R.string.xml_str_baitiaojieshao);
        pageHelper.setBackClickListener(new BaitiaoBackClickListener(this));

        // setupWebView must run first: loadProtocol calls webView.loadUrl, which would throw on a
        // null field.
        setupWebView();
        loadProtocol();
    }

    private void loadProtocol() {
        startLoad();
        // The agreement address carries the saved token and is turned into a full server URL by
        // NetPayload.serverUrl.
        webView.loadUrl(NetPayload.serverUrl(CardBusUrls.agreementUrl(SettingsStore.getInstance().getToken())));
    }

    private void setupWebView() {
        webView = (WebView) pageHelper.getRootView().findViewById(R.id.wb_baitiao_service);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.getTextSize();
        settings.setTextSize(WebSettings.TextSize.LARGER);
        webView.requestFocus();
        webView.setWebViewClient(new BaitiaoWebViewClient(this));
    }

    @Override
    public void onDestroy() {
        cancelLoad();
        super.onDestroy();
    }

    private void startLoad() {
        if (taskFactory == null) {
            // Created lazily on the first load and reused afterwards.
            taskFactory = TaskScheduler.create(activity);
        }

        // Releases any earlier latch before the reference is overwritten, so a repeated load
        // leaves none held.
        cancelLoad();
        pendingTask = taskFactory.execute(new BaitiaoLoadRunnable(this), getString(R.string.xml_str_baitiao_service_loading_text));
    }

    final void cancelLoad() {
        // Null when no load has started, for example if the fragment is destroyed before
        // onActivityCreated.
        if (pendingTask != null) {
            pendingTask.release();
        }
    }
}
