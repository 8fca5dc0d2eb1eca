/*
 * Builds and edits one crash-report message by wrapping a single working instance, held in the
 * inherited field `instance` of GeneratedMessageLite.Builder. Every getter reads straight from
 * that instance, so a value set on the builder can be read back at once without building. Every
 * mutator first calls copyOnWrite, then hands the change to the matching method on the instance,
 * and returns the builder so calls can be chained. The string-keyed custom-fields map is the one
 * structured field: reads go through a read-only wrapper, and writes go through the instance's
 * getMutableCustomFieldsMap. Text fields come in String and ByteString pairs, numbers as int or
 * long, and flags as boolean, while the minidump is ByteString only.
 */
package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;

import java.util.Collections;
import java.util.Map;

/**
 * Builder for {@link AndroidCrashDetail$CrashInfo}; every mutation copies the
 * underlying instance on write before changing it.
 */
public final class AndroidCrashDetail$CrashInfo$Builder extends GeneratedMessageLite.Builder
        implements AndroidCrashDetail$CrashInfoOrBuilder {
    /**
     * Passing DEFAULT_INSTANCE to the GeneratedMessageLite.Builder constructor makes the builder's
     * first working instance start from that message's values, so a fresh builder reports whatever
     * DEFAULT_INSTANCE holds until a set, put or clear call changes it.
     */
    public AndroidCrashDetail$CrashInfo$Builder() {
        super(AndroidCrashDetail$CrashInfo.DEFAULT_INSTANCE);
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppChannel() {
        // copyOnWrite has to come before the clear call; otherwise the reset would be
        // applied to whatever instance the builder currently shares.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearAppChannel();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppId() {
        // Same copy-then-reset order as clearAppChannel. Because the method returns this, calls
        // chain: in builder.clearAppId().setAppName(n), each call runs its own copyOnWrite, and
        // once the builder already owns its copy the second one has nothing left to copy.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearAppId();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppName() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearAppName();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearAppVersion() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearAppVersion();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashCount() {
        // The reset value comes from the message's own clearCrashCount. Afterwards getCrashCount
        // reports whatever that method restores; no value is chosen here.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashCount();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashMessage() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashMessage();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashProcessName() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashProcessName();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashSignal() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashSignal();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashStack() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashStack();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashThreadName() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashThreadName();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashTime() {
        // Resets the long crash time through the message's own clear method. The separate long
        // read by getSdkInitTime is not touched by this call.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashTime();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashType() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashType();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCrashUuid() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearCrashUuid();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearCustomFields() {
        // Unlike the other clear methods, this one calls no clear method on the message. It
        // empties, in place, the map returned by getMutableCustomFieldsMap, so afterwards
        // getCustomFieldsCount gives 0 and containsCustomFields gives false for every key.
        // copyOnWrite must run first so that the map being emptied belongs to the builder's own
        // instance.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).getMutableCustomFieldsMap().clear();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceArchitecture() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceArchitecture();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceCountry() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceCountry();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceCpu() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceCpu();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceId() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceId();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceIpAddress() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceIpAddress();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceModel() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceModel();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceOs() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceOs();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceRom() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceRom();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearDeviceType() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearDeviceType();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearGameId() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearGameId();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearIsAppForeground() {
        // Resets only the foreground flag. The debug-mode flag, reset by clearIsSdkDebugMode just
        // below, is a separate field and keeps its value.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearIsAppForeground();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearIsSdkDebugMode() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearIsSdkDebugMode();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearMinidump() {
        // The minidump is reset as a whole through the message's clearMinidump. No String form
        // exists to clear alongside it.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearMinidump();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearNativeLeakInfo() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearNativeLeakInfo();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearNetType() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearNetType();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearPackageName() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearPackageName();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearPlatform() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearPlatform();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRamAvail() {
        // Each of the four memory and storage numbers has its own clear method. Clearing the
        // available amount leaves the matching total untouched, and this builder never compares
        // the two.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearRamAvail();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRamTotal() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearRamTotal();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRomAvail() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearRomAvail();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearRomTotal() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearRomTotal();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearSdkInitTime() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearSdkInitTime();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearSdkVersion() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearSdkVersion();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearSystemLog() {
        // Like every text clear, this one resets the field as a whole. Its ByteString view from
        // getSystemLogBytes then reflects the same cleared instance.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearSystemLog();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserId() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearUserId();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserKeyValue() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearUserKeyValue();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserLog() {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearUserLog();
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder clearUserSceneTag() {
        // The scene tag is an int field. Clearing it goes through the message's own method, just
        // like the text fields, so the builder treats number and text fields alike.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).clearUserSceneTag();
        return this;
    }

    @Override
    public final boolean containsCustomFields(
            String key) {
        // A null key is rejected with a NullPointerException before any map lookup. The query
        // reads the instance without calling copyOnWrite, so asking about a key never forces a
        // copy.
        if (key == null) { throw new NullPointerException(); }
        return ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap().containsKey(key);
    }

    @Override
    public final String getAppChannel() {
        // Getters read the working instance directly, so a value passed to setAppChannel earlier
        // on this builder shows up here right away, before any build.
        return ((AndroidCrashDetail$CrashInfo)instance).getAppChannel();
    }

    /**
     * This is the ByteString form of getAppChannel, read from the same instance. The other
     * Bytes getters below follow the same pattern for their fields.
     */
    @Override
    public final ByteString getAppChannelBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppChannelBytes();
    }

    @Override
    public final String getAppId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppId();
    }

    @Override
    public final ByteString getAppIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppIdBytes();
    }

    @Override
    public final String getAppName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppName();
    }

    @Override
    public final ByteString getAppNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppNameBytes();
    }

    @Override
    public final String getAppVersion() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppVersion();
    }

    @Override
    public final ByteString getAppVersionBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getAppVersionBytes();
    }

    @Override
    public final int getCrashCount() {
        // Returns the int held by the instance as is. No default or fallback is applied in the
        // builder.
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashCount();
    }

    @Override
    public final String getCrashMessage() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashMessage();
    }

    @Override
    public final ByteString getCrashMessageBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashMessageBytes();
    }

    @Override
    public final String getCrashProcessName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashProcessName();
    }

    @Override
    public final ByteString getCrashProcessNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashProcessNameBytes();
    }

    @Override
    public final String getCrashSignal() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashSignal();
    }

    @Override
    public final ByteString getCrashSignalBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashSignalBytes();
    }

    @Override
    public final String getCrashStack() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashStack();
    }

    @Override
    public final ByteString getCrashStackBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashStackBytes();
    }

    @Override
    public final String getCrashThreadName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashThreadName();
    }

    @Override
    public final ByteString getCrashThreadNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashThreadNameBytes();
    }

    @Override
    public final long getCrashTime() {
        // Returns the crash time as a full 64-bit long, straight from the instance with no
        // conversion.
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashTime();
    }

    @Override
    public final int getCrashType() {
        // The crash type is read back as a plain int. This builder does not map it to named values
        // or check it against a set of allowed ones.
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashType();
    }

    @Override
    public final String getCrashUuid() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashUuid();
    }

    @Override
    public final ByteString getCrashUuidBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getCrashUuidBytes();
    }

    @Override
    public final Map<String, String> getCustomFields() {
        // Delegates to getCustomFieldsMap, so both accessors hand back the same kind of read-only
        // wrapper. Calling put on the result throws UnsupportedOperationException, as
        // Collections.unmodifiableMap does.
        return getCustomFieldsMap();
    }

    @Override
    public final int getCustomFieldsCount() {
        // Reads size() from the instance's map directly instead of building a wrapper first. For
        // example, after putCustomFields("a","1") and putCustomFields("b","2") this returns 2.
        return ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap().size();
    }

    @Override
    public final Map<String, String> getCustomFieldsMap() {
        // The Collections.unmodifiableMap wrapper stops callers from changing the map without
        // going through copyOnWrite. Every change has to go through putCustomFields,
        // putAllCustomFields, removeCustomFields or clearCustomFields.
        return Collections.unmodifiableMap(
                ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap());
    }

    @Override
    public final String getCustomFieldsOrDefault(
            String key,
            String defaultValue) {
        // The null-key check comes before the lookup, so a null key always ends in a
        // NullPointerException, even if a default value is supplied.
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map = ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap();
        // containsKey decides the branch, not a null test on get. Example: with {"env"="prod"},
        // the key "env" returns "prod", while the key "region" with default "none" returns "none".
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public final String getCustomFieldsOrThrow(
            String key) {
        // A null key fails here with a NullPointerException before the missing-key check, so the
        // two failures are told apart by exception type.
        if (key == null) { throw new NullPointerException(); }
        Map<String, String> map = ((AndroidCrashDetail$CrashInfo)instance).getCustomFieldsMap();
        if (!map.containsKey(key)) {
            // A missing key raises an IllegalArgumentException with no message. Callers that
            // expect absent keys should use getCustomFieldsOrDefault or check containsCustomFields
            // first.
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @Override
    public final String getDeviceArchitecture() {
        // Device text fields are read one by one from the same instance. Nothing here derives one
        // from another or checks that they fit together.
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceArchitecture();
    }

    @Override
    public final ByteString getDeviceArchitectureBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceArchitectureBytes();
    }

    @Override
    public final String getDeviceCountry() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCountry();
    }

    @Override
    public final ByteString getDeviceCountryBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCountryBytes();
    }

    @Override
    public final String getDeviceCpu() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCpu();
    }

    @Override
    public final ByteString getDeviceCpuBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceCpuBytes();
    }

    @Override
    public final String getDeviceId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceId();
    }

    @Override
    public final ByteString getDeviceIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceIdBytes();
    }

    @Override
    public final String getDeviceIpAddress() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceIpAddress();
    }

    @Override
    public final ByteString getDeviceIpAddressBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceIpAddressBytes();
    }

    @Override
    public final String getDeviceModel() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceModel();
    }

    @Override
    public final ByteString getDeviceModelBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceModelBytes();
    }

    @Override
    public final String getDeviceOs() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceOs();
    }

    @Override
    public final ByteString getDeviceOsBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceOsBytes();
    }

    @Override
    public final String getDeviceRom() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceRom();
    }

    @Override
    public final ByteString getDeviceRomBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceRomBytes();
    }

    @Override
    public final String getDeviceType() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceType();
    }

    @Override
    public final ByteString getDeviceTypeBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getDeviceTypeBytes();
    }

    @Override
    public final String getGameId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getGameId();
    }

    @Override
    public final ByteString getGameIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getGameIdBytes();
    }

    @Override
    public final boolean getIsAppForeground() {
        // Both flags are read as plain booleans. This builder keeps no separate set or unset state
        // beside the value.
        return ((AndroidCrashDetail$CrashInfo)instance).getIsAppForeground();
    }

    @Override
    public final boolean getIsSdkDebugMode() {
        return ((AndroidCrashDetail$CrashInfo)instance).getIsSdkDebugMode();
    }

    /**
     * This is the only accessor for the minidump, returned in ByteString form from the current
     * instance.
     */
    @Override
    public final ByteString getMinidump() {
        return ((AndroidCrashDetail$CrashInfo)instance).getMinidump();
    }

    @Override
    public final String getNativeLeakInfo() {
        // Returned as text, with getNativeLeakInfoBytes just below as the ByteString form. This
        // differs from the minidump, which has no String accessor.
        return ((AndroidCrashDetail$CrashInfo)instance).getNativeLeakInfo();
    }

    @Override
    public final ByteString getNativeLeakInfoBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNativeLeakInfoBytes();
    }

    @Override
    public final String getNetType() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNetType();
    }

    @Override
    public final ByteString getNetTypeBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getNetTypeBytes();
    }

    @Override
    public final String getPackageName() {
        return ((AndroidCrashDetail$CrashInfo)instance).getPackageName();
    }

    @Override
    public final ByteString getPackageNameBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getPackageNameBytes();
    }

    @Override
    public final int getPlatform() {
        // The platform is a bare int read from the instance. The builder attaches no meaning to
        // its values.
        return ((AndroidCrashDetail$CrashInfo)instance).getPlatform();
    }

    @Override
    public final long getRamAvail() {
        // The four memory and storage values are longs read on their own. Nothing in the builder
        // checks that an available amount stays at or below its total.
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
        // A long like getCrashTime, but a separate field. Setting or clearing one never changes
        // the other.
        return ((AndroidCrashDetail$CrashInfo)instance).getSdkInitTime();
    }

    @Override
    public final String getSdkVersion() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSdkVersion();
    }

    @Override
    public final ByteString getSdkVersionBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSdkVersionBytes();
    }

    @Override
    public final String getSystemLog() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSystemLog();
    }

    @Override
    public final ByteString getSystemLogBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getSystemLogBytes();
    }

    @Override
    public final String getUserId() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserId();
    }

    @Override
    public final ByteString getUserIdBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserIdBytes();
    }

    @Override
    public final String getUserKeyValue() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserKeyValue();
    }

    @Override
    public final ByteString getUserKeyValueBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserKeyValueBytes();
    }

    @Override
    public final String getUserLog() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserLog();
    }

    @Override
    public final ByteString getUserLogBytes() {
        return ((AndroidCrashDetail$CrashInfo)instance).getUserLogBytes();
    }

    @Override
    public final int getUserSceneTag() {
        // The last getter, and it reads the int scene tag without copying. Like every getter here,
        // it can be called any number of times without changing the builder's state.
        return ((AndroidCrashDetail$CrashInfo)instance).getUserSceneTag();
    }

    public final AndroidCrashDetail$CrashInfo$Builder putAllCustomFields(
            Map values) {
        // This method checks neither the map nor its keys or values for null, unlike
        // putCustomFields. The entries go straight to the mutable map's putAll after the copy.
        // Existing keys are overwritten: {"a"="1"} plus {"a"="2","b"="3"} gives {"a"="2","b"="3"}.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).getMutableCustomFieldsMap()
                .putAll(values);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder putCustomFields(
            String key,
            String value) {
        // Key and value are both checked before copyOnWrite, so a rejected call throws a
        // NullPointerException and leaves the builder exactly as it was, with no copy made.
        if (key == null) { throw new NullPointerException(); }
        if (value == null) { throw new NullPointerException(); }
        // The copy has to happen before the mutable map is fetched so that the put lands in the
        // builder's own instance. A repeated key replaces the value: put("k","v1") and then
        // put("k","v2") leaves a count of 1 and the value "v2".
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).getMutableCustomFieldsMap()
                .put(key, value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder removeCustomFields(
            String key) {
        // A null key is rejected before any copy, just as in putCustomFields.
        if (key == null) { throw new NullPointerException(); }
        // copyOnWrite runs whether or not the key is present. Removing an absent key still makes
        // the copy but leaves the map's contents and count unchanged.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).getMutableCustomFieldsMap()
                .remove(key);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppChannel(
            String value) {
        // No null check is made here. How the value is handled is left entirely to the message's
        // setAppChannel, which runs after the copy.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppChannel(value);
        return this;
    }

    /**
     * This is the ByteString form of setAppChannel. Like the String form, it copies first and
     * passes the value through unchecked.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setAppChannelBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppChannelBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppId(
            String value) {
        // Same copy-then-delegate order as the other setters. The String form and the ByteString
        // form below each make their own copyOnWrite call.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppId(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppIdBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppIdBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppName(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppName(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppNameBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppNameBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppVersion(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppVersion(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setAppVersionBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setAppVersionBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashCount(int value) {
        // The int is passed on as is, so negative numbers and zero are accepted without any check
        // in the builder.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashCount(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashMessage(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashMessage(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashMessageBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashMessageBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashProcessName(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashProcessName(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashProcessNameBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashProcessNameBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashSignal(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashSignal(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashSignalBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashSignalBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashStack(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashStack(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashStackBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashStackBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashThreadName(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashThreadName(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashThreadNameBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashThreadNameBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashTime(long value) {
        // The full long range is passed through with no range check. Reading it back with
        // getCrashTime returns exactly the value given.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashTime(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashType(int value) {
        // Any int is accepted. The builder does not check the value against a set of known crash
        // types.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashType(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashUuid(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashUuid(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setCrashUuidBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setCrashUuidBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceArchitecture(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceArchitecture(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceArchitectureBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceArchitectureBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCountry(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceCountry(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCountryBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceCountryBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCpu(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceCpu(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceCpuBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceCpuBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceId(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceId(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceIdBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceIdBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceIpAddress(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceIpAddress(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceIpAddressBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceIpAddressBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceModel(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceModel(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceModelBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceModelBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceOs(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceOs(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceOsBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceOsBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceRom(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceRom(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceRomBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceRomBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceType(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceType(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setDeviceTypeBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setDeviceTypeBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setGameId(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setGameId(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setGameIdBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setGameIdBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setIsAppForeground(boolean value) {
        // The boolean is stored through the message's own setter. Passing false here is a set call
        // too, separate from clearIsAppForeground.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setIsAppForeground(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setIsSdkDebugMode(boolean value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setIsSdkDebugMode(value);
        return this;
    }

    /**
     * The minidump is only ever exchanged as a ByteString; unlike the text fields, it has no
     * String setter or getter.
     */
    public final AndroidCrashDetail$CrashInfo$Builder setMinidump(
            ByteString value) {
        // The copy runs before the bytes are stored, so a message built earlier from this builder
        // keeps its own minidump.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setMinidump(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNativeLeakInfo(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setNativeLeakInfo(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNativeLeakInfoBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setNativeLeakInfoBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNetType(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setNetType(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setNetTypeBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setNetTypeBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setPackageName(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setPackageName(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setPackageNameBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setPackageNameBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setPlatform(int value) {
        // Any int is passed through to the message. The builder does not check it against a set of
        // allowed platform values.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setPlatform(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setRamAvail(long value) {
        // Sets only the available amount. The matching total is left as is, and the builder makes
        // no check between them, so a value larger than getRamTotal is accepted.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setRamAvail(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setRamTotal(long value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setRamTotal(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setRomAvail(long value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setRomAvail(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setRomTotal(long value) {
        // Sets the storage total as a long without checking it against getRomAvail. Each of the
        // four memory and storage setters writes only its own field.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setRomTotal(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSdkInitTime(long value) {
        // Stored independently of setCrashTime. The builder never computes or checks any
        // difference between the two times.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setSdkInitTime(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSdkVersion(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setSdkVersion(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSdkVersionBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setSdkVersionBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSystemLog(
            String value) {
        // The log text is passed whole to the message, with no size limit applied here.
        // getSystemLogBytes then gives the same stored content in ByteString form.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setSystemLog(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setSystemLogBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setSystemLogBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserId(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserId(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserIdBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserIdBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserKeyValue(
            String value) {
        // Takes one text value, separate from the custom-fields map. Setting it does not touch the
        // map's entries, and changing the map does not affect this field.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserKeyValue(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserKeyValueBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserKeyValueBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserLog(
            String value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserLog(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserLogBytes(
            ByteString value) {
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserLogBytes(value);
        return this;
    }

    public final AndroidCrashDetail$CrashInfo$Builder setUserSceneTag(int value) {
        // Like every mutator, this one returns the builder itself, so a chain of set, put and
        // clear calls can end with any other builder call.
        copyOnWrite();
        ((AndroidCrashDetail$CrashInfo) instance).setUserSceneTag(value);
        return this;
    }
}
