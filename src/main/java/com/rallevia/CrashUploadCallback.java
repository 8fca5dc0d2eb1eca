/*
 * Reports the outcome of posting crash bytes to the listener, which may be null. Success means a
 * body containing "send success". A null body, any other body or a transport error counts as
 * failure and clears manager.uploadUrl, so the next upload fetches a new URL from the controller.
 */
package com.rallevia;

public final class CrashUploadCallback implements ResponseCallback {
    public final UploadManager manager;
    public final UploadListener listener;

    public CrashUploadCallback(UploadManager manager, UploadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(String response) {
        if (response == null) {
            LogUtil.error("Failed uploadCrashBytes response is null");
            manager.uploadUrl = "";
            if (listener != null)
                listener.uploadCallback(false);
        } else if (response.contains("send success")) {
            if (listener != null)
                listener.uploadCallback(true);
        } else {
            LogUtil.error("Failed uploadCrashBytes(finish) response is " + response);
            manager.uploadUrl = "";
            if (listener != null)
                listener.uploadCallback(false);
        }
    }

    @Override
    public final void onError(Exception e) {
        LogUtil.error("Failed uploadCrashBytes (error)" + e.toString());
        manager.uploadUrl = "";
        if (listener != null)
            listener.uploadCallback(false);
    }
}
