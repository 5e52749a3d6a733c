// Stands in for the hmcp SaaS service (POST JSON getCloudService, switchResolution, start/stopForceKeepAlive,
// stopCloudService at /s/rest/api); it records what it is sent and keeps the open sessions by numeric cid. Each play
// answer carries the game's instance configs (its virtual-key layout) from hmcp-data.json beside this file. Its
// websocket port stands in for the game's WebRTC signal v2 server (/rtc?cid=...): it answers the handshake of an open
// session, offers one video stream with one relay candidate (no real media) and records the client's messages.
package com.braberio.backend.hmcp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class HmcpSaasStandIn {
    private final HttpServer http;
    private final WebSocketServer input;
    private final CountDownLatch inputStarted = new CountDownLatch(1);
    private final AtomicInteger ids = new AtomicInteger(1);
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> signalMessages = Collections.synchronizedList(new ArrayList<>());
    /** cid -> the getCloudService request that created it */
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    /** appName -> the instance configs of that game */
    private final JSONObject configs;

    private HmcpSaasStandIn() throws IOException, InterruptedException, JSONException {
        configs = new JSONObject(new String(data(), StandardCharsets.UTF_8)).getJSONObject("configs");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/s/rest/api", this::handle);
        http.start();
        input = new WebSocketServer(new InetSocketAddress(loopback, 0), Collections.singletonList(new Draft_6455(
                Collections.<IExtension>emptyList(), Arrays.<IProtocol>asList(new Protocol("privilin-cloud-protocol"), new Protocol(""))))) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(handshake.getResourceDescriptor().replaceFirst(".*[?&]cid=", ""));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                try {
                    onSignalMessage(conn, message);
                } catch (JSONException ignored) {
                    // not a signalling message
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                inputStarted.countDown();
            }
        };
        input.start();
        inputStarted.await(5, TimeUnit.SECONDS);
    }

    public static HmcpSaasStandIn start() {
        try {
            return new HmcpSaasStandIn();
        } catch (IOException | InterruptedException | JSONException e) {
            throw new IllegalStateException("hmcp SaaS stand-in failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    /** Each message the signal v2 websocket got (handshake, setanswer, candidate, ...) */
    public List<JSONObject> signalMessages() {
        return new ArrayList<>(signalMessages);
    }

    public Map<String, JSONObject> sessions() {
        return sessions;
    }

    /** The cids of the signal websockets still open */
    public List<String> openSignals() {
        List<String> cids = new ArrayList<>();
        for (WebSocket conn : input.getConnections()) {
            cids.add(String.valueOf(conn.<Object>getAttachment()));
        }
        return cids;
    }

    /** hmcp-data.json as a class-path resource beside this class, else from the source tree */
    private static byte[] data() throws IOException {
        try (InputStream in = HmcpSaasStandIn.class.getResourceAsStream("hmcp-data.json")) {
            return in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get("stubs/backend-hmcp/com/braberio/backend/hmcp/hmcp-data.json"));
        }
    }

    public void stop() {
        http.stop(0);
        try {
            input.stop();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            received.add(request);
            String action = request.optString("action");
            if ("getCloudService".equals(action)) {
                String missing = firstEmpty(request, "accessKeyId", "channelId", "userId", "userToken", "appName", "cToken");
                // requestType 1 asks again for the session this user already has open for the game
                String cid = missing != null ? null
                        : request.optInt("requestType") == 1 ? openSession(request) : String.valueOf(ids.getAndIncrement());
                if (missing != null) {
                    reply.put("code", 1001).put("msg", missing + " is empty");
                } else if (cid == null) {
                    reply.put("code", 1002).put("msg", "no open session to request again");
                } else {
                    sessions.put(cid, request);
                    String host = "127.0.0.1:" + input.getPort();
                    reply.put("code", 0).put("cid", cid).put("configs", configs.optJSONObject(request.getString("appName")));
                    // streamType is the SDK's StreamType ordinal: 0 RTMP, 1 WEBRTC
                    if (request.optInt("streamType") == 0) {
                        reply.put("streamType", "RTMP").put("videoUrl", "rtmp://" + host + "/live/" + cid);
                    } else {
                        reply.put("streamType", "WEBRTC").put("signalV2Url", "ws://" + host + "/rtc?cid=" + cid)
                                .put("webRtcInfo", new JSONObject().put("signalUrl", "http://" + host).put("roomId", cid + "-1")
                                        .put("coTurnUrl", "turn:" + host + "?transport=tcp@u:p").put("auth", "u:p"));
                    }
                }
            } else if ("stopCloudService".equals(action)) {
                boolean known = sessions.remove(request.optString("cid")) != null;
                reply.put("code", known ? 0 : 1002).put("msg", known ? "" : "unknown cid");
            } else if ("switchResolution".equals(action) || "startForceKeepAlive".equals(action) || "stopForceKeepAlive".equals(action)) {
                JSONObject session = sessions.get(request.optString("cid"));
                if (session != null && "switchResolution".equals(action)) {
                    session.put("resolutionId", request.optString("resolutionId"));
                } else if (session != null) {
                    session.put("forceKeepAliveSeconds", "startForceKeepAlive".equals(action) ? request.optLong("time") : 0);
                }
                reply.put("code", session != null ? 0 : 1002).put("msg", session != null ? "" : "unknown cid");
            } else {
                reply.put("code", 1000).put("msg", "unknown action " + action);
            }
        } catch (Exception e) {
            reply = null;
        }
        byte[] bytes = (reply == null ? "{\"code\":1000,\"msg\":\"bad request\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Signal v2: a handshake is answered, then the offer and a relay candidate follow, all under the client's cid. */
    private void onSignalMessage(WebSocket conn, String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        signalMessages.add(json);
        JSONObject head = json.optJSONObject("head");
        if (head == null || !"request".equals(head.optString("type")) || !"handshake".equals(head.optString("method"))) {
            return;
        }
        String cid = head.optString("cid");
        if (!sessions.containsKey(cid)) {
            conn.send(new JSONObject().put("head", new JSONObject().put("type", "response").put("method", "handshake").put("cid", cid)
                    .put("errcode", 1002)).toString());
            conn.close();
            return;
        }
        String host = conn.getLocalSocketAddress().getAddress().getHostAddress();
        int port = conn.getLocalSocketAddress().getPort();
        conn.send(new JSONObject().put("head", new JSONObject().put("type", "response").put("method", "handshake").put("cid", cid).put("errcode", 0))
                .put("body", new JSONObject().put("streamer_info", new JSONObject().put("version", "1"))).toString());
        String sdp = "v=0\r\no=- 1 2 IN IP4 " + host + "\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\n"
                + "c=IN IP4 " + host + "\r\na=mid:0\r\na=sendonly\r\na=rtpmap:96 H264/90000\r\n";
        conn.send(new JSONObject().put("head", new JSONObject().put("type", "request").put("method", "setoffer").put("cid", cid))
                .put("body", new JSONObject().put("media_description", new JSONObject().put("type", "offer").put("sdp", sdp))).toString());
        conn.send(new JSONObject().put("head", new JSONObject().put("type", "request").put("method", "candidate").put("cid", cid))
                .put("body", new JSONObject().put("candidate_info", new JSONObject().put("id", "0").put("label", 0)
                        .put("candidate", "candidate:1 1 tcp 1 " + host + " " + port + " typ relay"))).toString());
    }

    /** The cid of the session open for this request's user and game, or null */
    private String openSession(JSONObject request) {
        for (Map.Entry<String, JSONObject> session : sessions.entrySet()) {
            if (session.getValue().optString("userId").equals(request.optString("userId"))
                    && session.getValue().optString("appName").equals(request.optString("appName"))) {
                return session.getKey();
            }
        }
        return null;
    }

    private static String firstEmpty(JSONObject request, String... keys) {
        for (String key : keys) {
            if (request.optString(key).isEmpty()) {
                return key;
            }
        }
        return null;
    }
}
