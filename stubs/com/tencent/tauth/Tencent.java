/*
 * Stand-in for the QQ open SDK's login entry (com.tencent.tauth.Tencent), a sign-in service that
 * isn't served. QQ isn't installed here: a login ends cancelled, and a login result handed back
 * through onActivityResultData is read from the intent ("key_response", the SDK's JSON answer),
 * cancelled when it carries none.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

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

    /** Without QQ the SDK's login screen can't open: the user is answered as having cancelled. */
    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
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
