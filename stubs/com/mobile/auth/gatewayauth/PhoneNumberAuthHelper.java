/*
 * Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper), a
 * sign-in service that isn't served. It checks the SDK key and the SIM, shows the login page
 * (LoginAuthActivity) built from the app's settings and views, and reports the page's clicks. No
 * carrier answers here: a login ends with no token (600011) or cancelled (700000), in the SDK's
 * JSON; only a test's own call may set a token to be handed out.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";
    /** The token a login hands out; none unless a test sets one. */
    public static String token;
    static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private TokenResultListener listener;
    private String sdkInfo = "";
    AuthUIConfig config = new AuthUIConfig.Builder().create();
    final Map<String, AuthRegisterViewConfig> views = new LinkedHashMap<>();
    AuthUIControlClickListener clickListener;
    ActivityResultListener activityResultListener;
    boolean checkedScopeExpanded;
    Boolean protocolChecked;
    LoginAuthActivity page;

    public interface AuthUIControlClickListener {
        void onClick(String code, Context context, String jsonString);
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static class Reporter {
        boolean logger;

        public void setLoggerEnable(boolean enable) {
            logger = enable;
        }
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info == null ? "" : info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        if (sdkInfo.isEmpty()) {
            answer(false, "600017", "AppID、Appkey解析失败");
        } else if (!simReady()) {
            answer(false, "600007", "未检测到sim卡");
        } else {
            answer(true, "600024", "终端支持认证");
        }
    }

    /** Fetching the number ahead needs a carrier's answer, which never comes here. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        String ret = TokenRet.toJson("600012", "预取号失败", "", getCurrentCarrierName());
        main.post(() -> preListener.onTokenFailed(getCurrentCarrierName(), ret));
    }

    /** Opens the login page; it answers 600001 once shown, then the user's choice. */
    public void getLoginToken(Context from, int timeout) {
        if (sdkInfo.isEmpty() || !simReady()) {
            answer(false, sdkInfo.isEmpty() ? "600017" : "600007", "唤起授权页失败");
            return;
        }
        from.startActivity(new Intent(from, LoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public String getCurrentCarrierName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
        }
    }

    public void hideLoginLoading() {
        if (page != null) {
            page.showLoading(false);
        }
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
        if (page != null) {
            page.setChecked(checked);
        }
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.config = config;
    }

    /** The page has one look here, day or night. */
    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    /** Lets a tap on the agreement text tick the box too. */
    public void expandAuthPageCheckedScope(boolean expand) {
        checkedScopeExpanded = expand;
    }

    /** The app registers no XML layouts here. */
    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        views.clear();
    }

    public void addAuthRegistViewConfig(String tag, AuthRegisterViewConfig config) {
        views.put(tag, config);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    private boolean simReady() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** Hands one answer to the current listener on the main thread, as the SDK does. */
    void answer(boolean success, String code, String msg) {
        String ret = TokenRet.toJson(code, msg, "600000".equals(code) ? token : "", getCurrentCarrierName());
        if (reporter.logger) {
            Log.i(TAG, ret);
        }
        TokenResultListener to = listener;
        if (to != null) {
            main.post(() -> {
                if (success) {
                    to.onTokenSuccess(ret);
                } else {
                    to.onTokenFailed(ret);
                }
            });
        }
    }

    /** Reports a click on one of the page's own controls (700000 back ... 700003 check box). */
    void click(String code, String json) {
        if (clickListener != null) {
            clickListener.onClick(code, page, json);
        }
    }
}
