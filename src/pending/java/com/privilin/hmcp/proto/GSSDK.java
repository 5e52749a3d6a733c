package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GSSDK {
    private GSSDK() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code CameraStatus}
     */
    public  static final class CameraStatus extends
            GeneratedMessageLite<
                    CameraStatus, CameraStatus.Builder> implements
            // @@protoc_insertion_point(message_implements:CameraStatus)
            CameraStatusOrBuilder {
        private CameraStatus() {
            camStatus_ = 0;
            flipX_ = false;
            flipY_ = false;
        }
        /**
         * Protobuf type {@code CameraStatus.Status}
         */
        public enum Status
                implements com.privilin.hmcp.protobuf.Internal.EnumLite {
            /**
             * <code>OPEN = 0;</code>
             */
            OPEN(0),
            /**
             * <code>CLOSE = 1;</code>
             */
            CLOSE(1);

            /**
             * <code>OPEN = 0;</code>
             */
            public static final int OPEN_VALUE = 0;
            /**
             * <code>CLOSE = 1;</code>
             */
            public static final int CLOSE_VALUE = 1;


            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Status valueOf(int value) {
                return forNumber(value);
            }

            public static Status forNumber(int value) {
                switch (value) {
                    case 0: return OPEN;
                    case 1: return CLOSE;
                    default: return null;
                }
            }

            public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<Status>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
                    Status> internalValueMap =
                    new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<Status>() {
                        public Status findValueByNumber(int number) {
                            return Status.forNumber(number);
                        }
                    };

            public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return StatusVerifier.INSTANCE;
            }

            private static final class StatusVerifier implements
                    com.privilin.hmcp.protobuf.Internal.EnumVerifier {
                static final com.privilin.hmcp.protobuf.Internal.EnumVerifier
                        INSTANCE = new StatusVerifier();
                @Override
                public boolean isInRange(int number) {
                    return Status.forNumber(number) != null;
                }
            };

            private final int value;

            private Status(int value) {
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:CameraStatus.Status)
        }

        private int bitField0_;
        public static final int CAM_STATUS_FIELD_NUMBER = 1;
        private int camStatus_;
        /**
         * <code>optional .CameraStatus.Status cam_status = 1;</code>
         * @return Whether the camStatus field is set.
         */
        @Override
        public boolean hasCamStatus() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional .CameraStatus.Status cam_status = 1;</code>
         * @return The camStatus.
         */
        @Override
        public Status getCamStatus() {
            Status result = Status.forNumber(camStatus_);
            return result == null ? Status.OPEN : result;
        }
        /**
         * <code>optional .CameraStatus.Status cam_status = 1;</code>
         * @param value The camStatus to set.
         */
        private void setCamStatus(Status value) {
            camStatus_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>optional .CameraStatus.Status cam_status = 1;</code>
         */
        private void clearCamStatus() {
            bitField0_ = (bitField0_ & ~0x00000001);
            camStatus_ = 0;
        }

        public static final int FLIP_X_FIELD_NUMBER = 2;
        private boolean flipX_;
        /**
         * <pre>
         * 1:左右翻转 0：正常
         * </pre>
         *
         * <code>optional bool flip_x = 2;</code>
         * @return Whether the flipX field is set.
         */
        @Override
        public boolean hasFlipX() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <pre>
         * 1:左右翻转 0：正常
         * </pre>
         *
         * <code>optional bool flip_x = 2;</code>
         * @return The flipX.
         */
        @Override
        public boolean getFlipX() {
            return flipX_;
        }
        /**
         * <pre>
         * 1:左右翻转 0：正常
         * </pre>
         *
         * <code>optional bool flip_x = 2;</code>
         * @param value The flipX to set.
         */
        private void setFlipX(boolean value) {
            bitField0_ |= 0x00000002;
            flipX_ = value;
        }
        /**
         * <pre>
         * 1:左右翻转 0：正常
         * </pre>
         *
         * <code>optional bool flip_x = 2;</code>
         */
        private void clearFlipX() {
            bitField0_ = (bitField0_ & ~0x00000002);
            flipX_ = false;
        }

        public static final int FLIP_Y_FIELD_NUMBER = 3;
        private boolean flipY_;
        /**
         * <pre>
         * 1:上下翻转  0:正常
         * </pre>
         *
         * <code>optional bool flip_y = 3;</code>
         * @return Whether the flipY field is set.
         */
        @Override
        public boolean hasFlipY() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * 1:上下翻转  0:正常
         * </pre>
         *
         * <code>optional bool flip_y = 3;</code>
         * @return The flipY.
         */
        @Override
        public boolean getFlipY() {
            return flipY_;
        }
        /**
         * <pre>
         * 1:上下翻转  0:正常
         * </pre>
         *
         * <code>optional bool flip_y = 3;</code>
         * @param value The flipY to set.
         */
        private void setFlipY(boolean value) {
            bitField0_ |= 0x00000004;
            flipY_ = value;
        }
        /**
         * <pre>
         * 1:上下翻转  0:正常
         * </pre>
         *
         * <code>optional bool flip_y = 3;</code>
         */
        private void clearFlipY() {
            bitField0_ = (bitField0_ & ~0x00000004);
            flipY_ = false;
        }

        public static CameraStatus parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CameraStatus parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CameraStatus parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static CameraStatus parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CameraStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static CameraStatus parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CameraStatus parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static CameraStatus parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CameraStatus parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CameraStatus parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CameraStatus parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static CameraStatus parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CameraStatus prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code CameraStatus}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CameraStatus, Builder>
                implements
                // @@protoc_insertion_point(builder_implements:CameraStatus)
                CameraStatusOrBuilder {
            // Construct using GSSDK.CameraStatus.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional .CameraStatus.Status cam_status = 1;</code>
             * @return Whether the camStatus field is set.
             */
            @Override
            public boolean hasCamStatus() {
                return instance.hasCamStatus();
            }
            /**
             * <code>optional .CameraStatus.Status cam_status = 1;</code>
             * @return The camStatus.
             */
            @Override
            public Status getCamStatus() {
                return instance.getCamStatus();
            }
            /**
             * <code>optional .CameraStatus.Status cam_status = 1;</code>
             * @param value The camStatus to set.
             * @return This builder for chaining.
             */
            public Builder setCamStatus(Status value) {
                copyOnWrite();
                instance.setCamStatus(value);
                return this;
            }
            /**
             * <code>optional .CameraStatus.Status cam_status = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearCamStatus() {
                copyOnWrite();
                instance.clearCamStatus();
                return this;
            }

            /**
             * <pre>
             * 1:左右翻转 0：正常
             * </pre>
             *
             * <code>optional bool flip_x = 2;</code>
             * @return Whether the flipX field is set.
             */
            @Override
            public boolean hasFlipX() {
                return instance.hasFlipX();
            }
            /**
             * <pre>
             * 1:左右翻转 0：正常
             * </pre>
             *
             * <code>optional bool flip_x = 2;</code>
             * @return The flipX.
             */
            @Override
            public boolean getFlipX() {
                return instance.getFlipX();
            }
            /**
             * <pre>
             * 1:左右翻转 0：正常
             * </pre>
             *
             * <code>optional bool flip_x = 2;</code>
             * @param value The flipX to set.
             * @return This builder for chaining.
             */
            public Builder setFlipX(boolean value) {
                copyOnWrite();
                instance.setFlipX(value);
                return this;
            }
            /**
             * <pre>
             * 1:左右翻转 0：正常
             * </pre>
             *
             * <code>optional bool flip_x = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearFlipX() {
                copyOnWrite();
                instance.clearFlipX();
                return this;
            }

            /**
             * <pre>
             * 1:上下翻转  0:正常
             * </pre>
             *
             * <code>optional bool flip_y = 3;</code>
             * @return Whether the flipY field is set.
             */
            @Override
            public boolean hasFlipY() {
                return instance.hasFlipY();
            }
            /**
             * <pre>
             * 1:上下翻转  0:正常
             * </pre>
             *
             * <code>optional bool flip_y = 3;</code>
             * @return The flipY.
             */
            @Override
            public boolean getFlipY() {
                return instance.getFlipY();
            }
            /**
             * <pre>
             * 1:上下翻转  0:正常
             * </pre>
             *
             * <code>optional bool flip_y = 3;</code>
             * @param value The flipY to set.
             * @return This builder for chaining.
             */
            public Builder setFlipY(boolean value) {
                copyOnWrite();
                instance.setFlipY(value);
                return this;
            }
            /**
             * <pre>
             * 1:上下翻转  0:正常
             * </pre>
             *
             * <code>optional bool flip_y = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearFlipY() {
                copyOnWrite();
                instance.clearFlipY();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:CameraStatus)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CameraStatus();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "camStatus_",
                            Status.internalGetVerifier(),
                            "flipX_",
                            "flipY_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c\u0000" +
                                    "\u0002\u1007\u0001\u0003\u1007\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.privilin.hmcp.protobuf.Parser<CameraStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (CameraStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CameraStatus>(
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
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:CameraStatus)
        private static final CameraStatus DEFAULT_INSTANCE;
        static {
            // New instances are implicitly initialized to their default values, so we need to do nothing.
            CameraStatus defaultInstance = new CameraStatus();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CameraStatus.class, defaultInstance);
        }

        public static CameraStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<CameraStatus> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<CameraStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CameraStatusOrBuilder extends
            // @@protoc_insertion_point(interface_extends:CameraStatus)
            MessageLiteOrBuilder {

        /**
         * <code>optional .CameraStatus.Status cam_status = 1;</code>
         * @return Whether the camStatus field is set.
         */
        boolean hasCamStatus();
        /**
         * <code>optional .CameraStatus.Status cam_status = 1;</code>
         * @return The camStatus.
         */
        CameraStatus.Status getCamStatus();

        /**
         * <pre>
         * 1:左右翻转 0：正常
         * </pre>
         *
         * <code>optional bool flip_x = 2;</code>
         * @return Whether the flipX field is set.
         */
        boolean hasFlipX();
        /**
         * <pre>
         * 1:左右翻转 0：正常
         * </pre>
         *
         * <code>optional bool flip_x = 2;</code>
         * @return The flipX.
         */
        boolean getFlipX();

        /**
         * <pre>
         * 1:上下翻转  0:正常
         * </pre>
         *
         * <code>optional bool flip_y = 3;</code>
         * @return Whether the flipY field is set.
         */
        boolean hasFlipY();
        /**
         * <pre>
         * 1:上下翻转  0:正常
         * </pre>
         *
         * <code>optional bool flip_y = 3;</code>
         * @return The flipY.
         */
        boolean getFlipY();
    }

    /**
     * Protobuf type {@code ChineseEnglishInputToggle}
     */
    public  static final class ChineseEnglishInputToggle extends
            GeneratedMessageLite<
                    ChineseEnglishInputToggle, ChineseEnglishInputToggle.Builder> implements
            // @@protoc_insertion_point(message_implements:ChineseEnglishInputToggle)
            ChineseEnglishInputToggleOrBuilder {
        private ChineseEnglishInputToggle() {
            inputMode_ = 0;
        }
        /**
         * Protobuf enum {@code ChineseEnglishInputToggle.InputMode}
         */
        public enum InputMode
                implements com.privilin.hmcp.protobuf.Internal.EnumLite {
            /**
             * <code>CHINESE_MODE = 0;</code>
             */
            CHINESE_MODE(0),
            /**
             * <code>ENGLISH_MODE = 1;</code>
             */
            ENGLISH_MODE(1);

            /**
             * <code>CHINESE_MODE = 0;</code>
             */
            public static final int CHINESE_MODE_VALUE = 0;
            /**
             * <code>ENGLISH_MODE = 1;</code>
             */
            public static final int ENGLISH_MODE_VALUE = 1;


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
            public static InputMode valueOf(int value) {
                return forNumber(value);
            }

            public static InputMode forNumber(int value) {
                switch (value) {
                    case 0: return CHINESE_MODE;
                    case 1: return ENGLISH_MODE;
                    default: return null;
                }
            }

            public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<InputMode>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
                    InputMode> internalValueMap =
                    new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<InputMode>() {
                        public InputMode findValueByNumber(int number) {
                            return InputMode.forNumber(number);
                        }
                    };

            public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return InputModeVerifier.INSTANCE;
            }

            private static final class InputModeVerifier implements
                    com.privilin.hmcp.protobuf.Internal.EnumVerifier {
                static final com.privilin.hmcp.protobuf.Internal.EnumVerifier
                        INSTANCE = new InputModeVerifier();
                @Override
                public boolean isInRange(int number) {
                    return InputMode.forNumber(number) != null;
                }
            };

            private final int value;

            private InputMode(int value) {
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:ChineseEnglishInputToggle.InputMode)
        }

        private int bitField0_;
        public static final int INPUT_MODE_FIELD_NUMBER = 1;
        private int inputMode_;
        /**
         * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
         * @return Whether the inputMode field is set.
         */
        @Override
        public boolean hasInputMode() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
         * @return The inputMode.
         */
        @Override
        public InputMode getInputMode() {
            InputMode result = InputMode.forNumber(inputMode_);
            return result == null ? InputMode.CHINESE_MODE : result;
        }
        /**
         * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
         * @param value The inputMode to set.
         */
        private void setInputMode(InputMode value) {
            inputMode_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }
        /**
         * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
         */
        private void clearInputMode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            inputMode_ = 0;
        }

        public static ChineseEnglishInputToggle parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ChineseEnglishInputToggle parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ChineseEnglishInputToggle parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ChineseEnglishInputToggle parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ChineseEnglishInputToggle parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ChineseEnglishInputToggle parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ChineseEnglishInputToggle parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ChineseEnglishInputToggle parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChineseEnglishInputToggle parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ChineseEnglishInputToggle parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ChineseEnglishInputToggle parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static ChineseEnglishInputToggle parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ChineseEnglishInputToggle prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code ChineseEnglishInputToggle}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ChineseEnglishInputToggle, Builder>
                implements
                // @@protoc_insertion_point(builder_implements:ChineseEnglishInputToggle)
                ChineseEnglishInputToggleOrBuilder {
            // Construct using GSSDK.ChineseEnglishInputToggle.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
             * @return Whether the inputMode field is set.
             */
            @Override
            public boolean hasInputMode() {
                return instance.hasInputMode();
            }
            /**
             * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
             * @return The inputMode.
             */
            @Override
            public InputMode getInputMode() {
                return instance.getInputMode();
            }
            /**
             * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
             * @param value The inputMode to set.
             * @return This builder for chaining.
             */
            public Builder setInputMode(InputMode value) {
                copyOnWrite();
                instance.setInputMode(value);
                return this;
            }
            /**
             * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearInputMode() {
                copyOnWrite();
                instance.clearInputMode();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:ChineseEnglishInputToggle)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ChineseEnglishInputToggle();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "inputMode_",
                            InputMode.internalGetVerifier(),
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.privilin.hmcp.protobuf.Parser<ChineseEnglishInputToggle> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChineseEnglishInputToggle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ChineseEnglishInputToggle>(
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
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:ChineseEnglishInputToggle)
        private static final ChineseEnglishInputToggle DEFAULT_INSTANCE;
        static {
            // New instances are implicitly initialized to their default values, so we need to do nothing.
            ChineseEnglishInputToggle defaultInstance = new ChineseEnglishInputToggle();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ChineseEnglishInputToggle.class, defaultInstance);
        }

        public static ChineseEnglishInputToggle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.privilin.hmcp.protobuf.Parser<ChineseEnglishInputToggle> PARSER;

        public static com.privilin.hmcp.protobuf.Parser<ChineseEnglishInputToggle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ChineseEnglishInputToggleOrBuilder extends
            // @@protoc_insertion_point(interface_extends:ChineseEnglishInputToggle)
            MessageLiteOrBuilder {

        /**
         * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
         * @return Whether the inputMode field is set.
         */
        boolean hasInputMode();
        /**
         * <code>optional .ChineseEnglishInputToggle.InputMode input_mode = 1;</code>
         * @return The inputMode.
         */
        ChineseEnglishInputToggle.InputMode getInputMode();
    }

}
