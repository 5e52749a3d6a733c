package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfoExtra;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.TimeUtil;
import java.util.HashMap;
import java.util.Map;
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
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.ScreenShotConfig;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ScreenShotManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.EditStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.input.HMInput;
import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.input.HMInputType;
import com.privilin.hmcp.input.sender.HMInputSenderFactory;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.VibratorUtil;
import com.privilin.hmcp.utils.X86InputSwitchStrategyParser;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.views.HmVirtualTextureView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import com.privilin.hmcp.widgets.view.CircularProgressIndicatorView;
import com.privilin.hmcp.widgets.view.MouseView;

import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.PlayNotification;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.manager.DeviceInputManager;
import com.privilin.hmcp.device.input.manager.InputSourceManager;
import com.privilin.hmcp.listeners.EventModelListener;
import com.privilin.hmcp.model.EventModel;
import com.privilin.hmcp.model.ArmMouseModel;
import com.privilin.hmcp.listeners.ArmMouseModelListener;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import android.view.InputDevice;

import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.HmDataReportToSaasSdk;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 播放视图的基类：播放参数交给 SaaS 请求申请实例，拿到实例后连上它的输入通道，
 * 状态以 {"status":n,"data":...} 回调给 HmcpPlayerListener。
 */
public abstract class AbsIjkVideoView extends FrameLayout implements HmPermissionHandler {
    private static final String TAG = "AbsIjkVideoView";

