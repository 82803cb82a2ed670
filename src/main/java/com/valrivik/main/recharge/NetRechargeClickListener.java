/*
 * Handles the net recharge page's controls on one listener. It clears the amount, or checks the
 * amount against the stored balance before showing a confirmation dialog. It also opens card
 * recharge, opens network type selection, and goes back. Confirming the dialog goes through
 * NetRechargeConfirmListener to the fragment's scheduleRecharge.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.CustomAlertDialog;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

/**
 * One listener serves the clear icon, recharge, card recharge, network type and back views, told
 * apart by view id.
 */
class NetRechargeClickListener implements View.OnClickListener {
    final NetRechargeFragment owner;

    NetRechargeClickListener(final NetRechargeFragment netRechargefm) {
        owner = netRechargefm;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_netcharge_cancel:
                // Only the text is cleared; a button disabled and a hint shown by an earlier
                // failed check stay as they are.
                owner.amountInput.setText("");
                break;
            case R.id.bn_netrecharge_finish: {
                // The keyboard is hidden before the dialog or the hint appears.
                ActivityHelper.hideKeyboard(owner.activity);
                // getBalance must not return null, since equals is called on it directly.
                final String balance = SettingsStore.getInstance().getBalance();
                // The dialog opens only for a non-empty amount strictly below a non-empty balance;
                // an amount equal to the balance takes the shortfall branch.
                if (!balance.equals("") && !owner.amountInput.getText().toString().equals("") && Double.valueOf(owner.amountInput.getText().toString()) < Double.valueOf(balance)) {
                    // The message is the content string, then the typed amount, then the unit
                    // string.
                    new CustomAlertDialog(owner.activity).build().setTitle(owner.getStr(R.string.xml_str_dialog_tip))
                            .setMessage(owner.getActivity().getString(R.string.xml_str_dialog_content) + owner.amountInput.getText().toString() + owner.getActivity().getString(R.string.xml_str_dialog_unit))
                            .setPositiveButton(owner.getStr(R.string.xml_str_confirm), new NetRechargeConfirmListener(this))
                            .setNegativeButton(owner.getStr(R.string.xml_str_cancel), new NetRechargeCancelListener(this)).show();
                } else {
                    // Nothing in this listener enables the button again.
                    owner.rechargeButton.setEnabled(false);
                    owner.rechargeButton.setText(R.string.xml_str_not_balance);
                    owner.hintView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.text_net_recharge:
                CommActivity.startRechargeCard(owner.activity, null, null);
                break;
            case R.id.fm_edit_nettype_back:
                CommActivity.startSetType(owner.activity);
                break;
            case R.id.fh_page_back:
                // The keyboard is hidden before leaving so it does not stay open after the page
                // goes.
                ActivityHelper.hideKeyboard(owner.activity);
                owner.activity.onBackPressed();
                break;
        }
    }
}
