/*
 * Computes Android version flags once, when the class loads, from Build.VERSION.SDK_INT. Each flag
 * is true when the running platform is at or above the named release.
 */
package cn.jj.common.def;

import android.os.Build;

public class OsConstant {
    public static final boolean ATLEAST_LOLLIPOP_MR1;
    public static final boolean ATLEAST_MARSHMALLOW;
    public static final boolean ATLEAST_N;
    public static final boolean ATLEAST_N_MR1;
    public static final boolean ATLEAST_O;

    static {
        int sdkInt = Build.VERSION.SDK_INT;

        // Assigned true without comparing sdkInt, so this flag holds on every device.
        ATLEAST_LOLLIPOP_MR1 = true;
        ATLEAST_MARSHMALLOW = sdkInt >= Build.VERSION_CODES.M;
        ATLEAST_N = sdkInt >= Build.VERSION_CODES.N;
        ATLEAST_N_MR1 = sdkInt >= Build.VERSION_CODES.N_MR1;
        ATLEAST_O = sdkInt >= Build.VERSION_CODES.O;
    }
}
