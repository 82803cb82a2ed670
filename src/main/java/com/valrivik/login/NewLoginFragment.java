/*
 * Fragment for login by phone number and SMS code. The constructor builds the handlers and
 * listeners once per instance. onCreate keeps the host activity and builds the CampusRequests API,
 * onCreateView inflates the form, and onActivityCreated binds the views, fills in the saved phone
 * and schedules the keyboard. Clicks reach requestAuthCode or requestLogin through
 * NewLoginClickListener, and replies return on resultHandler. An SMS store change goes through
 * smsObserver and authCodeHandler to fill the code and log in, and handleLoginData saves the
 * session on success.
 */
package com.valrivik.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.ContentObserver;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;

import java.util.Timer;

public class NewLoginFragment extends BaseFragment{
    Context context;

    MyFragmentActivity activity;
    private View rootView;

    Button getAuthButton;
    View clearPhoneButton, clearAuthButton, loginButton;
    EditText phoneEdit, authCodeEdit;
    String phoneNumber, authCode;
    private RootViewManager toolbarHelper;
    /**
     * emptyHandler runs the countdown, authCodeHandler receives SMS observer notifications, and
     * resultHandler receives the API replies.
     */
    Handler emptyHandler,authCodeHandler,resultHandler;
    private BroadcastReceiver smsReceiver;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;
    private TextWatcher textWatcher;
    /**
     * 登录相关
     */
    CampusRequests loginApi; //登录 API
    private TaskScheduler requestHelper;
    /**
     * Latch of the login task last submitted; released by cancelPendingRequest before a new submit
     * and after a login reply.
     */
    private ProgressTask.TaskLatch pendingRequest;
    /**
     * Timer that shows the keyboard after a delay; it is replaced on each scheduleShowKeyboard
     * call.
     */
    private Timer keyboardTimer;

    public static NewLoginFragment newInstance() {
        return new NewLoginFragment();
    }

    /**
     * The helpers are built here, before any lifecycle call, and each Handler binds to the Looper
     * of the thread that constructs the fragment.
     */
    public NewLoginFragment() {
        emptyHandler = new NewLoginEmptyHandler(this);
        authCodeHandler = new NewLoginAuthCodeHandler(this);
        smsReceiver = new NewLoginSmsReceiver(this);
        resultHandler = new NewLoginResultHandler(this);
        // The click listener holds the countdown state, so that state lasts as long as this
        // fragment instance.
        clickListener = new NewLoginClickListener(this);
        focusListener = new NewLoginFocusListener(this);
        textWatcher = new FormTextWatcher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity must be stored before initLoginApi, since CampusRequests is built from it.
        super.onCreate(savedInstanceState);
        // 设置activity参数
        this.activity = getActivity();
        // 设置登录api参数
        this.initLoginApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置layout 文件
        toolbarHelper = RootViewManager.create(activity, inflater, container);
        // Inflated with attachToRoot false; RootViewManager places it, and its own root, not
        // rootView, is returned.
        rootView = inflater.inflate(R.layout.kd10_login_new, container, false);
        toolbarHelper.setContentView(rootView);
        return toolbarHelper.getRootView();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a pending ShowKeyboardTask from running after the views are gone.
        keyboardTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title, keyboard, bindings and saved phone all need the view built in onCreateView.
        super.onActivityCreated(savedInstanceState);
        // 设置标题
        toolbarHelper.setTitle(getString(R.string.xml_str_one_loin));
        // 显示键盘
        this.scheduleShowKeyboard();
        // 初始化按钮
        bindViews();
        //记住用户名
        if (!TextUtils.isEmpty(SettingsStore.getInstance().getPhone())) {
            // bindViews has already attached the text watcher, so filling the saved phone updates
            // the clear and login buttons as typing would.
            phoneEdit.setText(SettingsStore.getInstance().getPhone());
        }
        // 设置返回按钮参数
        toolbarHelper.setBackClickListener(new BackClickListener(this));
    }

    /**
     * 调用登录api
     */
    private void initLoginApi(){
        loginApi = new CampusRequests(activity);
    }



    /**
     * 启动主页面
     */
    private void openMainActivity(){
        // The keyboard is hidden before leaving for MainActivity.
        ActivityHelper.hideSoftInput(activity);
        MainActivity.start(activity);
    }

    /**
     * 供结果 Handler 调用 handleLoginData
     */
    static void dispatchLoginData(NewLoginFragment fragment, LoginData loginData) {
        fragment.handleLoginData(loginData);
    }

