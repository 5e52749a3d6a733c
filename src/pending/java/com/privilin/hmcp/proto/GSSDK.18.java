package com.privilin.hmcp.proto;

public final class GSSDK {

  public static final class CoordinatePos extends
      com.privilin.hmcp.protobuf.GeneratedMessageLite<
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
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoordinatePos parseFrom(
        java.nio.ByteBuffer data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoordinatePos parseFrom(
        com.privilin.hmcp.protobuf.ByteString data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoordinatePos parseFrom(
        com.privilin.hmcp.protobuf.ByteString data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoordinatePos parseFrom(byte[] data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoordinatePos parseFrom(
        byte[] data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoordinatePos parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CoordinatePos parseFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CoordinatePos parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CoordinatePos parseDelimitedFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CoordinatePos parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CoordinatePos parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CoordinatePos prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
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
        com.privilin.hmcp.protobuf.GeneratedMessageLite.MethodToInvoke method,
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
          com.privilin.hmcp.protobuf.Parser<CoordinatePos> parser = PARSER;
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
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CoordinatePos.class, defaultInstance);
    }

    public static CoordinatePos getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<CoordinatePos> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<CoordinatePos> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CoordinatePosOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {
    int getX();

    int getY();

    boolean hasX();

    boolean hasY();
  }

  public static final class GameAudioData extends
      com.privilin.hmcp.protobuf.GeneratedMessageLite<
          GameAudioData, GameAudioData.Builder> implements
      GameAudioDataOrBuilder {
    private GameAudioData() {
    }
    public static final int AUDIO_DATA_FIELD_NUMBER = 1;
    private com.privilin.hmcp.protobuf.Internal.ProtobufList<com.privilin.hmcp.protobuf.ByteString> audioData_ =
        emptyProtobufList();
    @Override
    public java.util.List<com.privilin.hmcp.protobuf.ByteString> getAudioDataList() {
      return audioData_;
    }
    @Override
    public int getAudioDataCount() {
      return audioData_.size();
    }
    @Override
    public com.privilin.hmcp.protobuf.ByteString getAudioData(int index) {
      return audioData_.get(index);
    }
    // Swaps an immutable list for a mutable copy before it is changed.
    private void ensureAudioDataIsMutable() {
      com.privilin.hmcp.protobuf.Internal.ProtobufList<com.privilin.hmcp.protobuf.ByteString> tmp = audioData_;
      if (!tmp.isModifiable()) {
        audioData_ =
            com.privilin.hmcp.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void setAudioData(
        int index, com.privilin.hmcp.protobuf.ByteString value) {
      value.getClass();
      ensureAudioDataIsMutable();
      audioData_.set(index, value);
    }
    private void addAudioData(com.privilin.hmcp.protobuf.ByteString value) {
      value.getClass();
      ensureAudioDataIsMutable();
      audioData_.add(value);
    }
    private void addAllAudioData(
        java.lang.Iterable<? extends com.privilin.hmcp.protobuf.ByteString> values) {
      ensureAudioDataIsMutable();
      com.privilin.hmcp.protobuf.AbstractMessageLite.addAll(
          values, audioData_);
    }
    private void clearAudioData() {
      audioData_ = emptyProtobufList();
    }

    public static GameAudioData parseFrom(
        java.nio.ByteBuffer data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameAudioData parseFrom(
        java.nio.ByteBuffer data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameAudioData parseFrom(
        com.privilin.hmcp.protobuf.ByteString data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameAudioData parseFrom(
        com.privilin.hmcp.protobuf.ByteString data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameAudioData parseFrom(byte[] data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameAudioData parseFrom(
        byte[] data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameAudioData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameAudioData parseFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameAudioData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameAudioData parseDelimitedFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameAudioData parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameAudioData parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameAudioData prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
          GameAudioData, Builder> implements
        GameAudioDataOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public java.util.List<com.privilin.hmcp.protobuf.ByteString> getAudioDataList() {
        return java.util.Collections.unmodifiableList(
            instance.getAudioDataList());
      }
      @Override
      public int getAudioDataCount() {
        return instance.getAudioDataCount();
      }
      @Override
      public com.privilin.hmcp.protobuf.ByteString getAudioData(int index) {
        return instance.getAudioData(index);
      }
      public Builder setAudioData(
          int index, com.privilin.hmcp.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAudioData(index, value);
        return this;
      }
      public Builder addAudioData(com.privilin.hmcp.protobuf.ByteString value) {
        copyOnWrite();
        instance.addAudioData(value);
        return this;
      }
      public Builder addAllAudioData(
          java.lang.Iterable<? extends com.privilin.hmcp.protobuf.ByteString> values) {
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
        com.privilin.hmcp.protobuf.GeneratedMessageLite.MethodToInvoke method,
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
          com.privilin.hmcp.protobuf.Parser<GameAudioData> parser = PARSER;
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
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameAudioData.class, defaultInstance);
    }

    public static GameAudioData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<GameAudioData> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<GameAudioData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameAudioDataOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {
    com.privilin.hmcp.protobuf.ByteString getAudioData(int index);

    int getAudioDataCount();

    java.util.List<com.privilin.hmcp.protobuf.ByteString> getAudioDataList();
  }

  public static final class GameCursor extends
      com.privilin.hmcp.protobuf.GeneratedMessageLite<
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
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameCursor.class, defaultInstance);
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<GameCursor> PARSER;
  }

}
