package cn.jj.rn.common.communicate;

/**
 * Receives the messages RN sends to the host (the game's Lua/Unity side), as JSON text.
 */
public interface NotifyHost {
    void notify(String json);
}
