package com.privilin.hmcp.proto;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;

public final class GSSDK {

  /**
   * <pre>
   **光标数据 *
   </pre>
   */
  public static final class GameCursor extends
      GeneratedMessageLite<
          GameCursor, GameCursor.Builder> implements
      GameCursorOrBuilder {
    private static volatile com.privilin.hmcp.protobuf.Parser<GameCursor> PARSER;
    /**
     * <pre>
     ** CURSOR_STYLE 描述：鼠标形状 *
     </pre>
     */
    public enum CursorStyle
        implements com.privilin.hmcp.protobuf.Internal.EnumLite {
      /**
       * <pre>
       ** CURSOR_DEFAULT，默认光标                  **
       </pre>
       *
       * <code>CURSOR_DEFAULT = 0;</code>
       */
      CURSOR_DEFAULT(0),
      /**
       * <pre>
       ** CURSOR_CUSTOM，图标光标                  **
       </pre>
       *
       * <code>CURSOR_CUSTOM = 1;</code>
       */
      CURSOR_CUSTOM(1),
      /**
       * <pre>
       ** CURSOR_NONE，无光标                     **
       </pre>
       *
       * <code>CURSOR_NONE = 2;</code>
       */
      CURSOR_NONE(2),
      /**
       * <pre>
       ** CURSOR_APPSTARTING，后台运行中         **
       </pre>
       *
       * <code>CURSOR_APPSTARTING = 32650;</code>
       */
      CURSOR_APPSTARTING(32650),
      /**
       * <pre>
       **CURSOR_ARROW，标准箭头                  **
       </pre>
       *
       * <code>CURSOR_ARROW = 32512;</code>
       */
      CURSOR_ARROW(32512),
      /**
       * <pre>
       ** CURSOR_CROSS，十字线                    **
       </pre>
       *
       * <code>CURSOR_CROSS = 32515;</code>
       */
      CURSOR_CROSS(32515),
      /**
       * <pre>
       ** CURSOR_HAND，手型                       **
       </pre>
       *
       * <code>CURSOR_HAND = 32649;</code>
       */
      CURSOR_HAND(32649),
      /**
       * <pre>
       ** CURSOR_HELP，帮助选择                   **
       </pre>
       *
       * <code>CURSOR_HELP = 32651;</code>
       */
      CURSOR_HELP(32651),
      /**
       * <pre>
       ** CURSOR_IBEAM，I型光标                   **
       </pre>
       *
       * <code>CURSOR_IBEAM = 32513;</code>
       */
      CURSOR_IBEAM(32513),
      /**
       * <pre>
       ** CURSOR_ICON，空白                       **
       </pre>
       *
       * <code>CURSOR_ICON = 32641;</code>
       */
      CURSOR_ICON(32641),
      /**
       * <pre>
       ** CURSOR_NO，禁止                         **
       </pre>
       *
       * <code>CURSOR_NO = 32648;</code>
       */
      CURSOR_NO(32648),
      /**
       * <pre>
       ** CURSOR_SIZE，正方形                     **
       </pre>
       *
       * <code>CURSOR_SIZE = 32640;</code>
       */
      CURSOR_SIZE(32640),
      /**
       * <pre>
       ** CURSOR_SIZEALL，四方向箭头              **
       </pre>
       *
       * <code>CURSOR_SIZEALL = 32646;</code>
       */
      CURSOR_SIZEALL(32646),
      /**
       * <pre>
       ** CURSOR_SIZENESW，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENESW = 32643;</code>
       */
      CURSOR_SIZENESW(32643),
      /**
       * <pre>
       ** CURSOR_SIZENS，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZENS = 32645;</code>
       */
      CURSOR_SIZENS(32645),
      /**
       * <pre>
       ** CURSOR_SIZENWSE，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENWSE = 32642;</code>
       */
      CURSOR_SIZENWSE(32642),
      /**
       * <pre>
       ** CURSOR_SIZEWE，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZEWE = 32644;</code>
       */
      CURSOR_SIZEWE(32644),
      /**
       * <pre>
       ** CURSOR_UPARROW，箭头                    **
       </pre>
       *
       * <code>CURSOR_UPARROW = 32516;</code>
       */
      CURSOR_UPARROW(32516),
      /**
       * <pre>
       **CURSOR_WAIT，等待                        **
       </pre>
       *
       * <code>CURSOR_WAIT = 32514;</code>
       */
      CURSOR_WAIT(32514),
      ;

      /**
       * <pre>
       ** CURSOR_DEFAULT，默认光标                  **
       </pre>
       *
       * <code>CURSOR_DEFAULT = 0;</code>
       */
      public static final int CURSOR_DEFAULT_VALUE = 0;
      /**
       * <pre>
       ** CURSOR_CUSTOM，图标光标                  **
       </pre>
       *
       * <code>CURSOR_CUSTOM = 1;</code>
       */
      public static final int CURSOR_CUSTOM_VALUE = 1;
      /**
       * <pre>
       ** CURSOR_NONE，无光标                     **
       </pre>
       *
       * <code>CURSOR_NONE = 2;</code>
       */
      public static final int CURSOR_NONE_VALUE = 2;
      /**
       * <pre>
       ** CURSOR_APPSTARTING，后台运行中         **
       </pre>
       *
       * <code>CURSOR_APPSTARTING = 32650;</code>
       */
      public static final int CURSOR_APPSTARTING_VALUE = 32650;
      /**
       * <pre>
       **CURSOR_ARROW，标准箭头                  **
       </pre>
       *
       * <code>CURSOR_ARROW = 32512;</code>
       */
      public static final int CURSOR_ARROW_VALUE = 32512;
      /**
       * <pre>
       ** CURSOR_CROSS，十字线                    **
       </pre>
       *
       * <code>CURSOR_CROSS = 32515;</code>
       */
      public static final int CURSOR_CROSS_VALUE = 32515;
      /**
       * <pre>
       ** CURSOR_HAND，手型                       **
       </pre>
       *
       * <code>CURSOR_HAND = 32649;</code>
       */
      public static final int CURSOR_HAND_VALUE = 32649;
      /**
       * <pre>
       ** CURSOR_HELP，帮助选择                   **
       </pre>
       *
       * <code>CURSOR_HELP = 32651;</code>
       */
      public static final int CURSOR_HELP_VALUE = 32651;
      /**
       * <pre>
       ** CURSOR_IBEAM，I型光标                   **
       </pre>
       *
       * <code>CURSOR_IBEAM = 32513;</code>
       */
      public static final int CURSOR_IBEAM_VALUE = 32513;
      /**
       * <pre>
       ** CURSOR_ICON，空白                       **
       </pre>
       *
       * <code>CURSOR_ICON = 32641;</code>
       */
      public static final int CURSOR_ICON_VALUE = 32641;
      /**
       * <pre>
       ** CURSOR_NO，禁止                         **
       </pre>
       *
       * <code>CURSOR_NO = 32648;</code>
       */
      public static final int CURSOR_NO_VALUE = 32648;
      /**
       * <pre>
       ** CURSOR_SIZE，正方形                     **
       </pre>
       *
       * <code>CURSOR_SIZE = 32640;</code>
       */
      public static final int CURSOR_SIZE_VALUE = 32640;
      /**
       * <pre>
       ** CURSOR_SIZEALL，四方向箭头              **
       </pre>
       *
       * <code>CURSOR_SIZEALL = 32646;</code>
       */
      public static final int CURSOR_SIZEALL_VALUE = 32646;
      /**
       * <pre>
       ** CURSOR_SIZENESW，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENESW = 32643;</code>
       */
      public static final int CURSOR_SIZENESW_VALUE = 32643;
      /**
       * <pre>
       ** CURSOR_SIZENS，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZENS = 32645;</code>
       */
      public static final int CURSOR_SIZENS_VALUE = 32645;
      /**
       * <pre>
       ** CURSOR_SIZENWSE，双箭头               **
       </pre>
       *
       * <code>CURSOR_SIZENWSE = 32642;</code>
       */
      public static final int CURSOR_SIZENWSE_VALUE = 32642;
      /**
       * <pre>
       ** CURSOR_SIZEWE，双箭头                 **
       </pre>
       *
       * <code>CURSOR_SIZEWE = 32644;</code>
       */
      public static final int CURSOR_SIZEWE_VALUE = 32644;
      /**
       * <pre>
       ** CURSOR_UPARROW，箭头                    **
       </pre>
       *
       * <code>CURSOR_UPARROW = 32516;</code>
       */
      public static final int CURSOR_UPARROW_VALUE = 32516;
      /**
       * <pre>
       **CURSOR_WAIT，等待                        **
       </pre>
       *
       * <code>CURSOR_WAIT = 32514;</code>
       */
      public static final int CURSOR_WAIT_VALUE = 32514;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static CursorStyle valueOf(int value) {
        return forNumber(value);
      }

      public static CursorStyle forNumber(int value) {
        switch (value) {
          case 0: return CURSOR_DEFAULT;
          case 1: return CURSOR_CUSTOM;
          case 2: return CURSOR_NONE;
          case 32650: return CURSOR_APPSTARTING;
          case 32512: return CURSOR_ARROW;
          case 32515: return CURSOR_CROSS;
          case 32649: return CURSOR_HAND;
          case 32651: return CURSOR_HELP;
          case 32513: return CURSOR_IBEAM;
          case 32641: return CURSOR_ICON;
          case 32648: return CURSOR_NO;
          case 32640: return CURSOR_SIZE;
          case 32646: return CURSOR_SIZEALL;
          case 32643: return CURSOR_SIZENESW;
          case 32645: return CURSOR_SIZENS;
          case 32642: return CURSOR_SIZENWSE;
          case 32644: return CURSOR_SIZEWE;
          case 32516: return CURSOR_UPARROW;
          case 32514: return CURSOR_WAIT;
          default: return null;
        }
      }

      public static com.privilin.hmcp.protobuf.Internal.EnumLiteMap<CursorStyle>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.privilin.hmcp.protobuf.Internal.EnumLiteMap<
          CursorStyle> internalValueMap =
            new com.privilin.hmcp.protobuf.Internal.EnumLiteMap<CursorStyle>() {
              @java.lang.Override
              public CursorStyle findValueByNumber(int number) {
                return CursorStyle.forNumber(number);
              }
            };

      public static com.privilin.hmcp.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return CursorStyleVerifier.INSTANCE;
      }

      private static final class CursorStyleVerifier implements 
               com.privilin.hmcp.protobuf.Internal.EnumVerifier { 
                  static final com.privilin.hmcp.protobuf.Internal.EnumVerifier           INSTANCE = new CursorStyleVerifier();
                @java.lang.Override
                public boolean isInRange(int number) {
                  return CursorStyle.forNumber(number) != null;
                }
              };

      private final int value;

      private CursorStyle(int value) {
        this.value = value;
      }
    }

