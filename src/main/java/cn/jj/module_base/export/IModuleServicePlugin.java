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
	String getPluginPackageName(String pluginPath);
	boolean copyPlugin(String pluginSource, String pluginDest);
	void loadJJPluginAsync(String data, int callbackId, int extraData);
	boolean loadJJPlugin(String data, int callbackId);
	void register(Activity activity);
	String handleJJPlugin(String methodName, String luaCallback, String data, int errorCode, String errorMsg);
	void initPluginHandler(int callbackId);
	int getPluginVersion(String packageName);
	void init(Context ctx);
	int getVersion();
}
