package cn.jj.rn.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jj.RnHost;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_reactnative.ReactNativeTest;
import cn.jj.rn.common.dependence.RNBaseHost;
import cn.jj.rn.jjlive.model.JJPlayerStatus;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common and jjlive React Native modules, called as JS calls them while an activity shows RN. */
@RunWith(RobolectricTestRunner.class)
public class RnCommonModulesTest {
    private BaseActivity activity;
    private ReactContext context;

    @Before
    public void setUp() throws Exception {
        new ReactNativeTest().setUp();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                JJActivityManager.getInstance().newActivityLifecycleCallbacks()); // as JJApplication does
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        context = ContextHolder.getReactApplication().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    @Test
    public void deviceModuleAnswersAndForwardsReceivers() throws Exception {
        int mark = RnHost.received.size();
        RnHost.call("RnDeviceModule", "getDeviceInfo", "[]");
        RnHost.call("RnDeviceModule", "getDeviceWidthAndHeight", "[]");
        RnHost.call("RnDeviceModule", "setSystemVolume", "[5, false]");
        RnHost.call("RnDeviceModule", "getSystemVolume", "[]");
        for (String receiver : new String[]{"TimeChangeReceiver", "BatteryReceiver", "SystemVolume", "ConnectionReceiver", "Connectivity"}) {
            RnHost.call("RnDeviceModule", "register" + receiver, "[]");
        }
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 3).putExtra("scale", 5));
        context.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RnHost.settle();
        String got = RnHost.since(mark);
        assertTrue(got, got.contains("getDeviceInfo callback [{") && got.contains("\"sysVersion\":\"35\""));
        assertTrue(got, got.contains("getDeviceWidthAndHeight callback [320,470]"));
        assertTrue(got, got.contains("getSystemVolume callback [5]"));
        assertTrue(got, got.contains("event RnBatteryChange {\"batterystate\":0.0,\"batterypercent\":60.0}"));
        assertTrue(got, got.contains("event RnSysVolumeChange {\"volume\":5.0}"));
        assertTrue(got, got.contains("event RnTimeChange null"));
        assertTrue(got, got.contains("event RnNetChange {\"isConnected\":true,\"netType\":1.0}"));

        RnHost.call("RnDeviceModule", "unregisterBatteryReceiver", "[]");
        mark = RnHost.received.size();
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 1).putExtra("scale", 2));
        RnHost.settle();
        assertFalse(RnHost.since(mark), RnHost.since(mark).contains("RnBatteryChange"));

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        mark = RnHost.received.size();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RnHost.settle();
        assertTrue(RnHost.since(mark), RnHost.since(mark).contains("event RnNetChange {\"isConnected\":false,\"netType\":0.0}"));
    }

    @Test
    public void systemBarModuleSetsTheWindow() throws Exception {
        RnHost.call("RNSystemBarModule", "setStatusBarColor", "[\"#FF336699\"]");
        RnHost.call("RNSystemBarModule", "setLightStatusBar", "[true]");
        RnHost.call("RNSystemBarModule", "setNavBarHidden", "[true]");
        RnHost.call("RNSystemBarModule", "setSoftInputMode", "[" + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE + "]");
        Window window = activity.getWindow();
        int flags = window.getDecorView().getSystemUiVisibility();
        assertEquals(0xFF336699, window.getStatusBarColor());
        assertTrue(Integer.toHexString(flags), (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                && (flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, window.getAttributes().softInputMode);

        RnHost.call("RNSystemBarModule", "setImmersive", "[false]");
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void listPlayerKeepsItsSourcesAndPlays() throws Exception {
        int mark = RnHost.received.size();
        RnHost.call("RNAliListPlayerModule", "addUrl", "[\"http://127.0.0.1/a.mp4\", \"a\"]");
        RnHost.call("RNAliListPlayerModule", "addUrl", "[\"http://127.0.0.1/b.mp4\", \"b\"]");
        RnHost.call("RNAliListPlayerModule", "setAutoPlay", "[true]");
        RnHost.call("RNAliListPlayerModule", "moveTo", "[\"a\"]");
        RnHost.call("RNAliListPlayerModule", "moveToNext", "[]");
        RnHost.call("RNAliListPlayerModule", "moveToNext", "[]");
        RnHost.call("RNAliListPlayerModule", "getCurrentUid", "[]");
        RnHost.call("RNAliListPlayerModule", "isPlaying", "[]");
        RnHost.call("RNAliListPlayerModule", "setPlaySpeed", "[1.5]");
        RnHost.call("RNAliListPlayerModule", "getSpeed", "[]");
        RnHost.call("RNAliListPlayerModule", "clearSources", "[[\"a\"]]");
        RnHost.call("RNAliListPlayerModule", "getSourceList", "[]");
        assertEquals("[RNAliListPlayerModule.moveTo callback [{\"result\":true}], "
                + "RNAliListPlayerModule.moveToNext callback [{\"result\":true}], "
                + "RNAliListPlayerModule.moveToNext callback [{\"result\":false}], "
                + "RNAliListPlayerModule.getCurrentUid callback [{\"uid\":\"b\"}], "
                + "RNAliListPlayerModule.isPlaying callback [true], "
                + "RNAliListPlayerModule.getSpeed callback [1.5], "
                + "RNAliListPlayerModule.clearSources callback [], "
                + "RNAliListPlayerModule.getSourceList callback [[\"b\"]]]", RnHost.since(mark));
    }

    @Test
    public void nativeViewsAreMadeUnderTheirNames() {
        ThemedReactContext themed = new ThemedReactContext((com.facebook.react.bridge.ReactApplicationContext) context, activity);
        Set<String> names = new TreeSet<>();
        for (ReactPackage reactPackage : (List<ReactPackage>) ReflectionHelpers.callInstanceMethod(
                ContextHolder.getReactApplication().getReactNativeHost(), "getPackages")) {
            String name = reactPackage.getClass().getSimpleName();
            if (name.equals("RNCommonPackage") || name.equals("RCTImageCapInsetPackage")) {
                for (ViewManager manager : reactPackage.createViewManagers((com.facebook.react.bridge.ReactApplicationContext) context)) {
                    assertTrue(manager.getName(), names.add(manager.getName()));
                    assertTrue(manager.createView(themed, null, null, null) instanceof View);
                }
            }
        }
        assertEquals(18, names.size());
    }

    @Test
    public void jjliveBarrageAndBack() throws Exception {
        int mark = RnHost.received.size();
        RnHost.call("BarrageModule", "startBarrage", "[]");
        RnHost.call("BarrageModule", "addBarrage", "[\"hello\", true]");
        RnHost.call("BarrageModule", "addCustomaBarrage", "[\"big\", 30, \"#FFFF00\", false, \"#000000\", 4, \"#000000\"]");
        RnHost.call("BarrageModule", "pauseBarrage", "[]");
        RnHost.call("BarrageModule", "initBarrage", "[]");
        master.flame.danmaku.ui.widget.DanmakuView view = JJPlayerStatus.getmInstance().mDanmakuView;
        assertTrue(view.isPrepared() && view.isPaused() && view.getParent() != null);
        RnHost.call("BarrageModule", "resumeBarrage", "[]");
        assertFalse(view.isPaused());
        RnHost.call("BarrageModule", "stopBarrage", "[]");
        assertNull(JJPlayerStatus.getmInstance().mDanmakuView);
        assertNull(view.getParent());
        assertEquals("[BarrageModule.initBarrage callback [false]]", RnHost.since(mark));

        RnHost.call("IntentModule", "onBackPressed", "[]");
        assertTrue(activity.isFinishing());
    }
}
