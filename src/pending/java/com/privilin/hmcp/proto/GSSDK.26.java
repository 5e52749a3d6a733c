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

    public interface GSStateNoticeOrBuilder extends MessageLiteOrBuilder {
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return Whether the type field is set.
         */
        boolean hasType();
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return The type.
         */
        int getType();

        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return Whether the value field is set.
         */
        boolean hasValue();
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return The value.
         */
        int getValue();

        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return Whether the extInfo field is set.
         */
        boolean hasExtInfo();
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The extInfo.
         */
        String getExtInfo();
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The bytes for extInfo.
         */
        ByteString
                getExtInfoBytes();
    }
    /**
     *<pre>
     //状态通知 GS_STATE_NOTICE
    
    </pre>
     *
     * Protobuf type {@code GSStateNotice}
     */
    public  static final class GSStateNotice extends
            GeneratedMessageLite<
                    GSStateNotice, GSStateNotice.Builder> implements
            // @@protoc_insertion_point(message_implements:GSStateNotice)
            GSStateNoticeOrBuilder {
        private GSStateNotice() {
            extInfo_ = "";
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * Protobuf enum {@code GSStateNotice.GSStateType}
         */
        public enum GSStateType
                implements Internal.EnumLite {
            /**
             *<pre>
             ///< 大小写开关状态信息
            
            </pre>
             *
             * <code>GS_STATE_CAPITAL_STATE = 1;</code>
             */
            CAPITAL_STATE(1),
            /**
             *<pre>
             ///< 游戏键盘样式	
            
            </pre>
             *
             * <code>GS_STATE_KEYBOARD_STYLE = 2;</code>
             */
            KEYBOARD_STYLE(2),
            /**
             *<pre>
             ///< 虚拟手柄结束
            
            </pre>
             *
             * <code>GS_STATE_CUT_VIRTUAL_GAME_PAD = 3;</code>
             */
            CUT_VIRTUAL_GAME_PAD(3),
            /**
             *<pre>
             ///< 虚拟手柄连接
            
            </pre>
             *
             * <code>GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4;</code>
             */
            LINKED_VIRTUAL_GAME_PAD(4),
            /**
             *<pre>
             ///< 游戏直接退出通知
            
            </pre>
             *
             * <code>GS_STATE_MAIN_CONTEXT_QUIT = 5;</code>
             */
            MAIN_CONTEXT_QUIT(5),
            /**
             *<pre>
             ///< 游戏窗口大小变化：2k setting
            
            </pre>
             *
             * <code>GS_STATE_GAME_WND_RESIZE = 6;</code>
             */
            GAME_WND_RESIZE(6),
            /**
             *<pre>
             ///< 游戏开始
            
            </pre>
             *
             * <code>GS_STATE_GAME_START = 7;</code>
             */
            GAME_START(7),
            /**
             *<pre>
             ///< 游戏停止
            
            </pre>
             *
             * <code>GS_STATE_GAME_STOP = 8;</code>
             */
            GAME_STOP(8),
            /**
             *<pre>
             ///< 0→NORMAL  1→ EXCLUSIVE
            
            </pre>
             *
             * <code>GS_STATE_GAMEPAD_MODE = 9;</code>
             */
            GAMEPAD_MODE(9),
            ;

            /**
             *<pre>
             ///< 大小写开关状态信息
            
            </pre>
             *
             * <code>GS_STATE_CAPITAL_STATE = 1;</code>
             */
            public static final int CAPITAL_STATE_VALUE = 1;
            /**
             *<pre>
             ///< 游戏键盘样式
            
            </pre>
             *
             * <code>GS_STATE_KEYBOARD_STYLE = 2;</code>
             */
            public static final int KEYBOARD_STYLE_VALUE = 2;
            /**
             *<pre>
             ///< 虚拟手柄结束
            
            </pre>
             *
             * <code>GS_STATE_CUT_VIRTUAL_GAME_PAD = 3;</code>
             */
            public static final int CUT_VIRTUAL_GAME_PAD_VALUE = 3;
            /**
             *<pre>
             ///< 虚拟手柄连接
            
            </pre>
             *
             * <code>GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4;</code>
             */
            public static final int LINKED_VIRTUAL_GAME_PAD_VALUE = 4;
            /**
             *<pre>
             ///< 游戏直接退出通知
            
            </pre>
             *
             * <code>GS_STATE_MAIN_CONTEXT_QUIT = 5;</code>
             */
            public static final int MAIN_CONTEXT_QUIT_VALUE = 5;
            /**
             *<pre>
             ///< 游戏窗口大小变化：2k setting
            
            </pre>
             *
             * <code>GS_STATE_GAME_WND_RESIZE = 6;</code>
             */
            public static final int GAME_WND_RESIZE_VALUE = 6;
            /**
             *<pre>
             ///< 游戏开始
            
            </pre>
             *
             * <code>GS_STATE_GAME_START = 7;</code>
             */
            public static final int GAME_START_VALUE = 7;
            /**
             *<pre>
             ///< 游戏停止
            
            </pre>
             *
             * <code>GS_STATE_GAME_STOP = 8;</code>
             */
            public static final int GAME_STOP_VALUE = 8;
            /**
             *<pre>
             ///< 0→NORMAL  1→ EXCLUSIVE
            
            </pre>
             *
             * <code>GS_STATE_GAMEPAD_MODE = 9;</code>
             */
            public static final int GAMEPAD_MODE_VALUE = 9;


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
            public static GSStateType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static GSStateType forNumber(int value) {
                switch (value) {
                    case 1: return CAPITAL_STATE;
                    case 2: return KEYBOARD_STYLE;
                    case 3: return CUT_VIRTUAL_GAME_PAD;
                    case 4: return LINKED_VIRTUAL_GAME_PAD;
                    case 5: return MAIN_CONTEXT_QUIT;
                    case 6: return GAME_WND_RESIZE;
                    case 7: return GAME_START;
                    case 8: return GAME_STOP;
                    case 9: return GAMEPAD_MODE;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<GSStateType>
            internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                    GSStateType> internalValueMap =
                    new Internal.EnumLiteMap<GSStateType>() {
                        @Override
                        public GSStateType findValueByNumber(int number) {
                            return GSStateType.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier internalGetVerifier() {
                return GSStateTypeVerifier.INSTANCE;
            }

            private static final class GSStateTypeVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new GSStateTypeVerifier();
                @Override
                public boolean isInRange(int number) {
                    return GSStateType.forNumber(number) != null;
                }
            };

            private final int value;

            private GSStateType(int value) {
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:GSStateNotice.GSStateType)
        }

        private int bitField0_;
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return Whether the type field is set.
         */
        @Override
        public boolean hasType() {
            return (bitField0_ & 1) != 0;
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @return The type.
         */
        @Override
        public int getType() {
            return type_;
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         * @param value The type to set.
         */
        private void setType(int value) {
            bitField0_ |= 1;
            type_ = value;
        }
        /**
         *<pre>
         ///< 0.SDK内部状态类型 参照GSSDK_InputContext
         ///< 1.提供SDK事件状态类型
         ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
         ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
         ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
         ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
         ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
         ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
         ///< GS_STATE_GAME_START 7
         ///< GS_STATE_GAME_STOP 8
         ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
        
        </pre>
         *
         * <code>optional int32 type = 1;</code>
         */
        private void clearType() {
            bitField0_ = (bitField0_ & ~1);
            type_ = 0;
        }

        public static final int VALUE_FIELD_NUMBER = 2;
        private int value_;
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return Whether the value field is set.
         */
        @Override
        public boolean hasValue() {
            return (bitField0_ & 2) != 0;
        }
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @return The value.
         */
        @Override
        public int getValue() {
            return value_;
        }
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         * @param value The value to set.
         */
        private void setValue(int value) {
            bitField0_ |= 2;
            value_ = value;
        }
        /**
         *<pre>
         ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
         ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
         ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
        
        </pre>
         *
         * <code>optional int32 value = 2;</code>
         */
        private void clearValue() {
            bitField0_ = (bitField0_ & ~2);
            value_ = 0;
        }

        public static final int EXTINFO_FIELD_NUMBER = 3;
        private String extInfo_;
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return Whether the extInfo field is set.
         */
        @Override
        public boolean hasExtInfo() {
            return (bitField0_ & 4) != 0;
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The extInfo.
         */
        @Override
        public String getExtInfo() {
            return extInfo_;
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @return The bytes for extInfo.
         */
        @Override
        public ByteString getExtInfoBytes() {
            return ByteString.copyFromUtf8(extInfo_);
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @param value The extInfo to set.
         */
        private void setExtInfo(
                String value) {
            value.getClass();
            bitField0_ |= 4;
            extInfo_ = value;
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         */
        private void clearExtInfo() {
            bitField0_ = (bitField0_ & ~4);
            extInfo_ = getDefaultInstance().getExtInfo();
        }
        /**
         *<pre>
         ///< 扩展消息
        
        </pre>
         *
         * <code>optional string ext_info = 3;</code>
         * @param value The bytes for extInfo to set.
         */
        private void setExtInfoBytes(
                ByteString value) {
            extInfo_ = value.toStringUtf8();
            bitField0_ |= 4;
        }

        public static GSStateNotice parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GSStateNotice parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GSStateNotice parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GSStateNotice parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GSStateNotice parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GSStateNotice parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GSStateNotice parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GSStateNotice parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GSStateNotice parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GSStateNotice parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GSStateNotice parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GSStateNotice parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GSStateNotice prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         *<pre>
         //状态通知 GS_STATE_NOTICE
        
        </pre>
         *
         * Protobuf type {@code GSStateNotice}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GSStateNotice, Builder> implements
                // @@protoc_insertion_point(builder_implements:GSStateNotice)
                GSStateNoticeOrBuilder {
            // Construct using GSSDK.GSStateNotice.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @return Whether the type field is set.
             */
            @Override
            public boolean hasType() {
                return instance.hasType();
            }
            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @return The type.
             */
            @Override
            public int getType() {
                return instance.getType();
            }
            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }
            /**
             *<pre>
             ///< 0.SDK内部状态类型 参照GSSDK_InputContext
             ///< 1.提供SDK事件状态类型
             ///< GS_STATE_CAPITAL_STATE = 1 大小写开关状态信息
             ///< GS_STATE_KEYBOARD_STYLE = 2 游戏键盘样式
             ///< GS_STATE_CUT_VIRTUAL_GAME_PAD = 3 虚拟手柄结束
             ///< GS_STATE_LINKED_VIRTUAL_GAME_PAD = 4 虚拟手柄连接
             ///< GS_STATE_MAIN_CONTEXT_QUIT = 5 只允许连接程序退出游戏
             ///< GS_STATE_GAME_WND_RESIZE =6  2K setting
             ///< GS_STATE_GAME_START 7
             ///< GS_STATE_GAME_STOP 8
             ///< GS_STATE_GAMEPAD_MODE 9 0→NORMAL  1→ EXCLUSIVE 
            
            </pre>
             *
             * <code>optional int32 type = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @return Whether the value field is set.
             */
            @Override
            public boolean hasValue() {
                return instance.hasValue();
            }
            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @return The value.
             */
            @Override
            public int getValue() {
                return instance.getValue();
            }
            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @param value The value to set.
             * @return This builder for chaining.
             */
            public Builder setValue(int value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }
            /**
             *<pre>
             ///< 当type为 GS_STATE_CAPITAL_STATE 时 0 不可输入、1 输入小写、2 大写锁定 当type为 GS_STATE_KEYBOARD_STYLE 时 参考GSSDK_KeyboardStyle
             ///< 当type为 GS_STATE_LINKED_VIRTUAL_GAME_PAD 时 参考 GSSDK_VirtualGamePadConfig
             ///< 当type为 GS_STATE_GAMEPAD_MODE 时 参考 GSSDK_GamepadMode 
            
            </pre>
             *
             * <code>optional int32 value = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return Whether the extInfo field is set.
             */
            @Override
            public boolean hasExtInfo() {
                return instance.hasExtInfo();
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return The extInfo.
             */
            @Override
            public String getExtInfo() {
                return instance.getExtInfo();
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return The bytes for extInfo.
             */
            @Override
            public ByteString getExtInfoBytes() {
                return instance.getExtInfoBytes();
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @param value The extInfo to set.
             * @return This builder for chaining.
             */
            public Builder setExtInfo(
                    String value) {
                copyOnWrite();
                instance.setExtInfo(value);
                return this;
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearExtInfo() {
                copyOnWrite();
                instance.clearExtInfo();
                return this;
            }
            /**
             *<pre>
             ///< 扩展消息
            
            </pre>
             *
             * <code>optional string ext_info = 3;</code>
             * @param value The bytes for extInfo to set.
             * @return This builder for chaining.
             */
            public Builder setExtInfoBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setExtInfoBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:GSStateNotice)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GSStateNotice();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "type_",
                            "value_",
                            "extInfo_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000" +
                                    "\u0002\u1004\u0001\u0003\u1008\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<GSStateNotice> parser = PARSER;
                    if (parser == null) {
                        synchronized (GSStateNotice.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GSStateNotice>(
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

        // @@protoc_insertion_point(class_scope:GSStateNotice)
        private static final GSStateNotice DEFAULT_INSTANCE;
        static {
            GSStateNotice defaultInstance = new GSStateNotice();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    GSStateNotice.class, defaultInstance);
        }

        public static GSStateNotice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GSStateNotice> PARSER;

        public static Parser<GSStateNotice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Protobuf enum {@code StatusType}
     */
    public enum StatusType
            implements Internal.EnumLite {
        /**
         * <code>STATUS_HIDE = 0;</code>
         */
        STATUS_HIDE(0),
        /**
         * <code>STATUS_SHOW = 1;</code>
         */
        STATUS_SHOW(1),
        ;

        /**
         * <code>STATUS_HIDE = 0;</code>
         */
        public static final int STATUS_HIDE_VALUE = 0;
        /**
         * <code>STATUS_SHOW = 1;</code>
         */
        public static final int STATUS_SHOW_VALUE = 1;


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
        public static StatusType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static StatusType forNumber(int value) {
            switch (value) {
                case 0: return STATUS_HIDE;
                case 1: return STATUS_SHOW;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<StatusType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                StatusType> internalValueMap =
                new Internal.EnumLiteMap<StatusType>() {
                    @Override
                    public StatusType findValueByNumber(int number) {
                        return StatusType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return StatusTypeVerifier.INSTANCE;
        }

        private static final class StatusTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new StatusTypeVerifier();
            @Override
            public boolean isInRange(int number) {
                return StatusType.forNumber(number) != null;
            }
        };

        private final int value;

        private StatusType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:StatusType)
    }

    /**
     * Protobuf enum {@code IMEType}
     */
    public enum IMEType
            implements Internal.EnumLite {
        /**
         * <code>IME_STANDARD = 0;</code>
         */
        IME_STANDARD(0),
        /**
         * <code>IME_PASSWORD = 1;</code>
         */
        IME_PASSWORD(1),
        /**
         * <code>IME_NUMBER = 2;</code>
         */
        IME_NUMBER(2),
        /**
         * <code>IME_PHONE = 3;</code>
         */
        IME_PHONE(3),
        /**
         * <code>IME_EMAILADDRESS = 4;</code>
         */
        IME_EMAILADDRESS(4),
        ;

        /**
         * <code>IME_STANDARD = 0;</code>
         */
        public static final int IME_STANDARD_VALUE = 0;
        /**
         * <code>IME_PASSWORD = 1;</code>
         */
        public static final int IME_PASSWORD_VALUE = 1;
        /**
         * <code>IME_NUMBER = 2;</code>
         */
        public static final int IME_NUMBER_VALUE = 2;
        /**
         * <code>IME_PHONE = 3;</code>
         */
        public static final int IME_PHONE_VALUE = 3;
        /**
         * <code>IME_EMAILADDRESS = 4;</code>
         */
        public static final int IME_EMAILADDRESS_VALUE = 4;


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
        public static IMEType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static IMEType forNumber(int value) {
            switch (value) {
                case 0: return IME_STANDARD;
                case 1: return IME_PASSWORD;
                case 2: return IME_NUMBER;
                case 3: return IME_PHONE;
                case 4: return IME_EMAILADDRESS;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<IMEType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                IMEType> internalValueMap =
                new Internal.EnumLiteMap<IMEType>() {
                    @Override
                    public IMEType findValueByNumber(int number) {
                        return IMEType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return IMETypeVerifier.INSTANCE;
        }

        private static final class IMETypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new IMETypeVerifier();
            @Override
            public boolean isInRange(int number) {
                return IMEType.forNumber(number) != null;
            }
        };

        private final int value;

        private IMEType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:IMEType)
    }

    /**
     * Protobuf enum {@code ClientType}
     */
    public enum ClientType
            implements Internal.EnumLite {
        /**
         * <code>NONE = 0;</code>
         */
        NONE(0),
        /**
         * <code>PC = 1;</code>
         */
        PC(1),
        /**
         * <code>ANDROID = 2;</code>
         */
        ANDROID(2),
        /**
         * <code>WEB = 3;</code>
         */
        WEB(3),
        /**
         * <code>IOS = 4;</code>
         */
        IOS(4),
        /**
         * <code>MAC = 5;</code>
         */
        MAC(5),
        /**
         * <code>IOS_H5 = 6;</code>
         */
        IOS_H5(6),
        /**
         * <code>ANDROID_H5 = 7;</code>
         */
        ANDROID_H5(7),
        /**
         * <code>TV = 8;</code>
         */
        TV(8),
        ;

        /**
         * <code>NONE = 0;</code>
         */
        public static final int NONE_VALUE = 0;
        /**
         * <code>PC = 1;</code>
         */
        public static final int PC_VALUE = 1;
        /**
         * <code>ANDROID = 2;</code>
         */
        public static final int ANDROID_VALUE = 2;
        /**
         * <code>WEB = 3;</code>
         */
        public static final int WEB_VALUE = 3;
        /**
         * <code>IOS = 4;</code>
         */
        public static final int IOS_VALUE = 4;
        /**
         * <code>MAC = 5;</code>
         */
        public static final int MAC_VALUE = 5;
        /**
         * <code>IOS_H5 = 6;</code>
         */
        public static final int IOS_H5_VALUE = 6;
        /**
         * <code>ANDROID_H5 = 7;</code>
         */
        public static final int ANDROID_H5_VALUE = 7;
        /**
         * <code>TV = 8;</code>
         */
        public static final int TV_VALUE = 8;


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
        public static ClientType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ClientType forNumber(int value) {
            switch (value) {
                case 0: return NONE;
                case 1: return PC;
                case 2: return ANDROID;
                case 3: return WEB;
                case 4: return IOS;
                case 5: return MAC;
                case 6: return IOS_H5;
                case 7: return ANDROID_H5;
                case 8: return TV;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ClientType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ClientType> internalValueMap =
                new Internal.EnumLiteMap<ClientType>() {
                    @Override
                    public ClientType findValueByNumber(int number) {
                        return ClientType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return ClientTypeVerifier.INSTANCE;
        }

        private static final class ClientTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ClientTypeVerifier();
            @Override
            public boolean isInRange(int number) {
                return ClientType.forNumber(number) != null;
            }
        };

        private final int value;

        private ClientType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:ClientType)
    }

    // @@protoc_insertion_point(outer_class_scope)
}
