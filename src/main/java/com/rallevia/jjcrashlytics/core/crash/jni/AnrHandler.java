/*
 * Turns a native ANR signal into an ANR crash record for this process. registerAnrMonitor arms
 * native tracing through NativeBridge, and native code then calls checkAndReportAnr. That method
 * drops the event if the process already crashed or an ANR was handled under 20 seconds earlier.
 * It then confirms the ANR either by a stale head message in the main looper queue or by polling
 * ActivityManager for this pid in NOT_RESPONDING state. reportAnr joins the main stack, the system
 * error message and the optional native trace into a CrashEvent, and buildCrashDetail fills the
 * bean that CrashRecorder packs, saves and submits.
 */
package com.rallevia.jjcrashlytics.core.crash.jni;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.rallevia.AppUtils;
import com.rallevia.CommonUtils;
import com.rallevia.CrashInfo;
import com.rallevia.CrashEvent;
import com.rallevia.CrashRecorder;
import com.rallevia.CrashState;
import com.rallevia.DeviceInfo;
import com.rallevia.DeviceSnapshot;
import com.rallevia.LogBuffer;
import com.rallevia.LogType;
import com.rallevia.LogUtil;
import com.rallevia.StackTraces;
import com.rallevia.jjcrashlytics.bean.CrashDetailBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Detects ANRs of this process and records them as crashes.
 */
public class AnrHandler{

    /**
     * Application context taken from the passed context; used for the app name, net type, system
     * log and the ActivityManager lookup.
     */
    public final Context appContext;
    /**
     * Its anrTraceFilePath is the file handed to native tracing in registerAnrMonitor.
     */
    public final NativeBridge nativeBridge;

    /**
     * Wall-clock time of the last reported ANR. The -1 start means the first ANR always passes the
     * 20000 ms throttle, since nowMs minus -1 is far larger.
     */
    public long lastAnrTimeMs = -1;
    /**
     * Guards registration so the native register call runs once until unregisterAnrMonitor clears
     * it.
     */
    public boolean isAnrRegistered = false;

    public static AnrHandler instance = null;

