package com.valrivik.messagecenter;

import com.valrivik.config.SettingsStore;

class LoadInfoRunnable implements Runnable {
    final MessageInfoFragment outer;

    LoadInfoRunnable(MessageInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // This runs on the task scheduler. The response reaches the fragment through its handler,
        // not through this method.
        outer.messageRequest.getMessageContent(SettingsStore.getInstance().getToken(), String.valueOf(outer.messageId),  outer.handler, null);
    }
}
