/*
 * Adapts a CxxModuleWrapper to the NativeModule interface by forwarding every overridden call to
 * the held wrapper, which getWrapper hands back to callers that need it directly.
 */
package com.facebook.react.bridge;

import com.facebook.proguard.annotations.DoNotStrip;

@DoNotStrip
public class CxxModuleWrapperMiddleBase implements NativeModule {
    /**
     * Set once by the constructor; a null wrapper fails only when a forwarded method is first
     * called.
     */
    private CxxModuleWrapper wrapper;

    public CxxModuleWrapperMiddleBase(CxxModuleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public String getName() {
        return wrapper.getName();
    }

    @Override
    public void initialize() {
        wrapper.initialize();
    }

    @Override
    public boolean canOverrideExistingModule() {
        return wrapper.canOverrideExistingModule();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        wrapper.onCatalystInstanceDestroy();
    }

    public CxxModuleWrapper getWrapper() {
        return wrapper;
    }
}
