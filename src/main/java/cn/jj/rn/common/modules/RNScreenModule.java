package cn.jj.rn.common.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNScreenModule (screen); it holds no native calls of its own here.
 */
public class RNScreenModule extends ReactContextBaseJavaModule {

    public RNScreenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNScreenModule";
    }
}
