package com.rallevia;

/**
 * Crash handling is on once the SDK has started (CrashReport.initCrashReport made CrashInfo).
 */
public final class CrashSwitch {
    public static boolean isEnabled() {
        return CrashInfo.peekInstance() != null;
    }
}
