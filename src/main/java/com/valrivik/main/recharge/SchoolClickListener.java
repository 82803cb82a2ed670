/*
 * Sends the back-arrow click on SchoolFragment to the activity's onBackPressed, and ignores every
 * other view id.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class SchoolClickListener implements View.OnClickListener {
    final SchoolFragment fragment;

    SchoolClickListener(SchoolFragment schoolfragment) {
        fragment = schoolfragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.fh_page_back:
            fragment.activity.onBackPressed();
            break;
        }
    }
}
