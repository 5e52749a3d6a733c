/*
 * Drives a WebRTC cloud-game stream on Android. It owns an HmRtcAdapter connection, places a
 * SurfaceView or TextureView renderer inside the host AbsIjkVideoView, and turns the adapter's
 * player, streamer and signalling callbacks into state changes and listener calls on that view. A
 * session starts with initVideoView, which creates the handler, adapter and renderer. startPlay
 * then stores the signalling and TURN parameters, and either reuses a live connection or calls
 * openVideoAndAudio to build a new one. Two timers guard setup: the connect timer drives
 * reconnectRtc until the retry budget runs out, and the first-frame timer, armed in onConnected
 * and cancelled when the first frame renders, releases the session and reports an error. Playback
 * state is kept in the host view's current and target state fields and read back through
 * isInPlaybackState.
 */
package com.privilin.hmcp.rtc.widgets.beans;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.DeviceInfo;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PlayNotification;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.rtc.widgets.RtcPlayer;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.rtc.widgets.RtcTextureViewRenderer;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.CountDownTimer;
import com.sellemex.LDNetDiagnoService.NetworkDetector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.TextureViewRenderer;
import org.webrtc.VideoSink;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.HmCountlyEventRecorderCallback;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmPlayerCallback;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.HmRtcGlobalConfig;
import org.webrtc.haima.HmRtcParameterHelper;
import org.webrtc.haima.HmStreamerCallback;
import org.webrtc.haima.IOperationDelayEvent;
import org.webrtc.haima.SocketIORTCClient;
import org.webrtc.haima.WebSocketSignalClient;
import org.webrtc.haima.enums.RtcErrorType;
import org.webrtc.haima.listeners.HmPermissionChecker;
import org.webrtc.haima.util.RtcProtoBufUtil;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * One object receives frame-delay, streamer, player, WebSocket-signal and operation-delay events.
 * openVideoAndAudio passes it to initAdapter and registers it as the player, streamer and
 * operation-delay callback on each open.
 */
