package cn.jj.rn.common;

import android.app.Activity;
import android.content.Context;

import cn.jj.common.utils.CommonUtil;

/**
 * The application context the RN layer sends broadcasts and starts screens with, and the lobby activity.
 */
public class AppContext {
    private static final AppContext instance = new AppContext();
    private Context context;
    private Activity mainActivity;

    public static AppContext getInstance() {
        return instance;
    }

    public void saveContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The saved context, or the app's own until one is saved.
     */
    public Context getContext() {
        return context != null ? context : CommonUtil.getContext();
    }

    public void setMainActivity(Activity activity) {
        mainActivity = activity;
    }
}
