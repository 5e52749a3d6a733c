package com.privilin.hmcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.braberio.backend.hmcp.HmcpSaasStandIn;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.rtc.widgets.beans.RtcWebSocketClient;
import com.privilin.hmcp.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.HmStreamerCallback;
import org.webrtc.haima.SocketIORTCClient;
import org.webrtc.haima.WebSocketSignalClient;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The play answer's WebRTC info drives the SDK's RTC adapter over signal v2 the way BaseRtcPlayer opens it, until connected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmcpRtcTest {

    @Test
    public void playAnswerConnectsOverSignalV2() throws Exception {
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        HmRtcAdapter adapter = new HmRtcAdapter();
        try {
            Context context = RuntimeEnvironment.getApplication();
            HttpURLConnection http = (HttpURLConnection) new URL(saas.baseUrl() + "/s/rest/api").openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(new JSONObject().put("action", "getCloudService").put("accessKeyId", "key").put("channelId", "channel")
                        .put("userId", "u1").put("userToken", "t1").put("appName", "com.game").put("cToken", "c")
                        .toString().getBytes(StandardCharsets.UTF_8));
            }
            PlayStreamPayloadData play = JsonUtil.parseObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8),
                    PlayStreamPayloadData.class);

            HmRtcAdapter.Configuration cfg = new HmRtcAdapter.Configuration();
            cfg.mCoturnServer = play.webRtcInfo.coTurnUrl;
            cfg.mSignalServer = play.webRtcInfo.signalUrl;
            cfg.mRoomId = play.webRtcInfo.roomId;
            cfg.mTurnIceServers = new HmRtcAdapter.TurnIceServer[0];
            cfg.mGameTypeIsArm = true;
            List<String> events = new CopyOnWriteArrayList<>();
            WebSocketSignalClient.IWebSocketSignalClientCallback sockets = new WebSocketSignalClient.IWebSocketSignalClientCallback() {
                @Override
                public WebSocketSignalClient onCreateWebSocketClient(Context c, String endpoint, WebSocketSignalClient.IWebSocketConnectionEvent socketEvents) {
                    return new RtcWebSocketClient(c, endpoint, new RtcWebSocketClient.RtcWebSocketConnectOptions(), socketEvents);
                }

                @Override
                public void onReleaseWebSocketClient(WebSocketSignalClient client) {
                    ((RtcWebSocketClient) client).release();
                }
            };
            assertTrue(adapter.initAdapter(context, new RtcSurfaceViewRenderer(context), null, play.signalV2Url, "1.0", "", new SocketIORTCClient.HmSocketIOOptions(),
                    sockets, 0, new FrameLayout(context), cfg));
            adapter.setHmStreamerCallback((HmStreamerCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{HmStreamerCallback.class}, (proxy, method, args) -> {
                        events.add(method.getName());
                        return null;
                    }));
            adapter.createConnect();

            await(() -> events.contains("onConnected"));
            assertTrue(adapter.isConnected());
            JSONObject answer = saas.signalMessages().stream()
                    .filter(m -> "setanswer".equals(m.optJSONObject("head").optString("method"))).findFirst().get();
            assertTrue(answer.getJSONObject("body").getJSONObject("media_description").getString("sdp").contains("m=video"));
            assertEquals("handshake", saas.signalMessages().get(0).getJSONObject("head").getString("method"));
        } finally {
            adapter.disconnect();
            saas.stop();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
