package com.privilin.hmcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.view.InputDevice;
import android.view.View;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braberio.backend.hmcp.HmcpSaasStandIn;
import com.braberio.watermelon.core.base.utils.HmcpSdk;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.WrapHMInputOpData;
import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.input.sender.WebSocketInputSender;
import com.privilin.hmcp.listeners.EventModelListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.LocalKeyboardModelListener;
import com.privilin.hmcp.model.EventModel;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.rtmp.widgets.TextureRenderView;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.SoftKeyBoardListener;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.HmcpVideoView;

import com.sellemex.LDNetDiagnoUtils.NetworkUrlParseUtil;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.SurfaceViewDsRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** The hmcp SDK's own rules: init, key mapping to PC key codes, custom input ops over GSSDK, and the virtual-key editor's save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmcpSdkTest {

    /** The scene changes the player reports to its listener. */
    private final List<String> scenes = new ArrayList<>();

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

    /** The soft keyboard's Done key on the hidden field goes out as Enter when the start command gave no IME options. */
    @Test
    public void softKeyboardDoneWithoutImeOptionsIsSentAsEnter() {
        List<String> sent = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        LocalKeyboardModel model = new LocalKeyboardModel();
        model.init(context, (LocalKeyboardModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LocalKeyboardModelListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onKeyboardEvent")) {
                        sent.add(args[0] + ":" + args[1]);
                    }
                    return null;
                }));
        FrameLayout parent = new FrameLayout(context);
        model.bind(parent);

        ((TextView) parent.getChildAt(0)).onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals(Arrays.asList("keyDown:13", "keyUp:13"), sent);
    }

    /** The network check takes the host alone from an IPv6 literal, with or without a scheme. */
    @Test
    public void networkCheckHostOfAnIpv6LiteralKeepsItsBrackets() {
        assertEquals("[::1]", NetworkUrlParseUtil.extractHostFromUrl("[::1]:8080"));
        assertEquals("[::1]", NetworkUrlParseUtil.extractHostFromUrl("rtmp://[::1]:1935/live"));
    }

    /** The direct-surface view measures a 270 degree turn as it does a 90 degree one. */
    @Test
    public void directSurfaceViewSwapsItsSizeForEitherQuarterTurn() {
        assertEquals(measuredDsRenderer(90), measuredDsRenderer(270));
    }

    private static String measuredDsRenderer(int rotation) {
        SurfaceViewDsRenderer view = new SurfaceViewDsRenderer(RuntimeEnvironment.getApplication());
        view.setVideoSize(1280, 720);
        view.setVideoRotation(rotation);
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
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

    /** HmcpSdk → HmcpManager.init → HmcpVideoView.play → SaaS getCloudService (the game's virtual layout loads from its configs) → RtcModel over signal v2 → status callback → a touch goes over the RTC input data channel → onDestroy stops the session and closes the signal websocket and the data channels. */
    @Test
    public void playConnectsOverRtcSendsInputOverItsDataChannelAndStops() throws Exception {
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        try {
            int channelsBefore = DataChannel.created.size();
            List<String> statuses = new ArrayList<>();
            HmcpVideoView view = play(saas, statuses);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
            DataChannel input = inputChannel();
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
            // the TURN server's user and password ("u:p") are never logged
            assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("@u:p")));
        } finally {
            stop(saas);
        }
    }

    /** The layout the game's configs name as default (its keyboard) shows on the player when play starts, and a tap on its W key goes over the input data channel. */
    @Test
    public void defaultLayoutShowsAtPlayStartAndItsKeysAreSent() throws Exception {
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        try {
            HmcpVideoView view = play(saas, new ArrayList<>());
            HmVirtualTextureView overlay = (HmVirtualTextureView) view.getChildAt(view.getChildCount() - 1);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // the W key's middle: its corner at x 0.1, y 0.6 of the overlay's container, 120 px wide on a 1080 px high one
            float half = 60F * HmVirtualDeviceManager.containerHeight / 1080;
            float x = 0.1F * HmVirtualDeviceManager.containerWidth + half, y = 0.6F * HmVirtualDeviceManager.containerHeight + half;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            DataChannel input = inputChannel();
            await(() -> !input.sent.isEmpty());
            assertArrayEquals(ProtoBufUtil.sendKeyboard(GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_W, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN), input.sent.get(0).data.array());
        } finally {
            stop(saas);
        }
    }

    /** The mouse's right button puts the player in mouse mode, where hover moves go over the input data channel as the ARM mouse text, as does a left click; leaving play lifts the held press and reports the mouse mode back to the game. */
    @Test
    public void mouseMoveAndClickAreSentOverTheInputChannel() throws Exception {
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        try {
            HmcpVideoView view = play(saas, new ArrayList<>());
            view.requestFocus();
            view.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, 0, InputDevice.SOURCE_MOUSE));
            view.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_HOVER_MOVE, 100, 100));
            view.dispatchGenericMotionEvent(mouse(MotionEvent.ACTION_HOVER_MOVE, 164, 100));
            view.dispatchTouchEvent(mouse(MotionEvent.ACTION_DOWN, 200, 50));
            DataChannel input = inputChannel();
            await(() -> input.sent.size() >= 3);
            List<String> texts = new ArrayList<>();
            input.sent.forEach(b -> texts.add(new String(b.data.array(), StandardCharsets.UTF_8)));
            // mouse mode presses at the model's default point (0.6, 0.4); 64 px of the 320 px wide screen moves it 0.2;
            // the click lands where it is on the 400 × 200 view
            assertEquals(Arrays.asList("\u0001mouse:1:0.6000,0.4000", "\u0001mouse:3:0.8000,0.4000", "\u0001mouse:1:0.5000,0.2500"), texts);
            // leaving play lifts the held press before the channel closes, and reports the mouse mode back to the game
            int scenesBefore = scenes.size();
            view.onDestroy();
            assertEquals("\u0001mouse:2:0.8000,0.4000", new String(input.sent.get(3).data.array(), StandardCharsets.UTF_8));
            assertEquals(Arrays.asList("{\"sceneId\":\"usb_mouse_change\",\"extraInfo\":{\"usb_mouse_sensitivity\":0.6000000238418579,\"usb_mouse_operation_mode\":1}}"),
                    scenes.subList(scenesBefore, scenes.size()));
        } finally {
            stop(saas);
        }
    }

    /** An input socket whose address cannot be used reports the failure as a disconnect. */
    @Test
    public void inputSocketThatCannotConnectReportsADisconnect() {
        List<String> calls = new ArrayList<>();
        WebSocketInputSender sender = new WebSocketInputSender(new AbsIjkVideoView(RuntimeEnvironment.getApplication()) {
        });
        HMInputConfig config = new HMInputConfig();
        config.setAddressUrl("ws://bad host/input");
        sender.setConfig(config);
        sender.setCallback((HMInputCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{HMInputCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        sender.connect();

        assertEquals(Collections.singletonList("onDisconnect"), calls);
    }

    /** An RTMP picture turned a quarter is laid out again and measured with its sides swapped, so once turned it fits the parent. */
    @Test
    public void quarterTurnedRtmpPictureFitsItsParent() {
        TextureRenderView view = new TextureRenderView(RuntimeEnvironment.getApplication(), null);
        int width = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST);
        view.setVideoSize(1440, 1080);
        view.measure(width, height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertFalse(view.isLayoutRequested());

        view.setVideoRotation(90);
        assertTrue(view.isLayoutRequested());
        view.measure(width, height);
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(810, view.getMeasuredHeight());
    }

    /** A keyboard listener left on an activity does not keep the activity once it is destroyed. */
    @Test
    public void keyboardListenerDoesNotKeepItsDestroyedActivity() throws InterruptedException {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        SoftKeyBoardListener.setListener(controller.get(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShowHeight(int height) {
            }

            @Override
            public void keyBoardFlowMode() {
            }

            @Override
            public void keyBoardHide() {
            }
        });
        WeakReference<Activity> activity = new WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        controller = null;
        for (int i = 0; i < 20 && activity.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }

        assertNull(activity.get());
    }

    /** A mouse event from a mouse device, which the ARM mouse model reads the axes of. */
    private static MotionEvent mouse(int action, float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                0, action == MotionEvent.ACTION_DOWN ? MotionEvent.BUTTON_PRIMARY : 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        shadowOf(event).setDevice(ShadowInputDevice.makeInputDeviceNamed("mouse"));
        return event;
    }

    /** A view playing game 1 through HmcpSdk against the SaaS stand-in, once its input data channel is open; statuses gets its status callbacks. */
    private HmcpVideoView play(HmcpSaasStandIn saas, List<String> statuses) throws InterruptedException {
        System.setProperty("lx.server", saas.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        HmcpSdk.INSTANCE.configure("bid", "key", "channel");
        HmcpSdk.INSTANCE.init(context, r -> null);
        HmcpVideoView view = HmcpSdk.INSTANCE.createVideoView(context);
        view.setHmcpPlayerListener((HmcpPlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{HmcpPlayerListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSceneChanged")) {
                        scenes.add((String) args[0]);
                    }
                    if (method.getName().equals("HmcpPlayerStatusCallback")) {
                        statuses.add((String) args[0]);
                        view.play(); // as PrivilinActivity does on every status
                    }
                    return null;
                }));
        view.play(HmcpSdk.INSTANCE.buildPlayBundle("com.example.swordlake", "u1", "t1", 60000L, false, "", "", "channel"));
        await(() -> !statuses.isEmpty() && view.mHMInput != null && view.mHMInput.isConnected()); // the input data channel opened
        view.layout(0, 0, 400, 200);
        return view;
    }

    private static DataChannel inputChannel() {
        return DataChannel.created.stream().filter(c -> c.label().equals("input")).reduce((a, b) -> b).get();
    }

    private static void stop(HmcpSaasStandIn saas) {
        System.clearProperty("lx.server");
        HmcpSdk.INSTANCE.release();
        saas.stop();
    }

    /** Waits for the condition on a wall-clock deadline, idling the main looper meanwhile. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
