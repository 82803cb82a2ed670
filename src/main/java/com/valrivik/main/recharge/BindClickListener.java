/*
 * Handles the bind page's two clear icons and its submit button, telling them apart by view id.
 */
package com.valrivik.main.recharge;

import android.view.View;
import android.widget.Toast;

import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;

class BindClickListener implements View.OnClickListener {
    final BindCardFragment owner;

    BindClickListener(BindCardFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_cardnum01:
                owner.cardNumEdit.setText("");
                break;
            case R.id.iv_cancel_cardpw02:
                owner.passwordEdit.setText("");
                break;
            case R.id.bn_finishibinding:
                // Trimming first makes blank input count as empty, e.g. "  " becomes "" and is
                // rejected.
                owner.cardNum = owner.cardNumEdit.getText().toString().trim();
                owner.password = owner.passwordEdit.getText().toString().trim();

                if ("".equals(owner.cardNum) || "".equals(owner.password)) {
                    Toast.makeText(owner.getActivity(), R.string.xml_str_bind, Toast.LENGTH_LONG).show();
                } else if (owner.cardNum.contains(" ") || owner.password.contains(" ")) {
                    Toast.makeText(owner.getActivity(), R.string.xml_str_bind, Toast.LENGTH_LONG).show();
                } else {
                    // The login task starts before the card number is saved; the saved copy has
                    // single quotes removed, while cardNum keeps them for the request.
                    owner.startLogin();
                    SettingsStore.getInstance().setCardNo(owner.cardNum.replaceAll("'", ""));
                }
                break;
        }
    }
}
