/*
 * Base for input handlers: subclasses supply key-down and key-up handling, while motion and touch
 * events default to unhandled (false). It holds the singleton sender and mapping parser, a flag
 * that SameKeyCodeOperate clears while the delete key is held, and one DPAD timer slot that
 * startDpadTimer fills and cleanDpadTimer empties.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperate;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.timer.DpadTimer;
import com.privilin.hmcp.utils.LogUtils;

public abstract class AbstractDeviceOperate implements IDeviceOperate {
    private final String TAG = AbstractDeviceOperate.class.getSimpleName();
    protected boolean isDelListen = true;
    protected DeviceInputSend deviceInputSend = DeviceInputSend.getInstance();
    protected DeviceMappingParse deviceMappingParse = DeviceMappingParse.getInstance();
    protected DpadTimer dpadtimer;

    @Override
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public abstract boolean onKeyUp(int keyCode, KeyEvent event);

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Back, home and menu are reported here so subclasses can skip forwarding them and leave them
     * to the platform.
     */
    protected boolean interceptKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_MENU;
    }

    protected void startDpadTimer(int keycode,PointCoord coord){
        LogUtils.e(TAG,"===startTimer ====");
        // Only one timer lives at a time, so calls made while one exists are ignored and the first
        // keycode and coord stay in effect until cleanDpadTimer runs.
        if(dpadtimer==null){
            dpadtimer = new DpadTimer(80L,20L,keycode, coord);
            dpadtimer.start();
        }
    }

    protected void cleanDpadTimer(){
        if(dpadtimer!=null){
            LogUtils.e("mTimeOutTask", "cleanTimer" );
            dpadtimer.cancel();
            // Dropping the reference lets the next startDpadTimer create a fresh timer.
            dpadtimer = null;
        }
    }
    protected boolean sendMessageToInstance(String eventContent) {
        return  deviceInputSend.sendData(eventContent);
    }


}
