/*
 * Holds one process-wide snapshot of app, device and user details for crash reports, created once
 * through getInstance and read back through getters. The constructor first loads the previous
 * run's stored state through CrashState, then gathers version, ABI, process name, app name, device
 * description, session id and OS string, and reads two stored flags. Setters change fields in
 * memory and queue the DataStore write on TaskExecutor, off the caller's thread; several guard
 * their fields with dedicated lock objects. Costlier device facts such as RAM, disk, CPU, root,
 * ROM, emulator and build id are fetched on first request and cached in fields.
 */
package com.rallevia;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.rallevia.jjcrashlytics.core.crash.jni.NativeCrashHandler;
import com.rallevia.jjcrashlytics.core.leakmonitor.LeakMonitor;
import com.rallevia.jjcrashlytics.core.leakmonitor.LeakRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 捕获的异常信息、用户配置信息
 */
public class CrashInfo {

    /**
     * Static, so shared by all instances; capped at 64 keys by putUserData, guarded by
     * userDataLock and persisted as JSON.
     */
    public static final Map<String, String> userData = new HashMap<>();

    public final String sessionId;
    public boolean started = true;

    public String userId = "";
    public long ramSize = 0;
    public long diskSize = 0;
    public String cpuModel = "";
    public String deviceId = null;
    public String versionName = "";
    public String osInfo;
    public String cpuAbi;
    public String processName;
    public String deviceDesc;
    public String appName;
    public String osVersion = "";
    public String customTag = "";
    public Boolean rooted = null;
    public String romId = "";
    public int sceneTag = -1;
    public Boolean emulator = null;
    public String channel = "";
    public final Object crashLock = new Object();
    public final Object userDataLock = new Object();
    public final Object sceneLock = new Object();
    public final Object userIdLock = new Object();

    public String gameId = "";
    public boolean debugMode = false;
    public String buildId = null;
    /**
     * Static, so it is set only by the first constructor run in a process; CrashState.flushState
     * stores it as the SDK init time.
     */
    public static long processStartTime = 0;
    public int processId = -1;
    public int timeoutMs = 20000;
    public boolean ready = false;
    public final Context appContext;
    public boolean nativeCrashEnabled;
    public boolean anrEnabled;
    public boolean hasCrashed = false;
    public int lastCrashType = -1;
    public int lastMinidumpSize = 0;

    public HashMap<String, LeakRecord> leakRecords;

    public ArrayList<String> nativeLibs;

    public CrashInfo(Context ctx) {

        DataStore dataStore = DataStore.getInstance();
        // Loads the previous run's stored values into CrashState before this constructor or any
        // setter writes new ones, so they still describe the last session.
        CrashState.loadState();

        if (processStartTime == 0) {
            processStartTime = System.currentTimeMillis();
        }

        this.appContext = CommonUtils.getAppContext(ctx);

        // 获取应用版本信息
        PackageInfo curPackageInfo = AppUtils.getPackageInfo(ctx);
        if (curPackageInfo != null) {
            try {
                versionName = curPackageInfo.versionName;
            } catch (Throwable t) {
                if(!LogUtil.logThrowable(t)) {
                    t.printStackTrace();
                }
            }
        }

        // 获取Abi信息
        cpuAbi = CommonUtils.getCpuAbi();

        // 获取进程信息
        processName = AppUtils.getProcessName(ctx);

        // 获取当前运行App名字
        appName = AppUtils.getAppName(ctx);

        // 获取设备信息
        String desc = DeviceInfo.getManufacturer() + " " + DeviceInfo.getModel();
        // Calling isEmulator here also fills the cached emulator flag.
        if (isEmulator()) desc += " (Emulator)";
        this.deviceDesc = desc;

        String s = dataStore.getSessionId();
        // A session id already in DataStore is reused; only when the stored one is empty is a
        // random UUID created and saved.
        if (s.isEmpty()) {
            s = UUID.randomUUID().toString();
            dataStore.setSessionId(s);
        }
        sessionId = s;

        StringBuilder osInfoBuilder = new StringBuilder();
        osInfoBuilder.append("Android ");
        osInfoBuilder.append(DeviceInfo.getOsRelease());
        osInfoBuilder.append(",level ");
        osInfoBuilder.append(DeviceInfo.getApiLevel());
        // For a release string "13" at API level 33 this gives "Android 13,level 33".
        this.osInfo = osInfoBuilder.toString();
        // Each flag is true only when the stored value is exactly 1; setNativeCrashEnabled and
        // setAnrEnabled write them back.
        this.nativeCrashEnabled = dataStore.getReadLogsPermission() == 1;
        this.anrEnabled = dataStore.getInternetPermission() == 1;
        leakRecords = new HashMap<>(16);

        this.nativeLibs = AppUtils.listNativeLibs(ctx);
        LogUtil.verbose("crash info create end");
    }

