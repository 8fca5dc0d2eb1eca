package cn.jj.rn.jjlive;

import cn.jj.rn.jjlive.modules.RNBarrageModule;
import cn.jj.rn.jjlive.modules.RNDeviceModule;
import cn.jj.rn.jjlive.modules.RNIntentModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the jjlive product's native modules.
 */
public class JJLiveRNPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new RNDeviceModule(reactContext),
                new RNIntentModule(reactContext),
                new RNBarrageModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
