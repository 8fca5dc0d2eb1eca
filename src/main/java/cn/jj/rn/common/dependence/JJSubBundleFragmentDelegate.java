/*
 * Adapts ReactActivityDelegate to a sub-bundle hosted in a fragment. loadApp replaces the root
 * view in the fragment's container, then waits for the shared React context, starts creating it,
 * or goes on at once if it already exists. loadScriptAsync resumes the host and loads the
 * sub-bundle script in the background, and onScriptLoaded attaches the root view to the instance
 * manager to render it. RNUtil keeps the root view per delegate, and a one-shot event listener
 * links context creation to script loading.
 */
package cn.jj.rn.common.dependence;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.RNConstant;
import cn.jj.rn.common.util.RNUtil;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.util.BusinessCallbackInstance;

import javax.annotation.Nullable;

/**
 * RN的module需要继承这个base类
 * 1.使用 ReactRootView
 * 2.功能过渡层
 */
public class JJSubBundleFragmentDelegate extends ReactActivityDelegate {


    private final String TAG = "RNN_" + JJSubBundleFragmentDelegate.class.getSimpleName();

    /**
     * Set in onCreate; getActivity, getMainComponentName and getScriptPath all read through it, so
     * those calls need onCreate to have run.
     */
    private JJSubBundleFragment mSubFragment;


    /**
     * 传入参数 params
     */
    private String params = null;

    public DefaultHardwareBackBtnHandler handler;

    /**
     * Removed in loadScriptAsync and onDestroy, so one context initialization triggers script
     * loading at most once per registration.
     */
    private ReactInstanceManager.ReactInstanceEventListener mReactListener = null;

