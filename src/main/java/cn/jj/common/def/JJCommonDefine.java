/*
 * Holds the action string shared by SDK event broadcasts.
 */
package cn.jj.common.def;

public class JJCommonDefine {
    // receiver action
    public static final String TAG_BROADCAST_ACTION_SDK_EVENT = "JJ_SDK_EVENT";
}
