package com.rallevia;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.rallevia.jjcrashlytics.api.UserConfig;
import com.rallevia.jjcrashlytics.bean.AndroidCrashDetail$AndroidCrashData;
import com.rallevia.jjcrashlytics.bean.AndroidCrashDetail$CrashInfo$Builder;
import com.rallevia.jjcrashlytics.bean.CrashDetailBean;
import com.rallevia.jjcrashlytics.core.crash.jni.AnrHandler;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Records crashes: catches uncaught Java exceptions, packs reports with the app and device
 * context, keeps them in t_cr and uploads the ones not yet sent.
 */
public final class CrashRecorder implements Thread.UncaughtExceptionHandler {
    public static CrashRecorder instance = null;

    public final Context context;
    public final String appId;
    public final UserConfig config;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashRecorder(Context context, String appId, UserConfig config) {
        this.context = context;
        this.appId = appId;
        this.config = config;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Makes the recorder and sets it as the handler of uncaught exceptions; the one set before it
     * is still called after each crash.
     */
    public static synchronized CrashRecorder init(Context context, String appId, UserConfig config) {
        if (instance == null) {
            instance = new CrashRecorder(context, appId, config);
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
        return instance;
    }

    public static synchronized CrashRecorder getInstance() {
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            recordJavaCrash(thread, throwable);
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) t.printStackTrace();
        }
        if (previousHandler != null) previousHandler.uncaughtException(thread, throwable);
    }

    /**
     * Type 0 marks a Java crash. CrashThrottle decides whether it is stored; the upload is waited
     * for (up to CrashInfo.timeoutMs), since the process ends after this.
     */
    public void recordJavaCrash(Thread thread, Throwable throwable) throws InterruptedException {
        final CrashInfo crashInfo = CrashInfo.peekInstance();
        crashInfo.hasCrashed = true;
        crashInfo.lastCrashType = 0;
        final long crashTimeMs = System.currentTimeMillis();
        final String stack = Log.getStackTraceString(throwable);

        // The live context is gathered as for an ANR; only type and thread differ.
        CrashEvent record = new CrashEvent();
        record.time = crashTimeMs;
        record.stack = stack;
        record.signal = throwable.getClass().getName();
        record.message = String.valueOf(throwable.getMessage());
        final CrashDetailBean bean = AnrHandler.getInstance(context).buildCrashDetail(record);
        bean.crashInfoBuilder.setCrashType(0).setCrashThreadName(thread.getName());

        reportEvent("JAVA_CRASH", crashInfo.appName, crashInfo.processName, thread.getName(), throwable.toString());

        CrashThrottle throttle = CrashThrottle.forKey(stack);
        bean.crashInfoBuilder.setCrashCount((int) throttle.crashCount);
        if (!throttle.shouldSample) {
            LogUtil.info("crash %d of this stack in the window is not stored", throttle.crashCount);
            return;
        }
        throttle.saveDetail(bean);
        String uuid = bean.crashInfoBuilder.getCrashUuid();
        CrashState.recordCrash(0, crashTimeMs, uuid);

        submit(bean);
        CountDownLatch uploaded = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(uploaded::countDown);
        uploaded.await(crashInfo.timeoutMs, TimeUnit.MILLISECONDS);
        recordResult(0, uuid);
    }

