package com.privilin.hmcp.proto;
import com.privilin.hmcp.protobuf.GeneratedMessageLite;
import com.privilin.hmcp.protobuf.Internal;

/**
 * Outer holder class for the GSSDK protobuf message types.
 */
public final class GSSDK {

    /**
     * Protobuf-lite message carrying one input operation. InputOP below names the operation kind.
     */
    public static final class OneInputOPData extends GeneratedMessageLite<OneInputOPData, OneInputOPData.Builder> implements OneInputOPDataOrBuilder {

        /**
         * Wire numbers for every input operation. The number is what gets serialized, not the
         * declaration order, so existing numbers must never change or be reused. Otherwise data
         * already sent or stored would decode as a different operation.
         */
        public enum InputOP implements Internal.EnumLite {
            /**
             * This constant comes first and has number 0, so it is the enum's protobuf default. An
             * op that was never set reads as OP_KEY_BEGIN, not as a real key.
             */
            OP_KEY_BEGIN (0),
            /**
             * These mouse-button key numbers, 1, 2 and 4, sit in the key group. They are separate
             * from OP_MOUSE_BUTTON_LEFT, MIDDLE and RIGHT, which are 512 to 514.
             */
            OP_KEY_VK_LBUTTON (1),
            OP_KEY_VK_RBUTTON (2),
            OP_KEY_VK_CANCEL (3),
            OP_KEY_VK_MBUTTON (4),

            OP_KEY_VK_XBUTTON1 (5),
            OP_KEY_VK_XBUTTON2 (6),

            OP_KEY_VK_BACK (8),
            OP_KEY_VK_TAB (9),

            OP_KEY_VK_CLEAR (12),
            OP_KEY_VK_RETURN (13),

            /**
             * Key numbers equal the Windows virtual-key codes of the same VK_ names, so the number
             * can be read directly as that code. The gaps, such as 7, 10 and 11, are codes with no
             * constant here.
             */
            OP_KEY_VK_SHIFT (16),
            OP_KEY_VK_CONTROL (17),
            OP_KEY_VK_MENU (18),
            OP_KEY_VK_PAUSE (19),
            OP_KEY_VK_CAPITAL (20),

            OP_KEY_VK_KANA (21),

            OP_KEY_VK_JUNJA (23),
            OP_KEY_VK_FINAL (24),
            OP_KEY_VK_HANJA (25),

            OP_KEY_VK_ESCAPE (27),
            OP_KEY_VK_CONVERT (28),
            OP_KEY_VK_NONCONVERT (29),
            OP_KEY_VK_ACCEPT (30),
            OP_KEY_VK_MODECHANGE (31),
            OP_KEY_VK_SPACE (32),
            OP_KEY_VK_PRIOR (33),
            OP_KEY_VK_NEXT (34),
            OP_KEY_VK_END (35),
            OP_KEY_VK_HOME (36),
            OP_KEY_VK_LEFT (37),
            OP_KEY_VK_UP (38),
            OP_KEY_VK_RIGHT (39),
            OP_KEY_VK_DOWN (40),
            OP_KEY_VK_SELECT (41),
            OP_KEY_VK_PRINT (42),
            OP_KEY_VK_EXECUTE (43),
            OP_KEY_VK_SNAPSHOT (44),
            OP_KEY_VK_INSERT (45),
            OP_KEY_VK_DELETE (46),
            OP_KEY_VK_HELP (47),

            /**
             * Digit keys equal the ASCII code of the digit: 48 + d, so 7 is 48+7=55.
             */
            OP_KEY_KEY_0 (48),
            OP_KEY_KEY_1 (49),
            OP_KEY_KEY_2 (50),
            OP_KEY_KEY_3 (51),
            OP_KEY_KEY_4 (52),
            OP_KEY_KEY_5 (53),
            OP_KEY_KEY_6 (54),
            OP_KEY_KEY_7 (55),
            OP_KEY_KEY_8 (56),
            OP_KEY_KEY_9 (57),

