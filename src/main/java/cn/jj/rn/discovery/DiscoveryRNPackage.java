package cn.jj.rn.discovery;

import cn.jj.rn.discovery.rnmodule.RNCommonModule;
import cn.jj.rn.discovery.rnmodule.RNDiscoveryDestroyModule;
import cn.jj.rn.discovery.rnmodule.RNLobbyModule;
import cn.jj.rn.discovery.rnmodule.RNShareModule;
import cn.jj.rn.discovery.rnmodule.RNStatisticsModule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the discovery ("dolphin") product's native modules.
 */
public class DiscoveryRNPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new RNCommonModule(reactContext),
                new RNLobbyModule(reactContext),
                new RNShareModule(reactContext),
                new RNStatisticsModule(reactContext),
                new RNDiscoveryDestroyModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
