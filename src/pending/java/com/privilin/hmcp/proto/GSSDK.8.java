package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.Internal;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GSSDK {

    public interface FileDownloadOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasName();

        String getName();

        com.privilin.hmcp.protobuf.ByteString getNameBytes();

        boolean hasType();

        int getType();

        boolean hasPath();

        String getPath();

        com.privilin.hmcp.protobuf.ByteString getPathBytes();
    }

    public static final class FileDownload extends GeneratedMessageLite<FileDownload, FileDownload.Builder> implements
        FileDownloadOrBuilder {
        private FileDownload() {
        }

        // Presence bits: 1 = name, 2 = type, 4 = path
        private int bitField0_;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            name_ = value;

        }

        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(com.privilin.hmcp.protobuf.ByteString value) {
            name_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public com.privilin.hmcp.protobuf.ByteString getNameBytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(name_);
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;

        private void setType(int value) {
            bitField0_ |= 0x00000002;
            type_ = value;
        }

        private void clearType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            type_ = 0;
        }

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public int getType() {
            return type_;
        }

        public static final int PATH_FIELD_NUMBER = 3;
        private String path_ = "";

        private void setPath(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            path_ = value;

        }

        private void clearPath() {
            bitField0_ = (bitField0_ & ~0x00000004);
            path_ = getDefaultInstance().getPath();
        }

        private void setPathBytes(com.privilin.hmcp.protobuf.ByteString value) {
            path_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        @Override
        public boolean hasPath() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public String getPath() {
            return path_;
        }

        @Override
        public com.privilin.hmcp.protobuf.ByteString getPathBytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(path_);
        }

        public static FileDownload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileDownload parseFrom(
            com.privilin.hmcp.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload parseFrom(
            com.privilin.hmcp.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileDownload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileDownload parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileDownload parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileDownload parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileDownload parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileDownload parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileDownload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FileDownload prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<
            FileDownload, Builder> implements
            FileDownloadOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public boolean hasType() {
                return instance.hasType();
            }

            @Override
            public int getType() {
                return instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            @Override
            public boolean hasPath() {
                return instance.hasPath();
            }

            @Override
            public String getPath() {
                return instance.getPath();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getPathBytes() {
                return instance.getPathBytes();
            }

            public Builder setPath(String value) {
                copyOnWrite();
                instance.setPath(value);
                return this;
            }

            public Builder clearPath() {
                copyOnWrite();
                instance.clearPath();
                return this;
            }

            public Builder setPathBytes(
                com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPathBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FileDownload();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                        "bitField0_",
                        "name_",
                        "type_",
                        "path_",
                    };
                    String info =
                        "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1008\u0000" +
                            "\u0002\u1004\u0001\u0003\u1008\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created once, double-checked under the class lock
                    com.privilin.hmcp.protobuf.Parser<FileDownload> parser = PARSER;
                    if (parser == null) {
                        synchronized (FileDownload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser<FileDownload>(DEFAULT_INSTANCE);
                                PARSER = parser;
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
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public static FileDownload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<FileDownload> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<FileDownload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final FileDownload DEFAULT_INSTANCE;

        static {
            FileDownload defaultInstance = new FileDownload();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(FileDownload.class, defaultInstance);
        }
    }

    public interface FileUpload_ROrBuilder extends
        MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasMsg();

        String getMsg();

        com.privilin.hmcp.protobuf.ByteString getMsgBytes();

        boolean hasAckIndex();

        int getAckIndex();
    }

    public static final class FileUpload_R extends GeneratedMessageLite<FileUpload_R, FileUpload_R.Builder> implements
        FileUpload_ROrBuilder {
        private FileUpload_R() {
            msg_ = "";
        }

        public enum ErrorCode
            implements Internal.EnumLite {
            SUCCESS(0),
            CHECK_BLOCK_HASH_FAIL(1),
            CHECK_FILE_HASH_FAIL(2),
            PARSE_MSG_ERROR(3),
            UPLOAD_PATH_NOT_EXIST(4),
            DIRECTORY_PATH_INVALID(5),
            SAVE_FILE_ERROR(6),
            ;

            public static final int SUCCESS_VALUE = 0;
            public static final int CHECK_BLOCK_HASH_FAIL_VALUE = 1;
            public static final int CHECK_FILE_HASH_FAIL_VALUE = 2;
            public static final int PARSE_MSG_ERROR_VALUE = 3;
            public static final int UPLOAD_PATH_NOT_EXIST_VALUE = 4;
            public static final int DIRECTORY_PATH_INVALID_VALUE = 5;
            public static final int SAVE_FILE_ERROR_VALUE = 6;


            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ErrorCode valueOf(int value) {
                return forNumber(value);
            }

            public static ErrorCode forNumber(int value) {
                switch (value) {
                    case 0:
                        return SUCCESS;
                    case 1:
                        return CHECK_BLOCK_HASH_FAIL;
                    case 2:
                        return CHECK_FILE_HASH_FAIL;
                    case 3:
                        return PARSE_MSG_ERROR;
                    case 4:
                        return UPLOAD_PATH_NOT_EXIST;
                    case 5:
                        return DIRECTORY_PATH_INVALID;
                    case 6:
                        return SAVE_FILE_ERROR;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ErrorCode>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<
                ErrorCode> internalValueMap =
                new Internal.EnumLiteMap<ErrorCode>() {
                    @Override
                    public ErrorCode findValueByNumber(int number) {
                        return ErrorCode.forNumber(number);
                    }
                };

            public static Internal.EnumVerifier
            internalGetVerifier() {
                return ErrorCodeVerifier.INSTANCE;
            }

            private static final class ErrorCodeVerifier implements
                Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ErrorCodeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ErrorCode.forNumber(number) != null;
                }
            }

            private final int value;

            private ErrorCode(int value) {
                this.value = value;
            }
        }

        // Presence bits: 1 = code, 2 = msg, 4 = ackIndex
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public int getCode() {
            return code_;
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private String msg_;

        private void setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            msg_ = value;

        }

        private void clearMsg() {
            bitField0_ = (bitField0_ & ~0x00000002);
            msg_ = getDefaultInstance().getMsg();
        }

        private void setMsgBytes(com.privilin.hmcp.protobuf.ByteString value) {
            msg_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        @Override
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public String getMsg() {
            return msg_;
        }

        @Override
        public com.privilin.hmcp.protobuf.ByteString getMsgBytes() {
            return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(msg_);
        }

        public static final int ACK_INDEX_FIELD_NUMBER = 3;
        private int ackIndex_;

        private void setAckIndex(int value) {
            bitField0_ |= 0x00000004;
            ackIndex_ = value;
        }

        private void clearAckIndex() {
            bitField0_ = (bitField0_ & ~0x00000004);
            ackIndex_ = 0;
        }

        @Override
        public boolean hasAckIndex() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public int getAckIndex() {
            return ackIndex_;
        }

        public static FileUpload_R parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileUpload_R parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileUpload_R parseFrom(
            com.privilin.hmcp.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileUpload_R parseFrom(
            com.privilin.hmcp.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileUpload_R parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileUpload_R parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileUpload_R parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileUpload_R parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileUpload_R parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileUpload_R parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileUpload_R parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileUpload_R parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FileUpload_R prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<
            FileUpload_R, Builder> implements
            FileUpload_ROrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public boolean hasMsg() {
                return instance.hasMsg();
            }

            @Override
            public String getMsg() {
                return instance.getMsg();
            }

            @Override
            public com.privilin.hmcp.protobuf.ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }

            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }

            public Builder setMsgBytes(
                com.privilin.hmcp.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }

            @Override
            public boolean hasAckIndex() {
                return instance.hasAckIndex();
            }

            @Override
            public int getAckIndex() {
                return instance.getAckIndex();
            }

            public Builder setAckIndex(int value) {
                copyOnWrite();
                instance.setAckIndex(value);
                return this;
            }

            public Builder clearAckIndex() {
                copyOnWrite();
                instance.clearAckIndex();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FileUpload_R();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                        "bitField0_",
                        "code_",
                        "msg_",
                        "ackIndex_",
                    };
                    String info =
                        "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000" +
                            "\u0002\u1008\u0001\u0003\u1004\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created once, double-checked under the class lock
                    com.privilin.hmcp.protobuf.Parser<FileUpload_R> parser = PARSER;
                    if (parser == null) {
                        synchronized (FileUpload_R.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser<FileUpload_R>(DEFAULT_INSTANCE);
                                PARSER = parser;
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
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        public static FileUpload_R getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<FileUpload_R> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<FileUpload_R> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final FileUpload_R DEFAULT_INSTANCE;

        static {
            FileUpload_R defaultInstance = new FileUpload_R();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(FileUpload_R.class, defaultInstance);
        }
    }
}
