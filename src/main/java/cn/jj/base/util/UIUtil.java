/*
 * Static UI state and forwarding layer between integer-id script callbacks, dispatched through
 * JJUtil, and the tab and UI modules obtained from Modularization. It keeps process-wide static
 * state: day/night mode, theme id, launch flags and several registered callback ids, where 0 means
 * none is registered. At launch, showLoadingView computes and caches a start-background setting
 * from a bundled config once. It then shows the logo dialog, or calls callbackForLaunch directly
 * after an upgrade restart. callbackForLaunch updates the launch counters and fires the launch
 * callback a single time. Back presses go to the tab module once it is initialized. Otherwise they
 * become a JSON event sent to the tab callback or to the Unity player.
 */
package cn.jj.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DeviceUtil;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.common.utils.SharedPreferencesUtil;
import cn.jj.module_base.Modularization;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIUtil {
    private static final String TAG = "UIUtil";
    private static boolean bVideoCompleted = false;
    /**
     * Becomes true when callbackForLaunch runs. registerLuaCbForLaunch returns it so that a late
     * registrant learns the launch has already finished and that its callback will not fire for
     * it.
     */
    private static boolean bLauchFinished = false;
    /**
     * Stays 1 until setDayNightMode stores another value.
     */
    private static int dayModel = 1;
    /**
     * Stays 0 until setThemeId is called.
     */
    private static int mThemeId;
    /**
     * Fair single-permit semaphore. It serializes showNativeMask's callback-then-mask pairs across
     * threads in arrival order.
     */
    private static final Semaphore mOneSemaphore = new Semaphore(1, true);

    /**
     * Registered callback ids, with 0 meaning none. launchCB is reset to 0 after it fires, so it
     * runs only once.
     */
    private static int launchCB = 0;
    private static int configurationChangedCB = 0;
    private static int mTabCallback = 0;
    private static int mGLViewListener = 0;

    public static void initTab(String dataJsonStr, int cb) {
        Modularization.getModuleInterfaceTab().initTab(dataJsonStr, cb);
    }

    public static void resetTab(String data) {
        Modularization.getModuleInterfaceTab().resetTab(data);
    }

    public static void setTabHostVisibility(final boolean flag, final String tag) {
        JJUtil.runOnMainThread(new Runnable() {
            public void run() {
                Modularization.getModuleInterfaceTab().setTabHostVisibility(flag, tag);
            }
        });
    }

    public static boolean isTabHostVisible() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isTabHostVisible");
        }
        // Without a current activity, reports the tab host as hidden without asking the tab
        // module.
        if (CommonUtil.getActivity() != null) {
            return Modularization.getModuleInterfaceTab().isTabHostVisible();
        }
        return false;
    }

    public static void setTabHostSwitch(int tabId) {
        Modularization.getModuleInterfaceTab().setTabHostSwitch(tabId);
    }

    public static void playTabAnim(boolean intoGame, int duration) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "playTabAnim in = " + intoGame + ", duration = " + duration);
        }
        Modularization.getModuleInterfaceTab().playTabAnim(intoGame, duration);
    }

    public static int getTabHeight() {
        return Modularization.getModuleInterfaceTab().getTabHeight();
    }

    public static void setTabUnReadFlag(int tabIndex, boolean showUnReadFlag) {
        Modularization.getModuleInterfaceTab().setTabUnReadFlag(tabIndex, showUnReadFlag);
    }

    public static void setFullScreen() {
        // Full screen is applied only while the current tab id is "0" or "3" and an activity
        // exists.
        if (CommonUtil.getActivity() != null && (getCurTabId().equals("0") || getCurTabId().equals("3"))) {
            ScreenUtils.setFullScreen(true, CommonUtil.getActivity());
        }
    }

    public static String getCurTabId() {
        return Modularization.getModuleInterfaceTab().getCurTabId();
    }

    public static void onTabBackPressed() {
        // An initialized tab module handles the back press itself, and no event is emitted.
        if (Modularization.getModuleInterfaceTab().isTabInit()) {
            Modularization.getModuleInterfaceTab().onBackPressed();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("onBackKeyDown", true);
            json.put("event_name", "onBackKeyDown_tab");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A registered tab callback takes priority and is called with wait set to true. Without
        // one, the same JSON, {"onBackKeyDown":true,"event_name":"onBackKeyDown_tab"}, is sent to
        // the Unity player.
        if(mTabCallback != 0) {
            JJUtil.callGLCallback(mTabCallback, json.toString(), true);
        } else {
            Modularization.getModuleInterfaceBase().sendUnityMessage(json.toString());
        }
    }

    public static void setTabCallback(int tabCallback) {
        mTabCallback = tabCallback;
    }

    public static void showNativeMask(String params, int callback, int type) {
        // With callback 0, the mask is shown directly, without taking the semaphore.
        if (callback == 0) {
            Modularization.getModuleInterfaceUI().showTabMask(CommonUtil.getActivity(), params, type);
            return;
        }
        try {
            // The permit keeps the callback and the mask display together as a pair, and the
            // finally block releases it even if either step throws. An interrupted acquire skips
            // both steps and only logs in debug builds.
            mOneSemaphore.acquire();
            try {
                JJUtil.runOnGlCallback(callback, params);
                Modularization.getModuleInterfaceUI().showTabMask(CommonUtil.getActivity(), params, type);
            } finally {
                mOneSemaphore.release();
            }
        } catch (Exception e) {
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, e.getMessage());
            }
        }
    }

    public static int getThemeId() {
        return mThemeId;
    }

    public static void setThemeId(int themeId) {
        mThemeId = themeId;
    }

    public static int getDayNightMode() {
        return dayModel;
    }

    public static void setDayNightMode(int dayNight) {
        dayModel = dayNight;
        // Stored locally before forwarding, so getDayNightMode returns the new value right away.
        Modularization.getModuleInterfaceTab().setDayNightMode(dayNight);
    }

    public static void showLoadingView(Context context) {
        // A value of -1 means the setting has not been computed yet. It is derived once from the
        // bundled asset and cached in preferences, so later launches skip the parsing.
        if (-1 == SharedPreferencesUtil.getIntegerForKey("app_start_bg_img", -1)) {
            try {
                String resPath = "module" +
                        File.separator + "game" +
                        File.separator + "res" +
                        File.separator + "config" +
                        File.separator + "BizConfig.json";
                InputStream inputStream = context.getAssets().open(resPath);
                // Treats available() as the asset's full length and fills the buffer with a single
                // read.
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                inputStream.close();
                String result = new String(buffer, StandardCharsets.UTF_8);
                JSONObject rootObject = new JSONObject(result);
                // Scans the "27" array under "list". Any item whose cf_result is "2" stores 2. For
                // example, [{"cf_result":"1"},{"cf_result":"2"}] gives 2, and an array with no "2"
                // gives 1.
                JSONArray conf = rootObject.getJSONObject("list").getJSONArray("27");
                for (int i = 0; i < conf.length(); i++) {
                    JSONObject item = conf.getJSONObject(i);
                    String cfResult = item.getString("cf_result");
                    if ("2".equals(cfResult)) {
                        SharedPreferencesUtil.setIntegerForKey("app_start_bg_img", 2);
                    }
                }
                // Stores 1 only when no item stored 2. If reading or parsing fails before any
                // match, the value stays -1 and the next call tries again.
                if (2 != SharedPreferencesUtil.getIntegerForKey("app_start_bg_img", -1)) {
                    SharedPreferencesUtil.setIntegerForKey("app_start_bg_img", 1);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "showLoadingView IN");
        }
        // One-shot flag, cleared before use so the next normal start shows the logo dialog again.
        if (SharedPreferencesUtil.getBoolForKey("app_restart_by_upgrade", false)) {
            SharedPreferencesUtil.setBoolForKey("app_restart_by_upgrade", false);
            UIUtil.callbackForLaunch();
        } else {
            showLogoDialog();
        }

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "showLoadingView OUT");
        }
    }

    /**
     * Parses the launch URI query and returns true when a parameter starttype equals "7". For
     * example, "x?a=1&starttype=7" gives true. Any exception, such as a parameter without "=", is
     * caught and gives false.
     */
    private static boolean isJJAuth() {
        boolean ret = false;

        try {
            final String uriData = JJLianYunUtil.getLaunchUriData();

            // The "?" is escaped because split takes a regular expression; only the segment after
            // the first "?" is examined.
            final String[] datas = uriData.split("\\?");
            if (datas.length > 1) {
                final String query = datas[1];
                final String[] params = query.split("&");
                for (final String kv : params) {
                    String[] tmps = kv.split("=");
                    if (tmps[0].equals("starttype") && tmps[1].equals("7")) {
                        ret = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Returns true only when the device model exactly matches, case-sensitively, an entry in the
     * list below.
     */
    private static boolean isFilterDevice() {
        boolean ret = false;

        // Device models on the blacklist
        String strModel = DeviceUtil.getDeviceModel();
        String[] blackList = {
            "Lenovo S898t+", "T9000"
        };

        for (String model : blackList) {
            if (strModel.equals(model)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    private static void showLogoDialog() {
        Modularization.getModuleInterfaceUI().showLogoDialog();
    }

    public static boolean registerLuaCbForLaunch(int cb) {
        // Keeps only the latest id, replacing any earlier registration.
        launchCB = cb;
        return bLauchFinished;
    }

    public static void callbackForLaunch() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "callbackForLaunch");
        }

        // The flags are set first, so any registerLuaCbForLaunch call after this point returns
        // true.
        bVideoCompleted = true;
        bLauchFinished = true;

        final Context ctx = CommonUtil.getContext();
        final SharedPreferences prefs = ctx.getSharedPreferences("JJStatistics", Context.MODE_PRIVATE);
        // endTimes is incremented and saved on every call, while startTimes is only read here. For
        // example, stored values of 5 and 4 produce {"startTimes":5,"endTimes":5}.
        int startTimes = prefs.getInt("startTimes", 0);
        int endTimes = prefs.getInt("endTimes", 0);
        endTimes++;
        prefs.edit().putInt("endTimes", endTimes).apply();

        if (launchCB != 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("startTimes", startTimes);
                jsonObject.put("endTimes", endTimes);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "callbackForLaunch jsonObject = " + jsonObject);
            }
            JJUtil.runOnGlCallback(launchCB, jsonObject.toString());
            // Cleared after dispatch so the callback fires once. A later call still increments
            // endTimes but sends nothing.
            launchCB = 0;
        }
    }

    public static void registerGLViewObserver(int cb) {
        mGLViewListener = cb;
    }

    public static void onGLViewHidden(boolean isHidden) {
        if(mGLViewListener != 0) {
            try {
                // Uses fastjson's JSONObject, whose put throws no checked exception. The payload
                // is, for example, {"isGLViewHidden":true}.
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("isGLViewHidden", isHidden);
                JJUtil.runOnGlCallback(mGLViewListener, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void registerLuaCbForConfigurationChanged(int cb) {
        configurationChangedCB = cb;
    }

    public static void callbackForConfigurationChanged(Configuration newConfig) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "callbackForConfigurationChanged");
        }
        if (configurationChangedCB != 0) {
            int orientation;
            // Landscape maps to 1. Every other orientation value, including portrait and
            // undefined, maps to 0.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = 1;
            } else {
                orientation = 0;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("orientation", orientation);
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "callbackForConfigurationChanged object = " + json);
                }
                JJUtil.runOnGlCallback(configurationChangedCB, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean onFragmentBackPressed() {
        // Always reports the back press as not handled.
        return false;
    }
}
