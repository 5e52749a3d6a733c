/*
 * Wraps a native game-streaming library and a media SDK behind static calls: init sets up input
 * and the SDK, startGame starts a session, input and control calls go out, and free tears it all
 * down. All state is in static fields, so only one session exists at a time. m_caller is the
 * AtKitObject created in init; it receives SDK callbacks, and most input and view calls go through
 * it. Its callbacks update isPlaying, draw frames into a caller-supplied SurfaceTexture or leave
 * them to the SDK, and pass cursor and custom data to the action layer and the IAtKitCallback.
 * Scene events from the native side enter through onSceneChange, which runs the start, queue and
 * stop steps of a session.
 */
package com.media.atkit;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.key.HmToVirtualKey;
import com.media.atkit.listeners.ActionLayerListener;
import com.media.atkit.listeners.StopGameStatusListener;
import com.media.atkit.obf.AtBridge;
import com.media.atkit.obf.AtClient;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.sdk.CursorData;
import com.media.sdk.GamePadData;
import com.media.sdk.GamePadDataListener;
import com.media.sdk.InputDevice;
import com.media.sdk.KeyboardData;
import com.media.sdk.MediaSdk;
import com.media.sdk.MouseData;
import com.media.sdk.SdkObject;
import com.media.sdk.webrtc.EglBase;
import com.media.sdk.webrtc.GlRectDrawer;
import com.media.sdk.webrtc.SurfaceEglRenderer;
import com.media.sdk.webrtc.VideoFrame;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

public class AtKit {

    /**
     * Kept only so the "play" scene can start the USB input service; free clears it.
     */
    private static Context m_context;
    /**
     * Also serves as the init guard: init returns 0 at once while this is non-null, and free
     * clears it.
     */
    private static IAtKitCallback m_callback;
    /**
     * Set true by connect codes 9 and 10, by the first remote frame, and by the "play" and
     * "reconnect" scenes. Set false by code -2 and by the "stop" and "sdk_stop_game" scenes.
     */
    public static boolean isPlaying = false;

    /**
     * Moves from StopGameDefault to StopGameIng while the native StopGame runs, then to
     * StopGameEnding. Only the "stop" and "sdk_stop_game" scenes set it back to StopGameDefault.
     */
    public static StopGameStatus stopGameStatus = StopGameStatus.StopGameDefault;
    private static StopGameStatusListener stopGameStatusListener;

    static {
        // Runs when the class is first used; every native method declared below needs this library
        // loaded.
        System.loadLibrary("geelevel_sdk");
    }

    private AtKit() {}

    // 媒体 SDK 回调对象，并把输入数据转发给 native 层
    public static class AtKitObject extends SdkObject {
        /**
         * Set by the first remote frame so onFirstFrame fires once per stream. destroy and connect
         * codes 9 and 10 clear it so the next frame counts as a first frame again.
         */
        private boolean m_first_frame = false;

