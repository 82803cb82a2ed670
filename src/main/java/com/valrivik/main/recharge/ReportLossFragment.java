/*
 * Lets the user report a campus card as lost. onCreate clears the stored card list and selection
 * in SettingsStore. It then requests card details, and ReportLossHandler passes the reply to
 * showCards. showCards rebuilds the stored list as comma-joined label,status pairs, shows the
 * first card, and enables or disables the loss button by that card's status. restoreSelectedCard
 * shows the card selected in SettingsStore, both from onActivityCreated and on resume when the
 * report flag is 1. All clicks go to one ReportLossClickListener. reportLoss sends the request
 * through ReportLossRequestTask under a progress dialog, which the handler releases when the reply
 * arrives.
 */
package com.valrivik.main.recharge;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrivik.app.base.BaseFragment;
import com.valrivik.app.baseStruct.ProgressTask.TaskLatch;
import com.valrivik.main.common.RootViewManager;
import com.valrivik.main.data.BooleanFlagData;
import com.valrivik.main.data.CardInfoData;
import com.valrivik.main.data.CardInfoListData;
import com.valrivik.net.request.CampusRequests;
import com.valrivik.config.SettingsStore;
import com.valrivik.util.task.TaskScheduler;
import com.thinkjoy.valrivik.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ReportLossFragment extends BaseFragment {

    private View contentView;
    private View lossCard;
    private TextView cardTypeShow;
    private TextView cardStateShow;
    private Button lossCardbn;

    MyFragmentActivity activity;
    private RootViewManager titleBar;
    private TaskScheduler dialogFactory;
    private TaskLatch dialogTask;
    CampusRequests reportRequester;

    View progressView;

    /**
     * The handler is built at field initialization, before onCreate, so requestCardInfo can
     * already pass it to getCardDetails.
     */
    Handler handler = new ReportLossHandler(this);
    private View.OnClickListener clickListener = new ReportLossClickListener(this);
    /**
     * Holds the card id sent by ReportLossRequestTask: the first card's id without quote marks
     * from showCards, or the label text before '(' from restoreSelectedCard; it is null until one
     * of them runs.
     */
    String cardNumber;

    public static ReportLossFragment newInstance() {
        ReportLossFragment loss = new ReportLossFragment();
        return loss;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting an empty list and selection -1 makes restoreSelectedCard do nothing until a new
        // list and selection are stored.
        SettingsStore.getInstance().setStrCardAndState("");
        SettingsStore.getInstance().setMainUpdate(0);
        SettingsStore.getInstance().setStrCardNum(-1);
        requestCardInfo();
    }

    private void requestCardInfo() {
        // The activity is set here, inside onCreate, because onCreateView needs it later for
        // RootViewManager.create.
        activity = getActivity();
        reportRequester = new CampusRequests(activity);

        // Right after the reset in onCreate this is always true, so each creation requests card
        // details once.
        if (SettingsStore.getInstance().getStrCardNum() == -1) {
            reportRequester.getCardDetails(SettingsStore.getInstance().getToken(), handler, null);
        }
        // Records the card-loss event with Umeng analytics and flushes it at once.
        MobclickAgent.onEvent(activity, getString(R.string.xml_str_youmeng_carslossreport));
        MobclickAgent.flush(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = RootViewManager.create(activity, inflater, container);
        contentView = inflater.inflate(R.layout.kd10_reportloss, container, false);
        titleBar.setContentView(contentView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setTitle(getResources().getString(R.string.xml_str_loss));
        titleBar.setBackClickListener(clickListener);
        bindViews();
        restoreSelectedCard();
    }

    /**
     * Acts only when a card string is stored and a card is selected. Example: selection 1 gives
     * pairIndex 2, so the label is field 2 and the status is field 3. The label must contain '('
     * because the card number is the text before it.
     */
    private void restoreSelectedCard() {
        if (!SettingsStore.getInstance().getStrCardAndState().equals("")
                && SettingsStore.getInstance().getStrCardNum() != -1) {
            // Stored data is shown at once, so the loading indicator is hidden without waiting for
            // a reply.
            progressView.setVisibility(View.INVISIBLE);
            int pairIndex = SettingsStore.getInstance().getStrCardNum()*2;
            cardTypeShow.setText(SettingsStore.getInstance().getStrCardAndState().split(",")[pairIndex+0]);
            cardNumber = SettingsStore.getInstance().getStrCardAndState().split(",")[pairIndex+0];
            cardNumber = cardNumber.substring(0, cardNumber.indexOf("("));
            // Status "0" shows the card as already lost and disables the button; any other value
            // counts as normal and enables it.
            if (SettingsStore.getInstance().getStrCardAndState().split(",")[pairIndex+1].equals("0")) {
                cardStateShow.setText(getResources().getString(R.string.xml_str_bn_aleaday_loss));
                lossCardbn.setText(R.string.xml_str_bn_aleaday_loss);
                lossCardbn.setEnabled(false);
            } else {
                cardStateShow.setText(getResources().getString(R.string.xml_str_bn_formal));
                lossCardbn.setText(R.string.xml_str_bn_loss);
                lossCardbn.setEnabled(true);
            }
        }
    }

    private void bindViews() {
        lossCard = contentView.findViewById(R.id.linear_reportloss_card_01);
        cardTypeShow = (TextView) contentView.findViewById(R.id.imag_report_cardtype_show);
        cardStateShow = (TextView) contentView.findViewById(R.id.imag_report_cardstate_show);
        progressView = contentView.findViewById(R.id.webview_reportloss_content_progress);
        lossCardbn = (Button) contentView.findViewById(R.id.bn_loss);
        lossCard.setOnClickListener(clickListener);
        // On first creation the list was just cleared, so the row starts disabled until showCards
        // enables it.
        if (SettingsStore.getInstance().getStrCardAndState().equals("")) {
            lossCard.setEnabled(false);
        } else {
            lossCard.setEnabled(true);
        }
        lossCardbn.setOnClickListener(clickListener);
    }

    public void onResume() {
        // Flag 1 re-shows the stored selection once; resetting it to 0 makes later resumes skip
        // this step.
        if (SettingsStore.getInstance().getReportFlag() == 1) {
            restoreSelectedCard();
            SettingsStore.getInstance().setReportFlag(0);
        }
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    void showCards(CardInfoListData result) {
        List<CardInfoData> cards = result.items;
        // A null list shows a loading-error toast and leaves stored state unchanged; the code
        // below needs at least one card for cards.get(0).
        if (result.items == null) {
            activity.showToast(getResources().getString(R.string.xml_str_oading_data_wrong));
            return;
        }
        // i == 0 starts the string anew, so any earlier list is replaced. Example: ids 11 (main,
        // status 1) and 22 (status 0) give "11"+main text+",1,22"+non-main text+",0".
        for (int i = 0; i < cards.size(); i++) {
            String label = "";
            String kind = "";
            if (cards.get(i).firstFlag.equals("1")) {
                kind = getString(R.string.xml_str_maincard);
            } else {
                kind = getString(R.string.xml_str_nomaincard);
            }
            label = cards.get(i).cardId.replaceAll("'", "")
                    + kind;
            // Each card adds "label,status" to the stored list, with status cast to int.
            SettingsStore.getInstance().setStrCardAndState((i == 0 ? "" : SettingsStore.getInstance().getStrCardAndState() + ",")
                    + label + "," + (int) cards.get(i).status);
        }
        // Stores the first card's raw id, quote marks included.
        SettingsStore.getInstance().setCardId(cards.get(0).cardId);

        // The views are null if the reply arrives before onActivityCreated binds them; then only
        // the stored state above changes.
        if (cardTypeShow != null) {
            String mainCard = getString(R.string.xml_str_maincard);
            cardTypeShow.setText(cards.get(0).cardId.replaceAll("'", "")
                    + mainCard);

            lossCard.setEnabled(true);
            if (progressView != null) {
                progressView.setVisibility(View.INVISIBLE);
            }
            // From here the first card is the one that reportLoss will send.
            cardNumber = cards.get(0).cardId.replaceAll("'", "");
        }
        if (cardStateShow != null) {
            // Same status rule as restoreSelectedCard, applied here to the first card.
            if (cards.get(0).status == 0) {
                cardStateShow.setText(getResources().getString(
                        R.string.xml_str_bn_aleaday_loss));
                lossCardbn.setText(R.string.xml_str_bn_aleaday_loss);
                lossCardbn.setEnabled(false);
            } else {
                cardStateShow.setText(getResources().getString(
                        R.string.xml_str_bn_formal));
                lossCardbn.setText(R.string.xml_str_bn_loss);
                lossCardbn.setEnabled(true);
            }
        }
    }

    /**
     * The TaskScheduler is created on the first call and reused after that; cancelPending releases
     * any earlier dialog task before a new one is stored.
     */
    final void reportLoss() {
        if (dialogFactory == null) {
            dialogFactory = TaskScheduler.create(activity);
        }
        cancelPending();
        dialogTask = dialogFactory.runWithDialog(new ReportLossRequestTask(this), getString(R.string.xml_str_reportloss_now));
    }

    /**
     * Boxes result.flag; the handler uses it to choose between the success screen and the failure
     * toast.
     */
    Boolean parseResult(BooleanFlagData result) {
        if (result.flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called before each new loss request and again when its reply arrives; before the first
     * reportLoss there is no task and it does nothing.
     */
    final void cancelPending() {
        if (dialogTask != null) {
            dialogTask.release();
        }
    }
}
