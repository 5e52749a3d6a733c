package com.privilin.hmcp.beans;

import com.privilin.hmcp.business.WebSocketManager;

/**
 * 回传参数模块：记录一次开流走到了哪一步，toStatusCode 按步骤顺序拼成 0/1 串上报。
 */
public class CloudPlayInfo {
    public boolean isGetStreamUrlSuccess;
    public boolean isMatchStreamType;
    public boolean isVideoConnectSuccess;
    public boolean isAudioConnectSuccess;
    public boolean isSignalConnectSuccess;
    public boolean isReceiveOffer;
    public boolean isSendAnswer;
    public boolean isSendCandidate;
    public boolean isReceiveCandidate;
    public boolean isWebrtcConnectSuccess;
    public boolean isWebrtcConnectFailed;
    public boolean isWebrtcConnectTimeout;
    /**
     * disable 时留下的状态码，首帧之后的上报用它
     */
    public String reportStatusCode = "";

    protected WebSocketManager webSocketManager;

    public void setWebSocketManager(WebSocketManager webSocketManager) {
        this.webSocketManager = webSocketManager;
    }

    public String toStatusCode() {
        boolean wsConnected = webSocketManager != null
                && webSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER);
        boolean[] steps = {wsConnected, isGetStreamUrlSuccess, isMatchStreamType, isVideoConnectSuccess,
                isAudioConnectSuccess, isSignalConnectSuccess, isReceiveOffer, isSendAnswer, isSendCandidate,
                isReceiveCandidate, isWebrtcConnectSuccess, isWebrtcConnectFailed, isWebrtcConnectTimeout};
        StringBuilder code = new StringBuilder();
        for (boolean step : steps) {
            code.append(step ? '1' : '0');
        }
        return code.toString();
    }

    /**
     * 留下当前状态码，之后由 reset 清空各步骤
     */
    public void disable() {
        reportStatusCode = toStatusCode();
    }

    public void reset() {
        isGetStreamUrlSuccess = false;
        isMatchStreamType = false;
        isVideoConnectSuccess = false;
        isAudioConnectSuccess = false;
        isSignalConnectSuccess = false;
        isReceiveOffer = false;
        isSendAnswer = false;
        isSendCandidate = false;
        isReceiveCandidate = false;
        isWebrtcConnectSuccess = false;
        isWebrtcConnectFailed = false;
        isWebrtcConnectTimeout = false;
    }
}
