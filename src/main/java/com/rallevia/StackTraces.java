package com.rallevia;

import android.os.Looper;

/**
 * Stack of the main thread as it stands now.
 */
public final class StackTraces {
    public static StackTraceElement[] getMainStack() {
        return Looper.getMainLooper().getThread().getStackTrace();
    }
}