    public static CrashInfo instance = null;

    /**
     * Returns null until getInstance has created the instance; it never creates one.
     */
    public static synchronized CrashInfo peekInstance() {
        return instance;
    }

    /**
     * Lazy singleton; the context passed on later calls is ignored.
     */
    public static synchronized CrashInfo getInstance(Context ctx) {
        if (instance == null) {
            instance = new CrashInfo(ctx);
        }
        return instance;
    }

    public static boolean isSdkEnabled() {
        return CrashSwitch.isEnabled();
    }

    // ====================== public ================================================

    public static String getVersion() {
        return "v2.12.2";
    }

    public final void setSceneTag(int sceneTag) {
        synchronized (sceneLock) {
            // Holding sceneLock keeps the compare, swap and log consistent with getSceneTag; an
            // unchanged tag returns early and the DataStore write runs later on TaskExecutor.
            if (this.sceneTag == sceneTag) return;

            int lastTag = this.sceneTag;
            this.sceneTag = sceneTag;
            TaskExecutor.getInstance().execute(() -> {
                DataStore.getInstance().setSceneTag(sceneTag);
            });
            LogUtil.debug("user scene tag %d changed to tag %d", lastTag, this.sceneTag);
        }
    }

    public final void setGameId(String gameId) {
        // Rejects null or unchanged ids, ids over 32 chars and any character outside ASCII letters
        // and digits, logging each refusal; for example "game_01" fails the pattern because of the
        // underscore.
        if(gameId == null || this.gameId.equals(gameId)) return;
        // length <= 32
        if(gameId.length() > 32) {
            LogUtil.error("set gameId failed, length should < 32");
            return;
        }
        // match [a-zA-Z0-9]+
        if(!gameId.matches("[a-zA-Z0-9]+")) {
            LogUtil.error("set gameId failed, gameId should matches [a-zA-Z0-9]+");
            return;
        }
        this.gameId = gameId;
        // The task reads this.gameId when it runs, not when it is queued, so it uses whatever
        // value is set by then.
        TaskExecutor.getInstance().execute(() -> {
            NativeCrashHandler.getInstance().setDumpPrefix(this.gameId);
            DataStore.getInstance().setGameId(this.gameId);
        });
    }

    public final void setCustomTag(final String customTag) {
        if (customTag != null) {
            this.customTag = customTag;
        }
    }

    /**
     * 设置透传字段并持久化
     */
    public final void putUserData(final String key, final String value) {

        synchronized (userDataLock) {
            // An existing key may still be updated when 64 keys are stored; only a new key is
            // refused at the limit, and putting an equal value (null-safe via Objects.equals) is
            // skipped without a write.
            boolean containsKey = userData.containsKey(key);

            if (containsKey) {
                if (Objects.equals(userData.get(key), value)) {  // 相同的kv，忽略
                    LogUtil.warn("same kv, ignore!");
                    return;
                }
            } else {
                if (userData.size() >= 64) {
                    LogUtil.warn("user data size is over limit 64, ignore!");
                    return;
                }
            }
            userData.put(key, value);
            LogUtil.debug("[param] set user data");
            // The task takes userDataLock again to snapshot the whole map as JSON, so it persists
            // every entry as of when it runs, not just this pair.
            TaskExecutor.getInstance().execute(() -> {
                JSONObject json;
                synchronized (userDataLock) {
                    json = new JSONObject(userData);
                }
                String userDataStr = json.toString();
                DataStore.getInstance().setUserData(userDataStr);
            });
        }
    }

    /**
     * 移除透传字段
     */
    public final void removeUserData(final String key) {
        // Empty keys are refused. Removal changes only memory; the stored JSON reflects it only
        // after a later putUserData or a flushState write of a non-empty map.
        if (CommonUtils.isEmpty(key)) {
            LogUtil.warn("key should not be empty %s", key);
            return;
        }
        synchronized (userDataLock) {
            userData.remove(key);
        }
    }

    public final void setVersionName(final String versionName) {
        // 忽略没有改变的情况
        if (this.versionName.equals(versionName)) return;
        this.versionName = versionName;
        // The write is queued only when the new name differs from the one already stored.
        if(!versionName.equals(DataStore.getInstance().getAppVersion())) {
            TaskExecutor.getInstance().execute(() -> {
                DataStore.getInstance().setAppVersion(versionName);
            });
        }
    }

    public final void setUserId(final String userId) {
        // 忽略没有改变的情况
        synchronized (userIdLock) {
            // Compare, assign and log happen under userIdLock, which getUserId also takes;
            // persistence is queued only if the stored id differs.
            if (this.userId.equals(userId)) return;
            this.userId = userId;
            if(!userId.equals(DataStore.getInstance().getUserId())) {
                TaskExecutor.getInstance().execute(() -> {
                    DataStore.getInstance().setUserId(userId);
                });
            }
            LogUtil.info("[user] set userId : %s", userId);
        }
    }

