/*
 * Shows the user's profile page: name, school, card number, app version and a blurred avatar
 * background, with clicks sent to MeClickListener. onCreate builds the request helper and clears
 * the stored school and user number. onActivityCreated then binds the views and calls refreshUser,
 * whose account reply goes through UserInfoHandler into showUserData. Avatar loads go through the
 * activity's BitmapLoader; the reply arrives in updataMessage and is handed to AvatarTask on the
 * UI thread. AvatarTask and onDestroyView share the avatarBitmap field.
 */
package com.valrivik.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.data.UserData;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.bitmap.BitmapLoader;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.net.request.CardRequest;
import com.valrivik.net.entity.ImageResponse;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MeFragment extends BaseFragment implements
        MessageListener {
    private View rootView;
    /**
     * Set in onCreate from getActivity(). MeClickListener, UserInfoHandler and AvatarTask read it
     * directly.
     */
    MyFragmentActivity activity;

    private TextView nameText;
    private TextView schoolNameText;
    private TextView schoolNumText;
    private TextView versionText;
    private View usernameLayout;

    private ImageView avatarView;
    private CampusRequests campusRequests;

    /**
     * Receives replies from both account request paths. It exists from construction, before any
     * request is sent.
     */
    private Handler responseHandler = new UserInfoHandler(this);

    private View.OnClickListener clickListener = new MeClickListener(this);

    /**
     * Called by UserInfoHandler with parsed data. The stored username is written only when empty,
     * so an existing saved name stays while the label shows the new one. Apostrophes are stripped
     * from cardNo, e.g. "'12345'" becomes "12345", both on screen and in setCardNoSingle, which
     * onHiddenChanged reads back.
     */
    void showUserData(UserData data) {
        nameText.setText(data.userName);

        if (SettingsStore.getInstance().getUsername().equals("")) {
            SettingsStore.getInstance().setUsername(data.userName);
        }
        schoolNameText.setText("| " + data.schoolName);
        SettingsStore.getInstance().setUserInSch(data.schoolName);
        schoolNumText.setText(data.cardNo.replaceAll("'", ""));
        SettingsStore.getInstance().setCardNoSingle(
                data.cardNo.replaceAll("'", ""));
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * Null or empty URLs are ignored. Otherwise the trimmed URL is loaded asynchronously, and the
     * target view travels in the PadMessage so updataMessage can find it when the reply returns to
     * this listener.
     */
    private void loadAvatar(String url, ImageView imageView) {

        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            PadMessage msg = new PadMessage();
            msg.target = imageView;
            activity.getBitmapLoader().loadAsync(this, msg, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        campusRequests = new CampusRequests(activity);
        // Clearing the school name lets onHiddenChanged tell that account data has not arrived yet
        // and request it.
        SettingsStore.getInstance().setUserInSch("");
        SettingsStore.getInstance().setUserInNum("");
    }

    /**
     * Without a token no request is sent, but the avatar load and the analytics event still run.
     * System 1 asks through getAccount and any other system through CardRequest.queryAccount. Both
     * replies go to responseHandler.
     */
    private void refreshUser() {
        // 未登录时不请求用户信息
        if (!SettingsStore.getInstance().getToken().equals("")) {
            if (SettingsStore.getInstance().getCurrentSystem() == 1) {
                campusRequests.getAccount(
                        SettingsStore.getInstance().getToken(),
                        responseHandler, null);
            } else {
                new CardRequest(activity)
                        .queryAccount(SettingsStore.getInstance().getToken(),
                                responseHandler, null);
            }
        }

        // 加载头像数据
        loadAvatarImage();

        // 友盟
        MobclickAgent.onEvent(activity,
                getString(R.string.xml_str_youmeng_me));
        MobclickAgent.flush(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kd10_me, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // The stored name shows at once, until showUserData overwrites it with the reply.
        nameText.setText(SettingsStore.getInstance().getUsername());
        // 刷新信息
        refreshUser();

    }

    private void initViews() {
        nameText = (TextView) rootView
                .findViewById(R.id.text_user_nameandnum);
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        View quickLoginView = rootView.findViewById(R.id.tv_me_kuaisudenglu);
        usernameLayout = rootView.findViewById(R.id.linear_me_username);

        // If the package lookup fails, the trace is printed and the version label keeps its layout
        // text.
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager
                    .getPackageInfo(getActivity().getPackageName(), 0);
            String version = info.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        schoolNameText = (TextView) rootView
                .findViewById(R.id.text_user_schoolname);
        schoolNumText = (TextView) rootView
                .findViewById(R.id.text_user_schoolnum);

        View feedbackEntry;
        View updateEntry;
        View aboutEntry;
        View loginNoteView;
        View headerRow;
        feedbackEntry = rootView.findViewById(R.id.fram_layout_me02);
        updateEntry = rootView.findViewById(R.id.fram_layout_me03);
        aboutEntry = rootView.findViewById(R.id.fram_layout_me04);
        loginNoteView = rootView
                .findViewById(R.id.tv_show_me_note);
        headerRow = rootView.findViewById(R.id.linear_layout_me01);
        avatarView = (ImageView) rootView
                .findViewById(R.id.circle_me_user_imag);
        // When logged out, the name, school and card labels are hidden and the quick-login text
        // and note are shown. Only the quick-login view gets the listener in this branch.
        if (SettingsStore.getInstance().getToken().equals("")) {
            usernameLayout.setVisibility(View.GONE);
            quickLoginView.setVisibility(View.VISIBLE);
            loginNoteView.setVisibility(View.VISIBLE);
            quickLoginView.setFocusable(true);
            quickLoginView.setClickable(true);
            quickLoginView.setOnClickListener(clickListener);
            schoolNameText.setVisibility(View.GONE);
            schoolNumText.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
        } else {
            quickLoginView.setVisibility(View.GONE);
            loginNoteView.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            schoolNameText.setVisibility(View.VISIBLE);
            schoolNumText.setVisibility(View.VISIBLE);
        }

        // All five views share one MeClickListener, which switches on the view id.
        feedbackEntry.setOnClickListener(clickListener);
        updateEntry.setOnClickListener(clickListener);
        aboutEntry.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        headerRow.setOnClickListener(clickListener);
    }

    /**
     * The listener is registered before the check so that the result reaches CheckUpdateListener.
     */
    final void checkUpdate() {

        UmengUpdateAgent.setUpdateListener(new CheckUpdateListener(this));
        UmengUpdateAgent.forceUpdate(activity);
    }

    /**
     * The current blurred avatar. AvatarTask writes it on the UI thread and recycles the old one
     * first; onDestroyView recycles it too.
     */
    Bitmap avatarBitmap;

    @Override
    public void onDestroyView() {
        // 释放头像位图
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroyView();
    }

    @Override
    public void updataMessage(PadMessage message) {
        // BitmapLoader wraps the request message together with the result. The Bitmap and
        // ImageView casts apply only when the status matches. The view work is posted through
        // runOnUiThread.
        PadMessage originalMessage = BitmapLoader.getOriginalMessage(message);
        ImageResponse resultData = BitmapLoader.getResultData(message);
        // 状态为 3 时结果中带有位图
        if (resultData.status == 3 && !activity.isFinished()) {
            Bitmap bitmap = (Bitmap) resultData.data;
            ImageView view = (ImageView) originalMessage.target;
            activity.runOnUiThread(new AvatarTask(this, bitmap, view));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar on each resume. On first display, refreshUser has already requested
        // it once.
        loadAvatarImage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again with a token but no stored school name, getAccount
        // fetches the account again. Otherwise, including when it is hidden, the labels are
        // refilled from the values showUserData stored.
        if (TextUtils.isEmpty(SettingsStore.getInstance().getUserInSch())
                && !SettingsStore.getInstance().getToken().equals("")
                && !hidden) {
            campusRequests.getAccount(
                    SettingsStore.getInstance().getToken(),
                    responseHandler, null);
        } else {
            schoolNameText.setText("| "
                    + SettingsStore.getInstance().getUserInSch());
            schoolNumText.setText(SettingsStore.getInstance()
                    .getCardNoSingle());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Reads the head URL from SettingsStore on every call, so the latest stored value is used.
     */
    private void loadAvatarImage() {
        // 加载头像数据
        String headUrl = SettingsStore.getInstance().getHead();
        loadAvatar(headUrl, avatarView);
    }
}
