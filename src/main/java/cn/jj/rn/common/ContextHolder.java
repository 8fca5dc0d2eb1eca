package cn.jj.rn.common;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Holds the React context the native modules were made with, and the ReactApplication that owns the host.
 */
public class ContextHolder {
    public static ReactApplicationContext context;
    private static ReactApplication reactApplication;

    public static ReactApplicationContext getReactApplicationContext() {
        return context;
    }

    public static ReactApplication getReactApplication() {
        return reactApplication;
    }

    public static void setReactApplication(ReactApplication application) {
        reactApplication = application;
    }
}
