/*
 * Displays one message center entry. onActivityCreated wires the title bar back button and the
 * activity back-key listener and finds the views. initData then reads the id stored by newInstance
 * and submits LoadInfoRunnable to a TaskScheduler. The response reaches MessageInfoHandler, which
 * calls showInfo to fill the title, the name-and-date line and a WebView with the HTML content, or
 * shows a toast and cancels the load. activity, handler, messageRequest, messageId and whereFrom
 * are package-private and are read by those helper classes.
 */
package com.valrivik.messagecenter;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvatix.ui.LinkAndEmotionSpan.LinkMovementClickMethod;
import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.message.MessageInfoData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.task.TaskScheduler;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the details of a single message center entry.
 */

public class MessageInfoFragment extends BaseFragment {
    /**
     * Set in onCreate, before onCreateView and onActivityCreated use it; the listeners and handler
     * read it too.
     */
    MyFragmentActivity activity;

    private View infoView;
    private TextView titleView;
    private TextView pubDateView;
    private TextView dataView;

    private WebView webView;

    private TaskScheduler loader;

    private ProgressTask.TaskLatch loadRequest;

    private RootViewManager titleBar;


    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * fragment, and responses are handled there.
     */
    Handler handler = new MessageInfoHandler(this);

    CampusRequests messageRequest;

    String messageId;

    /**
     * Starts at 1 and is replaced in initData by the stored value; the back listeners reopen the
     * message center only when it is not 1.
     */
    int whereFrom = 1;

    /**
     * Only the id goes into the arguments; initData reads it back, and with no arguments no load
     * starts.
     */
    public static MessageInfoFragment newInstance(String id) {
        MessageInfoFragment messageInfoFragment = new MessageInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        messageInfoFragment.setArguments(bundle);
        return messageInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /**
     * Initialise page data and load the message
     */
    private void initData() {
        whereFrom = SettingsStore.getInstance().getWhereFrom();
        closePushNotice();
        MobclickAgent.onEvent(activity, getString(com.thinkjoy.valrivik.R.string.xml_str_youmeng_messageList));
        MobclickAgent.flush(activity);
        // Must exist before loadInfo, because LoadInfoRunnable calls it on the scheduler.
        messageRequest=new CampusRequests(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            messageId = bundle.getString("id");
            loadInfo();
        }
    }

    // close the push icon
    private void closePushNotice() {
        // Acts only when the stored new-message flag is set: it clears the flag and sends the
        // broadcast, so later openings send nothing.
        if (SettingsStore.getInstance().getHasNewMsg()) {
            Intent intent = new Intent("com.valrivik.main.YiKaTongFragment.BROADCASTFORPUSHCLOSE");
            SettingsStore.getInstance().setHasNewMsg(false);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Static bridge that MessageInfoHandler calls to reach the private showInfo.
     */
    static void showInfo(MessageInfoFragment messageInfoFragment,
                         MessageInfoData messageInfoData) {
        messageInfoFragment.showInfo(messageInfoData);
    }

    // show info
    private void showInfo(MessageInfoData messageInfoData) {
        // Releases the latch of the tracked request before the views are filled.
        cancelLoad();

        titleView.setText(messageInfoData.title);
        // Joins the sender name and creation date with one space; a null part shows as the text
        // "null" through string concatenation.
        pubDateView.setText(messageInfoData.name+" "+messageInfoData.createDate);
        // The content is loaded as HTML in UTF-8 with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, messageInfoData.content, "text/html", "UTF-8", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title bar wraps the inflated layout, and its root view is what the fragment returns.
        titleBar = RootViewManager.create(activity, inflater, container);
        infoView = inflater.inflate(
                com.thinkjoy.valrivik.R.layout.kd15_message_center_info, container, false);
        titleBar.setContentView(infoView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews has to run before initData, because a response that reaches showInfo writes
        // into those views.
        titleBar.setTitle(com.thinkjoy.valrivik.R.string.xml_str_message_center_info);
        titleBar.setBackClickListener(new InfoBackClickListener(this));
        activity.setActivityListener(new InfoBackListener(this));
        findViews();
        initData();
    }

    private void findViews() {
        titleView = (TextView) infoView
                .findViewById(com.thinkjoy.valrivik.R.id.tv_msg_center_title);
        pubDateView = (TextView) infoView
                .findViewById(com.thinkjoy.valrivik.R.id.tv_msg_center_info_pub_date);
        dataView = (TextView) infoView
                .findViewById(com.thinkjoy.valrivik.R.id.tv_msg_center_info_data);
        webView = (WebView) infoView
                .findViewById(com.thinkjoy.valrivik.R.id.wb_msg_center_info_data);
        // Lets links in dataView respond to taps.
        setupLinkClick();
    }

    private void setupLinkClick() {
        dataView.setMovementMethod(LinkMovementClickMethod.getInstance());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // Load the message details
    private void loadInfo() {
        // The scheduler is fetched once and reused by later loads.
        if (loader == null) {
            loader = TaskScheduler.getInstance(activity);
        }

        // An earlier request is released before a new one is submitted, so loadRequest tracks only
        // the latest load.
        cancelLoad();

        loadRequest = loader.submit(new LoadInfoRunnable(this), null);
    }

    /**
     * Does nothing before the first submit. Otherwise it releases the latch of the last submitted
     * request; showInfo and the failure branch of MessageInfoHandler call it too.
     */
    final void cancelLoad() {
        if (loadRequest != null) {
            loadRequest.release();
        }
    }
}
