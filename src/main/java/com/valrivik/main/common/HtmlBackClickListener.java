/*
 * Finishes the hosting activity when the header's back button is tapped, rather than stepping back
 * through the web history.
 */
package com.valrivik.main.common;

import android.view.View;

class HtmlBackClickListener implements View.OnClickListener{
        final HtmlFragment fragment;

        HtmlBackClickListener(HtmlFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            this.fragment.activity.finish();
        }
    }
