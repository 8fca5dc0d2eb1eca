package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AndroidCrashDetail$AndroidDevInfo extends GeneratedMessageLite implements AndroidCrashDetail$AndroidDevInfoOrBuilder {

    public static final AndroidCrashDetail$AndroidDevInfo DEFAULT_INSTANCE;
    public static volatile Parser PARSER;
    public static final int VMSIZE_FIELD_NUMBER = 3;
    public static final int ISEMULATOR_FIELD_NUMBER = 7;
    public static final int THREADCOUNT_FIELD_NUMBER = 5;
    public static final int FDCOUNT_FIELD_NUMBER = 4;
    public static final int AVGCPUSPEED_FIELD_NUMBER = 6;
    public static final int NATIVELIBS_FIELD_NUMBER = 8;
    public static final int HANDLERRECORD_FIELD_NUMBER = 9;
    public static final int JAVASTACKMAP_FIELD_NUMBER = 2;
    public static final int ISROOT_FIELD_NUMBER = 1;
    public boolean isEmulator_;
    public boolean isRoot_;
    public int threadCount_;
    public int fdCount_;
    public float avgCpuSpeed_;
    public int vmSize_;
    public String javaStackMap_;
    public ProtobufList nativeLibs_;
    public String handlerRecord_;

    public AndroidCrashDetail$AndroidDevInfo()
    {
        javaStackMap_ = "";
        nativeLibs_ = GeneratedMessageLite.emptyProtobufList();
        handlerRecord_ = "";
    }

    public static AndroidCrashDetail$AndroidDevInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static AndroidCrashDetail$AndroidDevInfo$Builder newBuilder()
    {
        return (AndroidCrashDetail$AndroidDevInfo$Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static AndroidCrashDetail$AndroidDevInfo$Builder newBuilder(AndroidCrashDetail$AndroidDevInfo prototype)
    {
        return (AndroidCrashDetail$AndroidDevInfo$Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(ByteString bytes)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(ByteString bytes, ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(InputStream input, ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(ByteBuffer buffer)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(byte data[])
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AndroidCrashDetail$AndroidDevInfo parseFrom(byte data[], ExtensionRegistryLite registry)
        throws InvalidProtocolBufferException
    {
        return (AndroidCrashDetail$AndroidDevInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Parser parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void addAllNativeLibs(Iterable iterable)
    {
        ensureNativeLibsIsMutable();
        AbstractMessageLite.addAll(iterable, nativeLibs_);
    }

    public final void addNativeLibs(String value)
    {
        value.getClass();
        ensureNativeLibsIsMutable();
        nativeLibs_.add(value);
    }

    public final void addNativeLibsBytes(ByteString bytes)
    {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        ensureNativeLibsIsMutable();
        nativeLibs_.add(bytes.toStringUtf8());
    }

    public final void clearAvgCpuSpeed()
    {
        avgCpuSpeed_ = 0.0F;
    }

    public final void clearFdCount()
    {
        fdCount_ = 0;
    }

    public final void clearHandlerRecord()
    {
        handlerRecord_ = getDefaultInstance().getHandlerRecord();
    }

    public final void clearIsEmulator()
    {
        isEmulator_ = false;
    }

    public final void clearIsRoot()
    {
        isRoot_ = false;
    }

    public final void clearJavaStackMap()
    {
        javaStackMap_ = getDefaultInstance().getJavaStackMap();
    }

    public final void clearNativeLibs()
    {
        nativeLibs_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void clearThreadCount()
    {
        threadCount_ = 0;
    }

    public final void clearVmSize()
    {
        vmSize_ = 0;
    }

    public final void ensureNativeLibsIsMutable()
    {
        ProtobufList list = nativeLibs_;
        if(!list.isModifiable())
        {
            nativeLibs_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    @Override
    public final float getAvgCpuSpeed()
    {
        return avgCpuSpeed_;
    }

    @Override
    public final int getFdCount()
    {
        return fdCount_;
    }

    @Override
    public final String getHandlerRecord()
    {
        return handlerRecord_;
    }

    @Override
    public final ByteString getHandlerRecordBytes()
    {
        return ByteString.copyFromUtf8(handlerRecord_);
    }

    @Override
    public final boolean getIsEmulator()
    {
        return isEmulator_;
    }

    @Override
    public final boolean getIsRoot()
    {
        return isRoot_;
    }

    @Override
    public final String getJavaStackMap()
    {
        return javaStackMap_;
    }

    @Override
    public final ByteString getJavaStackMapBytes()
    {
        return ByteString.copyFromUtf8(javaStackMap_);
    }

    @Override
    public final String getNativeLibs(int index)
    {
        return (String)nativeLibs_.get(index);
    }

    @Override
    public final ByteString getNativeLibsBytes(int index)
    {
        return ByteString.copyFromUtf8((String)nativeLibs_.get(index));
    }

    @Override
    public final int getNativeLibsCount()
    {
        return nativeLibs_.size();
    }

    @Override
    public final List getNativeLibsList()
    {
        return nativeLibs_;
    }

    @Override
    public final int getThreadCount()
    {
        return threadCount_;
    }

    @Override
    public final int getVmSize()
    {
        return vmSize_;
    }

    // Entry point through which the protobuf-lite runtime creates, describes and parses this message.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1)
    {
        switch(method)
        {
        case NEW_MUTABLE_INSTANCE:
            return new AndroidCrashDetail$AndroidDevInfo();

        case NEW_BUILDER:
            return new AndroidCrashDetail$AndroidDevInfo$Builder();

        case BUILD_MESSAGE_INFO:
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\0\u0001\t\t\0\u0001\0\u0001\u0007\u0002\u0208\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u0001\u0007\u0007\b\u021a\t\u0208", new Object[] {
                "isRoot_", "javaStackMap_", "vmSize_", "fdCount_", "threadCount_", "avgCpuSpeed_", "isEmulator_", "nativeLibs_", "handlerRecord_"
            });

        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;

        case GET_PARSER:
        {
            Parser parser = PARSER;
            if(parser == null)
            {
                synchronized(AndroidCrashDetail$AndroidDevInfo.class)
                {
                    parser = PARSER;
                    if(parser == null)
                    {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }

        case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;

        case SET_MEMOIZED_IS_INITIALIZED:
            return null;

        default:
            throw new UnsupportedOperationException();
        }
    }

    public final void setAvgCpuSpeed(float value)
    {
        avgCpuSpeed_ = value;
    }

    public final void setFdCount(int value)
    {
        fdCount_ = value;
    }

    public final void setHandlerRecord(String value)
    {
        value.getClass();
        handlerRecord_ = value;
    }

    public final void setHandlerRecordBytes(ByteString bytes)
    {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        handlerRecord_ = bytes.toStringUtf8();
    }

    public final void setIsEmulator(boolean value)
    {
        isEmulator_ = value;
    }

    public final void setIsRoot(boolean value)
    {
        isRoot_ = value;
    }

    public final void setJavaStackMap(String value)
    {
        value.getClass();
        javaStackMap_ = value;
    }

    public final void setJavaStackMapBytes(ByteString bytes)
    {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        javaStackMap_ = bytes.toStringUtf8();
    }

    public final void setNativeLibs(int index, String value)
    {
        value.getClass();
        ensureNativeLibsIsMutable();
        nativeLibs_.set(index, value);
    }

    public final void setThreadCount(int value)
    {
        threadCount_ = value;
    }

    public final void setVmSize(int value)
    {
        vmSize_ = value;
    }

    static 
    {
        DEFAULT_INSTANCE = new AndroidCrashDetail$AndroidDevInfo();
        GeneratedMessageLite.registerDefaultInstance(AndroidCrashDetail$AndroidDevInfo.class, DEFAULT_INSTANCE);
    }
}
