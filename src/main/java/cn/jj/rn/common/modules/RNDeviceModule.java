/*
 * Bridges Android device state to React Native JavaScript. It offers one-shot queries (build info,
 * screen sizes, music volume) through callbacks, and pushes system broadcasts (time tick, battery,
 * Wi-Fi signal, connectivity, volume) as device events. The receivers, their registration flags
 * and the context are all static, so every instance of the module shares them. Nothing can be
 * registered or emitted until initialize() stores the context. Each register method first
 * unregisters its earlier receiver, and teardown unregisters every group. ConnectionChangeReceiver
 * only updates connectType, and that field decides whether WifiStatReceiver emits a Wi-Fi strength
 * event.
 */
package cn.jj.rn.common.modules;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.jj.common.utils.DeviceUtil;
import cn.jj.rn.common.util.RNKeyboardUtil;
import cn.jj.rn.common.util.RNUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.DisplayMetricsHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * JavaScript reaches this module under the name returned by getName(), not under the class name.
 */
public class RNDeviceModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RNN_RnDeviceModule";

    /**
     * JavaScript listeners subscribe to these exact strings through the device event emitter, so
     * changing one silently stops delivery to existing listeners.
     */
    private static final String RnWifiChangeEventName = "RnWifiChange";
    private static final String RnBatteryChangeEventName = "RnBatteryChange";
    private static final String RnSysVolumeChangeEventName = "RnSysVolumeChange";
    private static final String RnTimeChangeEventName = "RnTimeChange";
    private static final String RnNetChangeName = "RnNetChange";


    /**
     * Assigned only in initialize(). Until then every register method, volume query and
     * dispatchEvent call skips its work or returns its default.
     */
    private static ReactContext mReactContext = null;

    /**
     * The constructor does not store the context in the static field; that happens in
     * initialize().
     */
    public RNDeviceModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Log.d("RNN", "RnDeviceModule()");
    }

    @Override
    public void initialize() {
        // The static receivers and dispatchEvent have no module instance to read from, so they
        // depend on this static copy.
        mReactContext = getReactApplicationContext();
        Log.d(TAG, "RnDeviceModule initialize");
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Every receiver group is unregistered while mReactContext is still set, because each
        // unregister method does nothing when the context is null.
        unregisterTimeChangeReceiver();
        unregisterBatteryReceiver();
        unregisterConnectivity();
        unregisterSystemVolume();
        unregisterConnectionReceiver();
        super.onCatalystInstanceDestroy();
    }

    /**
     * Emits through RCTDeviceEventEmitter when the context is set and otherwise drops the event
     * without error. A null payload is allowed; TimeChangeReceiver sends one.
     */
    private static void dispatchEvent(String name, WritableMap e) {
        if (mReactContext != null) {
            mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, e);
        }
    }

    //获取设备信息 品牌 型号 版本
    @ReactMethod
    public void getDeviceInfo(Callback callback) {
        // Returns the same build and system-property values as getConstants(), but under lower
        // camel-case keys and without the foldable flag. The callback is invoked exactly once with
        // the map.
        String osVersion = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String desplay = Build.DISPLAY;
        String osName = System.getProperty("os.name");
        String osArch = System.getProperty("os.arch");
        String userHome = System.getProperty("user.home");
        String userName = System.getProperty("user.name");
        String sysVersion = "" + Build.VERSION.SDK_INT;
        // The IMEI comes from the interface that RNCommonLobbyModule returns, and the call is made
        // on it directly, so that interface must be available when JavaScript calls this.
        String imeiCode = RNCommonLobbyModule.getLobbyInterface().getIMEI();

        WritableMap map = Arguments.createMap();
        map.putString("brand", brand);
        map.putString("model", model);
        map.putString("desplay", desplay);
        map.putString("osVersion", osVersion);
        map.putString("osName", osName);
        map.putString("osArch", osArch);
        map.putString("userHome", userHome);
        map.putString("userName", userName);
        map.putString("sysVersion", sysVersion);
        map.putString("manufacturerName", RNDimenModule.getManufacturerName());
        map.putString("imei", imeiCode);

        callback.invoke(map);
    }

    @ReactMethod
    public void getVirtualkeyboardHeight(boolean isLandScape, Callback callback) {
        // Returns 0 when the context is not yet set, so the callback always fires.
        int iBottomStatusHeight = 0;
        Log.d(TAG, "getBottomStatusHeight");
        if (mReactContext != null) {
            // The landscape flag is passed to RNKeyboardUtil as its full-screen argument.
            boolean isFullScreen = isLandScape;
            iBottomStatusHeight = RNKeyboardUtil.getBottomStatusHeight(isFullScreen, mReactContext);
        }

        callback.invoke(iBottomStatusHeight);
    }

    @ReactMethod
    public void registerTimeChangeReceiver() {
        unregisterTimeChangeReceiver();
        if (mReactContext != null) {
            // Each call replaces any earlier receiver with a new one stored in the field.
            // Unregistering removes the one stored there.
            timeChangeReceiver = new TimeChangeReceiver();
            // ACTION_TIME_TICK is broadcast once a minute and reaches only receivers registered
            // from code, as done here.
            IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            mReactContext.registerReceiver(timeChangeReceiver, timeFilter);
        }
    }

    @ReactMethod
    public void unregisterTimeChangeReceiver() {
        // Setting the field to null afterwards makes a second call a no-op instead of
        // unregistering twice.
        if (timeChangeReceiver != null && mReactContext != null) {
            mReactContext.unregisterReceiver(timeChangeReceiver);
            timeChangeReceiver = null;
        }
    }

    @ReactMethod
    public void registerBatteryReceiver() {
        unregisterBatteryReceiver();
        if (mReactContext != null) {
            batteryReceiver = new BatteryReceiver();
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state at once and JavaScript receives an RnBatteryChange event right after
            // this call.
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
            batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
            batteryFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            mReactContext.registerReceiver(batteryReceiver, batteryFilter);
        }
    }

    @ReactMethod
    public void unregisterBatteryReceiver() {
        if (batteryReceiver != null && mReactContext != null) {
            mReactContext.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    // 注册连接状态广播
    @ReactMethod
    public void registerConnectivity() {
        // Both receivers are registered because WifiStatReceiver emits only while connectType,
        // which ConnectionChangeReceiver maintains, says Wi-Fi.
        registerConnectState();
        registerWifiStrength();
    }

    // 解除绑定连接状态广播
    @ReactMethod
    public void unregisterConnectivity() {
        unregisterConnectState();
        unregisterWifiStrength();
    }

    // 注册连接状态广播
    private static void registerConnectState() {
        // The unregister-first pattern keeps at most one ConnectionChangeReceiver registered,
        // however often this runs.
        unregisterConnectState();
        if (mReactContext != null) {
            connectListener = new ConnectionChangeReceiver();
            IntentFilter connectFilter = new IntentFilter();
            connectFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mReactContext.registerReceiver(connectListener, connectFilter);
        }
    }

    // 解除绑定连接状态广播
    private static void unregisterConnectState() {
        if (connectListener != null && mReactContext != null) {
            mReactContext.unregisterReceiver(connectListener);
            connectListener = null;
        }
    }

    // 注册wifi信号强度的广播
    private static void registerWifiStrength() {
        unregisterWifiStrength();
        if (mReactContext != null) {
            wifiReceiver = new WifiStatReceiver();
            // Broadcasts for this action carry the new signal level in the "newRssi" extra, which
            // WifiStatReceiver reads.
            IntentFilter wifiFileter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
            mReactContext.registerReceiver(wifiReceiver, wifiFileter);
        }
    }

    // 解除注册wifi信号强度的广播
    private static void unregisterWifiStrength() {
        if (wifiReceiver != null && mReactContext != null) {
            mReactContext.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }


    @ReactMethod
    public void getSystemVolume(Callback callback) {
        // -1 tells JavaScript that no volume could be read because the context was not set.
        int volume = -1;
        if (mReactContext != null) {
            AudioManager audioManger = (AudioManager) mReactContext.getSystemService(Context.AUDIO_SERVICE);
            volume = audioManger.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        if (callback != null) {
            callback.invoke(volume);
        }
    }

    @ReactMethod
    public void getSystemMaxVolume(Callback callback) {
        // Same -1 sentinel as getSystemVolume when the context is not set.
        int maxVolume = -1;
        if (mReactContext != null) {
            AudioManager audioManger = (AudioManager) mReactContext.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManger.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        if (callback != null) {
            callback.invoke(maxVolume);
        }
    }

    @ReactMethod
    public void setSystemVolume(int volume, boolean showVolumeUI) {
        // The volume is a step index on the music stream, the same scale that getSystemVolume
        // returns, with getSystemMaxVolume giving the top step. FLAG_SHOW_UI shows the system
        // volume panel.
        AudioManager audioManger = (AudioManager) mReactContext.getSystemService(Context.AUDIO_SERVICE);
        audioManger.setStreamVolume(AudioManager.STREAM_MUSIC, volume, showVolumeUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    @ReactMethod
    public void setStreamMute(boolean mute) {
        AudioManager audioManger = (AudioManager) mReactContext.getSystemService(Context.AUDIO_SERVICE);
        // Only the music stream is muted or unmuted.
        audioManger.setStreamMute(AudioManager.STREAM_MUSIC, mute);
    }

    @ReactMethod
    private void registerSystemVolume() {
        unregisterSystemVolume();
        if (mReactContext != null) {
            mVolumeReceiver = new SystemVolumeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // The same action string is compared literally in SystemVolumeReceiver, so the two
            // must match.
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            mReactContext.registerReceiver(mVolumeReceiver, intentFilter);
        }
    }

    @ReactMethod
    private void unregisterSystemVolume() {
        if (mVolumeReceiver != null && mReactContext != null) {
            mReactContext.unregisterReceiver(mVolumeReceiver);
            mVolumeReceiver = null;
        }
    }

    @ReactMethod
    public void registerConnectionReceiver() {
        Log.d("RNN", "registerConnectionReceiver into");
        // connectionReceiver is one static instance created when the class loads and reused for
        // every registration. The field is never set to null, so this boolean flag is what
        // prevents registering it twice.
        if (!isConnectionReceiverRegister && mReactContext != null) {
            Log.d("RNN", "registerConnectionReceiver ok");
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mReactContext.registerReceiver(connectionReceiver, filter);
            isConnectionReceiverRegister = true;
        }
    }

    @ReactMethod
    public void unregisterConnectionReceiver() {
        // The flag is cleared only when an unregister actually happens, so a call made before
        // initialize() leaves it set.
        if (isConnectionReceiverRegister) {
            if (mReactContext != null && connectionReceiver != null) {
                mReactContext.unregisterReceiver(connectionReceiver);
                isConnectionReceiverRegister = false;
            }
        }
    }

    /**
     * getRealMetrics includes the area used by system decorations such as the navigation bar. When
     * there is no current activity, the callback is never invoked.
     */
    @ReactMethod
    public void getDeviceRealWidthAndHeight(Callback callback) {
        Log.d(TAG, "getDeviceRealWidthAndHeight into");
        Activity activity = getCurrentActivity();
        if (activity != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

            int deviceWidth = metrics.widthPixels;
            int deviceHeight = metrics.heightPixels;

            if (callback != null) {
                callback.invoke(deviceWidth, deviceHeight);
            }
        }
    }

    /**
     * getMetrics reports the size available to the app, excluding the decoration area. As with the
     * real-size method, the callback is skipped when there is no activity.
     */
    @ReactMethod
    public void getDeviceWidthAndHeight(Callback callback) {
        Log.d(TAG, "getDeviceWidthAndHeight into");
        Activity activity = getCurrentActivity();
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);

            int deviceWidth = metrics.widthPixels;
            int deviceHeight = metrics.heightPixels;

            if (callback != null) {
                callback.invoke(deviceWidth, deviceHeight);
            }
        }
    }

    @ReactMethod
    public void getVirtualkeyHeight(Callback callback) {
        Log.d(TAG, "getVirtualkeyHeight into");
        Activity activity = getCurrentActivity();
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics realMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(realMetrics);

            int realWidth = realMetrics.widthPixels;
            int realHeight = realMetrics.heightPixels;

            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);

            int deviceWidth = metrics.widthPixels;

            int deviceHeight = metrics.heightPixels;


            // The two differences give the size of the system decoration area. For example, a real
            // size of 1080x2400 and an app size of 1080x2280 give (0, 120); when the bar sits at
            // the side in landscape, the difference shows up in the width instead.
            int widthDiff = (realWidth - deviceWidth);
            int heightDiff = (realHeight - deviceHeight);

            if (callback != null) {
                callback.invoke(widthDiff, heightDiff);
            }
        }
    }

    @ReactMethod
    public void setCacheDensityEnable(boolean enableCacheDensity) {
        // This sets a process-wide switch in RNUtil, so the setting affects every RN page, not only
        // this module.
        RNUtil.setCacheDensityEnable(enableCacheDensity);
    }

    /**
     * Each receiver field is null while its receiver is not registered; the register and
     * unregister methods rely on this.
     */
    private static BatteryReceiver batteryReceiver;

    private static TimeChangeReceiver timeChangeReceiver;

    private static WifiStatReceiver wifiReceiver;

    private static ConnectionChangeReceiver connectListener;

    private static SystemVolumeReceiver mVolumeReceiver;


    private static boolean isConnectionReceiverRegister = false;

    /**
     * JavaScript receives 90 until a battery broadcast with a nonzero scale arrives. The battery
     * state holds the raw status extra.
     */
    private static int m_nBatteryPercent = 90;
    private static int m_nBatteryState = 0;
    private static int m_nGsmStrength = 0;
    /**
     * The last signal level that was reported, used to suppress events when the level has not
     * changed.
     */
    private static int m_nWIFIStrength = 0;
    /**
     * Starts as TYPE_WIFI (0), so Wi-Fi strength events are emitted even before any connectivity
     * broadcast has been seen.
     */
    private static int connectType = 0;
    private static final int TYPE_WIFI = 0;
    private static final int TYPE_GSM = 1;

    /**
     * Unlike the other receivers this is an inner class, not a static nested one. Whatever stream
     * the broadcast is about, it reports the current music-stream volume read from AudioManager.
     */
    public class SystemVolumeReceiver extends BroadcastReceiver {
        private SystemVolumeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            AudioManager audioManger = (AudioManager) mReactContext.getSystemService(Context.AUDIO_SERVICE);
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int currVolume = audioManger.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.d(TAG, "onReceive currVolume:" + currVolume);
                WritableMap map = Arguments.createMap();
                map.putInt("volume", currVolume);
                dispatchEvent(RnSysVolumeChangeEventName, map);
            }
        }
    }


    public static class BatteryReceiver extends BroadcastReceiver {
        private BatteryReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    int level = bundle.getInt("level");
                    int scale = bundle.getInt("scale");
                    if (scale != 0) {
                        // Multiplying before dividing keeps integer precision: level 45 and scale
                        // 100 give 45, and level 2 and scale 3 give 200 / 3 = 66. When scale is 0
                        // (for example, the extra is missing), the previous percentage is kept
                        // rather than dividing by zero.
                        m_nBatteryPercent = 100 * level / scale;
                    }
                    // The raw battery status code is forwarded unchanged; JavaScript must
                    // interpret it.
                    m_nBatteryState = bundle.getInt("status");
                    WritableMap map = Arguments.createMap();
                    map.putInt("batterypercent", m_nBatteryPercent);
                    map.putInt("batterystate", m_nBatteryState);
                    dispatchEvent(RnBatteryChangeEventName, map);
                }
            }
        }
    }

    public static class WifiStatReceiver extends BroadcastReceiver {
        private WifiStatReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A missing "newRssi" extra reads as 0.
            int newRssi = bundle.getInt("newRssi");
            if (m_nWIFIStrength != newRssi) {
                m_nWIFIStrength = newRssi;
                // The stored strength is updated even when no event is sent, so after switching
                // back to Wi-Fi an event goes out only once the level differs from the last one
                // stored.
                if (connectType == TYPE_WIFI) {
                    WritableMap map = Arguments.createMap();
                    map.putInt("connecttype", connectType);
                    map.putInt("wifistrength", m_nWIFIStrength);
                    dispatchEvent(RnWifiChangeEventName, map);
                }
            }
        }
    }


    public static class ConnectionChangeReceiver extends BroadcastReceiver {
        private ConnectionChangeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Emits nothing to JavaScript; its only effect is updating connectType.
            Log.d(TAG, "网络状态改变");
            ConnectivityManager connectivityManager = (ConnectivityManager) mReactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo infoWIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo infoGSM = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (infoWIFI != null && infoGSM != null) {
                    // connectType changes only when exactly one of Wi-Fi and mobile is connected.
                    // When both or neither are connected, the previous value is kept.
                    if (NetworkInfo.State.CONNECTED == infoWIFI.getState() && infoGSM.getState() != NetworkInfo.State.CONNECTED) {
                        if (connectType != TYPE_WIFI) {
                            connectType = TYPE_WIFI;
                        }

                    }
                    if (NetworkInfo.State.CONNECTED == infoGSM.getState() && infoWIFI.getState() != NetworkInfo.State.CONNECTED) {
                        if (connectType != TYPE_GSM) {
                            connectType = TYPE_GSM;
                        }
                    }
                }
            }
        }
    }

    public static class TimeChangeReceiver extends BroadcastReceiver {
        private TimeChangeReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // The event carries no payload; it only signals that a minute has passed.
            dispatchEvent(RnTimeChangeEventName, null);
        }
    }

    /**
     * One broadcast can produce two RnNetChange events. With Wi-Fi off and mobile on, JavaScript
     * gets {netType 0, isConnected false} and then {netType 1, isConnected true}. With Wi-Fi on it
     * gets only {0, true}, and with both off only {0, false}.
     */
    private static BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the broadcast's own context instead of mReactContext, so it does not depend on
            // the static field for this lookup.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A missing mobile or Wi-Fi NetworkInfo counts as not connected.
            boolean mobileConnected = mobileNetInfo != null && mobileNetInfo.isConnected();
            boolean wifi = wifiNetInfo != null && wifiNetInfo.isConnected();
            Log.d("RNN", "Full mobile " + mobileConnected + " wifi " + wifi);
            if (!wifi) {
                Log.d("RNN", "NetChanged wifi断开");
                WritableMap event = Arguments.createMap();
                event.putInt("netType", 0);
                event.putBoolean("isConnected", wifi);
                dispatchEvent(RnNetChangeName, event);
            }

            if (wifi) {
                Log.d("RNN", "NetChanged wifi 连接成功");
                WritableMap event = Arguments.createMap();
                event.putInt("netType", 0);
                event.putBoolean("isConnected", wifi);
                dispatchEvent(RnNetChangeName, event);
            }

            if (!wifi && mobileConnected) {
                Log.d("RNN", "NetChanged 4G 连接成功");
                WritableMap event = Arguments.createMap();
                event.putInt("netType", 1);
                event.putBoolean("isConnected", true);
                dispatchEvent(RnNetChangeName, event);
            }
        }
    };

    /**
     * React Native reads these values when it exports the module's constants, so JavaScript sees
     * them as fixed values. The keys are upper case and, unlike getDeviceInfo, include the
     * FOLDADBLE flag from DeviceUtil.
     */
    @Override
    public Map<String, Object> getConstants() {

        Map<String, Object> constants = new HashMap<String, Object>();
        String osVersion = Build.VERSION.RELEASE;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String desplay = Build.DISPLAY;
        String osName = System.getProperty("os.name");
        String osArch = System.getProperty("os.arch");
        String userHome = System.getProperty("user.home");
        String userName = System.getProperty("user.name");
        String sysVersion = "" + Build.VERSION.SDK_INT;

        // Same IMEI source as getDeviceInfo, so the lobby interface must already be available when
        // the constants are read.
        String imeiCode = RNCommonLobbyModule.getLobbyInterface().getIMEI();

        constants.put("BRAND", brand);
        constants.put("MODEL", model);
        constants.put("DISPLAY", desplay);
        constants.put("OSVERSION", osVersion);
        constants.put("OSNAME", osName);
        constants.put("OSARCH", osArch);
        constants.put("USERHOME", userHome);
        constants.put("USERNAME", userName);
        constants.put("SYSVERSION", sysVersion);
        constants.put("MANUFACTURERNAME", RNDimenModule.getManufacturerName());
        constants.put("FOLDADBLE", DeviceUtil.isFoldScreen());
        constants.put("IMEI", imeiCode);
        return constants;
    }

    /**
     * JavaScript must use this exact name to look up the module.
     */
    @Override
    public String getName() {
        return "RnDeviceModule";
    }
}
