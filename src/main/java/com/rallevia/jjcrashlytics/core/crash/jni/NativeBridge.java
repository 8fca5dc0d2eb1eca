/*
 * Java side of the native crash library: it loads the library once, exposes native entry points
 * for registration, ANR tracing and test crashes, and receives native callbacks.
 * getInstance(Context) creates the singleton and tries System.loadLibrary, storing the outcome in
 * soExists. The no-argument getInstance only returns that singleton and is null before the first
 * getInstance(Context) call. Native code calls handleNativeException and handleANR, which forward
 * to NativeCrashHandler and AnrHandler.
 */
package com.rallevia.jjcrashlytics.core.crash.jni;

import android.content.Context;

import com.rallevia.CommonUtils;
import com.rallevia.CrashSwitch;

public class NativeBridge {

    /**
     * Static flag passed to register by NativeCrashHandler.startNativeMonitor, so it must be set
     * before the monitor starts.
     */
    public static boolean isInitInCSharp = false;
    /**
     * File in the app's files directory for the native ANR trace; read by AnrHandler.reportAnr.
     */
    public String anrTraceFilePath;

    /**
     * True only after loadLibrary succeeded; checked before testCrash and getJJHandlerLog.
     */
    public static boolean soExists = false;

    public static NativeBridge nativeBridge = null;

    public static synchronized NativeBridge getInstance() {
        return nativeBridge;
    }

    /**
     * The instance is assigned before loading, so after a failed load the bridge still exists but
     * its native methods throw UnsatisfiedLinkError, which callers such as startNativeMonitor
     * catch.
     */
    public static synchronized NativeBridge getInstance(Context context) {
        if (NativeBridge.nativeBridge == null) {
            NativeBridge.nativeBridge = new NativeBridge(context);
            try {
                System.loadLibrary("JBreakPad");
                soExists = true;
            } catch (UnsatisfiedLinkError linkError) {
                soExists = false;
                linkError.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NativeBridge.nativeBridge;
    }

    public static void setIsInitInCSharp(boolean isCSharp) {
        isInitInCSharp = isCSharp;
    }

    public static boolean IsInitInCSharp() {
        return isInitInCSharp;
    }


    public final Context ctx;

    public NativeBridge(Context context) {
        ctx = CommonUtils.getAppContext(context);
        final String dumpDir = ctx.getFilesDir().toString();
        anrTraceFilePath = dumpDir + "/jjcrashlytics_anr.trace";
    }

    // For Java Thread Id
    @SuppressWarnings("unused")
    public final long getThreadId() {
        return Thread.currentThread().getId();
    }

    @SuppressWarnings("unused")
    public native boolean callNativeCallback(String version);

    // Called from native code when a native crash dump has been written
    @SuppressWarnings("unused")
    public final void handleNativeException(String dumpFilePath, boolean isJVMCrashed, long jvmCrashTime) {
        if (CrashSwitch.isEnabled()) {
            NativeCrashHandler.getInstance().reportNativeCrash(dumpFilePath, isJVMCrashed, jvmCrashTime);
        }
    }

    @SuppressWarnings("unused")
    public final void handleANR(boolean anrTraceExist) {
        // Uses the stored application context, so the AnrHandler singleton is created here on the
        // first ANR if it does not exist yet.
        AnrHandler.getInstance(ctx).checkAndReportAnr(anrTraceExist);
    }

    //For ANR
    public native void anrTraceRegister(int pid, String anrTraceFile);

    public native void anrTraceUnregister();

    public native String getJJHandlerLog();

    public native void testCrash();

    public native void register(String dumpDir, String gameId, boolean isDebug, boolean isInitInCSharp);
    public native void unregister();
    public native void updateDumpPrefix(String prefix);

}
