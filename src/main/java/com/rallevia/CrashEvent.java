package com.rallevia;

/**
 * What is gathered about an ANR or a Java crash before AnrHandler.buildCrashDetail builds its
 * report.
 */
public final class CrashEvent {
    public long time;
    public String stack;
    public String signal;
    public String message;
}
