package cn.jj.rn.common.util;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.dependence.ReactNativeApplication;

import com.alibaba.fastjson.JSONObject;

/**
 * The RN runtime's state for the game script: load states, support level and the start-up log.
 */
public class RuntimeInfoUtil {

    public static String getRnRuntimeInfo() {
        JSONObject info = new JSONObject();
        info.put("commonLoaded", RNUtil.isRNCommonLoaded());
        info.put("rnSupportLevel", RNUtil.getRnSupportLevel());
        info.put("initBundleName", ReactNativeApplication.APPS_INIT_BUNDLE_NAME);
        info.put("bundles", RNUtil.getBundleStatus());
        info.put("createInfo", ContextHolder.getReactApplication() == null ? ""
                : ReactNativeApplication.getInstance().getCreateRNContextInfo());
        return info.toJSONString();
    }
}