            /**
             * Letter keys equal the ASCII code of the uppercase letter: 65 + offset, so Z is
             * 65+25=90.
             */
            OP_KEY_KEY_A (65),
            OP_KEY_KEY_B (66),
            OP_KEY_KEY_C (67),
            OP_KEY_KEY_D (68),
            OP_KEY_KEY_E (69),
            OP_KEY_KEY_F (70),
            OP_KEY_KEY_G (71),
            OP_KEY_KEY_H (72),
            OP_KEY_KEY_I (73),
            OP_KEY_KEY_J (74),
            OP_KEY_KEY_K (75),
            OP_KEY_KEY_L (76),
            OP_KEY_KEY_M (77),
            OP_KEY_KEY_N (78),
            OP_KEY_KEY_O (79),
            OP_KEY_KEY_P (80),
            OP_KEY_KEY_Q (81),
            OP_KEY_KEY_R (82),
            OP_KEY_KEY_S (83),
            OP_KEY_KEY_T (84),
            OP_KEY_KEY_U (85),
            OP_KEY_KEY_V (86),
            OP_KEY_KEY_W (87),
            OP_KEY_KEY_X (88),
            OP_KEY_KEY_Y (89),
            OP_KEY_KEY_Z (90),

            OP_KEY_VK_LWIN (91),
            OP_KEY_VK_RWIN (92),
            OP_KEY_VK_APPS (93),

            OP_KEY_VK_SLEEP (95),
            OP_KEY_VK_NUMPAD0 (96),
            OP_KEY_VK_NUMPAD1 (97),
            OP_KEY_VK_NUMPAD2 (98),
            OP_KEY_VK_NUMPAD3 (99),
            OP_KEY_VK_NUMPAD4 (100),
            OP_KEY_VK_NUMPAD5 (101),
            OP_KEY_VK_NUMPAD6 (102),
            OP_KEY_VK_NUMPAD7 (103),
            OP_KEY_VK_NUMPAD8 (104),
            OP_KEY_VK_NUMPAD9 (105),

            OP_KEY_VK_MULTIPLY (106),
            OP_KEY_VK_ADD (107),
            OP_KEY_VK_SEPARATOR (108),
            OP_KEY_VK_SUBTRACT (109),
            OP_KEY_VK_DECIMAL (110),
            OP_KEY_VK_DIVIDE (111),
            OP_KEY_VK_F1 (112),
            OP_KEY_VK_F2 (113),
            OP_KEY_VK_F3 (114),
            OP_KEY_VK_F4 (115),
            OP_KEY_VK_F5 (116),
            OP_KEY_VK_F6 (117),
            OP_KEY_VK_F7 (118),
            OP_KEY_VK_F8 (119),
            OP_KEY_VK_F9 (120),
            OP_KEY_VK_F10 (121),
            OP_KEY_VK_F11 (122),
            OP_KEY_VK_F12 (123),
            OP_KEY_VK_F13 (124),
            OP_KEY_VK_F14 (125),
            OP_KEY_VK_F15 (126),
            OP_KEY_VK_F16 (127),
            OP_KEY_VK_F17 (128),
            OP_KEY_VK_F18 (129),
            OP_KEY_VK_F19 (130),
            OP_KEY_VK_F20 (131),
            OP_KEY_VK_F21 (132),
            OP_KEY_VK_F22 (133),
            OP_KEY_VK_F23 (134),
            OP_KEY_VK_F24 (135),

            OP_KEY_VK_NUMLOCK (144),
            OP_KEY_VK_SCROLL (145),

            /**
             * The left and right variants, 160 to 165, are distinct from the generic SHIFT,
             * CONTROL and MENU numbers 16 to 18. A sender may use either form.
             */
            OP_KEY_VK_LSHIFT (160),
            OP_KEY_VK_RSHIFT (161),
            OP_KEY_VK_LCONTROL (162),
            OP_KEY_VK_RCONTROL (163),
            OP_KEY_VK_LMENU (164),
            OP_KEY_VK_RMENU (165),

            OP_KEY_VK_BROWSER_BACK (166),
            OP_KEY_VK_BROWSER_FORWARD (167),
            OP_KEY_VK_BROWSER_REFRESH (168),
            OP_KEY_VK_BROWSER_STOP (169),
            OP_KEY_VK_BROWSER_SEARCH (170),
            OP_KEY_VK_BROWSER_FAVORITES (171),
            OP_KEY_VK_BROWSER_HOME (172),

            OP_KEY_VK_VOLUME_MUT (173),
            OP_KEY_VK_VOLUME_DOWN (174),
            OP_KEY_VK_VOLUME_UP (175),
            OP_KEY_VK_MEDIA_NEXT_TRACK (176),
            OP_KEY_VK_MEDIA_PREV_TRACK (177),
            OP_KEY_VK_MEDIA_STOP (178),
            OP_KEY_VK_MEDIA_PLAY_PAUSE (179),
            OP_KEY_VK_LAUNCH_MAIL (180),
            OP_KEY_VK_LAUNCH_MEDIA_SELECT (181),
            OP_KEY_VK_LAUNCH_APP1 (182),
            OP_KEY_VK_LAUNCH_APP2 (183),

