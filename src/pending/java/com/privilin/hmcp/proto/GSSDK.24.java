package com.privilin.hmcp.proto;
import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;
import com.privilin.hmcp.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GSSDK {


  /**
   * Protobuf type {@code GamepadMouse}
   */
  public interface GamepadMouseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GamepadMouse)
      MessageLiteOrBuilder {

    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return Whether the modeSwitch field is set.
     */
    boolean hasModeSwitch();
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return The modeSwitch.
     */
    boolean getModeSwitch();
  }
  /**
   * Protobuf type {@code GamepadMouse}
   */
  public static final class GamepadMouse extends
      GeneratedMessageLite<
          GamepadMouse, GamepadMouse.Builder> implements
      // @@protoc_insertion_point(message_implements:GamepadMouse)
      GamepadMouseOrBuilder {
    private GamepadMouse() {
    }
    private int bitField0_;
    public static final int MODE_SWITCH_FIELD_NUMBER = 1;
    private boolean modeSwitch_;
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return Whether the modeSwitch field is set.
     */
    @Override
    public boolean hasModeSwitch() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @return The modeSwitch.
     */
    @Override
    public boolean getModeSwitch() {
      return modeSwitch_;
    }
    /**
     * <code>optional bool mode_switch = 1;</code>
     * @param value The modeSwitch to set.
     */
    private void setModeSwitch(boolean value) {
        bitField0_ |= 0x00000001;
      modeSwitch_ = value;
    }
    /**
     * <code>optional bool mode_switch = 1;</code>
     */
    private void clearModeSwitch() {
      bitField0_ = (bitField0_ & ~0x00000001);
      modeSwitch_ = false;
    }

    public static GamepadMouse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GamepadMouse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GamepadMouse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GamepadMouse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GamepadMouse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GamepadMouse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GamepadMouse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GamepadMouse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GamepadMouse parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GamepadMouse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GamepadMouse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GamepadMouse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GamepadMouse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code GamepadMouse}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GamepadMouse, Builder> implements
        // @@protoc_insertion_point(builder_implements:GamepadMouse)
        GamepadMouseOrBuilder {
      // Construct using GamepadMouse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional bool mode_switch = 1;</code>
       * @return Whether the modeSwitch field is set.
       */
      @Override
      public boolean hasModeSwitch() {
        return instance.hasModeSwitch();
      }
      /**
       * <code>optional bool mode_switch = 1;</code>
       * @return The modeSwitch.
       */
      @Override
      public boolean getModeSwitch() {
        return instance.getModeSwitch();
      }
      /**
       * <code>optional bool mode_switch = 1;</code>
       * @param value The modeSwitch to set.
       * @return This builder for chaining.
       */
      public Builder setModeSwitch(boolean value) {
        copyOnWrite();
        instance.setModeSwitch(value);
        return this;
      }
      /**
       * <code>optional bool mode_switch = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearModeSwitch() {
        copyOnWrite();
        instance.clearModeSwitch();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:GamepadMouse)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GamepadMouse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "modeSwitch_",
          };
            String info =
                "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1007\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GamepadMouse> parser = PARSER;
          if (parser == null) {
            synchronized (GamepadMouse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GamepadMouse>(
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


    // @@protoc_insertion_point(class_scope:GamepadMouse)
    private static final GamepadMouse DEFAULT_INSTANCE;
    static {
      GamepadMouse defaultInstance = new GamepadMouse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        GamepadMouse.class, defaultInstance);
    }

    public static GamepadMouse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GamepadMouse> PARSER;

    public static Parser<GamepadMouse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface IMEStatusOrBuilder extends
      // @@protoc_insertion_point(interface_extends:IMEStatus)
      MessageLiteOrBuilder {

    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return Whether the statusType field is set.
     */
    boolean hasStatusType();
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return The statusType.
     */
    StatusType getStatusType();

    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return Whether the imeType field is set.
     */
    boolean hasImeType();
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return The imeType.
     */
    IMEType getImeType();
  }
  /**
   * Protobuf type {@code IMEStatus}
   */
  public static final class IMEStatus extends
      GeneratedMessageLite<
          IMEStatus, IMEStatus.Builder> implements
      // @@protoc_insertion_point(message_implements:IMEStatus)
      IMEStatusOrBuilder {
    private IMEStatus() {
    }
    private int bitField0_;
    public static final int STATUS_TYPE_FIELD_NUMBER = 1;
    private int statusType_;
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return Whether the statusType field is set.
     */
    @Override
    public boolean hasStatusType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @return The statusType.
     */
    @Override
    public StatusType getStatusType() {
      StatusType result = StatusType.forNumber(statusType_);
      return result == null ? StatusType.STATUS_HIDE : result;
    }
    /**
     * <code>optional .StatusType status_type = 1;</code>
     * @param value The statusType to set.
     */
    private void setStatusType(StatusType value) {
      statusType_ = value.getNumber();
        bitField0_ |= 0x00000001;
    }
    /**
     * <code>optional .StatusType status_type = 1;</code>
     */
    private void clearStatusType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      statusType_ = 0;
    }

    public static final int IME_TYPE_FIELD_NUMBER = 2;
    private int imeType_;
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return Whether the imeType field is set.
     */
    @Override
    public boolean hasImeType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @return The imeType.
     */
    @Override
    public IMEType getImeType() {
      IMEType result = IMEType.forNumber(imeType_);
      return result == null ? IMEType.IME_STANDARD : result;
    }
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     * @param value The imeType to set.
     */
    private void setImeType(IMEType value) {
      imeType_ = value.getNumber();
        bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .IMEType ime_type = 2;</code>
     */
    private void clearImeType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      imeType_ = 0;
    }

    public static IMEStatus parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMEStatus parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMEStatus parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMEStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMEStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMEStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IMEStatus parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static IMEStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMEStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IMEStatus parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMEStatus parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static IMEStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(IMEStatus prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IMEStatus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          IMEStatus, Builder> implements
        // @@protoc_insertion_point(builder_implements:IMEStatus)
        IMEStatusOrBuilder {
      // Construct using IMEStatus.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @return Whether the statusType field is set.
       */
      @Override
      public boolean hasStatusType() {
        return instance.hasStatusType();
      }
      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @return The statusType.
       */
      @Override
      public StatusType getStatusType() {
        return instance.getStatusType();
      }
      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @param value The statusType to set.
       * @return This builder for chaining.
       */
      public Builder setStatusType(StatusType value) {
        copyOnWrite();
        instance.setStatusType(value);
        return this;
      }
      /**
       * <code>optional .StatusType status_type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatusType() {
        copyOnWrite();
        instance.clearStatusType();
        return this;
      }

      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @return Whether the imeType field is set.
       */
      @Override
      public boolean hasImeType() {
        return instance.hasImeType();
      }
      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @return The imeType.
       */
      @Override
      public IMEType getImeType() {
        return instance.getImeType();
      }
      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @param value The imeType to set.
       * @return This builder for chaining.
       */
      public Builder setImeType(IMEType value) {
        copyOnWrite();
        instance.setImeType(value);
        return this;
      }
      /**
       * <code>optional .IMEType ime_type = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearImeType() {
        copyOnWrite();
        instance.clearImeType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:IMEStatus)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new IMEStatus();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "statusType_",
            StatusType.internalGetVerifier(),
            "imeType_",
            IMEType.internalGetVerifier(),
          };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c"
                + "\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<IMEStatus> parser = PARSER;
          if (parser == null) {
            synchronized (IMEStatus.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<IMEStatus>(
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


    // @@protoc_insertion_point(class_scope:IMEStatus)
    private static final IMEStatus DEFAULT_INSTANCE;
    static {
      IMEStatus defaultInstance = new IMEStatus();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        IMEStatus.class, defaultInstance);
    }

    public static IMEStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<IMEStatus> PARSER;

    public static Parser<IMEStatus> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
