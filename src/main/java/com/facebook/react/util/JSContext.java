/*
 * Holds process-wide static settings: the application Context and Activity, set by callers, and
 * the update directory and bundle names, which default to 'rndata' and 'discovery'.
 */
package com.facebook.react.util;

import android.app.Activity;
import android.content.Context;

public class JSContext {
    private static Context mContext;
    private static Activity mActivity;
    /**
     * ImageUtil reads this on each path lookup; DevFileUtil reads it only when its class is
     * initialized.
     */
    private static String mUpdateDirName = "rndata";
    private static String mBundleName = "discovery";
    public static void setContext(Context context){
        mContext = context;
    }
    public static Context getContext(){
        return mContext;
    }
    public static void setActivity(Activity activity){
        mActivity = activity;
    }
    public static Activity getActivity(){
        return mActivity;
    }

    public static void setUpdateDirName(String updateDirName){
        mUpdateDirName = updateDirName;
    }

    public static String getUpdateDirName(){
        return mUpdateDirName;
    }

    public static void setBundleName(String bundleName){
        mBundleName = bundleName;
    }

    public static String getBundleName(){
        return mBundleName;
    }
}
