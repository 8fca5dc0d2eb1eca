package com.facebook.react.util;

/**
 * What the RN layer needs of the app that hosts it: a place to report failures.
 */
public interface BusinessCallback {
    void sendCrashReportsToServer(String message);
}
