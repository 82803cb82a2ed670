/*
 * Message handler for a BuildingFragment. It turns any incoming message into a completeRefresh
 * call, so the refresh ends after a reply of any kind, success or error.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the refresh state on every message, whatever arg2 holds.
 */
class BuildingRefreshHandler extends Handler {
    final BuildingFragment owner;

    BuildingRefreshHandler(BuildingFragment buildingFragment) {
        owner = buildingFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        final int code = msg.arg2;
        switch (code) {
            default:
                owner.completeRefresh();
                break;
        }

    }
}
