package com.rallevia.jjcrashlytics.core.leakmonitor;

import android.os.Debug;

import com.rallevia.CrashInfo;

/**
 * Native leak check (UserConfig.enableNativeLeakMonitor): records the native heap grown since the
 * monitor started.
 */
public final class LeakMonitor {
    private static final LeakMonitor instance = new LeakMonitor();
    private long startHeapBytes = -1;

    public static LeakMonitor getInstance() {
        return instance;
    }

    public synchronized void start() {
        startHeapBytes = Debug.getNativeHeapAllocatedSize();
    }

    /**
     * Does nothing until start has run.
     */
    public synchronized void checkLeaks() {
        if (startHeapBytes < 0) return;
        long grown = Debug.getNativeHeapAllocatedSize() - startHeapBytes;
        if (grown > 0) {
            CrashInfo.peekInstance().leakRecords.put("native heap", new LeakRecord("native heap", grown));
        }
    }
}
