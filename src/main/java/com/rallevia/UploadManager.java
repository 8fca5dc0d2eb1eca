/*
 * Process-wide client for the crash and upload controller, shared with the callbacks in this
 * package. uploadCrash caches the upload URL in uploadUrl. When the cache is empty it first asks
 * the controller through CrashFileUploader; otherwise it posts straight to the cached URL. Any
 * failure clears the cache, so the next call asks again. clientIp and ipFetchTime hold the last
 * reported client address and when it was fetched, and callbacks write these public fields
 * directly.
 */
package com.rallevia;

import android.content.Context;

public class UploadManager {
    public final Context context;
    /**
     * Set once by getInstance; currentInstance returns null until then.
     */
    public static UploadManager instance;
    public String baseUrl;
    public final String uploadQuery = "?appid=UPLOAD_APP_ID&appkey=UPLOAD_APP_KEY";
    public final String crashQuery = "?appid=CRASH_APP_ID&appkey=CRASH_APP_KEY";
    public String clientIp = "";
    public long ipFetchTime=0;
    public String uploadUrl= "";

    public UploadManager(Context context, int siteId) {
        this.context = context;
        // siteId 1 selects the overseas controller. Any other value selects the default one; the
        // property jj.url.crashcontroller replaces both.
        this.baseUrl = System.getProperty("jj.url.crashcontroller", siteId == 1 ? "https://overseas-controller.example/v1/app/controller" : "https://controller.example/v1/app/controller");
    }

    public synchronized static UploadManager currentInstance() {
        return instance;
    }

    /**
     * Later calls return the first instance and ignore their context and siteId.
     */
    public synchronized static UploadManager getInstance(Context context, int siteId) {
        if (instance == null) {
            instance = new UploadManager(context, siteId);
        }
        return instance;
    }

    /**
     * A null payload is ignored. The payload goes to a JsonUploadCallback, and this method itself
     * only starts a GET of baseUrl plus uploadQuery.
     */
    public final void uploadJsonAsync(byte[] json, UploadListener listener) {
        if (json == null) {
            return;
        }
        try {
            LogUtil.info("upload Json Asyn");
            ResponseCallback callback = new JsonUploadCallback(this, listener, json);
            final String url = baseUrl + uploadQuery;
            HttpHelper.getAsync(context, url, callback);
        } catch (SecurityException e) {
            LogUtil.error("android.permission.INTERNET is required");
        } catch (Exception e) {
            LogUtil.error("HttpURLConnection error" + e);
        }
    }

    public final ResponseCallback createCallback(UploadListener listener) {
        return new CrashUploadCallback(this, listener);
    }

    /**
     * Sends crash bytes either through the controller first or straight to the cached URL. sync
     * chooses blocking calls on this thread or background threads, and a null file is ignored.
     */
    public final void uploadCrash(byte[] file, UploadListener listener, boolean sync) {
        if (file == null) {
            return;
        }
        try {
            // Reading the field once makes the emptiness check and the post use the same value
            // even if a callback changes uploadUrl meanwhile.
            final String u = uploadUrl;
            if (u.isEmpty()) {
                CrashFileUploader uploader = new CrashFileUploader(this, listener, sync, file);
                final String url = baseUrl + crashQuery;
                if (sync) {
                    HttpHelper.getSync(url, uploader);
                } else {
                    HttpHelper.getAsync(context, url, uploader);
                }
                // Ask the controller for an upload URL first; the callback then posts the crash file
            } else {
                ResponseCallback callback = createCallback(listener);
                if (sync) {
                    HttpHelper.postFormSync(u, callback, file);
                } else {
                    HttpHelper.postFormAsync(context, u, callback, file);
                }
            }
        } catch (SecurityException e) {
            LogUtil.error("android.permission.INTERNET is required");
            uploadUrl = "";
        } catch (Exception e) {
            LogUtil.error("HttpURLConnection error" + e);
            uploadUrl = "";
        }
    }

    public final String getClientIp() {
        return clientIp == null ? "" : clientIp;
    }

    /**
     * Fetches the client IP at most once per 60,000 ms and blocks the caller while it does. For
     * example, with the last fetch at 10,000, a call at 50,000 returns the cached value and a call
     * at 71,000 sends a request. ipFetchTime is set before the request, so a failed fetch still
     * waits out the window.
     */
    public final String refreshClientIp() {
        long ts = System.currentTimeMillis();
        if (ts - ipFetchTime > 60_000) {
            ipFetchTime = ts;
            ResponseCallback callback = new IpFetchCallback(this);
            HttpHelper.getSync(baseUrl + crashQuery, callback);
        }
        return getClientIp();
    }
}
