/*
 * Process-wide static helper for the app's SDK layer. It holds a Context and an Activity set by
 * the host, channel values parsed from a JSON string, and values read from the manifest meta-data
 * and from the APK's zip entries; getAppId and the two font fields keep their first successful
 * result. Fonts load lazily: a bold font from the files directory when a marker file exists,
 * otherwise a normal font tried under files/newsdata, then in assets, then at a Unity resource
 * path. Most lookups catch their errors and return an empty string, 0 or null, logging only in
 * debug mode.
 */
package cn.jj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

import cn.jj.common.log.JJLog;
import cn.jj.common.permission.JJPermissionManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * 公用的工具函数
 * 
 */
public class CommonUtil {

    private final static String TAG = "CommonUtil";
    /**
     * 0 means not loaded yet, so getAppId keeps retrying the meta-data lookup until it finds a
     * nonzero id.
     */
    private static int mAppId = 0;
    private static int mPromoter = 0;
    private static String mSDKIMEI = "";
    // 资源更新目录(相对于getFilesDir)，由SDK通道信息通过updateSDKInfo传入
    private static String mUpdateDir = "newsdata";
    /**
     * Font caches filled by getTypeFace; a null entry is retried on the next call.
     */
    private static Typeface mFont = null;
    private static Typeface mFontBold = null;

