package com.valrivik.main.recharge;

import android.widget.CompoundButton;

/**
 * Copies the checkbox state into the row's checked, enables pay if any row is checked, and sets
 * select-all when every row is.
 */
class DebtItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DebtFragment.DebtAdapter adapter;

    DebtItemCheckListener(DebtFragment.DebtAdapter debtadapter) {
        adapter = debtadapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        Integer position = ((Integer) adapter.typeText.getTag()).intValue();
        DebtFragment debtFragment = adapter.getDebtFragment();
        // This also runs when bindData calls setChecked, so rebinding a row writes its checked
        // back.
        debtFragment.debtItems.get(position).checked = adapter.checkBox.isChecked();
        int num = 0;
        for (int count = 0; count < debtFragment.debtItems.size(); count++) {
            if (debtFragment.debtItems.get(count).checked) {
                num++;
                debtFragment.payButton.setEnabled(true);
            }
        }
        if (num == debtFragment.debtItems.size()) {
            debtFragment.selectAllBox.setChecked(true);
        }
        if (num == 0) {
            debtFragment.payButton.setEnabled(false);
        }
    }
}
