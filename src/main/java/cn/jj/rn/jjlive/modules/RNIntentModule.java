/*
 * A React Native module, registered with JavaScript as "IntentModule", that passes the host
 * activity's lifecycle to JS and lets JS close the live screen or send data to the host.
 * initialize registers the module as a lifecycle listener. Each resume stores the current activity
 * in JJLiveUtil's static slot and emits onJJLiveHostResume. Each pause emits onJJLiveHostPause.
 * onBackPressed later reads that same slot to finish the activity, so it has an effect only after
 * at least one resume.
 */
package cn.jj.rn.jjlive.modules;

import android.app.Activity;
import android.util.Log;

import cn.jj.rn.common.util.NotifyHostUtil;
import cn.jj.rn.jjlive.util.JJLiveUtil;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNIntentModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private final static String TAG = "RNN_IntentModule";

    /**
     * Event names that JS subscribes to through the device event emitter; renaming them silently
     * breaks those subscriptions.
     */
    private static final String onJJLiveHostResume = "onJJLiveHostResume";
    private static final String onJJLiveHostPause = "onJJLiveHostPause";

    /**
     * Kept from the constructor so initialize and dispatchEvent can reach the bridge.
     */
    private ReactContext mReactContext;

    public RNIntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public void initialize() {
        Log.d(TAG, " IntentModule initialize ");
        // Without this registration none of the onHost callbacks below fire, so JS gets no events
        // and the activity slot is never set.
        if (mReactContext != null) {
            Log.d(TAG, " IntentModule addLifecycleEventListener ");
            mReactContext.addLifecycleEventListener(this);
        }
    }

    @Override
    public void onHostResume() {
        Log.d(TAG, " IntentModule onHostResume ");
        // 当前显示 JJLive 的界面，onBackPressed 关闭它
        JJLiveUtil.setJJLiveActivity(getCurrentActivity());
        // The activity is stored before the event goes out, so it is already recorded when JS
        // reacts to the resume.
        dispatchEvent(onJJLiveHostResume, null);
    }

    @Override
    public void onHostPause() {
        Log.d(TAG, " IntentModule onHostPause ");
        // Pause leaves the stored activity in place, so onBackPressed can still finish it.
        dispatchEvent(onJJLiveHostPause, null);
    }

    @Override
    public void onHostDestroy() {
        Log.d(TAG, "IntentModule onHostDestroy ");
    }

    @Override
    public String getName() {
        return "IntentModule";
    }

    private void dispatchEvent(String event, WritableMap params) {
        // Both callers pass a null payload, so JS receives only the event name.
        if (mReactContext != null) {
            mReactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(event, params);
        }
    }

    @ReactMethod
    public void onBackPressed() {
        Log.d(TAG, "IntentModule onBackPressed ");
        // Reads the activity recorded at the last resume rather than getCurrentActivity(), and
        // does nothing if none was ever stored.
        Activity currentActivity = JJLiveUtil.getJJLiveActivity();
        if (null != currentActivity) {
            Log.d(TAG, "IntentModule onBackPressed currentActivity finish");
            currentActivity.finish();
        }
    }


    @ReactMethod
    public void notifyLobby(String dataJson) {
        Log.d("RNN", "notifyLobby dataJson = " + dataJson);

        // Builds {"productName":"jjlive","data":dataJson} with dataJson as a plain string, so it
        // is escaped rather than nested: {"a":1} arrives as "data":"{\"a\":1}".
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("productName", "jjlive");
        jsonObj.put("data", dataJson);
        // With no host registered the message is dropped without error.
        if (NotifyHostUtil.getNotifyHost() != null) {
            NotifyHostUtil.getNotifyHost().notify(jsonObj.toJSONString());
        }
    }
}
