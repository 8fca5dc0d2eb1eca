package cn.jj.rn.discovery.util;

import cn.jj.rn.kernel.JJString;

/**
 * Strings to and from the IM kernel's strings.
 */
public class DSYStringUtil {

    public static String convertJJString(JJString value) {
        return value == null ? "" : value.getString();
    }

    public static JJString convertToJJString(String value) {
        return new JJString(value == null ? "" : value);
    }
}