    /**
     * <pre>
     **游戏光标帧数据
     </pre>
     */
    public static final class CursorFrame extends
        GeneratedMessageLite<
            CursorFrame, CursorFrame.Builder> implements
        CursorFrameOrBuilder {
      private CursorFrame() {
        frameData_ = com.privilin.hmcp.protobuf.ByteString.EMPTY;
      }
      private int bitField0_;
      public static final int STEP_FRAME_FIELD_NUMBER = 1;
      private int stepFrame_;
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      @java.lang.Override
      public boolean hasStepFrame() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      @java.lang.Override
      public int getStepFrame() {
        return stepFrame_;
      }
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      private void setStepFrame(int value) {
        bitField0_ |= 0x00000001;
        stepFrame_ = value;
      }
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      private void clearStepFrame() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stepFrame_ = 0;
      }

      public static final int CURSOR_HOT_SPOT_FIELD_NUMBER = 2;
      private CoordinatePos cursorHotSpot_;
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      @java.lang.Override
      public boolean hasCursorHotSpot() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      @java.lang.Override
      public CoordinatePos getCursorHotSpot() {
        return cursorHotSpot_ == null ? CoordinatePos.getDefaultInstance() : cursorHotSpot_;
      }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      private void setCursorHotSpot(CoordinatePos value) {
        value.getClass();
  cursorHotSpot_ = value;
        bitField0_ |= 0x00000002;
        }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      @SuppressWarnings({"ReferenceEquality", "type:CompareToZero"})
      private void mergeCursorHotSpot(CoordinatePos value) {
        value.getClass();
  if (cursorHotSpot_ != null &&
            cursorHotSpot_ != CoordinatePos.getDefaultInstance()) {
          cursorHotSpot_ =
            CoordinatePos.newBuilder(cursorHotSpot_).mergeFrom(value).buildPartial();
        } else {
          cursorHotSpot_ = value;
        }
        bitField0_ |= 0x00000002;
      }
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      private void clearCursorHotSpot() {  cursorHotSpot_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
      }

