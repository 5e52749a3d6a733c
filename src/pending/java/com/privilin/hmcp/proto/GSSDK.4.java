package com.privilin.hmcp.proto;

public final class GSSDK {

  public static final class GameState extends
      com.privilin.hmcp.protobuf.GeneratedMessageLite<
          GameState, GameState.Builder> implements
      GameStateOrBuilder {
    private GameState() {
      exeName_ = "";
      errorMsg_ = "";
      extInfo_ = "";
    }
    public enum GameID
        implements com.privilin.hmcp.protobuf.Internal.EnumLite {
      SLICE(0),
      STEAM(10),
      OTHERS(100),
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

      public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<GameID>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
          GameID> internalValueMap =
            new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<GameID>() {
              public GameID findValueByNumber(int number) {
                return GameID.forNumber(number);
              }
            };

      public static com.privilin.hmcp.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return GameIDVerifier.INSTANCE;
      }

      private static final class GameIDVerifier implements 
           com.privilin.hmcp.protobuf.Internal.EnumVerifier { 
              static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new GameIDVerifier();

            public boolean isInRange(int number) {
              return GameID.forNumber(number) != null;
            }
          };

      private final int value;

      private GameID(int value) {
        this.value = value;
      }

    }

    public enum StateType
        implements com.privilin.hmcp.protobuf.Internal.EnumLite {
      INITIATE(1),
      READY(2),
      FAILURE(3),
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

      public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<StateType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
          StateType> internalValueMap =
            new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<StateType>() {
              public StateType findValueByNumber(int number) {
                return StateType.forNumber(number);
              }
            };

      public static com.privilin.hmcp.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return StateTypeVerifier.INSTANCE;
      }

      private static final class StateTypeVerifier implements 
           com.privilin.hmcp.protobuf.Internal.EnumVerifier { 
              static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new StateTypeVerifier();

            public boolean isInRange(int number) {
              return StateType.forNumber(number) != null;
            }
          };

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
    public com.privilin.hmcp.protobuf.ByteString
        getExeNameBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(exeName_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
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
    public com.privilin.hmcp.protobuf.ByteString
        getErrorMsgBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(errorMsg_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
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
    public com.privilin.hmcp.protobuf.ByteString
        getExtInfoBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(extInfo_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
      extInfo_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static GameState parseFrom(
        java.nio.ByteBuffer data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameState parseFrom(
        java.nio.ByteBuffer data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameState parseFrom(
        com.privilin.hmcp.protobuf.ByteString data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameState parseFrom(
        com.privilin.hmcp.protobuf.ByteString data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameState parseFrom(
        byte[] data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameState parseFrom(
        byte[] data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameState parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameState parseFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameState parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameState parseDelimitedFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameState parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameState parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GSSDK.GameState prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExtInfoBytes(value);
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
          com.privilin.hmcp.protobuf.Parser<GameState> parser = PARSER;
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
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameState.class, defaultInstance);
    }

    public static GameState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<GameState> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<GameState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameStateOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

    boolean hasStateType();
    int getStateType();

    boolean hasGameId();
    int getGameId();

    boolean hasExeName();
    String getExeName();
    com.privilin.hmcp.protobuf.ByteString
        getExeNameBytes();

    boolean hasErrorCode();
    int getErrorCode();

    boolean hasErrorMsg();
    String getErrorMsg();
    com.privilin.hmcp.protobuf.ByteString
        getErrorMsgBytes();

    boolean hasExtInfo();
    String getExtInfo();
    com.privilin.hmcp.protobuf.ByteString
        getExtInfoBytes();
  }

}
