package com.privilio.gamepad;

/**
 * 手柄状态的发送端
 */
public interface NvConnection {
    void sendControllerInput(short controllerNumber, short activeGamepadMask, int buttonFlags, short leftTrigger, short rightTrigger,
                             short leftStickX, short leftStickY, short rightStickX, short rightStickY, int deviceID);
}
