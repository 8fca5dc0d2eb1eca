package cn.jj.rn.common.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNVersionModule (version); it holds no native calls of its own here.
 */
public class RNVersionModule extends ReactContextBaseJavaModule {

    public RNVersionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNVersionModule";
    }
}
