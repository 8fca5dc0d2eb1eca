package cn.jj.rn.discovery.wiget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner a web page shows while it loads.
 */
public class DolphinLoadingDialog extends Dialog {

    public DolphinLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
