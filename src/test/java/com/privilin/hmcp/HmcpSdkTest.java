package com.privilin.hmcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.braberio.backend.hmcp.HmcpSaasStandIn;
import com.braberio.watermelon.core.base.utils.HmcpSdk;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.WrapHMInputOpData;
import com.privilin.hmcp.listeners.EventModelListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.model.EventModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.widgets.HmcpVideoView;

import org.json.JSONObject;
import org.zallenor.DataChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** The hmcp SDK's own rules: init, key mapping to PC key codes, custom input ops over GSSDK, and the virtual-key editor's save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmcpSdkTest {

    @Test
    public void initSucceedsOnlyWithProviderCredentials() {
        List<String> results = new ArrayList<>();
        HmcpSdk.INSTANCE.configure("", "", "");
        HmcpSdk.INSTANCE.init(RuntimeEnvironment.getApplication(), r -> { results.add("unconfigured:" + r.toString().startsWith("Success")); return null; });
        HmcpSdk.INSTANCE.configure("bid", "key", "channel");
        HmcpSdk.INSTANCE.init(RuntimeEnvironment.getApplication(), r -> { results.add("configured:" + r.toString().startsWith("Success")); return null; });

        assertEquals(Arrays.asList("unconfigured:false", "configured:true"), results);
        assertTrue(HmcpManager.INIT_SUCCESS);
        HmcpSdk.INSTANCE.release();
        assertTrue(!HmcpManager.INIT_SUCCESS);
    }

    @Test
    public void keyboardKeysAreSentAsPcKeyCodes() {
        List<String> sent = new ArrayList<>();
        EventModelListener listener = (EventModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{EventModelListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onKeyboardEvent")) {
                        sent.add(args[0] + ":" + args[1]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 1 : type == boolean.class ? false : null;
                });
        EventModel model = new EventModel();
        model.setListener(listener);

        model.onKeyDown(KeyEvent.KEYCODE_SHIFT_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        model.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        model.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));

        assertEquals(Arrays.asList("keyDown:160", "keyDown:65", "keyUp:65"), sent);
    }

    @Test
    public void customInputOpsRoundTripThroughGssdk() throws Exception {
        WrapHMInputOpData click = new WrapHMInputOpData();
        click.hmOneInputOPData = new HMInputOpData.HMOneInputOPData();
        click.hmOneInputOPData.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonLeft;
        click.hmOneInputOPData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown;
        click.hmOneInputOPData.mousePosition = new Point(3, 4);
        click.xPercent = 0.25F;
        click.yPercent = 0.75F;
        WrapHMInputOpData empty = new WrapHMInputOpData();

        byte[] frame = ProtoBufUtil.getCustomInputOPData(new ArrayList<>(Arrays.asList(click, empty)));
        // 14-byte frame header (common header, total length, business code), then the protobuf body
        GSSDK.InputOPData parsed = GSSDK.InputOPData.parseFrom(Arrays.copyOfRange(frame, 14, frame.length));

        assertEquals(1, parsed.getOpListCount());
        GSSDK.OneInputOPData op = parsed.getOpList(0);
        assertEquals(GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, op.getInputOp());
        assertEquals(GSSDK.OneInputOPData.InputState.OP_STATE_DOWN, op.getInputState());
        assertEquals(3, op.getPosMouse().getX());
        assertEquals(0.75F, op.getPosCursorRatio().getY(), 0F);
        assertNull(ProtoBufUtil.getCustomInputOPData(new ArrayList<>(Arrays.asList(empty))));
    }

    @Test
    public void editedVirtualKeysAreRestoredAfterSave() {
        Context context = RuntimeEnvironment.getApplication();
        HmcpSdk.INSTANCE.configure("bid", "key", "channel");
        HmcpSdk.INSTANCE.init(context, r -> null);
        HmVirtualDeviceManager manager = HmVirtualDeviceManager.get();
        manager.loadingLayoutFromJson("", "com.game", context);
        List<HmVirtualViewBean> xbox = new ArrayList<>(manager.getXboxLayout());
        xbox.get(0).getPosition().setX(0.5);

        manager.saveLayout(xbox, HmVirtualDeviceManager.TYPE_STICK, context, true);
        manager.loadingLayoutFromJson("", "com.game", context);

        assertEquals(0.5, manager.getXboxLayout().get(0).getPosition().getX(), 0);
    }

    /** L2: HmcpSdk → HmcpManager.init → HmcpVideoView.play → SaaS getCloudService (the game's virtual layout loads from its configs) → RtcModel over signal v2 → status callback → a touch goes over the RTC input data channel → onDestroy stops the session and closes the signal websocket and the data channels. */
    @Test
    public void playConnectsOverRtcSendsInputOverItsDataChannelAndStops() throws Exception {
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        System.setProperty("lx.server", saas.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            HmcpSdk.INSTANCE.configure("bid", "key", "channel");
            HmcpSdk.INSTANCE.init(context, r -> null);
            HmcpVideoView view = HmcpSdk.INSTANCE.createVideoView(context);
            List<String> statuses = new ArrayList<>();
            view.setHmcpPlayerListener((HmcpPlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{HmcpPlayerListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("HmcpPlayerStatusCallback")) {
                            statuses.add((String) args[0]);
                            view.play(); // as PrivilinActivity does on every status
                        }
                        return null;
                    }));

            int channelsBefore = DataChannel.created.size();
            view.play(HmcpSdk.INSTANCE.buildPlayBundle("com.example.swordlake", "u1", "t1", 60000L, false, "", "", "channel"));
            await(() -> !statuses.isEmpty() && view.mHMInput != null && view.mHMInput.isConnected()); // the input data channel opened
            view.layout(0, 0, 400, 200);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
            DataChannel input = DataChannel.created.stream().filter(c -> c.label().equals("input")).reduce((a, b) -> b).get();
            await(() -> !input.sent.isEmpty());
            assertEquals("W", HmVirtualDeviceManager.get().getKeyboardLayout().get(0).getName());
            view.onDestroy();
            await(() -> saas.sessions().isEmpty() && saas.openSignals().isEmpty());

            JSONObject request = saas.received().get(0);
            assertEquals("getCloudService|com.example.swordlake|u1|key", request.getString("action") + "|" + request.getString("appName")
                    + "|" + request.getString("userId") + "|" + request.getString("accessKeyId"));
            assertEquals(2, saas.received().size());
            assertEquals("stopCloudService 1", saas.received().get(1).getString("action") + " " + saas.received().get(1).getString("cid"));
            assertEquals("handshake 1", saas.signalMessages().get(0).getJSONObject("head").getString("method")
                    + " " + saas.signalMessages().get(0).getJSONObject("head").getString("cid"));
            assertEquals(Arrays.asList("{\"status\":1,\"data\":\"\"}"), statuses);
            // input type 1 (raw input text), then the touch as the ARM mouse text: down (1) at half the width, a quarter of the height
            assertEquals("\u0001mouse:1:0.5000,0.2500", new String(input.sent.get(0).data.array(), StandardCharsets.UTF_8));
            assertTrue(DataChannel.created.subList(channelsBefore, DataChannel.created.size()).stream()
                    .allMatch(c -> c.state() == DataChannel.State.CLOSED));
        } finally {
            System.clearProperty("lx.server");
            HmcpSdk.INSTANCE.release();
            saas.stop();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
