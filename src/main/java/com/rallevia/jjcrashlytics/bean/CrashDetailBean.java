package com.rallevia.jjcrashlytics.bean;

/**
 * One crash report being built: its two messages, and its row in t_cr once saved (-1 before).
 */
public final class CrashDetailBean {
    public final AndroidCrashDetail$CrashInfo$Builder crashInfoBuilder = AndroidCrashDetail$CrashInfo.newBuilder();
    public final AndroidCrashDetail$AndroidDevInfo$Builder androidDevInfoBuilder = AndroidCrashDetail$AndroidDevInfo.newBuilder();
    public long lastCrashIdInDb = -1;
}
