/*
 * Classifies the device behind a KeyEvent as a remote control, a mouse or keyboard, or an external
 * keyboard. The tests use the device's source bits, its name and the key code. Each method returns
 * at the first decisive test, so the order of the tests settles borderline cases.
 */
package com.privilin.hmcp.utils;

import android.view.InputDevice;
import android.view.KeyEvent;

//TODO 待彻底确认返回true的逻辑
public class InputDeviceUtil
{

    //判断是否是遥控器设备
    public static boolean isRemoteControlDevice(int keyCode, KeyEvent event)
    {
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null)
        {
            return false;
        }
        //判断是否是方向事件
        boolean isDpad = (inputDevice.getSources() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD;
        if (!isDpad)
        {
            return false;
        }

        //判断不是鼠标或者键盘设备
        String deviceName = inputDevice.getName();
        if (deviceName == null)
        {
            return false;
        }

        if (deviceName.toLowerCase().contains("mouse"))
        {
            return false;
        }

        if (deviceName.toLowerCase().contains("keyboard"))
        {
            return false;
        }

        //判断是否是关键keycode事件，需确认
        boolean isImportantKeyCode = keyCode < KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU ||
                                     keyCode == KeyEvent.KEYCODE_F5;

        //根据名字判断，已加入“遥控器”
        boolean isInBlackList = deviceName.contains("遥控器");

        if (isImportantKeyCode || isInBlackList)
        {
            return true;
        }
        return false;
    }

    //判断时否是键盘鼠标设备(理论上判断准确)
    public static boolean isMouseOrKeyboardDevice(int keyCode, KeyEvent event)
    {
        //根据source判断
        boolean isMouse = event.getSource() == InputDevice.SOURCE_MOUSE;
        if (isMouse)
        {
            return true;
        }

        boolean isKeyboard = event.getSource() == InputDevice.SOURCE_KEYBOARD;
        if (isKeyboard)
        {
            return true;
        }

        //根据keycode判断
        boolean isKeyboardKeys = keyCode <= KeyEvent.KEYCODE_SWITCH_CHARSET && keyCode >= KeyEvent.KEYCODE_A || keyCode <= KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN &&
                                                                                                    keyCode >= KeyEvent.KEYCODE_ESCAPE;
        if (isKeyboardKeys)
        {
            return true;
        }

        //根据名字判断
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null)
        {
            return false;
        }
        String deviceName = inputDevice.getName();
        if (deviceName == null)
        {
            return false;
        }
        if (deviceName.toLowerCase().contains("mouse"))
        {
            return true;
        }
        boolean nameContain = deviceName.toLowerCase().contains("keyboard");

        //按键单独按下时，如果设备包含按键可采用此方法
        boolean deviceKeyBoard = (inputDevice.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD;
        // A name containing "keyboard" counts only when the device also reports the keyboard
        // source bits.
        return nameContain && deviceKeyBoard;
    }

    /**
     * 外接实体键盘判断
     */
    public static boolean isExternalKeyboardByDeviceSources(KeyEvent event){
        if (event==null||event.getDevice()==null){
            return false;
        }
        int sources = event.getDevice().getSources();
        boolean isInputKeyBoard = false;
        // Any keyboard bit qualifies, but a device that HmInputDeviceManager.isJoyStick reports
        // for this event is excluded.
        if ((sources & InputDevice.SOURCE_KEYBOARD) != 0) {
            //设备有键盘能力
            isInputKeyBoard = true;
        }
        boolean joyStick = HmInputDeviceManager.isJoyStick(event);
        if (isInputKeyBoard&&!joyStick){
            return true;
        }
        return false;
    }
}
