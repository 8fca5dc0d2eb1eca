package cn.jj.rn.common.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNUtilModule (utilities); it holds no native calls of its own here.
 */
public class RNUtilModule extends ReactContextBaseJavaModule {

    public RNUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNUtilModule";
    }
}
