/*
 * Loads the user's debts 20 at a time, skips entries whose repaymentStatus is 1, and keeps a
 * running selection total for payment. onCreate sends the first request, and DebtHandler passes
 * the reply to showDebts, which turns each kept entry into a display row and appends it to
 * debtItems. Pull-up fetches the next page. Pull-down, and onResume when SettingsStore's repayment
 * state is positive, reset paging, selection and the total before fetching again. This class,
 * DebtClickListener, DebtItemClickListener and DebtItemCheckListener all change the selection
 * state through package-private fields, so field and list positions must stay in step with the
 * list view.
 */
package com.valrivik.main.recharge;

import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.baseListFragment.FmBaseListFragment;
import com.module.baseListFragment.ListItemHolder;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.TripleStringHolder;
import com.valrivik.main.data.UserDebtListData;
import com.valrivik.main.data.UserDebtListItemData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.util.helper.ActivityHelper;
import com.valrivik.util.ui.DisplayUtil;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DebtFragment extends FmBaseListFragment {
    /**
     * Wraps the page in a title bar with loading and content states. It is created in onCreateView
     * and also used by DebtHandler.
     */
    RootViewManager pageScaffold;
    private CampusRequests request;
    MyFragmentActivity activity;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new DebtHandler(this);
    /**
     * One-based. Value 1 tells showDebts to replace the page with the empty placeholder when there
     * is no data.
     */
    private int pageIndex = 1;
    /**
     * Sum of amount plus totalInterest over checked rows. onItemClick, DebtItemClickListener and
     * the select-all branch of DebtClickListener all update it incrementally.
     */
    double totalMoney;
    /**
     * Two fixed decimals, so 102.5 prints as "102.50" and 3 as "3.00".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * Holds rows from every loaded page, and its indexes are the list positions used by
     * onItemClick and the row listeners. It is emptied only by reload.
     */
    ArrayList<UserDebtListItemData> debtItems;
    /**
     * Inflated in onCreateView and appended under the scaffold's root below the list content.
     */
    private LinearLayout bottomBar;
    private View bottomLayout;
    CheckBox selectAllBox;
    TextView totalText;
    TextView payButton;
    /**
     * Newly loaded rows copy this into checked, so later pages arrive already checked while
     * select-all is on.
     */
    boolean selectAllChecked;

    /**
     * One instance serves the back arrow, the title's right image, select-all and pay.
     */
    private View.OnClickListener clickListener = new DebtClickListener(this);

    protected void showDebts(UserDebtListData userDebtListData) {
        pageScaffold.showContent();
        // The null checks run before size(), so a first page with a null reply, null items or no
        // items takes the placeholder branch.
        if (pageIndex == 1 && (userDebtListData == null || userDebtListData.items == null || userDebtListData.items.size() <= 0)) {
            initListView();
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.kd10_no_bill, pageScaffold.getContentContainer(),
                    false);
            View balanceDrawable = view
                    .findViewById(R.id.imag_content);
            // The placeholder layout's image gets the no-debt drawable.
            balanceDrawable.setBackgroundResource(R.drawable.kd10_no_debt);
            // Hides select-all and pay, because there is nothing to select.
            bottomLayout.setVisibility(View.GONE);
            pageScaffold.setContent(view);
        } else if (pageIndex != 1 && userDebtListData.items == null) {
            showLastPage();
        } else {
            int index = 0;
            ArrayList<UserDebtListItemData> pageItems = userDebtListData.items;
            while (index < pageItems.size()) {
                // Entries with repaymentStatus 1 are left out, so list positions count only the
                // kept entries.
                if (pageItems.get(index).repaymentStatus != 1) {
                    UserDebtListItemData debtlistItem = new UserDebtListItemData();
                    debtlistItem.bankNoteName = getString(R.string.xml_str_debt_show);
                    debtlistItem.createDate = formatDate(pageItems.get(index).createDate);
                    // Formatted date plus a due suffix, used as the due-date text in bindData.
                    debtlistItem.lastModDate = formatDate(pageItems.get(index).lastModDate) + "到期";
                    // status and type are computed from the server's raw lastModDate, which is
                    // epoch milliseconds, not from the formatted text set just above.
                    debtlistItem.status = compareWithNow(pageItems.get(index).lastModDate);
                    debtlistItem.type = getDaysSince(pageItems.get(index).lastModDate);
                    debtlistItem.amount = pageItems.get(index).amount;
                    debtlistItem.totalInterest = pageItems
                            .get(index).totalInterest;
                    // Rows arriving while select-all is on start out checked.
                    debtlistItem.checked = selectAllChecked;
                    debtlistItem.id = pageItems.get(index).id;
                    debtItems.add(debtlistItem);
                }
                index++;
            }
            // The whole accumulated list is passed each time, not just this page.
            setItems(debtItems);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private int compareWithNow(String string) {
        // The string is parsed as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException. bindData shows a row as overdue when this result is 1 or more.
        Date createDate = new Date(Long.valueOf(string).longValue());
        Date nowDate = new Date(System.currentTimeMillis());
        return ActivityHelper.compareDates(createDate, nowDate);
    }

    private int getDaysSince(String string) {
        // The day count shown as overdue days in bindData, where 0 is shown as 1.
        Date createDate = new Date(Long.valueOf(string).longValue());
        Date nowDate = new Date(System.currentTimeMillis());
        return ActivityHelper.daysBetween(createDate, nowDate);
    }
    /*传递时间设置返回设置格式*/
    private String formatDate(String string) {
        Date createDate = new Date(Long.valueOf(string).longValue());
        // A new formatter is built on each call. It formats in the device's default time zone as
        // year, month and day with Chinese unit characters.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(createDate);
    }

    public static DebtFragment newInstance() {
        DebtFragment fm = new DebtFragment();
        return fm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is captured here and used by onCreateView, the adapter and the click listeners.
        activity = getActivity();
        request = new CampusRequests(activity);
        // The list must exist before requestDebts, because showDebts appends to it.
        debtItems = new ArrayList<UserDebtListItemData>();
        requestDebts();
    }

    private void requestDebts() {
        // Filter triple: field "repaymentSatus", operator "=", value "0".
        TripleStringHolder finder = new TripleStringHolder();
        finder.setPrimary("repaymentSatus");
        finder.setTertiary("0");
        finder.setSecondary("=");
        // Asks for page pageIndex with 20 items, using the stored token, and the reply goes to
        // handler.
        request.getBlankNotes(String.valueOf(pageIndex), "20", finder,
                SettingsStore.getInstance().getToken(), handler, null);
        // Every request, pull-ups included, logs an analytics event and flushes it at once.
        MobclickAgent.onEvent(activity,
                getString(R.string.xml_str_youmeng_myIOU));
        MobclickAgent.flush(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The scaffold is built before the base list view so the list can be placed inside it.
        pageScaffold = RootViewManager.create(activity, inflater, container);
        bottomBar = (LinearLayout) inflater.inflate(
                R.layout.kd10_debt_bottom, container, false);
        View content = super.onCreateView(inflater, container,
                savedInstanceState);
        pageScaffold.setContent(content);
        // The bottom bar is added after the content so it sits under the list in the root.
        pageScaffold.getRootView().addView(bottomBar);
        return pageScaffold.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading stays visible until showDebts calls showContent.
        pageScaffold.showLoading();
        // Turns on pull-from-end, which calls onPullUpRefresh for the next page.
        enablePullFromEnd();
        // Must run before any reload or click, since those touch selectAllBox, totalText and
        // payButton.
        bindBottomViews();
        totalMoney = 0;
        pageScaffold.setTitle(R.string.xml_str_debt_title);
        pageScaffold.setRightImageClickListener(clickListener);
        getListView().setDivider(
                new ColorDrawable(getResources().getColor(
                        R.color.kd10_e2e5e7)));
        // A 0.2dp divider converted to pixels for this screen.
        getListView().setDividerHeight(DisplayUtil.dipToPx(0.2f, activity)); 
        // 20dp of top padding over the page content.
        pageScaffold.getRootView().findViewById(R.id.fh_page_content)
                .setPadding(0, DisplayUtil.dipToPx(20.0f, activity), 0, 0);
        setBackground(R.color.kd_fbfdfe_color);
        pageScaffold.getRootView().findViewById(R.id.fh_page_back)
                .setOnClickListener(clickListener);
    }

    private void bindBottomViews() {
        // 底部view控件的初始化和设置
        bottomLayout = bottomBar.findViewById(R.id.linear_bottom_debt);
        selectAllBox = (CheckBox) bottomBar
                .findViewById(R.id.checkbox_debt_bottom);
        totalText = (TextView) bottomBar
                .findViewById(R.id.text_debt_money_num_bottom);
        payButton = (TextView) bottomBar
                .findViewById(R.id.text_debt_bn_bottom);
        selectAllBox.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);
    }

    @Override
    public ListItemHolder createHolder() {
        // Each holder inflates and binds one row layout.
        return new DebtAdapter();
    }

    /**
     * Toggles the row's checked, recounts the checked rows to drive the pay button and select-all, then
     * adds or subtracts the row. Example: amount 100 and interest 2.5 checked adds 102.5, shown as
     * "102.50".
     */
    @Override
    public void onItemClick(View parent, View view, int position,
            long id) {
        CheckBox currentBox = (CheckBox) view
                .findViewById(R.id.checkbox_debt);
        // The model flag is flipped first, and the box then copies it.
        debtItems.get(position).checked = !debtItems.get(position).checked;
        currentBox.setChecked(debtItems.get(position).checked);
        currentBox.setChecked(debtItems.get(position).checked);
        // The recount runs on every click. Any checked row enables pay, and all rows checked sets
        // select-all.
        int checkedCount = 0;
        for (int index = 0; index < debtItems.size(); index++) {
            if (debtItems.get(index).checked) {
                checkedCount++;
                payButton.setEnabled(true);
            }
        }
        if (checkedCount == debtItems.size()) {
            selectAllBox.setChecked(true);
        }
        if (checkedCount == 0) {
            payButton.setEnabled(false);
        }
        // The row's amount plus interest is added or taken away based on its new state.
        if (currentBox.isChecked()) {
            totalMoney += Double
                    .valueOf(debtItems.get(position).totalInterest);
            totalMoney += Double.valueOf(debtItems.get(position).amount);
        } else {
            totalMoney -= (Double
                    .valueOf(debtItems.get(position).totalInterest));
            totalMoney -= (Double.valueOf(debtItems.get(position).amount));
            // Unchecking any single row also clears the select-all box.
            selectAllBox.setChecked(false);
        }
        totalText
                .setText(getResources().getString(R.string.xml_str_me_moneylogo)
                        + moneyFormat.format(totalMoney));
    }
    
    @Override
    public void onResume() {
    	// Reloads only when another screen has set a positive repayment state, then sets it to -1
    	// so one value causes one reload. This runs before super.onResume.
    	if(SettingsStore.getInstance().getRepaymentState() > 0){
    		reload();
    		SettingsStore.getInstance().setRepaymentState(-1);
    	}
    	super.onResume();
    }

    @Override
    public void onPullDownRefresh() {
        reload();
    }
    
    private void reload(){
    	initListView();
        // pageIndex goes back to 1 before the request, so the reply is treated as a first page.
        pageIndex = 1;
        debtItems.clear();
        totalMoney = 0;
        selectAllChecked = false;
        // selectAllChecked is cleared so refetched rows arrive unchecked. The box, pay button and
        // total label are reset to match.
        selectAllBox.setChecked(false);
        payButton.setEnabled(false);
        totalText.setText("");
        requestDebts();
    }

    @Override
    public boolean onPullUpRefresh() {
        // The page number is raised before the request, so the reply is appended after the rows
        // already loaded.
        pageIndex++;
        requestDebts();
        return true;
    }

    /**
     * Holds one row's views and fills them from a UserDebtListItemData. The row listeners read
     * typeText's tag for the position and checkBox for the state.
     */
    class DebtAdapter extends ListItemHolder<UserDebtListItemData> {
        TextView typeText;
        CheckBox checkBox;
        private TextView dateText;
        private TextView overdueText;
        private TextView moneyText;
        private TextView interestText;
        private TextView endDateText;
        private View endLayout;
        /**
         * Both listeners are built with this holder, so they see whichever row it last bound.
         */
        private View.OnClickListener checkClickListener = new DebtItemClickListener(this);
        private CompoundButton.OnCheckedChangeListener checkChangeListener = new DebtItemCheckListener(this);

        private DebtAdapter() {
        }

        // Lets the item listeners reach the enclosing fragment.
        DebtFragment getDebtFragment() {
            return DebtFragment.this;
        }

        @Override
        public void bindData(UserDebtListItemData itemData, int position, View holderView) {
            if (itemData != null) {
                typeText.setText(itemData.bankNoteName);
                // The position tag is set before setChecked at the next steps, so the check
                // listener that setChecked triggers finds this row's index.
                typeText.setTag(position);
                dateText.setText(itemData.createDate);
                // The amount is shown with the currency prefix and two decimals.
                moneyText.setText(DebtFragment.this.getString(R.string.xml_str_me_moneylogo)+ moneyFormat.format(itemData.amount));
                interestText.setText(itemData.totalInterest);
                checkBox.setChecked(itemData.checked);
                checkBox.setTag(itemData);
                Log.v("isTime", String.valueOf(itemData.status));
                // A status under 1 shows the due-date text. Otherwise it shows the overdue block
                // with the interest label and the overdue day count.
                if (itemData.status < 1) {
                    endLayout.setVisibility(View.GONE);
                    endDateText.setVisibility(View.VISIBLE);
                    endDateText.setText(itemData.lastModDate);
                } else {
                	endLayout.setVisibility(View.VISIBLE);
                	endDateText.setVisibility(View.GONE);
                	interestText.setText(DebtFragment.this.getString(R.string.xml_str_debt_lixi)+itemData.totalInterest);
                    // A day count of 0 is shown as 1 overdue day.
                    if(itemData.type == 0){
                    	overdueText.setText(DebtFragment.this.getString(R.string.xml_str_debt_yuqi)+"1"+DebtFragment.this.getString(R.string.xml_str_debt_yuqi_date));
                    }else
                        overdueText.setText(DebtFragment.this.getString(R.string.xml_str_debt_yuqi)+itemData.type+DebtFragment.this.getString(R.string.xml_str_debt_yuqi_date));
                }
            }
        }
        @Override
        public View getHolderView(ViewGroup parent, int position) {
            // Inflated with the parent for layout params but not attached, as the list attaches
            // it.
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.kd10_debt_items, parent, false);
            bindViews(view);
            return view;
        }

        /**
         * The change listener keeps checked, the pay button and select-all in step. The click
         * listener adjusts totalMoney.
         */
        private void bindViews(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_debt);
            typeText = (TextView) view.findViewById(R.id.text_debt_type);
            dateText = (TextView) view.findViewById(R.id.text_debt_date);
            overdueText = (TextView) view
                    .findViewById(R.id.text_debt_istime);
            moneyText = (TextView) view
                    .findViewById(R.id.text_debt_right01_num);
            interestText = (TextView) view
                    .findViewById(R.id.text_debt_right02_num);
            endDateText = (TextView) view.findViewById(R.id.tv_endate);
            endLayout = view
                    .findViewById(R.id.linear_isend);
            checkBox.setOnCheckedChangeListener(checkChangeListener);
            checkBox.setOnClickListener(checkClickListener);
        }
    }
}
