package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class GSSDK {
    /**
     * Protobuf type {@code CoordinatePosRatio}
     */
    public static final class CoordinatePosRatio
            extends GeneratedMessageLite<
            CoordinatePosRatio, CoordinatePosRatio.Builder>
            implements CoordinatePosRatioOrBuilder {
        private CoordinatePosRatio() {
        }

        private int bitField0_;
        public static final int X_FIELD_NUMBER = 1;
        private float x_;

        /**
         * <code>float x = 1;</code>
         */
        @java.lang.Override
        public boolean hasX() {
            return ((bitField0_ & 1) != 0);
        }

        /**
         * <code>float x = 1;</code>
         */
        @java.lang.Override
        public float getX() {
            return x_;
        }

        /**
         * <code>float x = 1;</code>
         */
        private void setX(float value) {
            bitField0_ |= 1;
            x_ = value;
        }

        /**
         * <code>float x = 1;</code>
         */
        private void clearX() {
            bitField0_ = (bitField0_ & ~1);
            x_ = 0F;
        }

        public static final int Y_FIELD_NUMBER = 2;
        private float y_;

        /**
         * <code>float y = 2;</code>
         */
        @java.lang.Override
        public boolean hasY() {
            return ((bitField0_ & 2) != 0);
        }

        /**
         * <code>float y = 2;</code>
         */
        @java.lang.Override
        public float getY() {
            return y_;
        }

        /**
         * <code>float y = 2;</code>
         */
        private void setY(float value) {
            bitField0_ |= 2;
            y_ = value;
        }

        /**
         * <code>float y = 2;</code>
         */
        private void clearY() {
            bitField0_ = (bitField0_ & ~2);
            y_ = 0F;
        }

        public static CoordinatePosRatio parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoordinatePosRatio parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CoordinatePosRatio parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoordinatePosRatio parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CoordinatePosRatio parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoordinatePosRatio parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CoordinatePosRatio parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CoordinatePosRatio parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CoordinatePosRatio parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CoordinatePosRatio parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CoordinatePosRatio parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CoordinatePosRatio parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CoordinatePosRatio.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static CoordinatePosRatio.Builder newBuilder(CoordinatePosRatio prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code CoordinatePosRatio}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CoordinatePosRatio, CoordinatePosRatio.Builder>
                implements CoordinatePosRatioOrBuilder {
            // Construct using com.privilin.hmcp.proto.GSSDK.CoordinatePosRatio.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>float x = 1;</code>
             */
            @java.lang.Override
            public boolean hasX() {
                return instance.hasX();
            }

            /**
             * <code>float x = 1;</code>
             */
            @java.lang.Override
            public float getX() {
                return instance.getX();
            }

            /**
             * <code>float x = 1;</code>
             */
            public CoordinatePosRatio.Builder setX(float value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }

            /**
             * <code>float x = 1;</code>
             */
            public CoordinatePosRatio.Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>float y = 2;</code>
             */
            @java.lang.Override
            public boolean hasY() {
                return instance.hasY();
            }

            /**
             * <code>float y = 2;</code>
             */
            @java.lang.Override
            public float getY() {
                return instance.getY();
            }

            /**
             * <code>float y = 2;</code>
             */
            public CoordinatePosRatio.Builder setY(float value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }

            /**
             * <code>float y = 2;</code>
             */
            public CoordinatePosRatio.Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CoordinatePosRatio();
                }
                case NEW_BUILDER: {
                    return new CoordinatePosRatio.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "x_",
                            "y_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1001" +
                                    "\u0000\u0002\u1001\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.privilin.hmcp.protobuf.Parser<CoordinatePosRatio> parser = PARSER;
                    if (parser == null) {
                        synchronized (CoordinatePosRatio.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CoordinatePosRatio>(
                                                DEFAULT_INSTANCE);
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
                default:
                    break;
            }
            throw new UnsupportedOperationException();
        }

        private static final CoordinatePosRatio DEFAULT_INSTANCE;

        static {
            CoordinatePosRatio defaultInstance = new CoordinatePosRatio();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CoordinatePosRatio.class, defaultInstance);
        }

        public static CoordinatePosRatio getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<CoordinatePosRatio> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<CoordinatePosRatio> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CoordinatePosRatioOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>float x = 1;</code>
         */
        boolean hasX();

        /**
         * <code>float x = 1;</code>
         */
        float getX();

        /**
         * <code>float y = 2;</code>
         */
        boolean hasY();

        /**
         * <code>float y = 2;</code>
         */
        float getY();
    }


    /**
     * Protobuf type {@code InputMethodChData}
     */
    public static final class InputMethodChData extends
            GeneratedMessageLite<
                    InputMethodChData, InputMethodChData.Builder>
            implements InputMethodChDataOrBuilder {
        private InputMethodChData() {
            inputBuf_ = ByteString.EMPTY;
        }

        private int bitField0_;
        public static final int INPUT_BUF_FIELD_NUMBER = 1;
        private ByteString inputBuf_;

        /**
         * <code>bytes inputBuf = 1;</code>
         */
        @java.lang.Override
        public boolean hasInputBuf() {
            return ((bitField0_ & 1) != 0);
        }

        /**
         * <code>bytes inputBuf = 1;</code>
         */
        @java.lang.Override
        public ByteString getInputBuf() {
            return inputBuf_;
        }

        /**
         * <code>bytes inputBuf = 1;</code>
         */
        private void setInputBuf(ByteString value) {
            value.getClass();
            bitField0_ |= 1;
            inputBuf_ = value;
        }

        /**
         * <code>bytes inputBuf = 1;</code>
         */
        private void clearInputBuf() {
            bitField0_ = (bitField0_ & ~1);
            inputBuf_ = getDefaultInstance().getInputBuf();
        }

        public static InputMethodChData parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InputMethodChData parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InputMethodChData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InputMethodChData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InputMethodChData parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InputMethodChData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InputMethodChData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InputMethodChData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InputMethodChData parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InputMethodChData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InputMethodChData parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InputMethodChData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InputMethodChData.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static InputMethodChData.Builder newBuilder(InputMethodChData prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code InputMethodChData}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        InputMethodChData, InputMethodChData.Builder>
                implements InputMethodChDataOrBuilder {
            // Construct using com.privilin.hmcp.proto.GSSDK.InputMethodChData.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>bytes inputBuf = 1;</code>
             */
            @java.lang.Override
            public boolean hasInputBuf() {
                return instance.hasInputBuf();
            }

            /**
             * <code>bytes inputBuf = 1;</code>
             */
            @java.lang.Override
            public ByteString getInputBuf() {
                return instance.getInputBuf();
            }

            /**
             * <code>bytes inputBuf = 1;</code>
             */
            public InputMethodChData.Builder setInputBuf(ByteString value) {
                copyOnWrite();
                instance.setInputBuf(value);
                return this;
            }

            /**
             * <code>bytes inputBuf = 1;</code>
             */
            public InputMethodChData.Builder clearInputBuf() {
                copyOnWrite();
                instance.clearInputBuf();
                return this;
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InputMethodChData();
                }
                case NEW_BUILDER: {
                    return new InputMethodChData.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "inputBuf_",
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100a" +
                                    "\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.privilin.hmcp.protobuf.Parser<InputMethodChData> parser = PARSER;
                    if (parser == null) {
                        synchronized (InputMethodChData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InputMethodChData>(
                                                DEFAULT_INSTANCE);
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
                default:
                    break;
            }
            throw new UnsupportedOperationException();
        }

        private static final InputMethodChData DEFAULT_INSTANCE;

        static {
            InputMethodChData defaultInstance = new InputMethodChData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    InputMethodChData.class, defaultInstance);
        }

        public static InputMethodChData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<InputMethodChData> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<InputMethodChData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InputMethodChDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>bytes inputBuf = 1;</code>
         */
        boolean hasInputBuf();

        /**
         * <code>bytes inputBuf = 1;</code>
         */
        ByteString getInputBuf();
    }

}
