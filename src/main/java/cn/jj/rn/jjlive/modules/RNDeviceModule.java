package cn.jj.rn.jjlive.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The jjlive product's native module: made with the React context, which JJLiveBridge sends the lobby's
 * messages through.
 */
public class RNDeviceModule extends ReactContextBaseJavaModule {
    public static ReactApplicationContext mReactContext;

    public RNDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "JJLiveDeviceModule";
    }
}
