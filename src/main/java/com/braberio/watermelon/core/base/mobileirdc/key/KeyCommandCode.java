/*
 * Integer codes for keyboard keys, implicitly public static final, grouped as letters, digits,
 * function keys, editing and navigation keys, punctuation, modifiers, keypad keys and a SPECIAL_
 * set. Values are not all unique: SPECIAL_EQUALS, SPECIAL_MINUS, SPECIAL_CHARACTERS13 and
 * SPECIAL_CHARACTERS14 equal COMMAND_NUM_ADD, COMMAND_NUM_SUBTRACT, COMMAND_NUM_DIVIDE and
 * COMMAND_NUM_MULTIPLY, so a switch cannot list both members of a pair as separate cases.
 */
package com.braberio.watermelon.core.base.mobileirdc.key;

public interface KeyCommandCode {

    /**
     * Letters run from 0x01 for A to 0x1A for Z, so each code is the letter's alphabet position;
     * M, the 13th letter, is 0x0D.
     */
    int COMMAND_A = 0x01;
    int COMMAND_B = 0x02;
    int COMMAND_C = 0x03;
    int COMMAND_D = 0x04;
    int COMMAND_E = 0x05;
    int COMMAND_F = 0x06;
    int COMMAND_G = 0x07;
    int COMMAND_H = 0x08;
    int COMMAND_I = 0x09;
    int COMMAND_J = 0x0A;
    int COMMAND_K = 0x0B;
    int COMMAND_L = 0x0C;
    int COMMAND_M = 0x0D;
    int COMMAND_N = 0x0E;
    int COMMAND_O = 0x0F;
    int COMMAND_P = 0x10;
    int COMMAND_Q = 0x11;
    int COMMAND_R = 0x12;
    int COMMAND_S = 0x13;
    int COMMAND_T = 0x14;
    int COMMAND_U = 0x15;
    int COMMAND_V = 0x16;
    int COMMAND_W = 0x17;
    int COMMAND_X = 0x18;
    int COMMAND_Y = 0x19;
    int COMMAND_Z = 0x1A;

    /**
     * Digits follow Z: 1 to 9 take 0x1B to 0x23, so digit d is 0x1A + d, and 0 comes last at 0x24.
     */
    int COMMAND_1 = 0x1B;
    int COMMAND_2 = 0x1C;
    int COMMAND_3 = 0x1D;
    int COMMAND_4 = 0x1E;
    int COMMAND_5 = 0x1F;
    int COMMAND_6 = 0x20;
    int COMMAND_7 = 0x21;
    int COMMAND_8 = 0x22;
    int COMMAND_9 = 0x23;
    int COMMAND_0 = 0x24;

    /**
     * Fn is 0x24 + n, so F10 is 0x2E.
     */
    int COMMAND_F1 = 0x25;
    int COMMAND_F2 = 0x26;
    int COMMAND_F3 = 0x27;
    int COMMAND_F4 = 0x28;
    int COMMAND_F5 = 0x29;
    int COMMAND_F6 = 0x2A;
    int COMMAND_F7 = 0x2B;
    int COMMAND_F8 = 0x2C;
    int COMMAND_F9 = 0x2D;
    int COMMAND_F10 = 0x2E;
    int COMMAND_F11 = 0x2F;
    int COMMAND_F12 = 0x30;

    /**
     * This group uses 0x31 to 0x3D but is declared out of numeric order.
     */
    int COMMAND_ESC = 0x31;
    int COMMAND_CTRL_LEFT = 0x33;
    int COMMAND_SHIFT_LEFT = 0x34;
    int COMMAND_WIN = 0x35;
    int COMMAND_ENTER = 0x36;
    int COMMAND_DEL = 0x3D;
    int COMMAND_TAB = 0x32;
    int COMMAND_LESS = 0x3E;     //短横线
    int COMMAND_PAUSE = 0x3C;
    int COMMAND_END = 0x3B;
    int COMMAND_PgDn = 0x39;
    int COMMAND_PgUp = 0x38;
    int COMMAND_INS = 0x37;
    int COMMAND_HOME = 0x3A;

