package cn.jj.module_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;

import com.airbnb.lottie.LottieAnimationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jj.base.AndroidInterface;
import cn.jj.StartedApp;
import cn.jj.base.JJActivity;
import cn.jj.module_base.Modularization;
import cn.jj.module_tab.lifecycle.ModuleLifeCycleTab;
import cn.jj.module_tab.tab.Tab;
import cn.jj.player.unity.UnityCall;

/**
 * The tab bar as the engine's scripts drive it (Lua form, then Unity form) on the JJActivity the
 * app starts. One activity: the Tab singleton outlives it, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TabTest {
    static final String TABS = "[{\"id\":\"0\",\"index\":\"0\",\"bgPath\":\"icon-128.png\",\"img\":\"images/\"},"
            + "{\"id\":\"3\",\"index\":\"1\",\"img_n\":\"icon-128.png\",\"img\":\"images/\",\"anim_in\":\"in.json\"},"
            + "{\"id\":\"4\",\"index\":\"2\",\"img_n\":\"icon-128.png\",\"img\":\"images/\"}]";

    @After
    public void freshProcess() {
        StartedApp.freshProcess();
    }

    @Test
    public void tabBarFromTheScriptsJson() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream engine = new ByteArrayOutputStream();
        System.setOut(new PrintStream(engine, true));
        Activity activity = Robolectric.buildActivity(JJActivity.class).setup().get();
        List<String> changes = new ArrayList<>();
        Modularization.registerModule(new ModuleLifeCycleTab() {
            @Override
            public void onTabChange(Activity instance, String curTabId, String lastTabId) {
                changes.add(curTabId + "<" + lastTabId);
            }
        });
        File anim = new File(activity.getFilesDir(), "newsdata/in.json");
        anim.getParentFile().mkdirs();
        Files.write(anim.toPath(), ("{\"v\":\"5.5.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":"
                + "[{\"ty\":1,\"ind\":1,\"ip\":0,\"op\":30,\"st\":0,\"sw\":100,\"sh\":100,\"sc\":\"#2196f3\",\"ks\":{}}]}").getBytes());

        AndroidInterface.initTab("[{", 7); // bad data: the first tab stays, and switching to it works
        AndroidInterface.setTabHostSwitch(0);
        idle();
        assertEquals("0", Modularization.getModuleInterfaceTab().getCurTabId());

        AndroidInterface.initTab(TABS, 7);
        AndroidInterface.setTabHostVisibility(true, "0");
        idle();
        TabWidget tabs = Tab.getInstance().getTabHost().getTabWidget();
        assertEquals(3, tabs.getTabCount());
        assertTrue(AndroidInterface.isTabHostVisible());
        View bg = activity.findViewById(R.id.tabhost_bg);
        assertNotNull(bg.getBackground());
        assertTrue(AndroidInterface.getTabHeight() > 0);

        AndroidInterface.setTabHostSwitch(1);
        AndroidInterface.setTabUnReadFlag(2, true);
        AndroidInterface.setDayNightModel(2);
        idle();
        assertEquals("1", Modularization.getModuleInterfaceTab().getCurTabId());
        assertEquals("[0<0, 3<0]", changes.toString());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("1", sent.get(sent.size() - 1).getStringExtra("tabIndex"));
        assertEquals(View.VISIBLE, tabs.getChildTabViewAt(2).findViewById(R.id.tab_unread_flag).getVisibility());
        assertNull(bg.getBackground());
        assertTrue(animated(tabs, 1));
        AndroidInterface.resetTab("{\"id\":\"4\",\"index\":\"2\",\"img\":\"images/\",\"anim_out\":\"in.json\"}");
        idle();
        assertTrue(animated(tabs, 2));

        AndroidInterface.setTabHeight(80);
        AndroidInterface.playTabAnim(false, 300);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(80, AndroidInterface.getTabHeight());
        assertFalse(AndroidInterface.isTabHostVisible());

        UnityCall.initTab(TABS);
        UnityCall.setTabHostSwitch(2);
        idle();
        Modularization.getModuleInterfaceBase().onTabBackPressed(); // React Native's default back
        System.setOut(out);
        assertTrue(engine.toString().contains("UnitySendMessage App ExecuteCallbackFromNative {\"curIndex\":\"2\",\"event_name\":\"onTabChanged\"}"));
        assertTrue(engine.toString().contains("\"event_name\":\"onBackKeyDown_tab\""));
    }

    @Test
    public void discoveryTabShowsAgainAfterAnotherTab() {
        Robolectric.buildActivity(JJActivity.class).setup();
        AndroidInterface.initTab("[{\"id\":\"0\",\"index\":\"0\"},{\"id\":\"2\",\"index\":\"1\"}]", 0);
        AndroidInterface.setTabHostSwitch(1);
        idle();
        AndroidInterface.setTabHostSwitch(0);
        idle();
        AndroidInterface.setTabHostSwitch(1);
        idle();
        assertEquals("1", Modularization.getModuleInterfaceTab().getCurTabId());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the tab's Lottie animation, which loads off the main thread. */
    static boolean animated(TabWidget tabs, int tab) throws InterruptedException {
        LottieAnimationView lottie = tabs.getChildTabViewAt(tab).findViewById(R.id.animation_view);
        for (int i = 0; i < 100 && lottie.getComposition() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return lottie.getComposition() != null;
    }
}
