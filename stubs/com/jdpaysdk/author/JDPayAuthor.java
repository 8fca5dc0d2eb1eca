/*
 * Stand-in for the JD Pay SDK (com.jdpaysdk.author.JDPayAuthor), a billing service that isn't
 * served. No JD app is here: the order comes back to the paying activity's onActivityResult, as
 * the SDK's pay screen would return it (request 100, result 1024), with jdpay_Result saying
 * cancelled.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class JDPayAuthor {
    public void author(Activity activity, String orderId, String merchant, String appKey, String signData, String extraInfo) {
        Intent data = new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, 100, 1024, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
