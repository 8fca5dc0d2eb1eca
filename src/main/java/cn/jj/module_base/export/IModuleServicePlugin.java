package cn.jj.module_base.export;

import android.app.Activity;
import android.content.Context;

import cn.jj.module_base.service.IModuleService;

public interface IModuleServicePlugin extends IModuleService {
	// PluginLib
	String callStaticMethod(String className, String methodName, String data);
	/**
	 * All four arguments are Strings, so passing them in the wrong order still compiles. signature
	 * comes last, after data, as AndroidInterface passes it.
	 */
	String callStaticMethod(String className, String methodName, String data, String signature);
	String getPluginPackageName(String libName);
	boolean copyPlugin(String pluginSource, String libName);
	void loadJJPluginAsync(String libName, int luaFunction, int pluginId);
	boolean loadJJPlugin(String libName, int luaFunction);
	void register(Activity activity);
	String handleJJPlugin(String libName, String methodName, String params, int luaFunction, String signature);
	void initPluginHandler(int callbackId);
	int getPluginVersion(String libName);
	void init(Context ctx);
	int getVersion();
}