      public static final int FRAME_DATA_FIELD_NUMBER = 3;
      private com.privilin.hmcp.protobuf.ByteString frameData_;
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      @java.lang.Override
      public boolean hasFrameData() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      @java.lang.Override
      public com.privilin.hmcp.protobuf.ByteString getFrameData() {
        return frameData_;
      }
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      private void setFrameData(com.privilin.hmcp.protobuf.ByteString value) {
        value.getClass();
  bitField0_ |= 0x00000004;
        frameData_ = value;
      }
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      private void clearFrameData() {
        bitField0_ = (bitField0_ & ~0x00000004);
        frameData_ = getDefaultInstance().getFrameData();
      }

      public static final int CURSOR_HOT_SPOT_RATIO_FIELD_NUMBER = 4;
      private CoordinatePosRatio cursorHotSpotRatio_;
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      @java.lang.Override
      public boolean hasCursorHotSpotRatio() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      @java.lang.Override
      public CoordinatePosRatio getCursorHotSpotRatio() {
        return cursorHotSpotRatio_ == null ? CoordinatePosRatio.getDefaultInstance() : cursorHotSpotRatio_;
      }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      private void setCursorHotSpotRatio(CoordinatePosRatio value) {
        value.getClass();
  cursorHotSpotRatio_ = value;
        bitField0_ |= 0x00000008;
        }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      @SuppressWarnings({"ReferenceEquality", "type:CompareToZero"})
      private void mergeCursorHotSpotRatio(CoordinatePosRatio value) {
        value.getClass();
  if (cursorHotSpotRatio_ != null &&
            cursorHotSpotRatio_ != CoordinatePosRatio.getDefaultInstance()) {
          cursorHotSpotRatio_ =
            CoordinatePosRatio.newBuilder(cursorHotSpotRatio_).mergeFrom(value).buildPartial();
        } else {
          cursorHotSpotRatio_ = value;
        }
        bitField0_ |= 0x00000008;
      }
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      private void clearCursorHotSpotRatio() {  cursorHotSpotRatio_ = null;
        bitField0_ = (bitField0_ & ~0x00000008);
      }

