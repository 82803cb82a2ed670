/*
 * Loads payment items through CampusRequests, wraps the base list view in a title bar, and shows
 * the filtered items, each with title, amount and paid date. The request starts in onCreate. Its
 * reply reaches HistoryHandler, which switches the title bar to its content state and then calls
 * showItems or showErrorWithRetry. Pull-down refresh repeats the same request.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivik.config.SettingsStore;
import com.valrivik.util.ui.DisplayUtil;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.MyCetNameItemData;
import com.valrivik.main.data.MyCetNameItemList;
import com.valrivik.net.request.CampusRequests;
import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.thinkjoy.valrivik.R;

import java.util.ArrayList;

/**
 * Read-only history tab. It shares the getFinancialPaymentTerms request with CetRechargeFragment
 * but keeps only rows whose paidState is not "0".
 */
public class CetChargeHistoryFragment extends FmBaseListFragment {

    private CampusRequests rechargeApi;
    private MyFragmentActivity activity;
    /**
     * Receives the request's reply on the looper of the thread that constructed this fragment.
     * HistoryHandler reads titleBar, which onCreateView sets.
     */
    private Handler handler = new HistoryHandler(this);

    public static CetChargeHistoryFragment newInstance() {
        CetChargeHistoryFragment mCetChargeHistoryFragment = new CetChargeHistoryFragment();
        return mCetChargeHistoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Needs the activity cached on the line before. The list request starts immediately,
        // before any view exists.
        this.rechargeApi = new CampusRequests(this.activity);
        loadData();
    }

    private void loadData() {
        requestList();
    }

    private void requestList() {
        String token = SettingsStore.getInstance().getToken();
        rechargeApi.getFinancialPaymentTerms(token, handler, null);
    }

    RootViewManager titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // super.onCreateView builds the base list view. The title bar then hosts it as its
        // content, and the fragment returns the title bar root.
        this.titleBar = RootViewManager.create(this.activity, inflater, container);
        View listRoot = super.onCreateView(inflater, container, savedInstanceState);
        this.titleBar.setContentView(listRoot);
        return this.titleBar.getRootView();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Loading stays visible until HistoryHandler calls showContent. The title and its divider
        // line are hidden, leaving only the list.
        this.titleBar.showLoading();
        this.titleBar.hideTitle();
        View titleBarlv = this.titleBar.getRootView();
        titleBarlv.findViewById(R.id.view_title_line).setVisibility(View.GONE);
        disableRefresh();
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
        // 0.2 dip is converted to pixels for the current screen density.
        getListView().setDividerHeight(DisplayUtil.dipToPx(0.2f, activity));
    }


    @Override
    public void onItemClick(View l, View v, int position, long id) {

    }


    @Override
    public ListItemHolder createHolder() {
        return new HistoryItemAdapter();
    }

    @Override
    public void onPullDownRefresh() {
        // Releases the list view before asking for the list again through the same handler.
        releaseListView();
        requestList();
    }

    /**
     * Null or empty input shows the no-content message, swaps in the recharge_toast layout, and
     * leaves the current items in place. Otherwise rows with paidState "0" are dropped; for
     * example, paidState values "0", "1" and "2" keep the last two. paidState must be non-null, or
     * equals throws. If every row is "0", setItems gets an empty list and no error view is shown.
     */
    protected void showItems(MyCetNameItemList list) {
        if (list == null || list.items == null || list.items.size() <= 0) {
            this.showError(this.activity.getString(R.string.content_no_content));
            this.titleBar.setCustomContentLayout(R.layout.recharge_toast);
            return;
        }
        ArrayList<MyCetNameItemData> CetItemDataList = new ArrayList<MyCetNameItemData>();
        for (int i = 0; i < list.items.size(); i++) {
            if (!list.items.get(i).paidState.equals("0")) {
                CetItemDataList.add(list.items.get(i));
            }
        }
        setItems(CetItemDataList);
    }

    @Override
    public boolean onPullUpRefresh() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each row shows the title, the amount after the currency sign, and paidDate. bindData writes
     * into the views captured by the last bindViews call.
     */
    private class HistoryItemAdapter extends ListItemHolder<MyCetNameItemData> {

        /**
         * Overwritten by each bindViews call, so they refer to the most recently inflated row.
         */
        private TextView titleText;
        private TextView priceText;
        private TextView dateText;

        @Override
        public void bindData(MyCetNameItemData cetItemData, int position, View v) {
            // A null item leaves the row's views as they were.
            if (cetItemData != null) {
                titleText.setText(cetItemData.title);
                // The amount string is shown as given after the currency sign, with no number
                // formatting.
                priceText.setText(getString(R.string.xml_str_me_moneylogo) + cetItemData.amount);
                dateText.setText(cetItemData.paidDate);
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {

            // Inflated with parent supplying the layout params, but not attached to it.
            View lv = LayoutInflater.from(CetChargeHistoryFragment.this.activity).inflate(R.layout.kd10_content_cetchargefinish_items, parent, false);
            bindViews(lv);

            return lv;
        }

        private void bindViews(View v) {
            this.titleText = (TextView) v.findViewById(R.id.text_cetrecharge_type_finish);
            this.priceText = (TextView) v.findViewById(R.id.text_cetrecharge_price_finish);
            this.dateText = (TextView) v.findViewById(R.id.text_date_show_cet);
        }
    }

}
