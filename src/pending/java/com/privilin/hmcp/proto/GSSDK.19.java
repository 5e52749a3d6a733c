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

    public static final class GameCursor extends GeneratedMessageLite<GameCursor, GameCursor.Builder>
            implements GameCursorOrBuilder {
        private static final GameCursor DEFAULT_INSTANCE;
        private static volatile Parser<GameCursor> PARSER;

        private int bitField0_;
        private int cursorHeight_;
        private CoordinatePosRatio cursorPosRatio_;
        private CoordinatePosRatio iconCursorHotSpotRatio_;
        private float cursorWidthRatio_;
        private float cursorHeightRatio_;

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
    }
}
