/*
 * Bridges Lua to Douyin authorization through static entry points and static state. init stores
 * the context and registers a config keyed by this package's client key; sendAuth later builds an
 * Authorization.Request from a JSON string on the main thread and calls authorize. The reply
 * returns through DouYinEntryActivity to onResp, which re-serializes it and posts a DouyinAuthResp
 * event to the callback handle saved by sendAuth. init must come first, because getAppKey reads
 * the context it stores.
 */
package cn.jj.douyin_login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.HashMap;

public class DouyinLoginManager {
    public static final String TAG = "DouyinLoginManager Java: ";
    @SuppressLint("StaticFieldLeak")
    private static Activity m_Activity;
    /**
     * Bound to the activity passed to onCreate, or created lazily by getDouYinOpenApi from the
     * current activity when onCreate has not run.
     */
    private static DouYinOpenApi douYinOpenApi;
    @SuppressLint("StaticFieldLeak")
    private static DouyinLoginManager m_self;
    private static Context m_Context;
    /**
     * Lua handle read by OnDouyinAuthResp; only a nonzero callback in sendAuth replaces it and
     * nothing resets it, so a later reply reuses the last handle.
     */
    private static int m_authCallback;
    public static void onCreate(Activity act) {
        m_Activity = act;
        douYinOpenApi = DouYinOpenApiFactory.create(act);
    }

    public static DouYinOpenApi getDouYinOpenApi() {
        if(null == douYinOpenApi)
            douYinOpenApi = DouYinOpenApiFactory.create(CommonUtil.getActivity());
        return douYinOpenApi;
    }

    @SuppressWarnings("deprecation")
    public static void init(Context context) {
        if(JJLog.isDebugOn()) {
            JJLog.i(TAG, "init IN ");
        }
        m_Context = context;
        // 初始化抖音api工厂
        DouYinOpenConfig openConfig = new DouYinOpenConfig(getAppKey());
        DouYinOpenApiFactory.init(openConfig);
    }

    @SuppressWarnings("SameParameterValue")
    public static void sendAuth(String strJson, int callback) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "sendAuth IN strJson = " + strJson);
            }
            // The null check runs inside the posted task, so a null string simply does nothing and
            // posts no event.
            if (null == strJson) return;
            try {
                // 保存回调 lua function
                if (callback != 0) {
                    m_authCallback = callback;
                }
                JSONObject jsonObj = JSON.parseObject(strJson);
                String scope, optionalScope0;
                // state defaults to the client key for this package unless the JSON supplies one.
                String state = getAppKey();
                if(jsonObj.containsKey("scope")) {
                    scope = jsonObj.getString("scope");
                }else {
                    scope = "";
                }
                if(jsonObj.containsKey("optionalScope0")) {
                    optionalScope0 = jsonObj.getString("optionalScope0");
                }else {
                    optionalScope0 = "";
                }
                if(jsonObj.containsKey("state")) {
                    state = jsonObj.getString("state");
                }
                // A missing, null or empty scope aborts before authorize and posts no event; e.g.
                // {"state":"x"} yields scope "" and returns here.
                if ((null == scope) || (scope.length() == 0)) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "sendAuth params is error! return");
                    }
                    return;
                }
                Authorization.Request req = new Authorization.Request();
                req.scope = scope;
                req.optionalScope0 = optionalScope0;
                req.state = state;
                // Names the entry activity that receives the reply and forwards it to onResp.
                req.callerLocalEntry = "cn.jj.douyin_login.DouYinEntryActivity";
                DouyinLoginManager.getDouYinOpenApi().authorize(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static DouyinLoginManager getInstance() {
        if(null == m_self) {
            m_self = new DouyinLoginManager();
        }
        return m_self;
    }

    public void onResp(Authorization.Response resp) {
        try {
            JSONObject jsonObj;
            jsonObj = new JSONObject();
            // Copies four response fields, errorCode, authCode, state and grantedPermissions,
            // whose JSON string becomes event_args.
            jsonObj.put("errorCode", resp.errorCode);
            jsonObj.put("authCode", resp.authCode);
            jsonObj.put("state", resp.state);
            jsonObj.put("grantedPermissions", resp.grantedPermissions);
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "onResp notify str = " + jsonObj.toString());
            }
            OnDouyinAuthResp(jsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 拉起抖音授权结果
    * */
    public void OnDouyinAuthResp(String event_args) {
        // useUnityCallback is always true here, and the handle is whatever sendAuth saved last.
        HashMap args = new HashMap();
        args.put("luaCallBackHandle", m_authCallback);
        args.put("event_name", "DouyinAuthResp");
        args.put("event_args", event_args);
        args.put("useUnityCallback", true);
        Modularization.getModuleInterfaceBase().postEventForCallBack(args);
    }

    // 获取AppKey
    private static String getAppKey() {
        // Package names not listed get the same key as cn.jj.
        String pkgName = m_Context.getPackageName();
        switch (pkgName) {
            case "cn.jj":
                return "YOUR_DOUYIN_CLIENT_KEY_DEFAULT";
            case "cn.jj.hall":
                return "YOUR_DOUYIN_CLIENT_KEY_HALL";
            case "cn.jj.chess":
                return "YOUR_DOUYIN_CLIENT_KEY_CHESS";
            case "cn.jj.guandan":
                return "YOUR_DOUYIN_CLIENT_KEY_GUANDAN";
            case "cn.jj.mahjong":
                return "YOUR_DOUYIN_CLIENT_KEY_MAHJONG";
            case "comtencent.tmgp.maj":
                return "YOUR_DOUYIN_CLIENT_KEY_TMGP_MAJ";
        }
        return "YOUR_DOUYIN_CLIENT_KEY_DEFAULT";
    }
}
