package com.rallevia;

/**
 * Result of one HTTP request made by HttpHelper.
 */
public interface ResponseCallback {
    void onResponse(String response);

    void onError(Exception e);
}
