package cn.jj.baselibrary;

import cn.jj.baselibrary.export.IModuleServiceBase;
import cn.jj.baselibrary.export.IModuleServiceFeedback;
import cn.jj.baselibrary.export.IModuleServicePlugin;
import cn.jj.baselibrary.export.IModuleServiceQrcode;
import cn.jj.baselibrary.export.IModuleServiceReactNative;
import cn.jj.baselibrary.export.IModuleServiceTab;
import cn.jj.baselibrary.export.IModuleServiceThirds;
import cn.jj.baselibrary.export.IModuleServiceUI;
import cn.jj.baselibrary.export.IModuleServiceWeb;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultFeedback;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultPlugin;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultQrcode;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultReactNative;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultTab;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultThirds;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultUI;
import cn.jj.baselibrary.export.ModuleServiceImplDefaultWeb;
import cn.jj.baselibrary.lifecycle.IModuleLifeCycle;
import cn.jj.baselibrary.lifecycle.ModuleLifeCycleManager;
import cn.jj.baselibrary.service.IModuleService;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry mapping module names to their services. Each typed getter looks up a fixed key
 * and casts the result to its interface.
 */
public class Modularization {

    /**
     * A plain HashMap with no synchronization. There is one entry per name.
     */
    private static Map<String, IModuleService> moduleInterfaceList = new HashMap<>();

    /**
     * Registering the same name again replaces the earlier service.
     */
    public static void setModuleInterface(String name, IModuleService moduleService) {
        if (moduleInterfaceList == null) {
            moduleInterfaceList = new HashMap<>();
        }
        moduleInterfaceList.put(name, moduleService);
    }

    public static IModuleService getModuleInterface(String name) {
        return moduleInterfaceList.get(name);
    }

    public static IModuleServiceBase getModuleInterfaceBase() {
        // Unlike the other getters, this has no default: it returns null when "base" is not
        // registered. A service under "base" that does not implement IModuleServiceBase throws
        // ClassCastException here.
        IModuleServiceBase moduleService = (IModuleServiceBase) getModuleInterface("base");
        return moduleService;
    }

    public static IModuleServiceReactNative getModuleInterfaceReactnative() {
        IModuleServiceReactNative moduleService = (IModuleServiceReactNative) getModuleInterface("reactnative");
        // The fallback is not stored. Every lookup while "reactnative" is unregistered builds a
        // new default instance. The getters below follow the same rule.
        if (moduleService == null) {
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

    /**
     * Lifecycle callbacks are registered separately from services. A module may appear in both,
     * either, or neither.
     */
    public static void registerModule(IModuleLifeCycle moduleLifeCycle) {
        ModuleLifeCycleManager.registerModuleLifeCycle(moduleLifeCycle);
    }

}
