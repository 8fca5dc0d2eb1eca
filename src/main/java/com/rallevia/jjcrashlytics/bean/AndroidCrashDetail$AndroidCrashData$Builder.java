/*
 * Builds an AndroidCrashDetail$AndroidCrashData message with two optional sub-messages, crash
 * (field 1) and androidInfo (field 2). The has and get calls read the builder's current message
 * directly. Each set, merge or clear call first runs copyOnWrite and then passes the change to the
 * same-named method on that message, which updates the field and its presence bit in bitField0_
 * together. Each mutator returns this, so calls can be chained before build().
 */
package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.GeneratedMessageLite;

  public final class AndroidCrashDetail$AndroidCrashData$Builder extends
          GeneratedMessageLite.Builder implements
          AndroidCrashDetail$AndroidCrashDataOrBuilder{
    // Construct using AndroidCrashDetail$AndroidCrashData.newBuilder()
    public AndroidCrashDetail$AndroidCrashData$Builder() {
      // Starts from the shared default instance, so both fields read as unset until a mutator
      // runs.
      super(AndroidCrashDetail$AndroidCrashData.DEFAULT_INSTANCE);
    }


    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     * @return Whether the crash field is set.
     */
    @java.lang.Override
    public final boolean hasCrash() {
      // Tests bit 0x1 of bitField0_, which set or merge turns on and clearCrash turns off.
      return ((AndroidCrashDetail$AndroidCrashData) instance).hasCrash();
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     * @return The crash.
     */
    @java.lang.Override
    public final AndroidCrashDetail$CrashInfo getCrash() {
      // Never null: an unset crash yields AndroidCrashDetail$CrashInfo.getDefaultInstance().
      return ((AndroidCrashDetail$AndroidCrashData) instance).getCrash();
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder setCrash(AndroidCrashDetail$CrashInfo value) {
      // Must precede the write so a message already returned by build() is not changed; a null
      // value then throws NullPointerException from value.getClass().
      copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).setCrash(value);
      return this;
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder setCrash(
            AndroidCrashDetail$CrashInfo$Builder builderForValue) {
      // builderForValue is built now, so later edits to that builder do not reach this field.
      copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).setCrash(
              (AndroidCrashDetail$CrashInfo) builderForValue.build());
      return this;
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder mergeCrash(AndroidCrashDetail$CrashInfo value) {
      // When crash already holds a non-default value, value is merged into a copy of it; otherwise
      // value replaces it outright, and the presence bit is set either way.
      copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).mergeCrash(value);
      return this;
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder clearCrash() {  copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).clearCrash();
      // The field is now null with bit 0x1 cleared, so hasCrash is false and getCrash falls back
      // to the default instance.
      return this;
    }

    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     * @return Whether the androidInfo field is set.
     */
    @java.lang.Override
    public final boolean hasAndroidInfo() {
      // Tests bit 0x2, independent of the crash bit.
      return ((AndroidCrashDetail$AndroidCrashData) instance).hasAndroidInfo();
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     * @return The androidInfo.
     */
    @java.lang.Override
    public final AndroidCrashDetail$AndroidDevInfo getAndroidInfo() {
      return ((AndroidCrashDetail$AndroidCrashData) instance).getAndroidInfo();
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder setAndroidInfo(AndroidCrashDetail$AndroidDevInfo value) {
      // Same copy-then-write order and null check as setCrash.
      copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).setAndroidInfo(value);
      return this;
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder setAndroidInfo(
            AndroidCrashDetail$AndroidDevInfo$Builder builderForValue) {
      copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).setAndroidInfo(
              (AndroidCrashDetail$AndroidDevInfo) builderForValue.build());
      return this;
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder mergeAndroidInfo(AndroidCrashDetail$AndroidDevInfo value) {
      // Merges only into a non-null, non-default androidInfo; otherwise stores value as-is.
      copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).mergeAndroidInfo(value);
      return this;
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final AndroidCrashDetail$AndroidCrashData$Builder clearAndroidInfo() {  copyOnWrite();
      ((AndroidCrashDetail$AndroidCrashData) instance).clearAndroidInfo();
      // Clears only bit 0x2; crash is left untouched.
      return this;
    }
  }
