/*
 * Registers this library's native UI view managers and native modules with React Native through
 * the ReactPackage interface. React Native calls createViewManagers and createNativeModules when
 * it builds an instance, and each call returns new objects in a fresh list. createNativeModules
 * also stores the context it receives in the public static field ReactContext. That field stays
 * null until React Native first asks this package for its modules.
 */
package cn.jj.rn.common.dependence;

import cn.jj.rn.common.modules.RNAliListPlayerModule;
import cn.jj.rn.common.modules.RNAliLiveShiftPlayerModule;
import cn.jj.rn.common.modules.RNAliPlayerModule;
import cn.jj.rn.common.modules.RNCommonLobbyModule;
import cn.jj.rn.common.modules.RNDeviceModule;
import cn.jj.rn.common.modules.RNDimenModule;
import cn.jj.rn.common.modules.RNMqttModule;
import cn.jj.rn.common.modules.RNPlayerModule;
import cn.jj.rn.common.modules.RNRecorderModule;
import cn.jj.rn.common.modules.RNScreenModule;
import cn.jj.rn.common.modules.RNSystemBarModule;
import cn.jj.rn.common.modules.RNUtilModule;
import cn.jj.rn.common.modules.RNVersionModule;
import cn.jj.rn.common.view.advancemodal.ReactAdvanceModalHostManager;
import cn.jj.rn.common.view.advanceview.ReactAdvanceViewHostManager;
import cn.jj.rn.common.view.aliplayer.LiveShiftPlayer.ReactAliLiveShiftVideoViewManager;
import cn.jj.rn.common.view.aliplayer.listplayer.ReactAliListVideoViewManager;
import cn.jj.rn.common.view.aliplayer.normalplayer.ReactAliVideoViewManager;
import cn.jj.rn.common.view.coordinator.AppBarLayoutManager;
import cn.jj.rn.common.view.coordinator.AppBarNormalChildManager;
import cn.jj.rn.common.view.coordinator.CollapsingToolbarChildLayoutManager;
import cn.jj.rn.common.view.coordinator.CollapsingToolbarLayoutManager;
import cn.jj.rn.common.view.coordinator.CoordinatorLayoutManager;
import cn.jj.rn.common.view.mp4giftview.MP4GiftViewManager;
import cn.jj.rn.common.view.mp4vapview.RNMP4VAPEffectViewManager;
import cn.jj.rn.common.view.nestedscroll.ReactHorizontalNestedScrollContainerViewManager;
import cn.jj.rn.common.view.nestedscroll.ReactHorizontalNestedScrollViewManager;
import cn.jj.rn.common.view.nestedscroll.ReactNestedScrollViewManager;
import cn.jj.rn.common.view.pullrefresh.PullRefreshLayoutManager;
import cn.jj.rn.common.view.pullrefresh.RefreshAnimateViewManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * React Native asks this package for its managers and modules. Every module here is built with the
 * same ReactApplicationContext, the one createNativeModules receives.
 */
public class RNCommonPackage implements ReactPackage {

    public RNCommonPackage() {
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each call builds new manager instances, so two React instances never share a view
        // manager object. JavaScript finds each manager by the name the manager reports, not by
        // its place in this list.
        List<ViewManager> viewManagers = new ArrayList<>();

        // 顶层模态框View
        viewManagers.add(new ReactAdvanceModalHostManager());

        // 播放器view定义
        viewManagers.add(new ReactAliVideoViewManager());

        // 播放器ListPlayer ViewManager定义
        viewManagers.add(new ReactAliListVideoViewManager());

        // 播放器LiveShiftPlayer ViewManager定义
        viewManagers.add(new ReactAliLiveShiftVideoViewManager());

        // MP4礼物view
        viewManagers.add(new MP4GiftViewManager());

        // MP4VAP Native View
        viewManagers.add(new RNMP4VAPEffectViewManager());

        // 高性能View定义
        viewManagers.add(new ReactAdvanceViewHostManager());

        // 刷新布局变化
        viewManagers.add(new PullRefreshLayoutManager());

        // 刷新动画效果变化
        viewManagers.add(new RefreshAnimateViewManager());

        // coordinator
        viewManagers.add(new CoordinatorLayoutManager());

        // AppBarLayout
        viewManagers.add(new AppBarLayoutManager());
        // Registered next to AppBarLayoutManager, so the app-bar container and its child view type
        // are available together.
        viewManagers.add(new AppBarNormalChildManager());

        // CollapsingToolbarLayout
        viewManagers.add(new CollapsingToolbarLayoutManager());
        // Child view type for the collapsing toolbar, registered next to its container manager.
        viewManagers.add(new CollapsingToolbarChildLayoutManager());

        // NestedScrollView
        viewManagers.add(new ReactNestedScrollViewManager());

        // HorizontalNestedScrollView
        viewManagers.add(new ReactHorizontalNestedScrollViewManager());
        // Container manager for the horizontal nested scroll view, registered next to the scroll
        // view manager.
        viewManagers.add(new ReactHorizontalNestedScrollContainerViewManager());

        // The list is a plain ArrayList, so the caller may change it without affecting later
        // calls.
        return viewManagers;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        // Overwritten on every call, so it points at the context of the most recently built
        // instance.
        ReactContext = reactContext;
        // All thirteen modules are constructed with the same context saved above.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNCommonLobbyModule(reactContext));
        modules.add(new RNDeviceModule(reactContext));
        modules.add(new RNDimenModule(reactContext));
        modules.add(new RNRecorderModule(reactContext));
        modules.add(new RNScreenModule(reactContext));
        modules.add(new RNUtilModule(reactContext));
        modules.add(new RNVersionModule(reactContext));
        modules.add(new RNAliPlayerModule(reactContext));
        modules.add(new RNMqttModule(reactContext));
        modules.add(new RNSystemBarModule(reactContext));
        modules.add(new RNAliListPlayerModule(reactContext));
        modules.add(new RNAliLiveShiftPlayerModule(reactContext));
        modules.add(new RNPlayerModule(reactContext));
        return modules;
    }

    /**
     * Public, static and mutable. It is null before the first createNativeModules call and
     * replaced on each later call.
     */
    public static ReactApplicationContext ReactContext;
}
