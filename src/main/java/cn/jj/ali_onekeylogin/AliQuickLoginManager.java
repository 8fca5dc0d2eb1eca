/*
 * Drives a one-tap phone-number login page through the gateway auth SDK's PhoneNumberAuthHelper
 * and sends every outcome back to a host that identifies callers by integer handles. init stores
 * the SDK secret and registers an activity listener that makes the SDK's own auth and privacy
 * screens full-screen. checkAuthEnvEnable is the only place the shared static helper is created,
 * so it must run before getLoginToken, any setUiSettings builder and setActivityResultListener;
 * only a few entry points check for null first. Each setUiSettings overload reads a JSON
 * description, builds an AuthUIConfig and registers custom views on the helper, choosing a hall,
 * portrait, landscape, older single or reflection-driven layout from flags in that JSON. Clicks on
 * custom views and SDK UI events become small JSON results with an integer code, delivered through
 * runOnGLThread with the caller's handle or through OnAliOneKeyAuthResp as a posted event.
 */
package cn.jj.ali_onekeylogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.module_base.Modularization;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds only static state, so every caller shares one helper, one debug flag and one secret; each
 * call's callback handle is captured by the listeners and views that call creates.
 */
public class AliQuickLoginManager {
    /**
     * Read only when checkAuthEnvEnable builds the helper, where it enables the SDK reporter's
     * logger, so setDebug has an effect only if it is called before that.
     */
    private static boolean mDebug = false;
    private static final String TAG = "AliQuickLoginManager";
    /**
     * Key for the integer or string status put into result JSON by onClick, onUIClick and
     * getLoginToken(int).
     */
    private static final String RESULT = "result";
    /**
     * Set only by checkAuthEnvEnable and null until then; most methods below dereference it
     * directly, so they depend on that call having happened first.
     */
    private static PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Integer click codes sent back to the host as "result" by onClick or as "code" by onUIClick;
     * getClickCodeByTag maps view tags onto them.
     */
    private static final int OPENHELP = 4;
    private static final int SWiTCH_ACC = 6;
    private static final int CLOSE_BTN = 7;
    private static final int AUTH_BACK = 8;
    private static final int CODE_LOGIN = 9;
    private static final int PASSWORD_LOGIN = 10;
    private static final int QQ_LOGIN = 13;
    private static final int WECHAT_LOGIN = 12;
    private static final int ALI_LOGIN = 14;
    private static final int GUEST_LOGIN = 15;
    private static final int ACCOUNT_SWITCH = 16;
    private static final int CUSTOMER_SERVICE = 17;
    private static final int AGE_LIMIT = 18;
    private static final int AGREEMENT_CHECKBOX = 19;
    private static final int LOGIN_BTN = 20;
    private static final int CUSTOM_LOGIN = 22;
    private static final int DOUYIN_LOGIN=23;
    /**
     * Values accepted from AgeLimitLayoutRule in initAgeLimitBtn; each one pins the button to one
     * corner of the parent RelativeLayout, and any other value adds no alignment rule.
     */
    private static final int layout_rule_left_top = 1;   //左上对齐
    private static final int layout_rule_right_top = 2;   //右上对齐
    private static final int layout_rule_left_bottom = 3;   //左下对齐
    private static final int layout_rule_right_bottom = 4;   //右下对齐
    /**
     * Strings that getClickCodeByTag compares against the code of SDK UI click events; several of
     * them are also the keys used when registering the matching custom views.
     */
    private static final String TAG_SWITCH_ACC = "switch_acc";
    private static final String TAG_CLOSE_BTN = "close_btn";
    private static final String TAG_AUTH_BACK_BTN = "auth_back_btn";
    private static final String TAG_AUTH_BACK_ICON = "auth_back_icon";
    private static final String TAG_CODE_LOGIN = "code_login";            //短信登录
    private static final String TAG_PASSWORD_LOGIN = "password_login";    //密码登录
    private static final String TAG_ALI_LOGIN = "ali_login";        //阿里账号登录
    private static final String TAG_WECHAT_LOGIN = "wechat_login";        //微信一键登录
    private static final String TAG_QQ_LOGIN = "qq_login";                //QQ一键登录
    private static final String TAG_DOUYIN_LOGIN="douyin_login";       //抖音登录
    private static final String TAG_GUEST_LOGIN = "guest_login";            //游客登录
    private static final String TAG_ACCOUNT_SWITCH = "account_switch";        //小号账号切换按钮
    private static final String TAG_CUSTOMER_SERVICE = "customer_service";       //小号客服按钮
    private static final String TAG_AGE_LIMIT = "age_limit";   //实名认证
    private static final String TAG_OPEN_HELP = "open_help"; //权限帮助
    /**
     * Fully qualified class names compared in the lifecycle listener so that bar styling is
     * applied only to these two SDK activities.
     */
    private static final String PRIVACY_PAGE_NAME = "com.mobile.auth.gatewayauth.PrivacyDialogActivity";
    private static final String AUTH_PAGE_NAME = "com.mobile.auth.gatewayauth.LoginAuthActivity";
    /**
     * Last JSON passed to the single-argument setUiSettings; the lifecycle listener closes the
     * login page on a watched activity's destruction only while this is non-null, and nothing in
     * this class clears it.
     */
    public static String tmpUIString;

    /**
     * Handed to setAuthSDKInfo every time checkAuthEnvEnable builds the helper; it stays empty
     * until init has run.
     */
    private static String mSecretInfo = "";
    /**
     * Call once before checkAuthEnvEnable, since that method reads the stored secret at the moment
     * it builds the helper.
     */
    public static void init(String secretInfo)
    {
        mSecretInfo = secretInfo;
        // The listener is what styles the SDK's activities as they are created, so it must be
        // registered before the auth page is first shown.
        JJActivityManager.getInstance().registerActivityLifeListener(mListener);
    }

