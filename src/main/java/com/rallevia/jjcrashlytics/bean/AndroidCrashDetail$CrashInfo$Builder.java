package com.rallevia.jjcrashlytics.bean;

import com.rallevia.LiteMessageBuilder;
import com.rallevia.MinidumpCodec;

import java.util.Collections;
import java.util.Map;

/**
 * Builder for {@link AndroidCrashDetail$CrashInfo}; every mutation copies the
 * underlying instance on write before changing it.
 */
public final class AndroidCrashDetail$CrashInfo$Builder extends LiteMessageBuilder
        implements AndroidCrashDetail$CrashInfoOrBuilder {
    /**
     * The builder starts on the shared CrashInfo.DEFAULT_INSTANCE, so every getter returns the
     * default instance's values until a setter or put runs. This is also why each mutator calls
     * copyOnWrite before it writes. The casts of instance throughout rely on it being a CrashInfo,
     * which holds because this constructor seeds it with one.
     */
    public AndroidCrashDetail$CrashInfo$Builder() {
        super(AndroidCrashDetail$CrashInfo.DEFAULT_INSTANCE);
    }

    /**
     * Each clear method resets one field, leaves all other fields untouched and returns this for
     * chaining. Clearing a field that was never set still takes a copy.
     */
    public final AndroidCrashDetail$CrashInfo$Builder clearAppChannel() {
        // copyOnWrite has to come before the static clear call; otherwise the reset would be
        // applied to whatever instance the builder currently shares.
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearAppChannel((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppId() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearAppId((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppName() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearAppName((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppVersion() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearAppVersion((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    /**
     * This resets only the count; other crash fields such as time and type keep their values.
     */
    public final AndroidCrashDetail$CrashInfo$Builder clearCrashCount() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashCount((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashMessage() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashMessage((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashProcessName() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashProcessName((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashSignal() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashSignal((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashStack() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashStack((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashThreadName() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashThreadName((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashTime() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashTime((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashType() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashType((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashUuid() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearCrashUuid((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    /**
     * The map is emptied in place through the mutable accessor instead of a per-field clear
     * method. Only the custom-field entries go; every other field keeps its value, and
     * getCustomFieldsCount returns 0 afterwards.
     */
    public final AndroidCrashDetail$CrashInfo$Builder clearCustomFields() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.getMutableCustomFieldsMap((AndroidCrashDetail$CrashInfo)instance).clear();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceArchitecture() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceArchitecture((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceCountry() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceCountry((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceCpu() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceCpu((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceId() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceId((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceIpAddress() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceIpAddress((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceModel() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceModel((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceOs() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceOs((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceRom() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceRom((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceType() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearDeviceType((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearGameId() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearGameId((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    /**
     * This resets the foreground flag without touching the debug-mode flag.
     */
    public final AndroidCrashDetail$CrashInfo$Builder clearIsAppForeground() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearIsAppForeground((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearIsSdkDebugMode() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearIsSdkDebugMode((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    /**
     * This resets the minidump bytes alone; the text fields of the crash are unaffected.
     */
    public final AndroidCrashDetail$CrashInfo$Builder clearMinidump() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearMinidump((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearNativeLeakInfo() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearNativeLeakInfo((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearNetType() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearNetType((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearPackageName() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearPackageName((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearPlatform() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearPlatform((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRamAvail() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearRamAvail((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRamTotal() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearRamTotal((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRomAvail() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearRomAvail((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRomTotal() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearRomTotal((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearSdkInitTime() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearSdkInitTime((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearSdkVersion() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearSdkVersion((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearSystemLog() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearSystemLog((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserId() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearUserId((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserKeyValue() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearUserKeyValue((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserLog() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearUserLog((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserSceneTag() {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.clearUserSceneTag((AndroidCrashDetail$CrashInfo)instance);
        return this;
    }

    /**
     * A null key is rejected before the lookup, so the answer never depends on whether the
     * underlying map accepts null keys.
     */
    @Override
    public final boolean containsCustomFields(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        return ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap().containsKey(key);
    }

    /**
     * Getters read the current instance directly and take no copy, so they reflect every change
     * made through this builder so far.
     */
    @Override
    public final String getAppChannel() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppChannel();
    }

    /**
     * This is the MinidumpCodec form of getAppChannel, read from the same instance. The other
     * Bytes getters below follow the same pattern for their fields.
     */
    @Override
    public final MinidumpCodec getAppChannelBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppChannelBytes();
    }

    @Override
    public final String getAppId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppId();
    }

    @Override
    public final MinidumpCodec getAppIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppIdBytes();
    }

    @Override
    public final String getAppName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppName();
    }

    @Override
    public final MinidumpCodec getAppNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppNameBytes();
    }

    @Override
    public final String getAppVersion() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppVersion();
    }

    @Override
    public final MinidumpCodec getAppVersionBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppVersionBytes();
    }

    @Override
    public final int getCrashCount() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashCount();
    }

    @Override
    public final String getCrashMessage() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashMessage();
    }

    @Override
    public final MinidumpCodec getCrashMessageBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashMessageBytes();
    }

    @Override
    public final String getCrashProcessName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashProcessName();
    }

    @Override
    public final MinidumpCodec getCrashProcessNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashProcessNameBytes();
    }

    @Override
    public final String getCrashSignal() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashSignal();
    }

    @Override
    public final MinidumpCodec getCrashSignalBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashSignalBytes();
    }

    @Override
    public final String getCrashStack() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashStack();
    }

    @Override
    public final MinidumpCodec getCrashStackBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashStackBytes();
    }

    @Override
    public final String getCrashThreadName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashThreadName();
    }

    @Override
    public final MinidumpCodec getCrashThreadNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashThreadNameBytes();
    }

    @Override
    public final long getCrashTime() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashTime();
    }

    @Override
    public final int getCrashType() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashType();
    }

    @Override
    public final String getCrashUuid() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashUuid();
    }

    @Override
    public final MinidumpCodec getCrashUuidBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashUuidBytes();
    }

    /**
     * This returns the same read-only view as getCustomFieldsMap; writes through it fail in the
     * same way.
     */
    @Override
    public final Map<String, String> getCustomFields() {
        return getCustomFieldsMap();
    }

    /**
     * This counts the entries on the current instance. It is 0 before any put and after
     * clearCustomFields; putting a duplicate key does not raise it.
     */
    @Override
    public final int getCustomFieldsCount() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap().size();
    }

    /**
     * This returns a read-only view, so put, remove or clear on the returned map throw
     * UnsupportedOperationException. Changes must go through putCustomFields, putAllCustomFields,
     * removeCustomFields or clearCustomFields, which call copyOnWrite first.
     */
    @Override
    public final Map<String, String> getCustomFieldsMap() {
        return Collections.unmodifiableMap(
                ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap());
    }

    /**
     * A null key throws NullPointerException, while defaultValue may be null and is returned as
     * given. containsKey is checked before get, so a present key returns its stored value. For
     * example, with {"a"->"1"}, key "a" gives "1" and key "b" gives defaultValue.
     */
    @Override
    public final String getCustomFieldsOrDefault(
            String key,
            String defaultValue) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map = ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * A missing key throws IllegalArgumentException with no message; this method never returns
     * null for an absent key. A null key throws NullPointerException before the lookup.
     */
    @Override
    public final String getCustomFieldsOrThrow(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map = ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @Override
    public final String getDeviceArchitecture() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceArchitecture();
    }

    @Override
    public final MinidumpCodec getDeviceArchitectureBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceArchitectureBytes();
    }

    @Override
    public final String getDeviceCountry() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCountry();
    }

    @Override
    public final MinidumpCodec getDeviceCountryBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCountryBytes();
    }

    @Override
    public final String getDeviceCpu() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCpu();
    }

    @Override
    public final MinidumpCodec getDeviceCpuBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCpuBytes();
    }

    @Override
    public final String getDeviceId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceId();
    }

    @Override
    public final MinidumpCodec getDeviceIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceIdBytes();
    }

    @Override
    public final String getDeviceIpAddress() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceIpAddress();
    }

    @Override
    public final MinidumpCodec getDeviceIpAddressBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceIpAddressBytes();
    }

    @Override
    public final String getDeviceModel() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceModel();
    }

    @Override
    public final MinidumpCodec getDeviceModelBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceModelBytes();
    }

    @Override
    public final String getDeviceOs() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceOs();
    }

    @Override
    public final MinidumpCodec getDeviceOsBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceOsBytes();
    }

    @Override
    public final String getDeviceRom() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceRom();
    }

    @Override
    public final MinidumpCodec getDeviceRomBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceRomBytes();
    }

    @Override
    public final String getDeviceType() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceType();
    }

    @Override
    public final MinidumpCodec getDeviceTypeBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceTypeBytes();
    }

    @Override
    public final String getGameId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getGameId();
    }

    @Override
    public final MinidumpCodec getGameIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getGameIdBytes();
    }

    @Override
    public final boolean getIsAppForeground() {
        return ((AndroidCrashDetail$CrashInfo)instance).getIsAppForeground();
    }

    @Override
    public final boolean getIsSdkDebugMode() {
        return ((AndroidCrashDetail$CrashInfo)instance).getIsSdkDebugMode();
    }

    /**
     * This is the only accessor for the minidump, returned in MinidumpCodec form from the current
     * instance.
     */
    @Override
    public final MinidumpCodec getMinidump() {
        return ((AndroidCrashDetail$CrashInfo)instance).getMinidump();
    }

    @Override
    public final String getNativeLeakInfo() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNativeLeakInfo();
    }

    @Override
    public final MinidumpCodec getNativeLeakInfoBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNativeLeakInfoBytes();
    }

    @Override
    public final String getNetType() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNetType();
    }

    @Override
    public final MinidumpCodec getNetTypeBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNetTypeBytes();
    }

    @Override
    public final String getPackageName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getPackageName();
    }

    @Override
    public final MinidumpCodec getPackageNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getPackageNameBytes();
    }

    @Override
    public final int getPlatform() {
        return ((AndroidCrashDetail$CrashInfo)instance).getPlatform();
    }

    @Override
    public final long getRamAvail() {
        return ((AndroidCrashDetail$CrashInfo)instance).getRamAvail();
    }

    @Override
    public final long getRamTotal() {
        return ((AndroidCrashDetail$CrashInfo)instance).getRamTotal();
    }

    @Override
    public final long getRomAvail() {
        return ((AndroidCrashDetail$CrashInfo)instance).getRomAvail();
    }

    @Override
    public final long getRomTotal() {
        return ((AndroidCrashDetail$CrashInfo)instance).getRomTotal();
    }

    @Override
    public final long getSdkInitTime() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSdkInitTime();
    }

    @Override
    public final String getSdkVersion() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSdkVersion();
    }

    @Override
    public final MinidumpCodec getSdkVersionBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSdkVersionBytes();
    }

    @Override
    public final String getSystemLog() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSystemLog();
    }

    @Override
    public final MinidumpCodec getSystemLogBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSystemLogBytes();
    }

    @Override
    public final String getUserId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserId();
    }

    @Override
    public final MinidumpCodec getUserIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserIdBytes();
    }

    @Override
    public final String getUserKeyValue() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserKeyValue();
    }

    @Override
    public final MinidumpCodec getUserKeyValueBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserKeyValueBytes();
    }

    @Override
    public final String getUserLog() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserLog();
    }

    @Override
    public final MinidumpCodec getUserLogBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserLogBytes();
    }

    @Override
    public final int getUserSceneTag() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserSceneTag();
    }

    /**
     * The map is taken as a raw Map and handed to putAll unchanged, so this method checks neither
     * keys nor values the way putCustomFields does. For a key already present, the incoming value
     * wins, as Map.putAll specifies. An empty argument still triggers copyOnWrite and leaves the
     * entries as they were.
     */
    public final AndroidCrashDetail$CrashInfo$Builder putAllCustomFields(
            Map values) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.getMutableCustomFieldsMap((AndroidCrashDetail$CrashInfo)instance)
                .putAll(values);
        return this;
    }

    /**
     * Both null checks run before copyOnWrite, so a rejected key or value throws
     * NullPointerException and the builder takes no copy. A key that is already present has its
     * value replaced, because the write is a plain Map.put. For example, putting "k"->"1" and then
     * "k"->"2" leaves one entry, "k"->"2".
     */
    public final AndroidCrashDetail$CrashInfo$Builder putCustomFields(
            String key,
            String value) {
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        // The copy is taken only after both arguments pass. From here on, the put lands in this
        // builder's own instance.
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.getMutableCustomFieldsMap((AndroidCrashDetail$CrashInfo)instance)
                .put(key, value);
        return this;
    }

    /**
     * A null key throws before copyOnWrite. Removing a key that is not present leaves the map
     * unchanged, but the copy is still taken.
     */
    public final AndroidCrashDetail$CrashInfo$Builder removeCustomFields(
            String key) {
        if (key == null) { throw new NullPointerException(); }
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.getMutableCustomFieldsMap((AndroidCrashDetail$CrashInfo)instance)
                .remove(key);
        return this;
    }

    /**
     * The value is passed straight to CrashInfo.setAppChannel after copyOnWrite; this builder does
     * no null or content check of its own. The String setters below all follow this pattern.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setAppChannel(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppChannel((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * This is the MinidumpCodec form of setAppChannel. Like the String form, it copies first and
     * passes the value through unchecked.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setAppChannelBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppChannelBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppId(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppId((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppIdBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppIdBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppName(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppName((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppNameBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppNameBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppVersion(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppVersion((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppVersionBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setAppVersionBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The int is stored as passed. This method applies no range check, so zero or a negative count
     * is accepted.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setCrashCount(int value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashCount((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashMessage(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashMessage((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashMessageBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashMessageBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashProcessName(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashProcessName((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashProcessNameBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashProcessNameBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashSignal(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashSignal((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashSignalBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashSignalBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashStack(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashStack((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashStackBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashStackBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashThreadName(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashThreadName((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashThreadNameBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashThreadNameBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The long is stored as passed, with no unit conversion and no ordering check against
     * setSdkInitTime.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setCrashTime(long value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashTime((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The int is stored unchanged. This builder does not check that it is one of a known set of
     * values.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setCrashType(int value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashType((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashUuid(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashUuid((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashUuidBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setCrashUuidBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceArchitecture(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceArchitecture((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceArchitectureBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceArchitectureBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCountry(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceCountry((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCountryBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceCountryBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCpu(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceCpu((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCpuBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceCpuBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceId(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceId((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceIdBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceIdBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceIpAddress(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceIpAddress((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceIpAddressBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceIpAddressBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceModel(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceModel((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceModelBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceModelBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceOs(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceOs((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceOsBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceOsBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceRom(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceRom((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceRomBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceRomBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceType(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceType((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceTypeBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setDeviceTypeBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setGameId(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setGameId((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setGameIdBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setGameIdBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The boolean is stored as given; clearIsAppForeground resets it instead of setting it to a
     * chosen value.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setIsAppForeground(boolean value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setIsAppForeground((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The boolean is stored as given; clearIsSdkDebugMode resets it.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setIsSdkDebugMode(boolean value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setIsSdkDebugMode((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The minidump is only ever exchanged as a MinidumpCodec; unlike the text fields, it has no
     * String setter or getter.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setMinidump(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setMinidump((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNativeLeakInfo(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setNativeLeakInfo((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNativeLeakInfoBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setNativeLeakInfoBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNetType(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setNetType((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNetTypeBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setNetTypeBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setPackageName(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setPackageName((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setPackageNameBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setPackageNameBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The int is stored unchanged, with no check here on which values are allowed.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setPlatform(int value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setPlatform((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * This does not compare the value against the total RAM field. Either field can be set first,
     * and the available value may exceed the total.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setRamAvail(long value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setRamAvail((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * This is the counterpart of setRamAvail. No relation between the two fields is enforced here.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setRamTotal(long value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setRamTotal((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * This does not compare the value against the total ROM field, so the available value may
     * exceed the total.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setRomAvail(long value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setRomAvail((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * This is the counterpart of setRomAvail. No relation between the two fields is enforced here.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setRomTotal(long value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setRomTotal((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The long is stored as passed. Nothing here requires it to come before or after the crash
     * time.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setSdkInitTime(long value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setSdkInitTime((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSdkVersion(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setSdkVersion((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSdkVersionBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setSdkVersionBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSystemLog(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setSystemLog((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSystemLogBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setSystemLogBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserId(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserId((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserIdBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserIdBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserKeyValue(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserKeyValue((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserKeyValueBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserKeyValueBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserLog(
            String value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserLog((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserLogBytes(
            MinidumpCodec value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserLogBytes((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }

    /**
     * The int is stored unchanged, with no check here on which values are allowed.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setUserSceneTag(int value) {
        copyOnWrite();
        AndroidCrashDetail$CrashInfo.setUserSceneTag((AndroidCrashDetail$CrashInfo)instance, value);
        return this;
    }
}
