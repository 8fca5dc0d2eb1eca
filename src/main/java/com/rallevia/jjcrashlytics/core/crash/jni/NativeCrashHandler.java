/*
 * Drives the native crash monitor through NativeBridge and turns minidump files into crash
 * records. getOrCreate must run first, since it sets the shared nativeBridge. startNativeMonitor,
 * stopNativeMonitor and setDumpPrefix lock on the class and call native code only through
 * nativeBridge. A dump written by the running process arrives through reportNativeCrash and gets
 * live device and log data. Dumps left by earlier processes are found by uploadPendingDumps and
 * stored by uploadLastBootMinidump with values saved in CrashState. Both paths compress the dump
 * into the bean and delete the file once packing succeeds.
 */
package com.rallevia.jjcrashlytics.core.crash.jni;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.rallevia.AppUtils;
import com.rallevia.CommonUtils;
import com.rallevia.CrashInfo;
import com.rallevia.CrashRecorder;
import com.rallevia.CrashState;
import com.rallevia.DeviceInfo;
import com.rallevia.DeviceSnapshot;
import com.rallevia.LogBuffer;
import com.rallevia.LogType;
import com.rallevia.LogUtil;
import com.rallevia.ZipUtils;
import com.rallevia.jjcrashlytics.bean.CrashDetailBean;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles native crashes: starts and stops the native monitor and
 * stores the written minidumps as crash records.
 */
public class NativeCrashHandler {

    public final Context appContext;

    /**
     * Set once by getOrCreate; the static report methods read appContext and
     * buildNativeCrashDetail through it.
     */
    public static NativeCrashHandler instance = null;
    public static NativeBridge nativeBridge = null;

    /**
     * Files directory where native code writes .dmp files and where uploadPendingDumps looks;
     * static, so each constructed instance overwrites it.
     */
    public static String crashDirPath;
    public boolean isDebugMode = false;
    public boolean isNativeMonitorStarted = false;


    public NativeCrashHandler(Context context) {
        this.appContext = context;
        crashDirPath = appContext.getFilesDir().toString();
    }

    /**
     * Only the first call creates the instance and sets isDebugMode; later isDebug values are
     * ignored. nativeBridge is refreshed on every call, which loads the library on first use.
     */
    public static synchronized NativeCrashHandler getOrCreate(Context context, boolean isDebug) {
        if (instance == null) {
            instance = new NativeCrashHandler(context);

            instance.isDebugMode = isDebug;
        }
        nativeBridge = NativeBridge.getInstance(context);

        return instance;
    }

    public static synchronized NativeCrashHandler getInstance() {
        return instance;
    }

    /**
     * Skips the native call when the library did not load, so no UnsatisfiedLinkError is raised.
     */
    public static void triggerTestCrash() {
        if (NativeBridge.soExists) {
            nativeBridge.testCrash();
        } else {
            LogUtil.error("Cannot found libJBreakPad.so thus testNativeCrash is Canceled");
        }
    }

    /**
     * Builds a type 2 bean with placeholder message and stack plus the native library list. When
     * isJvmCrashed is true, it adds live device state, logs and custom fields. When it is false,
     * RAM is set to 0 and the message says the record belongs to a previous process, because live
     * values would not describe it.
     */
    public final CrashDetailBean buildNativeCrashDetail(long crashTimeMs, boolean isJvmCrashed) {
        final CrashDetailBean crashDetailBean = new CrashDetailBean();

        crashDetailBean.crashInfoBuilder
            .setCrashType(2)
            .setCrashSignal("Native Crash")
            .setCrashMessage("unknown")
            .setCrashStack("empty")
            .setCrashTime(crashTimeMs);

        final CrashInfo crashInfo = CrashInfo.peekInstance();

        crashDetailBean.androidDevInfoBuilder.addAllNativeLibs(crashInfo.nativeLibs);

        LogUtil.debug("libs: " + crashInfo.nativeLibs.toString());

        if (isJvmCrashed) {
            crashDetailBean.crashInfoBuilder
                .setRamAvail(DeviceInfo.getRamAvail())
                .setRomAvail(DeviceInfo.getRomAvail())
                .setNetType(DeviceInfo.getNetType(appContext))
                .setSystemLog(CommonUtils.getSystemLog(appContext, LogType.SYSTEM_LOG, null,
                        CrashInfo.peekInstance().isNativeCrashEnabled()
                ))
                .setUserSceneTag(crashInfo.getSceneTag())
                .setUserLog(LogBuffer.getRecentLogs())
                .setNativeLeakInfo(crashInfo.getLeakReport())
                .putAllCustomFields(CrashInfo.userData);

            final DeviceSnapshot deviceInfo = crashInfo.getDeviceInfo();

            crashDetailBean.androidDevInfoBuilder
                .setFdCount(crashInfo.getFdCount())
                .setVmSize(deviceInfo.vmSize)
                .setThreadCount(deviceInfo.threadCount);
        } else {
            crashDetailBean.crashInfoBuilder
                .setRamAvail(0)
                .setCrashMessage("This crash is record of last process! Some information is wrong");
        }

        return crashDetailBean;
    }

