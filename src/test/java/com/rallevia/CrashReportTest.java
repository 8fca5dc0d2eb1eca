package com.rallevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rallevia.jjcrashlytics.bean.AndroidCrashDetail$AndroidCrashData;
import com.rallevia.jjcrashlytics.bean.AndroidCrashDetail$CrashInfo;
import com.rallevia.jjcrashlytics.core.crash.jni.AnrHandler;
import com.rallevia.jjcrashlytics.core.crash.jni.NativeBridge;
import com.rallevia.jjcrashlytics.core.crash.jni.NativeCrashHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** JJCrashlytics started as AndroidInterface.initJJBugly starts it, with a local upload controller. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<byte[]> uploads = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/controller", ex -> reply(ex, "{\"bUpload\":true,\"uploadURL\":\"" + host
                + "/upload\",\"sessionID\":\"s1\",\"clientIP\":\"10.0.0.2\"}"));
        server.createContext("/upload", ex -> {
            uploads.add(ex.getRequestBody().readAllBytes());
            reply(ex, "send success");
        });
        server.start();
        System.setProperty("jj.url.crashcontroller", host + "/controller");
        // The SDK's singletons outlive a test; each test starts it afresh on its own app.
        CrashInfo.instance = null;
        DataStore.instance = null;
        UploadManager.instance = null;
        CrashRecorder.instance = null;
        NativeCrashHandler.instance = null;
        NativeBridge.nativeBridge = null;
        AnrHandler.instance = null;
        CrashThrottle.throttleStates.clear();
        Thread.setDefaultUncaughtExceptionHandler(null);

        // A device always names its app's native library dir; Robolectric leaves it null.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = "/data/app/cn.jj.chess/lib";
        // The reflective calls of AndroidInterface.initJJBugly.
        Class<?> userConfigClass = Class.forName("com.rallevia.jjcrashlytics.api.UserConfig");
        Object config = userConfigClass.newInstance();
        userConfigClass.getMethod("setGameId", String.class).invoke(config, "dating");
        userConfigClass.getMethod("setEnableAllMonitor", boolean.class).invoke(config, false);
        Class<?> crashReport = Class.forName("com.rallevia.jjcrashlytics.api.CrashReport");
        crashReport.getMethod("initCrashReport", Context.class, String.class, userConfigClass)
                .invoke(null, RuntimeEnvironment.getApplication(), "YOUR_CRASH_APP_ID", config);
        crashReport.getMethod("setPermission", String.class, boolean.class).invoke(null, "INTERNET", true);
    }

    @After
    public void stop() {
        server.stop(0);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private void reply(HttpExchange ex, String body) throws java.io.IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        ex.sendResponseHeaders(200, body.length());
        ex.getResponseBody().write(body.getBytes());
        ex.close();
    }

    /** Waits until the SDK's background tasks given so far have run. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    private static List<AndroidCrashDetail$CrashInfo> savedReports() throws Exception {
        List<AndroidCrashDetail$CrashInfo> reports = new ArrayList<>();
        for (Object row : DataStore.getInstance().loadCrashRecords()) {
            reports.add(AndroidCrashDetail$AndroidCrashData.parseFrom(((CrashRecord) row).data).getCrash());
        }
        return reports;
    }

    private static void crashInThread(Runnable body) throws InterruptedException {
        Thread thread = new Thread(body, "game");
        thread.start();
        thread.join();
    }

    private static void failLevel() {
        throw new IllegalStateException("level failed");
    }

    @Test
    public void initJJBuglyStartsTheSdk() throws Exception {
        drain();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRecorder);
        assertFalse(NativeBridge.soExists);
        assertEquals("dating", DataStore.getInstance().getGameId());
        assertEquals(1, DataStore.getInstance().getInternetPermission());
    }

    @Test
    public void javaCrashIsSavedWithItsContext() throws Exception {
        CrashInfo.peekInstance().putUserData("level", "3");
        crashInThread(() -> {
            throw new IllegalArgumentException("bad move");
        });
        AndroidCrashDetail$CrashInfo report = savedReports().get(0);
        assertEquals(0, report.getCrashType());
        assertEquals("bad move", report.getCrashMessage());
        assertEquals("game", report.getCrashThreadName());
        assertEquals("dating", report.getGameId());
        assertEquals("3", report.getCustomFieldsMap().get("level"));
        assertFalse(report.getDeviceModel().isEmpty());
        assertTrue(report.getUserLog().contains("JJCrashlytics v2.12.2 started"));
    }

    @Test
    public void nativeDumpAndAnrAreRecorded() throws Exception {
        // A main-thread message left waiting for 5 s is what handleANR takes for an ANR.
        new Handler(Looper.getMainLooper()).post(() -> { });
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        NativeBridge.getInstance().handleANR(false);
        drain();
        File dump = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dating_1234.dmp");
        Files.write(dump.toPath(), new byte[]{'M', 'D', 'M', 'P', 1, 2});
        NativeBridge.getInstance().handleNativeException(dump.getPath(), true, 0);
        drain();

        List<AndroidCrashDetail$CrashInfo> reports = savedReports();
        assertEquals(2, reports.size());
        assertFalse(dump.exists());
        byte[] zipped = reports.get(1).getMinidump().toByteArray();
        assertArrayEquals(new byte[]{'M', 'D', 'M', 'P', 1, 2}, new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes());
        assertEquals(4, reports.get(0).getCrashType());
        assertTrue(reports.get(0).getCrashStack().startsWith("Thread: main"));
    }

    @Test
    public void savedReportsGoThroughTheControllerOnePerStack() throws Exception {
        crashInThread(CrashReportTest::failLevel);
        crashInThread(CrashReportTest::failLevel);

        assertEquals("GET /controller?appid=CRASH_APP_ID&appkey=CRASH_APP_KEY", requests.get(0));
        assertEquals("POST /upload?appid=CRASH_APP_ID&appkey=CRASH_APP_KEY&sessionid=s1", requests.get(1));
        assertEquals(3, requests.size());
        assertEquals("level failed", AndroidCrashDetail$AndroidCrashData.parseFrom(uploads.get(1)).getCrash().getCrashMessage());
        // CrashThrottle keeps one row per stack and window: the second crash replaced the first.
        List rows = DataStore.getInstance().loadCrashRecords();
        assertEquals(1, rows.size());
        assertTrue(((CrashRecord) rows.get(0)).uploaded);
    }
}
