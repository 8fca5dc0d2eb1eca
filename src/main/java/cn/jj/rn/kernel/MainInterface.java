package cn.jj.rn.kernel;

/**
 * The IM kernel's main calls: start with the init data and notifier, heartbeat, connection, close.
 */
public class MainInterface {
    public long Init(CoreInitModel model, CommonNotifyInterface notify) {
        return DolphinCoreJNI.MainInterface_Init(CoreInitModel.getCPtr(model), model, notify);
    }

    public long Heartbeat() {
        return DolphinCoreJNI.MainInterface_Heartbeat();
    }

    public long ReConnect() {
        return DolphinCoreJNI.MainInterface_ReConnect();
    }

    public long DisConnect() {
        return DolphinCoreJNI.MainInterface_DisConnect();
    }

    public long CloseCore() {
        return DolphinCoreJNI.MainInterface_CloseCore();
    }
}
