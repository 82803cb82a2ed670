/*
 * Logs a user in by phone number and SMS code. onCreate binds the views to shared listener and
 * handler objects and fills in the stored phone number; those helpers read and write
 * package-private fields such as phoneNumber and authCode. requestAuthCode asks CampusRequests for
 * a code, registerSmsObserver watches the SMS content provider with LoginSmsObserver and
 * smsHandler, and startLoginRequest runs LoginSubmitTask under a progress dialog. handleLoginData
 * stores the returned token and campus code and opens the main page.
 */
package com.valrivik.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;

public class LoginActivity extends MyFragmentActivity {

    EditText phoneEdit;
    EditText authCodeEdit;
    View loginButton;
    Button getAuthButton;
    View cancelView;
    CampusRequests loginRequest;
    String phoneNumber;
    String authCode;
    Context context;
    Handler countdownHandler = new LoginCountdownHandler(this);
    Handler smsHandler = new LoginAuthCodeHandler(this);
    private BroadcastReceiver smsReceiver = new SmsReceiver(this);

    Handler requestHandler = new LoginResultHandler(this);
    private View.OnFocusChangeListener focusListener = new PhoneFocusListener(this);
    private TextWatcher textWatcher = new LoginTextWatcher(this);
    private View.OnClickListener clickListener = new LoginClickListener(this);

    private ProgressTask.TaskLatch loadingDialog;
    private TaskScheduler loginRequester;
    /**
     * Null until the first registerSmsObserver call; onStop and onDestroy both unregister it.
     */
    private ContentObserver smsObserver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestNoTitle();
        setContentView(R.layout.kd10_login);
        bindViews();
        initData();
    }

    private void initData() {
        loginRequest = new CampusRequests(this);
        context = this;
        // Prefills the phone field only when a phone number has been stored.
        if (!TextUtils.isEmpty(SettingsStore.getInstance().getPhone())) {
            phoneEdit.setText(SettingsStore.getInstance().getPhone());
        }
    }

    private void openMain() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * A null reply falls back to the stored token: with none saved the user goes to the first
     * set-info page, otherwise to the main page. A non-null reply saves its token and campus code
     * first, and the dialog is closed afterwards in either case.
     */
    void handleLoginData(LoginData data) {
        if (data == null) {
            if (TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
                CommActivity.startSetInfoOne(this);
            } else {
                openMain();
            }
        } else {
            SettingsStore.getInstance().setToken(data.token);
            SettingsStore.getInstance().setCollagecode(data.campusCode);
            openMain();
        }
        dismissLoading();

    }

    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.edit_phone_num);
        authCodeEdit = (EditText) findViewById(R.id.edit_authcode);
        getAuthButton = (Button) findViewById(R.id.text_getauth);
        cancelView = findViewById(R.id.iv_cancel01);
        loginButton = findViewById(R.id.bn_login);
        loginButton.setOnClickListener(clickListener);
        getAuthButton.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        authCodeEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setOnFocusChangeListener(focusListener);
        loginButton.setEnabled(true);
    }

    /**
     * phoneNumber must already be set by the caller; the reply comes to requestHandler.
     */
    final void requestAuthCode() {
        loginRequest.requestSmsCode(phoneNumber, requestHandler, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // watches the SMS store so the received auth code can be picked up
    final void registerSmsObserver() {
        // Unregistering first keeps repeated calls from leaving more than one observer registered.
        unregisterSmsObserver();
        smsObserver = new LoginSmsObserver(this, smsHandler);
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms"), false, smsObserver);
    }

    @Override
    protected void onDestroy() {
        unregisterSmsObserver();
        super.onDestroy();
    }

    private void unregisterSmsObserver() {
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    @Override
    protected void onStop() {
        // Stopping the activity ends SMS watching, so a code arriving while the page is in the
        // background is not picked up by the observer.
        unregisterSmsObserver();
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        MainActivity.start(getApplicationContext());
    }

    @Override
    public void setupViews() {

    }

    /**
     * The scheduler is fetched lazily, and the previous dialog is released before LoginSubmitTask
     * is scheduled with a null second argument.
     */
    final void startLoginRequest() {
        if (loginRequester == null) {
            loginRequester = TaskScheduler.getInstance(this);
        }
        dismissLoading();
        loadingDialog = loginRequester.schedule(new LoginSubmitTask(this), null);
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }
}
