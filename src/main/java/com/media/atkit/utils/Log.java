package com.media.atkit.utils;

import com.media.atkit.PriviLioESLogManage;
import com.media.atkit.beans.OpXinputData;
import com.media.atkit.enums.StopGameStatus;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * SDK 事件上报
 */
public class Log {
    private static void send(String event, Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("event", event);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        PriviLioESLogManage.getInstance().send(map);
    }

    public static void stopGameStart(int code, StopGameStatus status) {
        send("stopGameStart", "code", code, "status", String.valueOf(status));
    }

    public static void stopGameEnd(int code, long useTime, int result) {
        send("stopGameEnd", "code", code, "useTime", useTime, "result", result);
    }

    public static void sendUNKnowStopReason(JSONObject jsonExtra) {
        send("unknownStopReason", "extra", jsonExtra.toString());
    }

    public static void onCursorInfo(String cursorInfo) {
        send("cursorInfo", "extra", cursorInfo);
    }

    public static void userGameInfo(String userId, int result) {
        send("userGameInfo", "userId", userId, "result", result);
    }

    public static void cloudpcErrorReconnect() {
        send("cloudpcErrorReconnect");
    }

    public static void releaseByUserId(String userId, StopGameStatus status) {
        send("releaseByUserId", "userId", userId, "status", String.valueOf(status));
    }

    public static void onPlayError(String event, int code, String msg) {
        send(event, "code", code, "msg", msg);
    }

    public static void onGameInfo(JSONObject data) {
        send("gameInfo", "extra", data.toString());
    }

    public static void sendGamePadLog(int deviceID, OpXinputData data, int result) {
        send("gamePad", "deviceID", deviceID, "data", String.valueOf(data), "result", result);
    }

    public static void touchScale(float scale) {
        send("touchScale", "scale", scale);
    }

    public static void mouseSensitivity(float sensitivity) {
        send("mouseSensitivity", "sensitivity", sensitivity);
    }
}
