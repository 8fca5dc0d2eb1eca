package cn.jj.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.junit.Test;

import cn.jj.StartedApp;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.ModuleServiceImplDefaultSpine;
import cn.jj.module_tab.service.ModuleServiceTabImpl;
import cn.jj.module_thirds.service.ModuleServiceThirdsImpl;
import cn.jj.module_ui.service.ModuleServiceUIImpl;
import cn.jj.player.unity.UnityPlayer;

public class StartTest extends StartedApp {
    @Test
    public void theAppStartsOnUnityWithItsModulesAndTabBar() {
        assertTrue(Modularization.getModuleInterfaceTab() instanceof ModuleServiceTabImpl);
        assertTrue(Modularization.getModuleInterfaceThirds() instanceof ModuleServiceThirdsImpl);
        assertTrue(Modularization.getModuleInterfaceUI() instanceof ModuleServiceUIImpl);
        assertTrue(Modularization.getModuleInterfaceSpine() instanceof ModuleServiceImplDefaultSpine);
        assertSame(activity, com.unity3d.player.UnityPlayer.currentActivity);
        assertTrue(activity.isRunningUnity());
        View root = activity.findViewById(android.R.id.content);
        assertNotNull(find(root, UnityPlayer.class));
        assertNotNull(find(root, TabHost.class));
        assertFalse(activity.isFinishing());
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
