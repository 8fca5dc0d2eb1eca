/*
 * Gates and caches OAID retrieval for the whole process through static state. initOAID runs its
 * body only on the first call. It stores the callback, checks isSupport against a per-manufacturer
 * version table, and only then builds a MiitHelper wired to appIdsUpdater. When an ID arrives,
 * appIdsUpdater stores it in oaid and forwards it to the stored callback. getOAID returns null
 * until that happens.
 */
package cn.jj.thirdslibrary.oaid;

import android.content.Context;
import android.os.Build;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.common.utils.SystemUtil;

public class OaidManager {
    private static final String TAG = "OaidManager";


    /**
     * 白名单+版本如下，不符合的不去调用获取 OAID
     * <p>
     * ZUK    SDK 28 及以上
     * EMUI、HONOR、360    SDK 23 及以上
     * MIUI    ro.miui.ui.version.name ≥V10.2
     * OPPO    ro.build.version.opporom ≥V3.0
     * VIVO    SDK 26 及以上
     * 其它    SDK 29 及以上
     */
    private static final String ROM_OPPO = "OPPO";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String ROM_VIVO = "VIVO";
    private static final String ROM_EMUI = "EMUI";
    private static final String ROM_MIUI = "MIUI";
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String ROM_HONOR = "HONOR";
    private static final String ROM_ZUK = "ZUK";
    private static final String ROM_360 = "360";

    /**
     * Null until appIdsUpdater runs; getOAID reads it directly.
     */
    private static String oaid;
    /**
     * Set to true before the support check, so a device judged unsupported is never checked again
     * in this process.
     */
    private static Boolean isInit = false;

    private static CommonCallback mCallback;

    /**
     * 获取OAID等信息的回调
     */
    public static MiitHelper.AppIdsUpdater appIdsUpdater = (ids) -> {
        String idsStr = "OnIdsAvalid ids: " + ids;
        JJLog.i(TAG, idsStr);
        oaid = ids;
        if (mCallback != null) {
            mCallback.execute(oaid);
        }
    };

    /**
     * 初始化Oaid
     */
    public static void initOAID(Context cxt, CommonCallback oaidCallback) {
        JJLog.i(TAG, "initOAID");
        if (isInit) {
            return;
        }
        isInit = true;

        // Only the first caller's callback is kept, because later calls return at the isInit check
        // above.
        mCallback = oaidCallback;
        if (!isSupport()) {
            return;
        }
        try {
            //1、初始化 MiitHelper
            MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
            //2、获取oaid
            miitHelper.getDeviceIds(cxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存中的Oaid信息
     */
    public static String getOAID() {
        return oaid;
    }


    /**
     * Maps the manufacturer name to a minimum ROM or SDK level; an exact string match is required,
     * so names outside the listed cases fall to the default branch.
     */
    private static boolean isSupport() {
        boolean isSupport = false;
        String manufacturerName = ExtraDimenUtil.getManufacturerName();
        switch (manufacturerName) {
            case ROM_OPPO:
                try {
                    String romVersion = SystemUtil.getSystemProperty(KEY_VERSION_OPPO);
                    // A missing ROM version property counts as supported rather than blocking the
                    // lookup.
                    if (romVersion == null) {
                        isSupport = true;
                        break;
                    }

                    // "V3.0" parses to 3.0 and passes, and "V2.1" fails; a value like "V3.0.1"
                    // throws NumberFormatException and is treated as supported by the catch.
                    float ver = Float.parseFloat(romVersion.replace("V", ""));
                    if (!(ver < 3.0)) {
                        isSupport = true;
                    }
                    JJLog.i(TAG, "isSupport ROM_OPPO str = " + romVersion + ", ver=" + ver);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSupport = true;
                }
                break;
            case ROM_VIVO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26 以上
                    isSupport = true;
                }
                break;
            case ROM_EMUI:
            case ROM_HONOR:
            case ROM_360:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23 以上
                    isSupport = true;
                }
                break;
            case ROM_ZUK:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//28 以上
                    isSupport = true;
                }
                break;
            case ROM_MIUI:
                try {
                    String romVersion = SystemUtil.getSystemProperty(KEY_VERSION_MIUI);
                    if (romVersion == null) {
                        isSupport = true;
                        break;
                    }

                    // "V12" parses to 12.0 and passes, and "V9" fails; unparsable values fall into
                    // the catch and count as supported.
                    float ver = Float.parseFloat(romVersion.replace("V", ""));
                    if (!(ver < 10.2)) {
                        isSupport = true;
                    }
                    JJLog.i(TAG, "isSupport ROM_MIUI str = " + romVersion + ", ver=" + ver);
                } catch (Exception e) {
                    e.printStackTrace();
                    isSupport = true;
                }
                break;

            // Any manufacturer not listed above needs SDK 29 or higher.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//29 以上
                    isSupport = true;
                }
                break;
        }

        JJLog.i(TAG, "isSupport maName = " + manufacturerName
            + ",SDK Ver = " + Build.VERSION.SDK_INT
            + ",isSupport = " + isSupport);

        return isSupport;
    }
}
