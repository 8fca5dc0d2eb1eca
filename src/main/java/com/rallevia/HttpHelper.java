/*
 * Runs HTTP GET and POST requests with HttpURLConnection and hands the outcome to a
 * ResponseCallback. Each method opens a connection and sends the request. On status 200 it reads
 * the body as UTF-8 and passes it to onResponse. Any other status becomes a NetworkErrorException
 * naming the code, and URL or I/O exceptions go to onError. Async variants start a new thread per
 * call and report through a CallbackDispatcher built from the context and callback; sync variants
 * block the caller and call the callback directly. Once a connection is opened, finally
 * disconnects it on every path.
 */
package com.rallevia;

import android.accounts.NetworkErrorException;
import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpHelper {
    /**
     * Runs a GET on a new thread with a 5-second connect and 8-second read timeout, and returns at
     * once; the result arrives later through the dispatcher.
     */
    public static void getAsync(Context context, String urlStr, ResponseCallback callback) {
        new Thread(() -> {
            // Each request gets one dispatcher, created on the worker thread, and it receives
            // every outcome of this GET.
            CallbackDispatcher dispatcher = new CallbackDispatcher(context, callback);
            HttpURLConnection conn = null;
            try {
                final URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5 * 1000);
                conn.setReadTimeout(8 * 1000);
                // getResponseCode sends the request and blocks until the headers arrive; a timeout
                // throws and lands in the IOException branch.
                final int code = conn.getResponseCode();
                // Only 200 counts as success; for example a 204 or 404 goes to onError carrying
                // its code.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, "utf-8"));
                    StringBuilder response = new StringBuilder();
                    String responseLine;
                    // readLine strips line breaks, so a multi-line body reaches the callback as
                    // one joined string.
                    while ((responseLine = bufferedReader.readLine()) != null) {
                        response.append(responseLine);
                    }
                    bufferedReader.close();
                    inputStream.close();
                    dispatcher.onResponse(response.toString());
                } else {
                    // The error names the status, e.g. a 404 gives "response err code:404".
                    dispatcher.onError(new NetworkErrorException("response err code:" + conn.getResponseCode()));
                }
            } catch (MalformedURLException e) {
                if (callback != null) {
                    dispatcher.onError(e);
                }
            } catch (IOException e) {
                if (callback != null) {
                    dispatcher.onError(e);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Runs a blocking GET on the caller's thread with the same timeouts and body handling as
     * getAsync. The callback is invoked without a null check, so it must be non-null.
     */
    public static void getSync(String urlStr, ResponseCallback callback) {
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(8 * 1000);
            final int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream, "utf-8"));
                StringBuilder response = new StringBuilder();
                String responseLine;
                while ((responseLine = bufferedReader.readLine()) != null) {
                    response.append(responseLine);
                }
                bufferedReader.close();
                inputStream.close();
                // On success the callback runs on this thread before finally disconnects the
                // connection.
                callback.onResponse(response.toString());
            } else {
                callback.onError(new NetworkErrorException("response err code:" + conn.getResponseCode()));
            }
        } catch (MalformedURLException e) {
            callback.onError(e);
        } catch (IOException e) {
            callback.onError(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Runs a blocking form POST with 8-second connect and read timeouts. The bytes are sent as
     * given: the Content-Type header only labels them as form-encoded, and nothing is encoded
     * here.
     */
    public static void postFormSync(String urlStr, ResponseCallback callback, byte[] dataBytes) {
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(8 * 1000);
            conn.setReadTimeout(8 * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            InputStream inputStream = new ByteArrayInputStream(dataBytes);
            int len = -1;
            byte[] buffer = new byte[1024];
            // Copies the body in 1024-byte chunks, e.g. 2500 bytes are written as 1024, 1024 and
            // 452.
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.flush();
            // Flushing and closing finish the body before getResponseCode waits for the reply.
            outStream.close();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream istream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(istream, "utf-8"));
                StringBuilder response = new StringBuilder();
                String responseLine = null;
                while ((responseLine = bufferedReader.readLine()) != null)
                    response.append(responseLine);
                bufferedReader.close();
                istream.close();
                callback.onResponse(response.toString());
            } else {
                callback.onError(new NetworkErrorException("response err code:" + conn.getResponseCode()));
            }
        } catch (MalformedURLException e) {
            if (callback != null)
                callback.onError(e);
        } catch (IOException e) {
            if (callback != null)
                callback.onError(e);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Runs a JSON POST on a new thread with a 5-second connect and 8-second read timeout.
     * Content-Length is taken from dataBytes.length, so dataBytes must be non-null, and the whole
     * array is written in one call.
     */
    public static void postJsonAsync(Context context, final String urlStr, ResponseCallback callback, byte[] dataBytes) {
        new Thread(() -> {
            CallbackDispatcher dispatcher = new CallbackDispatcher(context, callback);
            HttpURLConnection conn = null;
            try {
                final URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                // Headers, method and timeouts are all set before getOutputStream opens the
                // request, because request properties cannot be changed after connecting.
                conn.setRequestProperty("accept", "*/*");
                conn.setRequestProperty("connection", "Keep-Alive");
                conn.setRequestProperty("Content-Length", String.valueOf(dataBytes.length));
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(5 * 1000);
                conn.setReadTimeout(8 * 1000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(dataBytes);
                os.flush();
                os.close();
                final int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, "utf-8"));
                    StringBuilder response = new StringBuilder();
                    String responseLine;
                    while ((responseLine = bufferedReader.readLine()) != null) {
                        response.append(responseLine);
                    }
                    bufferedReader.close();
                    inputStream.close();
                    LogUtil.debug("postJsonAsyn  Response ok");
                    dispatcher.onResponse(response.toString());
                } else {
                    LogUtil.debug("postJsonAsyn  Response not 200 ");
                    dispatcher.onError(new NetworkErrorException("response err code:" + conn.getResponseCode()));
                }
            } catch (MalformedURLException e) {
                // The exception is logged at debug level and reported only when a callback was
                // given.
                if (callback != null) {
                    LogUtil.debug("postJsonAsyn  MalformedURLException " + e);
                    dispatcher.onError(e);
                }
            } catch (IOException e) {
                if (callback != null) {
                    LogUtil.debug("postJsonAsyn  IOException " + e);
                    dispatcher.onError(e);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Async counterpart of postFormSync with the same 8-second timeouts and chunked copy; the
     * reply goes through a CallbackDispatcher created on the worker thread.
     */
    public static void postFormAsync(Context context, String urlStr, ResponseCallback callback, byte[] dataBytes) {
        new Thread(() -> {
            CallbackDispatcher dispatcher = new CallbackDispatcher(context, callback);
            HttpURLConnection conn = null;
            try {
                final URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(8 * 1000);
                conn.setReadTimeout(8 * 1000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
                InputStream inputStream = new ByteArrayInputStream(dataBytes);
                int len;
                byte[] buffer = new byte[1024];
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                inputStream.close();
                outStream.flush();
                outStream.close();
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream istream = conn.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(istream, "utf-8"));
                    StringBuilder response = new StringBuilder();
                    String responseLine;
                    while ((responseLine = bufferedReader.readLine()) != null)
                        response.append(responseLine);
                    bufferedReader.close();
                    istream.close();
                    dispatcher.onResponse(response.toString());
                } else {
                    dispatcher.onError(new NetworkErrorException("response err code:" + conn.getResponseCode()));
                }
            } catch (MalformedURLException e) {
                if (callback != null) {
                    dispatcher.onError(e);
                }
            } catch (IOException e) {
                if (callback != null) {
                    dispatcher.onError(e);
                }
            } finally {
                if (conn != null)
                    conn.disconnect();
            }
        }).start();
    }


}