            OP_KEY_VK_OEM_1 (186),
            OP_KEY_VK_OEM_PLUS (187),
            OP_KEY_VK_OEM_COMMA (188),
            OP_KEY_VK_OEM_MINUS (189),
            OP_KEY_VK_OEM_PERIOD (190),
            OP_KEY_VK_OEM_2 (191),
            OP_KEY_VK_OEM_3 (192),

            OP_KEY_VK_OEM_4 (219),
            OP_KEY_VK_OEM_5 (220),
            OP_KEY_VK_OEM_6 (221),
            OP_KEY_VK_OEM_7 (222),
            OP_KEY_VK_OEM_8 (223),

            OP_KEY_VK_OEM_102 (226),
            OP_KEY_VK_PACKET (231),
            /**
             * 0xE5 is 229, so this constant is declared after 231 and breaks the ascending order.
             * That has no effect, since only the number goes on the wire. Keep it in hex or
             * decimal as you like, but not a different value.
             */
            OP_KEY_VK_PROCESSKEY (0xE5),

            OP_KEY_VK_ATTN (246),
            OP_KEY_VK_CRSEL (247),
            OP_KEY_VK_EXSEL (248),
            OP_KEY_VK_EREOF (249),
            OP_KEY_VK_PLAY (250),
            OP_KEY_VK_ZOOM (251),
            OP_KEY_VK_NONAME (252),
            OP_KEY_VK_PA1 (253),
            OP_KEY_VK_OEM_CLEAR (254),

            /**
             * The key group spans 0 to 510, but the key numbers in use stop at 254. Numbers 255 to
             * 509 are free inside the group.
             */
            OP_KEY_END (510),

            /**
             * Each group's BEGIN is the previous group's END plus one: 510+1=511, 766+1=767,
             * 1022+1=1023, 1150+1=1151. Every member lies strictly between its own BEGIN and END,
             * so new members must be numbered inside those bounds.
             */
            OP_MOUSE_BEGIN (511),

            OP_MOUSE_BUTTON_LEFT (512),
            OP_MOUSE_BUTTON_MIDDLE (513),
            OP_MOUSE_BUTTON_RIGHT (514),
            OP_MOUSE_WHEEL (515),
            OP_MOUSE_MOV (516),
            /**
             * The numbering skips 517, so button 4 is 518 and button 5 is 519.
             */
            OP_MOUSE_BUTTON_4 (518),
            OP_MOUSE_BUTTON_5 (519),

            OP_MOUSE_END (766),

            /**
             * The gamepad group runs from 767 to 1022. Members currently use 768 to 788.
             */
            OP_GAMEPAD_BEGIN (767),

            OP_GAMEPAD_BTN_A (768),
            OP_GAMEPAD_BTN_B (769),
            OP_GAMEPAD_BTN_C (770),
            OP_GAMEPAD_BTN_D (771),
            OP_GAMEPAD_BTN_L1 (772),
            OP_GAMEPAD_BTN_R1 (773),
            OP_GAMEPAD_BTN_L2 (774),
            OP_GAMEPAD_BTN_R2 (775),
            OP_GAMEPAD_BTN_SELECT (776),
            OP_GAMEPAD_BTN_START (777),
            OP_GAMEPAD_BTN_LA (778),
            OP_GAMEPAD_BTN_RA (779),
            OP_GAMEPAD_BTN_MODE (780),
            OP_GAMEPAD_BTN_TURBO (781),
            OP_GAMEPAD_BTN_CLEAR (782),
            OP_GAEMPAD_AXIS_POV0 (783),
            OP_GAMEPAD_AXIS_X (784),
            OP_GAMEPAD_AXIS_Y (785),
            OP_GAMEPAD_AXIS_Z (786),
            OP_GAMEPAD_AXIS_Z_ROTATION (787),
            OP_GAMEPAD_BTN_RECORD (788),

            OP_GAMEPAD_END (1022),

