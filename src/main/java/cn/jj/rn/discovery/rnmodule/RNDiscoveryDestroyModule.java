/*
 * Gives JavaScript, as "RNDiscoveryDestroyModule", calls that tear down the discovery child
 * fragment and clear image and Lottie animation caches. Each call stands alone and returns nothing
 * to JS.
 */
package cn.jj.rn.discovery.rnmodule;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.ImageUtil;
import cn.jj.rn.discovery.view.FragmentDiscoveryParent;

import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNDiscoveryDestroyModule extends ReactContextBaseJavaModule {



    public RNDiscoveryDestroyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        ContextHolder.context = reactContext;
    }

    @Override
    public String getName() {
        return "RNDiscoveryDestroyModule";
    }


    @ReactMethod
    public void destoryFragmentDiscovery() {
        // getInstance may be null when no parent fragment exists; the teardown is then skipped.
        if (FragmentDiscoveryParent.getInstance() != null) {
            FragmentDiscoveryParent.getInstance().destroyChildFragment();
        }
    }

    @ReactMethod
    public void destroyFrescoCache() {
        ImageUtil.clearFrescoCache();
    }

    @ReactMethod
    public void destroyImageUtilCache() {
        // The fully qualified name is needed because this project's own ImageUtil, used just
        // above, has the same simple name.
        com.facebook.react.util.ImageUtil.clearCache();
    }

    @ReactMethod
    public void destroyLottieCache() {
        // The application context stays available even when no activity is attached.
        LottieCompositionFactory.clearCache(getReactApplicationContext());

    }
}
