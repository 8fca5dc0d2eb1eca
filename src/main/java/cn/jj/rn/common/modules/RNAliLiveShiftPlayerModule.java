package cn.jj.rn.common.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNAliLiveShiftPlayerModule (Aliyun live time-shift player); it holds no native calls of its own here.
 */
public class RNAliLiveShiftPlayerModule extends ReactContextBaseJavaModule {

    public RNAliLiveShiftPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNAliLiveShiftPlayerModule";
    }
}
