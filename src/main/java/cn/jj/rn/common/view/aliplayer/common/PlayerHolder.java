package cn.jj.rn.common.view.aliplayer.common;

import com.aliyun.player.IPlayer;

/**
 * Holds the player a player module works on.
 */
public class PlayerHolder {
    public IPlayer mPlayer;
}
