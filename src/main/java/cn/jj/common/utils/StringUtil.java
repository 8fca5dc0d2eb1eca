package cn.jj.common.utils;

/**
 * String checks.
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