      public static CursorFrame parseFrom(
          java.nio.ByteBuffer data)
          throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CursorFrame parseFrom(
          java.nio.ByteBuffer data,
          com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CursorFrame parseFrom(com.privilin.hmcp.protobuf.ByteString data)
          throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CursorFrame parseFrom(
          com.privilin.hmcp.protobuf.ByteString data,
          com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CursorFrame parseFrom(byte[] data)
          throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static CursorFrame parseFrom(
          byte[] data,
          com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.privilin.hmcp.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static CursorFrame parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CursorFrame parseFrom(
          java.io.InputStream input,
          com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CursorFrame parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static CursorFrame parseDelimitedFrom(
          java.io.InputStream input,
          com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static CursorFrame parseFrom(
          com.privilin.hmcp.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
      }
      public static CursorFrame parseFrom(
          com.privilin.hmcp.protobuf.CodedInputStream input,
          com.privilin.hmcp.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(CursorFrame prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * <pre>
       **游戏光标帧数据
       </pre>
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            CursorFrame, Builder> implements
          CursorFrameOrBuilder {
        // Construct using com.privilin.hmcp.proto.GSSDK.GameCursor.CursorFrame.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        @java.lang.Override
        public boolean hasStepFrame() {
          return instance.hasStepFrame();
        }
        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        @java.lang.Override
        public int getStepFrame() {
          return instance.getStepFrame();
        }
        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        public Builder setStepFrame(int value) {
          copyOnWrite();
          instance.setStepFrame(value);
          return this;
        }
        /**
         * <pre>
         ** 顺序
         </pre>
         *
         * <code>optional uint32 stepFrame = 1;</code>
         */
        public Builder clearStepFrame() {
          copyOnWrite();
          instance.clearStepFrame();
          return this;
        }

        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        @java.lang.Override
        public boolean hasCursorHotSpot() {
          return instance.hasCursorHotSpot();
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        @java.lang.Override
        public CoordinatePos getCursorHotSpot() {
          return instance.getCursorHotSpot();
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder setCursorHotSpot(CoordinatePos value) {
          copyOnWrite();
          instance.setCursorHotSpot(value);
          return this;
          }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder setCursorHotSpot(
            CoordinatePos.Builder builderForValue) {
          copyOnWrite();
          instance.setCursorHotSpot(builderForValue.build());
          return this;
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder mergeCursorHotSpot(CoordinatePos value) {
          copyOnWrite();
          instance.mergeCursorHotSpot(value);
          return this;
        }
        /**
         * <pre>
         ** 像素级热点位置
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
         */
        public Builder clearCursorHotSpot() {  copyOnWrite();
          instance.clearCursorHotSpot();
          return this;
        }

        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        @java.lang.Override
        public boolean hasFrameData() {
          return instance.hasFrameData();
        }
        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        @java.lang.Override
        public com.privilin.hmcp.protobuf.ByteString getFrameData() {
          return instance.getFrameData();
        }
        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        public Builder setFrameData(com.privilin.hmcp.protobuf.ByteString value) {
          copyOnWrite();
          instance.setFrameData(value);
          return this;
        }
        /**
         * <pre>
         ** 静态光标位图
         </pre>
         *
         * <code>optional bytes frameData = 3;</code>
         */
        public Builder clearFrameData() {
          copyOnWrite();
          instance.clearFrameData();
          return this;
        }

        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        @java.lang.Override
        public boolean hasCursorHotSpotRatio() {
          return instance.hasCursorHotSpotRatio();
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        @java.lang.Override
        public CoordinatePosRatio getCursorHotSpotRatio() {
          return instance.getCursorHotSpotRatio();
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder setCursorHotSpotRatio(CoordinatePosRatio value) {
          copyOnWrite();
          instance.setCursorHotSpotRatio(value);
          return this;
          }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder setCursorHotSpotRatio(
            CoordinatePosRatio.Builder builderForValue) {
          copyOnWrite();
          instance.setCursorHotSpotRatio(builderForValue.build());
          return this;
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder mergeCursorHotSpotRatio(CoordinatePosRatio value) {
          copyOnWrite();
          instance.mergeCursorHotSpotRatio(value);
          return this;
        }
        /**
         * <pre>
         ** ratio方式点击热点
         </pre>
         *
         * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
         */
        public Builder clearCursorHotSpotRatio() {  copyOnWrite();
          instance.clearCursorHotSpotRatio();
          return this;
        }
      }
      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.privilin.hmcp.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new CursorFrame();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "stepFrame_",
              "cursorHotSpot_",
              "frameData_",
              "cursorHotSpotRatio_",
            };
            String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u100b\u0000" +
                "\u0002\u1009\u0001\u0003\u100a\u0002\u0004\u1009\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.privilin.hmcp.protobuf.Parser<CursorFrame> parser = PARSER;
            if (parser == null) {
              synchronized (CursorFrame.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<CursorFrame>(DEFAULT_INSTANCE);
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

      private static final CursorFrame DEFAULT_INSTANCE;
      static {
        CursorFrame defaultInstance = new CursorFrame();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          CursorFrame.class, defaultInstance);
      }

      public static CursorFrame getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.privilin.hmcp.protobuf.Parser<CursorFrame> PARSER;

      public static com.privilin.hmcp.protobuf.Parser<CursorFrame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface CursorFrameOrBuilder extends
        com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      boolean hasStepFrame();
      /**
       * <pre>
       ** 顺序
       </pre>
       *
       * <code>optional uint32 stepFrame = 1;</code>
       */
      int getStepFrame();

      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      boolean hasCursorHotSpot();
      /**
       * <pre>
       ** 像素级热点位置
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePos cursorHotSpot = 2;</code>
       */
      CoordinatePos getCursorHotSpot();

      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      boolean hasFrameData();
      /**
       * <pre>
       ** 静态光标位图
       </pre>
       *
       * <code>optional bytes frameData = 3;</code>
       */
      com.privilin.hmcp.protobuf.ByteString getFrameData();

      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      boolean hasCursorHotSpotRatio();
      /**
       * <pre>
       ** ratio方式点击热点
       </pre>
       *
       * <code>optional .com.privilin.hmcp.proto.CoordinatePosRatio cursorHotSpotRatio = 4;</code>
       */
      CoordinatePosRatio getCursorHotSpotRatio();
    }
  }

  public interface GameCursorOrBuilder extends
      com.privilin.hmcp.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     ** 鼠标显示或影藏
     </pre>
     */
    boolean hasShowOrHide();
    /**
     * <pre>
     ** 鼠标显示或影藏
     </pre>
     */
    boolean getShowOrHide();

    /**
     * <pre>
     ** 鼠标形状
     </pre>
     */
    boolean hasCursorStyle();
    /**
     * <pre>
     ** 鼠标形状
     </pre>
     */
    GameCursor.CursorStyle getCursorStyle();

    /**
     * <pre>
     ** 游戏光标顺序号
     </pre>
     */
    boolean hasGameCursorSyncSeqNum();
    /**
     * <pre>
     ** 游戏光标顺序号
     </pre>
     */
    int getGameCursorSyncSeqNum();

    /**
     * <pre>
     ** 游戏光标数据
     </pre>
     */
    boolean hasGameCursorData();
    /**
     * <pre>
     ** 游戏光标数据
     </pre>
     */
    GameCursor.GameCursorFrameData getGameCursorData();

    /**
     * <pre>
     ** 鼠标坐标（像素级）
     </pre>
     */
    boolean hasCursorPos();
    /**
     * <pre>
     ** 鼠标坐标（像素级）
     </pre>
     */
    CoordinatePos getCursorPos();

    /**
     * <pre>
     ** 鼠标宽度
     </pre>
     */
    boolean hasCursorWidth();
    /**
     * <pre>
     ** 鼠标宽度
     </pre>
     */
    int getCursorWidth();

    /**
     * <pre>
     ** 鼠标高度
     </pre>
     */
    boolean hasCursorHeight();
    /**
     * <pre>
     ** 鼠标高度
     </pre>
     */
    int getCursorHeight();

    /**
     * <pre>
     ** 类型为ICON的光标热点位置
     </pre>
     */
    boolean hasIconCursorHotSpot();
    /**
     * <pre>
     ** 类型为ICON的光标热点位置
     </pre>
     */
    CoordinatePos getIconCursorHotSpot();

    /**
     * <pre>
     ** 按比例的鼠标坐标
     </pre>
     */
    boolean hasCursorPosRatio();
    /**
     * <pre>
     ** 按比例的鼠标坐标
     </pre>
     */
    CoordinatePosRatio getCursorPosRatio();

    /**
     * <pre>
     ** 按比例的鼠标宽度
     </pre>
     */
    boolean hasCursorWidthRatio();
    /**
     * <pre>
     ** 按比例的鼠标宽度
     </pre>
     */
    float getCursorWidthRatio();

    /**
     * <pre>
     ** 按比例的鼠标高度
     </pre>
     */
    boolean hasCursorHeightRatio();
    /**
     * <pre>
     ** 按比例的鼠标高度
     </pre>
     */
    float getCursorHeightRatio();

    /**
     * <pre>
     ** 类型为ICON的光标热点位置(比例方式)
     </pre>
     */
    boolean hasIconCursorHotSpotRatio();
    /**
     * <pre>
     ** 类型为ICON的光标热点位置(比例方式)
     </pre>
     */
    CoordinatePosRatio getIconCursorHotSpotRatio();
  }

}
