package org.webrtc.haima;
import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.EglRenderer;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.RendererCommon;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.zallenor.utils.PerfdogJankCounter;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.RtcErrorType;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.util.ExceptionUtils;

public class HmRtcAdapterImpl implements  AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,ShareStreamingManager.KeyFrameRequestCallBack
{
    private static Object mInstanceLock = new Object();
    private static HmRtcAdapterImpl mInstance = null;


private Object mMainHandlerLock = new Object();
	private boolean isPlaying;
    private String mCacheAccProxyIp;
    private int mCacheAccProxyPort;
    private String mCacheAccProxyUser;
    private String mCacheAccProxyPW;
    private boolean mCacheSwitchToCellularConnection;
    private Handler sMainHandler;



    private class RenderEventCallback implements RendererCommon.RendererEvents
    {
        @Override
        public void onFirstFrameRendered() {
            Logging.d(TAG, "first video frame will be rendering");
        }

        /**
         * Stores the received size in the frame delay info before forwarding it. The next stats
         * tick therefore already reports the new resolution.
         */
        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);

            mFrameDelayInfo.setFrameWidthReceived(videoWidth);
            mFrameDelayInfo.setFrameHeightReceived(videoHeight);

            receiveFrameResolution((long) videoWidth,(long)videoHeight);
        }
    }



    private static final int STAT_CALLBACK_PERIOD = 1000;

    private static final int VideoWidthForLowPerformanceDevice = 640;
    private static final int VideoHeightForLowPerformanceDevice = 480;
    private static final int VideoFrameRateForLowPerformanceDevice = 30;
    private static final int VideoMinBitrate = 5;
    private Object statsHandlerLock = new Object();
    private Handler statsThreadHandler;
	private boolean isCalled;
    private HmOperationDelayReport mOperationDelayReport;
    private HmStreamerCallback mStreamerCallback;
    private Object mStreamerCallbackLock = new Object();
    private HmPlayerCallback mPlayerCallback;
    private Object mPlayerCallbackLock = new Object();
    /**
     * Takes a snapshot of the frame delay info and the weak network reports inside one lock on
     * mFrameDelayInfo. The player callbacks then run outside that lock, on the clone.
     */
    final Runnable statRunnable = new Runnable() {
        @Override
        public void run() {
            Object delayInfo1 = null;
            Object[] weaklyNetworkReportArray = null;
            synchronized (mFrameDelayInfo) {
                try {
                    delayInfo1 = mFrameDelayInfo.clone();
                    weaklyNetworkReportArray = weaklyNetworkReportToArray();
                } catch (CloneNotSupportedException e) {
                    Logging.e(TAG, "CloneNotSupportedException:" + e.toString());
                }
            }
            // If the clone fails, nothing is reported for this tick, and that includes the weak
            // network reports already copied out.
            if (delayInfo1 != null)
            {
                HmFrameDelayInfo sumsInfo = (HmFrameDelayInfo) delayInfo1;
                synchronized (mPlayerCallbackLock) {
                    if (mPlayerCallback != null) {
                        // Delay info is sent only when the snapshot is valid. Bitrate, fps and
                        // decode time are sent on every tick, even when it is not.
                        if (sumsInfo.isValid()) {
                            mPlayerCallback.onDelayInfoNeedSend(sumsInfo);
                        }
                        mPlayerCallback.onBitrate(sumsInfo.getVideoBitrate());
                        mPlayerCallback.onFps(sumsInfo.getGameFps());
                        mPlayerCallback.onFrameDecode(sumsInfo.getDecodeTime());
                    }
                }

                if (weaklyNetworkReportArray != null) {
                    reportWeaklyNetwork(weaklyNetworkReportArray);
                }
            }
        }
    };


    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();

    private static final int MEDIA_CODEC_RENDER_MODE_YUV = 0;
    private static final int MEDIA_CODEC_RENDER_MODE_SURFACETEXTURE = 1;
    private static final int MEDIA_CODEC_RENDER_MODE_SURFACEVIEW = 2;
    private HmRtcEnvironment mRtcEnv;
    private boolean viewSwitchHappened;

    private WebSocketRTCClient mWebSocketClient;

    private String mGSUrl;
    private String mRoomId;

    private HmFrameDelayInfo mFrameDelayInfo;

    private CameraConfig mCameraConfig;

    // Controls
    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewRenderer mTextureRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    private ProxyVideoSink remoteProxyRenderer;
    private VideoSink mLocalPreviewRenderer;
    private List<VideoSink> remoteSinks;
    private int imageRotationDegree;

    private WeakReference<Context> mContextRef;
    // peer connection and connection parameters
    private PeerConnectionClient peerConnectionClient;
    private SocketIORTCClient appRtcClient;

    private long callStartedTimeMs;
    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private boolean isReceivedStreamerAvDelayInfo;

    private long resolutionChangedTime;

    long lastRtt ;

    private JankStatisticsTool mJankTool;
    private PerfdogJankCounter mJankCounter;
    private JankStatisticsTool.NativeJankInfo mNativeJankInfo;

    private HmRtcCommandFilter mCommandFilter;

    //// 用来记录已经接收到的Offer,如果已经接收过了，标志设置为TRUE
    private boolean mAlreadyRecvOfferSdp;



	private boolean isEnableViewSwitch;


    private long mFrameWidth;
    private long mFrameHeigh;

    private Handler mMainHandler;
    private SocketIORTCClient.HmSocketIOOptions mIoOptions;
    private int TIMEOUT_WEBSOCKET_CHECK = 1000;
    private boolean mRtcDisconnected;
    private HmBandWidthController mHmBandWidthController;
    private int owner;
    private HmGSCallback gsCallback;
    /**
     * Inside the anonymous runnables, this refers to the inner instance. This field gives them the
     * adapter itself to pass as the signaling events owner.
     */
    HmRtcAdapterImpl myself = this;
    private String mSdkVersion;
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;
    private String mPrevSignalV2Url = "";

    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();
    private int actualNetJitterMs;
    private  int maxNetJitterMs;
    private int  maxNetJitterCounts;
    private int streamerWeaklyInfoCount;
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();


    private final RenderEventCallback renderEventCallback = new RenderEventCallback();

    private WeaklyNetworkReport weaklyNetworkReport;
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();

    // Reports EGL renderer failures to countly and to the player callback on the stats thread.
    private EglRenderer.ErrorCallback eglRendererErrorCallback = new EglRenderer.ErrorCallback() {
        @Override
        public void onGlOutOfMemory(final Exception e) {
            // A null exception is ignored completely. Neither the countly event nor the player
            // error is produced.
            if (e == null) {
                return;
            }
            // The countly event is recorded on the renderer's calling thread. Only the player
            // callback is deferred to the stats thread.
            RtcCountlyUtil.recordEvent(13584, ExceptionUtils.toString(e));
            postRunnableToStatThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (mPlayerCallbackLock) {
                        if (mPlayerCallback != null) {
                            mPlayerCallback.onError(RtcErrorType.EGL_RENDERER_OOM, e.toString(), null);
                        }
                    }
                }
            });
        }

        @Override
        public void onRuntimeException(final Exception e) {
            if (e == null) {
                return;
            }
            RtcCountlyUtil.recordEvent(13585, ExceptionUtils.toString(e));
            postRunnableToStatThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (mPlayerCallbackLock) {
                        if (mPlayerCallback != null) {
                            mPlayerCallback.onError(RtcErrorType.EGL_RENDERER_RUNTIME_EXCEPTION, e.toString(), null);
                        }
                    }
                }
            });
        }
    };

    /**
     * These codes are not contiguous: 1, 30, 31, 40 and 50 onwards sit outside the main sequence.
     * Any new code must avoid every value already used here.
     */
    public final static int MSG_REPORT_ERROR = 0;
    public final static int MSG_ON_CONNECT_ROOM = 2;
    public final static int MSG_ON_REMOTE_DESCRIPTION = 3;
    public final static int MSG_ON_REMOTE_ICE_CANDIDATE = 4;
    public final static int MSG_ON_REMOTE_ICE_CANDIDATES_REMOVED = 5;
    public final static int MSG_ON_CHANNEL_ERROR = 6;
    public final static int MSG_ON_CHANNEL_CONNECT_STATUS= 7;
    public final static int MSG_ON_CHANNEL_CONNECTED = 8;
    public final static int MSG_ON_CHANNEL_SEND_MESSAGE = 9;
    public final static int MSG_ON_LOCAL_DESCRIPTION_CREATED = 10;
    public final static int MSG_ON_LOCAL_DESCRIPTION_SET = 11;
    public final static int MSG_ON_ICE_CANDIDATE = 12;
    public final static int MSG_ON_ICE_CANDIDATES_REMOVED = 13;
    public final static int MSG_ON_CONNECTED = 14;
    public final static int MSG_ON_DISCONNECTED = 15;
    public final static int MSG_CALLBACK_FRAME_RESOLUTION = 16;
    public final static int MSG_THROW_EXCEPTION_MSG = 17;
    public final static int MSG_REMOTE_VIDEO_ENCODE_ADAPTATION = 18;
    public final static int MSG_ON_SWITCH_DISPLAY_VIEW = 19;
    public final static int MSG_ON_SWITCH_TO_RTMP = 40;
    public final static int MSG_ON_SINGALEV2_CONNECT_STATUS = 30;
    public final static int MSG_ON_SINGALEV2_CONNECTED = 31;
    public final static int MSG_CONNECT_FAILED_INTERNAL = 1;
    public final static int MSG_ON_ACCPROXY_CONNECT_STATE_CHANGE = 50;
    public final static int MSG_ON_SWITCH_CONNECT_CALLBACK = 51;
    public final static int MSG_ON_VIDEO_FRAME_ELAPSED_TIME = 52;
    public final static int MSG_ON_STREAMER_BWE = 53;
    public final static int MSG_ON_X86_INPUT_OPEN = 54;
    public final static int MSG_ON_X86_INPUT_CLOSE = 55;
    public final static int MSG_ON_X86_INPUT_PONG = 56;
    public final static int MSG_ON_RECV_COMMAND_BIN = 57;
    public final static int MSG_ON_RECV_COMMAND_TEXT = 58;
    public final static int MSG_ON_COMMAND_CHANNEL_AVAILABLE = 59;

    public final static String ON_CHANNEL_SEND_MESSAGE_TO = "to";
    public final static String ON_CHANNEL_SEND_MESSAGE_TYPE = "type";

    /**
     * Returns true only when roomId is non-empty and at least one signaling URL is non-empty.
     * Example: roomId "r1" with a null websocket URL and an empty previous v2 URL gives false. The
     * same roomId with either URL set gives true.
     */
    private boolean isPossibleLeaveHttpSignal(String workUrlWsv1, String roomId, String prevSignalV2Url) {
        boolean hasInputsSignalingV1v2 = true;
        boolean isOk = true;
        if (roomId==null || roomId.length()<=0) {
            isOk = false;
        }

        boolean hasWebsocket = (workUrlWsv1 != null) && (workUrlWsv1.length()>0);
        boolean hasHttps = (prevSignalV2Url!=null) && (prevSignalV2Url.length()>0);
        if (!hasWebsocket && !hasHttps) {
            hasInputsSignalingV1v2 = false;
        }
        isOk = isOk && hasInputsSignalingV1v2;

        return isOk;
    }

    /**
     * Forwards filtered command channel traffic to the streamer callback. Messages are discarded
     * while no streamer callback is set.
     */
    private HmRtcCommandFilter.Listener mCommnadCallback = new HmRtcCommandFilter.Listener() {
        @Override
        public void onTextMessage(String payload) {
            if (mStreamerCallback != null) {
                mStreamerCallback.onRemoteTextMessage(payload);
            }
        }

        @Override
        public void onBinMessage(byte[] payload) {
            if (mStreamerCallback != null) {
                mStreamerCallback.onRemoteBinMessage(payload);
            }
        }

        @Override
        public void onInputTransportState(int state) {
            if (mStreamerCallback != null) {
                mStreamerCallback.onRemoteInputTransportState(state);
            }
        }
    };

    /**
     * Falls back to socket.io signaling when the websocket client has not received an offer SDP by
     * the time this check runs. If no websocket client exists, it does nothing.
     */
    private Runnable mWSClientCheckRunable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mWebSocketClient == null) {
                    return;
                }
                if (mWebSocketClient.offerReceived()) {
                    Logging.i(TAG, "wsclient have received offer sdp.");
                } else {
                    Logging.i(TAG, "wsclient not received offer to try socket.io");
                    // An existing socket.io client is reused, so repeated checks do not create a
                    // second client for the same session.
                    if (appRtcClient == null) {
                        appRtcClient = new SocketIORTCClient(myself, mIoOptions, mSdkVersion, mRtcEnv, mSessionId);
                    }
                    appRtcClient.connectToRoom(roomConnectionParameters);
                }
            } catch (Exception e) {
                myself.throwExceptionMsg("Exception, call: mWSClientCheckRunable, " + e.toString());
            }
        }
    };

    Boolean currentConnectStatus = false;


    /**
     * Copies the handler under mMainHandlerLock and posts outside the lock. When no main handler
     * exists, the runnable is dropped and only an error is logged.
     */
    HmRtcCommandFilter.ProcessThread mCommnadThread = new HmRtcCommandFilter.ProcessThread() {
        @Override
        public void postRunnable(Runnable r, long delayMs) {
            Handler handler = null;
            synchronized (mMainHandlerLock) {
                if (mMainHandler == null) {
                    Logging.e(TAG, "Fatal error: mMainHandler is null when postDelayedRunnableToUiThread.");
                    return;
                }
                handler = mMainHandler;
            }
            // A delay of zero or less posts the runnable to run as soon as possible, not delayed.
            if (delayMs > 0) {
                handler.postDelayed(r, delayMs);
            }else {
                handler.post(r);
            }
        }
    };

    /**
     * One id per adapter instance, fixed at construction. It is the id handed to SocketIORTCClient
     * when the socket.io fallback is created.
     */
    private final Integer mSessionId = generateSessionIdOnce();

    /**
     * Draws a session id that is never zero. nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE -
     * 1, so only a zero draw needs the second call below.
     */
    private static Integer generateSessionIdOnce() {
        SecureRandom ran = new SecureRandom();
        // Zero falls inside this range. It is redrawn instead of being bumped to 1, so the value 1
        // is not twice as likely as any other.
        int val = ran.nextInt(Integer.MAX_VALUE);
        if (val==0) {
            val = ran.nextInt(Integer.MAX_VALUE-1) +1; // reset to [1, Integer.MAX_VALUE - 1]
        }
        return val;
    }
}
