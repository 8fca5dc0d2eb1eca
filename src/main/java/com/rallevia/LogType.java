package com.rallevia;

/**
 * Kinds of text gathered into a crash report, each with the number of chars kept of it.
 */
public enum LogType {
    SYSTEM_LOG(30 * 1024),
    JAVA_STACK(100 * 1024);

    public final int maxLength;

    LogType(int maxLength) {
        this.maxLength = maxLength;
    }
}
