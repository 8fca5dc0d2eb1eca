package cn.jj.common.utils;

import cn.jj.common.log.JJLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP GET of a JSON text; callers run it off the main thread.
 */
public class HttpRequestManager {
    private static final String TAG = "HttpRequestManager";
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public interface HttpUtilInterface {
        void jsonCallback(Boolean success, String json);
    }

    /**
     * 同步GET请求url，回调(是否成功, 返回的文本)；失败时文本为空串
     */
    public static void getJsonObject(String url, HttpUtilInterface callback) {
        boolean success = false;
        String body = "";
        try (Response response = sClient.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                body = response.body().string();
                success = true;
            } else if (JJLog.isDebugOn()) {
                JJLog.e(TAG, "getJsonObject http code " + response.code());
            }
        } catch (Exception e) {
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, "getJsonObject error: " + e);
            }
        }
        callback.jsonCallback(success, body);
    }
}
