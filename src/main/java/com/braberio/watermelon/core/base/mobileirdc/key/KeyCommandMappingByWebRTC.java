package com.braberio.watermelon.core.base.mobileirdc.key;

import java.util.HashMap;
import java.util.Map;

/**
 * KeyCommandCode -> the USB HID usage the WebRTC input channel sends, for the keys of the blocked
 * combinations (Win, Alt+Tab, Alt+F4, Ctrl+Alt+Del).
 */
public class KeyCommandMappingByWebRTC {
    public static final Map<Integer, Integer> keyCommand = new HashMap<>();

    static {
        keyCommand.put(KeyCommandCode.COMMAND_F4, 0x3D);
        keyCommand.put(KeyCommandCode.COMMAND_TAB, 0x2B);
        keyCommand.put(KeyCommandCode.COMMAND_CTRL_LEFT, 0xE0);
        keyCommand.put(KeyCommandCode.COMMAND_WIN, 0xE3);
        keyCommand.put(KeyCommandCode.COMMAND_DEL, 0x4C);
        keyCommand.put(KeyCommandCode.COMMAND_ALT_LEFT, 0xE2);
        keyCommand.put(KeyCommandCode.COMMAND_NUM_DEL, 0x63);
        keyCommand.put(KeyCommandCode.COMMAND_CTRL_RIGHT, 0xE4);
        keyCommand.put(KeyCommandCode.COMMAND_ALT_RIGHT, 0xE6);
        keyCommand.put(KeyCommandCode.COMMAND_WIN_RIGHT, 0xE7);
    }
}
