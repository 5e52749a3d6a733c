package com.media.atkit.key;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import static com.privilio.keyboard.sa.constants.HMInputOpData.HMOneInputOPData_InputOP.*;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 云端输入操作（Windows 虚拟键）与 SDK 键码（USB HID 键码）之间的转换
 */
public class HmToVirtualKey {
    private static final Map<HMInputOpData.HMOneInputOPData_InputOP, Integer> OP_TO_HID = new EnumMap<>(HMInputOpData.HMOneInputOPData_InputOP.class);
    private static final Map<Integer, HMInputOpData.HMOneInputOPData_InputOP> HID_TO_OP = new HashMap<>();

    static {
        put(HMOneInputOPData_InputOP_OpKeyKeyA, 4); put(HMOneInputOPData_InputOP_OpKeyKeyB, 5); put(HMOneInputOPData_InputOP_OpKeyKeyC, 6);
        put(HMOneInputOPData_InputOP_OpKeyKeyD, 7); put(HMOneInputOPData_InputOP_OpKeyKeyE, 8); put(HMOneInputOPData_InputOP_OpKeyKeyF, 9);
        put(HMOneInputOPData_InputOP_OpKeyKeyG, 10); put(HMOneInputOPData_InputOP_OpKeyKeyH, 11); put(HMOneInputOPData_InputOP_OpKeyKeyI, 12);
        put(HMOneInputOPData_InputOP_OpKeyKeyJ, 13); put(HMOneInputOPData_InputOP_OpKeyKeyK, 14); put(HMOneInputOPData_InputOP_OpKeyKeyL, 15);
        put(HMOneInputOPData_InputOP_OpKeyKeyM, 16); put(HMOneInputOPData_InputOP_OpKeyKeyN, 17); put(HMOneInputOPData_InputOP_OpKeyKeyO, 18);
        put(HMOneInputOPData_InputOP_OpKeyKeyP, 19); put(HMOneInputOPData_InputOP_OpKeyKeyQ, 20); put(HMOneInputOPData_InputOP_OpKeyKeyR, 21);
        put(HMOneInputOPData_InputOP_OpKeyKeyS, 22); put(HMOneInputOPData_InputOP_OpKeyKeyT, 23); put(HMOneInputOPData_InputOP_OpKeyKeyU, 24);
        put(HMOneInputOPData_InputOP_OpKeyKeyV, 25); put(HMOneInputOPData_InputOP_OpKeyKeyW, 26); put(HMOneInputOPData_InputOP_OpKeyKeyX, 27);
        put(HMOneInputOPData_InputOP_OpKeyKeyY, 28); put(HMOneInputOPData_InputOP_OpKeyKeyZ, 29); put(HMOneInputOPData_InputOP_OpKeyKey1, 30);
        put(HMOneInputOPData_InputOP_OpKeyKey2, 31); put(HMOneInputOPData_InputOP_OpKeyKey3, 32); put(HMOneInputOPData_InputOP_OpKeyKey4, 33);
        put(HMOneInputOPData_InputOP_OpKeyKey5, 34); put(HMOneInputOPData_InputOP_OpKeyKey6, 35); put(HMOneInputOPData_InputOP_OpKeyKey7, 36);
        put(HMOneInputOPData_InputOP_OpKeyKey8, 37); put(HMOneInputOPData_InputOP_OpKeyKey9, 38); put(HMOneInputOPData_InputOP_OpKeyKey0, 39);
        put(HMOneInputOPData_InputOP_OpKeyVkReturn, 40); put(HMOneInputOPData_InputOP_OpKeyVkEscape, 41); put(HMOneInputOPData_InputOP_OpKeyVkBack, 42);
        put(HMOneInputOPData_InputOP_OpKeyVkTab, 43); put(HMOneInputOPData_InputOP_OpKeyVkSpace, 44); put(HMOneInputOPData_InputOP_OpKeyVkOemMinus, 45);
        put(HMOneInputOPData_InputOP_OpKeyVkOemPlus, 46); put(HMOneInputOPData_InputOP_OpKeyVkOem4, 47); put(HMOneInputOPData_InputOP_OpKeyVkOem6, 48);
        put(HMOneInputOPData_InputOP_OpKeyVkOem5, 49); put(HMOneInputOPData_InputOP_OpKeyVkOem1, 51); put(HMOneInputOPData_InputOP_OpKeyVkOem7, 52);
        put(HMOneInputOPData_InputOP_OpKeyVkOem3, 53); put(HMOneInputOPData_InputOP_OpKeyVkOemComma, 54); put(HMOneInputOPData_InputOP_OpKeyVkOemPeriod, 55);
        put(HMOneInputOPData_InputOP_OpKeyVkOem2, 56); put(HMOneInputOPData_InputOP_OpKeyVkCapital, 57); put(HMOneInputOPData_InputOP_OpKeyVkF1, 58);
        put(HMOneInputOPData_InputOP_OpKeyVkF2, 59); put(HMOneInputOPData_InputOP_OpKeyVkF3, 60); put(HMOneInputOPData_InputOP_OpKeyVkF4, 61);
        put(HMOneInputOPData_InputOP_OpKeyVkF5, 62); put(HMOneInputOPData_InputOP_OpKeyVkF6, 63); put(HMOneInputOPData_InputOP_OpKeyVkF7, 64);
        put(HMOneInputOPData_InputOP_OpKeyVkF8, 65); put(HMOneInputOPData_InputOP_OpKeyVkF9, 66); put(HMOneInputOPData_InputOP_OpKeyVkF10, 67);
        put(HMOneInputOPData_InputOP_OpKeyVkF11, 68); put(HMOneInputOPData_InputOP_OpKeyVkF12, 69); put(HMOneInputOPData_InputOP_OpKeyVkSnapshot, 70);
        put(HMOneInputOPData_InputOP_OpKeyVkScroll, 71); put(HMOneInputOPData_InputOP_OpKeyVkPause, 72); put(HMOneInputOPData_InputOP_OpKeyVkInsert, 73);
        put(HMOneInputOPData_InputOP_OpKeyVkHome, 74); put(HMOneInputOPData_InputOP_OpKeyVkPrior, 75); put(HMOneInputOPData_InputOP_OpKeyVkDelete, 76);
        put(HMOneInputOPData_InputOP_OpKeyVkEnd, 77); put(HMOneInputOPData_InputOP_OpKeyVkNext, 78); put(HMOneInputOPData_InputOP_OpKeyVkRight, 79);
        put(HMOneInputOPData_InputOP_OpKeyVkLeft, 80); put(HMOneInputOPData_InputOP_OpKeyVkDown, 81); put(HMOneInputOPData_InputOP_OpKeyVkUp, 82);
        put(HMOneInputOPData_InputOP_OpKeyVkNumlock, 83); put(HMOneInputOPData_InputOP_OpKeyVkDivide, 84); put(HMOneInputOPData_InputOP_OpKeyVkMultiply, 85);
        put(HMOneInputOPData_InputOP_OpKeyVkSubtract, 86); put(HMOneInputOPData_InputOP_OpKeyVkAdd, 87); put(HMOneInputOPData_InputOP_OpKeyVkNumpad1, 89);
        put(HMOneInputOPData_InputOP_OpKeyVkNumpad2, 90); put(HMOneInputOPData_InputOP_OpKeyVkNumpad3, 91); put(HMOneInputOPData_InputOP_OpKeyVkNumpad4, 92);
        put(HMOneInputOPData_InputOP_OpKeyVkNumpad5, 93); put(HMOneInputOPData_InputOP_OpKeyVkNumpad6, 94); put(HMOneInputOPData_InputOP_OpKeyVkNumpad7, 95);
        put(HMOneInputOPData_InputOP_OpKeyVkNumpad8, 96); put(HMOneInputOPData_InputOP_OpKeyVkNumpad9, 97); put(HMOneInputOPData_InputOP_OpKeyVkNumpad0, 98);
        put(HMOneInputOPData_InputOP_OpKeyVkDecimal, 99); put(HMOneInputOPData_InputOP_OpKeyVkApps, 101); put(HMOneInputOPData_InputOP_OpKeyVkF13, 104);
        put(HMOneInputOPData_InputOP_OpKeyVkF14, 105); put(HMOneInputOPData_InputOP_OpKeyVkF15, 106); put(HMOneInputOPData_InputOP_OpKeyVkF16, 107);
        put(HMOneInputOPData_InputOP_OpKeyVkF17, 108); put(HMOneInputOPData_InputOP_OpKeyVkF18, 109); put(HMOneInputOPData_InputOP_OpKeyVkF19, 110);
        put(HMOneInputOPData_InputOP_OpKeyVkF20, 111); put(HMOneInputOPData_InputOP_OpKeyVkF21, 112); put(HMOneInputOPData_InputOP_OpKeyVkF22, 113);
        put(HMOneInputOPData_InputOP_OpKeyVkF23, 114); put(HMOneInputOPData_InputOP_OpKeyVkF24, 115); put(HMOneInputOPData_InputOP_OpKeyVkControl, 224);
        put(HMOneInputOPData_InputOP_OpKeyVkShift, 225); put(HMOneInputOPData_InputOP_OpKeyVkLmenu, 226); put(HMOneInputOPData_InputOP_OpKeyVkLwin, 227);
        put(HMOneInputOPData_InputOP_OpKeyVkRcontrol, 228); put(HMOneInputOPData_InputOP_OpKeyVkRshift, 229); put(HMOneInputOPData_InputOP_OpKeyVkRmenu, 230);
        put(HMOneInputOPData_InputOP_OpKeyVkRwin, 231);
        // Left Control and left Shift share the codes of Control and Shift; a code still looks up Control or Shift.
        OP_TO_HID.put(HMOneInputOPData_InputOP_OpKeyVkLcontrol, 224); OP_TO_HID.put(HMOneInputOPData_InputOP_OpKeyVkLshift, 225);
    }

    private static void put(HMInputOpData.HMOneInputOPData_InputOP inputOP, int hidKey) {
        OP_TO_HID.put(inputOP, hidKey);
        HID_TO_OP.put(hidKey, inputOP);
    }

    /**
     * Returns 0 for an op with no key code.
     */
    public static int getButtonInfo(HMInputOpData.HMOneInputOPData_InputOP inputOP) {
        Integer hidKey = OP_TO_HID.get(inputOP);
        return hidKey == null ? 0 : hidKey;
    }

    /**
     * Returns null for a key code with no op.
     */
    public static HMInputOpData.HMOneInputOPData_InputOP priviLioToHmcp2(int hidKey) {
        return HID_TO_OP.get(hidKey);
    }
}
