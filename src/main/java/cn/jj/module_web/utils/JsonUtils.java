/*
 * Converts JSON strings from web pages into client-side values: a list of cookie strings,
 * parameter beans for opening, reloading and resetting web views, and one boolean flag. Each
 * parser starts from a fresh bean and returns it untouched for null or empty input. Otherwise it
 * fills the bean from the JSON, with a default for each absent key. A JSONException is only
 * printed, so the caller still gets a bean in which the fields set before the bad value keep their
 * parsed values and the rest keep the bean's initial values. A value that cannot be read as the
 * requested type, such as "abc" for an int key, throws and ends parsing at that key.
 */
package cn.jj.module_web.utils;

import android.text.TextUtils;

import cn.jj.common.log.JJLog;
import cn.jj.module_web.bean.OpenNewWebParams;
import cn.jj.module_web.bean.ReloadWebParams;
import cn.jj.module_web.bean.ResetCookieParams;
import cn.jj.module_web.bean.WebParams;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * jSON 工具类
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    /**
     * 网页向客户端传递cookie时的cookie字符串组装
     */
    public static ArrayList<String> getListFromCookieJson(String cookieJson) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getListFromCookieJson");
        }
        // Produces one "key=value" entry per top-level key. Empty input or invalid JSON gives an
        // empty list, but entries added before the error stay. Numbers and objects become their text.
        ArrayList<String> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(cookieJson)) {
            try {
                JSONObject jsonObject = new JSONObject(cookieJson);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are neither escaped nor encoded; for example {"sid":"a1","n":3} gives
                    // "sid=a1" and "n=3" in the order keys() returns them.
                    String value = jsonObject.getString(key);
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "getListFromCookieJson key = " + key);
                    }
                    dataList.add(key + "=" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataList;
    }

    /**
     * 解析 WebParams json字符串数据
     */
    public static WebParams parseWebParams(String jsonString) {
        // Setters run in a fixed order. An exception midway leaves the later fields at WebParams'
        // own initial values, not at the defaults written in this method.
        WebParams webParams = new WebParams();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                webParams.setTag(jsonObject.has("tag") ? jsonObject.getString("tag") : "");
                webParams.setGoUrl(jsonObject.has("goURL") ? jsonObject.getString("goURL") : "");
                webParams.setAppId(jsonObject.has("appId") ? jsonObject.getInt("appId") : 0);
                webParams.setTitle(jsonObject.has("title") ? jsonObject.getString("title") : "");
                webParams.setSSOUrl(jsonObject.has("ssourl") ? jsonObject.getString("ssourl") : "");
                // sso, softlayer, hideBack and isSwitchAccount are false unless the key is present
                // and true.
                webParams.setSSO(jsonObject.has("sso") && jsonObject.getBoolean("sso"));
                webParams.setSoftLayer(jsonObject.has("softlayer") && jsonObject.getBoolean("softlayer"));
                webParams.setFontDir(jsonObject.has("fontdir") ? jsonObject.getString("fontdir") : "");
                webParams.setLoginMode(jsonObject.has("loginmode") ? jsonObject.getInt("loginmode") : 0);
                // Defaults to 1 when absent; unlike parseOpenNewActivityParams, an explicit 0 is
                // kept here.
                webParams.setOrientation(jsonObject.has("orientation") ? jsonObject.getInt("orientation") : 1);
                // isshare and isOpenPermission default to true when absent, and only an explicit
                // false turns them off.
                webParams.setIsShare(!jsonObject.has("isshare") || jsonObject.getBoolean("isshare"));
                // Defaults to 1.0; an integer such as 2 is read as 2.0.
                webParams.setScale(jsonObject.has("scale") ? jsonObject.getDouble("scale") : 1.0);
                webParams.setPromoterId(jsonObject.has("promoteid") ? jsonObject.getInt("promoteid") : 0);
                webParams.setHideBack(jsonObject.has("hideBack") && jsonObject.getBoolean("hideBack"));
                webParams.setTimeStamp(jsonObject.has("timeStamp") ? jsonObject.getString("timeStamp") : "");
                webParams.setMD5TimeStr(jsonObject.has("md5TimeStr") ? jsonObject.getString("md5TimeStr") : "");
                webParams.setThemeId(jsonObject.has("themeId") ? jsonObject.getString("themeId") : "");
                webParams.setSwitchType(jsonObject.has("switchType") ? jsonObject.getInt("switchType") : 0);
                webParams.setIsSwitchAccount(jsonObject.has("isSwitchAccount") && jsonObject.getBoolean("isSwitchAccount"));
                webParams.setIsOpenPermission(!jsonObject.has("isOpenPermission") || jsonObject.getBoolean("isOpenPermission"));

                // The image paths are set only when present and non-empty, so an empty string
                // leaves the bean's own value in place instead of storing "".
                if (jsonObject.has("bgPath") && !jsonObject.getString("bgPath").equals("")) {
                    webParams.setBgPath(jsonObject.getString("bgPath"));
                }
                if (jsonObject.has("reloadBtnNormalPath") && !jsonObject.getString("reloadBtnNormalPath").equals("")) {
                    webParams.setReloadBtnNormalPath(jsonObject.getString("reloadBtnNormalPath"));
                }
                if (jsonObject.has("reloadBtnPressPath") && !jsonObject.getString("reloadBtnPressPath").equals("")) {
                    webParams.setReloadBtnPressPath(jsonObject.getString("reloadBtnPressPath"));
                }
                if (jsonObject.has("titleBtnNormalPath") && !jsonObject.getString("titleBtnNormalPath").equals("")) {
                    webParams.setTitleBtnNormalPath(jsonObject.getString("titleBtnNormalPath"));
                }
                if (jsonObject.has("titleBtnPressPath") && !jsonObject.getString("titleBtnPressPath").equals("")) {
                    webParams.setTitleBtnPressPath(jsonObject.getString("titleBtnPressPath"));
                }
                if (jsonObject.has("returnBtnNormalPath") && !jsonObject.getString("returnBtnNormalPath").equals("")) {
                    webParams.setReturnBtnNormalPath(jsonObject.getString("returnBtnNormalPath"));
                }
                if (jsonObject.has("returnBtnPressPath") && !jsonObject.getString("returnBtnPressPath").equals("")) {
                    webParams.setReturnBtnPressPath(jsonObject.getString("returnBtnPressPath"));
                }
                if (jsonObject.has("bgLandscapePath") && !jsonObject.getString("bgLandscapePath").equals("")) {
                    webParams.setBgLandscapePath(jsonObject.getString("bgLandscapePath"));
                }
                if (jsonObject.has("titleBtnLandscapeNormalPath") && !jsonObject.getString("titleBtnLandscapeNormalPath").equals("")) {
                    webParams.setTitleBtnLandscapeNormalPath(jsonObject.getString("titleBtnLandscapeNormalPath"));
                }
                if (jsonObject.has("titleBtnLandscapePressPath") && !jsonObject.getString("titleBtnLandscapePressPath").equals("")) {
                    webParams.setTitleBtnLandscapePressPath(jsonObject.getString("titleBtnLandscapePressPath"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return webParams;
    }

    /**
     * 解析reloadUrl信息
     */
    public static ReloadWebParams parseReloadWebParams(String jsonString) {
        // Missing keys become "" for the text fields and 0 for appId.
        ReloadWebParams reloadWebParams = new ReloadWebParams();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                reloadWebParams.setTag(jsonObject.has("tag") ? jsonObject.getString("tag") : "");
                reloadWebParams.setToDo(jsonObject.has("todo") ? jsonObject.getString("todo") : "");
                reloadWebParams.setAppId(jsonObject.has("appId") ? jsonObject.getInt("appId") : 0);
                reloadWebParams.setUrl(jsonObject.has("url") ? jsonObject.getString("url") : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return reloadWebParams;
    }

    /**
     * 是否需要返回到webFragment
     */
    public static boolean isFromWebFragment(String jsonString) {
        // Stays false for empty input, a missing key or unparsable JSON.
        boolean isFromWebFragment = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                isFromWebFragment = jsonObject.has("isFromWebFragment") && jsonObject.getBoolean("isFromWebFragment");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isFromWebFragment;
    }

    /**
     * 解析 OpenNewWebParams json字符串数据
     */
    public static OpenNewWebParams parseOpenNewActivityParams(String jsonString) {
        // This parser reads the keys loginMode and promoteId, while parseWebParams reads loginmode
        // and promoteid, so one JSON string cannot fill both beans alike.
        OpenNewWebParams mParams = new OpenNewWebParams();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                mParams.setUrl(jsonObject.has("url") ? jsonObject.getString("url") : "");
                mParams.setTimeStamp(jsonObject.has("timeStamp") ? jsonObject.getString("timeStamp") : "");
                mParams.setMd5TimeStr(jsonObject.has("md5TimeStr") ? jsonObject.getString("md5TimeStr") : "");
                mParams.setTitle(jsonObject.has("title") ? jsonObject.getString("title") : "");
                mParams.setHideBack(jsonObject.has("hideBack") && jsonObject.getBoolean("hideBack"));
                mParams.setAppId(jsonObject.has("appId") ? jsonObject.getInt("appId") : 0);
                mParams.setLoginMode(jsonObject.has("loginMode") ? jsonObject.getInt("loginMode") : 0);
                // An absent orientation or a value of 0 becomes 1; for example 2 stays 2 and 0
                // becomes 1.
                mParams.setOrientation((jsonObject.has("orientation") && 0 != jsonObject.getInt("orientation")) ? jsonObject.getInt("orientation") : 1);
                mParams.setPromoterId(jsonObject.has("promoteId") ? jsonObject.getInt("promoteId") : 0);
                mParams.setIsFromWebFragment(jsonObject.has("isFromWebFragment") && jsonObject.getBoolean("isFromWebFragment"));

                // As in parseWebParams, an empty path string leaves the bean's value unchanged.
                if (jsonObject.has("bgPath") && !jsonObject.getString("bgPath").equals("")) {
                    mParams.setBgPath(jsonObject.getString("bgPath"));
                }
                if (jsonObject.has("reloadBtnNormalPath") && !jsonObject.getString("reloadBtnNormalPath").equals("")) {
                    mParams.setReloadBtnNormalPath(jsonObject.getString("reloadBtnNormalPath"));
                }
                if (jsonObject.has("reloadBtnPressPath") && !jsonObject.getString("reloadBtnPressPath").equals("")) {
                    mParams.setReloadBtnPressPath(jsonObject.getString("reloadBtnPressPath"));
                }
                if (jsonObject.has("titleBtnNormalPath") && !jsonObject.getString("titleBtnNormalPath").equals("")) {
                    mParams.setTitleBtnNormalPath(jsonObject.getString("titleBtnNormalPath"));
                }
                if (jsonObject.has("titleBtnPressPath") && !jsonObject.getString("titleBtnPressPath").equals("")) {
                    mParams.setTitleBtnPressPath(jsonObject.getString("titleBtnPressPath"));
                }
                if (jsonObject.has("returnBtnNormalPath") && !jsonObject.getString("returnBtnNormalPath").equals("")) {
                    mParams.setReturnBtnNormalPath(jsonObject.getString("returnBtnNormalPath"));
                }
                if (jsonObject.has("returnBtnPressPath") && !jsonObject.getString("returnBtnPressPath").equals("")) {
                    mParams.setReturnBtnPressPath(jsonObject.getString("returnBtnPressPath"));
                }
                if (jsonObject.has("bgLandscapePath") && !jsonObject.getString("bgLandscapePath").equals("")) {
                    mParams.setBgLandscapePath(jsonObject.getString("bgLandscapePath"));
                }
                if (jsonObject.has("titleBtnLandscapeNormalPath") && !jsonObject.getString("titleBtnLandscapeNormalPath").equals("")) {
                    mParams.setTitleBtnLandscapeNormalPath(jsonObject.getString("titleBtnLandscapeNormalPath"));
                }
                if (jsonObject.has("titleBtnLandscapePressPath") && !jsonObject.getString("titleBtnLandscapePressPath").equals("")) {
                    mParams.setTitleBtnLandscapePressPath(jsonObject.getString("titleBtnLandscapePressPath"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mParams;
    }

    /**
     * 解析 重置 cookie 字符串数据
     */
    public static ResetCookieParams parseResetCookieParams(String jsonString) {
        // Only the timestamp and its companion string are read; any other key is ignored.
        ResetCookieParams resetCookieParams = new ResetCookieParams();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                resetCookieParams.setTimeStamp(jsonObject.has("timeStamp") ? jsonObject.getString("timeStamp") : "");
                resetCookieParams.setMd5TimeStr(jsonObject.has("md5TimeStr") ? jsonObject.getString("md5TimeStr") : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resetCookieParams;
    }
}
