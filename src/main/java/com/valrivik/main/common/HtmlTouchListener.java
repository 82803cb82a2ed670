package com.valrivik.main.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * On MotionEvent.ACTION_DOWN, the touched view takes focus. The case falls through to return
 * false, so the WebView still handles the touch.
 */
class HtmlTouchListener implements View.OnTouchListener{
        final HtmlFragment fragment;

        HtmlTouchListener(HtmlFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.requestFocusFromTouch();
                    view.requestFocus();
                default:
                    return false;
            }
        }
    }
