// Stand-in for the cloud-game dispatch center and the IRDC server room, whose websocket servers can't be had: one
// websocket server on 127.0.0.1 that answers the {cmd, cmd_id, body} commands the app sends on ws://host/signal
// (handshake, heartbeat, check_dc_list, nice_dc_list, goodbye) and ws://host/ws (handshake, login, get_third_party_token,
// create_session, logout). It offers one machine; a user with no play time left gets run_out_of_time, anyone else
// waits in the game's queue, one place less at each heartbeat, then gets a device whose room is this same server;
// for a game that dispatch-data.json beside this file lists as hmcp, the device is an hmcp cloud machine (dc_type 2)
// issued with the game package and the provider settings. The room also takes the player's key and mouse input,
// which the app sends base64-encoded, and keeps it decoded.
package com.braberio.backend.ws;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchRoomStandIn extends WebSocketServer {
    /** dc_type of the assigned device: 4 is a room server session (third-party token, then create_session). */
    public static final int DC_TYPE = 4;

    /** What the stand-in asks of the backend that launched it about the accounts and games. */
    public interface Backend {
        /** Play time, in seconds, left to the account that holds this token (0 for an unknown token). */
        long remainSeconds(String token);

        /** Places in the game's queue. */
        int queueLength(int gameId);

        /** The session (connect) id the token's account still has open on the device for this game, or null. */
        String runningSession(String token, int gameId);

        /** The room opened a session on the device for the token's account and game: its session (connect) id. */
        String sessionStarted(String token, int gameId);

        /** The account left the room (logout). */
        void sessionEnded(String token);
    }

    /** Every command received, in order, as "path cmd" (e.g. "/signal handshake"). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The input commands the rooms of this run received ({cmd, body}), decoded, in order. */
    public static final List<JSONObject> input = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final Backend backend;

    private DispatchRoomStandIn(Backend backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        this.backend = backend;
    }

    public static DispatchRoomStandIn launch(Backend backend) throws InterruptedException {
        DispatchRoomStandIn server = new DispatchRoomStandIn(backend);
        server.start();
        server.started.await(10, TimeUnit.SECONDS);
        return server;
    }

    /** host:port, the form the app puts between "ws://" and the path. */
    public String address() {
        return "127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        try {
            answer(conn, text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void answer(WebSocket conn, String text) throws JSONException {
        boolean encoded = !text.startsWith("{");
        JSONObject message = new JSONObject(encoded ? new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8) : text);
        if (encoded) input.add(message);
        String cmd = message.getString("cmd");
        JSONObject body = message.optJSONObject("body");
        received.add(conn.getResourceDescriptor() + " " + cmd);
        // what this connection told so far: token (dispatch handshake, room login), game_id, place in the queue
        JSONObject state = conn.getAttachment();
        if (state == null) conn.setAttachment(state = new JSONObject());
        switch (cmd) {
            case "handshake":
            case "login":
                if (body != null && body.has("token")) state.put("token", body.optString("token"));
                if (body != null && body.has("game_id")) state.put("game_id", body.optInt("game_id"));
                reply(conn, cmd, ok());
                break;
            case "logout":
                backend.sessionEnded(state.optString("token"));
                reply(conn, cmd, ok());
                break;
            case "goodbye":
                state.remove("wait_num");
                reply(conn, cmd, ok());
                break;
            case "check_dc_list":
                state.put("game_id", body == null ? 0 : body.optInt("game_id"));
                reply(conn, cmd, ok().put("dc_list", new JSONArray().put(machine())));
                break;
            case "nice_dc_list":
                if (backend.remainSeconds(state.optString("token")) <= 0) {
                    reply(conn, "run_out_of_time", ok());
                    break;
                }
                state.put("wait_num", backend.queueLength(state.optInt("game_id")));
                queue(conn, state);
                break;
            case "heartbeat":
                // the queue moves on by one place at each heartbeat of a waiting user
                if (!state.has("wait_num")) break;
                state.put("wait_num", state.optInt("wait_num") - 1);
                queue(conn, state);
                break;
            case "get_third_party_token":
                reply(conn, cmd, ok().put("token", "third-party-" + received.size()));
                break;
            case "create_session":
                // the account's open session of this game is used again, else a new one starts
                String running = backend.runningSession(state.optString("token"), state.optInt("game_id"));
                reply(conn, cmd, ok().put("hostname", "device-1").put("server_session", running != null ? running : backend.sessionStarted(state.optString("token"), state.optInt("game_id")))
                        .put("is_use_before", running != null));
                break;
            default:
                break;
        }
    }

    /** The user's place in the queue, or the device once none is ahead. */
    private void queue(WebSocket conn, JSONObject state) throws JSONException {
        int waitNum = state.optInt("wait_num");
        if (waitNum > 0) {
            reply(conn, "on_queue", new JSONObject().put("is_use_fast_queue_prop", false).put("last_user_wait_second", 0)
                    .put("total_num", waitNum).put("wait_fast_queue_num", 0).put("wait_num", waitNum).put("wait_second", waitNum * 10).put("wait_vip_num", 0));
            return;
        }
        state.remove("wait_num");
        reply(conn, "dev_success", device(state.optString("game_id")));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("code", 0);
    }

    private static void reply(WebSocket conn, String cmd, JSONObject body) throws JSONException {
        conn.send(new JSONObject().put("cmd", cmd).put("cmd_id", 0).put("body", body).toString());
    }

    private JSONObject machine() throws JSONException {
        JSONObject machine = new JSONObject();
        for (String name : new String[]{"android", "Busy", "chinamobile_bandwidth", "chinatelecom_bandwidth", "chinaunicom_bandwidth",
                "easyplayer_game_switch", "ios", "isp_bandwidth_switch", "kaopuyun_switch", "mac", "machine_configuration",
                "machine_pattern", "mobile_game_switch", "other_bandwidth", "ott", "status", "tecent_switch", "web", "windows"}) {
            machine.put(name, 0);
        }
        for (String name : new String[]{"app_speed_addr", "app_speed_bak_addr", "belonging_area", "coturn", "ping_check", "supplier",
                "webrtc_addr", "webrtc_bak_addr", "webrtcss_addr", "webrtcss_bak_addr", "wss_addr", "wss_bak_addr"}) {
            machine.put(name, "");
        }
        return machine.put("id", 1).put("config_id", 1).put("name", "stand-in").put("dispatch_addr", address())
                .put("ping_host", "127.0.0.1").put("ws_addr", address()).put("ws_bak_addr", address())
                .put("support_isp", new JSONArray()).put("support_region", new JSONArray());
    }

    private JSONObject device(String gameId) throws JSONException {
        JSONObject device = new JSONObject();
        for (String name : new String[]{"app_speed_addr", "app_speed_bak_addr", "coturn", "webrtc_addr", "webrtc_bak_addr",
                "webrtcss_addr", "webrtcss_bak_addr", "wss_addr", "wss_bak_addr"}) {
            device.put(name, "");
        }
        device.put("config_id", 1).put("id", 1).put("dc_type", DC_TYPE).put("hostname", "device-1")
                .put("ws_addr", address()).put("ws_bak_addr", address());
        JSONObject hmcp = data().getJSONObject("hmcp");
        String hmcpPackage = hmcp.getJSONObject("games").optString(String.valueOf(gameId));
        if (!hmcpPackage.isEmpty()) {
            device.put("dc_type", 2).put("hmcp_package_name", hmcpPackage).put("hmcp_bid", hmcp.getString("bid"))
                    .put("hmcp_access_key", hmcp.getString("access_key")).put("hmcp_channel_id", hmcp.getString("channel_id"));
        }
        return device;
    }

    /** dispatch-data.json as a class-path resource beside this class, else from the source tree */
    private static JSONObject data() throws JSONException {
        try (InputStream in = DispatchRoomStandIn.class.getResourceAsStream("dispatch-data.json")) {
            return new JSONObject(new String(in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get("stubs/backend-ws/com/braberio/backend/ws/dispatch-data.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("dispatch-data.json unreadable", e);
        }
    }
}
