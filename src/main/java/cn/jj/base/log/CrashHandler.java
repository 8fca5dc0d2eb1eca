package cn.jj.base.log;

import android.content.Context;
import android.os.Build;

import cn.jj.base.util.JJUtil;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catches uncaught exceptions and saves each as a report file; reports go to the game's log
 * reporter (the handle registerLuaLogReport sets), which sends them on to its server.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    public static int m_LuaLogReportFunc = 0;
    public static int m_nGameId = 0;
    public static String m_strNickname = "";

    private static Context sContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfoToFile(ex);
        sendCrashReportsToServer(sContext, null, true);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    /**
     * Writes the report (time, game id, nickname, version, device, stack) to crash/ in the app's
     * files and returns its text.
     */
    public static String saveCrashInfoToFile(Throwable ex) {
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        String info = "time=" + time + "\ngameId=" + m_nGameId + "\nnickname=" + m_strNickname
                + "\nversion=" + JJUtil.getVersionName() + "\nmodel=" + Build.MODEL
                + "\nsdk=" + Build.VERSION.SDK_INT + "\n" + stack;
        Context context = sContext != null ? sContext : CommonUtil.getContext();
        if (context != null) {
            File dir = getCrashDir(context);
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "crash-" + time + ".log"))) {
                out.write(info.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                JJLog.e(TAG, "saveCrashInfoToFile " + e);
            }
        }
        return info;
    }

    /**
     * Hands info (when given) to the game's log reporter and, with withSaved, every saved report,
     * each deleted once handed on. Without a registered reporter nothing is sent and reports stay.
     */
    public static void sendCrashReportsToServer(Context context, String info, boolean withSaved) {
        if (m_LuaLogReportFunc == 0 || context == null) {
            return;
        }
        if (info != null) {
            report(info, false);
        }
        File[] saved = getCrashDir(context).listFiles();
        if (!withSaved || saved == null) {
            return;
        }
        for (File file : saved) {
            try {
                report(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), true);
                file.delete();
            } catch (Exception e) {
                JJLog.e(TAG, "sendCrashReportsToServer " + e);
            }
        }
    }

    private static void report(String log, boolean isCrash) {
        try {
            JSONObject args = new JSONObject();
            args.put("gameId", m_nGameId);
            args.put("nickname", m_strNickname);
            args.put("isCrash", isCrash);
            args.put("log", log);
            HashMap<String, Object> event = new HashMap<>();
            event.put("event_name", "CrashReport");
            event.put("event_args", args.toString());
            event.put("luaCallBackHandle", m_LuaLogReportFunc);
            JJUtil.postEventForCallBack(event);
        } catch (JSONException e) {
            JJLog.e(TAG, "report " + e);
        }
    }
}