    /**
     * Synchronized lazy creation; after the first call the context argument is ignored and the
     * first instance is returned.
     */
    public static synchronized AnrHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AnrHandler(context);
        }

        return instance;
    }

    public AnrHandler(Context context) {
        this.appContext = CommonUtils.getAppContext(context);
        nativeBridge = NativeBridge.getInstance(context);
    }

    /**
     * Arms native ANR tracing for the current pid with the trace file path; a link error or
     * exception is logged, not thrown.
     */
    public final void registerAnrMonitor() {
        if (isAnrRegistered) {
            LogUtil.info("anr handler already init");
            return;
        }
        try {
            nativeBridge.anrTraceRegister(DeviceInfo.getProcessId(), nativeBridge.anrTraceFilePath);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.error("JJCrashlytics Native SDK not found");
        } catch (Exception e) {
             LogUtil.info("Error in startAnrMonitor");
        }
        // Set even after a logged failure, so a second call returns early instead of trying again.
        isAnrRegistered = true;
    }

    /**
     * Records one ANR at nowMs, the time read by checkAndReportAnr; processErrorStateInfo is null
     * when the ANR was confirmed through the message queue rather than ActivityManager.
     */
    public final void reportAnr(long nowMs, boolean anrTraceExist, ActivityManager.ProcessErrorStateInfo processErrorStateInfo) {
        LogUtil.debug("anrCallback ");

        // Set before any work, so the 20 s throttle applies even if recording below throws.
        lastAnrTimeMs = nowMs;

        CrashEvent record = new CrashEvent();
        record.time = nowMs;

        /*第一部分 : 得到mainstack*/
        Thread mainThread = Looper.getMainLooper().getThread();
        // Header line such as "Thread: main (state = RUNNABLE)", followed by one frame per line.
        record.stack = "Thread: main (state = " + mainThread.getState() + ")\n";

        // StackTraces.getMainStack is tried first; a null or empty result falls back to the live
        // stack of the main looper's thread.
        StackTraceElement[] stackTraceElement = StackTraces.getMainStack();

        if (stackTraceElement == null || stackTraceElement.length <= 0) {
            stackTraceElement = mainThread.getStackTrace();
        }

        StringBuilder stackTrace = new StringBuilder();
        // At most 200 frames are kept; 350 frames give 200 lines, each ending in a newline.
        for (int i = 0; i < Math.min(stackTraceElement.length, 200); i++) {
            stackTrace.append(stackTraceElement[i].toString()).append("\n");
        }
        record.stack += stackTrace.toString();
        /*第一部分完*/

        /*第二部分 : 信号与信息*/
        if (processErrorStateInfo != null) {
            // Signal is the short message up to the first '(': "ANR (reason)" gives "ANR ",
            // trailing space included. Text without '(' is kept whole.
            record.signal = processErrorStateInfo.shortMsg.split("\\(")[0];
            record.message = processErrorStateInfo.longMsg;
        } else {
            LogUtil.debug("anrCallback 1");
            record.signal = "ANR";
            record.message = "ANR happened";
        }
        /*第二部分完*/

        /*第三部分 : Anr Trace部分*/
        if (anrTraceExist) {
            // Reads the file named by the bridge singleton, the same path given to native code at
            // registration; anrTraceExist comes from the native caller.
            byte[] anrTrace = CommonUtils.readFileBytes(NativeBridge.getInstance().anrTraceFilePath);
            if (anrTrace != null) {
                // Capped at 1 MiB: a 3,000,000 byte trace keeps its first 1,048,576 bytes, decoded
                // with the platform default charset.
                record.stack += "\nANR Trace:\n" + new String(anrTrace, 0, Math.min(anrTrace.length, 1 * 1024 * 1024));
            }
        }
        /*第三部分完*/

        try {
            LogUtil.info("found visible ANR , start to process!");

            final CrashDetailBean crashInfo = buildCrashDetail(record);

            CrashRecorder.reportEvent(
                "ANR", AppUtils.getAppName(appContext), "",
                "main", record.message
            );

            final CrashRecorder crashRecorder = CrashRecorder.getInstance();

            final byte[] allData = CrashRecorder.packCrashData(crashInfo);

            // Type 4 matches setCrashType in buildCrashDetail, and the bean's UUID ties this entry
            // to the recordResult call below.
            CrashState.recordCrash(4, nowMs, crashInfo.crashInfoBuilder.getCrashUuid());

            // A failed pack skips the save only; the bean is still submitted and the result
            // recorded.
            if (allData != null) {
                crashRecorder.save(crashInfo.lastCrashIdInDb, allData, false);
            } else {
                LogUtil.error("pack crash data failed");
            }

            crashRecorder.submit(crashInfo);

            CrashRecorder.recordResult(4, crashInfo.crashInfoBuilder.getCrashUuid());
        } catch (Throwable e) {
            // Every failure is logged and swallowed, so the native caller never receives an
            // exception.
            if (!LogUtil.logThrowable(e)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the crash-info and device-info builders from the event and from current device and SDK
     * state. An exception stops filling at that step, but the partly filled bean is still
     * returned, so callers always get a non-null bean.
     */
    public final CrashDetailBean buildCrashDetail(CrashEvent crashRecord) {
        final CrashDetailBean crashDetailBean = new CrashDetailBean();

        try {
            crashDetailBean.crashInfoBuilder
                .setCrashType(4)
                .setCrashSignal(crashRecord.signal)
                .setCrashMessage(crashRecord.message)
                .setCrashStack(crashRecord.stack)
                .setCrashTime(crashRecord.time)
                .setRamAvail(DeviceInfo.getRamAvail())
                .setRomAvail(DeviceInfo.getRomAvail())
                .setNetType(DeviceInfo.getNetType(appContext))
                .setCrashThreadName("main")
                .setSystemLog(CommonUtils.getSystemLog(appContext, LogType.SYSTEM_LOG, null,
                        CrashInfo.peekInstance().isNativeCrashEnabled()
                ))
                .setUserSceneTag(CrashInfo.peekInstance().getSceneTag())
                .setUserLog(LogBuffer.getRecentLogs())
                .setNativeLeakInfo(CrashInfo.peekInstance().getLeakReport())
                .putAllCustomFields(CrashInfo.userData);

            final DeviceSnapshot deviceInfo = CrashInfo.peekInstance().getDeviceInfo();

            crashDetailBean.androidDevInfoBuilder
                .setJavaStackMap(CommonUtils.getJavaStackMap(LogType.JAVA_STACK, false, -1))
                .setFdCount(CrashInfo.peekInstance().getFdCount())
                .setVmSize(deviceInfo.vmSize)
                .setThreadCount(deviceInfo.threadCount);
        } catch (Throwable e) {
            if (!LogUtil.logThrowable(e)) {
                e.printStackTrace();
            }
        }

        return crashDetailBean;
    }

    /**
     * Undoes registerAnrMonitor and returns early when not registered. The flag is cleared even if
     * the native call fails, so registration can run again.
     */
    public final void unregisterAnrMonitor() {
        if (!isAnrRegistered) {
            LogUtil.info("anr handler has not been initialed!");
            return;
        }

        try {
            nativeBridge.anrTraceUnregister();
        }
        catch (UnsatisfiedLinkError e) {
            LogUtil.error("JJCrashlytics Native SDK not found");
        }
        catch (Exception e) {
            LogUtil.info("Error in stopAnrMonitor");
        }

        isAnrRegistered = false;
    }

    /**
     * Reads the private field mMessages of the main queue through reflection to get its head
     * message. The thread counts as blocked when that message was due more than 3000 ms ago by
     * uptime: when 10000 and uptime 14000 give -4000, below -3000. A when of 0, an empty queue or
     * any reflection failure returns false.
     */
    private static boolean isMainThreadBlocked() {
        try {
            Looper mainLooper = Looper.getMainLooper();
            MessageQueue queue = mainLooper.getQueue();
            Field field = queue.getClass().getDeclaredField("mMessages");
            field.setAccessible(true);
            Message msg = (Message) field.get(queue);

            if (msg != null) {
                LogUtil.info("anrMessageString = " + msg.toString());

                long when = msg.getWhen();
                if (when == 0) {
                    return false;
                }

                long blockedMills = when - SystemClock.uptimeMillis();
                if (blockedMills < -3000) {
                    LogUtil.info("main thread blocked! we catch an ANR");
                }
                return blockedMills < -3000;
            } else {
                LogUtil.info("mMessage is null");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Entry point from NativeBridge.handleANR. Returns early if hasCrashed was set by
     * NativeCrashHandler.reportNativeCrash, or if the last ANR was under 20000 ms ago:
     * lastAnrTimeMs 100000 and nowMs 115000 differ by 15000, so the call is dropped.
     */
    public final void checkAndReportAnr(boolean anrTraceExist) {
        if (CrashInfo.peekInstance().hasCrashed) {
            LogUtil.warn("app already crashed, ignore anr");
            return;
        }

        final long nowMs = System.currentTimeMillis();
        if (nowMs - lastAnrTimeMs < 20 * 1000) {
            LogUtil.warn("should not process ANR too Fre in %d", 20 * 1000);
            return;
        }

        // On API 23 and above the queue check runs first, and a confirmed block is reported at
        // once with no ActivityManager info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (isMainThreadBlocked()){
                reportAnr(nowMs, anrTraceExist, null);
                return;
            }
        }

        ActivityManager targetActivityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.ProcessErrorStateInfo processErrorStateInfo = null;

        if (targetActivityManager != null) {
            int targetPid = android.os.Process.myPid();

            // Up to 40 polls with 500 ms sleeps, about 20 s at most, waiting for this pid to be
            // listed as NOT_RESPONDING.
            for (int i = 0; i < 40; i++) {

                List<ActivityManager.ProcessErrorStateInfo> processErrorList = targetActivityManager.getProcessesInErrorState();

                if (processErrorList != null) {

                    LogUtil.info("processErrorList is NOT null !!!!, i = " + i);

                    for (ActivityManager.ProcessErrorStateInfo errorStateInfo : processErrorList) {

                        LogUtil.info("errorStateInfo.pid = "+errorStateInfo.pid + ", my pid = " + targetPid + ", errorStateInfo.condition = "+errorStateInfo.condition);

                        if (errorStateInfo.pid == targetPid && errorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                            processErrorStateInfo = errorStateInfo;
                            break;
                        }
                    }
                    if (processErrorStateInfo != null) {
                        break;
                    }
                }
                // Runs when the list is null or lacks this pid; a match breaks out before
                // sleeping.
                CommonUtils.sleep(500);
            }

            if (processErrorStateInfo == null) {
                LogUtil.info("there is no ANR state info");
            }
        }

        // Reports only when polling found this process; otherwise the event is logged and ignored.
        if (processErrorStateInfo != null) {
            reportAnr(nowMs, anrTraceExist, processErrorStateInfo);
            return;
        }

        LogUtil.debug("SIGQUIT not caused by this process, ignore it");
    }

}