    /**
     * Called with the path of a dump that native code has just written. hasCrashed is set first so
     * AnrHandler ignores later ANRs. An unreadable dump still records a type 2 crash with an empty
     * UUID and returns.
     */
    public static void reportNativeCrash(String dumpFilePath, boolean isJvmCrashed, long jvmCrashTime) {
        try {
            final long crashTimeMs = System.currentTimeMillis();

            final CrashInfo crashInfo = CrashInfo.peekInstance();
            crashInfo.hasCrashed = true;

            final CrashRecorder crashRecorder = CrashRecorder.getInstance();

            final byte[] minidump = CommonUtils.readFileBytes(dumpFilePath);

            if (minidump == null) {
                LogUtil.error("can not read minidump: " + dumpFilePath);
                CrashState.recordCrash(2, crashTimeMs, "");
                CrashRecorder.recordResult(2, "");
                return;
            }

            // Always built with live data; isJvmCrashed only shapes the Java stack map below.
            final CrashDetailBean crashDetailBean = instance.buildNativeCrashDetail(crashTimeMs, true);

            crashDetailBean.androidDevInfoBuilder
                .setJavaStackMap(CommonUtils.getJavaStackMap(LogType.JAVA_STACK, isJvmCrashed, jvmCrashTime))
                .setHandlerRecord(NativeBridge.soExists ? nativeBridge.getJJHandlerLog() : "")
            ;

            final byte[] minidumpBz = ZipUtils.compress(minidump);

            crashDetailBean.crashInfoBuilder.setMinidump(ByteString.copyFrom(minidumpBz));
            LogUtil.warn("JJCrashlytics will upload minidump: " + dumpFilePath);

            CrashRecorder.reportEvent(
                "NATIVE_CRASH", AppUtils.getAppName(instance.appContext),
                CrashInfo.peekInstance().processName, "Unknown",
                "See JJCrashlytics for native stack info"
            );

            final byte[] packedData = CrashRecorder.packCrashData(crashDetailBean);

            CrashState.recordCrash(2, crashTimeMs, crashDetailBean.crashInfoBuilder.getCrashUuid());
            crashInfo.lastCrashType = 2;

            // Remember the size of the encoded minidump
            crashInfo.lastMinidumpSize = crashDetailBean.crashInfoBuilder.getMinidump().size();

            if (packedData != null) {
                // The file is deleted once packing succeeds, before save; if packing fails the
                // file stays on disk.
                if (CommonUtils.deleteFile(dumpFilePath)) {
                    LogUtil.debug("Saved in db, delete minidump");
                }
                crashRecorder.save(crashDetailBean.lastCrashIdInDb, packedData, true);
            } else {
                LogUtil.error("pack crash data failed");
            }

            crashRecorder.submit(crashDetailBean);

            CrashRecorder.recordResult(2, crashDetailBean.crashInfoBuilder.getCrashUuid());
        } catch (Throwable e) {
            if (!LogUtil.logThrowable(e)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans crashDirPath for .dmp files modified no later than CrashInfo.processStartTime, leaving
     * dumps from this run to reportNativeCrash. The name is split at the first underscore:
     * "g1_ab12.dmp" gives gameId "g1" and uuid "ab12", while "ab12.dmp" gives an empty gameId and
     * uuid "ab12".
     */
    public final synchronized void uploadPendingDumps()
    {
        final File dumpFileDir = new File(crashDirPath);

        final File[] dumpFiles = dumpFileDir.listFiles();

        if (dumpFiles != null)
        {
            for (File file : dumpFiles)
            {
                final String fileName = file.getName();

                // isFile()檢查是否為檔案 , 詳見File class Doc
                if (file.isFile() && fileName.endsWith(".dmp"))
                {
                    final long fileLastModifyTime = file.lastModified();

                    // only upload crashDump that generate before start SDK.
                    if (fileLastModifyTime > CrashInfo.processStartTime) {
                        continue;
                    }

                    final String[] nameParts = fileName.split("_", 2);

                    String gameId, uuid;
                    if (nameParts.length == 2) {
                        gameId = nameParts[0];
                        // The uuid is the text before the first dot of the remainder.
                        uuid = nameParts[1].split("\\.")[0];
                    } else {
                        gameId = "";
                        uuid = fileName.split("\\.")[0];
                    }

                    uploadLastBootMinidump(fileName, fileLastModifyTime, uuid, gameId);
                }
            }
        }
    }

    /**
     * The file's modification time serves as the crash time. The bean is built as a
     * previous-process record and takes its gameId and UUID from the file name.
     */
    private static void uploadLastBootMinidump(String minidumpFileName, long fallbackCrashTime, String crashUuid, String gameId) {
        try {
            final String minidumpFilePath = crashDirPath + "/" + minidumpFileName;

            final byte[] minidump = CommonUtils.readFileBytes(minidumpFilePath);

            if (minidump == null) {
                LogUtil.error("can not read last boot minidump: " + minidumpFilePath);
                return;
            }

            final CrashDetailBean crashDetailBean = instance.buildNativeCrashDetail(fallbackCrashTime, false);
            final byte[] minidumpBz = ZipUtils.compress(minidump);
            crashDetailBean.crashInfoBuilder.setMinidump(ByteString.copyFrom(minidumpBz))
                .setGameId(gameId)
                .setCrashUuid(crashUuid);

            LogUtil.warn("JJCrashlytics will upload crash minidump path:" + minidumpFilePath);
            LogUtil.warn("zip minidump size: " + minidump.length + " to " + minidumpBz.length);

            final long lastSdkInitTime = CrashState.savedSdkInitTime;
            // Saved session values are attached only when the dump is newer than the saved SDK
            // init time: saved init 1000 and file time 5000 qualify, while file time 900 predates
            // that session and does not.
            if (fallbackCrashTime > lastSdkInitTime) {
                crashDetailBean.crashInfoBuilder.setSdkInitTime(lastSdkInitTime)
                    .setUserSceneTag(CrashState.savedSceneTag)
                    .setUserId(CrashState.savedUserId)
                .setAppVersion(CrashState.savedVersion)
                .setIsAppForeground(CrashState.savedIsForeground);
                try{
                    // savedCustomFields is read as a flat JSON object with each value fetched by
                    // getString; a parse error skips the custom fields only.
                    JSONObject jsonObject = new JSONObject(CrashState.savedCustomFields);
                    Map<String, String> map = new HashMap<>();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, jsonObject.getString(key));
                    }
                    crashDetailBean.crashInfoBuilder.putAllCustomFields(map);
                }catch(Exception e){
                    LogUtil.info("last user fields empty");
                }
            }

            final byte[] packedData = CrashRecorder.getInstance().packCrashData(crashDetailBean);

            // Unlike reportNativeCrash, this path calls update rather than save and writes nothing
            // to CrashState; when packing fails the file is kept and found again by the next scan.
            if (packedData != null) {
                if (CommonUtils.deleteFile(minidumpFilePath)) {
                    LogUtil.debug("Saved in db, delete minidump");
                }

                CrashRecorder.getInstance().update(crashDetailBean.lastCrashIdInDb, packedData, true);
            }
        } catch (Throwable e) {
            if (!LogUtil.logThrowable(e)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless the monitor is started; otherwise it passes the new prefix to native
     * code.
     */
    public final void setDumpPrefix(String name) {
        synchronized (NativeCrashHandler.class) {
            if (isNativeMonitorStarted) {
                try {
                    nativeBridge.updateDumpPrefix(name);
                }
                catch (UnsatisfiedLinkError e) {
                    LogUtil.error("JJCrashlytics Native SDK not found");
                }
                catch (Exception e) {
                    LogUtil.info("Error in set dump prefix");
                }
            }
        }
    }

    /**
     * register gets the dump directory, the game id, the debug flag and IsInitInCSharp. The
     * started flag is set only after register returns normally, so a failed start can be retried.
     */
    public final void startNativeMonitor() {
        synchronized (NativeCrashHandler.class) {
            if (isNativeMonitorStarted) {
                LogUtil.info("Already Start Native Crash Monitor");
            } else {
                try {
                    nativeBridge.register(crashDirPath, CrashInfo.peekInstance().gameId, isDebugMode, NativeBridge.IsInitInCSharp());
                    isNativeMonitorStarted = true;
                } catch (UnsatisfiedLinkError e) {
                    LogUtil.error("JJCrashlytics Native SDK not found");
                } catch (Exception e) {
                    LogUtil.info("Error In Start Native Crash Monitor");
                }
            }
        }
    }

    /**
     * The flag is cleared only after unregister returns normally, so a failed stop leaves the
     * monitor marked as started.
     */
    public final void stopNativeMonitor() {
        synchronized (NativeCrashHandler.class) {
            if (isNativeMonitorStarted) {
                try {
                    nativeBridge.unregister();
                    isNativeMonitorStarted = false;
                } catch (UnsatisfiedLinkError e) {
                    LogUtil.info("JJCrashlytics Native SDK not found");
                } catch (Exception e) {
                    LogUtil.info("Error in set JJCrashlytics Native Version");
                }
            }
        }
    }
}
