/*
 * Runs one mouse event given as JSON. When its keyIsPress value is 0, the thread first sleeps for
 * RemoteDesktopManage.MOUSE_SLEEP_TIME, and then the listener, if set, gets the same JSON.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.mouse;

import com.braberio.watermelon.core.base.utils.RemoteDesktopManage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：鼠标指令的任务
 *
 */
public class MouseTask implements MouseITask{

    private String mouseEventJson;
    private MouseTaskStateListener mTaskStateListener;

    public MouseTask(String mouseEventJson, MouseTaskStateListener listener) {
        this.mouseEventJson = mouseEventJson;
        this.mTaskStateListener = listener;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(mouseEventJson);
            int keyIsPress = object.getInt("keyIsPress");
            if (keyIsPress == 0) {
                Thread.sleep(RemoteDesktopManage.MOUSE_SLEEP_TIME);
            }
        } catch (InterruptedException | JSONException e) {
            e.printStackTrace();
        }
        // Reached even when the JSON fails to parse or the sleep is interrupted, since both
        // exceptions are only printed.
        if(mTaskStateListener != null)
            mTaskStateListener.onSuccess(mouseEventJson);
    }
}
