package org.webrtc.haima;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.json.JSONObject;

/**
 * The signal v1 room: joins it, sends the local answer and candidates, and reports the remote
 * side's messages through SignalingEvents.
 */
public interface AppRTCClient {
    void connectToRoom(RoomConnectionParameters connectionParameters);

    void sendJoinMsgToRoom();

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    /**
     * Stops reporting events before the room is left.
     */
    void preRelease();

    void disconnectFromRoom();

    /**
     * The signal server url, the room and the comma separated "turn:url@user:password" list.
     */
    class RoomConnectionParameters {
        public final String roomUrl;
        public final String roomId;
        public final String coturnServer;

        public RoomConnectionParameters(String roomUrl, String roomId, String coturnServer) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.coturnServer = coturnServer;
        }
    }

    interface SignalingEvents {
        /**
         * The room is reached; the peer connection can be created with these servers.
         */
        void onConnectedToRoom(List<PeerConnection.IceServer> iceServers);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onChannelClose();

        void onChannelError(String description);

        void onChannelConnectStatus(String errMsg);

        /**
         * The signalling channel is open; the join message is due.
         */
        void onChannelConnected();

        void onChannelSendMessage(String to, String type, JSONObject msg);

        void onThrowSignalExceptionMsg(String exception);

        void onReportEvent(int eventID, String detailMsg);

        void forceDisconnectRTC(String reason);
    }
}
