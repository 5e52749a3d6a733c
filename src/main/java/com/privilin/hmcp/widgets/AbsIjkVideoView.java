package com.privilin.hmcp.widgets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.input.HMInput;
import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.input.sender.WebSocketInputSender;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.widgets.view.CircularProgressIndicatorView;
import com.privilin.hmcp.widgets.view.MouseView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 播放视图的基类：播放参数交给 SaaS 请求申请实例，拿到实例后连上它的输入通道，
 * 状态以 {"status":n,"data":...} 回调给 HmcpPlayerListener。
 */
public abstract class AbsIjkVideoView extends FrameLayout {
    private static final String TAG = "AbsIjkVideoView";

    public HMInput mHMInput;
    protected HmcpPlayerListener mListener;
    protected HmcpRequestManager mRequestManager;
    protected UserInfo mUserInfo;
    protected Bundle mBundle;
    private boolean mPlaying;

    /** 开流各步骤的记录，RTC 流用 RtcCloudPlayInfo */
    protected CloudPlayInfo cloudPlayInfo;
    /** 1 为硬解码，0 为软解码 */
    public int decodeType = 1;
    public boolean isCallbackFirstFrameArrived;
    protected boolean isAudioMute;
    protected float mCurrentSound = 1f;
    protected int currentApkType;
    protected ScreenOrientation mOrientation = ScreenOrientation.LANDSCAPE;
    protected int mScreenWidth, mScreenHeight;
    protected int mShowWidth, mShowHeight;
    /** 播放器的当前状态与目标状态（STATE_IDLE、STATE_PREPARING、STATE_PLAYING…） */
    protected int mCurrentState, mTargetState;
    /** 正在播放的、选中要播的、自动切换算出的分辨率 */
    protected ResolutionInfo mCurResolution, mSetResolution, mResolutionInfo;
    protected List<ResolutionInfo> mResolutionList;
    protected String currenteResolutionID;
    /** 统计周期（秒）与累计值，帧率 = mPlayerFPS / mFPSPeriod */
    protected int mFPSPeriod, mBandWidthPeriod, mBandWidthPeak, mDecodeTimePeriod;
    protected long mPlayerFPS, mPlayerBitRate;
    /** 自动切换分辨率的参数，取自游戏元信息 */
    protected String mAutoSwitchDuration, mAutoSwitchDetectInterval, mAutoSwitchPlayTimeDelay, mAutoSwitchFrozentime;
    protected String mDelayCalculateInterval, mDelayThresholdPercent;
    /** TextureRenderView 的纹理，重建渲染视图后沿用 */
    private SurfaceTexture mSurfaceTexture;

    /** 出流的模型（RTC 或 RTMP），开流前是空实现 */
    protected IStreamModel streamModel = new EmptyImpStreamMode();
    public IRenderViewBase mRenderView;
    public Handler mHmcpHandler;
    /** 光标图片与长按进度圈，initView 时建好 */
    private MouseView mCursorImageView;
    private CircularProgressIndicatorView mCursorOverLay;
    public int mCursorWidth, mCursorHeight;
    /** 手柄正在模拟鼠标 */
    public boolean mIsGamepadToMouse;
    /** X86 实例上本端是否有操作权 */
    public boolean mHasOperatePermission = true;
    protected boolean mIsPCMouseMode;
    /** 光标位置按画面比例发送 */
    protected boolean mCursorPositionPercentage;

