package com.privilin.hmcp.proto;

import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GSSDK  {

  public static final class OneInputOPData extends
      GeneratedMessageLite<OneInputOPData, OneInputOPData.Builder> implements
      OneInputOPDataOrBuilder {

    private static volatile com.privilin.hmcp.protobuf.Parser<OneInputOPData> PARSER;

    public interface PointerPropertiesOrBuilder extends
        MessageLiteOrBuilder {

      /**
       * @return Whether the id field is set.
       */
      boolean hasId();
      /**
       * @return The id.
       */
      int getId();

      /**
       * @return Whether the type field is set.
       */
      boolean hasType();
      /**
       * @return The type.
       */
      PointerProperties.TouchDevice getType();

      /**
       * @return Whether the pressure field is set.
       */
      boolean hasPressure();
      /**
       * @return The pressure.
       */
      float getPressure();

      /**
       * @return Whether the size field is set.
       */
      boolean hasSize();
      /**
       * @return The size.
       */
      float getSize();

      /**
       * @return Whether the touchMajor field is set.
       */
      boolean hasTouchMajor();
      /**
       * @return The touchMajor.
       */
      float getTouchMajor();

      /**
       * @return Whether the touchMinor field is set.
       */
      boolean hasTouchMinor();
      /**
       * @return The touchMinor.
       */
      float getTouchMinor();

      /**
       * @return Whether the xPos field is set.
       */
      boolean hasXPos();
      /**
       * @return The xPos.
       */
      int getXPos();

      /**
       * @return Whether the yPos field is set.
       */
      boolean hasYPos();
      /**
       * @return The yPos.
       */
      int getYPos();

      /**
       * @return Whether the xPercent field is set.
       */
      boolean hasXPercent();
      /**
       * @return The xPercent.
       */
      float getXPercent();

      /**
       * @return Whether the yPercent field is set.
       */
      boolean hasYPercent();
      /**
       * @return The yPercent.
       */
      float getYPercent();
    }

    public  static final class PointerProperties extends
        GeneratedMessageLite<
            PointerProperties, PointerProperties.Builder> implements
        PointerPropertiesOrBuilder {
      private PointerProperties() {
      }

      public enum TouchDevice
          implements com.privilin.hmcp.protobuf.Internal.EnumLite {
        /**
         * <code>TOOL_TYPE_UNKNOWN = 0;</code>
         */
        TOOL_TYPE_UNKNOWN(0),
        /**
         * <code>TOOL_TYPE_FINGER = 1;</code>
         */
        TOOL_TYPE_FINGER(1),
        /**
         * <code>TOOL_TYPE_STYLUS = 2;</code>
         */
        TOOL_TYPE_STYLUS(2),
        /**
         * <code>TOOL_TYPE_MOUSE = 3;</code>
         */
        TOOL_TYPE_MOUSE(3),
        /**
         * <code>TOOL_TYPE_ERASER = 4;</code>
         */
        TOOL_TYPE_ERASER(4),
        ;

        /**
         * <code>TOOL_TYPE_UNKNOWN = 0;</code>
         */
        public static final int TOOL_TYPE_UNKNOWN_VALUE = 0;
        /**
         * <code>TOOL_TYPE_FINGER = 1;</code>
         */
        public static final int TOOL_TYPE_FINGER_VALUE = 1;
        /**
         * <code>TOOL_TYPE_STYLUS = 2;</code>
         */
        public static final int TOOL_TYPE_STYLUS_VALUE = 2;
        /**
         * <code>TOOL_TYPE_MOUSE = 3;</code>
         */
        public static final int TOOL_TYPE_MOUSE_VALUE = 3;
        /**
         * <code>TOOL_TYPE_ERASER = 4;</code>
         */
        public static final int TOOL_TYPE_ERASER_VALUE = 4;


        @Override
        public final int getNumber() {
          return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TouchDevice valueOf(int value) {
          return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TouchDevice forNumber(int value) {
          switch (value) {
            case 0: return TOOL_TYPE_UNKNOWN;
            case 1: return TOOL_TYPE_FINGER;
            case 2: return TOOL_TYPE_STYLUS;
            case 3: return TOOL_TYPE_MOUSE;
            case 4: return TOOL_TYPE_ERASER;
            default: return null;
          }
        }

        public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<TouchDevice>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
            TouchDevice> internalValueMap =
              new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<TouchDevice>() {
                @Override
                public TouchDevice findValueByNumber(int number) {
                  return TouchDevice.forNumber(number);
                }
              };

        public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
          return TouchDeviceVerifier.INSTANCE;
        }

        private static final class TouchDeviceVerifier implements 
             com.privilin.hmcp.protobuf.Internal.EnumVerifier { 
                static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new TouchDeviceVerifier();
          @Override
          public boolean isInRange(int number) {
            return TouchDevice.forNumber(number) != null;
          }
        };

        private final int value;

        private TouchDevice(int value) {
          this.value = value;
        }
      }

      public static final int ID_FIELD_NUMBER = 1;
      private int id_;
      /**
       * @return Whether the id field is set.
       */
      @Override
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * @return The id.
       */
      @Override
      public int getId() {
        return id_;
      }
      /**
       * @param value The id to set.
       */
      private void setId(int value) {
          bitField0_ |= 0x00000001;
        id_ = value;
      }
      private void clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0;
      }

      public static final int TYPE_FIELD_NUMBER = 2;
      private int type_;
      /**
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * @return The type.
       */
      @Override
      public TouchDevice getType() {
        TouchDevice result = TouchDevice.forNumber(type_);
        return result == null ? TouchDevice.TOOL_TYPE_UNKNOWN : result;
      }
      /**
       * @param value The type to set.
       */
      private void setType(TouchDevice value) {
        type_ = value.getNumber();
          bitField0_ |= 0x00000002;
      }
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
      }

      public static final int PRESSURE_FIELD_NUMBER = 3;
      private float pressure_;
      /**
       * @return Whether the pressure field is set.
       */
      @Override
      public boolean hasPressure() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * @return The pressure.
       */
      @Override
      public float getPressure() {
        return pressure_;
      }
      /**
       * @param value The pressure to set.
       */
      private void setPressure(float value) {
          bitField0_ |= 0x00000004;
        pressure_ = value;
      }
      private void clearPressure() {
        bitField0_ = (bitField0_ & ~0x00000004);
        pressure_ = 0F;
      }

      public static final int SIZE_FIELD_NUMBER = 4;
      private float size_;
      /**
       * @return Whether the size field is set.
       */
      @Override
      public boolean hasSize() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * @return The size.
       */
      @Override
      public float getSize() {
        return size_;
      }
      /**
       * @param value The size to set.
       */
      private void setSize(float value) {
          bitField0_ |= 0x00000008;
        size_ = value;
      }
      private void clearSize() {
        bitField0_ = (bitField0_ & ~0x00000008);
        size_ = 0F;
      }

      public static final int TOUCH_MAJOR_FIELD_NUMBER = 5;
      private float touchMajor_;
      /**
       * @return Whether the touchMajor field is set.
       */
      @Override
      public boolean hasTouchMajor() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * @return The touchMajor.
       */
      @Override
      public float getTouchMajor() {
        return touchMajor_;
      }
      /**
       * @param value The touchMajor to set.
       */
      private void setTouchMajor(float value) {
          bitField0_ |= 0x00000010;
        touchMajor_ = value;
      }
      private void clearTouchMajor() {
        bitField0_ = (bitField0_ & ~0x00000010);
        touchMajor_ = 0F;
      }

      public static final int TOUCH_MINOR_FIELD_NUMBER = 6;
      private float touchMinor_;
      /**
       * @return Whether the touchMinor field is set.
       */
      @Override
      public boolean hasTouchMinor() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * @return The touchMinor.
       */
      @Override
      public float getTouchMinor() {
        return touchMinor_;
      }
      /**
       * @param value The touchMinor to set.
       */
      private void setTouchMinor(float value) {
          bitField0_ |= 0x00000020;
        touchMinor_ = value;
      }
      private void clearTouchMinor() {
        bitField0_ = (bitField0_ & ~0x00000020);
        touchMinor_ = 0F;
      }

      public static final int X_POS_FIELD_NUMBER = 7;
      private int xPos_;
      /**
       * @return Whether the xPos field is set.
       */
      @Override
      public boolean hasXPos() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * @return The xPos.
       */
      @Override
      public int getXPos() {
        return xPos_;
      }
      /**
       * @param value The xPos to set.
       */
      private void setXPos(int value) {
          bitField0_ |= 0x00000040;
        xPos_ = value;
      }
      private void clearXPos() {
        bitField0_ = (bitField0_ & ~0x00000040);
        xPos_ = 0;
      }

      public static final int Y_POS_FIELD_NUMBER = 8;
      private int yPos_;
      /**
       * @return Whether the yPos field is set.
       */
      @Override
      public boolean hasYPos() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * @return The yPos.
       */
      @Override
      public int getYPos() {
        return yPos_;
      }
      /**
       * @param value The yPos to set.
       */
      private void setYPos(int value) {
          bitField0_ |= 0x00000080;
        yPos_ = value;
      }
      private void clearYPos() {
        bitField0_ = (bitField0_ & ~0x00000080);
        yPos_ = 0;
      }

      public static final int X_PERCENT_FIELD_NUMBER = 9;
      private float xPercent_;
      /**
       * @return Whether the xPercent field is set.
       */
      @Override
      public boolean hasXPercent() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * @return The xPercent.
       */
      @Override
      public float getXPercent() {
        return xPercent_;
      }
      /**
       * @param value The xPercent to set.
       */
      private void setXPercent(float value) {
          bitField0_ |= 0x00000100;
        xPercent_ = value;
      }
      private void clearXPercent() {
        bitField0_ = (bitField0_ & ~0x00000100);
        xPercent_ = 0F;
      }

      public static final int Y_PERCENT_FIELD_NUMBER = 10;
      private float yPercent_;
      /**
       * @return Whether the yPercent field is set.
       */
      @Override
      public boolean hasYPercent() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * @return The yPercent.
       */
      @Override
      public float getYPercent() {
        return yPercent_;
      }
      /**
       * @param value The yPercent to set.
       */
      private void setYPercent(float value) {
          bitField0_ |= 0x00000200;
        yPercent_ = value;
      }
      private void clearYPercent() {
        bitField0_ = (bitField0_ & ~0x00000200);
        yPercent_ = 0F;
      }

      public static PointerProperties parseFrom(
              ByteBuffer data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static PointerProperties parseFrom(
              ByteBuffer data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static PointerProperties parseFrom(
              ByteString data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static PointerProperties parseFrom(
              ByteString data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static PointerProperties parseFrom(byte[] data)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static PointerProperties parseFrom(
              byte[] data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static PointerProperties parseFrom(InputStream input)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static PointerProperties parseFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static PointerProperties parseDelimitedFrom(InputStream input)
              throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static PointerProperties parseDelimitedFrom(
              InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static PointerProperties parseFrom(
              CodedInputStream input)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static PointerProperties parseFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(PointerProperties prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            PointerProperties, Builder> implements
          PointerPropertiesOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * @return Whether the id field is set.
         */
        @Override
        public boolean hasId() {
          return instance.hasId();
        }
        /**
         * @return The id.
         */
        @Override
        public int getId() {
          return instance.getId();
        }
        /**
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(int value) {
          copyOnWrite();
          instance.setId(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearId() {
          copyOnWrite();
          instance.clearId();
          return this;
        }

        /**
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
          return instance.hasType();
        }
        /**
         * @return The type.
         */
        @Override
        public TouchDevice getType() {
          return instance.getType();
        }
        /**
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(TouchDevice value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        /**
         * @return Whether the pressure field is set.
         */
        @Override
        public boolean hasPressure() {
          return instance.hasPressure();
        }
        /**
         * @return The pressure.
         */
        @Override
        public float getPressure() {
          return instance.getPressure();
        }
        /**
         * @param value The pressure to set.
         * @return This builder for chaining.
         */
        public Builder setPressure(float value) {
          copyOnWrite();
          instance.setPressure(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearPressure() {
          copyOnWrite();
          instance.clearPressure();
          return this;
        }

        /**
         * @return Whether the size field is set.
         */
        @Override
        public boolean hasSize() {
          return instance.hasSize();
        }
        /**
         * @return The size.
         */
        @Override
        public float getSize() {
          return instance.getSize();
        }
        /**
         * @param value The size to set.
         * @return This builder for chaining.
         */
        public Builder setSize(float value) {
          copyOnWrite();
          instance.setSize(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearSize() {
          copyOnWrite();
          instance.clearSize();
          return this;
        }

        /**
         * @return Whether the touchMajor field is set.
         */
        @Override
        public boolean hasTouchMajor() {
          return instance.hasTouchMajor();
        }
        /**
         * @return The touchMajor.
         */
        @Override
        public float getTouchMajor() {
          return instance.getTouchMajor();
        }
        /**
         * @param value The touchMajor to set.
         * @return This builder for chaining.
         */
        public Builder setTouchMajor(float value) {
          copyOnWrite();
          instance.setTouchMajor(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearTouchMajor() {
          copyOnWrite();
          instance.clearTouchMajor();
          return this;
        }

        /**
         * @return Whether the touchMinor field is set.
         */
        @Override
        public boolean hasTouchMinor() {
          return instance.hasTouchMinor();
        }
        /**
         * @return The touchMinor.
         */
        @Override
        public float getTouchMinor() {
          return instance.getTouchMinor();
        }
        /**
         * @param value The touchMinor to set.
         * @return This builder for chaining.
         */
        public Builder setTouchMinor(float value) {
          copyOnWrite();
          instance.setTouchMinor(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearTouchMinor() {
          copyOnWrite();
          instance.clearTouchMinor();
          return this;
        }

        /**
         * @return Whether the xPos field is set.
         */
        @Override
        public boolean hasXPos() {
          return instance.hasXPos();
        }
        /**
         * @return The xPos.
         */
        @Override
        public int getXPos() {
          return instance.getXPos();
        }
        /**
         * @param value The xPos to set.
         * @return This builder for chaining.
         */
        public Builder setXPos(int value) {
          copyOnWrite();
          instance.setXPos(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearXPos() {
          copyOnWrite();
          instance.clearXPos();
          return this;
        }

        /**
         * @return Whether the yPos field is set.
         */
        @Override
        public boolean hasYPos() {
          return instance.hasYPos();
        }
        /**
         * @return The yPos.
         */
        @Override
        public int getYPos() {
          return instance.getYPos();
        }
        /**
         * @param value The yPos to set.
         * @return This builder for chaining.
         */
        public Builder setYPos(int value) {
          copyOnWrite();
          instance.setYPos(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearYPos() {
          copyOnWrite();
          instance.clearYPos();
          return this;
        }

        /**
         * @return Whether the xPercent field is set.
         */
        @Override
        public boolean hasXPercent() {
          return instance.hasXPercent();
        }
        /**
         * @return The xPercent.
         */
        @Override
        public float getXPercent() {
          return instance.getXPercent();
        }
        /**
         * @param value The xPercent to set.
         * @return This builder for chaining.
         */
        public Builder setXPercent(float value) {
          copyOnWrite();
          instance.setXPercent(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearXPercent() {
          copyOnWrite();
          instance.clearXPercent();
          return this;
        }

        /**
         * @return Whether the yPercent field is set.
         */
        @Override
        public boolean hasYPercent() {
          return instance.hasYPercent();
        }
        /**
         * @return The yPercent.
         */
        @Override
        public float getYPercent() {
          return instance.getYPercent();
        }
        /**
         * @param value The yPercent to set.
         * @return This builder for chaining.
         */
        public Builder setYPercent(float value) {
          copyOnWrite();
          instance.setYPercent(value);
          return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearYPercent() {
          copyOnWrite();
          instance.clearYPercent();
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
            return new PointerProperties();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "id_",
                "type_",
                TouchDevice.internalGetVerifier(),
                "pressure_",
                "size_",
                "touchMajor_",
                "touchMinor_",
                "xPos_",
                "yPos_",
                "xPercent_",
                "yPercent_",
              };
              String info =
                  "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u100c" +
                  "\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005" +
                  "\u0007\u1004\u0006\u0008\u1004\u0007\t\u1001\b\n\u1001\t";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.privilin.hmcp.protobuf.Parser<PointerProperties> parser = PARSER;
            if (parser == null) {
              synchronized (PointerProperties.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<PointerProperties>(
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


      private static final PointerProperties DEFAULT_INSTANCE;
      static {
        PointerProperties defaultInstance = new PointerProperties();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          PointerProperties.class, defaultInstance);
      }

      public static PointerProperties getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.privilin.hmcp.protobuf.Parser<PointerProperties> PARSER;

      public static com.privilin.hmcp.protobuf.Parser<PointerProperties> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public enum InputState
        implements com.privilin.hmcp.protobuf.Internal.EnumLite {
      /**
       * <code>OP_STATE_DEFAULT = 1;</code>
       */
      OP_STATE_DEFAULT(1),
      /**
       * <code>OP_STATE_DOWN = 2;</code>
       */
      OP_STATE_DOWN(2),
      /**
       * <code>OP_STATE_UP = 3;</code>
       */
      OP_STATE_UP(3),
      /**
       * <code>OP_VK_UNTOGGLED = 4;</code>
       */
      OP_VK_UNTOGGLED(4),
      /**
       * <code>OP_VK_TOGGLED = 5;</code>
       */
      OP_VK_TOGGLED(5),
      ;

      /**
       * <code>OP_STATE_DEFAULT = 1;</code>
       */
      public static final int OP_STATE_DEFAULT_VALUE = 1;
      /**
       * <code>OP_STATE_DOWN = 2;</code>
       */
      public static final int OP_STATE_DOWN_VALUE = 2;
      /**
       * <code>OP_STATE_UP = 3;</code>
       */
      public static final int OP_STATE_UP_VALUE = 3;
      /**
       * <code>OP_VK_UNTOGGLED = 4;</code>
       */
      public static final int OP_VK_UNTOGGLED_VALUE = 4;
      /**
       * <code>OP_VK_TOGGLED = 5;</code>
       */
      public static final int OP_VK_TOGGLED_VALUE = 5;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static InputState valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static InputState forNumber(int value) {
        switch (value) {
          case 1: return OP_STATE_DEFAULT;
          case 2: return OP_STATE_DOWN;
          case 3: return OP_STATE_UP;
          case 4: return OP_VK_UNTOGGLED;
          case 5: return OP_VK_TOGGLED;
          default: return null;
        }
      }

      public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<InputState>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
          InputState> internalValueMap =
            new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<InputState>() {
              @Override
              public InputState findValueByNumber(int number) {
                return InputState.forNumber(number);
              }
            };

      public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return InputStateVerifier.INSTANCE;
      }

      private static final class InputStateVerifier implements 
           com.privilin.hmcp.protobuf.Internal.EnumVerifier { 
              static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new InputStateVerifier();
        @Override
        public boolean isInRange(int number) {
          return InputState.forNumber(number) != null;
        }
      };

      private final int value;

      private InputState(int value) {
        this.value = value;
      }
    }

    public enum PositionMode
        implements com.privilin.hmcp.protobuf.Internal.EnumLite {
      /**
       * <code>ABSOLUTE_MODE = 0;</code>
       */
      ABSOLUTE_MODE(0),
      /**
       * <code>RELATIVE_MODE = 1;</code>
       */
      RELATIVE_MODE(1),
      ;

      /**
       * <code>ABSOLUTE_MODE = 0;</code>
       */
      public static final int ABSOLUTE_MODE_VALUE = 0;
      /**
       * <code>RELATIVE_MODE = 1;</code>
       */
      public static final int RELATIVE_MODE_VALUE = 1;


      @Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static PositionMode valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static PositionMode forNumber(int value) {
        switch (value) {
          case 0: return ABSOLUTE_MODE;
          case 1: return RELATIVE_MODE;
          default: return null;
        }
      }

      public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<PositionMode>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
          PositionMode> internalValueMap =
            new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<PositionMode>() {
              @Override
              public PositionMode findValueByNumber(int number) {
                return PositionMode.forNumber(number);
              }
            };

      public static com.privilin.hmcp.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return PositionModeVerifier.INSTANCE;
      }

      private static final class PositionModeVerifier implements 
           com.privilin.hmcp.protobuf.Internal.EnumVerifier { 
              static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new PositionModeVerifier();
        @Override
        public boolean isInRange(int number) {
          return PositionMode.forNumber(number) != null;
        }
      };

      private final int value;

      private PositionMode(int value) {
        this.value = value;
      }
    }
  }

}
