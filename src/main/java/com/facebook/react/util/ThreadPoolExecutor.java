package com.facebook.react.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the RN layer's slow work (bundle loading, files, HTTP), run in order.
 */
public class ThreadPoolExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "rn-background");
        thread.setDaemon(true);
        return thread;
    });

    public static void executeOnBackgroundThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
