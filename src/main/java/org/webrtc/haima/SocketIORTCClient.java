package org.webrtc.haima;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * Signal v1: a socket.io (engine.io 3, websocket transport) connection to the signal server.
 * Every signalling message is a socket.io "message" event {"to"|"from", "type", "payload"}: the
 * client sends "join", "answer", "candidate" and "remove-candidates"; the server sends "offer",
 * "candidate", "remove-candidates" and "bye".
 */
public class SocketIORTCClient implements AppRTCClient {
    private static final String TAG = "SocketIORTCClient";
    private static final String EVENT_MESSAGE = "message";

    /**
     * Times in milliseconds.
     */
    public static class HmSocketIOOptions {
        public int timeout;
        public int reconnectionDelayMax;
        public int reconnectionAttempts;
    }

    private volatile SignalingEvents mEvents;
    private final HmSocketIOOptions mOptions;
    private final String mSdkVersion;
    private final HmRtcEnvironment mRtcEnv;
    private final Integer mSessionId;
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private RoomConnectionParameters mParameters;
    private OkHttpClient mHttpClient;
    private WebSocket mWebSocket;
    private ScheduledFuture<?> mPingTask;
    private String mRemotePeerId = "";
    private int mReconnectCount;
    private boolean mClosed;

    public SocketIORTCClient(SignalingEvents events, HmSocketIOOptions options, String sdkVersion,
                             HmRtcEnvironment rtcEnv, Integer sessionId) {
        mEvents = events;
        mOptions = options != null ? options : new HmSocketIOOptions();
        mSdkVersion = sdkVersion;
        mRtcEnv = rtcEnv;
        mSessionId = sessionId;
    }

    @Override
    public void connectToRoom(RoomConnectionParameters connectionParameters) {
        mExecutor.execute(() -> {
            mParameters = connectionParameters;
            mClosed = false;
            mReconnectCount = 0;
            mHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(mOptions.timeout, TimeUnit.MILLISECONDS)
                    .build();
            openSocket();
        });
    }

    private void openSocket() {
        String url = toSocketUrl(mParameters.roomUrl, mParameters.roomId);
        Logging.i(TAG, "connect signal server: " + url);
        SignalingEvents events = mEvents;
        if (events != null) {
            events.onChannelConnectStatus("RTC Signal connecting");
        }
        mWebSocket = mHttpClient.newWebSocket(new Request.Builder().url(url).build(), new SocketListener());
    }

    /**
     * "http://host:port/path" becomes "ws://host:port/socket.io/?EIO=3&transport=websocket&roomId=...".
     */
    static String toSocketUrl(String serverUrl, String roomId) {
        Uri uri = Uri.parse(serverUrl.trim());
        String scheme = "https".equalsIgnoreCase(uri.getScheme()) || "wss".equalsIgnoreCase(uri.getScheme()) ? "wss" : "ws";
        return uri.buildUpon().scheme(scheme).path("/socket.io/").clearQuery()
                .appendQueryParameter("EIO", "3")
                .appendQueryParameter("transport", "websocket")
                .appendQueryParameter("roomId", roomId == null ? "" : roomId)
                .build().toString();
    }

