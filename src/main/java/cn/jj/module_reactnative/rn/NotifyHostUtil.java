/*
 * Lazily builds one shared NotifyHost that forwards each React Native notification as an
 * "RNNotify" event map to the base module interface. Each event is tagged with whichever Lua
 * callback id was set last.
 */
package cn.jj.module_reactnative.rn;

import cn.jj.module_base.Modularization;
import cn.jj.rn.common.communicate.NotifyHost;

import java.util.HashMap;

public class NotifyHostUtil {

    private static NotifyHost notifyHost = null;
    private static int luaFunctionId;

    public static NotifyHost getInstance() {
        if (notifyHost == null) {
            // The lambda reads the static id when it runs, so later setLuaFunctionId calls still
            // take effect on this cached instance.
            notifyHost = global -> {
                HashMap params = new HashMap();
                params.put("luaCallBackHandle", luaFunctionId);
                params.put("event_name", "RNNotify");
                params.put("event_args", global);
                Modularization.getModuleInterfaceBase().postEventForCallBack(params);
            };
        }
        return notifyHost;
    }

    public static void setLuaFunctionId(int luaFunctionId) {
        NotifyHostUtil.luaFunctionId = luaFunctionId;
    }
}
