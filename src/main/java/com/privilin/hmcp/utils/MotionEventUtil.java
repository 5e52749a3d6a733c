/*
 * Builds the colon-separated text messages for mouse, keyboard and gamepad input, and reads
 * joystick axes with the device's flat zone removed. Mouse positions are clamped to 0..1 and
 * printed with four decimals in a US locale. When a required input is null or empty, the result is
 * an empty string instead of a message.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.FPoint;

import java.util.Locale;

/**
 * 触摸事件：根据事件构造待发送内容
 *
 */
public class MotionEventUtil {
    private static final String TAG = MotionEventUtil.class.getSimpleName();

    /**
     * A negative historyPos reads the current sample; otherwise it reads the batched historical
     * sample at that index. Values inside the device's flat range come back as 0. If the device
     * has no range for this axis on the event's source, the raw current value is returned without
     * any filtering.
     */
    public static float getCenteredAxis(MotionEvent event, InputDevice device, int axis, int historyPos) {
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            final float flat = range.getFlat();
            final float value =
                    historyPos < 0 ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, historyPos);
            if (Math.abs(value) > flat) {
                return value;
            }
        } else {
            return event.getAxisValue(axis);
        }
        return 0;
    }

    /**
     * 根据相对坐标 point 构造待发送内容
     */
    public static String getSendMotionEventContent(int action, FPoint point) {
        if (point == null) {
            return "";
        }
        // Clamping writes back into the caller's FPoint, so the object passed in is changed. For
        // example, (1.3, -0.2) becomes (1, 0) and is sent as mouse:<action>:1.0000,0.0000.
        if (point.x > 1) {
            point.x = 1;
        }
        if (point.x < 0) {
            point.x = 0;
        }
        if (point.y > 1) {
            point.y = 1;
        }
        if (point.y < 0) {
            point.y = 0;
        }
        String sendContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", action, point.x, point.y);
        LogUtils.d(TAG, "getSendMotionEventContent = " + sendContent);
        return sendContent;
    }




    public static String getSendKeyboardEventContent(String keyCode, int keyboardEvent) {
        if (TextUtils.isEmpty(keyCode)) {
            return "";
        }
        // The result is keyCode and event joined by a colon, with no gamePad prefix.
        String sendContent = keyCode + ":" + keyboardEvent;
        LogUtils.d(TAG, "getSendKeyboardEvent = " + sendContent);
        return sendContent;
    }

    public static String getSendKeyboardEventContent(String keyCode, String keyboardState) {
        if (TextUtils.isEmpty(keyCode) || TextUtils.isEmpty(keyboardState)) {
            return "";
        }
        String sendContent = "gamePad:" + keyboardState + ":" + keyCode;
        LogUtils.d(TAG, "getSendKeyboardEvent = " + sendContent);
        return sendContent;
    }

    public static String getSendKeyboardEventContent(String keyCode, String keyboardState, String Gamepad){
        if (TextUtils.isEmpty(keyCode) || TextUtils.isEmpty(keyboardState)) {
            return "";
        }
        // A null pad id gives the plain gamePad: prefix, the same as the two-argument form. For
        // example, pad "2", state "down" and key "X" give gamePad2:down:X.
        String gamePad = getGamePadContent(Gamepad);
        String sendContent = gamePad + keyboardState + ":" + keyCode;
        LogUtils.d(TAG, "getSendKeyboardEvent = " + sendContent);
        return sendContent;
    }

    public static String getGamePadContent(String Gamepad){
        if (Gamepad == null){
            return "gamePad:";
        }
        String sendContent = String.format("gamePad%s:",Gamepad);
        LogUtils.d(TAG, "getGamePad = " + sendContent);
        return sendContent;
    }


    public static String  getGamePadHatXEventContent(float hatX){
        return String.format(Locale.ENGLISH,"gamePad:ABS_HAT0X:%.4f",hatX);
    }

    public static String  getGamePadHatXEventContent(String gamePadNumber,float hatX){
        // gamePadNumber goes straight after gamePad. For example, "1" and 0.5 give
        // gamePad1:ABS_HAT0X:0.5000, and a null number prints as "null".
        return String.format(Locale.ENGLISH,"gamePad%s:ABS_HAT0X:%.4f",gamePadNumber,hatX);
    }

    public static String getGamePadHatYEventContent(float hatY){
        return String.format(Locale.ENGLISH,"gamePad:ABS_HAT0Y:%.4f",hatY);
    }

    public static String getGamePadHatYEventContent(String gamePadNumber,float hatY){
        return String.format(Locale.ENGLISH,"gamePad%s:ABS_HAT0Y:%.4f",gamePadNumber,hatY);
    }

}
