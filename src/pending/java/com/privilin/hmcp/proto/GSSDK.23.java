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
            PLUGGED(1),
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

}