    public AbsIjkVideoView(Context context) {
        super(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initManager() {
        mRequestManager = new HmcpRequestManager(this);
        initManagerSpecial();
    }

    protected void initManagerSpecial() {
    }

    public void setHmcpPlayerListener(HmcpPlayerListener hmcpPlayerListener) {
        mListener = hmcpPlayerListener;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        mRequestManager.setUserInfo(userInfo);
    }

    public CloudPlayInfo getCloudPlayInfo() {
        return cloudPlayInfo;
    }

    public HmcpPlayerListener getHmcpPlayerListener() {
        return mListener;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
    }

    public boolean isWakeLockPermission() {
        return getContext().checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    public float getCurrentSound() {
        return mCurrentSound;
    }

    public void setCurrentSound(float currentSound) {
        mCurrentSound = currentSound;
    }

    public int getCurrentApkType() {
        return currentApkType;
    }

    public ScreenOrientation getScreenOrientation() {
        return mOrientation;
    }

    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    public void setScreenOrientation(ScreenOrientation orientation) {
        mOrientation = orientation;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public int getmShowWidth() {
        return mShowWidth;
    }

    public void setmShowWidth(int showWidth) {
        mShowWidth = showWidth;
    }

    public int getmShowHeight() {
        return mShowHeight;
    }

    public void setmShowHeight(int showHeight) {
        mShowHeight = showHeight;
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    public void setmCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    public int getmTargetState() {
        return mTargetState;
    }

    public void setmTargetState(int targetState) {
        mTargetState = targetState;
    }

    public ResolutionInfo getCurResolution() {
        return mCurResolution;
    }

    public void setmCurResolution(ResolutionInfo curResolution) {
        mCurResolution = curResolution;
    }

    public ResolutionInfo getSetResolution() {
        return mSetResolution;
    }

    public ResolutionInfo getResolutionInfo() {
        return mResolutionInfo;
    }

    public void setResolutionInfo(ResolutionInfo resolutionInfo) {
        mResolutionInfo = resolutionInfo;
    }

    public List<ResolutionInfo> getResolutionList() {
        return mResolutionList;
    }

    public void setmResolutionList(List<ResolutionInfo> resolutionList) {
        mResolutionList = resolutionList;
    }

    public String getCurrenteResolutionID() {
        return currenteResolutionID;
    }

    public void setCurrenteResolutionID(String resolutionID) {
        currenteResolutionID = resolutionID;
    }

    public int getmFPSPeriod() {
        return mFPSPeriod;
    }

    public int getmBandWidthPeriod() {
        return mBandWidthPeriod;
    }

    public int getmBandWidthPeak() {
        return mBandWidthPeak;
    }

    public int getmDecodeTimePeriod() {
        return mDecodeTimePeriod;
    }

    public long getmPlayerFPS() {
        return mPlayerFPS;
    }

    public void setmPlayerFPS(long playerFPS) {
        mPlayerFPS = playerFPS;
    }

    public long getmPlayerBitRate() {
        return mPlayerBitRate;
    }

    public void setmPlayerBitRate(long playerBitRate) {
        mPlayerBitRate = playerBitRate;
    }

    public String getmAutoSwitchDuration() {
        return mAutoSwitchDuration;
    }

    public void setmAutoSwitchDuration(String autoSwitchDuration) {
        mAutoSwitchDuration = autoSwitchDuration;
    }

    public String getmAutoSwitchDetectInterval() {
        return mAutoSwitchDetectInterval;
    }

    public void setmAutoSwitchDetectInterval(String autoSwitchDetectInterval) {
        mAutoSwitchDetectInterval = autoSwitchDetectInterval;
    }

    public String getmAutoSwitchPlayTimeDelay() {
        return mAutoSwitchPlayTimeDelay;
    }

    public void setmAutoSwitchPlayTimeDelay(String autoSwitchPlayTimeDelay) {
        mAutoSwitchPlayTimeDelay = autoSwitchPlayTimeDelay;
    }

    public String getmAutoSwitchFrozentime() {
        return mAutoSwitchFrozentime;
    }

    public void setmAutoSwitchFrozentime(String autoSwitchFrozentime) {
        mAutoSwitchFrozentime = autoSwitchFrozentime;
    }

    public String getmDelayCalculateInterval() {
        return mDelayCalculateInterval;
    }

    public void setmDelayCalculateInterval(String delayCalculateInterval) {
        mDelayCalculateInterval = delayCalculateInterval;
    }

    public void setmDelayThresholdPercent(String delayThresholdPercent) {
        mDelayThresholdPercent = delayThresholdPercent;
    }

    /**
     * 未在播放时用上次的参数重新申请；已在播放则不做什么
     */
    public void play() {
        if (!mPlaying && mBundle != null) {
            play(mBundle);
        }
    }

    public void play(Bundle bundle) {
        mBundle = bundle;
        UserInfo userInfo = bundle == null ? null : (UserInfo) bundle.getSerializable("hmcp_user_info");
        if (userInfo != null) {
            setUserInfo(userInfo);
        }
        mPlaying = true;
        mRequestManager.setPlayBundle(bundle);
        mRequestManager.getCloudService(0, 0, false);
    }

    public void onGetCloudServiceSuccess(String code, boolean isNeedShowToast, String resolutionId, int opType, boolean isFoldScreen) {
        LogUtils.i(TAG, "onGetCloudServiceSuccess code=" + code + " cid=" + mRequestManager.getCloudId());
        connect2Instance(mRequestManager.getInputUrl());
    }

    public void onCloudServiceError(String errorCode, String errorMsg) {
        mPlaying = false;
        if (mListener != null) {
            mListener.onPlayerError(errorCode, errorMsg);
        }
    }

    protected void connect2Instance(String inputUrl) {
        HMInputConfig config = new HMInputConfig();
        config.addressUrl = inputUrl;
        mHMInput = new HMInput();
        mHMInput.setHMInputConfig(config);
        mHMInput.setSender(new WebSocketInputSender(this));
        mHMInput.setHMInputCallback(new HMInputCallback() {
            @Override
            public void onFirstDiffClockSuccess(long clockDiffTime) {
            }

            @Override
            public void onClockDiffChange(long clockDiffTime, int pingPongTime) {
            }

            @Override
            public void onConnect(boolean isReConnect) {
                mHMInput.startSendPing();
                UiMessageSend(getCallbackData(Constants.STATUS_START_PLAY, ""));
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }

            @Override
            public void onDisconnect(int code, String reason, boolean connectionLost) {
                LogUtils.i(TAG, "input disconnect " + code + " " + reason);
            }

            @Override
            public void onTextMessage(String payload) {
                if (mListener != null) {
                    mListener.onInputMessage(payload);
                }
            }

            @Override
            public void onHeartBeatSuccess() {
            }
        });
        mHMInput.connect();
    }

    public void sendMotionEvent(int action, FPoint motionEvent) {
        if (mHMInput != null) {
            mHMInput.sendMessage(MotionEventUtil.getSendMotionEventContent(action, motionEvent));
        }
    }

    protected void initView(Context context) {
        mCursorImageView = new MouseView(context);
        mCursorOverLay = new CircularProgressIndicatorView(context);
        addView(mCursorImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mCursorOverLay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mCursorWidth = mCursorHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    protected void initHandler() {
        mHmcpHandler = new Handler(Looper.getMainLooper());
    }

    public MouseView getCursorImageView() {
        return mCursorImageView;
    }

    public CircularProgressIndicatorView getCursorOverLay() {
        return mCursorOverLay;
    }

    public IStreamModel getStreamModel() {
        return streamModel;
    }

    public boolean isModelNull() {
        return streamModel == null;
    }

    public boolean isPCMouseMode() {
        return mIsPCMouseMode;
    }

    public boolean isGamePadToMouse() {
        return mIsGamepadToMouse;
    }

    public boolean hasOperatePermission() {
        return mHasOperatePermission;
    }

    /**
     * 没有操作权时本端的输入不发给实例
     */
    public boolean isAllowInput() {
        return mHasOperatePermission;
    }

    public boolean enableCursorPositionPercentage() {
        return mCursorPositionPercentage;
    }

    /**
     * GSSDK 输入帧经出流模型发给实例
     */
    public boolean sendEvent(byte[] data) {
        return streamModel.sendEvent(data);
    }

    /**
     * @param isDiscardable 移动一类可丢的事件为 true
     */
    public boolean sendMouse(int mouseX, int mouseY, int cursorX, int cursorY, float xPercent, float yPercent,
                             GSSDK.OneInputOPData.PositionMode positionMode, GSSDK.OneInputOPData.InputOP inputOp,
                             GSSDK.OneInputOPData.InputState inputState, boolean isDiscardable) {
        Float x = mCursorPositionPercentage ? xPercent : null;
        Float y = mCursorPositionPercentage ? yPercent : null;
        return sendEvent(ProtoBufUtil.getSendMouseData(mouseX, mouseY, cursorX, cursorY, x, y, positionMode, inputOp, inputState));
    }

    public boolean sendKeyCodeDown(GSSDK.OneInputOPData.InputOP keyCode) {
        return sendEvent(ProtoBufUtil.sendKeyboard(keyCode, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN));
    }

    public boolean sendKeyCodeUp(GSSDK.OneInputOPData.InputOP keyCode) {
        return sendEvent(ProtoBufUtil.sendKeyboard(keyCode, GSSDK.OneInputOPData.InputState.OP_STATE_UP));
    }

    public boolean syncCapLock(boolean isUpper) {
        return sendEvent(ProtoBufUtil.sendCapLockStatus(isUpper ? GSSDK.OneInputOPData.InputState.OP_STATE_DOWN : GSSDK.OneInputOPData.InputState.OP_STATE_UP));
    }

    /**
     * 鼠标/触屏映射成的手柄按键，当作实体手柄的按键交给本视图处理
     *
     * @param buttonName JoyStickMappingManager 的键名（A、LB、LEFT_STICK:UP…）
     */
    public boolean sendGamePadDataMappingKey(String buttonName, MotionEvent event, int action) {
        int keyCode = JoyStickMappingManager.getKeyCode(buttonName);
        if (keyCode <= 0) {
            return false;
        }
        KeyEvent keyEvent = new KeyEvent(event.getDownTime(), event.getEventTime(), action, keyCode, 0, 0,
                JoyStickMappingManager.JOYSTICK_FIXED_DEVICE_ID, 0, 0, android.view.InputDevice.SOURCE_GAMEPAD);
        return dispatchKeyEvent(keyEvent);
    }

    /**
     * 鼠标/触屏映射成的摇杆：type 2 为左摇杆，其余为右摇杆；stick 取值 -1..1（y 向下为正），
     * 发送时换成 XInput 的 -32767..32767（y 向上为正）。
     */
    public boolean sendGamePadDataMappingMotion(MotionEvent event, float stickX, float stickY, int type, boolean isMouse) {
        Point point = new Point((int) (stickX * Short.MAX_VALUE), (int) (-stickY * Short.MAX_VALUE));
        byte[] data = type == 2 ? ProtoBufUtil.getGamePadStickData(point, "", 0)
                : ProtoBufUtil.getGamepadThumbRData(point, "", 0);
        return sendEvent(data);
    }

    public String getCallbackData(int status, String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("data", data);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getCallbackData: " + e);
        }
        return object.toString();
    }

    public void UiMessageSend(String msg) {
        if (mListener != null) {
            mListener.HmcpPlayerStatusCallback(msg);
        }
    }

    public void onDestroy() {
        if (mHMInput != null) {
            mHMInput.stopSendPing();
            mHMInput.disConnect();
            mHMInput = null;
        }
        mRequestManager.stopCloudService();
        mPlaying = false;
        mListener = null;
    }
}
