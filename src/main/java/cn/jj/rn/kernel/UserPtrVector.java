package cn.jj.rn.kernel;

import java.util.ArrayList;

/**
 * A list of Users the IM kernel hands out.
 */
public class UserPtrVector extends ArrayList<User> {
}
