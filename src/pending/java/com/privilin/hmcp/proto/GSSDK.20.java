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

    public static final class GameCursor extends GeneratedMessageLite<GameCursor, GameCursor.Builder> implements GameCursorOrBuilder {
        private static volatile Parser<GameCursor> PARSER;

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
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GameCursorFrameData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GameCursorFrameData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GameCursorFrameData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(InputStream input) throws IOException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static GameCursorFrameData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static GameCursorFrameData parseDelimitedFrom(InputStream input) throws IOException {
                return (GameCursorFrameData) parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static GameCursorFrameData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (GameCursorFrameData) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static GameCursorFrameData parseFrom(CodedInputStream input) throws IOException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static GameCursorFrameData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (GameCursorFrameData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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
                    return ((GameCursorFrameData) this.instance).hasFrameRate();
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public int getFrameRate() {
                    return ((GameCursorFrameData) this.instance).getFrameRate();
                }

                public Builder setFrameRate(int value) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).setFrameRate(value);
                    return this;
                }

                public Builder clearFrameRate() {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).clearFrameRate();
                    return this;
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public List<CursorFrame> getCursorFramesList() {
                    return Collections.unmodifiableList(((GameCursorFrameData) this.instance).getCursorFramesList());
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public int getCursorFramesCount() {
                    return ((GameCursorFrameData) this.instance).getCursorFramesCount();
                }

                @Override // com.privilin.hmcp.proto.GSSDK.GameCursor.GameCursorFrameDataOrBuilder
                public CursorFrame getCursorFrames(int index) {
                    return ((GameCursorFrameData) this.instance).getCursorFrames(index);
                }

                public Builder setCursorFrames(int index, CursorFrame value) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).setCursorFrames(index, value);
                    return this;
                }

                public Builder setCursorFrames(int index, CursorFrame.Builder builderForValue) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).setCursorFrames(index, builderForValue.build());
                    return this;
                }

                public Builder addCursorFrames(CursorFrame value) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).addCursorFrames(value);
                    return this;
                }

                public Builder addCursorFrames(int index, CursorFrame value) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).addCursorFrames(index, value);
                    return this;
                }

                public Builder addCursorFrames(CursorFrame.Builder builderForValue) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).addCursorFrames(builderForValue.build());
                    return this;
                }

                public Builder addCursorFrames(int index, CursorFrame.Builder builderForValue) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).addCursorFrames(index, builderForValue.build());
                    return this;
                }

                public Builder addAllCursorFrames(Iterable<? extends CursorFrame> values) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).addAllCursorFrames(values);
                    return this;
                }

                public Builder clearCursorFrames() {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).clearCursorFrames();
                    return this;
                }

                public Builder removeCursorFrames(int index) {
                    copyOnWrite();
                    ((GameCursorFrameData) this.instance).removeCursorFrames(index);
                    return this;
                }
            }

            @Override // com.privilin.hmcp.protobuf.GeneratedMessageLite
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
    }
}
