package cn.jj.module_base.router;

/**
 * 用于引擎子模块与引擎之间的消息通信，保存引擎回调id
 */

public class RouterHandler {
    /**
     * Stays 0 until setLuaCallback is called. RouterManager passes this id unchanged to
     * runOnGLThread.
     */
    private int mLuaCallback = 0;

    /**
     * 获取{@link RouterManager#notifySubModules(String)}引擎回调使用
     * @return 引擎回调id
     */
    public int getLuaCallback() {
        return mLuaCallback;
    }

    /**
     * 设置{@link RouterManager#notifySubModules(String)}引擎回调使用的ID
     * @param luaCallback 引擎回调id
     */
    public void setLuaCallback(int luaCallback) {
        mLuaCallback = luaCallback;
    }
}
