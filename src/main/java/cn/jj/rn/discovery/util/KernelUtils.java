package cn.jj.rn.discovery.util;

import cn.jj.common.log.JJLog;

import com.facebook.soloader.SoLoader;

/**
 * Loads the IM kernel's native library once.
 */
public class KernelUtils {
    private static boolean loaded;

    /**
     * False (and logged) when the library is not on this device.
     */
    public static synchronized boolean loadKernelLibrary() {
        if (!loaded) {
            try {
                SoLoader.loadLibrary("dlkernel");
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
                JJLog.e("RNN_KernelUtils", "no kernel library: " + e.getMessage());
            }
        }
        return loaded;
    }
}
