/*
 * Holds the settings a host app gives the crash reporter. Each setter is synchronized and returns
 * this, so calls can be chained. The setters for channel, version and user id cut values longer
 * than 64 characters and log the change; the other setters store whatever they are given. toString
 * writes the main fields one per line, with units for the timing values.
 */
package com.rallevia.jjcrashlytics.api;

import android.text.TextUtils;
import android.util.Log;

import com.rallevia.LogUtil;
import com.rallevia.jjcrashlytics.config.CrashCallback;

import java.util.Arrays;

public class UserConfig {
    /**
     * Starts at -1 until setServerLocation is called; no value is range-checked here.
     */
    public int serverLocation = -1;
    public String appChannel = "";
    public String appVersion = "";
    public String gameId = "";
    public String userId = "";
    /**
     * toString labels this value in seconds, lagThreshold in milliseconds and heartbeatInterval in
     * minutes.
     */
    public long appReportDelay = 2;
    public boolean enableDebugMode = false;
    public int lagThreshold = 4000;
    public int heartbeatInterval = 60;
    public boolean enableNativeLeakMonitor = false;
    /**
     * Null until set, in which case toString prints "null" through Arrays.toString.
     */
    public String[] ignoredSoList;
    public boolean isUploadProcess = true;
    public boolean enableAllMonitor = true;

    public CrashCallback crashCallback;

    public String getAppChannel() {
        return this.appChannel;
    }

    public long getAppReportDelay() {
        return this.appReportDelay;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public CrashCallback getCrashHandleCallback() {
        return this.crashCallback;
    }

    public String getGameId() {
        return this.gameId;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    /**
     * Returns the stored array reference itself, so a caller's later changes to that array show up
     * here.
     */
    public String[] getIgnoredSoList() {
        return this.ignoredSoList;
    }

    public int getLagThreshold() {
        return this.lagThreshold;
    }

    public int getServerLocation() {
        return this.serverLocation;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isEnableAllMonitor() {
        return this.enableAllMonitor;
    }

    public boolean isEnableDebugMode() {
        return this.enableDebugMode;
    }

    public boolean isEnableNativeLeakMonitor() {
        return this.enableNativeLeakMonitor;
    }

    public boolean isUploadProcess() {
        return this.isUploadProcess;
    }

    public synchronized UserConfig setAppChannel(String appChannel) {
        // A null channel keeps the previous value and only logs; an empty string is accepted,
        // unlike in setAppVersion.
        if (appChannel != null) {
            // Example: a 70-character channel keeps its first 64 characters, is logged, and the
            // assignment after this block stores those same 64.
            if (appChannel.length() > 64) {
                appChannel = appChannel.substring(0, 64);
                this.appChannel = appChannel;
                Log.e(LogUtil.TAG, "appChannel length is over limit 64, substring to " + this.appChannel);
            }
            this.appChannel = appChannel;
            return this;
        }
        Log.e(LogUtil.TAG, "Empty appChannel " + this.appChannel);
        return this;
    }

    public synchronized UserConfig setAppReportDelay(long appReportDelay) {
        this.appReportDelay = appReportDelay;
        return this;
    }

    public synchronized UserConfig setAppVersion(String appVersion) {
        // TextUtils.isEmpty rejects both null and "", so either one leaves the previous version in
        // place.
        if (!TextUtils.isEmpty(appVersion)) {
            if (appVersion.length() > 64) {
                appVersion = appVersion.substring(0, 64);
                this.appVersion = appVersion;
                Log.e(LogUtil.TAG, "appVersion length is over limit 64, substring to " + this.appVersion);
            }
            this.appVersion = appVersion;
        } else {
            Log.e(LogUtil.TAG, "Empty AppVersion " + appVersion);
        }
        return this;
    }

    public synchronized UserConfig setCrashHandleCallback(CrashCallback crashCallback) {
        this.crashCallback = crashCallback;
        return this;
    }

    public synchronized UserConfig setEnableAllMonitor(boolean enableAllMonitor) {
        this.enableAllMonitor = enableAllMonitor;
        return this;
    }

    public synchronized UserConfig setEnableDebugMode(boolean enableDebugMode) {
        this.enableDebugMode = enableDebugMode;
        return this;
    }

    public synchronized UserConfig setEnableNativeLeakMonitor(boolean enableNativeLeakMonitor) {
        this.enableNativeLeakMonitor = enableNativeLeakMonitor;
        return this;
    }

    /**
     * Unlike the channel, version and user id setters, this stores null or a string of any length
     * unchanged.
     */
    public synchronized UserConfig setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public synchronized UserConfig setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
        return this;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public synchronized UserConfig setIgnoredSoList(String[] ignoredSoList) {
        this.ignoredSoList = ignoredSoList;
        return this;
    }

    public synchronized UserConfig setLagThreshold(int lagThreshold) {
        this.lagThreshold = lagThreshold;
        return this;
    }

    public synchronized UserConfig setServerLocation(int serverLocation) {
        this.serverLocation = serverLocation;
        return this;
    }

    public synchronized UserConfig setUploadProcess(boolean isUploadProcess) {
        this.isUploadProcess = isUploadProcess;
        return this;
    }

    public synchronized UserConfig setUserId(String userId) {
        // Null keeps the previous id; an id longer than 64 characters is cut to its first 64, as
        // in setAppChannel.
        if (userId != null) {
            if (userId.length() > 64) {
                userId = userId.substring(0, 64);
                this.userId = userId;
                Log.e(LogUtil.TAG, "userId length is over limit 64, substring to " + this.userId);
            }
            this.userId = userId;
            return this;
        }
        Log.e(LogUtil.TAG, "Empty userId ");
        return this;
    }

    @Override
    public String toString() {
        // Leaves out gameId, crashCallback, isUploadProcess and enableAllMonitor. The leading
        // newline puts each entry on its own line when this is appended to a log message.
        return "\nserverLocation: " + this.serverLocation + "\nappChannel: " + this.appChannel + "\nappVersion: " + this.appVersion + "\nuserId: " + this.userId + "\nappReportDelay: " + this.appReportDelay + "s\nenableDebugMode: " + this.enableDebugMode + "\nlagThreshold: " + this.lagThreshold + "ms\nheartbeatInterval: " + this.heartbeatInterval + "min\nenableNativeLeakMonitor: " + this.enableNativeLeakMonitor + "\nignoredSoList: " + Arrays.toString(this.ignoredSoList) + "\n";
    }
}
