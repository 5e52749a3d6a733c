package com.privilin.hmcp.proto;
import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GSSDK {
    public static final class OneInputOPData extends GeneratedMessageLite<OneInputOPData, OneInputOPData.Builder> implements OneInputOPDataOrBuilder {
        private int bitField0_;

        private CoordinatePosRatio posCursorRatio_;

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
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OneInputOPData parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OneInputOPData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OneInputOPData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OneInputOPData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OneInputOPData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OneInputOPData parseFrom(InputStream input) throws IOException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OneInputOPData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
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
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OneInputOPData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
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
        private static final OneInputOPData DEFAULT_INSTANCE;

        public static OneInputOPData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<OneInputOPData> PARSER;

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
    }
}
