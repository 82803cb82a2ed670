package com.valrivik.messagecenter;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;

class MainButtonClickListener implements View.OnClickListener {
    final MessageCenterFragment outer;

    MainButtonClickListener(MessageCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        SettingsStore.getInstance().setWhereFrom(0);
        MainActivity.start(outer.mFragmentActivity);
        outer.closePage();
    }
}
