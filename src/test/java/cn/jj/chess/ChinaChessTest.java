package cn.jj.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import cn.jj.LogPicker.LogPicker;
import cn.jj.LogPicker.start.MainActivity;
import cn.jj.reyun.Reyun;
import cn.jj.share.Weixin;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** The older Cocos2d-x launcher and its SDKs, against a local stats/analytics/update server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChinaChessTest {
    /** Each request the local server got: path, then the decoded body, then the query. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    static String serverVersion = "52002";
    static HttpServer server;

    @Before
    public void startServer() throws Exception {
        requests.clear();
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            requests.add(ex.getRequestURI().getPath() + " " + body + " " + ex.getRequestURI().getQuery());
            byte[] reply = (ex.getRequestURI().getPath().endsWith("update.php")
                    ? "<Update>\n  <LastVersion>\n    <VersionID>" + serverVersion + "</VersionID>\n"
                      + "    <FileURL>http://127.0.0.1/chess.apk</FileURL>\n    <Comment>新版本</Comment>\n  </LastVersion>\n</Update>\n"
                    : "ok").getBytes("GBK");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("jj.url.logpicker", base + "/stat/");
        System.setProperty("jj.url.reyun", base + "/reyun");
        System.setProperty("jj.url.update", base + "/update.php");
    }

    /** Lets the main looper run until the condition holds (or 5 s pass). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    static String find(String path) {
        return requests.stream().filter(r -> r.startsWith(path)).findFirst().orElse(null);
    }

    /** The first request to the path, once the local server got it. */
    static String await(String path) throws InterruptedException {
        until(() -> find(path) != null);
        return find(path);
    }

    static void shoot(View view, String file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static ActivityController<ChinaChess> start() {
        return Robolectric.buildActivity(ChinaChess.class, new Intent().setClassName("cn.jj.chess", ChinaChess.class.getName())).setup();
    }

    @Test
    public void chinaChessStartsByIntentWithWakeLockAndLifecycle() throws Exception {
        ActivityController<ChinaChess> c = start();
        assertTrue(ShadowLog.getLogsForTag("eglVersion").get(0).msg.startsWith("eglVersion: "));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(await("/stat/10001/YOUR_LOGPICKER_APPID/Action/Launch") != null);
        assertTrue(await("/reyun/receive/rest/startup") != null);
        shoot(c.get().getWindow().getDecorView(), "chinachess.png");
        c.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        c.stop().destroy();
    }

    @Test
    public void logPickerPostsLaunchForegroundBackgroundEventsAndQuit() throws Exception {
        ActivityController<ChinaChess> c = start();
        String launch = await("/stat/10001/YOUR_LOGPICKER_APPID/Action/Launch");
        assertTrue(launch.contains("head={\"AvailMem\"") && launch.contains("\"MAC\""));
        assertTrue(until(() -> c.get().getSharedPreferences("LogPicker_regedit.xml", 0).getBoolean("isRegedit", false)));
        c.pause();
        assertTrue(await("/stat/10001/YOUR_LOGPICKER_APPID/Action/EnterBackground") != null);
        c.resume();
        LogPicker.sendLogin("player1");
        LogPicker.sendOperation("move", 1, 2, 0);
        LogPicker.sendCustomEvent("win", "{\"moves\":30}");
        assertTrue(await("/stat/10001/YOUR_LOGPICKER_APPID/Action/EnterForeground") != null);
        assertTrue(await("/stat/10001/YOUR_LOGPICKER_APPID/Action/Login").contains("pararm={\"account\":\"player1\"}"));
        assertTrue(await("/stat/10001/YOUR_LOGPICKER_APPID/Action/Operation").contains("\"operation\":\"move\""));
        assertTrue(await("/stat/10001/YOUR_LOGPICKER_APPID/Event/Custom/win").contains("pararm={\"moves\":30}"));
        c.pause().stop().destroy();
        String quit = await("/stat/10001/YOUR_LOGPICKER_APPID/Action/Quit");
        assertFalse(quit, quit.contains("\"timeslot\":0}"));
    }

    @Test
    public void reyunInstallsOnceAndBeatsWhileResumed() throws Exception {
        ActivityController<ChinaChess> c = start();
        assertTrue(await("/reyun/receive/rest/install").contains("\"ver\":\"5.20.01\""));
        assertTrue(await("/reyun/receive/rest/register") != null);
        assertTrue(await("/reyun/receive/rest/loggedin") != null);
        assertTrue(await("/reyun/receive/rest/heartbeat") != null);
        Reyun.event("win", "{\"moves\":30,\"mode\":\"残局\"}");
        assertTrue(await("/reyun/receive/rest/event").contains("\"what\":\"win\""));
        assertTrue(find("/reyun/receive/rest/event").contains("\"mode\":\"残局\""));
        c.pause().stop().destroy();
        requests.clear();
        c = start();
        assertTrue(await("/reyun/receive/rest/startup") != null);
        c.pause().stop().destroy();
        Thread.sleep(1500);
        assertNull(find("/reyun/receive/rest/install"));
        assertNull(find("/reyun/receive/rest/heartbeat"));
    }

    @Test
    public void versionCheckShowsUpgradeDialogOnlyForNewerVersion() throws Exception {
        serverVersion = "52000";
        start();
        String ask = await("/update.php");
        assertTrue(ask, ask.contains("cur_ver=52001&gameid=1001&platform=android&promoter=10001"));
        assertTrue(until(() -> ShadowLog.getLogsForTag("cocos2d-x debug info").stream().anyMatch(l -> l.msg.equals("serverVersion52000"))));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        serverVersion = "52002";
        ChinaChess act = start().get();
        assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(dialog).getMessage().toString());
        shoot(dialog.getWindow().getDecorView(), "upgrade-dialog.png");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals("http://127.0.0.1/chess.apk", view.getDataString());
    }

    @Test
    public void weixinSharesChessPositionLink() throws Exception {
        start();
        assertFalse(Weixin.isWXAppInstalled());
        Weixin.sendChessShareToWX(0, "残局", "3k5/9/9 w - - 0 1", "七星聚会", "江湖", 12);
        assertTrue(ShadowLog.getLogsForTag("d").stream().anyMatch(l -> l.msg.startsWith(
                "url: http://chess-share.example/events/chinachess?gamemode=%E6%AE%8B%E5%B1%80&fen=3k5/9/9&")));
    }

    @Test
    public void logPickerDemoScreenInitialisesLogPicker() {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(demo, LogPicker.getContext());
    }
}
