/*
 * Lets callers ask a module service whether its initialization has completed.
 */
package cn.jj.module_base.service;

public interface IModuleService {
    boolean isInitialized();
}
