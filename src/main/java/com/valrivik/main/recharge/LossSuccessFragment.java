/*
 * Shows the screen that follows a successful card-loss report, placing the kd10_loss_card_success
 * layout inside a RootViewManager title bar. onCreate keeps the host activity, onCreateView builds
 * the title bar around the content, and onActivityCreated sets the title and wires the button.
 * That last step needs both views from onCreateView. The title bar's own back control is hidden,
 * which leaves the layout's bn_back_homepage button, bound to LossSuccessHomeListener.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.main.common.RootViewManager;
import com.thinkjoy.valrivik.R;

public class LossSuccessFragment extends BaseFragment {

    MyFragmentActivity activity;
    private RootViewManager titleBar;
    private View contentView;
    private View.OnClickListener backHomeListener = new LossSuccessHomeListener(this);

    public static LossSuccessFragment newInstance() {
        LossSuccessFragment successFragment = new LossSuccessFragment();
        return successFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here because onCreateView passes it to RootViewManager.create,
        // and onCreateView runs after onCreate.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = RootViewManager.create(activity, inflater, container);
        contentView = inflater.inflate(R.layout.kd10_loss_card_success, container, false);
        titleBar.setContentView(contentView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitle(R.string.xml_str_loss);
        initBackButton();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initBackButton() {
        View BackBn = contentView.findViewById(R.id.bn_back_homepage);
        // The back control is looked up in the title bar's root view, not in contentView, since it
        // belongs to the title bar.
        titleBar.getRootView().findViewById(R.id.fh_page_back).setVisibility(View.GONE);
        BackBn.setOnClickListener(backHomeListener);
    }
}
