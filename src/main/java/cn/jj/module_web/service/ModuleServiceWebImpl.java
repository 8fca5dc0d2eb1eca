package cn.jj.module_web.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseCookie;
import cn.jj.module_base.export.IModuleServiceWeb;
import cn.jj.module_web.activity.WebActivity;
import cn.jj.module_web.bean.Cookie;
import cn.jj.module_web.bean.ResetCookieParams;
import cn.jj.module_web.bean.SetCookie;
import cn.jj.module_web.bean.WebParams;
import cn.jj.module_web.fragment.WebFragment;
import cn.jj.module_web.listener.CookieResultCallback;
import cn.jj.module_web.utils.DialogUtils;
import cn.jj.module_web.utils.HttpUtils;
import cn.jj.module_web.utils.JsonUtils;
import cn.jj.module_web.view.WebPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块接口统一实现类Web：网页界面与网页tab、SSO、cookie、HTTP请求与上传、网页上的弹窗。
 * 给引擎的答复为 {"event_name":"NativeWebResp","event_args":{"type":...}}。
 */
public class ModuleServiceWebImpl implements IModuleServiceWeb {
    private static final String TAG = "ModuleServiceWebImpl";
    // 网页（js接口 JJWeb.sendMessage(what, data)）与引擎（JJUtil.sendMsgToWebFragment）发给页面的消息
    public static final int MSG_LOAD_URL = 1;
    public static final int MSG_SET_TITLE = 2;
    public static final int MSG_SET_TITLE_COLOR = 3;
    public static final int MSG_SET_BG_COLOR = 4;
    public static final int MSG_HIDE_BACK = 5;
    public static final int MSG_GET_COOKIE_LOAD_URL = 6;
    public static final int MSG_DISABLED_WEB_SCROLL = 7;
    public static final int MSG_NET_WORK_DIALOG = 8;
    public static final int MSG_ONBACK_PRESSED = 9;
    public static final int MSG_SHARE_JSON = 10;
    public static final int MSG_GOTO_LOBBY = 11;
    public static final int MSG_CALL = 12;
    public static final int MSG_LOGIN_LOAD_WEB = 13;
    public static final int MSG_SYNC_COOKIE_LOAD_URL = 14;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mGettingCookie;
    private Cookie mCookie; // cookie服务给的用户cookie
    private List<String> mInfoCookies = new ArrayList<>(); // notifyWebViewInfo 给的cookie

    /** 网页的js接口 */
    public static class JsInterface {
        private final Handler mHandler;

        JsInterface(Handler handler) {
            mHandler = handler;
        }

        @JavascriptInterface
        public void sendMessage(int what, String data) {
            mHandler.obtainMessage(what, data).sendToTarget();
        }
    }

