package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.AbstractMessageLite;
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
import java.util.Collections;
import java.util.List;

public final class GSSDK {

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
                return Collections.unmodifiableList(((InputOPData) this.instance).getOpListList());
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
                ((InputOPData) this.instance).setOpList(index, value);
                return this;
            }

            public Builder setOpList(int index, OneInputOPData.Builder builderForValue) {
                copyOnWrite();
                ((InputOPData) this.instance).setOpList(index, builderForValue.build());
                return this;
            }

            public Builder addOpList(OneInputOPData value) {
                copyOnWrite();
                ((InputOPData) this.instance).addOpList(value);
                return this;
            }

            public Builder addOpList(int index, OneInputOPData value) {
                copyOnWrite();
                ((InputOPData) this.instance).addOpList(index, value);
                return this;
            }

            public Builder addOpList(OneInputOPData.Builder builderForValue) {
                copyOnWrite();
                ((InputOPData) this.instance).addOpList(builderForValue.build());
                return this;
            }

            public Builder addOpList(int index, OneInputOPData.Builder builderForValue) {
                copyOnWrite();
                ((InputOPData) this.instance).addOpList(index, builderForValue.build());
                return this;
            }

            public Builder addAllOpList(Iterable<? extends OneInputOPData> values) {
                copyOnWrite();
                ((InputOPData) this.instance).addAllOpList(values);
                return this;
            }

            public Builder clearOpList() {
                copyOnWrite();
                ((InputOPData) this.instance).clearOpList();
                return this;
            }

            public Builder removeOpList(int index) {
                copyOnWrite();
                ((InputOPData) this.instance).removeOpList(index);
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
                ((InputOPData) this.instance).setHandleComboKey(value);
                return this;
            }

            public Builder clearHandleComboKey() {
                copyOnWrite();
                ((InputOPData) this.instance).clearHandleComboKey();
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
                ((InputOPData) this.instance).setOpTick(value);
                return this;
            }

            public Builder clearOpTick() {
                copyOnWrite();
                ((InputOPData) this.instance).clearOpTick();
                return this;
            }
        }
    }
}
