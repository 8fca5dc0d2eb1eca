/*
 * Implements the plugin service with no behaviour: methods returning String give null, boolean
 * ones give false, int ones give 0, and void ones return at once. Results from callStaticMethod,
 * getPluginPackageName and handleJJPlugin must be null-checked before use, since dereferencing
 * them throws NullPointerException.
 */
package cn.jj.baselibrary.export;

public class ModuleServiceImplDefaultPlugin implements IModuleServicePlugin{

    @Override
    public java.lang.String callStaticMethod(java.lang.String methodName, java.lang.String className, java.lang.String data) {
        return null;
    }

    @Override
    public java.lang.String callStaticMethod(java.lang.String methodName, java.lang.String className, java.lang.String signature, java.lang.String data) {
        return null;
    }

    @Override
    public java.lang.String getPluginPackageName(java.lang.String pluginPath) {
        return null;
    }

    @Override
    public boolean copyPlugin(java.lang.String pluginSource, java.lang.String pluginDest) {
        // copyPlugin and loadJJPlugin return false for any input, which reads as a failed copy or
        // load rather than an exception.
        return false;
    }

    @Override
    public void loadJJPluginAsync(java.lang.String data, int callbackId, int extraData) {
    }

    @Override
    public boolean loadJJPlugin(java.lang.String data, int callbackId) {
        return false;
    }

    @Override
    public void init(android.content.Context ctx) {
    }

    @Override
    public void register(android.app.Activity activity) {
    }

    @Override
    public java.lang.String handleJJPlugin(java.lang.String methodName, java.lang.String luaCallback, java.lang.String data, int errorCode, java.lang.String errorMsg) {
        return null;
    }

    @Override
    public void initPluginHandler(int callbackId) {
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public int getPluginVersion(java.lang.String packageName) {
        return 0;
    }

    /**
     * Returns 0, as getPluginVersion does for every package name.
     */
    @Override
    public int getVersion() {
        return 0;
    }
}
