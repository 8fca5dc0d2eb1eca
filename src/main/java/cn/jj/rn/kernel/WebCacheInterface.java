package cn.jj.rn.kernel;

/**
 * The IM kernel's key-value cache for web pages.
 */
public class WebCacheInterface {
    public static long setWebCache(JJString key, JJString value) {
        return DolphinCoreJNI.WebCacheInterface_setWebCache(key, value);
    }

    public static JJString getWebCache(JJString key) {
        return DolphinCoreJNI.WebCacheInterface_getWebCache(key);
    }
}
