/*
 * Carries a URL handed to a() back into UserInfoFragment, saving it and then reloading the image
 * view given at construction.
 */
package com.valrivik.main.recharge;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrivik.config.SettingsStore;

class AvatarLoadCallback implements com.koudai.a.a.b_2.b_3 {
    private final ImageView avatarView;
    final UserInfoFragment owner;

    AvatarLoadCallback(UserInfoFragment owner, ImageView avatarView) {
        this.owner = owner;
        this.avatarView = avatarView;
    }

    /**
     * The bitmap argument goes unused; setHead runs first so refreshHeader later finds the same
     * URL.
     */
    public void a(Bitmap bitmap, String url) {
        SettingsStore.getInstance().setHead(url);
        owner.loadAvatar(url, avatarView);
    }
}
