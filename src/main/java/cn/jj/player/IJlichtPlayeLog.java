/*
 * Logging sink with debug, info and error levels, each taking a tag and a message.
 */
package cn.jj.player;

public interface IJlichtPlayeLog {

    public void outDebug(String tag, String message);

    public void outInfo(String tag, String message);

    public void outError(String tag, String message);
}