            //xinput
            OP_XINPUT_BEGIN (1023),
            /**
             * The XInput group runs from 1023 to 1150, a narrower span than the key, mouse and
             * gamepad groups.
             */
            OP_XINPUT_BUTTONS (1024),
            OP_XINPUT_LEFT_TRIGGER (1025),
            OP_XINPUT_RIGHT_TRIGGER (1026),
            OP_XINPUT_THUMB_LX (1027),
            OP_XINPUT_THUMB_LY (1028),
            OP_XINPUT_THUMB_RX (1029),
            OP_XINPUT_THUMB_RY (1030),
            OP_XINPUT_A_BUTTON (1031),
            OP_XINPUT_END (1150),
            //touch
            OP_TOUCH_BEGIN (1151),
            /**
             * The touch group runs from 1151 to 1250. Its END is the highest number in the enum,
             * so any new group has to start above 1250.
             */
            OP_TOUCH_MOVE (1152),
            OP_TOUCH_POINT (1153),
            OP_TOUCH_CANCEL (1154),
            OP_TOUCH_END (1250),
            ;

            /**
             * These compile-time copies of the enum numbers can be used as switch labels on a raw
             * int. Each must equal the number of the constant it is named after. They are sorted
             * by name as plain strings, so F10 to F19 come before F1 and F20 to F24 come before
             * F2.
             */
            public static final int OP_GAEMPAD_AXIS_POV0_VALUE = 783;
            public static final int OP_GAMEPAD_AXIS_X_VALUE = 784;
            public static final int OP_GAMEPAD_AXIS_Y_VALUE = 785;
            public static final int OP_GAMEPAD_AXIS_Z_ROTATION_VALUE = 787;
            public static final int OP_GAMEPAD_AXIS_Z_VALUE = 786;
            public static final int OP_GAMEPAD_BEGIN_VALUE = 767;
            public static final int OP_GAMEPAD_BTN_A_VALUE = 768;
            public static final int OP_GAMEPAD_BTN_B_VALUE = 769;
            public static final int OP_GAMEPAD_BTN_CLEAR_VALUE = 782;
            public static final int OP_GAMEPAD_BTN_C_VALUE = 770;
            public static final int OP_GAMEPAD_BTN_D_VALUE = 771;
            public static final int OP_GAMEPAD_BTN_L1_VALUE = 772;
            public static final int OP_GAMEPAD_BTN_L2_VALUE = 774;
            public static final int OP_GAMEPAD_BTN_LA_VALUE = 778;
            public static final int OP_GAMEPAD_BTN_MODE_VALUE = 780;
            public static final int OP_GAMEPAD_BTN_R1_VALUE = 773;
            public static final int OP_GAMEPAD_BTN_R2_VALUE = 775;
            public static final int OP_GAMEPAD_BTN_RA_VALUE = 779;
            public static final int OP_GAMEPAD_BTN_RECORD_VALUE = 788;
            public static final int OP_GAMEPAD_BTN_SELECT_VALUE = 776;
            public static final int OP_GAMEPAD_BTN_START_VALUE = 777;
            public static final int OP_GAMEPAD_BTN_TURBO_VALUE = 781;
            public static final int OP_GAMEPAD_END_VALUE = 1022;
            /**
             * Zero is the default, as on OP_KEY_BEGIN; it is not a key code.
             */
            public static final int OP_KEY_BEGIN_VALUE = 0;
            public static final int OP_KEY_END_VALUE = 510;
            public static final int OP_KEY_KEY_0_VALUE = 48;
            public static final int OP_KEY_KEY_1_VALUE = 49;
            public static final int OP_KEY_KEY_2_VALUE = 50;
            public static final int OP_KEY_KEY_3_VALUE = 51;
            public static final int OP_KEY_KEY_4_VALUE = 52;
            public static final int OP_KEY_KEY_5_VALUE = 53;
            public static final int OP_KEY_KEY_6_VALUE = 54;
            public static final int OP_KEY_KEY_7_VALUE = 55;
            public static final int OP_KEY_KEY_8_VALUE = 56;
            public static final int OP_KEY_KEY_9_VALUE = 57;
            public static final int OP_KEY_KEY_A_VALUE = 65;
            public static final int OP_KEY_KEY_B_VALUE = 66;
            public static final int OP_KEY_KEY_C_VALUE = 67;
            public static final int OP_KEY_KEY_D_VALUE = 68;
            public static final int OP_KEY_KEY_E_VALUE = 69;
            public static final int OP_KEY_KEY_F_VALUE = 70;
            public static final int OP_KEY_KEY_G_VALUE = 71;
            public static final int OP_KEY_KEY_H_VALUE = 72;
            public static final int OP_KEY_KEY_I_VALUE = 73;
            public static final int OP_KEY_KEY_J_VALUE = 74;
            public static final int OP_KEY_KEY_K_VALUE = 75;
            public static final int OP_KEY_KEY_L_VALUE = 76;
            public static final int OP_KEY_KEY_M_VALUE = 77;
            public static final int OP_KEY_KEY_N_VALUE = 78;
            public static final int OP_KEY_KEY_O_VALUE = 79;
            public static final int OP_KEY_KEY_P_VALUE = 80;
            public static final int OP_KEY_KEY_Q_VALUE = 81;
            public static final int OP_KEY_KEY_R_VALUE = 82;
            public static final int OP_KEY_KEY_S_VALUE = 83;
            public static final int OP_KEY_KEY_T_VALUE = 84;
            public static final int OP_KEY_KEY_U_VALUE = 85;
            public static final int OP_KEY_KEY_V_VALUE = 86;
            public static final int OP_KEY_KEY_W_VALUE = 87;
            public static final int OP_KEY_KEY_X_VALUE = 88;
            public static final int OP_KEY_KEY_Y_VALUE = 89;
            public static final int OP_KEY_KEY_Z_VALUE = 90;
            public static final int OP_KEY_VK_ACCEPT_VALUE = 30;
            public static final int OP_KEY_VK_ADD_VALUE = 107;
            public static final int OP_KEY_VK_APPS_VALUE = 93;
            public static final int OP_KEY_VK_ATTN_VALUE = 246;
            public static final int OP_KEY_VK_BACK_VALUE = 8;
            public static final int OP_KEY_VK_BROWSER_BACK_VALUE = 166;
            public static final int OP_KEY_VK_BROWSER_FAVORITES_VALUE = 171;
            public static final int OP_KEY_VK_BROWSER_FORWARD_VALUE = 167;
            public static final int OP_KEY_VK_BROWSER_HOME_VALUE = 172;
            public static final int OP_KEY_VK_BROWSER_REFRESH_VALUE = 168;
            public static final int OP_KEY_VK_BROWSER_SEARCH_VALUE = 170;
            public static final int OP_KEY_VK_BROWSER_STOP_VALUE = 169;
            public static final int OP_KEY_VK_CANCEL_VALUE = 3;
            public static final int OP_KEY_VK_CAPITAL_VALUE = 20;
            public static final int OP_KEY_VK_CLEAR_VALUE = 12;
            public static final int OP_KEY_VK_CONTROL_VALUE = 17;
            public static final int OP_KEY_VK_CONVERT_VALUE = 28;
            public static final int OP_KEY_VK_CRSEL_VALUE = 247;
            public static final int OP_KEY_VK_DECIMAL_VALUE = 110;
            public static final int OP_KEY_VK_DELETE_VALUE = 46;
            public static final int OP_KEY_VK_DIVIDE_VALUE = 111;
            public static final int OP_KEY_VK_DOWN_VALUE = 40;
            public static final int OP_KEY_VK_END_VALUE = 35;
            public static final int OP_KEY_VK_EREOF_VALUE = 249;
            public static final int OP_KEY_VK_ESCAPE_VALUE = 27;
            public static final int OP_KEY_VK_EXECUTE_VALUE = 43;
            public static final int OP_KEY_VK_EXSEL_VALUE = 248;
            public static final int OP_KEY_VK_F10_VALUE = 121;
            public static final int OP_KEY_VK_F11_VALUE = 122;
            public static final int OP_KEY_VK_F12_VALUE = 123;
            public static final int OP_KEY_VK_F13_VALUE = 124;
            public static final int OP_KEY_VK_F14_VALUE = 125;
            public static final int OP_KEY_VK_F15_VALUE = 126;
            public static final int OP_KEY_VK_F16_VALUE = 127;
            public static final int OP_KEY_VK_F17_VALUE = 128;
            public static final int OP_KEY_VK_F18_VALUE = 129;
            public static final int OP_KEY_VK_F19_VALUE = 130;
            public static final int OP_KEY_VK_F1_VALUE = 112;
            public static final int OP_KEY_VK_F20_VALUE = 131;
            public static final int OP_KEY_VK_F21_VALUE = 132;
            public static final int OP_KEY_VK_F22_VALUE = 133;
            public static final int OP_KEY_VK_F23_VALUE = 134;
            public static final int OP_KEY_VK_F24_VALUE = 135;
            public static final int OP_KEY_VK_F2_VALUE = 113;
            public static final int OP_KEY_VK_F3_VALUE = 114;
            public static final int OP_KEY_VK_F4_VALUE = 115;
            public static final int OP_KEY_VK_F5_VALUE = 116;
            public static final int OP_KEY_VK_F6_VALUE = 117;
            public static final int OP_KEY_VK_F7_VALUE = 118;
            public static final int OP_KEY_VK_F8_VALUE = 119;
            public static final int OP_KEY_VK_F9_VALUE = 120;
            public static final int OP_KEY_VK_FINAL_VALUE = 24;
            /**
             * There is no enum constant of this name. It is a numeric alias that shares 21 with
             * OP_KEY_VK_KANA_VALUE, so an op carrying 21 is the OP_KEY_VK_KANA constant.
             */
            public static final int OP_KEY_VK_HANGUL_VALUE = 21;
            public static final int OP_KEY_VK_HANJA_VALUE = 25;
            public static final int OP_KEY_VK_HELP_VALUE = 47;
            public static final int OP_KEY_VK_HOME_VALUE = 36;
            public static final int OP_KEY_VK_INSERT_VALUE = 45;
            public static final int OP_KEY_VK_JUNJA_VALUE = 23;
            public static final int OP_KEY_VK_KANA_VALUE = 21;
            /**
             * There is no enum constant of this name. It is a numeric alias that shares 25 with
             * OP_KEY_VK_HANJA_VALUE, so an op carrying 25 is the OP_KEY_VK_HANJA constant.
             */
            public static final int OP_KEY_VK_KANJI_VALUE = 25;
            public static final int OP_KEY_VK_LAUNCH_APP1_VALUE = 182;
            public static final int OP_KEY_VK_LAUNCH_APP2_VALUE = 183;
            public static final int OP_KEY_VK_LAUNCH_MAIL_VALUE = 180;
            public static final int OP_KEY_VK_LAUNCH_MEDIA_SELECT_VALUE = 181;
            public static final int OP_KEY_VK_LBUTTON_VALUE = 1;
            public static final int OP_KEY_VK_LCONTROL_VALUE = 162;
            public static final int OP_KEY_VK_LEFT_VALUE = 37;
            public static final int OP_KEY_VK_LMENU_VALUE = 164;
            public static final int OP_KEY_VK_LSHIFT_VALUE = 160;
            public static final int OP_KEY_VK_LWIN_VALUE = 91;
            public static final int OP_KEY_VK_MBUTTON_VALUE = 4;
            public static final int OP_KEY_VK_MEDIA_NEXT_TRACK_VALUE = 176;
            public static final int OP_KEY_VK_MEDIA_PLAY_PAUSE_VALUE = 179;
            public static final int OP_KEY_VK_MEDIA_PREV_TRACK_VALUE = 177;
            public static final int OP_KEY_VK_MEDIA_STOP_VALUE = 178;
            public static final int OP_KEY_VK_MENU_VALUE = 18;
            public static final int OP_KEY_VK_MODECHANGE_VALUE = 31;
            public static final int OP_KEY_VK_MULTIPLY_VALUE = 106;
            public static final int OP_KEY_VK_NEXT_VALUE = 34;
            public static final int OP_KEY_VK_NONAME_VALUE = 252;
            public static final int OP_KEY_VK_NONCONVERT_VALUE = 29;
            public static final int OP_KEY_VK_NUMLOCK_VALUE = 144;
            public static final int OP_KEY_VK_NUMPAD0_VALUE = 96;
            public static final int OP_KEY_VK_NUMPAD1_VALUE = 97;
            public static final int OP_KEY_VK_NUMPAD2_VALUE = 98;
            public static final int OP_KEY_VK_NUMPAD3_VALUE = 99;
            public static final int OP_KEY_VK_NUMPAD4_VALUE = 100;
            public static final int OP_KEY_VK_NUMPAD5_VALUE = 101;
            public static final int OP_KEY_VK_NUMPAD6_VALUE = 102;
            public static final int OP_KEY_VK_NUMPAD7_VALUE = 103;
            public static final int OP_KEY_VK_NUMPAD8_VALUE = 104;
            public static final int OP_KEY_VK_NUMPAD9_VALUE = 105;
            public static final int OP_KEY_VK_OEM_102_VALUE = 226;
            public static final int OP_KEY_VK_OEM_1_VALUE = 186;
            public static final int OP_KEY_VK_OEM_2_VALUE = 191;
            public static final int OP_KEY_VK_OEM_3_VALUE = 192;
            public static final int OP_KEY_VK_OEM_4_VALUE = 219;
        }
    }
}
