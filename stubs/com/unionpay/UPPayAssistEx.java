/*
 * Stand-in for the UnionPay payment SDK (com.unionpay.UPPayAssistEx), a billing service that isn't
 * served. This device has no SE wallet and no UnionPay app: the SE query answers an error, and a
 * started payment comes back to the paying activity's onActivityResult, as the SDK's pay screen
 * would return it, with pay_result "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError("", "", "01", "no SE wallet on this device"));
    }

    public static boolean checkWalletInstalled(Context context, String seName, String seType) {
        return false;
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        cancel(activity, tn);
    }

    public static void startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        cancel(activity, tn);
    }

    private static void cancel(Activity activity, String tn) {
        Intent data = new Intent().putExtra("pay_result", "cancel").putExtra("tn", tn);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