    /**
     * 设置是否监听Native崩溃
     */
    public final void setNativeCrashEnabled(boolean nativeCrashEnabled) {
        if(nativeCrashEnabled == this.nativeCrashEnabled) return;
        this.nativeCrashEnabled = nativeCrashEnabled;
        TaskExecutor.getInstance().execute(() -> {
            // Written through DataStore.getOrCreateInstance with the app context; the constructor
            // reads the same value via getInstance and maps a stored 1 back to true.
            DataStore.getOrCreateInstance(appContext).setReadLogsPermission(nativeCrashEnabled);
        });
    }

    /**
     * 设置是否监听ANR
     */
    public final void setAnrEnabled(boolean anrEnabled) {
        if(anrEnabled == this.anrEnabled) return;
        this.anrEnabled = anrEnabled;
        TaskExecutor.getInstance().execute(() -> {
            DataStore.getOrCreateInstance(appContext).setInternetPermission(anrEnabled);
        });
    }

    // ====================== get data ====================================================

    public final boolean isNativeCrashEnabled() {
        return nativeCrashEnabled;
    }

    public final boolean isAnrEnabled() {
        return anrEnabled;
    }

    public final String getCustomTag() {
        return customTag;
    }

    public final String getUserId() {
        synchronized (userIdLock) {
            return userId;
        }
    }

    public final String getSessionId() {
        return sessionId != null ? sessionId : "unknown";
    }

    /**
     * 获取设备信息
     */
    public final DeviceSnapshot getDeviceInfo() {
        return DeviceInfo.getSnapshot(appContext);
    }

    /**
     * 获取打开的文件描述符数量
     */
    public final int getFdCount() {
        // Counts entries in /proc/self/fd, one per open descriptor; returns 0 when the directory
        // can't be listed.
        String[] fds = new File("/proc/self/fd").list();
        return fds == null ? 0 : fds.length;
    }

    /**
     * 获取电池电量
     */
    public final int getBatteryLevel() {
        return CommonUtils.getBatteryLevel(appContext);
    }

    /**
     * 获取RAM空间大小
     */
    public final long getRamSize() {
        // A value of 0 or less counts as not fetched, so a lookup that returns 0 is retried on
        // each call.
        if (ramSize <= 0) {
            ramSize = DeviceInfo.getRamSize();
        }
        return ramSize;
    }

    /**
     * 获取磁盘空间大小
     */
    public final long getDiskSize() {
        if (diskSize <= 0) {
            diskSize = DeviceInfo.getDiskSize();
        }
        return diskSize;
    }

    /**
     * 获取CPU型号
     */
    public final String getCpuModel() {
        // An empty string counts as not fetched, so an empty result is looked up again next time.
        if (cpuModel.isEmpty()) {
            cpuModel = DeviceInfo.getCpuModel(appContext);
        }
        return cpuModel;
    }

    /**
     * 获取设备ID
     */
    public final String getDeviceId() {
        // null counts as not fetched, so a null result is retried on the next call.
        if (deviceId == null) {
            deviceId = DeviceInfo.getDeviceId(appContext);
        }
        return deviceId;
    }

    /**
     * 获取Android版本
     */
    public final String getOsVersion() {
        if (osVersion.isEmpty()) {
            osVersion = DeviceInfo.getOsVersion();
        }
        return osVersion;
    }

    /**
     * 获取Root状态
     */
    public final Boolean isRooted() {
        // The boxed Boolean uses null for not yet checked, so after the first non-null result the
        // root check is not repeated.
        if (rooted == null) {
            rooted = DeviceInfo.isRooted();
        }
        return rooted;
    }

    /**
     * 获取ROM标识
     */
    public final String getRomId() {
        if (romId.isEmpty()) {
            romId = DeviceInfo.getRomId(appContext);

            LogUtil.debug("ROM ID: %s", romId);
        }
        return romId;
    }

    /**
     * 用户场景标签
     */
    public final int getSceneTag() {
        synchronized (sceneLock) {
            return sceneTag;
        }
    }

    /**
     * 获取Emulator状态
     */
    public final boolean isEmulator() {
        if (emulator == null) {
            emulator = DeviceInfo.isEmulator();
        }
        return emulator;
    }

    /**
     * 获取打包构建信息
     */
    public final String getBuildId() {
        if (buildId == null) {
            buildId = DeviceInfo.getBuildId(appContext);
        }
        return buildId;
    }

    public final String getLeakReport() {
        // 主动检查 Leak
        LeakMonitor.getInstance().checkLeaks();

        // checkLeaks runs before the map is read; an empty map yields "", otherwise each record's
        // toString is followed by a newline.
        if (leakRecords.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (LeakRecord record : leakRecords.values()) {
            builder.append(record.toString());
            builder.append("\n");
        }
        return builder.toString();
    }
}
