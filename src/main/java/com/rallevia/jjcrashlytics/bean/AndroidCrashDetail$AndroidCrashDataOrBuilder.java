package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Getters shared by AndroidCrashDetail$AndroidCrashData and its Builder (protobuf-lite OrBuilder).
 */
public interface AndroidCrashDetail$AndroidCrashDataOrBuilder extends MessageLiteOrBuilder {
    AndroidCrashDetail$CrashInfo getCrash();
    boolean hasCrash();
    AndroidCrashDetail$AndroidDevInfo getAndroidInfo();
    boolean hasAndroidInfo();
}
