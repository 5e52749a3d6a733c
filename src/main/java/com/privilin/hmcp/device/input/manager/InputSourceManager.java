/*
 * Tracks which kind of device produced the most recent input and tells the listener only when that
 * kind changes. Key, generic motion and touch events all pass through handleEvent. handleEvent
 * classifies each event into a numeric device code and compares it with mCurrentInputSource. On a
 * change it stores the new code and reports it together with an operation type. Keyboard and mouse
 * changes are reported a second time with code 2. The virtual texture view, when present, lets
 * touches on its virtual keys be told apart from plain screen touches.
 */
package com.privilin.hmcp.device.input.manager;

import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;

public class InputSourceManager {
    private static final String TAG = InputSourceManager.class.getSimpleName();
    private final HmVirtualTextureView mVirtualDeviceLayout;
    /**
     * Starts at 0, a value getInputDevice never returns, so the first classified event always
     * triggers a report.
     */
    protected int mCurrentInputSource = 0;
    protected DeviceInputListener mDeviceInputListener;

    public InputSourceManager(HmVirtualTextureView virtualDeviceLayout,
                              DeviceInputListener deviceInputListener) {
        mVirtualDeviceLayout = virtualDeviceLayout;
        mDeviceInputListener = deviceInputListener;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        handleEvent(keyCode, event);
        return false;
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        // Cancelled generic motion events are skipped so they cannot switch the source. Touch
        // events pass ACTION_CANCEL through.
        if (event.getAction() != MotionEvent.ACTION_CANCEL) {
            // Motion events have no key code, so Integer.MAX_VALUE is passed to the remote-control
            // check in its place.
            handleEvent(Integer.MAX_VALUE, event);
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        handleEvent(Integer.MAX_VALUE, event);
        return false;
    }

    private void handleEvent(int keyCode, InputEvent event) {
        int device = getInputDevice(keyCode, event);
        LogUtils.d(TAG, "inputSource: getInputDevice device===" + device);
        // Repeated events from the same kind of device stop here, so the listener hears only
        // transitions. Example: three screen touches and then a keyboard key report 5 once, then 6
        // and 2.
        if (device == mCurrentInputSource) {
            LogUtils.d(TAG, "inputSource: current input source is same, do nothing");
        } else {
            mCurrentInputSource = device;
            int operationType = getInputOperationType(device);
            LogUtils.d(TAG, "inputSource: " + device + " operationType:" + operationType);
            sendInputDevice(device, operationType);
            // Both reports carry the same operation type, which is 1 for keyboard and mouse.
            if (device == 6
                    || device == 7) {
                //键盘或鼠标时，额外上报输入源2
                sendInputDevice(2, operationType);
            }
        }
    }

    private int getInputOperationType(int device) {
        // Only virtual-key events (8) get operation type 2. Every other code gets 1.
        if (device == 8) {
            return 2;
        } else {
            return 1;
        }
    }

    private int getInputDevice(int keyCode, InputEvent event) {
        // The checks run in order and the first match wins. A joystick event that also passes the
        // keyboard test counts as 3. A key accepted as both remote control and keyboard counts as
        // 1.
        if (HmInputDeviceManager.isJoyStick(event)) {
            //手柄
            return 3;
        } else if (HmInputDeviceManager.isMouse(event)) {
            //鼠标
            return 7;
        } else if (HmInputDeviceManager.isRemoteControlDevice(keyCode, event)) {
            //遥控器
            return 1;
        } else if (HmInputDeviceManager.isKeyBoard(event)) {
            //键盘
            return 6;
        } else if (event instanceof MotionEvent) {
            MotionEvent motionEvent = (MotionEvent) event;
            if (mVirtualDeviceLayout != null && mVirtualDeviceLayout.isConsumeThisEvent(motionEvent)) {
                //虚拟按键(虚拟键盘/虚拟手柄)
                return 8;
            } else {
                // Only the first pointer's tool type is read. Anything other than a mouse,
                // including an unknown type, counts as a touch screen (5).
                int toolType = motionEvent.getToolType(0);
                switch (toolType) {
                    case MotionEvent.TOOL_TYPE_MOUSE:
                        //外接鼠标
                        return 7;
                    case MotionEvent.TOOL_TYPE_FINGER:
                    case MotionEvent.TOOL_TYPE_STYLUS:
                    default:
                        //触屏
                        return 5;
                }
            }
        } else {
            // A non-motion event that matched none of the device checks gets 9.
            return 9;
        }
    }

    private void sendInputDevice(int device, int operationType) {
        LogUtils.d(TAG, "inputSource: " + device + " operationType:" + operationType + " mListener != null:" + (mDeviceInputListener != null));
        // With no listener the new source is still stored in mCurrentInputSource, so that change
        // is not reported later.
        if (mDeviceInputListener != null) {
            mDeviceInputListener.onInputDevice(device, operationType);
        }
    }
}
