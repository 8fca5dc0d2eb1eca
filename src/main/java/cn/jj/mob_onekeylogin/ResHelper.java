package cn.jj.mob_onekeylogin;

import android.content.Context;

import cn.jj.common.utils.DensityUtil;

/**
 * dp 与像素的换算，交给 DensityUtil
 */
public class ResHelper {
    public static int dipToPx(Context context, int dip) {
        return DensityUtil.dip2px(context, dip);
    }

    public static int pxToDip(Context context, int px) {
        return DensityUtil.px2dip(context, px);
    }
}
