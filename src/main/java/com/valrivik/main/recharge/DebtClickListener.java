/*
 * Shows the user's unpaid debts page by page, lets them tick rows or select all, and keeps a
 * running total that feeds the pay button. DebtClickListener handles the back arrow, the title's
 * right image, the select-all box and the pay button by reading and writing the shared
 * DebtFragment fields directly. Select-all rewrites every row's checked flag and rebuilds the
 * total from zero. Pay joins the ids of the checked rows, opens the recharge screen with the
 * formatted total and those ids, and stores the same total in SettingsStore.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.data.UserDebtListItemData;
import com.thinkjoy.valrivik.R;

class DebtClickListener implements View.OnClickListener {
    final DebtFragment fragment;

    DebtClickListener(DebtFragment debtfragment) {
        fragment = debtfragment;
    }

    @Override
    public void onClick(View view) {
        // Ids not listed below fall to default and do nothing.
        switch (view.getId()) {
        default:
            break;

        case R.id.fh_page_back:
            fragment.activity.onBackPressed();
            break;

        case R.id.fh20_title_right_imageview:
            // Opens the screen behind CommActivity.startBaitiao from the host activity.
            CommActivity.startBaitiao(fragment.activity);
            break;

        case R.id.checkbox_debt_bottom:
            // The total is rebuilt from zero here rather than adjusted, so clearing select-all
            // leaves it at 0.
            fragment.totalMoney = 0;
            if (fragment.debtItems != null) {
                // selectAllChecked mirrors the box because showDebts copies it into rows from
                // later pages.
                if (fragment.selectAllBox.isChecked()) {
                    fragment.selectAllChecked = true;
                } else {
                    fragment.selectAllChecked = false;
                }
                // Every row gets the same flag and is redrawn, and pay is enabled exactly when
                // select-all is on. Example: rows with amount 100 and interest 2.5, and amount 50
                // and interest 0, give 152.5.
                for (int index = 0; index < fragment.debtItems.size(); index++) {
                    UserDebtListItemData itemDate = fragment.debtItems.get(index);
                    itemDate.checked = fragment.selectAllChecked;
                    fragment.refreshItem(index);
                    fragment.payButton.setEnabled(fragment.selectAllChecked);
                    if (fragment.selectAllChecked) {
                        fragment.totalMoney += Double
                                .valueOf(itemDate.totalInterest);
                        fragment.totalMoney += Double.valueOf(itemDate.amount);
                    }
                }
                // The label is the currency string resource followed by the two-decimal total, for
                // example "152.50".
                fragment.totalText.setText(fragment.getResources().getString(
                        R.string.xml_str_me_moneylogo)
                        + fragment.moneyFormat.format(fragment.totalMoney));
            }
            break;
        case R.id.text_debt_bn_bottom:
            // 选择债务跳转到充值页面
            StringBuilder builder = new StringBuilder();
            boolean isBegin = false;
            // Ids of checked rows are joined in list order, and isBegin keeps a comma off the
            // front. Checked ids 7 and 9 give "7,9", and no checked rows give an empty string.
            for (int index = 0; index < fragment.debtItems.size(); index++) {
                UserDebtListItemData itemDate = fragment.debtItems.get(index);
                if (itemDate.checked&&!isBegin) {
                    builder.append(itemDate.id);
                    isBegin=true;
                } else if (itemDate.checked) {
                    builder.append(",");
                    builder.append(itemDate.id);
                }
            }
            // The same formatted text is sent to the recharge screen and saved below, so both see
            // an identical value.
            CommActivity.startRechargeCard(fragment.activity,String.valueOf(fragment.moneyFormat.format(fragment.totalMoney)),builder.toString());
            SettingsStore.getInstance().setSelectCostNum(
                    String.valueOf(fragment.moneyFormat.format(fragment.totalMoney)));
            // Marks in SettingsStore that the recharge began from this debt page.
            SettingsStore.getInstance().setIsFromDebt(1);
            break;
        }
    }
}
