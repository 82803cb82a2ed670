/*
 * Click handler for MessageCenterFragment. It resets the stored where-from value to 0, starts the
 * main activity, then closes the message center page.
 */
package com.valrivik.messagecenter;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;

class MainButtonClickListener implements View.OnClickListener {
    final MessageCenterFragment fragment;

    MainButtonClickListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsStore.getInstance().setWhereFrom(0);
        MainActivity.start(fragment.mFragmentActivity);
        fragment.closePage();
    }
}
