/*
 * Exposes kernel setup and control to JavaScript as the native module "RnCommonModule". It covers
 * initialising the kernel with per-user paths and a server config file, gathering device data for
 * login, and heartbeat, reconnect, disconnect and close. It also stores login and running flags on
 * the LoginProvider singleton. getInitKenLocalData is the only method here that loads the kernel
 * library and calls Init with the KernelNotify listener. Each kernel call builds a fresh
 * MainInterface or MessageInterface and answers through the JS callback; long results go back as
 * doubles, because WritableMap has no long type.
 */
package cn.jj.rn.discovery.rnmodule;

import android.content.Intent;
import android.text.TextUtils;

import cn.jj.common.utils.SystemFunction;
import cn.jj.rn.common.AppContext;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.LobbyDateUtil;
import cn.jj.rn.common.util.NetworkChecker;
import cn.jj.rn.common.util.RNFileUtil;
import cn.jj.rn.discovery.api.KernelNotify;
import cn.jj.rn.discovery.model.ServerInfo;
import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.discovery.receiver.SendHeartPendingReceiver;
import cn.jj.rn.discovery.receiver.SendHeartPendingReceiverAsync;
import cn.jj.rn.discovery.util.DSYSharePreferenceUtil;
import cn.jj.rn.discovery.util.DSYStringUtil;
import cn.jj.rn.discovery.util.KernelUtils;
import cn.jj.rn.discovery.util.WebViewDataUtil;
import cn.jj.rn.kernel.CoreInitModel;
import cn.jj.rn.kernel.MainInterface;
import cn.jj.rn.kernel.MessageInterface;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

public class RNCommonModule extends ReactContextBaseJavaModule {

    private static final String TAG = "Rnn_RnCommonModule";

