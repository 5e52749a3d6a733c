package com.media.atkit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码与提示文案
 */
public class ErrorInfo {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(201104, "串流连接失败");
        MESSAGES.put(2111111, "SDK未初始化");
        MESSAGES.put(2111118, "连接已断开，需要重新连接");
        MESSAGES.put(2111119, "游戏正在结束，请稍后再试");
        MESSAGES.put(2111128, "游戏画面已准备好");
        MESSAGES.put(2111129, "游戏开始关闭");
        MESSAGES.put(2111132, "游戏窗口已准备好");
        MESSAGES.put(21112001, "游戏异常结束");
    }

    public static String getErrorMessage(int code) {
        String message = MESSAGES.get(code);
        return message != null ? message : "未知错误(" + code + ")";
    }
}
