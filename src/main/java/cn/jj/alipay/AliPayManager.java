/*
 * Connects Alipay SDK operations (payment, authorization, agreement signing) and an installed-app
 * check to script callbacks. Pay, auth and the install check each do their work on a new thread
 * and send the result as a Message to mHandler on the main looper. mHandler converts the result to
 * JSON and posts it through postEventForCallBack with a callback handle and an event name. Signing
 * posts from the SDK's result callback directly. Callback handles live in static fields that each
 * call overwrites, except payments, which carry their handle inside the message. One instance is
 * shared through getInstance.
 */
package cn.jj.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.module_base.Modularization;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付对接的java代码
 */

public class AliPayManager {
    private static final String TAG = "AliPayManager";
    /**
     * Message codes that mHandler switches on; each send site sets one of them as msg.what.
     */
    private static final int RQF_PAY = 1;
    private static final int ERROR = 2;
    private static final int RQF_AUTH = 3;
    private static final int RQF_HAS = 4;
    /**
     * Each field holds the last handle passed to its entry point. A second call made before the
     * first result arrives overwrites it, so auth, sign and install-check results are posted with
     * the newer handle. The pay result takes its handle from msg.arg1 instead.
     */
    private static int signForLuaCallBack_;
    private static int payForLuaCallBack_;
    private static int loginForLuaCallBack_;
    private static int hasForLuaCallBack_;

    /**
     * The activity captured by the first getInstance call. It is used for PayTask, OpenAuthTask
     * and the PackageManager lookup, but not for AuthTask.
     */
    private final Activity m_Activity;

    /**
     * Set by each doPay and read when a pay result arrives, so it only controls the pay prompt. A
     * later doPay made before that result arrives decides whether the prompt is shown.
     */
    private boolean isShowPromptText = true;

    @SuppressLint("StaticFieldLeak")
    private static AliPayManager m_self;

    /**
     * Lazily creates the shared instance on the first call; the activity passed on any later call
     * is ignored.
     */
    public static AliPayManager getInstance(Activity activity) {
        if (m_self == null) {
            m_self = new AliPayManager(activity);
        }
        return m_self;
    }

    private AliPayManager(Activity activity) {
        this.m_Activity = activity;
    }

    public static class AuthResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Copies only the resultStatus, result and memo entries and drops other keys. A null map
         * leaves all three null, which mHandler treats as a missing status.
         */
        public AuthResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("resultStatus={");
            sb.append(resultStatus);
            sb.append("};memo={");
            sb.append(memo);
            sb.append("};result={");
            sb.append(result);
            sb.append("}");
            return sb.toString();
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

    // 支付宝支付结果类
    public static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;
        private JSONObject jsonObject;