    public RNCommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // ContextHolder.context is a shared static that every module constructor here also sets,
        // so it holds the context of the module built most recently.
        ContextHolder.context = reactContext;
    }

    @Override
    public String getName() {
        return "RnCommonModule";
    }

    /**
     * A null or empty serverList falls back to ServerInfo's defaults. Otherwise the JSON is parsed
     * into ServerInfo, rendered as XML and saved as SnsSvrConfig.xml, the same file name
     * getInitKenLocalData then gives the kernel.
     */
    private void writeConfigure(String serverList) {
        ServerInfo serverInfo;
        if (TextUtils.isEmpty(serverList)) {
            serverInfo = ServerInfo.getDefaultServerInfo();
        } else {
            serverInfo = JSON.parseObject(serverList, ServerInfo.class);
        }

        String svrCfgString = serverInfo.getServerInfoForXml();
        // getBytes() uses the platform default charset, which on Android is UTF-8.
        byte[] svrCfgData = svrCfgString.getBytes();

        RNFileUtil.saveSvrConfigFile(svrCfgData, "SnsSvrConfig.xml");
    }

    @ReactMethod
    public void heartBeat(Callback callBack) {
        try {
            MainInterface kenel = new MainInterface();

            // After the heartbeat, the last message stamp is synced too. If either call throws,
            // the exception is only logged and the callback is never invoked, so JS gets no reply.
            long heart = kenel.Heartbeat();

            MessageInterface message = new MessageInterface();
            message.SyncLastMessageStamp();
            WritableMap map = Arguments.createMap();
            map.putDouble("result", heart);
            callBack.invoke(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void reConnect(Callback callBack) {
        try {
            MainInterface kenel = new MainInterface();
            long reConnect = kenel.ReConnect();
            WritableMap map = Arguments.createMap();
            map.putDouble("result", reConnect);
            callBack.invoke(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void disConnect(Callback callBack) {
        try {
            MainInterface kenel = new MainInterface();
            long disConnect = kenel.DisConnect();
            WritableMap map = Arguments.createMap();
            map.putDouble("result", disConnect);
            callBack.invoke(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void closeKernel(Callback callBack) {
        // The map is created outside the try so the catch can still answer with it. This is the
        // one kernel call here that replies on failure, with result 0.
        WritableMap map = Arguments.createMap();
        try {
            MainInterface kenel = new MainInterface();
            long closeCode = kenel.CloseCore();
            map.putDouble("result", closeCode);
            // isOpen is cleared only after CloseCore returns without throwing.
            LoginProvider.getInstance().isOpen = false;
            callBack.invoke(map);
        } catch (Exception e) {
            map.putDouble("result", 0);
            callBack.invoke(map);
            e.printStackTrace();
        }
    }

    /**
     * Reports the lobby's time (set by the lobby's type 127) in milliseconds.
     */
    @ReactMethod
    public void getCurrentSystemTime(Callback callBack) {
        try {
            WritableMap map = Arguments.createMap();
            map.putDouble("result", LobbyDateUtil.getInstance().getLobbyTime());
            callBack.invoke(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setRnInitStatus(String status, Callback callBack) {
        try {
            // Sends an app-wide broadcast with action "rnInitStatus" and the status as extra
            // "status". The callback fires, with no arguments, as soon as sendBroadcast returns,
            // not after receivers have run.
            Intent mIntent = new Intent();
            mIntent.putExtra("status", status);
            mIntent.setAction("rnInitStatus");

            AppContext.getInstance().getContext().sendBroadcast(mIntent);
            callBack.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void getInitKenLocalData(ReadableMap readableMap, Callback callBack) {
        WritableMap map = Arguments.createMap();
        try {
            // The kernel library is loaded before any MainInterface is built in this call.
            KernelUtils.loadKernelLibrary();


            int userId = readableMap.getInt("userId");
            // Builds a per-user database directory, e.g. user 1001 gives
            // <dataDir>/databases/1001/. The uid is also saved to shared preferences as a string.
            String dbFilePath = AppContext.getInstance().getContext().getApplicationInfo().dataDir + "/databases/" + userId + "/";
            DSYSharePreferenceUtil.getInstance().put("uid", String.valueOf(userId));

            //每次内核初始化的时候清除H5缓存
            WebViewDataUtil.getInstance().clearAllData();

            File dbFile = new File(dbFilePath);
            if (!dbFile.exists()) {
                dbFile.mkdirs();
            }

            map.putString("dbFilePath", dbFilePath);
            String logFilePath = RNFileUtil.getAppDataDir();
            File logFile = new File(logFilePath);
            if (!logFile.exists()) {
                logFile.mkdirs();
            }
            map.putString("logFilePath", logFilePath);
            // The server config file is written before its path goes into the reply map and the
            // init model, so the file exists when Init runs.
            writeConfigure(readableMap.getString("serverList"));
            map.putString("serverUrlsFilePath", RNFileUtil.getSvrConfigFilePath() + "SnsSvrConfig.xml");
            CoreInitModel InitCoreType = new CoreInitModel();
            InitCoreType.setUserID(userId);
            // Paths reach the kernel only after DSYStringUtil.convertToJJString, not as raw Java
            // strings.
            InitCoreType.setDBFilePath(DSYStringUtil.convertToJJString(dbFilePath));
            InitCoreType.setLogFilePath(DSYStringUtil.convertToJJString(logFilePath));
            InitCoreType.setServerUrlsFilePath(DSYStringUtil.convertToJJString(RNFileUtil.getSvrConfigFilePath() + "SnsSvrConfig.xml"));
            MainInterface kenel = new MainInterface();
            kenel.Init(InitCoreType, KernelNotify.getInstance());

            callBack.invoke(map);
        } catch (Exception e) {
            // On failure the map still goes back with whatever keys were set before the throw, so
            // JS must check each key it reads.
            callBack.invoke(map);
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void getLoginLocalData(ReadableMap readableMap, Callback callBack) {
        WritableMap map = Arguments.createMap();
        try {
            // The kernel is marked open before any device data is gathered, and it stays marked
            // even if gathering later throws.
            LoginProvider.getInstance().isOpen = true;

            String imei = SystemFunction.getIMEI();

            // A null or empty IMEI is sent as an empty string.
            map.putString("IMEI", TextUtils.isEmpty(imei) ? "" : SystemFunction.getIMEI());

            // 渠道号无法解析时使用默认值
            int promoterID = 999999;
            try {
                promoterID = Integer.valueOf(SystemFunction.getPromoterId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.putDouble("dwChannelID", promoterID);

            String MAC = NetworkChecker.getLocalMacAddress(AppContext.getInstance().getContext());
            map.putString("MAC", MAC);

            long ipAdress = NetworkChecker.getIP(AppContext.getInstance().getContext());
            // The address comes back as a long and is sent under "IP" as a double.
            map.putDouble("IP", ipAdress);

            callBack.invoke(map);
        } catch (Exception e) {
            callBack.invoke(map);
            e.printStackTrace();
        }

    }

    //设置登陆信息
    @ReactMethod
    public void setLoginStatus(ReadableMap readableMap, Callback callBack) {

        // There is no try/catch here, so a missing loginState key throws into the bridge and the
        // callback is not invoked.
        int loginState = readableMap.getInt("loginState");
        LoginProvider.getInstance().setLoginState(loginState);
        callBack.invoke();
    }

    @ReactMethod
    public void setIsRunningStatus(ReadableMap readableMap) {
        LoginProvider.getInstance().isOpen = readableMap.getBoolean("isRunning");
    }


    @ReactMethod
    public void startSendHeat(ReadableMap readableMap, Callback callBack) {
        try {
            // heartTime is optional. When given, it is stored in SendHeartPendingReceiver's static
            // HEAT_TIME field and stays there for later calls too.
            if (readableMap.hasKey("heartTime")) {
                SendHeartPendingReceiver.HEAT_TIME = readableMap.getInt("heartTime");
            }

            LoginProvider.getInstance().heartBeat();
            callBack.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void startSendHeatAsync(ReadableMap readableMap, Callback callBack) {
        try {
            // The async variant writes its own static, SendHeartPendingReceiverAsync.HEAT_TIME, so
            // setting one interval leaves the other as it was.
            if (readableMap.hasKey("heartTime")) {
                SendHeartPendingReceiverAsync.HEAT_TIME = readableMap.getInt("heartTime");
            }

            LoginProvider.getInstance().heartBeatAsync();
            callBack.invoke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