    /**
     * Fills in the app, SDK and device fields (those a handler set, such as the uuid, are kept) and
     * returns the report as AndroidCrashData bytes; null on failure.
     */
    public static byte[] packCrashData(CrashDetailBean bean) {
        try {
            CrashInfo info = CrashInfo.peekInstance();
            AndroidCrashDetail$CrashInfo$Builder crash = bean.crashInfoBuilder;
            if (crash.getCrashUuid().isEmpty()) crash.setCrashUuid(UUID.randomUUID().toString());
            if (crash.getGameId().isEmpty()) crash.setGameId(info.gameId);
            if (crash.getUserId().isEmpty()) crash.setUserId(info.getUserId());
            if (crash.getAppVersion().isEmpty()) crash.setAppVersion(info.versionName);
            if (crash.getSdkInitTime() == 0) crash.setSdkInitTime(CrashInfo.processStartTime);
            crash.setAppId(instance.appId)
                .setAppName(info.appName)
                .setAppChannel(info.channel)
                .setPackageName(info.appContext.getPackageName())
                .setIsSdkDebugMode(info.debugMode)
                .setSdkVersion(CrashInfo.getVersion())
                .setCrashProcessName(info.processName)
                .setDeviceId(info.getDeviceId())
                .setDeviceOs(info.osInfo)
                .setDeviceCpu(info.getCpuModel())
                .setDeviceArchitecture(info.cpuAbi)
                .setDeviceRom(info.getRomId())
                .setDeviceModel(info.deviceDesc)
                .setDeviceCountry(Locale.getDefault().getCountry())
                .setDeviceIpAddress(UploadManager.currentInstance().getClientIp())
                .setRamTotal(info.getRamSize())
                .setRomTotal(info.getDiskSize());
            bean.androidDevInfoBuilder.setIsRoot(info.isRooted()).setIsEmulator(info.isEmulator());
            return AndroidCrashDetail$AndroidCrashData.newBuilder()
                .setCrash(crash)
                .setAndroidInfo(bean.androidDevInfoBuilder)
                .build()
                .toByteArray();
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a report row (a new one when id is not above 0) and returns its id, 0 or -1 on failure.
     */
    private static long store(long id, byte[] data) {
        ContentValues values = new ContentValues();
        if (id > 0) values.put("_id", id);
        values.put("_inst", System.currentTimeMillis());
        values.put("_up", 0);
        values.put("_data", data);
        return DataStore.getInstance().insertCrashRecord(values);
    }

    /**
     * Stores the packed report at once with sync, else on TaskExecutor (before a later submit).
     */
    public void save(long id, byte[] data, boolean sync) {
        if (sync) {
            store(id, data);
        } else {
            TaskExecutor.getInstance().execute(() -> store(id, data));
        }
    }

    public void update(long id, byte[] data, boolean sync) {
        save(id, data, sync);
    }

    /**
     * Packs and stores the report now; its row id is kept in lastCrashIdInDb.
     */
    public static void saveCrash(CrashDetailBean detail) {
        byte[] data = packCrashData(detail);
        if (data == null) return;
        long id = store(detail.lastCrashIdInDb, data);
        if (id > 0) detail.lastCrashIdInDb = id;
    }

    /**
     * Uploads, on TaskExecutor, every stored report not yet sent, this one with them.
     */
    public void submit(CrashDetailBean detail) {
        LogUtil.info("submit crash %s", detail.crashInfoBuilder.getCrashUuid());
        TaskExecutor.getInstance().execute(this::uploadSaved);
    }

    /**
     * Sends each stored report through UploadManager and marks it uploaded once the server
     * confirms. Nothing is sent until the host agreed to INTERNET (CrashReport.setPermission).
     */
    public void uploadSaved() {
        if (!CrashInfo.peekInstance().isAnrEnabled()) {
            LogUtil.info("INTERNET not agreed, crash reports stay stored");
            return;
        }
        List records = DataStore.getInstance().loadCrashRecords();
        if (records == null) return;
        for (Object o : records) {
            final CrashRecord record = (CrashRecord) o;
            if (record.uploaded) continue;
            UploadManager.currentInstance().uploadCrash(record.data, success -> {
                if (success) DataStore.getInstance().markCrashUploaded(record.id);
            }, true);
        }
    }

    /**
     * Marks the crash handling of this process as finished (read back as finishCrashCallback).
     */
    public static void recordResult(int crashType, String crashUuid) {
        DataStore.getInstance().setCrashCallbackFinished(true);
        LogUtil.info("crash type %d recorded, uuid %s", crashType, crashUuid);
    }

    /**
     * Prints a summary of the crash to logcat.
     */
    public static void reportEvent(String type, String appName, String processName, String threadName, String message) {
        LogUtil.error("#++++++++++ JJCrashlytics %s ++++++++++\n# app: %s\n# process: %s\n# thread: %s\n# %s",
                type, appName, processName, threadName, message);
    }
}
