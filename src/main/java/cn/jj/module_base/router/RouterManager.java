/*
 * Singleton that implements RouterInterface by handing work to the module interface from
 * Modularization. initRouterHandler stores an engine callback id in a shared static RouterHandler;
 * notifySubModules later posts its string with that id through runOnGLThread, while sendMessage
 * forwards Messages unchanged.
 */
package cn.jj.module_base.router;

import android.os.Message;

import cn.jj.module_base.Modularization;

/**
 * 用于引擎子模块与引擎之间的消息通信
 *
 * @see RouterInterface
 */

public class RouterManager implements RouterInterface {
    private static RouterHandler sRouterHandler;

    private RouterManager() {
    }

    public static final class SInstanceHolder {
        /**
         * The holder idiom creates the instance on the first getInstance call.
         */
        static final RouterManager sInstance = new RouterManager();

        private SInstanceHolder() {
        }
    }

    public static RouterManager getInstance() {
        return SInstanceHolder.sInstance;
    }

    /**
     * 初始化，配置消息返回接口
     *
     * @param luaCallback 引擎实现软件与引擎数据回调id
     */
    public static void initRouterHandler(int luaCallback) {
        if (sRouterHandler == null){
            sRouterHandler = new RouterHandler();
        }
        sRouterHandler.setLuaCallback(luaCallback);
    }

    private void postCB(int luaCallback, String data) {
        Modularization.getModuleInterfaceBase().runOnGLThread(luaCallback, data);
    }

    @Override
    public void sendMessage(Message msg) {
        Modularization.getModuleInterfaceBase().sendMessage(msg);
    }

    @Override
    public void notifySubModules(String data) {
        // Without a prior initRouterHandler a fresh handler is created, so the data is posted with
        // callback id 0.
        if (sRouterHandler == null) {
            sRouterHandler = new RouterHandler();
        }
        postCB(sRouterHandler.getLuaCallback(), data);
    }
}
