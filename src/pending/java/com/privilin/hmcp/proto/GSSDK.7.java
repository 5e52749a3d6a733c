package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.Internal;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;
import com.privilin.hmcp.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GSSDK {

    public static final class FileDownload_R extends GeneratedMessageLite<FileDownload_R, FileDownload_R.Builder> implements FileDownload_ROrBuilder {
        private static final FileDownload_R DEFAULT_INSTANCE;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MD5_FIELD_NUMBER = 6;
        public static final int MSG_FIELD_NUMBER = 2;
        private static volatile Parser<FileDownload_R> PARSER = null;
        public static final int SIZE_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int URL_FIELD_NUMBER = 3;
        private int bitField0_;
        private int code_;
        private int size_;
        private int type_;
        private String msg_ = "";
        private String url_ = "";
        private String md5_ = "";

        private FileDownload_R() {
        }

        public enum ErrorCode implements Internal.EnumLite {
            SUCCESS(0),
            NOT_FOUND(1),
            TIMEOUT(2),
            PARSE_MSG_ERROR(3),
            DOWNLOAD_PATH_NOT_EXIST(4),
            GS_ERROR(5);
            
            public static final int DOWNLOAD_PATH_NOT_EXIST_VALUE = 4;
            public static final int GS_ERROR_VALUE = 5;
            public static final int NOT_FOUND_VALUE = 1;
            public static final int PARSE_MSG_ERROR_VALUE = 3;
            public static final int SUCCESS_VALUE = 0;
            public static final int TIMEOUT_VALUE = 2;
            private static final Internal.EnumLiteMap<ErrorCode> internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
                @Override
                public ErrorCode findValueByNumber(int number) {
                    return ErrorCode.forNumber(number);
                }
            };
            private final int value;

            private static final class ErrorCodeVerifier implements Internal.EnumVerifier {

                static final Internal.EnumVerifier INSTANCE = new ErrorCodeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return ErrorCode.forNumber(number) != null;
                }
            }

            @Deprecated
            public static ErrorCode valueOf(int value) {
                return forNumber(value);
            }

            public static ErrorCode forNumber(int value) {
                switch (value) {
                    case 0:
                        return SUCCESS;
                    case 1:
                        return NOT_FOUND;
                    case 2:
                        return TIMEOUT;
                    case 3:
                        return PARSE_MSG_ERROR;
                    case 4:
                        return DOWNLOAD_PATH_NOT_EXIST;
                    case 5:
                        return GS_ERROR;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<ErrorCode> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ErrorCodeVerifier.INSTANCE;
            }

            private ErrorCode(int value) {
                this.value = value;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }
        }

        public static final class Builder extends com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<FileDownload_R, Builder> implements FileDownload_ROrBuilder {
            @Override
            public boolean hasCode() {
                return this.instance.hasCode();
            }

            @Override
            public int getCode() {
                return this.instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((FileDownload_R) this.instance).clearCode();
                return this;
            }

            @Override
            public boolean hasMsg() {
                return this.instance.hasMsg();
            }

            @Override
            public String getMsg() {
                return this.instance.getMsg();
            }

            @Override
            public ByteString getMsgBytes() {
                return this.instance.getMsgBytes();
            }

            public Builder setMsg(String value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setMsg(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                ((FileDownload_R) this.instance).clearMsg();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setMsgBytes(value);
                return this;
            }

            @Override
            public boolean hasUrl() {
                return this.instance.hasUrl();
            }

            @Override
            public String getUrl() {
                return this.instance.getUrl();
            }

            @Override
            public ByteString getUrlBytes() {
                return this.instance.getUrlBytes();
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setUrl(value);
                return this;
            }

            public Builder clearUrl() {
                copyOnWrite();
                ((FileDownload_R) this.instance).clearUrl();
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setUrlBytes(value);
                return this;
            }

            @Override
            public boolean hasSize() {
                return this.instance.hasSize();
            }

            @Override
            public int getSize() {
                return this.instance.getSize();
            }

            public Builder setSize(int value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setSize(value);
                return this;
            }

            public Builder clearSize() {
                copyOnWrite();
                ((FileDownload_R) this.instance).clearSize();
                return this;
            }

            @Override
            public boolean hasType() {
                return this.instance.hasType();
            }

            @Override
            public int getType() {
                return this.instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((FileDownload_R) this.instance).clearType();
                return this;
            }

            @Override
            public boolean hasMd5() {
                return this.instance.hasMd5();
            }

            @Override
            public String getMd5() {
                return this.instance.getMd5();
            }

            @Override
            public ByteString getMd5Bytes() {
                return this.instance.getMd5Bytes();
            }

            public Builder setMd5(String value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setMd5(value);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                ((FileDownload_R) this.instance).clearMd5();
                return this;
            }

            public Builder setMd5Bytes(ByteString value) {
                copyOnWrite();
                ((FileDownload_R) this.instance).setMd5Bytes(value);
                return this;
            }

            private Builder() {
                super(FileDownload_R.DEFAULT_INSTANCE);
            }
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void clearCode() {
            this.bitField0_ &= -2;
            this.code_ = 0;
        }

        @Override
        public boolean hasMsg() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getMsg() {
            return this.msg_;
        }

        @Override
        public ByteString getMsgBytes() {
            return ByteString.copyFromUtf8(this.msg_);
        }

        private void setMsg(String value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.msg_ = value;
        }

        private void clearMsg() {
            this.bitField0_ &= -3;
            this.msg_ = getDefaultInstance().getMsg();
        }

        private void setMsgBytes(ByteString value) {
            this.msg_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasUrl() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getUrl() {
            return this.url_;
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(this.url_);
        }

        private void setUrl(String value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.url_ = value;
        }

        private void clearUrl() {
            this.bitField0_ &= -5;
            this.url_ = getDefaultInstance().getUrl();
        }

        private void setUrlBytes(ByteString value) {
            this.url_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override
        public boolean hasSize() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int getSize() {
            return this.size_;
        }

        private void setSize(int value) {
            this.bitField0_ |= 8;
            this.size_ = value;
        }

        private void clearSize() {
            this.bitField0_ &= -9;
            this.size_ = 0;
        }

        @Override
        public boolean hasType() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public int getType() {
            return this.type_;
        }

        private void setType(int value) {
            this.bitField0_ |= 16;
            this.type_ = value;
        }

        private void clearType() {
            this.bitField0_ &= -17;
            this.type_ = 0;
        }

        @Override
        public boolean hasMd5() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public String getMd5() {
            return this.md5_;
        }

        @Override
        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(this.md5_);
        }

        private void setMd5(String value) {
            value.getClass();
            this.bitField0_ |= 32;
            this.md5_ = value;
        }

        private void clearMd5() {
            this.bitField0_ &= -33;
            this.md5_ = getDefaultInstance().getMd5();
        }

        private void setMd5Bytes(ByteString value) {
            this.md5_ = value.toStringUtf8();
            this.bitField0_ |= 32;
        }

        public static FileDownload_R parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload_R parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileDownload_R parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload_R parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileDownload_R parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload_R parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileDownload_R parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileDownload_R parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileDownload_R parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileDownload_R parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileDownload_R parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static FileDownload_R parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(FileDownload_R prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FileDownload_R();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u1004\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006\u1008\u0005", new Object[]{"bitField0_", "code_", "msg_", "url_", "size_", "type_", "md5_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<FileDownload_R> parser = PARSER;
                    if (parser == null) {
                        synchronized (FileDownload_R.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            FileDownload_R fileDownload_R = new FileDownload_R();
            DEFAULT_INSTANCE = fileDownload_R;
            GeneratedMessageLite.registerDefaultInstance(FileDownload_R.class, fileDownload_R);
        }

        public static FileDownload_R getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FileDownload_R> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface FileDownload_ROrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getMd5();

        ByteString getMd5Bytes();

        String getMsg();

        ByteString getMsgBytes();

        int getSize();

        int getType();

        String getUrl();

        ByteString getUrlBytes();

        boolean hasCode();

        boolean hasMd5();

        boolean hasMsg();

        boolean hasSize();

        boolean hasType();

        boolean hasUrl();
    }
}
