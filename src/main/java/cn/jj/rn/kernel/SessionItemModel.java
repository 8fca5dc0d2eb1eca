package cn.jj.rn.kernel;

/**
 * A conversation in the IM kernel's session list.
 */
public class SessionItemModel {
}
