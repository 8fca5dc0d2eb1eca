package cn.jj.rn.kernel;

/**
 * The IM kernel's user calls.
 */
public class UserInterface {
    public static User getOwn() {
        return DolphinCoreJNI.UserInterface_getOwn();
    }
}
