package cn.jj.module_web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jj.base.AndroidInterface;
import cn.jj.base.JJActivity;
import cn.jj.base.util.JJUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_web.activity.WebActivity;
import cn.jj.module_web.fragment.WebFragment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web module as JJApplication loads it, driven through AndroidInterface as the engine does. */
@RunWith(RobolectricTestRunner.class)
public class WebModuleTest {
    /** What reached the engine: "gl handle args" or each posted event (its map). */
    private final List<String> engine = new CopyOnWriteArrayList<>();
    /** What reached the local server: "METHOD path cookie bodyLength". */
    private final List<String> served = new CopyOnWriteArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HttpServer server;
    private String base;

    /** The engine's part (base module) records answers; a host screen stands for the game. */
    private void listen() {
        Modularization.setModuleInterface("base", (IModuleServiceBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IModuleServiceBase.class}, (proxy, m, a) -> {
                    if (m.getName().equals("runOnGLThread")) engine.add("gl " + a[0] + " " + a[1]);
                    if (m.getName().equals("postEventForCallBack")) engine.add(a[0].toString());
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        opened.add(host);
        CommonUtil.setActivity(host.get());
    }

    /** A local server: /cookie answers the cookie service's JSON, /bad no JSON, others "METHOD path". */
    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            served.add(ex.getRequestMethod() + " " + path + " " + ex.getRequestHeaders().getFirst("Cookie") + " " + body.length);
            String answer = path.equals("/cookie") ? "{\"rev\":\"0\",\"data2\":\"{\\\"User_Id\\\":1001,\\\"User_Nick\\\":\\\"jj\\\"}\"}"
                    : path.equals("/bad") ? "oops" : ex.getRequestMethod() + " " + path;
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /** Lets workers and the main looper run until n answers (or more) reached the engine. */
    private String answers(int n) throws InterruptedException {
        for (int i = 0; i < 150 && engine.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(engine.toString(), engine.size() >= n);
        return engine.toString();
    }

    /** Runs the engine's call and follows the web screen it starts. */
    private WebActivity open(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, started).setup();
        opened.add(c);
        return c.get();
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void webScreenOpensFromJsonStacksAndCloses() {
        listen();
        WebActivity first = open(() -> AndroidInterface.showWebActivity("{\"goURL\":\"http://127.0.0.1/a\",\"title\":\"活动\"}", 0));
        assertTrue(shows(first.getWindow().getDecorView(), "活动"));
        assertEquals("http://127.0.0.1/a", loaded(first));
        WebActivity second = open(() -> AndroidInterface.openWebActivityNew("{\"url\":\"http://127.0.0.1/b\",\"hideBack\":true}"));
        assertEquals("http://127.0.0.1/b", loaded(second));
        assertEquals(View.GONE, second.findViewById(R.id.web_title_bar).getVisibility());
        assertTrue(AndroidInterface.isWebShowing());
        assertSame(second, Modularization.getModuleInterfaceWeb().getTopWebActivity());
        AndroidInterface.closeWebActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void webTabShowsItsPageTakesMessagesBackAndResults() {
        ActivityController<JJActivity> game = Robolectric.buildActivity(JJActivity.class).setup();
        opened.add(game);
        AndroidInterface.initTab("[{\"id\":\"0\",\"index\":\"0\"},{\"id\":\"1\",\"index\":\"1\"}]", 0);
        AndroidInterface.initFragmentWeb("{\"goURL\":\"http://127.0.0.1/tab\",\"title\":\"网页\"}", 1);
        AndroidInterface.setTabHostSwitch(1);
        shadowOf(Looper.getMainLooper()).idle();
        WebFragment tab = (WebFragment) Modularization.getModuleInterfaceTab().getLastFragment();
        WebView page = tab.getPage().getWebView();
        assertEquals("http://127.0.0.1/tab", shadowOf(page).getLastLoadedUrl());
        JJUtil.sendMsgToWebFragment(Modularization.getModuleInterfaceWeb().getMsgSetTitle(), "新标题");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(tab.getView(), "新标题"));
        AndroidInterface.updateFragmentWeb("{\"appId\":1002,\"url\":\"http://127.0.0.1/tab2\"}");
        assertEquals("http://127.0.0.1/tab2", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).setCanGoBack(true);
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        game.get().onActivityResult(5, Activity.RESULT_OK, null);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("onActivityResult(\"{\\\"type\\\":\\\"activityResult\\\",\\\"requestCode\\\":5"));
    }

    @Test
    public void ssoUrlFromTheScriptsJsonThenLoginWebThenLoad() {
        listen();
        WebActivity web = open(() -> AndroidInterface.showWebActivity(
                "{\"sso\":true,\"ssourl\":\"http://127.0.0.1/sso\",\"goURL\":\"http://127.0.0.1/mall?a=1\"}", 0));
        assertEquals("http://127.0.0.1/sso?gourl=http%3A%2F%2F127.0.0.1%2Fmall%3Fa%3D1", loaded(web));
        AndroidInterface.startLoginWebAndLoadWeb("http://127.0.0.1/login", "http://127.0.0.1/mall");
        assertEquals("http://127.0.0.1/login", loaded(web));
        WebView page = web.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/login");
        assertEquals("http://127.0.0.1/mall", loaded(web));
        // sso without an SSO URL goes to the go URL
        assertEquals("http://127.0.0.1/mall", Modularization.getModuleInterfaceWeb().getSSOUrl("{\"sso\":true,\"goURL\":\"http://127.0.0.1/mall\"}"));
    }

    @Test
    public void cookiesFetchedSetForThePageAndReset() throws Exception {
        listen();
        serve();
        open(() -> AndroidInterface.showWebActivity("{\"goURL\":\"" + base + "/page\",\"loginmode\":1,\"appId\":1001,"
                + "\"timeStamp\":\"170\",\"md5TimeStr\":\"ab\"}", 0));
        AndroidInterface.getCookieAndTodo(base + "/cookie", 7);
        assertTrue(answers(1).contains("\"result\":1") && engine.get(0).contains("luaCallBackHandle=7"));
        assertTrue(AndroidInterface.isGetCookie());
        AndroidInterface.notifyWebViewInfo("{\"level\":12}");
        AndroidInterface.resetTimeStamp("{\"timeStamp\":\"180\",\"md5TimeStr\":\"cd\"}");
        String cookies = CookieManager.getInstance().getCookie(base + "/page");
        for (String c : new String[]{"appID=1001", "loginMode=1", "User_Id=1001", "User_Nick=jj", "level=12", "timestamp=180", "mob_key=cd"}) {
            assertTrue(cookies, cookies.contains(c));
        }
        AndroidInterface.getCookieForWebView(base + "/bad", 8);
        assertTrue(answers(2).contains("\"result\":0"));
        AndroidInterface.resetCookie(true);
        assertNull(CookieManager.getInstance().getCookie(base + "/page"));
        assertFalse(AndroidInterface.isGetCookie());
    }

    @Test
    public void httpRequestsAndUploadReachTheServerAndAnswerTheEngine() throws Exception {
        listen();
        serve();
        AndroidInterface.startHttpRequest("{\"url\":\"" + base + "/rank\",\"method\":\"GET\"}", 5);
        AndroidInterface.startHttpRequest("{\"url\":\"" + base + "/post\",\"method\":\"POST\"}", 6);
        String all = answers(2);
        assertTrue(all, all.contains("gl 5 GET /rank") && all.contains("gl 6 POST /post"));
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        CookieManager.getInstance().setCookie(base + "/upload", "User_Id=1001");
        AndroidInterface.uploadImg("{\"url\":\"" + base + "/upload\",\"path\":\"" + picture + "\",\"callback\":9}");
        assertTrue(answers(3).contains("\"type\":\"uploadImg\",\"result\":\"1\""));
        assertTrue(served.toString(), served.contains("POST /upload User_Id=1001 4"));
        AndroidInterface.uploadImg("{\"url\":\"" + base + "/upload\",\"path\":\"/no/such.png\",\"callback\":9}");
        assertTrue(answers(4).contains("\"result\":\"0\""));
    }

    @Test
    public void customDialogOverTheWebScreenUpdatedAndRemovedByItsId() {
        listen();
        WebActivity web = open(() -> AndroidInterface.showWebActivity("{\"goURL\":\"http://127.0.0.1/a\"}", 0));
        int id = AndroidInterface.showPorcessCustomDialog(
                "{\"mType\":1,\"mNormalDialogBean\":{\"mTitleText\":\"提示\",\"mContentText\":\"领取中\"}}", 0);
        AndroidInterface.updatePorcessNativeDialog("{\"dialogId\":" + id + ",\"mContentText\":\"已领取\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(web.getWindow().getDecorView(), "已领取"));
        AndroidInterface.removePorcessNativeDialog(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(web.getWindow().getDecorView(), "已领取"));
    }
}
