/*
 * Builds the dialogs the web module shows. One is an alert for a certificate validation failure,
 * with a back button and an optional continue button. The other three are progress-style dialogs
 * picked by an integer type code. createCommonDialog dispatches on that code to one of three
 * private builders. Each builder delegates to the UI interface from Modularization and wraps the
 * caller's cancel callback so that a null callback is tolerated. The alert is shown here and
 * returns nothing, while the other dialogs are returned to the caller.
 */
package cn.jj.module_web.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import cn.jj.module_base.Modularization;
import cn.jj.module_web.R;
import cn.jj.module_web.listener.DialogCancelCallback;
import cn.jj.module_web.listener.DialogClickCallback;

/**
 * 通用dialog创建工具类
 */
public class DialogUtils {

    /**
     * Type codes accepted by createCommonDialog; any other value makes it return null.
     */
    public static final int WEB_PROGRESS_DIALOG = 1;
    public static final int WEB_UPLOAD_DIALOG = 2;
    public static final int WEB_NETWORK_DIALOG = 3;

    /**
     * 创建sslError弹框,并设置动作处理回调
     *
     * @param hasPositiveButton 是否含有"继续访问"按钮
     */
    public static void createSSLDialog(Context context, boolean hasPositiveButton, final DialogClickCallback callBacks) {
        // Title, message and button labels are fixed escaped literals rather than string
        // resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage("\u5b89\u5168\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25,\u53ef\u80fd\u662f\u624b\u673a\u65f6\u95f4\u4e0d\u51c6\u786e\u5bfc\u81f4,\u8bf7\u6821\u51c6\u624b\u673a\u7cfb\u7edf\u65f6\u95f4")
                .setTitle("\u63d0\u793a")
                .setNegativeButton("\u8fd4\u56de", (dialog, which) -> {
                    // Each button dismisses the dialog before notifying, and a null callback just
                    // dismisses it.
                    dialog.dismiss();
                    if (callBacks != null) {
                        callBacks.onClickNegativeButton();
                    }
                });
        // Without the positive button, the back button is the only button the dialog offers.
        if (hasPositiveButton) {
            builder.setPositiveButton("\u7ee7\u7eed\u8bbf\u95ee", (dialog, which) -> {
                dialog.dismiss();
                if (callBacks != null) {
                    callBacks.onClickPositiveButton();
                }
            });
        }
        Dialog dialog = builder.create();
        // An outside touch does not close the dialog. setCancelable is left unchanged, so the back
        // key can still close it without calling either callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 统一创建dialog
     */
    public static Dialog createCommonDialog(Context context, int dialogType, final DialogCancelCallback cancelCallback) {
        // Stays null for an unknown type code, for example 0 or 4.
        Dialog dialog = null;
        if (WEB_PROGRESS_DIALOG == dialogType) {
            dialog = createProgressDialog(context, cancelCallback);
        } else if (WEB_UPLOAD_DIALOG == dialogType) {
            dialog = createUploadProgressDialog(context, cancelCallback);
        } else if (WEB_NETWORK_DIALOG == dialogType) {
            dialog = createNetworkDialog(context, cancelCallback);
        }
        return dialog;
    }

    /**
     * The progress and network dialogs call the same interface method and differ only in the text
     * resource and the number passed: 420 here, 520 for the network dialog.
     */
    private static Dialog createProgressDialog(Context context, final DialogCancelCallback cancelCallback) {
        return Modularization.getModuleInterfaceUI().createNetworkDialog(context,
                context.getResources().getString(R.string.loading_progress_text),
                420, result -> {
                    if (cancelCallback != null) {
                        cancelCallback.onCancelDialog();
                    }
                });
    }

    /**
     * Uses the interface's upload dialog method, which takes no numeric argument.
     */
    private static Dialog createUploadProgressDialog(Context context, final DialogCancelCallback cancelCallback) {
        return Modularization.getModuleInterfaceUI().createUploadProgressDialog(context,
                context.getResources().getString(R.string.upload_progress_text),
                result -> {
                    if (cancelCallback != null) {
                        cancelCallback.onCancelDialog();
                    }
                });
    }

    private static Dialog createNetworkDialog(Context context, final DialogCancelCallback cancelCallback) {
        return Modularization.getModuleInterfaceUI().createNetworkDialog(context,
                context.getResources().getString(R.string.network_progress_text),
                520, result -> {
                    if (cancelCallback != null) {
                        cancelCallback.onCancelDialog();
                    }
                });
    }

}
