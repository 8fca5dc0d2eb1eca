/*
 * Stand-in for FlyVerify one-key login (cn.fly.verify.FlyVerify), a sign-in service that isn't
 * served. It checks the app key, the privacy grant and the SIM, shows the login page
 * (LoginPageActivity) built from the app's settings and views, and reports the page's events.
 * No carrier answers here: pre-verifying and logging in end with no token (VerifyException), or
 * cancelled; only a test's own call may set a token to be handed out. Layout adapters named by
 * setAdapterFullName are not loaded by this stand-in.
 */
package cn.fly.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.LandUiSettings;
import cn.fly.verify.datatype.UiSettings;
import cn.fly.verify.datatype.VerifyResult;

import java.util.function.Consumer;

public class FlyVerify {
    private static final String TAG = "FlyVerify";
    /** The token a login hands out; none unless a test sets one. */
    public static String token;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static String appKey;
    private static boolean policyGranted;
    private static boolean debug;
    private static boolean autoFinish = true;
    private static String adapterFullName;
    private static UiSettings uiSettings = new UiSettings.Builder().build();
    private static LandUiSettings landUiSettings;
    private static OAuthPageEventCallback pageEventCallback;
    private static Events events = new Events();
    private static PageCallback pageCallback;
    private static GetTokenCallback tokenCallback;
    private static LoginPageActivity page;

    /** Registers the page's event callbacks; the SDK calls it with a fresh holder each page. */
    public interface OAuthPageEventCallback {
        void initCallback(Events callback);
    }

    /** The page's events, each set by the app. */
    public static class Events {
        public static final int AGREEMENT_OPENED = 1;
        public static final int AGREEMENT_CLOSED = 2;
        Runnable pageOpen;
        Runnable loginBtnClicked;
        Runnable agreementPageClosed;
        Runnable agreementPageOpened;
        Runnable pageClose;
        Consumer<Boolean> checkboxStatusChanged;

        public void pageOpenCallback(Runnable callback) {
            pageOpen = callback;
        }

        public void loginBtnClickedCallback(Runnable callback) {
            loginBtnClicked = callback;
        }

        public void agreementPageClosedCallback(Runnable callback) {
            agreementPageClosed = callback;
        }

        public void agreementPageOpenedCallback(Runnable callback) {
            agreementPageOpened = callback;
        }

        /** This page has no agreements of its own: the app's agreement text carries them. */
        public void cusAgreement1ClickedCallback(Runnable callback) {
        }

        public void cusAgreement2ClickedCallback(Runnable callback) {
        }

        public void pageCloseCallback(Runnable callback) {
            pageClose = callback;
        }

        public void checkboxStatusChangedCallback(Consumer<Boolean> callback) {
            checkboxStatusChanged = callback;
        }
    }

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void preVerify(OperationCallback<Void> callback) {
        VerifyException refused = refusal();
        VerifyException e = refused != null ? refused : new VerifyException(6119003, "运营商未返回取号结果");
        MAIN.post(() -> callback.onFailure(log(e)));
    }

    public static void verify(PageCallback page, GetTokenCallback callback) {
        VerifyException refused = refusal();
        if (refused != null) {
            MAIN.post(() -> callback.onFailure(log(refused)));
            return;
        }
        pageCallback = page;
        tokenCallback = callback;
        context.startActivity(new Intent(context, LoginPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void finishOAuthPage() {
        if (page != null) {
            page.finish();
        }
    }

    public static void autoFinishOAuthPage(boolean finish) {
        autoFinish = finish;
    }

    public static void refreshOAuthPage() {
        if (page != null) {
            page.recreate();
        }
    }

    public static String getVersion() {
        return "stand-in";
    }

    /** The answers come at once here. */
    public static void setTimeOut(int timeOutMills) {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static Activity getAuthPageActivity() {
        return page;
    }

    public static void setAdapterFullName(String name) {
        adapterFullName = name;
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void setLandUiSettings(LandUiSettings settings) {
        landUiSettings = settings;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEventCallback = callback;
    }

    // The login page's part.

    /** The settings for the screen's orientation. */
    static UiSettings settings() {
        boolean land = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return land && landUiSettings != null ? landUiSettings : uiSettings;
    }

    static void pageOpened(LoginPageActivity activity) {
        page = activity;
        events = new Events();
        if (pageEventCallback != null) {
            pageEventCallback.initCallback(events);
        }
        run(events.pageOpen);
        if (pageCallback != null) {
            pageCallback.pageCallback(0, "授权页已打开");
        }
    }

    static void pageClosed(LoginPageActivity activity) {
        if (page == activity) {
            page = null;
            run(events.pageClose);
        }
    }

    public static void pageEvent(int event) {
        run(event == Events.AGREEMENT_OPENED ? events.agreementPageOpened : events.agreementPageClosed);
    }

    static void checkboxChanged(boolean checked) {
        if (events.checkboxStatusChanged != null) {
            events.checkboxStatusChanged.accept(checked);
        }
    }

    /** The login button with the agreement ticked: the carrier is asked for a token. */
    static void login() {
        run(events.loginBtnClicked);
        if (tokenCallback == null) {
            return;
        }
        if (token == null) {
            tokenCallback.onFailure(log(new VerifyException(6119003, "运营商未返回token")));
            return;
        }
        tokenCallback.onComplete(new VerifyResult("op-" + token, token, operator()));
        if (autoFinish) {
            finishOAuthPage();
        }
    }

    static void otherLogin() {
        if (tokenCallback != null) {
            tokenCallback.onOtherLogin();
        }
        finishOAuthPage();
    }

    static void cancel() {
        if (tokenCallback != null) {
            tokenCallback.onUserCanceled();
        }
        finishOAuthPage();
    }

    private static VerifyException refusal() {
        if (context == null || appKey == null || appKey.isEmpty()) {
            return new VerifyException(6119000, "未初始化");
        }
        if (!policyGranted) {
            return new VerifyException(6119001, "用户未同意隐私政策");
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? null : new VerifyException(6119002, "未检测到SIM卡");
    }

    private static String operator() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    private static VerifyException log(VerifyException e) {
        if (debug) {
            Log.i(TAG, e + (adapterFullName == null ? "" : " adapter " + adapterFullName));
        }
        return e;
    }

    private static void run(Runnable event) {
        if (event != null) {
            event.run();
        }
    }
}
