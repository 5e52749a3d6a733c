package com.privilin.hmcp.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import java.util.Collections;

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
                implements com.google.protobuf.Internal.EnumLite {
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

            public static com.google.protobuf.Internal.EnumLiteMap<Status>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    Status> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<Status>() {
                        public Status findValueByNumber(int number) {
                            return Status.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return StatusVerifier.INSTANCE;
            }

            private static final class StatusVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new StatusVerifier();
                @Override
                public boolean isInRange(int number) {
                    return Status.forNumber(number) != null;
                }
}


            private final int value;

            private Status(int value) {
                this.value = value;
            }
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
                    com.google.protobuf.Parser<CameraStatus> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<CameraStatus> PARSER;

        public static com.google.protobuf.Parser<CameraStatus> parser() {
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
                implements com.google.protobuf.Internal.EnumLite {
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

            public static com.google.protobuf.Internal.EnumLiteMap<InputMode>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    InputMode> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<InputMode>() {
                        public InputMode findValueByNumber(int number) {
                            return InputMode.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return InputModeVerifier.INSTANCE;
            }

            private static final class InputModeVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new InputModeVerifier();
                @Override
                public boolean isInRange(int number) {
                    return InputMode.forNumber(number) != null;
                }
}


            private final int value;

            private InputMode(int value) {
                this.value = value;
            }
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
                    com.google.protobuf.Parser<ChineseEnglishInputToggle> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<ChineseEnglishInputToggle> PARSER;

        public static com.google.protobuf.Parser<ChineseEnglishInputToggle> parser() {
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

  /**
   * <pre>
   * 重置输入设备（触屏，外设等）
   * </pre>
   */
  public static final class ResetInputDevices extends
      GeneratedMessageLite<
          ResetInputDevices, ResetInputDevices.Builder> implements
      ResetInputDevicesOrBuilder {
    private ResetInputDevices() {
      inputDevices_ = emptyIntList();
    }

    /**
     * <pre>
     * 输入设备类型
     * </pre>
     */
    public enum InputDevice
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 触屏
       * </pre>
       */
      TOUCH(0),
      /**
       * <pre>
       * 键盘
       * </pre>
       */
      KEYBOARD(1),
      /**
       * <pre>
       * 鼠标
       * </pre>
       */
      MOUSE(2),
      /**
       * <pre>
       * 手柄
       * </pre>
       */
      GAMEPAD(3);

      ;

      /**
       * <pre>
       * 触屏
       * </pre>
       */
      public static final int TOUCH_VALUE = 0;
      /**
       * <pre>
       * 键盘
       * </pre>
       */
      public static final int KEYBOARD_VALUE = 1;
      /**
       * <pre>
       * 鼠标
       * </pre>
       */
      public static final int MOUSE_VALUE = 2;
      /**
       * <pre>
       * 手柄
       * </pre>
       */
      public static final int GAMEPAD_VALUE = 3;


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
      public static InputDevice valueOf(int value) {
        return forNumber(value);
      }

      public static InputDevice forNumber(int value) {
        switch (value) {
          case 0: return TOUCH;
          case 1: return KEYBOARD;
          case 2: return MOUSE;
          case 3: return GAMEPAD;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<InputDevice>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          InputDevice> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<InputDevice>() {
              @Override
              public InputDevice findValueByNumber(int number) {
                return InputDevice.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return InputDeviceVerifier.INSTANCE;
      }

      private static final class InputDeviceVerifier implements 
               com.google.protobuf.Internal.EnumVerifier {
                  static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new InputDeviceVerifier();
                  @Override
                  public boolean isInRange(int number) {
                    return InputDevice.forNumber(number) != null;
                  }
}


      private final int value;

      private InputDevice(int value) {
        this.value = value;
      }
}



    public static final int INPUT_DEVICES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.IntList inputDevices_;

    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        Integer, InputDevice> inputDevices_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                Integer, InputDevice>() {
              @Override
              public InputDevice convert(Integer from) {
                InputDevice result = InputDevice.forNumber(from);
                return result == null ? InputDevice.TOUCH : result;
              }
            };
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    @Override
    public List<InputDevice> getInputDevicesList() {
      return new com.google.protobuf.Internal.ListAdapter<Integer, InputDevice>(inputDevices_, inputDevices_converter_);
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    @Override
    public int getInputDevicesCount() {
      return inputDevices_.size();
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    @Override
    public InputDevice getInputDevices(int index) {
      return inputDevices_converter_.convert(inputDevices_.getInt(index));
    }
    private void ensureInputDevicesIsMutable() {
      com.google.protobuf.Internal.IntList tmp = inputDevices_;
      if (!tmp.isModifiable()) {
        inputDevices_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void setInputDevices(
        int index, InputDevice value) {
      value.getClass();
  ensureInputDevicesIsMutable();
      inputDevices_.setInt(index, value.getNumber());
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void addInputDevices(InputDevice value) {
      value.getClass();
  ensureInputDevicesIsMutable();
      inputDevices_.addInt(value.getNumber());
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void addAllInputDevices(
        Iterable<? extends InputDevice> values) {
      ensureInputDevicesIsMutable();
      for (InputDevice value : values) {
        inputDevices_.addInt(value.getNumber());
      }
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void clearInputDevices() {
      inputDevices_ = emptyIntList();
    }

    public static ResetInputDevices parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ResetInputDevices parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ResetInputDevices parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ResetInputDevices parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ResetInputDevices parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ResetInputDevices parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ResetInputDevices parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ResetInputDevices parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ResetInputDevices prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 重置输入设备（触屏，外设等）
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ResetInputDevices, Builder> implements
        ResetInputDevicesOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      @Override
      public List<InputDevice> getInputDevicesList() {
        return instance.getInputDevicesList();
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      @Override
      public int getInputDevicesCount() {
        return instance.getInputDevicesCount();
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      @Override
      public InputDevice getInputDevices(int index) {
        return instance.getInputDevices(index);
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder setInputDevices(
          int index, InputDevice value) {
        copyOnWrite();
        instance.setInputDevices(index, value);
        return this;
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder addInputDevices(InputDevice value) {
        copyOnWrite();
        instance.addInputDevices(value);
        return this;
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder addAllInputDevices(
          Iterable<? extends InputDevice> values) {
        copyOnWrite();
        instance.addAllInputDevices(values);
        return this;
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder clearInputDevices() {
        copyOnWrite();
        instance.clearInputDevices();
        return this;
      }
}

    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ResetInputDevices();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "inputDevices_",
              InputDevice.internalGetVerifier(),
            };
            String info =
                "\u0001\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ResetInputDevices> parser = PARSER;
          if (parser == null) {
            synchronized (ResetInputDevices.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ResetInputDevices>(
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


    private static final ResetInputDevices DEFAULT_INSTANCE;
    static {
      ResetInputDevices defaultInstance = new ResetInputDevices();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ResetInputDevices.class, defaultInstance);
    }

    public static ResetInputDevices getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ResetInputDevices> PARSER;

    public static com.google.protobuf.Parser<ResetInputDevices> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface ResetInputDevicesOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    List<ResetInputDevices.InputDevice> getInputDevicesList();
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    int getInputDevicesCount();
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    ResetInputDevices.InputDevice getInputDevices(int index);
}


  public static final class ArchiveRestoreProgress extends
      GeneratedMessageLite<
          ArchiveRestoreProgress, ArchiveRestoreProgress.Builder> implements
      ArchiveRestoreProgressOrBuilder {
    private ArchiveRestoreProgress() {
    }
    private int bitField0_;
    public static final int PROGRESS_FIELD_NUMBER = 1;
    private int progress_;
    @Override
    public boolean hasProgress() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getProgress() {
      return progress_;
    }
    private void setProgress(int value) {
      bitField0_ |= 0x00000001;
      progress_ = value;
    }
    private void clearProgress() {
      bitField0_ = (bitField0_ & ~0x00000001);
      progress_ = 0;
    }

    public static ArchiveRestoreProgress parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ArchiveRestoreProgress parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ArchiveRestoreProgress parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ArchiveRestoreProgress parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ArchiveRestoreProgress parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ArchiveRestoreProgress parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ArchiveRestoreProgress parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ArchiveRestoreProgress prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ArchiveRestoreProgress, Builder> implements
        ArchiveRestoreProgressOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasProgress() {
        return instance.hasProgress();
      }
      @Override
      public int getProgress() {
        return instance.getProgress();
      }
      public Builder setProgress(int value) {
        copyOnWrite();
        instance.setProgress(value);
        return this;
      }
      public Builder clearProgress() {
        copyOnWrite();
        instance.clearProgress();
        return this;
      }
}

    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ArchiveRestoreProgress();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "progress_",
            };
            String info =
                "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1004\0";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ArchiveRestoreProgress> parser = PARSER;
          if (parser == null) {
            synchronized (ArchiveRestoreProgress.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ArchiveRestoreProgress>(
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


    private static final ArchiveRestoreProgress DEFAULT_INSTANCE;
    static {
      ArchiveRestoreProgress defaultInstance = new ArchiveRestoreProgress();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ArchiveRestoreProgress.class, defaultInstance);
    }

    public static ArchiveRestoreProgress getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ArchiveRestoreProgress> PARSER;

    public static com.google.protobuf.Parser<ArchiveRestoreProgress> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface ArchiveRestoreProgressOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasProgress();
    int getProgress();
}


  public interface SdkRestartGame_ROrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 结果码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <pre>
     * 结果码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    int getCode();

    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    boolean hasMsg();
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    String getMsg();
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    ByteString
        getMsgBytes();
}

  /**
   * <pre>
   * 重启游戏回调
   * </pre>
   */
  public  static final class SdkRestartGame_R extends GeneratedMessageLite<SdkRestartGame_R, SdkRestartGame_R.Builder> implements
      SdkRestartGame_ROrBuilder {
    private SdkRestartGame_R() {
      msg_ = "";
    }
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <pre>
     * 结果码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * 结果码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * <pre>
     * 结果码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <pre>
     * 结果码
     * </pre>
     *
     * <code>optional int32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    @Override
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    @Override
    public String getMsg() {
      return msg_;
    }
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    @Override
    public ByteString
        getMsgBytes() {
      return ByteString.copyFromUtf8(msg_);
    }
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    private void setMsg(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      msg_ = value;
    }
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    private void clearMsg() {
      bitField0_ = (bitField0_ & ~0x00000002);
      msg_ = getDefaultInstance().getMsg();
    }
    /**
     * <pre>
     * 返回信息（若有错误，有一定描述）
     * </pre>
     *
     * <code>optional string msg = 2;</code>
     */
    private void setMsgBytes(
        ByteString value) {
      msg_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static SdkRestartGame_R parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SdkRestartGame_R parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkRestartGame_R parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SdkRestartGame_R parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkRestartGame_R parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SdkRestartGame_R parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkRestartGame_R parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input);
    }
    public static SdkRestartGame_R parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkRestartGame_R parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SdkRestartGame_R parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkRestartGame_R parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input);
    }
    public static SdkRestartGame_R parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SdkRestartGame_R prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 重启游戏回调
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SdkRestartGame_R, Builder> implements
        SdkRestartGame_ROrBuilder {
      // Construct using GSSDK.SdkRestartGame_R.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 结果码
       * </pre>
       *
       * <code>optional int32 code = 1;</code>
       */
      @Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <pre>
       * 结果码
       * </pre>
       *
       * <code>optional int32 code = 1;</code>
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <pre>
       * 结果码
       * </pre>
       *
       * <code>optional int32 code = 1;</code>
       */
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <pre>
       * 结果码
       * </pre>
       *
       * <code>optional int32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <pre>
       * 返回信息（若有错误，有一定描述）
       * </pre>
       *
       * <code>optional string msg = 2;</code>
       */
      @Override
      public boolean hasMsg() {
        return instance.hasMsg();
      }
      /**
       * <pre>
       * 返回信息（若有错误，有一定描述）
       * </pre>
       *
       * <code>optional string msg = 2;</code>
       */
      @Override
      public String getMsg() {
        return instance.getMsg();
      }
      /**
       * <pre>
       * 返回信息（若有错误，有一定描述）
       * </pre>
       *
       * <code>optional string msg = 2;</code>
       */
      @Override
      public ByteString
          getMsgBytes() {
        return instance.getMsgBytes();
      }
      /**
       * <pre>
       * 返回信息（若有错误，有一定描述）
       * </pre>
       *
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsg(
          String value) {
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <pre>
       * 返回信息（若有错误，有一定描述）
       * </pre>
       *
       * <code>optional string msg = 2;</code>
       */
      public Builder clearMsg() {
        copyOnWrite();
        instance.clearMsg();
        return this;
      }
      /**
       * <pre>
       * 返回信息（若有错误，有一定描述）
       * </pre>
       *
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsgBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMsgBytes(value);
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SdkRestartGame_R();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "code_",
              "msg_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1008\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SdkRestartGame_R> parser = PARSER;
          if (parser == null) {
            synchronized (SdkRestartGame_R.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SdkRestartGame_R>(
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


    private static final SdkRestartGame_R DEFAULT_INSTANCE;
    static {
      SdkRestartGame_R defaultInstance = new SdkRestartGame_R();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SdkRestartGame_R.class, defaultInstance);
    }

    public static SdkRestartGame_R getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SdkRestartGame_R> PARSER;

    public static Parser<SdkRestartGame_R> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public enum ResultCode
        implements Internal.EnumLite {
      /**
       * <pre>
       * 成功
       * </pre>
       *
       * <code>SUCCESS = 0;</code>
       */
      SUCCESS(0),
      /**
       * <pre>
       * 正在重启中
       * </pre>
       *
       * <code>RESTART_IN_PROGRESS = 1;</code>
       */
      RESTART_IN_PROGRESS(1),
      /**
       * <pre>
       * 内部错误
       * </pre>
       *
       * <code>INTERNAL_ERROR = 2;</code>
       */
      INTERNAL_ERROR(2);

      ;

      /**
       * <pre>
       * 成功
       * </pre>
       *
       * <code>SUCCESS = 0;</code>
       */
      public static final int SUCCESS_VALUE = 0;
      /**
       * <pre>
       * 正在重启中
       * </pre>
       *
       * <code>RESTART_IN_PROGRESS = 1;</code>
       */
      public static final int RESTART_IN_PROGRESS_VALUE = 1;
      /**
       * <pre>
       * 内部错误
       * </pre>
       *
       * <code>INTERNAL_ERROR = 2;</code>
       */
      public static final int INTERNAL_ERROR_VALUE = 2;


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
      public static ResultCode valueOf(int value) {
        return forNumber(value);
      }

      public static ResultCode forNumber(int value) {
        switch (value) {
          case 0: return SUCCESS;
          case 1: return RESTART_IN_PROGRESS;
          case 2: return INTERNAL_ERROR;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ResultCode>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ResultCode> internalValueMap =
            new Internal.EnumLiteMap<ResultCode>() {
              @Override
              public ResultCode findValueByNumber(int number) {
                return ResultCode.forNumber(number);
              }
            };

      public static Internal.EnumVerifier
          internalGetVerifier() {
        return ResultCodeVerifier.INSTANCE;
      }

      private static final class ResultCodeVerifier implements
           Internal.EnumVerifier {
              static final Internal.EnumVerifier
                  INSTANCE = new ResultCodeVerifier();
              @Override
              public boolean isInRange(int number) {
                return ResultCode.forNumber(number) != null;
              }
}


      private final int value;

      private ResultCode(int value) {
        this.value = value;
      }
}

}


  public interface SdkRestartGameOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 重启原因
     * </pre>
     *
     * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
     */
    boolean hasReason();
    /**
     * <pre>
     * 重启原因
     * </pre>
     *
     * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
     */
    SdkRestartGame.RestartReason getReason();

    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    boolean hasReasonDesc();
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    String getReasonDesc();
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    ByteString
        getReasonDescBytes();
}

  /**
   * <pre>
   * 重启游戏请求
   * </pre>
   */
  public  static final class SdkRestartGame extends GeneratedMessageLite<SdkRestartGame, SdkRestartGame.Builder> implements
      SdkRestartGameOrBuilder {
    private SdkRestartGame() {
      reasonDesc_ = "";
    }
    private int bitField0_;
    public static final int REASON_FIELD_NUMBER = 1;
    private int reason_;
    /**
     * <pre>
     * 重启原因
     * </pre>
     *
     * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
     */
    @Override
    public boolean hasReason() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * 重启原因
     * </pre>
     *
     * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
     */
    @Override
    public RestartReason getReason() {
      RestartReason result = RestartReason.forNumber(reason_);
      return result == null ? RestartReason.USER_REQUEST : result;
    }
    /**
     * <pre>
     * 重启原因
     * </pre>
     *
     * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
     */
    private void setReason(RestartReason value) {
      reason_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * 重启原因
     * </pre>
     *
     * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
     */
    private void clearReason() {
      bitField0_ = (bitField0_ & ~0x00000001);
      reason_ = 0;
    }

    public static final int REASON_DESC_FIELD_NUMBER = 2;
    private String reasonDesc_;
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    @Override
    public boolean hasReasonDesc() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    @Override
    public String getReasonDesc() {
      return reasonDesc_;
    }
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    @Override
    public ByteString
        getReasonDescBytes() {
      return ByteString.copyFromUtf8(reasonDesc_);
    }
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    private void setReasonDesc(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      reasonDesc_ = value;
    }
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    private void clearReasonDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      reasonDesc_ = getDefaultInstance().getReasonDesc();
    }
    /**
     * <pre>
     * 原因描述
     * </pre>
     *
     * <code>optional string reason_desc = 2;</code>
     */
    private void setReasonDescBytes(
        ByteString value) {
      reasonDesc_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static SdkRestartGame parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SdkRestartGame parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkRestartGame parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SdkRestartGame parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkRestartGame parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SdkRestartGame parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SdkRestartGame parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input);
    }
    public static SdkRestartGame parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkRestartGame parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SdkRestartGame parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SdkRestartGame parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input);
    }
    public static SdkRestartGame parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
    DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SdkRestartGame prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 重启游戏请求
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SdkRestartGame, Builder> implements
        SdkRestartGameOrBuilder {
      // Construct using GSSDK.SdkRestartGame.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 重启原因
       * </pre>
       *
       * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
       */
      @Override
      public boolean hasReason() {
        return instance.hasReason();
      }
      /**
       * <pre>
       * 重启原因
       * </pre>
       *
       * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
       */
      @Override
      public RestartReason getReason() {
        return instance.getReason();
      }
      /**
       * <pre>
       * 重启原因
       * </pre>
       *
       * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
       */
      public Builder setReason(RestartReason value) {
        copyOnWrite();
        instance.setReason(value);
        return this;
      }
      /**
       * <pre>
       * 重启原因
       * </pre>
       *
       * <code>optional SdkRestartGame.RestartReason reason = 1;</code>
       */
      public Builder clearReason() {
        copyOnWrite();
        instance.clearReason();
        return this;
      }

      /**
       * <pre>
       * 原因描述
       * </pre>
       *
       * <code>optional string reason_desc = 2;</code>
       */
      @Override
      public boolean hasReasonDesc() {
        return instance.hasReasonDesc();
      }
      /**
       * <pre>
       * 原因描述
       * </pre>
       *
       * <code>optional string reason_desc = 2;</code>
       */
      @Override
      public String getReasonDesc() {
        return instance.getReasonDesc();
      }
      /**
       * <pre>
       * 原因描述
       * </pre>
       *
       * <code>optional string reason_desc = 2;</code>
       */
      @Override
      public ByteString
          getReasonDescBytes() {
        return instance.getReasonDescBytes();
      }
      /**
       * <pre>
       * 原因描述
       * </pre>
       *
       * <code>optional string reason_desc = 2;</code>
       */
      public Builder setReasonDesc(
          String value) {
        copyOnWrite();
        instance.setReasonDesc(value);
        return this;
      }
      /**
       * <pre>
       * 原因描述
       * </pre>
       *
       * <code>optional string reason_desc = 2;</code>
       */
      public Builder clearReasonDesc() {
        copyOnWrite();
        instance.clearReasonDesc();
        return this;
      }
      /**
       * <pre>
       * 原因描述
       * </pre>
       *
       * <code>optional string reason_desc = 2;</code>
       */
      public Builder setReasonDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setReasonDescBytes(value);
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SdkRestartGame();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "reason_",
              RestartReason.internalGetVerifier(),
              "reasonDesc_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000" +
                "\u0002\u1008\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SdkRestartGame> parser = PARSER;
          if (parser == null) {
            synchronized (SdkRestartGame.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SdkRestartGame>(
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


    private static final SdkRestartGame DEFAULT_INSTANCE;
    static {
      SdkRestartGame defaultInstance = new SdkRestartGame();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        SdkRestartGame.class, defaultInstance);
    }

    public static SdkRestartGame getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SdkRestartGame> PARSER;

    public static Parser<SdkRestartGame> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * <pre>
     * 重启原因
     * </pre>
     */
    public enum RestartReason
        implements Internal.EnumLite {
      /**
       * <pre>
       * 用户请求
       * </pre>
       *
       * <code>USER_REQUEST = 0;</code>
       */
      USER_REQUEST(0),
      /**
       * <pre>
       * 游戏卡死
       * </pre>
       *
       * <code>GAME_STUCK = 1;</code>
       */
      GAME_STUCK(1),
      /**
       * <pre>
       * 性能优化
       * </pre>
       *
       * <code>PERFORMANCE = 2;</code>
       */
      PERFORMANCE(2),
      /**
       * <pre>
       * 其他
       * </pre>
       *
       * <code>OTHER = 99;</code>
       */
      OTHER(99);

      ;

      /**
       * <pre>
       * 用户请求
       * </pre>
       *
       * <code>USER_REQUEST = 0;</code>
       */
      public static final int USER_REQUEST_VALUE = 0;
      /**
       * <pre>
       * 游戏卡死
       * </pre>
       *
       * <code>GAME_STUCK = 1;</code>
       */
      public static final int GAME_STUCK_VALUE = 1;
      /**
       * <pre>
       * 性能优化
       * </pre>
       *
       * <code>PERFORMANCE = 2;</code>
       */
      public static final int PERFORMANCE_VALUE = 2;
      /**
       * <pre>
       * 其他
       * </pre>
       *
       * <code>OTHER = 99;</code>
       */
      public static final int OTHER_VALUE = 99;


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
      public static RestartReason valueOf(int value) {
        return forNumber(value);
      }

      public static RestartReason forNumber(int value) {
        switch (value) {
          case 0: return USER_REQUEST;
          case 1: return GAME_STUCK;
          case 2: return PERFORMANCE;
          case 99: return OTHER;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<RestartReason>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          RestartReason> internalValueMap =
            new Internal.EnumLiteMap<RestartReason>() {
              @Override
              public RestartReason findValueByNumber(int number) {
                return RestartReason.forNumber(number);
              }
            };

      public static Internal.EnumVerifier
          internalGetVerifier() {
        return RestartReasonVerifier.INSTANCE;
      }

      private static final class RestartReasonVerifier implements
           Internal.EnumVerifier {
              static final Internal.EnumVerifier
                  INSTANCE = new RestartReasonVerifier();
              @Override
              public boolean isInRange(int number) {
                return RestartReason.forNumber(number) != null;
              }
}


      private final int value;

      private RestartReason(int value) {
        this.value = value;
      }
}

}


  public static final class GameState extends
      com.google.protobuf.GeneratedMessageLite<
          GameState, GameState.Builder> implements
      GameStateOrBuilder {
    private GameState() {
      exeName_ = "";
      errorMsg_ = "";
      extInfo_ = "";
    }
    public enum GameID
        implements com.google.protobuf.Internal.EnumLite {
      SLICE(0),
      STEAM(10),
      OTHERS(100);

      ;

      public static final int SLICE_VALUE = 0;
      public static final int STEAM_VALUE = 10;
      public static final int OTHERS_VALUE = 100;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static GameID valueOf(int value) {
        return forNumber(value);
      }

      public static GameID forNumber(int value) {
        switch (value) {
          case 0: return SLICE;
          case 10: return STEAM;
          case 100: return OTHERS;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<GameID>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          GameID> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<GameID>() {
              public GameID findValueByNumber(int number) {
                return GameID.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return GameIDVerifier.INSTANCE;
      }

      private static final class GameIDVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new GameIDVerifier();

            public boolean isInRange(int number) {
              return GameID.forNumber(number) != null;
            }
}


      private final int value;

      private GameID(int value) {
        this.value = value;
      }
}


    public enum StateType
        implements com.google.protobuf.Internal.EnumLite {
      INITIATE(1),
      READY(2),
      FAILURE(3);

      ;

      public static final int INITIATE_VALUE = 1;
      public static final int READY_VALUE = 2;
      public static final int FAILURE_VALUE = 3;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static StateType valueOf(int value) {
        return forNumber(value);
      }

      public static StateType forNumber(int value) {
        switch (value) {
          case 1: return INITIATE;
          case 2: return READY;
          case 3: return FAILURE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<StateType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          StateType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<StateType>() {
              public StateType findValueByNumber(int number) {
                return StateType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return StateTypeVerifier.INSTANCE;
      }

      private static final class StateTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StateTypeVerifier();

            public boolean isInRange(int number) {
              return StateType.forNumber(number) != null;
            }
}


      private final int value;

      private StateType(int value) {
        this.value = value;
      }
}


    // Presence bits of the optional fields, one per field number in order.
    private int bitField0_;
    public static final int STATE_TYPE_FIELD_NUMBER = 1;
    private int stateType_;
    @Override
    public boolean hasStateType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getStateType() {
      return stateType_;
    }
    private void setStateType(int value) {
      
      bitField0_ |= 0x00000001;
      stateType_ = value;
    }
    private void clearStateType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      stateType_ = 0;
    }

    public static final int GAME_ID_FIELD_NUMBER = 2;
    private int gameId_;
    @Override
    public boolean hasGameId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getGameId() {
      return gameId_;
    }
    private void setGameId(int value) {
      
      bitField0_ |= 0x00000002;
      gameId_ = value;
    }
    private void clearGameId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      gameId_ = 0;
    }

    public static final int EXE_NAME_FIELD_NUMBER = 3;
    private String exeName_;
    @Override
    public boolean hasExeName() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public String getExeName() {
      return exeName_;
    }
    @Override
    public com.google.protobuf.ByteString
        getExeNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(exeName_);
    }
    private void setExeName(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      exeName_ = value;
    }
    private void clearExeName() {
      bitField0_ = (bitField0_ & ~0x00000004);
      exeName_ = getDefaultInstance().getExeName();
    }
    private void setExeNameBytes(
        com.google.protobuf.ByteString value) {
      exeName_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int ERROR_CODE_FIELD_NUMBER = 4;
    private int errorCode_;
    @Override
    public boolean hasErrorCode() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getErrorCode() {
      return errorCode_;
    }
    private void setErrorCode(int value) {
      
      bitField0_ |= 0x00000008;
      errorCode_ = value;
    }
    private void clearErrorCode() {
      bitField0_ = (bitField0_ & ~0x00000008);
      errorCode_ = 0;
    }

    public static final int ERROR_MSG_FIELD_NUMBER = 5;
    private String errorMsg_;
    @Override
    public boolean hasErrorMsg() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public String getErrorMsg() {
      return errorMsg_;
    }
    @Override
    public com.google.protobuf.ByteString
        getErrorMsgBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(errorMsg_);
    }
    private void setErrorMsg(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000010;
      errorMsg_ = value;
    }
    private void clearErrorMsg() {
      bitField0_ = (bitField0_ & ~0x00000010);
      errorMsg_ = getDefaultInstance().getErrorMsg();
    }
    private void setErrorMsgBytes(
        com.google.protobuf.ByteString value) {
      errorMsg_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int EXT_INFO_FIELD_NUMBER = 6;
    private String extInfo_;
    @Override
    public boolean hasExtInfo() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public String getExtInfo() {
      return extInfo_;
    }
    @Override
    public com.google.protobuf.ByteString
        getExtInfoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(extInfo_);
    }
    private void setExtInfo(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000020;
      extInfo_ = value;
    }
    private void clearExtInfo() {
      bitField0_ = (bitField0_ & ~0x00000020);
      extInfo_ = getDefaultInstance().getExtInfo();
    }
    private void setExtInfoBytes(
        com.google.protobuf.ByteString value) {
      extInfo_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static GameState parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameState parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameState parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameState parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameState parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameState parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameState parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameState parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameState parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameState parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GSSDK.GameState prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GameState, Builder> implements
        GSSDK.GameStateOrBuilder {
      // Construct using GSSDK.GameState.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasStateType() {
        return instance.hasStateType();
      }
      @Override
      public int getStateType() {
        return instance.getStateType();
      }
      public Builder setStateType(int value) {
        copyOnWrite();
        instance.setStateType(value);
        return this;
      }
      public Builder clearStateType() {
        copyOnWrite();
        instance.clearStateType();
        return this;
      }

      @Override
      public boolean hasGameId() {
        return instance.hasGameId();
      }
      @Override
      public int getGameId() {
        return instance.getGameId();
      }
      public Builder setGameId(int value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      @Override
      public boolean hasExeName() {
        return instance.hasExeName();
      }
      @Override
      public String getExeName() {
        return instance.getExeName();
      }
      @Override
      public com.google.protobuf.ByteString
          getExeNameBytes() {
        return instance.getExeNameBytes();
      }
      public Builder setExeName(
          String value) {
        copyOnWrite();
        instance.setExeName(value);
        return this;
      }
      public Builder clearExeName() {
        copyOnWrite();
        instance.clearExeName();
        return this;
      }
      public Builder setExeNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExeNameBytes(value);
        return this;
      }

      @Override
      public boolean hasErrorCode() {
        return instance.hasErrorCode();
      }
      @Override
      public int getErrorCode() {
        return instance.getErrorCode();
      }
      public Builder setErrorCode(int value) {
        copyOnWrite();
        instance.setErrorCode(value);
        return this;
      }
      public Builder clearErrorCode() {
        copyOnWrite();
        instance.clearErrorCode();
        return this;
      }

      @Override
      public boolean hasErrorMsg() {
        return instance.hasErrorMsg();
      }
      @Override
      public String getErrorMsg() {
        return instance.getErrorMsg();
      }
      @Override
      public com.google.protobuf.ByteString
          getErrorMsgBytes() {
        return instance.getErrorMsgBytes();
      }
      public Builder setErrorMsg(
          String value) {
        copyOnWrite();
        instance.setErrorMsg(value);
        return this;
      }
      public Builder clearErrorMsg() {
        copyOnWrite();
        instance.clearErrorMsg();
        return this;
      }
      public Builder setErrorMsgBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setErrorMsgBytes(value);
        return this;
      }

      @Override
      public boolean hasExtInfo() {
        return instance.hasExtInfo();
      }
      @Override
      public String getExtInfo() {
        return instance.getExtInfo();
      }
      @Override
      public com.google.protobuf.ByteString
          getExtInfoBytes() {
        return instance.getExtInfoBytes();
      }
      public Builder setExtInfo(
          String value) {
        copyOnWrite();
        instance.setExtInfo(value);
        return this;
      }
      public Builder clearExtInfo() {
        copyOnWrite();
        instance.clearExtInfo();
        return this;
      }
      public Builder setExtInfoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExtInfoBytes(value);
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameState();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "stateType_",
              "gameId_",
              "exeName_",
              "errorCode_",
              "errorMsg_",
              "extInfo_",
            };
            // Encoded field layout read by the protobuf runtime.
            String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1004\u0000" +
                "\u0002\u1004\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1008\u0004\u0006" +
                "\u1008\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<GameState> parser = PARSER;
          if (parser == null) {
            synchronized (GameState.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GameState>(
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


    private static final GameState DEFAULT_INSTANCE;
    static {
      GameState defaultInstance = new GameState();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameState.class, defaultInstance);
    }

    public static GameState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GameState> PARSER;

    public static com.google.protobuf.Parser<GameState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface GameStateOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasStateType();
    int getStateType();

    boolean hasGameId();
    int getGameId();

    boolean hasExeName();
    String getExeName();
    com.google.protobuf.ByteString
        getExeNameBytes();

    boolean hasErrorCode();
    int getErrorCode();

    boolean hasErrorMsg();
    String getErrorMsg();
    com.google.protobuf.ByteString
        getErrorMsgBytes();

    boolean hasExtInfo();
    String getExtInfo();
    com.google.protobuf.ByteString
        getExtInfoBytes();
}

    public static final class MICStatus extends
            GeneratedMessageLite<MICStatus, MICStatus.Builder> implements
            MICStatusOrBuilder {
        private MICStatus() {
        }
        public enum Status implements com.google.protobuf.Internal.EnumLite {
            /**
             * Protobuf enum value of {@code OPEN = 0;}
             */
            OPEN(0),

            /**
             * Protobuf enum value of {@code CLOSE = 1;}
             */
            CLOSE(1);

            ;

            /**
             * Protobuf enum value of {@code OPEN = 0;}
             */
            public static final int OPEN_VALUE = 0;
            /**
             * Protobuf enum value of {@code CLOSE = 1;}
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
                    case 0:
                        return OPEN;
                    case 1:
                        return CLOSE;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<Status>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.google.protobuf.Internal
                    .EnumLiteMap<Status>
                    internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<Status>() {
                        public Status findValueByNumber(int number) {
                            return Status.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return StatusVerifier.INSTANCE;
            }

            private static final class StatusVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new StatusVerifier();

                @Override
                public boolean isInRange(int number) {
                    return Status.forNumber(number) != null;
                }
}


            private final int value;

            private Status(int value) {
                this.value = value;
            }
}


        private int bitField0_;
        public static final int MIC_STATUS_FIELD_NUMBER = 1;
        private int micStatus_;

        public boolean hasMicStatus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public Status getMicStatus() {
            Status result = Status.forNumber(micStatus_);
            return result == null ? Status.OPEN : result;
        }

        private void setMicStatus(Status value) {
            micStatus_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }

        private void clearMicStatus() {
            bitField0_ = (bitField0_ & ~0x00000001);
            micStatus_ = 0;
        }

        public static MICStatus parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MICStatus parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MICStatus parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MICStatus parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MICStatus parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MICStatus parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MICStatus parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MICStatus parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MICStatus parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MICStatus parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MICStatus parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MICStatus parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MICStatus prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MICStatus, Builder> implements
                MICStatusOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasMicStatus() {
                return instance.hasMicStatus();
            }

            public Status getMicStatus() {
                return instance.getMicStatus();
            }

            public Builder setMicStatus(Status value) {
                copyOnWrite();
                instance.setMicStatus(value);
                return this;
            }

            public Builder clearMicStatus() {
                copyOnWrite();
                instance.clearMicStatus();
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MICStatus();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "micStatus_",
                            Status.internalGetVerifier(),
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<MICStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (MICStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MICStatus>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return Byte.valueOf((byte) 1);
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final MICStatus DEFAULT_INSTANCE;

        static {
            MICStatus defaultInstance = new MICStatus();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    MICStatus.class, defaultInstance);
        }

        public static MICStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MICStatus> PARSER;

        public static Parser<MICStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}


    public interface MICStatusOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasMicStatus();

        MICStatus.Status getMicStatus();
}

    public static final class XInputMSG extends
            GeneratedMessageLite<XInputMSG, XInputMSG.Builder> implements
            XInputMSGOrBuilder {
        private XInputMSG() {
        }

        public enum MsgType implements com.google.protobuf.Internal
                .EnumLite {
            /**
             * Protobuf enum value of {@code VIBRATION = 1;}
             */
            VIBRATION(1);

            ;

            /**
             * Protobuf enum value of {@code VIBRATION = 1;}
             */
            public static final int VIBRATION_VALUE = 1;


            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static MsgType valueOf(int value) {
                return forNumber(value);
            }

            public static MsgType forNumber(int value) {
                switch (value) {
                    case 1:
                        return VIBRATION;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<MsgType>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.google.protobuf.Internal
                    .EnumLiteMap<MsgType>
                    internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<MsgType>() {
                        public MsgType findValueByNumber(int number) {
                            return MsgType.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return MsgTypeVerifier.INSTANCE;
            }

            private static final class MsgTypeVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new MsgTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return MsgType.forNumber(number) != null;
                }
}


            private final int value;

            private MsgType(int value) {
                this.value = value;
            }
}


        public enum Vendor implements com.google.protobuf.Internal
                .EnumLite {
            /**
             * Protobuf enum value of {@code XBOX = 0;}
             */
            XBOX(0),

            /**
             * Protobuf enum value of {@code DS4 = 1;}
             */
            DS4(1);

            ;

            /**
             * Protobuf enum value of {@code XBOX = 0;}
             */
            public static final int XBOX_VALUE = 0;
            /**
             * Protobuf enum value of {@code DS4 = 1;}
             */
            public static final int DS4_VALUE = 1;


            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Vendor valueOf(int value) {
                return forNumber(value);
            }

            public static Vendor forNumber(int value) {
                switch (value) {
                    case 0:
                        return XBOX;
                    case 1:
                        return DS4;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<Vendor>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.google.protobuf.Internal
                    .EnumLiteMap<Vendor>
                    internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<Vendor>() {
                        public Vendor findValueByNumber(int number) {
                            return Vendor.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return VendorVerifier.INSTANCE;
            }

            private static final class VendorVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new VendorVerifier();

                @Override
                public boolean isInRange(int number) {
                    return Vendor.forNumber(number) != null;
                }
}


            private final int value;

            private Vendor(int value) {
                this.value = value;
            }
}


        private int bitField0_;
        public static final int MSG_TYPE_FIELD_NUMBER = 1;
        private int msgType_;

        public boolean hasMsgType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getMsgType() {
            return msgType_;
        }

        private void setMsgType(int value) {
            bitField0_ |= 0x00000001;
            msgType_ = value;
        }

        private void clearMsgType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            msgType_ = 0;
        }

        public static final int USER_INDEX_FIELD_NUMBER = 2;
        private int userIndex_;

        public boolean hasUserIndex() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getUserIndex() {
            return userIndex_;
        }

        private void setUserIndex(int value) {
            bitField0_ |= 0x00000002;
            userIndex_ = value;
        }

        private void clearUserIndex() {
            bitField0_ = (bitField0_ & ~0x00000002);
            userIndex_ = 0;
        }

        public static final int LEFT_MOTOR_SPEED_FIELD_NUMBER = 3;
        private int leftMotorSpeed_;

        public boolean hasLeftMotorSpeed() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getLeftMotorSpeed() {
            return leftMotorSpeed_;
        }

        private void setLeftMotorSpeed(int value) {
            bitField0_ |= 0x00000004;
            leftMotorSpeed_ = value;
        }

        private void clearLeftMotorSpeed() {
            bitField0_ = (bitField0_ & ~0x00000004);
            leftMotorSpeed_ = 0;
        }

        public static final int RIGHT_MOTOR_SPEED_FIELD_NUMBER = 4;
        private int rightMotorSpeed_;

        public boolean hasRightMotorSpeed() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getRightMotorSpeed() {
            return rightMotorSpeed_;
        }

        private void setRightMotorSpeed(int value) {
            bitField0_ |= 0x00000008;
            rightMotorSpeed_ = value;
        }

        private void clearRightMotorSpeed() {
            bitField0_ = (bitField0_ & ~0x00000008);
            rightMotorSpeed_ = 0;
        }

        public static final int DURATION_FIELD_NUMBER = 5;
        private float duration_;

        public boolean hasDuration() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public float getDuration() {
            return duration_;
        }

        private void setDuration(float value) {
            bitField0_ |= 0x00000010;
            duration_ = value;
        }

        private void clearDuration() {
            bitField0_ = (bitField0_ & ~0x00000010);
            duration_ = 0F;
        }

        public static final int VENDOR_FIELD_NUMBER = 6;
        private int vendor_;

        public boolean hasVendor() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getVendor() {
            return vendor_;
        }

        private void setVendor(int value) {
            bitField0_ |= 0x00000020;
            vendor_ = value;
        }

        private void clearVendor() {
            bitField0_ = (bitField0_ & ~0x00000020);
            vendor_ = 0;
        }

        public static XInputMSG parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XInputMSG parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static XInputMSG parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XInputMSG parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static XInputMSG parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static XInputMSG parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static XInputMSG parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static XInputMSG parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static XInputMSG parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static XInputMSG parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static XInputMSG parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static XInputMSG parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(XInputMSG prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        XInputMSG, Builder> implements
                XInputMSGOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasMsgType() {
                return instance.hasMsgType();
            }

            public int getMsgType() {
                return instance.getMsgType();
            }

            public Builder setMsgType(int value) {
                copyOnWrite();
                instance.setMsgType(value);
                return this;
            }

            public Builder clearMsgType() {
                copyOnWrite();
                instance.clearMsgType();
                return this;
            }

            public boolean hasUserIndex() {
                return instance.hasUserIndex();
            }

            public int getUserIndex() {
                return instance.getUserIndex();
            }

            public Builder setUserIndex(int value) {
                copyOnWrite();
                instance.setUserIndex(value);
                return this;
            }

            public Builder clearUserIndex() {
                copyOnWrite();
                instance.clearUserIndex();
                return this;
            }

            public boolean hasLeftMotorSpeed() {
                return instance.hasLeftMotorSpeed();
            }

            public int getLeftMotorSpeed() {
                return instance.getLeftMotorSpeed();
            }

            public Builder setLeftMotorSpeed(int value) {
                copyOnWrite();
                instance.setLeftMotorSpeed(value);
                return this;
            }

            public Builder clearLeftMotorSpeed() {
                copyOnWrite();
                instance.clearLeftMotorSpeed();
                return this;
            }

            public boolean hasRightMotorSpeed() {
                return instance.hasRightMotorSpeed();
            }

            public int getRightMotorSpeed() {
                return instance.getRightMotorSpeed();
            }

            public Builder setRightMotorSpeed(int value) {
                copyOnWrite();
                instance.setRightMotorSpeed(value);
                return this;
            }

            public Builder clearRightMotorSpeed() {
                copyOnWrite();
                instance.clearRightMotorSpeed();
                return this;
            }

            public boolean hasDuration() {
                return instance.hasDuration();
            }

            public float getDuration() {
                return instance.getDuration();
            }

            public Builder setDuration(float value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }

            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            public boolean hasVendor() {
                return instance.hasVendor();
            }

            public int getVendor() {
                return instance.getVendor();
            }

            public Builder setVendor(int value) {
                copyOnWrite();
                instance.setVendor(value);
                return this;
            }

            public Builder clearVendor() {
                copyOnWrite();
                instance.clearVendor();
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new XInputMSG();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "msgType_",
                            "userIndex_",
                            "leftMotorSpeed_",
                            "rightMotorSpeed_",
                            "duration_",
                            "vendor_",
                    };
                    String info =
                            "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1004\u0000\u0002" +
                                    "\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1001\u0004\u0006\u1004" +
                                    "\u0005";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<XInputMSG> parser = PARSER;
                    if (parser == null) {
                        synchronized (XInputMSG.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<XInputMSG>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return Byte.valueOf((byte) 1);
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final XInputMSG DEFAULT_INSTANCE;

        static {
            XInputMSG defaultInstance = new XInputMSG();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    XInputMSG.class, defaultInstance);
        }

        public static XInputMSG getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<XInputMSG> PARSER;

        public static Parser<XInputMSG> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}


    public interface XInputMSGOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasMsgType();

        int getMsgType();

        boolean hasUserIndex();

        int getUserIndex();

        boolean hasLeftMotorSpeed();

        int getLeftMotorSpeed();

        boolean hasRightMotorSpeed();

        int getRightMotorSpeed();

        boolean hasDuration();

        float getDuration();

        boolean hasVendor();

        int getVendor();
}


    
    public interface ShellCommands_ROrBuilder extends MessageLiteOrBuilder {

        boolean hasResult();
        int getResult();

        boolean hasOutput();
        String getOutput();
        ByteString getOutputBytes();
}

    
    
    public static final class ShellCommands_R extends GeneratedMessageLite <ShellCommands_R, ShellCommands_R.Builder> implements ShellCommands_ROrBuilder{
        
        private ShellCommands_R(){
            
        }
        
        private int bitField0_;
        public static final int RESULT_FIELD_NUMBER = 1;
        private int result_;
        /**
         * @return Whether the result field is set.
         */
        @Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The result.
         */
        @Override
        public int getResult() {
            return result_;
        }
        /**
         * @param value The result to set.
         */
        private void setResult(int value) {
            bitField0_ |= 0x00000001;
            result_ = value;
        }
        private void clearResult() {
            bitField0_ = (bitField0_ & ~0x00000001);
            result_ = 0;
        }

        public static final int OUTPUT_FIELD_NUMBER = 2;
        private String output_ = "";
        /**
         * @return Whether the output field is set.
         */
        @Override
        public boolean hasOutput() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * @return The output.
         */
        @Override
        public String getOutput() {
            return output_;
        }
        /**
         * @return The bytes for output.
         */
        @Override
        public ByteString getOutputBytes() {
            return ByteString.copyFromUtf8(output_);
        }
        /**
         * @param value The output to set.
         */
        private void setOutput(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            output_ = value;
        }
        private void clearOutput() {
            bitField0_ = (bitField0_ & ~0x00000002);
            output_ =getDefaultInstance().getOutput();
        }
        /**
         * @param value The bytes for output to set.
         */
        private void setOutputBytes(
                ByteString value) {
          output_ = value.toStringUtf8();
          bitField0_ |= 0x00000002;
        }
        
        public static ShellCommands_R parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ShellCommands_R parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ShellCommands_R parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ShellCommands_R parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ShellCommands_R parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ShellCommands_R parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ShellCommands_R parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ShellCommands_R parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ShellCommands_R parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ShellCommands_R parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ShellCommands_R parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ShellCommands_R parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ShellCommands_R prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }
        
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                ShellCommands_R, Builder> implements
                ShellCommands_ROrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * @return Whether the result field is set.
             */
            @Override
            public boolean hasResult() {
                return instance.hasResult();
            }
            /**
             * @return The result.
             */
            @Override
            public int getResult() {
                return instance.getResult();
            }
            /**
             * @param value The result to set.
             * @return This builder for chaining.
             */
            public Builder setResult(int value) {
                copyOnWrite();
                instance.setResult(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearResult() {
                copyOnWrite();
                instance.clearResult();
                return this;
            }

            /**
             * @return Whether the output field is set.
             */
            @Override
            public boolean hasOutput() {
                return instance.hasOutput();
            }
            /**
             * @return The output.
             */
            @Override
            public String getOutput() {
                return instance.getOutput();
            }
            /**
             * @return The bytes for output.
             */
            @Override
            public ByteString getOutputBytes() {
                return instance.getOutputBytes();
            }
            /**
             * @param value The output to set.
             * @return This builder for chaining.
             */
            public Builder setOutput(
                    String value) {
                copyOnWrite();
                instance.setOutput(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOutput() {
                copyOnWrite();
                instance.clearOutput();
                return this;
            }
            /**
             * @param value The bytes for output to set.
             * @return This builder for chaining.
             */
            public Builder setOutputBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOutputBytes(value);
                return this;
            }
}

        @SuppressWarnings("unchecked") @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ShellCommands_R();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                        "bitField0_",
                        "result_",
                        "output_",
                    };
                    String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000"+
                        "\u0001\u1004\u0000\u0002\u1008\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ShellCommands_R> parser = PARSER;
                if (parser == null) {
                    synchronized (ShellCommands_R.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(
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
        private static final ShellCommands_R DEFAULT_INSTANCE;
        static {
            ShellCommands_R defaultInstance = new ShellCommands_R();

            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                ShellCommands_R.class, defaultInstance);
        }

        public static ShellCommands_R getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ShellCommands_R> PARSER;

        public static Parser<ShellCommands_R> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        
        public enum ShellExecResult
                implements Internal.EnumLite {
            /**
             * <code>SUCCESS = 0;</code>
             */
            SUCCESS(0),
            /**
             * <code>PARSE_FAILED = 1;</code>
             */
            PARSE_FAILED(1),
            /**
             * <code>EXECUTE_FAILED = 2;</code>
             */
            EXECUTE_FAILED(2);

            ;

            /**
             * <code>SUCCESS = 0;</code>
             */
            public static final int SUCCESS_VALUE = 0;
            /**
             * <code>PARSE_FAILED = 1;</code>
             */
            public static final int PARSE_FAILED_VALUE = 1;
            /**
             * <code>EXECUTE_FAILED = 2;</code>
             */
            public static final int EXECUTE_FAILED_VALUE = 2;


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
            public static ShellExecResult valueOf(int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static ShellExecResult forNumber(int value) {
                switch (value) {
                    case 0: return SUCCESS;
                    case 1: return PARSE_FAILED;
                    case 2: return EXECUTE_FAILED;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<ShellExecResult>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                    ShellExecResult> internalValueMap =
                    new Internal.EnumLiteMap<ShellExecResult>() {
                        @Override
                        public ShellExecResult findValueByNumber(int number) {
                            return ShellExecResult.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier 
            internalGetVerifier() {
                return ShellExecResultVerifier.INSTANCE;
            }

            private static final class ShellExecResultVerifier implements 
            Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ShellExecResultVerifier();
                @Override
                public boolean isInRange(int number) {
                    return ShellExecResult.forNumber(number) != null;
                }
}


            private final int value;

            private ShellExecResult(int value) {
                this.value = value;
            }
}

}

    

    public interface ShellCommandsOrBuilder extends MessageLiteOrBuilder {

        boolean hasContent();
        String getContent();
        ByteString getContentBytes();
}

    public static final class ShellCommands extends
            GeneratedMessageLite<
            ShellCommands, ShellCommands.Builder> implements
            ShellCommandsOrBuilder {
        private ShellCommands() {
        }
        private int bitField0_;
        public static final int CONTENT_FIELD_NUMBER = 1;
        private String content_ = "";
        /**
         * @return Whether the content field is set.
         */
        @Override
        public boolean hasContent() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The content.
         */
        @Override
        public String getContent() {
            return content_;
        }
        /**
         * @return The bytes for content.
         */
        @Override
        public ByteString getContentBytes() {
            return ByteString.copyFromUtf8(content_);
        }
        /**
         * @param value The content to set.
         */
        private void setContent(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            content_ = value;
        }
        private void clearContent() {
            bitField0_ = (bitField0_ & ~0x00000001);
            content_ = getDefaultInstance().getContent();
        }
        /**
         * @param value The bytes for content to set.
         */
        private void setContentBytes(
                ByteString value) {
            content_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static ShellCommands parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ShellCommands parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ShellCommands parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ShellCommands parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ShellCommands parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ShellCommands parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ShellCommands parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ShellCommands parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ShellCommands parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ShellCommands parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ShellCommands parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ShellCommands parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ShellCommands prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                ShellCommands, Builder> implements
                ShellCommandsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * @return Whether the content field is set.
             */
            @Override
            public boolean hasContent() {
                return instance.hasContent();
            }
            /**
             * @return The content.
             */
            @Override
            public String getContent() {
                return instance.getContent();
            }
            /**
             * @return The bytes for content.
             */
            @Override
            public ByteString getContentBytes() {
                return instance.getContentBytes();
            }
            /**
             * @param value The content to set.
             * @return This builder for chaining.
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }
            /**
             * @param value The bytes for content to set.
             * @return This builder for chaining.
             */
            public Builder setContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }
}

        @SuppressWarnings("unchecked") @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ShellCommands();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                        "bitField0_",
                        "content_",
                    };
                    String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000"+
                        "\u0001\u1008\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ShellCommands> parser = PARSER;
                if (parser == null) {
                    synchronized (ShellCommands.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<>(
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

            
        private static final ShellCommands DEFAULT_INSTANCE;
        static {
            ShellCommands defaultInstance = new ShellCommands();

            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                ShellCommands.class, defaultInstance);
        }

        public static ShellCommands getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ShellCommands> PARSER;

        public static Parser<ShellCommands> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}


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


        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FileDownload_R, Builder> implements FileDownload_ROrBuilder {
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
                this.instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                this.instance.clearCode();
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
                this.instance.setMsg(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                this.instance.clearMsg();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                copyOnWrite();
                this.instance.setMsgBytes(value);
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
                this.instance.setUrl(value);
                return this;
            }

            public Builder clearUrl() {
                copyOnWrite();
                this.instance.clearUrl();
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                this.instance.setUrlBytes(value);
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
                this.instance.setSize(value);
                return this;
            }

            public Builder clearSize() {
                copyOnWrite();
                this.instance.clearSize();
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
                this.instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                this.instance.clearType();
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
                this.instance.setMd5(value);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                this.instance.clearMd5();
                return this;
            }

            public Builder setMd5Bytes(ByteString value) {
                copyOnWrite();
                this.instance.setMd5Bytes(value);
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


    public interface FileDownloadOrBuilder extends
        MessageLiteOrBuilder {

        boolean hasName();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        boolean hasType();

        int getType();

        boolean hasPath();

        String getPath();

        com.google.protobuf.ByteString getPathBytes();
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

        private void setNameBytes(com.google.protobuf.ByteString value) {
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
        public com.google.protobuf.ByteString getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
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

        private void setPathBytes(com.google.protobuf.ByteString value) {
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
        public com.google.protobuf.ByteString getPathBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(path_);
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
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileDownload parseFrom(
            com.google.protobuf.ByteString data,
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
            public com.google.protobuf.ByteString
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
                com.google.protobuf.ByteString value) {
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
            public com.google.protobuf.ByteString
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
                com.google.protobuf.ByteString value) {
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
                    com.google.protobuf.Parser<FileDownload> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<FileDownload> PARSER;

        public static com.google.protobuf.Parser<FileDownload> parser() {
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

        com.google.protobuf.ByteString getMsgBytes();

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
            SAVE_FILE_ERROR(6);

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

        private void setMsgBytes(com.google.protobuf.ByteString value) {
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
        public com.google.protobuf.ByteString getMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(msg_);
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
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FileUpload_R parseFrom(
            com.google.protobuf.ByteString data,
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
            public com.google.protobuf.ByteString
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
                com.google.protobuf.ByteString value) {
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
                    com.google.protobuf.Parser<FileUpload_R> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<FileUpload_R> PARSER;

        public static com.google.protobuf.Parser<FileUpload_R> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final FileUpload_R DEFAULT_INSTANCE;

        static {
            FileUpload_R defaultInstance = new FileUpload_R();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(FileUpload_R.class, defaultInstance);
        }
}


    public interface FileUploadOrBuilder extends MessageLiteOrBuilder {
        boolean hasName();
        String getName();
        com.google.protobuf.ByteString getNameBytes();

        boolean hasType();
        int getType();

        boolean hasMd5();
        String getMd5();
        com.google.protobuf.ByteString getMd5Bytes();

        boolean hasSize();
        int getSize();

        boolean hasTotalBlocks();
        int getTotalBlocks();

        boolean hasBlockIndex();
        int getBlockIndex();

        boolean hasBlockSize();
        int getBlockSize();

        boolean hasBlockMd5();
        String getBlockMd5();
        com.google.protobuf.ByteString getBlockMd5Bytes();

        boolean hasBlockData();
        com.google.protobuf.ByteString getBlockData();

        boolean hasPath();
        String getPath();
        com.google.protobuf.ByteString getPathBytes();
}


    public static final class FileUpload extends
            GeneratedMessageLite<FileUpload, FileUpload.Builder> implements
            FileUploadOrBuilder {
        private int bitField0_;

        private FileUpload() {
        }

        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";

        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        @Override
        public String getName() {
            return name_;
        }
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }
        private void setName(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            name_ = value;
        }
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000001);
            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            name_ = value.toStringUtf8();
            bitField0_ |= 0x00000001;
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        @Override
        public int getType() {
            return type_;
        }
        private void setType(int value) {
            bitField0_ |= 0x00000002;
            type_ = value;
        }
        private void clearType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            type_ = 0;
        }

        public static final int MD5_FIELD_NUMBER = 3;
        private String md5_ = "";

        @Override
        public boolean hasMd5() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        @Override
        public String getMd5() {
            return md5_;
        }
        @Override
        public com.google.protobuf.ByteString
        getMd5Bytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(md5_);
        }
        private void setMd5(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            md5_ = value;
        }
        private void clearMd5() {
            bitField0_ = (bitField0_ & ~0x00000004);
            md5_ = getDefaultInstance().getMd5();
        }
        private void setMd5Bytes(
                com.google.protobuf.ByteString value) {
            md5_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        public static final int SIZE_FIELD_NUMBER = 4;
        private int size_;

        @Override
        public boolean hasSize() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        @Override
        public int getSize() {
            return size_;
        }
        private void setSize(int value) {
            bitField0_ |= 0x00000008;
            size_ = value;
        }
        private void clearSize() {
            bitField0_ = (bitField0_ & ~0x00000008);
            size_ = 0;
        }

        public static final int TOTAL_BLOCKS_FIELD_NUMBER = 5;
        private int totalBlocks_;

        @Override
        public boolean hasTotalBlocks() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        @Override
        public int getTotalBlocks() {
            return totalBlocks_;
        }
        private void setTotalBlocks(int value) {
            bitField0_ |= 0x00000010;
            totalBlocks_ = value;
        }
        private void clearTotalBlocks() {
            bitField0_ = (bitField0_ & ~0x00000010);
            totalBlocks_ = 0;
        }

        public static final int BLOCK_INDEX_FIELD_NUMBER = 6;
        private int blockIndex_;

        @Override
        public boolean hasBlockIndex() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        @Override
        public int getBlockIndex() {
            return blockIndex_;
        }
        private void setBlockIndex(int value) {
            bitField0_ |= 0x00000020;
            blockIndex_ = value;
        }
        private void clearBlockIndex() {
            bitField0_ = (bitField0_ & ~0x00000020);
            blockIndex_ = 0;
        }

        public static final int BLOCK_SIZE_FIELD_NUMBER = 7;
        private int blockSize_;

        @Override
        public boolean hasBlockSize() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        @Override
        public int getBlockSize() {
            return blockSize_;
        }
        private void setBlockSize(int value) {
            bitField0_ |= 0x00000040;
            blockSize_ = value;
        }
        private void clearBlockSize() {
            bitField0_ = (bitField0_ & ~0x00000040);
            blockSize_ = 0;
        }

        public static final int BLOCK_MD5_FIELD_NUMBER = 8;
        private String blockMd5_ = "";

        @Override
        public boolean hasBlockMd5() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        @Override
        public String getBlockMd5() {
            return blockMd5_;
        }
        @Override
        public com.google.protobuf.ByteString
        getBlockMd5Bytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(blockMd5_);
        }
        private void setBlockMd5(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000080;
            blockMd5_ = value;
        }
        private void clearBlockMd5() {
            bitField0_ = (bitField0_ & ~0x00000080);
            blockMd5_ = getDefaultInstance().getBlockMd5();
        }
        private void setBlockMd5Bytes(
                com.google.protobuf.ByteString value) {
            blockMd5_ = value.toStringUtf8();
            bitField0_ |= 0x00000080;
        }

        public static final int BLOCK_DATA_FIELD_NUMBER = 9;
        private com.google.protobuf.ByteString blockData_ = com.google.protobuf.ByteString.EMPTY;

        @Override
        public boolean hasBlockData() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        @Override
        public com.google.protobuf.ByteString getBlockData() {
            return blockData_;
        }
        private void setBlockData(com.google.protobuf.ByteString value) {
            value.getClass();
            bitField0_ |= 0x00000100;
            blockData_ = value;
        }
        private void clearBlockData() {
            bitField0_ = (bitField0_ & ~0x00000100);
            blockData_ = getDefaultInstance().getBlockData();
        }

        public static final int PATH_FIELD_NUMBER = 10;
        private String path_ = "";

        @Override
        public boolean hasPath() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        @Override
        public String getPath() {
            return path_;
        }
        @Override
        public com.google.protobuf.ByteString
        getPathBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(path_);
        }
        private void setPath(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000200;
            path_ = value;
        }
        private void clearPath() {
            bitField0_ = (bitField0_ & ~0x00000200);
            path_ = getDefaultInstance().getPath();
        }
        private void setPathBytes(
                com.google.protobuf.ByteString value) {
            path_ = value.toStringUtf8();
            bitField0_ |= 0x00000200;
        }

        public static FileUpload parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FileUpload parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FileUpload parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FileUpload parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FileUpload parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static FileUpload parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static FileUpload parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static FileUpload parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FileUpload parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static FileUpload parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static FileUpload parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static FileUpload parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(FileUpload prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FileUpload, Builder> implements
                FileUploadOrBuilder {
            // Construct using FileUpload.newBuilder()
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
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    String value) {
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
                    com.google.protobuf.ByteString value) {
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
            public boolean hasMd5() {
                return instance.hasMd5();
            }

            @Override
            public String getMd5() {
                return instance.getMd5();
            }

            @Override
            public com.google.protobuf.ByteString
            getMd5Bytes() {
                return instance.getMd5Bytes();
            }

            public Builder setMd5(
                    String value) {
                copyOnWrite();
                instance.setMd5(value);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                instance.clearMd5();
                return this;
            }

            public Builder setMd5Bytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMd5Bytes(value);
                return this;
            }


            @Override
            public boolean hasSize() {
                return instance.hasSize();
            }

            @Override
            public int getSize() {
                return instance.getSize();
            }

            public Builder setSize(int value) {
                copyOnWrite();
                instance.setSize(value);
                return this;
            }

            public Builder clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }


            @Override
            public boolean hasTotalBlocks() {
                return instance.hasTotalBlocks();
            }

            @Override
            public int getTotalBlocks() {
                return instance.getTotalBlocks();
            }

            public Builder setTotalBlocks(int value) {
                copyOnWrite();
                instance.setTotalBlocks(value);
                return this;
            }

            public Builder clearTotalBlocks() {
                copyOnWrite();
                instance.clearTotalBlocks();
                return this;
            }


            @Override
            public boolean hasBlockIndex() {
                return instance.hasBlockIndex();
            }

            @Override
            public int getBlockIndex() {
                return instance.getBlockIndex();
            }

            public Builder setBlockIndex(int value) {
                copyOnWrite();
                instance.setBlockIndex(value);
                return this;
            }

            public Builder clearBlockIndex() {
                copyOnWrite();
                instance.clearBlockIndex();
                return this;
            }


            @Override
            public boolean hasBlockSize() {
                return instance.hasBlockSize();
            }

            @Override
            public int getBlockSize() {
                return instance.getBlockSize();
            }

            public Builder setBlockSize(int value) {
                copyOnWrite();
                instance.setBlockSize(value);
                return this;
            }

            public Builder clearBlockSize() {
                copyOnWrite();
                instance.clearBlockSize();
                return this;
            }


            @Override
            public boolean hasBlockMd5() {
                return instance.hasBlockMd5();
            }

            @Override
            public String getBlockMd5() {
                return instance.getBlockMd5();
            }

            @Override
            public com.google.protobuf.ByteString
            getBlockMd5Bytes() {
                return instance.getBlockMd5Bytes();
            }

            public Builder setBlockMd5(
                    String value) {
                copyOnWrite();
                instance.setBlockMd5(value);
                return this;
            }

            public Builder clearBlockMd5() {
                copyOnWrite();
                instance.clearBlockMd5();
                return this;
            }

            public Builder setBlockMd5Bytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBlockMd5Bytes(value);
                return this;
            }


            @Override
            public boolean hasBlockData() {
                return instance.hasBlockData();
            }

            @Override
            public com.google.protobuf.ByteString getBlockData() {
                return instance.getBlockData();
            }

            public Builder setBlockData(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBlockData(value);
                return this;
            }

            public Builder clearBlockData() {
                copyOnWrite();
                instance.clearBlockData();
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
            public com.google.protobuf.ByteString
            getPathBytes() {
                return instance.getPathBytes();
            }

            public Builder setPath(
                    String value) {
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
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPathBytes(value);
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FileUpload();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "name_",
                            "type_",
                            "md5_",
                            "size_",
                            "totalBlocks_",
                            "blockIndex_",
                            "blockSize_",
                            "blockMd5_",
                            "blockData_",
                            "path_",
                    };
                    String info =
                            "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u1008\u0000" +
                                    "\u0002\u1004\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1004" +
                                    "\u0004\u0006\u1004\u0005\u0007\u1004\u0006\b\u1008\u0007\t\u100a\b\n" +
                                    "\u1008\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<FileUpload> parser = PARSER;
                    if (parser == null) {
                        synchronized (FileUpload.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<FileUpload>(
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


        private static final FileUpload DEFAULT_INSTANCE;
        static {
            FileUpload defaultInstance = new FileUpload();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    FileUpload.class, defaultInstance);
        }

        public static FileUpload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<FileUpload> PARSER;

        public static com.google.protobuf.Parser<FileUpload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}

    public interface ClipBoardDataOrBuilder extends MessageLiteOrBuilder {

        boolean hasData();

        ByteString getData();
}


    public static final class RestNoInputTimer_R extends GeneratedMessageLite<RestNoInputTimer_R, RestNoInputTimer_R.Builder> implements RestNoInputTimer_ROrBuilder {
        private static volatile Parser<RestNoInputTimer_R> PARSER = null;

        public static final int RESULT_FIELD_NUMBER = 1;
        private int result_;

        public static final int MSG_FIELD_NUMBER = 2;
        private int bitField0_;
        private String msg_ = "";


        private RestNoInputTimer_R() {
        }

        @Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public int getResult() {
            return result_;
        }

        private void setResult(int value) {
            bitField0_ |= 0x00000001;
            result_ = value;
        }

        private void clearResult() {
            bitField0_ = (bitField0_ & ~0x00000001);
            result_ = 0;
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
        public ByteString getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }

        private void setMsg(String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            msg_ = value;
        }

        private void clearMsg() {
            bitField0_ = (bitField0_ & ~0x00000002);
            msg_ = getDefaultInstance().getMsg();
        }

        private void setMsgBytes(ByteString value) {
            msg_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        public static RestNoInputTimer_R parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RestNoInputTimer_R parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RestNoInputTimer_R parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RestNoInputTimer_R parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RestNoInputTimer_R parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RestNoInputTimer_R parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RestNoInputTimer_R parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RestNoInputTimer_R parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RestNoInputTimer_R parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RestNoInputTimer_R parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RestNoInputTimer_R parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RestNoInputTimer_R parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RestNoInputTimer_R prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RestNoInputTimer_R, Builder>
                implements
                RestNoInputTimer_ROrBuilder {
            // Construct using com.privilin.hmcp.proto.GSSDK.RestNoInputTimer_R.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasResult() {
                return instance.hasResult();
            }

            @Override
            public int getResult() {
                return instance.getResult();
            }

            public Builder setResult(int value) {
                copyOnWrite();
                instance.setResult(value);
                return this;
            }

            public Builder clearResult() {
                copyOnWrite();
                instance.clearResult();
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
            public ByteString getMsgBytes() {
                return instance.getMsgBytes();
            }

            public Builder setMsg(
                    String value) {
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
                    ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RestNoInputTimer_R();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "result_",
                            "msg_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002" +
                                    "\u1008\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<RestNoInputTimer_R> parser = PARSER;
                    if (parser == null) {
                        synchronized (RestNoInputTimer_R.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RestNoInputTimer_R>(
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

        private static final RestNoInputTimer_R DEFAULT_INSTANCE;

        public static RestNoInputTimer_R getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RestNoInputTimer_R> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            RestNoInputTimer_R defaultInstance = new RestNoInputTimer_R();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    RestNoInputTimer_R.class, defaultInstance);
        }
}


    public interface RestNoInputTimer_ROrBuilder extends MessageLiteOrBuilder {
        boolean hasResult();

        int getResult();

        boolean hasMsg();

        String getMsg();

        ByteString getMsgBytes();
}


    public static final class ResetNoInputTimer extends GeneratedMessageLite<ResetNoInputTimer, ResetNoInputTimer.Builder> implements ResetNoInputTimerOrBuilder {
        private static volatile Parser<ResetNoInputTimer> PARSER = null;

        public static final int VALUE_FIELD_NUMBER = 1;
        private int bitField0_;
        private int value_;

        private ResetNoInputTimer() {
        }

        @Override
        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public int getValue() {
            return value_;
        }

        private void setValue(int value) {
            bitField0_ |= 0x00000001;
            value_ = value;
        }

        private void clearValue() {
            bitField0_ = (bitField0_ & ~0x00000001);
            value_ = 0;
        }

        public static ResetNoInputTimer parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResetNoInputTimer parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResetNoInputTimer parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResetNoInputTimer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResetNoInputTimer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResetNoInputTimer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResetNoInputTimer parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResetNoInputTimer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResetNoInputTimer parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResetNoInputTimer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResetNoInputTimer parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResetNoInputTimer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResetNoInputTimer prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResetNoInputTimer, Builder>
                implements
                ResetNoInputTimerOrBuilder {
            // Construct using com.privilin.hmcp.proto.GSSDK.ResetNoInputTimer.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }

            @Override
            public int getValue() {
                return instance.getValue();
            }

            public Builder setValue(int value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ResetNoInputTimer();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "value_",
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1004\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResetNoInputTimer> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResetNoInputTimer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResetNoInputTimer>(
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

        private static final ResetNoInputTimer DEFAULT_INSTANCE;

        public static ResetNoInputTimer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ResetNoInputTimer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            ResetNoInputTimer defaultInstance = new ResetNoInputTimer();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResetNoInputTimer.class, defaultInstance);
        }
}


    public interface ResetNoInputTimerOrBuilder extends MessageLiteOrBuilder {
        boolean hasValue();

        int getValue();
}


    public static final class ClipBoardData extends GeneratedMessageLite<ClipBoardData, ClipBoardData.Builder> implements ClipBoardDataOrBuilder {
        private static volatile Parser<ClipBoardData> PARSER = null;
        public static final int DATA_FIELD_NUMBER = 1;
        private int bitField0_;
        private ByteString data_ = ByteString.EMPTY;

        private ClipBoardData() {
        }

        @Override
        public boolean hasData() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        private void setData(ByteString value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            data_ = value;
        }

        private void clearData() {
            bitField0_ = (bitField0_ & ~0x00000001);
            data_ = getDefaultInstance().getData();
        }

        public static ClipBoardData parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClipBoardData parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClipBoardData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClipBoardData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClipBoardData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClipBoardData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ClipBoardData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipBoardData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ClipBoardData parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipBoardData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ClipBoardData parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ClipBoardData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ClipBoardData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ClipBoardData, Builder>
                implements
                ClipBoardDataOrBuilder {
            // Construct using com.privilin.hmcp.proto.GSSDK.ClipBoardData.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasData() {
                return instance.hasData();
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ClipBoardData();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "data_",
                    };
                    String info =
                            "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100a\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ClipBoardData> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClipBoardData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ClipBoardData>(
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

        private static final ClipBoardData DEFAULT_INSTANCE;

        public static ClipBoardData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClipBoardData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            ClipBoardData defaultInstance = new ClipBoardData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ClipBoardData.class, defaultInstance);
        }
}

  public  static final class GameSDKData extends
      com.google.protobuf.GeneratedMessageLite<
          GameSDKData, GameSDKData.Builder> implements
      GameSDKDataOrBuilder {
    private GameSDKData() {
      userId_ = "";
      sdkData_ = "";
    }
    private int bitField0_;
    public static final int CID_FIELD_NUMBER = 1;
    private long cid_;
    /**
     * <code>optional int64 cid = 1;</code>
     */
    @Override
    public boolean hasCid() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int64 cid = 1;</code>
     */
    @Override
    public long getCid() {
      return cid_;
    }
    /**
     * <code>optional int64 cid = 1;</code>
     */
    private void setCid(long value) {
      bitField0_ |= 0x00000001;
      cid_ = value;
    }
    /**
     * <code>optional int64 cid = 1;</code>
     */
    private void clearCid() {
      bitField0_ = (bitField0_ & ~0x00000001);
      cid_ = 0L;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    private String userId_;
    /**
     * <code>optional string user_id = 2;</code>
     */
    @Override
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    @Override
    public String getUserId() {
      return userId_;
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    private void setUserId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      userId_ = value;
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    private void clearUserId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      userId_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int SDK_DATA_FIELD_NUMBER = 3;
    private String sdkData_;
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    @Override
    public boolean hasSdkData() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    @Override
    public String getSdkData() {
      return sdkData_;
    }
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSdkDataBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sdkData_);
    }
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    private void setSdkData(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      sdkData_ = value;
    }
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    private void clearSdkData() {
      bitField0_ = (bitField0_ & ~0x00000004);
      sdkData_ = getDefaultInstance().getSdkData();
    }
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    private void setSdkDataBytes(
        com.google.protobuf.ByteString value) {
      sdkData_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static GameSDKData parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKData parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameSDKData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameSDKData prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GameSDKData, Builder> implements
        GameSDKDataOrBuilder {
      // Construct using com.privilin.hmcp.proto.GSSDK.GameSDKData.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int64 cid = 1;</code>
       */
      @Override
      public boolean hasCid() {
        return instance.hasCid();
      }
      /**
       * <code>optional int64 cid = 1;</code>
       */
      @Override
      public long getCid() {
        return instance.getCid();
      }
      /**
       * <code>optional int64 cid = 1;</code>
       */
      public Builder setCid(long value) {
        copyOnWrite();
        instance.setCid(value);
        return this;
      }
      /**
       * <code>optional int64 cid = 1;</code>
       */
      public Builder clearCid() {
        copyOnWrite();
        instance.clearCid();
        return this;
      }

      /**
       * <code>optional string user_id = 2;</code>
       */
      @Override
      public boolean hasUserId() {
        return instance.hasUserId();
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      @Override
      public String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      public Builder setUserId(
          String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      /**
       * <code>optional string sdk_data = 3;</code>
       */
      @Override
      public boolean hasSdkData() {
        return instance.hasSdkData();
      }
      /**
       * <code>optional string sdk_data = 3;</code>
       */
      @Override
      public String getSdkData() {
        return instance.getSdkData();
      }
      /**
       * <code>optional string sdk_data = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getSdkDataBytes() {
        return instance.getSdkDataBytes();
      }
      /**
       * <code>optional string sdk_data = 3;</code>
       */
      public Builder setSdkData(
          String value) {
        copyOnWrite();
        instance.setSdkData(value);
        return this;
      }
      /**
       * <code>optional string sdk_data = 3;</code>
       */
      public Builder clearSdkData() {
        copyOnWrite();
        instance.clearSdkData();
        return this;
      }
      /**
       * <code>optional string sdk_data = 3;</code>
       */
      public Builder setSdkDataBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSdkDataBytes(value);
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough", "checkstyle:SuppressWarnings"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameSDKData();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "cid_",
            "userId_",
            "sdkData_",
          };
          String info =
              "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1002\0\u0002\u1008\u0001\u0003\u1008\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<GameSDKData> parser = PARSER;
          if (parser == null) {
            synchronized (GameSDKData.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GameSDKData>(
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


    private static final GameSDKData DEFAULT_INSTANCE;
    static {
      GameSDKData defaultInstance = new GameSDKData();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameSDKData.class, defaultInstance);
    }

    public static GameSDKData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GameSDKData> PARSER;

    public static com.google.protobuf.Parser<GameSDKData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface GameSDKDataOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int64 cid = 1;</code>
     */
    boolean hasCid();
    /**
     * <code>optional int64 cid = 1;</code>
     */
    long getCid();

    /**
     * <code>optional string user_id = 2;</code>
     */
    boolean hasUserId();
    /**
     * <code>optional string user_id = 2;</code>
     */
    String getUserId();
    /**
     * <code>optional string user_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>optional string sdk_data = 3;</code>
     */
    boolean hasSdkData();
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    String getSdkData();
    /**
     * <code>optional string sdk_data = 3;</code>
     */
    com.google.protobuf.ByteString
        getSdkDataBytes();
}

  public  static final class GameSDKAction extends
      com.google.protobuf.GeneratedMessageLite<
          GameSDKAction, GameSDKAction.Builder> implements
      GameSDKActionOrBuilder {
    private GameSDKAction() {
      userId_ = "";
      sdkAction_ = "";
    }
    private int bitField0_;
    public static final int CID_FIELD_NUMBER = 1;
    private long cid_;
    /**
     * <code>optional int64 cid = 1;</code>
     */
    @Override
    public boolean hasCid() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int64 cid = 1;</code>
     */
    @Override
    public long getCid() {
      return cid_;
    }
    /**
     * <code>optional int64 cid = 1;</code>
     */
    private void setCid(long value) {
      bitField0_ |= 0x00000001;
      cid_ = value;
    }
    /**
     * <code>optional int64 cid = 1;</code>
     */
    private void clearCid() {
      bitField0_ = (bitField0_ & ~0x00000001);
      cid_ = 0L;
    }

    public static final int USER_ID_FIELD_NUMBER = 2;
    private String userId_;
    /**
     * <code>optional string user_id = 2;</code>
     */
    @Override
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    @Override
    public String getUserId() {
      return userId_;
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    private void setUserId(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000002;
      userId_ = value;
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    private void clearUserId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      userId_ = getDefaultInstance().getUserId();
    }
    /**
     * <code>optional string user_id = 2;</code>
     */
    private void setUserIdBytes(
        com.google.protobuf.ByteString value) {
      userId_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int SDK_ACTION_FIELD_NUMBER = 3;
    private String sdkAction_;
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    @Override
    public boolean hasSdkAction() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    @Override
    public String getSdkAction() {
      return sdkAction_;
    }
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSdkActionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sdkAction_);
    }
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    private void setSdkAction(
        String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      sdkAction_ = value;
    }
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    private void clearSdkAction() {
      bitField0_ = (bitField0_ & ~0x00000004);
      sdkAction_ = getDefaultInstance().getSdkAction();
    }
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    private void setSdkActionBytes(
        com.google.protobuf.ByteString value) {
      sdkAction_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static GameSDKAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKAction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKAction parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKAction parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameSDKAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKAction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKAction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameSDKAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GameSDKAction, Builder> implements
        GameSDKActionOrBuilder {
      // Construct using com.privilin.hmcp.proto.GSSDK.GameSDKAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int64 cid = 1;</code>
       */
      @Override
      public boolean hasCid() {
        return instance.hasCid();
      }
      /**
       * <code>optional int64 cid = 1;</code>
       */
      @Override
      public long getCid() {
        return instance.getCid();
      }
      /**
       * <code>optional int64 cid = 1;</code>
       */
      public Builder setCid(long value) {
        copyOnWrite();
        instance.setCid(value);
        return this;
      }
      /**
       * <code>optional int64 cid = 1;</code>
       */
      public Builder clearCid() {
        copyOnWrite();
        instance.clearCid();
        return this;
      }

      /**
       * <code>optional string user_id = 2;</code>
       */
      @Override
      public boolean hasUserId() {
        return instance.hasUserId();
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      @Override
      public String getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        return instance.getUserIdBytes();
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      public Builder setUserId(
          String value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }
      /**
       * <code>optional string user_id = 2;</code>
       */
      public Builder setUserIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdBytes(value);
        return this;
      }

      /**
       * <code>optional string sdk_action = 3;</code>
       */
      @Override
      public boolean hasSdkAction() {
        return instance.hasSdkAction();
      }
      /**
       * <code>optional string sdk_action = 3;</code>
       */
      @Override
      public String getSdkAction() {
        return instance.getSdkAction();
      }
      /**
       * <code>optional string sdk_action = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getSdkActionBytes() {
        return instance.getSdkActionBytes();
      }
      /**
       * <code>optional string sdk_action = 3;</code>
       */
      public Builder setSdkAction(
          String value) {
        copyOnWrite();
        instance.setSdkAction(value);
        return this;
      }
      /**
       * <code>optional string sdk_action = 3;</code>
       */
      public Builder clearSdkAction() {
        copyOnWrite();
        instance.clearSdkAction();
        return this;
      }
      /**
       * <code>optional string sdk_action = 3;</code>
       */
      public Builder setSdkActionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSdkActionBytes(value);
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough", "checkstyle:SuppressWarnings"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameSDKAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "cid_",
            "userId_",
            "sdkAction_",
          };
          String info =
              "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1002\0\u0002\u1008\u0001\u0003\u1008\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<GameSDKAction> parser = PARSER;
          if (parser == null) {
            synchronized (GameSDKAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GameSDKAction>(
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


    private static final GameSDKAction DEFAULT_INSTANCE;
    static {
      GameSDKAction defaultInstance = new GameSDKAction();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameSDKAction.class, defaultInstance);
    }

    public static GameSDKAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GameSDKAction> PARSER;

    public static com.google.protobuf.Parser<GameSDKAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface GameSDKActionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int64 cid = 1;</code>
     */
    boolean hasCid();
    /**
     * <code>optional int64 cid = 1;</code>
     */
    long getCid();

    /**
     * <code>optional string user_id = 2;</code>
     */
    boolean hasUserId();
    /**
     * <code>optional string user_id = 2;</code>
     */
    String getUserId();
    /**
     * <code>optional string user_id = 2;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    /**
     * <code>optional string sdk_action = 3;</code>
     */
    boolean hasSdkAction();
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    String getSdkAction();
    /**
     * <code>optional string sdk_action = 3;</code>
     */
    com.google.protobuf.ByteString
        getSdkActionBytes();
}


    public static final class OneInputOPData extends
            GeneratedMessageLite<OneInputOPData, OneInputOPData.Builder> implements OneInputOPDataOrBuilder {
        public static final int GAME_CURSOR_SYNC_SEQ_NUM_FIELD_NUMBER = 8;
        public static final int INPUT_OP_FIELD_NUMBER = 1;
        public static final int INPUT_STATE_FIELD_NUMBER = 2;
        public static final int OP_DEVICE_FIELD_NUMBER = 6;
        private static volatile Parser<OneInputOPData> PARSER;
        public static final int POS_CURSOR_FIELD_NUMBER = 4;
        public static final int POS_CURSOR_RATIO_FIELD_NUMBER = 17;
        public static final int POS_MODE_FIELD_NUMBER = 10;
        public static final int POS_MOUSE_FIELD_NUMBER = 5;
        public static final int SERIAL_NUMBER_FIELD_NUMBER = 11;
        public static final int TIMESTAMP_FIELD_NUMBER = 12;
        public static final int TOUCH_EVENT_FIELD_NUMBER = 9;
        public static final int VALUE_FIELD_NUMBER = 3;
        public static final int VENDOR_FIELD_NUMBER = 15;
        public static final int WHEEL_FIELD_NUMBER = 13;
        public static final int WHEEL_H_FIELD_NUMBER = 14;
        public static final int XINPUT_USER_INDEX_FIELD_NUMBER = 7;
        private static final OneInputOPData DEFAULT_INSTANCE;
        private int bitField0_;
        private int gameCursorSyncSeqNum_;
        private int inputOp_;
        private int opDevice_;
        private CoordinatePosRatio posCursorRatio_;
        private CoordinatePos posCursor_;
        private int posMode_;
        private CoordinatePos posMouse_;
        private int serialNumber_;
        private long timestamp_;
        private TouchEvent touchEvent_;
        private int value_;
        private int wheelH_;
        private int wheel_;
        private int xinputUserIndex_;
        private int inputState_ = 1;
        private String vendor_ = "";

        private OneInputOPData() {
        }

        @Override
        public boolean hasInputOp() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public InputOP getInputOp() {
            InputOP inputOP = InputOP.forNumber(this.inputOp_);
            return inputOP == null ? InputOP.OP_KEY_BEGIN : inputOP;
        }

        private void setInputOp(InputOP value) {
            this.inputOp_ = value.getNumber();
            this.bitField0_ |= 1;
        }

        private void clearInputOp() {
            this.bitField0_ &= -2;
            this.inputOp_ = 0;
        }

        @Override
        public boolean hasInputState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public InputState getInputState() {
            InputState inputState = InputState.forNumber(this.inputState_);
            return inputState == null ? InputState.OP_STATE_DEFAULT : inputState;
        }

        private void setInputState(InputState value) {
            this.inputState_ = value.getNumber();
            this.bitField0_ |= 2;
        }

        private void clearInputState() {
            this.bitField0_ &= -3;
            this.inputState_ = 1;
        }

        @Override
        public boolean hasValue() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public int getValue() {
            return this.value_;
        }

        private void setValue(int value) {
            this.bitField0_ |= 4;
            this.value_ = value;
        }

        private void clearValue() {
            this.bitField0_ &= -5;
            this.value_ = 0;
        }

        @Override
        public boolean hasPosCursor() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public CoordinatePos getPosCursor() {
            CoordinatePos coordinatePos = this.posCursor_;
            return coordinatePos == null ? CoordinatePos.getDefaultInstance() : coordinatePos;
        }

        private void setPosCursor(CoordinatePos value) {
            value.getClass();
            this.posCursor_ = value;
            this.bitField0_ |= 8;
        }

        private void mergePosCursor(CoordinatePos value) {
            value.getClass();
            if (this.posCursor_ == null || this.posCursor_ == CoordinatePos.getDefaultInstance()) {
                this.posCursor_ = value;
            } else {
                this.posCursor_ = CoordinatePos.newBuilder(this.posCursor_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 8;
        }

        private void clearPosCursor() {
            this.posCursor_ = null;
            this.bitField0_ &= -9;
        }

        @Override
        public boolean hasPosMouse() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public CoordinatePos getPosMouse() {
            CoordinatePos coordinatePos = this.posMouse_;
            return coordinatePos == null ? CoordinatePos.getDefaultInstance() : coordinatePos;
        }

        private void setPosMouse(CoordinatePos value) {
            value.getClass();
            this.posMouse_ = value;
            this.bitField0_ |= 16;
        }

        private void mergePosMouse(CoordinatePos value) {
            value.getClass();
            if (this.posMouse_ == null || this.posMouse_ == CoordinatePos.getDefaultInstance()) {
                this.posMouse_ = value;
            } else {
                this.posMouse_ = CoordinatePos.newBuilder(this.posMouse_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 16;
        }

        private void clearPosMouse() {
            this.posMouse_ = null;
            this.bitField0_ &= -17;
        }

        @Override
        public boolean hasOpDevice() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public int getOpDevice() {
            return this.opDevice_;
        }

        private void setOpDevice(int value) {
            this.bitField0_ |= 32;
            this.opDevice_ = value;
        }

        private void clearOpDevice() {
            this.bitField0_ &= -33;
            this.opDevice_ = 0;
        }

        @Override
        public boolean hasXinputUserIndex() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public int getXinputUserIndex() {
            return this.xinputUserIndex_;
        }

        private void setXinputUserIndex(int value) {
            this.bitField0_ |= 64;
            this.xinputUserIndex_ = value;
        }

        private void clearXinputUserIndex() {
            this.bitField0_ &= -65;
            this.xinputUserIndex_ = 0;
        }

        @Override
        public boolean hasGameCursorSyncSeqNum() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public int getGameCursorSyncSeqNum() {
            return this.gameCursorSyncSeqNum_;
        }

        private void setGameCursorSyncSeqNum(int value) {
            this.bitField0_ |= 128;
            this.gameCursorSyncSeqNum_ = value;
        }

        private void clearGameCursorSyncSeqNum() {
            this.bitField0_ &= -129;
            this.gameCursorSyncSeqNum_ = 0;
        }

        @Override
        public boolean hasTouchEvent() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public TouchEvent getTouchEvent() {
            TouchEvent touchEvent = this.touchEvent_;
            return touchEvent == null ? TouchEvent.getDefaultInstance() : touchEvent;
        }

        private void setTouchEvent(TouchEvent value) {
            value.getClass();
            this.touchEvent_ = value;
            this.bitField0_ |= 256;
        }

        private void mergeTouchEvent(TouchEvent value) {
            value.getClass();
            if (this.touchEvent_ == null || this.touchEvent_ == TouchEvent.getDefaultInstance()) {
                this.touchEvent_ = value;
            } else {
                this.touchEvent_ = TouchEvent.newBuilder(this.touchEvent_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 256;
        }

        private void clearTouchEvent() {
            this.touchEvent_ = null;
            this.bitField0_ &= -257;
        }

        @Override
        public boolean hasPosMode() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public PositionMode getPosMode() {
            PositionMode positionMode = PositionMode.forNumber(this.posMode_);
            return positionMode == null ? PositionMode.ABSOLUTE_MODE : positionMode;
        }

        private void setPosMode(PositionMode value) {
            this.posMode_ = value.getNumber();
            this.bitField0_ |= 512;
        }

        private void clearPosMode() {
            this.bitField0_ &= -513;
            this.posMode_ = 0;
        }

        @Override
        public boolean hasSerialNumber() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public int getSerialNumber() {
            return this.serialNumber_;
        }

        private void setSerialNumber(int value) {
            this.bitField0_ |= 1024;
            this.serialNumber_ = value;
        }

        private void clearSerialNumber() {
            this.bitField0_ &= -1025;
            this.serialNumber_ = 0;
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.bitField0_ |= 2048;
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.bitField0_ &= -2049;
            this.timestamp_ = 0L;
        }

        @Override
        public boolean hasWheel() {
            return (this.bitField0_ & 4096) != 0;
        }

        @Override
        public int getWheel() {
            return this.wheel_;
        }

        private void setWheel(int value) {
            this.bitField0_ |= 4096;
            this.wheel_ = value;
        }

        private void clearWheel() {
            this.bitField0_ &= -4097;
            this.wheel_ = 0;
        }

        @Override
        public boolean hasWheelH() {
            return (this.bitField0_ & 8192) != 0;
        }

        @Override
        public int getWheelH() {
            return this.wheelH_;
        }

        private void setWheelH(int value) {
            this.bitField0_ |= 8192;
            this.wheelH_ = value;
        }

        private void clearWheelH() {
            this.bitField0_ &= -8193;
            this.wheelH_ = 0;
        }

        @Override
        public boolean hasVendor() {
            return (this.bitField0_ & 16384) != 0;
        }

        @Override
        public String getVendor() {
            return this.vendor_;
        }

        @Override
        public ByteString getVendorBytes() {
            return ByteString.copyFromUtf8(this.vendor_);
        }

        private void setVendor(String value) {
            value.getClass();
            this.bitField0_ |= 16384;
            this.vendor_ = value;
        }

        private void clearVendor() {
            this.bitField0_ &= -16385;
            this.vendor_ = getDefaultInstance().getVendor();
        }

        private void setVendorBytes(ByteString value) {
            this.vendor_ = value.toStringUtf8();
            this.bitField0_ |= 16384;
        }

        @Override
        public boolean hasPosCursorRatio() {
            return (this.bitField0_ & 32768) != 0;
        }

        @Override
        public CoordinatePosRatio getPosCursorRatio() {
            CoordinatePosRatio coordinatePosRatio = this.posCursorRatio_;
            return coordinatePosRatio == null ? CoordinatePosRatio.getDefaultInstance() : coordinatePosRatio;
        }

        private void setPosCursorRatio(CoordinatePosRatio value) {
            value.getClass();
            this.posCursorRatio_ = value;
            this.bitField0_ |= 32768;
        }

        static {
            OneInputOPData defaultInstance = new OneInputOPData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(OneInputOPData.class, defaultInstance);
        }

        private void mergePosCursorRatio(CoordinatePosRatio value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (posCursorRatio_ != null &&
                    posCursorRatio_ != CoordinatePosRatio.getDefaultInstance()) {
                posCursorRatio_ =
                        CoordinatePosRatio.newBuilder(posCursorRatio_).mergeFrom(value).buildPartial();
            } else {
                posCursorRatio_ = value;
            }
            bitField0_ |= (1 << 15);
        }

        private void clearPosCursorRatio() {
            posCursorRatio_ = null;
            bitField0_ = (bitField0_ & ~(1 << 15));
        }

        public static OneInputOPData parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OneInputOPData parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OneInputOPData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OneInputOPData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OneInputOPData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OneInputOPData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OneInputOPData parseFrom(InputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OneInputOPData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static OneInputOPData parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OneInputOPData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static OneInputOPData parseFrom(CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OneInputOPData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(OneInputOPData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OneInputOPData();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "inputOp_",
                            InputOP.internalGetVerifier(),
                            "inputState_",
                            InputState.internalGetVerifier(),
                            "value_",
                            "posCursor_",
                            "posMouse_",
                            "opDevice_",
                            "xinputUserIndex_",
                            "gameCursorSyncSeqNum_",
                            "touchEvent_",
                            "posMode_",
                            PositionMode.internalGetVerifier(),
                            "serialNumber_",
                            "timestamp_",
                            "wheel_",
                            "wheelH_",
                            "vendor_",
                            "posCursorRatio_",
                    };
                    String info =
                            "\u0001\u0010\u0000\u0001\u0001\u0011\u0010\u0000\u0000\u0000\u0001\u100c\u0000" +
                                    "\u0002\u100c\u0001\u0003\u1004\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1004\u0005" +
                                    "\u0007\u1004\u0006\b\u100b\u0007\t\u1009\b\n\u100c\t\u000b\u1004\n\f\u1002" +
                                    "\u000b\r\u1004\f\u000e\u1004\r\u000f\u1008\u000e\u0011\u1009\u000f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<OneInputOPData> parser = PARSER;
                    if (parser == null) {
                        synchronized (OneInputOPData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<OneInputOPData>(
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

        public static OneInputOPData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OneInputOPData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OneInputOPData, Builder> implements
                OneInputOPDataOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            @Override
            public boolean hasInputOp() {
                return instance.hasInputOp();
            }
            @Override
            public InputOP getInputOp() {
                return instance.getInputOp();
            }
            public Builder setInputOp(InputOP value) {
                copyOnWrite();
                instance.setInputOp(value);
                return this;
            }
            public Builder clearInputOp() {
                copyOnWrite();
                instance.clearInputOp();
                return this;
            }
            @Override
            public boolean hasInputState() {
                return instance.hasInputState();
            }
            @Override
            public InputState getInputState() {
                return instance.getInputState();
            }
            public Builder setInputState(InputState value) {
                copyOnWrite();
                instance.setInputState(value);
                return this;
            }
            public Builder clearInputState() {
                copyOnWrite();
                instance.clearInputState();
                return this;
            }
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }
            @Override
            public int getValue() {
                return instance.getValue();
            }
            public Builder setValue(int value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }
            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }
            @Override
            public boolean hasPosCursor() {
                return instance.hasPosCursor();
            }
            @Override
            public CoordinatePos getPosCursor() {
                return instance.getPosCursor();
            }
            public Builder setPosCursor(CoordinatePos value) {
                copyOnWrite();
                instance.setPosCursor(value);
                return this;
            }
            public Builder setPosCursor(
                    CoordinatePos.Builder builderForValue) {
                copyOnWrite();
                instance.setPosCursor(builderForValue.build());
                return this;
            }
            public Builder mergePosCursor(CoordinatePos value) {
                copyOnWrite();
                instance.mergePosCursor(value);
                return this;
            }
            public Builder clearPosCursor() {
                copyOnWrite();
                instance.clearPosCursor();
                return this;
            }
            @Override
            public boolean hasPosMouse() {
                return instance.hasPosMouse();
            }
            @Override
            public CoordinatePos getPosMouse() {
                return instance.getPosMouse();
            }
            public Builder setPosMouse(CoordinatePos value) {
                copyOnWrite();
                instance.setPosMouse(value);
                return this;
            }
            public Builder setPosMouse(
                    CoordinatePos.Builder builderForValue) {
                copyOnWrite();
                instance.setPosMouse(builderForValue.build());
                return this;
            }
            public Builder mergePosMouse(CoordinatePos value) {
                copyOnWrite();
                instance.mergePosMouse(value);
                return this;
            }
            public Builder clearPosMouse() {
                copyOnWrite();
                instance.clearPosMouse();
                return this;
            }
            @Override
            public boolean hasOpDevice() {
                return instance.hasOpDevice();
            }
            @Override
            public int getOpDevice() {
                return instance.getOpDevice();
            }
            public Builder setOpDevice(int value) {
                copyOnWrite();
                instance.setOpDevice(value);
                return this;
            }
            public Builder clearOpDevice() {
                copyOnWrite();
                instance.clearOpDevice();
                return this;
            }
            @Override
            public boolean hasXinputUserIndex() {
                return instance.hasXinputUserIndex();
            }
            @Override
            public int getXinputUserIndex() {
                return instance.getXinputUserIndex();
            }
            public Builder setXinputUserIndex(int value) {
                copyOnWrite();
                instance.setXinputUserIndex(value);
                return this;
            }
            public Builder clearXinputUserIndex() {
                copyOnWrite();
                instance.clearXinputUserIndex();
                return this;
            }
            @Override
            public boolean hasGameCursorSyncSeqNum() {
                return instance.hasGameCursorSyncSeqNum();
            }
            @Override
            public int getGameCursorSyncSeqNum() {
                return instance.getGameCursorSyncSeqNum();
            }
            public Builder setGameCursorSyncSeqNum(int value) {
                copyOnWrite();
                instance.setGameCursorSyncSeqNum(value);
                return this;
            }
            public Builder clearGameCursorSyncSeqNum() {
                copyOnWrite();
                instance.clearGameCursorSyncSeqNum();
                return this;
            }
            @Override
            public boolean hasTouchEvent() {
                return instance.hasTouchEvent();
            }
            @Override
            public TouchEvent getTouchEvent() {
                return instance.getTouchEvent();
            }
            public Builder setTouchEvent(TouchEvent value) {
                copyOnWrite();
                instance.setTouchEvent(value);
                return this;
            }
            public Builder setTouchEvent(
                    TouchEvent.Builder builderForValue) {
                copyOnWrite();
                instance.setTouchEvent(builderForValue.build());
                return this;
            }
            public Builder mergeTouchEvent(TouchEvent value) {
                copyOnWrite();
                instance.mergeTouchEvent(value);
                return this;
            }
            public Builder clearTouchEvent() {
                copyOnWrite();
                instance.clearTouchEvent();
                return this;
            }
            @Override
            public boolean hasPosMode() {
                return instance.hasPosMode();
            }
            @Override
            public PositionMode getPosMode() {
                return instance.getPosMode();
            }
            public Builder setPosMode(PositionMode value) {
                copyOnWrite();
                instance.setPosMode(value);
                return this;
            }
            public Builder clearPosMode() {
                copyOnWrite();
                instance.clearPosMode();
                return this;
            }
            @Override
            public boolean hasSerialNumber() {
                return instance.hasSerialNumber();
            }
            @Override
            public int getSerialNumber() {
                return instance.getSerialNumber();
            }
            public Builder setSerialNumber(int value) {
                copyOnWrite();
                instance.setSerialNumber(value);
                return this;
            }
            public Builder clearSerialNumber() {
                copyOnWrite();
                instance.clearSerialNumber();
                return this;
            }
            @Override
            public boolean hasTimestamp() {
                return instance.hasTimestamp();
            }
            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }
            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }
            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }
            @Override
            public boolean hasWheel() {
                return instance.hasWheel();
            }
            @Override
            public int getWheel() {
                return instance.getWheel();
            }
            public Builder setWheel(int value) {
                copyOnWrite();
                instance.setWheel(value);
                return this;
            }
            public Builder clearWheel() {
                copyOnWrite();
                instance.clearWheel();
                return this;
            }
            @Override
            public boolean hasWheelH() {
                return instance.hasWheelH();
            }
            @Override
            public int getWheelH() {
                return instance.getWheelH();
            }
            public Builder setWheelH(int value) {
                copyOnWrite();
                instance.setWheelH(value);
                return this;
            }
            public Builder clearWheelH() {
                copyOnWrite();
                instance.clearWheelH();
                return this;
            }
            @Override
            public boolean hasVendor() {
                return instance.hasVendor();
            }
            @Override
            public String getVendor() {
                return instance.getVendor();
            }
            @Override
            public ByteString getVendorBytes() {
                return instance.getVendorBytes();
            }
            public Builder setVendor(String value) {
                copyOnWrite();
                instance.setVendor(value);
                return this;
            }
            public Builder clearVendor() {
                copyOnWrite();
                instance.clearVendor();
                return this;
            }
            public Builder setVendorBytes(ByteString value) {
                copyOnWrite();
                instance.setVendorBytes(value);
                return this;
            }
            @Override
            public CoordinatePosRatio getPosCursorRatio() {
                return instance.getPosCursorRatio();
            }
            public Builder setPosCursorRatio(CoordinatePosRatio value) {
                copyOnWrite();
                instance.setPosCursorRatio(value);
                return this;
            }
            public Builder setPosCursorRatio(
                    CoordinatePosRatio.Builder builderForValue) {
                copyOnWrite();
                instance.setPosCursorRatio(builderForValue.build());
                return this;
            }
            public Builder mergePosCursorRatio(CoordinatePosRatio value) {
                copyOnWrite();
                instance.mergePosCursorRatio(value);
                return this;
            }
            public Builder clearPosCursorRatio() {
                copyOnWrite();
                instance.clearPosCursorRatio();
                return this;
            }

            @Override
            public boolean hasPosCursorRatio() {
                return instance.hasPosCursorRatio();
            }
}


        public interface PointerPropertiesOrBuilder extends
                MessageLiteOrBuilder {

            boolean hasId();

            int getId();

            boolean hasXPos();

            int getXPos();

            boolean hasYPos();

            int getYPos();

            boolean hasXPercent();

            float getXPercent();

            boolean hasYPercent();

            float getYPercent();

            boolean hasSize();

            float getSize();

            boolean hasPressure();

            float getPressure();

            boolean hasTouchMajor();

            float getTouchMajor();

            boolean hasTouchMinor();

            float getTouchMinor();

            boolean hasType();

            PointerProperties.TouchDevice getType();
}


        public static final class TouchEvent extends
                GeneratedMessageLite<
                        TouchEvent, TouchEvent.Builder> implements
                TouchEventOrBuilder {
            private static volatile Parser<TouchEvent> PARSER;
            public static final int POINTER_COUNT_FIELD_NUMBER = 1;
            public static final int POINTER_PROPERTIES_FIELD_NUMBER = 2;
            private static final TouchEvent DEFAULT_INSTANCE;
            private int bitField0_;
            private int pointerCount_;
            private Internal.ProtobufList<PointerProperties> pointerProperties_ =
                    emptyProtobufList();

            static {
                TouchEvent defaultInstance = new TouchEvent();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        TouchEvent.class, DEFAULT_INSTANCE);
            }

            private TouchEvent() {
            }

            @Override
            public boolean hasPointerCount() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * <pre>
             * 接触点总数，对应多指操作的触点个数，用于标记多指触控
             * </pre>
             *
             * <code>optional int32 pointer_count = 1;</code>
             *
             * @return The pointerCount.
             */
            @Override
            public int getPointerCount() {
                return pointerCount_;
            }

            private void setPointerCount(int value) {
                bitField0_ |= 1;
                pointerCount_ = value;
            }

            private void clearPointerCount() {
                bitField0_ = (bitField0_ & ~1);
                pointerCount_ = 0;
            }

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            @Override
            public List<PointerProperties> getPointerPropertiesList() {
                return pointerProperties_;
            }

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            public List<? extends PointerPropertiesOrBuilder>
            getPointerPropertiesOrBuilderList() {
                return pointerProperties_;
            }

            @Override
            public int getPointerPropertiesCount() {
                return pointerProperties_.size();
            }

            @Override
            public PointerProperties getPointerProperties(int index) {
                return pointerProperties_.get(index);
            }

            public PointerPropertiesOrBuilder getPointerPropertiesOrBuilder(
                    int index) {
                return pointerProperties_.get(index);
            }

            private void ensurePointerPropertiesIsMutable() {
                Internal.ProtobufList<PointerProperties> tmp = pointerProperties_;
                if (!tmp.isModifiable()) {
                    pointerProperties_ =
                            GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            private void setPointerProperties(
                    int index, PointerProperties value) {
                value.getClass();
                ensurePointerPropertiesIsMutable();
                pointerProperties_.set(index, value);
            }

            private void addPointerProperties(PointerProperties value) {
                value.getClass();
                ensurePointerPropertiesIsMutable();
                pointerProperties_.add(value);
            }

            private void addPointerProperties(
                    int index, PointerProperties value) {
                value.getClass();
                ensurePointerPropertiesIsMutable();
                pointerProperties_.add(index, value);
            }

            private void addAllPointerProperties(
                    Iterable<? extends PointerProperties> values) {
                ensurePointerPropertiesIsMutable();
                AbstractMessageLite.addAll(
                        values, pointerProperties_);
            }

            private void clearPointerProperties() {
                pointerProperties_ = emptyProtobufList();
            }

            private void removePointerProperties(int index) {
                ensurePointerPropertiesIsMutable();
                pointerProperties_.remove(index);
            }

            public static TouchEvent parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static TouchEvent parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static TouchEvent parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static TouchEvent parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static TouchEvent parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }

            public static TouchEvent parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static TouchEvent parseFrom(InputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static TouchEvent parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static TouchEvent parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static TouchEvent parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static TouchEvent parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }

            public static TouchEvent parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(TouchEvent prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            @Override
            protected final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method, Object arg0,
                    Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new TouchEvent();
                    }
                    case NEW_BUILDER: {
                        return new TouchEvent.Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "pointerCount_",
                                "pointerProperties_",
                                PointerProperties.class,
                        };
                        String info =
                                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000" +
                                        "\u0001\u1004\u0000\u0002\u001b";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<TouchEvent> parser = PARSER;
                        if (parser == null) {
                            synchronized (TouchEvent.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    PARSER = parser = new DefaultInstanceBasedParser<TouchEvent>(
                                            DEFAULT_INSTANCE);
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
                        throw new UnsupportedOperationException();
                }
            }

            public static TouchEvent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<TouchEvent> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            TouchEvent, Builder> implements
                    TouchEventOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasPointerCount() {
                    return instance.hasPointerCount();
                }

                @Override
                public int getPointerCount() {
                    return instance.getPointerCount();
                }

                /**
                 * <pre>
                 * 接触点总数，对应多指操作的触点个数，用于标记多指触控
                 * </pre>
                 *
                 * <code>optional int32 pointer_count = 1;</code>
                 */
                public Builder setPointerCount(int value) {
                    copyOnWrite();
                    instance.setPointerCount(value);
                    return this;
                }

                public Builder clearPointerCount() {
                    copyOnWrite();
                    instance.clearPointerCount();
                    return this;
                }

                @Override
                public List<PointerProperties> getPointerPropertiesList() {
                    return Collections.unmodifiableList(
                            instance.getPointerPropertiesList());
                }

                @Override
                public int getPointerPropertiesCount() {
                    return instance.getPointerPropertiesCount();
                }

                @Override
                public PointerProperties getPointerProperties(int index) {
                    return instance.getPointerProperties(index);
                }

                public Builder setPointerProperties(
                        int index, PointerProperties value) {
                    copyOnWrite();
                    instance.setPointerProperties(index, value);
                    return this;
                }

                public Builder setPointerProperties(
                        int index, PointerProperties.Builder builderForValue) {
                    copyOnWrite();
                    instance.setPointerProperties(
                            index, builderForValue.build());
                    return this;
                }

                public Builder addPointerProperties(PointerProperties value) {
                    copyOnWrite();
                    instance.addPointerProperties(value);
                    return this;
                }

                public Builder addPointerProperties(
                        int index, PointerProperties value) {
                    copyOnWrite();
                    instance.addPointerProperties(index, value);
                    return this;
                }

                public Builder addPointerProperties(
                        PointerProperties.Builder builderForValue) {
                    copyOnWrite();
                    instance.addPointerProperties(
                            builderForValue.build());
                    return this;
                }

                public Builder addPointerProperties(
                        int index, PointerProperties.Builder builderForValue) {
                    copyOnWrite();
                    instance.addPointerProperties(
                            index, builderForValue.build());
                    return this;
                }

                public Builder addAllPointerProperties(
                        Iterable<? extends PointerProperties> values) {
                    copyOnWrite();
                    instance.addAllPointerProperties(values);
                    return this;
                }

                public Builder clearPointerProperties() {
                    copyOnWrite();
                    instance.clearPointerProperties();
                    return this;
                }

                public Builder removePointerProperties(int index) {
                    copyOnWrite();
                    instance.removePointerProperties(index);
                    return this;
                }
}

}


        public interface TouchEventOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * <pre>
             * 接触点总数，对应多指操作的触点个数，用于标记多指触控
             * </pre>
             *
             * <code>optional int32 pointer_count = 1;</code>
             *
             * @return The pointerCount.
             */
            int getPointerCount();

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            PointerProperties getPointerProperties(int index);

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            int getPointerPropertiesCount();

            /**
             * <pre>
             * 接触点列表
             * </pre>
             */
            List<PointerProperties>
            getPointerPropertiesList();

            /**
             * <pre>
             * 接触点总数，对应多指操作的触点个数，用于标记多指触控
             * </pre>
             *
             * <code>optional int32 pointer_count = 1;</code>
             *
             * @return Whether the pointerCount field is set.
             */
            boolean hasPointerCount();
}


    public  static final class PointerProperties extends
        GeneratedMessageLite<
            PointerProperties, PointerProperties.Builder> implements
        PointerPropertiesOrBuilder {
      private int bitField0_;
      private PointerProperties() {
      }

      public enum TouchDevice
          implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>TOOL_TYPE_UNKNOWN = 0;</code>
         */
        TOOL_TYPE_UNKNOWN(0),
        /**
         * <code>TOOL_TYPE_FINGER = 1;</code>
         */
        TOOL_TYPE_FINGER(1),
        /**
         * <code>TOOL_TYPE_STYLUS = 2;</code>
         */
        TOOL_TYPE_STYLUS(2),
        /**
         * <code>TOOL_TYPE_MOUSE = 3;</code>
         */
        TOOL_TYPE_MOUSE(3),
        /**
         * <code>TOOL_TYPE_ERASER = 4;</code>
         */
        TOOL_TYPE_ERASER(4);

        ;

        /**
         * <code>TOOL_TYPE_UNKNOWN = 0;</code>
         */
        public static final int TOOL_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <code>TOOL_TYPE_FINGER = 1;</code>
         */
        public static final int TOOL_TYPE_FINGER_VALUE = 1;
        /**
         * <code>TOOL_TYPE_STYLUS = 2;</code>
         */
        public static final int TOOL_TYPE_STYLUS_VALUE = 2;
        /**
         * <code>TOOL_TYPE_MOUSE = 3;</code>
         */
        public static final int TOOL_TYPE_MOUSE_VALUE = 3;
        /**
         * <code>TOOL_TYPE_ERASER = 4;</code>
         */
        public static final int TOOL_TYPE_ERASER_VALUE = 4;


        @Override
        public final int getNumber() {
          return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TouchDevice valueOf(int value) {
          return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TouchDevice forNumber(int value) {
          switch (value) {
            case 0: return TOOL_TYPE_UNKNOWN;
            case 1: return TOOL_TYPE_FINGER;
            case 2: return TOOL_TYPE_STYLUS;
            case 3: return TOOL_TYPE_MOUSE;
            case 4: return TOOL_TYPE_ERASER;
            default: return null;
          }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<TouchDevice>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
            TouchDevice> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<TouchDevice>() {
                @Override
                public TouchDevice findValueByNumber(int number) {
                  return TouchDevice.forNumber(number);
                }
              };

        public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
          return TouchDeviceVerifier.INSTANCE;
        }

        private static final class TouchDeviceVerifier implements 
             com.google.protobuf.Internal.EnumVerifier { 
                static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TouchDeviceVerifier();
          @Override
          public boolean isInRange(int number) {
            return TouchDevice.forNumber(number) != null;
          }
}


        private final int value;

        private TouchDevice(int value) {
          this.value = value;
        }
}


      public static final int ID_FIELD_NUMBER = 1;
      private int id_;
      /**
       * @return Whether the id field is set.
       */
      @Override
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * @return The id.
       */
      @Override
      public int getId() {
        return id_;
      }
      /**
       * @param value The id to set.
       */
      private void setId(int value) {
          bitField0_ |= 0x00000001;
        id_ = value;
      }
      private void clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0;
      }

      public static final int TYPE_FIELD_NUMBER = 2;
      private int type_;
      /**
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * @return The type.
       */
      @Override
      public TouchDevice getType() {
        TouchDevice result = TouchDevice.forNumber(type_);
        return result == null ? TouchDevice.TOOL_TYPE_UNKNOWN : result;
      }
      /**
       * @param value The type to set.
       */
      private void setType(TouchDevice value) {
        type_ = value.getNumber();
          bitField0_ |= 0x00000002;
      }
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
      }

      public static final int PRESSURE_FIELD_NUMBER = 3;
      private float pressure_;
      /**
       * @return Whether the pressure field is set.
       */
      @Override
      public boolean hasPressure() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * @return The pressure.
       */
      @Override
      public float getPressure() {
        return pressure_;
      }
      /**
       * @param value The pressure to set.
       */
      private void setPressure(float value) {
          bitField0_ |= 0x00000004;
        pressure_ = value;
      }
      private void clearPressure() {
        bitField0_ = (bitField0_ & ~0x00000004);
        pressure_ = 0F;
      }

      public static final int SIZE_FIELD_NUMBER = 4;
      private float size_;
      /**
       * @return Whether the size field is set.
       */
      @Override
      public boolean hasSize() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * @return The size.
       */
      @Override
      public float getSize() {
        return size_;
      }
      /**
       * @param value The size to set.
       */
      private void setSize(float value) {
          bitField0_ |= 0x00000008;
        size_ = value;
      }
      private void clearSize() {
        bitField0_ = (bitField0_ & ~0x00000008);
        size_ = 0F;
      }

      public static final int TOUCH_MAJOR_FIELD_NUMBER = 5;
      private float touchMajor_;
      /**
       * @return Whether the touchMajor field is set.
       */
      @Override
      public boolean hasTouchMajor() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * @return The touchMajor.
       */
      @Override
      public float getTouchMajor() {
        return touchMajor_;
      }
      /**
       * @param value The touchMajor to set.
       */
      private void setTouchMajor(float value) {
          bitField0_ |= 0x00000010;
        touchMajor_ = value;
      }
      private void clearTouchMajor() {
        bitField0_ = (bitField0_ & ~0x00000010);
        touchMajor_ = 0F;
      }

      public static final int TOUCH_MINOR_FIELD_NUMBER = 6;
      private float touchMinor_;
      /**
       * @return Whether the touchMinor field is set.
       */
      @Override
      public boolean hasTouchMinor() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * @return The touchMinor.
       */
      @Override
      public float getTouchMinor() {
        return touchMinor_;
      }
      /**
       * @param value The touchMinor to set.
       */
      private void setTouchMinor(float value) {
          bitField0_ |= 0x00000020;
        touchMinor_ = value;
      }
      private void clearTouchMinor() {
        bitField0_ = (bitField0_ & ~0x00000020);
        touchMinor_ = 0F;
      }

      public static final int X_POS_FIELD_NUMBER = 7;
      private int xPos_;
      /**
       * @return Whether the xPos field is set.
       */
      @Override
      public boolean hasXPos() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * @return The xPos.
       */
      @Override
      public int getXPos() {
        return xPos_;
      }
      /**
       * @param value The xPos to set.
       */
      private void setXPos(int value) {
          bitField0_ |= 0x00000040;
        xPos_ = value;
      }
      private void clearXPos() {
        bitField0_ = (bitField0_ & ~0x00000040);
        xPos_ = 0;
      }

      public static final int Y_POS_FIELD_NUMBER = 8;
      private int yPos_;
      /**
       * @return Whether the yPos field is set.
       */
      @Override
      public boolean hasYPos() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * @return The yPos.
       */
      @Override
      public int getYPos() {
        return yPos_;
      }
      /**
       * @param value The yPos to set.
       */
      private void setYPos(int value) {
          bitField0_ |= 0x00000080;
        yPos_ = value;
      }
      private void clearYPos() {
        bitField0_ = (bitField0_ & ~0x00000080);
        yPos_ = 0;
      }

      public static final int X_PERCENT_FIELD_NUMBER = 9;
      private float xPercent_;
      /**
       * @return Whether the xPercent field is set.
       */
      @Override
      public boolean hasXPercent() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * @return The xPercent.
       */
      @Override
      public float getXPercent() {
        return xPercent_;
      }
      /**
       * @param value The xPercent to set.
       */
      private void setXPercent(float value) {
          bitField0_ |= 0x00000100;
        xPercent_ = value;
      }
      private void clearXPercent() {
        bitField0_ = (bitField0_ & ~0x00000100);
        xPercent_ = 0F;
      }

      public static final int Y_PERCENT_FIELD_NUMBER = 10;
      private float yPercent_;
      /**
       * @return Whether the yPercent field is set.
       */
      @Override
      public boolean hasYPercent() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * @return The yPercent.
       */
      @Override
      public float getYPercent() {
        return yPercent_;
      }
      /**
       * @param value The yPercent to set.
       */
      private void setYPercent(float value) {
          bitField0_ |= 0x00000200;
        yPercent_ = value;
      }
      private void clearYPercent() {
        bitField0_ = (bitField0_ & ~0x00000200);
        yPercent_ = 0F;
      }

      public static PointerProperties parseFrom(
              ByteBuffer data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static PointerProperties parseFrom(
              ByteBuffer data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static PointerProperties parseFrom(
              ByteString data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static PointerProperties parseFrom(
              ByteString data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static PointerProperties parseFrom(byte[] data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static PointerProperties parseFrom(
              byte[] data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static PointerProperties parseFrom(InputStream input)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static PointerProperties parseFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static PointerProperties parseDelimitedFrom(InputStream input)
              throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static PointerProperties parseDelimitedFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static PointerProperties parseFrom(
              CodedInputStream input)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static PointerProperties parseFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(PointerProperties prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            PointerProperties, Builder> implements
          PointerPropertiesOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * @return Whether the id field is set.
         */
        @Override
        public boolean hasId() {
          return instance.hasId();
        }
        /**
         * @return The id.
         */
        @Override
        public int getId() {
          return instance.getId();
        }
        /**
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(int value) {
          copyOnWrite();
          instance.setId(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearId() {
          copyOnWrite();
          instance.clearId();
          return this;
        }

        /**
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        /**
         * @return The type.
         */
        @Override
        public TouchDevice getType() {
          return instance.getType();
        }
        /**
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(TouchDevice value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        /**
         * @return Whether the pressure field is set.
         */
        @Override
        public boolean hasPressure() {
          return instance.hasPressure();
        }
        /**
         * @return The pressure.
         */
        @Override
        public float getPressure() {
          return instance.getPressure();
        }
        /**
         * @param value The pressure to set.
         * @return This builder for chaining.
         */
        public Builder setPressure(float value) {
          copyOnWrite();
          instance.setPressure(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearPressure() {
          copyOnWrite();
          instance.clearPressure();
          return this;
        }

        /**
         * @return Whether the size field is set.
         */
        @Override
        public boolean hasSize() {
          return instance.hasSize();
        }
        /**
         * @return The size.
         */
        @Override
        public float getSize() {
          return instance.getSize();
        }
        /**
         * @param value The size to set.
         * @return This builder for chaining.
         */
        public Builder setSize(float value) {
          copyOnWrite();
          instance.setSize(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearSize() {
          copyOnWrite();
          instance.clearSize();
          return this;
        }

        /**
         * @return Whether the touchMajor field is set.
         */
        @Override
        public boolean hasTouchMajor() {
          return instance.hasTouchMajor();
        }
        /**
         * @return The touchMajor.
         */
        @Override
        public float getTouchMajor() {
          return instance.getTouchMajor();
        }
        /**
         * @param value The touchMajor to set.
         * @return This builder for chaining.
         */
        public Builder setTouchMajor(float value) {
          copyOnWrite();
          instance.setTouchMajor(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearTouchMajor() {
          copyOnWrite();
          instance.clearTouchMajor();
          return this;
        }

        /**
         * @return Whether the touchMinor field is set.
         */
        @Override
        public boolean hasTouchMinor() {
          return instance.hasTouchMinor();
        }
        /**
         * @return The touchMinor.
         */
        @Override
        public float getTouchMinor() {
          return instance.getTouchMinor();
        }
        /**
         * @param value The touchMinor to set.
         * @return This builder for chaining.
         */
        public Builder setTouchMinor(float value) {
          copyOnWrite();
          instance.setTouchMinor(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearTouchMinor() {
          copyOnWrite();
          instance.clearTouchMinor();
          return this;
        }

        /**
         * @return Whether the xPos field is set.
         */
        @Override
        public boolean hasXPos() {
          return instance.hasXPos();
        }
        /**
         * @return The xPos.
         */
        @Override
        public int getXPos() {
          return instance.getXPos();
        }
        /**
         * @param value The xPos to set.
         * @return This builder for chaining.
         */
        public Builder setXPos(int value) {
          copyOnWrite();
          instance.setXPos(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearXPos() {
          copyOnWrite();
          instance.clearXPos();
          return this;
        }

        /**
         * @return Whether the yPos field is set.
         */
        @Override
        public boolean hasYPos() {
          return instance.hasYPos();
        }
        /**
         * @return The yPos.
         */
        @Override
        public int getYPos() {
          return instance.getYPos();
        }
        /**
         * @param value The yPos to set.
         * @return This builder for chaining.
         */
        public Builder setYPos(int value) {
          copyOnWrite();
          instance.setYPos(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearYPos() {
          copyOnWrite();
          instance.clearYPos();
          return this;
        }

        /**
         * @return Whether the xPercent field is set.
         */
        @Override
        public boolean hasXPercent() {
          return instance.hasXPercent();
        }
        /**
         * @return The xPercent.
         */
        @Override
        public float getXPercent() {
          return instance.getXPercent();
        }
        /**
         * @param value The xPercent to set.
         * @return This builder for chaining.
         */
        public Builder setXPercent(float value) {
          copyOnWrite();
          instance.setXPercent(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearXPercent() {
          copyOnWrite();
          instance.clearXPercent();
          return this;
        }

        /**
         * @return Whether the yPercent field is set.
         */
        @Override
        public boolean hasYPercent() {
          return instance.hasYPercent();
        }
        /**
         * @return The yPercent.
         */
        @Override
        public float getYPercent() {
          return instance.getYPercent();
        }
        /**
         * @param value The yPercent to set.
         * @return This builder for chaining.
         */
        public Builder setYPercent(float value) {
          copyOnWrite();
          instance.setYPercent(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearYPercent() {
          copyOnWrite();
          instance.clearYPercent();
          return this;
        }
}

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new PointerProperties();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "id_",
                "type_",
                TouchDevice.internalGetVerifier(),
                "pressure_",
                "size_",
                "touchMajor_",
                "touchMinor_",
                "xPos_",
                "yPos_",
                "xPercent_",
                "yPercent_",
              };
              String info =
                  "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u100c" +
                  "\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005" +
                  "\u0007\u1004\u0006\u0008\u1004\u0007\t\u1001\b\n\u1001\t";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<PointerProperties> parser = PARSER;
            if (parser == null) {
              synchronized (PointerProperties.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<PointerProperties>(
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


      private static final PointerProperties DEFAULT_INSTANCE;
      static {
        PointerProperties defaultInstance = new PointerProperties();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          PointerProperties.class, defaultInstance);
      }

      public static PointerProperties getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<PointerProperties> PARSER;

      public static com.google.protobuf.Parser<PointerProperties> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
}


    public enum InputState
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>OP_STATE_DEFAULT = 1;</code>
       */
      OP_STATE_DEFAULT(1),
      /**
       * <code>OP_STATE_DOWN = 2;</code>
       */
      OP_STATE_DOWN(2),
      /**
       * <code>OP_STATE_UP = 3;</code>
       */
      OP_STATE_UP(3),
      /**
       * <code>OP_VK_UNTOGGLED = 4;</code>
       */
      OP_VK_UNTOGGLED(4),
      /**
       * <code>OP_VK_TOGGLED = 5;</code>
       */
      OP_VK_TOGGLED(5);

      ;

      /**
       * <code>OP_STATE_DEFAULT = 1;</code>
       */
      public static final int OP_STATE_DEFAULT_VALUE = 1;
      /**
       * <code>OP_STATE_DOWN = 2;</code>
       */
      public static final int OP_STATE_DOWN_VALUE = 2;
      /**
       * <code>OP_STATE_UP = 3;</code>
       */
      public static final int OP_STATE_UP_VALUE = 3;
      /**
       * <code>OP_VK_UNTOGGLED = 4;</code>
       */
      public static final int OP_VK_UNTOGGLED_VALUE = 4;
      /**
       * <code>OP_VK_TOGGLED = 5;</code>
       */
      public static final int OP_VK_TOGGLED_VALUE = 5;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static InputState valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static InputState forNumber(int value) {
        switch (value) {
          case 1: return OP_STATE_DEFAULT;
          case 2: return OP_STATE_DOWN;
          case 3: return OP_STATE_UP;
          case 4: return OP_VK_UNTOGGLED;
          case 5: return OP_VK_TOGGLED;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<InputState>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          InputState> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<InputState>() {
              @Override
              public InputState findValueByNumber(int number) {
                return InputState.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return InputStateVerifier.INSTANCE;
      }

      private static final class InputStateVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new InputStateVerifier();
        @Override
        public boolean isInRange(int number) {
          return InputState.forNumber(number) != null;
        }
}


      private final int value;

      private InputState(int value) {
        this.value = value;
      }
}


    public enum PositionMode
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ABSOLUTE_MODE = 0;</code>
       */
      ABSOLUTE_MODE(0),
      /**
       * <code>RELATIVE_MODE = 1;</code>
       */
      RELATIVE_MODE(1);

      ;

      /**
       * <code>ABSOLUTE_MODE = 0;</code>
       */
      public static final int ABSOLUTE_MODE_VALUE = 0;
      /**
       * <code>RELATIVE_MODE = 1;</code>
       */
      public static final int RELATIVE_MODE_VALUE = 1;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static PositionMode valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static PositionMode forNumber(int value) {
        switch (value) {
          case 0: return ABSOLUTE_MODE;
          case 1: return RELATIVE_MODE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<PositionMode>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PositionMode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PositionMode>() {
              @Override
              public PositionMode findValueByNumber(int number) {
                return PositionMode.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return PositionModeVerifier.INSTANCE;
      }

      private static final class PositionModeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PositionModeVerifier();
        @Override
        public boolean isInRange(int number) {
          return PositionMode.forNumber(number) != null;
        }
}


      private final int value;

      private PositionMode(int value) {
        this.value = value;
      }
}


        /**
         * Wire numbers for every input operation. The number is what gets serialized, not the
         * declaration order, so existing numbers must never change or be reused. Otherwise data
         * already sent or stored would decode as a different operation.
         */
        public enum InputOP implements Internal.EnumLite {
            /**
             * This constant comes first and has number 0, so it is the enum's protobuf default. An
             * op that was never set reads as OP_KEY_BEGIN, not as a real key.
             */
            OP_KEY_BEGIN (0),
            /**
             * These mouse-button key numbers, 1, 2 and 4, sit in the key group. They are separate
             * from OP_MOUSE_BUTTON_LEFT, MIDDLE and RIGHT, which are 512 to 514.
             */
            OP_KEY_VK_LBUTTON (1),
            OP_KEY_VK_RBUTTON (2),
            OP_KEY_VK_CANCEL (3),
            OP_KEY_VK_MBUTTON (4),

            OP_KEY_VK_XBUTTON1 (5),
            OP_KEY_VK_XBUTTON2 (6),

            OP_KEY_VK_BACK (8),
            OP_KEY_VK_TAB (9),

            OP_KEY_VK_CLEAR (12),
            OP_KEY_VK_RETURN (13),

            /**
             * Key numbers equal the Windows virtual-key codes of the same VK_ names, so the number
             * can be read directly as that code. The gaps, such as 7, 10 and 11, are codes with no
             * constant here.
             */
            OP_KEY_VK_SHIFT (16),
            OP_KEY_VK_CONTROL (17),
            OP_KEY_VK_MENU (18),
            OP_KEY_VK_PAUSE (19),
            OP_KEY_VK_CAPITAL (20),

            OP_KEY_VK_KANA (21),

            OP_KEY_VK_JUNJA (23),
            OP_KEY_VK_FINAL (24),
            OP_KEY_VK_HANJA (25),

            OP_KEY_VK_ESCAPE (27),
            OP_KEY_VK_CONVERT (28),
            OP_KEY_VK_NONCONVERT (29),
            OP_KEY_VK_ACCEPT (30),
            OP_KEY_VK_MODECHANGE (31),
            OP_KEY_VK_SPACE (32),
            OP_KEY_VK_PRIOR (33),
            OP_KEY_VK_NEXT (34),
            OP_KEY_VK_END (35),
            OP_KEY_VK_HOME (36),
            OP_KEY_VK_LEFT (37),
            OP_KEY_VK_UP (38),
            OP_KEY_VK_RIGHT (39),
            OP_KEY_VK_DOWN (40),
            OP_KEY_VK_SELECT (41),
            OP_KEY_VK_PRINT (42),
            OP_KEY_VK_EXECUTE (43),
            OP_KEY_VK_SNAPSHOT (44),
            OP_KEY_VK_INSERT (45),
            OP_KEY_VK_DELETE (46),
            OP_KEY_VK_HELP (47),

            /**
             * Digit keys equal the ASCII code of the digit: 48 + d, so 7 is 48+7=55.
             */
            OP_KEY_KEY_0 (48),
            OP_KEY_KEY_1 (49),
            OP_KEY_KEY_2 (50),
            OP_KEY_KEY_3 (51),
            OP_KEY_KEY_4 (52),
            OP_KEY_KEY_5 (53),
            OP_KEY_KEY_6 (54),
            OP_KEY_KEY_7 (55),
            OP_KEY_KEY_8 (56),
            OP_KEY_KEY_9 (57),

            /**
             * Letter keys equal the ASCII code of the uppercase letter: 65 + offset, so Z is
             * 65+25=90.
             */
            OP_KEY_KEY_A (65),
            OP_KEY_KEY_B (66),
            OP_KEY_KEY_C (67),
            OP_KEY_KEY_D (68),
            OP_KEY_KEY_E (69),
            OP_KEY_KEY_F (70),
            OP_KEY_KEY_G (71),
            OP_KEY_KEY_H (72),
            OP_KEY_KEY_I (73),
            OP_KEY_KEY_J (74),
            OP_KEY_KEY_K (75),
            OP_KEY_KEY_L (76),
            OP_KEY_KEY_M (77),
            OP_KEY_KEY_N (78),
            OP_KEY_KEY_O (79),
            OP_KEY_KEY_P (80),
            OP_KEY_KEY_Q (81),
            OP_KEY_KEY_R (82),
            OP_KEY_KEY_S (83),
            OP_KEY_KEY_T (84),
            OP_KEY_KEY_U (85),
            OP_KEY_KEY_V (86),
            OP_KEY_KEY_W (87),
            OP_KEY_KEY_X (88),
            OP_KEY_KEY_Y (89),
            OP_KEY_KEY_Z (90),

            OP_KEY_VK_LWIN (91),
            OP_KEY_VK_RWIN (92),
            OP_KEY_VK_APPS (93),

            OP_KEY_VK_SLEEP (95),
            OP_KEY_VK_NUMPAD0 (96),
            OP_KEY_VK_NUMPAD1 (97),
            OP_KEY_VK_NUMPAD2 (98),
            OP_KEY_VK_NUMPAD3 (99),
            OP_KEY_VK_NUMPAD4 (100),
            OP_KEY_VK_NUMPAD5 (101),
            OP_KEY_VK_NUMPAD6 (102),
            OP_KEY_VK_NUMPAD7 (103),
            OP_KEY_VK_NUMPAD8 (104),
            OP_KEY_VK_NUMPAD9 (105),

            OP_KEY_VK_MULTIPLY (106),
            OP_KEY_VK_ADD (107),
            OP_KEY_VK_SEPARATOR (108),
            OP_KEY_VK_SUBTRACT (109),
            OP_KEY_VK_DECIMAL (110),
            OP_KEY_VK_DIVIDE (111),
            OP_KEY_VK_F1 (112),
            OP_KEY_VK_F2 (113),
            OP_KEY_VK_F3 (114),
            OP_KEY_VK_F4 (115),
            OP_KEY_VK_F5 (116),
            OP_KEY_VK_F6 (117),
            OP_KEY_VK_F7 (118),
            OP_KEY_VK_F8 (119),
            OP_KEY_VK_F9 (120),
            OP_KEY_VK_F10 (121),
            OP_KEY_VK_F11 (122),
            OP_KEY_VK_F12 (123),
            OP_KEY_VK_F13 (124),
            OP_KEY_VK_F14 (125),
            OP_KEY_VK_F15 (126),
            OP_KEY_VK_F16 (127),
            OP_KEY_VK_F17 (128),
            OP_KEY_VK_F18 (129),
            OP_KEY_VK_F19 (130),
            OP_KEY_VK_F20 (131),
            OP_KEY_VK_F21 (132),
            OP_KEY_VK_F22 (133),
            OP_KEY_VK_F23 (134),
            OP_KEY_VK_F24 (135),

            OP_KEY_VK_NUMLOCK (144),
            OP_KEY_VK_SCROLL (145),

            /**
             * The left and right variants, 160 to 165, are distinct from the generic SHIFT,
             * CONTROL and MENU numbers 16 to 18. A sender may use either form.
             */
            OP_KEY_VK_LSHIFT (160),
            OP_KEY_VK_RSHIFT (161),
            OP_KEY_VK_LCONTROL (162),
            OP_KEY_VK_RCONTROL (163),
            OP_KEY_VK_LMENU (164),
            OP_KEY_VK_RMENU (165),

            OP_KEY_VK_BROWSER_BACK (166),
            OP_KEY_VK_BROWSER_FORWARD (167),
            OP_KEY_VK_BROWSER_REFRESH (168),
            OP_KEY_VK_BROWSER_STOP (169),
            OP_KEY_VK_BROWSER_SEARCH (170),
            OP_KEY_VK_BROWSER_FAVORITES (171),
            OP_KEY_VK_BROWSER_HOME (172),

            OP_KEY_VK_VOLUME_MUT (173),
            OP_KEY_VK_VOLUME_DOWN (174),
            OP_KEY_VK_VOLUME_UP (175),
            OP_KEY_VK_MEDIA_NEXT_TRACK (176),
            OP_KEY_VK_MEDIA_PREV_TRACK (177),
            OP_KEY_VK_MEDIA_STOP (178),
            OP_KEY_VK_MEDIA_PLAY_PAUSE (179),
            OP_KEY_VK_LAUNCH_MAIL (180),
            OP_KEY_VK_LAUNCH_MEDIA_SELECT (181),
            OP_KEY_VK_LAUNCH_APP1 (182),
            OP_KEY_VK_LAUNCH_APP2 (183),

            OP_KEY_VK_OEM_1 (186),
            OP_KEY_VK_OEM_PLUS (187),
            OP_KEY_VK_OEM_COMMA (188),
            OP_KEY_VK_OEM_MINUS (189),
            OP_KEY_VK_OEM_PERIOD (190),
            OP_KEY_VK_OEM_2 (191),
            OP_KEY_VK_OEM_3 (192),

            OP_KEY_VK_OEM_4 (219),
            OP_KEY_VK_OEM_5 (220),
            OP_KEY_VK_OEM_6 (221),
            OP_KEY_VK_OEM_7 (222),
            OP_KEY_VK_OEM_8 (223),

            OP_KEY_VK_OEM_102 (226),
            OP_KEY_VK_PACKET (231),
            /**
             * 0xE5 is 229, so this constant is declared after 231 and breaks the ascending order.
             * That has no effect, since only the number goes on the wire. Keep it in hex or
             * decimal as you like, but not a different value.
             */
            OP_KEY_VK_PROCESSKEY (0xE5),

            OP_KEY_VK_ATTN (246),
            OP_KEY_VK_CRSEL (247),
            OP_KEY_VK_EXSEL (248),
            OP_KEY_VK_EREOF (249),
            OP_KEY_VK_PLAY (250),
            OP_KEY_VK_ZOOM (251),
            OP_KEY_VK_NONAME (252),
            OP_KEY_VK_PA1 (253),
            OP_KEY_VK_OEM_CLEAR (254),

            /**
             * The key group spans 0 to 510, but the key numbers in use stop at 254. Numbers 255 to
             * 509 are free inside the group.
             */
            OP_KEY_END (510),

            /**
             * Each group's BEGIN is the previous group's END plus one: 510+1=511, 766+1=767,
             * 1022+1=1023, 1150+1=1151. Every member lies strictly between its own BEGIN and END,
             * so new members must be numbered inside those bounds.
             */
            OP_MOUSE_BEGIN (511),

            OP_MOUSE_BUTTON_LEFT (512),
            OP_MOUSE_BUTTON_MIDDLE (513),
            OP_MOUSE_BUTTON_RIGHT (514),
            OP_MOUSE_WHEEL (515),
            OP_MOUSE_MOV (516),
            /**
             * The numbering skips 517, so button 4 is 518 and button 5 is 519.
             */
            OP_MOUSE_BUTTON_4 (518),
            OP_MOUSE_BUTTON_5 (519),

            OP_MOUSE_END (766),

            /**
             * The gamepad group runs from 767 to 1022. Members currently use 768 to 788.
             */
            OP_GAMEPAD_BEGIN (767),

            OP_GAMEPAD_BTN_A (768),
            OP_GAMEPAD_BTN_B (769),
            OP_GAMEPAD_BTN_C (770),
            OP_GAMEPAD_BTN_D (771),
            OP_GAMEPAD_BTN_L1 (772),
            OP_GAMEPAD_BTN_R1 (773),
            OP_GAMEPAD_BTN_L2 (774),
            OP_GAMEPAD_BTN_R2 (775),
            OP_GAMEPAD_BTN_SELECT (776),
            OP_GAMEPAD_BTN_START (777),
            OP_GAMEPAD_BTN_LA (778),
            OP_GAMEPAD_BTN_RA (779),
            OP_GAMEPAD_BTN_MODE (780),
            OP_GAMEPAD_BTN_TURBO (781),
            OP_GAMEPAD_BTN_CLEAR (782),
            OP_GAEMPAD_AXIS_POV0 (783),
            OP_GAMEPAD_AXIS_X (784),
            OP_GAMEPAD_AXIS_Y (785),
            OP_GAMEPAD_AXIS_Z (786),
            OP_GAMEPAD_AXIS_Z_ROTATION (787),
            OP_GAMEPAD_BTN_RECORD (788),

            OP_GAMEPAD_END (1022),

            //xinput
            OP_XINPUT_BEGIN (1023),
            /**
             * The XInput group runs from 1023 to 1150, a narrower span than the key, mouse and
             * gamepad groups.
             */
            OP_XINPUT_BUTTONS (1024),
            OP_XINPUT_LEFT_TRIGGER (1025),
            OP_XINPUT_RIGHT_TRIGGER (1026),
            OP_XINPUT_THUMB_LX (1027),
            OP_XINPUT_THUMB_LY (1028),
            OP_XINPUT_THUMB_RX (1029),
            OP_XINPUT_THUMB_RY (1030),
            OP_XINPUT_A_BUTTON (1031),
            OP_XINPUT_END (1150),
            //touch
            OP_TOUCH_BEGIN (1151),
            /**
             * The touch group runs from 1151 to 1250. Its END is the highest number in the enum,
             * so any new group has to start above 1250.
             */
            OP_TOUCH_MOVE (1152),
            OP_TOUCH_POINT (1153),
            OP_TOUCH_CANCEL (1154),
            OP_TOUCH_END (1250);

            ;

            /**
             * These compile-time copies of the enum numbers can be used as switch labels on a raw
             * int. Each must equal the number of the constant it is named after. They are sorted
             * by name as plain strings, so F10 to F19 come before F1 and F20 to F24 come before
             * F2.
             */
            public static final int OP_GAEMPAD_AXIS_POV0_VALUE = 783;
            public static final int OP_GAMEPAD_AXIS_X_VALUE = 784;
            public static final int OP_GAMEPAD_AXIS_Y_VALUE = 785;
            public static final int OP_GAMEPAD_AXIS_Z_ROTATION_VALUE = 787;
            public static final int OP_GAMEPAD_AXIS_Z_VALUE = 786;
            public static final int OP_GAMEPAD_BEGIN_VALUE = 767;
            public static final int OP_GAMEPAD_BTN_A_VALUE = 768;
            public static final int OP_GAMEPAD_BTN_B_VALUE = 769;
            public static final int OP_GAMEPAD_BTN_CLEAR_VALUE = 782;
            public static final int OP_GAMEPAD_BTN_C_VALUE = 770;
            public static final int OP_GAMEPAD_BTN_D_VALUE = 771;
            public static final int OP_GAMEPAD_BTN_L1_VALUE = 772;
            public static final int OP_GAMEPAD_BTN_L2_VALUE = 774;
            public static final int OP_GAMEPAD_BTN_LA_VALUE = 778;
            public static final int OP_GAMEPAD_BTN_MODE_VALUE = 780;
            public static final int OP_GAMEPAD_BTN_R1_VALUE = 773;
            public static final int OP_GAMEPAD_BTN_R2_VALUE = 775;
            public static final int OP_GAMEPAD_BTN_RA_VALUE = 779;
            public static final int OP_GAMEPAD_BTN_RECORD_VALUE = 788;
            public static final int OP_GAMEPAD_BTN_SELECT_VALUE = 776;
            public static final int OP_GAMEPAD_BTN_START_VALUE = 777;
            public static final int OP_GAMEPAD_BTN_TURBO_VALUE = 781;
            public static final int OP_GAMEPAD_END_VALUE = 1022;
            /**
             * Zero is the default, as on OP_KEY_BEGIN; it is not a key code.
             */
            public static final int OP_KEY_BEGIN_VALUE = 0;
            public static final int OP_KEY_END_VALUE = 510;
            public static final int OP_KEY_KEY_0_VALUE = 48;
            public static final int OP_KEY_KEY_1_VALUE = 49;
            public static final int OP_KEY_KEY_2_VALUE = 50;
            public static final int OP_KEY_KEY_3_VALUE = 51;
            public static final int OP_KEY_KEY_4_VALUE = 52;
            public static final int OP_KEY_KEY_5_VALUE = 53;
            public static final int OP_KEY_KEY_6_VALUE = 54;
            public static final int OP_KEY_KEY_7_VALUE = 55;
            public static final int OP_KEY_KEY_8_VALUE = 56;
            public static final int OP_KEY_KEY_9_VALUE = 57;
            public static final int OP_KEY_KEY_A_VALUE = 65;
            public static final int OP_KEY_KEY_B_VALUE = 66;
            public static final int OP_KEY_KEY_C_VALUE = 67;
            public static final int OP_KEY_KEY_D_VALUE = 68;
            public static final int OP_KEY_KEY_E_VALUE = 69;
            public static final int OP_KEY_KEY_F_VALUE = 70;
            public static final int OP_KEY_KEY_G_VALUE = 71;
            public static final int OP_KEY_KEY_H_VALUE = 72;
            public static final int OP_KEY_KEY_I_VALUE = 73;
            public static final int OP_KEY_KEY_J_VALUE = 74;
            public static final int OP_KEY_KEY_K_VALUE = 75;
            public static final int OP_KEY_KEY_L_VALUE = 76;
            public static final int OP_KEY_KEY_M_VALUE = 77;
            public static final int OP_KEY_KEY_N_VALUE = 78;
            public static final int OP_KEY_KEY_O_VALUE = 79;
            public static final int OP_KEY_KEY_P_VALUE = 80;
            public static final int OP_KEY_KEY_Q_VALUE = 81;
            public static final int OP_KEY_KEY_R_VALUE = 82;
            public static final int OP_KEY_KEY_S_VALUE = 83;
            public static final int OP_KEY_KEY_T_VALUE = 84;
            public static final int OP_KEY_KEY_U_VALUE = 85;
            public static final int OP_KEY_KEY_V_VALUE = 86;
            public static final int OP_KEY_KEY_W_VALUE = 87;
            public static final int OP_KEY_KEY_X_VALUE = 88;
            public static final int OP_KEY_KEY_Y_VALUE = 89;
            public static final int OP_KEY_KEY_Z_VALUE = 90;
            public static final int OP_KEY_VK_ACCEPT_VALUE = 30;
            public static final int OP_KEY_VK_ADD_VALUE = 107;
            public static final int OP_KEY_VK_APPS_VALUE = 93;
            public static final int OP_KEY_VK_ATTN_VALUE = 246;
            public static final int OP_KEY_VK_BACK_VALUE = 8;
            public static final int OP_KEY_VK_BROWSER_BACK_VALUE = 166;
            public static final int OP_KEY_VK_BROWSER_FAVORITES_VALUE = 171;
            public static final int OP_KEY_VK_BROWSER_FORWARD_VALUE = 167;
            public static final int OP_KEY_VK_BROWSER_HOME_VALUE = 172;
            public static final int OP_KEY_VK_BROWSER_REFRESH_VALUE = 168;
            public static final int OP_KEY_VK_BROWSER_SEARCH_VALUE = 170;
            public static final int OP_KEY_VK_BROWSER_STOP_VALUE = 169;
            public static final int OP_KEY_VK_CANCEL_VALUE = 3;
            public static final int OP_KEY_VK_CAPITAL_VALUE = 20;
            public static final int OP_KEY_VK_CLEAR_VALUE = 12;
            public static final int OP_KEY_VK_CONTROL_VALUE = 17;
            public static final int OP_KEY_VK_CONVERT_VALUE = 28;
            public static final int OP_KEY_VK_CRSEL_VALUE = 247;
            public static final int OP_KEY_VK_DECIMAL_VALUE = 110;
            public static final int OP_KEY_VK_DELETE_VALUE = 46;
            public static final int OP_KEY_VK_DIVIDE_VALUE = 111;
            public static final int OP_KEY_VK_DOWN_VALUE = 40;
            public static final int OP_KEY_VK_END_VALUE = 35;
            public static final int OP_KEY_VK_EREOF_VALUE = 249;
            public static final int OP_KEY_VK_ESCAPE_VALUE = 27;
            public static final int OP_KEY_VK_EXECUTE_VALUE = 43;
            public static final int OP_KEY_VK_EXSEL_VALUE = 248;
            public static final int OP_KEY_VK_F10_VALUE = 121;
            public static final int OP_KEY_VK_F11_VALUE = 122;
            public static final int OP_KEY_VK_F12_VALUE = 123;
            public static final int OP_KEY_VK_F13_VALUE = 124;
            public static final int OP_KEY_VK_F14_VALUE = 125;
            public static final int OP_KEY_VK_F15_VALUE = 126;
            public static final int OP_KEY_VK_F16_VALUE = 127;
            public static final int OP_KEY_VK_F17_VALUE = 128;
            public static final int OP_KEY_VK_F18_VALUE = 129;
            public static final int OP_KEY_VK_F19_VALUE = 130;
            public static final int OP_KEY_VK_F1_VALUE = 112;
            public static final int OP_KEY_VK_F20_VALUE = 131;
            public static final int OP_KEY_VK_F21_VALUE = 132;
            public static final int OP_KEY_VK_F22_VALUE = 133;
            public static final int OP_KEY_VK_F23_VALUE = 134;
            public static final int OP_KEY_VK_F24_VALUE = 135;
            public static final int OP_KEY_VK_F2_VALUE = 113;
            public static final int OP_KEY_VK_F3_VALUE = 114;
            public static final int OP_KEY_VK_F4_VALUE = 115;
            public static final int OP_KEY_VK_F5_VALUE = 116;
            public static final int OP_KEY_VK_F6_VALUE = 117;
            public static final int OP_KEY_VK_F7_VALUE = 118;
            public static final int OP_KEY_VK_F8_VALUE = 119;
            public static final int OP_KEY_VK_F9_VALUE = 120;
            public static final int OP_KEY_VK_FINAL_VALUE = 24;
            /**
             * There is no enum constant of this name. It is a numeric alias that shares 21 with
             * OP_KEY_VK_KANA_VALUE, so an op carrying 21 is the OP_KEY_VK_KANA constant.
             */
            public static final int OP_KEY_VK_HANGUL_VALUE = 21;
            public static final int OP_KEY_VK_HANJA_VALUE = 25;
            public static final int OP_KEY_VK_HELP_VALUE = 47;
            public static final int OP_KEY_VK_HOME_VALUE = 36;
            public static final int OP_KEY_VK_INSERT_VALUE = 45;
            public static final int OP_KEY_VK_JUNJA_VALUE = 23;
            public static final int OP_KEY_VK_KANA_VALUE = 21;
            /**
             * There is no enum constant of this name. It is a numeric alias that shares 25 with
             * OP_KEY_VK_HANJA_VALUE, so an op carrying 25 is the OP_KEY_VK_HANJA constant.
             */
            public static final int OP_KEY_VK_KANJI_VALUE = 25;
            public static final int OP_KEY_VK_LAUNCH_APP1_VALUE = 182;
            public static final int OP_KEY_VK_LAUNCH_APP2_VALUE = 183;
            public static final int OP_KEY_VK_LAUNCH_MAIL_VALUE = 180;
            public static final int OP_KEY_VK_LAUNCH_MEDIA_SELECT_VALUE = 181;
            public static final int OP_KEY_VK_LBUTTON_VALUE = 1;
            public static final int OP_KEY_VK_LCONTROL_VALUE = 162;
            public static final int OP_KEY_VK_LEFT_VALUE = 37;
            public static final int OP_KEY_VK_LMENU_VALUE = 164;
            public static final int OP_KEY_VK_LSHIFT_VALUE = 160;
            public static final int OP_KEY_VK_LWIN_VALUE = 91;
            public static final int OP_KEY_VK_MBUTTON_VALUE = 4;
            public static final int OP_KEY_VK_MEDIA_NEXT_TRACK_VALUE = 176;
            public static final int OP_KEY_VK_MEDIA_PLAY_PAUSE_VALUE = 179;
            public static final int OP_KEY_VK_MEDIA_PREV_TRACK_VALUE = 177;
            public static final int OP_KEY_VK_MEDIA_STOP_VALUE = 178;
            public static final int OP_KEY_VK_MENU_VALUE = 18;
            public static final int OP_KEY_VK_MODECHANGE_VALUE = 31;
            public static final int OP_KEY_VK_MULTIPLY_VALUE = 106;
            public static final int OP_KEY_VK_NEXT_VALUE = 34;
            public static final int OP_KEY_VK_NONAME_VALUE = 252;
            public static final int OP_KEY_VK_NONCONVERT_VALUE = 29;
            public static final int OP_KEY_VK_NUMLOCK_VALUE = 144;
            public static final int OP_KEY_VK_NUMPAD0_VALUE = 96;
            public static final int OP_KEY_VK_NUMPAD1_VALUE = 97;
            public static final int OP_KEY_VK_NUMPAD2_VALUE = 98;
            public static final int OP_KEY_VK_NUMPAD3_VALUE = 99;
            public static final int OP_KEY_VK_NUMPAD4_VALUE = 100;
            public static final int OP_KEY_VK_NUMPAD5_VALUE = 101;
            public static final int OP_KEY_VK_NUMPAD6_VALUE = 102;
            public static final int OP_KEY_VK_NUMPAD7_VALUE = 103;
            public static final int OP_KEY_VK_NUMPAD8_VALUE = 104;
            public static final int OP_KEY_VK_NUMPAD9_VALUE = 105;
            public static final int OP_KEY_VK_OEM_102_VALUE = 226;
            public static final int OP_KEY_VK_OEM_1_VALUE = 186;
            public static final int OP_KEY_VK_OEM_2_VALUE = 191;
            public static final int OP_KEY_VK_OEM_3_VALUE = 192;
            public static final int OP_KEY_VK_OEM_4_VALUE = 219;
            
            /**
             * The int copies are compile-time constants, so they can be used as switch case
             * labels. Enum constants cannot serve as int labels. Each one must equal the number
             * that forNumber maps to its constant.
             */
            public static final int OP_KEY_VK_OEM_5_VALUE = 220;
            public static final int OP_KEY_VK_OEM_6_VALUE = 221;
            public static final int OP_KEY_VK_OEM_7_VALUE = 222;
            public static final int OP_KEY_VK_OEM_8_VALUE = 223;
            public static final int OP_KEY_VK_OEM_CLEAR_VALUE = 254;
            public static final int OP_KEY_VK_OEM_COMMA_VALUE = 188;
            public static final int OP_KEY_VK_OEM_MINUS_VALUE = 189;
            public static final int OP_KEY_VK_OEM_PERIOD_VALUE = 190;
            public static final int OP_KEY_VK_OEM_PLUS_VALUE = 187;
            public static final int OP_KEY_VK_PA1_VALUE = 253;
            public static final int OP_KEY_VK_PACKET_VALUE = 231;
            public static final int OP_KEY_VK_PAUSE_VALUE = 19;
            public static final int OP_KEY_VK_PLAY_VALUE = 250;
            public static final int OP_KEY_VK_PRINT_VALUE = 42;
            public static final int OP_KEY_VK_PRIOR_VALUE = 33;
            public static final int OP_KEY_VK_PROCESSKEY_VALUE = 229;
            /**
             * Key codes follow the Windows virtual-key numbering their names carry, e.g. VK_RETURN
             * 13, VK_SPACE 32, VK_RBUTTON 2. VK_LBUTTON and VK_RBUTTON (1, 2) are key-group codes,
             * separate from the mouse-group codes OP_MOUSE_BUTTON_LEFT 512 and
             * OP_MOUSE_BUTTON_RIGHT 514.
             */
            public static final int OP_KEY_VK_RBUTTON_VALUE = 2;
            public static final int OP_KEY_VK_RCONTROL_VALUE = 163;
            public static final int OP_KEY_VK_RETURN_VALUE = 13;
            public static final int OP_KEY_VK_RIGHT_VALUE = 39;
            public static final int OP_KEY_VK_RMENU_VALUE = 165;
            public static final int OP_KEY_VK_RSHIFT_VALUE = 161;
            public static final int OP_KEY_VK_RWIN_VALUE = 92;
            public static final int OP_KEY_VK_SCROLL_VALUE = 145;
            public static final int OP_KEY_VK_SELECT_VALUE = 41;
            public static final int OP_KEY_VK_SEPARATOR_VALUE = 108;
            public static final int OP_KEY_VK_SHIFT_VALUE = 16;
            public static final int OP_KEY_VK_SLEEP_VALUE = 95;
            public static final int OP_KEY_VK_SNAPSHOT_VALUE = 44;
            public static final int OP_KEY_VK_SPACE_VALUE = 32;
            public static final int OP_KEY_VK_SUBTRACT_VALUE = 109;
            public static final int OP_KEY_VK_TAB_VALUE = 9;
            public static final int OP_KEY_VK_UP_VALUE = 38;
            public static final int OP_KEY_VK_VOLUME_DOWN_VALUE = 174;
            public static final int OP_KEY_VK_VOLUME_MUT_VALUE = 173;
            public static final int OP_KEY_VK_VOLUME_UP_VALUE = 175;
            public static final int OP_KEY_VK_XBUTTON1_VALUE = 5;
            public static final int OP_KEY_VK_XBUTTON2_VALUE = 6;
            public static final int OP_KEY_VK_ZOOM_VALUE = 251;
            /**
             * The mouse block has a gap: 517 has no constant, so forNumber(517) returns null,
             * while 518 and 519 map to BUTTON_4 and BUTTON_5.
             */
            public static final int OP_MOUSE_BEGIN_VALUE = 511;
            public static final int OP_MOUSE_BUTTON_4_VALUE = 518;
            public static final int OP_MOUSE_BUTTON_5_VALUE = 519;
            public static final int OP_MOUSE_BUTTON_LEFT_VALUE = 512;
            public static final int OP_MOUSE_BUTTON_MIDDLE_VALUE = 513;
            public static final int OP_MOUSE_BUTTON_RIGHT_VALUE = 514;
            public static final int OP_MOUSE_END_VALUE = 766;
            public static final int OP_MOUSE_MOV_VALUE = 516;
            public static final int OP_MOUSE_WHEEL_VALUE = 515;
            /**
             * Touch uses 1151 as BEGIN and 1250 as END, with MOVE, POINT and CANCEL at 1152..1154.
             * 1155..1249 are unassigned and resolve to null.
             */
            public static final int OP_TOUCH_BEGIN_VALUE = 1151;
            public static final int OP_TOUCH_CANCEL_VALUE = 1154;
            public static final int OP_TOUCH_END_VALUE = 1250;
            public static final int OP_TOUCH_MOVE_VALUE = 1152;
            public static final int OP_TOUCH_POINT_VALUE = 1153;
            public static final int OP_XINPUT_A_BUTTON_VALUE = 1031;
            /**
             * 1023 is only the XInput start marker. Real XInput codes run 1024..1031 here, and
             * 1150 closes the block.
             */
            public static final int OP_XINPUT_BEGIN_VALUE = 1023;
            public static final int OP_XINPUT_BUTTONS_VALUE = 1024;
            public static final int OP_XINPUT_END_VALUE = 1150;
            public static final int OP_XINPUT_LEFT_TRIGGER_VALUE = 1025;
            public static final int OP_XINPUT_RIGHT_TRIGGER_VALUE = 1026;
            public static final int OP_XINPUT_THUMB_LX_VALUE = 1027;
            public static final int OP_XINPUT_THUMB_LY_VALUE = 1028;
            public static final int OP_XINPUT_THUMB_RX_VALUE = 1029;
            public static final int OP_XINPUT_THUMB_RY_VALUE = 1030;
            // Aliases sharing the number of another constant
            public static final InputOP OP_KEY_VK_HANGUL = InputOP.OP_KEY_VK_KANA;
            /**
             * An alias is the same object as its target, so getNumber() is identical: HANGUL gives
             * 21 and KANJI gives 25. forNumber(21) and forNumber(25) always return KANA and HANJA,
             * never the alias names, so code that compares names sees only the target.
             */
            public static final InputOP OP_KEY_VK_KANJI = InputOP.OP_KEY_VK_HANJA;

            @Override
            public final int getNumber() {
                return value;
            }

            @Deprecated
            public static InputOP valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a number back to its constant. Only the listed numbers resolve. Gaps inside a
             * block (e.g. 7, 10, 517) and anything past 1250 return null, so callers must handle
             * null.
             */
            public static InputOP forNumber(int value) {
                switch (value) {
                    // 0 is the key block's BEGIN marker. A field that defaults to 0 therefore
                    // reads as OP_KEY_BEGIN, not as a real key.
                    case 0:
                        return OP_KEY_BEGIN;
                    case 1:
                        return OP_KEY_VK_LBUTTON;
                    case 2:
                        return OP_KEY_VK_RBUTTON;
                    case 3:
                        return OP_KEY_VK_CANCEL;
                    case 4:
                        return OP_KEY_VK_MBUTTON;
                    case 5:
                        return OP_KEY_VK_XBUTTON1;
                    case 6:
                        return OP_KEY_VK_XBUTTON2;
                    case 8:
                        return OP_KEY_VK_BACK;
                    case 9:
                        return OP_KEY_VK_TAB;
                    case 12:
                        return OP_KEY_VK_CLEAR;
                    case 13:
                        return OP_KEY_VK_RETURN;
                    case 16:
                        return OP_KEY_VK_SHIFT;
                    case 17:
                        return OP_KEY_VK_CONTROL;
                    case 18:
                        return OP_KEY_VK_MENU;
                    case 19:
                        return OP_KEY_VK_PAUSE;
                    case 20:
                        return OP_KEY_VK_CAPITAL;
                    // Only the alias target is listed. A second case for the alias would reuse the
                    // label 21, which the switch does not allow.
                    case 21:
                        return OP_KEY_VK_KANA;
                    case 23:
                        return OP_KEY_VK_JUNJA;
                    case 24:
                        return OP_KEY_VK_FINAL;
                    case 25:
                        return OP_KEY_VK_HANJA;
                    case 27:
                        return OP_KEY_VK_ESCAPE;
                    case 28:
                        return OP_KEY_VK_CONVERT;
                    case 29:
                        return OP_KEY_VK_NONCONVERT;
                    case 30:
                        return OP_KEY_VK_ACCEPT;
                    case 31:
                        return OP_KEY_VK_MODECHANGE;
                    case 32:
                        return OP_KEY_VK_SPACE;
                    case 33:
                        return OP_KEY_VK_PRIOR;
                    case 34:
                        return OP_KEY_VK_NEXT;
                    case 35:
                        return OP_KEY_VK_END;
                    case 36:
                        return OP_KEY_VK_HOME;
                    case 37:
                        return OP_KEY_VK_LEFT;
                    case 38:
                        return OP_KEY_VK_UP;
                    case 39:
                        return OP_KEY_VK_RIGHT;
                    case 40:
                        return OP_KEY_VK_DOWN;
                    case 41:
                        return OP_KEY_VK_SELECT;
                    case 42:
                        return OP_KEY_VK_PRINT;
                    case 43:
                        return OP_KEY_VK_EXECUTE;
                    case 44:
                        return OP_KEY_VK_SNAPSHOT;
                    case 45:
                        return OP_KEY_VK_INSERT;
                    case 46:
                        return OP_KEY_VK_DELETE;
                    case 47:
                        return OP_KEY_VK_HELP;
                    case 48:
                        return OP_KEY_KEY_0;
                    case 49:
                        return OP_KEY_KEY_1;
                    case 50:
                        return OP_KEY_KEY_2;
                    case 51:
                        return OP_KEY_KEY_3;
                    case 52:
                        return OP_KEY_KEY_4;
                    case 53:
                        return OP_KEY_KEY_5;
                    case 54:
                        return OP_KEY_KEY_6;
                    case 55:
                        return OP_KEY_KEY_7;
                    case 56:
                        return OP_KEY_KEY_8;
                    case 57:
                        return OP_KEY_KEY_9;
                    // Letter codes equal uppercase ASCII, 'A' 65 through 'Z' 90. Digits 0..9
                    // likewise take 48..57.
                    case 65:
                        return OP_KEY_KEY_A;
                    case 66:
                        return OP_KEY_KEY_B;
                    case 67:
                        return OP_KEY_KEY_C;
                    case 68:
                        return OP_KEY_KEY_D;
                    case 69:
                        return OP_KEY_KEY_E;
                    case 70:
                        return OP_KEY_KEY_F;
                    case 71:
                        return OP_KEY_KEY_G;
                    case 72:
                        return OP_KEY_KEY_H;
                    case 73:
                        return OP_KEY_KEY_I;
                    case 74:
                        return OP_KEY_KEY_J;
                    case 75:
                        return OP_KEY_KEY_K;
                    case 76:
                        return OP_KEY_KEY_L;
                    case 77:
                        return OP_KEY_KEY_M;
                    case 78:
                        return OP_KEY_KEY_N;
                    case 79:
                        return OP_KEY_KEY_O;
                    case 80:
                        return OP_KEY_KEY_P;
                    case 81:
                        return OP_KEY_KEY_Q;
                    case 82:
                        return OP_KEY_KEY_R;
                    case 83:
                        return OP_KEY_KEY_S;
                    case 84:
                        return OP_KEY_KEY_T;
                    case 85:
                        return OP_KEY_KEY_U;
                    case 86:
                        return OP_KEY_KEY_V;
                    case 87:
                        return OP_KEY_KEY_W;
                    case 88:
                        return OP_KEY_KEY_X;
                    case 89:
                        return OP_KEY_KEY_Y;
                    case 90:
                        return OP_KEY_KEY_Z;
                    case 91:
                        return OP_KEY_VK_LWIN;
                    case 92:
                        return OP_KEY_VK_RWIN;
                    case 93:
                        return OP_KEY_VK_APPS;
                    case 95:
                        return OP_KEY_VK_SLEEP;
                    case 96:
                        return OP_KEY_VK_NUMPAD0;
                    case 97:
                        return OP_KEY_VK_NUMPAD1;
                    case 98:
                        return OP_KEY_VK_NUMPAD2;
                    case 99:
                        return OP_KEY_VK_NUMPAD3;
                    case 100:
                        return OP_KEY_VK_NUMPAD4;
                    case 101:
                        return OP_KEY_VK_NUMPAD5;
                    case 102:
                        return OP_KEY_VK_NUMPAD6;
                    case 103:
                        return OP_KEY_VK_NUMPAD7;
                    case 104:
                        return OP_KEY_VK_NUMPAD8;
                    case 105:
                        return OP_KEY_VK_NUMPAD9;
                    case 106:
                        return OP_KEY_VK_MULTIPLY;
                    case 107:
                        return OP_KEY_VK_ADD;
                    case 108:
                        return OP_KEY_VK_SEPARATOR;
                    case 109:
                        return OP_KEY_VK_SUBTRACT;
                    case 110:
                        return OP_KEY_VK_DECIMAL;
                    case 111:
                        return OP_KEY_VK_DIVIDE;
                    case 112:
                        return OP_KEY_VK_F1;
                    case 113:
                        return OP_KEY_VK_F2;
                    case 114:
                        return OP_KEY_VK_F3;
                    case 115:
                        return OP_KEY_VK_F4;
                    case 116:
                        return OP_KEY_VK_F5;
                    case 117:
                        return OP_KEY_VK_F6;
                    case 118:
                        return OP_KEY_VK_F7;
                    case 119:
                        return OP_KEY_VK_F8;
                    case 120:
                        return OP_KEY_VK_F9;
                    case 121:
                        return OP_KEY_VK_F10;
                    case 122:
                        return OP_KEY_VK_F11;
                    case 123:
                        return OP_KEY_VK_F12;
                    case 124:
                        return OP_KEY_VK_F13;
                    case 125:
                        return OP_KEY_VK_F14;
                    case 126:
                        return OP_KEY_VK_F15;
                    case 127:
                        return OP_KEY_VK_F16;
                    case 128:
                        return OP_KEY_VK_F17;
                    case 129:
                        return OP_KEY_VK_F18;
                    case 130:
                        return OP_KEY_VK_F19;
                    case 131:
                        return OP_KEY_VK_F20;
                    case 132:
                        return OP_KEY_VK_F21;
                    case 133:
                        return OP_KEY_VK_F22;
                    case 134:
                        return OP_KEY_VK_F23;
                    case 135:
                        return OP_KEY_VK_F24;
                    case 144:
                        return OP_KEY_VK_NUMLOCK;
                    case 145:
                        return OP_KEY_VK_SCROLL;
                    case 160:
                        return OP_KEY_VK_LSHIFT;
                    case 161:
                        return OP_KEY_VK_RSHIFT;
                    case 162:
                        return OP_KEY_VK_LCONTROL;
                    case 163:
                        return OP_KEY_VK_RCONTROL;
                    case 164:
                        return OP_KEY_VK_LMENU;
                    case 165:
                        return OP_KEY_VK_RMENU;
                    case 166:
                        return OP_KEY_VK_BROWSER_BACK;
                    case 167:
                        return OP_KEY_VK_BROWSER_FORWARD;
                    case 168:
                        return OP_KEY_VK_BROWSER_REFRESH;
                    case 169:
                        return OP_KEY_VK_BROWSER_STOP;
                    case 170:
                        return OP_KEY_VK_BROWSER_SEARCH;
                    case 171:
                        return OP_KEY_VK_BROWSER_FAVORITES;
                    case 172:
                        return OP_KEY_VK_BROWSER_HOME;
                    case 173:
                        return OP_KEY_VK_VOLUME_MUT;
                    case 174:
                        return OP_KEY_VK_VOLUME_DOWN;
                    case 175:
                        return OP_KEY_VK_VOLUME_UP;
                    case 176:
                        return OP_KEY_VK_MEDIA_NEXT_TRACK;
                    case 177:
                        return OP_KEY_VK_MEDIA_PREV_TRACK;
                    case 178:
                        return OP_KEY_VK_MEDIA_STOP;
                    case 179:
                        return OP_KEY_VK_MEDIA_PLAY_PAUSE;
                    case 180:
                        return OP_KEY_VK_LAUNCH_MAIL;
                    case 181:
                        return OP_KEY_VK_LAUNCH_MEDIA_SELECT;
                    case 182:
                        return OP_KEY_VK_LAUNCH_APP1;
                    case 183:
                        return OP_KEY_VK_LAUNCH_APP2;
                    case 186:
                        return OP_KEY_VK_OEM_1;
                    case 187:
                        return OP_KEY_VK_OEM_PLUS;
                    case 188:
                        return OP_KEY_VK_OEM_COMMA;
                    case 189:
                        return OP_KEY_VK_OEM_MINUS;
                    case 190:
                        return OP_KEY_VK_OEM_PERIOD;
                    case 191:
                        return OP_KEY_VK_OEM_2;
                    case 192:
                        return OP_KEY_VK_OEM_3;
                    case 219:
                        return OP_KEY_VK_OEM_4;
                    case 220:
                        return OP_KEY_VK_OEM_5;
                    case 221:
                        return OP_KEY_VK_OEM_6;
                    case 222:
                        return OP_KEY_VK_OEM_7;
                    case 223:
                        return OP_KEY_VK_OEM_8;
                    case 226:
                        return OP_KEY_VK_OEM_102;
                    case 229:
                        return OP_KEY_VK_PROCESSKEY;
                    case 231:
                        return OP_KEY_VK_PACKET;
                    case 246:
                        return OP_KEY_VK_ATTN;
                    case 247:
                        return OP_KEY_VK_CRSEL;
                    case 248:
                        return OP_KEY_VK_EXSEL;
                    case 249:
                        return OP_KEY_VK_EREOF;
                    case 250:
                        return OP_KEY_VK_PLAY;
                    case 251:
                        return OP_KEY_VK_ZOOM;
                    case 252:
                        return OP_KEY_VK_NONAME;
                    case 253:
                        return OP_KEY_VK_PA1;
                    case 254:
                        return OP_KEY_VK_OEM_CLEAR;
                    // 510 closes the key block. Numbers 255..509 have no constants and return
                    // null.
                    case 510:
                        return OP_KEY_END;
                    case 511:
                        return OP_MOUSE_BEGIN;
                    case 512:
                        return OP_MOUSE_BUTTON_LEFT;
                    case 513:
                        return OP_MOUSE_BUTTON_MIDDLE;
                    case 514:
                        return OP_MOUSE_BUTTON_RIGHT;
                    case 515:
                        return OP_MOUSE_WHEEL;
                    case 516:
                        return OP_MOUSE_MOV;
                    case 518:
                        return OP_MOUSE_BUTTON_4;
                    case 519:
                        return OP_MOUSE_BUTTON_5;
                    case 766:
                        return OP_MOUSE_END;
                    case 767:
                        return OP_GAMEPAD_BEGIN;
                    case 768:
                        return OP_GAMEPAD_BTN_A;
                    case 769:
                        return OP_GAMEPAD_BTN_B;
                    case 770:
                        return OP_GAMEPAD_BTN_C;
                    case 771:
                        return OP_GAMEPAD_BTN_D;
                    case 772:
                        return OP_GAMEPAD_BTN_L1;
                    case 773:
                        return OP_GAMEPAD_BTN_R1;
                    case 774:
                        return OP_GAMEPAD_BTN_L2;
                    case 775:
                        return OP_GAMEPAD_BTN_R2;
                    case 776:
                        return OP_GAMEPAD_BTN_SELECT;
                    case 777:
                        return OP_GAMEPAD_BTN_START;
                    case 778:
                        return OP_GAMEPAD_BTN_LA;
                    case 779:
                        return OP_GAMEPAD_BTN_RA;
                    case 780:
                        return OP_GAMEPAD_BTN_MODE;
                    case 781:
                        return OP_GAMEPAD_BTN_TURBO;
                    case 782:
                        return OP_GAMEPAD_BTN_CLEAR;
                    // This case returns OP_GAEMPAD_AXIS_POV0 (783), which sits between the gamepad
                    // buttons and axes. A lookup by its number lands here like any other gamepad
                    // code.
                    case 783:
                        return OP_GAEMPAD_AXIS_POV0;
                    case 784:
                        return OP_GAMEPAD_AXIS_X;
                    case 785:
                        return OP_GAMEPAD_AXIS_Y;
                    case 786:
                        return OP_GAMEPAD_AXIS_Z;
                    case 787:
                        return OP_GAMEPAD_AXIS_Z_ROTATION;
                    case 788:
                        return OP_GAMEPAD_BTN_RECORD;
                    // 1022 closes the gamepad block. 789..1021 are unassigned.
                    case 1022:
                        return OP_GAMEPAD_END;
                    case 1023:
                        return OP_XINPUT_BEGIN;
                    case 1024:
                        return OP_XINPUT_BUTTONS;
                    case 1025:
                        return OP_XINPUT_LEFT_TRIGGER;
                    case 1026:
                        return OP_XINPUT_RIGHT_TRIGGER;
                    case 1027:
                        return OP_XINPUT_THUMB_LX;
                    case 1028:
                        return OP_XINPUT_THUMB_LY;
                    case 1029:
                        return OP_XINPUT_THUMB_RX;
                    case 1030:
                        return OP_XINPUT_THUMB_RY;
                    case 1031:
                        return OP_XINPUT_A_BUTTON;
                    case 1150:
                        return OP_XINPUT_END;
                    case 1151:
                        return OP_TOUCH_BEGIN;
                    case 1152:
                        return OP_TOUCH_MOVE;
                    case 1153:
                        return OP_TOUCH_POINT;
                    case 1154:
                        return OP_TOUCH_CANCEL;
                    case 1250:
                        return OP_TOUCH_END;
                    // Null, not an exception, signals an unknown number. The verifier and value
                    // map below both depend on this.
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<InputOP> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * A single shared map object that delegates to forNumber, so a lookup through the map
             * and a direct forNumber call always agree.
             */
            private static final Internal.EnumLiteMap<InputOP> internalValueMap =
                    new Internal.EnumLiteMap<InputOP>() {
                        @Override
                        public InputOP findValueByNumber(int number) {
                            return InputOP.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier internalGetVerifier() {
                return InputOPVerifier.INSTANCE;
            }

            /**
             * A number counts as in range exactly when forNumber knows it. A new constant is
             * accepted only after a case for it is added to forNumber.
             */
            private static final class InputOPVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new InputOPVerifier();

                @Override
                public boolean isInRange(int number) {
                    // Gap numbers inside a block, such as 517 or 1155, are reported out of range
                    // even though they lie between a group's BEGIN and END.
                    return InputOP.forNumber(number) != null;
                }
}


            /**
             * Wire number of the constant. It is set once, and two constants share a value only
             * through the alias fields above.
             */
            private final int value;

            InputOP(int value) {
                this.value = value;
            }
}

}


    public interface InputOPDataOrBuilder extends MessageLiteOrBuilder {
        boolean getHandleComboKey();

        OneInputOPData getOpList(int index);

        int getOpListCount();

        List<OneInputOPData> getOpListList();

        int getOpTick();

        boolean hasHandleComboKey();

        boolean hasOpTick();
}


    public static final class InputOPData extends
            GeneratedMessageLite<InputOPData, InputOPData.Builder> implements InputOPDataOrBuilder {
        public static final int HANDLE_COMBO_KEY_FIELD_NUMBER = 2;
        public static final int OP_LIST_FIELD_NUMBER = 1;
        public static final int OP_TICK_FIELD_NUMBER = 99;
        private static final InputOPData DEFAULT_INSTANCE = new InputOPData();
        private static volatile Parser<InputOPData> PARSER = null;
        private int bitField0_;
        private boolean handleComboKey_;
        private int opTick_;
        private Internal.ProtobufList<OneInputOPData> opList_ = emptyProtobufList();

        private InputOPData() {
        }

        @Override
        public List<OneInputOPData> getOpListList() {
            return this.opList_;
        }

        public List<? extends OneInputOPDataOrBuilder> getOpListOrBuilderList() {
            return this.opList_;
        }

        @Override
        public int getOpListCount() {
            return this.opList_.size();
        }

        @Override
        public OneInputOPData getOpList(int index) {
            return this.opList_.get(index);
        }

        public OneInputOPDataOrBuilder getOpListOrBuilder(int index) {
            return this.opList_.get(index);
        }

        private void ensureOpListIsMutable() {
            Internal.ProtobufList<OneInputOPData> tmp = this.opList_;
            if (!tmp.isModifiable()) {
                this.opList_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setOpList(int index, OneInputOPData value) {
            value.getClass();
            ensureOpListIsMutable();
            this.opList_.set(index, value);
        }

        private void addOpList(OneInputOPData value) {
            value.getClass();
            ensureOpListIsMutable();
            this.opList_.add(value);
        }

        private void addOpList(int index, OneInputOPData value) {
            value.getClass();
            ensureOpListIsMutable();
            this.opList_.add(index, value);
        }

        private void addAllOpList(Iterable<? extends OneInputOPData> values) {
            ensureOpListIsMutable();
            AbstractMessageLite.addAll(values, this.opList_);
        }

        private void clearOpList() {
            this.opList_ = emptyProtobufList();
        }

        private void removeOpList(int index) {
            ensureOpListIsMutable();
            this.opList_.remove(index);
        }

        @Override
        public boolean hasHandleComboKey() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean getHandleComboKey() {
            return this.handleComboKey_;
        }

        private void setHandleComboKey(boolean value) {
            this.bitField0_ |= 1;
            this.handleComboKey_ = value;
        }

        private void clearHandleComboKey() {
            this.bitField0_ &= -2;
            this.handleComboKey_ = false;
        }

        @Override
        public boolean hasOpTick() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getOpTick() {
            return this.opTick_;
        }

        private void setOpTick(int value) {
            this.bitField0_ |= 2;
            this.opTick_ = value;
        }

        private void clearOpTick() {
            this.bitField0_ &= -3;
            this.opTick_ = 0;
        }

        public static InputOPData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InputOPData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InputOPData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InputOPData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InputOPData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static InputOPData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InputOPData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InputOPData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InputOPData parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InputOPData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InputOPData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static InputOPData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InputOPData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new InputOPData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "opList_", OneInputOPData.class, "handleComboKey_", "opTick_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001c\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u1007\u0000c\u100b\u0001", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InputOPData> parser = PARSER;
                    if (parser == null) {
                        synchronized (InputOPData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(InputOPData.class, DEFAULT_INSTANCE);
        }

        public static InputOPData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<InputOPData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<InputOPData, Builder> implements InputOPDataOrBuilder {
            private Builder() {
                super(InputOPData.DEFAULT_INSTANCE);
            }

            @Override
            public List<OneInputOPData> getOpListList() {
                return Collections.unmodifiableList(this.instance.getOpListList());
            }

            @Override
            public int getOpListCount() {
                return this.instance.getOpListCount();
            }

            @Override
            public OneInputOPData getOpList(int index) {
                return this.instance.getOpList(index);
            }

            public Builder setOpList(int index, OneInputOPData value) {
                copyOnWrite();
                this.instance.setOpList(index, value);
                return this;
            }

            public Builder setOpList(int index, OneInputOPData.Builder builderForValue) {
                copyOnWrite();
                this.instance.setOpList(index, builderForValue.build());
                return this;
            }

            public Builder addOpList(OneInputOPData value) {
                copyOnWrite();
                this.instance.addOpList(value);
                return this;
            }

            public Builder addOpList(int index, OneInputOPData value) {
                copyOnWrite();
                this.instance.addOpList(index, value);
                return this;
            }

            public Builder addOpList(OneInputOPData.Builder builderForValue) {
                copyOnWrite();
                this.instance.addOpList(builderForValue.build());
                return this;
            }

            public Builder addOpList(int index, OneInputOPData.Builder builderForValue) {
                copyOnWrite();
                this.instance.addOpList(index, builderForValue.build());
                return this;
            }

            public Builder addAllOpList(Iterable<? extends OneInputOPData> values) {
                copyOnWrite();
                this.instance.addAllOpList(values);
                return this;
            }

            public Builder clearOpList() {
                copyOnWrite();
                this.instance.clearOpList();
                return this;
            }

            public Builder removeOpList(int index) {
                copyOnWrite();
                this.instance.removeOpList(index);
                return this;
            }

            @Override
            public boolean hasHandleComboKey() {
                return this.instance.hasHandleComboKey();
            }

            @Override
            public boolean getHandleComboKey() {
                return this.instance.getHandleComboKey();
            }

            public Builder setHandleComboKey(boolean value) {
                copyOnWrite();
                this.instance.setHandleComboKey(value);
                return this;
            }

            public Builder clearHandleComboKey() {
                copyOnWrite();
                this.instance.clearHandleComboKey();
                return this;
            }

            @Override
            public boolean hasOpTick() {
                return this.instance.hasOpTick();
            }

            @Override
            public int getOpTick() {
                return this.instance.getOpTick();
            }

            public Builder setOpTick(int value) {
                copyOnWrite();
                this.instance.setOpTick(value);
                return this;
            }

            public Builder clearOpTick() {
                copyOnWrite();
                this.instance.clearOpTick();
                return this;
            }
}

}


    /**
     * Read-only view shared by the message and its builder. For each field, hasX reports whether
     * it was set. getX on an unset field returns a default, so check hasX wherever 0 or the first
     * enum value is a meaningful input.
     */
    public interface OneInputOPDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * A received number with no constant is not visible through getInputOp. Check hasInputOp
         * and null-check the result.
         */
        boolean hasInputOp();
        OneInputOPData.InputOP getInputOp();

        boolean hasInputState();
        OneInputOPData.InputState getInputState();

        /**
         * Plain int. Its meaning depends on getInputOp, and 0 alone cannot tell an unset field
         * from a zero reading without hasValue.
         */
        boolean hasValue();
        int getValue();

        /**
         * Vertical wheel amount. The horizontal amount is a separate field, getWheelH, and each
         * has its own has-flag.
         */
        boolean hasWheel();
        int getWheel();

        boolean hasPosMode();
        OneInputOPData.PositionMode getPosMode();

        boolean hasPosMouse();
        CoordinatePos getPosMouse();

        /**
         * Plain int field, not an enum. Values are not checked against any list here.
         */
        boolean hasOpDevice();
        int getOpDevice();

        boolean hasXinputUserIndex();
        int getXinputUserIndex();

        boolean hasTouchEvent();
        OneInputOPData.TouchEvent getTouchEvent();

        boolean hasPosCursor();
        CoordinatePos getPosCursor();

        /**
         * Per-message counter set by the sender. Both it and getTimestamp keep their own has-flag,
         * so 0 is a legal set value.
         */
        boolean hasSerialNumber();
        int getSerialNumber();

        boolean hasTimestamp();
        long getTimestamp();

        /**
         * getVendor and getVendorBytes read the same field, one as text and one as raw bytes.
         * Setting one changes what the other returns.
         */
        boolean hasVendor();
        String getVendor();
        ByteString
        getVendorBytes();

        boolean hasWheelH();
        int getWheelH();

        /**
         * Cursor position given as ratios, kept apart from the absolute positions in getPosMouse
         * and getPosCursor. Any of the three may be set independently.
         */
        boolean hasPosCursorRatio();
        CoordinatePosRatio getPosCursorRatio();

        /**
         * Sequence number for cursor sync. It has its own has-flag, so a message without it is
         * distinguishable from one carrying 0.
         */
        boolean hasGameCursorSyncSeqNum();
        int getGameCursorSyncSeqNum();
}


  public static final class CoordinatePos extends
      com.google.protobuf.GeneratedMessageLite<
          CoordinatePos, CoordinatePos.Builder> implements
      CoordinatePosOrBuilder {
    private CoordinatePos() {
    }
    private int bitField0_;
    public static final int X_FIELD_NUMBER = 1;
    private int x_;
    @Override
    public boolean hasX() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getX() {
      return x_;
    }
    private void setX(int value) {
      bitField0_ |= 0x00000001;
      x_ = value;
    }
    private void clearX() {
      bitField0_ = (bitField0_ & ~0x00000001);
      x_ = 0;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private int y_;
    @Override
    public boolean hasY() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getY() {
      return y_;
    }
    private void setY(int value) {
      bitField0_ |= 0x00000002;
      y_ = value;
    }
    private void clearY() {
      bitField0_ = (bitField0_ & ~0x00000002);
      y_ = 0;
    }

    public static CoordinatePos parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoordinatePos parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoordinatePos parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoordinatePos parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoordinatePos parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoordinatePos parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoordinatePos parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CoordinatePos parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CoordinatePos parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CoordinatePos parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CoordinatePos parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CoordinatePos parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CoordinatePos prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CoordinatePos, Builder> implements
        CoordinatePosOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasX() {
        return instance.hasX();
      }
      @Override
      public int getX() {
        return instance.getX();
      }
      public Builder setX(int value) {
        copyOnWrite();
        instance.setX(value);
        return this;
      }
      public Builder clearX() {
        copyOnWrite();
        instance.clearX();
        return this;
      }

      @Override
      public boolean hasY() {
        return instance.hasY();
      }
      @Override
      public int getY() {
        return instance.getY();
      }
      public Builder setY(int value) {
        copyOnWrite();
        instance.setY(value);
        return this;
      }
      public Builder clearY() {
        copyOnWrite();
        instance.clearY();
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CoordinatePos();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "x_",
              "y_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004" +
                "\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CoordinatePos> parser = PARSER;
          if (parser == null) {
            synchronized (CoordinatePos.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CoordinatePos>(DEFAULT_INSTANCE);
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


    private static final CoordinatePos DEFAULT_INSTANCE;
    static {
      CoordinatePos defaultInstance = new CoordinatePos();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CoordinatePos.class, defaultInstance);
    }

    public static CoordinatePos getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CoordinatePos> PARSER;

    public static com.google.protobuf.Parser<CoordinatePos> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface CoordinatePosOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getX();

    int getY();

    boolean hasX();

    boolean hasY();
}


  public static final class GameAudioData extends
      com.google.protobuf.GeneratedMessageLite<
          GameAudioData, GameAudioData.Builder> implements
      GameAudioDataOrBuilder {
    private GameAudioData() {
    }
    public static final int AUDIO_DATA_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> audioData_ =
        emptyProtobufList();
    @Override
    public java.util.List<com.google.protobuf.ByteString> getAudioDataList() {
      return audioData_;
    }
    @Override
    public int getAudioDataCount() {
      return audioData_.size();
    }
    @Override
    public com.google.protobuf.ByteString getAudioData(int index) {
      return audioData_.get(index);
    }
    // Swaps an immutable list for a mutable copy before it is changed.
    private void ensureAudioDataIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> tmp = audioData_;
      if (!tmp.isModifiable()) {
        audioData_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setAudioData(
        int index, com.google.protobuf.ByteString value) {
      value.getClass();
      ensureAudioDataIsMutable();
      audioData_.set(index, value);
    }
    private void addAudioData(com.google.protobuf.ByteString value) {
      value.getClass();
      ensureAudioDataIsMutable();
      audioData_.add(value);
    }
    private void addAllAudioData(
        java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
      ensureAudioDataIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, audioData_);
    }
    private void clearAudioData() {
      audioData_ = emptyProtobufList();
    }

    public static GameAudioData parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameAudioData parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameAudioData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameAudioData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameAudioData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameAudioData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameAudioData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameAudioData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameAudioData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameAudioData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameAudioData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameAudioData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameAudioData prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GameAudioData, Builder> implements
        GameAudioDataOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public java.util.List<com.google.protobuf.ByteString> getAudioDataList() {
        return java.util.Collections.unmodifiableList(
            instance.getAudioDataList());
      }
      @Override
      public int getAudioDataCount() {
        return instance.getAudioDataCount();
      }
      @Override
      public com.google.protobuf.ByteString getAudioData(int index) {
        return instance.getAudioData(index);
      }
      public Builder setAudioData(
          int index, com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAudioData(index, value);
        return this;
      }
      public Builder addAudioData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addAudioData(value);
        return this;
      }
      public Builder addAllAudioData(
          java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
        copyOnWrite();
        instance.addAllAudioData(values);
        return this;
      }
      public Builder clearAudioData() {
        copyOnWrite();
        instance.clearAudioData();
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GameAudioData();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "audioData_",
            };
            String info =
                "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001c";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<GameAudioData> parser = PARSER;
          if (parser == null) {
            synchronized (GameAudioData.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GameAudioData>(DEFAULT_INSTANCE);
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


    private static final GameAudioData DEFAULT_INSTANCE;
    static {
      GameAudioData defaultInstance = new GameAudioData();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameAudioData.class, defaultInstance);
    }

    public static GameAudioData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GameAudioData> PARSER;

    public static com.google.protobuf.Parser<GameAudioData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface GameAudioDataOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    com.google.protobuf.ByteString getAudioData(int index);

    int getAudioDataCount();

    java.util.List<com.google.protobuf.ByteString> getAudioDataList();
}


  public static final class GameCursor extends
      com.google.protobuf.GeneratedMessageLite<
          GameCursor, GameCursor.Builder> implements
      GameCursorOrBuilder {
    private GameCursor() {
    }
    private int bitField0_;
    public static final int CURSOR_POS_RATIO_FIELD_NUMBER = 10;
    private CoordinatePosRatio cursorPosRatio_;
    public static final int ICON_CURSOR_HOT_SPOT_RATIO_FIELD_NUMBER = 11;
    private CoordinatePosRatio iconCursorHotSpotRatio_;
    public static final int CURSOR_WIDTH_RATIO_FIELD_NUMBER = 12;
    private float cursorWidthRatio_;
    public static final int CURSOR_HEIGHT_RATIO_FIELD_NUMBER = 13;
    private float cursorHeightRatio_;

    public static final int SHOW_OR_HIDE_FIELD_NUMBER = 1;
    private boolean showOrHide_;
    @Override
    public boolean hasShowOrHide() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public boolean getShowOrHide() {
      return showOrHide_;
    }
    private void setShowOrHide(boolean value) {
      bitField0_ |= 0x00000001;
      showOrHide_ = value;
    }
    private void clearShowOrHide() {
      bitField0_ = (bitField0_ & ~0x00000001);
      showOrHide_ = false;
    }

    public static final int CURSOR_POS_FIELD_NUMBER = 2;
    private CoordinatePos cursorPos_;
    @Override
    public boolean hasCursorPos() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public CoordinatePos getCursorPos() {
      return cursorPos_ == null ? CoordinatePos.getDefaultInstance() : cursorPos_;
    }
    private void setCursorPos(CoordinatePos value) {
      value.getClass();
      cursorPos_ = value;
      bitField0_ |= 0x00000002;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeCursorPos(CoordinatePos value) {
      value.getClass();
      if (cursorPos_ != null &&
          cursorPos_ != CoordinatePos.getDefaultInstance()) {
        cursorPos_ =
          CoordinatePos.newBuilder(cursorPos_).mergeFrom(value).buildPartial();
      } else {
        cursorPos_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearCursorPos() {
      cursorPos_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int GAME_CURSOR_SYNC_SEQ_NUM_FIELD_NUMBER = 4;
    private int gameCursorSyncSeqNum_;
    @Override
    public boolean hasGameCursorSyncSeqNum() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public int getGameCursorSyncSeqNum() {
      return gameCursorSyncSeqNum_;
    }
    private void setGameCursorSyncSeqNum(int value) {
      bitField0_ |= 0x00000004;
      gameCursorSyncSeqNum_ = value;
    }
    private void clearGameCursorSyncSeqNum() {
      bitField0_ = (bitField0_ & ~0x00000004);
      gameCursorSyncSeqNum_ = 0;
    }

    public static final int CURSOR_STYLE_FIELD_NUMBER = 5;
    private int cursorStyle_;
    @Override
    public boolean hasCursorStyle() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public CursorStyle getCursorStyle() {
      CursorStyle result = CursorStyle.forNumber(cursorStyle_);
      return result == null ? CursorStyle.CURSOR_DEFAULT : result;
    }
    private void setCursorStyle(CursorStyle value) {
      cursorStyle_ = value.getNumber();
      bitField0_ |= 0x00000008;
    }
    private void clearCursorStyle() {
      bitField0_ = (bitField0_ & ~0x00000008);
      cursorStyle_ = 0;
    }

    public static final int GAME_CURSOR_DATA_FIELD_NUMBER = 6;
    private GameCursorFrameData gameCursorData_;
    @Override
    public boolean hasGameCursorData() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public GameCursorFrameData getGameCursorData() {
      return gameCursorData_ == null ? GameCursorFrameData.getDefaultInstance() : gameCursorData_;
    }
    private void setGameCursorData(GameCursorFrameData value) {
      value.getClass();
      gameCursorData_ = value;
      bitField0_ |= 0x00000010;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeGameCursorData(GameCursorFrameData value) {
      value.getClass();
      if (gameCursorData_ != null &&
          gameCursorData_ != GameCursorFrameData.getDefaultInstance()) {
        gameCursorData_ =
          GameCursorFrameData.newBuilder(gameCursorData_).mergeFrom(value).buildPartial();
      } else {
        gameCursorData_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    private void clearGameCursorData() {
      gameCursorData_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static final int ICON_CURSOR_HOT_SPOT_FIELD_NUMBER = 7;
    private CoordinatePos iconCursorHotSpot_;
    @Override
    public boolean hasIconCursorHotSpot() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public CoordinatePos getIconCursorHotSpot() {
      return iconCursorHotSpot_ == null ? CoordinatePos.getDefaultInstance() : iconCursorHotSpot_;
    }
    private void setIconCursorHotSpot(CoordinatePos value) {
      value.getClass();
      iconCursorHotSpot_ = value;
      bitField0_ |= 0x00000020;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeIconCursorHotSpot(CoordinatePos value) {
      value.getClass();
      if (iconCursorHotSpot_ != null &&
          iconCursorHotSpot_ != CoordinatePos.getDefaultInstance()) {
        iconCursorHotSpot_ =
          CoordinatePos.newBuilder(iconCursorHotSpot_).mergeFrom(value).buildPartial();
      } else {
        iconCursorHotSpot_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearIconCursorHotSpot() {
      iconCursorHotSpot_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static final int CURSOR_WIDTH_FIELD_NUMBER = 8;
    private int cursorWidth_;
    @Override
    public boolean hasCursorWidth() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public int getCursorWidth() {
      return cursorWidth_;
    }
    private void setCursorWidth(int value) {
      bitField0_ |= 0x00000040;
      cursorWidth_ = value;
    }
    private void clearCursorWidth() {
      bitField0_ = (bitField0_ & ~0x00000040);
      cursorWidth_ = 0;
    }

    public static final int CURSOR_HEIGHT_FIELD_NUMBER = 9;
    private int cursorHeight_;
    @Override
    public boolean hasCursorHeight() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public int getCursorHeight() {
      return cursorHeight_;
    }
    private void setCursorHeight(int value) {
      bitField0_ |= 0x00000080;
      cursorHeight_ = value;
    }

    private static final GameCursor DEFAULT_INSTANCE;
    static {
      GameCursor defaultInstance = new GameCursor();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameCursor.class, defaultInstance);
    }

    private static volatile com.google.protobuf.Parser<GameCursor> PARSER;

        private void clearCursorHeight() {
            this.bitField0_ &= ~0x000080;
            this.cursorHeight_ = 0;
        }

        @Override
        public boolean hasCursorPosRatio() {
            return (this.bitField0_ & 0x000100) != 0;
        }

        @Override
        public CoordinatePosRatio getCursorPosRatio() {
            return this.cursorPosRatio_ == null
                    ? CoordinatePosRatio.getDefaultInstance()
                    : this.cursorPosRatio_;
        }

        private void setCursorPosRatio(CoordinatePosRatio value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cursorPosRatio_ = value;
            this.bitField0_ |= 0x000100;
        }

        private void mergeCursorPosRatio(CoordinatePosRatio value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (this.cursorPosRatio_ == null || this.cursorPosRatio_ == CoordinatePosRatio.getDefaultInstance()) {
                this.cursorPosRatio_ = value;
            } else {
                this.cursorPosRatio_ =
                        CoordinatePosRatio.newBuilder(this.cursorPosRatio_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 0x000100;
        }

        private void clearCursorPosRatio() {
            this.cursorPosRatio_ = null;
            this.bitField0_ &= ~0x000100;
        }

        @Override
        public boolean hasIconCursorHotSpotRatio() {
            return (this.bitField0_ & 0x000200) != 0;
        }

        @Override
        public CoordinatePosRatio getIconCursorHotSpotRatio() {
            return this.iconCursorHotSpotRatio_ == null
                    ? CoordinatePosRatio.getDefaultInstance()
                    : this.iconCursorHotSpotRatio_;
        }

        private void setIconCursorHotSpotRatio(CoordinatePosRatio value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.iconCursorHotSpotRatio_ = value;
            this.bitField0_ |= 0x000200;
        }

        private void mergeIconCursorHotSpotRatio(CoordinatePosRatio value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (this.iconCursorHotSpotRatio_ == null
                    || this.iconCursorHotSpotRatio_ == CoordinatePosRatio.getDefaultInstance()) {
                this.iconCursorHotSpotRatio_ = value;
            } else {
                this.iconCursorHotSpotRatio_ =
                        CoordinatePosRatio.newBuilder(this.iconCursorHotSpotRatio_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 0x000200;
        }

        private void clearIconCursorHotSpotRatio() {
            this.iconCursorHotSpotRatio_ = null;
            this.bitField0_ &= ~0x000200;
        }

        @Override
        public boolean hasCursorWidthRatio() {
            return (this.bitField0_ & 0x000400) != 0;
        }

        @Override
        public float getCursorWidthRatio() {
            return this.cursorWidthRatio_;
        }

        private void setCursorWidthRatio(float value) {
            this.bitField0_ |= 0x000400;
            this.cursorWidthRatio_ = value;
        }

        private void clearCursorWidthRatio() {
            this.bitField0_ &= ~0x000400;
            this.cursorWidthRatio_ = 0.0F;
        }

        @Override
        public boolean hasCursorHeightRatio() {
            return (this.bitField0_ & 0x000800) != 0;
        }

        @Override
        public float getCursorHeightRatio() {
            return this.cursorHeightRatio_;
        }

        private void setCursorHeightRatio(float value) {
            this.bitField0_ |= 0x000800;
            this.cursorHeightRatio_ = value;
        }

        private void clearCursorHeightRatio() {
            this.bitField0_ &= ~0x000800;
            this.cursorHeightRatio_ = 0.0F;
        }

        public static GameCursor parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GameCursor parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GameCursor parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GameCursor parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GameCursor parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GameCursor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GameCursor parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GameCursor parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GameCursor parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GameCursor parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GameCursor parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GameCursor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GameCursor prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GameCursor();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "showOrHide_",
                            "cursorPos_",
                            "gameCursorSyncSeqNum_",
                            "cursorStyle_",
                            CursorStyle.internalGetVerifier(),
                            "gameCursorData_",
                            "iconCursorHotSpot_",
                            "cursorWidth_",
                            "cursorHeight_",
                            "cursorPosRatio_",
                            "iconCursorHotSpotRatio_",
                            "cursorWidthRatio_",
                            "cursorHeightRatio_",
                    };
                    String info =
                            "\u0001\f\0\u0001\u0001\r\f\0\0\0"
                                    + "\u0001\u1007\0"
                                    + "\u0002\u1009\u0001"
                                    + "\u0004\u100b\u0002"
                                    + "\u0005\u100c\u0003"
                                    + "\u0006\u1009\u0004"
                                    + "\u0007\u1009\u0005"
                                    + "\b\u100b\u0006"
                                    + "\t\u100b\u0007"
                                    + "\n\u1009\b"
                                    + "\u000b\u1009\t"
                                    + "\f\u1001\n"
                                    + "\r\u1001\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<GameCursor> p = PARSER;
                    if (p == null) {
                        synchronized (GameCursor.class) {
                            p = PARSER;
                            if (p == null) {
                                p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = p;
                            }
                        }
                    }
                    return p;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GameCursor, Builder>
                implements GameCursorOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasShowOrHide() {
                return instance.hasShowOrHide();
            }

            @Override
            public boolean getShowOrHide() {
                return instance.getShowOrHide();
            }

            public Builder setShowOrHide(boolean value) {
                copyOnWrite();
                instance.setShowOrHide(value);
                return this;
            }

            public Builder clearShowOrHide() {
                copyOnWrite();
                instance.clearShowOrHide();
                return this;
            }

            @Override
            public boolean hasCursorPos() {
                return instance.hasCursorPos();
            }

            @Override
            public CoordinatePos getCursorPos() {
                return instance.getCursorPos();
            }

            public Builder setCursorPos(CoordinatePos value) {
                copyOnWrite();
                instance.setCursorPos(value);
                return this;
            }

            public Builder setCursorPos(CoordinatePos.Builder builderForValue) {
                copyOnWrite();
                instance.setCursorPos(builderForValue.build());
                return this;
            }

            public Builder mergeCursorPos(CoordinatePos value) {
                copyOnWrite();
                instance.mergeCursorPos(value);
                return this;
            }

            public Builder clearCursorPos() {
                copyOnWrite();
                instance.clearCursorPos();
                return this;
            }

            @Override
            public boolean hasGameCursorSyncSeqNum() {
                return instance.hasGameCursorSyncSeqNum();
            }

            @Override
            public int getGameCursorSyncSeqNum() {
                return instance.getGameCursorSyncSeqNum();
            }

            public Builder setGameCursorSyncSeqNum(int value) {
                copyOnWrite();
                instance.setGameCursorSyncSeqNum(value);
                return this;
            }

            public Builder clearGameCursorSyncSeqNum() {
                copyOnWrite();
                instance.clearGameCursorSyncSeqNum();
                return this;
            }

            @Override
            public boolean hasCursorStyle() {
                return instance.hasCursorStyle();
            }

            @Override
            public CursorStyle getCursorStyle() {
                return instance.getCursorStyle();
            }

            public Builder setCursorStyle(CursorStyle value) {
                copyOnWrite();
                instance.setCursorStyle(value);
                return this;
            }

            public Builder clearCursorStyle() {
                copyOnWrite();
                instance.clearCursorStyle();
                return this;
            }

            @Override
            public boolean hasGameCursorData() {
                return instance.hasGameCursorData();
            }

            @Override
            public GameCursorFrameData getGameCursorData() {
                return instance.getGameCursorData();
            }

            public Builder setGameCursorData(GameCursorFrameData value) {
                copyOnWrite();
                instance.setGameCursorData(value);
                return this;
            }

            public Builder setGameCursorData(GameCursorFrameData.Builder builderForValue) {
                copyOnWrite();
                instance.setGameCursorData(builderForValue.build());
                return this;
            }

            public Builder mergeGameCursorData(GameCursorFrameData value) {
                copyOnWrite();
                instance.mergeGameCursorData(value);
                return this;
            }

            public Builder clearGameCursorData() {
                copyOnWrite();
                instance.clearGameCursorData();
                return this;
            }

            @Override
            public boolean hasIconCursorHotSpot() {
                return instance.hasIconCursorHotSpot();
            }

            @Override
            public CoordinatePos getIconCursorHotSpot() {
                return instance.getIconCursorHotSpot();
            }

            public Builder setIconCursorHotSpot(CoordinatePos value) {
                copyOnWrite();
                instance.setIconCursorHotSpot(value);
                return this;
            }

            public Builder setIconCursorHotSpot(CoordinatePos.Builder builderForValue) {
                copyOnWrite();
                instance.setIconCursorHotSpot(builderForValue.build());
                return this;
            }

            public Builder mergeIconCursorHotSpot(CoordinatePos value) {
                copyOnWrite();
                instance.mergeIconCursorHotSpot(value);
                return this;
            }

            public Builder clearIconCursorHotSpot() {
                copyOnWrite();
                instance.clearIconCursorHotSpot();
                return this;
            }

            @Override
            public boolean hasCursorWidth() {
                return instance.hasCursorWidth();
            }

            @Override
            public int getCursorWidth() {
                return instance.getCursorWidth();
            }

            public Builder setCursorWidth(int value) {
                copyOnWrite();
                instance.setCursorWidth(value);
                return this;
            }

            public Builder clearCursorWidth() {
                copyOnWrite();
                instance.clearCursorWidth();
                return this;
            }

            @Override
            public boolean hasCursorHeight() {
                return instance.hasCursorHeight();
            }

            @Override
            public int getCursorHeight() {
                return instance.getCursorHeight();
            }

            public Builder setCursorHeight(int value) {
                copyOnWrite();
                instance.setCursorHeight(value);
                return this;
            }

            public Builder clearCursorHeight() {
                copyOnWrite();
                instance.clearCursorHeight();
                return this;
            }

            @Override
            public boolean hasCursorPosRatio() {
                return instance.hasCursorPosRatio();
            }

            @Override
            public CoordinatePosRatio getCursorPosRatio() {
                return instance.getCursorPosRatio();
            }

            public Builder setCursorPosRatio(CoordinatePosRatio value) {
                copyOnWrite();
                instance.setCursorPosRatio(value);
                return this;
            }

            public Builder setCursorPosRatio(CoordinatePosRatio.Builder builderForValue) {
                copyOnWrite();
                instance.setCursorPosRatio(builderForValue.build());
                return this;
            }

            public Builder mergeCursorPosRatio(CoordinatePosRatio value) {
                copyOnWrite();
                instance.mergeCursorPosRatio(value);
                return this;
            }

            public Builder clearCursorPosRatio() {
                copyOnWrite();
                instance.clearCursorPosRatio();
                return this;
            }

            @Override
            public boolean hasIconCursorHotSpotRatio() {
                return instance.hasIconCursorHotSpotRatio();
            }

            @Override
            public CoordinatePosRatio getIconCursorHotSpotRatio() {
                return instance.getIconCursorHotSpotRatio();
            }

            public Builder setIconCursorHotSpotRatio(CoordinatePosRatio value) {
                copyOnWrite();
                instance.setIconCursorHotSpotRatio(value);
                return this;
            }

            public Builder setIconCursorHotSpotRatio(CoordinatePosRatio.Builder builderForValue) {
                copyOnWrite();
                instance.setIconCursorHotSpotRatio(builderForValue.build());
                return this;
            }

            public Builder mergeIconCursorHotSpotRatio(CoordinatePosRatio value) {
                copyOnWrite();
                instance.mergeIconCursorHotSpotRatio(value);
                return this;
            }

            public Builder clearIconCursorHotSpotRatio() {
                copyOnWrite();
                instance.clearIconCursorHotSpotRatio();
                return this;
            }

            @Override
            public boolean hasCursorWidthRatio() {
                return instance.hasCursorWidthRatio();
            }

            @Override
            public float getCursorWidthRatio() {
                return instance.getCursorWidthRatio();
            }

            public Builder setCursorWidthRatio(float value) {
                copyOnWrite();
                instance.setCursorWidthRatio(value);
                return this;
            }

            public Builder clearCursorWidthRatio() {
                copyOnWrite();
                instance.clearCursorWidthRatio();
                return this;
            }

            @Override
            public boolean hasCursorHeightRatio() {
                return instance.hasCursorHeightRatio();
            }

            @Override
            public float getCursorHeightRatio() {
                return instance.getCursorHeightRatio();
            }

            public Builder setCursorHeightRatio(float value) {
                copyOnWrite();
                instance.setCursorHeightRatio(value);
                return this;
            }

            public Builder clearCursorHeightRatio() {
                copyOnWrite();
                instance.clearCursorHeightRatio();
                return this;
            }
}


        public static GameCursor getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GameCursor> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class GameCursorFrameData extends GeneratedMessageLite<GameCursorFrameData, GameCursorFrameData.Builder> implements GameCursorFrameDataOrBuilder {
            public static final int CURSOR_FRAMES_FIELD_NUMBER = 2;
            public static final int FRAME_RATE_FIELD_NUMBER = 1;
            private static volatile Parser<GameCursorFrameData> PARSER;
            private int bitField0_;
            private int frameRate_;
            private static final GameCursorFrameData DEFAULT_INSTANCE = new GameCursorFrameData();
            private Internal.ProtobufList<CursorFrame> cursorFrames_ = emptyProtobufList();

            private GameCursorFrameData() {
            }

            @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
            public boolean hasFrameRate() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
            public int getFrameRate() {
                return this.frameRate_;
            }

            private void setFrameRate(int value) {
                this.bitField0_ |= 1;
                this.frameRate_ = value;
            }

            private void clearFrameRate() {
                this.bitField0_ &= -2;
                this.frameRate_ = 0;
            }

            @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
            public List<CursorFrame> getCursorFramesList() {
                return this.cursorFrames_;
            }

            public List<? extends CursorFrameOrBuilder> getCursorFramesOrBuilderList() {
                return this.cursorFrames_;
            }

            @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
            public int getCursorFramesCount() {
                return this.cursorFrames_.size();
            }

            @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
            public CursorFrame getCursorFrames(int index) {
                return this.cursorFrames_.get(index);
            }

            public CursorFrameOrBuilder getCursorFramesOrBuilder(int index) {
                return this.cursorFrames_.get(index);
            }

            private void ensureCursorFramesIsMutable() {
                Internal.ProtobufList<CursorFrame> tmp = this.cursorFrames_;
                if (!tmp.isModifiable()) {
                    this.cursorFrames_ = GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            private void setCursorFrames(int index, CursorFrame value) {
                value.getClass();
                ensureCursorFramesIsMutable();
                this.cursorFrames_.set(index, value);
            }

            private void addCursorFrames(CursorFrame value) {
                value.getClass();
                ensureCursorFramesIsMutable();
                this.cursorFrames_.add(value);
            }

            private void addCursorFrames(int index, CursorFrame value) {
                value.getClass();
                ensureCursorFramesIsMutable();
                this.cursorFrames_.add(index, value);
            }

            private void addAllCursorFrames(Iterable<? extends CursorFrame> values) {
                ensureCursorFramesIsMutable();
                AbstractMessageLite.addAll(values, this.cursorFrames_);
            }

            private void clearCursorFrames() {
                this.cursorFrames_ = emptyProtobufList();
            }

            private void removeCursorFrames(int index) {
                ensureCursorFramesIsMutable();
                this.cursorFrames_.remove(index);
            }

            public static GameCursorFrameData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GameCursorFrameData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GameCursorFrameData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GameCursorFrameData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static GameCursorFrameData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static GameCursorFrameData parseDelimitedFrom(InputStream input) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static GameCursorFrameData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static GameCursorFrameData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(GameCursorFrameData prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<GameCursorFrameData, Builder> implements GameCursorFrameDataOrBuilder {
                private Builder() {
                    super(GameCursorFrameData.DEFAULT_INSTANCE);
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public boolean hasFrameRate() {
                    return this.instance.hasFrameRate();
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public int getFrameRate() {
                    return this.instance.getFrameRate();
                }

                public Builder setFrameRate(int value) {
                    copyOnWrite();
                    this.instance.setFrameRate(value);
                    return this;
                }

                public Builder clearFrameRate() {
                    copyOnWrite();
                    this.instance.clearFrameRate();
                    return this;
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public List<CursorFrame> getCursorFramesList() {
                    return Collections.unmodifiableList(this.instance.getCursorFramesList());
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public int getCursorFramesCount() {
                    return this.instance.getCursorFramesCount();
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public CursorFrame getCursorFrames(int index) {
                    return this.instance.getCursorFrames(index);
                }

                public Builder setCursorFrames(int index, CursorFrame value) {
                    copyOnWrite();
                    this.instance.setCursorFrames(index, value);
                    return this;
                }

                public Builder setCursorFrames(int index, CursorFrame.Builder builderForValue) {
                    copyOnWrite();
                    this.instance.setCursorFrames(index, builderForValue.build());
                    return this;
                }

                public Builder addCursorFrames(CursorFrame value) {
                    copyOnWrite();
                    this.instance.addCursorFrames(value);
                    return this;
                }

                public Builder addCursorFrames(int index, CursorFrame value) {
                    copyOnWrite();
                    this.instance.addCursorFrames(index, value);
                    return this;
                }

                public Builder addCursorFrames(CursorFrame.Builder builderForValue) {
                    copyOnWrite();
                    this.instance.addCursorFrames(builderForValue.build());
                    return this;
                }

                public Builder addCursorFrames(int index, CursorFrame.Builder builderForValue) {
                    copyOnWrite();
                    this.instance.addCursorFrames(index, builderForValue.build());
                    return this;
                }

                public Builder addAllCursorFrames(Iterable<? extends CursorFrame> values) {
                    copyOnWrite();
                    this.instance.addAllCursorFrames(values);
                    return this;
                }

                public Builder clearCursorFrames() {
                    copyOnWrite();
                    this.instance.clearCursorFrames();
                    return this;
                }

                public Builder removeCursorFrames(int index) {
                    copyOnWrite();
                    this.instance.removeCursorFrames(index);
                    return this;
                }
}


            @Override // com.google.protobuf.GeneratedMessageLite
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new GameCursorFrameData();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        Object[] objects = {"bitField0_", "frameRate_", "cursorFrames_", CursorFrame.class};
                        String info = "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\u0001\0\u0001\u100b\0\u0002\u001b";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<GameCursorFrameData> parser = PARSER;
                        if (parser == null) {
                            synchronized (GameCursorFrameData.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return (byte) 1;
                    case SET_MEMOIZED_IS_INITIALIZED:
                        return null;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                GeneratedMessageLite.registerDefaultInstance(GameCursorFrameData.class, DEFAULT_INSTANCE);
            }

            public static GameCursorFrameData getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<GameCursorFrameData> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
}


        public interface GameCursorFrameDataOrBuilder extends MessageLiteOrBuilder {
            CursorFrame getCursorFrames(int i);

            int getCursorFramesCount();

            List<CursorFrame> getCursorFramesList();

            int getFrameRate();

            boolean hasFrameRate();
}


        public interface CursorFrameOrBuilder extends MessageLiteOrBuilder {
            CoordinatePos getCursorHotSpot();

            CoordinatePosRatio getCursorHotSpotRatio();

            ByteString getFrameData();

            int getStepFrame();

            boolean hasCursorHotSpot();

            boolean hasCursorHotSpotRatio();

            boolean hasFrameData();

            boolean hasStepFrame();
}

    /**
     * <pre>
     ** CURSOR_STYLE 描述：鼠标形状 *
     </pre>
     */
    public enum CursorStyle
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       ** CURSOR_DEFAULT，默认光标                  **
       </pre>
       *
       * <code>CURSOR_DEFAULT = 0;</code>
       */
      CURSOR_DEFAULT(0),
      /**
       * <pre>
       ** CURSOR_CUSTOM，图标光标                  **
       </pre>
       *
       * <code>CURSOR_CUSTOM = 1;</code>
       */
      CURSOR_CUSTOM(1),
      /**
       * <pre>
       ** CURSOR_NONE，无光标                     **
       </pre>
       *
       * <code>CURSOR_NONE = 2;</code>
       */
      CURSOR_NONE(2),
      /**
       * <pre>
       ** CURSOR_APPSTARTING，后台运行中         **
       </pre>
       *
       * <code>CURSOR_APPSTARTING = 32650;</code>
       */
      CURSOR_APPSTARTING(32650),
      /**
       * <pre>
       **CURSOR_ARROW，标准箭头                  **
       </pre>
       *
       * <code>CURSOR_ARROW = 32512;</code>
       */
      CURSOR_ARROW(32512),
      /**
       * <pre>
       ** CURSOR_CROSS，十字线                    **
       </pre>
       *
       * <code>CURSOR_CROSS = 32515;</code>
       */
      CURSOR_CROSS(32515),
      /**
       * <pre>
       ** CURSOR_HAND，手型                       **
       </pre>
       *
       * <code>CURSOR_HAND = 32649;</code>
       */
      CURSOR_HAND(32649),
      /**
       * <pre>
       ** CURSOR_HELP，帮助选择                   **
       </pre>
       *
       * <code>CURSOR_HELP = 32651;</code>
       */
      CURSOR_HELP(32651),
      /**
       * <pre>
       ** CURSOR_IBEAM，I型光标                   **
       </pre>
       *
       * <code>CURSOR_IBEAM = 32513;</code>
       */
      CURSOR_IBEAM(32513),
      /**
       * <pre>
       ** CURSOR_ICON，空白                       **
       </pre>
       *
       * <code>CURSOR_ICON = 32641;</code>
       */
      CURSOR_ICON(32641),
      /**
       * <pre>
       ** CURSOR_NO，禁止                         **
       </pre>
       *
       * <code>CURSOR_NO = 32648;</code>
       */
      CURSOR_NO(32648),
      /**
       * <pre>
       ** CURSOR_SIZE，正方形                     **
       </pre>
       *
       * <code>CURSOR_SIZE = 32640;</code>
       */
      CURSOR_SIZE(32640),
      /**
       * <pre>
       ** CURSOR_SIZEALL，四方向箭头              **
       </pre>
       *
       * <code>CURSOR_SIZEALL = 32646;</code>
       */
      CURSOR_SIZEALL(32646),
      /**
       * <pre>
       ** CURSOR_SIZENESW，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENESW = 32643;</code>
       */
      CURSOR_SIZENESW(32643),
      /**
       * <pre>
       ** CURSOR_SIZENS，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZENS = 32645;</code>
       */
      CURSOR_SIZENS(32645),
      /**
       * <pre>
       ** CURSOR_SIZENWSE，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENWSE = 32642;</code>
       */
      CURSOR_SIZENWSE(32642),
      /**
       * <pre>
       ** CURSOR_SIZEWE，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZEWE = 32644;</code>
       */
      CURSOR_SIZEWE(32644),
      /**
       * <pre>
       ** CURSOR_UPARROW，箭头                    **
       </pre>
       *
       * <code>CURSOR_UPARROW = 32516;</code>
       */
      CURSOR_UPARROW(32516),
      /**
       * <pre>
       **CURSOR_WAIT，等待                        **
       </pre>
       *
       * <code>CURSOR_WAIT = 32514;</code>
       */
      CURSOR_WAIT(32514);

      ;

      /**
       * <pre>
       ** CURSOR_DEFAULT，默认光标                  **
       </pre>
       *
       * <code>CURSOR_DEFAULT = 0;</code>
       */
      public static final int CURSOR_DEFAULT_VALUE = 0;
      /**
       * <pre>
       ** CURSOR_CUSTOM，图标光标                  **
       </pre>
       *
       * <code>CURSOR_CUSTOM = 1;</code>
       */
      public static final int CURSOR_CUSTOM_VALUE = 1;
      /**
       * <pre>
       ** CURSOR_NONE，无光标                     **
       </pre>
       *
       * <code>CURSOR_NONE = 2;</code>
       */
      public static final int CURSOR_NONE_VALUE = 2;
      /**
       * <pre>
       ** CURSOR_APPSTARTING，后台运行中         **
       </pre>
       *
       * <code>CURSOR_APPSTARTING = 32650;</code>
       */
      public static final int CURSOR_APPSTARTING_VALUE = 32650;
      /**
       * <pre>
       **CURSOR_ARROW，标准箭头                  **
       </pre>
       *
       * <code>CURSOR_ARROW = 32512;</code>
       */
      public static final int CURSOR_ARROW_VALUE = 32512;
      /**
       * <pre>
       ** CURSOR_CROSS，十字线                    **
       </pre>
       *
       * <code>CURSOR_CROSS = 32515;</code>
       */
      public static final int CURSOR_CROSS_VALUE = 32515;
      /**
       * <pre>
       ** CURSOR_HAND，手型                       **
       </pre>
       *
       * <code>CURSOR_HAND = 32649;</code>
       */
      public static final int CURSOR_HAND_VALUE = 32649;
      /**
       * <pre>
       ** CURSOR_HELP，帮助选择                   **
       </pre>
       *
       * <code>CURSOR_HELP = 32651;</code>
       */
      public static final int CURSOR_HELP_VALUE = 32651;
      /**
       * <pre>
       ** CURSOR_IBEAM，I型光标                   **
       </pre>
       *
       * <code>CURSOR_IBEAM = 32513;</code>
       */
      public static final int CURSOR_IBEAM_VALUE = 32513;
      /**
       * <pre>
       ** CURSOR_ICON，空白                       **
       </pre>
       *
       * <code>CURSOR_ICON = 32641;</code>
       */
      public static final int CURSOR_ICON_VALUE = 32641;
      /**
       * <pre>
       ** CURSOR_NO，禁止                         **
       </pre>
       *
       * <code>CURSOR_NO = 32648;</code>
       */
      public static final int CURSOR_NO_VALUE = 32648;
      /**
       * <pre>
       ** CURSOR_SIZE，正方形                     **
       </pre>
       *
       * <code>CURSOR_SIZE = 32640;</code>
       */
      public static final int CURSOR_SIZE_VALUE = 32640;
      /**
       * <pre>
       ** CURSOR_SIZEALL，四方向箭头              **
       </pre>
       *
       * <code>CURSOR_SIZEALL = 32646;</code>
       */
      public static final int CURSOR_SIZEALL_VALUE = 32646;
      /**
       * <pre>
       ** CURSOR_SIZENESW，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENESW = 32643;</code>
       */
      public static final int CURSOR_SIZENESW_VALUE = 32643;
      /**
       * <pre>
       ** CURSOR_SIZENS，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZENS = 32645;</code>
       */
      public static final int CURSOR_SIZENS_VALUE = 32645;
      /**
       * <pre>
       ** CURSOR_SIZENWSE，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENWSE = 32642;</code>
       */
      public static final int CURSOR_SIZENWSE_VALUE = 32642;
      /**
       * <pre>
       ** CURSOR_SIZEWE，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZEWE = 32644;</code>
       */
      public static final int CURSOR_SIZEWE_VALUE = 32644;
      /**
       * <pre>
       ** CURSOR_UPARROW，箭头                    **
       </pre>
       *
       * <code>CURSOR_UPARROW = 32516;</code>
       */
      public static final int CURSOR_UPARROW_VALUE = 32516;
      /**
       * <pre>
       **CURSOR_WAIT，等待                        **
       </pre>
       *
       * <code>CURSOR_WAIT = 32514;</code>
       */
      public static final int CURSOR_WAIT_VALUE = 32514;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static CursorStyle valueOf(int value) {
        return forNumber(value);
      }

      public static CursorStyle forNumber(int value) {
        switch (value) {
          case 0: return CURSOR_DEFAULT;
          case 1: return CURSOR_CUSTOM;
          case 2: return CURSOR_NONE;
          case 32650: return CURSOR_APPSTARTING;
          case 32512: return CURSOR_ARROW;
          case 32515: return CURSOR_CROSS;
          case 32649: return CURSOR_HAND;
          case 32651: return CURSOR_HELP;
          case 32513: return CURSOR_IBEAM;
          case 32641: return CURSOR_ICON;
          case 32648: return CURSOR_NO;
          case 32640: return CURSOR_SIZE;
          case 32646: return CURSOR_SIZEALL;
          case 32643: return CURSOR_SIZENESW;
          case 32645: return CURSOR_SIZENS;
          case 32642: return CURSOR_SIZENWSE;
          case 32644: return CURSOR_SIZEWE;
          case 32516: return CURSOR_UPARROW;
          case 32514: return CURSOR_WAIT;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<CursorStyle>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          CursorStyle> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<CursorStyle>() {
              @java.lang.Override
              public CursorStyle findValueByNumber(int number) {
                return CursorStyle.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return CursorStyleVerifier.INSTANCE;
      }

      private static final class CursorStyleVerifier implements 
               com.google.protobuf.Internal.EnumVerifier { 
                  static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new CursorStyleVerifier();
                @java.lang.Override
                public boolean isInRange(int number) {
                  return CursorStyle.forNumber(number) != null;
                }
}


      private final int value;

      private CursorStyle(int value) {
        this.value = value;
      }
}


    /**
     * <pre>
     **游戏光标帧数据
     </pre>
     */
    public static final class CursorFrame extends
        GeneratedMessageLite<
            CursorFrame, CursorFrame.Builder> implements
        CursorFrameOrBuilder {
      private CursorFrame() {
        frameData_ = com.google.protobuf.ByteString.EMPTY;
      }
      private int bitField0_;
      public static final int STEP_FRAME_FIELD_NUMBER = 1;
      private int stepFrame_;
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      @java.lang.Override
      public boolean hasStepFrame() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      @java.lang.Override
      public int getStepFrame() {
        return stepFrame_;
      }
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      private void setStepFrame(int value) {
        bitField0_ |= 0x00000001;
        stepFrame_ = value;
      }
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      private void clearStepFrame() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stepFrame_ = 0;
      }

      public static final int CURSOR_HOT_SPOT_FIELD_NUMBER = 2;
      private CoordinatePos cursorHotSpot_;
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      @java.lang.Override
      public boolean hasCursorHotSpot() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      @java.lang.Override
      public CoordinatePos getCursorHotSpot() {
        return cursorHotSpot_ == null ? CoordinatePos.getDefaultInstance() : cursorHotSpot_;
      }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      private void setCursorHotSpot(CoordinatePos value) {
        value.getClass();
  cursorHotSpot_ = value;
        bitField0_ |= 0x00000002;
        }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      @SuppressWarnings({"ReferenceEquality", "type:CompareToZero"})
      private void mergeCursorHotSpot(CoordinatePos value) {
        value.getClass();
  if (cursorHotSpot_ != null &&
            cursorHotSpot_ != CoordinatePos.getDefaultInstance()) {
          cursorHotSpot_ =
            CoordinatePos.newBuilder(cursorHotSpot_).mergeFrom(value).buildPartial();
        } else {
          cursorHotSpot_ = value;
        }
        bitField0_ |= 0x00000002;
      }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      private void clearCursorHotSpot() {  cursorHotSpot_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
      }

      public static final int FRAME_DATA_FIELD_NUMBER = 3;
      private com.google.protobuf.ByteString frameData_;
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      @java.lang.Override
      public boolean hasFrameData() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getFrameData() {
        return frameData_;
      }
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      private void setFrameData(com.google.protobuf.ByteString value) {
        value.getClass();
  bitField0_ |= 0x00000004;
        frameData_ = value;
      }
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      private void clearFrameData() {
        bitField0_ = (bitField0_ & ~0x00000004);
        frameData_ = getDefaultInstance().getFrameData();
      }

      public static final int CURSOR_HOT_SPOT_RATIO_FIELD_NUMBER = 4;
      private CoordinatePosRatio cursorHotSpotRatio_;
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      @java.lang.Override
      public boolean hasCursorHotSpotRatio() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      @java.lang.Override
      public CoordinatePosRatio getCursorHotSpotRatio() {
        return cursorHotSpotRatio_ == null ? CoordinatePosRatio.getDefaultInstance() : cursorHotSpotRatio_;
      }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      private void setCursorHotSpotRatio(CoordinatePosRatio value) {
        value.getClass();
  cursorHotSpotRatio_ = value;
        bitField0_ |= 0x00000008;
        }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      @SuppressWarnings({"ReferenceEquality", "type:CompareToZero"})
      private void mergeCursorHotSpotRatio(CoordinatePosRatio value) {
        value.getClass();
  if (cursorHotSpotRatio_ != null &&
            cursorHotSpotRatio_ != CoordinatePosRatio.getDefaultInstance()) {
          cursorHotSpotRatio_ =
            CoordinatePosRatio.newBuilder(cursorHotSpotRatio_).mergeFrom(value).buildPartial();
        } else {
          cursorHotSpotRatio_ = value;
        }
        bitField0_ |= 0x00000008;
      }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      private void clearCursorHotSpotRatio() {  cursorHotSpotRatio_ = null;
        bitField0_ = (bitField0_ & ~0x00000008);
      }

      public static CursorFrame parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CursorFrame parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CursorFrame parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CursorFrame parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CursorFrame parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CursorFrame parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CursorFrame parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CursorFrame parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CursorFrame parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CursorFrame parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CursorFrame parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CursorFrame parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CursorFrame prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * <pre>
       **游戏光标帧数据
       </pre>
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CursorFrame, Builder> implements
          CursorFrameOrBuilder {
        // Construct using com.privilin.hmcp.proto.GSSDK.GameCursor.CursorFrame.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        @java.lang.Override
        public boolean hasStepFrame() {
          return instance.hasStepFrame();
        }
        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        @java.lang.Override
        public int getStepFrame() {
          return instance.getStepFrame();
        }
        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        public Builder setStepFrame(int value) {
          copyOnWrite();
          instance.setStepFrame(value);
          return this;
        }
        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        public Builder clearStepFrame() {
          copyOnWrite();
          instance.clearStepFrame();
          return this;
        }

        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        @java.lang.Override
        public boolean hasCursorHotSpot() {
          return instance.hasCursorHotSpot();
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        @java.lang.Override
        public CoordinatePos getCursorHotSpot() {
          return instance.getCursorHotSpot();
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder setCursorHotSpot(CoordinatePos value) {
          copyOnWrite();
          instance.setCursorHotSpot(value);
          return this;
          }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder setCursorHotSpot(
            CoordinatePos.Builder builderForValue) {
          copyOnWrite();
          instance.setCursorHotSpot(builderForValue.build());
          return this;
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder mergeCursorHotSpot(CoordinatePos value) {
          copyOnWrite();
          instance.mergeCursorHotSpot(value);
          return this;
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder clearCursorHotSpot() {  copyOnWrite();
          instance.clearCursorHotSpot();
          return this;
        }

        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        @java.lang.Override
        public boolean hasFrameData() {
          return instance.hasFrameData();
        }
        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString getFrameData() {
          return instance.getFrameData();
        }
        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        public Builder setFrameData(com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setFrameData(value);
          return this;
        }
        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        public Builder clearFrameData() {
          copyOnWrite();
          instance.clearFrameData();
          return this;
        }

        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        @java.lang.Override
        public boolean hasCursorHotSpotRatio() {
          return instance.hasCursorHotSpotRatio();
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        @java.lang.Override
        public CoordinatePosRatio getCursorHotSpotRatio() {
          return instance.getCursorHotSpotRatio();
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder setCursorHotSpotRatio(CoordinatePosRatio value) {
          copyOnWrite();
          instance.setCursorHotSpotRatio(value);
          return this;
          }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder setCursorHotSpotRatio(
            CoordinatePosRatio.Builder builderForValue) {
          copyOnWrite();
          instance.setCursorHotSpotRatio(builderForValue.build());
          return this;
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder mergeCursorHotSpotRatio(CoordinatePosRatio value) {
          copyOnWrite();
          instance.mergeCursorHotSpotRatio(value);
          return this;
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder clearCursorHotSpotRatio() {  copyOnWrite();
          instance.clearCursorHotSpotRatio();
          return this;
        }
}

      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new CursorFrame();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "stepFrame_",
              "cursorHotSpot_",
              "frameData_",
              "cursorHotSpotRatio_",
            };
            String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u100b\u0000" +
                "\u0002\u1009\u0001\u0003\u100a\u0002\u0004\u1009\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<CursorFrame> parser = PARSER;
            if (parser == null) {
              synchronized (CursorFrame.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CursorFrame>(DEFAULT_INSTANCE);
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

      private static final CursorFrame DEFAULT_INSTANCE;
      static {
        CursorFrame defaultInstance = new CursorFrame();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CursorFrame.class, defaultInstance);
      }

      public static CursorFrame getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<CursorFrame> PARSER;

      public static com.google.protobuf.Parser<CursorFrame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
}

}


  public interface GameCursorOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     ** 鼠标显示或影藏
     </pre>
     */
    boolean hasShowOrHide();
    /**
     * <pre>
     ** 鼠标显示或影藏
     </pre>
     */
    boolean getShowOrHide();

    /**
     * <pre>
     ** 鼠标形状
     </pre>
     */
    boolean hasCursorStyle();
    /**
     * <pre>
     ** 鼠标形状
     </pre>
     */
    GameCursor.CursorStyle getCursorStyle();

    /**
     * <pre>
     ** 游戏光标顺序号
     </pre>
     */
    boolean hasGameCursorSyncSeqNum();
    /**
     * <pre>
     ** 游戏光标顺序号
     </pre>
     */
    int getGameCursorSyncSeqNum();

    /**
     * <pre>
     ** 游戏光标数据
     </pre>
     */
    boolean hasGameCursorData();
    /**
     * <pre>
     ** 游戏光标数据
     </pre>
     */
    GameCursor.GameCursorFrameData getGameCursorData();

    /**
     * <pre>
     ** 鼠标坐标（像素级）
     </pre>
     */
    boolean hasCursorPos();
    /**
     * <pre>
     ** 鼠标坐标（像素级）
     </pre>
     */
    CoordinatePos getCursorPos();

    /**
     * <pre>
     ** 鼠标宽度
     </pre>
     */
    boolean hasCursorWidth();
    /**
     * <pre>
     ** 鼠标宽度
     </pre>
     */
    int getCursorWidth();

    /**
     * <pre>
     ** 鼠标高度
     </pre>
     */
    boolean hasCursorHeight();
    /**
     * <pre>
     ** 鼠标高度
     </pre>
     */
    int getCursorHeight();

    /**
     * <pre>
     ** 类型为ICON的光标热点位置
     </pre>
     */
    boolean hasIconCursorHotSpot();
    /**
     * <pre>
     ** 类型为ICON的光标热点位置
     </pre>
     */
    CoordinatePos getIconCursorHotSpot();

    /**
     * <pre>
     ** 按比例的鼠标坐标
     </pre>
     */
    boolean hasCursorPosRatio();
    /**
     * <pre>
     ** 按比例的鼠标坐标
     </pre>
     */
    CoordinatePosRatio getCursorPosRatio();

    /**
     * <pre>
     ** 按比例的鼠标宽度
     </pre>
     */
    boolean hasCursorWidthRatio();
    /**
     * <pre>
     ** 按比例的鼠标宽度
     </pre>
     */
    float getCursorWidthRatio();

    /**
     * <pre>
     ** 按比例的鼠标高度
     </pre>
     */
    boolean hasCursorHeightRatio();
    /**
     * <pre>
     ** 按比例的鼠标高度
     </pre>
     */
    float getCursorHeightRatio();

    /**
     * <pre>
     ** 类型为ICON的光标热点位置(比例方式)
     </pre>
     */
    boolean hasIconCursorHotSpotRatio();
    /**
     * <pre>
     ** 类型为ICON的光标热点位置(比例方式)
     </pre>
     */
    CoordinatePosRatio getIconCursorHotSpotRatio();
}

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
                    com.google.protobuf.Parser<CoordinatePosRatio> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<CoordinatePosRatio> PARSER;

        public static com.google.protobuf.Parser<CoordinatePosRatio> parser() {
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
                    com.google.protobuf.Parser<InputMethodChData> parser = PARSER;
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

        private static volatile com.google.protobuf.Parser<InputMethodChData> PARSER;

        public static com.google.protobuf.Parser<InputMethodChData> parser() {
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


    public static final class IMEStatusNotify extends
            GeneratedMessageLite<
                    IMEStatusNotify, IMEStatusNotify.Builder> implements
            IMEStatusNotifyOrBuilder {
        private IMEStatusNotify() {
        }

        private int bitField0_;
        public static final int TERMINAL_TYPE_FIELD_NUMBER = 1;
        private int terminalType_;

        @Override
        public boolean hasTerminalType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public ClientType getTerminalType() {
            ClientType result = ClientType.forNumber(terminalType_);
            return result == null ? ClientType.NONE : result;
        }

        private void setTerminalType(ClientType value) {
            terminalType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }

        private void clearTerminalType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            terminalType_ = 0;
        }

        public static final int STATUS_TYPE_FIELD_NUMBER = 2;
        private int statusType_;

        @Override
        public boolean hasStatusType() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public StatusType getStatusType() {
            StatusType result = StatusType.forNumber(statusType_);
            return result == null ? StatusType.STATUS_HIDE : result;
        }

        private void setStatusType(StatusType value) {
            statusType_ = value.getNumber();
            bitField0_ |= 0x00000002;
        }

        private void clearStatusType() {
            bitField0_ = (bitField0_ & ~0x00000002);
            statusType_ = 0;
        }

        public static final int GAMEPAD_STATE_FIELD_NUMBER = 3;
        private GamepadState gamepadState_;

        @Override
        public boolean hasGamepadState() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public GamepadState getGamepadState() {
            return gamepadState_ == null ? GamepadState.getDefaultInstance() : gamepadState_;
        }

        private void setGamepadState(GamepadState value) {
            value.getClass();
            gamepadState_ = value;
            bitField0_ |= 0x00000004;
        }

        private void mergeGamepadState(GamepadState value) {
            value.getClass();
            if (gamepadState_ != null &&
                    gamepadState_ != GamepadState.getDefaultInstance()) {
                gamepadState_ =
                        GamepadState.newBuilder(gamepadState_).mergeFrom(value).buildPartial();
            } else {
                gamepadState_ = value;
            }
            bitField0_ |= 0x00000004;
        }

        private void clearGamepadState() {
            gamepadState_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        public static IMEStatusNotify parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMEStatusNotify parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMEStatusNotify parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMEStatusNotify parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMEStatusNotify parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMEStatusNotify parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMEStatusNotify parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMEStatusNotify parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMEStatusNotify parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMEStatusNotify parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMEStatusNotify parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMEStatusNotify parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMEStatusNotify prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        IMEStatusNotify, Builder> implements
                IMEStatusNotifyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasTerminalType() {
                return instance.hasTerminalType();
            }

            @Override
            public ClientType getTerminalType() {
                return instance.getTerminalType();
            }

            public Builder setTerminalType(ClientType value) {
                copyOnWrite();
                instance.setTerminalType(value);
                return this;
            }

            public Builder clearTerminalType() {
                copyOnWrite();
                instance.clearTerminalType();
                return this;
            }

            @Override
            public boolean hasStatusType() {
                return instance.hasStatusType();
            }

            @Override
            public StatusType getStatusType() {
                return instance.getStatusType();
            }

            public Builder setStatusType(StatusType value) {
                copyOnWrite();
                instance.setStatusType(value);
                return this;
            }

            public Builder clearStatusType() {
                copyOnWrite();
                instance.clearStatusType();
                return this;
            }

            @Override
            public boolean hasGamepadState() {
                return instance.hasGamepadState();
            }

            @Override
            public GamepadState getGamepadState() {
                return instance.getGamepadState();
            }

            public Builder setGamepadState(GamepadState value) {
                copyOnWrite();
                instance.setGamepadState(value);
                return this;
            }

            public Builder setGamepadState(
                    GamepadState.Builder builderForValue) {
                copyOnWrite();
                instance.setGamepadState(builderForValue.build());
                return this;
            }

            public Builder mergeGamepadState(GamepadState value) {
                copyOnWrite();
                instance.mergeGamepadState(value);
                return this;
            }

            public Builder clearGamepadState() {
                copyOnWrite();
                instance.clearGamepadState();
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new IMEStatusNotify();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "terminalType_",
                            ClientType.internalGetVerifier(),
                            "statusType_",
                            StatusType.internalGetVerifier(),
                            "gamepadState_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c" +
                                    "\u0000\u0002\u100c\u0001\u0003\u1009\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<IMEStatusNotify> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMEStatusNotify.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<IMEStatusNotify>
                                                (DEFAULT_INSTANCE);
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


        private static final IMEStatusNotify DEFAULT_INSTANCE;

        static {
            IMEStatusNotify defaultInstance = new IMEStatusNotify();

            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    IMEStatusNotify.class, DEFAULT_INSTANCE);
        }

        public static IMEStatusNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<IMEStatusNotify> PARSER;

        public static Parser<IMEStatusNotify> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}


    public interface IMEStatusNotifyOrBuilder extends MessageLiteOrBuilder {
        boolean hasTerminalType();

        ClientType getTerminalType();

        boolean hasStatusType();

        StatusType getStatusType();

        boolean hasGamepadState();

        GamepadState getGamepadState();
}


    public static final class GamepadState extends
            GeneratedMessageLite<
                    GamepadState, GamepadState.Builder> implements
            GamepadStateOrBuilder {
        private GamepadState() {
            vendor_ = "";
        }

        public enum State
                implements Internal.EnumLite {
            UNPLUGGED(0),
            PLUGGED(1);

            ;

            public static final int UNPLUGGED_VALUE = 0;
            public static final int PLUGGED_VALUE = 1;


            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static State valueOf(int value) {
                return forNumber(value);
            }

            public static State forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNPLUGGED;
                    case 1:
                        return PLUGGED;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<State>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<
                    State> internalValueMap =
                    new Internal.EnumLiteMap<State>() {
                        public State findValueByNumber(int number) {
                            return State.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier
            internalGetVerifier() {
                return StateVerifier.INSTANCE;
            }

            private static final class StateVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new StateVerifier();

                public boolean isInRange(int number) {
                    return State.forNumber(number) != null;
                }
}


            private final int value;

            private State(int value) {
                this.value = value;
            }
}


        private int bitField0_;
        public static final int INDEX_FIELD_NUMBER = 1;
        private int index_;

        @Override
        public boolean hasIndex() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public int getIndex() {
            return index_;
        }

        private void setIndex(int value) {
            bitField0_ |= 0x00000001;
            index_ = value;
        }

        private void clearIndex() {
            bitField0_ = (bitField0_ & ~0x00000001);
            index_ = 0;
        }

        public static final int VENDOR_FIELD_NUMBER = 2;
        private String vendor_;

        @Override
        public boolean hasVendor() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public String getVendor() {
            return vendor_;
        }

        @Override
        public ByteString
        getVendorBytes() {
            return ByteString.copyFromUtf8(vendor_);
        }

        private void setVendor(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            vendor_ = value;
        }

        private void clearVendor() {
            bitField0_ = (bitField0_ & ~0x00000002);
            vendor_ = getDefaultInstance().getVendor();
        }

        private void setVendorBytes(
                ByteString value) {
            vendor_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        public static final int STATE_FIELD_NUMBER = 3;
        private int state_;

        @Override
        public boolean hasState() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public State getState() {
            State result = State.forNumber(state_);
            return result == null ? State.UNPLUGGED : result;
        }

        private void setState(State value) {
            state_ = value.getNumber();
            bitField0_ |= 0x00000004;
        }

        private void clearState() {
            bitField0_ = (bitField0_ & ~0x00000004);
            state_ = 0;
        }

        public static GamepadState parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GamepadState parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GamepadState parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GamepadState parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GamepadState parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GamepadState parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GamepadState parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GamepadState parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GamepadState parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GamepadState parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GamepadState parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GamepadState parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(GamepadState prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GamepadState, Builder> implements
                GamepadStateOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasIndex() {
                return instance.hasIndex();
            }

            @Override
            public int getIndex() {
                return instance.getIndex();
            }

            public Builder setIndex(int value) {
                copyOnWrite();
                instance.setIndex(value);
                return this;
            }

            public Builder clearIndex() {
                copyOnWrite();
                instance.clearIndex();
                return this;
            }

            @Override
            public boolean hasVendor() {
                return instance.hasVendor();
            }

            @Override
            public String getVendor() {
                return instance.getVendor();
            }

            @Override
            public ByteString
            getVendorBytes() {
                return instance.getVendorBytes();
            }

            public Builder setVendor(
                    String value) {
                copyOnWrite();
                instance.setVendor(value);
                return this;
            }

            public Builder clearVendor() {
                copyOnWrite();
                instance.clearVendor();
                return this;
            }

            public Builder setVendorBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVendorBytes(value);
                return this;
            }

            @Override
            public boolean hasState() {
                return instance.hasState();
            }

            @Override
            public State getState() {
                return instance.getState();
            }

            public Builder setState(State value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            public Builder clearState() {
                copyOnWrite();
                instance.clearState();
                return this;
            }
}


        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GamepadState();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "index_",
                            "vendor_",
                            "state_",
                            State.internalGetVerifier(),
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004" +
                                    "\u0000\u0002\u1008\u0001\u0003\u100c\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<GamepadState> parser = PARSER;
                    if (parser == null) {
                        synchronized (GamepadState.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GamepadState>
                                                (DEFAULT_INSTANCE);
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


        private static final GamepadState DEFAULT_INSTANCE;

        static {
            GamepadState defaultInstance = new GamepadState();

            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    GamepadState.class, DEFAULT_INSTANCE);
        }

        public static GamepadState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GamepadState> PARSER;

        public static Parser<GamepadState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}


    public interface GamepadStateOrBuilder extends MessageLiteOrBuilder {
        boolean hasIndex();

        int getIndex();

        boolean hasVendor();

        String getVendor();

        ByteString
        getVendorBytes();

        boolean hasState();

        GamepadState.State getState();
}



  /**
   * Protobuf type {@code GamepadMouse}
   */
  public interface GamepadMouseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GamepadMouse)
      MessageLiteOrBuilder {

    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return Whether the modeSwitch field is set.
     */
    boolean hasModeSwitch();
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return The modeSwitch.
     */
    boolean getModeSwitch();
}

  /**
   * Protobuf type {@code GamepadMouse}
   */
  public static final class GamepadMouse extends
      GeneratedMessageLite<
          GamepadMouse, GamepadMouse.Builder> implements
      // @@protoc_insertion_point(message_implements:GamepadMouse)
      GamepadMouseOrBuilder {
    private GamepadMouse() {
    }
    private int bitField0_;
    public static final int MODE_SWITCH_FIELD_NUMBER = 1;
    private boolean modeSwitch_;
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return Whether the modeSwitch field is set.
     */
    @Override
    public boolean hasModeSwitch() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return The modeSwitch.
     */
    @Override
    public boolean getModeSwitch() {
      return modeSwitch_;
    }
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @param value The modeSwitch to set.
     */
    private void setModeSwitch(boolean value) {
        bitField0_ |= 0x00000001;
      modeSwitch_ = value;
    }
    /**
     * <code>optional bool mode_switch = 1;</code>
     */
    private void clearModeSwitch() {
      bitField0_ = (bitField0_ & ~0x00000001);
      modeSwitch_ = false;
    }

    public static GamepadMouse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GamepadMouse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GamepadMouse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GamepadMouse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GamepadMouse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GamepadMouse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GamepadMouse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GamepadMouse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GamepadMouse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GamepadMouse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GamepadMouse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GamepadMouse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GamepadMouse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code GamepadMouse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GamepadMouse, Builder> implements
        // @@protoc_insertion_point(builder_implements:GamepadMouse)
        GamepadMouseOrBuilder {
      // Construct using GamepadMouse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional bool mode_switch = 1;</code>
       * @return Whether the modeSwitch field is set.
       */
      @Override
      public boolean hasModeSwitch() {
        return instance.hasModeSwitch();
      }
      /**
       * <code>optional bool mode_switch = 1;</code>
       * @return The modeSwitch.
       */
      @Override
      public boolean getModeSwitch() {
        return instance.getModeSwitch();
      }
      /**
       * <code>optional bool mode_switch = 1;</code>
       * @param value The modeSwitch to set.
       * @return This builder for chaining.
       */
      public Builder setModeSwitch(boolean value) {
        copyOnWrite();
        instance.setModeSwitch(value);
        return this;
      }
      /**
       * <code>optional bool mode_switch = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearModeSwitch() {
        copyOnWrite();
        instance.clearModeSwitch();
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GamepadMouse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "modeSwitch_",
          };
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1007\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GamepadMouse> parser = PARSER;
          if (parser == null) {
            synchronized (GamepadMouse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GamepadMouse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return Byte.valueOf((byte) 1);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:GamepadMouse)
    private static final GamepadMouse DEFAULT_INSTANCE;
    static {
      GamepadMouse defaultInstance = new GamepadMouse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        GamepadMouse.class, defaultInstance);
    }

    public static GamepadMouse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GamepadMouse> PARSER;

    public static Parser<GamepadMouse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public interface IMEStatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:IMEStatus)
      MessageLiteOrBuilder {

    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return Whether the statusType field is set.
     */
    boolean hasStatusType();
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return The statusType.
     */
    StatusType getStatusType();

    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return Whether the imeType field is set.
     */
    boolean hasImeType();
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return The imeType.
     */
    IMEType getImeType();
}

  /**
   * Protobuf type {@code IMEStatus}
   */
  public static final class IMEStatus extends
      GeneratedMessageLite<
          IMEStatus, IMEStatus.Builder> implements
      // @@protoc_insertion_point(message_implements:IMEStatus)
      IMEStatusOrBuilder {
    private IMEStatus() {
    }
    private int bitField0_;
    public static final int STATUS_TYPE_FIELD_NUMBER = 1;
    private int statusType_;
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return Whether the statusType field is set.
     */
    @Override
    public boolean hasStatusType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return The statusType.
     */
    @Override
    public StatusType getStatusType() {
      StatusType result = StatusType.forNumber(statusType_);
      return result == null ? StatusType.STATUS_HIDE : result;
    }
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @param value The statusType to set.
     */
    private void setStatusType(StatusType value) {
      statusType_ = value.getNumber();
        bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .StatusType status_type = 1;</code>
     */
    private void clearStatusType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      statusType_ = 0;
    }

    public static final int IME_TYPE_FIELD_NUMBER = 2;
    private int imeType_;
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return Whether the imeType field is set.
     */
    @Override
    public boolean hasImeType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return The imeType.
     */
    @Override
    public IMEType getImeType() {
      IMEType result = IMEType.forNumber(imeType_);
      return result == null ? IMEType.IME_STANDARD : result;
    }
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @param value The imeType to set.
     */
    private void setImeType(IMEType value) {
      imeType_ = value.getNumber();
        bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     */
    private void clearImeType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      imeType_ = 0;
    }

    public static IMEStatus parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMEStatus parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMEStatus parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMEStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMEStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMEStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMEStatus parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static IMEStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMEStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IMEStatus parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMEStatus parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static IMEStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(IMEStatus prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IMEStatus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          IMEStatus, Builder> implements
        // @@protoc_insertion_point(builder_implements:IMEStatus)
        IMEStatusOrBuilder {
      // Construct using IMEStatus.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @return Whether the statusType field is set.
       */
      @Override
      public boolean hasStatusType() {
        return instance.hasStatusType();
      }
      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @return The statusType.
       */
      @Override
      public StatusType getStatusType() {
        return instance.getStatusType();
      }
      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @param value The statusType to set.
       * @return This builder for chaining.
       */
      public Builder setStatusType(StatusType value) {
        copyOnWrite();
        instance.setStatusType(value);
        return this;
      }
      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatusType() {
        copyOnWrite();
        instance.clearStatusType();
        return this;
      }

      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @return Whether the imeType field is set.
       */
      @Override
      public boolean hasImeType() {
        return instance.hasImeType();
      }
      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @return The imeType.
       */
      @Override
      public IMEType getImeType() {
        return instance.getImeType();
      }
      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @param value The imeType to set.
       * @return This builder for chaining.
       */
      public Builder setImeType(IMEType value) {
        copyOnWrite();
        instance.setImeType(value);
        return this;
      }
      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearImeType() {
        copyOnWrite();
        instance.clearImeType();
        return this;
      }
}

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new IMEStatus();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "statusType_",
            StatusType.internalGetVerifier(),
            "imeType_",
            IMEType.internalGetVerifier(),
          };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c"
                + "\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<IMEStatus> parser = PARSER;
          if (parser == null) {
            synchronized (IMEStatus.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<IMEStatus>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return Byte.valueOf((byte) 1);
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:IMEStatus)
    private static final IMEStatus DEFAULT_INSTANCE;
    static {
      IMEStatus defaultInstance = new IMEStatus();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        IMEStatus.class, defaultInstance);
    }

    public static IMEStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<IMEStatus> PARSER;

    public static Parser<IMEStatus> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
}


  public static final class GSNotification extends
          GeneratedMessageLite<GSNotification, GSNotification.Builder> implements
          GSNotificationOrBuilder {
    public static final int CID_FIELD_NUMBER = 2;
    public static final int EXTINFO_FIELD_NUMBER = 3;
    public static final int QUIT_TYPE_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 4;
    private int bitField0_;
    private long cid_;
    private int quitType_;
    private int value_;
    private int type_ = 1;
    private String extInfo_;

    private GSNotification() {
      extInfo_ = "";
    }

    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public GSNotifType getType() {
      GSNotifType result = GSNotifType.forNumber(type_);
      return result == null ? GSNotifType.GAME_QUIT : result;
    }

    private void setType(GSNotifType value) {
      type_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }

    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 1;
    }

    @Override
    public boolean hasCid() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public long getCid() {
      return cid_;
    }

    private void setCid(long value) {
      bitField0_ |= 0x00000002;
      cid_ = value;
    }

    private void clearCid() {
      bitField0_ = (bitField0_ & ~0x00000002);
      cid_ = 0L;
    }

    @Override
    public boolean hasExtInfo() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public String getExtInfo() {
      return extInfo_;
    }

    @Override
    public ByteString getExtInfoBytes() {
      return ByteString.copyFromUtf8(extInfo_);
    }

    private void setExtInfo(
            String value) {
      value.getClass();
      bitField0_ |= 0x00000004;
      extInfo_ = value;
    }

    private void clearExtInfo() {
      bitField0_ = (bitField0_ & ~0x00000004);
      extInfo_ = getDefaultInstance().getExtInfo();
    }

    private void setExtInfoBytes(
            ByteString value) {
      extInfo_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    @Override
    public boolean hasValue() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public int getValue() {
      return value_;
    }

    private void setValue(int value) {
      bitField0_ |= 0x00000008;
      value_ = value;
    }

    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000008);
      value_ = 0;
    }

    @Override
    public boolean hasQuitType() {
      return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public int getQuitType() {
      return quitType_;
    }

    private void setQuitType(int value) {
      bitField0_ |= 0x00000010;
      quitType_ = value;
    }

    private void clearQuitType() {
      bitField0_ = (bitField0_ & ~0x00000010);
      quitType_ = 0;
    }

    public static GSNotification parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GSNotification parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GSNotification parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GSNotification parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GSNotification parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GSNotification parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GSNotification parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GSNotification parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GSNotification parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GSNotification parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GSNotification parseFrom(CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GSNotification parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GSNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    GSNotification, Builder> implements
            GSNotificationOrBuilder {
      // Construct using GSNotification.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public boolean hasType() {
        return instance.hasType();
      }

      @Override
      public GSNotifType getType() {
        return instance.getType();
      }

      public Builder setType(GSNotifType value) {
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
      public boolean hasCid() {
        return instance.hasCid();
      }

      @Override
      public long getCid() {
        return instance.getCid();
      }

      public Builder setCid(long value) {
        copyOnWrite();
        instance.setCid(value);
        return this;
      }

      public Builder clearCid() {
        copyOnWrite();
        instance.clearCid();
        return this;
      }

      @Override
      public boolean hasExtInfo() {
        return instance.hasExtInfo();
      }

      @Override
      public String getExtInfo() {
        return instance.getExtInfo();
      }

      @Override
      public ByteString getExtInfoBytes() {
        return instance.getExtInfoBytes();
      }

      public Builder setExtInfo(
              String value) {
        copyOnWrite();
        instance.setExtInfo(value);
        return this;
      }

      public Builder clearExtInfo() {
        copyOnWrite();
        instance.clearExtInfo();
        return this;
      }

      public Builder setExtInfoBytes(
              ByteString value) {
        copyOnWrite();
        instance.setExtInfoBytes(value);
        return this;
      }

      @Override
      public boolean hasValue() {
        return instance.hasValue();
      }

      @Override
      public int getValue() {
        return instance.getValue();
      }

      public Builder setValue(int value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }

      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }

      @Override
      public boolean hasQuitType() {
        return instance.hasQuitType();
      }

      @Override
      public int getQuitType() {
        return instance.getQuitType();
      }

      public Builder setQuitType(int value) {
        copyOnWrite();
        instance.setQuitType(value);
        return this;
      }

      public Builder clearQuitType() {
        copyOnWrite();
        instance.clearQuitType();
        return this;
      }
}


    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GSNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
                  "bitField0_",
                  "type_",
                  GSNotifType.internalGetVerifier(),
                  "cid_",
                  "extInfo_",
                  "value_",
                  "quitType_",
          };
          String info =
                  "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100c\u0000\u0002" +
                          "\u1002\u0001\u0003\u1008\u0002\u0004\u1004\u0003\u0005\u1004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GSNotification> parser = PARSER;
          if (parser == null) {
            synchronized (GSNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<GSNotification>(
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


    private static final GSNotification DEFAULT_INSTANCE;
    static {
      GSNotification defaultInstance = new GSNotification();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(GSNotification.class, defaultInstance);
    }

    public static GSNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GSNotification> PARSER;

    public static Parser<GSNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public enum GameQuitType
            implements Internal.EnumLite {
      PROCESS_EXIT(1),
      OWNER_EXIT(2);

      ;

      public static final int PROCESS_EXIT_VALUE = 1;
      public static final int OWNER_EXIT_VALUE = 2;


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
      public static GameQuitType valueOf(int value) {
        return forNumber(value);
      }

      public static GameQuitType forNumber(int value) {
        switch (value) {
          case 1: return PROCESS_EXIT;
          case 2: return OWNER_EXIT;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<GameQuitType>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
              GameQuitType> internalValueMap =
              new Internal.EnumLiteMap<GameQuitType>() {
                @Override
                public GameQuitType findValueByNumber(int number) {
                  return GameQuitType.forNumber(number);
                }
              };

      public static Internal.EnumVerifier
      internalGetVerifier() {
        return GameQuitTypeVerifier.INSTANCE;
      }

      private static final class GameQuitTypeVerifier implements
              Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE =
                new GameQuitTypeVerifier();
        @Override
        public boolean isInRange(int number) {
          return GameQuitType.forNumber(number) != null;
        }
}


      private final int value;

      GameQuitType(int value) {
        this.value = value;
      }
}


    public enum GSNotifType
            implements Internal.EnumLite {
      GAME_QUIT(1),
      NO_INPUT_TIMEOUT(2),
      GET_CONTROL(3),
      LOST_CONTROL(4),
      CAPITAL_STATE(5);

      ;

      public static final int GAME_QUIT_VALUE = 1;
      public static final int NO_INPUT_TIMEOUT_VALUE = 2;
      public static final int GET_CONTROL_VALUE = 3;
      public static final int LOST_CONTROL_VALUE = 4;
      public static final int CAPITAL_STATE_VALUE = 5;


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
      public static GSNotifType valueOf(int value) {
        return forNumber(value);
      }

      public static GSNotifType forNumber(int value) {
        switch (value) {
          case 1: return GAME_QUIT;
          case 2: return NO_INPUT_TIMEOUT;
          case 3: return GET_CONTROL;
          case 4: return LOST_CONTROL;
          case 5: return CAPITAL_STATE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<GSNotifType>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
              GSNotifType> internalValueMap =
              new Internal.EnumLiteMap<GSNotifType>() {
                @Override
                public GSNotifType findValueByNumber(int number) {
                  return GSNotifType.forNumber(number);
                }
              };

      public static Internal.EnumVerifier
      internalGetVerifier() {
        return GSNotifTypeVerifier.INSTANCE;
      }

      private static final class GSNotifTypeVerifier implements
              Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE =
                new GSNotifTypeVerifier();
        @Override
        public boolean isInRange(int number) {
          return GSNotifType.forNumber(number) != null;
        }
}


      private final int value;

      GSNotifType(int value) {
        this.value = value;
      }
}

}


  public interface GSNotificationOrBuilder extends
          MessageLiteOrBuilder {

    boolean hasType();

    GSNotification.GSNotifType getType();

    boolean hasCid();

    long getCid();

    boolean hasExtInfo();

    String getExtInfo();

    ByteString
    getExtInfoBytes();

    boolean hasValue();

    int getValue();

    boolean hasQuitType();

    int getQuitType();
}


    public interface GSStateNoticeOrBuilder extends MessageLiteOrBuilder {
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return Whether the type field is set.
         */
        boolean hasType();
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return The type.
         */
        int getType();

        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return Whether the value field is set.
         */
        boolean hasValue();
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return The value.
         */
        int getValue();

        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return Whether the extInfo field is set.
         */
        boolean hasExtInfo();
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The extInfo.
         */
        String getExtInfo();
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The bytes for extInfo.
         */
        ByteString
                getExtInfoBytes();
}

    /**
     *<pre>
     //状态通知 GS_STATE_NOTICE
    
    </pre>
     *
     * Protobuf type {@code GSStateNotice}
     */
    public  static final class GSStateNotice extends
            GeneratedMessageLite<
                    GSStateNotice, GSStateNotice.Builder> implements
            // @@protoc_insertion_point(message_implements:GSStateNotice)
            GSStateNoticeOrBuilder {
        private GSStateNotice() {
            extInfo_ = "";
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * Protobuf enum {@code GSStateNotice.GSStateType}
         */
        public enum GSStateType
                implements Internal.EnumLite {
            /**
             *<pre>
             ///< 大小写开关状态信息
            
            </pre>
             *
             * <code>GS_STATE_CAPITAL_STATE = 1;</code>
             */
            CAPITAL_STATE(1),
            /**
             *<pre>
             ///< 游戏键盘样式	
            
            </pre>
             *
             * <code>GS_STATE_KEYBOARD_STYLE = 2;</code>
             */
            KEYBOARD_STYLE(2),
            /**
             *<pre>
             ///< 虚拟手柄结束
            
            </pre>
             *
             * <code>GS_STATE_CUT_VIRTUAL_GAME_PAD = 3;</code>
             */
            CUT_VIRTUAL_GAME_PAD(3),
            /**
             *<pre>
             ///< 虚拟手柄连接
            
            </pre>
             *
             * <code>GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4;</code>
             */
            LINKED_VIRTUAL_GAME_PAD(4),
            /**
             *<pre>
             ///< 游戏直接退出通知
            
            </pre>
             *
             * <code>GS_STATE_MAIN_CONTEXT_QUIT = 5;</code>
             */
            MAIN_CONTEXT_QUIT(5),
            /**
             *<pre>
             ///< 游戏窗口大小变化：2k setting
            
            </pre>
             *
             * <code>GS_STATE_GAME_WND_RESIZE = 6;</code>
             */
            GAME_WND_RESIZE(6),
            /**
             *<pre>
             ///< 游戏开始
            
            </pre>
             *
             * <code>GS_STATE_GAME_START = 7;</code>
             */
            GAME_START(7),
            /**
             *<pre>
             ///< 游戏停止
            
            </pre>
             *
             * <code>GS_STATE_GAME_STOP = 8;</code>
             */
            GAME_STOP(8),
            /**
             *<pre>
             ///< 0→NORMAL  1→ EXCLUSIVE
            
            </pre>
             *
             * <code>GS_STATE_GAMEPAD_MODE = 9;</code>
             */
            GAMEPAD_MODE(9);

            ;

            /**
             *<pre>
             ///< 大小写开关状态信息
            
            </pre>
             *
             * <code>GS_STATE_CAPITAL_STATE = 1;</code>
             */
            public static final int CAPITAL_STATE_VALUE = 1;
            /**
             *<pre>
             ///< 游戏键盘样式
            
            </pre>
             *
             * <code>GS_STATE_KEYBOARD_STYLE = 2;</code>
             */
            public static final int KEYBOARD_STYLE_VALUE = 2;
            /**
             *<pre>
             ///< 虚拟手柄结束
            
            </pre>
             *
             * <code>GS_STATE_CUT_VIRTUAL_GAME_PAD = 3;</code>
             */
            public static final int CUT_VIRTUAL_GAME_PAD_VALUE = 3;
            /**
             *<pre>
             ///< 虚拟手柄连接
            
            </pre>
             *
             * <code>GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4;</code>
             */
            public static final int LINKED_VIRTUAL_GAME_PAD_VALUE = 4;
            /**
             *<pre>
             ///< 游戏直接退出通知
            
            </pre>
             *
             * <code>GS_STATE_MAIN_CONTEXT_QUIT = 5;</code>
             */
            public static final int MAIN_CONTEXT_QUIT_VALUE = 5;
            /**
             *<pre>
             ///< 游戏窗口大小变化：2k setting
            
            </pre>
             *
             * <code>GS_STATE_GAME_WND_RESIZE = 6;</code>
             */
            public static final int GAME_WND_RESIZE_VALUE = 6;
            /**
             *<pre>
             ///< 游戏开始
            
            </pre>
             *
             * <code>GS_STATE_GAME_START = 7;</code>
             */
            public static final int GAME_START_VALUE = 7;
            /**
             *<pre>
             ///< 游戏停止
            
            </pre>
             *
             * <code>GS_STATE_GAME_STOP = 8;</code>
             */
            public static final int GAME_STOP_VALUE = 8;
            /**
             *<pre>
             ///< 0→NORMAL  1→ EXCLUSIVE
            
            </pre>
             *
             * <code>GS_STATE_GAMEPAD_MODE = 9;</code>
             */
            public static final int GAMEPAD_MODE_VALUE = 9;


            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static GSStateType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static GSStateType forNumber(int value) {
                switch (value) {
                    case 1: return CAPITAL_STATE;
                    case 2: return KEYBOARD_STYLE;
                    case 3: return CUT_VIRTUAL_GAME_PAD;
                    case 4: return LINKED_VIRTUAL_GAME_PAD;
                    case 5: return MAIN_CONTEXT_QUIT;
                    case 6: return GAME_WND_RESIZE;
                    case 7: return GAME_START;
                    case 8: return GAME_STOP;
                    case 9: return GAMEPAD_MODE;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<GSStateType>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                    GSStateType> internalValueMap =
                    new Internal.EnumLiteMap<GSStateType>() {
                        @Override
                        public GSStateType findValueByNumber(int number) {
                            return GSStateType.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier internalGetVerifier() {
                return GSStateTypeVerifier.INSTANCE;
            }

            private static final class GSStateTypeVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new GSStateTypeVerifier();
                @Override
                public boolean isInRange(int number) {
                    return GSStateType.forNumber(number) != null;
                }
}


            private final int value;

            private GSStateType(int value) {
                this.value = value;
            }
}


        private int bitField0_;
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            return (bitField0_ & 1) != 0;
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return The type.
         */
        @Override
        public int getType() {
            return type_;
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @param value The type to set.
         */
        private void setType(int value) {
            bitField0_ |= 1;
            type_ = value;
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         */
        private void clearType() {
            bitField0_ = (bitField0_ & ~1);
            type_ = 0;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private int value_;
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return Whether the value field is set.
         */
        @Override
        public boolean hasValue() {
            return (bitField0_ & 2) != 0;
        }
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return The value.
         */
        @Override
        public int getValue() {
            return value_;
        }
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @param value The value to set.
         */
        private void setValue(int value) {
            bitField0_ |= 2;
            value_ = value;
        }
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         */
        private void clearValue() {
            bitField0_ = (bitField0_ & ~2);
            value_ = 0;
        }

        public static final int EXTINFO_FIELD_NUMBER = 3;
        private String extInfo_;
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return Whether the extInfo field is set.
         */
        @Override
        public boolean hasExtInfo() {
            return (bitField0_ & 4) != 0;
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The extInfo.
         */
        @Override
        public String getExtInfo() {
            return extInfo_;
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The bytes for extInfo.
         */
        @Override
        public ByteString getExtInfoBytes() {
            return ByteString.copyFromUtf8(extInfo_);
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @param value The extInfo to set.
         */
        private void setExtInfo(
                String value) {
            value.getClass();
            bitField0_ |= 4;
            extInfo_ = value;
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         */
        private void clearExtInfo() {
            bitField0_ = (bitField0_ & ~4);
            extInfo_ = getDefaultInstance().getExtInfo();
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @param value The bytes for extInfo to set.
         */
        private void setExtInfoBytes(
                ByteString value) {
            extInfo_ = value.toStringUtf8();
            bitField0_ |= 4;
        }

        public static GSStateNotice parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GSStateNotice parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GSStateNotice parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GSStateNotice parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GSStateNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GSStateNotice parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GSStateNotice parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GSStateNotice parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GSStateNotice parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GSStateNotice parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GSStateNotice parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GSStateNotice parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GSStateNotice prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         *<pre>
         //状态通知 GS_STATE_NOTICE
        
        </pre>
         *
         * Protobuf type {@code GSStateNotice}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GSStateNotice, Builder> implements
                // @@protoc_insertion_point(builder_implements:GSStateNotice)
                GSStateNoticeOrBuilder {
            // Construct using GSSDK.GSStateNotice.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @return Whether the type field is set.
             */
            @Override
            public boolean hasType() {
                return instance.hasType();
            }
            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @return The type.
             */
            @Override
            public int getType() {
                return instance.getType();
            }
            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }
            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @return Whether the value field is set.
             */
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }
            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @return The value.
             */
            @Override
            public int getValue() {
                return instance.getValue();
            }
            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @param value The value to set.
             * @return This builder for chaining.
             */
            public Builder setValue(int value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }
            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return Whether the extInfo field is set.
             */
            @Override
            public boolean hasExtInfo() {
                return instance.hasExtInfo();
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return The extInfo.
             */
            @Override
            public String getExtInfo() {
                return instance.getExtInfo();
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return The bytes for extInfo.
             */
            @Override
            public ByteString getExtInfoBytes() {
                return instance.getExtInfoBytes();
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @param value The extInfo to set.
             * @return This builder for chaining.
             */
            public Builder setExtInfo(
                    String value) {
                copyOnWrite();
                instance.setExtInfo(value);
                return this;
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearExtInfo() {
                copyOnWrite();
                instance.clearExtInfo();
                return this;
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @param value The bytes for extInfo to set.
             * @return This builder for chaining.
             */
            public Builder setExtInfoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setExtInfoBytes(value);
                return this;
            }
}

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GSStateNotice();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "type_",
                            "value_",
                            "extInfo_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000" +
                                    "\u0002\u1004\u0001\u0003\u1008\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<GSStateNotice> parser = PARSER;
                    if (parser == null) {
                        synchronized (GSStateNotice.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GSStateNotice>(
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

        // @@protoc_insertion_point(class_scope:GSStateNotice)
        private static final GSStateNotice DEFAULT_INSTANCE;
        static {
            GSStateNotice defaultInstance = new GSStateNotice();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    GSStateNotice.class, defaultInstance);
        }

        public static GSStateNotice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GSStateNotice> PARSER;

        public static Parser<GSStateNotice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
}


    /**
     * Protobuf enum {@code StatusType}
     */
    public enum StatusType
            implements Internal.EnumLite {
        /**
         * <code>STATUS_HIDE = 0;</code>
         */
        STATUS_HIDE(0),
        /**
         * <code>STATUS_SHOW = 1;</code>
         */
        STATUS_SHOW(1);

        ;

        /**
         * <code>STATUS_HIDE = 0;</code>
         */
        public static final int STATUS_HIDE_VALUE = 0;
        /**
         * <code>STATUS_SHOW = 1;</code>
         */
        public static final int STATUS_SHOW_VALUE = 1;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static StatusType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static StatusType forNumber(int value) {
            switch (value) {
                case 0: return STATUS_HIDE;
                case 1: return STATUS_SHOW;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<StatusType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                StatusType> internalValueMap =
                new Internal.EnumLiteMap<StatusType>() {
                    @Override
                    public StatusType findValueByNumber(int number) {
                        return StatusType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return StatusTypeVerifier.INSTANCE;
        }

        private static final class StatusTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new StatusTypeVerifier();
            @Override
            public boolean isInRange(int number) {
                return StatusType.forNumber(number) != null;
            }
}


        private final int value;

        private StatusType(int value) {
            this.value = value;
        }
}


    /**
     * Protobuf enum {@code IMEType}
     */
    public enum IMEType
            implements Internal.EnumLite {
        /**
         * <code>IME_STANDARD = 0;</code>
         */
        IME_STANDARD(0),
        /**
         * <code>IME_PASSWORD = 1;</code>
         */
        IME_PASSWORD(1),
        /**
         * <code>IME_NUMBER = 2;</code>
         */
        IME_NUMBER(2),
        /**
         * <code>IME_PHONE = 3;</code>
         */
        IME_PHONE(3),
        /**
         * <code>IME_EMAILADDRESS = 4;</code>
         */
        IME_EMAILADDRESS(4);

        ;

        /**
         * <code>IME_STANDARD = 0;</code>
         */
        public static final int IME_STANDARD_VALUE = 0;
        /**
         * <code>IME_PASSWORD = 1;</code>
         */
        public static final int IME_PASSWORD_VALUE = 1;
        /**
         * <code>IME_NUMBER = 2;</code>
         */
        public static final int IME_NUMBER_VALUE = 2;
        /**
         * <code>IME_PHONE = 3;</code>
         */
        public static final int IME_PHONE_VALUE = 3;
        /**
         * <code>IME_EMAILADDRESS = 4;</code>
         */
        public static final int IME_EMAILADDRESS_VALUE = 4;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static IMEType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static IMEType forNumber(int value) {
            switch (value) {
                case 0: return IME_STANDARD;
                case 1: return IME_PASSWORD;
                case 2: return IME_NUMBER;
                case 3: return IME_PHONE;
                case 4: return IME_EMAILADDRESS;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<IMEType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                IMEType> internalValueMap =
                new Internal.EnumLiteMap<IMEType>() {
                    @Override
                    public IMEType findValueByNumber(int number) {
                        return IMEType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return IMETypeVerifier.INSTANCE;
        }

        private static final class IMETypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new IMETypeVerifier();
            @Override
            public boolean isInRange(int number) {
                return IMEType.forNumber(number) != null;
            }
}


        private final int value;

        private IMEType(int value) {
            this.value = value;
        }
}


    /**
     * Protobuf enum {@code ClientType}
     */
    public enum ClientType
            implements Internal.EnumLite {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <code>PC = 1;</code>
         */
        PC(1),
        /**
         * <code>ANDROID = 2;</code>
         */
        ANDROID(2),
        /**
         * <code>WEB = 3;</code>
         */
        WEB(3),
        /**
         * <code>IOS = 4;</code>
         */
        IOS(4),
        /**
         * <code>MAC = 5;</code>
         */
        MAC(5),
        /**
         * <code>IOS_H5 = 6;</code>
         */
        IOS_H5(6),
        /**
         * <code>ANDROID_H5 = 7;</code>
         */
        ANDROID_H5(7),
        /**
         * <code>TV = 8;</code>
         */
        TV(8);

        ;

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <code>PC = 1;</code>
         */
        public static final int PC_VALUE = 1;
        /**
         * <code>ANDROID = 2;</code>
         */
        public static final int ANDROID_VALUE = 2;
        /**
         * <code>WEB = 3;</code>
         */
        public static final int WEB_VALUE = 3;
        /**
         * <code>IOS = 4;</code>
         */
        public static final int IOS_VALUE = 4;
        /**
         * <code>MAC = 5;</code>
         */
        public static final int MAC_VALUE = 5;
        /**
         * <code>IOS_H5 = 6;</code>
         */
        public static final int IOS_H5_VALUE = 6;
        /**
         * <code>ANDROID_H5 = 7;</code>
         */
        public static final int ANDROID_H5_VALUE = 7;
        /**
         * <code>TV = 8;</code>
         */
        public static final int TV_VALUE = 8;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ClientType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ClientType forNumber(int value) {
            switch (value) {
                case 0: return NONE;
                case 1: return PC;
                case 2: return ANDROID;
                case 3: return WEB;
                case 4: return IOS;
                case 5: return MAC;
                case 6: return IOS_H5;
                case 7: return ANDROID_H5;
                case 8: return TV;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ClientType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ClientType> internalValueMap =
                new Internal.EnumLiteMap<ClientType>() {
                    @Override
                    public ClientType findValueByNumber(int number) {
                        return ClientType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return ClientTypeVerifier.INSTANCE;
        }

        private static final class ClientTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ClientTypeVerifier();
            @Override
            public boolean isInRange(int number) {
                return ClientType.forNumber(number) != null;
            }
}


        private final int value;

        private ClientType(int value) {
            this.value = value;
        }
}

}

