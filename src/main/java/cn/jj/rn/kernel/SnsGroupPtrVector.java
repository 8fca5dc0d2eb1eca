package cn.jj.rn.kernel;

import java.util.ArrayList;

/**
 * A list of SnsGroups the IM kernel hands out.
 */
public class SnsGroupPtrVector extends ArrayList<SnsGroup> {
}
