/*
 * Acts as a process-wide registry that maps a string key to a module service object and hands out
 * typed views of those services. Modules call setModuleInterface with a key, and each typed getter
 * reads the same static map by a fixed key and casts the result to its interface. Every getter
 * except the base one falls back to a newly built default implementation when nothing is
 * registered, so callers of those never get null. Registration must come before lookup: a caller
 * that fetched a default before its module registered keeps holding that default. Lifecycle
 * registration is passed straight to ModuleLifeCycleManager and is not stored here.
 */
package cn.jj.module_base;

import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.export.IModuleServiceFeedback;
import cn.jj.module_base.export.IModuleServicePlugin;
import cn.jj.module_base.export.IModuleServiceQrcode;
import cn.jj.module_base.export.IModuleServiceReactNative;
import cn.jj.module_base.export.IModuleServiceSpine;
import cn.jj.module_base.export.IModuleServiceTab;
import cn.jj.module_base.export.IModuleServiceThirds;
import cn.jj.module_base.export.IModuleServiceUI;
import cn.jj.module_base.export.IModuleServiceWeb;
import cn.jj.module_base.export.ModuleServiceImplDefaultFeedback;
import cn.jj.module_base.export.ModuleServiceImplDefaultPlugin;
import cn.jj.module_base.export.ModuleServiceImplDefaultQrcode;
import cn.jj.module_base.export.ModuleServiceImplDefaultReactNative;
import cn.jj.module_base.export.ModuleServiceImplDefaultSpine;
import cn.jj.module_base.export.ModuleServiceImplDefaultTab;
import cn.jj.module_base.export.ModuleServiceImplDefaultThirds;
import cn.jj.module_base.export.ModuleServiceImplDefaultUI;
import cn.jj.module_base.export.ModuleServiceImplDefaultWeb;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.module_base.service.IModuleService;

import java.util.HashMap;
import java.util.Map;

public class Modularization {

    /**
     * Shared by all callers for the life of the process; a key maps to at most one service, the
     * last one stored.
     */
    private static Map<String, IModuleService> moduleInterfaceList = new HashMap<>();

    /**
     * Storing under a key that already exists replaces the earlier service without warning. The
     * key must match the literal a typed getter reads, such as "web" or "ui", or that getter keeps
     * returning its default.
     */
    public static void setModuleInterface(String name, IModuleService moduleService) {
        if (moduleInterfaceList == null) {
            moduleInterfaceList = new HashMap<>();
        }
        moduleInterfaceList.put(name, moduleService);
    }

    /**
     * Returns null when no service was stored under the key; the typed getters rely on this null
     * to choose their default.
     */
    public static IModuleService getModuleInterface(String name) {
        return moduleInterfaceList.get(name);
    }

    public static IModuleServiceBase getModuleInterfaceBase() {
        // Has no default: returns null if nothing is registered under "base". Here and in every
        // other getter, the cast throws ClassCastException if the service stored under the key
        // does not implement the expected interface.
        IModuleServiceBase moduleService = (IModuleServiceBase) getModuleInterface("base");
        return moduleService;
    }

    public static IModuleServiceReactNative getModuleInterfaceReactnative() {
        IModuleServiceReactNative moduleService = (IModuleServiceReactNative) getModuleInterface("reactnative");
        if (moduleService == null) {
            // The default is built on each call and never put in the map, so two calls with
            // nothing registered return two separate objects.
            moduleService = new ModuleServiceImplDefaultReactNative();
        }
        return moduleService;
    }

    public static IModuleServiceThirds getModuleInterfaceThirds() {
        IModuleServiceThirds moduleService = (IModuleServiceThirds) getModuleInterface("thirds");
        if (moduleService == null) {
            moduleService = new ModuleServiceImplDefaultThirds();
        }
        return moduleService;
    }

    public static IModuleServiceQrcode getModuleInterfaceQrcode() {
        IModuleServiceQrcode moduleService = (IModuleServiceQrcode) getModuleInterface("qrcode");
        if (moduleService == null) {
            moduleService = new ModuleServiceImplDefaultQrcode();
        }
        return moduleService;
    }

    public static IModuleServiceFeedback getModuleInterfaceFeedback() {
        IModuleServiceFeedback moduleService = (IModuleServiceFeedback) getModuleInterface("feedback");
        if(moduleService == null){
            moduleService = new ModuleServiceImplDefaultFeedback();
        }
        return moduleService;
    }

    public static IModuleServiceWeb getModuleInterfaceWeb() {
        IModuleServiceWeb moduleService = (IModuleServiceWeb) getModuleInterface("web");
        if(moduleService == null){
            moduleService = new ModuleServiceImplDefaultWeb();
        }
        return moduleService;
    }

    public static IModuleServiceTab getModuleInterfaceTab() {
        IModuleServiceTab moduleService = (IModuleServiceTab) getModuleInterface("tab");
        if(moduleService == null){
            moduleService = new ModuleServiceImplDefaultTab();
        }
        return moduleService;
    }

    public static IModuleServiceUI getModuleInterfaceUI() {
        IModuleServiceUI moduleService = (IModuleServiceUI) getModuleInterface("ui");
        if(moduleService == null){
            moduleService = new ModuleServiceImplDefaultUI();
        }
        return moduleService;
    }

    public static IModuleServicePlugin getModuleInterfacePlugin() {
        IModuleServicePlugin moduleService = (IModuleServicePlugin) getModuleInterface("plugin");
        if(moduleService == null){
            moduleService = new ModuleServiceImplDefaultPlugin();
        }
        return moduleService;
    }

    public static IModuleServiceSpine getModuleInterfaceSpine() {
        IModuleServiceSpine moduleService = (IModuleServiceSpine) getModuleInterface("spine");
        if (moduleService == null) {
            moduleService = new ModuleServiceImplDefaultSpine();
        }
        return moduleService;
    }

    public static void registerModule(IModuleLifeCycle moduleLifeCycle) {
        ModuleLifeCycleManager.registerModuleLifeCycle(moduleLifeCycle);
    }

}
