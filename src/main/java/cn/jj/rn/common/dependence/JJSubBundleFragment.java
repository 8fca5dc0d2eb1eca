/*
 * Base fragment that hosts one React Native sub-bundle through a JJSubBundleFragmentDelegate.
 * Subclasses supply the component name, script path and view container by overriding getters that
 * return null here. onCreate builds the delegate, hands it the static params string and lets it
 * create and load the root view. A broadcast receiver, once initReceiver registers it, reloads the
 * bundle when the React context is rebuilt; onDestroy unregisters it and tears down the delegate.
 */
package cn.jj.rn.common.dependence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.view.globalview.RNDialogLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.util.JSContext;

/**
 * RN的module需要继承这个base类
 */
public  class JJSubBundleFragment extends Fragment{

    private final String TAG = "Rnn_" + JJSubBundleFragment.class.getSimpleName();


    public JJSubBundleFragmentDelegate  mDelegate;
    /**
     * Static, so one value is shared by every instance. It must be set before onCreate for
     * createReactActivityDelegate to pass it on as the launch option "params".
     */
    public static String params;

    private BroadcastReceiver mReceiver;

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     * 这里区子bundle的 component name
     */
    @javax.annotation.Nullable
    
    public String getMainComponentName() {

        return null;
    }


    /**
     * 获取 ReactNativeHost
     */
    public final ReactNativeHost getReactNativeHost() {
        // This method and the two after it forward to mDelegate, which exists only after onCreate
        // has run.
        return mDelegate.getReactNativeHost();
    }

    /**
     * 获取 ReactInstanceManager
     */
    public final ReactInstanceManager getReactInstanceManager() {
        return mDelegate.getReactInstanceManager();
    }

    /**
     * 根据 mainName 加载显示，对应的子bundle
     */
    public final void loadApp(String mainComponentName) {

        mDelegate.loadApp(mainComponentName);
    }

    /**
     * 子模块的入口文件，里面设置子bundle的 mainName
     */
    public String getScriptPath() {

        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onCreate in...");
        }

        // The delegate must exist before mDelegate.onCreate, which stores this fragment so the
        // delegate can reach its getters.
        createReactActivityDelegate();

        getReactViewParent();

        mDelegate.onCreate(this,savedInstanceState);

    }


    /**
     * Use this method to create an instance of the ReactActivityDelegate you'd like to use,
     * and to configure it with any params.
     */
    public JJSubBundleFragmentDelegate createReactActivityDelegate() {

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "createReactActivityDelegate in...");
        }

        mDelegate = new JJSubBundleFragmentDelegate(getActivity(), getMainComponentName());
        mDelegate.setParams(params);
        return mDelegate;
    }

    public void initReceiver(){

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "initReceiver in...");
        }

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    String moduleName = intent.getStringExtra("name");
                    //RN 上下文重建完成，重新加载对应模块
                    if(action.equals("reactContextInitialized")) {
                        // The intent's "name" extra selects the module, and recreateContext
                        // ignores broadcasts meant for other components.
                        recreateContext(moduleName);
                    }
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("reactContextInitialized");
        getActivity().registerReceiver(mReceiver,filter);
    }


    public FrameLayout getReactViewParent() {
        return null;
    }


    @Override
    public void onPause() {
        super.onPause();

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onPause in...");
        }
	}


    @Override
    public void onResume() {
        super.onResume();

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onResume in...");
        }

        //从弹出pop 返回
        if (RNDialogLayout.getReturnJJActivityFlag() ) {
            // After returning from a pop-up dialog, the JSContext activity is pointed back at this
            // fragment's host activity.
            JSContext.setActivity( getActivity() );
        }

    }

    /**
     * 收到重建消息，根据 dimamicName 重新加载
     */
    public void recreateContext(String dimamicName){
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "recreateContext in...");
        }

        // A null name reloads unconditionally. Otherwise the lower-cased component name must equal
        // it exactly: component "Live" matches "live" but not "Live".
        if (dimamicName != null) {
            if (!this.getMainComponentName().toLowerCase().equals(dimamicName)) {
                return;
            }
        }
        mDelegate.recreateContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onDestroy in...");
        }

        // Unregisters only when initReceiver has registered a receiver and the fragment is still
        // attached to an activity.
        if (mReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        mDelegate.onDestroy();
    }
}