        /**
         * Picks the same three keys as AuthResult, and also wraps the whole raw map in a
         * JSONObject so every SDK entry is forwarded in the pay event. With a null map, jsonObject
         * stays null as well.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }

            jsonObject = new JSONObject(rawResult);
        }

        @Override
        @NonNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("resultStatus={");
            sb.append(resultStatus);
            sb.append("};memo={");
            sb.append(memo);
            sb.append("};result={");
            sb.append(result);
            sb.append("}");
            return sb.toString();
        }

        public String getResultStatus() {
            return this.resultStatus;
        }

        public String getMemo() {
            return this.memo;
        }

        public JSONObject toJSONObject() {
            return this.jsonObject;
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    String resultInfo = payResult.getMemo();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    String resultStatus = payResult.getResultStatus();
                    if (resultStatus != null) {
                        // The status must be a numeric string. 9000 maps to the success text, 6001
                        // to the cancel text, and any other value keeps the memo. For example,
                        // {resultStatus:"6001", memo:"x"} posts the raw entries plus status 6001,
                        // the cancel prompt, paymentMethod and payType 4.
                        final int status = Integer.parseInt(resultStatus);
                        switch (status) {
                            case 9000:
                                resultInfo = "亲！恭喜您支付成功，请稍后查收！";
                                break;
                            case 6001:
                                resultInfo = "亲，支付失败，中途支付取消。";
                                break;
                            default:
                                resultInfo = payResult.getMemo();
                                break;
                        }
                        try {
                            JSONObject json = payResult.toJSONObject();
                            json.put("paymentMethod", "1025");
                            json.put("status", status);
                            json.put("prompt", resultInfo);
                            json.put("payType", 4);
                            JJLog.d(TAG, "alipay, json = " + json);
                            HashMap<String, Object> postMap = new HashMap<>();
                            // The handle comes from arg1, captured when doPay was called, not from
                            // the static field.
                            postMap.put("luaCallBackHandle", msg.arg1);
                            postMap.put("event_name", "NativePayResult");
                            postMap.put("event_args", json.toString());
                            Modularization.getModuleInterfaceBase().postEventForCallBack(postMap);
                        } catch (Exception ignored) {

                        }
                    }

                    // With no status, nothing is posted above, but a non-empty memo can still be
                    // shown here if the last doPay enabled prompts.
                    if (resultInfo != null && (!"".equals(resultInfo)) && isShowPromptText) {
                        CommonUtil.prompt(resultInfo);
                    }
                    break;
                }
                // Shows a fixed prompt and posts no event.
                case ERROR: {
                    CommonUtil.prompt("请打开支付宝后再进入JJ比赛充值");
                    break;
                }
                case RQF_AUTH: {
                    AliPayManager.AuthResult authResult = new AliPayManager.AuthResult((Map) msg.obj);
                    String resultStatus = authResult.getResultStatus();
                    // A missing status ends handling without posting, so the auth callback is not
                    // answered in that case.
                    if (resultStatus == null)
                        return;
                    final int statusInt = Integer.parseInt(resultStatus);
                    try {
                        JSONObject json = new JSONObject();
                        json.put("resultStatus", statusInt);
                        json.put("memo", authResult.getMemo());
                        json.put("result", authResult.getResult());
                        HashMap<String, Object> postMap = new HashMap<>();
                        postMap.put("luaCallBackHandle", loginForLuaCallBack_);
                        postMap.put("event_name", "AliAuthAndroidResp");
                        postMap.put("event_args", json.toString());
                        // Only the auth event sets useUnityCallback.
                        postMap.put("useUnityCallback", true);
                        Modularization.getModuleInterfaceBase().postEventForCallBack(postMap);
                        JJLog.d(TAG, "alipay, json = " + json);
                    } catch (JSONException e) {
                    }
                    break;
                }
                case RQF_HAS: {
                    // obj is the boxed boolean produced by hasAlipay's activity lookup.
                    Boolean ret = (Boolean) msg.obj;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("resultStatus", ret);
                        HashMap<String, Object> postMap = new HashMap<>();
                        postMap.put("luaCallBackHandle", hasForLuaCallBack_);
                        postMap.put("event_name", "HasAliResp");
                        postMap.put("event_args", json.toString());
                        Modularization.getModuleInterfaceBase().postEventForCallBack(postMap);
                        JJLog.d(TAG, "hasForLuaCallBack, json = " + json);
                    } catch (JSONException e) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝授权
     *
     * @param data 支付宝授权参数
     */
    public void doAuth(final String data, int handle) {
        // Records the handle, then runs authV2 on a new thread. That call uses whichever activity
        // JJActivityManager reports as current at that moment, and the raw result map is sent to
        // mHandler as RQF_AUTH.
        JJLog.i(TAG, "doAuth, param=" + data + ", callback = " + handle);
        loginForLuaCallBack_ = handle;
        // 必须异步调用
        Runnable authRunnable = () -> {
            AuthTask alipay = new AuthTask(JJActivityManager.getInstance().getCurrentActivity());
            Map<String, String> result = alipay.authV2(data, true);
            Message msg = new Message();
            msg.what = RQF_AUTH;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 支付宝支付
     */
    public void doPay(final String data, int handle, boolean isShowText) {
        JJLog.i(TAG, "doPay, param=" + data + ", callback = " + handle + ", isShowText = " + isShowText);
        payForLuaCallBack_ = handle;
        isShowPromptText = isShowText;

        // The handle is put in arg1, so this result reaches its own caller even if doPay is called
        // again before it returns.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AliPayManager.this.m_Activity);
            Map<String, String> result = alipay.payV2(data, true);
            Message msg = new Message();
            msg.what = RQF_PAY;
            msg.arg1 = handle;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void doSign(final String data, int handle) {
        // Unlike pay and auth, no thread or handler is used here. OpenAuthTask receives the
        // scheme, the Deduct biz type and the caller's data under sign_params. The lambda posts
        // SignAliResp itself, on whatever thread the SDK invokes it.
        JJLog.i(TAG, "doSign, param = " + data + ", callback = " + handle);
        signForLuaCallBack_ = handle;
        // scheme 和 bizType
        final String scheme = "jjlordunion";
        final OpenAuthTask.BizType bizType = OpenAuthTask.BizType.Deduct;
        // 签约参数放在sign_params中
        final Map<String, String> params = new HashMap<>();
        params.put("sign_params", data);
        // 构造.OpenAuthTask授权实例参数。
        final OpenAuthTask openAuthTask = new OpenAuthTask(m_Activity);
        // callback为AuthCallback的实例，支付宝处理完成后，将通过callback将结果返回给调用方。
        openAuthTask.execute(scheme, bizType, params, (resultCode, memo, bundle) -> {
            JJLog.e(TAG, "onResult callback, resultCode = " + resultCode + ", s = " + memo + ", bundle = " + bundle);
            // A null bundle posts nothing, and the script callback is left unanswered.
            if (bundle != null) {
                JSONObject resultJson = null;
                try {
                    // These defaults stay empty when the sign response key is absent. In that case
                    // status and prompt are posted as empty strings, and only resultCode carries
                    // the outcome.
                    String code = "";
                    String subMsg = "";
                    Object o = bundle.get("alipay_user_agreement_page_sign_response");
                    if (o != null) {
                        // The response value is parsed from its string form with fastjson, then
                        // code and sub_msg are copied into an org.json object for the event.
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(o.toString());
                        code = json.getString("code"); // 返回码
                        subMsg = json.getString("sub_msg"); // 返回码描述
                    }
                    resultJson = new JSONObject();
                    resultJson.put("payType", 4);
                    resultJson.put("status", code);
                    resultJson.put("resultCode", resultCode);
                    resultJson.put("prompt", subMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JJLog.d(TAG, "onResult callback, json = " + resultJson);
                HashMap<String, Object> postMap = new HashMap<>();
                postMap.put("luaCallBackHandle", signForLuaCallBack_);
                postMap.put("event_name", "SignAliResp");
                postMap.put("event_args", resultJson.toString());
                Modularization.getModuleInterfaceBase().postEventForCallBack(postMap);
            }
        }, true);
    }

    /**
     * Checks whether any installed activity resolves a VIEW intent for the alipays scheme. At
     * least one match gives true; a null or empty list gives false. The lookup runs on a new
     * thread, and the boolean reaches mHandler as RQF_HAS.
     */
    public void hasAlipay(int handle) {
        hasForLuaCallBack_ = handle;
        Runnable hasRunnable = () -> {
            PackageManager packageManager = AliPayManager.this.m_Activity.getPackageManager();
            Intent resolveIntent = new Intent(Intent.ACTION_VIEW);
            resolveIntent.setData(Uri.parse("alipays://"));
            List<ResolveInfo> arrayList = packageManager.queryIntentActivities(resolveIntent, PackageManager.GET_SIGNATURES);
            boolean ret = false;
            if (arrayList != null && arrayList.size() > 0) {
                ret = true;
            }
            JJLog.i(TAG, "hasAlipay, value =" + ret);
            Message msg = new Message();
            msg.what = RQF_HAS;
            msg.obj = ret;
            mHandler.sendMessage(msg);
        };
        Thread authThread = new Thread(hasRunnable);
        authThread.start();
    }
}
