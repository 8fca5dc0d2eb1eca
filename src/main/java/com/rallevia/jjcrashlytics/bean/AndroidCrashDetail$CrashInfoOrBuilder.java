package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

/**
 * Getters shared by AndroidCrashDetail$CrashInfo and its Builder (protobuf-lite OrBuilder).
 */
public interface AndroidCrashDetail$CrashInfoOrBuilder extends MessageLiteOrBuilder {
    String getAppId();
    ByteString getAppIdBytes();
    String getAppVersion();
    ByteString getAppVersionBytes();
    String getAppName();
    ByteString getAppNameBytes();
    String getAppChannel();
    ByteString getAppChannelBytes();
    String getPackageName();
    ByteString getPackageNameBytes();
    int getPlatform();
    boolean getIsSdkDebugMode();
    long getSdkInitTime();
    String getSdkVersion();
    ByteString getSdkVersionBytes();
    int getCrashType();
    String getCrashSignal();
    ByteString getCrashSignalBytes();
    String getCrashMessage();
    ByteString getCrashMessageBytes();
    String getCrashStack();
    ByteString getCrashStackBytes();
    String getCrashUuid();
    ByteString getCrashUuidBytes();
    long getCrashTime();
    String getCrashThreadName();
    ByteString getCrashThreadNameBytes();
    String getCrashProcessName();
    ByteString getCrashProcessNameBytes();
    int getCrashCount();
    ByteString getMinidump();
    String getDeviceId();
    ByteString getDeviceIdBytes();
    String getDeviceOs();
    ByteString getDeviceOsBytes();
    String getDeviceCpu();
    ByteString getDeviceCpuBytes();
    String getDeviceArchitecture();
    ByteString getDeviceArchitectureBytes();
    String getDeviceRom();
    ByteString getDeviceRomBytes();
    String getDeviceModel();
    ByteString getDeviceModelBytes();
    String getDeviceCountry();
    ByteString getDeviceCountryBytes();
    String getDeviceIpAddress();
    ByteString getDeviceIpAddressBytes();
    long getRamAvail();
    long getRamTotal();
    long getRomAvail();
    long getRomTotal();
    boolean getIsAppForeground();
    String getNetType();
    ByteString getNetTypeBytes();
    String getSystemLog();
    ByteString getSystemLogBytes();
    String getUserId();
    ByteString getUserIdBytes();
    int getUserSceneTag();
    String getUserLog();
    ByteString getUserLogBytes();
    String getUserKeyValue();
    ByteString getUserKeyValueBytes();
    String getNativeLeakInfo();
    ByteString getNativeLeakInfoBytes();
    String getGameId();
    ByteString getGameIdBytes();
    String getDeviceType();
    ByteString getDeviceTypeBytes();
    Map<String, String> getCustomFields();
    int getCustomFieldsCount();
    boolean containsCustomFields(String key);
    Map<String, String> getCustomFieldsMap();
    String getCustomFieldsOrDefault(String key, String defaultValue);
    String getCustomFieldsOrThrow(String key);
}
