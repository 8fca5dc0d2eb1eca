/*
 * Wraps the face verification SDK in static calls that must run in order. initFaceSDKOnCreate sets
 * the SDK up from the application context. initFaceSDKAgreedPrivacyPolicy records privacy consent
 * and builds the shared IService. initIdentityAuth then reads bizCode and certifyId from a JSON
 * string and starts a verification with them. The result bundle becomes an IdentityAuthResp event,
 * posted through the base module with the stored Lua callback handle; a JSON parse error is saved
 * to a local crash file and sent to the server.
 */
package cn.jj.aliverify;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸认证
 */
public class FaceAuthManager {

    private static final String TAG = "FaceAuthManager";

    /**
     * Null until initFaceSDKAgreedPrivacyPolicy runs, and initIdentityAuth needs it to be set.
     */
    private static IService mService = null;
    /**
     * Lua callback handle attached to each result event. A zero argument to initIdentityAuth keeps
     * the handle stored by an earlier call.
     */
    private static int authCallback = 0;

    /**
     * 检测SDK初始化
     * Application 中 onCreate 初始化
     */
    public static void initFaceSDKOnCreate() {
        MPVerifyService.setup(CommonUtil.getContext());
    }

    /**
     * 获取SDK实例 IService
     */
    public static void initFaceSDKAgreedPrivacyPolicy() {
        MPVerifyService.markUserAgreedPrivacyPolicy(CommonUtil.getActivity().getApplicationContext());
        // Builds the service from the current activity, after consent is marked; initIdentityAuth
        // depends on this having run.
        mService = ServiceFactory.create(CommonUtil.getActivity()).build();
    }

    /**
     * 获取 BizCode
     * @return BizCode
     */
    public static String getBizCode() {
        String bizCode = "FACE_SDK";
        JJLog.i(TAG, "getBizCode, bizCode = " + bizCode);
        return bizCode;
    }

    /**
     * 开始刷脸认证
     * @param jsonStr json字符串
     */
    public static void initIdentityAuth(String jsonStr, int callback) {
        JJLog.i(TAG, "initIdentityAuth jsonStr = " + jsonStr);
        if (jsonStr == null) {
            return;
        }
        try {
            if (callback != 0) {
                authCallback = callback;
            }

            // 解析json字符串
            JSONObject json = new JSONObject(jsonStr);
            String bizCode = "";
            if (json.has("bizCode"))
                bizCode = json.getString("bizCode");
            String certifyId = "";
            if (json.has("certifyId"))
                certifyId = json.getString("certifyId");

            // 校验参数
            if (bizCode.length() == 0 || certifyId.length() == 0) {
                JJLog.e(TAG, "initIdentityAuth params is error!");
                return;
            }

            Map<String, String> params = new HashMap<>();            // 参数传入
            params.put("bizCode", bizCode);
            params.put("certifyId", certifyId);

            JJLog.i(TAG, "initIdentityAuth mService = " + mService);
            // 开始刷脸认证
            mService.startService(params, true, bundle -> {
                // 状态码
                String resultStatus = bundle.get("resultStatus");

                JJLog.e(TAG, "initIdentityAuth callback responseCode = " + resultStatus);
                //通知客户端和lua端
                try {
                    // The whole result bundle becomes the event payload, with resultStatus also
                    // copied into responseCode.
                    JSONObject jsonObject = new JSONObject(bundle);
                    jsonObject.put("responseCode", resultStatus);

                    HashMap<String, Object> map = new HashMap<>();
                    // authCallback is read when the result arrives, not when the call started, so
                    // a later initIdentityAuth with a nonzero callback changes which handle
                    // receives this result.
                    map.put("luaCallBackHandle", authCallback);
                    map.put("event_name", "IdentityAuthResp");
                    map.put("event_args", jsonObject.toString());
                    Modularization.getModuleInterfaceBase().postEventForCallBack(map);
                } catch (Exception e) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            sendCrash(e);
        }
    }

    /**
     * The saved crash text is prefixed with TAG before it is sent to the server.
     */
    private static void sendCrash(Exception e) {
        // 保存错误日志到本地
        String crashMsg = TAG + Modularization.getModuleInterfaceBase().saveCrashInfoToFile(
                CommonUtil.getContext(), e);
        // 发送错误日志到服务器
        Modularization.getModuleInterfaceBase().sendCrashReportsToServer(crashMsg);
    }
}
