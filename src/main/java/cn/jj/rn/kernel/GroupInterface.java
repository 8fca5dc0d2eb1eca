package cn.jj.rn.kernel;

/**
 * The IM kernel's group calls.
 */
public class GroupInterface {
    public static SnsGroupPtrVector getGroup() {
        return DolphinCoreJNI.groups;
    }
}