    public HMInput mHMInput;
    protected HmcpPlayerListener mListener;
    protected HmcpRequest mRequestManager;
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
    /** 云端服务状态：2 已拿到服务，3 已开始出流 */
    protected int curCloudServiceState;
    /** 与实例的连接状态：1 已连上待出流，3 已出流，5 退到后台关流 */
    protected int curConnectState;
    protected boolean isGetCloudServiceSuccess;
    /** 本次是首次申请云服务（要提示） */
    protected boolean mIsFirstGetCloudService;
    protected int mBitRate;
    protected boolean isStartIM;
    protected CloudFileManager mCloudFileManager = new CloudFileManager();
    protected ScreenShotManager mScreenShotManager = new ScreenShotManager();
    protected ScreenShotConfig mScreenShotConfig = new ScreenShotConfig();
    /** 每秒取一次时钟对齐后的延迟，首次对时成功后开始 */
    private final Runnable mClockDiffLatencyReporter = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "clock diff latency: " + streamModel.getClockDiffVideoLatencyInfo());
            postDelayed(this, 1000);
        }
    };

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
    protected HmcpManager mHmcpManager;
    protected ColorMode mColorMode;
    public GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    /** X86 实例默认展示的虚拟操作类型 */
    protected VirtualOperateType mDefaultOperateType;
    protected ISeiListener mSeiListener;
    protected LocalKeyboardModel localKeyboardModel;
    /** SaaS 控制 websocket */
    protected IWebSocket mWebSocketManager;

    /** 本视图收到的触屏、按键与手柄输入的去向，见 initInput */
    public TouchUtil mTouchUtil;
    protected EventModel mEventModel;
    protected ArmMouseModel mArmMouseModel;
    protected InputSourceManager mInputSourceManager;
    protected DeviceInputManager mDeviceInputManager;
    /** 开流后等不到画面的计时，到时按无法接入处理 */
    protected CountDownTimer mTimerNoAccess;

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
        mRequestManager = new HmcpRequest(this);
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

    /**
     * 开流数据带来的初始方向
     */
    public void setOrientationInit(ScreenOrientation orientation) {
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

    // ---- WebRTC 播放（BaseRtcPlayer、RtcModel）读写的状态 ----
    /** 输入通道测得的时钟差（毫秒） */
    protected int mClockDiffUse;
    protected FrameDataProxy mFrameDataProxy;
    /** 是否向 X86 实例上传麦克风声音 */
    public boolean isRecordOn;
    /** 是否在向 X86 实例上传摄像头画面，以及所用摄像头 */
    public boolean mIsCameraCapturing;
    public String mCurrentCameraDeviceId;
    protected CameraConfig mCameraConfig;
    /** 画面是否带 SEI 数据：0 否，1 是 */
    protected int mSeiDataSwitch;
    /** RTC 放不出时改走 RTMP */
    public boolean mNeedToSwitchRtmp;
    public GlobalConfig mGlobalConfig = new GlobalConfig();
    public HmStreamerIPCallback mHmStreamerIPCallback;
    public IOperationDelayCallback mOperationDelayCallback;
    protected HmcpUIListener mUiListener;
    protected boolean mBandwidthDetectionSwitch;
    private boolean mIsStartPlayCallBack;
    /** 画面显示尺寸与流尺寸之比 */
    public float mWindowStreamScaleX = 1f, mWindowStreamScaleY = 1f;
    /** 流的分辨率，如 1920x1080 */
    public String screenResolution;
    /** 池化重启时是否已收到 op4.5（预备流地址）、op5（流地址） */
    protected boolean isOperationStreamUrlPreReceived, isOperationStreamUrlReceived;

    public int getmClockDiffUse() {
        return mClockDiffUse;
    }

    public void setmClockDiffUse(int clockDiffUse) {
        mClockDiffUse = clockDiffUse;
    }

    public FrameDataProxy getmFrameDataProxy() {
        return mFrameDataProxy;
    }

    public void setmFrameDataProxy(FrameDataProxy frameDataProxy) {
        mFrameDataProxy = frameDataProxy;
    }

    public int getmSeiDataSwitch() {
        return mSeiDataSwitch;
    }

    public void setmSeiDataSwitch(int seiDataSwitch) {
        mSeiDataSwitch = seiDataSwitch;
    }

    public CameraConfig getmCameraConfig() {
        return mCameraConfig;
    }

    public boolean isBandwidthDetectionSwitch() {
        return mBandwidthDetectionSwitch;
    }

    public boolean isStartPlayCallBack() {
        return mIsStartPlayCallBack;
    }

    public void setIsStartPlayCallBackFlag(boolean isStartPlayCallBack) {
        mIsStartPlayCallBack = isStartPlayCallBack;
    }

    public HmcpUIListener getUiListener() {
        return mUiListener;
    }

    public void setUIListener(HmcpUIListener uiListener) {
        mUiListener = uiListener;
    }

    public Context getViewContext() {
        return getContext();
    }

    /**
     * 缺少录音/摄像头权限时交给接入方去申请
     */
    @Override
    public void requestPermission(String permission) {
        if (mListener != null) {
            mListener.onPermissionNotGranted(permission);
        }
    }

    /**
     * 开始向 X86 实例上传摄像头画面；宽、高、帧率为 0 时用默认值
     */
    public void startVideoCaptureInternal(int width, int height, int fps, String cameraId) {
        HmCameraManager.getInstance().startVideoSource(width, height, fps, cameraId);
        mIsCameraCapturing = true;
        mCurrentCameraDeviceId = cameraId;
    }

    /**
     * 停止向 X86 实例上传麦克风声音与摄像头画面
     */
    public void stopUploadX86() {
        HmAudioManager.getInstance().stopRecord();
        HmCameraManager.getInstance().stopVideoSource();
    }

    /**
     * 按 SEI 开关决定解码时是否上报帧的 SEI 时间数据
     */
    public void checkSeiData() {
        HmDataReportToSaasSdk.getInstance().needToReportSeiData = mSeiDataSwitch == 1;
    }

    public boolean switchBandWidthDetection(boolean enable) {
        mBandwidthDetectionSwitch = enable;
        return streamModel.switchBandWidthDetection(enable);
    }

    /**
     * RTC 每秒的播放统计（同 RTMP 的逐帧延迟明细，记入日志）
     */
    public void onDelayInfoNeedSend(HmFrameDelayInfo info) {
        LogUtils.d(TAG, "rtc frame delay: " + info);
    }

    /**
     * 记下画面显示尺寸与流尺寸之比，触控与光标按它换算
     */
    public void calcWindowStreamScale(int streamWidth, int streamHeight, int showWidth, int showHeight) {
        if (streamWidth > 0 && streamHeight > 0) {
            mWindowStreamScaleX = showWidth / (float) streamWidth;
            mWindowStreamScaleY = showHeight / (float) streamHeight;
        }
    }

    /**
     * 按流分辨率（宽x高）与当前显示尺寸记下缩放比
     */
    public void calcWindowStreamScale(String streamResolution) {
        String[] size = streamResolution == null ? new String[0] : streamResolution.split("x");
        if (size.length == 2) {
            calcWindowStreamScale(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()), mShowWidth, mShowHeight);
        }
    }

    /**
     * RTC 画面尺寸更新、渲染视图重新布局之后调用；子类按需调整覆盖在画面上的视图
     */
    public void onRtcUpdateVideoSize(IRenderView renderView) {
    }

    /**
     * RTC 放不出，改走 RTMP：记下后断开当前流，重新申请云服务
     */
    public void doSwitchToRtmpStreaming() {
        mNeedToSwitchRtmp = true;
        refreshStoken(0, "switch to rtmp streaming");
    }

    /**
     * RTC 的输入通道就绪后连上实例的输入通道（已连上则不再连）
     */
    public void instanceConnect() {
        if (mHMInput == null || !mHMInput.isConnected()) {
            connect2Instance(null);
        }
        // 取得焦点，实体键盘与手柄的按键才会交给本视图
        post(() -> requestFocus());
    }

    /**
     * 播放通道的通用消息转给接入方（类型、数值、内容）
     */
    public void onPlayerCommMsg(PlayNotification notification) {
        if (mListener != null) {
            mListener.onPlayStatus(notification.type, notification.value,
                    notification.getData() == null ? "" : new String(notification.getData(), StandardCharsets.UTF_8));
        }
    }

    /**
     * 云端经 RTC 数据通道发来的消息转给接入方
     */
    public void onMessage(byte[] data) {
        if (mListener != null) {
            mListener.onMessage(new String(data, StandardCharsets.UTF_8));
        }
    }

    public CloudFileManager getmCloudFileManager() {
        return mCloudFileManager;
    }

    public ScreenShotManager getmScreenShotManager() {
        return mScreenShotManager;
    }

    public ScreenShotConfig getmScreenShotConfig() {
        return mScreenShotConfig;
    }

    public void setRenderView(IRenderViewBase renderView) {
        mRenderView = renderView;
    }

    public void setStartIM(boolean startIM) {
        isStartIM = startIM;
    }

    /**
     * 通知云手机工作状态
     */
    public void CloudStateSend(int state) {
        LogUtils.i(TAG, "CloudStateSend " + state);
        curCloudServiceState = state;
    }

    /**
     * 流地址已就绪（RTMP 已换成 IP），开始拉流
     */
    public void start2Play(SdkStreamPayloadData data) {
        streamModel.startPlay(data);
    }

    /**
     * delay 毫秒后重新申请云服务拿新的流；disconnectStream 时先断开当前的流
     */
    public void refreshStoken(int delay, String reason, boolean disconnectStream, boolean closable) {
        LogUtils.i(TAG, "refreshStoken after " + delay + "ms: " + reason);
        if (disconnectStream) {
            streamModel.stopPlay();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRequestManager.getCloudService(0, 0, false);
            }
        }, delay);
    }

    public void refreshStoken(int delay, String reason, boolean closable) {
        refreshStoken(delay, reason, true, closable);
    }

    public void refreshStoken(int delay, String reason) {
        refreshStoken(delay, reason, true, false);
    }

    /**
     * 首帧之后确认当前分辨率：还没定时取列表里 currenteResolutionID 那一档
     */
    public void resolutionCheck() {
        if (mCurResolution != null || mResolutionList == null) {
            return;
        }
        for (ResolutionInfo info : mResolutionList) {
            if (info.id != null && info.id.equals(currenteResolutionID)) {
                mCurResolution = info;
                return;
            }
        }
    }

    /**
     * 场景变化通知接入方：{"sceneId":..,"extraInfo":{..}}，extraInfo 为 JSON 文本
     */
    public void sendSceneChangedMessage(String sceneId, String extraInfo) {
        if (mListener == null) {
            return;
        }
        JSONObject scene = new JSONObject();
        try {
            scene.put("sceneId", sceneId);
            if (extraInfo != null) {
                scene.put("extraInfo", new JSONObject(extraInfo));
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "sendSceneChangedMessage: " + e);
        }
        mListener.onSceneChanged(scene.toString());
    }

    public void setAudioMute(boolean mute) {
        isAudioMute = mute;
        if (mute) {
            streamModel.turnOffSound();
        } else {
            streamModel.turnOnSound();
        }
    }

    public void startReportClockDiffLatency() {
        removeCallbacks(mClockDiffLatencyReporter);
        post(mClockDiffLatencyReporter);
    }

    public void stopReportClockDiffLatency() {
        removeCallbacks(mClockDiffLatencyReporter);
    }

    public void stopAllVibrators() {
        HmInputDeviceManager.stopAllVibrators(getContext());
    }

    public void stopAllPhoneVibrators() {
        VibratorUtil.stopAllVibrators(getContext());
    }

    /**
     * 已连上实例（连接状态 1）时开始出流，之后状态为 3，不会重复开始
     */
    public void syncSpeedVsPlay(SdkStreamPayloadData data) {
        CloudStateSend(3);
        if (curConnectState != 1) {
            return;
        }
        start2Play(data);
        curConnectState = 3;
    }

    /**
     * 换上分辨率列表，并按 resolutionId 定下当前档
     */
    public void setResolutionList(List<ResolutionInfo> resolutionList, String resolutionId, boolean isAutoSwitch, boolean isFoldScreen) {
        mResolutionList = resolutionList;
        currenteResolutionID = resolutionId;
        mCurResolution = null;
        resolutionCheck();
    }

    /**
     * RTMP 播放器的逐帧延迟明细
     */
    public void notifyRtmpFrameDelayInfo(FrameDelayInfo frameDelayInfo) {
        LogUtils.d(TAG, "rtmp frame delay: " + frameDelayInfo);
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
        mGlobalConfig.configs = mRequestManager.getPlayStreamPayloadData().configs;
        HmVirtualLayoutBean layout = mGlobalConfig.getX86VirtualLayoutConfig(mGlobalConfig.configs, getContext(), mBundle.getString("appName"));
        String defaultLayout = layout == null || layout.getConfig() == null ? null : layout.getConfig().getDefault_layout();
        if ("keyboard".equals(defaultLayout)) {
            mDefaultOperateType = VirtualOperateType.VIRTUAL_KEYBOARD;
            showVirtualKeyboardInner(true);
        } else if ("xbox".equals(defaultLayout)) {
            mDefaultOperateType = VirtualOperateType.VIRTUAL_STICK_XBOX;
            showVirtualStickInner(true);
        }
        streamModel.initUrl(mRequestManager.getPlayStreamPayloadData());
        start2Play(new SdkStreamPayloadData());
    }

    public void onCloudServiceError(String errorCode, String errorMsg) {
        mPlaying = false;
        if (mListener != null) {
            mListener.onPlayerError(errorCode, errorMsg);
        }
    }

    /**
     * 出错提示（promptKey 为提示类别），接入方据此提示用户重试
     */
    public void showRetryPrompt(String promptKey, String errorCode, String errorMsg) {
        LogUtils.e(TAG, promptKey + " " + errorCode + ": " + errorMsg);
        onCloudServiceError(errorCode, errorMsg);
    }

    /**
     * 以状态 status 回调错误信息，返回回调的内容
     */
    public JSONObject callbackHmcpError(ErrorInfo errorInfo, int status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("data", errorInfo);
        } catch (JSONException e) {
            LogUtils.e(TAG, "callbackHmcpError: " + e);
        }
        UiMessageSend(object.toString());
        return object;
    }

    /**
     * 用上次的播放参数重新申请云服务（211）
     */
    public void playRequest() {
        mRequestManager.getReCloudServiceRequestV2();
    }

    /**
     * 池化重启已收到 op4.5（预备流地址）但还没收到 op5（流地址）
     */
    public boolean isWaitStreamUrlPre() {
        return isOperationStreamUrlPreReceived && !isOperationStreamUrlReceived;
    }

    protected void connect2Instance(String inputUrl) {
        HMInputConfig config = new HMInputConfig();
        config.addressUrl = inputUrl;
        mHMInput = new HMInput();
        mHMInput.setHMInputConfig(config);
        mHMInput.setSender(new HMInputSenderFactory().getInputSender(this, TextUtils.isEmpty(inputUrl) ? HMInputType.ARM_WEB_RTC_DC : HMInputType.ARM_WEB_SOCKET));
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
        initInput();
    }

    /**
     * 输入：X86 实例的触屏由 TouchUtil 转成 GSSDK 鼠标帧；ARM 实例的触屏与键盘由 EventModel 转成输入通道的文本
     * （X86 的键盘发 GSSDK 按键帧）；手柄由 DeviceInputManager 发送；输入源的变化由 InputSourceManager 报给接入方
     */
    protected void initInput() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        mTouchUtil = new TouchUtil();
        mTouchUtil.setView(this);
        DeviceInputListener deviceInputListener = new DeviceInputListener() {
            @Override
            public boolean onDeviceInputEvent(String eventContent, boolean isDiscardable) {
                return mHMInput != null && mHMInput.sendMessage(eventContent, isDiscardable);
            }

            @Override
            public ScreenOrientation getOrientation() {
                return mOrientation;
            }

            @Override
            public void onInputDevice(int device, int operationType) {
                if (mListener != null) {
                    mListener.onInputDevice(device, operationType);
                }
            }
        };
        mInputSourceManager = new InputSourceManager(null, deviceInputListener);
        mTouchUtil.setInputSourceManager(mInputSourceManager);
        mDeviceInputManager = new DeviceInputManager(new HashMap<String, String>(), deviceInputListener);
        mArmMouseModel = new ArmMouseModel(getContext());
        mArmMouseModel.init(this);
        // 按下点从默认位置开始（尚无监听，不发送）
        mArmMouseModel.upAndResetMouse();
        mArmMouseModel.setListener(new ArmMouseModelListener() {
            @Override
            public void onSendSceneMessage(String scene, String extraData) {
                sendSceneChangedMessage(scene, extraData);
            }

            @Override
            public void onSendMotionEventContent(int actionType, String eventContent) {
                if (mHMInput != null) {
                    mHMInput.sendMessage(eventContent, actionType == 3);
                }
            }

            @Override
            public PointCoord onGetFireCoord() {
                return null;
            }
        });
        mEventModel = new EventModel();
        mEventModel.setListener(new EventModelListener() {
            @Override
            public int onInputType() {
                return mDeviceInputManager.getCurrentInputMode();
            }

            @Override
            public int onKeyboardMode() {
                return EventModel.KEYBOARDPAD_MODE_INPUT;
            }

            @Override
            public boolean onNativeDpadGame() {
                return false;
            }

            @Override
            public boolean onEventSend(String eventContent) {
                return mHMInput != null && mHMInput.sendMessage(eventContent);
            }

            @Override
            public void onKeyboardEvent(String action, int keyCode) {
                if (mGamePlatformType == GamePlatformType.X86) {
                    GSSDK.OneInputOPData.InputOP op = GSSDK.OneInputOPData.InputOP.forNumber(keyCode);
                    if ("keyDown".equals(action)) {
                        sendKeyCodeDown(op);
                    } else {
                        sendKeyCodeUp(op);
                    }
                } else {
                    onEventSend(MotionEventUtil.getSendKeyboardEventContent(action, keyCode));
                }
            }

            @Override
            public void onKeyboardEvent(String action, String eventId) {
                onEventSend(MotionEventUtil.getSendKeyboardEventContent(action, eventId));
            }

            @Override
            public void onKeyboardEvent(String action, String keyEventString, String gamePadNum) {
                onEventSend(MotionEventUtil.getSendKeyboardEventContent(action, keyEventString, gamePadNum));
            }

            @Override
            public boolean isInterceptKey(int keyCode) {
                return false;
            }

            @Override
            public boolean onListenHover() {
                return mArmMouseModel.isListenHover();
            }

            @Override
            public boolean onBattleHandleEvent(int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public void onGamePadStart(InputDevice inputDevice) {
            }

            @Override
            public ScreenOrientation onScreenOrientation() {
                return mOrientation;
            }

            @Override
            public void onSightBeadButtonClick() {
                mArmMouseModel.clickSightBeadButton();
            }

            @Override
            public void onMouseBackEvent() {
            }

            @Override
            public void onProcessMouseMove(KeyEvent event) {
                mArmMouseModel.processMouseMove(event);
            }

            @Override
            public void onProcessMouseMove(MotionEvent event, int hisPos) {
                mArmMouseModel.processMouseMove(event, hisPos);
            }

            @Override
            public void onMouseInputEvent(float x, float y) {
                mArmMouseModel.processJoystickInput(x, y);
            }

            @Override
            public boolean onArmMouseHandleTouchEvent(MotionEvent event) {
                return sendArmTouch(event);
            }

            @Override
            public String onGamePadNumInBattle(String gamePadNum) {
                return gamePadNum;
            }

            @Override
            public void onPutDownEventMap(String code, String eventContent) {
            }

            @Override
            public void onRemoveDownEventMap(String code) {
            }
        });
    }

    /**
     * ARM 实例的触屏以鼠标文本发出：按下 1、抬起 2、移动 3，坐标为在本视图上的比例
     */
    private boolean sendArmTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        // 虚拟按键按住的手指不当作触屏
        if (HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(index))) {
            return false;
        }
        int type = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN ? 1
                : action == MotionEvent.ACTION_MOVE ? 3 : action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP ? 2 : 0;
        if (type == 0 || mHMInput == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        return mHMInput.sendMessage(MotionEventUtil.getSendMotionEventContent(type,
                new FPoint(event.getX(index) / getWidth(), event.getY(index) / getHeight())), type == 3);
    }

    /**
     * 触屏先交给虚拟按键浮层，没被按键用掉的再按实例的平台发出
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mInputSourceManager.onTouchEvent(event);
        if (mVirtualView != null && mVirtualView.touchEvent(event)) {
            return true;
        }
        if (mGamePlatformType == GamePlatformType.X86) {
            mTouchUtil.touchEvent(event);
        } else {
            mEventModel.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mInputSourceManager.onKeyDown(keyCode, event);
        if (KeyEvent.isGamepadButton(keyCode)) {
            mDeviceInputManager.onKeyDown(keyCode, event);
            return true;
        }
        return mEventModel.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.isGamepadButton(keyCode)) {
            mDeviceInputManager.onKeyUp(keyCode, event);
            return true;
        }
        return mEventModel.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        mInputSourceManager.onGenericMotionEvent(event);
        if (HmInputDeviceManager.isJoyStick(event)) {
            return mDeviceInputManager.onGenericMotionEvent(event);
        }
        return mEventModel.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
    }

    protected void initHandler() {
        mHmcpHandler = new Handler(Looper.getMainLooper());
    }

    protected void initIME(Context context) {
        localKeyboardModel = new LocalKeyboardModel();
    }

    public String getCid() {
        return mRequestManager == null ? null : mRequestManager.getCloudId();
    }

    public VirtualOperateType getOperateType() {
        return VirtualOperateType.NONE;
    }

    /**
     * 控制权与远程截屏只有 X86 实例支持，见 HmcpVideoViewImplBase
     */
    public void queryControlUsers(OnContronListener listener) {
    }

    public void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener listener) {
    }

    public void remoteCapture(RemoteCaptureParameters requestParameters, RemoteCaptureListener callback) {
    }

    public void setSeiListener(ISeiListener seiListener) {
    }

    protected void handleSpecialBundle(Bundle bundle) {
    }

    /**
     * 拿到推流数据、开始出流前的准备
     */
    public void internalPlayPreparation(int apkType, PlayStreamPayloadData playData) {
    }

    public void turnOffSound() {
        isAudioMute = true;
        streamModel.turnOffSound();
    }

    /**
     * 盖住画面
     */
    public void turnOffVideo() {
        if (mRenderView != null) {
            mRenderView.getView().setVisibility(INVISIBLE);
        }
    }

    public void cleanTimerNoAccess() {
        if (mTimerNoAccess != null) {
            mTimerNoAccess.cancel();
            mTimerNoAccess = null;
        }
    }

    public void hideKeyboard() {
    }

    protected void callbackLocalKeyboardShow() {
    }

    protected void callbackCloudDeviceStatus(String status) {
    }

    protected void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus keyboardStatus) {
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

    /** 虚拟键盘/手柄浮层，首次显示时加在画面上 */
    protected HmVirtualTextureView mVirtualView;
    /** X86 proto 方式的中英文切换，当前是否为中文 */
    private boolean mX86InputChinese;

    public void showVirtualKeyboardInner(boolean show) {
        showVirtualViewInner(show, HmVirtualDeviceManager.TYPE_KEYBOARD);
    }

    public void showVirtualStickInner(boolean show) {
        showVirtualViewInner(show, HmVirtualDeviceManager.TYPE_STICK);
    }

    /**
     * 显示/隐藏虚拟操作浮层；浮层上的按键、摇杆、鼠标经本视图的输入通道发出（action 0 为按下）
     */
    private void showVirtualViewInner(boolean show, int type) {
        if (mVirtualView == null) {
            if (!show) {
                return;
            }
            mVirtualView = new HmVirtualTextureView(getContext());
            mVirtualView.setListener(new HmVirtualTextureView.DataListener() {
                @Override
                public void onReceiveMouseValue(int action, int x, int y, GSSDK.OneInputOPData.InputOP button) {
                    sendMouse(x, y, x, y, 0, 0, GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE, button,
                            action == 0 ? GSSDK.OneInputOPData.InputState.OP_STATE_DOWN : GSSDK.OneInputOPData.InputState.OP_STATE_UP, action == 2);
                }

                @Override
                public void onReceiveStickBtnValue(int value) {
                    sendEvent(ProtoBufUtil.getGamePadData(value, "", 0));
                }

                @Override
                public void onReceiveStickRockerValue(float x, float y, int type) {
                    Point point = new Point((int) (x * Short.MAX_VALUE), (int) (y * Short.MAX_VALUE));
                    sendEvent(type == HmVirtualDeviceManager.KEY_TYPE_ROCKER_L ? ProtoBufUtil.getGamePadStickData(point, "", 0)
                            : ProtoBufUtil.getGamepadThumbRData(point, "", 0));
                }

                @Override
                public void onReceiveLTRTValue(int action, String key) {
                    int value = action == 0 ? 255 : 0;
                    sendEvent("LT".equals(key) || "L2".equals(key) ? ProtoBufUtil.getGamePadLTData(value, "", 0)
                            : ProtoBufUtil.getGamePadRTData(value, "", 0));
                }

                @Override
                public void onReceiveKeyboardBtnValue(int code, int action, int type) {
                    if (action == 0) {
                        sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.forNumber(code));
                    } else {
                        sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.forNumber(code));
                    }
                }

                @Override
                public void editKeyboardConfigNotify(String keyboardConfigJson, EditStatus status) {
                }

                @Override
                public void useSpecificSensitivity(boolean isUse, float customSensitivity) {
                }
            });
            addView(mVirtualView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mVirtualView.loadVirtualData(type == HmVirtualDeviceManager.TYPE_KEYBOARD ? HmVirtualDeviceManager.get().getKeyboardLayout()
                : HmVirtualDeviceManager.get().getXboxLayout(), type);
        mVirtualView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * X86 实例切换输入法，方式取 meta 的 x86_input_switch_strategy：proto 发中英文切换协议，
     * key_combo 按下再倒序抬起所配组合键，其余（legacy）同样发 Win+Space
     */
    public void sendX86InputSwitch() {
        X86InputSwitchStrategyParser.Result strategy = X86InputSwitchStrategyParser.resolve(mGlobalConfig.configs);
        if (strategy.mode == X86InputSwitchStrategyParser.Mode.PROTO) {
            mX86InputChinese = !mX86InputChinese;
            sendEvent(ProtoBufUtil.getChineseEnglishInputToggleData(mX86InputChinese ? 0 : 1));
            return;
        }
        int[] keyCodes = strategy.mode == X86InputSwitchStrategyParser.Mode.KEY_COMBO ? strategy.keyCodes : new int[]{91, 32};
        for (int code : keyCodes) {
            sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.forNumber(code));
        }
        for (int i = keyCodes.length - 1; i >= 0; i--) {
            sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.forNumber(keyCodes[i]));
        }
    }

    /**
     * ARM 实例输入通道的文本消息，以原始输入类型（1）经 RTC 数据通道发出；可丢与否走同一通道
     */
    public boolean sendARMDCEventByDataType(byte[] data, boolean isDiscardable) {
        return streamModel.sendEventByDataType(1, data);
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
        // 输入通道关闭前结束鼠标：抬起按下点并回传鼠标模式
        if (mArmMouseModel != null) {
            mArmMouseModel.onStop();
        }
        if (mHMInput != null) {
            mHMInput.stopSendPing();
            mHMInput.disConnect();
            mHMInput = null;
        }
        stopReportClockDiffLatency();
        cleanTimer();
        cancelExitQueueInBGTimer(null);
        streamModel.onDestroy();
        if (mDeviceInputManager != null) {
            mDeviceInputManager.onDestroy();
        }
        mRequestManager.stopCloudService();
        mPlaying = false;
        mListener = null;
    }

    // Members the RTMP base view (BaseRtmpCustomVideoView) uses
    /** 回调给接入方的 JSON 内容，各 operation 处理时共用 */
    protected JSONObject object;
    /** 播放状态：0 等待出流，3 播放中，4 提示中，5 已结束（游戏结束、释放或失去控制权） */
    protected int mPlayerState;
    protected String promptMsg;
    /** 首次申请云服务后开始出流的时刻，场景停止消息据此算游玩时长 */
    protected long startPlayTime;
    protected boolean isBackground;
    /** 退到后台时是否关流 */
    protected boolean closeStream;
    protected boolean isNetworkOk = true;
    /** 当前网络类型，负数表示无网络 */
    protected int currentNetType;
    protected Handler mHandler;
    protected Context mAppContext = getContext().getApplicationContext();
    protected String mAppName, mGid;
    /** 实例输入通道、实例 websocket 服务的地址 */
    protected String mVInputUrl, screenUrl;
    protected int streamWidth, streamHeight;
    /** 流是否加密 */
    protected String encryption;
    /** 刷新流、重连实例、重连实例 websocket、重连接入的次数 */
    protected int mRefreshStokenCount, mInstanceReconnectCount, mInstanceWsReconnectCount, mWsReconnectCount;
    /** 历次刷新流的原因，达到上限时作为 rootCause 上报 */
    protected String mResfreshStokenReasons = "";
    protected boolean isGetControl, isGameStart, isExchangeControl, isNeedShowSwitchSuccess;
    /** 本次切换分辨率是自动切换 */
    protected boolean mSwitchAuto;
    protected boolean mEntryQueue, mInQueued;
    /** SaaS 服务维护中 */
    protected static boolean SASS_SERVER_MAINTENANCE;
    protected HashMap<String, String> mMetaInfos;
    protected List<TipsInfo> mTipsInfo;
    protected IntroImageInfo mIntroImageInfo;
    protected ELivingCapabilityStatus mLivingCapabilityStatus = ELivingCapabilityStatus.UNKNOWN;
    protected OnLivingListener mOnLivingListener;
    protected OnContronListener mOnContronListener;
    protected CloudOperationListener mCloudOperationListener;
    protected OnRequestAliveListener mRequestKeepAliveListener;
    /** 申请/停止保活等不到 op41/op43 时的超时任务 */
    protected Runnable mRequestAliveTimer, mStopAliveTimer;
    protected VideoViewDelayReportManager videoViewDelayReportManager;
    protected FileDownloadUtil mFileDownloadUtil;
    protected TransferHelper mTransferHelper;
    /** 各触点上次发送的位置，按 pointerId */
    protected Map<Integer, FPoint> mHistoryPoints = new HashMap<>();
    /** startTimer 的计时：到时按类型处理（0 刷新流，其余重新申请） */
    private CountDownTimer mTimer;
    /** 退到后台后排队超时退出的计时 */
    private CountDownTimer mExitQueueInBGTimer;
    private BroadcastReceiver mNetworkReceiver;

    public void setPlayerState(int playerState) {
        mPlayerState = playerState;
    }

    public String getMetaInfoByKey(String key) {
        return mMetaInfos == null ? null : mMetaInfos.get(key);
    }

    /**
     * 服务端给了消息就用它，否则用本地的
     */
    public String chooseMsg(String serverMsg, String localMsg) {
        return TextUtils.isEmpty(serverMsg) ? localMsg : serverMsg;
    }

    public void UiMessageSend(int status, String data) {
        UiMessageSend(getCallbackData(status, data));
    }

    protected void recordLifeCycleEvent(String event) {
        LogUtils.i(TAG, "recordLifeCycleEvent: " + event);
    }

    protected String currentStatusInfo() {
        return "playerState=" + mPlayerState + "; connectState=" + curConnectState + "; cloudServiceState=" + curCloudServiceState
                + "; cid=" + getCid();
    }

    protected void recordStopGameError(String errorCode, int flag) {
        CountlyUtil.recordEvent("12053", errorCode + " ; " + flag);
    }

    public int getCurrentNetType() {
        return NetworkUtil.isNetworkConnected(getContext()) ? currentNetType : -1;
    }

    /**
     * 网络变化时记下是否可用并交给 notifyNetworkChanged
     */
    protected void registerReceiver() {
        if (mNetworkReceiver != null) {
            return;
        }
        mNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isNetworkOk = NetworkUtil.isNetworkConnected(context);
                notifyNetworkChanged();
            }
        };
        getContext().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterReceiver() {
        if (mNetworkReceiver != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }

    protected void notifyNetworkChanged() {
    }

    /**
     * delay 毫秒后按 type 处理：0 刷新流（重新申请云服务），其余（如 3 等 op5）到时刷新流
     */
    public void startTimer(long millisInFuture, long countDownInterval, final int type, final String reason) {
        cleanTimer();
        mTimer = new CountDownTimer(millisInFuture, Math.max(countDownInterval, 1)) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LogUtils.i(TAG, "timer " + type + " finish: " + reason);
                mTimer = null;
                if (type == 0) {
                    playRequest();
                } else {
                    refreshStoken(0, reason);
                }
            }
        }.start();
    }

    public void cleanTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        cleanTimerNoAccess();
    }

    public void cancelRefreshStokenTask() {
        cleanTimer();
        mRefreshStokenCount = 0;
    }

    /**
     * 退到后台时还在排队，排队超时（Constants.FIRST_FRAME_TIMEOUT）后退出排队
     */
    protected void startExitQueueInBGTimer() {
        if (!mInQueued) {
            return;
        }
        cancelExitQueueInBGTimer(null);
        mExitQueueInBGTimer = new CountDownTimer(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mInQueued = false;
                release("null");
                if (mListener != null) {
                    mListener.onExitQueue();
                }
            }
        }.start();
    }

    protected void cancelExitQueueInBGTimer(ExitQueueInBGCancelType cancelType) {
        if (mExitQueueInBGTimer != null) {
            LogUtils.i(TAG, "cancelExitQueueInBGTimer " + cancelType);
            mExitQueueInBGTimer.cancel();
            mExitQueueInBGTimer = null;
        }
    }

    /**
     * 连接与云服务状态回到初始
     */
    protected void resetState() {
        curConnectState = 0;
        curCloudServiceState = 0;
        isGetCloudServiceSuccess = false;
    }

    /**
     * 断开实例输入通道（disconnectInput）、实例 websocket 服务（disconnectInstanceWs）与接入通道（disconnectAccess）
     */
    protected void disconnectSocketIo(boolean disconnectInput, boolean disconnectInstanceWs, boolean disconnectAccess) {
        if (disconnectInput && mHMInput != null) {
            mHMInput.stopSendPing();
            mHMInput.disConnect();
            mHMInput = null;
        }
        if (mWebSocketManager instanceof WebSocketManager) {
            if (disconnectInstanceWs) {
                ((WebSocketManager) mWebSocketManager).disconnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER);
            }
            if (disconnectAccess) {
                ((WebSocketManager) mWebSocketManager).disconnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
            }
        }
    }

    protected void disconnectWebSocket() {
        disconnectSocketIo(true, true, true);
    }

    protected void connectWsServer(String url) {
        if (!TextUtils.isEmpty(url) && mWebSocketManager instanceof WebSocketManager) {
            ((WebSocketManager) mWebSocketManager).connect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, url);
        }
    }

    /**
     * 传输代理不在 RTMP 流上使用，只记日志
     */
    protected void connectTransferServer(String url) {
        LogUtils.d(TAG, "connectTransferServer " + url);
    }

    public TransferHelper getTransferDelegate() {
        return mTransferHelper;
    }

    /**
     * 接入通道断开：重连次数加一，1 秒后重新接入
     */
    protected void reconnectAccess(final String reason) {
        mWsReconnectCount++;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "reconnectAccess: " + reason);
                if (mRequestManager != null) {
                    mRequestManager.connect2Access(1, false);
                }
            }
        }, 1000);
    }

    /**
     * 带着新流地址重新准备前，先放掉当前的流与实例通道
     */
    protected void rePreparation() {
        streamModel.stopPlay();
        disconnectSocketIo(true, true, false);
        curConnectState = 0;
    }

    protected void quitManager() {
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
            mRequestManager.resetListeners();
        }
        disconnectWebSocket();
    }

    protected void stopRomRecord() {
        RecordHelper.getsInstance().stop(true);
    }

    protected void stopSensor() {
    }

    public void turnOnSound() {
        isAudioMute = false;
        streamModel.turnOnSound();
    }

    public void turnOnVideo() {
        if (mRenderView != null) {
            mRenderView.getView().setVisibility(VISIBLE);
        }
    }

    /**
     * 把当前屏幕亮度发给实例
     */
    protected void sendScreenBrightness() {
        if (mHMInput != null && getContext() instanceof Activity) {
            float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            mHMInput.sendMessage("{\"screenBrightness\":" + brightness + "}");
        }
    }

    protected int parseScreenResolution(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 记下拿到流地址的时刻
     */
    protected void markWebSocketUrlTimeStamp() {
        TimeUtil.StreamUrl = System.currentTimeMillis();
    }

    protected void checkHangUpTask() {
    }

    /**
     * -1 撤回直播能力，1 支持，其余不支持
     */
    protected void setSupportLiving(int supportLiving) {
        mLivingCapabilityStatus = supportLiving == 1 ? ELivingCapabilityStatus.SUPPORTED
                : supportLiving == -1 ? ELivingCapabilityStatus.UNKNOWN : ELivingCapabilityStatus.UNSUPPORTED;
    }

    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        return mLivingCapabilityStatus;
    }

    protected void getContronResult(boolean success, String msg) {
        if (mOnContronListener != null) {
            mOnContronListener.contronResult(success, msg);
        }
    }

    protected void controlLost(PlayStreamPayload payload) {
        if (mOnContronListener != null) {
            mOnContronListener.contronLost();
        }
    }

    protected void onSwitchResolutionError() {
        isNeedShowSwitchSuccess = false;
        callbackSwitchResolutionFailed();
    }

    protected void callbackSwitchResolutionFailed() {
        mSetResolution = null;
        LogUtils.e(TAG, "switch resolution failed");
    }

    public boolean onSwitchResolution(int level, ResolutionInfo resolution, int switchReason) {
        return onSwitchResolution(level, resolution, switchReason, null);
    }

    public boolean onSwitchResolution(int level, ResolutionInfo resolution, int switchReason, ResolutionInfoExtra resolutionInfoExtra) {
        if (resolution == null || mRequestManager == null) {
            return false;
        }
        mSetResolution = resolution;
        mRequestManager.switchResolution(resolution.id, switchReason, resolutionInfoExtra == null ? 0 : resolutionInfoExtra.viewFrameRate);
        return true;
    }

    /**
     * 场景消息：停止（游玩秒数与原因）、维护、游戏重启
     */
    public void sendSceneStopMessage(long playTime, String reason) {
        sendSceneChangedMessage("stop", "{\"playTime\":" + playTime + ",\"reason\":" + JSONObject.quote(reason) + "}");
    }

    protected void sendSceneMaitMessage(String status) {
        sendSceneChangedMessage("mait", "{\"status\":" + JSONObject.quote(status) + "}");
    }

    protected void sendSceneGameRestart() {
        sendSceneChangedMessage("gameRestart", null);
    }

    /**
     * 非实例类型的消息原样交给接入方
     */
    protected void forwardMessageToApplication(com.privilin.hmcp.beans.Message message) {
        if (mListener != null) {
            mListener.onMessage(message.payload);
        }
    }

    /**
     * SaaS 控制消息，子类按 operation 处理
     */
    public void handleMessage(String operationVal) {
        LogUtils.d(TAG, "handleMessage: " + operationVal);
    }

    public void onResponse(int type, String str) {
        LogUtils.d(TAG, "onResponse " + type + ": " + str);
    }

    /**
     * 各 operation 的提示类结局：进入提示状态、停表并以错误回调
     */
    private void endWithPrompt(String promptKey, String errorCode, String errorMsg) {
        mPlayerState = 4;
        cleanTimer();
        promptMsg = chooseMsg(errorMsg, getMetaInfoByKey(promptKey));
        showRetryPrompt(promptKey, errorCode, promptMsg);
    }

    protected void doOperationKicked(String errorCode, String errorMsg) {
        endWithPrompt("prompt_kicked", errorCode, errorMsg);
    }

    protected void doOperationGameOver(String payload, String errorCode, String errorMsg) {
        endWithPrompt("prompt_game_over", errorCode, errorMsg);
        mPlayerState = 5;
    }

    protected void doOperationRefuseQueue(String payload, String errorMsg) {
        mInQueued = false;
        endWithPrompt("prompt_refuse_queue", "", errorMsg);
    }

    protected void doOperationOpenMoreSameGame(String errorCode, String errorMsg) {
        endWithPrompt("prompt_open_more_same_game", errorCode, errorMsg);
    }

    protected void doOperationForcedOffline(String errorCode, String errorMsg) {
        endWithPrompt("prompt_forced_offline", errorCode, errorMsg);
    }

    protected void doOperationNoInputTimeout(String payload) {
        endWithPrompt("prompt_no_input_timeout", "", null);
    }

    protected void doOperationPausedSaasServer(String payload, String errorMsg) {
        SASS_SERVER_MAINTENANCE = true;
        endWithPrompt("tips_saas_already_stopped", "", errorMsg);
    }

    /**
     * 排队中：记下状态，排队信息交给接入方
     */
    protected void doOperationQueue(String payload) {
        mEntryQueue = true;
        mInQueued = true;
        forwardPayload(payload);
    }

    protected void maintenanceInQueued(String payload, String kqiInfoList) {
        forwardPayload(payload);
    }

    protected void doOperationIntervalTime(String payload, String errorMsg) {
        forwardPayload(payload);
    }

    protected void doOperationReadyPauseSaasServer(String payload, String errorMsg) {
        forwardPayload(payload);
    }

    protected void doOperationGameTimeCountDown(String payload) {
        forwardPayload(payload);
    }

    protected void doOperationGameTimeHighlight(String payload) {
        forwardPayload(payload);
    }

    protected void doOperationStateChangeReason(String payload, String errorCode, String errorMsg) {
        forwardPayload(payload);
    }

    protected void doStateChangeReason(String reason) throws JSONException {
        forwardPayload(new JSONObject(reason).toString());
    }

    protected void doOperationStartLiving(com.alibaba.fastjson.JSONObject payload, String errorCode, String errorMsg) {
        forwardPayload(payload.toJSONString());
    }

    protected void doOperationStopLiving(com.alibaba.fastjson.JSONObject payload, String errorCode, String errorMsg) {
        forwardPayload(payload.toJSONString());
    }

    protected void doOperationPinCode(String payload, com.alibaba.fastjson.JSONObject jsonObject, String errorCode, String errorMsg) {
        getContronResult(TextUtils.isEmpty(errorCode), chooseMsg(errorMsg, payload));
    }

    private void forwardPayload(String payload) {
        if (mListener != null) {
            mListener.onMessage(payload);
        }
    }

    protected void keepAliveTimeUp(com.privilin.hmcp.beans.Message message) {
        LogUtils.i(TAG, "keep alive time up: " + message.payload);
    }

    /**
     * 实例换了流类型（非 RTMP）：按新类型重新申请
     */
    public void changeStreamType(int apkType, PlayStreamPayloadData data) {
        LogUtils.i(TAG, "changeStreamType to " + data.streamType);
        refreshStoken(0, "stream type " + data.streamType);
    }

    protected void doSwitchStreamType() {
        refreshStoken(0, "switch stream type");
    }

    protected void rePlay() {
        playRequest();
    }

    protected void stop() {
        streamModel.stopPlay();
        quitManager();
    }

    public void release(String json) {
        cleanTimer();
        streamModel.release();
        quitManager();
        resetState();
    }

    public void releaseNotStop() {
        mPlayerState = 5;
        cleanTimer();
        streamModel.releaseNotStop();
    }

    protected void onStopInternal() {
        streamModel.onStopInternal();
    }

    public void onStop() {
        isBackground = true;
    }

    protected void doPlayerRelease() {
        streamModel.doPlayerRelease();
    }

    public void playPreparation(int apkType, PlayStreamPayloadData data) {
        internalPlayPreparation(apkType, data);
    }

    public void onReceiveMetaInfos(int resultCode, HashMap<String, String> metaInfos, List<TipsInfo> tipsInfo,
                                   Map<String, List<ResolutionInfo>> resolutionMap, List<IntroImageInfo> introImage) {
        streamModel.onReceiveMetaInfos(resolutionMap);
    }

    public void playForTesting(PlayTestData data) {
        streamModel.playForTesting(data);
    }

    public void setCustomVideoView(IHmcpIJKVideoView customIJKVideoView) {
    }

    protected void setHmcpIJKVideoViewListener() {
    }

    public void handlePermissionResult(String permission, boolean isAllowed) {
        HmCameraWrapper.getInstance().onPermissionResult(permission, isAllowed);
    }

    public Bitmap getShortcut() {
        return streamModel.getShortcut();
    }

    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfos, String peakBitRate, String resolutionID) {
        return streamModel.getResolution(resolutionInfos, peakBitRate, resolutionID);
    }

    public void setImageSize() {
        streamModel.setImageSize();
    }

    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return streamModel.getClockDiffVideoLatencyInfo();
    }

    public int getVideoLatency() {
        return 0;
    }

    public String getCloudPlayStatusCode() {
        return cloudPlayInfo == null ? "" : cloudPlayInfo.toStatusCode();
    }

    public boolean isPlaying() {
        return streamModel.isPlaying();
    }

    public String getStreamingDomain() {
        return streamModel.getStreamingDomain();
    }

    public String getStreamUrl() {
        return streamModel.getStreamUrl();
    }

    public boolean isNativeDpadGame() {
        return false;
    }

    /**
     * 以事件里当前触点计算送往实例的位置
     */
    protected FPoint calculatePoint(MotionEvent event) {
        return calculatePoint(event, event.getActionIndex());
    }

    /**
     * 触点在本视图中的位置比例（0..1）
     */
    protected FPoint calculatePoint(MotionEvent event, int index) {
        FPoint point = new FPoint();
        if (getWidth() > 0 && getHeight() > 0) {
            point.x = event.getX(index) / getWidth();
            point.y = event.getY(index) / getHeight();
        }
        return point;
    }
}
