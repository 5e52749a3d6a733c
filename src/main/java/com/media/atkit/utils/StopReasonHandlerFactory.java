package com.media.atkit.utils;

import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;
import com.media.atkit.listeners.AnTongManagerListener;

import org.json.JSONObject;

/**
 * 处理云端下发的 stop 原因：带错误码的原因上报给监听并结束游戏
 */
public class StopReasonHandlerFactory {
    // 错误信息与 stop 原因之间的分隔符，removeDetail 去掉分隔符之后的部分
    private static final String DETAIL_SEPARATOR = "#";
    private final PriviLioManager manager;
    private volatile boolean interceptStop = false;

    public StopReasonHandlerFactory(PriviLioManager manager) {
        this.manager = manager;
    }

    /**
     * Returns false, handling nothing, while stops are intercepted or when the stop carries no
     * code.
     */
    public boolean handleStopReason(String reason, JSONObject jsonExtra) {
        if (interceptStop || !jsonExtra.has("code")) {
            return false;
        }
        int code = jsonExtra.optInt("code");
        AnTongManagerListener listener = manager.getListener();
        if (listener != null) {
            listener.onPlayErrorStop(code, ErrorInfo.getErrorMessage(code) + DETAIL_SEPARATOR + reason);
        }
        AtKit.post(() -> AtKit.stopGame(0));
        return true;
    }

    public boolean isInterceptStop() {
        return interceptStop;
    }

    public void setInterceptStop(boolean interceptStop) {
        this.interceptStop = interceptStop;
    }

    public static String removeDetail(String msg) {
        if (msg == null) {
            return null;
        }
        int index = msg.indexOf(DETAIL_SEPARATOR);
        return index < 0 ? msg : msg.substring(0, index);
    }
}
