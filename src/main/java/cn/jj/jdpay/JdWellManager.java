/*
 * Bridges a payment request from Lua to the JDPayAuthor SDK and back. startJdPay saves the Lua
 * callback handle in a static field. It then parses the order JSON inside a main-thread runnable
 * and calls author with the top activity. onJdPayResult merges the result string with every intent
 * extra into one JSON object, posts it as a NativePayResult event carrying the saved handle, and
 * then clears the handle. The handle is static, so a second startJdPay before the result arrives
 * replaces the first.
 */
package cn.jj.jdpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import com.jdpaysdk.author.JDPayAuthor;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JdWellManager {

    private static final String APPKEY = "YOUR_JDPAY_APP_KEY";
    private static final String TAG = "JDWellManager";
    /**
     * Lua callback handle waiting for a result; 0 means none.
     */
    private static int payForLuaCallBack = 0;
    @SuppressLint("StaticFieldLeak")
    private static JdWellManager m_self;
    /**
     * When this is null, getTopActivity falls back to CommonUtil.getActivity().
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity sTopActivity = null;


    public static void setTopActivity(Activity activity) {
        sTopActivity = activity;
    }


    public static Activity getTopActivity() {
        if (null == sTopActivity) {
            return CommonUtil.getActivity();
        }
        return sTopActivity;
    }


    public static JdWellManager getInstance() {
        if (null == m_self) {
            m_self = new JdWellManager();
        }
        return m_self;
    }


    public JdWellManager() {

    }


    /**
     * A null or empty param returns before the handle is stored. Otherwise orderId, merchant and
     * signData are read from the JSON with getString, and extraInfo is optional.
     */
    public void startJdPay(final String param,final int callback) {
        if (param == null || "".equals(param)) {
            return;
        }
        JJLog.i(TAG, "jdPay IN, param = " + param + "callback = "+ callback);
        payForLuaCallBack = callback ;
        // If parsing throws, the fields not yet read stay empty strings and author is still called
        // with them.
        Modularization.getModuleInterfaceBase().runOnMainThread(()-> {
            String orderId = "";
            String merchant = "";
            String signData = "";
            String extraInfo = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                orderId = jsonObject.getString("orderId");
                merchant = jsonObject.getString("merchant");
                signData = jsonObject.getString("signData");
                if (jsonObject.has("extraInfo")) {
                    extraInfo = jsonObject.getString("extraInfo");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JJLog.i(TAG, "jdPay IN, orderId = " + orderId + ",merchant = "
                    + merchant + ",appKey = " + APPKEY + ",signData = " + signData);
            JJLog.i(TAG, "jdPay IN, getTopActivity = " + getTopActivity());
            // 拉取京东支付
            JDPayAuthor author = new JDPayAuthor();
            author.author(getTopActivity(), orderId, merchant, APPKEY, signData, extraInfo);
        });
    }

    public void onJdPayResult(int requestCode, int resultCode, final Intent intent) {
        if (intent == null) {
            return;
        }
        // Only requestCode 100 with resultCode 1024 is handled. Any other pair, like a null
        // intent, leaves the saved handle unchanged.
        if (100 == requestCode && 1024 == resultCode) {
            // 处理支付结果
            String result = intent.getStringExtra("jdpay_Result");
            JJLog.i(TAG, "onJdPayResult In, requestCode : "
                    + requestCode + ", resultCode : " + resultCode
                    + ", result : " + result);

            JSONObject json = null;
            try {
                json = new JSONObject(result);
                BaseBundle bundle = intent.getExtras();
                Set<String> keySet = bundle.keySet();
                // Each extra overwrites a key of the same name from the result string. payType is
                // written last, so it wins over an extra of that name.
                for(String key:keySet){
                    json.put(key, (String)bundle.get(key));
                }
                json.put("payType", 33554432);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // json is null here only when parsing result threw JSONException. In that case no
            // event is posted, but the handle is still cleared.
            if (json != null) {
                //Send event to lua
                HashMap<String,Object> event = new HashMap<> ();
                event.put("luaCallBackHandle",payForLuaCallBack);
                event.put("event_name","NativePayResult");
                event.put("event_args",json.toString());
                Modularization.getModuleInterfaceBase().postEventForCallBack(event);
            }
            payForLuaCallBack = 0 ;
        }
    }

}
