/*
 * Lets the hardware back key step back through the WebView history before the activity gets it.
 */
package com.valrivik.main.common;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class HtmlKeyListener implements View.OnKeyListener {
        final HtmlFragment fragment;

        HtmlKeyListener(HtmlFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            boolean handled = false;
            if(this.fragment.debugLogging) {
                Log.v("gtrgtr", "action=" + event.getAction());
            }

            // Back key goes back in the web history while there is one
            if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && this.fragment.webView.canGoBack()) {
                this.fragment.webView.goBack();
                handled = true;
            }

            // True only for the key-down of back while history exists. The key-up and every other
            // key return false, so on the first page the back key reaches the activity.
            return handled;
        }
    }
