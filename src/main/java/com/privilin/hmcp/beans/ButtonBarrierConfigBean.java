/*
 * Looks up the interception rule for a key event in a map from input category to rule list. The
 * global list is tried first; with the outside gamepad option on, the joystick-to-mouse list is
 * tried before it. Only when that misses is one device list picked by classifying the event:
 * remote control, then gamepad button, then mouse or keyboard. Every path ends in the same linear
 * scan by key code.
 */
package com.privilin.hmcp.beans;

import android.view.InputDevice;
import android.view.KeyEvent;

import com.privilin.hmcp.utils.InputDeviceUtil;

import java.util.HashMap;
import java.util.List;

public class ButtonBarrierConfigBean {
    // Hashmap<type,list<barrier>>, 按键类型,barrier列表
    public HashMap<BarrierKeyType, List<ButtonBarrier>> buttonBarriers;

    /**
     * Returns null on a null event, on an empty map, or when no list in the chosen path holds the
     * key code. For example, a gamepad button press with isOpenOutsideGamePad false and no GLOBAL
     * match falls to the JOY_KEY list, unless InputDeviceUtil first reports it as a remote-control
     * device.
     */
    public ButtonBarrier findButtonBarrier(KeyEvent keyEvent, boolean isOpenOutsideGamePad) {
        if (keyEvent == null) {
            return null;
        }
        if (buttonBarriers == null || buttonBarriers.isEmpty()) {
            return null;
        }
        ButtonBarrier buttonBarrier;
        if (isOpenOutsideGamePad) {
            buttonBarrier = findJoyToMouseOrFallback(keyEvent.getKeyCode());
        } else {
            buttonBarrier = findButtonInList(BarrierKeyType.GLOBAL, keyEvent.getKeyCode());
        }
        if (buttonBarrier != null) {
            return buttonBarrier;
        }
        if (InputDeviceUtil.isRemoteControlDevice(keyEvent.getKeyCode(), keyEvent)) {
            return findButtonInList(BarrierKeyType.DPAD_KEY, keyEvent.getKeyCode());
        }
        if (KeyEvent.isGamepadButton(keyEvent.getKeyCode())) {
            return findButtonInList(BarrierKeyType.JOY_KEY, keyEvent.getKeyCode());
        }
        if (InputDeviceUtil.isMouseOrKeyboardDevice(keyEvent.getKeyCode(), keyEvent)) {
            // The source is compared with ==, so only a source exactly equal to SOURCE_MOUSE
            // counts as a mouse. A source with other bits combined goes to the keyboard list.
            boolean isMouse = keyEvent.getSource() == InputDevice.SOURCE_MOUSE;
            if (isMouse) {
                return findButtonInList(BarrierKeyType.MOUSE_KEY, keyEvent.getKeyCode());
            } else {
                return findButtonInList(BarrierKeyType.KEYBOARD_KEY, keyEvent.getKeyCode());
            }
        }
        return null;
    }

    private ButtonBarrier findJoyToMouseOrFallback(int keycode) {
        ButtonBarrier buttonBarrier = findButtonInList(BarrierKeyType.JOY_TO_MOUSE_KEY, keycode);
        if (buttonBarrier != null) {
            return buttonBarrier;
        }
        return findButtonInList(BarrierKeyType.GLOBAL, keycode);
    }

    private ButtonBarrier findButtonInList(BarrierKeyType type, int keycode) {
        if (buttonBarriers == null || buttonBarriers.isEmpty()) {
            return null;
        }
        List<ButtonBarrier> listBarrier = buttonBarriers.get(type);
        if (listBarrier == null || listBarrier.isEmpty()) {
            return null;
        }
        // Returns the first entry whose keyCode matches, so with duplicates the earlier one wins.
        // Null entries are skipped.
        for (int i = 0; i < listBarrier.size(); i++) {
            ButtonBarrier button = listBarrier.get(i);
            if (button != null && button.keyCode == keycode) {
                return button;
            }
        }
        return null;
    }

    /**
     * 事件类型, 按键拦截枚举类
     */
    public enum BarrierKeyType {
        GLOBAL(0),// 处理所有按键输入
        JOY_TO_MOUSE_KEY(1),// 手柄转鼠标
        JOY_KEY(0x1000010),
        DPAD_KEY(0x201),
        KEYBOARD_KEY(0x101),
        MOUSE_KEY(0x2002);

        private int type;

        private BarrierKeyType(int type) {
            this.type = type;
        }

        public int getSourceType() {
            return type;
        }
    }

}
