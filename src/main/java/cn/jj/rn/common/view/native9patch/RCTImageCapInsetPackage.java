package cn.jj.rn.common.view.native9patch;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.image.ReactImageManager;

import java.util.Collections;
import java.util.List;

/**
 * The image view with cap insets (nine-patch scaling) as JS places it: RCTImageCapInset, drawn by React
 * Native's image view.
 */
public class RCTImageCapInsetPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new ReactImageManager() {
            @Override
            public String getName() {
                return "RCTImageCapInset";
            }
        });
    }
}
