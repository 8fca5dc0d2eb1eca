package cn.jj.rn.common;

import cn.jj.BuildConfig;

/**
 * Switches of the RN layer.
 */
public class RNConstant {
    /**
     * RN debugging (dev bundle, reload receiver) only in a debug build.
     */
    public static boolean isSupportRnDebug() {
        return BuildConfig.DEBUG;
    }
}
