package cn.jj.rn.discovery.model;

import android.os.Bundle;

/**
 * A bundle to run and the properties it starts with.
 */
public class ReactInfo {
    private final String bundleName;
    private final Bundle params;

    public ReactInfo(String bundleName, Bundle params) {
        this.bundleName = bundleName;
        this.params = params;
    }

    /**
     * The given properties and the bundle's name ("bundleName").
     */
    public Bundle getLaunchOptions() {
        Bundle options = params == null ? new Bundle() : new Bundle(params);
        options.putString("bundleName", bundleName);
        return options;
    }
}
