package com.rallevia;

import org.json.JSONObject;

/**
 * Handles the controller reply for a JSON upload, then posts the JSON to the upload URL it names.
 */
public final class JsonUploadCallback implements ResponseCallback {
    public final UploadManager manager;
    public final UploadListener listener;
    public final byte[] json;

    public JsonUploadCallback(UploadManager manager, UploadListener listener, byte[] json) {
        this.manager = manager;
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            if (responseObj.getBoolean("bUpload")) {
                String url = responseObj.getString("uploadURL") + manager.uploadQuery
                        + "&sessionid=" + responseObj.getString("sessionID");
                HttpHelper.postJsonAsync(manager.context, url, manager.createCallback(listener), json);
            }
        } catch (Exception e) {
            LogUtil.error("upload json error " + e);
        }
    }

    @Override
    public void onError(Exception e) {
        LogUtil.error("upload json error " + e);
    }
}
