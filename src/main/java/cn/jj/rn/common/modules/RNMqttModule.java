package cn.jj.rn.common.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNMqttModule (MQTT messaging); it holds no native calls of its own here.
 */
public class RNMqttModule extends ReactContextBaseJavaModule {

    public RNMqttModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNMqttModule";
    }
}
