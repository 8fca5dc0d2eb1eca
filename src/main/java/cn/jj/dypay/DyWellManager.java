/*
 * Starts a Douyin Pay payment from a JSON string and posts the result to a Lua callback handle.
 * startDyPay checks the string, then on the main thread copies seven fields into a map and calls
 * DyPay.pay with the current activity; its result callback turns the returned map into JSON and
 * posts a NativePayResult event. isSupportDYPay asks the same SDK whether the pay app can be used.
 */
package cn.jj.dypay;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import com.ss.android.dypay.api.DyPay;
import com.ss.android.dypay.api.IDyPayResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DyWellManager {

    private static final String TAG = "DyWellManager";

    @SuppressLint("StaticFieldLeak")
    private static DyWellManager m_self;

    // Lua回调Handle
    private static int payForLuaCallBack = 0;

    // 获取单例对象
    public static DyWellManager getInstance() {
        if(null == m_self) {
            m_self = new DyWellManager();
        }
        return m_self;
    }

    // 支付入口
    public void startDyPay(final String paramJson, final int callBack) {
        // A null or empty string returns at once, so the caller's callback never fires.
        if ((null == paramJson) || ("".equals(paramJson))) {
            return;
        }
        JJLog.i(TAG, "dyPay IN, param = " + paramJson + "callback = " + callBack);
        // Only one handle is kept in the field. Each result is posted to the handle of the call
        // that started it.
        payForLuaCallBack = callBack;
        Modularization.getModuleInterfaceBase().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // 设置参数
                try {
                    // getString throws on the first missing key; keys copied before it stay in the
                    // map, and pay is still called with that partial map, e.g. six entries when
                    // only "sign" is absent.
                    JSONObject payParams = new JSONObject(paramJson);
                    params.put("appid", payParams.getString("appid"));
                    params.put("partnerid", payParams.getString("partnerid"));
                    params.put("prepayid", payParams.getString("prepayid"));
                    params.put("package", payParams.getString("package"));
                    params.put("noncestr", payParams.getString("noncestr"));
                    params.put("timestamp", payParams.getString("timestamp"));
                    params.put("sign", payParams.getString("sign"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DyPay dyPay = new DyPay(CommonUtil.getActivity());
                dyPay.pay(params, new IDyPayResultCallback() {
                    @Override
                    public void onResult(Map<String, String> result) {
                        JSONObject resultJson = null;
                        try {
                            resultJson = new JSONObject();
                            // Every result entry is copied as is, then payType is set to 7,
                            // replacing any result entry of that name.
                            for (Map.Entry<String, String> entry : result.entrySet()) {
                                resultJson.put(entry.getKey(), entry.getValue());
                            }
                            resultJson.put("payType", 7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // 回调给lua
                        if(null != resultJson) {
                            // resultJson is non-null once constructed, so a failed put still posts
                            // whatever was copied before it.
                            HashMap args = new HashMap();
                            args.put("luaCallBackHandle", callBack);
                            args.put("event_name", "NativePayResult");
                            args.put("event_args", resultJson.toString());
                            Modularization.getModuleInterfaceBase().postEventForCallBack(args);
                        }
                        // Cleared after each result; the event above used the captured callBack,
                        // not this field.
                        payForLuaCallBack = 0;
                    }
                },true);
            }
        });
    }

    // 判断抖音支付是否可用
    public boolean isSupportDYPay() {
        // Returns false before touching the SDK when there is no context; otherwise the DyPay is
        // built on the current activity and queried with the context.
        Context context = CommonUtil.getContext();
        if (context == null) {
            JJLog.i(TAG, "dyPay, isSupportDYPay, context = null");
            return false;
        }
        DyPay pay = new DyPay(CommonUtil.getActivity());
        return pay.isDypayAppUsable(context);
    }
}
