/*
 * Updates manager.clientIp from the controller's JSON reply fetched by refreshClientIp. clientIP
 * is stored only when bUpload is true and the key is present; otherwise the old value stays. Parse
 * failures and request errors reset clientIp to an empty string.
 */
package com.rallevia;

import org.json.JSONException;
import org.json.JSONObject;

public final class IpFetchCallback implements ResponseCallback {

    public final UploadManager manager;

    public IpFetchCallback(UploadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);//将data放到一个json对象中
            boolean bUpload = responseObj.getBoolean("bUpload");
            if (bUpload) {
                if (responseObj.has("clientIP")) {
                    manager.clientIp = responseObj.getString("clientIP");
                }
            }
            return;
        } catch (JSONException e) {
            LogUtil.error("error in parse json" + e);
        } catch (Exception e) {
            LogUtil.error("get url Error" + e);
        }
        manager.clientIp = "";
    }

    @Override
    public final void onError(Exception e) {
        LogUtil.error("get url Error" + e.toString());
        manager.clientIp = "";
    }
}
