/*
 * Collects one set of device readings (an average CPU speed, counts for file descriptors and
 * threads, a VM size, emulator and root flags, two text records and a list of native library
 * names) into a protobuf-lite message. The builder starts from the message's default instance, and
 * each getter and mutator passes straight through to the instance the builder holds. The
 * GeneratedMessageLite.Builder base class supplies copyOnWrite and build, so a message already
 * handed out by build is not changed by later mutator calls on this builder.
 */
package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;

import java.util.Collections;
import java.util.List;

/**
 * Builder for AndroidCrashDetail$AndroidDevInfo. Every getter reads straight from this.instance,
 * and every mutator calls copyOnWrite(), calls the matching method of this.instance
 * and returns this so calls can be chained.
 */
public final class AndroidCrashDetail$AndroidDevInfo$Builder extends GeneratedMessageLite.Builder implements AndroidCrashDetail$AndroidDevInfoOrBuilder {
    /**
     * Seeding from DEFAULT_INSTANCE means a fresh builder reports protobuf defaults until
     * something is set: 0 for the numbers, false for the flags, an empty string for the text
     * fields and a count of 0 for the library list.
     */
    public AndroidCrashDetail$AndroidDevInfo$Builder() {
        super(AndroidCrashDetail$AndroidDevInfo.DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of the iterable, in order, after any names already present, so a list
     * of 2 plus an iterable of 3 gives getNativeLibsCount() of 5; call clearNativeLibs first to
     * replace the list instead of extending it.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder addAllNativeLibs(Iterable iterable) {
        // copyOnWrite() has to run before this.instance is written, here and in
        // every other mutator. The write goes to this.instance as it stands after that call, so a
        // new mutator that skips it or reads this.instance first would not follow the same path as
        // its siblings.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).addAllNativeLibs(iterable);
        return this;
    }

    /**
     * Adds one name at the end, so the new element's index equals the count before the call, e.g.
     * 0 on an empty list.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder addNativeLibs(String value) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).addNativeLibs(value);
        return this;
    }

    /**
     * ByteString form of addNativeLibs, for callers that already hold the value in that type
     * rather than as a String.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder addNativeLibsBytes(ByteString bytes) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).addNativeLibsBytes(bytes);
        return this;
    }

    /**
     * The clear* methods follow the same copyOnWrite-then-write order as the setters.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder clearAvgCpuSpeed() {
        // Afterwards getAvgCpuSpeed reads 0.0f again, the same value a fresh builder reports.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearAvgCpuSpeed();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearFdCount() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearFdCount();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearHandlerRecord() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearHandlerRecord();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearIsEmulator() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearIsEmulator();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearIsRoot() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearIsRoot();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearJavaStackMap() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearJavaStackMap();
        return this;
    }

    /**
     * Empties the whole repeated list, so getNativeLibsCount() drops to 0 and any earlier index is
     * no longer valid.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder clearNativeLibs() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearNativeLibs();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearThreadCount() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearThreadCount();
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder clearVmSize() {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).clearVmSize();
        return this;
    }

    @Override
    public final float getAvgCpuSpeed() {
        // Reads never call copyOnWrite, so getters can be mixed freely with mutators without
        // touching a message already produced by build.
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getAvgCpuSpeed();
    }

    @Override
    public final int getFdCount() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getFdCount();
    }

    @Override
    public final String getHandlerRecord() {
        // getHandlerRecord and getHandlerRecordBytes read the same field, once as a String and
        // once as a ByteString.
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getHandlerRecord();
    }

    @Override
    public final ByteString getHandlerRecordBytes() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getHandlerRecordBytes();
    }

    @Override
    public final boolean getIsEmulator() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getIsEmulator();
    }

    @Override
    public final boolean getIsRoot() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getIsRoot();
    }

    @Override
    public final String getJavaStackMap() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getJavaStackMap();
    }

    @Override
    public final ByteString getJavaStackMapBytes() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getJavaStackMapBytes();
    }

    @Override
    public final String getNativeLibs(int index) {
        // Valid indexes run from 0 to getNativeLibsCount() - 1; with three names added, index 2 is
        // the last one.
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getNativeLibs(index);
    }

    @Override
    public final ByteString getNativeLibsBytes(int index) {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getNativeLibsBytes(index);
    }

    @Override
    public final int getNativeLibsCount() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getNativeLibsCount();
    }

    @Override
    public final List getNativeLibsList() {
        // Wrapping the list in an unmodifiable view keeps callers from changing the names
        // directly, so every change to the list goes through the mutators and their copyOnWrite
        // step.
        return Collections.unmodifiableList(((AndroidCrashDetail$AndroidDevInfo) this.instance).getNativeLibsList());
    }

    @Override
    public final int getThreadCount() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getThreadCount();
    }

    @Override
    public final int getVmSize() {
        return ((AndroidCrashDetail$AndroidDevInfo) this.instance).getVmSize();
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setAvgCpuSpeed(float value) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setAvgCpuSpeed(value);
        // Returning this lets calls chain, e.g. new Builder().setAvgCpuSpeed(1.5f).setFdCount(12)
        // leaves both values on the same builder.
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setFdCount(int value) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setFdCount(value);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setHandlerRecord(String value) {
        // Replaces the whole text value; there is no append form for this field, unlike the native
        // library list.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setHandlerRecord(value);
        return this;
    }

    /**
     * ByteString form of setHandlerRecord; getHandlerRecordBytes is the matching getter.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder setHandlerRecordBytes(ByteString bytes) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setHandlerRecordBytes(bytes);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setIsEmulator(boolean value) {
        // A flag set to false reads the same as one never set, because false is also the default
        // value.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setIsEmulator(value);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setIsRoot(boolean value) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setIsRoot(value);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setJavaStackMap(String value) {
        // The String and ByteString setters write the same field, so the later call of
        // setJavaStackMap or setJavaStackMapBytes decides the stored value.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setJavaStackMap(value);
        return this;
    }

    /**
     * ByteString form of setJavaStackMap; getJavaStackMapBytes is the matching getter.
     */
    public final AndroidCrashDetail$AndroidDevInfo$Builder setJavaStackMapBytes(ByteString bytes) {
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setJavaStackMapBytes(bytes);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setNativeLibs(int index, String value) {
        // Takes a position in the existing list rather than appending, so the list only grows
        // through addNativeLibs, addNativeLibsBytes or addAllNativeLibs.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setNativeLibs(index, value);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setThreadCount(int value) {
        // The int counters accept any int value as given; this builder adds no range check of its
        // own before passing it to the message.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setThreadCount(value);
        return this;
    }

    public final AndroidCrashDetail$AndroidDevInfo$Builder setVmSize(int value) {
        // Like the other counters, setting 0 here gives the same reading as clearVmSize, since 0
        // is the default.
        copyOnWrite();
        ((AndroidCrashDetail$AndroidDevInfo) this.instance).setVmSize(value);
        return this;
    }
}
