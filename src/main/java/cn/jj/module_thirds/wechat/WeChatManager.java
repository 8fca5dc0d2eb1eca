package cn.jj.module_thirds.wechat;

import android.content.Context;
import android.content.Intent;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.wechat_base.WXEntryManager;
import cn.jj.wechat_base.listener.WXEntryInterface;
import cn.jj.wechat_base.listener.WXPayEntryInterface;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录、支付、小程序和分享；微信的回应经 WXEntryManager 回到这里，再发给引擎
 */
public class WeChatManager implements WXEntryInterface, WXPayEntryInterface {
    private static final String TAG = "WeChatManager";
    // 微信的appid
    private static final String WX_APPID = "YOUR_WX_APPID";
    private static final WeChatManager sInstance = new WeChatManager();

    private IWXAPI mApi;
    private int mAuthCallback;
    private int mPayCallback;
    private int mShareCallback;
    private int mReqCallback;
    private String mReqData;

    public static WeChatManager getInstance() {
        return sInstance;
    }

    public void registerApp(Context context) {
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APPID, true);
        mApi.registerApp(WX_APPID);
        WXEntryManager.registerWXEntryListener(this);
        WXEntryManager.registerWXPayEntryListener(this);
    }

    private IWXAPI api() {
        if (mApi == null) {
            registerApp(CommonUtil.getContext());
        }
        return mApi;
    }

    public void unregisterApp() {
        api().unregisterApp();
    }

    public boolean isInstalled() {
        return api().isWXAppInstalled();
    }

    public boolean isPaySupported() {
        return api().getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public void sendAuthReq(int callback) {
        mAuthCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        JJLog.i(TAG, "sendAuthReq sent = " + api().sendReq(req));
    }

    /** 订单字段与服务端下发的微信支付参数同名 */
    public void pay(int callback, String jsonData) {
        mPayCallback = callback;
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(jsonData);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            JJLog.e(TAG, "pay, bad order: " + e.getMessage());
        }
        JJLog.i(TAG, "pay sent = " + api().sendReq(req));
    }

    public void launchMiniProgram(String userName, int miniProgramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.miniprogramType = miniProgramType;
        JJLog.i(TAG, "launchMiniProgram sent = " + api().sendReq(req));
    }

    /** 分享小程序卡片，字段与 WXMiniProgramObject 同名，另有 title、description */
    public void shareMiniProgram(String jsonData) {
        JSONObject json;
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            JJLog.e(TAG, "shareMiniProgram, bad data: " + e.getMessage());
            return;
        }
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = json.optString("webpageUrl");
        program.userName = json.optString("userName");
        program.path = json.optString("path");
        program.miniprogramType = json.optInt("miniprogramType");
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = json.optString("title");
        msg.description = json.optString("description");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        JJLog.i(TAG, "shareMiniProgram sent = " + api().sendReq(req));
    }

    public void setShareCallback(int callback) {
        mShareCallback = callback;
    }

    public void setReqCallback(int callback) {
        mReqCallback = callback;
    }

    public String getReqData() {
        return mReqData;
    }

    private static void post(int callback, String eventName, String args) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("luaCallBackHandle", callback);
        event.put("event_name", eventName);
        event.put("event_args", args);
        Modularization.getModuleInterfaceBase().postEventForCallBack(event);
    }

    private static JSONObject toJson(BaseResp resp) throws JSONException {
        return new JSONObject().put("errCode", resp.errCode).put("errStr", resp.errStr);
    }

    @Override
    public void onWXEntryCreate(Intent intent, IWXAPIEventHandler handler) {
        api().handleIntent(intent, handler);
    }

    @Override
    public void onWXEntryNewIntent(Intent intent, IWXAPIEventHandler handler) {
        api().handleIntent(intent, handler);
    }

    @Override
    public void onWXEntryReq(BaseReq req) {
        if (req instanceof ShowMessageFromWX.Req) {
            onWXEntryShowMessageFromWXReq(null, ((ShowMessageFromWX.Req) req).message.messageExt);
        }
    }

    /** 微信带来的数据（小程序或消息的 extInfo），引擎可随时用 getWXReqData 取 */
    @Override
    public void onWXEntryShowMessageFromWXReq(Context context, String messageExt) {
        mReqData = messageExt;
        post(mReqCallback, "WXReqResp", messageExt);
    }

    @Override
    public void onWXEntryResp(Context context, BaseResp resp) {
        JJLog.i(TAG, "onWXEntryResp type = " + resp.getType() + ", errCode = " + resp.errCode);
        try {
            switch (resp.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = (SendAuth.Resp) resp;
                    post(mAuthCallback, "WXAuthResp", toJson(resp).put("code", auth.code).put("state", auth.state)
                            .put("lang", auth.lang).put("country", auth.country).toString());
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    post(mShareCallback, "WXShareResp", toJson(resp).toString());
                    break;
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    onWXEntryShowMessageFromWXReq(context, ((WXLaunchMiniProgram.Resp) resp).extMsg);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            JJLog.e(TAG, "onWXEntryResp: " + e.getMessage());
        }
    }

    @Override
    public void onWXPayEntryCreate(Intent intent, IWXAPIEventHandler handler) {
        api().handleIntent(intent, handler);
    }

    @Override
    public void onWXPayEntryNewIntent(Intent intent, IWXAPIEventHandler handler) {
        api().handleIntent(intent, handler);
    }

    @Override
    public void onWXPayEntryResp(Context context, BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        PayResp pay = (PayResp) resp;
        try {
            post(mPayCallback, "NativePayResult", toJson(resp).put("prepayId", pay.prepayId)
                    .put("returnKey", pay.returnKey).put("extData", pay.extData).toString());
        } catch (JSONException e) {
            JJLog.e(TAG, "onWXPayEntryResp: " + e.getMessage());
        }
    }
}