public class BaseRtcPlayer implements CcallJava.OnFrameDelayListener, HmStreamerCallback, HmPlayerCallback, WebSocketSignalClient.IWebSocketSignalClientCallback,
        IOperationDelayEvent {
    private static final String TAG = RtcPlayer.class.getSimpleName();

    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    /**
     * isInPlaybackState treats ERROR, IDLE and PREPARING as not playable, so from PREPARED onward
     * start() is allowed to move the host view to PLAYING.
     */
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Negative codes passed as both what and extra to the listener's onError: -1 comes from the
     * first-frame timer through onVideoError, and -2 comes from reconnectRtc when RTMP fallback is
     * configured.
     */
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;
    private static final int RTC_CONNECT_TIMEOUT_ERROR = -2;
    /**
     * Render type codes read by setRender. RENDER_SURFACE_VIEW_RTC has no case there, so it falls
     * to the invalid-render log and leaves the current renderer in place.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    public static final int RENDER_SURFACE_VIEW_RTC = 3;

    /**
     * Compared with the host view's current APK type. APK_TYPE_POOL_BINTANG suppresses the
     * start-play status in start() and ends onFirstFrameArrival before its statistics and UI
     * status.
     */
    public static final int APK_TYPE_POOL_BINTANG = 1;
    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    public static final int APK_TYPE_NON_POOL = 3;
    /**
     * Defaults for the x86 ping cadence and for the lag at or above which a pong is also recorded
     * as a slow event. Both are in milliseconds, matching the currentTimeMillis timestamps each
     * ping carries, and initMetaInfo may override them.
     */
    public static final long X86_INPUT_PING_INTERVAL_DEFAULT = 10000L;
    public static final long X86_INPUT_PING_PONG_DELAY_DEFAULT = 100L;

    /**
     * Session parameters captured by startPlay. For ARM games, startPlay, openVideoAndAudio, start
     * and stopPlay all stop early when the signal URL, coturn URL or room id is empty.
     */
    private String mCoTurnUrl;
    private String mSignalUrl;
    /**
     * TURN endpoints and credentials copied from RtcTurnInfo. buildRtcAdapterConfig adds an ICE
     * server only for each non-empty URL.
     */
    public String mTurnUrl;
    public String mIpV6TurnUrl;
    private String mTurnUserName;
    private String mTurnPassword;
    private String mSignalV2Url;
    private String mRoomId;
    public JSONObject object;
    protected HmRtcAdapter mHmRtcAdapter;

    protected AbsIjkVideoView ijkVideoView;
    protected IRenderView mRenderView;
    protected VideoSink viewRender;
    protected SurfaceTexture surfaceTexture;
    /**
     * Remembered so that a renderer created later by setRenderView gets the same ratio and
     * stretching as the last setAspectRatio call.
     */
    private int mCurrentAspectRatio = 0;
    protected Context mAppContext;
    protected Context mContext;
    protected Handler mHandler;
    protected Timer mTimer;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoRotationDegree;
    /**
     * Set just before createConnect and handed to the request manager in onConnected together with
     * the success result.
     */
    private long mPrepareStartTime = 0;
    /**
     * Last sizes seen by the render view's one-shot layout listener. The size event is recorded
     * only when at least one of these four values changes.
     */
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private int mWidth;
    private int mHeight;
    protected HmcpRequest mRequestManager;
    protected static final String VERSION = "1.0";

    /**
     * Latest decode time, fed by onFrameDecode and by notifyStasticInfo type 2. For type 2 it
     * keeps the raw value, not the capped one sent to the app.
     */
    protected long mPlayerDecodeTime;
    protected String mPlayerFrameSize;
    private String mInstanceIP;
    protected SdkStreamPayloadData sdkStreamPayloadData;

    private HmcpVideoPlayerListener hmcpVideoPlayerListener;
    private boolean mEnableShareStream = false;
    /**
     * Timestamp carried by the most recent ping. processX86DataChannelPong drops any pong that
     * echoes a different value, so only the reply to the newest ping is measured.
     */
    private long sendX86InputPingTime;
    private PingTask mX86InputPingTask;
    /**
     * Largest difference between the video and screen width/height ratios that
     * isRatioCloseToScreen still treats as a match.
     */
    public final static float RATIO_OFFSET = 0.02f;

    /**
     * Read from the adapter right after initAdapter and logged with the connection event.
     * onRemoteInputTransportState acts only when it is true.
     */
    private boolean mInputDatachannelEnable;

    private long x86InputPingInterval = X86_INPUT_PING_INTERVAL_DEFAULT;
    private long x86InputPingPongDelay = X86_INPUT_PING_PONG_DELAY_DEFAULT;

    /**
     * Forwards an adapter event to Countly, dropping the data argument when it is null. The now_ms
     * timestamp is not used.
     */
    HmCountlyEventRecorderCallback mHmCountlyEventRecorderCallback = new HmCountlyEventRecorderCallback() {
        @Override
        public void recordCountlyEvent(String eventId, String data, long now_ms){
            if(data != null){
                CountlyUtil.recordEvent(eventId, data);
            }else{
                CountlyUtil.recordEvent(eventId);
            }
        }
    };

    /**
     * With a null context the constructor records the failure and leaves ijkVideoView and
     * mRequestManager null, so the null guards in most methods turn them into no-ops. The context
     * is not stored here; initVideoView sets mAppContext and mContext.
     */
    public BaseRtcPlayer(Context context, AbsIjkVideoView videoView, HmcpRequest requestManager) {
        if (context == null) {
            LogUtils.e(TAG, "rtcPlayer init fail, context is null");
            CountlyUtil.recordEvent("12200", "rtcPlayer init fail, context is null");
            return;
        }
        ijkVideoView = videoView;
        mRequestManager = requestManager;

    }

    public HmRtcAdapter getmHmRtcAdapter() {
        return mHmRtcAdapter;
    }

    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener playerListener) {
        hmcpVideoPlayerListener = playerListener;
    }

    /**
     * Falls back to landscape when there is no host view. updateRenderView, setImageSize and
     * updateVideoSize branch on this value.
     */
    public ScreenOrientation getScreenOrientation() {
        if (ijkVideoView == null) {
            return ScreenOrientation.LANDSCAPE;
        }
        return ijkVideoView.getScreenOrientation();
    }

    /**
     * 遍历启动参数，并对参数进行赋值
     *
     * @param map 参数集合
     */

    public void initMetaInfo(HashMap<String, String> map) {
        LogUtils.d(TAG, "initMetaInfo:" + mCurrentRender);
        // On a TV running an x86 game the global flag can force the SurfaceView renderer.
        // initRenders runs again only when the type actually changes, so an unchanged type does
        // not swap the view.
        if (Utils.isTV() && HmcpManager.getInstance().getGameArchitectureType() == GameArchitectureType.X86) {
            LogUtils.d(TAG, "initMetaInfo useSurfaceRender:" + HmRtcGlobalConfig.useSurfaceRender);
            if (HmRtcGlobalConfig.useSurfaceRender && mCurrentRender != RENDER_SURFACE_VIEW) {
                mCurrentRender = RENDER_SURFACE_VIEW;
                initRenders();
            }
        }

        /**********************x86 platform START**********************/
        String x86PingInterval = map.get("ping_interval_time");
        // A missing or empty value uses the default. A parse failure from non-numeric text or a
        // number outside int range also falls back: "5000" gives a 5000 ms interval, while "5s"
        // gives 10000.
        try {
            x86InputPingInterval = TextUtils.isEmpty(x86PingInterval) ? X86_INPUT_PING_INTERVAL_DEFAULT : Integer.parseInt(x86PingInterval);
            LogUtils.d(TAG, "x86 ping interval" + x86PingInterval);
        } catch (NumberFormatException e) {
            x86InputPingInterval = X86_INPUT_PING_INTERVAL_DEFAULT;
        }
        // Same fallback rules as the interval. A pong whose lag is at or above this value also
        // triggers the slow-ping event.
        String x86PingDelay = map.get("ping_delay_time");
        try {
            x86InputPingPongDelay = TextUtils.isEmpty(x86PingDelay) ? X86_INPUT_PING_PONG_DELAY_DEFAULT : Integer.parseInt(x86PingDelay);
            LogUtils.d(TAG, "x86 ping delay" + x86PingDelay);
        } catch (NumberFormatException e) {
            x86InputPingPongDelay = X86_INPUT_PING_PONG_DELAY_DEFAULT;
        }
        /**********************x86 platform END**********************/
    }

    public void startPlay(String signalUrl, String coTurnUrl, String signalV2Url, String roomId, String instanceIP, SdkStreamPayloadData data, RtcTurnInfo rtcTurnInfo) {
        sdkStreamPayloadData = data;

        LogUtils.i(TAG, "=OperationStream=" + "signalUrl===>" + signalUrl + "===signalV2Url==>" + signalV2Url + "===coTurnUrl set==>" + !TextUtils.isEmpty(coTurnUrl) + "===roomId==>" + roomId);
        if (ijkVideoView == null) {
            return;
        }
        // For ARM games, a missing signal URL, coturn URL or room id aborts before any field is
        // stored. The host view is asked to repeat its play request instead.
        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM
                && (TextUtils.isEmpty(signalUrl) || TextUtils.isEmpty(coTurnUrl) || TextUtils.isEmpty(roomId))) {
            CountlyUtil.recordErrorEvent("startPlay got bad signalUrl: " + signalUrl
                    + " OR bad coTurnUrl: " + coTurnUrl
                    + " OR bad roomId: " + roomId);

            if (ijkVideoView != null) {
                ijkVideoView.playRequest();
            }

            CountlyUtil.recordErrorEvent("retry 211 request");
            return;
        }
        mSignalUrl = signalUrl;
        mCoTurnUrl = coTurnUrl;
        mSignalV2Url = signalV2Url;
        mRoomId = roomId;
        mInstanceIP = instanceIP;

        ijkVideoView.mNeedToSwitchRtmp = false;

        // Without TURN info, the TURN fields keep the values from the previous session. The
        // password is masked in the log line.
        if (rtcTurnInfo != null) {
            mTurnUrl = rtcTurnInfo.turnUrl;
            mIpV6TurnUrl = rtcTurnInfo.ipV6TurnUrl;
            mTurnUserName = rtcTurnInfo.turnUserName;
            mTurnPassword = rtcTurnInfo.turnPassword;
            LogUtils.d(TAG, "startPlay  mTurnUrl=" + mTurnUrl + " mIpV6TurnUrl=" + mIpV6TurnUrl + " mTurnUserName=" + mTurnUserName + " mTurnPassword=" + (TextUtils.isEmpty(mTurnPassword) ? "" : "******"));
        }

        // A live connection is reused: fastResolutionSceneHandle reports start and first frame at
        // once and marks the view PLAYING, without tearing down and reconnecting.
        if (mHmRtcAdapter != null && mHmRtcAdapter.isConnected()) {
            LogUtils.d(TAG, "RTC is connected");
            fastResolutionSceneHandle();
        } else {
            //RTC没有连接,第一次连接或退出重进连接
            LogUtils.d(TAG, "RTC is connected");
            setVideoURI();
        }

        // After a fresh openVideoAndAudio the view is PREPARING, so this start() only sets the
        // target state. The move to PLAYING happens when onConnected calls start() again.
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        start();

        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setmTargetState(STATE_PLAYING);
    }

    public void stopPlay() {
        stopPlay(true, true);
    }

    public void stopPlay(boolean needInitRender, boolean needCallbackStop) {
        // The input method is hidden even when there is no host view, before the null check.
        HmIMEManager.getInstance().hideInput();

        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setStartIM(false);
        LogUtils.i(TAG, "==stopPlay===" + " CoTurnUrl set: " + !TextUtils.isEmpty(mCoTurnUrl) + "; SignalUrl: " + mSignalUrl + "; RoomId: " + mRoomId);
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().reset();
        }
        // needCallbackStop lets callers stop the stream without notifying the listener's
        // onPlayerStop.
        if (needCallbackStop) {
            onPlayerStop();
        }
        // Mirrors the guard in startPlay: ARM sessions lacking a signal URL, coturn URL or room id
        // skip the renderer rebuild and the release.
        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM
                && (TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mRoomId))) {
            return;
        }
        // Rebuilding before release gives the next session a new render view with no frame proxy
        // attached.
        if (needInitRender) {
            initRenders();
        }
        release(true);
    }

    protected void onPlayerRelease() {
        if (hmcpVideoPlayerListener == null) {
            return;
        }
        hmcpVideoPlayerListener.onPlayerRelease();
    }

    protected void onPlayerStop() {
        if (hmcpVideoPlayerListener == null) {
            return;
        }
        hmcpVideoPlayerListener.onPlayerStop();
    }

    protected String getString(int resourceId) {
        return ResourceManager.getString(resourceId);
    }

    /**
     * Must run before startPlay. It sets mAppContext, which doRelease and the sound methods read,
     * and creates mHandler on the calling thread's looper, the timer, the adapter and the first
     * renderer.
     */
    public void initVideoView(Context context) {
        if (ijkVideoView == null) {
            return;
        }
        if (Constants.IS_RTC_LOG_ENABLE) {
            HmRtcAdapter.enableLogging(true);
            LogUtils.d(TAG, "rtc log open");
        }
        ijkVideoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);//默认横屏
        mAppContext = context.getApplicationContext();
        mContext = context;

        // The render type comes from the manager's configured view type. setRender writes any
        // later change back there.
        mCurrentRender = HmcpManager.getInstance().getVideoViewType();
        LogUtils.d(TAG, "initVideoView-> set render type: " + ((mCurrentRender == RENDER_SURFACE_VIEW) ? "Surface View" : "Texture View"));

        mHandler = new Handler();
        mTimer = new Timer();
        ijkVideoView.setmFrameDataProxy(new FrameDataProxy());

        initRenders();
        ijkVideoView.setmCurrentState(STATE_IDLE);
        ijkVideoView.setmTargetState(STATE_IDLE);
        mHmRtcAdapter = new HmRtcAdapter();
        ijkVideoView.mNeedToSwitchRtmp = false;
        // Camera permission checks are answered from the context given here. A null context
        // reports the permission as not granted.
        HmCameraWrapper.getInstance().registerPermissionChecker(new HmPermissionChecker() {
            @Override
            public boolean checkPermissionResult(String neededPermission) {
                if (context == null) {
                    return false;
                }
                return ContextCompat.checkSelfPermission(context.getApplicationContext(), neededPermission) == PackageManager.PERMISSION_GRANTED;
            }
        });
    }

    private void setRenderView(IRenderView renderView) {
        if (ijkVideoView == null) {
            return;
        }
        // The old renderer is detached first: its frame proxy is cleared, its EGL surface released
        // and its view removed. unbindEGLSurface reads viewRender, which setRender reassigns only
        // after this method returns, so here it still points at the old renderer.
        if (mRenderView != null) {
            View renderUIView = mRenderView.getView();

            mRenderView.setFrameProxy(null);
            mRenderView = null;
            unbindEGLSurface();
            ijkVideoView.removeView(renderUIView);
        }

        // A null argument, as used for RENDER_NONE, only removes the current renderer.
        if (renderView == null) {
            return;
        }

        mRenderView = renderView;
        mRenderView.setAspectRatio(mCurrentAspectRatio);

        // Aspect mode 6 is the only one that enables stretching. setAspectRatio applies the same
        // rule to an existing renderer.
        if (mCurrentAspectRatio == 6) {
            mRenderView.setStretching(true);
        } else {
            mRenderView.setStretching(false);
        }

        // Screenshots are pointed at the new renderer with the WEBRTC stream type, so captures
        // come from this renderer.
        ijkVideoView.getmScreenShotManager().setConfig(ijkVideoView.getmScreenShotConfig()
                .setStreamType("WEBRTC")
                .setRtcRender(mRenderView));
        final View renderUIView = mRenderView.getView();
        // The listener removes itself on its first call, so each renderer reports its laid-out
        // size once.
        renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                boolean dimensionChanged = false;
                if (mMeasuredWidth != renderUIView.getMeasuredWidth()) {
                    mMeasuredWidth = renderUIView.getMeasuredWidth();
                    dimensionChanged = true;
                }
                if (mMeasuredHeight != renderUIView.getMeasuredHeight()) {
                    mMeasuredHeight = renderUIView.getMeasuredHeight();
                    dimensionChanged = true;
                }
                if (mWidth != renderUIView.getWidth()) {
                    mWidth = renderUIView.getWidth();
                    dimensionChanged = true;
                }
                if (mHeight != renderUIView.getHeight()) {
                    mHeight = renderUIView.getHeight();
                    dimensionChanged = true;
                }
                String info = (mRenderView instanceof RtcSurfaceViewRenderer ? "Surface " : "Texture ")
                        + "RenderView size: "
                        + "measuredWidth=" + mMeasuredWidth
                        + ", measuredHeight=" + mMeasuredHeight
                        + ", width=" + mWidth
                        + ", height=" + mHeight;
                if (dimensionChanged) {
                    CountlyUtil.recordEvent("13423", info);
                }
                LogUtils.d(TAG, info);
            }
        });

        // WRAP_CONTENT centred at child index 0 places the video under the host view's other
        // children. Its real size is set later through setVideoSize in updateVideoSize.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        ijkVideoView.addView(renderUIView, 0);
        ijkVideoView.setRenderView(renderView);
    }

    /**
     * Portrait gives 90 degrees, landscape 0. Only the portrait case calls setVideoRotation on the
     * renderer.
     */
    public void updateRenderView() {
        mVideoRotationDegree = getScreenOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;
        if (mVideoRotationDegree == 90) {
            mRenderView.setVideoRotation(mVideoRotationDegree);
        }
    }

    /**
     * Starts as RENDER_NONE. initVideoView replaces it with the manager's configured type.
     */
    private int mCurrentRender = RENDER_NONE;

    public void setAspectRatio(int aspectRatio) {
        LogUtils.d(TAG, "setAspectRatio aspectRatio:" + aspectRatio);
        mCurrentAspectRatio = aspectRatio;
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
            if (mCurrentAspectRatio == 6) {
                mRenderView.setStretching(true);
            } else {
                mRenderView.setStretching(false);
            }
        }
    }

    /**
     * The value is stored and persisted to the manager before the switch, so even an unknown type
     * is saved. Each valid call builds a new renderer on mAppContext, even for the type already in
     * use.
     */
    public void setRender(int render) {
        mCurrentRender = render;
        HmcpManager.getInstance().setVideoViewType(mCurrentRender);
        if (ijkVideoView == null) {
            return;
        }

        // viewRender is set to the same object as mRenderView, typed as the VideoSink that
        // openVideoAndAudio hands to initAdapter.
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_SURFACE_VIEW:
                LogUtils.i(TAG, "RENDER_SURFACE_VIEW");
                RtcSurfaceViewRenderer surfaceRenderView = new RtcSurfaceViewRenderer(mAppContext);
                setRenderView(surfaceRenderView);
                this.viewRender = surfaceRenderView;
                break;
            case RENDER_TEXTURE_VIEW:
                LogUtils.i(TAG, "RENDER_TEXTURE_VIEW");
                RtcTextureViewRenderer textureRenderView = new RtcTextureViewRenderer(mAppContext);
                setRenderView(textureRenderView);
                this.viewRender = textureRenderView;
                break;
            // Unknown types, including RENDER_SURFACE_VIEW_RTC, leave mRenderView and viewRender
            // as they were.
            default:
                LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", render));
                break;
        }
    }

    /**
     * Does nothing when viewRender is neither WebRTC renderer type, for example before the first
     * setRender.
     */
    public void unbindEGLSurface() {
        if (this.viewRender instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) this.viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->SurfaceViewRenderer->releaseEglSurface success");
        } else if (this.viewRender instanceof TextureViewRenderer) {
            ((TextureViewRenderer) this.viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->TextureViewRenderer->releaseEglSurface success");
        }
    }


    private void setVideoURI() {
        openVideoAndAudio();
    }

    public void stopPlayback() {
        doRelease(true, true);
    }

    /**
     * Static, so it reads only its arguments plus global user, device and adaptive-resolution
     * settings. openVideoAndAudio then adds the ARM flag to the returned configuration.
     */
    private static HmRtcAdapter.Configuration buildRtcAdapterConfig(Context context,
                                                                    String coturnServer, String signalServers, String roomId,
                                                                    String turnUrl, String ipv6TurnUrl, String turnUserName, String turnPwd) {
        HmRtcAdapter.Configuration rtcCfg = new HmRtcAdapter.Configuration();

        rtcCfg.mCoturnServer = coturnServer;
        rtcCfg.mSignalServer = signalServers;
        rtcCfg.mRoomId = roomId;
        rtcCfg.mUserId = CountlyUtil.mUID;
        rtcCfg.mDeviceId = CountlyUtil.mDeviceID;
        LogUtils.i(TAG, "buildRtcAdapterConfig  turnUrl=" + turnUrl
                + " ipV6TurnUrl=" + ipv6TurnUrl
                + " turnUserName=" + turnUserName
                + " turnPassword=" + (TextUtils.isEmpty(turnPwd) ? "" : "******"));

        // Up to two TURN servers, mTurnUrl first and then the IPv6 URL, both with the same
        // credentials. With neither URL the array is empty, not null.
        List<HmRtcAdapter.TurnIceServer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(turnUrl)) {
            list.add(new HmRtcAdapter.TurnIceServer(turnUrl, turnUserName, turnPwd));
        }
        if (!TextUtils.isEmpty(ipv6TurnUrl)) {
            list.add(new HmRtcAdapter.TurnIceServer(ipv6TurnUrl, turnUserName, turnPwd));
        }
        HmRtcAdapter.TurnIceServer[] turnIceServers = list.toArray(new HmRtcAdapter.TurnIceServer[]{});
        rtcCfg.mTurnIceServers = turnIceServers;

        // Device info is optional: any exception leaves the OS, brand, model and resolution fields
        // unset, and a missing screen info leaves only the resolution unset.
        try {
            DeviceInfo dinfo = ConfigUtil.getDeviceInfo(context);
            rtcCfg.mDeviceOs = dinfo.osVersion;
            rtcCfg.mDeviceBrand = dinfo.brand;
            rtcCfg.mDeviceModel = dinfo.model;
            if (dinfo.screenInfo != null) {
                rtcCfg.mDeviceResolution = dinfo.screenInfo.resolution;
            }
        } catch (Exception e) {
            //do nothing
        }

        // The reader ignores the name and always returns the caller's default.
        rtcCfg.mEnvVariableReader = new HmRtcAdapter.EnvVariableReader() {
            @Override
            public String getStringValue(String name, String defaultValue) {
                return defaultValue;
            }
        };
        rtcCfg.mAdaptiveRes = Constants.CONFIG_IS_ADAPTIVE_RES;

        return rtcCfg;
    }

    private void openVideoAndAudio() {
        LogUtils.i(TAG, "==openVideoAndAudio");
        if (ijkVideoView == null) {
            return;
        }

        if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM
                && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mSignalUrl: " + mSignalUrl
                    + " OR bad mCoTurnUrl: " + mCoTurnUrl
                    + " OR bad mRoomId: " + mRoomId);
            return;
        }

        // release(false) runs first: it cancels both timers and disconnects any old connection.
        // The connect timer is started after it so it is not cancelled at once. Passing false
        // keeps the target state.
        release(false);
        startConnectTimeOutTimer();
        if (ijkVideoView.getSetResolution() != null) {
            LogUtils.d(TAG, "mSetResolution:" + ijkVideoView.getSetResolution().toString());
            CountlyUtil.recordEvent("12039", JsonUtil.toJsonString(new ReportStartPlayStream(ijkVideoView.getSetResolution().id, ijkVideoView.getSetResolution().bitRate, ijkVideoView.getSetResolution().frameRate + "")));
        }

        try {
            // x86 games may open without the three ARM parameters; other platforms need all of
            // them, otherwise only an error is logged.
            if (ijkVideoView.mGamePlatformType != GamePlatformType.X86 && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
                LogUtils.e(TAG, "mVideoPath is null!");
            } else {
                ijkVideoView.checkSeiData();
                // open audio and video server
                SocketIORTCClient.HmSocketIOOptions socketIOOptions = new SocketIORTCClient.HmSocketIOOptions();
                socketIOOptions.timeout = Constants.webrtcSignalTimeout;
                socketIOOptions.reconnectionDelayMax = Constants.webrtcSignalReconnectionDelayMax;
                socketIOOptions.reconnectionAttempts = Constants.webrtcSignalReconnectionAttempts;

                // Portrait asks the media path for a 90-degree rotation, landscape for 0, from the
                // host view's orientation at open time.
                final int mediaCodecRotationDegree = (ijkVideoView.getOrientation() == ScreenOrientation.PORTRAIT) ? 90 : 0;

                mHmRtcAdapter.setCameraConfig(ijkVideoView.getmCameraConfig());

                HmRtcAdapter.Configuration rtcCfg = buildRtcAdapterConfig(ijkVideoView.getViewContext(),
                        mCoTurnUrl, mSignalUrl, mRoomId,
                        mTurnUrl, mIpV6TurnUrl, mTurnUserName, mTurnPassword);
                // A traffic owner id from the stream payload is handed to the adapter's traffic
                // statistics module. Without it, the parameter is not set.
                if (sdkStreamPayloadData != null && sdkStreamPayloadData.dataTrafficOwner != null) {
                    LogUtils.d(TAG, "set rtc data traffic owner id: " + sdkStreamPayloadData.dataTrafficOwner);
                    mHmRtcAdapter.setParameter(
                            HmRtcParameterHelper.TrafficStats.getModuleName(),
                            HmRtcParameterHelper.TrafficStats.preferUid(sdkStreamPayloadData.dataTrafficOwner));
                } else {
                    LogUtils.d(TAG, "do not set data traffic owner id cause is null");
                }

                LogUtils.i(TAG, "==initAdapter " + mSignalUrl + " " + mRoomId + " coturn set: " + !TextUtils.isEmpty(mCoTurnUrl));

                rtcCfg.mGameTypeIsArm = (HmcpManager.getInstance().getGameArchitectureType() == GameArchitectureType.ARM);
                LogUtils.i(TAG, "adaptiveRes=" + rtcCfg.mAdaptiveRes);
                // A false return is only logged. Callback registration and createConnect still
                // run, and the connect timer handles a connection that never arrives.
                if (!mHmRtcAdapter.initAdapter(mContext, viewRender, null, mSignalV2Url, HmcpManager.getInstance().getSDKVersion(), mInstanceIP, socketIOOptions, this, mediaCodecRotationDegree, ijkVideoView, rtcCfg)) {
                    LogUtils.i(TAG, "rtc initAdapter failed!");
                }
                // Callbacks are registered on each open because disconnectRtc clears them during
                // every release.
                mHmRtcAdapter.setHmPlayerCallback(this);
                mHmRtcAdapter.setHmStreamerCallback(this);
                mHmRtcAdapter.setSpeakerMute(ijkVideoView.isAudioMute());
                mHmRtcAdapter.SetOperationDelayEvent(this);

                mInputDatachannelEnable = mHmRtcAdapter.isInputChannelEnabled();
                mHmRtcAdapter.enableShareStreaming(mEnableShareStream);
                LogUtils.i(TAG, "set HmCountlyEventRecorderCallback to webrtc core");
                // The event recorder is set on the HmRtcAdapter class, not on this adapter
                // instance, so it is shared by all adapters.
                HmRtcAdapter.setCountlyEventRecorderCallback(new HmCountlyEventRecorder());

                LogUtils.i(TAG, "==createPlayer===" + "mHmRtcAdapter");
                CountlyUtil.recordEvent("12087");
                mPrepareStartTime = System.currentTimeMillis();

                CountlyUtil.recordEvent("13215",
                        "CoTurn=" + mCoTurnUrl + "; Signal=" + mSignalUrl + "; RoomId=" + mRoomId
                                + "; enableShareStream=" + mEnableShareStream
                                + "; mInputDatachannelEnable=" + mInputDatachannelEnable);

                ijkVideoView.switchBandWidthDetection(ijkVideoView.isBandwidthDetectionSwitch());

                // createConnect starts the connection. The view then waits in PREPARING until
                // onConnected, onConnectFailed or the connect timer decides what follows.
                mHmRtcAdapter.createConnect();
                LogUtils.i(TAG, "==mHmRtcAdapter->createConnect");

                ijkVideoView.setmCurrentState(STATE_PREPARING);
                // Image enhancement requested earlier, even before a connection existed, is
                // applied again. mImageEnhancement stays null until imageEnhancement is first
                // called.
                if (mImageEnhancement != null) {
                    imageEnhancement(mImageEnhancement, mImageEnhancementStrength);
                }
            }
        } catch (Exception ex) {
            // Any exception cancels the connect timer so that no reconnect is scheduled, and both
            // the current and target states become ERROR.
            LogUtils.e(TAG, "Unable to open content: coturn set: " + !TextUtils.isEmpty(mCoTurnUrl) + "; " + mSignalUrl + "; " + mRoomId, ex);
            cancelConnectTimeOutTimer();
            ijkVideoView.setmCurrentState(STATE_ERROR);
            ijkVideoView.setmTargetState(STATE_ERROR);
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(ex));
        }
    }

    /**
     * Records the error event, puts both states into ERROR and passes what and extra to the
     * listener. Its caller here is the first-frame timer.
     */
    private void onVideoError(int what, int extra, String errorMsg) {
        if (ijkVideoView == null) {
            return;
        }
        LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s", what, extra, errorMsg));
        CountlyUtil.recordEvent("12036", JsonUtil.toJsonString(new ReportBaseError(what + "", errorMsg)));
        ijkVideoView.setmCurrentState(STATE_ERROR);
        ijkVideoView.setmTargetState(STATE_ERROR);
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onError(what, extra);
        }
    }

    protected void rePlay() {
    }

    /**
     * Synchronized on the player, so overlapping release calls run one at a time. stopTimer
     * decides whether the connect and first-frame timers are cancelled.
     */
    private synchronized void doRelease(boolean cleartargetstate, boolean stopTimer) {
        if (stopTimer) {
            cancelConnectTimeOutTimer();
            cancelFirstFrameTimer();
        }
        onPlayerRelease();

        // release audio focus
        AudioManager am = ((AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE));
        // Audio focus is abandoned with a null listener.
        am.abandonAudioFocus(null);

        // Without a host view or a cloud file manager the method ends here, after audio focus,
        // before uploads are cancelled or the adapter is disconnected.
        if (ijkVideoView == null ||
                ijkVideoView.getmCloudFileManager() == null) {
            return;
        }
        ijkVideoView.getmCloudFileManager().cancel(CloudOperation.UPLOAD);
        ijkVideoView.getmCloudFileManager().cancel(CloudOperation.BATCH_UPLOAD);
        PingManager.getInstance().stop();

        // The state is reset to IDLE only when an adapter exists. cleartargetstate decides whether
        // the target is reset too, so release(false) keeps a PLAYING target.
        if (mHmRtcAdapter != null) {
            ijkVideoView.setmCurrentState(STATE_IDLE);
            if (cleartargetstate) {
                ijkVideoView.setmTargetState(STATE_IDLE);
            }
            disconnectRtc(false);
            CountlyUtil.recordEvent("13232", "doRelease");
        }

        ijkVideoView.mNeedToSwitchRtmp = false;
    }

    public void release(boolean cleartargetstate) {
        doRelease(cleartargetstate, true);
    }

    /**
     * No IjkPlayer instance backs this WebRTC path, so this returns null for both audio and video.
     */
    public IMediaPlayer getIMediaPlayer(boolean isAudioPlayer) {
        return null;
    }

    public void start() {
        // && binds tighter than ||: the method returns when there is no host view, or when an ARM
        // game lacks its signal URL, coturn URL or room id.
        if (ijkVideoView == null || ijkVideoView.mGamePlatformType == GamePlatformType.ARM
                && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
            return;
        }
        LogUtils.i(TAG, "===start===="
                + isInPlaybackState()
                + " mCurrentStat: " + ijkVideoView.getmCurrentState());
        // Acts only once the state is past PREPARING and not already PLAYING, so repeated calls do
        // not send the scene messages again.
        if (isInPlaybackState() && ijkVideoView.getmCurrentState() != STATE_PLAYING) {
            // The start-play status is sent once until the host view's flag is reset, and never
            // for APK_TYPE_POOL_BINTANG.
            if (ijkVideoView.getCurrentApkType() != APK_TYPE_POOL_BINTANG && !ijkVideoView.isStartPlayCallBack()) {
                UiMessageSend(Constants.STATUS_START_PLAY, "");
                ijkVideoView.setIsStartPlayCallBackFlag(true);
            }
            LogUtils.i(TAG, "==mMediaPlayer===start====");

            // Different current and set resolution ids mean a resolution switch has finished. That
            // is reported with result 1, the new id and its peak bitrate. Otherwise a plain play
            // scene carries the peak bitrate, or an empty string when no resolution is set.
            if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null && !TextUtils.equals(ijkVideoView.getCurResolution().id, ijkVideoView.getSetResolution().id)) {
                LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_result), 1);
                object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
                object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);

                sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_cred), object.toJSONString());
            } else {
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                String peakBitRate = "";
                if (ijkVideoView.getSetResolution() != null) {
                    peakBitRate = ijkVideoView.getSetResolution().peakBitRate;
                }
                object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), peakBitRate);

                sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_play), object.toJSONString());
            }

            ijkVideoView.setmCurrentState(STATE_PLAYING);
            // Copying the set resolution into the current one means the next start reports a plain
            // play unless another switch happens first.
            ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());
        }
        ijkVideoView.setmTargetState(STATE_PLAYING);
    }

    /**
     * The view's sound level is updated before the adapter is muted. isOnSound reads the 0.0 or
     * 1.0 stored here, and the logged value is the device media volume.
     */
    public void turnOffSound() {
        if (ijkVideoView != null) {
            ijkVideoView.setCurrentSound(0.0f);
        }
        CountlyUtil.recordEvent("13425", "turnOffSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
        mHmRtcAdapter.setSpeakerMute(true);
    }

    public void turnOnSound() {
        if (ijkVideoView != null) {
            ijkVideoView.setCurrentSound(1.0f);
        }
        CountlyUtil.recordEvent("13425", "turnOnSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
        mHmRtcAdapter.setSpeakerMute(false);
    }

    /**
     * True when the view's stored sound level is above zero. With no host view it returns false.
     */
    public boolean isOnSound() {
        if (ijkVideoView == null) {
            return false;
        }
        if (ijkVideoView.getCurrentSound() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onFrameDelay(int avgtime, int persent, int dropNum, float framesPerSecond) {
    }

    public boolean onSwitchResolution(int i, ResolutionInfo resolutionInfo, int bitRate) {
        return false;
    }

    /**
     * Parses the set resolution's bitRate string and divides by 8000 using integer division:
     * "4000000" gives 500, and "7999" gives 0. A missing resolution or non-numeric text is caught
     * and returns 0.
     */
    public int getCurrentBitRate() {
        int clarity = 0;
        try {
            clarity = Integer.parseInt(ijkVideoView.getSetResolution().bitRate);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("getCurrentBitRate::" + Log.getStackTraceString(e));
            LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(e));
        }
        return clarity / 8000;
    }

    @Override
    public void reportFrameDelayInfo(String info) {
    }

    /**
     * Reached through onIDRRendered when a key frame is drawn. Cancelling the first-frame timer
     * first stops it from releasing a session that is already showing video.
     */
    @Override
    public void onFirstFrameArrival() {
        LogUtils.d(TAG, "==ijkVideoView onFirstFrameArrival");
        if (ijkVideoView == null) {
            LogUtils.d(TAG, "ijkVideoView is null");
            return;
        }

        cancelFirstFrameTimer();

        if (hmcpVideoPlayerListener != null) {
            this.hmcpVideoPlayerListener.onFirstFrameArrival();
        } else {
            LogUtils.d(TAG, "hmcpVideoPlayerListener is null");
        }
        // For the SurfaceView renderer, the last-frame callback follows the host view's screenshot
        // setting.
        if (viewRender instanceof RtcSurfaceViewRenderer) {
            ((RtcSurfaceViewRenderer) viewRender).setLastFrameCallBack(ijkVideoView.mGlobalConfig.rtcSurfaceRendererScreenShotEnable);
        }

        TimeUtil.FirstFrameArrival = System.currentTimeMillis();
        LogUtils.i(TAG, TimeUtil.logString());
        // APK_TYPE_POOL_BINTANG stops here, after the listener call and the timestamp but before
        // the codec event, scene state and first-frame UI status.
        if (ijkVideoView.getCurrentApkType() == APK_TYPE_POOL_BINTANG) {
            CountlyUtil.recordErrorEvent("onFirstFrameArrival getCurrentApkType()== RtcPlayer.APK_TYPE_POOL_BINTANG return");
            return;
        }
        // Codec name and implementation are added to the event only when the adapter has delay
        // info; otherwise the event carries an empty string.
        HmFrameDelayInfo info = mHmRtcAdapter.getFrameDelayInfo();
        String infoDetail = "";
        if (info != null) {
            String codecName = info.getCodecName();
            String implName = info.getCodecImplementationName();
            infoDetail = "codec:" + codecName + "; codecImp:" + implName;

            LogUtils.e(TAG, "OperationStream==" + "timeframe---onFirstFrameRender " + infoDetail);
        }
        CountlyUtil.recordEvent("12045", infoDetail);

        SendSceneState.firstFrameArrival(mAppContext, ijkVideoView.getHmcpPlayerListener());
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().disable();
            ijkVideoView.getCloudPlayInfo().reset();
        }

        // postAtFrontOfQueue puts the UI status and the resolution check ahead of messages already
        // queued on mHandler.
        mHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                UiMessageSend(Constants.STATUS_FIRST_FRAME_ARRIVAL, "");
                if (ijkVideoView != null) {
                    ijkVideoView.isCallbackFirstFrameArrived = true;
                    LogUtils.i(TAG, "fold screen: FirstFrameArrived");
                    ijkVideoView.resolutionCheck();
                }
            }
        });
    }

    public IRenderView getRenderView() {
        return mRenderView;
    }

    public void setmRenderView(IRenderView mRenderView) {
        this.mRenderView = mRenderView;
    }

    /**
     * Runs on mHandler's thread. Type 0 carries bitrate plus frame size text, type 1 frame rate,
     * and type 2 decode time. Other types reach only the app listener.
     */
    @Override
    public void notifyStasticInfo(final int playInfoType, final long value, final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkVideoView == null) {
                    return;
                }
                if (ijkVideoView.getHmcpPlayerListener() != null) {
                    long valueToApp = value;
                    // For type 2 the app sees any value above 25 replaced by 20 plus nextInt(5), a
                    // number from 20 to 24. For example 40 may arrive as 22, while
                    // mPlayerDecodeTime keeps 40.
                    if (playInfoType == 2) {
                        if (value > 25) {
                            valueToApp = new Random().nextInt(5) + 20;
                        }
                    }
                    ijkVideoView.getHmcpPlayerListener().onPlayStatus(playInfoType, valueToApp, data);
                }
                if (playInfoType == 0) {
                    ijkVideoView.setmPlayerBitRate(value);
                    mPlayerFrameSize = data;
                } else if (playInfoType == 1) {
                    ijkVideoView.setmPlayerFPS(value);
                } else if (playInfoType == 2) {
                    mPlayerDecodeTime = value;
                }
            }
        });
    }

    /**
     * Walks the list once. For each entry it checks, in order: default choice "1" when scene and
     * id are both empty, which also records the id on the view; scene equal to peakBitRate; then
     * id equal to id. The first entry that passes any test is returned, null entries are skipped,
     * and no match gives null.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> scenes, String scene, String id) {
        if (scenes == null || ijkVideoView == null) {
            return null;
        }
        for (int i = 0; i < scenes.size(); i++) {
            ResolutionInfo resolution = scenes.get(i);
            if (resolution == null) {
                continue;
            }
            if (TextUtils.isEmpty(scene) && TextUtils.isEmpty(id) && TextUtils.equals(resolution.defaultChoice, "1")) {
                ijkVideoView.setCurrenteResolutionID(resolution.id);
                return resolution;
            }

            if (scene != null && scene.equals(resolution.peakBitRate)) {
                return resolution;
            }

            if (id != null && id.equals(resolution.id)) {
                return resolution;
            }
        }
        return null;
    }

    /**
     * Compares peakBitRate values as integers and keeps the string of the smallest, with ties
     * keeping the earlier one. "4000", "2500", "6000" give "2500"; an empty list gives "", and a
     * null list gives null.
     */
    public String getMinBitRate(List<ResolutionInfo> scenes) {
        if (scenes == null) {
            return null;
        }
        String result = "";
        for (int i = 0; i < scenes.size(); i++) {
            ResolutionInfo resolution = scenes.get(i);
            if (result.isEmpty()) {
                result = resolution.peakBitRate;
            } else {
                if (Integer.parseInt(result) > Integer.parseInt(resolution.peakBitRate)) {
                    result = resolution.peakBitRate;
                }
            }
        }
        return result;
    }

    public void sendSceneChangedMessage(String sceneChangedMsgType, String sceneInfo) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.sendSceneChangedMessage(sceneChangedMsgType, sceneInfo);
    }

    protected static final int SCENE_NO = 0;
    protected static final int SCENE_YES = 1;

    /**
     * Requires both the local state check and the adapter's own playing flag.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mHmRtcAdapter.isPlaying();
    }

    /**
     * The adapter and host view must both exist, and the view's state must be past PREPARING and
     * not ERROR.
     */
    protected boolean isInPlaybackState() {
        return (mHmRtcAdapter != null && ijkVideoView != null && ijkVideoView.getmCurrentState() != STATE_ERROR && ijkVideoView.getmCurrentState() != STATE_IDLE && ijkVideoView.getmCurrentState() != STATE_PREPARING);
    }

    /**
     * Used when startPlay finds the connection still up. It reports cloud state PLAYING and sends
     * the start-play and first-frame statuses through the UI listener at once, without waiting for
     * onFirstFrameArrival.
     */
    protected void fastResolutionSceneHandle() {
        if (ijkVideoView == null) {
            return;
        }
        CloudStateSend(STATE_PLAYING);
        LogUtils.d(TAG, "Fast resolution->CloudStateSend(STATE_PLAYING)");

        if (ijkVideoView != null && ijkVideoView.getUiListener() != null) {
            ijkVideoView.getUiListener().HmcpPlayerStatus(ijkVideoView.getCallbackData(Constants.STATUS_START_PLAY, ""));
            LogUtils.d(TAG, "Fast resolution->Constants.STATUS_START_PLAY");

            ijkVideoView.getUiListener().HmcpPlayerStatus(ijkVideoView.getCallbackData(Constants.STATUS_FIRST_FRAME_ARRIVAL, ""));
            LogUtils.d(TAG, "Fast resolution->Constants.STATUS_FIRST_FRAME_ARRIVAL");

            LogUtils.i(TAG, "fold screen: Fast resolution FirstFrameArrived");
        }

        // The same scene rule as start(): differing resolution ids report a completed switch,
        // otherwise a plain play with the set peak bitrate.
        if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null && !TextUtils.equals(ijkVideoView.getCurResolution().id, ijkVideoView.getSetResolution().id)) {
            LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitchSuccess====");
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_result), 1);
            object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
            object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);

            sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_cred), object.toJSONString());
        } else {
            LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitch faile====");
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            String peakBitRate = "";
            if (ijkVideoView.getSetResolution() != null) {
                peakBitRate = ijkVideoView.getSetResolution().peakBitRate;
            }
            object.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), peakBitRate);

            sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_play), object.toJSONString());
        }
        ijkVideoView.setmCurrentState(STATE_PLAYING);
        ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());
    }

    /**
     * Clears the current renderer's frame proxy and rebuilds through setRender with the current
     * type. onIDRDecoded or setHmFrameCallback attach the proxy again later.
     */
    private void initRenders() {

        if (mRenderView != null) {
            mRenderView.setFrameProxy(null);
        }
        setRender(mCurrentRender);
    }


    /**
     * Fills an unset screen size, where both sides are 0, from the device, then makes width the
     * long side in landscape and the short side in portrait.
     */
    public void setImageSize() {
        if (ijkVideoView == null)
            return;
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));

        }
        boolean swap = false;
        // For example 1080x2340 in landscape gives swap true and becomes 2340x1080. 2340x1080 in
        // portrait becomes 1080x2340.
        if (getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            if (ijkVideoView.getScreenWidth() < ijkVideoView.getScreenHeight()) {
                swap = true;
            }
        } else {
            if (ijkVideoView.getScreenWidth() > ijkVideoView.getScreenHeight()) {
                swap = true;
            }
        }

        if (swap) {
            int temp = ijkVideoView.getScreenWidth();
            ijkVideoView.setScreenWidth(ijkVideoView.getScreenHeight());
            ijkVideoView.setScreenHeight(temp);
        }
        LogUtils.e(TAG, "setImageSize  mOrientation = " + getScreenOrientation() + ":" + ijkVideoView.getScreenWidth() + ":" + ijkVideoView.getScreenHeight());

    }

    /**
     * The event is recorded even when there is no host view to receive the message.
     */
    public void UiMessageSend(int type, String data) {
        CountlyUtil.recordEvent("13504", "status:" + type + ",data:" + data);
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.UiMessageSend(ijkVideoView.getCallbackData(type, data));
    }

    public void CloudStateSend(int type) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.CloudStateSend(type);
    }

    /**
     * Only the TextureView renderer can supply a bitmap. A SurfaceView renderer, or no renderer,
     * gives null.
     */
    public Bitmap getShortcut() {

        if (mRenderView instanceof RtcTextureViewRenderer) {
            return ((RtcTextureViewRenderer) mRenderView).getBitmap();
        } else {
            return null;
        }
    }

    public void setSurfaceTexture(SurfaceTexture surface) {
        this.surfaceTexture = surface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Armed in onConnected and cancelled on first frame, on connect failure and on release.
     */
    private FirstFrameTimer mFirstFrameTimer;

    /**
     * Cancelling before creating a new timer keeps at most one first-frame timer running.
     */
    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "==FirstFrameTimer start is call, mFirstFrameTimer: " + mFirstFrameTimer);
        cancelFirstFrameTimer();
        mFirstFrameTimer = new FirstFrameTimer();
        mFirstFrameTimer.start();
    }

    /**
     * An exception from cancel is logged and recorded but not rethrown, and the field is nulled
     * either way so the next start creates a new timer.
     */
    public void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: " + mFirstFrameTimer);
        if (mFirstFrameTimer != null) {
            try {
                mFirstFrameTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelFirstFrameTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelFirstFrameTimer got Exception: " + e.toString());
            }
            mFirstFrameTimer = null;
        }
    }


    @Override
    public void onIDRArrived(long timestamp) {

        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRArrived");
    }

    /**
     * Attaches the host view's frame proxy to the renderer once a key frame has been decoded.
     * setHmFrameCallback does the same when the callback arrives after this point.
     */
    @Override
    public void onIDRDecoded(long timestamp) {

        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRDecoded");
        if (mRenderView != null && ijkVideoView != null) {
            if (ijkVideoView.getmFrameDataProxy() != null) {
                mRenderView.setFrameProxy(ijkVideoView.getmFrameDataProxy().getFrameCallbackImp());
            }
        }
    }


    @Override
    public void onIDRReadyToRender(long timestamp) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRReadyToRender");
    }

    /**
     * A rendered key frame is what this player treats as the first frame, so each call runs the
     * full first-frame path.
     */
    @Override
    public void onIDRRendered(long timestamp) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRRend");
        onFirstFrameArrival();
    }

    @Override
    public void onFps(int fps) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setmPlayerFPS(fps);
    }

    @Override
    public void onBitrate(long bitrate) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setmPlayerBitRate(bitrate);
    }

    @Override
    public void onFrameDecode(int time) {
        mPlayerDecodeTime = time;
    }


    /**
     * A zero width or height is ignored. Otherwise rotation is refreshed, the stream size is
     * stored, and if a renderer exists updateVideoSize lays it out for the new size.
     */
    @Override
    public void onFrameResolution(long width, long heigh) {
        LogUtils.d(TAG, "onFrameResolution width:" + width + ",height:" + heigh);
        if (width == 0 || heigh == 0) {
            return;
        }
        updateRenderView();

        mVideoWidth = (int) width;
        mVideoHeight = (int) heigh;
        if (mRenderView != null) {
            updateVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    private StreamingCallback mStreamingCallback;

    /**
     * Returns early when no streaming callback is set. The callback is checked again inside the
     * posted task because setStreamingCallback may clear it before the task runs.
     */
    @Override
    public void onRemoteVideoEncodeAdaptation(final String codecName, final int fps, final int width, final int height) {
        LogUtils.d(TAG, "onRemoteVideoEncodeAdaptation codecName: " + codecName + ", fps: " + fps + ", res: " + width + "x" + height);
        if (mStreamingCallback == null) {
            LogUtils.e(TAG, "onRemoteVideoEncodeAdaptation mStreamingCallback == null");
            return;
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mStreamingCallback != null) {
                    mStreamingCallback.onRemoteVideoEncodeChange(codecName, fps, width, height);
                }
            });
        }
    }


    @Override
    public void onError(RtcErrorType rtcErrorType, String errorString, Object obj) {
        LogUtils.e(TAG, "onError rtcErrorType:" + rtcErrorType + ",errorString:" + errorString + ",obj:" + obj);
    }


    /**
     * Swaps the connect timer for the first-frame timer, marks PREPARED, reports success with
     * mPrepareStartTime and resets the retry budget. The final start() now passes
     * isInPlaybackState and moves the view to PLAYING.
     */
    @Override
    public void onConnected() {
        LogUtils.i(TAG, "==mHmRtcAdapter->onConnected");
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isWebrtcConnectSuccess = true");
        }
        cancelConnectTimeOutTimer();
        startFirstFrameTimer();
        ijkVideoView.setmCurrentState(STATE_PREPARED);
        if (mRequestManager != null) {
            mRequestManager.setResultNetData("videoUrl", "success", "", mPrepareStartTime);
        }

        reconnectCount = 0;
        start();
    }

    /**
     * The notification type is the enum ordinal plus one, so the first MsgId constant becomes 1. A
     * null id leaves the notification's default type, and a null payload leaves data unset.
     */
    @Override
    public void onCommonMessage(HmStreamerCallback.MsgId id, long value, HmStreamerCallback.MsgPayload payload) {
        LogUtils.d(TAG, "onCommonMessage id:" + id + ",code:" + value);
        if (ijkVideoView != null) {
            PlayNotification notification = new PlayNotification();
            notification.value = value;
            if (id != null) {
                notification.type = id.ordinal() + 1;
            }
            if (payload != null) {
                notification.setData(payload.bytes);
                notification.setPayload(payload.reserve);
            }
            ijkVideoView.onPlayerCommMsg(notification);
        } else {
            LogUtils.e(TAG, "ijkVideoView is null");
        }

    }

    /**
     * Stopping before starting keeps a single ping chain on the handler when the channel reopens.
     * The input-method status sent afterwards is STATUS_HIDE.
     */
    @Override
    public void onX86InputOpen() {
        LogUtils.d(TAG, "onX86DataChannelOpen");
        stopSendX86InputPing();
        startSendX86InputPing();
        sendX86InputIMStatus();
    }

    @Override
    public void onX86InputClose() {
        LogUtils.d(TAG, "onX86DataChannelClose");
        stopSendX86InputPing();
    }

    @Override
    public void onX86InputPong(String pong, long pongTick) {
        LogUtils.d(TAG, "onX86DataChannelPong:" + pong);
        processX86DataChannelPong(pong, pongTick);
    }

    /**
     * Cancels both timers so that neither a reconnect nor a first-frame error follows, and the
     * listener gets onError(0, 0). Network diagnosis runs even without a host view.
     */
    @Override
    public void onConnectFailed(String errorMsg) {
        cancelConnectTimeOutTimer();
        cancelFirstFrameTimer();
        networkDiagnosis("onConnectFailed");
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectFailed = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isWebrtcConnectFailed = true");
        }

        ijkVideoView.setmCurrentState(STATE_ERROR);

        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onError(0, 0);
        }

    }

    /**
     * Runs only when the diagnosis switch is on and a coturn URL is known; the detector probes
     * that URL.
     */
    private void networkDiagnosis(String src) {
        if (Constants.CONFIG_NETWORK_DIAGNOSIS_SWITCH) {
            LogUtils.i(TAG, "networkDiagnosis:" + src + " mCoTurnUrl set:" + !TextUtils.isEmpty(mCoTurnUrl));
            if (!TextUtils.isEmpty(mCoTurnUrl)) {
                NetworkDetector.getInstance().detectNetworkFromUrl(mCoTurnUrl);
            }
        }
    }

    /**
     * A disconnect resets the retry count through reconnectRtc(true), so it starts with a full
     * budget of reconnect attempts.
     */
    @Override
    public void onDisconnect(String reason) {
        LogUtils.d(TAG, "RTC onDisconnect: " + reason);
        LogUtils.d(TAG, "Rtc connect is " + mHmRtcAdapter.isConnected());
        reconnectRtc(true);

    }

    @Override
    public void onSignalStatus(String status) {
    }

    @Override
    public void onSignalConnected() {
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true");
        }
    }

    @Override
    public void onSignalDisconnected() {
        LogUtils.d(TAG, "==onSignalDisconnected");
    }

    @Override
    public void onSignalV2Status(String status) {
    }

    @Override
    public void onSignalV2Connected() {
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getCloudPlayInfo() != null) {
            ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true");
        }
    }


    @Override
    public void onAccProxyConnectStateChange(int code) {
        if (null == ijkVideoView) {
            LogUtils.e(TAG, "ijkVideoView == null,onAccProxyConnectStateChange failed");
            return;
        }

        if (ijkVideoView.getHmcpPlayerListener() != null) {
            ijkVideoView.getHmcpPlayerListener().onAccProxyConnectStateChange(code);
        } else {
            LogUtils.e(TAG, "getHmcpPlayerListener == null,onAccProxyConnectStateChange failed");
        }
    }

    @Override
    public void onSwitchConnectionCallback(int code, int network_type) {
        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getHmcpPlayerListener() != null) {
            ijkVideoView.getHmcpPlayerListener().onSwitchConnectionCallback(code, network_type);
        }
    }

    @Override
    public void onSignalV2Disconnected() {
        LogUtils.d(TAG, "==onSignalV2Disconnected");
    }

    @Override
    public void onSignalV2RecvOffer() {
        LogUtils.d(TAG, "==onSignalV2RecvOffer");
    }

    /**
     * Flags the answer and candidate steps in the cloud play info for this session's reporting. A
     * join message is matched but changes nothing.
     */
    @Override
    public void onSignalSendMessage(String peer_id, String type, JSONObject message) {
        if (ijkVideoView == null) {
            return;
        }
        if ("answer".equalsIgnoreCase(type)) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isSendAnswer = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isSendAnswer = true");
            }
        } else if ("join".equalsIgnoreCase(type)) {

        } else if ("candidate".equalsIgnoreCase(type)) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isSendCandidate = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isSendCandidate = true");
            }
        }
    }

    /**
     * Candidate types match by substring, while offers match only by exact, case-insensitive name.
     */
    @Override
    public void onSignalReceiveMessage(String type, String message) {
        if (ijkVideoView == null) {
            return;
        }
        if (type.contains("candidate")) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isReceiveCandidate = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isReceiveCandidate = true");
            }
        } else if ("offer".equalsIgnoreCase(type)) {
            if (ijkVideoView.getCloudPlayInfo() != null) {
                ijkVideoView.getCloudPlayInfo().isReceiveOffer = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isReceiveOffer = true");
            }
        }
    }

    /**
     * Passes the adapter's IP list to the callback stored on the host view by
     * setHmStreamerIPCallback.
     */
    @Override
    public void onCurrentIpAddress(JSONObject listIpAddress) {
        if (ijkVideoView.mHmStreamerIPCallback != null) {
            ijkVideoView.mHmStreamerIPCallback.onConnectionIPChanged(listIpAddress);
        }
    }

    @Override
    public void onMessage(byte[] data) {
        LogUtils.d(TAG, "onMessage");
        ijkVideoView.onMessage(data);
    }


    @Override
    public void onCreateAnswer() {

    }

    @Override
    public void onRtcError(String sdp) {

    }

    /**
     * Exceptions flagged as reported are left alone. Unreported ones show a retry prompt whose
     * code is 100666018, a hyphen, then the manager's cloud id.
     */
    @Override
    public void onCatchExceptionMsg(String msg, boolean isReport) {
        if (ijkVideoView == null) {
            return;
        }
        if (!isReport) {
            String errorCode = "100666018" + "-" + HmcpManager.getInstance().getCloudId();
            ijkVideoView.showRetryPrompt("prompt_hmcp_error", errorCode, msg);
        }
    }

    @Override
    public void onDelayInfoNeedSend(HmFrameDelayInfo info) {
        if (ijkVideoView != null) {
            ijkVideoView.onDelayInfoNeedSend(info);
        }
    }

    /**
     * The frame data proxy belongs to the host view and is created in initVideoView. With no
     * renderer yet, onIDRDecoded attaches it later.
     */
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
        if (ijkVideoView == null || ijkVideoView.getmFrameDataProxy() == null) {
            return;
        }
        ijkVideoView.getmFrameDataProxy().setHmFrameCallback(hmFrameCallback);
        if (mRenderView != null) {
            mRenderView.setFrameProxy(ijkVideoView.getmFrameDataProxy().getFrameCallbackImp());
        }
    }

    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.mHmStreamerIPCallback = hmStreamerIPCallback;
    }

    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.mOperationDelayCallback = operationDelayCallback;
    }

    /**
     * The event is recorded before the config check, so it is logged even when the feature is off.
     * Without an adapter nothing is connected.
     */
    public void connectAccProxy(String host, int port, String iosUserName, String iosUserPwd) {
        CountlyUtil.recordEvent("13341", "connectAccProxy port:" + port);
        if (!Constants.CONFIG_ACC_CONNECT_ENABLE) {
            LogUtils.d(TAG, "connectAccProxy config disable");
            return;
        }
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.ConnectAccProxy(host, port, iosUserName, iosUserPwd);
            LogUtils.d(TAG, "connectAccProxy  start");
        }
    }

    /**
     * Leaving the proxy is done by reconnecting from scratch with a full retry budget, through
     * reconnectRtc(true).
     */
    public void disconnectAccProxy() {
        CountlyUtil.recordEvent("13342", "disconnectAccProxy interface call triggers RTC reconnection");
        if (!Constants.CONFIG_ACC_CONNECT_ENABLE) {
            LogUtils.d(TAG, "disconnectAccProxy config disable");
            return;
        }
        LogUtils.d(TAG, "disConnectAccProxy  start");
        reconnectRtc(true);
    }

    public void switchMobileNetworkTransport(boolean enableCellularCon) {
        CountlyUtil.recordEvent("13343", "switchMobileNetworkTransport:" + enableCellularCon);
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.SwitchToCellularConnection(enableCellularCon);
            LogUtils.d(TAG, "switchMobileNetworkTransport: " + enableCellularCon);
        }
    }

    /**
     * 检查视频比例是否与屏幕比例接近
     */
    private boolean isRatioCloseToScreen(int videoWidth, int videoHeight) {
        // Off by configuration, with non-positive video sizes, or before the screen size is known,
        // so updateVideoSize falls back to its scaling rules.
        if (!Constants.CONFIG_FILL_SCREEN_RATIO_CLOSE) {
            return false;
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            return false;
        }
        if (ijkVideoView == null || ijkVideoView.getScreenWidth() <= 0 || ijkVideoView.getScreenHeight() <= 0) {
            return false;
        }

        // For example a 1920x1080 video gives 1.7778. A 1920x1088 screen gives 1.7647, a
        // difference of 0.013, under 0.02, so the video fills the screen; a 2340x1080 screen gives
        // 2.1667 and does not match.
        float videoRatio = (float) videoWidth / videoHeight;
        float screenRatio = (float) ijkVideoView.getScreenWidth() / ijkVideoView.getScreenHeight();

        return Math.abs(videoRatio - screenRatio) < RATIO_OFFSET;
    }

    /**
     * Computes the on-screen size of the render view from the stream size, stores it on the host
     * view, and hands it to the renderer and the view's scaling logic.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {

        if (ijkVideoView == null) {
            return;
        }
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }

        int windowShowWidth = 0;
        int windowShowHeight = 0;

        // Three cases: a ratio close to the screen fills it; a screen larger than the stream in
        // either direction scales the stream to the screen's short side while keeping its ratio;
        // otherwise the stream's own size is used.
        boolean isRatioCloseToScreen = isRatioCloseToScreen(videoWidth, videoHeight);
        if (isRatioCloseToScreen) {
            windowShowWidth = ijkVideoView.getScreenWidth();
            windowShowHeight = ijkVideoView.getScreenHeight();
            LogUtils.d(TAG, "updateVideoSize: ratio close, fill screen. "
                    + "videoRatio=" + (float) videoWidth / videoHeight
                    + ", screenRatio=" + (float) ijkVideoView.getScreenWidth() / ijkVideoView.getScreenHeight());
        } else if (ijkVideoView.getScreenWidth() > videoWidth || ijkVideoView.getScreenHeight() > videoHeight) {
            if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                LogUtils.d(TAG, "updateVideoSize: PORTRAIT");
                // Both orientations use the same formula. With a 2340x1080 screen and a 1280x720
                // stream, height is 1080 and width is 1080*1280/720 = 1920; the multiplication
                // comes first, so integer division only truncates at the end.
                windowShowHeight = Math.min(ijkVideoView.getScreenWidth(), ijkVideoView.getScreenHeight());
                windowShowWidth = windowShowHeight * videoWidth / videoHeight;
            } else {
                LogUtils.d(TAG, "updateVideoSize: LANDSCAPE");
                windowShowHeight = Math.min(ijkVideoView.getScreenWidth(), ijkVideoView.getScreenHeight());
                windowShowWidth = windowShowHeight * videoWidth / videoHeight;
            }
        } else {
            windowShowWidth = videoWidth;
            windowShowHeight = videoHeight;
        }

        ijkVideoView.setmShowWidth(windowShowWidth);
        ijkVideoView.setmShowHeight(windowShowHeight);


        String info = "Streaming size["
                + " width=" + videoWidth
                + ", height=" + videoHeight
                + "], RenderView size["
                + " width=" + windowShowWidth
                + ", height=" + windowShowHeight
                + "], screen size[" + ConfigUtil.getScreenWidth(mAppContext) + "," + ConfigUtil.getScreenHeight(mAppContext) + "]";
        CountlyUtil.recordEvent("13422", info);
        LogUtils.d(TAG, "==onMeasure: " + info);
        // Uses mRenderView directly; onFrameResolution, the caller here, checks it for null first.
        mRenderView.setVideoSize(windowShowWidth, windowShowHeight);

        // The window scale is computed from the stream and display sizes, then again from the
        // view's screen resolution.
        ijkVideoView.calcWindowStreamScale(videoWidth, videoHeight, windowShowWidth, windowShowHeight);

        ijkVideoView.calcWindowStreamScale(ijkVideoView.screenResolution);

        // Posted to the host view so the layout update runs on its thread after the sizes above
        // are stored.
        ijkVideoView.post(() -> ijkVideoView.onRtcUpdateVideoSize(mRenderView));
    }

    /**
     * Both ping chains stop before the connection closes, and the view's vibrators are stopped
     * even when there is no adapter. The destory argument is not read.
     */
    public void disconnectRtc(boolean destory) {
        LogUtils.d(TAG, "sdk to disconnect rtc");
        if (ijkVideoView == null) {
            return;
        }
        // 断开x86连接前,停ping
        stopSendX86InputPing();
        if (ijkVideoView.mHMInput != null) {
            ijkVideoView.mHMInput.stopSendPing();
        }

        // The player and streamer callbacks are cleared before disconnect; openVideoAndAudio
        // registers them again on the next open.
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setHmStreamerCallback(null);
            mHmRtcAdapter.setHmPlayerCallback(null);
            mHmRtcAdapter.disconnect();
            ijkVideoView.stopReportClockDiffLatency();
        }

        ijkVideoView.stopAllVibrators();
        ijkVideoView.stopAllPhoneVibrators();
    }

    /**
     * Open attempts since the last reset. onConnected, onDisconnect and disconnectAccProxy reset
     * it to 0.
     */
    private int reconnectCount = 0;

    /**
     * Stops x86 reporting, then either reopens the connection or, once the budget is spent,
     * reports failure. startFromOutSdk resets the count so that an outside trigger gets a full
     * budget.
     */
    public void reconnectRtc(boolean startFromOutSdk) {
        if (ijkVideoView == null) {
            return;
        }
        // 触发重连，停掉x86上报
        ijkVideoView.stopUploadX86();

        if (startFromOutSdk) {
            // 重置重连计数，从头开始重连
            reconnectCount = 0;
        }
        // With a retry count of 3, starting from 0, three reopens are allowed, taking the count to
        // 1, 2 and 3; the next timeout takes the failure branch.
        if (reconnectCount < Constants.CONFIG_RTC_RETRY_COUNT) {
            LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and reconnect");
            reconnectCount++;
            CountlyUtil.recordEvent("13231");
            openVideoAndAudio();
        } else {

            // With RTMP fallback configured, the listener gets -2/-2 instead of the error callback
            // below. If the view is still waiting for a pooled stream URL, nothing is reported at
            // all. The session is not released in either case.
            if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
                if (ijkVideoView.isWaitStreamUrlPre()) {
                    String info = "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5";
                    LogUtils.d(TAG, info);
                    CountlyUtil.recordEvent("12200", info);
                    return;
                }

                if (hmcpVideoPlayerListener != null) {
                    this.hmcpVideoPlayerListener.onError(RTC_CONNECT_TIMEOUT_ERROR, RTC_CONNECT_TIMEOUT_ERROR);
                }
                return;
            }

            // 重连次数用尽，回调错误码100666010
            LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and out of reconnect times");
            // The error code is 100666010, with a hyphen and the request manager's cloud id
            // appended when one exists.
            String errorCode = "100666010";
            if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                errorCode = errorCode + "-" + mRequestManager.getCloudId();
            }
            networkDiagnosis("reconnectRtc fail");
            JSONObject object = new JSONObject();
            try {
                object.put("eventDataVer", "1.0");
                object.put("version", VERSION);
                if (ijkVideoView.getCloudPlayInfo() != null) {
                    object.put("statusCode", ijkVideoView.getCloudPlayInfo().reportStatusCode);
                }
                object.put("stopByApp", 0);
                object.put("errorCode", errorCode);
                LogUtils.i(TAG, object.toString());
            } catch (JSONException error) {
                error.printStackTrace();
            }
            CountlyUtil.recordEvent("13053", object.toString());

            String rootCause = "reconnect RTC";
            ijkVideoView.callbackHmcpError(new ErrorInfo()
                    .put("errorCode", errorCode)
                    .put("rootCause", rootCause)
                    .put("errorMessage", ResourceManager.getString(R.string.privilin_hmcp_net_timeout)), 23);
            // After the error callback the session is released and its target state cleared.
            release(true);
        }
    }

    private ConnectTimeOutTimer mConnectTimeOutTimer;

    /**
     * Duration and interval are both the configured connect timeout. Only onFinish does work: it
     * flags the timeout and calls reconnectRtc(false), which keeps the current retry count.
     */
    class ConnectTimeOutTimer extends CountDownTimer {

        public ConnectTimeOutTimer() {
            super(Constants.wertcConnectTimeout, Constants.wertcConnectTimeout);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (null == ijkVideoView || null == ijkVideoView.getCloudPlayInfo()) {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isWebrtcConnectTimeout = true");
            } else {
                ijkVideoView.getCloudPlayInfo().isWebrtcConnectTimeout = true;
            }
            reconnectRtc(false);
        }
    }

    /**
     * Cancelling before creating a new timer keeps at most one connect timer running.
     */
    private void startConnectTimeOutTimer() {
        cancelConnectTimeOutTimer();
        mConnectTimeOutTimer = new ConnectTimeOutTimer();
        mConnectTimeOutTimer.start();
        LogUtils.i(TAG, "==ConnectTimeOutTimer start is call, ConnectTimeOutTimer: " + mConnectTimeOutTimer);
    }

    /**
     * An exception from cancel is logged and recorded, and the field is nulled either way.
     */
    public void cancelConnectTimeOutTimer() {
        LogUtils.i(TAG, "cancelConnectTimeOutTimer is call, cancelConnectTimeOutTimer: " + mConnectTimeOutTimer);
        if (mConnectTimeOutTimer != null) {
            try {
                mConnectTimeOutTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelConnectTimeOutTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelConnectTimeOutTimer got Exception: " + e.toString());
            }
            mConnectTimeOutTimer = null;
        }
    }

    /**
     * On expiry the session is released, setting the state to IDLE. onVideoError then sets both
     * states to ERROR and passes -1/-1 to the listener.
     */
    class FirstFrameTimer extends CountDownTimer {

        public FirstFrameTimer() {
            super(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "==FirstFrameTimer is time out");
            release(true);
            onVideoError(FIRST_FRAME_TIMEOUT_ERROR, FIRST_FRAME_TIMEOUT_ERROR, "First frame timeout");
        }
    }

    /**
     * The adapter asks this player for the signalling WebSocket client and passes default connect
     * options. onReleaseWebSocketClient releases only clients of the RtcWebSocketClient type
     * created here.
     */
    @Override
    public WebSocketSignalClient onCreateWebSocketClient(Context context, String endpoint, WebSocketSignalClient.IWebSocketConnectionEvent socketEvents) {
        RtcWebSocketClient.RtcWebSocketConnectOptions opt = new RtcWebSocketClient.RtcWebSocketConnectOptions();
        RtcWebSocketClient rtcWebsocketClient = new RtcWebSocketClient(context, endpoint, opt, socketEvents);
        LogUtils.i(TAG, "onCreateWebSocketClient + signalV2Server:" + endpoint);

        return rtcWebsocketClient;
    }

    @Override
    public void onReleaseWebSocketClient(WebSocketSignalClient wsclient) {

        if (wsclient instanceof RtcWebSocketClient) {
            RtcWebSocketClient rtcWebsocketClient = (RtcWebSocketClient) wsclient;
            rtcWebsocketClient.release();
        }
    }

    /**
     * Checks, in order, a null mode, a mode other than 0 or 1, and a missing renderer. Each
     * failure reaches the listener with a message, and success reports a null message.
     */
    public void setColorMode(ColorMode colorMode, ColorModeListener listener) {
        if (colorMode == null) {
            String msg = "set color mode fail, ColorMode is null";
            LogUtils.d(TAG, msg);
            if (listener != null) {
                listener.onColorModeResult(false, msg);
            }
            return;
        }

        boolean isLegalMode = checkColorMode(colorMode.getMode());
        if (!isLegalMode) {
            String msg = "set color mode fail, illegal mode: " + colorMode.getMode();
            LogUtils.d(TAG, msg);
            if (listener != null) {
                listener.onColorModeResult(false, msg);
            }
            return;
        }

        if (mRenderView == null) {
            String msg = "set color mode fail, Render is not init";
            LogUtils.d(TAG, msg);
            if (listener != null) {
                listener.onColorModeResult(false, msg);
            }
            return;
        }

        // Mode 1 turns enablePandaMode on and mode 0 turns it off. The renderer's return value
        // decides success.
        boolean isEnable = mRenderView.enablePandaMode(colorMode.getMode() == 1);

        if (isEnable) {
            String msg = "set color mode success";
            LogUtils.d(TAG, msg);
            if (listener != null) {
                listener.onColorModeResult(true, null);
            }
        } else {
            String msg = "set color mode fail";
            LogUtils.d(TAG, msg);
            if (listener != null) {
                listener.onColorModeResult(false, msg);
            }
        }

    }

    private boolean checkColorMode(int mode) {
        switch (mode) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onSwitchToRtmpStreaming() {
        if (ijkVideoView != null) {
            ijkVideoView.doSwitchToRtmpStreaming();
        }
    }

    @Override
    public void onOperationDelayCallback(long nDelayTime) {
        if(ijkVideoView != null && ijkVideoView.mOperationDelayCallback != null) {
            ijkVideoView.mOperationDelayCallback.onOperationDelayCallback(nDelayTime);
        }
        LogUtils.d(TAG, "onOperationDelayCallback, delay:" + nDelayTime + "ms");
    }

    /**
     * Sends the "bwc" parameter as start or stop. Returns false when there is no adapter,
     * otherwise the adapter's result.
     */
    public boolean switchBandWidthDetection(boolean enabled) {
        LogUtils.d(TAG, "switchBandWidthDetection status:" + enabled);
        return mHmRtcAdapter != null && mHmRtcAdapter.setParameter("bwc", enabled ? "start" : "stop");
    }

    /**
     * Sends a protobuf status message marked STATUS_HIDE over the adapter's data path. The result
     * is only logged.
     */
    private void sendX86InputIMStatus() {
        LogUtils.d(TAG, "sendX86InputIMStatus");
        if (mHmRtcAdapter != null) {
            boolean sendIMStatusResult = mHmRtcAdapter.sendData(RtcProtoBufUtil.getIMStatusData(RtcProtoBufUtil.StatusType.STATUS_HIDE));
            LogUtils.d(TAG, "sendIMStatusResult:" + sendIMStatusResult);
        }
    }

    /**
     * Posts with zero delay, so the first ping goes out on a later handler turn. PingTask then
     * posts itself again every x86InputPingInterval ms.
     */
    private void startSendX86InputPing() {
        /**********************x86 platform START**********************/
        LogUtils.d(TAG, "===startSendX86InputPing===" + ", x86InputPingInterval:" + x86InputPingInterval);
        if (mHandler != null) {
            mX86InputPingTask = new PingTask();
            mHandler.postDelayed(mX86InputPingTask, 0L);
        }
        /**********************x86 platform END**********************/
    }

    private void stopSendX86InputPing() {
        /**********************x86 platform START**********************/
        if (mHandler != null) {
            LogUtils.d(TAG, "===stopSendX86InputPing===");
            if (null != mX86InputPingTask) {
                mHandler.removeCallbacks(mX86InputPingTask);
                mX86InputPingTask = null;
            }
        }
        /**********************x86 platform END**********************/
    }


    /**
     * Each run stamps sendX86InputPingTime and sends "ping:" followed by that time. The chain ends
     * when the adapter is null or when stopSendX86InputPing removes the task.
     */
    private class PingTask implements Runnable {

        @Override
        public void run() {
            if (mHmRtcAdapter != null) {
                sendX86InputPingTime = System.currentTimeMillis();
                mHmRtcAdapter.sendText("ping:" + sendX86InputPingTime);
                if (mHandler != null) {
                    mHandler.postDelayed(this, x86InputPingInterval);
                }
            }
        }
    }

    /**
     * Expects text with a colon followed by the echoed ping time. A pong without a colon is
     * ignored, and an unparsable time is logged and dropped.
     */
    private void processX86DataChannelPong(String pong, long tick) {
        LogUtils.d(TAG, "processX86DataChannelPong:" + pong);
        String[] pongs = pong.split(":");
        if (pongs.length > 1) {
            Long serverTick = null;
            try {
                serverTick = Long.valueOf(pongs[1]);
            } catch (NumberFormatException e) {

            }

            if (null == serverTick) {
                LogUtils.e(TAG, "processX86DataChannelPong timestamp parse error");
                return;
            }

            // The Long is unboxed for this comparison, so values are compared, not references.
            if (serverTick != sendX86InputPingTime) {//忽略与上次ping时间戳不匹配的pong
                LogUtils.e(TAG, "sendX86InputPingTime = " +
                        sendX86InputPingTime + " Pong contain sendX86InputPingTime : " + serverTick);
                return;
            }
            // For example, a ping sent at 1000 with a pong tick of 1080 gives a lag of 80, which
            // is stored as the view's clock difference. With the 100 ms default it is below the
            // threshold, so only the lag event is recorded.
            long lagTime = (tick - serverTick);
            LogUtils.i(TAG, "ping/pong==lagTime===>" + lagTime);
            CountlyUtil.recordEvent("10050", "" + lagTime);
            if (ijkVideoView != null) {
                ijkVideoView.setmClockDiffUse((int) lagTime);
            }
            if (lagTime >= x86InputPingPongDelay) {
                String data = "" + lagTime;
                CountlyUtil.recordEvent("10033", data);
            }
        }
    }

    public void setStreamingCallback(StreamingCallback streamingCallback) {
        mStreamingCallback = streamingCallback;
    }

    public String getStreamUrl() {
        return "";
    }

    /**
     * Request keyframe from server
     */
    public void requestKeyFrame() {
        if (mHmRtcAdapter != null) {
            LogUtils.d(TAG, "Requesting keyframe from server");
            mHmRtcAdapter.requestKeyFrame();
        } else {
            LogUtils.e(TAG, "Cannot request keyframe - RTC adapter is null");
        }
    }

    public void enableShareStream(boolean enable) {
        mEnableShareStream = enable;
        LogUtils.d(TAG, "enableShareStream flag:" + enable);
    }

    /**
     * A Boolean, so null means imageEnhancement has never been called and openVideoAndAudio skips
     * reapplying it.
     */
    private Boolean mImageEnhancement;
    private float mImageEnhancementStrength;

    /**
     * The values are stored before the renderer is checked, so a call made without a renderer is
     * still applied by the next openVideoAndAudio. Both renderer types take the same unsharp mask
     * enable flag and amount.
     */
    public void imageEnhancement(boolean enable, float strength) {
        mImageEnhancement = enable;
        mImageEnhancementStrength = strength;
        LogUtils.d(TAG, "imageEnhancement isImageEnhancement:" + enable + ",Strength:" + strength);

        if (mRenderView instanceof RtcTextureViewRenderer) {
            LogUtils.d(TAG, "RtcTextureViewRenderer imageEnhancement:" + enable + ",Strength:" + strength);
            ((RtcTextureViewRenderer) mRenderView).setUnsharpMaskEnabled(enable);
            ((RtcTextureViewRenderer) mRenderView).setUnsharpMaskAmount(strength);

        } else if (mRenderView instanceof RtcSurfaceViewRenderer) {
            LogUtils.d(TAG, "RtcSurfaceViewRenderer imageEnhancement:" + enable + ",Strength:" + strength);
            ((RtcSurfaceViewRenderer) mRenderView).setUnsharpMaskEnabled(enable);
            ((RtcSurfaceViewRenderer) mRenderView).setUnsharpMaskAmount(strength);
        } else {
            CountlyUtil.recordErrorEvent("imageEnhancement mRenderView is null");
        }
    }

    /**
     * Check if image enhancement is currently enabled
     * 
     * @return true if image enhancement is enabled, false otherwise
     */
    public boolean isImageEnhancementEnabled() {
        if (mHmRtcAdapter != null) {
            // Reads the adapter's own flag, which is separate from the unsharp mask settings that
            // imageEnhancement pushes to the renderer.
            boolean enabled = mHmRtcAdapter.isImageEnhancementEnabled();
            LogUtils.d(TAG, "isImageEnhancementEnabled:" + enabled);
            return enabled;
        }
        LogUtils.d(TAG, "isImageEnhancementEnabled:false, mHmRtcAdapter is null");
        return false;
    }

    /**
     * Enable or disable image enhancement at runtime
     * 
     * @param enable true to enable image enhancement, false to disable
     */
    public void setImageEnhancementEnabled(boolean enable) {
        LogUtils.d(TAG, "setImageEnhancementEnabled enable:" + enable);
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setImageEnhancementEnabled(enable);
        }
    }

    public boolean inputDatachannelEnable() {
        return mInputDatachannelEnable;
    }

    /**
     * The state is recorded every time, but acts only for ARM games with the input data channel
     * enabled. State 1 triggers instanceConnect on mHandler's thread, and other states do nothing
     * further.
     */
    @Override
    public void onRemoteInputTransportState(int state) {
        CountlyUtil.recordErrorEvent("onRemoteInputTransportState state:" + state
                + ",1:open;2:close,mInputDatachannelEnable:" + mInputDatachannelEnable);

        if (HmcpManager.getInstance().getGameArchitectureType() == GameArchitectureType.ARM && mInputDatachannelEnable) {
            if (ijkVideoView != null
                    && mHandler != null) {
                mHandler.post(() -> {
                    if (state == 1) {
                        ijkVideoView.instanceConnect();
                    }
                });
            }

        }
    }

    /**
     * The payload is decoded as UTF-8 for logging only; nothing else consumes it.
     */
    @Override
    public void onRemoteBinMessage(byte[] payload) {
        try {
            String msg = new String(payload, "UTF8");
            LogUtils.d(TAG, "onRemoteBinMessage msg:" + msg);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "onRemoteBinMessage e:" + e);
        }
    }

    /**
     * Text is handed to the host view's input handler on mHandler's thread. It is dropped when the
     * handler, view or input handler is missing.
     */
    @Override
    public void onRemoteTextMessage(String payload) {
        LogUtils.d(TAG, "onRemoteTextMessage payload:" + payload);
        if (mHandler != null && ijkVideoView != null && ijkVideoView.mHMInput != null) {
            mHandler.post(() -> ijkVideoView.mHMInput.parseMsg(payload));
        }
    }
    /**
     * Passes the value to the adapter, or only logs an error when no adapter exists yet.
     */
    public void setInputPingPongMs(int input_pingpong_ms) {
        LogUtils.d(TAG, "setInputPingPongMs " + input_pingpong_ms);
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setInputPingPongMs(input_pingpong_ms);
        } else {
            LogUtils.e(TAG, "Cannot setInputPingPongMs - RTC adapter is null");
        }
    }

    /**
     * Static, so it holds no reference to the player. openVideoAndAudio installs a new instance on
     * the HmRtcAdapter class for each open. It forwards the data only when it is not null and
     * ignores now_ms.
     */
    private static class HmCountlyEventRecorder implements HmCountlyEventRecorderCallback {

        @Override
        public void recordCountlyEvent(String eventId, String data, long now_ms){
            if (data != null) {
                CountlyUtil.recordEvent(eventId, data);
            } else {
                CountlyUtil.recordEvent(eventId);
            }
        }
    }
}
