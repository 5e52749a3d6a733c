package com.privilin.hmcp.proto;
import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.CodedInputStream;
import com.privilin.hmcp.protobuf.ExtensionRegistryLite;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GSSDK {
  /**
   * <pre>
   * 重置输入设备（触屏，外设等）
   * </pre>
   */
  public static final class ResetInputDevices extends
      GeneratedMessageLite<
          ResetInputDevices, ResetInputDevices.Builder> implements
      ResetInputDevicesOrBuilder {
    private ResetInputDevices() {
      inputDevices_ = emptyIntList();
    }

    /**
     * <pre>
     * 输入设备类型
     * </pre>
     */
    public enum InputDevice
        implements com.privilin.hmcp.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 触屏
       * </pre>
       */
      TOUCH(0),
      /**
       * <pre>
       * 键盘
       * </pre>
       */
      KEYBOARD(1),
      /**
       * <pre>
       * 鼠标
       * </pre>
       */
      MOUSE(2),
      /**
       * <pre>
       * 手柄
       * </pre>
       */
      GAMEPAD(3),
      ;

      /**
       * <pre>
       * 触屏
       * </pre>
       */
      public static final int TOUCH_VALUE = 0;
      /**
       * <pre>
       * 键盘
       * </pre>
       */
      public static final int KEYBOARD_VALUE = 1;
      /**
       * <pre>
       * 鼠标
       * </pre>
       */
      public static final int MOUSE_VALUE = 2;
      /**
       * <pre>
       * 手柄
       * </pre>
       */
      public static final int GAMEPAD_VALUE = 3;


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
      public static InputDevice valueOf(int value) {
        return forNumber(value);
      }

      public static InputDevice forNumber(int value) {
        switch (value) {
          case 0: return TOUCH;
          case 1: return KEYBOARD;
          case 2: return MOUSE;
          case 3: return GAMEPAD;
          default: return null;
        }
      }

      public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<InputDevice>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
          InputDevice> internalValueMap =
            new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<InputDevice>() {
              @Override
              public InputDevice findValueByNumber(int number) {
                return InputDevice.forNumber(number);
              }
            };

      public static com.privilin.hmcp.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return InputDeviceVerifier.INSTANCE;
      }

      private static final class InputDeviceVerifier implements 
               com.privilin.hmcp.protobuf.Internal.EnumVerifier {
                  static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new InputDeviceVerifier();
                  @Override
                  public boolean isInRange(int number) {
                    return InputDevice.forNumber(number) != null;
                  }
                };

      private final int value;

      private InputDevice(int value) {
        this.value = value;
      }
    }


    public static final int INPUT_DEVICES_FIELD_NUMBER = 1;
    private com.privilin.hmcp.protobuf.Internal.IntList inputDevices_;

    private static final com.privilin.hmcp.protobuf.Internal.ListAdapter.Converter<
        Integer, InputDevice> inputDevices_converter_ =
            new com.privilin.hmcp.protobuf.Internal.ListAdapter.Converter<
                Integer, InputDevice>() {
              @Override
              public InputDevice convert(Integer from) {
                InputDevice result = InputDevice.forNumber(from);
                return result == null ? InputDevice.TOUCH : result;
              }
            };
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    @Override
    public List<InputDevice> getInputDevicesList() {
      return new com.privilin.hmcp.protobuf.Internal.ListAdapter<Integer, InputDevice>(inputDevices_, inputDevices_converter_);
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    @Override
    public int getInputDevicesCount() {
      return inputDevices_.size();
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    @Override
    public InputDevice getInputDevices(int index) {
      return inputDevices_converter_.convert(inputDevices_.getInt(index));
    }
    private void ensureInputDevicesIsMutable() {
      com.privilin.hmcp.protobuf.Internal.IntList tmp = inputDevices_;
      if (!tmp.isModifiable()) {
        inputDevices_ =
            com.privilin.hmcp.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void setInputDevices(
        int index, InputDevice value) {
      value.getClass();
  ensureInputDevicesIsMutable();
      inputDevices_.setInt(index, value.getNumber());
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void addInputDevices(InputDevice value) {
      value.getClass();
  ensureInputDevicesIsMutable();
      inputDevices_.addInt(value.getNumber());
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void addAllInputDevices(
        Iterable<? extends InputDevice> values) {
      ensureInputDevicesIsMutable();
      for (InputDevice value : values) {
        inputDevices_.addInt(value.getNumber());
      }
    }
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    private void clearInputDevices() {
      inputDevices_ = emptyIntList();
    }

    public static ResetInputDevices parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ResetInputDevices parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ResetInputDevices parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ResetInputDevices parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(InputStream input)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ResetInputDevices parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ResetInputDevices parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ResetInputDevices parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ResetInputDevices parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ResetInputDevices parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ResetInputDevices prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 重置输入设备（触屏，外设等）
     * </pre>
     */
    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
          ResetInputDevices, Builder> implements
        ResetInputDevicesOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      @Override
      public List<InputDevice> getInputDevicesList() {
        return ((ResetInputDevices) instance).getInputDevicesList();
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      @Override
      public int getInputDevicesCount() {
        return instance.getInputDevicesCount();
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      @Override
      public InputDevice getInputDevices(int index) {
        return instance.getInputDevices(index);
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder setInputDevices(
          int index, InputDevice value) {
        copyOnWrite();
        instance.setInputDevices(index, value);
        return this;
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder addInputDevices(InputDevice value) {
        copyOnWrite();
        instance.addInputDevices(value);
        return this;
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder addAllInputDevices(
          Iterable<? extends InputDevice> values) {
        copyOnWrite();
        instance.addAllInputDevices(values);
        return this;
      }
      /**
       * <pre>
       * 需要重置的设备
       * </pre>
       */
      public Builder clearInputDevices() {
        copyOnWrite();
        instance.clearInputDevices();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        com.privilin.hmcp.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ResetInputDevices();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "inputDevices_",
              InputDevice.internalGetVerifier(),
            };
            String info =
                "\u0001\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.privilin.hmcp.protobuf.Parser<ResetInputDevices> parser = PARSER;
          if (parser == null) {
            synchronized (ResetInputDevices.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ResetInputDevices>(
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


    private static final ResetInputDevices DEFAULT_INSTANCE;
    static {
      ResetInputDevices defaultInstance = new ResetInputDevices();
      DEFAULT_INSTANCE = defaultInstance;
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ResetInputDevices.class, defaultInstance);
    }

    public static ResetInputDevices getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<ResetInputDevices> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<ResetInputDevices> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ResetInputDevicesOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    List<ResetInputDevices.InputDevice> getInputDevicesList();
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    int getInputDevicesCount();
    /**
     * <pre>
     * 需要重置的设备
     * </pre>
     */
    ResetInputDevices.InputDevice getInputDevices(int index);
  }

  public static final class ArchiveRestoreProgress extends
      GeneratedMessageLite<
          ArchiveRestoreProgress, ArchiveRestoreProgress.Builder> implements
      ArchiveRestoreProgressOrBuilder {
    private ArchiveRestoreProgress() {
    }
    private int bitField0_;
    public static final int PROGRESS_FIELD_NUMBER = 1;
    private int progress_;
    @Override
    public boolean hasProgress() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getProgress() {
      return progress_;
    }
    private void setProgress(int value) {
      bitField0_ |= 0x00000001;
      progress_ = value;
    }
    private void clearProgress() {
      bitField0_ = (bitField0_ & ~0x00000001);
      progress_ = 0;
    }

    public static ArchiveRestoreProgress parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ArchiveRestoreProgress parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ArchiveRestoreProgress parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ArchiveRestoreProgress parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(InputStream input)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ArchiveRestoreProgress parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ArchiveRestoreProgress parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ArchiveRestoreProgress parseFrom(
        CodedInputStream input)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ArchiveRestoreProgress parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.privilin.hmcp.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ArchiveRestoreProgress prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.privilin.hmcp.protobuf.GeneratedMessageLite.Builder<
          ArchiveRestoreProgress, Builder> implements
        ArchiveRestoreProgressOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasProgress() {
        return instance.hasProgress();
      }
      @Override
      public int getProgress() {
        return instance.getProgress();
      }
      public Builder setProgress(int value) {
        copyOnWrite();
        instance.setProgress(value);
        return this;
      }
      public Builder clearProgress() {
        copyOnWrite();
        instance.clearProgress();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        com.privilin.hmcp.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ArchiveRestoreProgress();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "progress_",
            };
            String info =
                "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1004\0";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.privilin.hmcp.protobuf.Parser<ArchiveRestoreProgress> parser = PARSER;
          if (parser == null) {
            synchronized (ArchiveRestoreProgress.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ArchiveRestoreProgress>(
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


    private static final ArchiveRestoreProgress DEFAULT_INSTANCE;
    static {
      ArchiveRestoreProgress defaultInstance = new ArchiveRestoreProgress();
      DEFAULT_INSTANCE = defaultInstance;
      com.privilin.hmcp.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ArchiveRestoreProgress.class, defaultInstance);
    }

    public static ArchiveRestoreProgress getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.privilin.hmcp.protobuf.Parser<ArchiveRestoreProgress> PARSER;

    public static com.privilin.hmcp.protobuf.Parser<ArchiveRestoreProgress> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ArchiveRestoreProgressOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

    boolean hasProgress();
    int getProgress();
  }
}
