package org.webrtc.haima;

import org.json.JSONObject;

/**
 * Connection and signalling events of the rtc adapter, delivered on the main thread.
 */
public interface HmStreamerCallback {
    /**
     * Ids of the common messages; the player reports them as ordinal + 1.
     */
    enum MsgId {
        AvailableBandWidth,
        kVideoFrameDelayFromCapToDec,
        kStreamerBwe,
        kGeneralJson
    }

    class MsgPayload {
        public byte[] bytes;
        public Object reserve;
    }

    void onRtcError(String description);

    void onConnectFailed(String errorMsg);

    void onConnected();

    void onDisconnect(String reason);

    void onSignalStatus(String status);

    void onSignalConnected();

    void onSignalDisconnected();

    void onSignalV2Status(String status);

    void onSignalV2Connected();

    void onSignalV2Disconnected();

    void onSignalV2RecvOffer();

    void onSignalSendMessage(String peer_id, String type, JSONObject message);

    void onSignalReceiveMessage(String type, String message);

    void onCreateAnswer();

    void onSwitchToRtmpStreaming();

    void onFrameResolution(long width, long heigh);

    void onCatchExceptionMsg(String msg, boolean isReport);

    void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height);

    void onAccProxyConnectStateChange(int code);

    void onSwitchConnectionCallback(int code, int network_type);

    void onCommonMessage(MsgId id, long value, MsgPayload payload);

    void onX86InputOpen();

    void onX86InputClose();

    void onX86InputPong(String pong, long pongTick);

    void onMessage(byte[] data);

    void onCurrentIpAddress(JSONObject listIpAddress);

    void onRemoteTextMessage(String payload);

    void onRemoteBinMessage(byte[] payload);

    void onRemoteInputTransportState(int state);
}
