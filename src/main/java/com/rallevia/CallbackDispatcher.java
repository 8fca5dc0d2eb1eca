package com.rallevia;

import android.content.Context;
import android.os.Handler;

/**
 * Hands an HTTP result from HttpHelper's thread to its callback on the context's main thread.
 */
public final class CallbackDispatcher implements ResponseCallback {
    private final Handler handler;
    private final ResponseCallback callback;

    public CallbackDispatcher(Context context, ResponseCallback callback) {
        this.handler = new Handler(context.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (callback != null) handler.post(() -> callback.onResponse(response));
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) handler.post(() -> callback.onError(e));
    }
}