    /**
     * Only affects helpers created after this call, because the flag is read inside
     * checkAuthEnvEnable.
     */
    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    /**
     * Reacts to activity lifecycle events app-wide: it styles the SDK's screens on creation and
     * closes the login page when a particular third-party activity is destroyed; the other
     * callbacks do nothing.
     */
    private static final JJActivityManager.ActivityLifeListener mListener = new JJActivityManager.ActivityLifeListener() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Matching is by exact class name, so both the auth page and the privacy dialog get a
            // transparent status bar, hidden bars and immersive mode.
            if (AUTH_PAGE_NAME.equals(activity.getClass().getName()) || PRIVACY_PAGE_NAME.equals(activity.getClass().getName())) {
                // Any failure from the bar utilities is printed and ignored, so styling problems
                // never stop the activity from being created.
                try {
                    BarUtil.setStatusBarTransparent(activity);
                    BarUtil.setTransparentStatusBar(activity, false, true, false, false, false, false);
                    BarUtil.setStatusBarHiddenInThisWindow(activity, true);
                    //隐藏底部操作栏，沉浸式
                    BarUtil.setImmersiveModelBar(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // These lifecycle callbacks exist only to satisfy the listener interface and take no
        // action.
        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            JJLog.i(TAG, "onActivityStopped:" + activity.getClass().getName());
            // Compares the destroyed activity's class name with
            // "com.tencent.connect.common.AssistActivity" and, when tmpUIString was set by the
            // single-argument setUiSettings, closes the one-tap page and detaches its listener via
            // quitLoginPage.
            if ("com.tencent.connect.common.AssistActivity".equals(activity.getClass().getName())) {
                if (tmpUIString != null) {
                    quitLoginPage();
                }
            }
        }
    };

    /**
     * Android 上报参数
     */
    public static void OnAliOneKeyAuthResp(String eventName, int cb, String eventArgs) {
        // Packs a result into the map the module base expects: the handle under
        // "luaCallBackHandle", the event name and the payload string; callers without a handle of
        // their own pass 0.
        HashMap<String, Object> event = new HashMap<String, Object>();
        event.put("luaCallBackHandle", cb);
        event.put("event_name", eventName);
        event.put("event_args", eventArgs);
        JJLog.i(TAG, "OnAliOneKeyAuthResp: " + eventName + " " + eventArgs);
        // Events go through postEventForCallBack here, whereas onClick and getLoginToken(int, int)
        // deliver through runOnGLThread instead.
        Modularization.getModuleInterfaceBase().postEventForCallBack(event);
    }

    /**
     * Does nothing until checkAuthEnvEnable has created the helper.
     */
    public static void setProtocolChecked(boolean checked){
        if(mPhoneNumberAuthHelper!=null) {
            mPhoneNumberAuthHelper.setProtocolChecked(checked);
        }
    }
    /**
     * Routes to one of four builders: SinglePackageSwitch missing or false gives the hall layout;
     * true with ShowNewPage true picks portrait or landscape by IsPortrait; true without
     * ShowNewPage uses setSingleUiSettings. Example:
     * {"SinglePackageSwitch":true,"ShowNewPage":true} with no IsPortrait goes to the landscape
     * builder.
     */
    public static void setUiSettings(String jsonStr, int cb)
    {
        JJLog.i(TAG, "setUiSettings jsonStr = " + jsonStr);
        try
        {
            // A parse failure, or any exception thrown in a chosen builder outside its own try,
            // lands in the catch below, so the caller receives no error callback.
            JSONObject info = JSON.parseObject(jsonStr);
            if (info.containsKey("SinglePackageSwitch") && info.getBoolean("SinglePackageSwitch"))
            {
                //单机包登陆
                if (info.containsKey("ShowNewPage") && info.getBoolean("ShowNewPage"))
                {
                    if (info.containsKey("IsPortrait") && info.getBoolean("IsPortrait"))
                    {
                        setPortraitSingleUiSettings(jsonStr, cb);
                    } else
                    {
                        setLandscapeSingleUiSettings(jsonStr, cb);
                    }
                } else
                {
                    setSingleUiSettings(jsonStr, cb);
                }
            } else
            {
                //大厅包登陆
                setHallUiSettings(jsonStr, cb);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the raw string in tmpUIString before building, so the lifecycle listener treats the
     * page as configured even when building then fails.
     */
    public static void setUiSettings(String jsonStr) {
        JJLog.i(TAG, "setUiSettings jsonStr = " + jsonStr);
        try {
            tmpUIString = jsonStr;
            setSingleUiSettings(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the shared helper with a listener that reports the environment check, applies the
     * debug flag and secret, then starts the check with env passed through unchanged.
     */
    public static void checkAuthEnvEnable(int env, final int cb) {
        JJLog.i(TAG, "checkAuthEnvEnable type = " + env);
        // The listener captures cb, so this call's handle receives the check result even though
        // the helper itself is static.
        final TokenResultListener mDetectorListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String authCode) {
                try {
                    JJLog.i(TAG, "checkEnvAvailable onTokenSuccess：" + authCode);
                    TokenRet authCodeEntity = TokenRet.fromJson(authCode);
                    // Only the code "600024" triggers accelerateLoginPage with a 5000 timeout, and
                    // the report is sent after that finishes, whether it succeeds or fails; any
                    // other code is reported at once.
                    if ("600024".equals(authCodeEntity.getCode())) {
                        mPhoneNumberAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
                            @Override
                            public void onTokenSuccess(String json) {
                                JJLog.i(TAG, "accelerateLoginPage onTokenSuccess：" + json);
                                // The payload is always the original check result string, not the
                                // JSON returned by accelerateLoginPage.
                                OnAliOneKeyAuthResp("AliOneKeyCheckAuthEnvResp", cb, authCode);
                            }

                            @Override
                            public void onTokenFailed(String vendor, String errorMsg) {
                                JJLog.i(TAG, "accelerateLoginPage onTokenFailed：" + vendor);
                                OnAliOneKeyAuthResp("AliOneKeyCheckAuthEnvResp", cb, authCode);
                            }
                        });
                    } else {
                        OnAliOneKeyAuthResp("AliOneKeyCheckAuthEnvResp", cb, authCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String _msg) {
                JJLog.e(TAG, "checkEnvAvailable onTokenFailed：" + _msg);
                OnAliOneKeyAuthResp("AliOneKeyCheckAuthEnvResp", cb, _msg);
            }
        };

        // The only assignment of the shared helper; getLoginToken, the UI builders and
        // setActivityResultListener all rely on it.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(CommonUtil.getContext(), mDetectorListener);
        // The debug flag is read here, which is why setDebug must be called before this method.
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(mDebug);
        mPhoneNumberAuthHelper.setAuthSDKInfo(mSecretInfo);
        mPhoneNumberAuthHelper.checkEnvAvailable(env);
    }

    /**
     * Installs a token listener, then asks the SDK for a token within timeOut; results go directly
     * to runOnGLThread with cb rather than through OnAliOneKeyAuthResp.
     */
    public static void getLoginToken(int timeOut, final int cb) {
        JJLog.i(TAG, "getLoginToken timeout = " + timeOut);
        final TokenResultListener mLoginTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                JJLog.i(TAG, "getLoginToken onTokenSuccess：" + ret);
                JSONObject info = new JSONObject();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // The listener is detached only for code "600000"; this overload leaves the
                    // page open, so closing it is up to the caller via quitLoginPage.
                    if ("600000".equals(tokenRet.getCode())) {
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                    // Every TokenRet field is copied, null or not, so the host receives
                    // non-"600000" results too, with the listener still attached for later ones.
                    info.put("code", tokenRet.getCode());
                    info.put("msg", tokenRet.getMsg());
                    info.put("token", tokenRet.getToken());
                    info.put("requestCode", tokenRet.getRequestCode());
                    info.put("requestId", tokenRet.getRequestId());
                    info.put("vendorName", tokenRet.getVendorName());
                    info.put("carrierFailedResultData", tokenRet.getCarrierFailedResultData());
                    // The carrier name is read from the helper at callback time, not from the
                    // token result.
                    info.put("operator", mPhoneNumberAuthHelper.getCurrentCarrierName());
                    // The host receives a JSON object string here, but on failure only the raw
                    // error string, so it must tell the two apart.
                    Modularization.getModuleInterfaceBase().runOnGLThread(cb, info.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure, the raw error is delivered first and then the listener is detached.
            @Override
            public void onTokenFailed(String error) {
                JJLog.i(TAG, "getLoginToken onTokenFailed：" + error);
                Modularization.getModuleInterfaceBase().runOnGLThread(cb, error);
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        // The listener must be set before getLoginToken, because the SDK reports the result
        // through it.
        mPhoneNumberAuthHelper.setAuthListener(mLoginTokenListener);
        mPhoneNumberAuthHelper.getLoginToken(CommonUtil.getContext(), timeOut);
    }

    /**
     * Variant used by the single-argument setUiSettings flow: it reports under
     * AliOneKeyGetLoginTokenResp with handle 0, closes the page itself on "600000" and on failure,
     * and adds a result field to the success JSON.
     */
    public static void getLoginToken(int timeOut) {

        JJLog.i(TAG, "getLoginToken timeout = " + timeOut);
        final TokenResultListener mLoginTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                JJLog.i(TAG, "getLoginToken onTokenSuccess：" + ret);
                JSONObject info = new JSONObject();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600000".equals(tokenRet.getCode())) {
                        //取到token后退出授权页
                        mPhoneNumberAuthHelper.quitLoginPage();
                        // Clearing the listener after a successful token stops later SDK callbacks
                        // from reporting again.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                    // Result "0" is written for every onTokenSuccess call, whatever code TokenRet
                    // carries.
                    info.put(RESULT, "0");
                    info.put("code", tokenRet.getCode());
                    info.put("msg", tokenRet.getMsg());
                    info.put("token", tokenRet.getToken());
                    info.put("requestCode", tokenRet.getRequestCode());
                    info.put("requestId", tokenRet.getRequestId());
                    info.put("vendorName", tokenRet.getVendorName());
                    info.put("carrierFailedResultData", tokenRet.getCarrierFailedResultData());
                    info.put("operator", mPhoneNumberAuthHelper.getCurrentCarrierName());
                    // Handle 0 is sent because this overload has no caller handle of its own.
                    OnAliOneKeyAuthResp("AliOneKeyGetLoginTokenResp", 0, info.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String error) {
                JJLog.i(TAG, "getLoginToken onTokenFailed：" + error);
                // The page is closed and the listener detached before anything is reported, so
                // these happen even if the report below is skipped.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                JSONObject info = new JSONObject();
                try {
                    // If error is not valid JSON, parseObject throws and the report below is
                    // skipped in favour of the catch.
                    JSONObject errInfo = JSON.parseObject(error);
                    info.put(RESULT, "1");
                    // The raw error string is forwarded unchanged; the info object built just
                    // above is not what gets sent.
                    OnAliOneKeyAuthResp("AliOneKeyGetLoginTokenResp", 0, error);
                    mPhoneNumberAuthHelper.setAuthListener(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The helper must already exist from checkAuthEnvEnable, since there is no null check on
        // this path.
        mPhoneNumberAuthHelper.setAuthListener(mLoginTokenListener);
        mPhoneNumberAuthHelper.getLoginToken(CommonUtil.getContext(), timeOut);
    }

    /**
     * Does nothing while the helper is null; otherwise it closes the page and also drops the token
     * listener.
     */
    public static void quitLoginPage() {
        JJLog.i(TAG, "quitLoginPage");
        if(mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
    }

    /**
     * Does nothing while the helper is null.
     */
    public static void hideLoginLoading() {
        JJLog.i(TAG, "hideLoginLoading");
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
        }
    }

    /**
     * Registers only when the helper exists; a call made before checkAuthEnvEnable is silently
     * lost.
     */
    public static void setActivityResultListener(int cb)
    {
        if (mPhoneNumberAuthHelper != null) {
            // Only the request and result codes are forwarded; the returned intent data is
            // dropped.
            mPhoneNumberAuthHelper.setActivityResultListener((requestCode, resultCode, data) -> {
                JSONObject info = new JSONObject();
                try {
                    info.put("requestCode",requestCode);
                    info.put("resultCode",resultCode);
                    String str = info.toString();
                    JJLog.i(TAG, "onActivityResult str + " + str);
                    OnAliOneKeyAuthResp("OnSetActivityResultResp", cb, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Hall layout for the two-argument setUiSettings: AliLoginManager.buildAuthPage styles the
     * page, then the add* helpers register custom views, each only when its own JSON flag is set.
     */
    private static void setHallUiSettings(String jsonStr, final int cb)
    {
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        // Parsing happens outside the try, but the only caller wraps this call in its own try, so
        // a parse failure still ends there.
        final JSONObject info = JSON.parseObject(jsonStr);
        try
        {
            // The builder is filled from the same JSON object that the add* helpers read below.
            AliLoginManager.buildAuthPage(builder, info);
            mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());
            // The hall variants are the ones that set these two helper flags; the portrait,
            // landscape and older single builders leave them untouched.
            mPhoneNumberAuthHelper.setAuthPageUseDayLight(false);
            mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);
            // The listener captures info and cb, so onUIClick can check ShowPrivacyAlert and reply
            // to this caller's handle.
            mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonString) -> onUIClick(code, context, jsonString, info, cb));
            // Removing earlier custom views before adding lets this builder run repeatedly without
            // views from a previous layout remaining.
            mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
            mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
            // Back, guest, change-phone, age, health, ICP and partner views are added in this
            // order; none of them depend on each other's results.
            addLoginAuthBack(info, cb);
            addGuestLoginBtn(info, cb);
            addChangePhoneBtn(info, cb);
            addAgeLimitBtn(info, cb);
            addAgeLimitText(info, cb);
            addHealthAdviceText(info);
            addIcpImg(info);
            // addThirdsBtn also places the password-login entry next to the partner icons when
            // ShowPasswordLogin is true.
            addThirdsBtn(info, cb);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Portrait page of the new single-package layout; it shares onUIClick and the add* helpers
     * with the hall and landscape builders.
     */
    private static void setPortraitSingleUiSettings(String jsonStr, final int cb)
    {
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        final JSONObject info = JSON.parseObject(jsonStr);
        try
        {
            // buildAuthPage supplies the base page styling; only the custom views differ between
            // the portrait, landscape and hall builders.
            AliLoginManager.buildAuthPage(builder, info);
            mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());
            mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonString) -> onUIClick(code, context, jsonString, info, cb));
            mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
            mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

            // The account switch button is added only in portrait; the landscape builder skips it.
            addAccountSwitchBtn(info, cb);
            addCustomerServiceBtn(info, cb);
            // addNumberBg passes a center_y of 0, so the number background is placed by
            // NumberOffsetY alone.
            addNumberBg(info);
            // The change-phone entry reuses the switch-account text view and reports CODE_LOGIN
            // when clicked.
            addChangePhoneBtn(info, cb);
            addPasswordLoginBtn(info, cb);
            addCodeLoginBtn(info, cb);
            addSplitLine(info);
            addAgeLimitBtn(info, cb);
            addAgeLimitText(info, cb);
            addHealthAdviceText(info);
            addIcpImg(info);
            addThirdsBtn(info, cb);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Landscape page of the new single-package layout: the same sequence as portrait, minus the
     * account switch button and the number background.
     */
    private static void setLandscapeSingleUiSettings(String jsonStr, final int cb)
    {
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        final JSONObject info = JSON.parseObject(jsonStr);
        try
        {
            AliLoginManager.buildAuthPage(builder, info);
            mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());
            mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonString) -> onUIClick(code, context, jsonString, info, cb));
            mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
            mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

            // Customer service stays in landscape, registered under root view id 1 like in
            // portrait.
            addCustomerServiceBtn(info, cb);
            addChangePhoneBtn(info, cb);
            addPasswordLoginBtn(info, cb);
            addCodeLoginBtn(info, cb);
            addSplitLine(info);
            addAgeLimitBtn(info, cb);
            addAgeLimitText(info, cb);
            addHealthAdviceText(info);
            addIcpImg(info);
            addThirdsBtn(info, cb);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the hall page directly from the JSON without AliLoginManager.buildAuthPage, using
     * screen-centre offsets, and sends clicks with handle 0.
     */
    private static void setHallUiSettings(String jsonStr)
    {

        // Full-screen pixel size, including system bars, is the base for every centre-relative
        // offset below.
        int width = ExtraDimenUtil.getFullScreenWidth(CommonUtil.getContext());
        int height = ExtraDimenUtil.getFullScreenHeight(CommonUtil.getContext());

        JJLog.i(TAG, "setHallUiSettings width = " + width + " height = " + height);

        // center_x and center_y are half the screen size converted to dp.
        int center_x = DensityUtil.px2dip(CommonUtil.getContext(), width / 2);
        int center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2);
        //判断是否是全面屏
        if (height * 720 > width * 1280)
        {
            // When height/width exceeds 1280/720, center_y becomes width·640/720 minus the
            // navigation bar, in px, then dp. Example: 1080×2340 with a 126 px bar: 2340·720 =
            // 1,684,800 > 1080·1280 = 1,382,400, so center_y = px2dip(960 − 126) = px2dip(834).
            int navHeight = ExtraDimenUtil.getNavigationBarHeight(CommonUtil.getContext());
            JJLog.i(TAG, "setHallUiSettings navHeight = " + navHeight);
            center_y = DensityUtil.px2dip(CommonUtil.getContext(), width * 640/720F - navHeight);
        }

        JJLog.i(TAG, "setHallUiSettings center_x = " + center_x + " center_y = " + center_y);
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        final JSONObject info;
        // An empty string yields an empty object, which skips all builder styling below; a null
        // string throws here, before the try.
        if (jsonStr.isEmpty()) {
            info = new JSONObject();
        } else {
            info = JSON.parseObject(jsonStr);
        }
        try
        {
            // Only a non-empty object gets styled; otherwise the default builder config and the
            // unconditional code and password views are still registered.
            if(!info.isEmpty())
            {
                //状态栏颜色，透明
                builder.setStatusBarColor(Color.TRANSPARENT);
                // 开启沉浸式模式
                builder.setStatusBarUIFlag(1024);
                //竖屏显示，Android O 单独处理
                builder.setScreenOrientation((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                // A cleared background makes the page a transparent dialog sized to the full
                // screen in dp, drawn over whatever lies behind it.
                if(info.containsKey("IsClearBackColor") && info.getBoolean("IsClearBackColor"))
                {
                    //去掉背景颜色，以叠加层的形式显示
                    builder.setPageBackgroundPath("transparent_bg");
                    // Alpha 0 together with a full-screen width and height removes any visible
                    // dialog frame.
                    builder.setDialogAlpha(0);
                    builder.setDialogWidth(DensityUtil.px2dip(CommonUtil.getContext(), width));
                    builder.setDialogHeight(DensityUtil.px2dip(CommonUtil.getContext(), height));
                }
                else
                {
                    // Without IsClearBackColor the page uses the "login_start_portrait_bg"
                    // background resource.
                    builder.setPageBackgroundPath("login_start_portrait_bg");
                }
                //沉浸式头部
                if(info.containsKey("ImmersiveTheme") && info.getBoolean("ImmersiveTheme"))
                {
                    //导航栏背景，透明
                    builder.setNavColor(Color.TRANSPARENT);
                }
                //导航栏
                if(info.containsKey("NavHidden"))
                {
                    //是否隐藏导航栏
                    builder.setNavHidden(info.getBoolean("NavHidden"));
                }
                // The hall page loads the named drawable through ImageUtils, whereas
                // setSingleUiSettings ignores this value and always uses the "login_back_btn"
                // path.
                if(info.containsKey("NavCloseImg"))
                {
                    //设置导航返回图标
                    builder.setNavReturnImgDrawable(ImageUtils.getDrawable(info.getString("NavCloseImg")));

                }
                if(info.containsKey("NavCloseImgWidth"))
                {
                    //设置导航返回图标宽度
                    builder.setNavReturnImgWidth(info.getIntValue("NavCloseImgWidth"));
                }
                if(info.containsKey("NavCloseImgHeight"))
                {
                    //设置导航返回图标高度
                    builder.setNavReturnImgHeight(info.getIntValue("NavCloseImgHeight"));
                }
                if(info.containsKey("NavCloseImgHidden"))
                {
                    //设置导航返回图标默认隐藏
                    builder.setNavReturnHidden(info.getBoolean("NavCloseImgHidden"));
                }
                //导航字体
                builder.setNavText("");
                //logo
                if(info.containsKey("LogoImg"))
                {
                    //设置logo图片
                    builder.setLogoImgDrawable(ImageUtils.getDrawable(info.getString("LogoImg")));
                }
                // Logo width and height go to the SDK exactly as given in JSON, with no
                // conversion.
                if (info.containsKey("LogoWidth"))
                {
                    //设置logo大小
                    builder.setLogoWidth(info.getIntValue("LogoWidth"));
                }
                if (info.containsKey("LogoHeight"))
                {
                    //设置logo大小
                    builder.setLogoHeight(info.getIntValue("LogoHeight"));
                }
                //设置info.LogoOffsetY
                if (info.containsKey("LogoOffsetY"))
                {
                    // Offsets here are doubled, passed through DensityUtil.getDimens, then
                    // converted back to dp; the logo offset stays relative to the top, not to
                    // center_y.
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("LogoOffsetY") * 2);
                    builder.setLogoOffsetY(DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY));
                }
                //手机号
                if(info.containsKey("NumberColorId"))
                {
                    //设置手机号字体颜色
                    builder.setNumberColor(info.getIntValue("NumberColorId"));
                }
                //设置info.NumFieldOffsetY
                if (info.containsKey("NumberOffsetY"))
                {
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("NumberOffsetY") * 2);
                    // The number field offset is measured from center_y, so a NumberOffsetY of 0
                    // puts the field at the computed centre.
                    builder.setNumFieldOffsetY(DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY) + center_y);
                }
                //docking to center
                builder.setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL);
                if(info.containsKey("NumberSizeId"))
                {
                    // The JSON size is treated as dp, converted to px and then to sp before it
                    // reaches the SDK.
                    int fontSize = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("NumberSizeId"));
                    int fontSp = DensityUtil.px2sp(CommonUtil.getContext(), fontSize);
                    //设置手机号字体大小
                    builder.setNumberSize(fontSp);
                }

                //隐藏切换按钮
                builder.setSwitchAccHidden(true);
                //登录按钮
                //设置登录按钮样式
                builder.setLogBtnBackgroundPath("login_btn");
                // Text, width and height of the login button are passed through unchanged when
                // present; absent keys keep the SDK defaults.
                if(info.containsKey("LoginBtnText"))
                {
                    //设置登录按钮文字
                    builder.setLogBtnText(info.getString("LoginBtnText"));
                }
                if(info.containsKey("LoginBtnWidth"))
                {
                    //设置登录按钮宽度
                    builder.setLogBtnWidth(info.getIntValue("LoginBtnWidth"));
                }
                if(info.containsKey("LoginBtnHeight"))
                {
                    //设置登录按钮高度
                    builder.setLogBtnHeight(info.getIntValue("LoginBtnHeight"));
                }
                //设置info.LoginBtnOffsetY
                if (info.containsKey("LoginBtnOffsetY"))
                {
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("LoginBtnOffsetY") * 2);
                    // Like the number field, the login button offset is the converted value added
                    // to center_y.
                    builder.setLogBtnOffsetY(DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY) + center_y );
                }
                if(info.containsKey("LoginBtnTextSize"))
                {
                    // Same dp to px to sp conversion as the number size.
                    int fontSize = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("LoginBtnTextSize"));
                    int fontSp = DensityUtil.px2sp(CommonUtil.getContext(), fontSize);
                    //设置登录按钮文字大小
                    builder.setLogBtnTextSize(fontSp);
                }
                if(info.containsKey("LoginBtnTextColorId"))
                {
                    //设置登录按钮文字颜色
                    builder.setLogBtnTextColor(info.getIntValue("LoginBtnTextColorId"));
                }
                //隐藏登录按钮的提示
                builder.setLogBtnToastHidden(true);
                //隐私栏
                buildPrivacyString(info, builder);
                // Margin is center_x minus half the login button width, so the agreement text
                // starts at the button's left edge. Example: center_x 180, LoginBtnWidth 300 gives
                // 30; a missing width reads as 0 through getIntValue, giving the full 180.
                builder.setPrivacyMargin(center_x - info.getIntValue("LoginBtnWidth")/2);
                if(info.containsKey("AgreementOffsetBottomY"))
                {
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("AgreementOffsetBottomY") * 2);
                    // The agreement offset is also measured from center_y, after the doubled
                    // getDimens conversion.
                    builder.setPrivacyOffsetY(center_y + DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY));
                }
                if(info.containsKey("SloganHidden"))
                {
                    builder.setSloganHidden(info.getBoolean("SloganHidden"));
                }
                //设置授权页面的进入和退出动画
                builder.setAuthPageActIn("in_activity", "out_activity");
                // Both enter and exit use the same pair of animation names.
                builder.setAuthPageActOut("in_activity", "out_activity");

                // These two helper flags are set only when the JSON is non-empty.
                mPhoneNumberAuthHelper.setAuthPageUseDayLight(false);
                mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);
            }
            // The config is committed even for an empty JSON, so the SDK always gets a builder
            // from this call.
            mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());
            // Mirrors onUIClick, except that every report uses handle 0 and there is no
            // ShowPrivacyAlert check before the login-button event.
            mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonString) -> {
                JJLog.i(TAG, "onClick str + " + code + " " + jsonString);
                // For "700003" the SDK's own JSON payload is returned with result set to
                // AGREEMENT_CHECKBOX.
                if(code.equals("700003"))
                {
                    JSONObject result = JSON.parseObject(jsonString);
                    try
                    {
                        // put on the parsed object keeps every SDK field and adds result alongside
                        // them.
                        result.put(RESULT, AGREEMENT_CHECKBOX);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // A return follows each special code, so these codes never fall through to the
                    // tag mapping below.
                    OnAliOneKeyAuthResp("AliOneKeySetUiSettingsResp", 0, result.toString());
                    return;
                }
                else if(code.equals("700002"))
                {
                    JSONObject result = JSON.parseObject(jsonString);
                    try
                    {
                        result.put(RESULT, LOGIN_BTN);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    OnAliOneKeyAuthResp("AliOneKeySetUiSettingsResp", 0, result.toString());
                    return;
                }
                // Any other code is treated as a view tag; getClickCodeByTag returns -1 for
                // unknown tags, and those clicks are ignored.
                int loginType = getClickCodeByTag(code);
                if (loginType < 0)
                {
                    return;
                }
                // The result carries the mapped code and the SDK's raw JSON string side by side.
                JSONObject result = new JSONObject();
                try {
                    result.put("code", loginType);
                    result.put("jsonString", jsonString);
                    String str = result.toString();
                    JJLog.i(TAG, "onClick str + " + str);
                    OnAliOneKeyAuthResp("AliOneKeySetUiSettingsResp", 0, str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //移除所有的自定义View
            mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
            // Both remove calls clear custom views from any earlier configuration before the adds
            // below.
            mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
            //添加登录授权返回键
            if (info.containsKey("loginAuth") && info.getBoolean("loginAuth"))
            {
                //返回按钮
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("auth_back_btn", new AuthRegisterViewConfig.Builder()
                        .setView(initAuthBackBtn(info))
                        .setRootViewId(1)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                // Custom view clicks in this builder go through onClick with
                                // handle 0; the back button and back icon both report AUTH_BACK.
                                AliQuickLoginManager.onClick(AUTH_BACK, 0);
                            }
                        })
                        .build());
                //图标
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("auth_back_icon", new AuthRegisterViewConfig.Builder()
                        .setView(initAuthBackIcon(info))
                        .setRootViewId(1)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(AUTH_BACK, 0);
                            }
                        })
                        .build());
            }
            //添加权限帮助按钮
            if (info.containsKey("HelpBtnHidden") && !info.getBoolean("HelpBtnHidden"))
            {
                // The help entry appears only when HelpBtnHidden exists and is false; a missing
                // key means no help entry.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("open_help", new AuthRegisterViewConfig.Builder()
                        .setView(initHelpBtn(info))
                        .setRootViewId(1)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(OPENHELP, 0);
                            }
                        })
                        .build());
            }
            //添加游客登录按钮
            if (info.containsKey("GuestLoginHidden") && !info.getBoolean("GuestLoginHidden"))
            {
                // Same rule as help: GuestLoginHidden must be present and false for the guest
                // entry to appear.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("guest_login", new AuthRegisterViewConfig.Builder()
                        .setView(initGuestLoginBtn(info))
                        .setRootViewId(1)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(GUEST_LOGIN, 0);
                            }
                        })
                        .build());
            }
            //添加年龄限制提示文字
            if (info.containsKey("ShowAgeLimit") && info.getBoolean("ShowAgeLimit")) {
                //实名认证按钮
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("age_limit", new AuthRegisterViewConfig.Builder()
                        .setView(initAgeLimitBtn(info))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(AGE_LIMIT, 0);
                            }
                        })
                        .build());
                // With ShowIcpImg, the ICP image, optionally preceded by its mask, takes the place
                // of the age text; otherwise the age text is added.
                if (info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")) {
                    //图片
                    if (info.containsKey("ShowIcpMask") && info.getBoolean("ShowIcpMask"))
                    {
                        // The mask is registered before the image and only when ShowIcpMask is
                        // also true.
                        mPhoneNumberAuthHelper.addAuthRegistViewConfig("icpMask", new AuthRegisterViewConfig.Builder()
                                .setView(initIcpMaskImg(info))
                                .setRootViewId(0)
                                .build());
                    }
                    mPhoneNumberAuthHelper.addAuthRegistViewConfig("icpImg", new AuthRegisterViewConfig.Builder()
                            .setView(initIcpImg(info))
                            .setRootViewId(0)
                            .build());
                } else {
                    // The age text appears only when ShowAgeLimit is true and ShowIcpImg is not.
                    mPhoneNumberAuthHelper.addAuthRegistViewConfig("ageText", new AuthRegisterViewConfig.Builder()
                            .setView(initAgeLimitText(info))
                            .setRootViewId(0)
                            .build());
                }
            }
            //添加健康忠告
            if (info.containsKey("ShowHealthAdvice") && info.getBoolean("ShowHealthAdvice"))
            {
                // Health advice is suppressed whenever ShowIcpImg is true, even if
                // ShowHealthAdvice asks for it.
                if(!(info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")))
                {
                    mPhoneNumberAuthHelper.addAuthRegistViewConfig("ha", new AuthRegisterViewConfig.Builder()
                            .setView(initHealthAdviceText(info))
                            .setRootViewId(0)
                            .build());
                }
            }

            //添加logo背景
            if (info.containsKey("LogoBgHidden") && !info.getBoolean("LogoBgHidden"))
            {
                // Logo background, phone-number label, switch-account text and split line each
                // need their Hidden key present and set to false.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("logo_bg", new AuthRegisterViewConfig.Builder()
                        .setView(initLogoBg(info))
                        .setRootViewId(0)
                        .build());
            }
            //添加手机号文本
            if (info.containsKey("TelNumbTextHidden") && !info.getBoolean("TelNumbTextHidden"))
            {
                // center_x is passed so that TelNumbTextLeftMargin can be measured from the screen
                // centre.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("tel_num_text", new AuthRegisterViewConfig.Builder()
                        .setView(initTelNumText(info, center_x))
                        .setRootViewId(0)
                        .build());
            }
            //添加切换其他账号文本
            if (info.containsKey("SwitchAccTextHidden") && !info.getBoolean("SwitchAccTextHidden"))
            {
                // Registered under "switch_acc", and its click reports SWiTCH_ACC.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("switch_acc", new AuthRegisterViewConfig.Builder()
                        .setView(initSwitchAccText(info, center_x))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(SWiTCH_ACC, 0);
                            }
                        })
                        .build());
            }

            //添加分割线
            if (info.containsKey("DivideLineHidden") && !info.getBoolean("DivideLineHidden"))
            {
                // Unlike setSingleUiSettings, this builder adds the split line without checking
                // that both code and password entries are visible.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("split_line", new AuthRegisterViewConfig.Builder()
                        .setView(initSplitLine(info))
                        .setRootViewId(0)
                        .build());
            }

            //添加验证码登录
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("code_login", new AuthRegisterViewConfig.Builder()
                    .setView(initCodeLoginView(info, center_x))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            // The code and password entries are registered here without any flag
                            // check, so they appear even for an empty JSON object.
                            AliQuickLoginManager.onClick(CODE_LOGIN, 0);
                        }
                    })
                    .build());
            //添加密码登录
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("password_login", new AuthRegisterViewConfig.Builder()
                    .setView(initPasswordLoginView(info, center_x))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(PASSWORD_LOGIN, 0);
                        }
                    })
                    .build());

            //添加阿里登录
            if (info.containsKey("AliLoginBtnHidden") && !info.getBoolean("AliLoginBtnHidden"))
            {
                // Each third-party button needs its Hidden key present and false; initQQLoginBtn
                // reads DouyinLoginBtnHidden to decide between right and centre placement.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("ali_login", new AuthRegisterViewConfig.Builder()
                    .setView(initAliLoginBtn(info, center_x))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(ALI_LOGIN, 0);
                        }
                    })
                    .build()
            );
            }

            // Same present-and-false rule as the other third-party buttons.
            if (info.containsKey("WechatLoginBtnHidden") && !info.getBoolean("WechatLoginBtnHidden"))
            {
                //添加微信登录
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("wechat_login", new AuthRegisterViewConfig.Builder()
                    .setView(initWeChatLoginBtn(info, center_x))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(WECHAT_LOGIN, 0);
                        }
                    })
                    .build());
            }


            // Same present-and-false rule; its placement depends on whether the douyin button is
            // visible.
            if (info.containsKey("QQLoginBtnHidden") && !info.getBoolean("QQLoginBtnHidden"))
            {
                //添加QQ登录
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("qq_login", new AuthRegisterViewConfig.Builder()
                    .setView(initQQLoginBtn(info, center_x))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(QQ_LOGIN, 0);
                        }
                    })
                    .build());
            }
            // Same present-and-false rule for the douyin button.
            if(info.containsKey("DouyinLoginBtnHidden") && !info.getBoolean("DouyinLoginBtnHidden"))
            {
                //添加抖音登录
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("douyin_login", new AuthRegisterViewConfig.Builder()
                        .setView(initDouyinLoginBtn(info, center_x))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(DOUYIN_LOGIN, 0);
                            }
                        })
                        .build());
            }
        } catch (Exception e)
        {
            // A failure midway leaves the views registered so far in place and skips the rest.
            e.printStackTrace();
        }
    }


    /**
     * Older single-package layout: it computes screen centres, styles the builder for portrait or
     * landscape, registers custom views and lays partner icons out in a centred row.
     */
    private static void setSingleUiSettings(String jsonStr, final int cb)
    {
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        final JSONObject info = JSON.parseObject(jsonStr);
        try
        {
            // Landscape unless IsPortrait is explicitly true.
            boolean isPortrait = false;
            if (info.containsKey("IsPortrait") && info.getBoolean("IsPortrait"))
            {
                isPortrait = true;
            }

            // The screen sizes here also feed the partner row centring further down.
            int width = ExtraDimenUtil.getFullScreenWidth(CommonUtil.getContext());
            int height = ExtraDimenUtil.getFullScreenHeight(CommonUtil.getContext());

            JJLog.i(TAG, "setSingleUiSettings width = " + width + " height = " + height);

            // Half the screen in dp; portrait and landscape then adjust center_y in different
            // ways.
            int center_x = DensityUtil.px2dip(CommonUtil.getContext(), width / 2);
            int center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2);
            // Portrait uses the same tall-screen correction as the hall builder.
            if (isPortrait)
            {
                //判断是否是全面屏
                if (height * 720 > width * 1280)
                {
                    int navHeight = ExtraDimenUtil.getNavigationBarHeight(CommonUtil.getContext());
                    JJLog.i(TAG, "setSingleUiSettings navHeight = " + navHeight);
                    center_y = DensityUtil.px2dip(CommonUtil.getContext(), width * 640/720F - navHeight);
                }
            } else
            {
                // In landscape, center_y becomes half the height minus the status bar height.
                // Example: height 1080 and a 72 px status bar give px2dip(540 − 72) = px2dip(468);
                // with no status bar the plain half-height stays.
                int statusHeight = ExtraDimenUtil.getStatusBarHeight(CommonUtil.getContext());
                if (statusHeight > 0)
                {
                    // 横屏时center_y减去状态栏高度
                    center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2.0f - statusHeight);
                }
            }
            // Every centre-relative offset below depends on these two values.
            JJLog.i(TAG, "setSingleUiSettings center_x = " + center_x + " center_y = " + center_y);
            //自定义授权页
            builder.setStatusBarColor(Color.TRANSPARENT);
            // Status bar handling is applied in both orientations; only the orientation and
            // background resource differ.
            builder.setStatusBarUIFlag( 1024);

            // Portrait uses the same API 26 special case as the hall builder; landscape always
            // uses SENSOR_LANDSCAPE.
            if (isPortrait)
            {
                //竖屏显示
                builder.setScreenOrientation((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else
            {
                //横屏显示
                builder.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            //设置自定义背景
            if (isPortrait)
            {
                //竖屏显示
                builder.setPageBackgroundPath("portrait_login_bg");
            } else
            {
                //横屏显示
                builder.setPageBackgroundPath("login_bg");
            }

            // Only a true ImmersiveTheme changes the navigation colour; otherwise the SDK default
            // stays.
            if(info.containsKey("ImmersiveTheme") && info.getBoolean("ImmersiveTheme"))
            {
                //设置导航栏背景
                builder.setNavColor(Color.TRANSPARENT);
            }
            if(info.containsKey("NavHidden"))
            {
                //是否隐藏导航栏
                builder.setNavHidden( info.getBoolean("NavHidden"));
            }
            // The key's value is ignored; any NavCloseImg entry switches to the fixed
            // "login_back_btn" resource.
            if(info.containsKey("NavCloseImg"))
            {
                //设置导航返回图标
                builder.setNavReturnImgPath("login_back_btn");
            }
            if(info.containsKey("NavCloseImgWidth"))
            {
                //设置导航返回图标宽度
                builder.setNavReturnImgWidth(info.getIntValue("NavCloseImgWidth"));
            }
            if(info.containsKey("NavCloseImgHeight"))
            {
                //设置导航返回图标高度
                builder.setNavReturnImgHeight(info.getIntValue("NavCloseImgHeight"));
            }
            if(info.containsKey("NavCloseImgHidden"))
            {
                //设置导航返回图标默认隐藏
                builder.setNavReturnHidden(info.getBoolean("NavCloseImgHidden"));
            }

            //导航字体
            builder.setNavText("");
            //不需要logo
            builder.setLogoHidden(true);

            // The logo is always hidden here, so the number field is the topmost built-in element
            // styled by JSON.
            if(info.containsKey("NumberColorId"))
            {
                //设置手机号字体颜色
                builder.setNumberColor(info.getIntValue("NumberColorId"));
            }
            //设置info.NumFieldOffsetY
            if (info.containsKey("NumberOffsetY"))
            {
                // Portrait offsets go through the doubled getDimens and px2dip conversion;
                // landscape adds the raw JSON value to center_y in dp. Example in landscape:
                // NumberOffsetY −30 with center_y 170 gives 140.
                if (isPortrait)
                {
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("NumberOffsetY") * 2);
                    builder.setNumFieldOffsetY(DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY) + center_y);
                } else
                {
                    // Landscape values are taken as dp already, with no density conversion.
                    builder.setNumFieldOffsetY(info.getIntValue("NumberOffsetY") + center_y);
                }
            }
            //docking to center
            builder.setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL);
            // The number size is doubled, run through getDimens, then set in dp, whereas the hall
            // builder converts to sp.
            if(info.containsKey("NumberSizeId"))
            {
                // The same doubled getDimens conversion is used for offsets in portrait, here
                // applied to a font size.
                int fontSize = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("NumberSizeId") * 2);
                //设置手机号字体大小
                builder.setNumberSizeDp(DensityUtil.px2dip(CommonUtil.getContext(), fontSize));
            }

            //隐藏切换按钮
            builder.setSwitchAccHidden(true);
            //登录按钮
            //设置登录按钮样式
            builder.setLogBtnBackgroundPath("login_btn");
            if(info.containsKey("LoginBtnText"))
            {
                //设置登录按钮文字
                builder.setLogBtnText(info.getString("LoginBtnText"));
            }
            // Width and height pass through unconverted; LoginBtnWidth also drives the portrait
            // privacy margin below.
            if(info.containsKey("LoginBtnWidth"))
            {
                //设置登录按钮宽度
                builder.setLogBtnWidth(info.getIntValue("LoginBtnWidth"));
            }
            if(info.containsKey("LoginBtnHeight"))
            {
                //设置登录按钮高度
                builder.setLogBtnHeight(info.getIntValue("LoginBtnHeight"));
            }
            //设置info.LoginBtnOffsetY
            if (info.containsKey("LoginBtnOffsetY"))
            {
                // Same orientation split as the number field offset.
                if (isPortrait)
                {
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("LoginBtnOffsetY") * 2);
                    builder.setLogBtnOffsetY(DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY) + center_y);
                } else
                {
                    // Landscape: the raw JSON value plus center_y.
                    builder.setLogBtnOffsetY(info.getIntValue("LoginBtnOffsetY") + center_y);
                }
            }
            if(info.containsKey("LoginBtnTextSize"))
            {
                int fontSize = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("LoginBtnTextSize") * 2);
                //设置登录按钮文字大小
                builder.setLogBtnTextSizeDp(DensityUtil.px2dip(CommonUtil.getContext(), fontSize));
            }
            if(info.containsKey("LoginBtnTextColorId"))
            {
                //设置登录按钮文字颜色
                builder.setLogBtnTextColor(info.getIntValue("LoginBtnTextColorId"));
            }
            //隐藏登录按钮的提示
            builder.setLogBtnToastHidden(true);
            //隐私栏
            buildPrivacyString(info, builder);
            // The privacy margin is set only in portrait; landscape keeps the SDK's default
            // margin.
            if (isPortrait)
            {
                // Same formula as the hall page: center_x minus half the login button width.
                builder.setPrivacyMargin(center_x - info.getIntValue("LoginBtnWidth")/2);
            }
            // The agreement offset follows the same orientation split as the other offsets.
            if(info.containsKey("AgreementOffsetBottomY"))
            {
                if (isPortrait)
                {
                    int newOffsetY = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("AgreementOffsetBottomY") * 2);
                    builder.setPrivacyOffsetY(DensityUtil.px2dip(CommonUtil.getContext(), newOffsetY) + center_y);
                } else
                {
                    builder.setPrivacyOffsetY(info.getIntValue("AgreementOffsetBottomY") + center_y);
                }
            }
            if(info.containsKey("SloganHidden"))
            {
                builder.setSloganHidden(info.getBoolean("SloganHidden"));
            }

            // With ShowPrivacyAlert, AliLoginManager adds the privacy alert dialog, and onUIClick
            // then drops login-button events for this layout.
            if(info.containsKey("ShowPrivacyAlert") && info.getBoolean("ShowPrivacyAlert"))
            {
                // The dialog settings go into the same builder, before create below.
                AliLoginManager.buildPrivacyAlertDialog(builder, info);
            }
            // The config must be committed before custom views are registered, so the SDK receives
            // a built config plus the view list.
            mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());
            // This layout's clicks reach cb, and info lets onUIClick apply the ShowPrivacyAlert
            // rule.
            mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonString) -> onUIClick(code, context, jsonString, info, cb));
            //移除所有的自定义View
            mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
            // Clears views from any earlier configuration before the adds below.
            mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

            //切换账号
            if (info.containsKey("accountSwitch") && info.getBoolean("accountSwitch"))
            {
                // Account switch and customer service are registered under root view id 1, while
                // the other views here use 0.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("account_switch", new AuthRegisterViewConfig.Builder()
                        .setView(initAccountSwitchBtn(info))
                        .setRootViewId(1)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(ACCOUNT_SWITCH, cb);
                            }
                        })
                        .build());
            }
            //客服
            if (info.containsKey("customerService") && info.getBoolean("customerService"))
            {
                // Customer service appears only when customerService is true.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("customer_service", new AuthRegisterViewConfig.Builder()
                        .setView(initCustomerServiceBtn(info))
                        .setRootViewId(1)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(CUSTOMER_SERVICE, cb);
                            }
                        })
                        .build());
            }

            //添加年龄限制提示文字
            if (info.containsKey("ShowAgeLimit") && info.getBoolean("ShowAgeLimit")) {
                //实名认证按钮
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("age_limit", new AuthRegisterViewConfig.Builder()
                        .setView(initAgeLimitBtn(info))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(AGE_LIMIT, cb);
                            }
                        })
                        .build());
                // Same ICP-versus-age-text choice as in the hall builder.
                if (info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")) {
                    //图片
                    if (info.containsKey("ShowIcpMask") && info.getBoolean("ShowIcpMask"))
                    {
                        mPhoneNumberAuthHelper.addAuthRegistViewConfig("icpMask", new AuthRegisterViewConfig.Builder()
                                .setView(initIcpMaskImg(info))
                                .setRootViewId(0)
                                .build());
                    }
                    mPhoneNumberAuthHelper.addAuthRegistViewConfig("icpImg", new AuthRegisterViewConfig.Builder()
                            .setView(initIcpImg(info))
                            .setRootViewId(0)
                            .build());
                } else {
                    mPhoneNumberAuthHelper.addAuthRegistViewConfig("ageText", new AuthRegisterViewConfig.Builder()
                            .setView(initAgeLimitText(info))
                            .setRootViewId(0)
                            .build());
                }
            }

            //添加健康忠告
            if (info.containsKey("ShowHealthAdvice") && info.getBoolean("ShowHealthAdvice"))
            {
                // Health advice is skipped whenever ShowIcpImg is true.
                if(!(info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")))
                {
                    mPhoneNumberAuthHelper.addAuthRegistViewConfig("ha", new AuthRegisterViewConfig.Builder()
                            .setView(initHealthAdviceText(info))
                            .setRootViewId(0)
                            .build());
                }
            }

            //添加手机号背景
            if (info.containsKey("numberBg"))
            {
                // number_bg is placed from center_y, so it tracks the number field's
                // centre-relative offset.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("number_bg", new AuthRegisterViewConfig.Builder()
                        .setView(initNumberBg(info, center_y))
                        .setRootViewId(0)
                        .build());
            }

            // Counts the visible code and password entries; the split line goes in only when both
            // are shown.
            int loginCount = 0;
            if (info.containsKey("CodeLoginTextHidden") && !info.getBoolean("CodeLoginTextHidden"))
            {
                loginCount++;
            }
            if (info.containsKey("PasswordLoginTextHidden") && !info.getBoolean("PasswordLoginTextHidden"))
            {
                loginCount++;
            }
            //添加分割线
            if (info.containsKey("DivideLineHidden") && !info.getBoolean("DivideLineHidden") && 2 == loginCount)
            {
                // With just one entry visible, no line is drawn between them.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("split_line", new AuthRegisterViewConfig.Builder()
                        .setView(initSplitLine(info))
                        .setRootViewId(0)
                        .build());
            }
            //添加短信登录
            if (info.containsKey("CodeLoginTextHidden") && !info.getBoolean("CodeLoginTextHidden"))
            {
                // When both entries show, initCodeLoginView puts this one to the right of centre.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("code_login", new AuthRegisterViewConfig.Builder()
                        .setView(initCodeLoginView(info, center_x))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(CODE_LOGIN, cb);
                            }
                        })
                        .build());
            }
            //添加密码登录
            if (info.containsKey("PasswordLoginTextHidden") && !info.getBoolean("PasswordLoginTextHidden"))
            {
                // When both entries show, initPasswordLoginView puts this one to the left of
                // centre.
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("password_login", new AuthRegisterViewConfig.Builder()
                        .setView(initPasswordLoginView(info, center_x))
                        .setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                AliQuickLoginManager.onClick(PASSWORD_LOGIN, cb);
                            }
                        })
                        .build());
            }

            //合作方登录
            if (info.containsKey("partnerList"))
            {
                // Partner icons are spread in one row centred horizontally; each is registered
                // under its own "tag" and reports its "id" as the result code.
                JSONArray partnerList = info.getJSONArray("partnerList");
                // An empty list adds nothing; a missing partnerList key skips this whole block.
                int partnerCount = partnerList.size();
                if (partnerCount > 0)
                {
                    //每个item的宽度
                    int itemWidth = 80;
                    // Defaults are raw px values; JSON overrides are read as dp and converted to
                    // px.
                    int itemHeight = 80;
                    int itemSpace = 68;//间隔
                    int itemBottom = 184;//距底部
                    if (info.containsKey("partnerItemWidth"))
                    {
                        itemWidth = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("partnerItemWidth"));
                    }

                    if (info.containsKey("partnerItemHeight"))
                    {
                        itemHeight = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("partnerItemHeight"));
                    }

                    if (info.containsKey("partnerItemSpace"))
                    {
                        itemSpace = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("partnerItemSpace"));
                    }

                    if (info.containsKey("partnerItemBottom"))
                    {
                        itemBottom = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("partnerItemBottom"));
                    }
                    // Total row width is n·itemWidth plus (n − 1) gaps. Example: 3 items on 1080
                    // px with defaults gives 3·80 + 2·68 = 376, start (1080 − 376)/2 = 352, so
                    // items sit at 352, 500 and 648.
                    int sumWidth = itemWidth * partnerCount + (partnerCount - 1) * itemSpace;
                    // width here is full-screen px, consistent with the px item sizes.
                    int startLeft = (width - sumWidth) / 2;
                    for (int i = 0; i < partnerCount; i++)
                    {
                        JSONObject partnerInfo = partnerList.getJSONObject(i);
                        // The tag becomes the registration key, so partner tags should differ from
                        // the fixed tags used above.
                        mPhoneNumberAuthHelper.addAuthRegistViewConfig(partnerInfo.getString("tag"), new AuthRegisterViewConfig.Builder()
                                .setView(initPartnerItemBtn(partnerInfo, itemWidth, itemHeight, startLeft, itemBottom))
                                .setRootViewId(0)
                                .setCustomInterface(new CustomInterface() {
                                    @Override
                                    public void onClick(Context context) {
                                        // The partner's "id" is read at click time and sent as the
                                        // result code through onClick.
                                        AliQuickLoginManager.onClick(partnerInfo.getIntValue("id"), cb);
                                    }
                                }).build());
                        //计算下一个合作方的位置
                        startLeft += itemWidth + itemSpace;
                    }
                }
            }
        } catch (Exception e)
        {
            // A failure stops registration partway; views added before it stay registered.
            e.printStackTrace();
        }
    }

    /**
     * Reflection-driven builder: each key under "Setting" names an AuthUIConfig.Builder method,
     * and its value is a JSON array of arguments; "Custom" describes extra views for CustomUI.
     */
    private static void setSingleUiSettings(String jsonStr)
    {
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        final JSONObject info;
        // An empty string gives an object with no "Setting" entry, so the loop fails on null and
        // the catch leaves the helper's earlier config in place.
        if (jsonStr.isEmpty()) {
            info = new JSONObject();
        } else {
            info = JSON.parseObject(jsonStr);
        }

        // Methods are indexed by name only, so for an overloaded name the last one returned by
        // getMethods wins, and that order is not specified by reflection.
        Method[] methods = AuthUIConfig.Builder.class.getMethods();
        HashMap<String, Method> methodMap = new HashMap<>();
        for(Method method:methods)
        {
            methodMap.put(method.getName(), method);
        }
        try
        {
            // "Setting" is required for anything to be applied; each key is handled on its own by
            // SetUIParam.
            JSONObject param = info.getJSONObject("Setting");
            for(String key:param.keySet())
            {
                Log.i(TAG, "setSingleUiSettings: " + key);
                // SetUIParam catches its own failures, so one bad key does not stop the keys after
                // it.
                SetUIParam(builder, param, methodMap, key);
            }

            // The config is committed before custom views are added, as in the other builders.
            mPhoneNumberAuthHelper.setAuthUIConfig(builder.create());

            // "Custom" is optional; when it is absent only the reflected settings apply.
            JSONObject custom = info.getJSONObject("Custom");
            if (custom != null) {
                CustomUI(custom);
            }
            // Handle 0 is passed because this flow reports through posted events rather than a
            // caller handle.
            mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonString) -> onUIClick(code, context, jsonString, info, 0));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The tag of a clicked custom view is sent as the payload of AliOneKeyThirdLogin with handle
     * 0.
     */
    private static void OnSwitchLogin(String tag)
    {
        OnAliOneKeyAuthResp("AliOneKeyThirdLogin", 0, tag);
    }

    /**
     * Each key of the Custom object is a view tag; its value is handed to CustomOneUI, and entries
     * that yield no view are skipped.
     */
    private static void CustomUI(JSONObject jsonObject)
    {
        for(String tag : jsonObject.keySet())
        {
            // Each entry must itself be a JSON object describing one view.
            JSONObject customUI  = jsonObject.getJSONObject(tag);
            View customView = CustomOneUI(tag, customUI, jsonObject);
            if(customView == null)
            {
                continue;
            }
            AuthRegisterViewConfig.Builder authRegisterViewConfig = new AuthRegisterViewConfig.Builder()
                    .setView(customView)
                    .setRootViewId(0);

            // getBoolean returns null for a missing key, so the null test keeps views without
            // "Event" from being clickable.
            if(customUI.getBoolean("Event") != null && customUI.getBoolean("Event"))
            {
                Log.i(TAG, "CustomUI: Event " + tag);
                // A clickable custom view reports its own tag through OnSwitchLogin.
                authRegisterViewConfig.setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        OnSwitchLogin(tag);
                    }
                });
            }
            // The tag is the registration key, so a repeated key in Custom cannot occur, since
            // JSON object keys are unique.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig(tag, authRegisterViewConfig.build());
        }
    }

    /**
     * Builds one view from its description. Type must be Button, Image or TextView; any other
     * value returns null. Sizes and margins are pixels and are applied as given.
     */
    private static View CustomOneUI(String tag, JSONObject jsonObject, JSONObject root)
    {
        View view = null;
        String type = jsonObject.getString("Type");
        // Views marked IsChild are rejected before the type is even looked at.
        boolean isChild = jsonObject.getBooleanValue("IsChild");
        if(isChild)
        {
            return null;
        }
        // Type strings are matched exactly and are case-sensitive.
        if("Button".equals(type))
        {
            JJLog.i(TAG, "CustomOneUI: " + tag);
            view = new Button(CommonUtil.getContext());
        }
        else if("Image".equals(type))
        {
            view = new ImageView(CommonUtil.getContext());
        }
        else if("TextView".equals(type))
        {
            // Text views centre their text; buttons keep the platform's default gravity.
            view = new TextView(CommonUtil.getContext());
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        else
        {
            return null;
        }

        RelativeLayout.LayoutParams layoutParams;
        // Size is [width, height]; without it, or with an empty array, both dimensions wrap the
        // content.
        JSONArray size = jsonObject.getJSONArray("Size");
        if(size != null && !size.isEmpty())
        {
            int width = size.getIntValue(0);
            int height = size.getIntValue(1);
            JJLog.i(TAG, "CustomOneUI: " + width + " " + height);
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        }
        else
        {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        JSONArray rules = jsonObject.getJSONArray("LayoutRule");

        if(rules != null && !rules.isEmpty())
        {
            JJLog.i(TAG, "CustomOneUI: rules");
            for(int i = 0; i < rules.size(); i++)
            {
                // Each number goes straight to addRule as a RelativeLayout verb, so the JSON must
                // carry the platform's numeric constants.
                layoutParams.addRule(rules.getInteger(i));
            }
        }

        JSONArray margin = jsonObject.getJSONArray("Margin");
        if(margin != null && !margin.isEmpty())
        {
            // Margin order is [left, right, top, bottom], not left-top-right-bottom. Example: [10,
            // 20, 30, 40] gives left 10, right 20, top 30, bottom 40.
            int marginLeft = margin.getInteger(0);
            int marginRight = margin.getInteger(1);
            int marginTop = margin.getInteger(2);
            int marginBottom = margin.getInteger(3);
            layoutParams.leftMargin = marginLeft;
            layoutParams.rightMargin = marginRight;
            layoutParams.topMargin = marginTop;
            layoutParams.bottomMargin = marginBottom;
        }
        // Image holds resource names loaded through ImageUtils.getDrawable.
        JSONArray images = jsonObject.getJSONArray("Image");

        if(images != null && !images.isEmpty())
        {
            // With two or more names, the first is the normal state and the second the pressed
            // state; any further names are ignored.
            if(images.size() > 1)
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(images.getString(0));
                Drawable pressed = ImageUtils.getDrawable(images.getString(1));
                // The pressed state is added first so a pressed view matches it before the
                // unpressed entry.
                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                view.setBackground(stat);
            }
            else if(images.size() == 1)
            {
                // A single image becomes the content of an ImageView but the background of any
                // other view.
                Log.i(TAG, "CustomOneUI: set Color");
                Drawable img = ImageUtils.getDrawable(images.getString(0));
                if(view instanceof ImageView)
                {
                    ((ImageView) view).setImageDrawable(img);
                }
                else
                {
                    view.setBackground(img);
                }
            }
        }

        JSONArray imageColor = jsonObject.getJSONArray("ImageColor");
        if(imageColor != null && !imageColor.isEmpty())
        {
            // The colour is applied after the images, so it replaces any background drawable; an
            // ImageView keeps its content image.
            view.setBackgroundColor(imageColor.getInteger(0));
        }

        JSONArray text = jsonObject.getJSONArray("Text");
        if(text != null && !text.isEmpty())
        {
            String txt = text.getString(0);
            // A Button is also a TextView, so for buttons both branches run with the same value.
            if(view instanceof Button)
            {
                ((Button) view).setText(txt);
            }
            if(view instanceof  TextView)
            {
                ((TextView) view).setText(txt);
            }
        }

        JSONArray textColor = jsonObject.getJSONArray("TextColor");
        if(textColor != null && !textColor.isEmpty())
        {

            if(view instanceof Button)
            {
                ((Button) view).setTextColor(textColor.getInteger(0));
            }
            if(view instanceof  TextView)
            {
                ((TextView) view).setTextColor(textColor.getInteger(0));
            }
        }
        JSONArray textSize = jsonObject.getJSONArray("TextSize");
        if(textSize != null && !textSize.isEmpty())
        {

            // The one-argument setTextSize interprets the value in sp.
            if(view instanceof Button)
            {
                ((Button) view).setTextSize(textSize.getInteger(0));
            }
            if(view instanceof  TextView)
            {
                ((TextView) view).setTextSize(textSize.getInteger(0));
            }
        }
        // Layout params are attached last so the size, rules and margins above all take effect
        // together.
        view.setLayoutParams(layoutParams);
        return view;
    }
    /**
     * Looks up the Builder method for key and, when it takes parameters, invokes it with arguments
     * built by ParseParam; parameterless methods are logged and not called.
     */
    private static void SetUIParam(AuthUIConfig.Builder builder, JSONObject jsonObject, HashMap<String, Method> methodMap, String key)
    {
        try
        {
            // Unknown keys are only logged, so a misspelt setting is silently ignored.
            Method method = methodMap.get(key);
            if(method != null)
            {
                Class<?>[] types = method.getParameterTypes();
                // Parameterless methods are not called even when present in the JSON.
                if(types.length > 0)
                {
                    //多个参数
                    Object[] param = ParseParam(jsonObject.getJSONArray(key), types);
                    // The value must be a JSON array even for a single argument, for example
                    // "setNavHidden": [true].
                    JJLog.i(TAG, "SetUIParam: multiple param " + key);
                    if(param != null)
                    {
                        // The number of arguments is the array length; if it differs from the
                        // method's parameter count, invoke throws and the catch below drops this
                        // key.
                        method.invoke(builder, param);
                    }
                }
                else
                {
                    JJLog.e(TAG, "SetUIParam: no param");
                }
            }
            else
            {
                JJLog.i(TAG, "SetUIParam: miss method " + key);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Converts each JSON array element to the parameter type at the same index, supporting
     * Drawable, int, String and boolean.
     */
    private static Object[] ParseParam(JSONArray jsonArray, Class<?>[] types)
    {
        // The result is sized by the JSON array; slots left unfilled after an exception remain
        // null, and the array is still returned.
        Object[] param = new Object[jsonArray.size()];
        try
        {

            for(int i = 0; i < jsonArray.size(); i++)
            {
                // Parameter types are indexed by position, so element i always feeds parameter i.
                Class<?> c = types[i];
                Log.i(TAG, "ParseParam: " + c.toString() + jsonArray.toJSONString() + (c == Integer.class) + c.equals(boolean.class));

                // A Drawable can come from a resource name, a two-name array, or a number used as
                // a colour.
                if(c.equals(Drawable.class))
                {
                    Object o = jsonArray.get(i);
                    // A string is loaded as a named resource through ImageUtils.
                    if(o instanceof String)
                    {
                        param[i] = ImageUtils.getDrawable(jsonArray.getString(i));
                    }
                    else if(o instanceof JSONArray)
                    {
                        // In a pair, index 0 is the checked image and index 1 the unchecked one.
                        // Example: ["on", "off"] shows "on" when checked.
                        Drawable unChecked = ImageUtils.getDrawable(((JSONArray) o).getString(1));
                        Drawable checked = ImageUtils.getDrawable(((JSONArray) o).getString(0));
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        // The checked state is added first so checked views match it before the
                        // unchecked entry.
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
                        param[i] = stateListDrawable;
                    }
                    else
                    {
                        // Any other value is read as an int ARGB colour and wrapped in a
                        // ColorDrawable.
                        int color = jsonArray.getIntValue(i);
                        param[i] = new ColorDrawable(color);
                    }
                }
                else if(c.equals(Integer.TYPE))
                {
                    // Primitive int and boolean parameters are matched through Integer.TYPE and
                    // Boolean.TYPE; boxed parameter types fall through to the exception.
                    param[i] = jsonArray.getIntValue(i);
                }
                else if(c.equals(String.class))
                {
                    param[i] = jsonArray.getString(i);
                }
                else if(c.equals(Boolean.TYPE))
                {
                    param[i] = jsonArray.getBooleanValue(i);
                }
                else
                {
                    // An unsupported parameter type ends conversion at this index; earlier slots
                    // keep their values.
                    throw new Exception("ConvertParam" + " no implement expr");
                }
            }
        }catch (Exception e)
        {
            // The exception is printed and swallowed; the caller still receives the partly filled
            // array.
            e.printStackTrace();
        }

        return param;
    }


    /**
     * Builds the back button: a 12×18 dp button pinned to the top, with optional pressed and
     * normal images.
     */
    private static View initAuthBackBtn(JSONObject info)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            // The default size is fixed in dp; no JSON key changes it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 12), DensityUtil.dip2px(CommonUtil.getContext(), 18));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The default left margin of 46 is raw px, while BackBtnOffsetX overrides are dp
            // converted to px.
            lp.leftMargin = 46;
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 10);

            if(info.containsKey("BackBtnOffsetX"))
            {
                lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("BackBtnOffsetX"));
            }
            if(info.containsKey("BackBtnOffsetY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("BackBtnOffsetY"));
            }
            // Both images must be present; otherwise the button keeps the platform's default
            // background.
            if(info.containsKey("authBackImg") && info.containsKey("authBackImg_d"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("authBackImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("authBackImg_d"));
                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }

    /**
     * Builds the back icon: a 34×34 dp button at the top, to the right of the back button by
     * default.
     */
    private static View initAuthBackIcon(JSONObject info){
        Button icon = new Button(CommonUtil.getContext());
        try
        {
            // The default size is fixed in dp; only the position can be changed from JSON.
            RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 34), DensityUtil.dip2px(CommonUtil.getContext(), 34));
            iconLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The default left margin of 82 is raw px; IconBtnOffsetX overrides are dp.
            iconLp.leftMargin = 82;
            iconLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 10);

            if(info.containsKey("IconBtnOffsetX"))
            {
                iconLp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("IconBtnOffsetX"));
            }
            if(info.containsKey("IconBtnOffsetY"))
            {
                iconLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("IconBtnOffsetY"));
            }
            if(info.containsKey("authIconImg"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("authIconImg"));
                // Both states load the same image, so the icon looks identical when pressed.
                Drawable pressed = ImageUtils.getDrawable(info.getString("authIconImg"));
                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                icon.setBackground(stat);
            }
            icon.setLayoutParams(iconLp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Builds the help text entry, aligned to the top right with 10 dp top and 30 dp right margins
     * unless JSON overrides them.
     */
    private static View initHelpBtn(JSONObject info){
        TextView tv = new TextView(CommonUtil.getContext());
        try
        {
            // The built-in text and colour are defaults that HelpText and HelpTextColor replace.
            tv.setText("帮助");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 10);
            lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), 30);
            // ARGB literal with alpha 0x80, which draws white at about half opacity.
            tv.setTextColor(0x80ffffff);

            if(info.containsKey("HelpTopMargin"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("HelpTopMargin"));
            }
            if(info.containsKey("HelpRightMargin"))
            {
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("HelpRightMargin"));
            }
            if(info.containsKey("HelpTextSize"))
            {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.getIntValue("HelpTextSize"));
            }
            if(info.containsKey("HelpText"))
            {
                tv.setText(info.getString("HelpText"));
            }
            if(info.containsKey("HelpTextColor"))
            {
                tv.setTextColor(info.getIntValue("HelpTextColor"));
            }
            tv.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Builds the guest-login text entry; its default position matches initHelpBtn's.
     */
    private static View initGuestLoginBtn(JSONObject info)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        try
        {
            // Built-in text, colour and size are defaults replaced by the GuestLogin* keys.
            tv.setText("试玩一下");
            tv.setTextColor(0x80ffffff);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The GuestLoginOffsetX override sets the right margin, because the view is aligned to
            // the right.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 10);
            lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), 30);

            if(info.containsKey("GuestLoginOffsetY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("GuestLoginOffsetY"));
            }
            if(info.containsKey("GuestLoginOffsetX"))
            {
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("GuestLoginOffsetX"));
            }
            if(info.containsKey("GuestLoginTextSize"))
            {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.getIntValue("GuestLoginTextSize"));
            }
            if(info.containsKey("GuestLoginText"))
            {
                tv.setText(info.getString("GuestLoginText"));
            }
            if(info.containsKey("GuestLoginColorSelected") && info.containsKey("GuestLoginColorNormal"))
            {
                // A colour state list is used only when both colour keys are present; the selected
                // colour also serves the pressed state.
                tv.setTextColor(createColorStateList(info.getString("GuestLoginColorSelected"), info.getString("GuestLoginColorSelected"), info.getString("GuestLoginColorNormal")));
            }
            tv.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Builds the age-limit notice centred at the bottom, 15 dp up unless AgeOffsetBottomY
     * overrides it.
     */
    @SuppressLint("SetTextI18n")
    private static View initAgeLimitText(JSONObject info)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        // Built-in text, replaced when AgeText is present.
        tv.setText("为维护未成年人健康上网环境，本游戏暂不支持实名认证18岁以下的用户登录体验");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        tv.setTextColor(0x80ffffff);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred horizontally and pinned to the bottom, so only the bottom margin moves it.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);
        if(info.containsKey("AgeOffsetBottomY"))
        {
            lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeOffsetBottomY"));
        }
        if(info.containsKey("AgeText"))
        {
            tv.setText(info.getString("AgeText"));
        }
        if(info.containsKey("AgeTextSize"))
        {
            // AgeTextSize is doubled, passed through getDimens and then to
            // AliLoginManager.setTextViewFontSize, replacing the 8 dp default.
            AliLoginManager.setTextViewFontSize(tv, DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("AgeTextSize") * 2));
        }
        if(info.containsKey("AgeTextColor"))
        {
            tv.setTextColor(info.getIntValue("AgeTextColor"));
        }
        tv.setLayoutParams(lp);

        return tv;
    }

    /**
     * Builds the age-limit button: 33×43 dp by default, optionally pinned to a corner, with four
     * optional margins.
     */
    private static View initAgeLimitBtn(JSONObject info)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            // Both images are needed for a state list; otherwise the platform button background
            // stays.
            if(info.containsKey("AgeLimitBtnImg") && info.containsKey("AgeLimitBtnImg_d"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("AgeLimitBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("AgeLimitBtnImg_d"));
                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            // Width and height default to fixed dp values; JSON overrides are also dp.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 33), DensityUtil.dip2px(CommonUtil.getContext(), 43));

            if(info.containsKey("AgeLimitBtnWidth"))
            {
                lp.width = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeLimitBtnWidth"));
            }
            if(info.containsKey("AgeLimitBtnHeight"))
            {
                lp.height = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeLimitBtnHeight"));
            }

            // Without AgeLimitLayoutRule, or with a value outside 1–4, no alignment rule is added
            // and the button sits at the parent's top-left.
            if(info.containsKey("AgeLimitLayoutRule"))
            {
                int rule = info.getIntValue("AgeLimitLayoutRule");
                // Example: 4 pins the button to the bottom-right corner, where AgeLimitOffsetRight
                // and AgeLimitOffsetBottom then push it inward.
                switch (rule)
                {
                    case layout_rule_left_top:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        break;
                    case layout_rule_right_top:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        break;
                    case layout_rule_left_bottom:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case layout_rule_right_bottom:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                }
            }
            // Each margin is applied independently; only margins on the pinned sides have a
            // visible effect.
            if(info.containsKey("AgeLimitOffsetLeft"))
            {
                lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeLimitOffsetLeft"));
            }
            if(info.containsKey("AgeLimitOffsetRight"))
            {
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeLimitOffsetRight"));
            }
            if(info.containsKey("AgeLimitOffsetTop"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeLimitOffsetTop"));
            }
            if(info.containsKey("AgeLimitOffsetBottom"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AgeLimitOffsetBottom"));
            }
            btn.setLayoutParams(lp);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }

    /**
     * Builds the ICP mask image, centred at the bottom and stretched by FIT_XY to 720×80 dp unless
     * overridden.
     */
    private static View initIcpMaskImg(JSONObject info)
    {
        ImageView imageView = new ImageView(CommonUtil.getContext());
        try
        {
            // IcpMaskImg is read without a presence check; this view is only built when
            // ShowIcpMask is true.
            imageView.setImageDrawable(ImageUtils.getDrawable(info.getString("IcpMaskImg")));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居中
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //底部
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The bottom margin defaults to 0, so the mask touches the bottom edge.
            lp.bottomMargin = 0;
            if(info.containsKey("IcpMaskOffsetBottomY"))
            {
                lp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("IcpMaskOffsetBottomY") * 2);
            }

            // Default size is 720×80 dp; overrides are doubled and converted with getDimens, not
            // dip2px.
            lp.width = DensityUtil.dip2px(CommonUtil.getContext(), 720);
            lp.height = DensityUtil.dip2px(CommonUtil.getContext(), 80);

            if(info.containsKey("IcpMaskWidth"))
            {
                // Example: IcpMaskWidth 360 becomes getDimens(720).
                lp.width = DensityUtil.getDimens(CommonUtil.getContext(),info.getIntValue("IcpMaskWidth") * 2);
            }
            if(info.containsKey("IcpMaskHeight"))
            {
                lp.height = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("IcpMaskHeight") * 2);
            }
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return imageView;
    }

    /**
     * Builds the ICP image, centred at the bottom, 656×14 dp and 4 dp up by default.
     */
    private static View initIcpImg(JSONObject info)
    {
        ImageView imageView = new ImageView(CommonUtil.getContext());
        try
        {
            imageView.setImageDrawable(ImageUtils.getDrawable(info.getString("IcpImg")));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居中
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //底部
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The default bottom margin uses dip2px, while the override uses the doubled getDimens
            // conversion.
            lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), 4);
            if(info.containsKey("IcpOffsetBottomY"))
            {
                lp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("IcpOffsetBottomY") * 2);
            }

            // The default size is fixed in dp and stretched by FIT_XY, so the image's aspect ratio
            // is not kept.
            lp.width = DensityUtil.dip2px(CommonUtil.getContext(), 656);
            lp.height = DensityUtil.dip2px(CommonUtil.getContext(), 14);

            if(info.containsKey("IcpWidth"))
            {
                lp.width = DensityUtil.getDimens(CommonUtil.getContext(),info.getIntValue("IcpWidth") * 2);
            }
            if(info.containsKey("IcpHeight"))
            {
                lp.height = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("IcpHeight") * 2);
            }
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return imageView;
    }

    /**
     * Builds the health-advice notice with the same default position, size and colour as the
     * age-limit text.
     */
    private static View initHealthAdviceText(JSONObject info)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        // Two-line built-in text, replaced when HealthAdviceText is present.
        tv.setText("抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。\n适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。");
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        tv.setTextColor(0x80ffffff);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);
        // A bottom-margin override is read as dp, like the age text.
        if(info.containsKey("HealthAdviceOffsetBottomY"))
        {
            lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("HealthAdviceOffsetBottomY"));
        }
        if(info.containsKey("HealthAdviceText"))
        {
            tv.setText(info.getString("HealthAdviceText"));
        }
        if(info.containsKey("HealthAdviceTextSize"))
        {
            AliLoginManager.setTextViewFontSize(tv, DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("HealthAdviceTextSize") * 2));
        }
        if(info.containsKey("HealthAdviceTextColor"))
        {
            tv.setTextColor(info.getIntValue("HealthAdviceTextColor"));
        }
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * Builds the account switch button at the top-right, 25 dp from the right and 15 dp from the
     * top by default.
     */
    private static View initAccountSwitchBtn(JSONObject info)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            // Default sizes come from getDimens, while JSON overrides use dip2px, so the two are
            // in different units.
            int width = DensityUtil.getDimens(CommonUtil.getContext(), 81);
            if (info.containsKey("AccSwitchBtnWidth"))
            {
                width = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AccSwitchBtnWidth"));
            }
            int height = DensityUtil.getDimens(CommonUtil.getContext(), 67);
            if (info.containsKey("AccSwitchBtnHeight"))
            {
                height = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AccSwitchBtnHeight"));
            }
            // Layout params take the computed px width and height.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // ALIGN_PARENT_END follows layout direction, and rightMargin sets the inset.
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), 25);
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);

            if(info.containsKey("AccSwitchBtnOffsetX"))
            {
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AccSwitchBtnOffsetX"));
            }
            if(info.containsKey("AccSwitchBtnOffsetY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AccSwitchBtnOffsetY"));
            }
            if(info.containsKey("AccSwitchBtnImg"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("AccSwitchBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("AccSwitchBtnImg_d"));
                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }

    /**
     * Builds the customer service button with the same size rules as account switch, but 85 dp
     * from the right by default, so it sits further in than the account switch's 25 dp.
     */
    private static View initCustomerServiceBtn(JSONObject info)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            int width = DensityUtil.getDimens(CommonUtil.getContext(), 81);
            if(info.containsKey("CustomerBtnWidth"))
            {
                width = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("CustomerBtnWidth"));
            }
            int height = DensityUtil.getDimens(CommonUtil.getContext(), 67);
            if(info.containsKey("CustomerBtnHeight"))
            {
                height = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("CustomerBtnHeight"));
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            // The default right margin is the only default that differs from initAccountSwitchBtn.
            lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), 85);
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);

            if(info.containsKey("CustomerBtnOffsetX"))
            {
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("CustomerBtnOffsetX"));
            }
            if(info.containsKey("CustomerBtnOffsetY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("CustomerBtnOffsetY"));
            }
            if(info.containsKey("CustomerBtnImg"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("CustomerBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("CustomerBtnImg_d"));
                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }

    /**
     * Builds the split line as a FIT_XY image pinned to the bottom centre.
     */
    private static View initSplitLine(JSONObject info)
    {
        ImageView splitLine = new ImageView(CommonUtil.getContext());
        try
        {
            // Without DivideLineImage, the view has no content and wraps to nothing unless width
            // and height are given.
            if(info.containsKey("DivideLineImage"))
            {
                splitLine.setImageDrawable(ImageUtils.getDrawable(info.getString("DivideLineImage")));
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居中
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //底部
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // DivideLineTopY is applied as a bottom margin, because the view is aligned to the
            // bottom.
            if(info.containsKey("DivideLineTopY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("DivideLineTopY"));
            }

            if(info.containsKey("DivideLineWidth"))
            {
                lp.width = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("DivideLineWidth"));
            }
            if(info.containsKey("DivideLineHeight"))
            {
                lp.height = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("DivideLineHeight"));
            }
            splitLine.setLayoutParams(lp);
            splitLine.setScaleType(ImageView.ScaleType.FIT_XY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return splitLine;
    }

    /**
     * Builds the verification-code login text; it sits right of centre when the password entry is
     * visible and centred otherwise.
     */
    private static View initCodeLoginView(JSONObject info, int center_x)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        try
        {
            tv.setText("验证码登录");
            if(info.containsKey("CodeLoginText"))
            {
                tv.setText(info.getString("CodeLoginText"));
            }
            // The default size uses the one-argument getDimens(30); an override is doubled and
            // passed through the two-argument getDimens.
            int textSize = DensityUtil.getDimens(30);
            if(info.containsKey("CodeLoginTextSize"))
            {
                textSize = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("CodeLoginTextSize") * 2);
            }
            // The size is applied through AliLoginManager.setTextViewFontSize, not setTextSize.
            AliLoginManager.setTextViewFontSize(tv, textSize);

            tv.setTextColor(0x80ffffff);
            // Both colour keys are needed for the state list; otherwise the half-transparent white
            // default stays.
            if(info.containsKey("CodeLoginColorSelected") && info.containsKey("CodeLoginColorNormal"))
            {
                tv.setTextColor(createColorStateList(info.getString("CodeLoginColorSelected"), info.getString("CodeLoginColorSelected"), info.getString("CodeLoginColorNormal")));
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //底部
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The password entry counts as visible only when PasswordLoginTextHidden is present
            // and false.
            if (info.containsKey("PasswordLoginTextHidden")&& !info.getBoolean("PasswordLoginTextHidden"))
            {
                //密码登录右侧
                lp.addRule(RelativeLayout.ALIGN_PARENT_END);

                if(info.containsKey("CodeLoginOffsetX"))
                {
                    // The right margin is center_x plus the offset, in dp. Example: center_x 180
                    // and offset 20 give dip2px(200), so the text ends 20 dp right of centre;
                    // callers that pass center_x 0 measure from the right edge.
                    lp.rightMargin= DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("CodeLoginOffsetX"));
                }
            } else
            {
                //居中
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            // The vertical position is always measured from the bottom.
            if(info.containsKey("CodeLoginOffsetY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("CodeLoginOffsetY"));
            }
            tv.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Builds the password login text; it mirrors initCodeLoginView, sitting left of centre when
     * the code entry is visible.
     */
    private static View initPasswordLoginView(JSONObject info, int center_x)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        try
        {
            tv.setText("账号密码登录");
            if(info.containsKey("PasswordLoginText"))
            {
                tv.setText(info.getString("PasswordLoginText"));
            }
            int textSize = DensityUtil.getDimens(30);
            if(info.containsKey("PasswordLoginTextSize"))
            {
                textSize = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("PasswordLoginTextSize") * 2);
            }
            AliLoginManager.setTextViewFontSize(tv, textSize);
            tv.setTextColor(0x80ffffff);
            if(info.containsKey("PasswordLoginColorSelected") && info.containsKey("PasswordLoginColorNormal"))
            {
                tv.setTextColor(createColorStateList(info.getString("PasswordLoginColorSelected"), info.getString("PasswordLoginColorSelected"), info.getString("PasswordLoginColorNormal")));
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //底部
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // The code entry counts as visible only when CodeLoginTextHidden is present and false.
            if (info.containsKey("CodeLoginTextHidden")&& !info.getBoolean("CodeLoginTextHidden"))
            {
                //验证码登录左侧
                lp.addRule(RelativeLayout.ALIGN_PARENT_START);

                if(info.containsKey("PasswordLoginOffsetX"))
                {
                    // The left margin is center_x plus the offset, in dp, so a positive offset
                    // moves the text right of centre.
                    lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("PasswordLoginOffsetX"));
                }
            } else
            {
                //居中
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            if(info.containsKey("PasswordLoginOffsetY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("PasswordLoginOffsetY"));
            }
            tv.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return tv;
    }
    /**
     * Builds a 39 dp square button at the bottom-right, used for the "wechat_login" view.
     */
    private static View initWeChatLoginBtn(JSONObject info, int center_x)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            if(info.containsKey("WechatLoginBtnImg") && info.containsKey("WechatLoginBtnImg_d"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("WechatLoginBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("WechatLoginBtnImg_d"));

                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }

            // Size is fixed in dp; only the position is configurable.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 39), DensityUtil.dip2px(CommonUtil.getContext(), 39));
            //居右
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Defaults of 63 and 70 are raw px; overrides are dp measured from centre or from the
            // bottom.
            lp.rightMargin = 63;

            if(info.containsKey("WechatOffsetCenterX"))
            {
                // The right margin is center_x plus the offset in dp, so offset 0 puts the
                // button's right edge at the centre.
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("WechatOffsetCenterX"));
            }
            lp.bottomMargin = 70;
            if(info.containsKey("WechatOffsetBottomY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("WechatOffsetBottomY"));
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }
    /**
     * Builds a 39 dp square button at the bottom-left, used for the "ali_login" view.
     */
    private static View initAliLoginBtn(JSONObject info, int center_x)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            if(info.containsKey("AliLoginBtnImg") && info.containsKey("AliLoginBtnImg_d"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("AliLoginBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("AliLoginBtnImg_d"));

                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 39), DensityUtil.dip2px(CommonUtil.getContext(), 39));
            //居左
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Defaults are raw px, the same values as the right-hand button but on the left.
            lp.leftMargin = 63;
            if(info.containsKey("AliOffsetCenterX"))
            {
                // The left margin is center_x plus the offset in dp, so a positive offset moves it
                // right of centre.
                lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("AliOffsetCenterX"));
            }
            lp.bottomMargin = 70;
            if(info.containsKey("AliOffsetBottomY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("AliOffsetBottomY"));
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }
    /**
     * Same layout rules as initAliLoginBtn, for the "douyin_login" view.
     */
    private static View initDouyinLoginBtn(JSONObject info, int center_x)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            if(info.containsKey("DouyinLoginBtnImg") && info.containsKey("DouyinLoginBtnImg_d"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("DouyinLoginBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("DouyinLoginBtnImg_d"));

                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 39), DensityUtil.dip2px(CommonUtil.getContext(), 39));
            //居左
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.leftMargin = 63;
            if(info.containsKey("DouyinOffsetCenterX"))
            {
                // The left margin is center_x plus DouyinOffsetCenterX, in dp.
                lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("DouyinOffsetCenterX"));
            }
            lp.bottomMargin = 70;
            if(info.containsKey("DouyinOffsetBottomY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("DouyinOffsetBottomY"));
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }
    /**
     * Builds a 39 dp square button whose horizontal rule depends on whether the douyin button is
     * visible.
     */
    private static View initQQLoginBtn(JSONObject info, int center_x)
    {
        Button btn = new Button(CommonUtil.getContext());
        try
        {
            if(info.containsKey("QQLoginBtnImg") && info.containsKey("QQLoginBtnImg_d"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("QQLoginBtnImg"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("QQLoginBtnImg_d"));

                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btn.setBackground(stat);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 39), DensityUtil.dip2px(CommonUtil.getContext(), 39));

            // With the douyin button visible, this one is aligned right so they can sit on either
            // side; otherwise it is centred.
            if (info.containsKey("DouyinLoginBtnHidden") && !info.getBoolean("DouyinLoginBtnHidden"))
            {
                //底部右侧
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else
            {
                //底部居中
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A right margin of 0 by default; QQOffsetCenterX replaces it with center_x plus the
            // offset in dp.
            lp.rightMargin = 0;
            if(info.containsKey("QQOffsetCenterX"))
            {
                // When the button is centred, this right margin has an effect only through
                // RelativeLayout's handling of margins on centred views.
                lp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("QQOffsetCenterX"));
            }
            lp.bottomMargin = 70;
            if(info.containsKey("QQOffsetBottomY"))
            {
                lp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("QQOffsetBottomY"));
            }
            btn.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return btn;
    }


    /**
     * Builds one partner icon; the sizes and margins are already px, computed by the caller.
     */
    private static View initPartnerItemBtn(JSONObject info, int itemWidth, int itemHeight, int startLeft, int bottomMargin)
    {
        Button item = new Button(CommonUtil.getContext());
        try
        {
            if(info.containsKey("normal") && info.containsKey("highlight"))
            {
                StateListDrawable stat = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(info.getString("normal"));
                Drawable pressed = ImageUtils.getDrawable(info.getString("highlight"));

                stat.addState(new int[]{android.R.attr.state_pressed}, pressed);
                stat.addState(new int[]{-android.R.attr.state_pressed}, normal);
                item.setBackground(stat);
            }
            // No density conversion happens here, unlike the other builders.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            //居左
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The left margin comes from the caller's running startLeft, which places icons along
            // one row.
            lp.leftMargin = startLeft;
            lp.bottomMargin = bottomMargin;
            item.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Builds the logo background, centred at the top and stretched by FIT_XY.
     */
    private static View initLogoBg(JSONObject info)
    {
        ImageView logoBg = new ImageView(CommonUtil.getContext());
        try
        {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居中
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            //顶部
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Each key is optional; without LogoBgWidth and LogoBgHeight the view wraps its image.
            if(info.containsKey("LogoBgTopY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("LogoBgTopY"));
            }
            if(info.containsKey("LogoBgImage"))
            {
                logoBg.setImageDrawable(ImageUtils.getDrawable(info.getString("LogoBgImage")));
            }
            if(info.containsKey("LogoBgWidth"))
            {
                lp.width = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("LogoBgWidth"));
            }
            if(info.containsKey("LogoBgHeight"))
            {
                lp.height = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("LogoBgHeight"));
            }
            logoBg.setLayoutParams(lp);
            logoBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return logoBg;
    }

    /**
     * Builds the phone-number label, aligned top-left at 50 dp by 50 dp by default.
     */
    private static View initTelNumText(JSONObject info, int center_x)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        try
        {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居左
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tv.setText("手机号");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Both default margins are in dp.
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 50);
            lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), 50);

            tv.setTextColor(0x80ffffff);
            if(info.containsKey("TelNumbTopY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("TelNumbTopY"));
            }
            if(info.containsKey("TelNumbLeftMargin"))
            {
                // An override of the left margin is measured from center_x, while the default is
                // measured from the left edge.
                lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("TelNumbLeftMargin"));
            }
            if(info.containsKey("TelNumbTextSize"))
            {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.getIntValue("TelNumbTextSize"));
            }
            if(info.containsKey("TelNumbText"))
            {
                tv.setText(info.getString("TelNumbText"));
            }
            if(info.containsKey("TelNumbTextColor"))
            {
                tv.setTextColor(info.getIntValue("TelNumbTextColor"));
            }
            tv.setLayoutParams(lp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Builds the "login with another account" text; it is also reused by addChangePhoneBtn.
     */
    private static View initSwitchAccText(JSONObject info, int center_x)
    {
        TextView tv = new TextView(CommonUtil.getContext());
        try
        {
            tv.setText("登录其他账号");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居中
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tv.setTextColor(0x80ffffff);
            // Centred horizontally, so a left margin of center_x plus the offset shifts it
            // relative to where centring places it.
            if(info.containsKey("SwitchAccOffsetX"))
            {
                // Example: callers that pass center_x 0 get a left margin of just the offset in
                // dp.
                lp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + info.getIntValue("SwitchAccOffsetX"));
            }
            if(info.containsKey("SwitchAccOffsetY"))
            {
                lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("SwitchAccOffsetY"));
            }
            if(info.containsKey("SwitchAccTextSize"))
            {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.getIntValue("SwitchAccTextSize"));
            }
            if(info.containsKey("SwitchAccText"))
            {
                tv.setText(info.getString("SwitchAccText"));
            }
            if(info.containsKey("SwitchAccColorSelected") && info.containsKey("SwitchAccColorNormal"))
            {
                tv.setTextColor(createColorStateList(info.getString("SwitchAccColorSelected"), info.getString("SwitchAccColorSelected"), info.getString("SwitchAccColorNormal")));
            }
            tv.setLayoutParams(lp);

            // Raising the view before it has a parent only changes its order if it is later added
            // to the same parent.
            tv.bringToFront();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Builds the background image behind the phone number, 250×45 dp by default.
     */
    private static View initNumberBg(JSONObject info, int center_y)
    {
        ImageView numberBg = new ImageView(CommonUtil.getContext());
        try
        {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //居中
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // numberBg is read without a presence check, since both callers add this view only
            // when that key exists.
            numberBg.setImageDrawable(ImageUtils.getDrawable(info.getString("numberBg")));
            lp.width = DensityUtil.dip2px(CommonUtil.getContext(), 250);
            lp.height = DensityUtil.dip2px(CommonUtil.getContext(), 45);
            if(info.containsKey("NumberBgWidth"))
            {
                lp.width = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("NumberBgWidth"));
            }
            if(info.containsKey("NumberBgHeight"))
            {
                lp.height = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("NumberBgHeight"));
            }

            // Top margin is NumberOffsetY + center_y − 10 in dp. Example: offset 20 and center_y
            // 300 give dip2px(310); with center_y 0 from addNumberBg it is NumberOffsetY − 10.
            lp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), info.getIntValue("NumberOffsetY") + center_y - 10);
            numberBg.setLayoutParams(lp);
            numberBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return numberBg;
    }

    /**
     * Shared SDK UI event handler for the JSON-driven builders; it forwards agreement-checkbox and
     * login-button events and the clicks of known tags to cb.
     */
    private static void onUIClick(String code, Context context, String jsonString, JSONObject info, int cb)
    {
        JJLog.i(TAG, "onClick str + " + code + " " + jsonString);
        // The SDK's JSON payload is returned with result set to AGREEMENT_CHECKBOX.
        if(code.equals("700003"))
        {
            JSONObject result = JSON.parseObject(jsonString);
            try
            {
                result.put(RESULT, AGREEMENT_CHECKBOX);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            OnAliOneKeyAuthResp("AliOneKeySetUiSettingsResp", cb, result.toString());
            return;
        }
        else if(code.equals("700002"))
        {
            // With a privacy alert configured, login-button events are swallowed here and nothing
            // is sent.
            if((info.containsKey("ShowPrivacyAlert") && info.getBoolean("ShowPrivacyAlert")))
            {
                return;
            }
            JSONObject result = JSON.parseObject(jsonString);
            try
            {
                result.put(RESULT, LOGIN_BTN);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            OnAliOneKeyAuthResp("AliOneKeySetUiSettingsResp", cb, result.toString());
            return;
        }
        // Any other code is looked up as a tag; -1 means the event is ignored.
        int loginType = getClickCodeByTag(code);
        if (loginType < 0)
        {
            return;
        }
        // The result holds the mapped code together with the SDK's raw JSON string.
        JSONObject result = new JSONObject();
        try {
            result.put("code", loginType);
            result.put("jsonString", jsonString);
            JJLog.i(TAG, "onClick str + " + result.toString());
            OnAliOneKeyAuthResp("AliOneKeySetUiSettingsResp", cb, result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out partner icons and an optional password-login entry as one centred row at the
     * bottom; the running startLeft after the loop is where the password entry goes.
     */
    private static void addThirdsBtn(JSONObject info, int cb) {
        // All sizes use the one-argument getDimens, whether they are defaults or JSON overrides.
        int itemWidth = DensityUtil.getDimens( 78);
        if(info.containsKey("partnerItemWidth"))
        {
            itemWidth = DensityUtil.getDimens( info.getIntValue("partnerItemWidth"));
        }
        int itemHeight = DensityUtil.getDimens( 78);
        if(info.containsKey("partnerItemHeight"))
        {
            itemHeight = DensityUtil.getDimens( info.getIntValue("partnerItemHeight"));
        }
        int itemSpace =  DensityUtil.getDimens( 68);
        if(info.containsKey("partnerItemSpace"))
        {
            itemSpace = DensityUtil.getDimens(info.getIntValue("partnerItemSpace"));
        }
        int itemBottom =DensityUtil.getDimens(184);//距底部
        if(info.containsKey("partnerItemBottom"))
        {
            itemBottom = DensityUtil.getDimens( info.getIntValue("partnerItemBottom"));
        }
        //密码登录按钮的宽度
        int passwordLoginBtnWidth = 0;
        // The password entry's width counts only when ShowPasswordLogin is true; otherwise it is
        // 0.
        if (info.containsKey("ShowPasswordLogin") && info.getBoolean("ShowPasswordLogin"))
        {
            passwordLoginBtnWidth = DensityUtil.getDimens(146);
            if (info.containsKey("PasswordLoginBtnWidth"))
            {
                passwordLoginBtnWidth = DensityUtil.getDimens( info.getIntValue("PasswordLoginBtnWidth"));
            }
        }
        // The row is centred on the full-screen width in px.
        int width = ExtraDimenUtil.getFullScreenWidth(CommonUtil.getContext());
        // Without partners, this centres the password entry alone.
        int startLeft = (width - passwordLoginBtnWidth)/2;
        if(info.containsKey("partnerList")) {
            JSONArray partnerList = info.getJSONArray("partnerList");
            if (partnerList != null && partnerList.size() > 0) {
                int partnerCount = partnerList.size();
                // Row width is p + n·w + (n − 1)·s, plus one more gap s before the password entry.
                // Example with converted sizes w 100, s 80, p 180, n 2 on 1080 px: 540, start 270,
                // partners at 270 and 450, password entry at 630.
                int sumWidth = passwordLoginBtnWidth + itemWidth * partnerCount + (partnerCount - 1) * itemSpace;
                if (info.containsKey("ShowPasswordLogin") && info.getBoolean("ShowPasswordLogin"))
                {
                    //密码登录和三方平台之间的间隔
                    sumWidth += itemSpace;
                }
                // A row wider than the screen gives a negative start, so the left icons begin
                // off-screen.
                startLeft = (width - sumWidth) / 2;

                // startLeft advances by item width plus spacing, so after the loop it points past
                // the last icon plus one gap.
                for (int i = 0; i < partnerCount; i++) {
                    JSONObject partnerInfo = partnerList.getJSONObject(i);
                    addPartnerItemBtn(partnerInfo, itemWidth, itemHeight, startLeft, itemBottom, cb);
                    // A last-login marker is added at the same slot only for partners that carry
                    // LastLoginImg.
                    addLastLogin(partnerInfo, itemWidth, itemHeight, startLeft, itemBottom);
                    //计算下一个合作方的位置
                    startLeft += itemWidth + itemSpace;
                }
            }
        }
        // Receives the advanced startLeft, which places the password entry after the last partner
        // icon.
        addPasswordLogin(info, startLeft, itemBottom, cb);
    }

    /**
     * Registers one partner icon under its "tag"; the click reports its "id" through onClick with
     * cb.
     */
    private static void addPartnerItemBtn(JSONObject partnerInfo, int itemWidth, int itemHeight, int startLeft, int itemBottom, int cb)
    {
        mPhoneNumberAuthHelper.addAuthRegistViewConfig(partnerInfo.getString("tag"), new AuthRegisterViewConfig.Builder()
                .setView(initPartnerItemBtn(partnerInfo, itemWidth, itemHeight, startLeft, itemBottom))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // The id is read from the captured JSON at click time.
                        AliQuickLoginManager.onClick(partnerInfo.getIntValue("id"), cb);
                    }
                }).build());
    }

    /**
     * Adds a last-login marker built by AliLoginManager.initLastLogin at the partner's slot, using
     * the shared key "lastLogin".
     */
    private static void addLastLogin(JSONObject partnerInfo, int itemWidth, int itemHeight, int startLeft, int itemBottom)
    {
        if (partnerInfo.containsKey("LastLoginImg"))
        {
            // Every marker uses the same registration key.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("lastLogin", new AuthRegisterViewConfig.Builder()
                    .setView(AliLoginManager.initLastLogin(partnerInfo, itemWidth, itemHeight, startLeft, itemBottom))
                    .setRootViewId(0)
                    .build()
            );
        }
    }

    /**
     * Adds the password login entry built by AliLoginManager.initPasswordLogin at the given start
     * and bottom, reporting PASSWORD_LOGIN.
     */
    private static void addPasswordLogin(JSONObject info, int startLeft, int itemBottom, int cb)
    {
        // Guarded by the same flag that addThirdsBtn uses to reserve width for it.
        if (info.containsKey("ShowPasswordLogin") && info.getBoolean("ShowPasswordLogin"))
        {
            //密码登录
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("password_login", new AuthRegisterViewConfig.Builder()
                    .setView(AliLoginManager.initPasswordLogin(info, startLeft, itemBottom))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(PASSWORD_LOGIN, cb);
                        }
                    })
                    .build()
            );
        }
    }

    /**
     * Adds the age-limit button when ShowAgeLimit is true; clicks report AGE_LIMIT to cb.
     */
    private static void addAgeLimitBtn(JSONObject info, int cb)
    {
        if (info.containsKey("ShowAgeLimit") && info.getBoolean("ShowAgeLimit")) {
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("age_limit", new AuthRegisterViewConfig.Builder()
                    .setView(initAgeLimitBtn(info))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(AGE_LIMIT, cb);
                        }
                    })
                    .build()
            );
        }
    }

    /**
     * Adds the ICP image, with an optional mask registered first, only when both ShowAgeLimit and
     * ShowIcpImg are true.
     */
    private static void addIcpImg(JSONObject info)
    {
        // ShowIcpImg has no effect unless ShowAgeLimit is also set.
        if (info.containsKey("ShowAgeLimit") && info.getBoolean("ShowAgeLimit") && info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")) {
            //图片
            if (info.containsKey("ShowIcpMask") && info.getBoolean("ShowIcpMask"))
            {
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("icpMask", new AuthRegisterViewConfig.Builder()
                        .setView(initIcpMaskImg(info))
                        .setRootViewId(0)
                        .build());
            }
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("icpImg", new AuthRegisterViewConfig.Builder()
                    .setView(initIcpImg(info))
                    .setRootViewId(0)
                    .build());
        }
    }

    /**
     * Adds the age text only when ShowAgeLimit is true and ShowIcpImg is not, the counterpart of
     * addIcpImg.
     */
    private static void addAgeLimitText(JSONObject info, int cb)
    {
        if (info.containsKey("ShowAgeLimit") && info.getBoolean("ShowAgeLimit")) {
            //添加年龄限制
            if(!(info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")))
            {
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("ageText", new AuthRegisterViewConfig.Builder()
                        .setView(initAgeLimitText(info))
                        .setRootViewId(0)
                        .build()
                );
            }
        }
    }

    /**
     * Adds health advice when requested, unless ShowIcpImg is true.
     */
    private static void addHealthAdviceText(JSONObject info)
    {
        if (info.containsKey("ShowHealthAdvice") && info.getBoolean("ShowHealthAdvice")) {
            //添加健康建议
            if(!(info.containsKey("ShowIcpImg") && info.getBoolean("ShowIcpImg")))
            {
                mPhoneNumberAuthHelper.addAuthRegistViewConfig("ha", new AuthRegisterViewConfig.Builder()
                        .setView(initHealthAdviceText(info))
                        .setRootViewId(0)
                        .build()
                );
            }
        }
    }

    /**
     * Adds the account switch button under root view id 1 when accountSwitch is true.
     */
    private static void addAccountSwitchBtn(JSONObject info, int cb)
    {
        // 切换账号
        if (info.containsKey("accountSwitch") && info.getBoolean("accountSwitch"))
        {
            // Clicks report ACCOUNT_SWITCH with the caller's handle.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("account_switch", new AuthRegisterViewConfig.Builder()
                    .setView(initAccountSwitchBtn(info))
                    .setRootViewId(1)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context)
                        {
                            AliQuickLoginManager.onClick(ACCOUNT_SWITCH, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Adds the customer service button under root view id 1 when customerService is true.
     */
    private static void addCustomerServiceBtn(JSONObject info, int cb)
    {
        //客服
        if (info.containsKey("customerService") && info.getBoolean("customerService"))
        {
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("customer_service", new AuthRegisterViewConfig.Builder()
                    .setView(initCustomerServiceBtn(info))
                    .setRootViewId(1)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(CUSTOMER_SERVICE, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Adds the number background with center_y 0, so its top margin depends only on NumberOffsetY.
     */
    private static void addNumberBg(JSONObject info)
    {
        //手机号背景
        if (info.containsKey("numberBg"))
        {
            // Callers here are the portrait page only.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("number_bg", new AuthRegisterViewConfig.Builder()
                    .setView(initNumberBg(info, 0))
                    .setRootViewId(0)
                    .build());
        }
    }

    /**
     * Adds the change-phone entry when ShowChangePhone is true, using the switch-account text view
     * with center_x 0 under root view id 2.
     */
    private static void addChangePhoneBtn(JSONObject info, int cb)
    {
        //短信登录
        if (info.containsKey("ShowChangePhone") && info.getBoolean("ShowChangePhone"))
        {
            // The entry is registered under "code_login" and reports CODE_LOGIN, the same key and
            // code as addCodeLoginBtn.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("code_login", new AuthRegisterViewConfig.Builder()
                    .setView(initSwitchAccText(info, 0))
                    .setRootViewId(2)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            // The click goes through onClick with the caller's handle.
                            AliQuickLoginManager.onClick(CODE_LOGIN, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Adds the password entry with center_x 0, so its optional left offset is measured from the
     * left edge.
     */
    private static void addPasswordLoginBtn(JSONObject info, int cb)
    {
        //密码登录
        if (info.containsKey("PasswordLoginTextHidden") && !info.getBoolean("PasswordLoginTextHidden"))
        {
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("password_login", new AuthRegisterViewConfig.Builder()
                    .setView(initPasswordLoginView(info, 0))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(PASSWORD_LOGIN, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Adds the code entry with center_x 0, so its optional right offset is measured from the right
     * edge.
     */
    private static void addCodeLoginBtn(JSONObject info, int cb)
    {
        //验证码登录
        if (info.containsKey("CodeLoginTextHidden") && !info.getBoolean("CodeLoginTextHidden"))
        {
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("code_login", new AuthRegisterViewConfig.Builder()
                    .setView(initCodeLoginView(info, 0))
                    .setRootViewId(0)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(CODE_LOGIN, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Adds the split line only when both the code and password entries are shown and
     * DivideLineHidden is present and false.
     */
    private static void addSplitLine(JSONObject info)
    {
        // Uses the same visibility tests as addCodeLoginBtn and addPasswordLoginBtn, so the line
        // matches which entries actually appear.
        int loginCount = 0;
        if (info.containsKey("CodeLoginTextHidden") && !info.getBoolean("CodeLoginTextHidden"))
        {
            loginCount++;
        }
        if (info.containsKey("PasswordLoginTextHidden") && !info.getBoolean("PasswordLoginTextHidden"))
        {
            loginCount++;
        }
        //添加分割线
        if (info.containsKey("DivideLineHidden") && !info.getBoolean("DivideLineHidden") && 2 == loginCount)
        {
            //线
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("split_line", new AuthRegisterViewConfig.Builder()
                    .setView(initSplitLine(info))
                    .setRootViewId(0)
                    .build());
        }
    }

    /**
     * Adds the guest entry under root view id 1 when GuestLoginHidden is present and false.
     */
    private static void addGuestLoginBtn(JSONObject info, int cb)
    {
        //游客登录
        if (info.containsKey("GuestLoginHidden") && !info.getBoolean("GuestLoginHidden"))
        {
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("guest_login", new AuthRegisterViewConfig.Builder()
                    .setView(initGuestLoginBtn(info))
                    .setRootViewId(1)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(GUEST_LOGIN, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Adds the back button and back icon together when loginAuth is true; both report AUTH_BACK to
     * cb.
     */
    private static void addLoginAuthBack(JSONObject info, int cb)
    {
        if (info.containsKey("loginAuth") && info.getBoolean("loginAuth"))
        {
            // The button and the icon are separate views with separate keys but the same click
            // result.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("auth_back_btn", new AuthRegisterViewConfig.Builder()
                    .setView(initAuthBackBtn(info))
                    .setRootViewId(1)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(AUTH_BACK, cb);
                        }
                    })
                    .build());

            // The icon is clickable too, so tapping either view closes through the same code.
            mPhoneNumberAuthHelper.addAuthRegistViewConfig("auth_back_icon", new AuthRegisterViewConfig.Builder()
                    .setView(initAuthBackIcon(info))
                    .setRootViewId(1)
                    .setCustomInterface(new CustomInterface() {
                        @Override
                        public void onClick(Context context) {
                            AliQuickLoginManager.onClick(AUTH_BACK, cb);
                        }
                    })
                    .build());
        }
    }

    /**
     * Builds a text colour list from colour strings parsed by Color.parseColor, such as "#FFFFFF";
     * a bad string throws IllegalArgumentException into the caller's catch.
     */
    private static ColorStateList createColorStateList(String selected, String pressed, String normal)
    {
        // 3种状态
        int[] colors = new int[] {
                Color.parseColor(selected),
                Color.parseColor(pressed),
                Color.parseColor(normal)
        };

        // 状态划分
        int[][] states = new int[3][];
        // The first matching state wins, so a view that is both selected and pressed uses the
        // selected colour.
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        // 默认状态
        states[2] = new int[] {};
        // 创建颜色状态对象
        return new ColorStateList(states, colors);
    }

    /**
     * Applies checkbox, toast, gravity, colour, agreement text and link settings shared by the
     * hall and single builders; every value has a default, and JSON keys override it.
     */
    static void buildPrivacyString(JSONObject info, AuthUIConfig.Builder authUiBuilder)
    {
        try
        {
            // Checkbox visibility and initial state change only when their keys exist.
            if(info.containsKey("CheckboxHidden"))
            {
                authUiBuilder.setCheckboxHidden(info.getBoolean("CheckboxHidden"));
            }
            if(info.containsKey("CheckboxDefaultState"))
            {
                authUiBuilder.setPrivacyState(info.getBoolean("CheckboxDefaultState"));
            }
            //设置复选框图片
            authUiBuilder.setCheckedImgPath("privacy_checkbox_selected");
            authUiBuilder.setUncheckedImgPath("privacy_checkbox_normal");
            //设置复选框尺寸
            if(info.containsKey("CheckImgWidth"))
            {
                authUiBuilder.setCheckBoxWidth(info.getIntValue("CheckImgWidth"));
            }
            if(info.containsKey("CheckImgHeight"))
            {
                authUiBuilder.setCheckBoxHeight(info.getIntValue("CheckImgHeight"));
            }

            if(info.containsKey("LogBtnToastHidden"))
            {
                authUiBuilder.setLogBtnToastHidden(info.getBoolean("LogBtnToastHidden"));
            }
            // START gravity applies unless IsPortrait is present and false, so a JSON without
            // IsPortrait counts as portrait here.
            if(!info.containsKey("IsPortrait") || info.getBoolean("IsPortrait"))
            {
                //设置隐私栏居左显示
                authUiBuilder.setProtocolGravity(Gravity.START);
            }

            //设置协议文字颜色：基准文字颜色、协议文字颜色
            int baseTextColor = 0x4dffffff;
            // Colours are int ARGB values; the defaults are white at lower opacity for the base
            // text than for the agreement names.
            if (info.containsKey("AgreementBaseTextColorId"))
            {
                baseTextColor = info.getIntValue("AgreementBaseTextColorId");
            }
            int agreementColor = 0x99ffffff;
            if (info.containsKey("AgreementColorId"))
            {
                agreementColor = info.getIntValue("AgreementColorId");
            }
            // Both colours are set together: base text first, then the agreement names.
            authUiBuilder.setAppPrivacyColor(baseTextColor, agreementColor);
            // The empty state set matches everything, so it must stay last as the default.
            String privacyBefore = "同意";
            if (info.containsKey("PrivacyBefore"))
            {
                privacyBefore = info.getString("PrivacyBefore");
            }

            String privacyEnd = "，未注册的手机号将自动完成账号注册。";
            if (info.containsKey("PrivacyEnd"))
            {
                privacyEnd = info.getString("PrivacyEnd");
            }
            authUiBuilder.setPrivacyBefore(privacyBefore);
            authUiBuilder.setPrivacyEnd(privacyEnd);

            // 用户协议
            String appPrivacyOne = "用户服务协议";
            if (info.containsKey("CusAgreementNameId1"))
            {
                appPrivacyOne = info.getString("CusAgreementNameId1");
            }

            // Default agreement links are fixed; CusAgreementUrl1 and CusAgreementUrl2 replace
            // them.
            String appPrivacyOneUrl = "https://www.game-portal.example/agreement/regService.html?type=mob";
            if (info.containsKey("CusAgreementUrl1"))
            {
                appPrivacyOneUrl = info.getString("CusAgreementUrl1");
            }

            String appPrivacyTwo = "隐私政策";
            if (info.containsKey("CusAgreementNameId2"))
            {
                appPrivacyTwo = info.getString("CusAgreementNameId2");
            }

            String appPrivacyTwoUrl = "https://www.game-portal.example/agreement/privacy_protocols.html?type=mob";
            if (info.containsKey("CusAgreementUrl2"))
            {
                appPrivacyTwoUrl = info.getString("CusAgreementUrl2");
            }

            // Each agreement name is paired with its own link; the SDK shows them between
            // PrivacyBefore and PrivacyEnd.
            authUiBuilder.setAppPrivacyOne(appPrivacyOne, appPrivacyOneUrl);
            authUiBuilder.setAppPrivacyTwo(appPrivacyTwo, appPrivacyTwoUrl);
            if(info.containsKey("AgreementTextSize"))
            {
                // Size is doubled, passed through getDimens, then set in dp, the same conversion
                // as the portrait offsets.
                int fontSize = DensityUtil.getDimens(CommonUtil.getContext(), info.getIntValue("AgreementTextSize") * 2);
                authUiBuilder.setPrivacyTextSizeDp(DensityUtil.px2dip(CommonUtil.getContext(), fontSize));// 隐私条款文字大小
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Reports a custom-view click as {"result": code} to cb. Example: AGE_LIMIT sends
     * {"result":18}.
     */
    private static void onClick(int loginType, int cb) {
        JJLog.i(TAG, "customized onClick tag = " + loginType);
        try {
            JSONObject result = new JSONObject();
            // The code is stored as a number, so the host reads an integer result.
            result.put(RESULT, loginType);
            Modularization.getModuleInterfaceBase().runOnGLThread(cb, result.toString());//在GL线程执行回调
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a click code string to the integer codes above; tags not listed, such as "age_limit" or
     * partner tags, return -1 and are ignored by the click handlers.
     */
    private static int getClickCodeByTag(String tag) {
        switch (tag) {
            case TAG_AUTH_BACK_BTN:
            case TAG_AUTH_BACK_ICON:
                return AUTH_BACK;
            case TAG_CODE_LOGIN:
                return CODE_LOGIN;
            case TAG_PASSWORD_LOGIN:
                return PASSWORD_LOGIN;
            case TAG_WECHAT_LOGIN:
                return WECHAT_LOGIN;
            case TAG_QQ_LOGIN:
                return QQ_LOGIN;
            case TAG_GUEST_LOGIN:
                return GUEST_LOGIN;
            case TAG_ACCOUNT_SWITCH:
                return ACCOUNT_SWITCH;
            case TAG_CUSTOMER_SERVICE:
                return CUSTOMER_SERVICE;
            case TAG_SWITCH_ACC:
                return SWiTCH_ACC;
            case TAG_ALI_LOGIN:
                return ALI_LOGIN;
            case TAG_DOUYIN_LOGIN:
                return DOUYIN_LOGIN;
            case TAG_CLOSE_BTN:
                return CLOSE_BTN;
            case TAG_OPEN_HELP:
                return OPENHELP;
        }
        // -1 is below every real code, so callers test for a negative result.
        return -1;
    }
}
