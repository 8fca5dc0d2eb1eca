/*
 * Stand-in for Aliyun one-key login's answer (com.mobile.auth.gatewayauth.model.TokenRet); the SDK
 * isn't served. Codes: 600000 token, 600001 page shown, 600007 no SIM, 600011 no token,
 * 600012 no number, 600017 bad SDK key, 600024 login possible, 700000 user cancelled.
 */
package com.mobile.auth.gatewayauth.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class TokenRet {
    private String code;
    private String msg;
    private String token;
    private int requestCode;
    private String requestId;
    private String vendorName;
    private String carrierFailedResultData;

    /** The SDK's JSON for one answer. */
    public static String toJson(String code, String msg, String token, String vendorName) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        o.put("token", token);
        o.put("requestCode", 0);
        o.put("requestId", UUID.randomUUID().toString());
        o.put("vendorName", vendorName);
        o.put("carrierFailedResultData", "");
        return o.toJSONString();
    }

    public static TokenRet fromJson(String json) {
        JSONObject o = JSON.parseObject(json);
        TokenRet ret = new TokenRet();
        ret.code = o.getString("code");
        ret.msg = o.getString("msg");
        ret.token = o.getString("token");
        ret.requestCode = o.getIntValue("requestCode");
        ret.requestId = o.getString("requestId");
        ret.vendorName = o.getString("vendorName");
        ret.carrierFailedResultData = o.getString("carrierFailedResultData");
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }
}
