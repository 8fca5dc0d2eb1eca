package cn.jj.rn.common.modules;

import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNDimenModule (screen dimensions), and the device maker's name.
 */
public class RNDimenModule extends ReactContextBaseJavaModule {

    public RNDimenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNDimenModule";
    }

    public static String getManufacturerName() {
        return Build.MANUFACTURER;
    }
}
