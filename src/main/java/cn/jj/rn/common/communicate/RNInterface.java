/*
 * Entry points for the host to drive the React Native layer. setRnRouterManager looks up a named
 * method by reflection, passes it a router instance and returns its String result. loadRNContext
 * takes either explicit arguments or a JSON string. The JSON form checks its keys and may set the
 * update directory, then calls the explicit form, which posts context creation to the UI thread.
 */
package cn.jj.rn.common.communicate;

import android.content.Context;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.dependence.ReactNativeApplication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.util.JSContext;

import java.lang.reflect.Method;

public class RNInterface {
    private static final String TAG = "Rnn_RnInterface";


    /**
     * The target must be public and take exactly one RNRouterInterface parameter, because
     * getMethod matches that exact signature.
     */
    public static String setRnRouterManager(String className ,String methodName ,Context context,RNRouterInterface instance){
        return callRnMethod(className,methodName,context,new Class[]{RNRouterInterface.class},new Object[]{instance});
    }



    /**
     * 通过反射调用对应module 的对应函数
     */
    private static String callRnMethod(String className, String methodName, Context context,
                                       Class[] parameterType,Object[] parameter) {
        Object result = null;
        try {
            //获取类的加载器
            ClassLoader pathClassLoader = context.getClassLoader();

            //根据类名称获取类
            Class clazz = pathClassLoader.loadClass(className);
            if (clazz != null ) {

                //获取类中的方法, 参数是方法名和方法需要的参数class类型
                Method method = clazz.getMethod(methodName, parameterType);

                //设置方法的参数，执行方法
                result = method.invoke(clazz, parameter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A null result, including the one left by any caught failure, becomes an empty string.
        return result == null ? "" : (String)result;
    }


    /**
     * 显示RN开始页面函数
     **/
    public static void loadRNContext( final String initBundleName ,final int rnSupportLevel ) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "loadRNContext in");
        }

        // createRNContext runs on the UI thread whatever thread calls this method, so the call
        // returns before the context exists.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ReactNativeApplication.getInstance().createRNContext(initBundleName, rnSupportLevel);
            }
        });
    }

    public static void loadRNContext( final String params ) {
        if (JJLog.isDebugOn()) {
            JJLog.i( TAG, "loadRNContext in");
        }

        String initBundleName = null ;
        int rnSupportLevel = 0 ;
        try {
            JSONObject json = JSON.parseObject(params);

            // initBundleName and rnSupportLevel are both required; if either is absent the method
            // logs in debug and returns without loading. For example
            // {"initBundleName":"a","rnSupportLevel":2} loads bundle a at level 2 and leaves the
            // update directory unchanged.
            if ( !json.containsKey("initBundleName") ) {
                if (JJLog.isDebugOn()) {
                    JJLog.e( TAG, "loadRNContext need key: initBundleName");
                }

                return ;
            }
            initBundleName = json.getString("initBundleName");

            if ( !json.containsKey("rnSupportLevel") ) {
                if (JJLog.isDebugOn()) {
                    JJLog.e( TAG, "loadRNContext need key: rnSupportLevel");
                }

                return ;
            }
            rnSupportLevel = json.getIntValue("rnSupportLevel");

            // updateDirName is optional. When given, it sets the directory that
            // RNBaseHost.getJSBundleFile later builds the bundle path from.
            if ( json.containsKey("updateDirName") ) {
                JSContext.setUpdateDirName( json.getString("updateDirName") );
            }
            else {
                if (JJLog.isDebugOn()) {
                    JJLog.e( TAG, "loadRNContext need key: updateDirName");
                }
            }
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
            // On a parse failure the method returns here, so no context load is posted.
            return ;
        }

        loadRNContext( initBundleName, rnSupportLevel );
    }
}