    public JJSubBundleFragmentDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);

        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "JJSubBundleDelegateForFragment in...");
        }

        mReactListener = new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
              loadScriptAsync();
            }
        };
    }


    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
    private Activity getActivity() {

        return mSubFragment.getActivity();
    }

    @Override
    public String getMainComponentName() {

        return mSubFragment.getMainComponentName();
    }

    private String getScriptPath() {

        return mSubFragment.getScriptPath();
    }


    @Override
    public @Nullable
    Bundle getLaunchOptions() {

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getLaunchOptions in...");
        }

        // The params string becomes the root view's app properties, which JavaScript reads as the
        // "params" initial prop. With no params, no properties are set.
        if( params != null ) {

            Bundle data = new Bundle();
            data.putString("params", params);

            return data;
        }
        else {
            return null;
        }
    }

    public void onCreate(JJSubBundleFragment fragment, Bundle savedInstanceState) {
        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "onCreate in...");
        }

        // ReactActivityDelegate.onCreate reads the main component name, which this class takes
        // from the fragment, so the fragment is stored first.
        mSubFragment = fragment;

        super.onCreate( savedInstanceState );
    }

    public void recreateContext( ) {
        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "recreateContext in..."+ getMainComponentName());
        }
        RNUtil.clearLoadedScript(getMainComponentName());
        loadApp(getMainComponentName());
    }

    /**
     * 加载新的module， name 是加载module文件的名称
     * @param appKey  这里的appkey  是MainComponentName ，对应UI界面上唯一的role
     */
    @Override
    public void loadApp(String appKey) {
        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "loadApp in...");
        }

        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();

        //1.加载 rootView
        ReactRootView rootView = RNUtil.getRootView(this);
        FrameLayout container = mSubFragment.getReactViewParent();

        //a.把以前的rootView 释放
        if (rootView != null) {

            rootView.unmountReactApplication();
            reactInstanceManager.detachRootView(rootView);
            container.removeView(rootView);
        }

        //b.创建新的rootview
        rootView =   createRootView();
        // The new root view is registered through RNUtil against this delegate, together with its
        // instance manager and module name, so loadScriptAsync and onScriptLoaded can find it
        // later.
        RNUtil.setRootView(this, rootView);
        RNUtil.setReactInstanceManager(rootView, reactInstanceManager);
        RNUtil.setJsModuleName(rootView, getMainComponentName());

        Bundle launchOptions = getLaunchOptions();
        if (launchOptions != null) {
            rootView.setAppProperties(launchOptions);
        }

        // The view is added to the container now, but it renders only after onScriptLoaded
        // attaches it.
        container.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // There are three cases. If there is no context and creation is under way, the method only
        // logs and relies on a listener already registered. If there is no context and creation
        // has not started, it registers mReactListener and starts creation. If a context exists,
        // it loads the script at once.
        if (reactInstanceManager.getCurrentReactContext() == null) {
            if (reactInstanceManager.hasStartedCreatingInitialContext()) {
                //上下文正在创建中，等待 EventListener
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, " loadApp hasStartedCreatingInitialContext");
                }
            } else {
                //创建上下文，完成后通过 EventListener 加载子bundle
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "loadApp will create");
                }

                reactInstanceManager.addReactInstanceEventListener(mReactListener );
                reactInstanceManager.createReactContextInBackground();
                //todo:RN降级  去掉已经降级的文件，强制更新 清除退出游戏之前加载的脚本
                RNUtil.clearAllLoadedScript();
            }
        } else {
            //上下文已存在，直接异步加载 js脚本
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, " loadApp current context not  null");
            }
            loadScriptAsync();
        }
    }

    /**
     * 加载子bundle
     */
    private void loadScriptAsync( ) {

        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "loadScriptAsync in...");
        }
        
        RNUtil.setViewAttached( RNUtil.getRootView( this ), true );

        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();
        // The listener is removed so that a later context initialization cannot run this method
        // again through it.
        reactInstanceManager.removeReactInstanceEventListener( mReactListener );



        Activity activity = this.getActivity();
        if (activity != null) {
            // Resuming the host needs a back-button handler. It is the activity itself when that
            // implements the interface, else the handler set through setHandler, which may still
            // be null.
            if (activity instanceof DefaultHardwareBackBtnHandler) {
                reactInstanceManager.onHostResume( activity, (DefaultHardwareBackBtnHandler) activity);
            } else {
                reactInstanceManager.onHostResume( activity, getHandler());
            }
        }

        Callback callback = new Callback() {
            @Override
            public void invoke(Object... args) {
                onScriptLoaded();
            }
        };

        //在后台加载脚本，加载完成后回调 onScriptLoaded
        RNUtil.loadScriptInBackground(ReactNativeApplication.getInstance(), this.getScriptPath(), this.getMainComponentName(), callback);
    }

    /**
     * 脚本加载完成后，把 rootView 挂到 ReactInstanceManager 上显示界面
     */
    private void onScriptLoaded() {

        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "onScriptLoaded in...");
        }
        ReactRootView rootView = RNUtil.getRootView( this );
        // onDestroy may have cleared the root view while the script was loading; in that case
        // nothing is attached.
        if (rootView == null) {
            return;
        }
        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();

        reactInstanceManager.attachRootView( rootView );
    }

    @Override
    public void onDestroy() {
        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "onDestroy in...");
        }
        
        ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();

        // Host callbacks are touched only when the host already holds an instance manager. The
        // root view is unmounted and unregistered either way.
        if ( getReactNativeHost().hasInstance()) {
            reactInstanceManager.removeReactInstanceEventListener( mReactListener );
            reactInstanceManager.onHostDestroy( getActivity()  );
        }

        ReactRootView rootView = RNUtil.getRootView( this );
        if (rootView != null) {
            rootView.unmountReactApplication();
            RNUtil.setRootView(this, null);
        }

        mReactListener = null;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {

        ReactApplication application = ContextHolder.getReactApplication();
        if ( application == null ){

            // A missing application or a missing host is reported to the server with a description
            // before the host is read from the application.
            BusinessCallbackInstance.getInstance().sendCrashReportsToServer("ReactActivityDelegate.getReactNativeHost() " +
                    "not exit \n at application is null.");
        }
        else  if( application.getReactNativeHost() == null) {

            BusinessCallbackInstance.getInstance().sendCrashReportsToServer("ReactActivityDelegate.getReactNativeHost() "+
                    "not exit \n at ReactNativeHost is null, application is ::" + System.identityHashCode(application) );
        }

        return application.getReactNativeHost();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This reload path runs only when RN debugging is supported and the request code matches,
        // and only on API 23 or higher, where canDrawOverlays exists. It also needs a component
        // name to reload.
        if (RNConstant.isSupportRnDebug()) {

            if (requestCode == 1111) { // SYSTEM_ALERT_WINDOW permission request
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //已获得悬浮窗口权限时重新加载
                    if (Settings.canDrawOverlays(ContextHolder.getReactApplicationContext())
                            && getMainComponentName() != null) {

                        loadApp(getMainComponentName());
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        JJLog.i(TAG, "onBackPressed in...");
        return super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        JJLog.i(TAG, "onKeyUp in..." + keyCode);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Fallback back-button handler for onHostResume when the activity does not implement
     * DefaultHardwareBackBtnHandler. It is null until setHandler is called.
     */
    public DefaultHardwareBackBtnHandler getHandler() {
        return handler;
    }

    public void setHandler(DefaultHardwareBackBtnHandler handler) {
        this.handler = handler;
    }
}
