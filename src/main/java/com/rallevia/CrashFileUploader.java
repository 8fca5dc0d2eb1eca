/*
 * Handles the controller's reply to a crash-URL request and then sends the crash bytes. onResponse
 * parses the JSON, stores clientIP and the assembled upload URL on the shared UploadManager, then
 * posts data in the same sync or async mode as the request, with a CrashUploadCallback from
 * createCallback reporting the result. Any parse or request failure clears manager.uploadUrl, so
 * the next upload asks the controller again.
 */
package com.rallevia;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashFileUploader implements ResponseCallback {

    public final UploadManager manager;
    public final UploadListener listener;
    public final boolean synchronous;
    public final byte[] data;

    public CrashFileUploader(UploadManager manager, UploadListener listener, boolean synchronous, byte[] data) {
        this.manager = manager;
        this.listener = listener;
        this.synchronous = synchronous;
        this.data = data;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);//将data放到一个json对象中
            boolean bUpload = responseObj.getBoolean("bUpload");
            if (bUpload) {
                if (responseObj.has("clientIP")) {
                    manager.clientIp = responseObj.getString("clientIP");
                    // Stamping ipFetchTime makes refreshClientIp treat this address as fresh for
                    // the next 60 seconds.
                    manager.ipFetchTime = System.currentTimeMillis();
                }
                String uploadURL = responseObj.getString("uploadURL");
                String sessionID = responseObj.getString("sessionID");
                manager.uploadUrl = uploadURL + manager.crashQuery
                        + "&sessionid=" + sessionID;
                final String u = manager.uploadUrl;
                ResponseCallback callback = manager.createCallback(listener);
                if (synchronous) {
                    HttpHelper.postFormSync(u, callback, data);
                } else {
                    HttpHelper.postFormAsync(manager.context, u, callback, data);
                }
            }
            // A false bUpload skips the post, keeps uploadUrl unchanged and calls no listener.
            return;
        } catch (JSONException e) {
            LogUtil.error("error in parse json" + e);
        } catch (Exception e) {
            LogUtil.error("Post crash file Error" + e);
        }
        manager.uploadUrl = "";
    }

    @Override
    public final void onError(Exception e) {
        LogUtil.error("Post crash file Error" + e.toString());
        manager.uploadUrl = "";
    }
}
