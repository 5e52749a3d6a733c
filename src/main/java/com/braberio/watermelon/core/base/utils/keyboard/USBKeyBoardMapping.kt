package com.braberio.watermelon.core.base.utils.keyboard

import android.util.SparseArray

object USBKeyBoardMapping {
    // Android 键码 -> 虚拟键码
    private val kaopuyunKeyCommand: SparseArray<Int> = object : SparseArray<Int>() {
        init {
            // Digits 0 to 9 map to 48 to 57, their ASCII codes.
            this[7] = 48
            this[8] = 49
            this[9] = 50
            this[10] = 51
            this[11] = 52
            this[12] = 53
            this[13] = 54
            this[14] = 55
            this[15] = 56
            this[16] = 57
            // The up, down, left and right arrows map to 38, 40, 37 and 39.
            this[19] = 38
            this[20] = 40
            this[21] = 37
            this[22] = 39
            //F1-F12
            this[131] = 112//F1
            this[132] = 113//F2
            this[133] = 114//F3
            this[134] = 115//F4
            this[135] = 116//F5
            this[136] = 117//F6
            this[137] = 118//F7
            this[138] = 119//F8
            this[139] = 120//F9
            this[140] = 121//F10
            this[141] = 122//F11
            this[142] = 123//F12
            //A到Z
            this[29] = 65//A
            this[30] = 66//B
            this[31] = 67//C
            this[32] = 68//D
            this[33] = 69//E
            this[34] = 70//F
            this[35] = 71//G
            this[36] = 72//H
            this[37] = 73//I
            this[38] = 74//J
            this[39] = 75//K
            this[40] = 76//L
            this[41] = 77//M
            this[42] = 78//N
            this[43] = 79//O
            this[44] = 80//P
            this[45] = 81//Q
            this[46] = 82//R
            this[47] = 83//S
            this[48] = 84//T
            this[49] = 85//U
            this[50] = 86//V
            this[51] = 87//W
            this[52] = 88//X
            this[53] = 89//Y
            this[54] = 90//Z
            //Esc、Tab及修饰键
            this[111] = 27
            this[61] = 9
            this[59] = 16
            this[60] = 16
            this[115] = 20
            this[113] = 17
            this[114] = 18
            this[57] = 93
            this[58] = 94
            //,、.及;
            this[55] = 188
            this[56] = 190
            this[66] = 13
            // Shares 13 with the main Enter, so the two can't be told apart after mapping.
            this[160] = 13//小键盘回车
            this[67] = 8//退格
            this[68] = 192//~
            this[69] = 189//_
            this[70] = 187//+
            this[71] = 219//{
            this[72] = 221//}
            this[73] = 220 // \
            this[74] = 186//;
            this[75] = 222//'"'
            this[76] = 191///
            this[124] = 45//Insert
            this[122] = 36//HOME
            this[123] = 35//END
            this[92] = 33//PageUp
            this[93] = 34//PageDown
            this[112] = 46//Delete
            this[116] = 145//Scroll Lock
            this[121] = 19//Pause/Break
            this[143] = 12//Num LK
            // Keypad digits 0 to 9 map to 96 to 105.
            this[144] = 96//小键盘0
            this[145] = 97//小键盘1
            this[146] = 98//小键盘2
            this[147] = 99//小键盘3
            this[148] = 100//小键盘4
            this[149] = 101//小键盘5
            this[150] = 102//小键盘6
            this[151] = 103//小键盘7
            this[152] = 104//小键盘8
            this[153] = 105//小键盘9
            this[158] = 110//小键盘.
            this[66] = 13
            this[157] = 107//小键盘+
            this[156] = 109//小键盘-
            this[154] = 111// 小键盘/
            this[155] = 106// 小键盘*
            this[62] = 32
        }
    }

    /**
     * Returns the shared array itself, so a caller's changes affect every user. Unmapped keys give
     * null.
     */
    fun getKaopuyunKeyCommand() = kaopuyunKeyCommand
}
