/*
 * Receives Android key and generic motion events and hands them to a DeviceOperateManager built in
 * the constructor, which also handles the mapping, socket and input-mode calls. Generic motion
 * events are dropped while the shared DeviceMappingParse reports isMorePointIsRun. onDestroy shuts
 * down the delegate and releases the listener reference.
 */
package com.privilin.hmcp.device.input.manager;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperateManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public class DeviceInputManager extends AbstractDeviceInputManager {
    private final static String TAG = DeviceInputManager.class.getSimpleName();
    private IDeviceOperateManager mDeviceOperateManager;

    /**
     * The listener is kept here and also passed to the delegate, which registers it with the
     * DeviceInputSend singleton. Building the delegate also initialises the shared mapping config
     * from the meta info map.
     */
    public DeviceInputManager(HashMap<String, String> mButtonMappingMetaInfo, DeviceInputListener deviceInputListener) {
        mDeviceInputListener = deviceInputListener;
        mDeviceOperateManager = new DeviceOperateManager(mButtonMappingMetaInfo, deviceInputListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "onkeydown inputdevice：" + event.getDevice());
        return mDeviceOperateManager.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate's result is ignored and false is always returned, so a key-up is never
        // reported as consumed.
        mDeviceOperateManager.onKeyUp(keyCode, event);
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // While isMorePointIsRun is true, motion events return false without reaching the
        // delegate, so joystick movement is not forwarded.
        if (DeviceMappingParse.getInstance().isMorePointIsRun()) {
            return false;
        } else {
            return mDeviceOperateManager.onGenericMotionEvent(event);
        }
    }

    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        mDeviceOperateManager.setButtonMapping(buttonMappings);
    }

    @Override
    public void setWebSocket(IWebSocket sendWebSocket) {
        mDeviceOperateManager.setWebSocket(sendWebSocket);
    }

    @Override
    public boolean setButtonMappingMode(boolean isGameStart, int buttonMode) {
        return mDeviceOperateManager.setButtonMappingMode(isGameStart, buttonMode);
    }

    @Override
    public int getCurrentInputMode() {
        return mDeviceOperateManager.getCurrentInputMode();
    }

    @Override
    public void onDestroy() {
        // The delegate calls onDestroy on DeviceInputSend and clearInstance on DeviceMappingParse.
        // The delegate field is not nulled, so later calls still reach it.
        if (mDeviceOperateManager != null) {
            mDeviceOperateManager.onDestroy();
        }
        if (mDeviceInputListener != null) {
            mDeviceInputListener = null;
        }
    }
}