    /** 答复引擎，lua 下交给 callback */
    public static void answer(int callback, JSONObject args) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("event_name", "NativeWebResp");
        event.put("event_args", args.toString());
        event.put("luaCallBackHandle", callback);
        Modularization.getModuleInterfaceBase().postEventForCallBack(event);
    }

    private static JSONObject args(String type, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            JJLog.e(TAG, e.toString());
        }
        return json;
    }

    /** 弹窗与新界面放在最上层的网页界面上，没有时放在当前界面上 */
    private static Activity currentActivity() {
        Activity activity = WebActivity.top();
        if (activity == null) {
            activity = JJActivityManager.getInstance().getCurrentActivity();
        }
        return activity != null ? activity : CommonUtil.getActivity();
    }

    private static WebPage fragmentPage(Fragment fragment) {
        return fragment instanceof WebFragment ? ((WebFragment) fragment).getPage() : null;
    }

    private static void startWeb(String json, boolean newWeb, int blockGesture, String afterLogin) {
        Activity from = currentActivity();
        from.startActivity(new Intent(from, WebActivity.class).putExtra(WebActivity.EXTRA_PARAMS, json)
                .putExtra(WebActivity.EXTRA_NEW_WEB, newWeb).putExtra(WebActivity.EXTRA_BLOCK_GESTURE, blockGesture)
                .putExtra(WebActivity.EXTRA_AFTER_LOGIN, afterLogin));
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void showWebActivity(String json, int blockGesture) {
        startWeb(json, false, blockGesture, null);
    }

    @Override
    public void openNewWebActivity(String json) {
        startWeb(json, true, 0, null);
    }

    @Override
    public void closeWebActivity() {
        WebActivity.closeAll();
    }

    @Override
    public boolean isWebRunning() {
        return WebActivity.top() != null;
    }

    @Override
    public Activity getTopWebActivity() {
        return WebActivity.top();
    }

    /**
     * @param tab 网页tab的序号；页面由tab建立网页tab时显示，已显示时立即换成新的
     */
    @Override
    public void initFragmentWeb(String json, int tab) {
        WebFragment.setParams(json);
        WebPage page = fragmentPage(Modularization.getModuleInterfaceTab().getLastFragment());
        if (page != null) {
            page.showWeb(json);
        }
    }

    /** json 为 ReloadWebParams：写入应用ID后加载（或重新加载）网页tab */
    @Override
    public void updateFragmentWeb(String json) {
        WebPage page = fragmentPage(Modularization.getModuleInterfaceTab().getLastFragment());
        if (page != null) {
            page.handle(MSG_SYNC_COOKIE_LOAD_URL, json);
        }
    }

    @Override
    public boolean isWebFragment(Fragment fragment) {
        return fragment instanceof WebFragment;
    }

    @Override
    public Class<?> getFragment() {
        return WebFragment.class;
    }

    @Override
    public void onBackPressed(Fragment fragment) {
        WebPage page = fragmentPage(fragment);
        if (page != null) {
            page.onBackPressed();
        }
    }

    @Override
    public void onFragmentActivityResult(Fragment fragment, int requestCode, int resultCode) {
        WebPage page = fragmentPage(fragment);
        if (page != null) {
            page.notifyPage("onActivityResult", args("activityResult", "requestCode", requestCode, "resultCode", resultCode).toString());
        }
    }

    @Override
    public void onReceiveWebFragmentMsg(Fragment fragment, int what, String data) {
        WebPage page = fragmentPage(fragment);
        if (page != null) {
            page.handle(what, data);
        }
    }

    @Override
    public void addJavascriptInterface(WebView webView, Handler handler) {
        webView.addJavascriptInterface(new JsInterface(handler), "JJWeb");
    }

    // SSO 与登录方式：json 为 WebParams
    @Override
    public boolean needSSO(String json) {
        return needSSO(JsonUtils.parseWebParams(json));
    }

    private static boolean needSSO(WebParams params) {
        return params.getSSO() && !TextUtils.isEmpty(params.getSSOUrl());
    }

    /** 需要sso时为带跳转地址（gourl）的sso地址，否则为跳转地址 */
    @Override
    public String getSSOUrl(String json) {
        WebParams params = JsonUtils.parseWebParams(json);
        if (!needSSO(params)) {
            return params.getGoUrl();
        }
        return Uri.parse(params.getSSOUrl()).buildUpon().appendQueryParameter("gourl", params.getGoUrl()).build().toString();
    }

    @Override
    public String getGoUrl(String json) {
        return JsonUtils.parseWebParams(json).getGoUrl();
    }

    @Override
    public String getAppId(String json) {
        return String.valueOf(JsonUtils.parseWebParams(json).getAppId());
    }

    @Override
    public int getPromoterID(String json) {
        return JsonUtils.parseWebParams(json).getPromoterId();
    }

    @Override
    public int getLoginMode(String json) {
        return JsonUtils.parseWebParams(json).getLoginMode();
    }

    @Override
    public boolean isShare(String json) {
        return JsonUtils.parseWebParams(json).getIsShare();
    }

    @Override
    public int getOrientation(String json) {
        return JsonUtils.parseWebParams(json).getOrientation();
    }

    @Override
    public double getScale(String json) {
        return JsonUtils.parseWebParams(json).getScale();
    }

    @Override
    public String getMd5TimeStr(String json) {
        return JsonUtils.parseWebParams(json).getMD5TimeStr();
    }

    @Override
    public String getTimeStamp(String json) {
        return JsonUtils.parseWebParams(json).getTimeStamp();
    }

    /** 登录页加载完后加载 url：在显示中的页面上，没有时打开网页界面 */
    @Override
    public void startLoginWebAndLoadWeb(String loginUrl, String url) {
        WebPage page = WebPage.top();
        if (page != null) {
            page.loginThenLoad(loginUrl, url);
        } else {
            startWeb("{\"goURL\":" + JSONObject.quote(loginUrl) + "}", false, 0, url);
        }
    }

    // cookie
    @Override
    public boolean isGetCookie() {
        return mCookie != null;
    }

    @Override
    public boolean isGettingCookie() {
        return mGettingCookie;
    }

    /** 从 cookie 服务取用户cookie，之后加载的网页都带上它；答复 {"type":"getCookie","result":1|0,"rev"|"error":...} */
    @Override
    public void getCookieForWebView(String url, int callback) {
        fetchCookie(url, callback, false);
    }

    /** 同 getCookieForWebView，取到后显示中的页面写入cookie并重新加载 */
    @Override
    public void getCookieAndTodo(String url, int callback) {
        fetchCookie(url, callback, true);
    }

    private void fetchCookie(String url, int callback, boolean reload) {
        mGettingCookie = true;
        HttpUtils.sendCookieRequest(url, new CookieResultCallback() {
            @Override
            public void onCookieResult(Cookie cookie) {
                mMainHandler.post(() -> {
                    mCookie = cookie;
                    mGettingCookie = false;
                    if (reload) {
                        for (WebPage page : WebPage.pages()) {
                            page.handle(MSG_SYNC_COOKIE_LOAD_URL, "");
                        }
                    }
                    answer(callback, args("getCookie", "result", 1, "rev", cookie.getRev()));
                });
            }

            @Override
            public void onCookieException(Exception e) {
                mMainHandler.post(() -> {
                    mGettingCookie = false;
                    answer(callback, args("getCookie", "result", 0, "error", e.toString()));
                });
            }
        });
    }

    /** @param allSession true 时清除全部cookie，否则只清除会话cookie */
    @Override
    public void resetCookie(boolean allSession) {
        CookieManager manager = CookieManager.getInstance();
        if (allSession) {
            manager.removeAllCookies(null);
        } else {
            manager.removeSessionCookies(null);
        }
        mCookie = null;
        mInfoCookies = new ArrayList<>();
    }

    /** json 为 ResetCookieParams：显示中的页面换上新的 timestamp 与 mob_key */
    @Override
    public void resetTimeStamp(String json) {
        ResetCookieParams params = JsonUtils.parseResetCookieParams(json);
        for (WebPage page : WebPage.pages()) {
            page.resetTimeStamp(params.getTimeStamp(), params.getMd5TimeStr());
        }
    }

    /** json 的各项作为cookie写给显示中的和之后加载的网页 */
    @Override
    public void notifyWebViewInfo(String json) {
        mInfoCookies = JsonUtils.getListFromCookieJson(json);
        for (WebPage page : WebPage.pages()) {
            page.syncCookie();
        }
    }

    @Override
    public void notifyWebViewToken(String token) {
        for (WebPage page : WebPage.pages()) {
            page.notifyPage("notifyWebViewToken", token);
        }
    }

    @Override
    public void notifyWebViewNoInterface(String text) {
        WebPage page = WebPage.top();
        if (page != null) {
            page.notifyPage("notifyWebViewNoInterface", text);
        }
    }

    @Override
    public void notifyWebViewShareResult(int callback, String result) {
        WebPage page = WebPage.top();
        if (page != null) {
            page.notifyPage("notifyWebViewShareResult", result);
        }
    }

    @Override
    public boolean isSupportShare() {
        return true;
    }

    /** 参数依次写入 SetCookie 的 appID、loginMode、promoteId、timestamp、mob_key */
    @Override
    public BaseCookie initCookie(String appId, String loginMode, String promoterId, String timeStamp, String mobKey) {
        SetCookie cookie = new SetCookie();
        cookie.setAppID(appId);
        cookie.setLoginMode(loginMode);
        cookie.setPromoterID(promoterId);
        cookie.setTimeStamp(timeStamp);
        cookie.setMobKey(mobKey);
        return cookie;
    }

    /** 未登录时的cookie：应用、登录方式、渠道与版本 */
    @Override
    public void syncNoLoginCookie(Context context, String url, BaseCookie baseCookie) {
        setCookies(url, noLoginCookies((SetCookie) baseCookie));
    }

    /** 登录后的cookie：再加上时间戳、mob_key、用户cookie与 notifyWebViewInfo 给的cookie，一次写入 */
    @Override
    public void syncCookie(Context context, String url, BaseCookie baseCookie) {
        SetCookie cookie = (SetCookie) baseCookie;
        List<String> cookies = new ArrayList<>(Arrays.asList(noLoginCookies(cookie)));
        cookies.addAll(mInfoCookies);
        cookies.add(cookie.getTimeStamp());
        cookies.add(cookie.getMobKey());
        if (mCookie != null) {
            cookies.addAll(JsonUtils.getListFromCookieJson(mCookie.getData()));
        }
        setCookies(url, cookies.toArray(new String[0]));
    }

    private static String[] noLoginCookies(SetCookie cookie) {
        return new String[]{cookie.getAppID(), cookie.getLoginMode(), cookie.getPromoterID(), cookie.getAppVer(),
                cookie.getDolphinVersion(), cookie.getRnVersion()};
    }

    private static void setCookies(String url, String... cookies) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        for (String cookie : cookies) {
            manager.setCookie(url, cookie);
        }
        manager.flush();
    }

    // HTTP 请求与上传
    @Override
    public void startHttpRequest(String json, int callback) {
        HttpUtils.startHttpRequest(json, callback);
    }

    /**
     * json：{"url":上传地址,"path":图片文件,"callback":lua回调}，带上该地址的cookie上传，
     * 答复 {"type":"uploadImg","result":"1"|"0","path":...}
     */
    @Override
    public void uploadImg(String json) {
        JSONObject params;
        try {
            params = new JSONObject(json);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        String url = params.optString("url");
        int callback = params.optInt("callback");
        Dialog dialog = DialogUtils.createCommonDialog(currentActivity(), DialogUtils.WEB_UPLOAD_DIALOG, null);
        dialog.show();
        String cookie = CookieManager.getInstance().getCookie(url);
        try {
            HttpUtils.postimg(new String[]{params.optString("path")}, cookie == null ? "" : cookie, (result, path) -> mMainHandler.post(() -> {
                dialog.dismiss();
                answer(callback, args("uploadImg", "result", result, "path", path));
            }), url);
        } catch (Exception e) {
            dialog.dismiss();
            answer(callback, args("uploadImg", "result", "0", "error", e.toString()));
        }
    }

    // 弹窗
    @Override
    public Dialog createCommonDialog(Context context, int type, CommonCallback callback) {
        return DialogUtils.createCommonDialog(context, type, () -> {
            if (callback != null) {
                callback.execute("cancel");
            }
        });
    }

    /** UI模块的自定义弹窗，显示在最上层的网页界面上；index 为 AndroidInterface 给引擎的弹窗id */
    @Override
    public void showPorcessCustomDialog(String json, int index) {
        Modularization.getModuleInterfaceUI().showCustomDialog(currentActivity(), json, 0, index);
    }

    @Override
    public void updatePorcessNativeDialog(String json) {
        Modularization.getModuleInterfaceUI().refreshCustomDialog(json);
    }

    @Override
    public void removePorcessNativeDialog(int index) {
        Modularization.getModuleInterfaceUI().closeCustomDialog(index);
    }

    // 消息码与事件类型
    @Override
    public int getMsgLoadUrl() {
        return MSG_LOAD_URL;
    }

    @Override
    public int getMsgSetTitle() {
        return MSG_SET_TITLE;
    }

    @Override
    public int getMsgSetTitleColor() {
        return MSG_SET_TITLE_COLOR;
    }

    @Override
    public int getMsgSetBgColor() {
        return MSG_SET_BG_COLOR;
    }

    @Override
    public int getMsgHideBack() {
        return MSG_HIDE_BACK;
    }

    @Override
    public int getMsgGetCookieLoadUrl() {
        return MSG_GET_COOKIE_LOAD_URL;
    }

    @Override
    public int getMsgDisabledWebScroll() {
        return MSG_DISABLED_WEB_SCROLL;
    }

    @Override
    public int getMsgNetWorkDialog() {
        return MSG_NET_WORK_DIALOG;
    }

    @Override
    public int getMsgOnbackPressed() {
        return MSG_ONBACK_PRESSED;
    }

    @Override
    public int getMsgShareJson() {
        return MSG_SHARE_JSON;
    }

    @Override
    public int getMsgGotoLobby() {
        return MSG_GOTO_LOBBY;
    }

    @Override
    public int getMsgCall() {
        return MSG_CALL;
    }

    @Override
    public int getMsgLoginLoadWeb() {
        return MSG_LOGIN_LOAD_WEB;
    }

    @Override
    public int getMsgSyncCookieLoadUrl() {
        return MSG_SYNC_COOKIE_LOAD_URL;
    }

    @Override
    public int getTypeSetPage() {
        return 1;
    }

    @Override
    public int getTypeFail() {
        return 2;
    }

    @Override
    public int getTypeSuccess() {
        return 3;
    }

    @Override
    public int getTypeUserEvent() {
        return 4;
    }
}