        /**
         * Builds {"msg_id":2,"type":type,"data":data} and leaves out "data" when it is null.
         * Returns SdkObject.sendJsonData's result, or -1 if building the JSON throws.
         */
        private int sendJsonDataToPeer(String type, JSONObject data) {
            try {
                JSONObject json = new JSONObject();
                json.put("msg_id", 2);
                json.put("type", type);
                if (data != null) {
                    json.put("data", data);
                }
                return sendJsonData(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return -1;
        }


        @Override
        public void destroy() {
            // Cleared before the base destroy so that, if this object is used again, its next
            // frame fires onFirstFrame again.
            m_first_frame = false;
            super.destroy();
        }

        @Override
        public int onConnect(String user, int code, int reason, int conn_type) {
            super.onConnect(user, code, reason, conn_type);
            LogUtils.i("AtKit onConnect user: " + user + ". state: " + code + ". reason: " + reason + ". conn_type: " + conn_type + ". isPlaying: " + isPlaying);

            // Only codes -2, 9 and 10 change state; any other code is just logged. The method
            // returns 0 for every code.
            if (code == -2) {
                isPlaying = false;
            } else if (code == 9 || code == 10) {
                m_first_frame = false;
                isPlaying = true;
            }
            return 0;
        }


        @Override
        public int onJsonData(String user, String data) {
            // JSON from the peer is logged and not acted on.
            MediaSdk.log(0, "onJsonData, data=" + data);
            return 0;
        }

        // 服务器画面尺寸改变，调整窗口大小
        private int m_video_width = 0;
        /**
         * Last rotated frame size given to the texture. Both start at 0, so the first frame always
         * sets the buffer size. Example: frames at 1280x720 set it once; a change to 1920x1080
         * sets it again.
         */
        private int m_video_height = 0;
        @Override
        public int onRemoteVideoFrame(String user_id, int stream_type, int width_height, boolean is_screen_shared, VideoFrame frame) {
            // On the first frame isPlaying is set, and onFirstFrame is queued through the static
            // m_caller, which is this same object once init has run.
            if (!m_first_frame) {
                LogUtils.d("AtKitObject#onRemoteVideoFrame user: " + user_id + ". index: " + stream_type);
                m_first_frame = true;
                isPlaying = true;
                m_caller.post(() -> {
                    if (m_action_layer != null) {
                        m_action_layer.onFirstFrame();
                    }
                });
            }

            // With a texture set, frames are drawn here and 0 is returned. Without one, the frame
            // falls through to SdkObject's own handling below.
            if (m_texture != null) {
                if (m_video_width != frame.getRotatedWidth() || m_video_height != frame.getRotatedHeight()) {
                    m_video_width = frame.getRotatedWidth();
                    m_video_height = frame.getRotatedHeight();
                    m_texture.setDefaultBufferSize(frame.getRotatedWidth(), frame.getRotatedHeight());
                }

                // The renderer is built on first use, and its EGL setup is posted to the main
                // looper. The frame that creates it is not passed to onFrame; only later frames
                // are drawn.
                if (m_renderer == null) {
                    m_renderer = new SurfaceEglRenderer("0");

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        m_renderer.init(MediaSdk.getEglBaseContext(), EglBase.CONFIG_PLAIN, new GlRectDrawer());
                        m_renderer.createEglSurface(m_texture);
                    });
                } else {
                    m_renderer.onFrame(frame);
                }

                return 0;
            }

            // No texture is set, so the frame goes to SdkObject's default handling.
            return super.onRemoteVideoFrame(user_id, stream_type, width_height, is_screen_shared, frame);
        }

        @Override
        public int onNetworkConnected(AtClient index) {
            // free clears m_caller, so callbacks that arrive after it are dropped. Otherwise the
            // AtClient ordinal is posted to the native NotifyNetworkChange.
            if (m_caller == null) {
                return 0;
            }

            m_caller.post(() -> {
                NotifyNetworkChange(index.ordinal());
            });

            return 0;
        }

        @Override
        public int onNetworkDisconnected() {
            if (m_caller == null) {
                return 0;
            }

            // -1 marks the disconnected state and cannot clash with an ordinal, since ordinals
            // start at 0.
            m_caller.post(() -> {
                NotifyNetworkChange(-1);
            });

            return 0;
        }

        /**
         * This override and the gamepad and mouse ones below send input produced by the SDK object
         * straight to the native Send* functions, with the arguments in the same order.
         */
        @Override
        public int sendKeyboardData(int action, int virtual_key, int modifiers, int scan_code) {
            return SendKeyboardData(action, virtual_key, modifiers, scan_code);
        }

        @Override
        public int sendGamePadData(int buttons, int lt, int rt, int lthumb, int rthumb, int uid) {
            return SendGamePadData(buttons, lt, rt, lthumb, rthumb, uid);
        }

        /**
         * Incoming keyboard and mouse data from the remote side is ignored here and reported as
         * handled with 0.
         */
        @Override
        public int onKeyboardData(String s, KeyboardData keyboardData, int i) {
            return 0;
        }

        @Override
        public int onMouseData(String s, MouseData mouseData, int i) {
            return 0;
        }

        @Override
        public int sendMouseData(int flags, int buttons, int virtual_vk, int x, int y, int wheel) {
            return SendMouseData(flags, buttons, virtual_vk, x, y, wheel);
        }


