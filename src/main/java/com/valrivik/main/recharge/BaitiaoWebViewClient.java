/*
 * Ties a WebView's load callbacks to a BaitiaoFragment so its loading task ends through cancelLoad
 * on either outcome.
 */
package com.valrivik.main.recharge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Releases the agreement page's loading task once the page finishes or fails.
 */
class BaitiaoWebViewClient extends WebViewClient {
    final BaitiaoFragment fragment;

    BaitiaoWebViewClient(BaitiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // super runs first so the base client's handling completes before the fragment cancels its
        // task.
        super.onPageFinished(view, url);
        fragment.cancelLoad();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.cancelLoad();
    }
}
