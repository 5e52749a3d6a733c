/*
 * Routes key and generic motion events to one of two handlers, each created on first use, based on
 * the input mode held in the DeviceMappingParse singleton. Mapping, socket and mode settings are
 * passed on to the DeviceMappingParse and DeviceInputSend singletons. Because mCurrentInputMode
 * lives on the shared parser, the mode set through setButtonMappingMode decides how later key
 * events are routed. The constructor must run before any event, since it initialises the mapping
 * config and gives the listener to DeviceInputSend. onDestroy ends the state of both singletons.
 */
package com.privilin.hmcp.device.input.manager;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperate;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperateManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.operate.GamepadDeviceOperate;
import com.privilin.hmcp.device.input.operate.SameKeyCodeOperate;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.utils.HmInputDeviceManager;

import java.util.HashMap;

public class DeviceOperateManager implements IDeviceOperateManager {
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";
    public static final String KEYBOARD_DOWN = "keyDown";
    public static final String KEYBOARD_UP = "keyUp";
    public static final String KEYBOARD_DOWN_FLAG = "1";
    public static final String KEYBOARD_UP_FLAG = "0";
    public static final int OPERATE_KEY_UP = 2;
    public static final int OPERATE_KEY_DOWN = 1;
    //default type
    public static final int ACTION_DEFAULT_TYPE = 0;
    //from ACTION_DOWN
    public static final int ACTION_DOWN_TYPE = 1;
    //from ACTION_UP
    public static final int ACTION_UP_TYPE = 2;
    //from ACTION_MOVE
    public static final int ACTION_MOVE_TYPE = 3;
    private final static String TAG = DeviceOperateManager.class.getSimpleName();
    /**
     * The shared parser holds both the mapping config and mCurrentInputMode, which every routing
     * decision here reads.
     */
    private final DeviceMappingParse deviceMappingParse = DeviceMappingParse.getInstance();
    private DeviceInputSend deviceInputSend;
    /**
     * Both handlers start null. Each is created the first time a matching event arrives and is
     * then reused for the life of this manager.
     */
    private IDeviceOperate sameKeyCodeOperate;
    private IDeviceOperate gamepadDeviceOperate;

    public DeviceOperateManager(HashMap<String, String> mButtonMappingMetaInfo, DeviceInputListener deviceInputListener) {
        deviceMappingParse.initMappingConfig(mButtonMappingMetaInfo);
        deviceInputSend = DeviceInputSend.getInstance();
        deviceInputSend.setDeviceInputListener(deviceInputListener);
    }

    /**
     * In mode 4 only gamepad buttons are handled, by the gamepad handler. In any other mode every
     * key, gamepad or not, goes to the same-key-code handler. Example: a keyboard key in mode 4
     * fails isGamepadButton and also fails the mode != 4 test, so it is dropped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent device) {
        // input mode 4: gamepad buttons go to the gamepad handler
        if (KeyEvent.isGamepadButton(keyCode) && deviceMappingParse.mCurrentInputMode == 4) {
            if (null == gamepadDeviceOperate) {
                gamepadDeviceOperate = new GamepadDeviceOperate();
            }
            gamepadDeviceOperate.onKeyDown(keyCode, device);
        } else if (deviceMappingParse.mCurrentInputMode != 4) {
            if (null == sameKeyCodeOperate) {
                sameKeyCodeOperate = new SameKeyCodeOperate();
            }
            sameKeyCodeOperate.onKeyDown(keyCode, device);
        }
        // Always returns false whatever the routing, so the key is never reported as consumed.
        return false;
    }

    /**
     * Uses the same routing as onKeyDown, so a release under an unchanged mode reaches the handler
     * that saw the press. If the mode changes between press and release, the release goes to the
     * other handler or is dropped.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.isGamepadButton(keyCode) && deviceMappingParse.mCurrentInputMode == 4) {
            if (null == gamepadDeviceOperate) {
                gamepadDeviceOperate = new GamepadDeviceOperate();
            }
            gamepadDeviceOperate.onKeyUp(keyCode, event);
        } else if (deviceMappingParse.mCurrentInputMode != 4) {
            if (null == sameKeyCodeOperate) {
                sameKeyCodeOperate = new SameKeyCodeOperate();
            }
            sameKeyCodeOperate.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Only joystick ACTION_MOVE events are handled and reported as consumed. Other actions and
        // non-joystick sources return false. The input mode is not checked here.
        if (HmInputDeviceManager.isJoyStick(event) && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (null == gamepadDeviceOperate) {
                gamepadDeviceOperate = new GamepadDeviceOperate();
            }
            gamepadDeviceOperate.onGenericMotionEvent(event);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setButtonMappingMode(boolean isGameStart, int buttonMode) {
        // A mode change is refused only when no game has started and isMorePointIsRun is true.
        // When isGameStart is true the mode is always set. Example: (false, 4) while
        // isMorePointIsRun is true returns false and leaves the mode unchanged.
        if ((!isGameStart) && DeviceMappingParse.getInstance().isMorePointIsRun()) {
            return false;
        } else {
            // There is no range check, so any int is stored. Routing only tells 4 apart from every
            // other value.
            deviceMappingParse.mCurrentInputMode = buttonMode;
            return true;
        }
    }

    @Override
    public int getCurrentInputMode() {
        return deviceMappingParse.mCurrentInputMode;
    }

    @Override
    public void setWebSocket(IWebSocket mWebSocketManager) {
        deviceInputSend.setSendWebSocket(mWebSocketManager);
    }

    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        deviceMappingParse.setButtonMapping(buttonMappings);
    }

    @Override
    public void onDestroy() {
        // The cached handler instances are kept. Only the two singletons are torn down.
        deviceInputSend.onDestroy();
        deviceMappingParse.clearInstance();
    }
}
