/*
 * Bridges three payment flows to script callers. SE pay and cloud quick pay start a UnionPay
 * payment from the top activity, and payUnify sends an order through UnifyPayPlugin, whose WeChat
 * mini-program replies come back through the WeChat entry listeners this singleton registers when
 * it is created. Work is posted to the main thread, and results return either on the GL thread
 * through runOnGLThread or as NativePayResult events on the module event bus. SE and cloud quick
 * pay keep their callback handles in static fields that onCloudQuickPayResult reads and clears, so
 * their results reach callers only when that method is given the payment activity result.
 */
package cn.jj.qmfpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.wechat_base.WXEntryManager;
import cn.jj.wechat_base.listener.WXEntryInterface;
import cn.jj.wechat_base.listener.WXPayEntryInterface;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyWellManager implements WXPayEntryInterface, WXEntryInterface {
    private static final String TAG = "UnifyWellManager";

    @SuppressLint("StaticFieldLeak")
    private static UnifyWellManager m_Instance;

    private static final int CLOUDQUICK_REQ_CODE = 10;

    /**
     * Same value as Activity.RESULT_OK; onCloudQuickPayResult ignores every other resultCode.
     */
    private static final int PAY_RESPONSE_CODE = -1; // 支付响应码

    /**
     * seType of the latest SE payment, added to the SE result. It keeps its previous value when
     * reading seType from payInfo fails.
     */
    private static String seTypeFromLua = "";

    /**
     * These two handles stay pending until onCloudQuickPayResult delivers a result. 0 means
     * nothing is pending, and 0 is written back after delivery.
     */
    private static int sePayForLuaCallBack = 0;

    private static int cloudQuickPayForLuaCallBack = 0;

    @SuppressLint("StaticFieldLeak")
    private static Activity sTopActivity = null;

    public static void setTopActivity(Activity activity) {
        sTopActivity = activity;
    }

    /**
     * Falls back to CommonUtil.getActivity() while no activity is set or after it was set to null.
     */
    public static Activity getTopActivity() {
        return sTopActivity == null ? CommonUtil.getActivity() : sTopActivity;
    }

    /**
     * Created lazily on first call, so the constructor, and with it listener registration, runs
     * when the instance is first made.
     */
    public static UnifyWellManager getInstance(){
        if (m_Instance == null) {
            m_Instance = new UnifyWellManager();
        }
        return m_Instance;
    }

    /**
     * Registering here routes WeChat entry and pay-entry callbacks to this instance, which is how
     * mini-program responses reach onWXEntryResp and onWXPayEntryResp.
     */
    private UnifyWellManager(){
        WXEntryManager.registerWXEntryListener(this);
        WXEntryManager.registerWXPayEntryListener(this);
    }

    /**
     * Queries UnionPay for SE pay info on the main thread and returns a JSON string to callback on
     * the GL thread. The string holds result success with SEName, seType and cardNumbers, or
     * result fail with errorCode and errorDesc. The handle is captured here rather than stored in
     * a field.
     */
    public void getSEPayInfo(final int callback){
        Modularization.getModuleInterfaceBase().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.getSEPayInfo(CommonUtil.getActivity(), new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String seName, String seType, int cardNumbers, Bundle extData) {
                        JSONObject sePayInfo = null;
                        try {
                            sePayInfo = new JSONObject();
                            sePayInfo.put("result", "success");
                            sePayInfo.put("SEName", seName);
                            sePayInfo.put("seType", seType);
                            sePayInfo.put("cardNumbers", cardNumbers);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // sePayInfo is assigned before any put can throw, so it is non-null here
                        // even if a put fails.
                        Modularization.getModuleInterfaceBase().runOnGLThread(callback, sePayInfo.toString());
                        JJLog.i(TAG, "getSEPayInfo onResult sePayInfo = " + sePayInfo);
                    }

                    // 取SE卡号失败回调
                    @Override
                    public void onError(String seName, String seType, String errorCode, String errorDesc) {
                        JSONObject sePayInfo = null;
                        try {
                            sePayInfo = new JSONObject();
                            sePayInfo.put("result", "fail");
                            sePayInfo.put("SEName", seName);
                            sePayInfo.put("seType", seType);
                            sePayInfo.put("errorCode", errorCode);
                            sePayInfo.put("errorDesc", errorDesc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Modularization.getModuleInterfaceBase().runOnGLThread(callback, sePayInfo.toString());
                        JJLog.i(TAG, "getSEPayInfo onError sePayInfo = " + sePayInfo);
                    }
                });
            }
        });
    }

    public void startSEPay(final String payInfo, final int callback) {
        // Null or empty payInfo returns at once, and the callback is never invoked.
        if (payInfo == null || "".equals(payInfo)) {
            return;
        }
        JJLog.i(TAG, "startSEPay IN, param = " + payInfo + "callback = " + callback);

        // Stored before the main-thread post so that onCloudQuickPayResult can deliver the SE
        // result. A second call before that result arrives replaces the first handle.
        sePayForLuaCallBack = callback;

        Modularization.getModuleInterfaceBase().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String tn = "";
                // Server mode is fixed at "00" for every payment.
                String serverMode = "00";
                String seType = "";
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    // getString throws when a key is absent, so {"tn":"123"} leaves tn as "123"
                    // but seType empty and seTypeFromLua at its previous value.
                    tn = jsonObject.getString("tn");
                    seType = jsonObject.getString("seType");
                    seTypeFromLua = seType;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JJLog.i(TAG, "startSEPay IN, tn = " + tn + ", serverMode = " + serverMode + ", seType = " + seType);
                JJLog.i(TAG, "startSEPay IN, getTopActivity = " + getTopActivity());

                // The two nulls are passed as given; the outcome arrives later through
                // onCloudQuickPayResult.
                UPPayAssistEx.startSEPay(getTopActivity(), null, null, tn, serverMode, seType);
            }
        });
    }

    public boolean isCloudQuickPayInstalled(){
        // Checks for the wallet app, passing empty strings as the extra arguments.
        return UPPayAssistEx.checkWalletInstalled(CommonUtil.getContext(), "", "");
    }

    /**
     * Support is decided only by whether the SIM Alliance Open Mobile API class can be loaded,
     * with no wallet or card check.
     */
    public boolean isSupportCloudQuickPay(){
        try {
            // 通过该类是否存在判断是否支持云闪付
            Class.forName("org.simalliance.openmobileapi.Channel");
        } catch (ClassNotFoundException e) {
            JJLog.e(TAG, "ClassNotFoundException org.simalliance.openmobileapi.Channel");
            return false;
        }
        return true;
    }

    public void payCloudQuickPay(final String payInfo, final int callback) {
        if (payInfo == null || "".equals(payInfo)) {
            return;
        }
        JJLog.i(TAG, "payCloudQuickPay IN, param = " + payInfo + "callback = " + callback);

        // Stored for onCloudQuickPayResult, which posts it and then resets it to 0. Only tn is
        // read from payInfo.
        cloudQuickPayForLuaCallBack = callback;

        Modularization.getModuleInterfaceBase().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String tn = "";
                String serverMode = "00";
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    tn = jsonObject.getString("tn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JJLog.i(TAG, "payCloudQuickPay IN, tn = " + tn + ", serverMode = " + serverMode);
                JJLog.i(TAG, "payCloudQuickPay IN, getTopActivity = " + getTopActivity());

                UPPayAssistEx.startPay(getTopActivity(), null, null, tn, serverMode);
            }
        });
    }

    /**
     * Sends nothing unless data is non-null, resultCode is -1 and pay_result is non-empty;
     * requestCode is only logged. A result goes to the cloud quick pay handle as a NativePayResult
     * event and, when an SE payment is pending, also to the SE handle on the GL thread, so one
     * result clears both handles.
     */
    public void onCloudQuickPayResult(int requestCode, int resultCode, Intent data) {
        JSONObject jsonObject = null;
        if (data == null) {
            return;
        }
        if (resultCode == PAY_RESPONSE_CODE){
            JJLog.i(TAG, "onCloudQuickPayResult In, requestCode : " + requestCode + ", resultCode : " + resultCode + ", data : " + data);
            Bundle extras = data.getExtras();
            String pay_result = extras.getString("pay_result");
            if (pay_result != null && !pay_result.isEmpty()) {
                String tn = extras.getString("tn");
                try{
                    jsonObject = new JSONObject();
                    // Every extra is copied as a string first, and then pay_result, tn and payType
                    // are written on top. payType 16777216 tags this event and 67108864 tags the
                    // SE copy.
                    for(String key : extras.keySet()) {
                        jsonObject.put(key, (String) extras.get(key));
                    }
                    jsonObject.put("pay_result", pay_result);
                    jsonObject.put("tn", tn);
                    jsonObject.put("payType", 16777216);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HashMap<String, Object> eventMap = new HashMap<String,Object>();
                eventMap.put("luaCallBackHandle", cloudQuickPayForLuaCallBack);
                eventMap.put("event_name", "NativePayResult");
                eventMap.put("event_args", jsonObject.toString());
                // Posted with whatever the stored handle holds, including 0 when no cloud quick
                // payment was started.
                Modularization.getModuleInterfaceBase().postEventForCallBack(eventMap);
                cloudQuickPayForLuaCallBack = 0;

                // The SE copy also carries the seType remembered from startSEPay.
                if (sePayForLuaCallBack != 0) {
                    JSONObject sePayJsonObject = null;
                    try {
                        sePayJsonObject = new JSONObject();
                        for(String key : extras.keySet()) {
                            sePayJsonObject.put(key, (String) extras.get(key));
                        }
                        sePayJsonObject.put("pay_result", pay_result);
                        sePayJsonObject.put("tn", tn);
                        sePayJsonObject.put("seType", seTypeFromLua);
                        sePayJsonObject.put("payType", 67108864);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Modularization.getModuleInterfaceBase().runOnGLThread(sePayForLuaCallBack, sePayJsonObject.toString());
                    sePayForLuaCallBack = 0;
                }
            }
        }
    }

    // 银联JAR包微信小程序 跳转
    public void payUnify(final String orderInfo, final int callback, final boolean showMessage) {
        JJLog.i(TAG, "payUnify IN, param = " + orderInfo);

        // Unlike the UnionPay flows, the handle is captured by the listener, so each call's result
        // goes to its own callback as a NativePayResult event with payType 8388608.
        Modularization.getModuleInterfaceBase().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(CommonUtil.getActivity());
                // Set before sendPayRequest so that the plugin has a listener when the result
                // arrives.
                unifyPayPlugin.setListener((resultCode, resultInfo) -> {
                    JJLog.i(TAG, "onResult, resultCode = " + resultCode + ", resultInfo" + resultInfo);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // If resultInfo is not JSON or lacks resultMsg, the exception is caught
                        // and the event still goes out with event_args "{}".
                        String resultMsg = new JSONObject(resultInfo).getString("resultMsg");

                        //json解析
                        if ("".equals(resultMsg)) {
                        } else if (showMessage) { // 支付是否提示消息
                            // Shown only when showMessage is true and resultMsg is non-empty.
                            CommonUtil.prompt(resultMsg);
                        }
                        jsonObject.put("resultCode", resultCode);
                        jsonObject.put("resultMsg", resultMsg);
                        jsonObject.put("payType", 8388608);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    HashMap<String, Object> eventMap = new HashMap<String,Object>();
                    eventMap.put("luaCallBackHandle", callback);
                    eventMap.put("event_name", "NativePayResult");
                    eventMap.put("event_args", jsonObject.toString());
                    Modularization.getModuleInterfaceBase().postEventForCallBack(eventMap);
                });
                UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
                unifyPayRequest.payChannel = "01";
                // orderInfo is passed through unchanged as the pay data, with payChannel fixed at
                // "01".
                unifyPayRequest.payData = orderInfo;
                unifyPayPlugin.sendPayRequest(unifyPayRequest);
            }
        });
    }

    // 微信回调接口
    @Override
    public void onWXPayEntryCreate(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {

    }

    @Override
    public void onWXPayEntryNewIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {

    }

    @Override
    public void onWXPayEntryResp(Context context, BaseResp baseResp) {
        // Only mini-program launch responses are handled; any other response type returns before
        // reaching the plugin.
        if (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM == baseResp.getType()) {
            WXLaunchMiniProgram.Resp launchMiniResp = (WXLaunchMiniProgram.Resp) baseResp;
            JJLog.d(TAG, "onResp   ---   " + launchMiniResp.extMsg);
            JJLog.d(TAG, "onWXPayEntryResp" + "   ---   errStr：" + baseResp.errStr
                    + " --- errCode： " + baseResp.errCode
                    + " --- transaction： " + baseResp.transaction
                    + " --- openId：" + baseResp.openId
                    + " --- extMsg：" + launchMiniResp.extMsg);
        } else {
            return;
        }

        // Hands the mini-program response to UnifyPayPlugin's WeChat listener, obtained with the
        // context WeChat supplied.
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
        unifyPayPlugin.getWXListener().onResponse(context, baseResp);
    }

    /**
     * These interface callbacks have empty bodies; this class acts only on responses.
     */
    @Override
    public void onWXEntryCreate(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {

    }

    @Override
    public void onWXEntryNewIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {

    }

    @Override
    public void onWXEntryReq(BaseReq baseReq) {

    }

    @Override
    public void onWXEntryShowMessageFromWXReq(Context context, String messageExt) {

    }

    @Override
    public void onWXEntryResp(Context context, BaseResp baseResp) {
        // Uses the same filter and forwarding as onWXPayEntryResp, for responses that arrive
        // through the plain WeChat entry.
        if (ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM == baseResp.getType()) {
            JJLog.i(TAG, "onResp COMMAND_LAUNCH_WX_MINIPROGRAM");
            WXLaunchMiniProgram.Resp launchMiniResp = (WXLaunchMiniProgram.Resp) baseResp;
            JJLog.i(TAG, "onResp   ---   " + launchMiniResp.extMsg);
            JJLog.i(TAG, "onWXEntryResp" + "   ---   errStr：" + baseResp.errStr
                    + " --- errCode： " + baseResp.errCode
                    + " --- transaction： " + baseResp.transaction
                    + " --- openId：" + baseResp.openId
                    + " --- extMsg：" + launchMiniResp.extMsg);
        } else {
            return;
        }

        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
        unifyPayPlugin.getWXListener().onResponse(context, baseResp);
    }
}
