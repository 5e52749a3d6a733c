package com.privilin.hmcp.proto;

public final class GSSDK {
  public  static final class GameSDKData extends
      com.privilin.hmcp.protobuf.GeneratedMessageLite<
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
    public com.privilin.hmcp.protobuf.ByteString
        getUserIdBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(userId_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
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
    public com.privilin.hmcp.protobuf.ByteString
        getSdkDataBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(sdkData_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
      sdkData_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static GameSDKData parseFrom(
        java.nio.ByteBuffer data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKData parseFrom(
        java.nio.ByteBuffer data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKData parseFrom(
        com.privilin.hmcp.protobuf.ByteString data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKData parseFrom(
        com.privilin.hmcp.protobuf.ByteString data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKData parseFrom(byte[] data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKData parseFrom(
        byte[] data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKData parseFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameSDKData parseDelimitedFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKData parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKData parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameSDKData prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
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
          com.privilin.hmcp.protobuf.Parser<GameSDKData> parser = PARSER;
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
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameSDKData.class, defaultInstance);
    }

    public static GameSDKData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<GameSDKData> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<GameSDKData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameSDKDataOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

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
    com.privilin.hmcp.protobuf.ByteString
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
    com.privilin.hmcp.protobuf.ByteString
        getSdkDataBytes();
  }
  public  static final class GameSDKAction extends
      com.privilin.hmcp.protobuf.GeneratedMessageLite<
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
    public com.privilin.hmcp.protobuf.ByteString
        getUserIdBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(userId_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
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
    public com.privilin.hmcp.protobuf.ByteString
        getSdkActionBytes() {
      return com.privilin.hmcp.protobuf.ByteString.copyFromUtf8(sdkAction_);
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
        com.privilin.hmcp.protobuf.ByteString value) {
      sdkAction_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static GameSDKAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKAction parseFrom(
        java.nio.ByteBuffer data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKAction parseFrom(
        com.privilin.hmcp.protobuf.ByteString data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKAction parseFrom(
        com.privilin.hmcp.protobuf.ByteString data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKAction parseFrom(byte[] data)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GameSDKAction parseFrom(
        byte[] data,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GameSDKAction parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKAction parseFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKAction parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GameSDKAction parseDelimitedFrom(
        java.io.InputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GameSDKAction parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GameSDKAction parseFrom(
        com.privilin.hmcp.protobuf.CodedInputStream input,
        com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GameSDKAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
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
      public com.privilin.hmcp.protobuf.ByteString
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
          com.privilin.hmcp.protobuf.ByteString value) {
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
          com.privilin.hmcp.protobuf.Parser<GameSDKAction> parser = PARSER;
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
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GameSDKAction.class, defaultInstance);
    }

    public static GameSDKAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<GameSDKAction> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<GameSDKAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GameSDKActionOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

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
    com.privilin.hmcp.protobuf.ByteString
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
    com.privilin.hmcp.protobuf.ByteString
        getSdkActionBytes();
  }

}
