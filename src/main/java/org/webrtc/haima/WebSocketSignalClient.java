package org.webrtc.haima;

import android.content.Context;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.json.JSONObject;

/**
 * A websocket to the signal v2 server, provided by the host SDK; WebSocketRTCClient speaks the
 * signalling protocol over it.
 */
public interface WebSocketSignalClient {
    void connect();

    void disconnect();

    void sendMessage(String message);

    /**
     * Events of the websocket itself.
     */
    interface IWebSocketConnectionEvent {
        void onWebSocketConnected();

        void onWebSocketConnectStatus(String status);

        void onWebSocketDisconnected(int reason);

        void onWebSocketRecvMessage(String msg);
    }

    /**
     * Lets the host SDK create and release the websocket.
     */
    interface IWebSocketSignalClientCallback {
        WebSocketSignalClient onCreateWebSocketClient(Context context, String endpoint, IWebSocketConnectionEvent socketEvents);

        void onReleaseWebSocketClient(WebSocketSignalClient wsclient);
    }

    /**
     * Signalling events of the signal v2 protocol.
     */
    interface IWebSocketSignalClientEvent {
        void onWebSocketConnected(List<PeerConnection.IceServer> iceServers);

        void onWebSocketConnectStatus(String connectStatus);

        void onWebSocketHandShakeSucceed();

        void onWebSocketDisconnected(int closeCode);

        void onWebSocketRemoteDescription(SessionDescription sdp);

        void onWebSocketRemoteIceCandidate(IceCandidate candidate, String turnserverinfo);

        void onWebSocketSendMessage(String type, JSONObject json);

        void onWebSocketRecvExtMessage(String msgStr);

        void onWebSocketForceDisconnectRTC(String message);
    }
}
