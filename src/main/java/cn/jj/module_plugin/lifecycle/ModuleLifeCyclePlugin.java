package cn.jj.module_plugin.lifecycle;

import cn.jj.module_base.lifecycle.IModuleLifeCycle;

/**
 * Lifecycle hooks for the plugin module. The module needs none: JJApplication starts it through
 * the service's init and JJActivity registers itself through the service's register.
 */
public class ModuleLifeCyclePlugin implements IModuleLifeCycle {
}
