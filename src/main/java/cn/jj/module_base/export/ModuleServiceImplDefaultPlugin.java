/*
 * No-op IModuleServicePlugin: void methods do nothing, lookups and static calls return null, the
 * load and copy methods return false, and version queries return 0.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.content.Context;

public class ModuleServiceImplDefaultPlugin implements IModuleServicePlugin {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register(Activity activity) {

    }

    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * Returns null for any library, method and params, and the luaFunction handle is never used,
     * so no result reaches Lua from here.
     */
    @Override
    public String handleJJPlugin(String libName, String methodName, String params, int luaFunction, String signature) {
        return null;
    }

    @Override
    public String callStaticMethod(String className, String methodName, String args) {
        return null;
    }

    @Override
    public String callStaticMethod(String className, String methodName, String args, String signature) {
        return null;
    }

    @Override
    public boolean copyPlugin(String pluginSource, String libName) {
        return false;
    }

    @Override
    public boolean loadJJPlugin(String plugName, final int luaFunction) {
        return false;
    }

    /**
     * The luaFunction and pluginId arguments are dropped, so an async load started here never
     * reports completion.
     */
    @Override
    public void loadJJPluginAsync(String libName, int luaFunction, final int pluginId) {

    }

    /**
     * Returns 0 for any plugName, as getVersion does for the service.
     */
    @Override
    public int getPluginVersion(String plugName) {
        return 0;
    }

    @Override
    public String getPluginPackageName(String plugName) {
        return null;
    }

    @Override
    public void initPluginHandler(final int luaFunction) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}
