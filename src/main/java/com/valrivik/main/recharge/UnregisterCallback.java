/*
 * Push unregister callback held by UserInfoFragment; onUnregistered ignores the token it receives.
 */
package com.valrivik.main.recharge;

import com.umeng.message.IUmengUnregisterCallback;

class UnregisterCallback implements IUmengUnregisterCallback {
    final UserInfoFragment owner;

    UnregisterCallback(UserInfoFragment owner) {
        this.owner = owner;
    }

    public void onUnregistered(String token) {
    }
}
