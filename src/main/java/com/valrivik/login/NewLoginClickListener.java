/*
 * Handles every click on NewLoginFragment's form: the two clear icons, the login button and the
 * get-code button. It owns the countdown state that NewLoginCountdownTask reads, decrements and
 * resets. Field values are copied into the fragment on each click, so phoneNumber and authCode
 * match the trimmed fields at the moment of the click.
 */
package com.valrivik.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

class NewLoginClickListener implements View.OnClickListener {
        final NewLoginFragment owner;
        /**
         * Seconds left in the countdown; starts at 60 and is set back to 60 by the countdown task
         * when it reaches zero.
         */
        int remainingSeconds;
        /**
         * Guards the get-code button: while true, taps send no request and start no second
         * countdown.
         */
        boolean counting;

        NewLoginClickListener(NewLoginFragment fragment) {
            this.owner = fragment;
            this.remainingSeconds = 60;
            this.counting = false;
        }

        public void onClick(View view) {
            //get val authCode && phone number
            this.owner.authCode = this.owner.authCodeEdit.getText().toString().trim();
            // phoneNumber is refreshed only here, so NewLoginSubmitTask sends the number from the
            // latest click.
            this.owner.phoneNumber = this.owner.phoneEdit.getText().toString().trim();
            switch(view.getId()){
                case R.id.iv_cancel01_new:
                    this.owner.phoneEdit.setText("");
                    break;
                case R.id.iv_cancel02_new:
                    this.owner.authCodeEdit.setText("");
                    break;
                case R.id.bn_login_new:
                    //登录时,检测用户输入phone是否为空，不能为空
                    if (!TextUtils.isEmpty(this.owner.phoneNumber)) {
                        //检测手机号格式是否正确
                        if (!ActivityHelper.isMobileNumber(this.owner.phoneNumber)){
                            // A number that fails isMobileNumber only shows a toast and leaves the
                            // keyboard open, unlike the empty-phone and bad-code branches.
                            Toast.makeText(this.owner.activity, R.string.xml_str_login_code, Toast.LENGTH_LONG).show();
                        } else if (this.owner.authCode.contains(" ") || "".equals(this.owner.authCode)) {
                            //验证码含有空格，或者为空都不合法
                            Toast.makeText(this.owner.activity, R.string.xml_str_login_code_1, Toast.LENGTH_LONG).show();
                            ActivityHelper.hideKeyboard(view); //关闭输入键盘
                        } else {
                            //验证码正确 ，提交登录验证
                            this.owner.requestLogin();
                        }
                    } else {
                        //为空收起输入键盘
                        ActivityHelper.hideKeyboard(view);
                    }
                    break;
                case R.id.text_getauth_new:
                    //手机号格式不正确就提示用户
                    if (!ActivityHelper.isMobileNumber(this.owner.phoneNumber)) {
                        Toast.makeText(this.owner.activity, R.string.xml_str_login_code, Toast.LENGTH_LONG).show();
                        break;
                    }
                    //倒计时未进行时才能获取验证码
                    if (!this.counting) {
                        // The countdown runs on emptyHandler; counting becomes true in this same
                        // click, so a second tap before the first tick is also blocked.
                        this.owner.requestAuthCode();  //请求验证码
                        this.owner.registerSmsObserver();  //监听短信
                        this.owner.emptyHandler.post(new NewLoginCountdownTask(this));
                        this.counting = true;
                    }

                    break;
            }

        }
    }