        /**
         * Goes to the action layer when one is set, and always to m_callback, so this needs init
         * to have run and free not yet called.
         */
        @Override
        public int onCursorPos(String user, CursorData cursor_data) {
            MediaSdk.log(0,   "onCursorPos, x=" + cursor_data.x + ", y=" + cursor_data.y);
            if (m_action_layer != null) {
                m_action_layer.onCursorPos(cursor_data.x, cursor_data.y);
            }
            m_callback.onCursorPos(cursor_data.x, cursor_data.y);
            return 0;
        }

        @Override
        public int onCursorData(String user, CursorData cursor_data) {
            MediaSdk.log(0, "onCursorData, x=" + cursor_data.x + ", y=" + cursor_data.y + ", w=" +
                    cursor_data.width + ", h=" + cursor_data.height + ", type=" + cursor_data.type + ", hide=" +
                    cursor_data.hide);
            if (m_action_layer != null) {
                m_action_layer.onCursorData(cursor_data);
            }
            m_callback.onCursorData(cursor_data);
            return 0;
        }

        /**
         * Handled exactly like onCursorData.
         */
        @Override
        public int onCursorId(String user, CursorData cursor_data) {
            MediaSdk.log(0, "onCursorId, x=" + cursor_data.x + ", y=" + cursor_data.y + ", w=" +
                    cursor_data.width + ", h=" + cursor_data.height + ", type=" + cursor_data.type + ", hide=" +
                    cursor_data.hide);
            if (m_action_layer != null) {
                m_action_layer.onCursorData(cursor_data);
            }
            m_callback.onCursorData(cursor_data);
            return 0;
        }

        /**
         * Only the id and payload go to the callback; the user argument is dropped.
         */
        @Override
        public int onCustomData(String user, String id, byte[] context) {
            m_callback.onCustomData(id, context);
            return 0;
        }
    }
    /**
     * Created in init. Its USB service starts on the "play" scene and stops on "sdk_stop_game" and
     * on free.
     */
    private static InputDevice m_input_device;