    /**
     * Both are null until the host sets them.
     */
    private static Activity sActivity;
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        CommonUtil.sContext = context;
    }

    public static Activity getActivity() {
        if (sActivity == null) {
            if(JJLog.isDebugOn()) {
	            JJLog.i(TAG, "getActivity, sActivity is null");
            }
        }
        return sActivity;
    }

    public static void setActivity(Activity activity) {
        if(JJLog.isDebugOn()) {
	        JJLog.i(TAG, "setActivity, activity = " + activity);
        }
        sActivity = activity;
    }

    /**
     * 根据通道接口的扩展信息json字符串更新sdk数据
     * @param extLoginProtectMsg 通道扩展信息
     */
    public static void updateSDKInfo(String extLoginProtectMsg) {
        try {
            // A string that is not a JSON object throws here and is caught below, leaving all
            // three fields unchanged; absent keys keep their previous values, so {"promoter":5}
            // changes only the promoter.
            JSONObject extjson = new JSONObject(extLoginProtectMsg);

            if (extjson.has("promoter")){
                // getInt also accepts a numeric string such as "5"; a non-numeric value throws,
                // and the keys after it are then not read.
                mPromoter = extjson.getInt("promoter");
            }
            if (extjson.has("updateDir")){
                mUpdateDir = extjson.getString("updateDir");
            }
            if (extjson.has("imei")) {
                mSDKIMEI = extjson.getString("imei");
            }
        } catch (Exception e) {
            if(JJLog.isDebugOn()) {
	            JJLog.e(TAG, "updateSDKInfo Err: " + e.toString());
            }
        }
    }

    /**
     * 获取引擎内部的通道号
     * @return promoter
     */
    public static int getPromoter() {
        return mPromoter;
    }

    /**
     * 获取引擎内部的资源更新目录
     * @return 更新目录
     */
    public static String getUpdateDir() {
        return mUpdateDir;
    }

    /**
     * 获取SDK传入的用户imei值
     * @return imei值
     */
    public static String getSDKIMEI() {
        return mSDKIMEI;
    }


    /**
     * 按照终端命令行执行指定shell命令
     * @param cmd 指定的shell命令
     *
     */
    public static void execCmd(String cmd) {
        if(JJLog.isDebugOn()) {
	        JJLog.i(TAG, "execCmd cmd : " + cmd);
        }
        try {
            // Starts the command as a separate process without waiting for it or reading its
            // output; a launch failure is only logged in debug mode.
            Runtime.getRuntime().exec(cmd);
        } catch (Exception e) {
            if(JJLog.isDebugOn()) {
	            JJLog.e(TAG, "execCmd error: " + e.toString());
            }
        }
    }

    /**
     * 向终端展示一段指定文案。
     * @param message 指定文案
     * @warn 由于Toast为Android界面类，此处使用需要考虑是否符合当前行为逻辑(终端切换Activity时，所展示文案可能不符用户预期)。动态替换文案时，需要中断上一个Toast，否则若是提示信息过多则导致长时间停留展示上一条提示信息。
     */
    public static void prompt(String message) {
        Activity tmpActivity = getActivity();
        // No toast is shown while no Activity has been set.
        if (null != tmpActivity){
            Toast.makeText(tmpActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取当前配置文件中的推广号
     * @return 推广号，获取失败返回空串
     */
    public static String getPromoterId() {
        Context context = getContext();
        // Without a context the manifest cannot be read, so the empty-string fallback is returned.
        if(null == context){
            return "";
        }

        String promoterId = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (null != bundle) {
                try {
                    final String promoter_id = "PROMOTER_ID";
                    // A numeric meta-data value is turned into its text form; if the key is
                    // missing, get returns null and toString throws NullPointerException, which
                    // the outer catch handles, leaving the result empty.
                    promoterId = bundle.get(promoter_id).toString();
                } catch (ClassCastException e) {
                    if(JJLog.isDebugOn()) {
	                    JJLog.e(TAG, "getPromoterId ClassCastException");
                    }
                }
            } else {
                if(JJLog.isDebugOn()) {
	                JJLog.e(TAG,"getPromoterId error info.metaData null");
                }
            }
            if(JJLog.isDebugOn()) {
	            JJLog.d(TAG,"getPromoterId promoterId = "+promoterId);
            }
        } catch (Exception e) {
            if(JJLog.isDebugOn()) {
	            JJLog.e(TAG, "getPromoterId error: " + e.toString());
            }
        }
        return promoterId;
    }

    /**
     * 获取当前配置文件中的 ORIGINAL_PACKAGE_ID
     *
     * @return ORIGINAL_PACKAGE_ID，获取失败返回0
     */
    public static int getAppId() {
        if(JJLog.isDebugOn()) {
	        JJLog.i(TAG,"getAppId appId:"+mAppId);
        }
        // A cached nonzero id short-circuits the lookup; while 0 is cached, each call repeats the
        // package manager query.
        if(0 != mAppId){
            return mAppId;
        }
        Context context=getContext();
        if(null == context){
            return mAppId;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (null != bundle) {
                try {
                    final String app_id = "ORIGINAL_PACKAGE_ID";
                    // The value must be stored as an integer: a string value throws
                    // ClassCastException, caught just below, and a missing key unboxes null,
                    // throwing NullPointerException caught by the outer handler; in both cases
                    // mAppId stays 0.
                    int temp_id = (Integer)bundle.get(app_id);
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG,"getAppId metaData appid:" + temp_id);
                    }
                    mAppId = temp_id;
                } catch (ClassCastException e) {
                    if(JJLog.isDebugOn()) {
                        JJLog.e(TAG, "getAppId ClassCastException");
                    }
                }
            } else {
                if(JJLog.isDebugOn()) {
                    JJLog.e(TAG,"getAppId error info.metaData null");
                }
            }
            if(JJLog.isDebugOn()) {
                JJLog.d(TAG,"getAppId appid = " + mAppId);
            }
        } catch (Exception e) {
            if(JJLog.isDebugOn()) {
                JJLog.e(TAG, "getAppId error: " + e.toString());
            }
        }
        return mAppId;
    }

    /**
     * 从安装包中 META-INF/channel_ 开头的文件名获取子渠道号
     * @return 子渠道号，获取失败返回空串
     */
    public static String getPromoterSubCid() {
        String result = "";
        Context context = getContext();
        if(null == context){
            return result;
        }

        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            // sourceDir is the installed APK path, which is opened as a zip archive so its entry
            // names can be scanned.
            String sourceDir = info.sourceDir;
            ZipFile zf = null;
            try {
                final String CHANNEL_ENTRY_PREFIX = "META-INF/channel_";
                zf = new ZipFile(sourceDir);
                Enumeration<?> entries = zf.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // Only the first matching entry is examined; the loop stops there even if its
                    // name yields no id.
                    if (entryName.startsWith(CHANNEL_ENTRY_PREFIX)) {
                        // The prefix itself contains one underscore, so a third part needs
                        // another: META-INF/channel_x_123 splits into META-INF/channel, x and 123,
                        // giving 123, while META-INF/channel_123 yields only two parts and the
                        // result stays empty.
                        String[] temp = entryName.split("_");
                        if (temp.length > 2){
                            result = temp[2];
                        }
                        break;
                    }
                }
            } catch (IOException e) {
                if(JJLog.isDebugOn()) {
                    JJLog.e(TAG, "getPromoterSubCid error: " + e.toString());
                }
            }finally {
                // Closing in finally releases the archive whether the scan ended normally, by
                // break or by an exception.
                if (null != zf){
                    try {
                        zf.close();
                    } catch (IOException e) {
                        if(JJLog.isDebugOn()) {
                            JJLog.e(TAG, e.toString());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads the miniPackage manifest meta-data value as text; returns empty without a context or
     * on failure.
     */
    public static String getMiniPackageFlag() {
        String data = "";
        Context context = getContext();
        if(null == context){
            return data;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (null != bundle) {
                Object minpk = bundle.get("miniPackage");
                // String.valueOf turns a missing key into the text "null" rather than an empty
                // string, and a boolean or number into its text form.
                data = String.valueOf(minpk);
            } else {
                if(JJLog.isDebugOn()) {
	                JJLog.e(TAG, "data error info.metaData null");
                }
            }
            if(JJLog.isDebugOn()) {
	            JJLog.d(TAG, "data = " + data);
            }
        } catch (Exception e) {
            if(JJLog.isDebugOn()) {
	            JJLog.e(TAG, "data error, " + e.toString());
            }
        }
        return data;
    }

    public static boolean isNotificationEnabled(){
        // Delegates to JJPermissionManager with the stored context, which may still be null.
        boolean isOpened = JJPermissionManager.checkNotification(getContext());
        return isOpened;
    }

    /**
     * 创建Typeface对象，先从文件目录下的newsdata目录加载，失败则从assets加载，都失败返回null
     * modle版本包路径下
     * @param path
     *            字体文件的路径，相对路径
     * @return 创建的字体对象
     */
    private static Typeface createTypeface(Context context, String path) {
        // The fixed newsdata folder is used here, not the configurable mUpdateDir; createFromFile
        // throws RuntimeException for a file it cannot load, which triggers the asset fallback
        // with the same relative path.
        Typeface font = null;
        try {
            // from data path module
            font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/newsdata/"
                    + path);
        } catch (RuntimeException e) {
            try {
                // from assetes
                font = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e1) {
                font = null;
            }
        }

        return font;
    }

    /**
     * 创建Typeface对象，先从文件目录加载，失败则从assets加载，都失败返回null
     * unity版本路径下
     * @param path
     *            字体文件的路径，相对路径
     * @return 创建的字体对象
     */
    private static Typeface createTypefaceForUnity(Context context, String path) {
        // Same two-step fallback as createTypeface, but the file is looked up directly under the
        // files directory with no newsdata folder.
        Typeface font = null;
        try {
            // from data path
            font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/"
                + path);
        } catch (RuntimeException e) {
            try {
                // from assetes
                font = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e1) {
                font = null;
            }
        }

        return font;
    }

    /**
     * 获取指定的字体
     * @param context 上下文
     * @param textStyle 1为粗体，其他为普通字体
     * @return 创建的字体对象
     */
    public static Typeface getTypeFace(Context context, int textStyle) {

        // 根据style的不同，取不同的字体
        if (textStyle == Typeface.BOLD) {
            // 粗体字库，明文的字体
            if (null == mFontBold) {
                // The bold font file is loaded only when the BoldFontOk marker file exists beside
                // it; otherwise the bold slot falls back to the normal font paths, so a BOLD
                // request may return the regular face.
                String boldPath = context.getFilesDir()
                        .getAbsolutePath()
                        + "/data/fonts/FontNormal_bold.ttf";
                String boldFlagPath = context.getFilesDir()
                    .getAbsolutePath()
                    + "/data/fonts/BoldFontOk";

                if (FileUtil.isPathExist(boldPath ) && FileUtil.isPathExist(boldFlagPath)) {
                    mFontBold = Typeface.createFromFile(boldPath);
                } else {

                    // 明文的路径
                    String path = "module/builtinres/res/fonts/FontNormal.ttf";
                    mFontBold = createTypeface(context, path);

                    // 本地内嵌模式下字体加载
                    if (null == mFontBold) {

                        // 暗文的路径
                        String path1 = "ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes";
                        // This last fallback uses the stored context from getContext, not the
                        // context argument.
                        mFontBold = createTypefaceForUnity(getContext(), path1);
                    }
                }
            }

            // A null result leaves the cache empty, so the next BOLD request retries the whole
            // chain.
            return mFontBold;
        }

        // 明文字体
        if (null == mFont) {
            // 明文的路径
            String path = "module/builtinres/res/fonts/FontNormal.ttf";
            // Any style other than Typeface.BOLD, including ITALIC, lands here and shares the
            // mFont cache.
            mFont = createTypeface(context, path);
        }

        if (null == mFont) {
            // 暗文的路径
            String pathEncrypt = "ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes";
            mFont = createTypefaceForUnity(getContext(), pathEncrypt);
        }

        return mFont;
    }


    /**
     * 根据字库路径创建对应字库，与上述getTypeFace字库路径不同的地方在于：此处提供SDK内置字体或者外界定义的字体文件
     * @param ttfPath
     *            字体文件路径，3种可能（绝对路径，SDK内置字体，外界自定义字体）
     * @return 创建的字体对象
     */
    public static Typeface createFromFile(String ttfPath) {

        Typeface tf = null;

        if (null != ttfPath) {
            // A path starting with /module goes through createTypeface, so it is resolved as
            // files/newsdata plus this path, then as an asset.
            if (ttfPath.startsWith("/module")) {
                // module路径下的字体
                tf = createTypeface(getContext(), ttfPath);
            } else {
                // 如果是绝对路径，则不改变字库路径与名称，直接使用
                if (FileUtil.isPathExist(ttfPath)) {
                    // An existing file is loaded as given; a path that does not exist falls back
                    // to the regular built-in font.
                    tf = Typeface.createFromFile(ttfPath);
                } else {

                    // 创建内置字库，与getTypeFace函数的效果一致
                    tf = getTypeFace(getContext(), Typeface.NORMAL);
                }
            }
        } else {
            // With a null path the regular font is tried first, then the Unity resource path once
            // more if that failed; null is returned when both fail.
            tf = getTypeFace(getContext(), Typeface.NORMAL);
            if (tf != null) {
                return tf;
            }

            tf = createTypefaceForUnity(getContext(),
                "ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes");
            if (tf != null) {
                return tf;
            }
        }
        return tf;
    }
    
}//CommonUtil
