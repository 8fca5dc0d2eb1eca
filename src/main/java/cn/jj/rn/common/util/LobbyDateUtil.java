package cn.jj.rn.common.util;

/**
 * The lobby's clock (sent in milliseconds) as a difference to this device's clock.
 */
public class LobbyDateUtil {
    private static final LobbyDateUtil instance = new LobbyDateUtil();
    private long lobbyTimeDiff;

    public static LobbyDateUtil getInstance() {
        return instance;
    }

    public void setLobbyTimeDiffValue(String lobbyTime) {
        try {
            lobbyTimeDiff = Long.parseLong(lobbyTime.trim()) - System.currentTimeMillis();
        } catch (RuntimeException e) {
            lobbyTimeDiff = 0;
        }
    }

    public long getLobbyTime() {
        return System.currentTimeMillis() + lobbyTimeDiff;
    }
}
