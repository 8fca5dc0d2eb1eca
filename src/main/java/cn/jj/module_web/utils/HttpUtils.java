/*
 * Performs HTTP work for the web layer with OkHttp. It uploads a file as a raw octet-stream body,
 * runs GET or form POST requests described by a JSON string and answers a numeric callback id on
 * the GL thread. It also fetches a cookie payload and serves injected font files to a WebView.
 * startHttpRequest parses the JSON into static fields, and then the GET or POST helper builds a
 * request from them, with addHeaders turning the headers text into request headers. Those fields
 * are shared, so each helper copies the callback id before enqueueing, while headers and postData
 * are read synchronously during request building. getOkHttpClient must run before either helper
 * touches mOkHttpClient.
 */
package cn.jj.module_web.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;
import cn.jj.module_web.bean.Cookie;
import cn.jj.module_web.listener.CookieResultCallback;
import cn.jj.module_web.listener.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * Shared client with 15-second connect, read and write timeouts; it stays null until
     * getOkHttpClient runs.
     */
    private static OkHttpClient mOkHttpClient;
    private static final MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Keys read from the startHttpRequest JSON. The POST key holds the form fields as JSON text,
     * and the headers key holds header names and values the same way.
     */
    private static final String URL = "url";
    private static final String METHOD = "method";
    private static final String POST = "post";
    private static final String HEADERS = "headers";
    /**
     * Compared case-sensitively, so "get", "POST" or any other method value takes the POST path.
     */
    private static final String GET_METHOD = "GET";

    private static final String TAG = "HttpUtils";

    /**
     * Request state of the current call. startHttpRequest resets every field first, so a key
     * missing from infoJson takes the default, not the previous call's value.
     */
    private static String url = "";
    private static String method = "GET";
    private static String headers = "";
    private static String postData = "";
    /**
     * Callback id handed to runOnGLThread; 0 means no callback is made.
     */
    private static int httpRequestCallBack = 0;

    /**
     * Only filePaths[0] is read. An empty array throws ArrayIndexOutOfBoundsException.
     */
    public static void postimg(String[] filePaths, String cookie, ProgressListener listener, String uploadServlet) throws Exception {

        String fileName = filePaths[0];

        // The cookie, listener and servlet url pass through unchanged.
        upload(uploadServlet, fileName, cookie, listener);

    }

    public static void upload(String url, String filename, String cookie, ProgressListener listener) {
        // The whole file is the request body as is, with no multipart wrapping or file name field.
        RequestBody requestBody = RequestBody.create(new File(filename), MEDIA_OBJECT_STREAM);

        Request request = new Request.Builder().url(url).post(requestBody).addHeader("Cookie", cookie)
                .build();
        getOkHttpClient();
        // newBuilder derives a client from the shared one with a 50-second write timeout, so only
        // this upload gets the longer write wait while connect and read keep 15 seconds.
        mOkHttpClient.newBuilder()
                .writeTimeout(50, TimeUnit.SECONDS).build().newCall(request).enqueue(new okhttp3.Callback() {

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        if (JJLog.isDebugOn()) {
                            JJLog.i(TAG, "onFailure," + e);
                        }
                        // The listener gets "0" on failure and "1" on a 2xx status, with the file
                        // name in both cases; listener must not be null.
                        listener.transferFinished("0", filename);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // Closing first is harmless because only the status code is read
                        // afterwards, never the body.
                        response.close();
                        if (response.isSuccessful()) {
                            listener.transferFinished("1", filename);
                        } else {
                            listener.transferFinished("0", filename);
                        }
                    }
                });
    }

    /**
     * synchronized so two threads cannot both see null and build separate clients.
     */
    private synchronized static void getOkHttpClient() {
        if (null == mOkHttpClient) {
            mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
    }

    /**
     * A JSON parse error is only logged. The request then has no url, so it fails without an answer.
     */
    public static void startHttpRequest(String infoJson, int luaFunc) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "startHttpRequest, params:" + infoJson + ", callback = " + luaFunc);
        }
        // The id is stored in the shared field, from which the request helper takes its own copy.
        httpRequestCallBack = luaFunc;
        url = "";
        method = GET_METHOD;
        headers = "";
        postData = "";
        try {
            JSONObject jsonObject = new JSONObject(infoJson);
            if (jsonObject.has(URL)) {
                url = jsonObject.getString(URL);
            }
            if (jsonObject.has(METHOD)) {
                method = jsonObject.getString(METHOD);
            }
            if (jsonObject.has(HEADERS)) {
                // getString returns the JSON text of an object value, which addHeaders parses
                // again; for example {"headers":{"A":"1"}} stores headers as {"A":"1"}.
                headers = jsonObject.getString(HEADERS);
            }
            if (jsonObject.has(POST)) {
                postData = jsonObject.getString(POST);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (JJLog.isDebugOn()) {
                JJLog.d(TAG, "startHttpRequest error = " + e.getMessage());
            }
        }
        getOkHttpClient();
        // For example, method "POST", "post" or "PUT" all go to requestPostByAsyn as a form POST.
        if (GET_METHOD.equals(method)) {
            requestGetByAsyn(url);
        } else {
            requestPostByAsyn(url);
        }
    }

    private static void requestGetByAsyn(String url) {
        final int httpRequestCallBack = HttpUtils.httpRequestCallBack; // this request's own callback
        try {
            // An empty or malformed url makes the builder throw before enqueueing; the catch below
            // only logs, so the callback never fires.
            Request request = addHeaders().url(url).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "onFailure:" + e);
                    }
                    if (0 != httpRequestCallBack) {
                        // On a transport failure the callback receives the exception's text
                        // instead of a body.
                        Modularization.getModuleInterfaceBase().runOnGLThread(httpRequestCallBack, e.toString());
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "onResponse, response = " + response);
                    }
                    if (response.isSuccessful()) {//回调的方法执行在子线程。
                        // string() reads the whole body into memory and closes it, so the success
                        // path needs no separate close.
                        String jsonString = Objects.requireNonNull(response.body()).string();
                        if (JJLog.isDebugOn()) {
                            JJLog.i(TAG, "onResponse isSuccessful, result = " + jsonString);
                        }
                        if (0 != httpRequestCallBack) {
                            Modularization.getModuleInterfaceBase().runOnGLThread(httpRequestCallBack, jsonString);
                        }
                    } else {
                        if (JJLog.isDebugOn()) {
                            JJLog.i(TAG, "onResponse fail");
                        }
                        // On a non-2xx status the callback gets response.toString(), which
                        // describes the protocol, code, message and url but not the body.
                        response.close();
                        if (0 != httpRequestCallBack) {
                            Modularization.getModuleInterfaceBase().runOnGLThread(httpRequestCallBack, response.toString());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private static void requestPostByAsyn(String url) {
        final int httpRequestCallBack = HttpUtils.httpRequestCallBack; // this request's own callback
        try {
            // Starts as an empty form, so an empty postData, or postData that fails to parse,
            // sends a POST with an empty body.
            FormBody formBody = new FormBody.Builder().build();
            // Values are coerced to text by getString; for example {"a":1,"b":true} sends
            // a=1&b=true. A parse error midway discards the fields already added, because formBody
            // is replaced only after the loop completes.
            if (!"".equals(postData)) {
                try {
                    JSONObject jsonObject = new JSONObject(postData);
                    Iterator<String> iterator = jsonObject.keys();
                    FormBody.Builder builder = new FormBody.Builder();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        builder.add(key, value);
                    }
                    formBody = builder.build();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Request request = addHeaders().url(url).post(formBody).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Unlike the GET path, the callback is notified before the error is logged.
                    if (0 != httpRequestCallBack) {
                        Modularization.getModuleInterfaceBase().runOnGLThread(httpRequestCallBack, e.toString());
                    }
                    if (JJLog.isDebugOn()) {
                        JJLog.e(TAG, e.toString());
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // As for GET: the body on a 2xx status, else response.toString().
                    String jsonString = response.toString();
                    if (response.isSuccessful()) {
                        jsonString = Objects.requireNonNull(response.body()).string();
                        if (JJLog.isDebugOn()) {
                            JJLog.i(TAG, "response ----->" + jsonString);
                        }
                    }
                    // Closing after string() is harmless; on a non-2xx status it releases the
                    // unread body.
                    response.close();
                    if (0 != httpRequestCallBack) {
                        Modularization.getModuleInterfaceBase().runOnGLThread(httpRequestCallBack, jsonString);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Uses a new client for each call with a 5-second connect timeout and OkHttp's default read
     * and write timeouts, not the shared client.
     */
    public static void sendCookieRequest(String url, final CookieResultCallback resultCallback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With a null resultCallback, both results and errors are dropped.
                if (null != resultCallback) {
                    resultCallback.onCookieException(e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    String rev = "";
                    String data = "";
                    // A missing "rev" or "data2" key becomes an empty string. A body that is not JSON
                    // is reported as an exception.
                    JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).string());
                    if (jsonObject.has("rev")) {
                        rev = jsonObject.getString("rev");
                    }
                    if (jsonObject.has("data2")) {
                        data = jsonObject.getString("data2");
                    }
                    if (JJLog.isDebugOn()) {
                        // Only the length of data is logged, not its content.
                        JJLog.d(TAG, "onResponse, revStr = " + rev + ", dataStr length = " + data.length());
                    }
                    // The data2 value goes into the cookie's data field and rev into its rev
                    // field.
                    Cookie cookie = new Cookie();
                    cookie.setData(data);
                    cookie.setRev(rev);
                    if (null != resultCallback) {
                        resultCallback.onCookieResult(cookie);
                    }
                } catch (IOException | JSONException e) {
                    if (null != resultCallback) {
                        resultCallback.onCookieException(e);
                    }
                }
            }
        });
    }

    /**
     * Returns null for a null url or a url without the marker; otherwise it always returns a font
     * response.
     */
    public static WebResourceResponse getWebResourseResponse(Context context, String url) {
        if (url != null && url.contains("**injectFont**/")) {
            InputStream inputStream = null;
            String fontPath = url.substring(url.indexOf("**injectFont**/") + 15);
            // 字体路径不允许跳出字体目录
            if (!fontPath.contains("..")) {
                try {
                    // Looks in the newsdata folder under the app's files directory first, then
                    // falls back to the assets with the same relative path.
                    inputStream = new FileInputStream((context.getFilesDir().getAbsolutePath() + "/newsdata/" + fontPath));
                } catch (IOException e) {
                    try {
                        inputStream = context.getAssets().open(fontPath);
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
            // A path containing "..", or one found in neither place, still yields a response, with
            // a null stream. The MIME type and encoding are fixed.
            return new WebResourceResponse("application/x-font-ttf", "UTF8", inputStream);
        }
        return null;
    }

    /**
     * Returns a fresh builder each call. Empty headers text adds nothing, and a parse error midway
     * keeps the headers already added.
     */
    private static Request.Builder addHeaders() {
        Request.Builder builder = new Request.Builder();
        if (!"".equals(headers)) {
            try {
                JSONObject jsonObject = new JSONObject(headers);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    builder.addHeader(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    public static String getFontInjectStr() {
        return "javascript:" +
                "!function(){" +
                "var s=document.createElement('style');" +
                "s.innerHTML=\"@font-face{font-family:sysFont;src:url('**injectFont**/module/game/res/fonts/FontNormal.ttf');font-weight:normal;}" +
                "@font-face{font-family:sysFont;src:url('**injectFont**/module/game/res/fonts/FontNormal_bold.ttf');font-weight:bold;}" +
                "*{font-family:sysFont;}\";" +
                "document.getElementsByTagName('head')[0].appendChild(s);" +
                "}()";

    }

}
