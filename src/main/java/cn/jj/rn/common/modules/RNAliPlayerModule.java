package cn.jj.rn.common.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNAliPlayerModule (Aliyun video player); it holds no native calls of its own here.
 */
public class RNAliPlayerModule extends ReactContextBaseJavaModule {

    public RNAliPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNAliPlayerModule";
    }
}
