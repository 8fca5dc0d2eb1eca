package cn.jj.module_plugin.service;

import android.app.Activity;
import android.content.Context;

import cn.jj.module_base.export.IModuleServicePlugin;
import plugin.jj.JJPluginManager;

/**
 * The plugin module's service: each call goes to the JJPluginManager that init creates.
 */
public class ModuleServicePluginImpl implements IModuleServicePlugin {

    @Override
    public boolean isInitialized() {
        return JJPluginManager.getInstance() != null;
    }

    @Override
    public void init(Context ctx) {
        JJPluginManager.init(ctx);
    }

    @Override
    public void register(Activity activity) {
        JJPluginManager.getInstance().register(activity);
    }

    @Override
    public int getVersion() {
        return JJPluginManager.VERSION;
    }

    @Override
    public String callStaticMethod(String className, String methodName, String data) {
        return callStaticMethod(className, methodName, data, null);
    }

    @Override
    public String callStaticMethod(String className, String methodName, String data, String signature) {
        return JJPluginManager.getInstance().callStaticMethod(className, methodName, data, signature);
    }

    @Override
    public String getPluginPackageName(String libName) {
        return JJPluginManager.getInstance().getPluginPackageName(libName);
    }

    @Override
    public boolean copyPlugin(String pluginSource, String libName) {
        return JJPluginManager.getInstance().copyPlugin(pluginSource, libName);
    }

    @Override
    public void loadJJPluginAsync(String libName, int luaFunction, int pluginId) {
        JJPluginManager.getInstance().loadJJPluginAsync(libName, luaFunction, pluginId);
    }

    @Override
    public boolean loadJJPlugin(String libName, int luaFunction) {
        return JJPluginManager.getInstance().loadJJPlugin(libName, luaFunction);
    }

    @Override
    public String handleJJPlugin(String libName, String methodName, String params, int luaFunction, String signature) {
        return JJPluginManager.getInstance().handleJJPlugin(libName, methodName, params, luaFunction, signature);
    }

    @Override
    public void initPluginHandler(int luaFunction) {
        JJPluginManager.getInstance().initPluginHandler(luaFunction);
    }

    @Override
    public int getPluginVersion(String libName) {
        return JJPluginManager.getInstance().getPluginVersion(libName);
    }
}