    /**
     * Sends on the calling thread, unlike the three-argument overload below, which queues its send
     * through post.
     */
    @Deprecated
    public static int sendKeyboardData(int flags, int vk, int virtual_vk, int modifiers) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendKeyboardData(flags, vk, virtual_vk, modifiers);
    }

    /**
     * Does not check m_caller, so it needs a live session; postTask is the variant that drops r
     * when there is none.
     */
    public static void post(Runnable r) {
        m_caller.post(r);
    }

    public static void postTask(Runnable r) {
        if (m_caller == null) {
            return;
        }
        m_caller.post(r);
    }

    @Deprecated
    public static int sendMouseData(int flags, int buttons, int virtual_vk, int x, int y, int wheel) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendMouseData(flags, buttons, virtual_vk, x, y, wheel);
    }

    /**
     * Queued through post and null-checked again when it runs. It passes modifiers as the first
     * argument, flags as the fourth and 0 as the third.
     */
    @Deprecated
    public static void sendKeyboardData(int modifiers, int vk, int flags) {
        post(() -> {
            if (m_caller != null) {
                m_caller.sendKeyboardData(modifiers, vk, 0, flags);
            }
        });
    }

    // 按下/抬起功能键时记录的修饰键位掩码
    static int specKeyState = 0;
    /**
     * Maps the modifiers code through HmToVirtualKey.priviLioToHmcp2 to one modifier key and keeps
     * a running bitmask of held modifiers in specKeyState. Then it sends vk, modifiers, that mask
     * and flags through m_caller.
     */
    public static void sendKeyboardData2(int modifiers, int vk, int flags) {
        if (m_caller != null) {
            int mask = 0;
            // A null result or a key that is not a modifier gives mask 0, so specKeyState stays
            // the same but the key is still sent.
            HMInputOpData.HMOneInputOPData_InputOP output = HmToVirtualKey.priviLioToHmcp2(modifiers);
            if (null != output) {
                switch (output) {
                    case HMOneInputOPData_InputOP_OpKeyVkControl:
                        mask = 0x01;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkShift:
                        mask = 0x02;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkLmenu:
                        mask = 0x04;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkRcontrol:
                        mask = 0x08;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkRshift:
                        mask = 0x10;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkRmenu:
                        mask = 0x20;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkLwin:
                        mask = 0x40;
                        break;
                    case HMOneInputOPData_InputOP_OpKeyVkRwin:
                        mask = 0x80;
                        break;
                    default:
                        mask = 0;
                        break;
                }
            }
            // vk 0 sets the key's bit and vk 1 clears it; other values leave the mask alone.
            // Example: Shift with vk 0 turns 0x00 into 0x02, then Control with vk 0 gives 0x03,
            // then Shift with vk 1 gives 0x01.
            if(vk == 0){
                specKeyState |= mask;
            }else if(vk == 1){
                specKeyState &= ~mask;
            }
            m_caller.sendKeyboardData(vk, modifiers, specKeyState, flags);
        }
    }

    public static int sendGamePadData(int buttons, int lt, int rt, int lthumb, int rthumb, int uid) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendGamePadData(buttons, lt, rt, lthumb, rthumb, uid);
    }

    /**
     * Unpacks the SDK struct into the six-argument call, so data must be non-null.
     */
    public static int sendGamePadData(GamePadData data) {
        return sendGamePadData(data.buttons, data.left_trigger, data.right_trigger,
                data.left_thumb, data.right_thumb, data.uid);
    }

    /**
     * Maps onto the six-argument mouse call as (vk, x, 0, y, clicks, wheel). sendMouseData2 below
     * differs only in swapping the first two arguments.
     */
    public static int sendMouseData(int vk, int x, int y, int clicks, int wheel) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendMouseData(vk, x, 0, y, clicks, wheel);
    }

    public static int sendMouseData2(int vk, int x, int y, int clicks, int wheel) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.sendMouseData(x, vk, 0, y, clicks, wheel);
    }

    private static boolean m_enable_vibrate = true;

    /**
     * The action layer, when set, is told first. The return value is always the native result,
     * whatever the layer does.
     */
    public static int enableVibrate(int level) {
        if (m_action_layer != null) {
            m_action_layer.enableVibrate(level);
        }
        return EnableVibrate(level);
    }

    public static int enableAudio(boolean enable) {
        if (m_caller == null) {
            return -1;
        }
        // Sets the SDK audio device indices before the native enable is called.
        m_caller.setAudioDeviceIndex(0, 1, false);
        return EnableAudio(enable?1:0);
    }

    public static int setAudioMute(boolean mute) {
        if (m_caller == null) {
            return -1;
        }
        return m_caller.setSpeakerMute(mute);
    }

    public static int enableTalk(boolean enable) {
        if (m_caller == null) {
            return -1;
        }
        // Only the enable flag varies; the other three native arguments are fixed at 0, 0 and 1.
        return EnableTalk(enable?1:0, 0, 0, 1);
    }

    /**
     * This wrapper and those down to leaveQueue pass through to the native call of the same name
     * and return its result. Those that take a JSONObject send its string form, so a null argument
     * throws NullPointerException before the native side is reached.
     */
    public static int gameArchived() {
        return GameArchived();
    }

    public static int switchGameArchive(JSONObject data) {
        return SwitchGameArchive(data.toString());
    }

    public static int captureGameImage(JSONObject data) {
        return CaptureGameImage(data.toString());
    }

    public static int cmdToCloud(JSONObject data) {
        return CmdToCloud(data.toString());
    }

    public static int whetherSaveArchive(JSONObject data) {
        return WhetherSaveArchive(data.toString());
    }

    public static int getPinCode() {
        return GetPinCode();
    }

    public static int modifyGameOption(JSONObject data) {
        return ModifyGameOption(data.toString());
    }

    public static int controlPowerDistribute(JSONObject data) {
        return ControlPowerDistribute(data.toString());
    }

    public static int controlPowerQuery(JSONObject data) {
        return ControlPowerQuery(data.toString());
    }

    public static int jumpQueue(JSONObject data) {
        return JumpQueue(data.toString());
    }

    public static int getQueueInfo() {
        return GetQueueInfo();
    }

    public static String getVersion() {
        return GetVersion();
    }

    public static String getPlayerToken() {
        return GetPlayerToken();
    }

    public static String getPlayToken() {
        return GetPlayToken();
    }

    public static int getUserGameInfo(JSONObject data) {
        return GetUserGameInfo(data.toString());
    }

    public static int leaveQueue() {
        return LeaveQueue();
    }

    /**
     * Stops the input services first, then clears the references, so any callback that arrives
     * later sees m_caller as null. Only after that does it release the native layer and the media
     * SDK.
     */
    public static void free() {
        if (m_input_device != null) {
            m_input_device.stopService();
            m_input_device.stopUsbService();
        }
        m_callback = null;
        m_texture = null;
        m_caller = null;
        Free();
        // The SDK callback is detached before MediaSdk.free, so the freed SDK does not call back
        // into this class.
        MediaSdk.setCallback(null);
        MediaSdk.free();
        m_input_device = null;
        m_context = null;
    }

    /**
     * Needs context, data and callback all non-null. data's "userId" is optional and goes to
     * MediaSdk, while the full data object goes to the native Init.
     */
    public static int init(Context context, JSONObject data, IAtKitCallback callback) throws JSONException {
        if (m_callback != null) {
            return 0;
        }
        m_context = context;
        m_input_device = new InputDevice();
        // Every gamepad report is sent to the remote side. The action layer sees only reports with
        // buttons of 0 or more.
        m_input_device.setGamePadListener(new GamePadDataListener() {
            @Override
            public int onGamePadData(int index, GamePadData arg) {
                AtKit.sendGamePadData(arg);
                if (arg.buttons >= 0) {
                    if (m_action_layer != null) {
                        m_action_layer.onGamePadData(index, arg);
                    }
                }
                return 0;
            }
        });
        m_input_device.startService(context);
        m_callback = callback;
        JSONObject info = new JSONObject();
        info.put("version", getVersion());
        if (data.has("userId")) {
            info.put("userId", data.getString("userId"));
        }
        // A non-zero code is returned before m_caller exists, so the wrappers that check m_caller
        // keep returning -1.
        int result = MediaSdk.init(context, info.toString());
        if (result != 0) {
            return result;
        }
        // The SDK object is created and registered as the SDK callback before the native Init
        // runs, so SDK callbacks already have a target.
        m_caller = new AtKitObject();
        m_caller.create(context);
        MediaSdk.setCallback(m_caller);
        return Init(context, data.toString());
    }

    private static native int SendKeyboardData(int flags, int vk, int virtual_vk, int modifiers);
    private static native int SendMouseData(int flags, int buttons, int virtual_vk, int x, int y, int wheel);
    private static native int SendGamePadData(int buttons, int lt, int rt, int lthumb, int rthumb, int uid);
    private static native void Free();

    private static native int Init(Context context, String json);
    private static native int GetMouseMoveRatio();
    private static native int SetMouseMoveRatio(int ratio);
    private static native int GetMouseMode();
    private static native int SetMouseMode(int mode);

    /**
     * 鼠标相对模式、绝对模式
     *
     * @param data 模式选择
     */
    public static int setMouseMode(int data) {
        // The native mode is always set. The return value comes from the action layer, or is -1
        // when none is set, whatever the native call returns.
        SetMouseMode(data);
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.setMouseMode(data);
    }

    /**
     * 获取鼠标模式
     * @return 操作层的鼠标模式，未设置操作层时为 -1
     */
    public static int getMouseMode() {
        // The native getter is still called, but its result is not used.
        GetMouseMode();
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.getMouseMode();
    }

    public static int getMouseMoveRatio() {
        // Same pattern: the native value is not used, and the ratio comes from the action layer.
        GetMouseMoveRatio();
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.getMouseMoveRatio();
    }

    /**
     * 设置鼠标移动速率
     * @param data 鼠标移动速度
     */
    public static int setMouseMoveRatio(int data) {
        SetMouseMoveRatio(data);
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.setMouseMoveRatio(data);

    }

    private static native int GetMouseCoordinate();
    //获取当前鼠标坐标
    public static int getMouseCoordinate() {
        // Returns the native value directly; the action layer is not involved.
        return GetMouseCoordinate();
    }

    private static native int GetFullKeyboardState();
    public static int getFullKeyboardState() {
        // Same pattern as the mouse getters: native call first, then the action layer's value, or
        // -1 without one.
        GetFullKeyboardState();
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.getFullKeyboardState();
    }

    private static native int SetFullKeyboardState(int data);
    public static int setFullKeyboardState(int data) {
        SetFullKeyboardState(data);
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.setFullKeyboardState(data);
    }


    private static native int SetVirtualKeys(String json);
    /**
     * 设置虚拟按键动作
     * @param data 虚拟按键配置
     */
    public static int setVirtualKeys(JSONObject data) {
        // The string form goes to the native side and the object to the action layer, so data must
        // be non-null.
        SetVirtualKeys(data.toString());
        if (m_action_layer == null) {
            return -1;
        }
        return m_action_layer.setVirtualKeys(data);
    }

    private static native int ResumeGameProcess();
    public static int resumeGameProcess() {
        return ResumeGameProcess();
    }

    /**
     * The view is stored even when no session exists yet, so the "sdk_start_game" scene can apply
     * it later.
     */
    public static void setVideoView(SurfaceView view) {
        m_surface = view;
        if (view != null && m_caller != null) {
            m_caller.setFullScreenView(view);
        }
    }

    /**
     * A non-null texture switches frame drawing to the SurfaceEglRenderer path in
     * onRemoteVideoFrame. free sets it back to null.
     */
    public static void setVideoTexture(SurfaceTexture texture) {
        m_texture = texture;
    }


    /**
     * Built on the first frame drawn to a texture; "sdk_stop_game" releases it and sets it to
     * null, so the next session builds a new one.
     */
    private static SurfaceEglRenderer m_renderer;
    private static SurfaceTexture m_texture;
    private static SurfaceView m_surface;

    private static AtKitObject m_caller;

    private static ActionLayerListener m_action_layer;
    /**
     * Passes the current m_caller and input device to the listener; both can still be null if init
     * has not run. "sdk_start_game" passes m_caller again. A null listener only detaches the
     * layer.
     */
    public static void setActionLayer(ActionLayerListener listener) {
        if (listener != null) {
            listener.setSdkObject(m_caller);
            listener.setInputDevice(m_input_device);
        }
        m_action_layer = listener;
    }
    private static native int SetVideoBitrate(int data);
    private static native int SetVideoFps(int data);
    private static native int SetVideoResolution(int data1, int data2);

    // 设置视频流尺寸
    private static native int SetVideoStreamDimensions(int data);


    public static int setVideoBitrate(int data) {
        return SetVideoBitrate(data);
    }

    public static int setVideoFps(int data) {
        return SetVideoFps(data);
    }

    public static int setVideoResolution(int width, int height) {
        return SetVideoResolution(width, height);
    }

    public static int setVideoStreamDimensions(int data) {
        return SetVideoStreamDimensions(data);
    }

    private static native int SendJsonData(String type, String json);
    /**
     * startLiving and stopLiving are built on this call, with the types "startLive" and
     * "stopLive".
     */
    public static int sendJsonData(String type, JSONObject json) {
        return SendJsonData(type, json.toString());
    }

    // 开始直播
    public static int startLiving(JSONObject data) {
        return sendJsonData("startLive", data);
    }

    private static native int StartRecord(String data);
    // 开始录制
    public static int startRecord(JSONObject data) {
        return StartRecord(data.toString());
    }

    private static native int StopRecord();
    public static int stopRecord() {
        return StopRecord();
    }

    // 停止直播
    public static int stopLiving(JSONObject data) {
        return sendJsonData("stopLive", data);
    }

    private static native int SendTextMessage(byte[] data);
    public static int sendTextMessage(byte[] data) {
        return SendTextMessage(data);
    }

    private static native int SendCustomData(String id, byte[] data);
    /**
     * All data sent this way goes out under one fixed custom-data id.
     */
    public static int sendTasCustomData(byte[] data){
        return  SendCustomData("atkit_tas_sdk", data);
    }

    // 关闭游戏
    private static native int StopGame(String json);
    /**
     * Guards against re-entry: a call made while stopGameStatus is StopGameIng returns 0 without
     * calling the native StopGame a second time.
     */
    public static int stopGame(JSONObject info) {
        LogUtils.e("stopGame start. code: " + info + ". stopGameStatus: " + stopGameStatus);
        int code = info.optInt("reason", 0);
        Log.stopGameStart(code, stopGameStatus);
        if (stopGameStatus == StopGameStatus.StopGameIng) {
            return 0;
        }
        stopGameStatus = StopGameStatus.StopGameIng;
        // The listener is read into a local so that a setStopGameListener(null) between the null
        // check and the call cannot cause a NullPointerException.
        StopGameStatusListener listener = stopGameStatusListener;
        if (listener != null) {
            listener.onStopGameStatusChange(stopGameStatus);
        }

        long currentMillis = System.currentTimeMillis();
        LogUtils.e("StopGame code: " + code);
        // The native stop runs on the calling thread; its time is measured in milliseconds and
        // logged.
        int result = StopGame(info.toString());
        long diff = System.currentTimeMillis() - currentMillis;
        LogUtils.e("stopGame ending. code: " + code + ". stopGame result: " + result+". use time: "+diff+" ms");
        Log.stopGameEnd(code, diff, result);
        stopGameStatus = StopGameStatus.StopGameEnding;
        listener = stopGameStatusListener;
        if (listener != null) {
            listener.onStopGameStatusChange(stopGameStatus);
        }
        return result;
    }
    /**
     * Builds {"reason":code,"userID":""} and goes through the guarded path above. If building the
     * JSON fails it returns -1.
     */
    public static int stopGame(int code) {
        try {
            JSONObject info = new JSONObject();
            info.put("reason", code);
            info.put("userID", "");
            return stopGame(info);
        } catch (JSONException e) {
            // ignore
            return -1;
        }
    }

    // 获取玩家session
    private static native String GetPlayerToken();

    // 获取play_token
    private static native String GetPlayToken();

    // 获取当前排队信息
    private static native int GetQueueInfo();

    // 获取游戏信息
    private static native int GetUserGameInfo(String json);

    // 游戏存档
    private static native int GameArchived();

    // 切换游戏存档
    private static native int SwitchGameArchive(String json);

    // 抓图
    private static native int CaptureGameImage(String json);

    private static native int CmdToCloud(String json);

    // 是否保存存档
    private static native int WhetherSaveArchive(String json);

    // 获取 PIN
    private static native int GetPinCode();

    // 修改游戏配置
    private static native int ModifyGameOption(String json);

    // 控制电源分配
    private static native int ControlPowerDistribute(String json);

    // 控制电源查询
    private static native int ControlPowerQuery(String json);

    // 取消排队
    private static native int LeaveQueue();

    // 进入队列
    private static native int JumpQueue(String json);

    // 获取sdk版本号
    private static native String GetVersion();

    private static native int EnableTalk(int enable, int indexType, int playType,int recordType);
    private static native int EnableAudio(int enable);
    private static native int EnableVibrate(int enable);

    /**
     * Throws JSONException unless args has options.userInfo.userID. It sets that id as the crash
     * reporter user and reports the AtBridge.AtPlayer ordinal as the network state before the
     * native StartGame.
     */
    public static int startGame(JSONObject args) throws JSONException {
        LogUtils.d("-----------------  AtKit startGame start  ---------------------");
        LogUtils.json(args);
        LogUtils.d("-----------------   AtKit startGame end  ---------------------");
        String userId = args.getJSONObject("options").getJSONObject("userInfo").getString("userID");
        CrashReport.setUserId(userId);
        MediaSdk.setSystemInfo();
        NotifyNetworkChange(AtBridge.AtPlayer().ordinal());

        return StartGame(args.toString());
    }

    // 通知网络变化
    private static native int NotifyNetworkChange(int index);


    private static native int SwitchStatusHistory(String json, boolean onOff);

    private static native int StartGame(String json);

    /**
     * Handles scenes from the native side. Some are handled here, some are passed to m_callback,
     * and "play", "reconnect" and "stop" do both.
     */
    public static int onSceneChange(String scene, String data) {
        try {
            switch (scene) {
                case "play": {
                    // Needs init to have created m_input_device; if it was not, the exception is
                    // caught below.
                    m_input_device.startUsbService(m_context);
                    isPlaying = true;
                    m_callback.onSceneChange(scene, data);
                    break;
                }
                case "reconnect": {
                    isPlaying = true;
                    m_callback.onSceneChange(scene, data);
                    break;
                }
                case "stop": {
                    isPlaying = false;
                    m_callback.onSceneChange(scene, data);
                    // Reset only after the callback returns, so a stopGame issued from inside the
                    // callback is still blocked by the guard.
                    stopGameStatus = StopGameStatus.StopGameDefault;
                    LogUtils.d("stop completed, status reset to StopGameDefault");
                } break;
                // Both scenes expect a JSON body with a "data" object, which goes to the action
                // layer.
                case "gameInfo":
                case "gameKeyMouse": {
                    JSONObject body = new JSONObject(data);
                    if (m_action_layer !=null){
                        m_action_layer.onGameInfo(body.getJSONObject("data"));
                    }
                    break;
                }
                // The same uid, large and small values go to the physical gamepad and to the
                // action layer.
                case "gamePadVibrate": {
                    JSONObject body = new JSONObject(data);
                    if (m_input_device != null) {
                        m_input_device.vibrate(body.getInt("uid"), body.getInt("large"), body.getInt("small"));
                    }
                    if (m_action_layer !=null){
                        m_action_layer.vibrate(body.getInt("uid"), body.getInt("large"), body.getInt("small"));
                    }
                } break;
                // Stores the session id and password in MediaSdk's static fields. The stored view
                // and the action layer's SDK object are set again on the main looper.
                case "sdk_start_game": {
                    /** 收到开始游戏通知 */
                    JSONObject body = new JSONObject(data);
                    MediaSdk.id = body.getString("id");
                    MediaSdk.pwd = body.getString("pwd");

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        if (m_surface != null) {
                            m_caller.setFullScreenView(m_surface);
                        }
                        if (m_action_layer !=null){
                            m_action_layer.setSdkObject(m_caller);
                        }
                    });
                } break;
                case "sdk_queue_ok": {
                    /** 收到排到通知 */
                    JSONObject body = new JSONObject(data);
                    // The id and playToken from the queue result become the SDK object's user.
                    m_caller.setUser(body.getString("id"), body.getString("playToken"));
                } break;
                // Stops and destroys the SDK object, releases the renderer, detaches the action
                // layer and stops USB input. Then it resets stopGameStatus so a later stopGame is
                // not blocked.
                case "sdk_stop_game": {
                    isPlaying = false;
                    JSONObject body = new JSONObject(data);
                    if (m_caller != null) {
                        m_caller.stop(body.getInt("reason"));
                        m_caller.destroy();
                    }
                    
                    if (m_renderer != null) {
                        m_renderer.release();
                        m_renderer = null;
                    }

                    if (m_action_layer !=null){
                        m_action_layer.setSdkObject(null);
                    }
                    if (m_input_device != null) {
                        m_input_device.stopUsbService();
                    }
                    
                    stopGameStatus = StopGameStatus.StopGameDefault;
                    LogUtils.d("sdk_stop_game completed, status reset to StopGameDefault");
                } break;
                // Any scene not listed here goes to m_callback unchanged.
                default: {
                    m_callback.onSceneChange(scene, data);
                } break;
            }
        } catch (Exception e) {
            // Parse errors and a missing callback or device are caught and logged here, so the
            // caller gets 0 in every case.
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * A new listener at once receives the current status, unless a stop is in progress; in that
     * case stopGame gives it StopGameEnding when the native call returns.
     */
    public static void setStopGameListener(StopGameStatusListener listener) {
        stopGameStatusListener = listener;
        if (listener != null && stopGameStatus != StopGameStatus.StopGameIng) {
            listener.onStopGameStatusChange(stopGameStatus);
        }
    }


}
