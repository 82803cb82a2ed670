/*
 * Routes RechargeFragment network replies. On success each request code casts rd.data to its own
 * type and calls a matching fragment method. On failure the text is shown and the dialog closed.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.BankBalanceData;
import com.valrivik.net.request.ResponseHandler.ResponseData;
import com.valrivik.network.json.ApiResponse;

/**
 * arg2 998 sends rd.data to the handler chosen by msg.what. Both 997 and 999 show rd.data as a
 * message. msg.obj must be a ResponseData.
 */
class CardRechargeHandler extends Handler {
  final RechargeFragment fragment;

  CardRechargeHandler(RechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // The cast runs before arg2 is checked, so an obj of another type throws ClassCastException
    // even when the code would be ignored.
    ResponseData rd = (ResponseData) msg.obj;
    switch (msg.arg2) {
      case 998:
        switch (msg.what) {
          case 129:
            // Each cast must match the type the request for that what code delivers; a mismatch
            // throws ClassCastException.
            fragment.handleAgreeInfo((String) rd.data);
            break;
          case 103:
            fragment.handleChongzhiResult((ApiResponse) rd.data);
            break;
          case 141:
            fragment.showBankBalance((BankBalanceData) rd.data);
            break;
          case 127:
            fragment.handleRechargeResult((String) rd.data);
            break;
          case 126:
            // toString is used instead of a cast, so any data type is accepted; null data throws a
            // NullPointerException.
            fragment.launchPaymentActivity(rd.data.toString());
            break;
          default:
            break;
        }
        break;
      case 997:
      case 999:
        // Failed request: show its message, except for the bank balance query
        switch (msg.what) {
          case 141:
            break;
          default:
            fragment.activity.showToast((String) rd.data);
            break;
        }
        // Closes the dialog for every failed request, including the silent 141 case.
        fragment.dismissDialog();
        break;
      // Unknown arg2 values do nothing and leave the dialog open.
      default:
        break;
    }
  }
}
