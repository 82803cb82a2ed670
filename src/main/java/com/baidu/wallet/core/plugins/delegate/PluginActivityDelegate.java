/*
 * Base for plugin activity code hosted by a PluginProxy. Lifecycle, dialog and key methods are
 * overridable hooks, while activity, service and binding requests are forwarded to the proxy.
 * attachProxy must run before the others, since nearly every method dereferences proxy and would
 * throw NullPointerException without it. Dialogs come in two steps: onCreateDialog picks the class
 * for an id and onPrepareDialog configures it, so the two switches must agree on types.
 */
package com.baidu.wallet.core.plugins.delegate;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.paysdk.ui.dialog.QueryOrderDialog;
import com.baidu.wallet.base.stat.PageStat;
import com.baidu.wallet.base.widget.ChoiceDialog;
import com.baidu.wallet.base.widget.IosStyleDialog;
import com.baidu.wallet.base.widget.LoadingDialog;
import com.baidu.wallet.base.widget.PromptDialog;
import com.baidu.wallet.core.plugins.pluginproxy.PluginProxy;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

public class PluginActivityDelegate extends PluginDelegate {
    
    static final String TAG = PluginActivityDelegate.class.getSimpleName();
    /**
     * Text shown by dialogs 3 and 12; set it before those dialogs are prepared.
     */
    public String message = "";
    
    /**
     * Set by attachProxy and null until then.
     */
    PluginProxy proxy = null;

    public PluginActivityDelegate() {
        super(null);
    }

    /**
     * 注入代理。
     * @param proxy
     */
    public void attachProxy(PluginProxy proxy) {
        // Hands the proxy to attachContext, then keeps the typed reference used for forwarding.
        super.attachContext(proxy);
        this.proxy = proxy;
    }
    
    protected void onNewIntent() {
        // 如果子类需要相应该事件，需要重载它
    }

    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        // Records the page using the host from the proxy, the plugin id and the concrete class
        // name. A subclass overriding onCreate keeps this statistic only if it calls super.
        PageStat.onCreate(proxy.getHost(), getPluginId(), getClass().getSimpleName());
    }

    /**
     * This and the following lifecycle hooks only log the concrete class name; subclasses override
     * them.
     */
    public void onResume() {
        LogUtil.d(TAG, "onResume. class = " + getClass().getSimpleName());
    }

    public void onStart() {
        LogUtil.d(TAG, "onStart. class = " + getClass().getSimpleName());
    }

    public void onStop() {
        LogUtil.d(TAG, "onStop. class = " + getClass().getSimpleName());
    }

    public void onPause() {
        LogUtil.d(TAG, "onPause. class = " + getClass().getSimpleName());
    }

    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy. class = " + getClass().getSimpleName());
    }

    public void onSaveInstanceState(Bundle outState) {
        LogUtil.d(TAG, "onSaveInstanceState. class = " + getClass().getSimpleName());
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onRestoreInstanceState. class = " + getClass().getSimpleName());
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        LogUtil.d(TAG, "onActivityResult. class = " + getClass().getSimpleName());
    }

    @Override
    public void startActivity(Intent intent) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        // Forwarded to the proxy instead of being started from this delegate's own context.
        proxy.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent intent) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        // Goes through proxy.startPluginService and returns its ComponentName.
        return proxy.startPluginService(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        proxy.startActivityForResult(intent, requestCode);
    }

    public Dialog onCreateDialog(int id) {
        // Any id without a case falls to PromptDialog. That is why onPrepareDialog can cast ids 3,
        // 4, 11 and 12 to PromptDialog, so changing a case here must be matched there.
        LogUtil.d(TAG, "onCreateDialog. id = " + id);

        Dialog dialog = null;
        switch (id) {
            case -2:
            case -1:
            case 0:
                dialog = new LoadingDialog(proxy);
                break;
            case 2:
                dialog = new ChoiceDialog(proxy);
                break;
            case 13:
                dialog = new IosStyleDialog(proxy);
                break;    
            case 23:
                dialog = new QueryOrderDialog(proxy);
                break;    
            default:
                dialog = new PromptDialog(proxy);
                break;
        }
        return dialog;
    }

    public void onPrepareDialog(int id, Dialog dialog) {
        // Configures a dialog made by onCreateDialog for the same id; ids without a case, such as
        // 2, 13 and 23, are left as created.
        LogUtil.d(TAG, "onPrepareDialog. id = " + id);
        switch (id) {
            // -2 and -1 are cancelable, and cancelling finishes the proxy; 0 cannot be cancelled.
            case -2:
                LoadingDialog loading_dialog = (LoadingDialog) dialog;
                loading_dialog.setCancelable(true);
                loading_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        proxy.finish();
                    }

                });
                break;
            case -1:
                Log.i("xl", "PluginFake.DIALOG_WAIT");
                LoadingDialog wait_dialog = (LoadingDialog) dialog;
                wait_dialog.setCancelable(true);
                wait_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        proxy.finish();
                    }

                });
                break;
            case 0:
                ((LoadingDialog) dialog).setCancelable(false);
                break;
            case 3:
                // Single-button alert showing the message field.
                PromptDialog alert_dialog = (PromptDialog) dialog;
                alert_dialog.setMessage(message);
                alert_dialog.setCanceledOnTouchOutside(false);
                alert_dialog.hideNegativeButton();
                break;
            case 4:
                // Abandon-payment confirmation: cancel only dismisses, while the positive button
                // finishes the proxy.
                PromptDialog choise_dialog = (PromptDialog) dialog;
                choise_dialog.setCanceledOnTouchOutside(false);
                choise_dialog.setMessage(ResUtils.getStringId(proxy,"ebpay_confirm_abandon_pay"));
                choise_dialog.setNegativeBtn(ResUtils.getString(proxy,"ebpay_cancel"), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });

                choise_dialog.setPositiveBtn(ResUtils.getString(proxy,"ebpay_abandon_pay"), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        proxy.finish();
                    }

                });
                break;

            case 11:
                // No-network prompt: cancel dismisses and finishes the proxy. The positive button
                // opens system Settings through this delegate's startActivity, which forwards to
                // the proxy.
                PromptDialog network_dialog = (PromptDialog) dialog;
                network_dialog.setMessage(ResUtils.getString(proxy, "ebpay_no_network"));
                network_dialog.setCanceledOnTouchOutside(false);
                network_dialog.setNegativeBtn(ResUtils.getString(proxy, "ebpay_cancel"), new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        proxy.finish();
                    }

                });
                network_dialog.setPositiveBtn(ResUtils.getString(proxy, "ebpay_setting"), new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });
                break;
            case 12:
                // Shows the message with one confirm button that only dismisses.
                PromptDialog btn_dialog = (PromptDialog) dialog;
                btn_dialog.setMessage(message);
                btn_dialog.setCanceledOnTouchOutside(false);
                btn_dialog.setPositiveBtn(ResUtils.getString(proxy,"ebpay_confirm"),new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });    
                btn_dialog.hideNegativeButton();
                break;
            default:
                break;
        }
    }
    
    /**
     * These return false unless a subclass overrides them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Binding, plugin id and application context all come from the proxy.
        return proxy.bindService(service, conn, flags);
    }

    public String getPluginId() {
        return proxy.getPluginId();
    }

    @Override
    public Context getApplicationContext() {
        return proxy.getApplicationContext();
    }

}
