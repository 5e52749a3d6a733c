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
    public static final class MICStatus extends
            GeneratedMessageLite<MICStatus, MICStatus.Builder> implements
            MICStatusOrBuilder {
        private MICStatus() {
        }
        public enum Status implements com.privilin.hmcp.protobuf.Internal.EnumLite {
            /**
             * Protobuf enum value of {@code OPEN = 0;}
             */
            OPEN(0),

            /**
             * Protobuf enum value of {@code CLOSE = 1;}
             */
            CLOSE(1),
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

            public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<Status>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.privilin.hmcp.protobuf.Internal
                    .EnumLiteMap<Status>
                    internalValueMap =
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

        public enum MsgType implements com.privilin.hmcp.protobuf.Internal
                .EnumLite {
            /**
             * Protobuf enum value of {@code VIBRATION = 1;}
             */
            VIBRATION(1),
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

            public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<MsgType>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.privilin.hmcp.protobuf.Internal
                    .EnumLiteMap<MsgType>
                    internalValueMap =
                    new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<MsgType>() {
                        public MsgType findValueByNumber(int number) {
                            return MsgType.forNumber(number);
                        }
                    };

            public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return MsgTypeVerifier.INSTANCE;
            }

            private static final class MsgTypeVerifier implements
                    com.privilin.hmcp.protobuf.Internal.EnumVerifier {
                static final com.privilin.hmcp.protobuf.Internal.EnumVerifier
                        INSTANCE = new MsgTypeVerifier();

                @Override
                public boolean isInRange(int number) {
                    return MsgType.forNumber(number) != null;
                }
            };

            private final int value;

            private MsgType(int value) {
                this.value = value;
            }
        }

        public enum Vendor implements com.privilin.hmcp.protobuf.Internal
                .EnumLite {
            /**
             * Protobuf enum value of {@code XBOX = 0;}
             */
            XBOX(0),

            /**
             * Protobuf enum value of {@code DS4 = 1;}
             */
            DS4(1),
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

            public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<Vendor>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.privilin.hmcp.protobuf.Internal
                    .EnumLiteMap<Vendor>
                    internalValueMap =
                    new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<Vendor>() {
                        public Vendor findValueByNumber(int number) {
                            return Vendor.forNumber(number);
                        }
                    };

            public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return VendorVerifier.INSTANCE;
            }

            private static final class VendorVerifier implements
                    com.privilin.hmcp.protobuf.Internal.EnumVerifier {
                static final com.privilin.hmcp.protobuf.Internal.EnumVerifier
                        INSTANCE = new VendorVerifier();

                @Override
                public boolean isInRange(int number) {
                    return Vendor.forNumber(number) != null;
                }
            };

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
}
