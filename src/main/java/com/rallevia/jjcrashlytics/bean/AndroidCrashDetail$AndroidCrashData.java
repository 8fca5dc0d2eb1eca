package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

  public final class AndroidCrashDetail$AndroidCrashData extends
          GeneratedMessageLite implements
          AndroidCrashDetail$AndroidCrashDataOrBuilder{
    public int bitField0_;
    public static final int CRASH_FIELD_NUMBER = 1;
    public AndroidCrashDetail$CrashInfo crash_;
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final boolean hasCrash() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final AndroidCrashDetail$CrashInfo getCrash() {
      return crash_ == null ? AndroidCrashDetail$CrashInfo.getDefaultInstance() : crash_;
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final void setCrash(AndroidCrashDetail$CrashInfo value) {
      value.getClass();
      crash_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final void mergeCrash(AndroidCrashDetail$CrashInfo value) {
      value.getClass();
      if (crash_ != null &&
              crash_ != AndroidCrashDetail$CrashInfo.getDefaultInstance()) {
        crash_ =
                (AndroidCrashDetail$CrashInfo) ((AndroidCrashDetail$CrashInfo$Builder) AndroidCrashDetail$CrashInfo.newBuilder(crash_).mergeFrom(value)).buildPartial();
      } else {
        crash_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <code>.AndroidCrashDetail.CrashInfo crash = 1;</code>
     */
    public final void clearCrash() {  crash_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int ANDROIDINFO_FIELD_NUMBER = 2;
    public AndroidCrashDetail$AndroidDevInfo androidInfo_;
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final boolean hasAndroidInfo() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final AndroidCrashDetail$AndroidDevInfo getAndroidInfo() {
      return androidInfo_ == null ? AndroidCrashDetail$AndroidDevInfo.getDefaultInstance() : androidInfo_;
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final void setAndroidInfo(AndroidCrashDetail$AndroidDevInfo value) {
      value.getClass();
      androidInfo_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final void mergeAndroidInfo(AndroidCrashDetail$AndroidDevInfo value) {
      value.getClass();
      if (androidInfo_ != null &&
              androidInfo_ != AndroidCrashDetail$AndroidDevInfo.getDefaultInstance()) {
        androidInfo_ =
                (AndroidCrashDetail$AndroidDevInfo) ((AndroidCrashDetail$AndroidDevInfo$Builder) AndroidCrashDetail$AndroidDevInfo.newBuilder(androidInfo_).mergeFrom(value)).buildPartial();
      } else {
        androidInfo_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>.AndroidCrashDetail.AndroidDevInfo androidInfo = 2;</code>
     */
    public final void clearAndroidInfo() {  androidInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidCrashDetail$AndroidCrashData parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AndroidCrashDetail$AndroidCrashData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseDelimitedFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static AndroidCrashDetail$AndroidCrashData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return (AndroidCrashDetail$AndroidCrashData) GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AndroidCrashDetail$AndroidCrashData$Builder newBuilder() {
      return (AndroidCrashDetail$AndroidCrashData$Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static AndroidCrashDetail$AndroidCrashData$Builder newBuilder(AndroidCrashDetail$AndroidCrashData prototype) {
      return (AndroidCrashDetail$AndroidCrashData$Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AndroidCrashDetail$AndroidCrashData();
        }
        case NEW_BUILDER: {
          return new AndroidCrashDetail$AndroidCrashData$Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "bitField0_",
                  "crash_",
                  "androidInfo_",
          };
          String info =
                  "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (AndroidCrashDetail$AndroidCrashData.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER = parser =
                        new DefaultInstanceBasedParser(DEFAULT_INSTANCE);


              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    public static final AndroidCrashDetail$AndroidCrashData DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new AndroidCrashDetail$AndroidCrashData();
      GeneratedMessageLite.registerDefaultInstance(
              AndroidCrashDetail$AndroidCrashData.class, AndroidCrashDetail$AndroidCrashData.DEFAULT_INSTANCE);
    }
    public static AndroidCrashDetail$AndroidCrashData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static volatile Parser PARSER;

  }
