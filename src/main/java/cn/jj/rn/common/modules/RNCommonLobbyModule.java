package cn.jj.rn.common.modules;

import cn.jj.rn.common.communicate.RNLobbyInterface;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native module JS reaches as RNCommonLobbyModule; holds the lobby's side (RNLobbyInterface) that
 * the RN layer calls.
 */
public class RNCommonLobbyModule extends ReactContextBaseJavaModule {
    private static RNLobbyInterface lobbyInterface;

    public RNCommonLobbyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCommonLobbyModule";
    }

    public static RNLobbyInterface getLobbyInterface() {
        return lobbyInterface;
    }

    public static void setLobbyInterface(RNLobbyInterface lobby) {
        lobbyInterface = lobby;
    }
}
