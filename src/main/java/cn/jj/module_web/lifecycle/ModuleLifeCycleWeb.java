package cn.jj.module_web.lifecycle;

import cn.jj.module_base.lifecycle.IModuleLifeCycle;

/**
 * 网页模块的生命周期：网页界面与网页tab自己处理各自的生命周期，这里没有要做的
 */
public class ModuleLifeCycleWeb implements IModuleLifeCycle {
}
