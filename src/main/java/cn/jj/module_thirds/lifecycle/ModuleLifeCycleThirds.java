package cn.jj.module_thirds.lifecycle;

import cn.jj.module_base.lifecycle.IModuleLifeCycle;

/**
 * 第三方模块的生命周期：JJApplication 和 JJActivity 直接调用第三方服务的生命周期方法，这里不再转发
 */
public class ModuleLifeCycleThirds implements IModuleLifeCycle {
}
