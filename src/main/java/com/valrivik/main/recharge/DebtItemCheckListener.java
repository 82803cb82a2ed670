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
        int checkedCount = 0;
        for (int index = 0; index < debtFragment.debtItems.size(); index++) {
            if (debtFragment.debtItems.get(index).checked) {
                checkedCount++;
                debtFragment.payButton.setEnabled(true);
            }
        }
        if (checkedCount == debtFragment.debtItems.size()) {
            debtFragment.selectAllBox.setChecked(true);
        }
        if (checkedCount == 0) {
            debtFragment.payButton.setEnabled(false);
        }
    }
}
