/*
 * Lists payment items beside the stored balance and lets the user pay one. onCreate fetches the
 * list through CampusRequests. RechargeHandler hands the reply to showItems, which drops rows with
 * paidState "1" and keeps the list in cetItemList. A row's pay button appears only when the
 * balance covers its amount, and opens a confirmation dialog through ChargeItemClickListener.
 * Confirming records the row's amount and paymentId and calls submitRecharge, which runs
 * SubmitRechargeTask on a TaskScheduler. The payment reply returns through the same handler to
 * showRechargeResult, which removes the paid row.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivik.app.baseStruct.ProgressTask;
import com.valrivik.config.SettingsStore;
import com.valrivik.util.task.TaskScheduler;
import com.valrivik.util.ui.DisplayUtil;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.CetRechargeData;
import com.valrivik.main.data.MyCetNameItemData;
import com.valrivik.main.data.MyCetNameItemList;
import com.valrivik.net.request.CampusRequests;
import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

public class CetRechargeFragment extends FmBaseListFragment {

    /**
     * data
     */
    MyFragmentActivity activity;
    /**
     * One instance serves both the list request and the payment submission, and both reply to
     * handler.
     */
    CampusRequests rechargeApi;
    private View contentView;
    private TextView balanceText;
    /**
     * Kept after showItems so that a row position read from a pay button's tag can index the item
     * for the dialog, the payment and the removal after success.
     */
    MyCetNameItemList cetItemList;

    /*Event handle*/
    Handler handler = new RechargeHandler(this);

    /**
     * RechargeHandler's default branch fills this object and passes it to showRechargeResult.
     */
    CetRechargeData rechargeData = new CetRechargeData();
    /*selection data*/
    int selectedIndex;
    /**
     * ConfirmClickListener stores the selected item's amount here and its paymentId in
     * selectedName. SubmitRechargeTask sends both.
     */
    String selectedCode;
    String selectedName;

    RootViewManager titleBar;
    /*manage task*/
    private ProgressTask.TaskLatch pendingRequest;
    /**
     * Fetched lazily on the first submit.
     */
    private TaskScheduler requestManager;


    void showItems(MyCetNameItemList list) {
        // On null or empty input, the error view replaces the list and cetItemList keeps its
        // previous value.
        if (list == null || list.items == null || list.items.size() <= 0) {
            this.titleBar.setErrorImage(R.drawable.kd15_wudaijiao);
            this.titleBar.showError(null, getString(R.string.content_no_content));
            return;
        } else {
            this.titleBar.showContent();
        }

        // Removes rows whose paidState is "1". The removal goes through the iterator, because
        // removing from the list while looping would throw ConcurrentModificationException.
        for (Iterator<MyCetNameItemData> it = list.items.iterator(); it.hasNext(); ) {
            MyCetNameItemData item = it.next();
            if (item.paidState.equals("1")) {
                it.remove();
            }
        }
        setItems(list.items);
        // Stored after filtering, so positions in cetItemList line up with the rows the adapter
        // binds.
        this.cetItemList = list;
    }

    /**
     * Boolean.valueOf is true only for "true" in any case, so "TRUE" succeeds while "1" or null
     * does not. On success, the row at selectedIndex is removed from cetItemList, the adapter is
     * told to refresh, the pending latch is released, and SettingsStore.setMainUpdate(1) is called
     * before the success toast. On failure only a short toast appears and the list is unchanged.
     */
    void showRechargeResult(CetRechargeData rechargeData) {
        if (Boolean.valueOf(rechargeData.value).booleanValue()) {
            cetItemList.items.remove(selectedIndex);
            notifyAdapterChanged();
            cancelPendingRequest();
            SettingsStore.getInstance().setMainUpdate(1);
            showSuccessToast();
        } else {
            activity.showToast(getString(R.string.xml_str_jiaofeinoget));
        }
    }

    private void showSuccessToast() {
        // Inflated with no parent because the Toast holds the view. Only the first text is filled;
        // the second is hidden.
        View layout = getLayoutInflater().inflate(R.layout.kd10_toast_cetrecharge_ok, null);
        TextView firstText = (TextView) layout.findViewById(R.id.text);
        firstText.setText(R.string.xml_str_recharged_ok);
        TextView secondText = (TextView) layout.findViewById(R.id.text1);
        secondText.setVisibility(View.GONE);
        Toast mToast = new Toast(getActivity());
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(layout);
        mToast.show();
    }


    public static CetRechargeFragment newInstance() {
        CetRechargeFragment cetRechargeFragment = new CetRechargeFragment();
        return cetRechargeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and rechargeApi must be set before trackPageView, which starts the list request
        // through rechargeApi.
        activity = getActivity();
        rechargeApi = new CampusRequests(activity);
        trackPageView();
    }

    private void trackPageView() {
        // Starts the list request as well as recording the page event.
        fetchList();
        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_tutionandfees));
        MobclickAgent.flush(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleBar = RootViewManager.create(this.activity, inflater, container);
        // The list view from super is built against linear_cet_content and added there by hand.
        // The whole layout then becomes the title bar's content.
        this.contentView = inflater.inflate(R.layout.kd10_content_cetchargeno, container, false);
        ViewGroup cetContent = (ViewGroup) (this.contentView.findViewById(R.id.linear_cet_content));
        View listRoot = super.onCreateView(inflater, cetContent, savedInstanceState);
        cetContent.addView(listRoot);
        titleBar.setContentView(this.contentView);
        return titleBar.getRootView();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Loading shows until showItems switches to the content or error view.
        titleBar.showLoading();
        titleBar.hideTitle();
        View titleBarlv = this.titleBar.getRootView();
        titleBarlv.findViewById(R.id.view_title_line).setVisibility(View.GONE);
        disableRefresh();
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.kd10_e2e5e7)));
        getListView().setDividerHeight(DisplayUtil.dipToPx(0.2f, activity));
        // Reads SettingsStore's balance once, when the view is created.
        showBalance();
    }

    private void showBalance() {
        this.balanceText = (TextView) this.contentView.findViewById(R.id.edit_cetcharge_balance);
        this.balanceText.setText(getResources().getString(R.string.xml_str_me_moneylogo) + String.valueOf(SettingsStore.getInstance().getBalance()));
    }

    @Override
    public void onItemClick(View l, View v, int position, long id) {
    }

    @Override
    public void onPullDownRefresh() {
        // Releases the list view, then repeats the same list request through handler.
        releaseListView();
        fetchList();
    }

    private void fetchList() {
        String token = SettingsStore.getInstance().getToken();
        rechargeApi.getFinancialPaymentTerms(token, handler, null);
    }

    @Override
    public ListItemHolder createHolder() {
        return new CetItemAdapter();
    }


    /**
     * Any earlier latch is released before the new task is submitted, so only the latest
     * submission is tracked. The task is SubmitRechargeTask, whose reply reaches handler.
     */
    final void submitRecharge() {
        if (requestManager == null) {
            requestManager = TaskScheduler.getInstance(this.activity);
        }
        cancelPendingRequest();
        pendingRequest = requestManager.submit(new SubmitRechargeTask(this), null);
    }

    /**
     * Does nothing while no task has been submitted.
     */
    final void cancelPendingRequest() {
        if (pendingRequest != null)
            pendingRequest.release();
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
     * Binds one row per item: the title, the amount after the currency sign, and either a pay
     * button tagged with the row position or a disabled not-enough label.
     */
    class CetItemAdapter extends ListItemHolder<MyCetNameItemData> {

        /**
         * The outer instance, exposed to ChargeItemClickListener, which reaches the selection
         * fields and cetItemList through it.
         */
        final CetRechargeFragment fragment = CetRechargeFragment.this;
        private TextView typeText;
        private TextView amountText;
        private TextView payButton;
        private TextView unavailableText;

        /**
         * Each row view keeps its own holder (SuiteHelper tags the view with it), so the fields
         * refer to the views of the row given to bindData, which writes into them.
         */
        private CetItemAdapter() {
        }

        @Override
        public void bindData(MyCetNameItemData data, final int position, View v) {
            if (data != null) {
                typeText.setText(data.title);
                amountText.setText(getString(R.string.xml_str_me_moneylogo) + data.amount);
                // ChargeItemClickListener reads this tag back to find the item.
                payButton.setTag(position);
                // The row is payable only when its amount is no more than the balance. For example,
                // with a balance of 50, "30" can be paid and "80" shows the not-enough label. Both
                // values must parse as numbers.
                if (Double.valueOf(data.amount) <= Double.valueOf(SettingsStore.getInstance().getBalance())) {
                    payButton.setText(R.string.xml_str_jiaofei);
                    payButton.setVisibility(View.VISIBLE);
                    unavailableText.setVisibility(View.INVISIBLE);
                } else {
                    // Both views share the row, so each branch makes one visible and hides the
                    // other. INVISIBLE keeps their space in the layout.
                    unavailableText.setText(R.string.xml_str_charge_unenough);
                    unavailableText.setTextColor(CetRechargeFragment.this.getResources().getColor(R.color.kd10_D3D3D3));
                    unavailableText.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.INVISIBLE);
                    unavailableText.setEnabled(false);
                }
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            // Called for each new row. The holder keeps references to that row's views for
            // bindData.
            View lv = LayoutInflater.from(this.fragment.activity).inflate(R.layout.kd10_content_cetchargeno_items, parent, false);
            bindViews(lv);
            return lv;
        }

        private void bindViews(View v) {
            this.typeText = (TextView) v.findViewById(R.id.text_cetrecharge_type);
            this.amountText = (TextView) v.findViewById(R.id.text_cetrecharge_price);
            this.payButton = (TextView) v.findViewById(R.id.text_cetfour);
            this.unavailableText = (TextView) v.findViewById(R.id.text_cetfour1);
            // payClickListener is a field initialized when the holder is constructed, so it is set
            // before getHolderView calls bindViews. One listener serves every row and tells the
            // rows apart by tag.
            this.payButton.setOnClickListener(this.payClickListener);
        }

        private View.OnClickListener payClickListener = new ChargeItemClickListener(this);
    }

}
