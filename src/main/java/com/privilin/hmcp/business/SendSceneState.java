package com.privilin.hmcp.business;

import android.content.Context;

import com.privilin.hmcp.R;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放场景变化通知接入方（HmcpPlayerListener.onSceneChanged），内容为 {"sceneId":..,"extraInfo":{..}}
 */
public class SendSceneState {
    private static final String TAG = "SendSceneState";
    private static final String SCENE_FIRST_FRAME = "firstFrame";
    private static final String SCENE_EXCHANGE_CONTROL = "exchangeControl";
    private static final String SCENE_EXCHANGE_CONTROL_RESTORE = "exchangeControlRestore";

    public static void firstFrameArrival(Context context, HmcpPlayerListener listener) {
        send(listener, SCENE_FIRST_FRAME, null);
    }

    public static void exchangeControlSuccess(Context context, HmcpPlayerListener listener) {
        sendResult(context, listener, SCENE_EXCHANGE_CONTROL, 1);
    }

    public static void exchangeControlRestoreSuccess(Context context, HmcpPlayerListener listener) {
        sendResult(context, listener, SCENE_EXCHANGE_CONTROL_RESTORE, 1);
    }

    public static void exchangeControlFail(Context context, HmcpPlayerListener listener) {
        sendResult(context, listener, SCENE_EXCHANGE_CONTROL, 0);
    }

    public static void exchangeControlRestoreFail(Context context, HmcpPlayerListener listener) {
        sendResult(context, listener, SCENE_EXCHANGE_CONTROL_RESTORE, 0);
    }

    /**
     * 切换控制权的消息不完整，无从判断是切换还是恢复
     */
    public static void exchangeControlOtherFail(Context context, HmcpPlayerListener listener) {
        sendResult(context, listener, SCENE_EXCHANGE_CONTROL, -1);
    }

    private static void sendResult(Context context, HmcpPlayerListener listener, String sceneId, int result) {
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put(context.getString(R.string.privilin_hmcp_scene_result), result);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        send(listener, sceneId, extraInfo);
    }

    private static void send(HmcpPlayerListener listener, String sceneId, JSONObject extraInfo) {
        if (listener == null) {
            LogUtils.d(TAG, "listener is null, scene " + sceneId + " not sent");
            return;
        }
        JSONObject scene = new JSONObject();
        try {
            scene.put("sceneId", sceneId);
            if (extraInfo != null) {
                scene.put("extraInfo", extraInfo);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        listener.onSceneChanged(scene.toString());
    }
}