    /**
     * 处理登录返回的数据
     */
    private void handleLoginData(LoginData loginData){
        // A null result changes nothing and leaves the pending request as it is.
        if (loginData != null) {
            // stepNo "0" saves the token, campus code, school name and system number, which
            // NewLoginSubmitTask later sends back; any other step opens the set-info screen.
            if (loginData.stepNo.equals("0")) {
                // login success , and skip to main activity
                SettingsStore.getInstance().setToken(loginData.token);
                SettingsStore.getInstance().setCollagecode(loginData.campusCode);
                SettingsStore.getInstance().setSchoolName(loginData.collegeName);
                SettingsStore.getInstance().setCurrentSystem(loginData.systemNo);
                openMainActivity();
            } else {
                CommActivity.startSetInfoOne(activity);
            }
            cancelPendingRequest();
        }
    }

    /**
     * 初始化按钮
     */
    private void bindViews() {
        //找到phone的输入文本框
        phoneEdit = (EditText) rootView.findViewById(R.id.edit_phone_num_new);
        phoneEdit.setFocusable(true);
        // 找到验证码的输入文本框
        authCodeEdit = (EditText) rootView.findViewById(R.id.edit_authcode_new);
        // 找到获取验证码的按钮
        getAuthButton = (Button) rootView.findViewById(R.id.text_getauth_new);
        //找到phone删除按钮
        clearPhoneButton = rootView.findViewById(R.id.iv_cancel01_new);
        //找到验证码删除按钮
        clearAuthButton = rootView.findViewById(R.id.iv_cancel02_new);
        // 找到登录按钮
        loginButton = rootView.findViewById(R.id.bn_login_new);
        // 登录、验证码、phone输入框
        loginButton.setOnClickListener(clickListener);
        // One listener serves all four buttons and tells them apart by view id.
        getAuthButton.setOnClickListener(clickListener);
        clearPhoneButton.setOnClickListener(clickListener);
        clearAuthButton.setOnClickListener(clickListener);
        // 在输入框中添加文本监听器
        phoneEdit.addTextChangedListener(textWatcher);
        // The same watcher is attached to both fields.
        authCodeEdit.addTextChangedListener(textWatcher);
        // phone验证码输入框获得焦点，显示按钮，否则清除按钮隐藏
        authCodeEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setOnFocusChangeListener(focusListener);
    }



    /**
     * 请求获取验证码
     */
    final void requestAuthCode(){
        // The reply goes to resultHandler; the countdown starts without waiting for it.
        loginApi.requestSmsCode(phoneNumber,resultHandler, null);
    }

    /**
     * show keyboard
     */
    private void scheduleShowKeyboard() {
        // Timer 定时执行任务
        if (keyboardTimer != null) {
            // Cancelling the old timer keeps onActivityCreated and onResume from queuing two
            // keyboard tasks.
            keyboardTimer.cancel();
        }
        keyboardTimer = new Timer();
        // Runs ShowKeyboardTask once, 500 ms later, on the Timer's own thread.
        keyboardTimer.schedule(new ShowKeyboardTask(this), 500);
    }

    /**
     * 获取短信验证码时注册 observer， 以监听发送的短信
     */
    final void registerSmsObserver() {
        // 第二个参数是smsObserver的Handler
        this.unregisterSmsObserver();
        // Any earlier observer is unregistered first, so a request made after a countdown ends
        // leaves one registration; onChange is delivered through authCodeHandler.
        smsObserver = new NewLoginSmsObserver(this, authCodeHandler);
        this.activity.getContentResolver().registerContentObserver(Uri.parse("content://sms"), false, smsObserver);
    }

    /**
     * Null until the first code request.
     */
    private ContentObserver smsObserver = null;

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the keyboard again each time the fragment returns to the foreground.
        this.scheduleShowKeyboard();
    }

    @Override
    public void onDestroy() {
        // 退出前注销短信 ContentObserver
        this.unregisterSmsObserver();
        super.onDestroy();
    }

    private void unregisterSmsObserver() {
        if (smsObserver != null) {
            activity.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    @Override
    public void onStop() {
        // Stopping the fragment ends SMS watching, so a code that arrives while it is in the
        // background is not filled in.
        this.unregisterSmsObserver();
        super.onStop();
    }

    /**
     * 提交登录请求
     */
    final void requestLogin() {
        if (requestHelper == null) { // 每个fragment在请求时，会有一个requestHelper,如果为空就重新TaskScheduler申请一个
            requestHelper = TaskScheduler.create(activity);
        }
        // Releasing the previous latch first leaves only the newest login task pending.
        cancelPendingRequest();
        pendingRequest = requestHelper.submit(new NewLoginSubmitTask(this), null);
    }

    /**
     * if it request before ,cancel the request
     */
    final void cancelPendingRequest() {
        if (pendingRequest != null) {
            pendingRequest.release();
        }
    }


}
