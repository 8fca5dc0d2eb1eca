/*
 * Stand-in for the QQ open SDK's login entry (com.tencent.tauth.Tencent), a sign-in service that
 * isn't served. A login opens the SDK's login screen for a result; the result, handed back through
 * onActivityResultData, carries the SDK's JSON answer ("key_response") or ends cancelled.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.connect.common.AssistActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** Request code of the login screen's answer. */
    public static final int REQUEST_LOGIN = 10100;
    private static boolean permissionGranted;
    private String accessToken;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return permissionGranted ? new Tencent() : null;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "json error", response));
        }
        return true;
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AssistActivity.class), REQUEST_LOGIN);
    }

    public void logout(Context context) {
        accessToken = null;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
