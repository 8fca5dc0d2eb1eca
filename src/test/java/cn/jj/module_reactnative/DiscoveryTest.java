package cn.jj.module_reactnative;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.jj.RnHost;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.export.IModuleServiceReactNative;
import cn.jj.rn.R;
import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.discovery.view.FragmentDiscoveryParent;
import cn.jj.rn.discovery.webview.CommonWebActivity;
import cn.jj.rn.discovery.webview.JSInterfaceImpl;
import cn.jj.rn.kernel.DolphinCoreJNI;

import com.facebook.react.ReactRootView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discovery product ("dolphin") as the game, JS and the kernel reach it, with RnHost playing JS. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    private static final List<String> engine = new ArrayList<>();
    private IModuleServiceReactNative service;
    private Application app;

    @Before
    public void setUp() throws Exception {
        service = ReactNativeTest.register(engine);
        app = RuntimeEnvironment.getApplication();
        RnHost.bundle("rndata/common/common.bundle");
        RnHost.bundle("rndata/discovery/discovery.bundle");
    }

    private void load() throws Exception {
        service.loadRNContext("{\"initBundleName\":\"discovery\",\"rnSupportLevel\":1,\"updateDirName\":\"rndata\"}");
        RnHost.settle();
    }

    /** The game's message to the dolphin product; data is JSON (or null). */
    private String dolphin(int type, String data) throws Exception {
        String ret = service.sendMsgToRN("{\"productName\":\"dolphin\",\"data\":{\"type\":" + type
                + (data == null ? "" : ",\"data\":" + data) + "}}");
        RnHost.settle();
        return ret;
    }

    private static void shoot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void discoveryTabLoadsReactViewOnBroadcasts() throws Exception {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        CommonUtil.setActivity(controller.get());
        controller.create();
        // as JJActivity.onCreate lays the discovery view into its layout
        View discovery = service.getDiscoveryView();
        ((ViewGroup) controller.get().findViewById(android.R.id.content)).addView(discovery);
        controller.start().resume().visible();
        service.setDiscoveryViewVisible(true);
        RnHost.settle();
        assertNotNull(controller.get().findViewById(R.id.animation_view));
        shoot(controller.get(), "target/discovery-tab.png");

        int mark = RnHost.received.size();
        load();
        FragmentDiscoveryParent parent = FragmentDiscoveryParent.getInstance();
        assertTrue(parent.getDiscoveryFragment().getReactViewParent().getChildAt(0) instanceof ReactRootView);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        controller.windowFocusChanged(false);
        RnHost.call("RnCommonModule", "setRnInitStatus", "[\"ok\"]");
        assertNull(controller.get().findViewById(R.id.animation_view));
        // back and key-up, as JJActivity hands them on, go to the discovery delegate; hidden, back goes to the game
        JJLog.start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(service.onKeyDown(KeyEvent.KEYCODE_BACK, back, true));
        service.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        service.setDiscoveryViewVisible(false);
        assertFalse(service.onKeyDown(KeyEvent.KEYCODE_BACK, back, true));
        service.setDiscoveryViewVisible(true);
        JJLog.close();
        String log = ShadowLog.getLogsForTag("JJLog-Java").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log, log.contains("JJSubBundleFragmentDelegate\tonBackPressed") && log.contains("JJSubBundleFragmentDelegate\tonKeyUp in...82"));
        app.sendBroadcast(new Intent(FragmentDiscoveryParent.ACTION_DESTORY_DISCOVERY));
        RnHost.settle();
        assertNull(parent.getDiscoveryFragment());
        String js = RnHost.since(mark);
        assertTrue(js, js.contains("AppRegistry.runApplication [\"discovery\""));
        assertTrue(js, js.contains("event hardwareBackPress"));
        assertTrue(js, js.contains("event active") && js.contains("event onScreenOff"));
        assertTrue(js, js.contains("event RNEventFramgmentOnWindowsFocusChanged {\"focus\":false}"));
        assertTrue(js, js.contains("unmountApplicationComponentAtRootTag"));
        service.setDiscoveryViewVisible(false);
        assertEquals(View.GONE, discovery.getVisibility());
    }

    @Test
    public void kernelRunsFromJsAndNotifiesJs() throws Exception {
        load();
        int mark = RnHost.received.size();
        RnHost.call("RnCommonModule", "getInitKenLocalData", "[{\"userId\":42,\"serverList\":\"{\\\"servers\\\":[{\\\"ip\\\":\\\"127.0.0.1\\\",\\\"port\\\":9000}]}\"}]");
        RnHost.call("RnCommonModule", "getLoginLocalData", "[{}]");
        RnHost.call("RnCommonModule", "heartBeat", "[]");
        RnHost.call("RnCommonModule", "reConnect", "[]");
        RnHost.call("RnCommonModule", "heartBeat", "[]");
        RnHost.call("RnCommonModule", "startSendHeat", "[{\"heartTime\":5}]");
        RnHost.call("RnShareModule", "SendFDCustomMsg", "[1, 3, 0, 7, 1, \"Bob\", \"<m>hi</m>\"]");
        assertTrue(DolphinCoreJNI.receiveMessage(false, 1, 0, 7, "Bob", "<m>hello</m>"));
        RnHost.settle();
        RnHost.call("RnCommonModule", "setLoginStatus", "[{\"loginState\":2}]");
        RnHost.call("RnCommonModule", "closeKernel", "[]");
        String js = RnHost.since(mark);
        assertTrue(js, js.contains("\"dbFilePath\"") && js.contains("SnsSvrConfig.xml"));
        assertTrue(js, js.contains("heartBeat callback [{\"result\":-1.0}]") && js.contains("heartBeat callback [{\"result\":0.0}]"));
        assertTrue(js, js.contains("event onKernelNotify {\"type\":2.0") && js.contains("\"result\":true"));
        assertTrue(js, js.contains("\"content\":\"<m>hello</m>\"") && js.contains("\"sender_name\":\"Bob\"") && js.contains("\"receiver_id\":42.0"));
        assertTrue(js, js.endsWith("event onKernelNotify {\"type\":1.0,\"data\":{\"loginByJs\":false}}]")); // closed
        assertEquals(42, DolphinCoreJNI.sentMessages.get(DolphinCoreJNI.sentMessages.size() - 1).getSender().getID());
        assertEquals(2, LoginProvider.getInstance().getLoginState());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void gameMessagesReachFriendsGroupsInvitesAndSettings() throws Exception {
        load();
        RnHost.call("RnCommonModule", "getInitKenLocalData", "[{\"userId\":42}]");
        DolphinCoreJNI.joinGroup(9, 4, 18, "Chess club");
        DolphinCoreJNI.receiveMessage(true, 3, 1, 7, "Bob", "<invite/>");
        DolphinCoreJNI.receiveMessage(true, 3, 2, 8, "Amy", "<ask/>");
        int mark = RnHost.received.size();
        assertEquals("1", dolphin(106, "{\"uid\":\"7\"}"));
        assertEquals("1", dolphin(116, "{\"userid\":\"7\"}"));
        assertEquals("0", dolphin(116, "{\"userid\":\"8\"}"));
        dolphin(109, null);
        assertEquals("1", dolphin(111, null));
        assertEquals("true", dolphin(18, "\"9_4_18\""));
        assertEquals("false", dolphin(18, "\"10\""));
        assertEquals("-1", dolphin(15, "\"10\""));
        assertTrue(dolphin(117, "{}").contains("<invite/>"));
        assertTrue(dolphin(118, "{}").contains("<ask/>"));
        assertEquals("[]", dolphin(119, "{}"));
        RnHost.call("RnCommonModule", "setIsRunningStatus", "[{\"isRunning\":true}]");
        assertEquals("1", dolphin(21, null));
        dolphin(162, "{\"msgType\":4,\"subType\":1}");
        assertTrue(LoginProvider.getInstance().isLoginByJs);
        dolphin(127, "\"1700000000000\"");
        RnHost.call("RnCommonModule", "getCurrentSystemTime", "[]");
        dolphin(2, "{\"lat\":39.9,\"lng\":116.4}");
        dolphin(147, "true");
        String js = RnHost.since(mark);
        assertTrue(js, js.contains("event onRosterList {\"list\":\"[\\\"7\\\"]\"}"));
        assertTrue(js, js.contains("getCurrentSystemTime callback [{\"result\":1.7"));
        android.content.SharedPreferences prefs = app.getSharedPreferences("DOLPHIN_RN_SP", Context.MODE_PRIVATE);
        assertTrue(prefs.getString("gps", "").contains("39.9"));
        assertTrue(prefs.getBoolean("closeAutoInitBundle", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void webPageTakesCookiesFromTicketAndTimeAndCallsJs() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> asked = new ArrayList<>();
        server.createContext("/appssologin.php", exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"rev\":true,\"data\":{\"partnerid\":\"1\",\"usercookiekey\":\"K42\",\"userlogininfo\":\"I\"},"
                    + "\"data2\":{\"User_Id\":\"42\",\"User_Nick\":\"Ann\",\"FigureId\":\"3\",\"u_ltime\":\"0\",\"u_pass\":\"P\"}}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("jj.url.appssologin", "http://127.0.0.1:" + server.getAddress().getPort() + "/appssologin.php");
        try {
            load();
            dolphin(1001, "{\"targetView\":\"startWeb\",\"paramValue\":{\"targetUrl\":\"http://h5.example/club/index.html\","
                    + "\"title\":\"Club\",\"viewStyle\":{\"jsCallbackName\":\"dolphin\"}}}");
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<CommonWebActivity> controller = Robolectric.buildActivity(CommonWebActivity.class, started).setup();
            CommonWebActivity page = controller.get();
            assertTrue(page.mWaitDialog.isShowing());
            assertTrue(engine.toString(), engine.get(engine.size() - 1).contains("{\"type\":5}"));
            dolphin(5, "{\"userid\":\"42\",\"ticketcrttime\":\"1700000000\",\"type\":\"1\",\"ticket\":\"T\"}");
            assertEquals("j=42&d=1700000000&t=1&p=T", asked.get(0));
            assertTrue(engine.toString(), engine.get(engine.size() - 1).contains("{\"type\":14}"));
            // the page's receiver outlives a stop
            controller.pause().stop().restart().start().resume();
            dolphin(14, "{\"timeStamp\":\"1700000001\",\"md5\":\"abc\"}");
            WebView web = page.mWebView;
            assertEquals("http://h5.example/club/index.html", shadowOf(web).getLastLoadedUrl());
            String cookies = CookieManager.getInstance().getCookie("http://h5.example");
            assertTrue(cookies, cookies.contains("UserCookieKey=K42") && cookies.contains("timestamp=1700000001"));
            assertFalse(page.mWaitDialog != null && page.mWaitDialog.isShowing());
            shoot(page, "target/discovery-web.png");

            int mark = RnHost.received.size();
            ((JSInterfaceImpl) shadowOf(web).getJavascriptInterface("dolphin")).onWebBackJson("{\"go\":1}");
            RnHost.settle();
            assertTrue(RnHost.since(mark), RnHost.since(mark).contains("event onWebViewCallback") && RnHost.since(mark).contains("\"webMsgNew\":12.0"));
            dolphin(13, null);
            assertTrue(page.isFinishing());
        } finally {
            server.stop(0);
            System.clearProperty("jj.url.appssologin");
        }
    }

    @Test
    public void voiceRecordsAndPlaysForJsAndGame() throws Exception {
        load();
        int mark = RnHost.received.size();
        String path = new File(app.getFilesDir(), "voice.amr").getPath();
        RnHost.call("RecorderModule", "startRecording", "[\"" + path + "\"]");
        RnHost.call("RecorderModule", "getAmplitude", "[]");
        RnHost.call("RecorderModule", "stopRecording", "[]");
        String js = RnHost.since(mark);
        assertTrue(js, js.contains("startRecording resolve [\"" + path + "\"]"));
        assertTrue(js, js.contains("stopRecording callback") && js.contains("\"path\":\"" + path + "\""));

        service.registeCommonBridgeCallback(3);
        String saved = dolphin(129, "\"amr\"");
        assertTrue(saved, saved.endsWith(".amr"));
        assertEquals("0", dolphin(131, null));
        dolphin(141, null);
        assertTrue(engine.toString(), engine.get(engine.size() - 1).contains("\"teamType\":141"));
        dolphin(140, null);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved), new ShadowMediaPlayer.MediaInfo(500, 0));
        dolphin(132, "\"" + saved + "\"");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(engine.toString(), engine.get(engine.size() - 1).contains("\"teamType\":134"));
    }
}
