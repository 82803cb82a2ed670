/*
 * Adjusts the debt fragment's running total when a row's checkbox is tapped, based on the state
 * the box has after the tap.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class DebtItemClickListener implements View.OnClickListener {
    final DebtFragment.DebtAdapter adapter;

    DebtItemClickListener(DebtFragment.DebtAdapter debtadapter) {
        adapter = debtadapter;
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag bindData put on typeText.
        Integer position = ((Integer) adapter.typeText.getTag()).intValue();
        DebtFragment debtFragment = adapter.getDebtFragment();
        // Checked adds the row's interest plus amount. Unchecked subtracts them and clears
        // select-all. Example: unchecking amount 100 and interest 2.5 from 152.5 leaves 50, shown
        // as "50.00".
        if (adapter.checkBox.isChecked()) {
            debtFragment.totalMoney += Double
                    .valueOf(debtFragment.debtItems.get(position).totalInterest);
            debtFragment.totalMoney += Double.valueOf(debtFragment.debtItems.get(position).amount);
        } else {
        	debtFragment.totalMoney -= (Double
                    .valueOf(debtFragment.debtItems.get(position).totalInterest));
        	debtFragment.totalMoney -= (Double
                    .valueOf(debtFragment.debtItems.get(position).amount));
        	debtFragment.selectAllBox.setChecked(false);
        }
        debtFragment.totalText.setText(debtFragment.getResources().getString(
                R.string.xml_str_me_moneylogo)
                + debtFragment.moneyFormat.format(debtFragment.totalMoney));
    }
}
