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
      OWNER_EXIT(2),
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
      };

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
      CAPITAL_STATE(5),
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
      };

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


}
