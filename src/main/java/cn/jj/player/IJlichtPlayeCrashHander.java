/*
 * Declares native crash-dump handling: writing the dump config file and uploading dumps.
 */
package cn.jj.player;

public interface IJlichtPlayeCrashHander {

    public void writeNativeDumpConfigFile(boolean isSet);

    public void uploadNativeDumpIfNeeded();
}
