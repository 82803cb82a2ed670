/*
 * Builds a page shell from kd10_allview_root_layout with a title bar and a content container that
 * holds a loading view, an error view and caller-supplied content. It either becomes the
 * activity's content or is inflated for a fragment, depending on the container passed to create.
 * The caller adds its content, then switches between the three with showLoading, showError and
 * showContent, and each of these hides the other two. The title starts invisible until setTitle is
 * called.
 */
package com.valrivik.main.common;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.thinkjoy.valrivik.R;

public class RootViewManager {
    public final String logTag;
    private View customContentView;
    private View loadingView;
    private View errorView;

    private ViewGroup rootView;
    private ViewGroup contentContainer;

    private TextView errorTextView;

    private View titleGroup;
    private TextView titleView;
    private MyFragmentActivity activity;


    private RootViewManager(MyFragmentActivity activity, LayoutInflater inflater, ViewGroup container) {
        logTag = "com.wwkh.main.RootViewManager";
        this.activity = activity;
        // A null container means activity use: the layout becomes the activity's content and the
        // root is found by id. Otherwise the layout is inflated unattached, and the caller must
        // add getRootView() itself, as a fragment does by returning it from onCreateView.
        if (container == null) {
            activity.setContentView(R.layout.kd10_allview_root_layout);
            rootView = (ViewGroup) activity.findViewById(R.id.rootview);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.kd10_allview_root_layout, container, false);
        }

        initViews();
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public static RootViewManager create(MyFragmentActivity activity, LayoutInflater inflater, ViewGroup container) {
        return new RootViewManager(activity, inflater, container);
    }

    private void initViews() {
        contentContainer = (ViewGroup) rootView.findViewById(R.id.fh_page_content);
        loadingView = activity.getLayoutInflater().inflate(R.layout.kd10_load_onlyprocess, contentContainer, false);
        errorView = activity.getLayoutInflater().inflate(R.layout.kd10_load_error, contentContainer, false);
        errorTextView = (TextView) errorView.findViewById(R.id.error_loading_text);
        // Both state views enter the container first, so content added later comes after them as a
        // child.
        contentContainer.addView(loadingView);
        contentContainer.addView(errorView);

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        titleGroup = rootView.findViewById(R.id.fh_page_title_group);
        titleView = (TextView) titleGroup.findViewById(R.id.fh_page_title);
        // Invisible rather than gone, so the title keeps its space in the bar until setTitle shows
        // it.
        titleView.setVisibility(View.INVISIBLE);


    }

    public void setBackClickListener(View.OnClickListener listener) {
        View back = titleGroup.findViewById(R.id.fh_page_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(listener);
    }

    public void setTitle(int resId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
    }

    public void setRightImageClickListener(View.OnClickListener listener) {
        ImageView imageView = (ImageView) titleGroup.findViewById(R.id.fh20_title_right_imageview);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(listener);
    }

    public View getTitleGroup() {
        return titleGroup;
    }

    public void hideTitle() {
        titleGroup.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }


    /**
     * Each call adds another child, but only the latest view is tracked and toggled by the show
     * methods.
     */
    public void setCustomContentLayout(int layoutId) {
        customContentView = activity.getLayoutInflater().inflate(layoutId, contentContainer, false);
        contentContainer.addView(customContentView);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public View getCustomContent() {
        // Null when no content has been set, so the show methods skip it.
        if (customContentView == loadingView
                || customContentView == errorView || customContentView == null) {
            return null;
        } else {
            return customContentView;
        }
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void setCustomContent(View custom) {
        customContentView = custom;
        // Calling this again adds the new view beside the old one; only the new one is switched by
        // showContent and showError.
        contentContainer.addView(customContentView);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * setContent, setContentView and setCustomContentView all just forward to setCustomContent.
     */
    public void setContent(View custom) {
        setCustomContent(custom);
    }

    public void setContentView(View custom) {
        setCustomContent(custom);
    }

    public void setCustomContentView(View custom) {
        setCustomContent(custom);
    }

    public void setErrorImage(int res) {
        ImageView img = (ImageView) errorView.findViewById(R.id.err_loading_img);
        img.setImageResource(res);
    }

    public interface RetryCallback {
        void onRetry();
    }

    /**
     * The error text is replaced only when err is non-empty, otherwise the previous text stays.
     * The click handler is replaced on each call, so only the latest callback runs.
     */
    public void showError(RetryCallback callback, CharSequence err) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        if (getCustomContent() != null) {
            getCustomContent().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(err)) {
            errorTextView.setText(err);
        }
        errorView.setOnClickListener(new RetryClickListener(this, callback));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        if (getCustomContent() != null) {
            getCustomContent().setVisibility(View.GONE);
        }
    }

    public void showContent() {
        // After showError, for example, this hides the error view and makes the custom content
        // visible again.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        if (getCustomContent() != null) {
            getCustomContent().setVisibility(View.VISIBLE);
        }
    }
}
