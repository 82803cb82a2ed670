/*
 * Shows the profile page with name, school, card number and phone read from SettingsStore, plus a
 * header avatar. The avatar URL is loaded through the host's BitmapLoader with this fragment as
 * listener; updataMessage receives the result and posts AvatarSetRunnable, which passes the bitmap
 * through BitmapUtils.blur into avatarBitmap and shows it. Tapping the header goes through a
 * separate loader whose AvatarLoadCallback saves the new URL and reloads it. avatarBitmap is
 * shared with AvatarSetRunnable and recycled on destroy.
 */
package com.valrivik.main.recharge;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.net.bitmap.BitmapLoader;
import com.valrivik.net.callback_interface.MessageListener;
import com.valrivik.net.callback_interface.PadMessage;
import com.valrivik.net.entity.ImageResponse;
import com.thinkjoy.valrivik.R;
import com.umeng.message.IUmengUnregisterCallback;

public class UserInfoFragment extends BaseFragment implements MessageListener {
    private View pageView;
    private RootViewManager pageHelper;
    /**
     * Set in onCreate; package-private so the listeners and runnables in this package reach the
     * host.
     */
    MyFragmentActivity activity;
    private TextView nameText;
    private TextView schoolText;
    private TextView numText;
    private TextView phoneText;
    /**
     * Package-private so UserInfoClickListener can pass it to fetchAvatar.
     */
    ImageView headerImage;
    private View exitButton;

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    public UserInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHelper = RootViewManager.create(activity, inflater, container);

        pageView = inflater.inflate(R.layout.kd10_userinfo, container, false);
        pageHelper.setCustomContentView(pageView);

        return pageHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        pageHelper.setTitle(getString(R.string.xml_str_userinfo));
        // The same clickListener also serves the content views; it picks the action by view id.
        pageHelper.setBackClickListener(clickListener);

        // Must precede the setText calls, since the text views stay null until bindViews finds
        // them.
        bindViews();

        nameText.setText(SettingsStore.getInstance().getUsername());
        schoolText.setText(SettingsStore.getInstance().getUserInSch());
        numText.setText(SettingsStore.getInstance().getCardNoSingle());
        phoneText.setText(SettingsStore.getInstance().getPhone());

        refreshHeader();
    }

    private void bindViews() {
        View headerLayout = pageView.findViewById(R.id.linear_userinfo_headerimag);
        View phoneLayout = pageView.findViewById(R.id.linear_userinfo_phone);
        exitButton = pageView.findViewById(R.id.bn__me_exit);
        headerImage = (ImageView) pageView.findViewById(R.id.imag_userinfo_header);
        nameText = (TextView) pageView.findViewById(R.id.tv_userinfo_name);
        schoolText = (TextView) pageView.findViewById(R.id.tv_userinfo_sch);
        numText = (TextView) pageView.findViewById(R.id.tv_userinfo_num);
        phoneText = (TextView) pageView.findViewById(R.id.tv_userinfo_phone);

        headerLayout.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
    }

    /**
     * Initialized at construction, so it exists before onActivityCreated attaches it.
     */
    private View.OnClickListener clickListener = new UserInfoClickListener(this);
    private IUmengUnregisterCallback unregisterCallback = new UnregisterCallback(this);

    private com.koudai.a.a.b_2 imageLoader;
    private final int avatarSize = 50;

    void fetchAvatar(ImageView imageView) {
        if (imageLoader == null) {
            // Created on the first header tap and reused for later taps.
            imageLoader = new com.koudai.a.a.b_2(activity, false);
        }

        imageLoader.a(true, new AvatarLoadCallback(this, imageView));
    }

    /**
     * The blurred bitmap on screen; AvatarSetRunnable recycles the previous one before replacing
     * it, and onDestroy recycles the last.
     */
    Bitmap avatarBitmap;

    @Override
    public void onDestroy() {
        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            // Nulling after recycle keeps a later check from touching a recycled bitmap.
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void updataMessage(PadMessage msg) {
        // The bitmap is applied through runOnUiThread, and only while activity.isFinished() is false;
        // AvatarSetRunnable checks that again before using it.
        PadMessage originalMessage = BitmapLoader.getOriginalMessage(msg);
        ImageResponse msgBean = BitmapLoader.getResultData(msg);
        // state 3 carries the loaded bitmap
        if (msgBean.status == 3 && !activity.isFinished()) {
            Bitmap bitmap = (Bitmap) msgBean.data;
            // This is the image view that loadAvatar stored as the message target.
            ImageView view = (ImageView) originalMessage.target;
            activity.runOnUiThread(new AvatarSetRunnable(this, bitmap, view));
        }
    }

    void loadAvatar(String head, ImageView imageView) {
        // A null or empty URL loads nothing; whitespace-only text passes this check and trims to
        // an empty URL, e.g. "  " becomes "".
        if (!TextUtils.isEmpty(head)) {
            String url = head.trim();
            PadMessage padMessage = new PadMessage();
            padMessage.target = imageView;

            // Results come back to this fragment's updataMessage.
            activity.getBitmapLoader().loadAsync(this, padMessage, url);
        }
    }

    /**
     * refreshHeader also runs in onActivityCreated(), so the avatar is requested again each time onResume() runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshHeader();
    }

    private void refreshHeader() {
        // The URL is read afresh each time, so one saved by AvatarLoadCallback is picked up on the
        // next refresh.
        loadAvatar(SettingsStore.getInstance().getHead(), headerImage);
    }
}