    private class SocketListener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            mExecutor.execute(() -> {
                if (webSocket == mWebSocket) {
                    onPacket(text);
                }
            });
        }

        private void post(Runnable task) {
            try {
                mExecutor.execute(task);
            } catch (RejectedExecutionException e) {
                Logging.w(TAG, "signal client closed, socket event dropped");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            post(() -> {
                if (webSocket == mWebSocket) {
                    onSocketClosed();
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            post(() -> {
                if (webSocket != mWebSocket || mClosed) {
                    return;
                }
                Logging.w(TAG, "signal socket failure: " + t);
                stopPing();
                if (mReconnectCount < mOptions.reconnectionAttempts) {
                    long delay = Math.min(1000L << Math.min(mReconnectCount, 10), Math.max(mOptions.reconnectionDelayMax, 1000));
                    mReconnectCount++;
                    mExecutor.schedule(() -> {
                        if (!mClosed) {
                            openSocket();
                        }
                    }, delay, TimeUnit.MILLISECONDS);
                } else {
                    SignalingEvents events = mEvents;
                    if (events != null) {
                        events.onChannelError("connect_error");
                    }
                }
            });
        }
    }

    /**
     * An engine.io packet: "0" open, "3" pong, "4" + socket.io packet ("0" connect, "1"
     * disconnect, "2" event).
     */
    private void onPacket(String packet) {
        if (packet.startsWith("0")) {
            startPing(packet.substring(1));
        } else if (packet.startsWith("40")) {
            mReconnectCount = 0;
            onSocketConnected();
        } else if (packet.startsWith("41")) {
            onSocketClosed();
        } else if (packet.startsWith("42")) {
            try {
                JSONArray event = new JSONArray(packet.substring(packet.indexOf('[')));
                if (EVENT_MESSAGE.equals(event.optString(0))) {
                    onSignalMessage(event.getJSONObject(1));
                }
            } catch (JSONException e) {
                SignalingEvents events = mEvents;
                if (events != null) {
                    events.onThrowSignalExceptionMsg("SocketIORTCClient parse message-->" + e.toString());
                }
            }
        }
    }

    private void startPing(String openPayload) {
        long interval = 25000;
        try {
            interval = new JSONObject(openPayload).optLong("pingInterval", interval);
        } catch (JSONException e) {
            Logging.w(TAG, "bad open packet: " + openPayload);
        }
        stopPing();
        mPingTask = mExecutor.scheduleAtFixedRate(() -> {
            if (mWebSocket != null) {
                mWebSocket.send("2");
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    private void stopPing() {
        if (mPingTask != null) {
            mPingTask.cancel(false);
            mPingTask = null;
        }
    }

    private void onSocketConnected() {
        SignalingEvents events = mEvents;
        if (events == null) {
            return;
        }
        events.onChannelConnectStatus("RTC Signal connected");
        events.onConnectedToRoom(parseIceServers(mParameters.coturnServer));
        events.onChannelConnected();
    }

    private void onSocketClosed() {
        stopPing();
        SignalingEvents events = mEvents;
        if (events != null && !mClosed) {
            events.onChannelClose();
        }
    }

    private void onSignalMessage(JSONObject message) throws JSONException {
        SignalingEvents events = mEvents;
        if (events == null) {
            return;
        }
        String type = message.optString("type");
        JSONObject payload = message.optJSONObject("payload");
        Logging.i(TAG, "signal message type: " + type);
        switch (type) {
            case "offer":
                mRemotePeerId = message.optString("from");
                events.onRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, payload.getString("sdp")));
                break;
            case "candidate":
                events.onRemoteIceCandidate(toCandidate(payload));
                break;
            case "remove-candidates":
                JSONArray list = payload.getJSONArray("candidates");
                IceCandidate[] candidates = new IceCandidate[list.length()];
                for (int i = 0; i < list.length(); i++) {
                    candidates[i] = toCandidate(list.getJSONObject(i));
                }
                events.onRemoteIceCandidatesRemoved(candidates);
                break;
            case "bye":
                events.forceDisconnectRTC("bye");
                break;
            default:
                break;
        }
    }

    /**
     * Only TCP TURN servers with credentials ("turn:url@user:password") are used; "stun:" is
     * rewritten to "turn:".
     */
    private static List<PeerConnection.IceServer> parseIceServers(String coturnServers) {
        List<PeerConnection.IceServer> servers = new ArrayList<>();
        if (coturnServers == null) {
            return servers;
        }
        for (String item : coturnServers.split(",")) {
            String url = item.trim();
            if (url.startsWith("stun:")) {
                url = url.replaceFirst("stun", "turn");
            }
            if (!url.startsWith("turn:") || !url.contains("@") || !url.contains("transport=tcp")) {
                continue;
            }
            String[] parts = url.split("@");
            String[] auth = parts[1].trim().split(":");
            if (auth.length > 1) {
                servers.add(new PeerConnection.IceServer(parts[0], auth[0], auth[1]));
            }
        }
        return servers;
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    private static JSONObject toJson(IceCandidate candidate) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("label", candidate.sdpMLineIndex);
        json.put("id", candidate.sdpMid);
        json.put("candidate", candidate.sdp);
        return json;
    }

    private void sendMessage(String to, String type, JSONObject payload) {
        mExecutor.execute(() -> {
            try {
                JSONObject message = new JSONObject();
                message.put("to", to);
                message.put("type", type);
                message.put("payload", payload);
                JSONArray event = new JSONArray();
                event.put(EVENT_MESSAGE);
                event.put(message);
                if (mWebSocket == null || !mWebSocket.send("42" + event)) {
                    Logging.e(TAG, "signal socket not open, " + type + " not sent");
                    return;
                }
                SignalingEvents events = mEvents;
                if (events != null) {
                    events.onChannelSendMessage(to, type, payload);
                }
            } catch (JSONException e) {
                Logging.e(TAG, "build " + type + " message failed: " + e);
            }
        });
    }

    @Override
    public void sendJoinMsgToRoom() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("roomId", mParameters.roomId);
            payload.put("sessionId", mSessionId);
            if (!TextUtils.isEmpty(mSdkVersion)) {
                payload.put("saas_sdk_version", mSdkVersion);
            }
            if (mRtcEnv != null) {
                payload.put("dev_os", "andr" + mRtcEnv.getStringValue("dev_os", ""));
                payload.put("uid", mRtcEnv.getStringValue("user_id", ""));
                payload.put("did", mRtcEnv.getStringValue("dev_id", ""));
            }
            sendMessage(mParameters.roomId, "join", payload);
        } catch (JSONException e) {
            Logging.e(TAG, "build join message failed: " + e);
        }
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("type", "answer");
            payload.put("sdp", sdp.description);
            sendMessage(mRemotePeerId, "answer", payload);
        } catch (JSONException e) {
            Logging.e(TAG, "build answer failed: " + e);
        }
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        try {
            sendMessage(mRemotePeerId, "candidate", toJson(candidate));
        } catch (JSONException e) {
            Logging.e(TAG, "build candidate failed: " + e);
        }
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        try {
            JSONArray list = new JSONArray();
            for (IceCandidate candidate : candidates) {
                list.put(toJson(candidate));
            }
            JSONObject payload = new JSONObject();
            payload.put("candidates", list);
            sendMessage(mRemotePeerId, "remove-candidates", payload);
        } catch (JSONException e) {
            Logging.e(TAG, "build candidate removals failed: " + e);
        }
    }

    @Override
    public void preRelease() {
        mEvents = null;
    }

    @Override
    public void disconnectFromRoom() {
        mEvents = null;
        mExecutor.execute(() -> {
            mClosed = true;
            stopPing();
            if (mWebSocket != null) {
                mWebSocket.send("41");
                mWebSocket.close(1000, "leave");
                mWebSocket = null;
            }
        });
        mExecutor.shutdown();
    }
}
