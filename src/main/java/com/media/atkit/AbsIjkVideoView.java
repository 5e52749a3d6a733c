/*
 * Hosts a cloud-game video stream in a FrameLayout and turns local input into commands for the
 * remote session through the static AtKit calls and the SdkObject set by setSdkObject. Session
 * events from the PriviLioManager listener registered in the constructor become JSON status
 * strings or error calls on the AnTongPlayerListener set by setmListener. Touch, mouse, key,
 * gamepad, virtual-pad and on-screen keyboard input pass through TouchUtil or
 * getCustomInputOPData, which does nothing until setSdkObject has supplied a non-null object.
 * Gamepad axes build up in the shared opXinputData between calls, and each gamepad batch sends the
 * whole snapshot. onFirstFrame sets Constants.firstFrame, which the audio and talk methods check
 * before they act. On TV devices a separate cursor mode and keyboard-navigation mode decide where
 * remote-control and joystick input goes.
 */
package com.media.atkit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privilio.gamepad.NvConnection;
import com.privilio.gamepad.input.ControllerHandler;
import com.privilio.keyboard.ATVirInputKBDialog;
import com.privilio.keyboard.Keyboard;
import com.privilio.keyboard.sa.GameController;
import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.IGamepadTouchDelegate;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.edit.KeyboardEditActivity;
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.sa.utils.AssetHelper;
import com.privilio.keyboard.sa.utils.DensityIsolate;
import com.privilio.keyboard.textkeyboard.DLKeyboardViewListener;
import com.media.atkit.beans.Control;
import com.media.atkit.beans.ControlInfo;
import com.media.atkit.beans.GameInfo;
import com.media.atkit.beans.OpXinputData;
import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.ResolutionInfo;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.beans.X86TouchConfig;
import com.privilin.hmcp.business.ResourceManager;
import com.media.atkit.enums.ScreenOrientation;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.fps.FpsWhitelistManager;
import com.media.atkit.key.HmToVirtualKey;
import com.media.atkit.listeners.ActionLayerListener;
import com.media.atkit.listeners.AnTongManagerListener;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.listeners.IStreamModel;
import com.media.atkit.listeners.OnContronListener;
import com.media.atkit.listeners.OnFullKeyboardListener;
import com.media.atkit.listeners.OnGamePadDataListener;
import com.media.atkit.listeners.OnKeyEventListenerImp;
import com.media.atkit.listeners.OnKeyEventListenerImp2;
import com.media.atkit.listeners.OnRockerOperationListenerImp;
import com.media.atkit.listeners.OnRockerOperationListenerImp2;
import com.privilin.hmcp.proto.GSSDK;
import com.media.atkit.rtc.widgets.IRenderView;
import com.media.atkit.utils.ActivityUtils;
import com.media.atkit.utils.ControlInfoUtils;
import com.media.atkit.utils.CursorUtils;
import com.media.atkit.utils.ErrorInfo;
import com.media.atkit.utils.GamePadUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.media.atkit.utils.HMInputOpDataPool;
import com.media.atkit.utils.HMOneInputOPDataPool;
import com.media.atkit.utils.HmInputDeviceManager;
import com.media.atkit.utils.Log;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.utils.MainThreadExecutor;
import com.media.atkit.utils.StatusCallbackUtil;
import com.media.atkit.utils.StopReasonHandlerFactory;
import com.media.atkit.utils.TouchUtil;
import com.media.atkit.utils.VibrateUtils;
import com.media.sdk.CursorData;
import com.media.sdk.GamePadData;
import com.media.sdk.InputDevice;
import com.media.sdk.KeyboardData;
import com.media.sdk.SdkObject;
import com.media.sdk.webrtc.RendererCommon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbsIjkVideoView extends FrameLayout implements IPriviLioVideoView, ActionLayerListener, NvConnection {

    public static final String TAG = "AbsIjkVideoView";

    /**
     * Holds the most recently created full-screen keyboard dialog; getAtVirInputKBDialog replaces
     * it on every call, and closing in TV mode sets it back to null.
     */
    private ATVirInputKBDialog fullKeyBoardDialog;
    /**
     * Stores the last keyboard JSON that parsed into at least one key, so
     * showVirtualKeyboard(boolean) can show it again; it stays empty until such a parse succeeds.
     */
    private String lastKeyboardConfig = "";
    /**
     * Created in onAttachedToWindow and destroyed in onDetachedFromWindow, so physical controller
     * handling only works while the view is attached.
     */
    private ControllerHandler mControllerHandler;
    public IRenderView mRenderView;
    public AnTongPlayerListener mListener;
    protected ScreenOrientation mOrientation;
    protected String mStreamType;
    protected String mUid;
    private Bundle mBundle;
    protected boolean isBackground;
    protected int mAppId;
    protected int mPriority;
    protected String mAppName;
    protected String mAppChannel;

    protected ScreenOrientation mOrientationOrigin;

    // 游戏时长
    protected long mHPlayTime;
    private GameController mVirtualDeviceLayout; // 虚拟设备（手柄/键盘）
    public VirtualOperateType mDefaultOperateType;
    protected UserInfo mUserInfo;
    private OnGamePadDataListener mGamePadDataListener;
    private OnFullKeyboardListener mFullKeyboardListener;

    protected IStreamModel streamModel;

    protected Context mAttachContext;
    public ImageView mCursorImageView;

    protected int verticalBackground = -1;

    protected SdkObject m_sdk_obj;

    /**
     * TV端
     */
    private boolean isTV;
    /**
     * 是否是PSP
     */
    private boolean isPSP;

    /**
     * 外部输入拦截
     */
    private boolean externalInputBlocker;
    /**
     * 游戏信息
     */
    private GameInfo gameInfo;
    /**
     * 控制权的列表
     */
    List<ControlInfo> controlInfos = null;
    /**
     * Reusable request objects for key and gamepad sends; each get() is paired with a release()
     * right after cmdToCloud returns, because cmdToCloud reads every entry before returning.
     */
    private final HMInputOpDataPool inputOpDataPool = new HMInputOpDataPool();
    private final HMOneInputOPDataPool oneInputOPDataPool = new HMOneInputOPDataPool();

    /**
     * Only has an effect when isTV is true; setTVCursorVisible ignores calls on other devices, and
     * isCursorEnabled treats the cursor as always on there.
     */
    private boolean mTVCursorVisible = false;

    /** TV 模式方向控制：光标移动（十字键 / 左摇杆控制鼠标指针） */
    private static final int DPAD_STEP = 4;
    /**
     * Stick values below the deadzone are actually filtered in onGenericMotionEvent by a float
     * ratio, not by this integer.
     */
    private static final int JOYSTICK_DEADZONE = 8000;
    /**
     * One tick of the joystick loop every 16 ms, about 60 moves per second while the stick is
     * held.
     */
    private static final int JOYSTICK_LOOP_INTERVAL_MS = 16;
    /**
     * Pixels per tick at full stick deflection: the axis value (at most 1.0 in magnitude) is
     * multiplied by this, so a half push of 0.5 moves 7.5, truncated to 7 pixels, each tick.
     */
    private static final float JOYSTICK_MAX_SPEED = 15f;

    /** TV 外设操作区：CURSOR=外设控制光标 KEYBOARD_NAV=外设控制键盘 */
    public enum TvInputMode {
        CURSOR,
        KEYBOARD_NAV
    }

    /**
     * CURSOR lets D-pad, confirm keys and joystick motion drive the mouse pointer; KEYBOARD_NAV
     * leaves them to the on-screen keyboard dialog. It starts in CURSOR and goes back there
     * whenever the keyboard closes.
     */
    private TvInputMode mTvInputMode = TvInputMode.CURSOR;

    /** 控制左摇杆光标移动循环 */
    private final Handler mJoystickHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards against queueing the loop twice; the runnable checks it again on every tick so a stop
     * takes effect even if a post is already pending.
     */
    private boolean mJoystickCursorLoopRunning = false;
    /** 左摇杆方向偏移量（每帧移动光标的像素量） */
    private float mJoystickOffsetX = 0f;
    private float mJoystickOffsetY = 0f;

    /**
     * Moves the cursor by the current stick offsets every JOYSTICK_LOOP_INTERVAL_MS on the main
     * looper and then re-posts itself; it keeps scheduling even with both offsets at zero, until
     * the flag is cleared.
     */
    private final Runnable mJoystickCursorLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mJoystickCursorLoopRunning) return;
            if (mJoystickOffsetX != 0 || mJoystickOffsetY != 0) {
                mTouchUtil.touchMoveOffset((int) mJoystickOffsetX, (int) mJoystickOffsetY);
            }
            mJoystickHandler.postDelayed(this, JOYSTICK_LOOP_INTERVAL_MS);
        }
    };

    /**
     * Posts the first tick only when no loop is running, so repeated ACTION_MOVE events while the
     * stick is held do not start extra loops.
     */
    private void startJoystickCursorLoopIfNeeded() {
        if (!mJoystickCursorLoopRunning) {
            mJoystickCursorLoopRunning = true;
            mJoystickHandler.post(mJoystickCursorLoopRunnable);
        }
    }

    /**
     * Clears the flag and removes any pending tick regardless of the current offsets; it is also
     * used as a plain stop when the keyboard opens, the cursor hides or the view is destroyed.
     */
    private void stopJoystickCursorLoopIfIdle() {
        mJoystickCursorLoopRunning = false;
        mJoystickHandler.removeCallbacks(mJoystickCursorLoopRunnable);
    }

    /**
     * Time of the first global-layout callback after the first frame; onFirstFrame uses it to
     * detach its layout listener once 1200 ms have passed.
     */
    private long lastOnGlobalLayoutTime = 0;
    /**
     * Gamepad state that persists between batches: getCustomInputOPData overwrites only the fields
     * present in a batch, so axes not in the current batch keep their previous values when the
     * snapshot is sent.
     */
    private OpXinputData opXinputData = new OpXinputData();

    protected boolean isAudioMute = false;
    protected boolean isTalkEnabled = false;

    /**
     * Last latency report from the manager callback; null until the first onVideoDelayInfo
     * arrives, and returned as-is by getClockDiffVideoLatencyInfo.
     */
    private VideoDelayInfo videoDelayInfo = null;

    // 回调
    protected OnContronListener mOnContronListener; // 回调
    /**
     * Owns cursor position, scaling between view and stream coordinates, mouse mode and
     * sensitivity; almost every input path here ends in one of its methods.
     */
    public TouchUtil mTouchUtil;

    public AbsIjkVideoView(Context context) {
        this(context, null /* attrs */);
    }

    /**
     * Builds the input helpers, adds the virtual pad layer and registers the manager listener; on
     * TV the cursor view is not created here but later by setTVCursorVisible(true).
     */
    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchUtil = new TouchUtil();
        // When TouchUtil reports a captured-pointer event, status code 103 with empty data is
        // forwarded to the player listener, if one is set.
        mTouchUtil.setOnCapturedPointerListener(event -> {
            if (mListener != null) {
                String stringCallbData = StatusCallbackUtil.getCallbackData(103, "");
                mListener.privilioPlayerStatusCallback(stringCallbData);
            }
        });
        controlInfos = new ArrayList<>();

        // Device class is read once from Constants at construction and never changes for this
        // view.
        this.isTV = Constants.IS_TV;
        this.isPSP = Constants.IS_PSP;

        this.externalInputBlocker = false;

        // Non-TV devices get the cursor image and touch wiring immediately; TV devices only switch
        // the keyboard library into TV mode and wait for setTVCursorVisible.
        if (!isTV) {
            setupCursorAndTouch(context);
        } else {
            Keyboard.setTvModeEnabled(true);
        }
        gameInfo = null;


        // Runs before any caller can assign mDefaultOperateType, so the pad layer is added hidden.
        addVirtualDevice();

        // Registered on the PriviLioManager singleton. The callbacks forward to mListener, which
        // stays null until setmListener is called, so events arriving earlier are dropped.
        PriviLioManager.getInstance().setListener(new AnTongManagerListener() {
            /**
             *  游戏视频区域准备好
             */
            @Override
            public void gameReady() {
                // Each manager event becomes one status string from StatusCallbackUtil with a
                // numeric code and a message looked up by the same code; with no player listener
                // the event is dropped.
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(2111128, ErrorInfo.getErrorMessage(2111128));
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            /**
             * 游戏开始关闭
             */
            @Override
            public void gameStartClose() {
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(2111129, ErrorInfo.getErrorMessage(2111129));
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            /**
             * 游戏窗口准备好
             */
            @Override
            public void gameWindowsReady() {
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(2111132, ErrorInfo.getErrorMessage(2111132));
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void onConnected() {
                if (mListener != null) {
                    // Connection state codes 2 and 3 carry empty data; onDisconnect and
                    // onDisConnect both produce code 3.
                    String stringCallbData = StatusCallbackUtil.getCallbackData(2, "");
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onCursorInfo(CursorData data) {
                AbsIjkVideoView.this.onCursorData(data);
            }


            @Override
            public void onCursorPos(int x, int y) {
                AbsIjkVideoView.this.onCursorPos(x, y);
            }

            @Override
            public void onDisconnect() {
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(3, "");
                    LogUtils.e("PlayerStatus callback: " + stringCallbData);
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void onEventNotification(int code, String msg) {
                LogUtils.d("onEventNotification data: " + msg);
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(code, msg);
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void onPlayError(int code, String msg) {
                LogUtils.d("onPlayError code: " + code + " msg: " + msg);
                Log.onPlayError("playError", code, msg);
                if (mListener != null) {
                    // Error messages pass through StopReasonHandlerFactory.removeDetail before
                    // reaching the listener, while the full message goes to the local log just
                    // above.
                    String stringCallbData = StatusCallbackUtil.getCallbackData(code, StopReasonHandlerFactory.removeDetail(msg));
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void onPlayErrorStop(int code, String msg) {
                LogUtils.d("onPlayErrorStop stop code: " + code + " msg: " + msg);
                Log.onPlayError("playErrorStop", code, msg);
                if (mListener != null) {
                    // Unlike onPlayError, a stopping error is delivered through onPlayerError
                    // instead of the status string channel.
                    mListener.onPlayerError(code, StopReasonHandlerFactory.removeDetail(msg));
                }
            }

            @Override
            public void onQueueInfo(int avgTime, int ranking, int waitingPeople, int waitingTotalNum) {
                if (mListener != null) {
                    // Queue position is packed into a JSON object with keys avg_time, ranking,
                    // waitingPeople and waitingTotalNum and sent as status 13; a JSON failure only
                    // prints the stack trace and nothing is sent.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("avg_time", avgTime);
                        jsonObject.put("ranking", ranking);
                        jsonObject.put("waitingPeople", waitingPeople);
                        jsonObject.put("waitingTotalNum", waitingTotalNum);
                        String data = jsonObject.toString();
                        String stringCallbData = StatusCallbackUtil.getCallbackData(13, data);
                        mListener.privilioPlayerStatusCallback(stringCallbData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResolutionChanged(ResolutionChanged resolutionChanged) {
                // The stream frame size only matters for cursor mapping, so it is skipped on TV
                // while the cursor is hidden; the new size is set on TouchUtil as floats.
                if (isCursorEnabled()) {
                    int width = resolutionChanged.getWidth();
                    int height = resolutionChanged.getHeight();
                    if (mTouchUtil != null) {
                        mTouchUtil.setFrameSize(width * 1F, height * 1F);
                    }
                }
            }

            @Override
            public void onTimeoutWarning() {
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(107, "");
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void onVideoDelayInfo(VideoDelayInfo videoDelayInfo) {
                AbsIjkVideoView.this.videoDelayInfo = videoDelayInfo;
            }

            @Override
            public void pinCodeResult(int code, String apiUrl, String reapi, int runid) {
                // Reads the field once into a local so a concurrent reset to null between the
                // check and the call cannot cause a null dereference; code 0 maps to success, any
                // other code to failure.
                OnContronListener callBack = mOnContronListener;
                if (callBack != null) {
                    if (code == 0) {
                        callBack.pinCodeResult(true, apiUrl, reapi, "success..");
                    } else {
                        callBack.pinCodeResult(false, apiUrl, reapi, "failed..");
                    }
                }
            }

            @Override
            public void play(String msg) {
                // Starting the play stream also starts the live push, which itself returns early
                // when the manager has no play token.
                startLiving();
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(104, msg);
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void playBack(String msg) {
                if (mListener != null) {
                    String stringCallbData = StatusCallbackUtil.getCallbackData(106, msg);
                    mListener.privilioPlayerStatusCallback(stringCallbData);
                }
            }

            @Override
            public void powerChange(int reason) {
                // reason 0 is reported as granted. The flag set afterwards tells the next
                // powerQuery callback that it answers this internal query, so it refreshes
                // controlInfos without calling controlQuery.
                OnContronListener callBack = mOnContronListener;
                if (callBack != null) {
                    List<ControlInfo> list = ControlInfoUtils.deepCopy(controlInfos);
                    callBack.controlDistribute(reason == 0, list);
                }
                Constants.POWER_CHANGE_QUERY = true;
                LogUtils.e("powerChange - controlPowerQuery");
                AtKit.controlPowerQuery(new JSONObject());
            }

            @Override
            public void powerQuery(int onlyId, JSONArray jsonArray) {
                // The whole body runs only when a control listener is registered; without one even
                // the cached controlInfos are not refreshed.
                OnContronListener callBack = mOnContronListener;
                if (callBack != null) {
                    List<ControlInfo> controlInfoList = new ArrayList<>();
                    // onlyId 0 is treated as success: each array entry is converted from JSON
                    // through Gson into ControlInfo and the cached list is replaced in one
                    // clear-and-add step.
                    if (onlyId == 0) {
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            String string = jsonArray.optJSONObject(i).toString();
                            ControlInfo controlInfo = GsonUtils.fromJson(string, ControlInfo.class);
                            controlInfoList.add(controlInfo);
                        }
                        controlInfos.clear();
                        controlInfos.addAll(controlInfoList);
                    }
                    // A query the caller started gets its copy of the list through controlQuery; a
                    // query started by powerChange is swallowed. The flag ends up false on both
                    // paths, so only one query after each power change is swallowed.
                    if (!Constants.POWER_CHANGE_QUERY) {
                        List<ControlInfo> list = ControlInfoUtils.deepCopy(controlInfos);
                        callBack.controlQuery(onlyId == 0, list, "failed");
                        Constants.POWER_CHANGE_QUERY = false;
                    } else {
                        LogUtils.d("power change query");
                        Constants.POWER_CHANGE_QUERY = false;
                    }

                }
            }
        });
    }


    /**
     * Stops the live push for an empty room id and only logs the returned code; a JSON error is
     * printed and the stop call is not made.
     */
    private void stopLiving() {
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("roomId", "");
            int ret = AtKit.stopLiving(jsonParam);
            LogUtils.e("stopLiving: " + jsonParam + ". result: " + ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startLiving() {
        String token = PriviLioManager.getInstance().getPlayToken();
        // No play token means no push address can be built, so live pushing is silently skipped.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            JSONObject startLivingRoot = new JSONObject();
            startLivingRoot.put("roomId", "");
            String liveUrl = "rtmp://push-cg.streaming.example/live/" + token;
            startLivingRoot.put("pushStreamAddress", liveUrl);
            JSONObject startLivingArgs = new JSONObject();
            // The push is requested at a fixed 1920x1080 with bitrate 2000 and maxBitrate 4000,
            // whatever the stream resolution is.
            startLivingArgs.put("width", 1920);
            startLivingArgs.put("height", 1080);
            startLivingArgs.put("bitrate", 2000);
            startLivingArgs.put("maxBitrate", 4000);
            startLivingRoot.put("args", startLivingArgs);
            // Only the args object is logged, never the root that contains the token-bearing
            // address.
            int startLiving = AtKit.startLiving(startLivingRoot);
            // 推流地址含播放令牌，日志中只记录参数
            LogUtils.e("startLivingRoot args: " + startLivingArgs + ". result: " + startLiving);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the virtual gamepad or keyboard overlay once; later calls log and return, so the
     * operate-type switch below only runs on that first creation.
     */
    public void addVirtualDevice() {
        if (mVirtualDeviceLayout != null) {
            LogUtils.i(TAG, "virtualDevice is exist");
            return;
        }
        // The controller view gets a density-isolated context from DensityIsolate.wrap instead of
        // the plain view context.
        mVirtualDeviceLayout = new GameController(DensityIsolate.wrap(getContext()));
        // Touches on pad areas that the controller hands to this delegate go to TouchUtil and are
        // always reported as consumed.
        mVirtualDeviceLayout.setGamePadTouchDelegate(new IGamepadTouchDelegate() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                mTouchUtil.touchEvent(ev);
                return true;
            }
        });
        addView(mVirtualDeviceLayout);
        // addView gives the child default FrameLayout params, which are then widened to fill this
        // view so the overlay covers the whole stream.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVirtualDeviceLayout.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        mVirtualDeviceLayout.setLayoutParams(layoutParams);
        // A preset type picks the initial overlay; showVirtualKeyboard(true) also needs a stored
        // config, otherwise it returns without changes.
        if (mDefaultOperateType != null) {
            switch (mDefaultOperateType) {
                case NONE:
                    mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.NONE);
                    mVirtualDeviceLayout.removeAllView();
                    break;
                case VIRTUAL_KEYBOARD:
                    showVirtualKeyboard(true);
                    break;
                case VIRTUAL_STICK_XBOX:
                    showVirtualStick(true);
                    break;
                default:
                    break;
            }
        } else {
            mVirtualDeviceLayout.setVisibility(GONE);
        }


        {
            // Two sets of key and rocker listeners are installed, each bound to this view, so
            // overlay input returns through the listener-facing methods here.
            OnKeyEventListenerImp keyEventListenerImp = new OnKeyEventListenerImp(AbsIjkVideoView.this);
            mVirtualDeviceLayout.setKeyEventListener(keyEventListenerImp);
            OnRockerOperationListenerImp onRockerOperationListenerImp = new OnRockerOperationListenerImp(AbsIjkVideoView.this);
            mVirtualDeviceLayout.setOnRockerListener(onRockerOperationListenerImp);

            OnKeyEventListenerImp2 keyEventListenerImp2 = new OnKeyEventListenerImp2(AbsIjkVideoView.this);
            mVirtualDeviceLayout.setKeyEventListener2(keyEventListenerImp2);
            OnRockerOperationListenerImp2 onRockerOperationListenerImp2 = new OnRockerOperationListenerImp2(AbsIjkVideoView.this);
            mVirtualDeviceLayout.setRockerOperationListener2(onRockerOperationListenerImp2);
        }


    }

    /**
     * 需要设置这个值且尽早设置
     */
    @Override
    public void calcWindowStreamScale(int mainWidth, int mainHeight) {
        // Measured sizes are zero before layout, so zero sizes are ignored to keep TouchUtil from
        // getting a zero view size.
        if (mainWidth != 0 && mainHeight != 0) {
            mTouchUtil.setWebRTCViewSize(mainWidth, mainHeight);
        }
    }

    public boolean checkSdkNotInit() {
        // Returns true and reports status 2111111 with the error text when the SDK did not
        // initialize; callers treat true as stop.
        if (!PriviLioManager.INIT_SUCCESS) {
            if (mListener != null) {
                String errInfo = ResourceManager.getString(R.string.Error_000003);
                String stringCallbData = StatusCallbackUtil.getCallbackData(2111111, errInfo);
                mListener.privilioPlayerStatusCallback(stringCallbData);
            }
            return true;
        }

        return false;
    }

    /**
     * 发送输入命令给云游戏
     * @param inputOpData
     */
    @Override
    public void cmdToCloud(HMInputOpData inputOpData) {
        // Null, list-less or empty requests are ignored; otherwise every entry is decoded in
        // getCustomInputOPData for the request's device id.
        if (inputOpData == null || inputOpData.opListArray == null || inputOpData.opListArray.isEmpty()) {
            return;
        }
        int deviceId = inputOpData.deviceID;
        getCustomInputOPData(inputOpData.opListArray, deviceId);
    }

    @Override
    public void cmdToCloud2(HMInputOpData inputOpData) {
        // Does exactly the same as cmdToCloud; the two entry points let the overlay's two listener
        // sets report through separate methods.
        if (inputOpData == null || inputOpData.opListArray == null || inputOpData.opListArray.isEmpty()) {
            return;
        }
        int deviceId = inputOpData.deviceID;
        getCustomInputOPData(inputOpData.opListArray, deviceId);
    }


    @Override
    public void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener callBack) {
        // The callback is kept for the later controlDistribute and controlQuery results, which
        // arrive through the manager listener.
        mOnContronListener = callBack;
        // Device ids are carried over from the cached list into the new one before the cache is
        // replaced, because replacing first would lose the old entries.
        ControlInfoUtils.updateDeviceIDsByPlayerToken(this.controlInfos, controlInfos);
        this.controlInfos.clear();
        this.controlInfos.addAll(controlInfos);
        // The posted task serializes the parameter list, which shadows the field here, as
        // {"players": [...]}, and sends it through controlPowerDistribute; a JSON error only
        // prints the stack trace.
        AtKit.post(() -> {
            Map<String, List<ControlInfo>> stringListHashMap = Collections.singletonMap("players", controlInfos);
            String stringRoot = GsonUtils.toJson(stringListHashMap);
            try {
                JSONObject jsonRoot = new JSONObject(stringRoot);
                int ret = AtKit.controlPowerDistribute(jsonRoot);
                LogUtils.d("AtKit.controlPowerDistribute controlInfos: " + jsonRoot + ". result: " + ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int enableTalk(boolean enable) {
        LogUtils.d("enableTalk enable: " + enable);
        // Talk can only be toggled after the first frame; before that -1 is returned and AtKit is
        // not called.
        if (!Constants.firstFrame) {
            LogUtils.e("enableTalk failed: no playing");
            return -1;
        }
        int ret = AtKit.enableTalk(enable);
        // The cached flag changes only when AtKit reports 0, so a failed toggle leaves
        // isTalkEnabled at its old value.
        if (ret == 0) {
            isTalkEnabled = enable;
        }
        LogUtils.d("enableTalk ret = " + ret);
        return ret;
    }

    @Override
    public void enableTouchFeedback(boolean enable) {
        // Stored in a static GameConstants field, so the setting is shared by every view in the
        // process.
        GameConstants.touchFeedbackEnabled = enable;
    }

    @Override
    public int enableVibrate(int mode) {
        // The AtKit result is ignored; this always returns 0.
        AtKit.enableVibrate(mode);
        return 0;
    }


    @Override
    public void externalInputBlocker(boolean open) {
        LogUtils.d("externalInputBlocker: " + open);
        // While true, onKeyDown, onKeyUp and onGenericMotionEvent skip all handling here and go
        // straight to the FrameLayout defaults.
        this.externalInputBlocker = open;
    }

    @Override
    public void frameCapture(FrameCaptureCallback callback) {
        // Capture is skipped silently without a render view or callback; the callback is then
        // never invoked.
        if (mRenderView != null && callback != null) {
            mRenderView.frameCapture(callback);
        }
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return videoDelayInfo;
    }

    public ImageView getCursorImageView() {
        return mCursorImageView;
    }

    @Override
    public int getFullKeyboardState() {
        int state;
        // Reports 1 only while a dialog exists and is showing, and -1 for a dialog that is missing
        // or hidden.
        if (fullKeyBoardDialog != null && fullKeyBoardDialog.isShowing()) {
            state = 1;
        } else {
            state = -1;
        }
        return state;
    }

    @Override
    public float getMouseSensitivity() {
        // Returns 0 without a TouchUtil instead of a default sensitivity.
        if (mTouchUtil != null) {
            return mTouchUtil.getSensitivity();
        }
        return 0;
    }

    @Override
    public void getPinCode(OnContronListener callBack) {
        mOnContronListener = callBack;
        // The pin code arrives later through pinCodeResult on the manager listener, which uses the
        // callback stored just above.
        AtKit.post(() -> {
            int ret = AtKit.getPinCode();
            LogUtils.d("AtKit.getPinCode ret: " + ret);
        });
    }

    @Override
    public IRenderViewBase getRenderView(){
        return mRenderView;
    }

    public ScreenOrientation getScreenOrientation() {
        return mOrientation;
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchUtil.getMouseMode();
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }


    public boolean isPlaying() {
        return AtKit.isPlaying;
    }

    /** TV 模式下光标是否可见（默认 false，通过 setTVCursorVisible 控制） */
    @Override
    public boolean isTVCursorVisible() {
        return mTVCursorVisible;
    }

    @Override
    public boolean isTalkEnabled() {
        return isTalkEnabled;
    }

    @Override
    public boolean isTouchFeedbackEnabled() {
        return GameConstants.touchFeedbackEnabled;
    }

    /** 非 TV 端，或 TV 端光标可见时，光标/触控可用 */
    private boolean isCursorEnabled() {
        return !isTV || mTVCursorVisible;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new controller handler is made on every attach; onDetachedFromWindow destroys it and
        // sets the field to null.
        mControllerHandler = new ControllerHandler(getContext(), this);

        // Keeps a context set earlier by setAttachContext; otherwise unwraps ContextWrapper layers
        // until an Activity is found and also registers it with ActivityUtils. If no Activity is
        // found the field stays null.
        if (mAttachContext == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                this.mAttachContext = context;
                ActivityUtils.getInstance().setAttachContext((Activity) context);
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                while (context != null) {
                    // 检查当前 Context 是否为 Activity
                    if (context instanceof Activity) {
                        this.mAttachContext = context;
                        ActivityUtils.getInstance().setAttachContext((Activity) context);
                        break;
                    } else if (context instanceof ContextWrapper) {
                        // 继续遍历父级 Context
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        // 不是 Activity 或 ContextWrapper，跳出循环
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCursorData(CursorData data) {
        // On TV with the cursor hidden, remote cursor updates are dropped completely, including
        // the id 2 status and any keyboard trigger.
        if (isTV && !mTVCursorVisible) return;
        // A cursor with id 2 additionally emits status 108 with empty data before the normal
        // handling.
        if (data.id == 2) {
            if (mListener != null) {
                String stringCallbData = StatusCallbackUtil.getCallbackData(108, "");
                mListener.privilioPlayerStatusCallback(stringCallbData);
            }
        }
        boolean hide = data.hide;
        // A new cursor image replaces the local one only when one can be parsed from the data;
        // otherwise the previous bitmap stays.
        Bitmap bitmap = CursorUtils.parseCursorBitmap(data);
        if (bitmap != null) {
            mTouchUtil.setCursorBitmap(bitmap);
        }
        // The remote hide flag becomes the local visibility through setMouseType, 9 for hidden and
        // 1 for shown.
        if (hide) {
            setMouseType(9);
        } else {
            setMouseType(1);
        }
        // For type 2, when the game config says "Y" for its virtual keyboard and an SDK object
        // exists, a keyboard opens after 250 ms and a left click follows: press at once, release
        // 200 ms later.
        if (data.type == 2) {
            LogUtils.d("onCursorData,gameInfo:" + gameInfo);
            if (gameInfo != null && m_sdk_obj != null) {
                if (Objects.equals(gameInfo.getVKeyboard(), "Y")) {
                    // 延迟弹出全键盘，并模拟一次鼠标左键点击
                    MainThreadExecutor.runOnMainThreadDelayed(() -> {
                        // With a visible TV cursor the keyboard also takes over the remote's
                        // direction keys; elsewhere the plain full keyboard dialog opens.
                        if (isTV && mTVCursorVisible) {
                            showKeyboardAndSwitchToNavMode();
                        } else {
                            showFullKeyboardLayout();
                        }
                        AtKit.sendMouseData2(1, 4, 0, 0, 0);
                        MainThreadExecutor.runOnMainThreadDelayed(() -> AtKit.sendMouseData2(1, 3, 0, 0, 0), 200);
                    }, 250);
                }
            }
        } else {
            // Types other than 2 apply the remote hide flag to the local cursor again; type 2
            // leaves it as setMouseType left it.
            mTouchUtil.setIsShowMouse(!hide);
        }
        // 根据游戏配置强制调整光标的显示和鼠标模式
        if (gameInfo != null) {
            String cursorHiddle = gameInfo.getCursorHiddle();
            // Game settings run after the remote flags so they win: a cursorHiddle of "Y" hides
            // the cursor for type 0 data even when the remote shows it.
            if (!TextUtils.isEmpty(cursorHiddle) && cursorHiddle.equals("Y") &&
                    data.type == 0) {
                if (!hide) {
                    setMouseType(9);
                }
            }
            String localCursor = gameInfo.getLocalCursor();
            // 处理mouseModule字段，根据服务器配置调整鼠标行为
            int mouseModule = gameInfo.getMouseModule();
            // mouseModule 1 forces absolute positioning and 9 forces relative; 0 and every other
            // value leave the current mode unchanged.
            if (mouseModule != 0) { // 只有非0值才需要特殊处理
                switch (mouseModule) {
                    case 1:
                        mTouchUtil.setForceAbsoluteMode(true);
                        LogUtils.i("localCursor=Y, mouseModule=1: hide cursor, use absolute position");
                        break;

                    case 9:
                        mTouchUtil.setForceAbsoluteMode(false);
                        LogUtils.i("localCursor=Y, mouseModule=9: hide cursor, use relative position");
                        break;
                }
            }
            // A localCursor of "Y" keeps the local cursor image hidden whatever the remote hide
            // flag says.
            if (!TextUtils.isEmpty(localCursor) && localCursor.equals("Y")) {
                mTouchUtil.setIsShowMouse(false);
            }
        }

        int cursorX = data.x;
        int cursorY = data.y;
        // The reported remote position always ends up in TouchUtil, including when the cursor is
        // hidden.
        mTouchUtil.updateCursorOffset(cursorX, cursorY);
    }


    @Override
    public void onCursorPos(int x, int y) {
        // Converts a stream position to view coordinates: for x 960 with scale 2 and offset 40 the
        // local x is 960 / 2 - 40 = 440.
        float scale = mTouchUtil.getScale();
        float cursorX = x / scale;
        float cursorY = y / scale;
        float offsetX = mTouchUtil.getOffsetX();
        float offsetY = mTouchUtil.getOffsetY();
        // The offset is subtracted from both axes when either offset is positive, so a zero offset
        // on one axis subtracts nothing there.
        if (offsetX > 0 || offsetY > 0) {
            cursorX = cursorX - offsetX;
            cursorY = cursorY - offsetY;
        }
        mTouchUtil.updateLocalPos(cursorX, cursorY);
    }

    @Override
    public void onDestroy() {
        LogUtils.i("AbsIjkVideoView onDestroy");
        recordLifeCycleEvent("onDestroy");
        // Stops the joystick loop and then removes every other message on that handler, so no
        // cursor tick runs after destruction.
        stopJoystickCursorLoopIfIdle();
        mJoystickHandler.removeCallbacksAndMessages(null);
        closeKeyboardAndReturnToCursorMode();
        stopLiving();
        mOnContronListener = null;
        // Ends by calling onDestroy on streamModel, which assumes a subclass has assigned it.
        streamModel.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses an open keyboard dialog before the window goes away, then releases controller
        // and touch resources tied to this attachment.
        super.onDetachedFromWindow();
        hideFullKeyboardLayout();
        if (mControllerHandler != null) {
            mControllerHandler.destroy();
        }
        mControllerHandler = null;
        mAttachContext = null;


        // TouchUtil is released but not recreated on the next attach.
        mTouchUtil.release();
    }

    @Override
    public void onDisConnect() {
        if (mListener != null) {
            String stringCallbData = StatusCallbackUtil.getCallbackData(3, "");
            LogUtils.e("onDisConnect callback: " + stringCallbData);
            mListener.privilioPlayerStatusCallback(stringCallbData);
        }
    }


    @Override
    public void onFirstFrame() {
        // Set before the posted work runs, so turnOnSound, turnOffSound and enableTalk work from
        // this moment.
        Constants.firstFrame = true;
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Cursor mapping is set up only when the cursor is in use, meaning always off TV
                // and on TV only while the cursor is visible.
                if (isCursorEnabled()) {
                    mRenderView.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            long curr = System.currentTimeMillis();
                            // The first layout only records the time; from 1200 ms (20 * 60) after
                            // that, the next layout removes this listener before doing any work.
                            if (lastOnGlobalLayoutTime == 0) {
                                lastOnGlobalLayoutTime = System.currentTimeMillis();
                            } else {
                                if (curr - lastOnGlobalLayoutTime > 20 * 60) {
                                    mRenderView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    return;
                                }
                            }
                            // Each layout inside that window recomputes the view-to-stream scale
                            // and moves the start point to the stream centre, for 1920x1080 that
                            // is (960, 540).
                            int mainHeight = mRenderView.getView().getMeasuredHeight();
                            int mainWidth = mRenderView.getView().getMeasuredWidth();
                            calcWindowStreamScale(mainWidth,mainHeight);
                            float[] resolution = mTouchUtil.getResolution();
                            float resolutionX = resolution[0];
                            float resolutionY = resolution[1];
                            // A zero resolution means the stream size is not known yet, so the
                            // start point is left unchanged.
                            if (resolutionX != 0 && resolutionY != 0) {
                                Point point = new Point((int)(resolutionX/2), (int) (resolutionY/2));
                                mTouchUtil.setInitPoint(point);
                            }
                        }
                    });
                    // Asks the remote side for its current mouse position so the local cursor can
                    // be synced.
                    AtKit.post(() -> {
                        int ret = AtKit.getMouseCoordinate();
                        LogUtils.e( "mouseCoordinateRet: " + ret);
                    });
                }

                if (mListener != null) {
                    String strCallbData = StatusCallbackUtil.getCallbackData(102, "");
                    mListener.privilioPlayerStatusCallback(strCallbData);
                }
                // Takes focus so key and generic motion events from physical devices reach the
                // handlers in this view.
                AbsIjkVideoView.this.setFocusable(true);
                AbsIjkVideoView.this.setFocusableInTouchMode(true);
                AbsIjkVideoView.this.requestFocus();
                //播放首帧成功
                Constants.cloudpcNeedRetryConnect = false;
                sendFirstFrameLog();
            }
        });
    }

    @Override
    public void onGameInfo(JSONObject data) {
        // Parses the data object into GameInfo; a missing root or missing data object clears any
        // earlier game info.
        LogUtils.d("apiGameInfo: " + data);
        if (data != null) {
            Log.onGameInfo(data);
            JSONObject gameJSONObject = data.optJSONObject("data");
            if (gameJSONObject != null) {
                GameInfo gameInfo = GsonUtils.fromJson(gameJSONObject.toString(), GameInfo.class);
                this.gameInfo = gameInfo;
            } else {
                this.gameInfo = null;
            }
        } else {
            this.gameInfo = null;
        }
        // Off TV the touch config takes its mouse click delay and move offset from the game; the
        // config is written back even when there is no game info, unchanged in that case.
        if (!isTV) {
            X86TouchConfig touchConfig = mTouchUtil.getConfig();
            if (this.gameInfo != null) {
                touchConfig.mouseSlideTouchTime = this.gameInfo.getMouseClickDelay();
                touchConfig.mouseSlideOffset = this.gameInfo.getMouseMoveOffset();
            }
            mTouchUtil.setConfig(touchConfig);
        }

    }

    /**
     * 手柄震动回调
     *
     * @param deviceID
     * @param gamePadData
     */
    @Override
    public void onGamePadData(int deviceID, GamePadData gamePadData) {
        // Vibration data from the remote game is passed to the listener unchanged and dropped when
        // none is set.
        if (mGamePadDataListener != null) {
            mGamePadDataListener.onGamePadData(deviceID, gamePadData);
        }
    }

    /**
     * Sends one key-down for a physical key. It returns true only for swallowed repeats and the
     * mouse BACK case, and false otherwise even after sending, so onKeyDown then also runs the
     * default handling.
     */
    private boolean handleKeyDown(int keyCode, KeyEvent event) {
        // 忽略虚拟按键
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }

        // Held keys produce repeat events; those are consumed without resending so the remote sees
        // exactly one down per press.
        if (event.getRepeatCount() > 0) {
            return true;
        }

        int source = event.getSource();
        // A BACK key from a mouse source is consumed without sending anything and never reaches
        // the default BACK handling.
        if ((source == android.view.InputDevice.SOURCE_MOUSE || source == android.view.InputDevice.SOURCE_MOUSE_RELATIVE)
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(TAG, "sendMouseButtonDown MouseButtonPacket.BUTTON_RIGHT");
            return true;
        }
        boolean handled = false;
        // Game controller devices are offered to the controller handler first; anything it does
        // not handle falls back to the key-code mapping below.
        if (ControllerHandler.isGameControllerDevice(event.getDevice()) && mControllerHandler != null) {
            handled = mControllerHandler.handleButtonDown(event);
        }
        LogUtils.d("onKeyDown, handleKeyDown,handled->" + handled);
        if (!handled) {
            // Key codes with no mapping are not sent; mapped codes go out as a single-entry down
            // request stamped with the event's device id.
            HMInputOpData.HMOneInputOPData_InputOP hmOneInputOp = HmInputDeviceManager.getRealInputOp(keyCode);
            if (hmOneInputOp != null) {
                HMInputOpData inputOpData = inputOpDataPool.get();
                HMInputOpData.HMOneInputOPData arrData = oneInputOPDataPool.get();
                arrData.inputOp = hmOneInputOp;
                arrData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown;
                inputOpData.opListArray.add(arrData);
                inputOpData.deviceID = event.getDeviceId();
                cmdToCloud(inputOpData);
                // Both pooled objects return to the pools right after the synchronous send, so
                // they must not be touched after this point.
                inputOpDataPool.release(inputOpData);
                oneInputOPDataPool.release(arrData);
            }
        }
        return false;
    }

    /**
     * Mirrors handleKeyDown for release; there is no repeat filter here because up events are not
     * repeated.
     */
    private boolean handleKeyUp(int keyCode, KeyEvent event) {
        // 忽略虚拟按键
        if ((event.getFlags() & KeyEvent.FLAG_VIRTUAL_HARD_KEY) != 0) {
            return false;
        }

        int source = event.getSource();
        if ((source == android.view.InputDevice.SOURCE_MOUSE || source == android.view.InputDevice.SOURCE_MOUSE_RELATIVE)
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogUtils.i("sendMouseButtonUp MouseButtonPacket.BUTTON_RIGHT");
            return true;
        }
        boolean handled = false;
        if (ControllerHandler.isGameControllerDevice(event.getDevice()) && mControllerHandler != null) {
            handled = mControllerHandler.handleButtonUp(event);
        }
        LogUtils.d("onKeyUp, handleKeyUp,handled->" + handled);
        if (!handled) {
            HMInputOpData.HMOneInputOPData_InputOP hmOneInputOp = HmInputDeviceManager.getRealInputOp(keyCode);
            if (hmOneInputOp != null) {
                HMInputOpData inputOpData = inputOpDataPool.get();
                HMInputOpData.HMOneInputOPData arrData = oneInputOPDataPool.get();
                arrData.inputOp = hmOneInputOp;
                arrData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
                inputOpData.opListArray.add(arrData);
                inputOpData.deviceID = event.getDeviceId();
                cmdToCloud(inputOpData);
                inputOpDataPool.release(inputOpData);
                oneInputOPDataPool.release(arrData);
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        // Audio is switched off in the background; before the first frame that only logs.
        recordLifeCycleEvent("onPause");
        turnOffSound();
    }

    @Override
    public void onRestart(int stateCode) {
        recordLifeCycleEvent("onRestart");
    }


    @Override
    public void onResume() {
        recordLifeCycleEvent("onResume");
        // Sound comes back on resume unless the user muted it through setAudioMute.
        if (!isAudioMute) {
            turnOnSound();
        }
    }


    @Override
    public void onStart() {
        recordLifeCycleEvent("onStart");
        isBackground = false;
    }


    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        isBackground = true;
    }


    @Override
    public void onSwitchResolution(int resolutionId) {
        setVideoStreamDimensions(resolutionId);
    }

    @Override
    public boolean onSwitchResolution(int currentResolution, ResolutionInfo itemInfo, int targetResolution) {
        // The item's id string is parsed as the stream dimension id; a non-numeric id throws, and
        // the method always returns false.
        setVideoStreamDimensions(Integer.parseInt(itemInfo.id));
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the cursor enabled every touch goes to TouchUtil and is consumed; on TV with a
        // hidden cursor touches get default handling.
        if (isCursorEnabled()) {
            mTouchUtil.touchEvent(event);
            return true;
        }
        LogUtils.d("isTV touch not work!!!");
        return super.onTouchEvent(event);
    }

    @Override
    public void play() {

    }

    @Override
    public void play(Bundle bundle) {
        // Only the first call with a bundle is accepted, since the app name is still empty then;
        // checkSdkNotInit runs only in that case and may report the init error.
        if (TextUtils.isEmpty(mAppName) && !checkSdkNotInit() && bundle != null) {
            // playingtime may be stored as int or long; Bundle.getInt returns the -1 default for a
            // long entry, so, for example, a long 3600000 is then read by getLong.
            int playingTime = bundle.getInt("playingtime", -1);
            if (playingTime != -1) {
                mHPlayTime = playingTime;
                LogUtils.d(TAG, "play time date type int");
            } else {
                LogUtils.d(TAG, "play time date type long");
                mHPlayTime = bundle.getLong("playingtime");
            }
            mPriority = bundle.getInt("priority");
            mAppId = bundle.getInt("appId");
            mAppName = bundle.getString("appName");
            mStreamType = bundle.getString("streamType");
            mAppChannel = bundle.getString("appChannel");
            // -1 means no vertical background resource; setBackground then paints this view black.
            verticalBackground = bundle.getInt("verticalBackground", -1);
            setBackground();
            play();
        }
    }

    @Override
    public void queryControlUsers(OnContronListener callBack) {
        // The answer comes back through powerQuery; POWER_CHANGE_QUERY is not touched here, so the
        // answer reaches controlQuery unless a power change is pending.
        mOnContronListener = callBack;
        AtKit.post(() -> {
            int ret = AtKit.controlPowerQuery(new JSONObject());
            LogUtils.d("AtKit.controlPowerQuery result: " + ret);
        });
    }

    @Override
    public void release() {

    }

    @Override
    public void release(String reason) {

    }

    @Override
    public void restartGame(int type) {
        // Restarting restores sound the same way onResume does.
        if (!isAudioMute) {
            turnOnSound();
        }
    }

    @Override
    public void sendChangeKeyBoradData(int value) {
        // Sends the value as one Xinput buttons entry, which goes through the gamepad path and
        // sends the full stored gamepad snapshot.
        HMInputOpData inputOpData = getChangeKeyBoradData(value);
        cmdToCloud(inputOpData);
        // The button state stays in opXinputData after sending; resetting it keeps later gamepad
        // batches from repeating these buttons.
        opXinputData.setButtons(0);
    }

    /**
     * Builds a fresh, unpooled request without a device id, so the default id of a new
     * HMInputOpData is used.
     */
    private HMInputOpData getChangeKeyBoradData(int value) {
        HMInputOpData inputOpData = new HMInputOpData();
        HMInputOpData.HMOneInputOPData arrData = new HMInputOpData.HMOneInputOPData();
        arrData.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons;
        arrData.value = value;
        inputOpData.opListArray.add(arrData);
        return inputOpData;
    }

    @Override
    public void sendControllerInput(short controllerNumber, short activeGamepadMask, int buttonFlags, short leftTrigger, short rightTrigger,
                                    short leftStickX, short leftStickY, short rightStickX, short rightStickY, int deviceID) {
        // GamePadUtils fills pooled objects from the raw controller values; the device id is
        // stamped afterwards, before sending.
        HMInputOpData inputOpData = GamePadUtils.sendGamePadData(inputOpDataPool, oneInputOPDataPool, buttonFlags, leftTrigger, rightTrigger,
                leftStickX, leftStickY, rightStickX, rightStickY);
        inputOpData.deviceID = deviceID;
        cmdToCloud(inputOpData);
        // Every pooled entry and then the request itself go back after the synchronous send;
        // releasing the request first would let it be reused while its entries are still listed.
        for (HMInputOpData.HMOneInputOPData arrData : inputOpData.opListArray) {
            oneInputOPDataPool.release(arrData);
        }
        inputOpDataPool.release(inputOpData);
    }

    public void sendLMouseClick(boolean isDown) {
        // Left button only; the code passes 4 for a press and 3 for a release, with zero
        // coordinates.
        if (m_sdk_obj != null) {
            LogUtils.d("sendLMouseClick isDown: " + isDown);
            if (isDown) {
                AtKit.sendMouseData2(1, 4, 0, 0, 0);
            } else {
                AtKit.sendMouseData2(1, 3, 0, 0, 0);
            }
        }
    }

    public void sendMouse(int action, int flags, int x, int y, int distanceX, int distanceY, GSSDK.OneInputOPData.PositionMode positionMode, GSSDK.OneInputOPData.InputOP inputOP, GSSDK.OneInputOPData.InputState inputState) {
        if (m_sdk_obj == null) {
            return;
        }
        // Coordinates are clamped to 0 .. resolution-1: with width 1920, x 2000 becomes 1919 and x
        // -5 becomes 0.
        float[] resolution = mTouchUtil.getResolution();
        float resolutionX = resolution[0];
        float resolutionY = resolution[1];

        // 坐标限制在 [0, res-1] 的闭区间内
        int newX = (int)Math.max(0.0F, Math.min(x, resolutionX-1.0F));
        int newY = (int)Math.max(0.0F, Math.min(y, resolutionY-1.0F));
        // Moves and left clicks are posted through AtKit; other ops, including the right button,
        // are ignored in this overload.
        switch (inputOP) {
            case OP_MOUSE_MOV: {
                AtKit.post(() -> {
                    // Relative mode sends the distances with code 9 and skips a zero move;
                    // absolute mode sends the clamped position with code 2 and skips (0, 0).
                    if (positionMode == GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE) {
                        if (distanceX != 0 || distanceY != 0) {
                            AtKit.sendMouseData2(0, 9, distanceX, distanceY, 0);
                        }
                    } else {
                        if (newX != 0 || newY != 0) {
                            AtKit.sendMouseData2(0, 2, newX, newY, 0);
                        }
                    }
                });
                break;
            }
            case OP_MOUSE_BUTTON_LEFT: {
                AtKit.post(() -> {
                    // The posted task calls sendLMouseClick, which checks the SDK object again
                    // when it runs.
                    sendLMouseClick(inputState == GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike the clamping overload, this one sends coordinates and distances as given, sends zero
     * moves too, and supports the right button.
     */
    public void sendMouse(int distanceX, int distanceY, int x, int y, GSSDK.OneInputOPData.PositionMode positionMode, GSSDK.OneInputOPData.InputOP inputOP, GSSDK.OneInputOPData.InputState inputState) {
        if (m_sdk_obj == null) {
            return;
        }
        // Button codes 1 and 2 select left and right, with 4 for press and 3 for release; states
        // other than down or up send nothing.
        switch (inputOP) {
            case OP_MOUSE_MOV: {
                AtKit.post(() -> {
                    if (positionMode == GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE) {
                        AtKit.sendMouseData2(0, 9, distanceX, distanceY, 0);
                    } else {
                        AtKit.sendMouseData2(0, 2, x, y, 0);
                    }
                });
                break;
            }
            case OP_MOUSE_BUTTON_LEFT: {
                AtKit.post(() -> {
                    if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_DOWN) {
                        AtKit.sendMouseData2(1, 4, x, y, 0);
                    } else if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_UP) {
                        AtKit.sendMouseData2(1, 3, x, y, 0);
                    }
                });
                break;
            }
            case OP_MOUSE_BUTTON_RIGHT: {
                AtKit.post(() -> {
                    if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_DOWN) {
                        AtKit.sendMouseData2(2, 4, x, y, 0);
                    } else if (inputState == GSSDK.OneInputOPData.InputState.OP_STATE_UP) {
                        AtKit.sendMouseData2(2, 3, x, y, 0);
                    }
                });
                break;
            }
            default:
                break;
        }
    }



    public void sendMouseEvent(boolean isDown, GSSDK.OneInputOPData.InputOP buttonType) {
        // isDown: true按下,false:弹起;
        if (m_sdk_obj == null) {
            return;
        }
        // Button masks are 0x01 left, 0x02 right and 0x04 middle, always with zero coordinates;
        // other button ops are ignored.
        AtKit.post(() -> {
            switch (buttonType) {
                case OP_MOUSE_BUTTON_LEFT: {
                    AtKit.sendMouseData2(0x01, isDown ? 4 :3, 0, 0, 0);
                }
                break;
                case OP_MOUSE_BUTTON_RIGHT: {
                    AtKit.sendMouseData2(0x02, isDown ? 4 :3, 0, 0, 0);
                }
                break;
                case OP_MOUSE_BUTTON_MIDDLE: {
                    AtKit.sendMouseData2(0x04, isDown ? 4 :3, 0, 0, 0);
                }
                break;
                default:
                    break;
            }
        });
    }

    @Override
    public void setAttachContext(Context context) {
        // A null context keeps the existing one; only an Activity is also passed to ActivityUtils.
        if (context != null) {
            this.mAttachContext = context;
        }
        if (context instanceof Activity) {
            ActivityUtils.getInstance().setAttachContext((Activity) context);
        }
    }

    @Override
    public void contronPlay(Control control, OnContronListener listener) {

    }

    @Override
    public ActionLayerListener getActionLayer() {
        return this;
    }

    @Override
    public int getMouseMode() {
        return 0;
    }

    @Override
    public int getMouseMoveRatio() {
        return 0;
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void pauseGame() {

    }

    @Override
    public void setInputDevice(InputDevice device) {

    }

    @Override
    public void setAudioMute(boolean isMute) {
        // The flag is stored before the audio call, so onResume and restartGame respect the mute
        // even if this call came before the first frame and only logged.
        this.isAudioMute = isMute;
        LogUtils.d("setAudioMute isMute: " + isMute);
        if (isMute) {
            turnOffSound();
        } else {
            turnOnSound();
        }
    }

    public void setBackground() {
        // A positive id is applied to the parent view; a missing or non-View parent throws, and
        // the catch paints this view black instead.
        if (verticalBackground > 0) {
            try {
                View view = (View) getParent();
                view.setBackgroundResource(verticalBackground);
                LogUtils.d(TAG, "setVerticalBackground setBackgroundResource:" + verticalBackground);
            } catch (Exception e) {
                LogUtils.d(TAG, "setVerticalBackground exception:" + e);
                int back = Color.parseColor("#FF000000");
                setBackgroundColor(back);
                e.printStackTrace();
            }
        } else {
            int back = Color.parseColor("#FF000000");
            setBackgroundColor(back);
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        mBundle = bundle;

    }

    @Override
    public void setFullKeyboardAlphaProgress(float limit, float alpha) {
        LogUtils.d("setFullKeyboardAlphaProgress, limit = " + limit + ", alpha = " + alpha);
        // The keyboard styling setters only change a dialog that already exists; a dialog created
        // later gets none of these values.
        if (fullKeyBoardDialog != null) {
            fullKeyBoardDialog.setAlphaProgress(limit, alpha);
        }
    }

    @Override
    public void setFullKeyboardCustomButtonText(String text) {
        LogUtils.d("setFullKeyboardCustomButtonText, text = " + text);
        if (fullKeyBoardDialog != null) {
            fullKeyBoardDialog.setCustomButtonText(text);
        }
    }

    @Override
    public void setFullKeyboardKeyTextSize(float size) {
        if (fullKeyBoardDialog != null) {
            fullKeyBoardDialog.setKeyTextSize(size);
        }
    }

    @Override
    public void setFullKeyboardListener(OnFullKeyboardListener listener) {
        mFullKeyboardListener = listener;
    }

    @Override
    public void setFullKeyboardState(boolean isVisible) {
        LogUtils.i("setFullKeyboardState status: " + isVisible);
        // Delegates to the same show and hide routines as the int variant and switchKeyboard.
        if (isVisible) {
            showFullKeyboardLayout();
        } else {
            hideFullKeyboardLayout();
        }
    }

    @Override
    public void setGamePadDataListener(OnGamePadDataListener listener) {
        mGamePadDataListener = listener;
    }

    @Override
    public int setMouseMode(int mode) {
        return 0;
    }

    @Override
    public int setMouseMoveRatio(int moveRatio) {
        return 0;
    }

    @Override
    public void setMouseSensitivity(float ratio) {
        // A game slowdown rate scales the value down: ratio 1.0 with slowdownRate 0.2 gives 1.0 *
        // (1 - 0.2) = 0.8.
        if (gameInfo != null) {
            float slowdownRate = gameInfo.getSlowdownRate();
            if (slowdownRate != 0) {
                float newSensitivity = ratio * (1 - slowdownRate);
                mTouchUtil.setSensitivity(newSensitivity);
                LogUtils.d("newSensitivity: " + newSensitivity);
            } else {
                mTouchUtil.setSensitivity(ratio);
            }
        } else {
            mTouchUtil.setSensitivity(ratio);
        }
    }

    public void setOrientationInit(ScreenOrientation orientationInit) {
        // The original orientation is kept apart from the current one so it is still known after
        // mOrientation changes.
        mOrientation = orientationInit;
        mOrientationOrigin = orientationInit;
    }

    @Override
    public void setRender() {
        streamModel.setRender();
    }

    @Override
    public void setRenderStretch(boolean isStretch) {
        LogUtils.d("setRenderStretch, is " + isStretch);
        if (mRenderView != null) {
            mRenderView.setRenderStretch(isStretch);
        }
    }

    public void setRenderView(IRenderView renderView) {
        mRenderView = renderView;
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        LogUtils.d("setScalingType, mRenderView is not null = " + (mRenderView != null) + ", scalingType is " + scalingType.name());
        if (mRenderView != null) {
            mRenderView.setScalingType(scalingType);
        }
    }

    @Override
    public void setSdkObject(SdkObject object) {
        m_sdk_obj = object;
    }

    @Override
    public void setTVCursorVisible(boolean visible) {
        LogUtils.i("setTVCursorVisible: " + visible + ", isTV: " + isTV);
        // Ignored outside TV, where the cursor is always on.
        if (!isTV) return;
        mTVCursorVisible = visible;
        if (visible) {
            // Cursor views are created lazily here using the attach context when known, so the
            // cursor image is built once the first time it is shown.
            Context context = mAttachContext != null ? mAttachContext : getContext();
            setupCursorAndTouch(context);
            if (mTouchUtil != null) {
                mTouchUtil.setIsShowMouse(true);
            }
            if (mRenderView != null && mRenderView.getView() != null) {
                // With a measured render view the scale is computed at once and the cursor starts
                // at the stream centre, for 1280x720 that is (640, 360); an unmeasured view waits
                // for later layout.
                int width = mRenderView.getView().getMeasuredWidth();
                int height = mRenderView.getView().getMeasuredHeight();
                if (width != 0 && height != 0) {
                    calcWindowStreamScale(width, height);
                    float[] resolution = mTouchUtil.getResolution();
                    float resX = resolution[0];
                    float resY = resolution[1];
                    if (resX != 0 && resY != 0) {
                        mTouchUtil.setInitPoint(new Point((int)(resX / 2), (int)(resY / 2)));
                    }
                }
            }
        } else {
            // Hiding the cursor also stops joystick movement and closes the keyboard, leaving the
            // input mode at CURSOR.
            stopJoystickCursorLoopIfIdle();
            closeKeyboardAndReturnToCursorMode();
            if (mTouchUtil != null) {
                mTouchUtil.setIsShowMouse(false);
            }
            if (mCursorImageView != null) {
                mCursorImageView.setVisibility(GONE);
            }
        }
    }

    private void setupCursorAndTouch(Context context) {
        // TouchUtil gets this view on every call, but the cursor image is created and added only
        // once.
        mTouchUtil.setView(AbsIjkVideoView.this);
        if (mCursorImageView == null) {
            mCursorImageView = new ImageView(context);
            addView(mCursorImageView);
            FrameLayout.LayoutParams cursorLayoutParam = (FrameLayout.LayoutParams) mCursorImageView.getLayoutParams();
            // The cursor image is a fixed 40x40 pixels, stretched with FIT_XY whatever bitmap size
            // it gets.
            int cursorSize = 40;
            cursorLayoutParam.height = cursorSize;
            cursorLayoutParam.width = cursorSize;
            mCursorImageView.setLayoutParams(cursorLayoutParam);
            mCursorImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void setTouchMode(TouchMode touchMode) {
        mTouchUtil.setMouseMode(touchMode);
    }

    @Override
    public void setTouchMode(int touchMode) {
        // Maps 0 to none, 1 to mouse, 2 to screen and 3 to screen slide; any other number leaves
        // the mode unchanged.
        switch (touchMode) {
            case 0:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_NONE);
                break;
            case 1:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_MOUSE);
                break;
            case 2:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_SCREEN);
                break;
            case 3:
                mTouchUtil.setMouseMode(TouchMode.TOUCH_MODE_SCREEN_SLIDE);
                break;
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // A null user is a hard error; the exception text names the context.
        if (userInfo == null) {
            throw new RuntimeException(getContext().toString() + " must set userInfo");
        }
        mUid = userInfo.userId;
        mUserInfo = userInfo;
    }

    @Override
    public void setVideoFps(int fps) {
        String model = Build.MODEL;
        if (model != null) {
            // Every run of whitespace is removed before matching, so " Pixel 7 Pro " becomes
            // "Pixel7Pro".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        int ret = -10001;
        boolean matched = false;
        boolean isHighFps = false;
        
        // Only 30, 60 and 120 reach AtKit; any other value, such as 90, keeps ret at -10001 and is
        // only logged and reported.
        switch (fps) {
            case 30:
            case 60:
                // 30/60帧：检查设备是否在白名单中
                matched = FpsWhitelistManager.getInstance().isDeviceMatched(model);
                if (matched) {
                    // 在白名单中，降级为30帧
                    ret = AtKit.setVideoFps(30);
                } else {
                    // 不在白名单中，设置实际帧率
                    ret = AtKit.setVideoFps(fps);
                }
                break;
                
            // 120 fps is requested only on listed high-refresh devices; other devices get 60
            // instead of 120.
            case 120:
                // 120帧：设备支持则设置120帧，不支持则降级为60帧
                isHighFps = FpsWhitelistManager.getInstance().isHighFpsDevice(model);
                if (isHighFps) {
                    ret = AtKit.setVideoFps(120);
                } else {
                    ret = AtKit.setVideoFps(60);
                    LogUtils.i("setVideoFps: 设备不支持120fps，降级为60fps. model: " + model);
                }
                break;
        }
        
        // The report carries the requested fps, the AtKit result and both device checks, once as a
        // JSON string under "extra" and once as an object under "extra1".
        LogUtils.i("model:" + model + ",setVideoFps: " + fps + ". result: " + ret + ". whiteMatched: " + matched + ". highFpsDevice: " + isHighFps);
        HashMap<String, Object> data = new HashMap<>();
        data.put("event", "videoFps");
        JSONObject extra1 = new JSONObject();
        try {
            extra1.put("fps", fps);
            extra1.put("result", ret);
            extra1.put("whiteMatched", matched);
            extra1.put("highFpsDevice", isHighFps);
            extra1.put("model", model);
        } catch (JSONException e) {
        }
        data.put("extra", extra1.toString());
        data.put("extra1", extra1);
        PriviLioESLogManage.getInstance().send(data);
    }

    @Override
    public void setVideoResolution(int width, int height) {
        int ret = AtKit.setVideoResolution(width, height);
        LogUtils.i("setVideoResolution width: " + width + ". height: " + height + ". result: " + ret);
    }

    @Override
    public void setVideoStreamDimensions(int videoStreamId) {
        setVideoStreamDimensionsForResult(videoStreamId);
    }

    @Override
    public int setVideoStreamDimensionsForResult(int videoStreamId) {
        int ret = -1;
        // Only ids 1 to 4 are sent; anything else returns -1 without calling AtKit.
        if (videoStreamId >= 1 && videoStreamId <= 4) {
            ret = AtKit.setVideoStreamDimensions(videoStreamId);
            LogUtils.i("setVideoStreamDimensions: " + videoStreamId + ". result: " + ret);
            // Each accepted change is also reported as a VideoStreamDimensions event with its id
            // and result.
            HashMap<String, Object> data;
            try {
                data = new HashMap<>();
                data.put("event", "VideoStreamDimensions");
                JSONObject extra1 = new JSONObject();
                extra1.put("video_stream_id", videoStreamId);
                extra1.put("result", ret);
                data.put("extra1", extra1);
                PriviLioESLogManage.getInstance().send(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.i("setVideoStreamDimensions无效. videoStreamId: " + videoStreamId);
        }
        return ret;
    }

    @Override
    public void setVirtualKeyboard(String keyboardJson) {
        // The type is recorded before the layout check, so it is set even when there is no overlay
        // to update.
        mDefaultOperateType = VirtualOperateType.VIRTUAL_KEYBOARD;
        if (mVirtualDeviceLayout == null) return;
        ControllerInfo controllerInfo = new ControllerInfo();
        List<KeyInfo> list = mVirtualDeviceLayout.parseJsonCfg(keyboardJson);
        // An empty parse changes nothing and reports no error, and this path does not store the
        // config in lastKeyboardConfig.
        if (!list.isEmpty()) {
            controllerInfo.setKeyboard(list);
            controllerInfo.setType(2);
            mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.APP_KEYBOARD);
            mVirtualDeviceLayout.setControllerData(controllerInfo);
            mVirtualDeviceLayout.setVisibility(VISIBLE);
        }
    }


    @Override
    public void setmListener(AnTongPlayerListener listener) {
        mListener = listener;
    }

    /**
     * TV 模式下的方向键/确认键：
     * CURSOR 模式：消费十字键，确认键/A=鼠标左键点击。
     * KEYBOARD_NAV 模式：不处理。
     */
    private boolean handleTvCursorKeyDown(int keyCode, KeyEvent event) {
        // Handles key-down only in CURSOR mode; in KEYBOARD_NAV it returns false so onKeyDown
        // continues with the normal key chain.
        if (mTvInputMode != TvInputMode.CURSOR) return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 十字键这里只消费事件
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
                // 确认键/A = 鼠标左键点击
                if (event.getRepeatCount() == 0) {
                    // A held confirm key sends a single left-button press, since repeats are
                    // consumed without sending.
                    mTouchUtil.sendLMouseClick(true);
                }
                return true;

            default:
                return false;
        }
    }

    private boolean handleTvCursorKeyUp(int keyCode, KeyEvent event) {
        // Release side of the TV cursor keys; false in KEYBOARD_NAV mode lets the keys pass on.
        if (mTvInputMode != TvInputMode.CURSOR) return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Passes false for moveNow, so the direction is worked out but the cursor is not
                // moved here.
                handleDpadCursorMove(keyCode, false);
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
                // 松开确认键 = 鼠标左键抬起
                mTouchUtil.sendLMouseClick(false);
                return true;

            default:
                return false;
        }
    }

    /**
     * 处理方向键光标移动。
     *
     * @param keyCode  方向键 KeyCode
     * @param moveNow  true=移动光标，false=不移动
     */
    private void handleDpadCursorMove(int keyCode, boolean moveNow) {
        // Each direction maps to DPAD_STEP pixels on one axis, for example UP gives (0, -4).
        int step = DPAD_STEP;
        int dx = 0;
        int dy = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                dy = -step;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                dy = step;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                dx = -step;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                dx = step;
                break;
        }
        // With moveNow false the method returns before calling TouchUtil, so nothing moves.
        if (!moveNow) return;
        if (dx != 0 || dy != 0) {
            mTouchUtil.touchMoveOffset(dx, dy);
        }
    }

    /**
     * 判断 KeyCode 是否是 TV 模式的光标控制按键：
     * 十字键、DPAD_CENTER、BACK、BUTTON_A、BUTTON_B。
     */
    private boolean isTvCursorControlKey(int keyCode) {
        // BACK and BUTTON_B are listed but handled by neither TV cursor method, so they go on to
        // the normal key chain.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_B:
                return true;
            default:
                return false;
        }
    }

    /**
     * TV 模式下弹出键盘并切换到键盘导航模式。
     */
    private void showKeyboardAndSwitchToNavMode() {
        // Runs on the main thread because it shows a dialog and changes the input mode that
        // onKeyDown and onGenericMotionEvent read.
        MainThreadExecutor.runOnMainThread(() -> {
            Activity curActOrNull = resolveActivityFromView();
            LogUtils.i("TV模式：准备弹出键盘。act=" + curActOrNull + ", fullKeyboardState=" + getFullKeyboardState());
            // An invalid or finishing Activity cannot host the dialog, so the mode stays CURSOR.
            if (!isActivityValid(curActOrNull)) {
                LogUtils.e("TV模式：无法弹出键盘，Activity 无效");
                return;
            }

            // 如果键盘未显示，重新创建键盘
            if (getFullKeyboardState() != 1) {
                // The dialog is made only when none is showing; an open keyboard just switches the
                // mode below.
                try {
                    ATVirInputKBDialog dialog = getAtVirInputKBDialog(curActOrNull);
                    dialog.setTvGamepadNavEnabled(true);
                    // 关闭时重置为光标模式，让外设恢复光标控制
                    dialog.setOnTvKeyboardCloseListener(() -> {
                        mTvInputMode = TvInputMode.CURSOR;
                        fullKeyBoardDialog = null;  // 强制下次重新创建
                        LogUtils.i("TV模式：键盘关闭，切回光标模式");
                    });
                    dialog.hideAlphaSeekBarForTvMode();
                    dialog.show();
                } catch (Exception e) {
                    LogUtils.e("TV模式：弹出键盘失败: " + e.getMessage());
                    return;
                }
            }

            // 切换到导航模式
            mTvInputMode = TvInputMode.KEYBOARD_NAV;
            // 停止光标移动循环
            stopJoystickCursorLoopIfIdle();
            // Reached only after the keyboard shows or was already showing; a failed show returns
            // above and keeps CURSOR mode.
            LogUtils.i("TV模式：切换到键盘导航模式, 键盘是否显示=" + getFullKeyboardState());
        });
    }

    /**
     * 从当前 View 及其 Context 链中解析 Activity。
     * 优先通过 ActivityUtils 获取栈顶 Activity，再 fallback 到 Context 链。
     */
    private Activity resolveActivityFromView() {
        // Prefers the top Activity from ActivityUtils, then the view's own context chain, then
        // getCurActOrNull; the result may still be null or invalid, so callers check it.
        try {
            Activity top = ActivityUtils.getInstance().getTopActOrNull();
            if (isActivityValid(top)) {
                return top;
            }
        } catch (Exception e) {
            LogUtils.e("resolveActivityFromView getTopActOrNull failed: " + e.getMessage());
        }
        // fallback：从 View 的 Context 链中解析 Activity
        Context ctx = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; a non-wrapper context ends the
        // walk.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return getCurActOrNull();
    }

    /**
     * TV 模式下关闭键盘，切回光标模式。
     */
    private void closeKeyboardAndReturnToCursorMode() {
        // Runs on the main thread because it dismisses a dialog; the dialog reference is cleared
        // so the next show builds a new one.
        MainThreadExecutor.runOnMainThread(() -> {
            if (fullKeyBoardDialog != null) {
                if (fullKeyBoardDialog.isShowing()) {
                    fullKeyBoardDialog.dismiss();
                }
                fullKeyBoardDialog = null;
            }
            mTvInputMode = TvInputMode.CURSOR;
            LogUtils.i("TV模式：切回光标模式");
        });
    }

    private boolean handleMotionEvent(MotionEvent event) {
        // Only joystick-class sources reach the controller handler, and only while it exists
        // between attach and detach.
        if ((event.getSource() & android.view.InputDevice.SOURCE_CLASS_JOYSTICK) == 0 || mControllerHandler == null) {
            return false;
        }
        return mControllerHandler.handleMotionEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The blocker sends every motion event straight to the FrameLayout default.
        if (externalInputBlocker) return super.onGenericMotionEvent(event);

        // The TV branch below only runs while the TV cursor is visible, in CURSOR mode, for a
        // joystick ACTION_MOVE; otherwise control falls to the mouse and controller paths.
        int source = event.getSource();
        int action = event.getAction();

        // ========== TV 模式外设操作：光标 ==========
        if (isTV && mTVCursorVisible && mTvInputMode == TvInputMode.CURSOR
                && (source & android.view.InputDevice.SOURCE_JOYSTICK) == android.view.InputDevice.SOURCE_JOYSTICK
                && action == MotionEvent.ACTION_MOVE) {
            // 十字键 HAT 轴
            float hatX = event.getAxisValue(MotionEvent.AXIS_HAT_X);
            float hatY = event.getAxisValue(MotionEvent.AXIS_HAT_Y);

            // A D-pad reported as a hat axis moves at once by twice DPAD_STEP per event: hatX 1
            // gives 1 * 4 * 2 = 8 pixels.
            if (hatX != 0 || hatY != 0) {
                // 十字键轴事件：直接移动鼠标
                int moveX = (int) (hatX * DPAD_STEP * 2);
                int moveY = (int) (hatY * DPAD_STEP * 2);
                if (mTouchUtil != null && (moveX != 0 || moveY != 0)) {
                    mTouchUtil.touchMoveOffset(moveX, moveY);
                }
                return true;
            }

            // 左摇杆（AXIS_X=0, AXIS_Y=1）：启动/停止鼠标移动循环
            float lx = event.getAxisValue(MotionEvent.AXIS_X);
            float ly = event.getAxisValue(MotionEvent.AXIS_Y);
            // Axis values whose magnitude is below this ratio count as centred, so small stick
            // drift does not move the cursor.
            float deadzoneRatio = 0.24414063F;
            if (Math.abs(lx) < deadzoneRatio) lx = 0;
            if (Math.abs(ly) < deadzoneRatio) ly = 0;
            // A deflected stick sets the per-tick offsets and starts the loop; a centred stick
            // clears them and stops it, so the cursor keeps moving only while the stick is held.
            if (lx != 0 || ly != 0) {
                mJoystickOffsetX = lx * JOYSTICK_MAX_SPEED;
                mJoystickOffsetY = ly * JOYSTICK_MAX_SPEED;
                startJoystickCursorLoopIfNeeded();
            } else {
                mJoystickOffsetX = 0;
                mJoystickOffsetY = 0;
                stopJoystickCursorLoopIfIdle();
            }
            // All joystick moves are consumed in this branch, including centred ones, so they
            // never reach the controller handler.
            return true;
        }

        // 鼠标事件
        if (isCursorEnabled()) {
            // Hover moves go to TouchUtil as mouse moves; other events are offered as mouse
            // buttons, and only a handled event is consumed.
            if (action == MotionEvent.ACTION_HOVER_MOVE) {
                if (mTouchUtil != null) {
                    mTouchUtil.sendMouseMove(event);
                    return true;
                }
            }
            if (mTouchUtil != null) {
                if (mTouchUtil.sendMouseButtonEvent(event)) {
                    return true;
                }
            }
        }
        // Whatever the mouse path did not take goes to the physical controller handler before the
        // default handling.
        if (handleMotionEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The blocker skips every custom key path below.
        if (externalInputBlocker) {
            return super.onKeyDown(keyCode, event);
        }

        // TV 模式下方向键/确认键：控制光标
        if (isTV && mTVCursorVisible && isTvCursorControlKey(keyCode)) {
            // TV cursor keys are consumed only when handleTvCursorKeyDown takes them; otherwise
            // they fall through to the checks below.
            if (handleTvCursorKeyDown(keyCode, event)) {
                return true;
            }
            // keyCode 未被处理时继续执行后续链
        }

        // Real gamepad buttons are sent through handleKeyDown; because it usually returns false,
        // the default key handling runs as well.
        if (GamePadUtils.isGamepadButton(event)) {
            LogUtils.d("onKeyDown, 接受GamepadButton:" + event);
            return handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else if (GamePadUtils.isSyntheticKey(event) && GamePadUtils.isGamePadEvent(event.getDeviceId())
                || GamePadUtils.isVirtualFallbackKey(event)) {
            // Synthetic keys from a gamepad device and virtual fallback keys are consumed unsent
            // so one press is not sent twice.
            LogUtils.d("onKeyDown, 丢弃合成按键:" + event);
            return true;
        } else {
            // Fallback keys from remotes or keyboard-style pads are sent; unclassified events are
            // only logged here and are then sent by the last line as well.
            if (GamePadUtils.isFallbackKey(event)) {
                LogUtils.d("onKeyDown, 接受遥控器/键盘型手柄:" + event);
                return handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
            } else {
                String deviceName = (event.getDevice() != null) ? event.getDevice().getName() : "null";
                LogUtils.d("onKeyDown, 接收到其他类型事件 deviceName:" + deviceName + " keyCode:" + keyCode + ",event:" + event);
            }
        }
        return handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    // ========================= 键盘事件处理 =========================
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (externalInputBlocker) {
            return super.onKeyUp(keyCode, event);
        }

        // TV 模式下方向键/确认键处理
        if (isTV && mTVCursorVisible && isTvCursorControlKey(keyCode)) {
            // Same order as onKeyDown: blocker, TV cursor keys, then the gamepad classification.
            if (handleTvCursorKeyUp(keyCode, event)) {
                return true;
            }
        }

        // Because handleKeyUp returns false after sending, the default key-up handling also runs.
        if (GamePadUtils.isGamepadButton(event)) {
            LogUtils.d("onKeyUp, 接受GamepadButton:" + event);
            return handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);//如果没处理，则交给父类
        } else if (GamePadUtils.isSyntheticKey(event) && GamePadUtils.isGamePadEvent(event.getDeviceId())
                || GamePadUtils.isVirtualFallbackKey(event)) {
            LogUtils.d("onKeyUp, 丢弃合成按键:" + event);
            return true;//丢弃合成按键
        } else {
            if (GamePadUtils.isFallbackKey(event)) {
                LogUtils.d("onKeyUp, 接受遥控器/键盘型手柄:" + event);
                return handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);//如果没处理，则交给父类
            } else {
                String deviceName = (event.getDevice() != null) ? event.getDevice().getName() : "null";
                LogUtils.d("onKeyUp, 接收到其他类型事件 deviceName:" + deviceName + " keyCode:" + keyCode + ",event:" + event);
            }
        }
        return handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);//如果没处理，则交给父类

    }

    // 打开键盘编辑页
    @Override
    public void openKeyboardEditor(String bookId, int chapterId, OnKeyboardEditListener listener) {
        // An empty book id opens nothing; the listener is set statically on the editor Activity
        // before it starts, so it applies to every editor opened after this.
        if (!TextUtils.isEmpty(bookId)) {
            //设置listener
            KeyboardEditActivity.setOnKeyboardEditListener(listener);
            KeyboardEditActivity.start(getContext(), bookId, chapterId);
        }
    }

    /**
     * An Activity is usable only when non-null, not finishing and not destroyed.
     */
    private boolean isActivityValid(Activity activity) {
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    private void recordLifeCycleEvent(String event) {
        LogUtils.i("AbsIjkVideoView recordLifeCycleEvent: " + event);
    }

    private void sendFirstFrameLog() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("event", "firstFrame");
        PriviLioESLogManage.getInstance().send(data);
    }


    private void turnOffSound() {
        // Audio calls are skipped before the first frame, with only a log line.
        if (Constants.firstFrame) {
            int ret = AtKit.enableAudio(false);
            LogUtils.e("turnOffSound ret = " + ret);
        } else {
            LogUtils.e("turnOffSound fail no playing");
        }
    }

    private void turnOnSound() {
        // Same first-frame gate as turnOffSound; the mute flag is checked by the callers, not
        // here.
        if (Constants.firstFrame) {
            int ret = AtKit.enableAudio(true);
            LogUtils.e("turnOnSound ret = " + ret);
        } else {
            LogUtils.e("turnOnSound failed no playing");
        }
    }


    @Override
    public void startPlay() {

    }

    @Override
    public void startPlay(boolean isPermissionYesOrNo) {

    }

    @Override
    public void vibrate(int mode, int startMs, int endMs) {
        VibrateUtils.vibrate(mode, startMs, endMs);
    }

    @Override
    public void vibrate(KeyboardData keyboardData) {
        VibrateUtils.vibrate(keyboardData);
    }

    @Override
    public void showVirtualKeyboard(boolean isShow) {

        // Without a stored config this returns at once, so calling it with false before any
        // keyboard was shown also does nothing.
        if (TextUtils.isEmpty(lastKeyboardConfig))
            return;

        showVirtualKeyboard(isShow, lastKeyboardConfig);
    }

    @Override
    public void showVirtualKeyboard(boolean isShow, String keyboardConf) {
        // The type is set first and set back to NONE if parsing yields no keys.
        mDefaultOperateType = isShow ? VirtualOperateType.VIRTUAL_KEYBOARD : VirtualOperateType.NONE;
        if (mVirtualDeviceLayout != null) {
            if (isShow) {
                ControllerInfo controllerInfo = new ControllerInfo();
                List<KeyInfo> list = mVirtualDeviceLayout.parseJsonCfg(keyboardConf);
                // A config with no keys reports status 2111112 with an error text and leaves the
                // overlay as it was.
                if (list.isEmpty()) {
                    mDefaultOperateType = VirtualOperateType.NONE;
                    if (mListener != null) {
                        String strErrorInfo = ResourceManager.getString(R.string.Error_000006);
                        String strCallbData = StatusCallbackUtil.getCallbackData(2111112, strErrorInfo);
                        mListener.privilioPlayerStatusCallback(strCallbData);
                    }
                    return;
                }
                controllerInfo.setKeyboard(list);
                controllerInfo.setType(2);
                mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.APP_KEYBOARD);
                mVirtualDeviceLayout.setControllerData(controllerInfo);
                // The config is stored only after it produced at least one key, so
                // showVirtualKeyboard(boolean) always replays a usable layout.
                lastKeyboardConfig = keyboardConf;
            } else {
                mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.NONE);
                mVirtualDeviceLayout.removeAllView();
            }
            // Visibility follows the request, so hiding also removes the overlay views above.
            mVirtualDeviceLayout.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public int setFullKeyboardState(int state) {
        // Only 1 shows the keyboard; every other value hides it, and the given state is returned
        // unchanged.
        if (state == 1) {
            showFullKeyboardLayout();
        } else {
            hideFullKeyboardLayout();
        }
        return state;
    }

    @Override
    public void showVirtualStick(boolean isShow) {
        mDefaultOperateType = isShow ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.NONE;
        if (mVirtualDeviceLayout != null) {
            if (isShow) {
                // The built-in stick layout comes from the hand.json asset and is applied even
                // when it parses to no keys.
                String assetJson = AssetHelper.loadTextFromAssets(this.getContext(), "hand.json");
                ControllerInfo controllerInfo = new ControllerInfo();
                controllerInfo.setKeyboard(mVirtualDeviceLayout.parseJsonCfg(assetJson));
                controllerInfo.setType(1);
                mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.APP_STICK_XBOX);
                mVirtualDeviceLayout.setControllerData(controllerInfo);
            } else {
                mVirtualDeviceLayout.removeAllView();
                mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.NONE);
            }
            mVirtualDeviceLayout.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void showVirtualStick(boolean isShow, String stickConf) {
        mDefaultOperateType = isShow ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.NONE;
        if (mVirtualDeviceLayout != null) {
            if (isShow) {
                ControllerInfo controllerInfo = new ControllerInfo();
                List<KeyInfo> list = mVirtualDeviceLayout.parseJsonCfg(stickConf);
                // An empty stick config returns without an error callback, with the type already
                // set to VIRTUAL_STICK_XBOX.
                if (list.isEmpty()) {
                    return;
                }
                controllerInfo.setKeyboard(list);
                controllerInfo.setType(1);
                mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.APP_STICK_XBOX);
                mVirtualDeviceLayout.setControllerData(controllerInfo);
            } else {
                mVirtualDeviceLayout.removeAllView();
                mVirtualDeviceLayout.setControllerType(AppVirtualOperateType.NONE);
            }
            mVirtualDeviceLayout.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public int setVirtualKeys(JSONObject keys) {
        return 0;
    }

    @Override
    public void switchKeyboard(boolean isShow) {
        showFullKeyboard(isShow);
    }

    private ATVirInputKBDialog getAtVirInputKBDialog(Context context) {
        // Every call makes a new dialog and replaces the field, so the field always names the
        // latest dialog.
        fullKeyBoardDialog = new ATVirInputKBDialog(context);
        fullKeyBoardDialog.setDLKeyboardListener(new DLKeyboardViewListener() {
            @Override
            public void onKeyDown(int keyCode) {
                LogUtils.e("ATVirInputKBDialog onKeyDown keyCode: " + keyCode);
                // Dialog key codes are turned into input ops by HmToVirtualKey.priviLioToHmcp2;
                // codes with no mapping are ignored.
                HMInputOpData.HMOneInputOPData_InputOP inputOP = HmToVirtualKey.priviLioToHmcp2(keyCode);
                if (inputOP == null) return;
                HMInputOpData inputOpData = inputOpDataPool.get();
                // The pooled request is cleared before use so entries left in a reused object are
                // not sent again.
                inputOpData.opListArray.clear();

                HMInputOpData.HMOneInputOPData arrData = oneInputOPDataPool.get();
                arrData.inputOp = inputOP;
                arrData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown;
                inputOpData.opListArray.add(arrData);
                cmdToCloud(inputOpData);
                // Both pooled objects go back right after the synchronous send.
                inputOpDataPool.release(inputOpData);
                oneInputOPDataPool.release(arrData);
            }

            @Override
            public void onKeyUp(int keyCode) {
                LogUtils.e("ATVirInputKBDialog onKeyDown onKeyUp: " + keyCode);
                HMInputOpData.HMOneInputOPData_InputOP inputOP = HmToVirtualKey.priviLioToHmcp2(keyCode);
                if (inputOP == null) return;
                HMInputOpData inputOpData = inputOpDataPool.get();
                inputOpData.opListArray.clear();

                HMInputOpData.HMOneInputOPData arrData = oneInputOPDataPool.get();
                arrData.inputOp = inputOP;
                arrData.inputState = HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
                inputOpData.opListArray.add(arrData);
                cmdToCloud(inputOpData);
                inputOpDataPool.release(inputOpData);
                oneInputOPDataPool.release(arrData);
            }

            @Override
            public void onKeyboardShow() {
                // Dialog show, hide, transparency and custom-button events go to the full-keyboard
                // listener unchanged and are dropped when none is set.
                if (mFullKeyboardListener != null) {
                    mFullKeyboardListener.onKeyboardShow();
                }
            }

            @Override
            public void onKeyboardHide() {
                if (mFullKeyboardListener != null) {
                    mFullKeyboardListener.onKeyboardHide();
                }
            }

            @Override
            public void onAlphaChanged(float alphaPercentage) {
                if (mFullKeyboardListener != null) {
                    mFullKeyboardListener.onAlphaChanged(alphaPercentage);
                }
            }

            @Override
            public void onCustomButtonClick() {
                if (mFullKeyboardListener != null) {
                    mFullKeyboardListener.onCustomButtonClick();
                }
            }
        });

        return fullKeyBoardDialog;
    }

    private void showFullKeyboard(boolean isShow) {
        if (isShow) {
            showFullKeyboardLayout();
        } else {
            hideFullKeyboardLayout();
        }
    }

    // 隐藏全键盘布局
    private void hideFullKeyboardLayout() {
        // Only dismisses; the dialog reference is kept, unlike the TV close path.
        if (fullKeyBoardDialog != null && fullKeyBoardDialog.isShowing()) {
            fullKeyBoardDialog.dismiss();
        }
    }

    private void showFullKeyboardLayout() {
        // Nothing happens while a keyboard is showing, so repeated show requests do not stack
        // dialogs.
        if (getFullKeyboardState() == 1) {
            return;
        }

        // Uses the attach context or the current Activity; no valid Activity means no dialog and
        // only a log line.
        Activity curAct = getCurActOrNull();
        if (!isActivityValid(curAct)) {
            LogUtils.e("Activity is not valid for showing dialog");
            return;
        }

        try {
            ATVirInputKBDialog dialog = getAtVirInputKBDialog(curAct);
            dialog.show();
        } catch (Exception e) {
            LogUtils.e("Failed to show full keyboard dialog: " + e.getMessage());
        }
    }

    /**
     * An attach context that is an Activity wins; otherwise ActivityUtils is asked, and an
     * exception there yields null.
     */
    private Activity getCurActOrNull() {
        Activity curActivity = null;
        if (mAttachContext instanceof Activity) {
            curActivity = (Activity) mAttachContext;
        } else {
            try {
                curActivity = ActivityUtils.getInstance().getCurrentActivity();
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }
        }
        return curActivity;
    }

    private String getButtonFlagsDescription(int buttonFlags) {
        // Builds a readable list of set button bits: 0x1001 sets UP and A, giving "UP|A|", and the
        // trailing separator is trimmed to "UP|A".
        if (buttonFlags == 0) {
            return "NONE";
        }
        StringBuilder builder = new StringBuilder();
        if ((buttonFlags & 0x0001) != 0) builder.append("UP|");
        if ((buttonFlags & 0x0002) != 0) builder.append("DOWN|");
        if ((buttonFlags & 0x0004) != 0) builder.append("LEFT|");
        if ((buttonFlags & 0x0008) != 0) builder.append("RIGHT|");
        if ((buttonFlags & 0x0010) != 0) builder.append("START|");
        if ((buttonFlags & 0x0020) != 0) builder.append("BACK|");
        if ((buttonFlags & 0x0040) != 0) builder.append("LS_CLK|");
        if ((buttonFlags & 0x0080) != 0) builder.append("RS_CLK|");
        if ((buttonFlags & 0x0100) != 0) builder.append("LB|");
        if ((buttonFlags & 0x0200) != 0) builder.append("RB|");
        if ((buttonFlags & 0x0400) != 0) builder.append("SPECIAL|");
        if ((buttonFlags & 0x1000) != 0) builder.append("A|");
        if ((buttonFlags & 0x2000) != 0) builder.append("B|");
        if ((buttonFlags & 0x4000) != 0) builder.append("X|");
        if ((buttonFlags & 0x8000) != 0) builder.append("Y|");
        if ((buttonFlags & 0x100000) != 0) builder.append("TOUCHPAD|");
        if ((buttonFlags & 0x200000) != 0) builder.append("MISC|");
        // 去掉末尾的分隔符
        if (builder.length() > 0) {
            // Removes the trailing "|" left by the last matched flag; unmatched bits add nothing,
            // so the result can be empty.
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    private void getCustomInputOPData(ArrayList<HMInputOpData.HMOneInputOPData> inputDataArray, int deviceID) {
        // Nothing is sent without an SDK object, which also guarantees sendGamePadData below has
        // one.
        if (m_sdk_obj == null || inputDataArray == null || inputDataArray.isEmpty()) {
            return;
        }
        boolean sendGamePad = false;
        for (HMInputOpData.HMOneInputOPData inputOPData : inputDataArray) {
            // Null entries are skipped; the rest are split by isMouse() and isVirtualStick() into
            // mouse, gamepad and keyboard handling.
            if (inputOPData == null) continue;

            HMInputOpData.HMOneInputOPData_InputOP inputOP = inputOPData.inputOp;
            int value = inputOPData.value;
            boolean isMouseOpData = inputOP.isMouse();
            boolean isHandleOpData = inputOP.isVirtualStick();
            // Gamepad entries only update opXinputData and are sent together after the loop;
            // keyboard entries are sent one by one as they are met.
            if (!isMouseOpData) { /*键盘*/
                if (isHandleOpData) { // 手柄
                    sendGamePad = true;
                    switch (inputOP) {
                        case HMOneInputOPData_InputOP_OpXinputButtons:
                            opXinputData.setButtons(value);
                            break;
                        case HMOneInputOPData_InputOP_OpXinputThumbLx:
                            opXinputData.setThumbLx(value);
                            break;
                        case HMOneInputOPData_InputOP_OpXinputThumbLy:
                            opXinputData.setThumbLy(value);
                            break;
                        case HMOneInputOPData_InputOP_OpXinputThumbRx:
                            opXinputData.setThumbRx(value);
                            break;
                        case HMOneInputOPData_InputOP_OpXinputThumbRy:
                            opXinputData.setThumbRy(value);
                            break;
                        case HMOneInputOPData_InputOP_OpXinputLeftTrigger:
                            opXinputData.setLeftTrigger(value);
                            break;
                        case HMOneInputOPData_InputOP_OpXinputRightTrigger:
                            opXinputData.setRightTrigger(value);
                            break;
                        default:
                            break;
                    }
                } else {
                    // The op is mapped to a key code; the second argument is 0 for down and 1 for
                    // every other state.
                    int hidKey = HmToVirtualKey.getButtonInfo(inputOP);
                    if (inputOPData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendKeyboardData2(hidKey, 0, 0);
                        LogUtils.e("sendKeyboardData2 SDK_KEY_DOWN: " + hidKey + " (" + inputOP.name() + ")");
                    } else {
                        LogUtils.e("sendKeyboardData2 SDK_KEY_UP: " + hidKey + " (" + inputOP.name() + ")");
                        AtKit.sendKeyboardData2(hidKey, 1, 0);
                        // Releasing Escape also asks the remote side for its mouse position.
                        if (inputOP == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpKeyVkEscape) {
                            int ret = AtKit.getMouseCoordinate();
                            LogUtils.d("click ESC. mouseCoordinateRet: " + ret);
                        }
                    }


                }
            } else {
                // A mouse entry uses the masks 0x01, 0x02 and 0x04 with 4 for down and 3 for other
                // states.
                if (inputOP == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonLeft) {
                    if (inputOPData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendMouseData2(0x01, 4, 0, 0, 0);
                    } else {
                        AtKit.sendMouseData2(0x01, 3, 0, 0, 0);
                    }
                } else if (inputOP == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonRight) {
                    if (inputOPData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendMouseData2(0x02, 4, 0, 0, 0);
                    } else {
                        AtKit.sendMouseData2(0x02, 3, 0, 0, 0);
                    }
                } else if (inputOP == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonMiddle) {
                    if (inputOPData.inputState == HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown) {
                        AtKit.sendMouseData2(0x04, 4, 0, 0, 0);
                    } else {
                        AtKit.sendMouseData2(0x04, 3, 0, 0, 0);
                    }
                } else if (inputOP == HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel) {
                    // Wheel steps are scaled by 100 and kept to 16 bits: a value of -1 gives -100,
                    // which & 0xFFFF is 65436.
                    int wheel = (inputOPData.value) * 100;
                    // The wheel value goes in the first argument with code 0x06. The break after
                    // the mouse branch ends the loop, so entries after the first mouse entry are
                    // ignored.
                    AtKit.sendMouseData2(wheel & 0xFFFF, 0x06, 0, 0, 0);
                }
                // 处理完鼠标操作后结束遍历
                break;
            }
        }
        // One gamepad packet per batch, sent only if at least one gamepad entry was seen, so a
        // keyboard-only batch leaves the pad state unsent.
        if (sendGamePad) {
            sendGamePadData(deviceID);
        }
    }

    private void sendGamePadData(int deviceID) {
        // Sends the stored snapshot of buttons, triggers and both combined thumb values; only
        // getCustomInputOPData calls this, after its SDK null check.
        int leftThumb = opXinputData.getLeftThumb();
        int rightThumb = opXinputData.getRightThumb();
        int rightTrigger = opXinputData.getRightTrigger();
        int leftTrigger = opXinputData.getLeftTrigger();
        int buttons = opXinputData.getButtons();
        int ret = m_sdk_obj.sendGamePadData(buttons, leftTrigger, rightTrigger, leftThumb, rightThumb, deviceID);
        Log.sendGamePadLog(deviceID, opXinputData, ret);
    }

    private void setMouseType(int mtype) {
        // 9 hides and 1 shows the local cursor; any other value changes nothing.
        if (mtype == 9) {
            mTouchUtil.setIsShowMouse(false);
        } else if (mtype == 1) {
            mTouchUtil.setIsShowMouse(true);
        }
    }
}
