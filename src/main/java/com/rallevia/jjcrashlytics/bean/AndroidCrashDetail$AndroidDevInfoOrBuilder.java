package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Getters shared by AndroidCrashDetail$AndroidDevInfo and its Builder (protobuf-lite OrBuilder).
 */
public interface AndroidCrashDetail$AndroidDevInfoOrBuilder extends MessageLiteOrBuilder {
    boolean getIsRoot();
    String getJavaStackMap();
    ByteString getJavaStackMapBytes();
    int getVmSize();
    int getFdCount();
    int getThreadCount();
    float getAvgCpuSpeed();
    boolean getIsEmulator();
    String getNativeLibs(int index);
    ByteString getNativeLibsBytes(int index);
    int getNativeLibsCount();
    List<String> getNativeLibsList();
    String getHandlerRecord();
    ByteString getHandlerRecordBytes();
}
