package cn.jj.rn.common.view.globalview;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The layer RN dialogs are shown in, above the lobby's screens (RNDialogUtil moves it into the resumed
 * activity's dialogContainer).
 */
public class RNDialogLayout extends RelativeLayout {
    private static boolean returnJJActivityFlag;

    public RNDialogLayout(Context context) {
        super(context);
    }

    /**
     * Whether a dialog is returning to the lobby's activity (only it then becomes the JS activity).
     */
    public static boolean getReturnJJActivityFlag() {
        return returnJJActivityFlag;
    }
}
