/*
 * Task that MessageInfoFragment.loadInfo submits to a TaskScheduler. It requests the content of
 * the fragment's messageId with the stored token and hands the fragment's handler, a
 * MessageInfoHandler, to the request.
 */
package com.valrivik.messagecenter;

import com.valrivik.config.SettingsStore;

class LoadInfoRunnable implements Runnable {
    final MessageInfoFragment fragment;

    LoadInfoRunnable(MessageInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.messageRequest.getMessageContent(SettingsStore.getInstance().getToken(), String.valueOf(fragment.messageId),  fragment.handler, null);
    }
}