    int COMMAND_MARKS = 0x47;  //","
    int COMMAND_POINT = 0x45;  //"."
    int COMMAND_FORWARD_SLASH = 0x54;  //"/"
    int COMMAND_STAR = 0x55;
    int COMMAND_SHIFT_RIGHT = 0x57;
    int COMMAND_CTRL_RIGHT = 0x58;

    int COMMAND_LEFT_BRACKET = 0x40;  //"["
    int COMMAND_RIGHT_BRACKET = 0x41;  //"]"
    int COMMAND_LEFT_SLASH = 0x42;  //"\"
    int COMMAND_RIGHT_SLASH = 0x43;  //"|"
    int COMMAND_SEMICOLON = 0x49;   //";"
    int COMMAND_WAVE = 0x48;  //"~"
    int COMMAND_EQUALS = 0x68;
    int COMMAND_PLUS = 0x3F;
    int COMMAND_MINUS = 0x67;

    /**
     * 0x7b and 0x7c are the highest codes declared here.
     */
    int COMMAND_SPECIAL_CHARACTERS_123 = 0x7b;
    int COMMAND_SPECIAL_CHARACTERS_WIN = 0x7c;

    int COMMAND_DOWN = 0x4D;
    int COMMAND_UP = 0x4C;
    int COMMAND_LEFT = 0x4A;
    int COMMAND_RIGHT = 0x4B;
    int COMMAND_ALT_LEFT = 0x51;
    int COMMAND_ALT_RIGHT = 0x59;
    int COMMAND_WIN_RIGHT = 0x5A;

    int COMMAND_BACK = 0x46;  //退格
    int COMMAND_PRTSCR = 0x4E;
    int COMMAND_SCR_LOCK = 0x4F;

    int COMMAND_SPACE = 0x50;
    int COMMAND_CAP_LOCK = 0x52;
    int COMMAND_NUM_LOCK = 0x53;

    /**
     * Keypad digit n is 0x5B + n, so NUM_7 is 0x62.
     */
    int COMMAND_NUM_0 = 0x5B;
    int COMMAND_NUM_1 = 0x5C;
    int COMMAND_NUM_2 = 0x5D;
    int COMMAND_NUM_3 = 0x5E;
    int COMMAND_NUM_4 = 0x5F;
    int COMMAND_NUM_5 = 0x60;
    int COMMAND_NUM_6 = 0x61;
    int COMMAND_NUM_7 = 0x62;
    int COMMAND_NUM_8 = 0x63;
    int COMMAND_NUM_9 = 0x64;
    int COMMAND_NUM_POINT = 0x7a;
    int COMMAND_NUM_DEL = 0x56;
    int COMMAND_NUM_DIVIDE = 0x73;
    int COMMAND_NUM_MULTIPLY = 0x74;
    int COMMAND_NUM_SUBTRACT = 0x75;
    int COMMAND_NUM_ADD = 0x76;
    int COMMAND_NUM_ENTER = 0x79;


    /**
     * 0x78 differs from COMMAND_CAP_LOCK's 0x52, so a check against one name does not match the
     * other.
     */
    int COMMAND_CAPS_LOCK = 0x78;
    int COMMAND_COMMA = 0x44; // "<"

    int SPECIAL_EQUALS = 0x76; // "="

    /**
     * Apart from the four that reuse keypad codes, SPECIAL_ codes fill 0x69 to 0x72 without gaps,
     * though they are declared out of order.
     */
    int SPECIAL_BACKSLASH = 0x6b; // "\"
    int SPECIAL_RIGHT_BRACKET = 0x6a; // "]"
    int SPECIAL_LEFT_BRACKET = 0x69; // "["
    int SPECIAL_SEMICOLON = 0x6d; // ";"
    int SPECIAL_APOSTROPHE = 0x6e; // "'"

    int SPECIAL_GRAVE = 0x6f; // "`"
    int SPECIAL_PERIOD = 0x71; // "."
    int SPECIAL_SLASH = 0x72; // "/"

    int SPECIAL_MINUS = 0x75; // "-"
    int SPECIAL_COMMA = 0x70; // ","

    int SPECIAL_CHARACTERS6 = 0x6c; // "/"

    int SPECIAL_CHARACTERS13 = 0x73; // "<"
    int SPECIAL_CHARACTERS14 = 0x74; // ">"
}
