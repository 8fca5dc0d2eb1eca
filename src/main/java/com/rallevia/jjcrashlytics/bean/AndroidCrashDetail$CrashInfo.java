package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class AndroidCrashDetail$CrashInfo extends GeneratedMessageLite implements AndroidCrashDetail$CrashInfoOrBuilder {
	public static final int APPCHANNEL_FIELD_NUMBER = 4;
	public static final int APPID_FIELD_NUMBER = 1;
	public static final int APPNAME_FIELD_NUMBER = 3;
	public static final int APPVERSION_FIELD_NUMBER = 2;
	public static final AndroidCrashDetail$CrashInfo DEFAULT_INSTANCE = new AndroidCrashDetail$CrashInfo();
	public static final int CRASHCOUNT_FIELD_NUMBER = 18;
	public static final int CRASHMESSAGE_FIELD_NUMBER = 12;
	public static final int CRASHPROCESSNAME_FIELD_NUMBER = 17;
	public static final int CRASHSIGNAL_FIELD_NUMBER = 11;
	public static final int CRASHSTACK_FIELD_NUMBER = 13;
	public static final int CRASHTHREADNAME_FIELD_NUMBER = 16;
	public static final int CRASHTIME_FIELD_NUMBER = 15;
	public static final int CRASHTYPE_FIELD_NUMBER = 10;
	public static final int CRASHUUID_FIELD_NUMBER = 14;
	public static final int CUSTOMFIELDS_FIELD_NUMBER = 42;
	public static final int DEVICEARCHITECTURE_FIELD_NUMBER = 23;
	public static final int DEVICECOUNTRY_FIELD_NUMBER = 26;
	public static final int DEVICECPU_FIELD_NUMBER = 22;
	public static final int DEVICEID_FIELD_NUMBER = 20;
	public static final int DEVICEIPADDRESS_FIELD_NUMBER = 27;
	public static final int DEVICEMODEL_FIELD_NUMBER = 25;
	public static final int DEVICEOS_FIELD_NUMBER = 21;
	public static final int DEVICEROM_FIELD_NUMBER = 24;
	public static final int DEVICETYPE_FIELD_NUMBER = 41;
	public static final int GAMEID_FIELD_NUMBER = 40;
	public static final int ISAPPFOREGROUND_FIELD_NUMBER = 32;
	public static final int ISSDKDEBUGMODE_FIELD_NUMBER = 7;
	public static final int MINIDUMP_FIELD_NUMBER = 19;
	public static final int NATIVELEAKINFO_FIELD_NUMBER = 39;
	public static final int NETTYPE_FIELD_NUMBER = 33;
	public static final int PACKAGENAME_FIELD_NUMBER = 5;
	public static volatile Parser PARSER = null;
	public static final int PLATFORM_FIELD_NUMBER = 6;
	public static final int RAMAVAIL_FIELD_NUMBER = 28;
	public static final int RAMTOTAL_FIELD_NUMBER = 29;
	public static final int ROMAVAIL_FIELD_NUMBER = 30;
	public static final int ROMTOTAL_FIELD_NUMBER = 31;
	public static final int SDKINITTIME_FIELD_NUMBER = 8;
	public static final int SDKVERSION_FIELD_NUMBER = 9;
	public static final int SYSTEMLOG_FIELD_NUMBER = 34;
	public static final int USERID_FIELD_NUMBER = 35;
	public static final int USERKEYVALUE_FIELD_NUMBER = 38;
	public static final int USERLOG_FIELD_NUMBER = 37;
	public static final int USERSCENETAG_FIELD_NUMBER = 36;
	public int crashCount_;
	public long crashTime_;
	public int crashType_;

	// 42: custom field
	public MapFieldLite customFields_ = MapFieldLite.emptyMapField();
	public boolean isAppForeground_;

	// 7:Debug 模式
	public boolean isSdkDebugMode_;
	public long ramAvail_;
	public long ramTotal_;
	public long romAvail_;
	public long romTotal_;

	// 8:SDK 构造时间
	public long sdkInitTime_;
	public int userSceneTag_;

	// 1:应用 ID
	public String appId_ = "";
	// 2:应用版本号
	public String appVersion_ = "";
	// 3:应用名称
	public String appName_ = "";
	// 4:发布渠道
	public String appChannel_ = "";

	// 5:包名
	public String packageName_ = "";

	// 6:平台
	public int platform_;
	// 9:SDK 版本号
	public String sdkVersion_ = "";

	// 11:错误信号
	public String crashSignal_ = "";

	// 12:错误信息
	public String crashMessage_ = "";

	// 13:错误调用栈
	public String crashStack_ = "";
	public String crashUuid_ = "";
	public String crashThreadName_ = "";
	public String crashProcessName_ = "";

	public ByteString minidump_ = ByteString.EMPTY;
	public String deviceId_ = "";
	public String deviceOs_ = "";
	public String deviceCpu_ = "";
	public String deviceArchitecture_ = "";
	public String deviceRom_ = "";
	public String deviceModel_ = "";
	public String deviceCountry_ = "";
	public String deviceIpAddress_ = "";
	public String netType_ = "";

	public String systemLog_ = "";
	public String userId_ = "";
	public String userLog_ = "";
	public String userKeyValue_ = "";
	public String nativeLeakInfo_ = "";
	public String gameId_ = "";
	public String deviceType_ = "";

	static {
		registerDefaultInstance(AndroidCrashDetail$CrashInfo.class, DEFAULT_INSTANCE);
	}

	public static AndroidCrashDetail$CrashInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static AndroidCrashDetail$CrashInfo$Builder newBuilder() {
		return (AndroidCrashDetail$CrashInfo$Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static AndroidCrashDetail$CrashInfo$Builder newBuilder(AndroidCrashDetail$CrashInfo prototype) {
		return (AndroidCrashDetail$CrashInfo$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static AndroidCrashDetail$CrashInfo parseDelimitedFrom(InputStream is) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, is);
	}

	public static AndroidCrashDetail$CrashInfo parseDelimitedFrom(InputStream is, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, is, extensionRegistry);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(ByteString bs) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(ByteString bs, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, extensionRegistry);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(InputStream is) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, is);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(InputStream is, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, is, extensionRegistry);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static AndroidCrashDetail$CrashInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return (AndroidCrashDetail$CrashInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static Parser parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public final void clearAppChannel() {
		appChannel_ = getDefaultInstance().getAppChannel();
	}

	public final void clearAppId() {
		appId_ = getDefaultInstance().getAppId();
	}

	public final void clearAppName() {
		appName_ = getDefaultInstance().getAppName();
	}

	public final void clearAppVersion() {
		appVersion_ = getDefaultInstance().getAppVersion();
	}

	public final void clearCrashCount() {
		crashCount_ = 0;
	}

	public final void clearCrashMessage() {
		crashMessage_ = getDefaultInstance().getCrashMessage();
	}

	public final void clearCrashProcessName() {
		crashProcessName_ = getDefaultInstance().getCrashProcessName();
	}

	public final void clearCrashSignal() {
		crashSignal_ = getDefaultInstance().getCrashSignal();
	}

	public final void clearCrashStack() {
		crashStack_ = getDefaultInstance().getCrashStack();
	}

	public final void clearCrashThreadName() {
		crashThreadName_ = getDefaultInstance().getCrashThreadName();
	}

	public final void clearCrashTime() {
		crashTime_ = 0L;
	}

	public final void clearCrashType() {
		crashType_ = 0;
	}

	public final void clearCrashUuid() {
		crashUuid_ = getDefaultInstance().getCrashUuid();
	}

	public final void clearDeviceArchitecture() {
		deviceArchitecture_ = getDefaultInstance().getDeviceArchitecture();
	}

	public final void clearDeviceCountry() {
		deviceCountry_ = getDefaultInstance().getDeviceCountry();
	}

	public final void clearDeviceCpu() {
		deviceCpu_ = getDefaultInstance().getDeviceCpu();
	}

	public final void clearDeviceId() {
		deviceId_ = getDefaultInstance().getDeviceId();
	}

	public final void clearDeviceIpAddress() {
		deviceIpAddress_ = getDefaultInstance().getDeviceIpAddress();
	}

	public final void clearDeviceModel() {
		deviceModel_ = getDefaultInstance().getDeviceModel();
	}

	public final void clearDeviceOs() {
		deviceOs_ = getDefaultInstance().getDeviceOs();
	}

	public final void clearDeviceRom() {
		deviceRom_ = getDefaultInstance().getDeviceRom();
	}

	public final void clearDeviceType() {
		deviceType_ = getDefaultInstance().getDeviceType();
	}

	public final void clearGameId() {
		gameId_ = getDefaultInstance().getGameId();
	}

	public final void clearIsAppForeground() {
		isAppForeground_ = false;
	}

	public final void clearIsSdkDebugMode() {
		isSdkDebugMode_ = false;
	}

	public final void clearMinidump() {
		minidump_ = getDefaultInstance().getMinidump();
	}

	public final void clearNativeLeakInfo() {
		nativeLeakInfo_ = getDefaultInstance().getNativeLeakInfo();
	}

	public final void clearNetType() {
		netType_ = getDefaultInstance().getNetType();
	}

	public final void clearPackageName() {
		packageName_ = getDefaultInstance().getPackageName();
	}

	public final void clearPlatform() {
		platform_ = 0;
	}

	public final void clearRamAvail() {
		ramAvail_ = 0L;
	}

	public final void clearRamTotal() {
		ramTotal_ = 0L;
	}

	public final void clearRomAvail() {
		romAvail_ = 0L;
	}

	public final void clearRomTotal() {
		romTotal_ = 0L;
	}

	public final void clearSdkInitTime() {
		sdkInitTime_ = 0L;
	}

	public final void clearSdkVersion() {
		sdkVersion_ = getDefaultInstance().getSdkVersion();
	}

	public final void clearSystemLog() {
		systemLog_ = getDefaultInstance().getSystemLog();
	}

	public final void clearUserId() {
		userId_ = getDefaultInstance().getUserId();
	}

	public final void clearUserKeyValue() {
		userKeyValue_ = getDefaultInstance().getUserKeyValue();
	}

	public final void clearUserLog() {
		userLog_ = getDefaultInstance().getUserLog();
	}

	public final void clearUserSceneTag() {
		userSceneTag_ = 0;
	}

	@Override
	public final boolean containsCustomFields(String key) {
		if (key != null) {
			return internalGetCustomFields().containsKey(key);
		}
		throw new NullPointerException();
	}

	@Override
	public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new AndroidCrashDetail$CrashInfo();
			case NEW_BUILDER:
				return new AndroidCrashDetail$CrashInfo$Builder();
			case BUILD_MESSAGE_INFO:
				Object[] objects = new Object[]{"appId_", "appVersion_", "appName_",
						"appChannel_", "packageName_", "platform_", "isSdkDebugMode_", "sdkInitTime_",
						"sdkVersion_", "crashType_", "crashSignal_", "crashMessage_",
						"crashStack_", "crashUuid_", "crashTime_", "crashThreadName_",
						"crashProcessName_", "crashCount_", "minidump_", "deviceId_",
						"deviceOs_", "deviceCpu_", "deviceArchitecture_", "deviceRom_",
						"deviceModel_", "deviceCountry_", "deviceIpAddress_", "ramAvail_",
						"ramTotal_", "romAvail_", "romTotal_", "isAppForeground_", "netType_", "systemLog_", "userId_",
						"userSceneTag_", "userLog_", "userKeyValue_", "nativeLeakInfo_", "gameId_", "deviceType_", "customFields_",
						AndroidCrashDetail$CrashInfo$CustomFieldsDefaultEntryHolder.defaultEntry};

				// encoded field layout: field numbers and wire types in declaration order
				String info = "\0*\0\0\u0001**\u0001\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0007\b\u0003\t\u0208\n\u0004\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0003\u0010\u0208\u0011\u0208\u0012\u000b\u0013\n\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0003\u001d\u0003\u001e\u0003\u001f\u0003 \u0007!\u0208\"\u0208#\u0208$\u0004%\u0208&\u0208'\u0208(\u0208)\u0208*2";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				Parser parser = PARSER;
				if (parser == null) {
					synchronized (AndroidCrashDetail$CrashInfo.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
			default:
				break;
		}
		throw new UnsupportedOperationException();
	}

	@Override
	public final String getAppChannel() {
		return appChannel_;
	}

	@Override
	public final ByteString getAppChannelBytes() {
		return ByteString.copyFromUtf8(appChannel_);
	}

	@Override
	public final String getAppId() {
		return appId_;
	}

	@Override
	public final ByteString getAppIdBytes() {
		return ByteString.copyFromUtf8(appId_);
	}

	@Override
	public final String getAppName() {
		return appName_;
	}

	@Override
	public final ByteString getAppNameBytes() {
		return ByteString.copyFromUtf8(appName_);
	}

	@Override
	public final String getAppVersion() {
		return appVersion_;
	}

	@Override
	public final ByteString getAppVersionBytes() {
		return ByteString.copyFromUtf8(appVersion_);
	}

	@Override
	public final int getCrashCount() {
		return crashCount_;
	}

	@Override
	public final String getCrashMessage() {
		return crashMessage_;
	}

	@Override
	public final ByteString getCrashMessageBytes() {
		return ByteString.copyFromUtf8(crashMessage_);
	}

	@Override
	public final String getCrashProcessName() {
		return crashProcessName_;
	}

	@Override
	public final ByteString getCrashProcessNameBytes() {
		return ByteString.copyFromUtf8(crashProcessName_);
	}

	@Override
	public final String getCrashSignal() {
		return crashSignal_;
	}

	@Override
	public final ByteString getCrashSignalBytes() {
		return ByteString.copyFromUtf8(crashSignal_);
	}

	@Override
	public final String getCrashStack() {
		return crashStack_;
	}

	@Override
	public final ByteString getCrashStackBytes() {
		return ByteString.copyFromUtf8(crashStack_);
	}

	@Override
	public final String getCrashThreadName() {
		return crashThreadName_;
	}

	@Override
	public final ByteString getCrashThreadNameBytes() {
		return ByteString.copyFromUtf8(crashThreadName_);
	}

	@Override
	public final long getCrashTime() {
		return crashTime_;
	}

	@Override
	public final int getCrashType() {
		return crashType_;
	}

	@Override
	public final String getCrashUuid() {
		return crashUuid_;
	}

	@Override
	public final ByteString getCrashUuidBytes() {
		return ByteString.copyFromUtf8(crashUuid_);
	}

	@Override
	public final Map getCustomFields() {
		return getCustomFieldsMap();
	}

	@Override
	public final int getCustomFieldsCount() {
		return internalGetCustomFields().size();
	}

	@Override
	public final Map getCustomFieldsMap() {
		return Collections.unmodifiableMap(internalGetCustomFields());
	}

	@Override
	public final String getCustomFieldsOrDefault(String key, String defaultValue) {
		if (key != null) {
			Map internalGetCustomFields = internalGetCustomFields();
			if (internalGetCustomFields.containsKey(key)) {
				defaultValue = (String) internalGetCustomFields.get(key);
			}
			return defaultValue;
		}
		throw new NullPointerException();
	}

	@Override
	public final String getCustomFieldsOrThrow(String key) {
		if (key != null) {
			Map internalGetCustomFields = internalGetCustomFields();
			if (internalGetCustomFields.containsKey(key)) {
				return (String) internalGetCustomFields.get(key);
			}
			throw new IllegalArgumentException();
		}
		throw new NullPointerException();
	}

	@Override
	public final String getDeviceArchitecture() {
		return deviceArchitecture_;
	}

	@Override
	public final ByteString getDeviceArchitectureBytes() {
		return ByteString.copyFromUtf8(deviceArchitecture_);
	}

	@Override
	public final String getDeviceCountry() {
		return deviceCountry_;
	}

	@Override
	public final ByteString getDeviceCountryBytes() {
		return ByteString.copyFromUtf8(deviceCountry_);
	}

	@Override
	public final String getDeviceCpu() {
		return deviceCpu_;
	}

	@Override
	public final ByteString getDeviceCpuBytes() {
		return ByteString.copyFromUtf8(deviceCpu_);
	}

	@Override
	public final String getDeviceId() {
		return deviceId_;
	}

	@Override
	public final ByteString getDeviceIdBytes() {
		return ByteString.copyFromUtf8(deviceId_);
	}

	@Override
	public final String getDeviceIpAddress() {
		return deviceIpAddress_;
	}

	@Override
	public final ByteString getDeviceIpAddressBytes() {
		return ByteString.copyFromUtf8(deviceIpAddress_);
	}

	@Override
	public final String getDeviceModel() {
		return deviceModel_;
	}

	@Override
	public final ByteString getDeviceModelBytes() {
		return ByteString.copyFromUtf8(deviceModel_);
	}

	@Override
	public final String getDeviceOs() {
		return deviceOs_;
	}

	@Override
	public final ByteString getDeviceOsBytes() {
		return ByteString.copyFromUtf8(deviceOs_);
	}

	@Override
	public final String getDeviceRom() {
		return deviceRom_;
	}

	@Override
	public final ByteString getDeviceRomBytes() {
		return ByteString.copyFromUtf8(deviceRom_);
	}

	@Override
	public final String getDeviceType() {
		return deviceType_;
	}

	@Override
	public final ByteString getDeviceTypeBytes() {
		return ByteString.copyFromUtf8(deviceType_);
	}

	@Override
	public final String getGameId() {
		return gameId_;
	}

	@Override
	public final ByteString getGameIdBytes() {
		return ByteString.copyFromUtf8(gameId_);
	}

	@Override
	public final boolean getIsAppForeground() {
		return isAppForeground_;
	}

	@Override
	public final boolean getIsSdkDebugMode() {
		return isSdkDebugMode_;
	}

	@Override
	public final ByteString getMinidump() {
		return minidump_;
	}

	public final Map getMutableCustomFieldsMap() {
		return internalGetMutableCustomFields();
	}

	@Override
	public final String getNativeLeakInfo() {
		return nativeLeakInfo_;
	}

	@Override
	public final ByteString getNativeLeakInfoBytes() {
		return ByteString.copyFromUtf8(nativeLeakInfo_);
	}

	@Override
	public final String getNetType() {
		return netType_;
	}

	@Override
	public final ByteString getNetTypeBytes() {
		return ByteString.copyFromUtf8(netType_);
	}

	@Override
	public final String getPackageName() {
		return packageName_;
	}

	@Override
	public final ByteString getPackageNameBytes() {
		return ByteString.copyFromUtf8(packageName_);
	}

	@Override
	public final int getPlatform() {
		return platform_;
	}

	@Override
	public final long getRamAvail() {
		return ramAvail_;
	}

	@Override
	public final long getRamTotal() {
		return ramTotal_;
	}

	@Override
	public final long getRomAvail() {
		return romAvail_;
	}

	@Override
	public final long getRomTotal() {
		return romTotal_;
	}

	@Override
	public final long getSdkInitTime() {
		return sdkInitTime_;
	}

	@Override
	public final String getSdkVersion() {
		return sdkVersion_;
	}

	@Override
	public final ByteString getSdkVersionBytes() {
		return ByteString.copyFromUtf8(sdkVersion_);
	}

	@Override
	public final String getSystemLog() {
		return systemLog_;
	}

	@Override
	public final ByteString getSystemLogBytes() {
		return ByteString.copyFromUtf8(systemLog_);
	}

	@Override
	public final String getUserId() {
		return userId_;
	}

	@Override
	public final ByteString getUserIdBytes() {
		return ByteString.copyFromUtf8(userId_);
	}

	@Override
	public final String getUserKeyValue() {
		return userKeyValue_;
	}

	@Override
	public final ByteString getUserKeyValueBytes() {
		return ByteString.copyFromUtf8(userKeyValue_);
	}

	@Override
	public final String getUserLog() {
		return userLog_;
	}

	@Override
	public final ByteString getUserLogBytes() {
		return ByteString.copyFromUtf8(userLog_);
	}

	@Override
	public final int getUserSceneTag() {
		return userSceneTag_;
	}

	public final MapFieldLite internalGetCustomFields() {
		return customFields_;
	}

	public final MapFieldLite internalGetMutableCustomFields() {
		if (!customFields_.isMutable()) {
			customFields_ = customFields_.mutableCopy();
		}

		return customFields_;
	}

	public final void setAppChannel(String value) {
		if (value != null) {
			appChannel_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setAppChannelBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		appChannel_ = value.toStringUtf8();
	}

	public final void setAppId(String value) {
		if (value != null) {
			appId_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setAppIdBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		appId_ = value.toStringUtf8();
	}

	public final void setAppName(String value) {
		if (value != null) {
			appName_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setAppNameBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		appName_ = value.toStringUtf8();
	}

	public final void setAppVersion(String value) {
		if (value != null) {
			appVersion_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setAppVersionBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		appVersion_ = value.toStringUtf8();
	}

	public final void setCrashCount(int value) {
		crashCount_ = value;
	}

	public final void setCrashMessage(String value) {
		if (value != null) {
			crashMessage_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setCrashMessageBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		crashMessage_ = value.toStringUtf8();
	}

	public final void setCrashProcessName(String value) {
		if (value != null) {
			crashProcessName_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setCrashProcessNameBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		crashProcessName_ = value.toStringUtf8();
	}

	public final void setCrashSignal(String value) {
		if (value != null) {
			crashSignal_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setCrashSignalBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		crashSignal_ = value.toStringUtf8();
	}

	public final void setCrashStack(String value) {
		if (value != null) {
			crashStack_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setCrashStackBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		crashStack_ = value.toStringUtf8();
	}

	public final void setCrashThreadName(String value) {
		if (value != null) {
			crashThreadName_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setCrashThreadNameBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		crashThreadName_ = value.toStringUtf8();
	}

	public final void setCrashTime(long value) {
		crashTime_ = value;
	}

	public final void setCrashType(int value) {
		crashType_ = value;
	}

	public final void setCrashUuid(String value) {
		if (value != null) {
			crashUuid_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setCrashUuidBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		crashUuid_ = value.toStringUtf8();
	}

	public final void setDeviceArchitecture(String value) {
		if (value != null) {
			deviceArchitecture_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceArchitectureBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceArchitecture_ = value.toStringUtf8();
	}

	public final void setDeviceCountry(String value) {
		if (value != null) {
			deviceCountry_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceCountryBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceCountry_ = value.toStringUtf8();
	}

	public final void setDeviceCpu(String value) {
		if (value != null) {
			deviceCpu_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceCpuBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceCpu_ = value.toStringUtf8();
	}

	public final void setDeviceId(String value) {
		if (value != null) {
			deviceId_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceIdBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceId_ = value.toStringUtf8();
	}

	public final void setDeviceIpAddress(String value) {
		if (value != null) {
			deviceIpAddress_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceIpAddressBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceIpAddress_ = value.toStringUtf8();
	}

	public final void setDeviceModel(String value) {
		if (value != null) {
			deviceModel_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceModelBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceModel_ = value.toStringUtf8();
	}

	public final void setDeviceOs(String value) {
		if (value != null) {
			deviceOs_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceOsBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceOs_ = value.toStringUtf8();
	}

	public final void setDeviceRom(String value) {
		if (value != null) {
			deviceRom_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceRomBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceRom_ = value.toStringUtf8();
	}

	public final void setDeviceType(String value) {
		if (value != null) {
			deviceType_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setDeviceTypeBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		deviceType_ = value.toStringUtf8();
	}

	public final void setGameId(String value) {
		if (value != null) {
			gameId_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setGameIdBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		gameId_ = value.toStringUtf8();
	}

	public final void setIsAppForeground(boolean value) {
		isAppForeground_ = value;
	}

	public final void setIsSdkDebugMode(boolean value) {
		isSdkDebugMode_ = value;
	}

	public final void setMinidump(ByteString value) {
		if (value != null) {
			minidump_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setNativeLeakInfo(String value) {
		if (value != null) {
			nativeLeakInfo_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setNativeLeakInfoBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		nativeLeakInfo_ = value.toStringUtf8();
	}

	public final void setNetType(String value) {
		if (value != null) {
			netType_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setNetTypeBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		netType_ = value.toStringUtf8();
	}

	public final void setPackageName(String value) {
		if (value != null) {
			packageName_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setPackageNameBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		packageName_ = value.toStringUtf8();
	}

	public final void setPlatform(int value) {
		platform_ = value;
	}

	public final void setRamAvail(long value) {
		ramAvail_ = value;
	}

	public final void setRamTotal(long value) {
		ramTotal_ = value;
	}

	public final void setRomAvail(long value) {
		romAvail_ = value;
	}

	public final void setRomTotal(long value) {
		romTotal_ = value;
	}

	public final void setSdkInitTime(long value) {
		sdkInitTime_ = value;
	}

	public final void setSdkVersion(String value) {
		if (value != null) {
			sdkVersion_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setSdkVersionBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		sdkVersion_ = value.toStringUtf8();
	}

	public final void setSystemLog(String value) {
		if (value != null) {
			systemLog_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setSystemLogBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		systemLog_ = value.toStringUtf8();
	}

	public final void setUserId(String value) {
		if (value != null) {
			userId_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setUserIdBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		userId_ = value.toStringUtf8();
	}

	public final void setUserKeyValue(String value) {
		if (value != null) {
			userKeyValue_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setUserKeyValueBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		userKeyValue_ = value.toStringUtf8();
	}

	public final void setUserLog(String value) {
		if (value != null) {
			userLog_ = value;
			return;
		}
		throw new NullPointerException();
	}


	public final void setUserLogBytes(ByteString value) {
		AbstractMessageLite.checkByteStringIsUtf8(value);
		userLog_ = value.toStringUtf8();
	}

	public final void setUserSceneTag(int value) {
		userSceneTag_ = value;
	}

}
