/*
 * Static registry that fans lifecycle events out to registered IModuleLifeCycle modules.
 * registerModuleLifeCycle appends a module once; each dispatch method then walks the list in
 * registration order and calls the same-named callback on every module with the arguments
 * unchanged. The list is a plain ArrayList with no locking, and a module registered after an event
 * has fired does not receive that earlier event.
 */
package cn.jj.module_base.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块生命周期回调接口的管理类
 * <p>
 * 将各生命周期事件依次分发给所有已注册的模块
 *
 * @see IModuleLifeCycle
 */
public class ModuleLifeCycleManager {

    /**
     * Starts as an empty list, so dispatch before any registration simply does nothing.
     */
    private static List<IModuleLifeCycle> moduleLifeCycleList = new ArrayList<>();

    public static void registerModuleLifeCycle(IModuleLifeCycle ml) {
        if (moduleLifeCycleList == null) {
            moduleLifeCycleList = new ArrayList<>();
        }
        // contains uses equals, so registering the same module twice keeps one entry and it is
        // called once per event; a null module is accepted and would throw NullPointerException at
        // the first dispatch.
        if (!moduleLifeCycleList.contains(ml)) {
            moduleLifeCycleList.add(ml);
        }
    }

    public static void onApplicationCreate(Context context) {
        // If a module throws, the exception escapes this loop and modules later in the list miss
        // the event; registering a module from inside a callback makes the ArrayList iterator
        // throw ConcurrentModificationException.
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onApplicationCreate(context);
        }
    }

    public static void onCreate(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onCreate(activity);
        }
    }

    public static void onResume(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onResume(activity);
        }
    }

    public static void onStart(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onStart(activity);
        }
    }

    public static void onPause(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onPause(activity);
        }
    }

    public static void onStop(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onStop(activity);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onWindowFocusChanged(hasFocus);
        }
    }

    public static void onDestroy(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onDestroy(activity);
        }
    }

    /**
     * Application-wide teardown; unlike onDestroy it passes no Activity.
     */
    public static void onTerminate() {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onTerminate();
        }
    }

    public static void onLowMemory(BaseActivity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onLowMemory(activity);
        }
    }

    public static void onTrimMemory(BaseActivity activity, int level) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onTrimMemory(activity, level);
        }
    }


    /**
     * The same permission arrays are handed to every module, so one that modifies them changes
     * what later modules see.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void onFragmentChange(Fragment fragment) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onFragmentChange(fragment);
        }
    }

    public static void onTabChange(Activity tabHost, String newTabTag, String oldTabTag) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onTabChange(tabHost, newTabTag, oldTabTag);
        }
    }

    public static void onConfigurationChanged(Activity context, Configuration newConfig) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onConfigurationChanged(context, newConfig);
        }

    }

    /**
     * Dispatches the reset event; modules that keep the default implementation ignore it.
     */
    public static void onReset(Activity activity) {
        for (IModuleLifeCycle m : moduleLifeCycleList) {
            m.onReset(activity);
        }
    }
}
