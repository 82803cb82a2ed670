/*
 * Pay-button listener shared by all rows of CetRechargeFragment's list. It stores the clicked
 * row's position as the selection and opens a confirmation dialog.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.common.CustomAlertDialog;
import com.thinkjoy.valrivik.R;

class ChargeItemClickListener implements View.OnClickListener {

    final CetRechargeFragment.CetItemAdapter owner;

    ChargeItemClickListener(CetRechargeFragment.CetItemAdapter cetItemAdapter) {
        this.owner = cetItemAdapter;
    }

    public void onClick(View v) {
        // The tag is the Integer position set in bindData; toString and parsing turn it into an
        // int. It indexes cetItemList.items, so the list must not have changed since the row was
        // bound.
        owner.fragment.selectedIndex = Integer.valueOf(v.getTag().toString());
        // The message joins the item's title and amount between string resources. Confirm gets a
        // ConfirmClickListener and Cancel a CancelClickListener.
        new CustomAlertDialog(owner.fragment.activity).build().setTitle(owner.fragment.getString(R.string.xml_str_dialog_tip)).setMessage(owner.fragment.getString(R.string.xml_str_charge_item) + owner.fragment.cetItemList.items.get(owner.fragment.selectedIndex).title + owner.fragment.getString(R.string.xml_str_charge_item_confirm) + owner.fragment.cetItemList.items.get(owner.fragment.selectedIndex).amount + owner.fragment.getString(R.string.xml_str_charge_item_money)).setPositiveButton(this.owner.fragment.getString(R.string.xml_str_confirm), new ConfirmClickListener(this)).setNegativeButton(this.owner.fragment.getString(R.string.xml_str_cancel), new CancelClickListener(this)).show();
    }

}
