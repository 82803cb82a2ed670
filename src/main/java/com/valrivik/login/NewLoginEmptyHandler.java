/*
 * Handler with an empty handleMessage; posted Runnables such as NewLoginCountdownTask still run,
 * because Handler executes a message's callback without calling handleMessage.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

/**
 * 用于验证码倒计时的 Handler，不处理消息
 */
class NewLoginEmptyHandler extends Handler {
        final NewLoginFragment owner;

        NewLoginEmptyHandler(NewLoginFragment fragment) {
            this.owner = fragment;
        }

        public void handleMessage(Message message) {
        }
    }
