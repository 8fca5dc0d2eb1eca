package cn.jj.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.systeminfolibrary.Util.HardwareUtil;

import java.util.Locale;

import org.json.JSONObject;

/**
 * System services for the game: memory and storage figures, vibration, battery and locale
 * broadcasts, audio focus and output route, browser, soft keyboard, system properties.
 */
public class SystemUtil {
    private static final String TAG = "SystemUtil";
    private static final float MB = 1024f * 1024f;

    private static BroadcastReceiver sBatteryReceiver;
    private static BroadcastReceiver sLocaleReceiver;
    private static AudioManager.OnAudioFocusChangeListener sFocusListener;
    private static AudioFocusRequest sFocusRequest;

    private static Context context() {
        return CommonUtil.getContext();
    }

    /** {"SDsize","originalSDsize"(外部存储挂载时),"phonesize","originalphonesize"}，单位字节 */
    public static String getStorageSize() {
        return HardwareUtil.getStorageSize();
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /** 系统给本应用的堆上限（MB，largeHeap 应用取 largeMemoryClass） */
    public static String getMaxMemory() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context().getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        return String.valueOf(largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass());
    }

    /** 本进程 Java 堆还可分配的大小（MB） */
    public static float getAvailableMemory() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / MB;
    }

    /** 本进程 Java 堆上限（字节） */
    public static long getRunTimeMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /** 系统可用内存（MB） */
    public static float getSystemFreeMemory() {
        return memoryInfo().availMem / MB;
    }

    /** 系统总内存（MB） */
    public static float getSystemTotalMemory() {
        return memoryInfo().totalMem / MB;
    }

    /** 系统内存使用率 0~1；总量未知时为 0 */
    public static float getSystemMemoryUseRate() {
        ActivityManager.MemoryInfo info = memoryInfo();
        return info.totalMem > 0 ? (float) (info.totalMem - info.availMem) / info.totalMem : 0f;
    }

    public static boolean getSystemIsLowMemory() {
        return memoryInfo().lowMemory;
    }

    /**
     * pattern 为逗号分隔的毫秒数（停,振,停,振...），可带方括号，如 "0,200,100,200"；
     * repeat 为重复起点下标，-1 不重复。
     */
    public static void vibrate(String pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator() || pattern == null) {
            return;
        }
        try {
            String[] parts = pattern.replace("[", "").replace("]", "").split(",");
            long[] timings = new long[parts.length];
            for (int i = 0; i < parts.length; i++) {
                timings[i] = Long.parseLong(parts[i].trim());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat));
            } else {
                vibrator.vibrate(timings, repeat);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "vibrate error: " + e.getMessage());
        }
    }

    public static void cancelVibrate() {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /** 电量变化时回调 {"batterypercent":0~100,"batterystate":BatteryManager.BATTERY_STATUS_*}；注册时即回调当前值 */
    public static void registerBatteryReceiver(final CommonCallback callback) {
        unRegisterBatteryReceiver();
        sBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                try {
                    JSONObject json = new JSONObject();
                    json.put("batterypercent", scale > 0 ? 100 * level / scale : 0);
                    json.put("batterystate", intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN));
                    callback.execute(json.toString());
                } catch (Exception e) {
                    JJLog.e(TAG, "battery error: " + e.getMessage());
                }
            }
        };
        context().registerReceiver(sBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void unRegisterBatteryReceiver() {
        if (sBatteryReceiver != null) {
            context().unregisterReceiver(sBatteryReceiver);
            sBatteryReceiver = null;
        }
    }

    /** 系统语言变化时回调 {"language":..,"country":..} */
    public static void registerLocaleReceiver(final CommonCallback callback) {
        unRegisterLocaleReceiver();
        sLocaleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Locale locale = context.getResources().getConfiguration().locale;
                try {
                    JSONObject json = new JSONObject();
                    json.put("language", locale.getLanguage());
                    json.put("country", locale.getCountry());
                    callback.execute(json.toString());
                } catch (Exception e) {
                    JJLog.e(TAG, "locale error: " + e.getMessage());
                }
            }
        };
        context().registerReceiver(sLocaleReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public static void unRegisterLocaleReceiver() {
        if (sLocaleReceiver != null) {
            context().unregisterReceiver(sLocaleReceiver);
            sLocaleReceiver = null;
        }
    }

    /**
     * 申请音频焦点并选择出声位置：earpiecePlay 为 true 走听筒，否则走扬声器。
     * 焦点变化时以 AudioManager.AUDIOFOCUS_* 的值回调 lua 函数 luaCallBackHandle。
     */
    public static void setAudioFocusRequest(boolean earpiecePlay, final int luaCallBackHandle) {
        AudioManager am = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        am.setMode(earpiecePlay ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(!earpiecePlay);

        abandonAudioFocus(am);
        sFocusListener = focusChange -> {
            IModuleServiceBase base = Modularization.getModuleInterfaceBase();
            if (base != null && luaCallBackHandle != 0) {
                base.runOnGLThread(luaCallBackHandle, String.valueOf(focusChange));
            }
        };
        int stream = earpiecePlay ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(stream).build())
                    .setOnAudioFocusChangeListener(sFocusListener)
                    .build();
            am.requestAudioFocus(sFocusRequest);
        } else {
            am.requestAudioFocus(sFocusListener, stream, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private static void abandonAudioFocus(AudioManager am) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (sFocusRequest != null) {
                am.abandonAudioFocusRequest(sFocusRequest);
            }
        } else if (sFocusListener != null) {
            am.abandonAudioFocus(sFocusListener);
        }
        sFocusRequest = null;
        sFocusListener = null;
    }

    public static void openSystemBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            JJLog.e(TAG, "openSystemBrowser, no browser for " + url);
        }
    }

    /** 收起当前 Activity 的软键盘 */
    public static void closeKeyboard() {
        Activity activity = JJActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = CommonUtil.getActivity();
        }
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 读系统属性（如 ro.miui.ui.version.name）；不存在或读不到时为 null */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String value = (String) clazz.getMethod("get", String.class).invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
