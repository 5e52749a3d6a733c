package com.privilin.hmcp.proto;
import com.privilin.hmcp.protobuf.ByteString;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.Internal;
import com.privilin.hmcp.protobuf.MessageLiteOrBuilder;

/**
 * Outer holder for the message types. It is final and only nests types, so nothing creates or
 * extends it.
 */
public final class GSSDK {

    /**
     * Message for one input operation. Every field is read through the has/get pairs declared in
     * OneInputOPDataOrBuilder.
     */
    public static final class OneInputOPData extends GeneratedMessageLite<OneInputOPData, OneInputOPData.Builder>
            implements OneInputOPDataOrBuilder {

        /**
         * Operation codes. Each device group owns its own block of numbers, bounded by BEGIN and
         * END markers: keys 0..510, mouse 511..766, gamepad 767..1022, XInput 1023..1150, touch
         * 1151..1250. Give a new code a number strictly inside its group's block so the blocks
         * stay apart.
         */
        public enum InputOP implements Internal.EnumLite {
            ;
            /**
             * The int copies are compile-time constants, so they can be used as switch case
             * labels. Enum constants cannot serve as int labels. Each one must equal the number
             * that forNumber maps to its constant.
             */
            public static final int OP_KEY_VK_OEM_5_VALUE = 220;
            public static final int OP_KEY_VK_OEM_6_VALUE = 221;
            public static final int OP_KEY_VK_OEM_7_VALUE = 222;
            public static final int OP_KEY_VK_OEM_8_VALUE = 223;
            public static final int OP_KEY_VK_OEM_CLEAR_VALUE = 254;
            public static final int OP_KEY_VK_OEM_COMMA_VALUE = 188;
            public static final int OP_KEY_VK_OEM_MINUS_VALUE = 189;
            public static final int OP_KEY_VK_OEM_PERIOD_VALUE = 190;
            public static final int OP_KEY_VK_OEM_PLUS_VALUE = 187;
            public static final int OP_KEY_VK_PA1_VALUE = 253;
            public static final int OP_KEY_VK_PACKET_VALUE = 231;
            public static final int OP_KEY_VK_PAUSE_VALUE = 19;
            public static final int OP_KEY_VK_PLAY_VALUE = 250;
            public static final int OP_KEY_VK_PRINT_VALUE = 42;
            public static final int OP_KEY_VK_PRIOR_VALUE = 33;
            public static final int OP_KEY_VK_PROCESSKEY_VALUE = 229;
            /**
             * Key codes follow the Windows virtual-key numbering their names carry, e.g. VK_RETURN
             * 13, VK_SPACE 32, VK_RBUTTON 2. VK_LBUTTON and VK_RBUTTON (1, 2) are key-group codes,
             * separate from the mouse-group codes OP_MOUSE_BUTTON_LEFT 512 and
             * OP_MOUSE_BUTTON_RIGHT 514.
             */
            public static final int OP_KEY_VK_RBUTTON_VALUE = 2;
            public static final int OP_KEY_VK_RCONTROL_VALUE = 163;
            public static final int OP_KEY_VK_RETURN_VALUE = 13;
            public static final int OP_KEY_VK_RIGHT_VALUE = 39;
            public static final int OP_KEY_VK_RMENU_VALUE = 165;
            public static final int OP_KEY_VK_RSHIFT_VALUE = 161;
            public static final int OP_KEY_VK_RWIN_VALUE = 92;
            public static final int OP_KEY_VK_SCROLL_VALUE = 145;
            public static final int OP_KEY_VK_SELECT_VALUE = 41;
            public static final int OP_KEY_VK_SEPARATOR_VALUE = 108;
            public static final int OP_KEY_VK_SHIFT_VALUE = 16;
            public static final int OP_KEY_VK_SLEEP_VALUE = 95;
            public static final int OP_KEY_VK_SNAPSHOT_VALUE = 44;
            public static final int OP_KEY_VK_SPACE_VALUE = 32;
            public static final int OP_KEY_VK_SUBTRACT_VALUE = 109;
            public static final int OP_KEY_VK_TAB_VALUE = 9;
            public static final int OP_KEY_VK_UP_VALUE = 38;
            public static final int OP_KEY_VK_VOLUME_DOWN_VALUE = 174;
            public static final int OP_KEY_VK_VOLUME_MUT_VALUE = 173;
            public static final int OP_KEY_VK_VOLUME_UP_VALUE = 175;
            public static final int OP_KEY_VK_XBUTTON1_VALUE = 5;
            public static final int OP_KEY_VK_XBUTTON2_VALUE = 6;
            public static final int OP_KEY_VK_ZOOM_VALUE = 251;
            /**
             * The mouse block has a gap: 517 has no constant, so forNumber(517) returns null,
             * while 518 and 519 map to BUTTON_4 and BUTTON_5.
             */
            public static final int OP_MOUSE_BEGIN_VALUE = 511;
            public static final int OP_MOUSE_BUTTON_4_VALUE = 518;
            public static final int OP_MOUSE_BUTTON_5_VALUE = 519;
            public static final int OP_MOUSE_BUTTON_LEFT_VALUE = 512;
            public static final int OP_MOUSE_BUTTON_MIDDLE_VALUE = 513;
            public static final int OP_MOUSE_BUTTON_RIGHT_VALUE = 514;
            public static final int OP_MOUSE_END_VALUE = 766;
            public static final int OP_MOUSE_MOV_VALUE = 516;
            public static final int OP_MOUSE_WHEEL_VALUE = 515;
            /**
             * Touch uses 1151 as BEGIN and 1250 as END, with MOVE, POINT and CANCEL at 1152..1154.
             * 1155..1249 are unassigned and resolve to null.
             */
            public static final int OP_TOUCH_BEGIN_VALUE = 1151;
            public static final int OP_TOUCH_CANCEL_VALUE = 1154;
            public static final int OP_TOUCH_END_VALUE = 1250;
            public static final int OP_TOUCH_MOVE_VALUE = 1152;
            public static final int OP_TOUCH_POINT_VALUE = 1153;
            public static final int OP_XINPUT_A_BUTTON_VALUE = 1031;
            /**
             * 1023 is only the XInput start marker. Real XInput codes run 1024..1031 here, and
             * 1150 closes the block.
             */
            public static final int OP_XINPUT_BEGIN_VALUE = 1023;
            public static final int OP_XINPUT_BUTTONS_VALUE = 1024;
            public static final int OP_XINPUT_END_VALUE = 1150;
            public static final int OP_XINPUT_LEFT_TRIGGER_VALUE = 1025;
            public static final int OP_XINPUT_RIGHT_TRIGGER_VALUE = 1026;
            public static final int OP_XINPUT_THUMB_LX_VALUE = 1027;
            public static final int OP_XINPUT_THUMB_LY_VALUE = 1028;
            public static final int OP_XINPUT_THUMB_RX_VALUE = 1029;
            public static final int OP_XINPUT_THUMB_RY_VALUE = 1030;
            // Aliases sharing the number of another constant
            public static final InputOP OP_KEY_VK_HANGUL = InputOP.OP_KEY_VK_KANA;
            /**
             * An alias is the same object as its target, so getNumber() is identical: HANGUL gives
             * 21 and KANJI gives 25. forNumber(21) and forNumber(25) always return KANA and HANJA,
             * never the alias names, so code that compares names sees only the target.
             */
            public static final InputOP OP_KEY_VK_KANJI = InputOP.OP_KEY_VK_HANJA;

            @Override
            public final int getNumber() {
                return value;
            }

            @Deprecated
            public static InputOP valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a number back to its constant. Only the listed numbers resolve. Gaps inside a
             * block (e.g. 7, 10, 517) and anything past 1250 return null, so callers must handle
             * null.
             */
            public static InputOP forNumber(int value) {
                switch (value) {
                    // 0 is the key block's BEGIN marker. A field that defaults to 0 therefore
                    // reads as OP_KEY_BEGIN, not as a real key.
                    case 0:
                        return OP_KEY_BEGIN;
                    case 1:
                        return OP_KEY_VK_LBUTTON;
                    case 2:
                        return OP_KEY_VK_RBUTTON;
                    case 3:
                        return OP_KEY_VK_CANCEL;
                    case 4:
                        return OP_KEY_VK_MBUTTON;
                    case 5:
                        return OP_KEY_VK_XBUTTON1;
                    case 6:
                        return OP_KEY_VK_XBUTTON2;
                    case 8:
                        return OP_KEY_VK_BACK;
                    case 9:
                        return OP_KEY_VK_TAB;
                    case 12:
                        return OP_KEY_VK_CLEAR;
                    case 13:
                        return OP_KEY_VK_RETURN;
                    case 16:
                        return OP_KEY_VK_SHIFT;
                    case 17:
                        return OP_KEY_VK_CONTROL;
                    case 18:
                        return OP_KEY_VK_MENU;
                    case 19:
                        return OP_KEY_VK_PAUSE;
                    case 20:
                        return OP_KEY_VK_CAPITAL;
                    // Only the alias target is listed. A second case for the alias would reuse the
                    // label 21, which the switch does not allow.
                    case 21:
                        return OP_KEY_VK_KANA;
                    case 23:
                        return OP_KEY_VK_JUNJA;
                    case 24:
                        return OP_KEY_VK_FINAL;
                    case 25:
                        return OP_KEY_VK_HANJA;
                    case 27:
                        return OP_KEY_VK_ESCAPE;
                    case 28:
                        return OP_KEY_VK_CONVERT;
                    case 29:
                        return OP_KEY_VK_NONCONVERT;
                    case 30:
                        return OP_KEY_VK_ACCEPT;
                    case 31:
                        return OP_KEY_VK_MODECHANGE;
                    case 32:
                        return OP_KEY_VK_SPACE;
                    case 33:
                        return OP_KEY_VK_PRIOR;
                    case 34:
                        return OP_KEY_VK_NEXT;
                    case 35:
                        return OP_KEY_VK_END;
                    case 36:
                        return OP_KEY_VK_HOME;
                    case 37:
                        return OP_KEY_VK_LEFT;
                    case 38:
                        return OP_KEY_VK_UP;
                    case 39:
                        return OP_KEY_VK_RIGHT;
                    case 40:
                        return OP_KEY_VK_DOWN;
                    case 41:
                        return OP_KEY_VK_SELECT;
                    case 42:
                        return OP_KEY_VK_PRINT;
                    case 43:
                        return OP_KEY_VK_EXECUTE;
                    case 44:
                        return OP_KEY_VK_SNAPSHOT;
                    case 45:
                        return OP_KEY_VK_INSERT;
                    case 46:
                        return OP_KEY_VK_DELETE;
                    case 47:
                        return OP_KEY_VK_HELP;
                    case 48:
                        return OP_KEY_KEY_0;
                    case 49:
                        return OP_KEY_KEY_1;
                    case 50:
                        return OP_KEY_KEY_2;
                    case 51:
                        return OP_KEY_KEY_3;
                    case 52:
                        return OP_KEY_KEY_4;
                    case 53:
                        return OP_KEY_KEY_5;
                    case 54:
                        return OP_KEY_KEY_6;
                    case 55:
                        return OP_KEY_KEY_7;
                    case 56:
                        return OP_KEY_KEY_8;
                    case 57:
                        return OP_KEY_KEY_9;
                    // Letter codes equal uppercase ASCII, 'A' 65 through 'Z' 90. Digits 0..9
                    // likewise take 48..57.
                    case 65:
                        return OP_KEY_KEY_A;
                    case 66:
                        return OP_KEY_KEY_B;
                    case 67:
                        return OP_KEY_KEY_C;
                    case 68:
                        return OP_KEY_KEY_D;
                    case 69:
                        return OP_KEY_KEY_E;
                    case 70:
                        return OP_KEY_KEY_F;
                    case 71:
                        return OP_KEY_KEY_G;
                    case 72:
                        return OP_KEY_KEY_H;
                    case 73:
                        return OP_KEY_KEY_I;
                    case 74:
                        return OP_KEY_KEY_J;
                    case 75:
                        return OP_KEY_KEY_K;
                    case 76:
                        return OP_KEY_KEY_L;
                    case 77:
                        return OP_KEY_KEY_M;
                    case 78:
                        return OP_KEY_KEY_N;
                    case 79:
                        return OP_KEY_KEY_O;
                    case 80:
                        return OP_KEY_KEY_P;
                    case 81:
                        return OP_KEY_KEY_Q;
                    case 82:
                        return OP_KEY_KEY_R;
                    case 83:
                        return OP_KEY_KEY_S;
                    case 84:
                        return OP_KEY_KEY_T;
                    case 85:
                        return OP_KEY_KEY_U;
                    case 86:
                        return OP_KEY_KEY_V;
                    case 87:
                        return OP_KEY_KEY_W;
                    case 88:
                        return OP_KEY_KEY_X;
                    case 89:
                        return OP_KEY_KEY_Y;
                    case 90:
                        return OP_KEY_KEY_Z;
                    case 91:
                        return OP_KEY_VK_LWIN;
                    case 92:
                        return OP_KEY_VK_RWIN;
                    case 93:
                        return OP_KEY_VK_APPS;
                    case 95:
                        return OP_KEY_VK_SLEEP;
                    case 96:
                        return OP_KEY_VK_NUMPAD0;
                    case 97:
                        return OP_KEY_VK_NUMPAD1;
                    case 98:
                        return OP_KEY_VK_NUMPAD2;
                    case 99:
                        return OP_KEY_VK_NUMPAD3;
                    case 100:
                        return OP_KEY_VK_NUMPAD4;
                    case 101:
                        return OP_KEY_VK_NUMPAD5;
                    case 102:
                        return OP_KEY_VK_NUMPAD6;
                    case 103:
                        return OP_KEY_VK_NUMPAD7;
                    case 104:
                        return OP_KEY_VK_NUMPAD8;
                    case 105:
                        return OP_KEY_VK_NUMPAD9;
                    case 106:
                        return OP_KEY_VK_MULTIPLY;
                    case 107:
                        return OP_KEY_VK_ADD;
                    case 108:
                        return OP_KEY_VK_SEPARATOR;
                    case 109:
                        return OP_KEY_VK_SUBTRACT;
                    case 110:
                        return OP_KEY_VK_DECIMAL;
                    case 111:
                        return OP_KEY_VK_DIVIDE;
                    case 112:
                        return OP_KEY_VK_F1;
                    case 113:
                        return OP_KEY_VK_F2;
                    case 114:
                        return OP_KEY_VK_F3;
                    case 115:
                        return OP_KEY_VK_F4;
                    case 116:
                        return OP_KEY_VK_F5;
                    case 117:
                        return OP_KEY_VK_F6;
                    case 118:
                        return OP_KEY_VK_F7;
                    case 119:
                        return OP_KEY_VK_F8;
                    case 120:
                        return OP_KEY_VK_F9;
                    case 121:
                        return OP_KEY_VK_F10;
                    case 122:
                        return OP_KEY_VK_F11;
                    case 123:
                        return OP_KEY_VK_F12;
                    case 124:
                        return OP_KEY_VK_F13;
                    case 125:
                        return OP_KEY_VK_F14;
                    case 126:
                        return OP_KEY_VK_F15;
                    case 127:
                        return OP_KEY_VK_F16;
                    case 128:
                        return OP_KEY_VK_F17;
                    case 129:
                        return OP_KEY_VK_F18;
                    case 130:
                        return OP_KEY_VK_F19;
                    case 131:
                        return OP_KEY_VK_F20;
                    case 132:
                        return OP_KEY_VK_F21;
                    case 133:
                        return OP_KEY_VK_F22;
                    case 134:
                        return OP_KEY_VK_F23;
                    case 135:
                        return OP_KEY_VK_F24;
                    case 144:
                        return OP_KEY_VK_NUMLOCK;
                    case 145:
                        return OP_KEY_VK_SCROLL;
                    case 160:
                        return OP_KEY_VK_LSHIFT;
                    case 161:
                        return OP_KEY_VK_RSHIFT;
                    case 162:
                        return OP_KEY_VK_LCONTROL;
                    case 163:
                        return OP_KEY_VK_RCONTROL;
                    case 164:
                        return OP_KEY_VK_LMENU;
                    case 165:
                        return OP_KEY_VK_RMENU;
                    case 166:
                        return OP_KEY_VK_BROWSER_BACK;
                    case 167:
                        return OP_KEY_VK_BROWSER_FORWARD;
                    case 168:
                        return OP_KEY_VK_BROWSER_REFRESH;
                    case 169:
                        return OP_KEY_VK_BROWSER_STOP;
                    case 170:
                        return OP_KEY_VK_BROWSER_SEARCH;
                    case 171:
                        return OP_KEY_VK_BROWSER_FAVORITES;
                    case 172:
                        return OP_KEY_VK_BROWSER_HOME;
                    case 173:
                        return OP_KEY_VK_VOLUME_MUT;
                    case 174:
                        return OP_KEY_VK_VOLUME_DOWN;
                    case 175:
                        return OP_KEY_VK_VOLUME_UP;
                    case 176:
                        return OP_KEY_VK_MEDIA_NEXT_TRACK;
                    case 177:
                        return OP_KEY_VK_MEDIA_PREV_TRACK;
                    case 178:
                        return OP_KEY_VK_MEDIA_STOP;
                    case 179:
                        return OP_KEY_VK_MEDIA_PLAY_PAUSE;
                    case 180:
                        return OP_KEY_VK_LAUNCH_MAIL;
                    case 181:
                        return OP_KEY_VK_LAUNCH_MEDIA_SELECT;
                    case 182:
                        return OP_KEY_VK_LAUNCH_APP1;
                    case 183:
                        return OP_KEY_VK_LAUNCH_APP2;
                    case 186:
                        return OP_KEY_VK_OEM_1;
                    case 187:
                        return OP_KEY_VK_OEM_PLUS;
                    case 188:
                        return OP_KEY_VK_OEM_COMMA;
                    case 189:
                        return OP_KEY_VK_OEM_MINUS;
                    case 190:
                        return OP_KEY_VK_OEM_PERIOD;
                    case 191:
                        return OP_KEY_VK_OEM_2;
                    case 192:
                        return OP_KEY_VK_OEM_3;
                    case 219:
                        return OP_KEY_VK_OEM_4;
                    case 220:
                        return OP_KEY_VK_OEM_5;
                    case 221:
                        return OP_KEY_VK_OEM_6;
                    case 222:
                        return OP_KEY_VK_OEM_7;
                    case 223:
                        return OP_KEY_VK_OEM_8;
                    case 226:
                        return OP_KEY_VK_OEM_102;
                    case 229:
                        return OP_KEY_VK_PROCESSKEY;
                    case 231:
                        return OP_KEY_VK_PACKET;
                    case 246:
                        return OP_KEY_VK_ATTN;
                    case 247:
                        return OP_KEY_VK_CRSEL;
                    case 248:
                        return OP_KEY_VK_EXSEL;
                    case 249:
                        return OP_KEY_VK_EREOF;
                    case 250:
                        return OP_KEY_VK_PLAY;
                    case 251:
                        return OP_KEY_VK_ZOOM;
                    case 252:
                        return OP_KEY_VK_NONAME;
                    case 253:
                        return OP_KEY_VK_PA1;
                    case 254:
                        return OP_KEY_VK_OEM_CLEAR;
                    // 510 closes the key block. Numbers 255..509 have no constants and return
                    // null.
                    case 510:
                        return OP_KEY_END;
                    case 511:
                        return OP_MOUSE_BEGIN;
                    case 512:
                        return OP_MOUSE_BUTTON_LEFT;
                    case 513:
                        return OP_MOUSE_BUTTON_MIDDLE;
                    case 514:
                        return OP_MOUSE_BUTTON_RIGHT;
                    case 515:
                        return OP_MOUSE_WHEEL;
                    case 516:
                        return OP_MOUSE_MOV;
                    case 518:
                        return OP_MOUSE_BUTTON_4;
                    case 519:
                        return OP_MOUSE_BUTTON_5;
                    case 766:
                        return OP_MOUSE_END;
                    case 767:
                        return OP_GAMEPAD_BEGIN;
                    case 768:
                        return OP_GAMEPAD_BTN_A;
                    case 769:
                        return OP_GAMEPAD_BTN_B;
                    case 770:
                        return OP_GAMEPAD_BTN_C;
                    case 771:
                        return OP_GAMEPAD_BTN_D;
                    case 772:
                        return OP_GAMEPAD_BTN_L1;
                    case 773:
                        return OP_GAMEPAD_BTN_R1;
                    case 774:
                        return OP_GAMEPAD_BTN_L2;
                    case 775:
                        return OP_GAMEPAD_BTN_R2;
                    case 776:
                        return OP_GAMEPAD_BTN_SELECT;
                    case 777:
                        return OP_GAMEPAD_BTN_START;
                    case 778:
                        return OP_GAMEPAD_BTN_LA;
                    case 779:
                        return OP_GAMEPAD_BTN_RA;
                    case 780:
                        return OP_GAMEPAD_BTN_MODE;
                    case 781:
                        return OP_GAMEPAD_BTN_TURBO;
                    case 782:
                        return OP_GAMEPAD_BTN_CLEAR;
                    // This case returns OP_GAEMPAD_AXIS_POV0 (783), which sits between the gamepad
                    // buttons and axes. A lookup by its number lands here like any other gamepad
                    // code.
                    case 783:
                        return OP_GAEMPAD_AXIS_POV0;
                    case 784:
                        return OP_GAMEPAD_AXIS_X;
                    case 785:
                        return OP_GAMEPAD_AXIS_Y;
                    case 786:
                        return OP_GAMEPAD_AXIS_Z;
                    case 787:
                        return OP_GAMEPAD_AXIS_Z_ROTATION;
                    case 788:
                        return OP_GAMEPAD_BTN_RECORD;
                    // 1022 closes the gamepad block. 789..1021 are unassigned.
                    case 1022:
                        return OP_GAMEPAD_END;
                    case 1023:
                        return OP_XINPUT_BEGIN;
                    case 1024:
                        return OP_XINPUT_BUTTONS;
                    case 1025:
                        return OP_XINPUT_LEFT_TRIGGER;
                    case 1026:
                        return OP_XINPUT_RIGHT_TRIGGER;
                    case 1027:
                        return OP_XINPUT_THUMB_LX;
                    case 1028:
                        return OP_XINPUT_THUMB_LY;
                    case 1029:
                        return OP_XINPUT_THUMB_RX;
                    case 1030:
                        return OP_XINPUT_THUMB_RY;
                    case 1031:
                        return OP_XINPUT_A_BUTTON;
                    case 1150:
                        return OP_XINPUT_END;
                    case 1151:
                        return OP_TOUCH_BEGIN;
                    case 1152:
                        return OP_TOUCH_MOVE;
                    case 1153:
                        return OP_TOUCH_POINT;
                    case 1154:
                        return OP_TOUCH_CANCEL;
                    case 1250:
                        return OP_TOUCH_END;
                    // Null, not an exception, signals an unknown number. The verifier and value
                    // map below both depend on this.
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<InputOP> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * A single shared map object that delegates to forNumber, so a lookup through the map
             * and a direct forNumber call always agree.
             */
            private static final Internal.EnumLiteMap<InputOP> internalValueMap =
                    new Internal.EnumLiteMap<InputOP>() {
                        @Override
                        public InputOP findValueByNumber(int number) {
                            return InputOP.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier internalGetVerifier() {
                return InputOPVerifier.INSTANCE;
            }

            /**
             * A number counts as in range exactly when forNumber knows it. A new constant is
             * accepted only after a case for it is added to forNumber.
             */
            private static final class InputOPVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new InputOPVerifier();

                @Override
                public boolean isInRange(int number) {
                    // Gap numbers inside a block, such as 517 or 1155, are reported out of range
                    // even though they lie between a group's BEGIN and END.
                    return InputOP.forNumber(number) != null;
                }
            }

            /**
             * Wire number of the constant. It is set once, and two constants share a value only
             * through the alias fields above.
             */
            private final int value;

            InputOP(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Read-only view shared by the message and its builder. For each field, hasX reports whether
     * it was set. getX on an unset field returns a default, so check hasX wherever 0 or the first
     * enum value is a meaningful input.
     */
    public interface OneInputOPDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * A received number with no constant is not visible through getInputOp. Check hasInputOp
         * and null-check the result.
         */
        boolean hasInputOp();
        OneInputOPData.InputOP getInputOp();

        boolean hasInputState();
        OneInputOPData.InputState getInputState();

        /**
         * Plain int. Its meaning depends on getInputOp, and 0 alone cannot tell an unset field
         * from a zero reading without hasValue.
         */
        boolean hasValue();
        int getValue();

        /**
         * Vertical wheel amount. The horizontal amount is a separate field, getWheelH, and each
         * has its own has-flag.
         */
        boolean hasWheel();
        int getWheel();

        boolean hasPosMode();
        OneInputOPData.PositionMode getPosMode();

        boolean hasPosMouse();
        CoordinatePos getPosMouse();

        /**
         * Plain int field, not an enum. Values are not checked against any list here.
         */
        boolean hasOpDevice();
        int getOpDevice();

        boolean hasXinputUserIndex();
        int getXinputUserIndex();

        boolean hasTouchEvent();
        OneInputOPData.TouchEvent getTouchEvent();

        boolean hasPosCursor();
        CoordinatePos getPosCursor();

        /**
         * Per-message counter set by the sender. Both it and getTimestamp keep their own has-flag,
         * so 0 is a legal set value.
         */
        boolean hasSerialNumber();
        int getSerialNumber();

        boolean hasTimestamp();
        long getTimestamp();

        /**
         * getVendor and getVendorBytes read the same field, one as text and one as raw bytes.
         * Setting one changes what the other returns.
         */
        boolean hasVendor();
        String getVendor();
        ByteString
        getVendorBytes();

        boolean hasWheelH();
        int getWheelH();

        /**
         * Cursor position given as ratios, kept apart from the absolute positions in getPosMouse
         * and getPosCursor. Any of the three may be set independently.
         */
        boolean hasPosCursorRatio();
        CoordinatePosRatio getPosCursorRatio();

        /**
         * Sequence number for cursor sync. It has its own has-flag, so a message without it is
         * distinguishable from one carrying 0.
         */
        boolean hasGameCursorSyncSeqNum();
        int getGameCursorSyncSeqNum();
    }
}
