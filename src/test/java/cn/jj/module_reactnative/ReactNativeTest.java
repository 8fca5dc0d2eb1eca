package cn.jj.module_reactnative;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.KeyEvent;

import cn.jj.RnHost;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.export.IModuleServiceReactNative;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.module_reactnative.lifecycle.ModuleLifeCycleReactNative;
import cn.jj.module_reactnative.rn.RNLobbyInterfaceImpl;
import cn.jj.module_reactnative.service.ModuleServiceReactNativeImpl;
import cn.jj.rn.common.dependence.ReactNativeApplication;
import cn.jj.rn.common.modules.RNCommonLobbyModule;
import cn.jj.rn.common.view.globalview.RNDialogLayout;
import cn.jj.rn.jjlive.JJLiveBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The reactnative module as JJApplication registers it, with RnHost playing JS. */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeTest {
    private static final List<String> engine = new ArrayList<>();
    private IModuleServiceReactNative service;
    private Application app;

    /**
     * Registers the module as JJApplication does, with a base service that records in engine what
     * the RN layer sends the game.
     */
    static IModuleServiceReactNative register(List<String> engine) {
        RnHost.fresh();
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.setContext(app);
        Modularization.setModuleInterface("base", (IModuleServiceBase) Proxy.newProxyInstance(ReactNativeTest.class.getClassLoader(),
                new Class<?>[]{IModuleServiceBase.class}, (p, m, a) -> {
                    engine.add(m.getName() + " " + (a == null ? "" : a[0]));
                    return m.getReturnType() == int.class ? 0 : null;
                }));
        Modularization.setModuleInterface("reactnative", new ModuleServiceReactNativeImpl());
        Modularization.registerModule(new ModuleLifeCycleReactNative());
        ModuleLifeCycleManager.onApplicationCreate(app);
        return Modularization.getModuleInterfaceReactnative();
    }

    @Before
    public void setUp() throws Exception {
        service = register(engine);
        app = RuntimeEnvironment.getApplication();
        RnHost.bundle("rndata/common/common.bundle");
        service.loadRNContext("{\"initBundleName\":\"discovery\",\"rnSupportLevel\":1,\"updateDirName\":\"rndata\"}");
        RnHost.settle();
    }

    @Test
    public void bootstrapSetsContextAndLobby() {
        assertSame(app, ReactNativeApplication.getContext());
        assertSame(RNLobbyInterfaceImpl.getInstance(), RNCommonLobbyModule.getLobbyInterface());
    }

    @Test
    public void loadRunsCommonBundleAndReportsMissingInitBundle() {
        assertTrue(RnHost.received.stream().anyMatch(l -> l.startsWith("runs bundle") && l.endsWith("common/common.bundle")));
        String info = service.getRnRuntimeInfo();
        assertTrue(info, info.contains("\"commonLoaded\":true"));
        assertFalse(service.isBundleLoaded("discovery"));
        assertTrue(engine.toString(), engine.stream().anyMatch(l -> l.startsWith("sendCrashReportsToServer")
                && l.contains("no bundle for discovery")));
    }

    @Test
    public void messagesGoByProductAndBack() throws Exception {
        service.sendMsgToRN("{\"productName\":\"common\",\"data\":\"{\\\"type\\\":2,\\\"data\\\":\\\"x\\\"}\"}");
        service.sendMsgToRN("{\"productName\":\"jjlive\",\"data\":\"{\\\"type\\\":3}\"}");
        service.sendMsgToRN("{\"productName\":\"dolphin\",\"data\":\"{\\\"type\\\":0}\"}");
        String events = RnHost.received.toString();
        assertTrue(events, events.contains("event RnCommonMsg") && events.contains("\"data\":\"x\""));
        assertTrue(events, events.contains("event onLobbyJJLiveMsg"));
        assertTrue(events, events.contains("event onLobbyMsg"));

        service.registeCommonBridgeCallback(7);
        RnHost.call("RnLobbyModule", "notifyLobby", "[{\"type\":5}]");
        assertTrue(engine.toString(), engine.stream().anyMatch(l -> l.startsWith("postEventForCallBack")
                && l.contains("luaCallBackHandle=7") && l.contains("\"productName\":\"discovery\"")));

        CommonUtil.setActivity(Robolectric.buildActivity(BaseActivity.class).setup().get());
        service.setRnRouterManager("cn.jj.rn.jjlive.JJLiveBridge", "startJJLivePrepare");
        assertTrue(JJLiveBridge.jjLiveInterface != null);
    }

    @Test
    public void hostLifecycleReachesJs() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        int mark = RnHost.received.size();
        service.onResume(activity);
        ModuleLifeCycleManager.onTabChange(activity, "discovery", "home");
        ModuleLifeCycleManager.onTrimMemory(activity, ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Configuration land = new Configuration();
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ModuleLifeCycleManager.onConfigurationChanged(activity, land);
        String events = RnHost.since(mark);
        assertTrue(events, events.contains("event activity_active"));
        assertTrue(events, events.contains("event RNEventTabChanged {\"tabId\":\"discovery\"}"));
        assertTrue(events, events.contains("event onTrimMemory {\"level\":20.0}"));
        assertTrue(events, events.contains("\"orientation\":\"landscape\""));
        assertFalse(service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), true));
    }

    @Test
    public void dialogLayerMovesIntoResumedActivity() throws Exception {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RnHost.settle();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RnHost.settle();
        assertEquals(0, first.dialogContainer.getChildCount());
        assertTrue(second.dialogContainer.getChildAt(0) instanceof RNDialogLayout);
    }

    @Test
    public void teardownAndStatisticsRunFromJs() throws Exception {
        int mark = RnHost.received.size();
        RnHost.call("RNDiscoveryDestroyModule", "destoryFragmentDiscovery", "[]");
        RnHost.call("RNDiscoveryDestroyModule", "destroyFrescoCache", "[]");
        RnHost.call("RNDiscoveryDestroyModule", "destroyImageUtilCache", "[]");
        RnHost.call("RnStatisticsModule", "postStatistics", "[\"{\\\"e1\\\":{}}\", \"{\\\"e1\\\":\\\"name\\\"}\"]");
        assertEquals(new ArrayList<String>(), RnHost.received.subList(mark, RnHost.received.size()));
    }
}
