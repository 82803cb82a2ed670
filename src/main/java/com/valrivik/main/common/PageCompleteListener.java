/*
 * Hooks HtmlFragment into the pull-to-refresh WebView's page-complete callback, which takes no
 * action here.
 */
package com.valrivik.main.common;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class PageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
        final HtmlFragment fragment;

        PageCompleteListener(HtmlFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageCompelete() {
            // Nothing to do when the page has finished.
        }
    }
