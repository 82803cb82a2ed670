/*
 * BroadcastReceiver for LoginActivity that acts only on the SMS_RECEIVED action. It parses each
 * PDU from the intent's "pdus" extra into an SmsMessage and reads its body and sender.
 */
package com.valrivik.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

class SmsReceiver extends BroadcastReceiver {
   final LoginActivity owner;

   SmsReceiver(LoginActivity activity) {
      this.owner = activity;
   }

   public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
         Object[] pdus = (Object[])intent.getExtras().get("pdus");
         int count = pdus.length;

         for(int index = 0; index < count; ++index) {
            SmsMessage message = SmsMessage.createFromPdu((byte[])pdus[index]);
            message.getMessageBody();
            TextUtils.isEmpty(message.getOriginatingAddress());
         }

      }
   }
}
