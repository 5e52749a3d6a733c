/*
 * Forwards gamepad input to the remote side: key events are mapped only while the parser's input
 * mode is 4, but joystick motion is mapped in any mode. Until the start message has been sent,
 * each handler sends it first and records the result. The flag takes the send result, so a failed
 * send is retried on the next event.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

public class GamepadDeviceOperate extends AbstractDeviceOperate {
    private static final String TAG = GamepadDeviceOperate.class.getSimpleName();
    /**
     * True once the start message was sent successfully; all three handlers share it, so the
     * message succeeds at most once.
     */
    private boolean gamepadEventDetected;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.i(TAG, keyCode + "---" + event.toString()+ "---"+ deviceMappingParse.mCurrentInputMode);
        if (deviceMappingParse.mCurrentInputMode == 4) {
            if (!gamepadEventDetected) {//只发送一次
                // Formatting an empty string yields "startGamePad:"; the leading 1 in the recorded
                // event marks a down or motion event, and 0 marks an up.
                String sendData = String.format("startGamePad%s:", "");
                gamepadEventDetected = sendMessageToInstance(sendData);
                CountlyUtil.recordEvent("13001","1,msg:"+sendData+",sendResult:"+gamepadEventDetected);
            }

            deviceMappingParse.mappingProcessKey(event, 1);
        }
        // Returning false leaves the key event unconsumed for other handlers.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.i(TAG, keyCode + "---" + event.toString()+ "---"+ deviceMappingParse.mCurrentInputMode);
        if (deviceMappingParse.mCurrentInputMode == 4) {
            if (!gamepadEventDetected) {//只发送一次
                String sendData = String.format("startGamePad%s:", "");
                gamepadEventDetected =  deviceInputSend.sendData(sendData);
                CountlyUtil.recordEvent("13001","0,msg:"+sendData+",sendResult:"+gamepadEventDetected);

            }

            deviceMappingParse.mappingProcessKey(event, 2);
        }
        return false;
    }



    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (!gamepadEventDetected) {//只发送一次
            String sendData = String.format("startGamePad%s:", "");
            gamepadEventDetected =  deviceInputSend.sendData(sendData);
            CountlyUtil.recordEvent("13001","1,msg:"+sendData+",sendResult:"+gamepadEventDetected);

        }

        // Batched historical samples are fed oldest first, then the current sample with index -1,
        // so no intermediate stick position is lost.
        int historySize = event.getHistorySize();
        for (int i = 0; i < historySize; i++) {
            deviceMappingParse.processJoystickInput(event, i);
        }
        deviceMappingParse.processJoystickInput(event, -1);
        return true;
    }
}
