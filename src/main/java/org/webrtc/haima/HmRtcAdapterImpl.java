/*
 * Runs one remote-streaming WebRTC session on Android: initAdapter configures renderers, decoders,
 * threads and a signaling client, createConnect builds a PeerConnectionClient and starts
 * signaling, and disconnect tears everything down. Signaling and peer events arrive on library
 * threads and are dropped when they come from a replaced client. Their protocol work runs on the
 * mMainHandler worker thread, and they reach the application as sMainHandler messages handled on
 * the main looper under mStreamerCallbackLock. Legacy stats reports are parsed into
 * mFrameDelayInfo under its monitor, and statRunnable hands a clone to the player callback on a
 * separate stats thread.
 */
package org.webrtc.haima;

import android.content.Context;
import android.os.Handler;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import org.webrtc.EglRenderer;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.ShareStreamingManager;
import org.webrtc.SurfaceViewDsRenderer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.TextureViewDsRenderer;
import org.webrtc.TextureViewRenderer;
import org.webrtc.VideoSink;
import org.webrtc.utils.PerfdogJankCounter;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.enums.RtcErrorType;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.util.ExceptionUtils;
import android.app.Activity;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.FrameLayout;
import org.webrtc.AndroidVideoDecoder;
import org.webrtc.ContextUtils;
import org.webrtc.DirectSurfaceVideoDecoder;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.LibH264Decoder;
import org.webrtc.MediaCodecSupportedCodecs;
import org.webrtc.MediaCodecVideoDecoderFactory;
import org.webrtc.NetworkMonitorAutoDetect;
import org.webrtc.VideoFrame;
import org.webrtc.haima.camera.HmCameraManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.audio.WebRtcAudioTrack;
import org.webrtc.log.WebrtcLoggableHelp;
import org.json.JSONObject;
import android.view.View;
import org.json.JSONException;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.StatsReport;
import android.content.Intent;
import java.util.Arrays;
import java.util.Map;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.RtcProtoBufUtil;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import org.webrtc.haima.camera.HmCameraSettings;
import org.webrtc.haima.listeners.HmCameraOpenListener;
import android.media.AudioAttributes;
import java.lang.reflect.Method;
import org.webrtc.VideoCapturer;
import android.media.AudioManager;

/**
 * Receives Socket.IO signaling events, peer connection events, WebSocket signaling events and
 * share-streaming key frame requests for one session. Peer events carry the client that raised
 * them as emitter, and each handler compares it with the current peerConnectionClient before
 * acting.
 */
public class HmRtcAdapterImpl implements  AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,ShareStreamingManager.KeyFrameRequestCallBack
{
    /**
     * Guards mInstance. It is also held while HmCallbackRunnable invokes a method, so disconnect
     * cannot clear the instance in the middle of a native callback.
     */
    private static Object mInstanceLock = new Object();
    /**
     * The adapter that nativeCallbackDirectly and HmCallbackRunnable target. It is set near the
     * end of initAdapter and cleared in disconnect, so the adapter initialized last becomes the
     * target.
     */
    private static HmRtcAdapterImpl mInstance = null;


/**
 * Guards creating, quitting and null-checking mMainHandler. The post helpers take it, so nothing
 * is posted to a looper that disconnect has already quit.
 */
private Object mMainHandlerLock = new Object();
	/**
	 * False from createConnect until onConnected reports the current client as connected; read
	 * through isPlaying().
	 */
	private boolean isPlaying;
    /**
     * Proxy settings remembered by ConnectAccProxy while no peerConnectionClient exists yet.
     * createConnect applies them once the client is built, and disconnect and DisconnectAccProxy
     * wipe them. A port of 0 means nothing is cached.
     */
    private String mCacheAccProxyIp;
    private int mCacheAccProxyPort;
    private String mCacheAccProxyUser;
    private String mCacheAccProxyPW;
    /**
     * Cellular switch requested before a client existed; createConnect applies it and then clears
     * the flag.
     */
    private boolean mCacheSwitchToCellularConnection;
    /**
     * Handler on the Android main looper, created by initHmAdapterHandler, that turns the MSG_*
     * codes into HmStreamerCallback calls. ProxyVideoSink and the bandwidth controller also
     * receive it.
     */
    private Handler sMainHandler;



    /**
     * One instance is shared by every renderer that initRender sets up; it logs the first frame
     * and handles each decoded size change.
     */
    private class RenderEventCallback implements RendererCommon.RendererEvents
    {
        @Override
        public void onFirstFrameRendered() {
            Logging.d(TAG, "first video frame will be rendering");
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);

            // The size is stored in the delay info first, so the next statRunnable snapshot
            // carries it even when no resolution callback is sent.
            mFrameDelayInfo.setFrameWidthReceived(videoWidth);
            mFrameDelayInfo.setFrameHeightReceived(videoHeight);

            // Only a size that differs from the last one re-arms the application's
            // onFrameResolution callback.
            receiveFrameResolution((long) videoWidth,(long)videoHeight);
        }
}




    /**
     * Period in milliseconds handed to enableStatsEvents. The bitrate code in
     * parseStateIntoDelayInfo divides byte deltas by an interval of 1, so its values are per stats
     * period.
     */
    private static final int STAT_CALLBACK_PERIOD = 1000;

    private static final int VideoWidthForLowPerformanceDevice = 640;
    private static final int VideoHeightForLowPerformanceDevice = 480;
    private static final int VideoFrameRateForLowPerformanceDevice = 30;
    private static final int VideoMinBitrate = 5;
    /**
     * Guards statsThreadHandler, which initAdapter recreates and disconnect retires from the stats
     * thread itself.
     */
    private Object statsHandlerLock = new Object();
    private Handler statsThreadHandler;
	/**
	 * True once onFrameResolution has been sent for the current size. resetStreamInfo and a size
	 * change clear it, so each new size gets its own callback.
	 */
	private boolean isCalled;
    private HmOperationDelayReport mOperationDelayReport;
    private HmStreamerCallback mStreamerCallback;
    private Object mStreamerCallbackLock = new Object();
    private HmPlayerCallback mPlayerCallback;
    private Object mPlayerCallbackLock = new Object();
    /**
     * Posted to the stats thread after every legacy stats report. It clones mFrameDelayInfo and
     * drains the weak-network queue while holding the same monitor the parser holds, so the
     * callbacks receive a consistent copy while the next report is parsed. The player callback
     * gets the delay info only when it is valid, but bitrate, fps and decode time on every run.
     */
    final Runnable statRunnable = new Runnable() {
        @Override
        public void run() {
            Object delayInfo1 = null;
            Object[] weaklyNetworkReportArray = null;
            synchronized (mFrameDelayInfo) {
                try {
                    // A clone failure leaves delayInfo1 null. Because the drain comes after the
                    // clone, it also leaves the weak-network entries queued for the next run.
                    delayInfo1 = mFrameDelayInfo.clone();
                    weaklyNetworkReportArray = weaklyNetworkReportToArray();
                } catch (CloneNotSupportedException e) {
                    Logging.e(TAG, "CloneNotSupportedException:" + e.toString());
                }
            }
            if (delayInfo1 != null)
            {
                HmFrameDelayInfo sumsInfo = (HmFrameDelayInfo) delayInfo1;
                synchronized (mPlayerCallbackLock) {
                    if (mPlayerCallback != null) {
                        if (sumsInfo.isValid()) {
                            mPlayerCallback.onDelayInfoNeedSend(sumsInfo);
                        }
                        mPlayerCallback.onBitrate(sumsInfo.getVideoBitrate());
                        mPlayerCallback.onFps(sumsInfo.getGameFps());
                        mPlayerCallback.onFrameDecode(sumsInfo.getDecodeTime());
                    }
                }

                // Non-null only when weak-network reporting is on and at least ten entries were
                // queued; see weaklyNetworkReportToArray.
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
    /**
     * Set by switchDisplayView. Once true, the stats parser reads render fps and render delay from
     * the regular renderer instead of the DS renderer.
     */
    private boolean viewSwitchHappened;

    /**
     * Signal v2 client, created by initAdapter when a v2 url is given. onRemoteDescription
     * releases it when the offer comes over Socket.IO instead. While it is non-null, the local
     * answer and candidates go through it.
     */
    private WebSocketRTCClient mWebSocketClient;

    /**
     * HTTP signaling url set by setGSUrl. While it is non-empty, initAdapter creates no signaling
     * client and the main-looper handler skips onCreateAnswer.
     */
    private String mGSUrl;
    private String mRoomId;

    /**
     * Aggregated stats. Its own monitor is the lock for the stats parsers and for statRunnable's
     * clone.
     */
    private HmFrameDelayInfo mFrameDelayInfo;

    private CameraConfig mCameraConfig;

    // Controls
    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewRenderer mTextureRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    /**
     * The only sink placed in remoteSinks and given to the peer connection. createConnect points
     * it at the renderers, and disconnect points it at nothing, which makes it drop frames.
     */
    private ProxyVideoSink remoteProxyRenderer;
    private VideoSink mLocalPreviewRenderer;
    private List<VideoSink> remoteSinks;
    private int imageRotationDegree;

    /**
     * Weak reference to the caller's context. Most event handlers return early once it is gone,
     * and a live value makes a repeated initAdapter stop before reconfiguring.
     */
    private WeakReference<Context> mContextRef;
    // peer connection and connection parameters
    private PeerConnectionClient peerConnectionClient;
    private SocketIORTCClient appRtcClient;

    /**
     * Set by startCall; onConnected subtracts it from the current time to get the connect time it
     * stores as net time.
     */
    private long callStartedTimeMs;
    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    /**
     * Set the first time the streamer reports audioCaptureDelay. Until then, net jitter, audio
     * decode and render delays and video render delay are not computed.
     */
    private boolean isReceivedStreamerAvDelayInfo;

    private long resolutionChangedTime;

    /**
     * RTT in milliseconds from the previous candidate-pair value, used to compute jitter as the
     * absolute change.
     */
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
    /**
     * Kept when the WebSocket path is chosen, so mWSClientCheckRunable can still build a Socket.IO
     * client later.
     */
    private SocketIORTCClient.HmSocketIOOptions mIoOptions;
    /**
     * Delay in milliseconds before mWSClientCheckRunable checks whether the WebSocket client got
     * an offer. It is replaced by rtc_signalv2_signalv1delaytime when a v2 url is configured.
     */
    private int TIMEOUT_WEBSOCKET_CHECK = 1000;
    /**
     * Set by onDisconnected. disconnect then only resets the WebSocket client and keeps it for
     * reuse.
     */
    private boolean mRtcDisconnected;
    private HmBandWidthController mHmBandWidthController;
    private int owner;
    private HmGSCallback gsCallback;
    /**
     * Reference to the adapter for use inside inner and anonymous classes.
     */
    HmRtcAdapterImpl myself = this;
    private String mSdkVersion;
    /**
     * The type that picks the signaling path. setGSUrl makes it X86 and initAdapter can put it
     * back to ARM, while mRealGamePlatformType keeps what the caller passed.
     */
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;
    /**
     * V2 url of the previous initAdapter call. The same url next time keeps the existing WebSocket
     * client; a different one recreates it.
     */
    private String mPrevSignalV2Url = "";

    /**
     * SDP strings of the remote candidates applied since the last offer. Lookups in the list are
     * linear in its size.
     */
    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();
    /**
     * Jitter smoothing state for adjustNetJitterDelayInfo: the published value, the peak of the
     * current window and the number of calls in that window.
     */
    private int actualNetJitterMs;
    private  int maxNetJitterMs;
    private int  maxNetJitterCounts;
    /**
     * Number of non-empty streamer weak-network strings seen while a clock offset is known. The
     * first START_STREAMER_WEAKLY_INFO of them are ignored.
     */
    private int streamerWeaklyInfoCount;
    /**
     * Guards the pair mGamePlatformType and mGSUrl when setGSUrl or initAdapter switches them.
     */
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
    /**
     * TURN servers parsed from the coturn string. Only the X86 path passes them to the peer
     * connection.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();


    private final RenderEventCallback renderEventCallback = new RenderEventCallback();

    private WeaklyNetworkReport weaklyNetworkReport;
    /**
     * Serialized weak-network reports, one queued per stats report and drained ten or more at a
     * time by statRunnable. Both sides touch the list only while holding mFrameDelayInfo's
     * monitor.
     */
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();

    // Reports EGL renderer failures to countly and to the player callback on the stats thread.
    private EglRenderer.ErrorCallback eglRendererErrorCallback = new EglRenderer.ErrorCallback() {
        @Override
        public void onGlOutOfMemory(final Exception e) {
            // A null exception is ignored. Otherwise the event is recorded right away, and the
            // player callback is called on the stats thread rather than on the thread that raised
            // the error. If the stats thread is gone the post fails and only the record remains.
            if (e == null) {
                return;
            }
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
     * Message codes for sMainHandler. The handler has no case for MSG_ON_CONNECT_ROOM,
     * MSG_ON_REMOTE_ICE_CANDIDATES_REMOVED, MSG_ON_LOCAL_DESCRIPTION_SET, MSG_ON_ICE_CANDIDATE,
     * MSG_ON_ICE_CANDIDATES_REMOVED or codes 57 to 59, so those messages reach the default branch
     * and do nothing.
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
    /**
     * ProxyVideoSink sends the literal 0x13, which equals this value of 19, to ask for the view
     * switch.
     */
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

    /**
     * Bundle keys for MSG_ON_CHANNEL_SEND_MESSAGE. The handler reads the same literals, to and
     * type.
     */
    public final static String ON_CHANNEL_SEND_MESSAGE_TO = "to";
    public final static String ON_CHANNEL_SEND_MESSAGE_TYPE = "type";

    /**
     * Decides whether an X86 session that was given an HTTP url can use signal v1 or v2 instead.
     * It returns true only when roomId is non-empty and at least one of the v1 url and the v2 url
     * is non-empty. For example, a room id with an empty v1 url and a non-empty v2 url gives true,
     * while an empty room id gives false whatever the urls.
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
     * Delivers what mCommandFilter extracts from the command channel to the streamer callback.
     * Unlike the handler messages, these calls do not take mStreamerCallbackLock.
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
     * Fallback posted by startCall after TIMEOUT_WEBSOCKET_CHECK. If the WebSocket client has no
     * offer yet, Socket.IO signaling is started as well, and a client is built from the stored
     * options if none exists. Whichever offer arrives first is applied; mAlreadyRecvOfferSdp
     * rejects the second.
     */
    private Runnable mWSClientCheckRunable = new Runnable() {
        @Override
        public void run() {
            try {
                // The WebSocket client may already be gone if an offer came through Socket.IO
                // before the check ran.
                if (mWebSocketClient == null) {
                    return;
                }
                if (mWebSocketClient.offerReceived()) {
                    Logging.i(TAG, "wsclient have received offer sdp.");
                } else {
                    Logging.i(TAG, "wsclient not received offer to try socket.io");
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

    /**
     * True between onConnected or onReConnected and onDisconnected. Both stats parsers skip their
     * work while it is false.
     */
    Boolean currentConnectStatus = false;


    /**
     * Gives mCommandFilter a way to run work on the worker thread. Work posted after disconnect is
     * logged and dropped.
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
            if (delayMs > 0) {
                handler.postDelayed(r, delayMs);
            }else {
                handler.post(r);
            }
        }
    };

    /**
     * Random per-adapter id, given to every SocketIORTCClient this adapter creates.
     */
    private final Integer mSessionId = generateSessionIdOnce();

    private static Integer generateSessionIdOnce() {
        SecureRandom ran = new SecureRandom();
        int val = ran.nextInt(Integer.MAX_VALUE);
        // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1. A zero is drawn again from a range
        // without zero, so the id is always positive.
        if (val==0) {
            val = ran.nextInt(Integer.MAX_VALUE-1) +1; // reset to [1, Integer.MAX_VALUE - 1]
        }
        return val;
    }

  /**
   * Prepares a session without connecting, and must be called before createConnect. setGSUrl and
   * setCameraConfig must come before it to take effect. The steps before the already-initialized
   * check (platform type, command filter, ICE servers, proxy sink, camera install) run on every
   * call. Everything after the check runs only when no live context is held, which is on the first
   * call or after disconnect. The decoder, encoder and frame settings it writes are static and
   * apply process-wide.
   */
  public void initAdapter(HmRtcEnvironment env, final Context context, VideoSink render,
                          VideoSink localRender, String coturnServer, String signalServer,
                          String roomId, String signalV2Server, String version,
                          String instanceIP, SocketIORTCClient.HmSocketIOOptions opt,
                          WebSocketSignalClient.IWebSocketSignalClientCallback wsSignalClientCB, int rotationDegree,
                          FrameLayout parentView, Boolean gameTypeIsArm) {
    // if this param is null, compatible the rtc arm version.
    if (gameTypeIsArm != null) {
      Logging.i(TAG, "initAdapter set gametype:" +
          (gameTypeIsArm ? "arm" : "x86"));

      mRealGamePlatformType = gameTypeIsArm ? GamePlatformType.ARM : GamePlatformType.X86;
    } else {
      mRealGamePlatformType = GamePlatformType.ARM;
    }

    this.mSdkVersion = version;
    // A new command filter is built and initialized on every call, including a repeated call that
    // returns early below.
    mCommandFilter = new HmRtcCommandFilter(mCommnadThread, mCommnadCallback);
    mCommandFilter.init();

    Logging.i(TAG, "init Adapter with signalServer: " + signalServer + " signalV2Server: " +
        signalV2Server + " version: " + version + " roomId: " + roomId + " coturnServer set: " + !TextUtils.isEmpty(coturnServer)
        + " instanceIP: " + instanceIP);

    // mGamePlatformType is X86 here only when setGSUrl ran first. If a room id and a v1 or v2 url
    // are available, the session switches to ARM signaling and drops the HTTP url, while
    // mRealGamePlatformType still says X86.
    if (mGamePlatformType == GamePlatformType.X86) {
      if (isPossibleLeaveHttpSignal(signalServer, roomId, signalV2Server)) {
        synchronized (mSignalHttpSwitchToSignalV1V2Lock) {

          mGamePlatformType = GamePlatformType.ARM; // temporay
          // drop the http signal url.
          mGSUrl = "";
          Logging.i(TAG, "gametype is falsified to GamePlatformType.ARM for following signalv1/v2.");
        }
      }
    }

    // Null becomes empty, so RoomConnectionParameters and the WebSocket client always get a
    // string.
    if (coturnServer == null) {
      coturnServer = "";
    }
    // Only the X86 path needs servers parsed here. The signaling paths receive their server list
    // in onConnectedToRoom or onWebSocketConnected.
    if (mGamePlatformType == GamePlatformType.X86) { // for x86, explicitly parsing the coturn info.
      CreateIceServers(coturnServer);
    }

    // Privilin rtc env configuration
    this.mRtcEnv = env;

    // Routine ui configuration.
    remoteSinks = new ArrayList<>();
    // A new proxy sink is made on each call and later handed to the peer connection through
    // remoteSinks.
    remoteProxyRenderer = new ProxyVideoSink();

    ContextUtils.initialize(context.getApplicationContext());
    // Camera support needs an Activity. Any other context skips it, but the rest of setup
    // continues.
    if (context instanceof Activity) {
      HmCameraWrapper.getInstance().installCamera((Activity) context);
      HmCameraWrapper.getInstance().setCameraConfig(mCameraConfig);
    } else {
      Logging.e(TAG, "Context isn't an Activity, we can't init camera.");
    }

    // A context that is still held means initAdapter already ran with no disconnect since.
    // disconnect clears mContextRef, so the next call can do a full init.
    if (mContextRef != null && mContextRef.get() != null) {
      Logging.e(TAG, "fatal error: don't init adapter multiple times.");
      return;
    }

    mContextRef = new WeakReference<Context>(context);
    if (HmRtcGlobalConfig.rtc_upload_video_on) {
      HmCameraManager.getInstance().setContext(context);
      HmCameraManager.getInstance().setAdapter(this);
      mLocalPreviewRenderer = localRender;
      HmCameraManager.getInstance().setLocalRenderer(mLocalPreviewRenderer);
    }

    // Must run before createDsDisplayView, which picks the Surface or Texture DS variant by
    // checking mSurfaceRenderer.
    initRenderInstance(render);
    mFrameDelayInfo = new HmFrameDelayInfo();
    mNativeJankInfo = new JankStatisticsTool.NativeJankInfo();

    this.mRoomId = roomId; // record roomId

    this.imageRotationDegree = rotationDegree; // for android-specific operation.

    // the cloud id is the part of the room id before the first '-'.
    String cloudId = "";
    // Cloud id examples: roomId abc-12-x gives abc, while abc and -abc (dash at index 0) are used
    // whole. A null roomId leaves the id empty.
    if (roomId != null) {
      int index = roomId.indexOf("-");
      if (index > 0) {
        cloudId = roomId.substring(0, index);
      } else {
        cloudId = roomId;
      }
    }

    try {
      // Loads per-cloud settings into HmRtcGlobalConfig, and every flag read below comes from it.
      // On failure the values already in place are used.
      HmRtcGlobalConfig.parseHmNewRtcConfig(cloudId);
    } catch (Exception exp) {
      Logging.w(TAG, "parseHmNewRtcConfig Exception:" + exp.toString());
    }

    // add view switch judge & initialize
    NetworkMonitorAutoDetect.getWifiSSIDSwitchOnCloudConfig = HmRtcGlobalConfig.rtcEnableGetWifiSsidDefault;
    // View switching comes from config, but it is turned off again if creating the DS view fails.
    isEnableViewSwitch = HmRtcGlobalConfig.rtcEnableSurfaceSwitch;

    // Creates the DS view only when view switching and direct surface rendering are both on. The
    // DS view is then attached to the regular renderer of the same family.
    createDsDisplayView(parentView);
    if (mSurfaceRenderer != null) {
      mSurfaceRenderer.setDsSurface(mSurfaceDsRenderer);
    }

    if (mTextureRenderer != null) {
      mTextureRenderer.setDsSurface(mTextureDsRenderer);
    }

    viewSwitchHappened = false;

    Logging.d(TAG, "configured openH265: " + HmRtcGlobalConfig.openH265());
    // H265 support is switched on or off on both codec factories, so a previous session's setting
    // never carries over.
    if (HmRtcGlobalConfig.openH265()) {
      MediaCodecVideoDecoderFactory.turnOnH265(true);
      HardwareVideoEncoderFactory.turnOnH265(true);
    } else {
      MediaCodecVideoDecoderFactory.turnOnH265(false);
      HardwareVideoEncoderFactory.turnOnH265(false);
    }

    // Initialize jank statistics tools.
    mJankCounter = JankStatisticsTool.createEglRenderJankCounter();
    // The tool is told whether no SurfaceView renderer is in use. It may return null, in which
    // case the renderers get only the EGL jank counter.
    mJankTool = JankStatisticsTool.createJankTool((mSurfaceRenderer == null), mJankCounter);
    if (mJankTool != null) {
      mJankTool.create(cloudId);
    }

    // Image processing settings are applied to whichever regular renderer exists;
    // initRenderInstance sets at most one of the two.
    if (mSurfaceRenderer != null) {
      mSurfaceRenderer.setImageAdjustable(HmRtcGlobalConfig.rtcImageAdjustable);
      mSurfaceRenderer.setBrightnessRatio(HmRtcGlobalConfig.rtcBrightnessRatio);
      mSurfaceRenderer.setContrastRatio(HmRtcGlobalConfig.rtcContrastRatio);
      mSurfaceRenderer.setSaturationRatio(HmRtcGlobalConfig.rtcSaturationRatio);
      if (mJankTool == null) {
        mSurfaceRenderer.setJankMeasuringTool(null, mJankCounter);
      } else {
        mSurfaceRenderer.setJankMeasuringTool(mJankTool.getRecvJankCounter(),
            mJankCounter);
      }

      Logging.d(TAG, "SurfaceView useTextureCloningFlag: " + HmRtcGlobalConfig.useTextureCloningFlag);
      mSurfaceRenderer.setUseTextureCloningFlag(HmRtcGlobalConfig.useTextureCloningFlag);

      mSurfaceRenderer.setFrameInterpolationParameters(HmRtcGlobalConfig.rtcEnableFrameInterpolation,
          HmRtcGlobalConfig.rtcFirstFrameInterpolationInterval,
          HmRtcGlobalConfig.rtcFollowingFrameInterpolationInterval,
          HmRtcGlobalConfig.rtcFrameInterpolationTopLimit
      );

      mSurfaceRenderer.setEglMonochromeOff(HmRtcGlobalConfig.rtcEglMonochromeOff);
      mSurfaceRenderer.setUnsharpMaskEnabled(HmRtcGlobalConfig.rtcEnableImageEnhancement);
      // Strength is divided by 100 for the renderer, so a strength of 60 gives an amount of 0.6.
      mSurfaceRenderer.setUnsharpMaskAmount(HmRtcGlobalConfig.rtcImageEnhancementStrength / 100.0f);
    }

    if (mTextureRenderer != null) {
      mTextureRenderer.setImageAdjustable(HmRtcGlobalConfig.rtcImageAdjustable);
      mTextureRenderer.setBrightnessRatio(HmRtcGlobalConfig.rtcBrightnessRatio);
      mTextureRenderer.setContrastRatio(HmRtcGlobalConfig.rtcContrastRatio);
      mTextureRenderer.setSaturationRatio(HmRtcGlobalConfig.rtcSaturationRatio);
      if (mJankTool == null) {
        mTextureRenderer.setJankMeasuringTool(null, mJankCounter);
      } else {
        mTextureRenderer.setJankMeasuringTool(mJankTool.getRecvJankCounter(),
            mJankCounter);
      }

      Logging.d(TAG, "TextureView useTextureCloningFlag: " + HmRtcGlobalConfig.useTextureCloningFlag);
      mTextureRenderer.setUseTextureCloningFlag(HmRtcGlobalConfig.useTextureCloningFlag);
      mTextureRenderer.setFrameInterpolationParameters(HmRtcGlobalConfig.rtcEnableFrameInterpolation,
          HmRtcGlobalConfig.rtcFirstFrameInterpolationInterval,
          HmRtcGlobalConfig.rtcFollowingFrameInterpolationInterval,
          HmRtcGlobalConfig.rtcFrameInterpolationTopLimit
      );
      mTextureRenderer.setEglMonochromeOff(HmRtcGlobalConfig.rtcEglMonochromeOff);
      mTextureRenderer.setUnsharpMaskEnabled(HmRtcGlobalConfig.rtcEnableImageEnhancement);
      mTextureRenderer.setUnsharpMaskAmount(HmRtcGlobalConfig.rtcImageEnhancementStrength / 100.0f);
    }

    // The decoder flags below are static fields on the decoder classes, so they affect every
    // decoder created afterwards in the process, not only this session.
    if (HmRtcGlobalConfig.useSharedContext) {
      AndroidVideoDecoder.setUseSharedContextFlag(1);
    } else {
      AndroidVideoDecoder.setUseSharedContextFlag(0);
    }

    AndroidVideoDecoder.setLossFrameFlag(HmRtcGlobalConfig.rtcEnableMediaCodecOutputDropping);
    AndroidVideoDecoder.setNoOutputFramesIntervalMs(HmRtcGlobalConfig.rtcEnableNoOutputLongTimeRequestKeyFrame,
        HmRtcGlobalConfig.rtcNoOutputFramesIntervalMs, HmRtcGlobalConfig.rtcNumOfNotDecodedFramesThreshold);

    // directSurface switch
    DirectSurfaceVideoDecoder.setLossFrameFlag(HmRtcGlobalConfig.rtcEnableMediaCodecOutputDropping);
    DirectSurfaceVideoDecoder.setEnableSurfaceSwitch(isEnableViewSwitch);
    DirectSurfaceVideoDecoder.setNoOutputFramesIntervalMs(HmRtcGlobalConfig.rtcEnableNoOutputLongTimeRequestKeyFrame,
        HmRtcGlobalConfig.rtcNoOutputFramesIntervalMs, HmRtcGlobalConfig.rtcNumOfNotDecodedFramesThreshold);

    AndroidVideoDecoder.isCloseDecoderLowLatency = HmRtcGlobalConfig.isCloseDecoderLowLatency;
    DirectSurfaceVideoDecoder.isCloseDecoderLowLatency = HmRtcGlobalConfig.isCloseDecoderLowLatency;

    AndroidVideoDecoder.useMediaCodecVideoDecoderLowLatency = HmRtcGlobalConfig.rtcEnableMediaCodecVideoDecoderLowLatency;
    DirectSurfaceVideoDecoder.useMediaCodecVideoDecoderLowLatency = HmRtcGlobalConfig.rtcEnableMediaCodecVideoDecoderLowLatency;

    AndroidVideoDecoder.isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = HmRtcGlobalConfig.isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException; 

    // Codec forcing and encoder enabling are static as well. The encoder is enabled only when
    // video upload is on.
    MediaCodecVideoDecoderFactory.forceMatchVP8(HmRtcGlobalConfig.forceVP8Format);
    MediaCodecVideoDecoderFactory.forceMatchH264(HmRtcGlobalConfig.forceH264Format);

    HardwareVideoEncoderFactory.setEnableEncoder(HmRtcGlobalConfig.rtc_upload_video_on);
    AndroidVideoDecoder.rtcHwDecoderBufferMode = HmRtcGlobalConfig.rtcHwDecoderBufferMode;

    /**
     * init peerConnectionParameters.
     */
    boolean useCodecHwAcceleration = !HmRtcGlobalConfig.useSoftwareDecoder;

    // Static VideoFrame settings for the render frame buffer limit and for matching frame info by
    // pts.
    VideoFrame.setPrivilinFrameBufferSize(HmRtcGlobalConfig.rtc_frame_buffer_size_limit);
    VideoFrame.setFrameInfoMatchByPts(HmRtcGlobalConfig.rtc_frame_info_match_by_pts);

    Logging.i(TAG, "init Adapter got and set cid: " + cloudId
        + ", use SharedContext is: " + HmRtcGlobalConfig.useSharedContext
        + ", force vp8 is: " + HmRtcGlobalConfig.forceVP8Format
        + ", force h264 is: " + HmRtcGlobalConfig.forceH264Format
        + ", force EGL10 is: " + HmRtcGlobalConfig.rtcForceEgl10
        + ", use hardware decoder: " + useCodecHwAcceleration
        + ", rtc frame buffer size for render: " + HmRtcGlobalConfig.rtc_frame_buffer_size_limit
        + ", rtc frame info match by pts: " + HmRtcGlobalConfig.rtc_frame_info_match_by_pts
    );

    // decide whether to use DirectSurfaceDecoder or not.
    if (!useCodecHwAcceleration) {
      // Software decoding switches direct surface rendering off in the global config. This also
      // changes the view chosen below, setUseDirectSurface in initRender, isRotationSupported and
      // where jank counts come from.
      Logging.i(TAG, "force rtcUseDirectSurfaceView to false caused by useCodecHwAcceleration==false");
      HmRtcGlobalConfig.rtcUseDirectSurfaceView = false;
    }

    Object remoteVideoView = null;
    // With direct surface rendering the decoder is given a view object to draw into: the DS view
    // when switching is on, otherwise the regular renderer. The Texture variant is checked first
    // and forces rotation 0. For example, switching on with a TextureViewRenderer gives
    // mTextureDsRenderer and rotation 0.
    if (HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
      if (isEnableViewSwitch) {
        if (mTextureDsRenderer != null) {
          remoteVideoView = mTextureDsRenderer;
          rotationDegree = 0;
        } else if (mSurfaceDsRenderer != null) {
          remoteVideoView = mSurfaceDsRenderer;
        }
      } else {
        if (mTextureRenderer != null) {
          remoteVideoView = mTextureRenderer;
          rotationDegree = 0;
        } else if (mSurfaceRenderer != null) {
          remoteVideoView = mSurfaceRenderer;
        }
      }
    }

    // Session defaults: video size, fps and start bitrate of 0, and opus audio. The audio
    // processing switches come from config.
    boolean enablePosterization = false;
    boolean videoCallEnabled = true;
    boolean loopback = false;
    boolean tracing = false;
    int videoWidth = 0;
    int videoHeight = 0;
    int videoFps = 0;
    int videoStartBitrate = 0;
    String audioCodec = "opus";
    boolean noAudioProcessing = HmRtcGlobalConfig.no_audio_processing;
    boolean acousticEchoCanceller = false;
    boolean noiseSuppressor = false;
    boolean useOpenSLES = false;
    boolean disableBuiltInAEC = HmRtcGlobalConfig.disable_builtin_aec;
    boolean disableBuiltInAGC = HmRtcGlobalConfig.disable_builtin_agc;
    boolean disableBuiltInNS = HmRtcGlobalConfig.disable_builtin_ns;
    boolean disableWebRtcAGCAndHPF = HmRtcGlobalConfig.disable_webrtc_agc_and_hpf;
    String fieldTrials = null;
    String preferCodecName;

    // A missing preferred codec becomes an empty name.
    if (HmRtcGlobalConfig.rtcPreferVideoCodec == null) {
      preferCodecName = "";
    } else {
      preferCodecName = HmRtcGlobalConfig.rtcPreferVideoCodec;
    }

    // This uses the type after the X86 fallback above, so an X86 game switched to ARM signaling
    // can still get FlexFEC if config enables it.
    boolean flexFecOpen = HmRtcGlobalConfig.isFlexFecOpen() && mGamePlatformType == GamePlatformType.ARM;//only support arm
    peerConnectionParameters =
        new PeerConnectionClient.PeerConnectionParameters(videoCallEnabled, loopback, tracing,
            videoWidth, videoHeight, videoFps, videoStartBitrate, preferCodecName, useCodecHwAcceleration,
            flexFecOpen, 0, audioCodec, noAudioProcessing, acousticEchoCanceller,
            noiseSuppressor, useOpenSLES, disableBuiltInAEC,
            disableBuiltInAGC, disableBuiltInNS, disableWebRtcAGCAndHPF, enablePosterization, fieldTrials, cloudId,
            remoteVideoView, rotationDegree, HmRtcGlobalConfig.rtcUseDirectSurfaceView);
    roomConnectionParameters =
        new AppRTCClient.RoomConnectionParameters(signalServer, roomId, coturnServer);

    // Chooses the signaling client only when no HTTP url is set. A non-empty v2 url selects the
    // WebSocket client (reused for the same url, rebuilt for a new one) and drops any Socket.IO
    // client. Otherwise a Socket.IO client is created. With an HTTP url neither is created, and
    // startCall takes the X86 branch.
    if (TextUtils.isEmpty(mGSUrl)) {
      // classify the signalV1 and signalV2 Server.
      if (signalV2Server != null && !signalV2Server.isEmpty()) {

        TIMEOUT_WEBSOCKET_CHECK = HmRtcGlobalConfig.rtc_signalv2_signalv1delaytime;
        // A client from a previous session exists only when disconnect reset it instead of
        // releasing it.
        if (mWebSocketClient == null) {
          mWebSocketClient = new WebSocketRTCClient(context, coturnServer, cloudId,
              signalV2Server, version, this, wsSignalClientCB, mRtcEnv);
          Logging.i(TAG, "new signalV2Server creating HmWebSocketClient");
        } else if (!TextUtils.equals(signalV2Server, mPrevSignalV2Url)) {
          mWebSocketClient.disconnect();
          mWebSocketClient = null;
          Logging.i(TAG, "changing signalV2Server recreating HmWebSocketClient");
          // recreate the client.
          mWebSocketClient = new WebSocketRTCClient(context, coturnServer, cloudId,
              signalV2Server, version, this, wsSignalClientCB, mRtcEnv);
          Logging.i(TAG, "new signalV2Server creating HmWebSocketClient");
        }
        // define the hmSocketIOOptions stuff.
        mIoOptions = opt;
        // don't use socketIoClient any more
        appRtcClient = null;
        // Remembered to compare against the v2 url of the next initAdapter call.
        mPrevSignalV2Url = signalV2Server;
      } else {
        appRtcClient = new SocketIORTCClient(this, opt, mSdkVersion, mRtcEnv, mSessionId);
      }
    }

    // Weak-network collection is on only when config enables it, and everything that feeds it
    // checks for null.
    if (HmRtcGlobalConfig.rtcEnableWeaklyNetReport) {
      weaklyNetworkReport = new WeaklyNetworkReport();
    }

    synchronized (statsHandlerLock) { // Make statsThreadHandler thread-safe.
      // Recreate thread.
      if (statsThreadHandler != null) {
        // The old stats looper stops, and runnables still queued on it are not run.
        statsThreadHandler.getLooper().quit();
        statsThreadHandler = null;
      }
      HandlerThread statsHandlerThread = new HandlerThread("getStats thread");
      statsHandlerThread.start();
      statsThreadHandler = new Handler(statsHandlerThread.getLooper());

    }

    synchronized (mMainHandlerLock) {
      // Also rebuilds sMainHandler; see initHmAdapterHandler.
      initHmAdapterHandler();
    }

    synchronized (mInstanceLock) {
      // Published only after the handlers exist, so a native callback reaching the instance finds
      // a worker thread.
      mInstance = this;
    }
    // Clears per-session signaling state left from an earlier session.
    mRtcDisconnected = false;
    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();

    // Comes after initHmAdapterHandler because the controller is bound to the new sMainHandler.
    initBandWidthController();

    MediaCodecSupportedCodecs.postReportTask();

    // Operation delay reporting is wired into the proxy sink, which feeds it each frame's input
    // timestamp.
    if (HmRtcGlobalConfig.rtcOperationDelaySdk.isEnable()) {
      mOperationDelayReport = new HmOperationDelayReport();
      mOperationDelayReport.startReport(HmRtcGlobalConfig.rtcOperationDelaySdk.getIntervalMs(),
          HmRtcGlobalConfig.rtcOperationDelaySdk.isDebugLog(),
          HmRtcGlobalConfig.rtcOperationDelaySdk.getMaxDelayMs(),
          HmRtcGlobalConfig.rtcOperationDelaySdk.getSaltMs(),
          this);
      remoteProxyRenderer.setOperationDelayReport(mOperationDelayReport);
    }
  }

  /**
   * Asks all three decoder classes for a key frame through static calls. Any failure is logged and
   * recorded instead of thrown, so callers on the worker thread keep running.
   */
  @Override
  public void requestKeyFrame() {
    try {
      AndroidVideoDecoder.requestKeyFrame();
      DirectSurfaceVideoDecoder.requestKeyFrame();
      LibH264Decoder.requestKeyFrame();
      Logging.d(TAG, "Key frame requested from all decoders successfully");
    } catch (Exception e) {
      Logging.e(TAG, "Failed to request key frame: " + ExceptionUtils.toString(e));
      RtcCountlyUtil.recordEvent(12200, "requestKeyFrame failed: " + ExceptionUtils.toString(e));
    }
  }

  //added to inject cameraConfig.
  public void setCameraConfig(CameraConfig cameraConfig) {
    // initAdapter reads this when it installs the camera, so it must be set before that call.
    this.mCameraConfig = cameraConfig;
  }

    /**
     * Returns the live object that the stats handlers update while holding its monitor, not a
     * clone like the one statRunnable hands out. It is null before initAdapter.
     */
    public HmFrameDelayInfo getFrameDelayInfo() {
        if (mFrameDelayInfo == null) {
            return null;
        }
        return mFrameDelayInfo;
    }

    public void setSpeakerMute(boolean mute) {
        // Static on the audio track class, so it applies to audio output process-wide.
        WebRtcAudioTrack.setSpeakerMute(mute);
    }

    /**
     * Called by initAdapter while it holds mMainHandlerLock. It quits any previous worker looper,
     * starts a new worker thread for protocol work, and creates a new main-looper handler that
     * dispatches every MSG_* code.
     */
    private void initHmAdapterHandler() {
        if (mMainHandler != null) {
            Logging.e(TAG, "Did u forget call disconnect?");
            mMainHandler.getLooper().quit();
            mMainHandler = null;
        }

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mMainHandler = new Handler(handlerThread.getLooper());

        // Every message is handled while holding mStreamerCallbackLock. setHmStreamerCallback
        // therefore waits for a callback in progress, and the callback cannot change between the
        // null check and the call.
        sMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                synchronized (mStreamerCallbackLock) {
                    switch (msg.what) {
                        case MSG_REPORT_ERROR:
                            // String.valueOf turns a null obj into the text null rather than
                            // throwing.
                            String description=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                HmStreamerCallback streamer_cb_tmp_ErrorInfo = mStreamerCallback;
                                streamer_cb_tmp_ErrorInfo.onRtcError(description);
                            }
                            break;
                        case MSG_CONNECT_FAILED_INTERNAL:
                            String failInfo=String.valueOf(msg.obj);
                            // With no streamer callback, the failure is still passed on through
                            // reportError, which records it and posts MSG_REPORT_ERROR.
                            HmStreamerCallback streamer_cb_tmp_ConnectFailedInfo = mStreamerCallback;
                            if (streamer_cb_tmp_ConnectFailedInfo != null) {
                                mStreamerCallback.onConnectFailed(failInfo);
                            } else {
                                reportError(failInfo);
                            }
                            break;

                        case MSG_ON_REMOTE_DESCRIPTION:
                            try {
                                // obj carries the SessionDescription posted by onRemoteDescription
                                // or onWebSocketRemoteDescription. A failure here is turned into
                                // an exception message instead of breaking the handler.
                                SessionDescription sdp3 = (SessionDescription) msg.obj;

                                if (mStreamerCallback != null) {
                                    // The type is passed in its canonical text form, such as
                                    // offer, followed by the SDP body.
                                    mStreamerCallback.onSignalReceiveMessage(sdp3.type.canonicalForm(), sdp3.description);
                                }
                            }catch (Exception e){
                                throwExceptionMsg("onRemoteDescription-->"+ExceptionUtils.toString(e));
                            }
                            break;
                        case MSG_ON_REMOTE_ICE_CANDIDATE:
                            try {
                                IceCandidate candidate4 = (IceCandidate) msg.obj;
                                if (mStreamerCallback != null) {
                                    // Candidates use the same callback, with the candidate SDP and
                                    // an empty second field.
                                    mStreamerCallback.onSignalReceiveMessage(candidate4.sdp, "");
                                }
                            }catch (Exception e){
                                throwExceptionMsg("onRemoteIceCandidate-->"+ExceptionUtils.toString(e));
                            }
                            break;

                        case MSG_ON_CHANNEL_ERROR:
                            String failInfo1 = String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onConnectFailed(failInfo1);
                            }
                            break;

                        case MSG_ON_CHANNEL_CONNECTED:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalConnected();
                            }
                            break;

                        case MSG_ON_CHANNEL_SEND_MESSAGE:
                            if (mStreamerCallback != null) {
                                // The addressing fields travel in the Bundle and the JSON payload
                                // in obj.
                                Bundle data9 = msg.getData();
                                String to9 = data9.getString("to");
                                String type9 = data9.getString("type");
                                JSONObject payload9 = (JSONObject) msg.obj;
                                mStreamerCallback.onSignalSendMessage(to9, type9, payload9);
                            }
                            break;
                        case MSG_ON_CHANNEL_CONNECT_STATUS:
                            String result=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalStatus(result);
                            }
                            break;
                        case MSG_ON_SINGALEV2_CONNECTED:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalV2Connected();
                            }
                            break;
                        case MSG_ON_SINGALEV2_CONNECT_STATUS:
                            // This reuses the result variable declared in case MSG_ON_CHANNEL_CONNECT_STATUS, since all cases
                            // share one switch scope.
                            result=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalV2Status(result);
                            }
                            break;
                        case MSG_ON_LOCAL_DESCRIPTION_CREATED:
                            if (mStreamerCallback != null) {
                                // onCreateAnswer is skipped for HTTP signaling, where
                                // onLocalDescriptionSet gives the SDP to the HmGSCallback instead.
                                if (TextUtils.isEmpty(mGSUrl)) {
                                    mStreamerCallback.onCreateAnswer();
                                }
                            }
                            break;
                        case MSG_ON_SWITCH_TO_RTMP:
                            try {
                                Logging.i(TAG, "P2P switch to rtmp");
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSwitchToRtmpStreaming();
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onSwitchToRtmpStreaming-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case MSG_ON_DISCONNECTED:
                            try {
                                Logging.i(TAG, "P2P disconnected");
                                String reason = String.valueOf(msg.obj);
                                // Returning here leaves the switch and the synchronized block
                                // together, and the lock is released either way.
                                if(mStreamerCallback==null){
                                    return;
                                }
                                // PEER_CONNECTION_FAILED is not reported as a disconnect. When
                                // onPeerConnectionError gets that same text, it reports it through
                                // onConnectFailed.
                                if (!"PEER_CONNECTION_FAILED".equalsIgnoreCase(reason)) {
                                    mStreamerCallback.onDisconnect("onLostAllConnection");
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onDisconnected-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case MSG_ON_CONNECTED:
                            try {
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onConnected();
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onConnected-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case MSG_CALLBACK_FRAME_RESOLUTION:
                            if (mStreamerCallback != null) {
                                // The sizes are read when the message is handled, so the callback
                                // sees any newer size that arrived in the meantime.
                                mStreamerCallback.onFrameResolution(mFrameWidth, mFrameHeigh);
                            }
                            break;
                        case MSG_THROW_EXCEPTION_MSG:
                            // Defaults apply if the Bundle is missing; internalThrowExceptionMsg
                            // always fills both keys.
                            boolean report_only = true;
                            String throw_exception_msg_demot = null;
                            Bundle data = msg.getData();
                            if(data!=null){
                                report_only = data.getBoolean("report_only",true);
                                throw_exception_msg_demot = data.getString("throw_exception_msg");
                            }
                            if(mStreamerCallback!=null){
                                mStreamerCallback.onCatchExceptionMsg(throw_exception_msg_demot,report_only);
                            }
                            break;
                        case MSG_ON_SWITCH_DISPLAY_VIEW:
                            // Also reached from ProxyVideoSink when the first regular frame
                            // follows DS frames.
                            switchDisplayView();
                            break;
                        case MSG_REMOTE_VIDEO_ENCODE_ADAPTATION:
                            Bundle data_adapt = msg.getData();
                            if(data_adapt!=null){
                                String codec_name = data_adapt.getString("codec_name");
                                // The values were stored as shorts, so only numbers in
                                // -32768..32767 arrive intact; 1920 and 60 do.
                                int fps = data_adapt.getShort("fps");
                                int width = data_adapt.getShort("width");
                                int height = data_adapt.getShort("height");
                                if(mStreamerCallback!=null) {
                                    mStreamerCallback.onRemoteVideoEncodeAdaptation(codec_name, fps, width, height);
                                }
                            }
                            break;
                        case MSG_ON_ACCPROXY_CONNECT_STATE_CHANGE:
                            String code_AccProxyConnectStateChange=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                Logging.i(TAG,"call mStreamerCallback.onAccProxyConnectStateChange code:"+code_AccProxyConnectStateChange);
                                // The code was formatted from an int, so parsing it back succeeds.
                                mStreamerCallback.onAccProxyConnectStateChange(Integer.valueOf(code_AccProxyConnectStateChange));
                            }
                            break;
                        case MSG_ON_SWITCH_CONNECT_CALLBACK:
                            Bundle dataSwitchConnectionCallback10 = msg.getData();
                            if(dataSwitchConnectionCallback10!=null){
                                String code_SwitchConnectionCallback = dataSwitchConnectionCallback10.getString("code");
                                String network_type_SwitchConnectionCallback = dataSwitchConnectionCallback10.getString("network_type");
                                if (mStreamerCallback != null) {
                                    Logging.i(TAG,"call mStreamerCallback.onSwitchConnectionCallback code:"+code_SwitchConnectionCallback + " network_type:"+network_type_SwitchConnectionCallback);
                                    mStreamerCallback.onSwitchConnectionCallback(Integer.valueOf(code_SwitchConnectionCallback),Integer.valueOf(network_type_SwitchConnectionCallback));
                                }
                            }
                            break;
                        case MSG_ON_VIDEO_FRAME_ELAPSED_TIME:
                        case MSG_ON_STREAMER_BWE:
                            String str = String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                HmStreamerCallback.MsgPayload payload=new HmStreamerCallback.MsgPayload();
                                payload.bytes=str.getBytes();
                                payload.reserve=null;
                                // MSG_ON_VIDEO_FRAME_ELAPSED_TIME maps to kVideoFrameDelayFromCapToDec and MSG_ON_STREAMER_BWE to kStreamerBwe.
                                // Both pass 0 as the second argument.
                                if (msg.what == MSG_ON_VIDEO_FRAME_ELAPSED_TIME) {
                                    mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kVideoFrameDelayFromCapToDec, 0L, payload);
                                } else {
                                    mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kStreamerBwe, 0L, payload);
                                }
                            }
                            break;
                        case MSG_ON_X86_INPUT_OPEN:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onX86InputOpen();
                            }
                            break;
                        case MSG_ON_X86_INPUT_CLOSE:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onX86InputClose();
                            }
                            break;
                        case MSG_ON_X86_INPUT_PONG:
                            Bundle dataX86InputPong = msg.getData();
                            if(dataX86InputPong!=null){
                                String payload = dataX86InputPong.getString("payload");
                                String recvTime = dataX86InputPong.getString("recvTime");
                                if (mStreamerCallback != null) {
                                    Logging.i(TAG,"call mStreamerCallback.onX86InputPong payload:"+payload + " recvTime:"+recvTime);
                                    try {
                                        // recvTime was formatted from a long. A parse or callback
                                        // failure is logged, and the handler continues.
                                        mStreamerCallback.onX86InputPong(payload, Long.valueOf(recvTime));
                                    } catch (Exception e) {
                                        Logging.w(TAG,"call mStreamerCallback.onX86InputPong error:"+e.toString());
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Only the two renderer types are recognized. Any other sink leaves both fields null;
     * initRender then returns null, which createConnect turns into an error.
     */
    private void initRenderInstance(VideoSink render) {
        if (render instanceof SurfaceViewRenderer) {
            mSurfaceRenderer = (SurfaceViewRenderer) render;
        } else if (render instanceof TextureViewRenderer) {
            mTextureRenderer = (TextureViewRenderer) render;
        }
    }

    public void setHmStreamerCallback(HmStreamerCallback callback) {
        // Shares the lock with the main-looper dispatch, so the swap waits for a running callback
        // to finish.
        synchronized (mStreamerCallbackLock) {
            this.mStreamerCallback = callback;
            Logging.d(TAG, "setHmStreamerCallback - callback=" + callback);
        }
    }
    /**
     * Guarded by mPlayerCallbackLock, which statRunnable, the EGL error reports and the IDR
     * callbacks also take.
     */
    public void setHmPlayerCallback(HmPlayerCallback callback) {
        synchronized (mPlayerCallbackLock) {
            this.mPlayerCallback = callback;
        }
    }

    /**
     * Builds the peer connection for the session that initAdapter set up, and the order matters.
     * The renderers are initialized on a new EGL context, the proxy sink is pointed at them, and
     * any previous client is closed. The new client gets the command filter before its factory is
     * created, and only then does startCall begin signaling. Cached proxy and cellular settings
     * are applied last because they need the client. Any failure is reported through
     * throwExceptionMsg.
     */
    public void createConnect(WebrtcLoggableHelp loggable) {
        try {
            Logging.i(TAG, "create connect");
            isPlaying = false;
            // Clears the stored size and re-arms the resolution callback for the new stream.
            resetStreamInfo();

            // A new EGL base is created on each call; the flag forces EGL10 when config asks for
            // it.
            final EglBase eglBase = EglBase.create(HmRtcGlobalConfig.rtcForceEgl10);
            VideoSink initRender = initRender(eglBase);
            if (initRender == null) {
                throw new NullPointerException(
                        "ViewRenderer is not Null, must pass SurfaceViewRenderer or TextureViewRenderer");
            }

            if (remoteProxyRenderer != null) {
                // The DS renderer, if any, is the second target, and sMainHandler lets the sink
                // request the view switch.
                remoteProxyRenderer.setTarget(initRender,
                        mSurfaceDsRenderer != null ? mSurfaceDsRenderer : mTextureDsRenderer, sMainHandler);
            }
            if (remoteSinks != null) {
                remoteSinks.add(remoteProxyRenderer);
            }

            // With video upload on, the camera preview gets its own proxy sink that shares this
            // EGL base.
            if (HmRtcGlobalConfig.rtc_upload_video_on) {
                HmCameraManager.getInstance().setLocalVideoSink(eglBase, new ProxyVideoSink());
            }

            Context context = mContextRef == null ? null : mContextRef.get();
            if (context == null) {
                Logging.e(TAG, "Context ref is null when create Connection");
            }
            if(peerConnectionClient != null){
                // Stats events on the previous client are turned off and the client is closed
                // before the field is replaced. Its close must not report the command transport
                // unavailable to the filter the new client shares.
                peerConnectionClient.enableStatsEvents(false, STAT_CALLBACK_PERIOD);
                peerConnectionClient.mCommandListener = null;
                peerConnectionClient.close();
            }
            // The context comes from the weak reference. If it is gone, this line throws and the
            // catch reports it.
            peerConnectionClient = new PeerConnectionClient(context.getApplicationContext(), eglBase, peerConnectionParameters,
                    HmRtcAdapterImpl.this,loggable);
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            peerConnectionClient.setGamePlatform(mGamePlatformType);
            peerConnectionClient.setRealGamePlatform(mRealGamePlatformType);
            // The filter is attached before the factory exists, so it is in place before any
            // command event can arrive.
            peerConnectionClient.mCommandListener = mCommandFilter;
            peerConnectionClient.createPeerConnectionFactory(options);
            startCall();

            //在peerconnectionclient对象实例化之后,再注入网络加速代理参数
            if (!android.text.TextUtils.isEmpty(mCacheAccProxyIp) && mCacheAccProxyPort != 0) {
                // Applied only when a port was cached by ConnectAccProxy before this client
                // existed.
                peerConnectionClient.ConnectAccProxy(mCacheAccProxyIp, mCacheAccProxyPort, mCacheAccProxyUser, mCacheAccProxyPW);
            }
            if (mCacheSwitchToCellularConnection == true) {
                SwitchToCellularConnection(mCacheSwitchToCellularConnection);
                mCacheSwitchToCellularConnection = false;
            }

        } catch (Exception e) {
            throwExceptionMsg("create connect-->"+ExceptionUtils.toString(e));
        }
    }

    /**
     * 初始化渲染器（View）
     * DS渲染器只做初始化，返回的是普通渲染器。
     */
    private VideoSink initRender(EglBase eglBase) {

        // DS renderers are initialized without the EGL context and are never returned; the regular
        // renderer of the same family is. SurfaceView is checked before TextureView, and
        // initRenderInstance sets only one of them.
        if (mSurfaceDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is SurfaceView,layout is:" + mSurfaceDsRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            mSurfaceDsRenderer.init(renderEventCallback);
            mSurfaceDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
        }

        if (mSurfaceRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is SurfaceView,layout is:" + mSurfaceRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            // Without a DS companion, the regular renderer itself follows the direct surface
            // setting. With one, it is left as a normal EGL renderer for use after the switch.
            if (mSurfaceDsRenderer == null) {
                mSurfaceRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }
            // GL out-of-memory errors and runtime exceptions in this renderer go to
            // eglRendererErrorCallback.
            mSurfaceRenderer.setErrorCallback(eglRendererErrorCallback);
            mSurfaceRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mSurfaceRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);
            return mSurfaceRenderer;
        }

        if (mTextureDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is TextureView,layout is:" + mTextureDsRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            mTextureDsRenderer.init(renderEventCallback);
            mTextureDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
        }
        if (mTextureRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is TextureView,layout is:" + mTextureRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            if (mTextureDsRenderer == null) {
                mTextureRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }
            mTextureRenderer.setErrorCallback(eglRendererErrorCallback);
            mTextureRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mTextureRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
            return mTextureRenderer;
        }
        Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,return null");
        return null;
    }

  /**
   * Disconnects a WebSocket client that was captured before its field was cleared.
   * onRemoteDescription posts it to the main looper, and the worker thread continues meanwhile.
   */
  private class SignalV2ReleaseRunnable implements Runnable {
    private WebSocketRTCClient wsSocket;

    SignalV2ReleaseRunnable(WebSocketRTCClient wsSocket) {
      this.wsSocket = wsSocket;
    }

    @Override
    public void run() {
      try {
        if (wsSocket != null) {
          wsSocket.disconnect();
          wsSocket = null;
        }
      } catch (Exception ex) {
        myself.throwExceptionMsg("Exception, call: SignalV2ReleaseRunnable, " + ex.toString());
      }
    }
}


  /**
   * Ends the session in a fixed order. The stats looper is retired, native callbacks lose their
   * target, and the worker looper quits so later events are dropped. Signaling is pre-released,
   * and renderer targets are cleared before the peer connection closes. Renderers, context and
   * controllers are released last. Dropping the context also lets the next initAdapter run in
   * full.
   */
  public void disconnect() {
    Logging.e(TAG, "Call disconnect.");
    synchronized (statsHandlerLock) {
      if (statsThreadHandler != null) {
        final Handler oldStatsHandler = statsThreadHandler;
        // The quit is posted to the stats thread itself, so a statRunnable already queued there
        // still runs before the looper stops.
        statsThreadHandler.post(new Runnable() {
          @Override
          public void run() {
            oldStatsHandler.getLooper().quit();
            synchronized (statsHandlerLock) {
              // Clears the field only if initAdapter has not installed a newer handler in the
              // meantime.
              if (statsThreadHandler == oldStatsHandler) {
                statsThreadHandler = null;
              }
            }
          }
        });
      }
    }

    synchronized (mInstanceLock) {
      HmCameraWrapper.getInstance().uninstallCamera();
      mInstance = null;
    }

    if (null != mCommandFilter) {
      mCommandFilter.uninit();
    }

    synchronized (mMainHandlerLock) {
      // After this, processRunOnUiThread and the post helpers return early, so events arriving
      // during the rest of teardown are not delivered.
      if (mMainHandler != null) {
        mMainHandler.getLooper().quit();
        mMainHandler = null;
      }
    }

    if (appRtcClient != null) {
      // Socket.IO is pre-released here and leaves the room only after the peer connection is
      // closed below.
      appRtcClient.preRelease();
    }
    // If the RTC link already dropped, the WebSocket client is only reset and kept. initAdapter
    // reuses it when the next session has the same v2 url.
    if (mWebSocketClient != null && !mRtcDisconnected) {
      Logging.d(TAG, "Disconnect websocket client.");
      mWebSocketClient.disconnect();
      Logging.d(TAG, "Disconnect websocket client end.");
      mWebSocketClient = null;
    } else if (mWebSocketClient != null) {
      Logging.d(TAG, "Reset websocket client.");
      mWebSocketClient.reset();
      Logging.d(TAG, "Reset websocket client end.");
    }
    mRtcEnv = null;

    if (remoteProxyRenderer != null) {
      // Stops frame delivery before the peer connection and renderers go away; the sink drops
      // frames while its target is null.
      remoteProxyRenderer.setTarget(null,null,null);
    }

    if (HmRtcGlobalConfig.rtc_upload_video_on) {
      HmCameraManager.getInstance().setLocalProxyVideoSinkTarget(null);
      HmCameraManager.getInstance().release();
    }
    if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
      ShareStreamingManager.getInstance().stop();
      RtcCountlyUtil.recordEvent(13681);
    }
    if (remoteSinks != null) {
      remoteSinks.clear();
    }
    if (peerConnectionClient != null) {
      Logging.i(TAG, "Close peer connection client.");
      // Closed after the sink lost its target, so frames decoded during close are dropped.
      peerConnectionClient.close();
      Logging.i(TAG, "Close peer connection client end.");
      peerConnectionClient = null;
    }

    // Socket.IO leaves the room only now, after the peer connection is closed.
    if (appRtcClient != null) {
      Logging.i(TAG, "Disconnect signal server.");
      appRtcClient.disconnectFromRoom();
      Logging.i(TAG, "Disconnect signal server end.");
      appRtcClient = null;
    }
    renderRelease();
    // With mContextRef null, the already-initialized guard in initAdapter passes again.
    if (mContextRef != null) {
      mContextRef.clear();
      mContextRef = null;
    }
    // Stops the bandwidth controller; the next initAdapter creates a new one.
    uninitBandWidthController();
    if (HmRtcGlobalConfig.rtc_upload_audio_on) {
      HmAudioManager.getInstance().release();
    }

    if (mOperationDelayReport != null) {
      mOperationDelayReport.stopReport();
      mOperationDelayReport = null;
    }

    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();
    mCacheAccProxyIp = "";
    mCacheAccProxyPort = 0;
    mCacheAccProxyUser = "";
    mCacheAccProxyPW = "";
    Logging.e(TAG, "Call disconnect end.");
  }

  /**
   * Hides each DS view before releasing it, then releases every renderer and nulls the fields, so
   * the next initAdapter must be given a renderer again. The local preview is released only with
   * video upload on. The jank tool is destroyed here too.
   */
  private void renderRelease() {
    if (mSurfaceDsRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
      mSurfaceDsRenderer.setVisibility(View.GONE);
      mSurfaceDsRenderer.release();
      mSurfaceDsRenderer = null;
    }
    if (mSurfaceRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);
      mSurfaceRenderer.release();
      mSurfaceRenderer = null;
    }
    if (mTextureDsRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
      mTextureDsRenderer.setVisibility(View.GONE);
      mTextureDsRenderer.release();
      mTextureDsRenderer = null;
    }
    if (mTextureRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
      mTextureRenderer.release();
      mTextureRenderer = null;
    }

    if (HmRtcGlobalConfig.rtc_upload_video_on) {
      if (mLocalPreviewRenderer instanceof SurfaceViewRenderer) {
        ((SurfaceViewRenderer) mLocalPreviewRenderer).release();
        mLocalPreviewRenderer = null;
      } else if (mLocalPreviewRenderer instanceof TextureViewRenderer) {
        ((TextureViewRenderer) mLocalPreviewRenderer).release();
        mLocalPreviewRenderer = null;
      }
    }
    if (mJankTool != null) {
      mJankTool.destroy();
      mJankTool = null;
    }
  }

  /**
   * Records non-empty descriptions as error events, then posts MSG_REPORT_ERROR unless the context
   * is gone. An empty description is still posted.
   */
  public void reportError(final String description) {
    // Record error.
    if (!TextUtils.isEmpty(description)) {
      RtcCountlyUtil.recordErrorEvent(description);
    }

    Context tmp = null;
    if (mContextRef == null) {
      tmp = null;
    } else {
      tmp = mContextRef.get();
    }
    final Context context = tmp;

    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when reportError.");
      return;
    }

    processRunOnUiThread(MSG_REPORT_ERROR, description, null);
  }

  /**
   * Records analytics for outgoing signaling: an answer records its SDP, a join records an event
   * without data, and a candidate records its candidate line. Other types record nothing. A failed
   * answer parse records the parse error and an empty SDP.
   */
  private void reportSendMessage(String to, String type, JSONObject msg) {
    if ("answer".equalsIgnoreCase(type)) {
      String sdp = "";
      try {
        if (msg != null) {
          sdp = msg.getString("sdp");
        }
      } catch (JSONException e) {
        RtcCountlyUtil.recordErrorEvent("parse answer sdp-->" + ExceptionUtils.toString(e));
      }
      RtcCountlyUtil.recordEvent(13224, sdp);
    } else if ("join".equalsIgnoreCase(type)) {
      RtcCountlyUtil.recordEvent(13221);
    } else if ("candidate".equalsIgnoreCase(type)) {
      String candidate = "";
      try {
        candidate = msg.getString("candidate");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      RtcCountlyUtil.recordEvent(13226, candidate);
    }
  }

  /**
   * Records the failure and, while the context lives, posts MSG_CONNECT_FAILED_INTERNAL so the
   * streamer callback gets onConnectFailed.
   */
  public void connectFailedInternal(final String description) {
    RtcCountlyUtil.recordEvent(13217, description);
    Context tmp = null;
    if (mContextRef == null) {
      tmp = null;
    } else {
      tmp = mContextRef.get();
    }
    final Context context = tmp;
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when connectFailedInternal.");
      return;
    }

    processRunOnUiThread(MSG_CONNECT_FAILED_INTERNAL, description, null);

  }

  // Parses "<server url>@<user>:<password>" into an ICE server.
  private PeerConnection.IceServer createIceServer(String conturnServerUrl) {
    Logging.i(TAG, "Add conturnServerUrl = " + conturnServerUrl.split("@")[0]);

    // Splitting at @ separates url and credentials: X@u:p gives url X, user u and password p. Only
    // the first two @ parts, and the first two : parts of the credentials, are used, so a password
    // containing : keeps only its first piece.
    String[] conturnServers = conturnServerUrl.split("@");
    if (conturnServers.length <= 1) {
      Logging.i(TAG, "Fatal error, coturn server url is error: " + conturnServerUrl);
      return null;
    }

    String coturnServerUrl = conturnServers[0];
    String auth = conturnServers[1].trim();
    String[] auth_info = auth.split(":");
    if (auth_info.length <= 1) {
      Logging.i(TAG, "Fatal error, coturn server auth is error: " + coturnServerUrl);
      return null;
    }

    String userName = auth_info[0];
    String pwd = auth_info[1];

    return new PeerConnection.IceServer(coturnServerUrl, userName, pwd);
  }

  // Only TCP TURN servers with credentials are kept; "stun:" urls are rewritten to "turn:".
  private void CreateIceServers(String coturnServers) {
    if (coturnServers == null) {
      return;
    }
    // Clears earlier results, so a repeated initAdapter does not add duplicates.
    iceServers.clear();
    String[] servers = coturnServers.split(",");
    for (String turnServerUrl : servers) {
      turnServerUrl = turnServerUrl.trim();
      if (TextUtils.isEmpty(turnServerUrl.trim())) {
        continue;
      }
      // An entry starting with stun: is rewritten to start with turn: and then kept only if it
      // contains @ and transport=tcp. A turn: entry without transport=tcp is skipped. replaceFirst
      // changes the first stun, which here is the prefix.
      if (turnServerUrl.startsWith("stun:")) {
        turnServerUrl = turnServerUrl.replaceFirst("stun", "turn");
      }
      if (!turnServerUrl.contains("@") || !turnServerUrl.startsWith("turn:")) {
        continue;
      }
      if (!turnServerUrl.contains("transport=tcp")) {
        continue;
      }
      PeerConnection.IceServer iceServer = createIceServer(turnServerUrl.trim());
      if (iceServer != null) {
        iceServers.add(iceServer);
        Logging.i(TAG, "add turnServerUrl = " + turnServerUrl.split("@")[0]);
      }
    }
  }

  /**
   * Starts signaling for the client built in createConnect. X86 builds the peer connection
   * immediately from the parsed TURN servers. Otherwise the WebSocket client connects and the
   * Socket.IO fallback check is scheduled, or Socket.IO connects alone, and the peer connection is
   * built later when a server list arrives.
   */
  private void startCall() {
    callStartedTimeMs = System.currentTimeMillis();
    // Per-call signaling state is reset, so offers and candidates from an earlier call are not
    // treated as already seen.
    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();
    try {
      // Create peer connection.
      if (mGamePlatformType == GamePlatformType.X86) {
        Logging.d(TAG, "creating PeerConnection by X86");
        createPeerConnectionInternal(iceServers);
      } else {
        if (mWebSocketClient != null) {
          // Use WebSocket signal servicer.
          mWebSocketClient.connect();

          synchronized (mMainHandlerLock) {
            if (mMainHandler != null) {
              // The fallback check runs TIMEOUT_WEBSOCKET_CHECK ms later, 1000 by default, and is
              // skipped once disconnect has dropped the handler.
              mMainHandler.postDelayed(mWSClientCheckRunable, TIMEOUT_WEBSOCKET_CHECK);
            }
          }
        } else if (appRtcClient != null) {
          appRtcClient.connectToRoom(roomConnectionParameters);
        }
      }

    } catch (Exception e) {
      throwExceptionMsg("connectToRoom-->" + ExceptionUtils.toString(e));
    }
  }

  /**
   * Returns false once disconnect has dropped mMainHandler, so callers can log that the work was
   * lost.
   */
  private boolean postRunnableToThread(Runnable r) {
    synchronized (mMainHandlerLock) {
      if (mMainHandler == null) {
        return false;
      }
      mMainHandler.post(r);
    }
    return true;
  }

  private boolean postRunnableToStatThread(Runnable r) {
    synchronized (statsHandlerLock) {
      if (statsThreadHandler == null) {
        return false;
      }
      statsThreadHandler.post(r);
    }
    return true;
  }

  /**
   * Socket.IO is connected. The peer connection is built on the worker thread from the servers it
   * sent. The MSG_ON_CONNECT_ROOM message that follows has no handler case.
   */
  @Override
  public void onConnectedToRoom(final List<PeerConnection.IceServer> iceServers) {
    Context tmp = null;
    if (mContextRef == null) {
      tmp = null;
    } else {
      tmp = mContextRef.get();
    }
    final Context context = tmp;

    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
      RtcCountlyUtil.recordEvent(12200, "Context is null when onConnectedToRoom");
      return;
    }

    boolean ret = postRunnableToThread(new Runnable() {
      @Override
      public void run() {
        Logging.d(TAG, "creating PeerConnection by SignalV1");
        createPeerConnectionInternal(iceServers);
      }
    });

    if (!ret) {
      Logging.e(TAG, "Fatal error: mMainHandler is null when onConnectedToRoom.");
      RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onConnectedToRoom");
      return;
    }

    processRunOnUiThread(MSG_ON_CONNECT_ROOM, iceServers, null);
  }

  @Override
  public void onRemoteDescription(final SessionDescription sdp) {
    // Offer received through Socket.IO, recorded as signalhttp while the session is X86 and as
    // signalv1 otherwise. The worker thread then ignores a repeated offer, releases any WebSocket
    // client and applies the SDP. The streamer callback is told about every offer that reaches the
    // end of this method, including ones the worker later ignores.
    synchronized (mSignalHttpSwitchToSignalV1V2Lock) {
      if (mGamePlatformType == GamePlatformType.X86) {
        RtcCountlyUtil.recordEvent(13595, "signalhttp");
      } else {
        RtcCountlyUtil.recordEvent(13595, "signalv1");
      }
    }
    RtcCountlyUtil.recordEvent(13222, sdp.description);

    Context tmp = null;
    if (mContextRef == null) {
      tmp = null;
    } else {
      tmp = mContextRef.get();
    }
    final Context context = tmp;

    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
      RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
      return;
    }

    boolean ret = postRunnableToThread(new Runnable() {
      @Override
      public void run() {
        try {
          if (mAlreadyRecvOfferSdp) {
            Logging.e(TAG, "Already set remote description.");
            return;
          }
          if (mWebSocketClient != null) {
            // The WebSocket signal client is no longer needed once the remote description arrived.
            postRunnableToUiThread(new SignalV2ReleaseRunnable(mWebSocketClient));
            // Cleared on the worker thread, so the answer and candidates sent after this go
            // through appRtcClient.
            mWebSocketClient = null;
          }
          // A failed setRemoteDescription leaves mAlreadyRecvOfferSdp false, so a later offer can
          // still be applied.
          try {
            peerConnectionClient.setRemoteDescription(sdp);
          } catch (Exception e) {
            throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
            return;
          }
          mAlreadyRecvOfferSdp = true;
          // Candidates are deduplicated per offer, so the list starts empty for the new
          // description.
          mAlreadyRecvRemoteCandidates.clear();
        } catch (Exception e) {
          throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
          return;
        }
      }
    });

    if (!ret) {
      Logging.e(TAG, "Fatal error: mMainHandler is null when onRemoteDescription.");
      RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onRemoteDescription");
      return;
    }

    processRunOnUiThread(MSG_ON_REMOTE_DESCRIPTION, sdp, null);
  }

  @Override
  public void onMessage(byte[] bytes, Object emitter) {
    // Messages from a client that createConnect has already replaced are recorded and dropped. The
    // same check opens the peer event handlers below.
    if (peerConnectionClient != emitter) {
      RtcCountlyUtil.recordEvent(
          13586, "onMessage,current:" + peerConnectionClient + "expired:" + emitter);
      return;
    }

    synchronized (mStreamerCallbackLock) {
      if (mStreamerCallback != null) {
        // Called on the thread that delivered the message, under mStreamerCallbackLock, not
        // through sMainHandler.
        mStreamerCallback.onMessage(bytes);
      } else {
        Logging.e(TAG, "mStreamCallback is null");
      }
    }
  }

  @Override
  public void onDcJsonMessage(byte[] bytes, Object emitter) {
    if (peerConnectionClient != emitter) {
      RtcCountlyUtil.recordEvent(13586,
          "onDcJsonMessage, current:" + peerConnectionClient + "expired:" + emitter);
      return;
    }

    synchronized (mStreamerCallbackLock) {
      if (mStreamerCallback != null) {
        HmStreamerCallback.MsgPayload msgPayload = new HmStreamerCallback.MsgPayload();
        msgPayload.bytes = bytes;
        msgPayload.reserve = null;
        // JSON from the data channel is sent on as a kGeneralJson common message carrying the raw
        // bytes.
        mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kGeneralJson, 0, msgPayload);
      } else {
        Logging.e(TAG, "mStreamCallback is null");
      }
    }
  }

  @Override
  public void onThrowSignalExceptionMsg(String exception) {
    throwExceptionMsg(exception);
  }

  @Override
  public void onReportEvent(int eventID, String detailMsg) {
    RtcCountlyUtil.recordEvent(eventID, detailMsg);
  }

  public void onPeerErrorFromWebrtcCpp(final String strMsg) {
    // Reported with report_only false, unlike throwExceptionMsg. Its single String parameter lets
    // nativeCallbackDirectly reach it by name.
    internalThrowExceptionMsg(strMsg, false);
  }

  @Override
  public void forceDisconnectRTC(String reason) {
    // Passing the current client as emitter makes the check in onDisconnected pass. The empty
    // reason means the streamer callback gets onDisconnect. The reason argument is not used.
    onDisconnected("", peerConnectionClient);
  }

  @Override
  public void onRemoteIceCandidate(final IceCandidate candidate) {
    // Shared by Socket.IO and WebSocket signaling. The worker thread skips a candidate whose SDP
    // was already applied since the last offer, so the same candidate from both paths is added
    // only once.
    RtcCountlyUtil.recordEvent(13225, candidate.sdp);

    Context tmp = null;
    if (mContextRef == null) {
      tmp = null;
    } else {
      tmp = mContextRef.get();
    }
    final Context context = tmp;

    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onRemoteIceCandidate.");
      RtcCountlyUtil.recordEvent(12200, "context is null when onRemoteIceCandidate");
      return;
    }

    boolean ret = postRunnableToThread(new Runnable() {
      @Override
      public void run() {
        try {
          // A candidate that arrives before createConnect has no client to receive it and is
          // reported as an error.
          if (peerConnectionClient == null) {
            Logging.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
            throwExceptionMsg("onRemoteIceCandidate-->peerConnectionClient is null");
            return;
          }
          if (mAlreadyRecvRemoteCandidates.contains(candidate.sdp)) {
            Logging.e(TAG, "Already Received ICE candidate for peer connection.");
            return;
          }
          mAlreadyRecvRemoteCandidates.add(candidate.sdp);
          peerConnectionClient.addRemoteIceCandidate(candidate);
        } catch (Exception ex) {
          throwExceptionMsg("onRemoteIceCandidate-->" + ExceptionUtils.toString(ex));
          return;
        }
      }
    });

    if (!ret) {
      Logging.e(TAG, "Fatal error: mMainHandler is null when onRemoteIceCandidate.");
      RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onRemoteIceCandidate");
      return;
    }

    processRunOnUiThread(MSG_ON_REMOTE_ICE_CANDIDATE, candidate, null);
  }

  @Override
  public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
    Context tmp = null;
    if (mContextRef == null) {
      tmp = null;
    } else {
      tmp = mContextRef.get();
    }
    final Context context = tmp;

    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onRemoteIceCandidatesRemoved.");
      RtcCountlyUtil.recordEvent(12200, "context is null when onRemoteIceCandidatesRemoved");
      return;
    }

    boolean ret = postRunnableToThread(new Runnable() {
      @Override
      public void run() {
        try {
          if (peerConnectionClient == null) {
            Logging.e(TAG, "Received ICE candidate removals for a " +
                "non-initialized peer connection.");
            return;
          }
          peerConnectionClient.removeRemoteIceCandidates(candidates);
        } catch (Exception ex) {
          throwExceptionMsg("onRemoteIceCandidateRemoved-->" + ExceptionUtils.toString(ex));
          return;
        }
      }
    });

    if (!ret) {
      Logging.e(TAG, "Fatal error: mMainHandler is null when onRemoteIceCandidatesRemoved.");
      RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onRemoteIceCandidatesRemoved");
      return;
    }

    processRunOnUiThread(MSG_ON_REMOTE_ICE_CANDIDATES_REMOVED, candidates, null);
  }

  @Override
  public void onChannelClose() {
    RtcCountlyUtil.recordEvent(13242);

    // onSignalDisconnected is called on the main looper under mStreamerCallbackLock.
    postRunnableToUiThread(new Runnable() {
      @Override
      public void run() {
        synchronized (mStreamerCallbackLock) {
          if (mStreamerCallback != null) {
            mStreamerCallback.onSignalDisconnected();
          }
        }
      }
    });
  }

  @Override
  public void onChannelError(final String description) {
    // Only connect_error counts as a failed connection and goes to onConnectFailed. Every other
    // description is reported as a general error.
    if ("connect_error".equals(description)) {
      RtcCountlyUtil.recordEvent(
          13217, description);
      Context tmp = null;
      if (mContextRef == null) {
        tmp = null;
      } else {
        tmp = mContextRef.get();
      }
      final Context context = tmp;
      if (context == null) {
        Logging.e(TAG, "Fatal error: context is null when onChannelError.");
        return;
      }

      processRunOnUiThread(MSG_ON_CHANNEL_ERROR, description, null);
      return;
    }

    reportError(description);
  }

    @Override
    public void onCreatePeerConnectionSuccess(Object emitter) {
        // Only X86 sessions act on this: the worker thread calls the registered HmGSCallback with
        // a null SDP and isRemoteView true.
        if (peerConnectionClient != emitter) {
            String info = "onCreatePeerConnectionSuccess,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }
        synchronized (mMainHandlerLock) {
            if (mMainHandler == null) {
                Logging.e(TAG, "mMainHandler is empty");
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mGamePlatformType == GamePlatformType.X86) {
                        remoteSdpOperate(null, true);
                    }
                }
            });
        }
    } // End onCreatePeerConnectionSuccess

    @Override
    public void onChannelConnectStatus(String errMsg) {
        // Non-empty status text is recorded before it is forwarded as
        // MSG_ON_CHANNEL_CONNECT_STATUS.
        if (!TextUtils.isEmpty(errMsg)) {
            RtcCountlyUtil.recordEvent(13245, errMsg);
        }
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
            return;
        }
        processRunOnUiThread(MSG_ON_CHANNEL_CONNECT_STATUS, errMsg, null);
    }

    @Override
    public void onChannelConnected() {
        RtcCountlyUtil.recordEvent(13241);
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnected.");
            return;
        }

        // On the worker thread, join is sent only when a client exists, ICE is not yet connected
        // and a Socket.IO client is present. Each failing condition is reported as an exception
        // message.
        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null == peerConnectionClient) {
                        onThrowPeerExceptionMsg("Fatal error: peerConnectionClient is null when send join msg.", peerConnectionClient);
                        return;
                    }
                    if (peerConnectionClient.isICEConnected()) {
                        onThrowPeerExceptionMsg("Fatal error: Send join on CONNECTED state.", peerConnectionClient);
                        return;
                    }
                    if (null != appRtcClient) {
                        appRtcClient.sendJoinMsgToRoom();
                    } else {
                        onThrowPeerExceptionMsg("Fatal error: appRtcClient is null when send join msg.", peerConnectionClient);
                    }
                } catch (Exception e) {
                    throwExceptionMsg("onChannelConnected-->" + ExceptionUtils.toString(e));
                }
            }
        });
        if (!ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onChannelConnected.");
            return;
        }

        processRunOnUiThread(MSG_ON_CHANNEL_CONNECTED, null, null);
    }

    @Override
    public void onChannelSendMessage(String to, String type, JSONObject msg) {
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
            return;
        }
        // Analytics are recorded per message type before the message is forwarded.
        reportSendMessage(to, type, msg);

        Bundle data = new Bundle();
        data.putString("to", to);
        data.putString("type", type);
        processRunOnUiThread(MSG_ON_CHANNEL_SEND_MESSAGE, msg, data);
    }

    @Override
    public void onLocalDescriptionCreated(final SessionDescription sdp, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onLocalDescriptionCreated,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }
        RtcCountlyUtil.recordEvent(13223);
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when callbackCreateAnswer.");
            return;
        }
        processRunOnUiThread(MSG_ON_LOCAL_DESCRIPTION_CREATED, sdp, null);
    }

    @Override
    public void onLocalDescriptionSet(final SessionDescription sdp, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onLocalDescriptionSet,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onLocalDescription.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onLocalDescriptionSet");
            return;
        }
        // The answer follows the signaling path. X86 hands it to HmGSCallback; otherwise it goes
        // over WebSocket while that client exists, and over Socket.IO after that.
        boolean ret = this.postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                if (mGamePlatformType == GamePlatformType.X86) {
                    remoteSdpOperate(sdp, false);
                } else if (mWebSocketClient != null) {
                    mWebSocketClient.sendAnswer(sdp);
                } else if (null != appRtcClient) {
                    try {
                        appRtcClient.sendAnswerSdp(sdp);
                    } catch (Exception e) {
                        throwExceptionMsg("sendAnswerSdp-->" + ExceptionUtils.toString(e));
                    }
                }
            }
        });
        if (false == ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onLocalDescriptionSet.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onLocalDescriptionSet");
            return;
        }

        processRunOnUiThread(MSG_ON_LOCAL_DESCRIPTION_SET, sdp, null);
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onIceCandidate,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Context context = mContextRef == null ? null : mContextRef.get();
        // 起始都要打点
        RtcCountlyUtil.recordEvent(13254, candidate.toString());
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onIceCandidate.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onIceCandidate");
            return;
        }
        // On the worker thread, config can drop all local candidates for this room, and host
        // candidates are never sent. The rest go over WebSocket when that client exists, else over
        // Socket.IO. An exception from the drop check is reported, but the candidate is still
        // processed.
        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (HmRtcGlobalConfig.dropClientCandidate(mRoomId)) {
                        return;
                    }
                } catch (Exception e) {
                    throwExceptionMsg("onIceCandidate-->" + ExceptionUtils.toString(e));
                }
                if (candidate.isHostGenaration()) {
                    Logging.i(TAG, "Ignore this Local Candidate, don't send to ROM.");
                    return;
                }
                if (mWebSocketClient != null) {
                    mWebSocketClient.sendIceCandidate(candidate);
                } else if (null != appRtcClient) {
                    try {
                        appRtcClient.sendLocalIceCandidate(candidate);
                    } catch (Exception e) {
                        throwExceptionMsg("sendLocalIceCandidate-->" + ExceptionUtils.toString(e));
                    }
                }
            }
        });
        if (false == ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onIceCandidate.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onIceCandidate");
            return;
        }

        processRunOnUiThread(MSG_ON_ICE_CANDIDATE, candidate, null);
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onIceCandidatesRemoved,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onIceCandidatesRemoved");
            return;
        }
        // Removals are sent only over Socket.IO; the WebSocket branch does nothing.
        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                if (mWebSocketClient != null) {
                    // Websocket do not finish this work.
                } else if (null != appRtcClient) {
                    try {
                        appRtcClient.sendLocalIceCandidateRemovals(candidates);
                    } catch (Exception e) {
                        throwExceptionMsg("sendLocalIceCandidateRemovals-->" + ExceptionUtils.toString(e));
                    }
                }
            }
        });
        if (false == ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onIceCandidatesRemoved");
            return;
        }

        processRunOnUiThread(MSG_ON_ICE_CANDIDATES_REMOVED, candidates, null);
    }

    @Override
    public void onIceConnected(Object emitter) {
    }

    @Override
    public void onIceDisconnected(Object emitter) {
    }

    @Override
    public void onConnected(Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onConnected,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }
        RtcCountlyUtil.recordEvent(13216);
        // Marks the link as up, so stats parsing starts; stats events are enabled on the worker
        // thread below.
        currentConnectStatus = true;
        Logging.e(TAG, "peerConnectionClient onConnected:" + currentConnectStatus);
        isPlaying = true;
        // Connect time: a call started at 10000 ms and connected at 12500 ms gives 2500 ms.
        long timeDelta = System.currentTimeMillis() - callStartedTimeMs;
        mFrameDelayInfo.setNetTime(timeDelta);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onConnected");
            return;
        }

        boolean ret = this.postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    peerConnectionClient.enableStatsEvents(true, STAT_CALLBACK_PERIOD);
                } catch (Exception e) {
                    throwExceptionMsg("onConnected-->" + ExceptionUtils.toString(e));
                }
            }
        });
        if (false == ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onConnected");
            return;
        }
        processRunOnUiThread(MSG_ON_CONNECTED, null, null);
        if (HmRtcGlobalConfig.rtc_upload_video_on
                && mGamePlatformType == GamePlatformType.ARM) {
        }
        // The share-streaming manager gets this adapter as its key frame requester; onDisconnected
        // removes it.
        if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().setKeyFrameRequestCallBack(this);
        }
    }

    /**
     * 关键帧请求回调实现
     */
    @Override
    public void onKeyFrameRequested() {
        Logging.i(TAG, "onKeyFrameRequested from native thread");
        
        // Moved from the native caller's thread to the worker thread. The key frame is requested
        // only while ICE is connected.
        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (peerConnectionClient != null && peerConnectionClient.isICEConnected()) {
                        requestKeyFrame();
                        Logging.d(TAG, "Key frame request processed successfully");
                    } else {
                        Logging.w(TAG, "Cannot request key frame - peer connection not ready");
                    }
                } catch (Exception e) {
                    Logging.e(TAG, "Error requesting key frame: " + ExceptionUtils.toString(e));
                    RtcCountlyUtil.recordEvent(12200, "onKeyFrameRequested failed: " + ExceptionUtils.toString(e));
                }
            }
        });
        
        if (!ret) {
            Logging.e(TAG, "Failed to post key frame request to worker thread");
            RtcCountlyUtil.recordEvent(12200, "onKeyFrameRequested: mMainHandler is null");
        }
    }

    @Override
    public void onReConnected(Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onReConnected,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }
        // Restores the connected flag for stats parsing. Unlike onConnected, it sends no message
        // and does not enable stats again.
        RtcCountlyUtil.recordEvent(13451);
        currentConnectStatus = true;
        Logging.e(TAG, "peerConnectionClient onReConnected:" + currentConnectStatus);
    }

    @Override
    public void onDisconnected(String errorMsg, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onDisconnected,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }
        // Count
        if ("PEER_CONNECTION_FAILED".equalsIgnoreCase(errorMsg)) {
            RtcCountlyUtil.recordEvent(13450);
        } // End if

        if ("ICE_CONNECTION_FAILED".equalsIgnoreCase(errorMsg)) {
            RtcCountlyUtil.recordEvent(13228);
        } // End if

        // Stops stats parsing, even if the context check below fails.
        currentConnectStatus = false;
        Logging.e(TAG, "peerConnectionClient onDisconnected:" + currentConnectStatus);

        final Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onDisconnected.");
            return;
        }

        // Lets disconnect keep the WebSocket client by resetting it instead of disconnecting it.
        mRtcDisconnected = true;

        processRunOnUiThread(MSG_ON_DISCONNECTED, errorMsg, null);
        
        // 清理关键帧请求回调
        if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
            ShareStreamingManager.getInstance().clearKeyFrameRequestCallBack();
        }
    }

    @Override
    public void onSwitchToRtmpStreaming(Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onSwitchToRtmpStreaming,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        processRunOnUiThread(MSG_ON_SWITCH_TO_RTMP, null, null);

    }

    @Override
    public void onAccProxyConnectStateChange(int code, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onAccProxyConnectStateChange,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Logging.i(TAG, "onAccProxyConnectStateChange code:" + code);
        // The code is sent as text and parsed back to Integer on the main looper.
        processRunOnUiThread(MSG_ON_ACCPROXY_CONNECT_STATE_CHANGE, "" + code, null);
    }

    @Override
    public void onSwitchConnectionCallback(int code, int network_type, Object emitter) {

        if (peerConnectionClient != emitter) {
            String info = "onSwitchConnectionCallback,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Bundle data = new Bundle();
        // The numbers travel as strings in the Bundle and are parsed back to Integer by the
        // handler.
        data.putString("code", "" + code);
        data.putString("network_type", "" + network_type);
        processRunOnUiThread(MSG_ON_SWITCH_CONNECT_CALLBACK, null, data);
    }

    @Override
    public void onCountlyCallback(int countlyId, long timestamp, String str) {
        // IDR timeline ids pass their timestamp on as text. 12200 and 13320 carry their payload in
        // str. 13593 goes to the UI as MSG_ON_VIDEO_FRAME_ELAPSED_TIME. Any other id is recorded locally.
        switch (countlyId) {
            case 13248:
                // 收包时间
                onIDRArrived(String.valueOf(timestamp));
                break;
            case 13249:
                // 解码时间
                onIDRDecoded(String.valueOf(timestamp));
                break;
            case 13234:
                // 可显示
                onIDRReadyToRender(String.valueOf(timestamp));
                break;
            case 13588:
                // Rendered
                onIDRRendered(String.valueOf(timestamp));
                break;
            case 12200:
                onRtcNativeWarning(str);
                break;
            case 13320:
                onConnectionIPChanged(str);
                break;
            case 13593:
                processRunOnUiThread(MSG_ON_VIDEO_FRAME_ELAPSED_TIME, str, null);
                break;
            default:
                recordCountlyEventLocal(countlyId, str, timestamp);
        }
    }

    @Override
    public void onX86DataChannelOpen(Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onX86DataChannelOpen, current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        processRunOnUiThread(MSG_ON_X86_INPUT_OPEN, null, null);
    }

    @Override
    public void onX86DataChannelClose(Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onX86DataChannelClose, current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        processRunOnUiThread(MSG_ON_X86_INPUT_CLOSE, null, null);
    }

    @Override
    public void onX86DataChannelPong(String payload, long recvTime, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onX86DataChannelPong, current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Bundle data = new Bundle();
        data.putString("payload", "" + payload);
        data.putString("recvTime", "" + recvTime);
        // recvTime is formatted here and parsed back to long on the main looper.
        processRunOnUiThread(MSG_ON_X86_INPUT_PONG, null, data);
    }

    // Private method
    private long getStreamerStatLong(String streamerStat) {
        // Examples: 25 gives 25, while 0, abc and null all give -1, the value used for missing
        // data.
        if (streamerStat == null) {
            return -1;
        }

        long value = -1;
        try {
            value = Long.parseLong(streamerStat);
            // 刚开始默认为0，这里的0被认为意思是数据有问题
            if (value == 0) {
                value = -1;
            }
        } catch (Exception e) {
            // 数据有问题
            return -1;
        }

        return value;
    }

    /**
     * Reads streamer-side values from the raw stats arrays. Nothing is read until the link is
     * connected. Each value is handled in its own try, so one bad entry does not stop the rest,
     * and names not listed here go to fillJankInfo.
     */
    private void parseStreamerInfo(StatsReport.Value[][] values) {
        if (values == null) {
            Logging.d(TAG, "parseStreamerInfo values null");
            return;
        }
        if (currentConnectStatus == false) {
            return;
        }
        for (StatsReport.Value[] val : values) {
            if (val == null) {
                Logging.d(TAG, "parseStreamerInfo val null");
                continue;
            }
            for (StatsReport.Value value : val) {
                try {
                    if ("available_bw_kbps".equals(value.name)) {
                        // A value that is not a number reaches the bandwidth controller as -1.
                        updateAvailableBandWidth(getLong(value.value, -1));
                    } else if ("inputFps".equals(value.name)) {
                        // Streamer fps and send rate go through getStreamerStatLong, so 0 and bad
                        // values become -1.
                        mFrameDelayInfo.setStreamerInputFps(getStreamerStatLong(value.value));
                    } else if ("sendFps".equals(value.name)) {
                        mFrameDelayInfo.setStreamerSendFps(getStreamerStatLong(value.value));
                    } else if ("sendKbps".equals(value.name)) {
                        mFrameDelayInfo.setStreamerSendKbps(getStreamerStatLong(value.value));
                    } else if ("audioCaptureDelay".equals(value.name)) {
                        try {
                            int streamerAudioCaptureDelay =  adjustAvDelayInfo("audio capture delay",
                                    Integer.parseInt(value.value), HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioCaptureParameters);
                            mFrameDelayInfo.setAudioCaptureDelay(streamerAudioCaptureDelay);
                        } catch (Exception e) {
                            Logging.w(TAG, "parseStreamerInfo audioCaptureDelay value is illegal");
                        }
                        // Set even when the value fails to parse, so the flag marks only that the
                        // streamer sends delay info at all.
                        isReceivedStreamerAvDelayInfo = true;
                    } else if ("audioEncodeDelay".equals(value.name)) {
                        try {
                            int streamerAudioEncodeDelay =  adjustAvDelayInfo("audio encode delay",
                                    Integer.parseInt(value.value), HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioEncodeParameters);
                            mFrameDelayInfo.setAudioEncodeDelay(streamerAudioEncodeDelay);
                        } catch (Exception e) {
                            Logging.w(TAG, "audioEncodeDelay value is illegal");
                        }
                    } else if ("streamerWeaklyNet".equals(value.name)) {
                        if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                            Logging.d(TAG, "streamerWeaklyNet:" + value.value);
                        }
                        try {
                            parseStreamerWeaklyInfo(value.value);
                        } catch (Exception e) {
                            Logging.w(TAG, "parseStreamerWeaklyInfo streamerWeaklyNet exception:" + e.toString());
                        }
                    } else {
                        // 卡顿统计信息
                        mFrameDelayInfo.fillJankInfo(value.name, value.value);
                    } // End if
                } catch (Exception e) {

                } // End try
            } // End for(StatsReport.Value value : val)
        } // end for (StatsReport.Value[] val : values)
    }

    /**
     * Clears the stored size and re-arms the resolution callback; createConnect calls it for each
     * connection.
     */
    public void resetStreamInfo() {
        mFrameHeigh = 0;
        mFrameWidth = 0;
        isCalled = false;
    }

    /**
     * Uses only candidate-pair stats marked best_connection true. RTT arrives in seconds, so 0.035
     * becomes 35 ms. A value that fails to parse skips the rest of that pair, including its
     * bytesReceived.
     */
    private void parseRTCStatsReport(RTCStatsReport rtcStatsReport) {
        Map<String, RTCStats> statsMap = rtcStatsReport.getStatsMap();
        for (RTCStats rtcStats : statsMap.values()) {
            if (!"candidate-pair".equals(rtcStats.getType())) {
                continue;
            }
            Map<String, Object> membersMap = rtcStats.getMembers();
            if (!membersMap.containsKey("best_connection") || !Boolean.parseBoolean(membersMap.get("best_connection").toString())) {
                continue;
            }
            //parse current RTT
            if (membersMap.containsKey("currentRoundTripTime")) {
                Object currentRoundTripTime = membersMap.get("currentRoundTripTime");
                try {
                    // the unit of currentRTT is second
                    final long currentRTT = (long) (Double.parseDouble(currentRoundTripTime.toString()) * 1000);
                    mFrameDelayInfo.setCurrentRoundTripTime(currentRTT);
                } catch (NumberFormatException ignore) {
                    continue;
                }
            }
            if (membersMap.containsKey("bytesReceived")) {
                mFrameDelayInfo.updateTotalBitrate(membersMap, 1);
            }
        }
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports, final StatsReport.Value[][] reportsArr, Object emitter) {
        // Called for each legacy stats report. Under mFrameDelayInfo's monitor it parses transport
        // and streamer values and reads the audio device state. It copies jank numbers for the
        // native jank tool, replaces jank counts with the EGL jank counter's when not rendering to
        // a direct surface, and queues one weak-network report. statRunnable then takes the
        // snapshot on the stats thread. An exception is logged, and the rest of that report is
        // skipped.
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onPeerConnectionStatsReady,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }
        synchronized (mFrameDelayInfo) {
            try {
                parseStateIntoDelayInfo(reports);
                parseStreamerInfo(reportsArr);
                UpdateAudioDeviceState();
                /* App 统计JANK用的Native JankTool */
                if (mJankTool != null) {
                    mNativeJankInfo.jankDuration = mFrameDelayInfo.getJankDuration();
                    mNativeJankInfo.bigJankDuration = mFrameDelayInfo.getFreezeDuration();
                    mNativeJankInfo.jankCount = mFrameDelayInfo.getJankCount();
                    mNativeJankInfo.bigJankCount = mFrameDelayInfo.getFreezeCount();
                    mNativeJankInfo.fps = mFrameDelayInfo.getGameFps();
                }
                /* Perfdog统计JANK用 */
                if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView && (mJankCounter != null)) {
                    // Runs after parsing, so these EGL-side counts replace the jank counts parsed
                    // from the report.
                    PerfdogJankCounter.JankInfo jankInfo = mJankCounter.getJankInfo(null);
                    mFrameDelayInfo.setJankCount((int) (jankInfo.jankCount));
                    mFrameDelayInfo.setFreezeCount((int) (jankInfo.bigJankCount));
                    mFrameDelayInfo.setJankDurationFromJava((int) (jankInfo.jankDuration));
                    mFrameDelayInfo.setFreezeDurationFromJava((int) (jankInfo.bigJankDuration));
                    if (weaklyNetworkReport != null) {
                        weaklyNetworkReport.setFreezeIntervals(jankInfo.jankIntervals);
                    }
                }
                /* 弱网数据记录器 */
                if (weaklyNetworkReport != null) {
                    // The weak-network report takes bitrate, packet rate, loss rate and the last
                    // resolution change from the values parsed above.
                    weaklyNetworkReport.setReceivingVideoBitrate(mFrameDelayInfo.getVideoBitrate());
                    weaklyNetworkReport.setReceivingVideoPacketsRate(mFrameDelayInfo.getPacketsPercentDiff());
                    weaklyNetworkReport.setPacketsLostRate(mFrameDelayInfo.getPacketsLostRate());
                    weaklyNetworkReport.setResolutionChanged(mFrameWidth, mFrameHeigh, resolutionChangedTime);
                    weaklyNetworkReport.setReportTime(System.currentTimeMillis());
                    // Serialized before reset, so each queued entry covers exactly one stats
                    // period.
                    String weaklyNetworkReportStr = weaklyNetworkReport.toString();
                    weaklyNetworkReport.reset();
                    if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                        Logging.d(TAG, "weaklyNetworkReport:" + weaklyNetworkReportStr);
                    }
                    weaklyNetworkReportList.add(weaklyNetworkReportStr);
                }
            } catch (Exception e){
                Logging.e(TAG, "parseStateIntoDelayInfo has a Exception:" + e.toString());
            }
        }

        // Posted even when parsing failed, so the player callback still receives the previous
        // values.
        postRunnableToStatThread(statRunnable);

        // Updated outside the monitor from the values copied inside it.
        if (mJankTool != null) {
            mJankTool.update(mNativeJankInfo);
        }
    }

    @Override
    public void onPeerConnectionStatsReady(final RTCStatsReport rtcStatsReport, Object emitter) {
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onPeerConnectionStatsReady,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }
        // The newer stats format only updates RTT and total bitrate and triggers no callback.
        synchronized (mFrameDelayInfo) {
            parseRTCStatsReport(rtcStatsReport);
        }
    }

    @Override
    public void onPeerConnectionError(final String description, Object emitter) {
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onPeerConnectionError,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }

        Logging.d(TAG, "==HmRtcAdapterImpl->onPeerConnectionError");
        // ICE and peer connection failures are treated as failed connects; any other description
        // is a general error.
        if ("ICE_CONNECTION_FAILED".equals(description)) {
            connectFailedInternal(description);
        } else if ("PEER_CONNECTION_FAILED".equals(description)) {
            connectFailedInternal(description);
        } else {
            reportError(description);
        }
    }

    @Override
    public void onSDPError(String description, Object emitter) {
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onSDPError,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }
        connectFailedInternal(description);
    }

    @Override
    public void onThrowPeerExceptionMsg(final String exceptionMsg, Object emitter) {
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onThrowPeerExceptionMsg,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }
        throwExceptionMsg(exceptionMsg);
    }

    @Override
    public void onRemoteVideoEncodeAdaptation(final String codecName, final int fps, final int width, final int height, Object emitter) {
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onRemoteVideoEncodeAdaptation,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("codec_name", codecName);
        bundle.putShort("fps", (short) fps);
        bundle.putShort("width", (short) width);
        bundle.putShort("height", (short) height);
        processRunOnUiThread(MSG_REMOTE_VIDEO_ENCODE_ADAPTATION, null, bundle);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private void receiveFrameResolution(final long frameWidth, final long frameHeight) {
        // Example: 1280x720 twice sends one callback, and a later 1920x1080 clears isCalled and
        // sends another.
        if ((mFrameWidth != frameWidth) || (mFrameHeigh != frameHeight)) {
            isCalled = false;
        }
        mFrameWidth = frameWidth;
        mFrameHeigh = frameHeight;
        callbackFrameResolution();
    }

    private void callbackFrameResolution() {
        // A zero dimension or an already-sent size sends nothing. isCalled is set before the
        // context check, so a missing context uses up the callback for this size.
        if ((mFrameWidth == 0) || (mFrameHeigh == 0) || isCalled) {
            return;
        }
        Logging.i(TAG, "Fast resolution-> " + mFrameWidth + " * " + mFrameHeigh);
        isCalled = true;
        Context c;
        if (mContextRef == null) {
            c = null;
        } else {
            c = mContextRef.get();
        }
        if (c == null) {
            Logging.i(TAG, "Fatal error: context is null when callbackFrameResolution.");
            return;
        }
        // Stored for the weak-network report of the next stats cycle.
        resolutionChangedTime = System.currentTimeMillis();
        processRunOnUiThread(MSG_CALLBACK_FRAME_RESOLUTION, null, null);
    }

    public void throwExceptionMsg(String exceptionMsg) {
        internalThrowExceptionMsg(exceptionMsg, true);
    }

    /**
     * Records non-empty messages, then posts MSG_THROW_EXCEPTION_MSG with the message and the
     * report-only flag unless the context is gone.
     */
    private void internalThrowExceptionMsg(final String exceptionMsg, boolean isReportOnly) {
        if (!TextUtils.isEmpty(exceptionMsg)) {
            RtcCountlyUtil.recordErrorEvent(exceptionMsg);
        }
        Context c;
        if (mContextRef == null) {
            c = null;
        } else {
            c = mContextRef.get();
        }
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when throwExceptionMsg.");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("report_only", isReportOnly);
        bundle.putString("throw_exception_msg", exceptionMsg);
        processRunOnUiThread(MSG_THROW_EXCEPTION_MSG, null, bundle);
    }

    public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback) {
        sgCountlyEventRecorderCallback = callback;
    }

    public static boolean isCountlyEventRecorderCallbackSet() {
        return sgCountlyEventRecorderCallback != null;
    }

    /**
     * Forwards to the registered recorder with the current time, using an empty segmentation for
     * null. With no recorder, the event is only logged as an error.
     */
    public static void recordCountlyEvent(int key, String segmentation) {
        try {
            if (sgCountlyEventRecorderCallback != null) {
                sgCountlyEventRecorderCallback.recordCountlyEvent("" + key, (segmentation != null) ? segmentation : "", System.currentTimeMillis());
            } else {
                Logging.e(TAG, "recordCountlyEvent error  callback is empty ");
            }
        } catch (Exception e) {
            Logging.e(TAG, "recordCountlyEvent got Exception: "+ e.toString());
        }
    }

    /**
     * Same as recordCountlyEvent, but keeps the caller's timestamp, which onCountlyCallback passes
     * through from native code.
     */
    public void recordCountlyEventLocal(int key, String segmentation, long time) {
        try{
            if (sgCountlyEventRecorderCallback != null) {
                sgCountlyEventRecorderCallback.recordCountlyEvent("" + key, (segmentation != null) ? segmentation : "", time);
            } else {
                Logging.e(TAG, "recordCountlyEventLocal error  callback is empty ");
            }
        } catch (Exception e) {
            Logging.e(TAG, "recordCountlyEventLocal got Exception: "+ e.toString());
        }
    }

    /**
     * 在主线程中执行 native 指定的回调方法
     */
    public static void nativeCallbackDirectly(String cmdType,String data) {
        // Posts to mMainHandler's worker thread, not the Android main looper; there
        // HmCallbackRunnable calls the named method by reflection. Before any initAdapter,
        // mInstance is null, the field access throws, and the catch logs a warning.
        try {
            synchronized (mInstanceLock) {
                if (mInstance.mMainHandler == null) {
                    Logging.e(TAG, "Adapter was not init or disconnected.");
                } else {
                    mInstance.mMainHandler.post(new HmCallbackRunnable(cmdType,data));
                }
            }
        }catch (Exception e){
            Logging.w(TAG, "nativeCallbackDirectly Exception:"+e.toString());
        }
    }

    /**
     * ipList must be JSON text. It is recorded when non-null and parsed on the main looper, where
     * a parse failure is logged and the callback skipped.
     */
    public void onConnectionIPChanged(final String ipList) {
        Logging.i(TAG, "Current remote streaming ip list: " + ipList);
        if (ipList != null) {
            RtcCountlyUtil.recordEvent(13320, ipList);
        }
        postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mStreamerCallbackLock) {
                    if (mStreamerCallback == null) {
                        return;
                    }
                    JSONObject ipListJsonObject;
                    try {
                        ipListJsonObject = new JSONObject(ipList);
                        mStreamerCallback.onCurrentIpAddress(ipListJsonObject);
                    } catch (Exception e) {
                        Logging.e(TAG, "Failed to parse ipList json string: ", e);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The timestamp arrives as text from onCountlyCallback and is parsed back to long. The three
     * methods below work the same way.
     */
    public void onIDRArrived(final String timestamp) {
        RtcCountlyUtil.recordEvent(13248, "Time: " + timestamp);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRArrived(Long.parseLong(timestamp));
        }
    }

    public void onIDRDecoded(final String timestamp) {
        RtcCountlyUtil.recordEvent(13249, "Time: " + timestamp);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRDecoded(Long.parseLong(timestamp));
        }
    }

    public void onIDRReadyToRender(final String timestamp) {
        RtcCountlyUtil.recordEvent(13234, "Time: " + timestamp);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRReadyToRender(Long.parseLong(timestamp));
        }
    }

    public void onIDRRendered(final String timestamp) {
        RtcCountlyUtil.recordEvent(13588, "Time: " + timestamp);
        synchronized (mPlayerCallbackLock) {
            if (mPlayerCallback == null) {
                return;
            }
            mPlayerCallback.onIDRRendered(Long.parseLong(timestamp));
        }
    }

    public void onRtcNativeWarning(final String warningMsg) {
        RtcCountlyUtil.recordEvent(12200, warningMsg);
    }

    public boolean isConnected() {
        if (peerConnectionClient == null){
            return false;
        }
        return peerConnectionClient.isICEConnected();

    }

    /**
     * 当前是否支持图像增强
     *
     * @return true - 支持
     * false - 不支持
     */
    public boolean isImageEnhancementEnabled() {
        return peerConnectionClient != null && peerConnectionClient.isImageEnhancementEnabled();
    }

    public void setImageEnhancementEnabled(boolean enabled) {
        // Does nothing unless the current client supports image enhancement. The global flag is
        // stored, and so is the strength when the client config has one, so later sessions start
        // with them. A strength of 80 gives an unsharp mask amount of 0.8. A negative or missing
        // strength leaves the amount as it was.
        if (!isImageEnhancementEnabled()) {
            Logging.e(TAG, "Image enhancement is not enabled, skip setImageEnhancementEnabled.");
            return;
        }
        HmRtcGlobalConfig.rtcEnableImageEnhancement = enabled;
        final HmImageEnhancementConfig config = peerConnectionClient == null ? null : peerConnectionClient.getImageEnhancementConfig();
        final int strength = config == null ? -1 : config.getImageEnhanceMentStrength();
        if (strength >= 0) {
            // 配置图像增强强度
            HmRtcGlobalConfig.rtcImageEnhancementStrength = strength;

        }
        if(mSurfaceRenderer != null) {
            mSurfaceRenderer.setUnsharpMaskEnabled(enabled);
            if (strength >= 0) {
                mSurfaceRenderer.setUnsharpMaskAmount(strength / 100.0f);
            }
        }
        if (mTextureRenderer != null) {
            mTextureRenderer.setUnsharpMaskEnabled(enabled);
            if (strength >= 0) {
                mTextureRenderer.setUnsharpMaskAmount(strength / 100.0f);
            }
        }
    }

    /**
     * The mMainHandler check gates delivery on the adapter being alive, although the message
     * itself goes to sMainHandler on the main looper.
     */
    private void processRunOnUiThread(int eventType, Object anyObject, Bundle bundle) {
        synchronized (mMainHandlerLock) {
            if (mMainHandler == null) {
                Logging.e(TAG, "Fatal error: mMainHandler is null when processRunOnUiThread.");
                RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when processRunOnUiThread");
                return;
            }
        }
        Message message = sMainHandler.obtainMessage(eventType);
        message.obj = anyObject;
        message.setData(bundle);
        sMainHandler.sendMessage(message);
    }

    /**
     * Same gate; it returns true even if sMainHandler is null and nothing was posted.
     */
    private boolean postRunnableToUiThread(Runnable r) {
        synchronized (mMainHandlerLock) {
            if (mMainHandler == null) {
                Logging.e(TAG, "Fatal error: mMainHandler is null when postRunnableToUiThread.");
                return false;
            }
        }
        if (sMainHandler != null) {
            sMainHandler.post(r);
        }
        return true;
    }

    public HmDCDevice createHmDCDevice(String name) {
        if (peerConnectionClient == null){
            return null;
        }
        return peerConnectionClient.createHmDCDevice(name);
    }
    public void registerPermissionHandler(HmPermissionHandler h) {
        HmCameraWrapper.getInstance().registerPermissionHandler(h);
    }

    public void unRegisterPermissionHandler() {
        HmCameraWrapper.getInstance().unRegisterPermissionHandler();
    }

    public void registerGSCallback(HmGSCallback cb) {
        gsCallback = cb;
    }

    public void registerProtoUtilsCallback(HmProtoCallback cb) {
        RtcProtoBufUtil.registerCallback(cb);
    }

    public void setActivityIntent(Intent intent) {
        HmCameraManager.getInstance().setActivityIntent(intent);
    }

    /**
     * With no HmGSCallback registered, the X86 signaling steps are only logged.
     */
    private void remoteSdpOperate(SessionDescription sdp, boolean isRemoteView) {
        if (gsCallback == null) {
            Logging.e(TAG, "gsCallback is null");
            return;
        }
        gsCallback.callBackToSaasSdk(sdp, isRemoteView);
    }

    public void setGSUrl(String gsUrl) {
        // Also forces X86, which decides the signaling path in initAdapter and startCall, so it
        // must be called before those.
        synchronized (mSignalHttpSwitchToSignalV1V2Lock) {
            mGSUrl = gsUrl;
            mGamePlatformType = GamePlatformType.X86;
        }
    }

    public String getGSUrl() {
        return mGSUrl;
    }

    public boolean sendData(byte[] data) {
        Logging.d(TAG, "sendData:" + Arrays.toString(data));
        if (peerConnectionClient == null){
            return false;
        }
        return peerConnectionClient.sendData(data);
    }

    public boolean sendText(String data) {
        if (peerConnectionClient == null){
            return false;
        }
        return peerConnectionClient.sendText(data);
    }

    public int x86SendLargeDataBlcok(byte[] buffer, PrivilinDataChannel.Listener listener) {
        if (peerConnectionClient == null){
            return -1;
        }
        return peerConnectionClient.x86SendLargeDataBlcok(buffer, listener);
    }

    @Override
    public void onWebSocketConnected(List<PeerConnection.IceServer> iceServers) {
        // WebSocket is connected, and the peer connection is built on the worker thread from its
        // servers. Unlike onConnectedToRoom, no message goes to the main looper.
        final List<PeerConnection.IceServer> iceServers1 = iceServers;
        Context c;
        if (mContextRef == null) {
            c = null;
        } else {
            c = mContextRef.get();
        }
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onConnectedToRoom");
            return;
        }

        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                Logging.d(TAG, "creating PeerConnection by SignalV2");
                createPeerConnectionInternal(iceServers1);
            }
        });
        if (!ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onWebSocketConnected.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onWebSocketConnected");
            return;
        }

    }

    @Override
    public void onWebSocketConnectStatus(String connectStatus) {
        if (!TextUtils.isEmpty(connectStatus)) {
            RtcCountlyUtil.recordEvent(13643, connectStatus);
        }
        Context c;
        if (mContextRef == null) {
            c = null;
        } else {
            c = mContextRef.get();
        }
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
            return;
        }

        processRunOnUiThread(MSG_ON_SINGALEV2_CONNECT_STATUS, connectStatus, null);
    }

    @Override
    public void onWebSocketHandShakeSucceed() {
        Logging.d(TAG, "onWebSocketHandShakeSucceed.");
        RtcCountlyUtil.recordEvent(13641);
        processRunOnUiThread(MSG_ON_SINGALEV2_CONNECTED, null, null);
    }

    @Override
    public void onWebSocketDisconnected(int closeCode) {
        RtcCountlyUtil.recordEvent(13642);
        postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mStreamerCallbackLock) {
                    if (mStreamerCallback != null) {
                        mStreamerCallback.onSignalV2Disconnected();
                    }
                }
            }
        });
    }

    @Override
    public void onWebSocketRemoteDescription(final SessionDescription sdp) {
        // Offer from the WebSocket client. On the worker thread a repeated offer is ignored, a
        // Socket.IO client started by the fallback is shut down, and the SDP is applied. If that
        // throws, mAlreadyRecvOfferSdp stays false and no onSignalV2RecvOffer is sent.
        RtcCountlyUtil.recordEvent(13222, sdp.description);
        RtcCountlyUtil.recordEvent(13595, "signalv2");

        Context c = (mContextRef == null) ? null : mContextRef.get();
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
            return;
        }

        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mAlreadyRecvOfferSdp) {
                        Logging.e(TAG, "Already set remote description.");
                        return;
                    }

                    if (appRtcClient != null) {
                        appRtcClient.preRelease();
                        appRtcClient.disconnectFromRoom();
                        appRtcClient = null;
                    }
                    peerConnectionClient.setRemoteDescription(sdp);
                    postRunnableToUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //通知已收到offer
                            synchronized (mStreamerCallbackLock) {
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSignalV2RecvOffer();
                                }
                            }
                        }
                    });
                    //收到offer后上报事件
                    RtcCountlyUtil.recordEvent(13644);

                    mAlreadyRecvOfferSdp = true;
                    mAlreadyRecvRemoteCandidates.clear();

                } catch (Exception e) {
                    throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                }
            }
        });

        if (ret == false) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onWebSocketRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onWebSocketRemoteDescription");
            return;
        }

        processRunOnUiThread(MSG_ON_REMOTE_DESCRIPTION, sdp, null);
    }

    @Override
    public void onWebSocketRemoteIceCandidate(IceCandidate candidate, String turnserverinfo) {
        // Uses the same deduplication as Socket.IO candidates; the server info argument is not
        // used.
        onRemoteIceCandidate(candidate);
    }

    @Override
    public void onWebSocketSendMessage(String type, JSONObject json) {
        Context c = (mContextRef == null) ? null : mContextRef.get();
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
            return;
        }

        // WebSocket messages have no recipient, so an empty to field is sent.
        reportSendMessage("", type, json);
        Bundle bundle = new Bundle();
        bundle.putString("to", "");
        bundle.putString("type", type);
        processRunOnUiThread(MSG_ON_CHANNEL_SEND_MESSAGE, json, bundle);
    }

    @Override
    public void onWebSocketRecvExtMessage(String msgStr) {
        Logging.d(TAG, "onWebSocketRecvExtMessage: " + msgStr);
    }

    @Override
    public void onWebSocketForceDisconnectRTC(String message) {
        // The message becomes the disconnect reason. If it were PEER_CONNECTION_FAILED, the
        // handler would suppress onDisconnect.
        onDisconnected(message, peerConnectionClient);
    }

    //----------------------------------------------------------------------
    public void startCameraCapture() {
        HmCameraManager.getInstance().startVideoSource();
    }


    public void stopCameraCapture() {
        HmCameraManager.getInstance().stopVideoSource();
    }

    //----------------------------------------------------------------------
    /**
     * 开启视频采集功能
     *
     * @param width    宽
     * @param height   高
     * @param fps      帧率
     * @param cameraId 摄像头id
     */
    public boolean startVideoCapture(int width, int height, int fps, String cameraId) {
        // Returns true whatever the camera manager does with the request.
        HmCameraManager.getInstance().startVideoSource(width, height, fps, cameraId);
        return true;
    }

    /**
     * 关闭视频采集功能
     */
    public void stopVideoCapture() {
        HmCameraManager.getInstance().stopVideoSource();
    }

    /**
     * 切换摄像头
     *
     * @param cameraId 摄像头ID
     */
    public boolean switchCamera(String cameraId) {
        return HmCameraManager.getInstance().switchCamera(cameraId);
    }

    /**
     * 设置摄像头打开回调。
     *
     * @param cameraOpenListener 回调接口
     */
    public void setCameraOpenListener(HmCameraOpenListener cameraOpenListener) {
        HmCameraManager.getInstance().setCameraOpenListener(cameraOpenListener);
    }

    //----------------------------------------------------------------------
    public void startAudioRecorder() {
        HmAudioManager.getInstance().startRecord();
    }


    public void stopAudioRecorder() {
        HmAudioManager.getInstance().stopRecord();
    }

    //----------------------------------------------------------------------
    public void setCameraCaptureFormat(HmCameraSettings cameraSettings) {
        HmCameraManager.getInstance().setCameraCaptureFormat(cameraSettings);
    }

    public void changeCameraCaptureFormat(HmCameraSettings cameraSettings) {
        HmCameraManager.getInstance().changeCameraCaptureFormat(cameraSettings);
    }

    public void setCameraMaxBitrate(int newMaxKbps) {
        // The second argument selects the limit: 1 sets the maximum here, and 0 sets the minimum
        // in setCameraMinBitrate.
        HmCameraManager.getInstance().setVideoBitrate(newMaxKbps, 1);
    }

    public void setCameraMinBitrate(int newMinKbps) {
        HmCameraManager.getInstance().setVideoBitrate(newMinKbps, 0);
    }

    /**
     * Caps capture and encoding at 640x480 and 30 fps, and scales both bitrates by the drop in
     * pixels per second with a floor of 5 kbps. It also forces direct surface rendering and turns
     * texture cloning off. Example: 1280x720 at 60 fps with 1000 to 4000 kbps gives a factor of
     * 9216000/55296000, about 0.1667, so the result is 640x480 at 30 fps with 166 to 666 kbps.
     */
    private void overrideConfiguration() {
        if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            Logging.d(TAG, "overrideConfiguration: rtcUseDirectSurfaceView forcedly value change from " + HmRtcGlobalConfig.rtcUseDirectSurfaceView + " to true.");
            HmRtcGlobalConfig.rtcUseDirectSurfaceView = true;
        }

        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mSurfaceRenderer is set to false.");
        }

        if (mTextureRenderer != null) {
            mTextureRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mTextureRenderer is set to false.");
        }

        HmCameraSettings curSettings = HmCameraManager.getInstance().getHmCameraSettings();
        int curWidth = curSettings.getWidth();
        int curHeight = curSettings.getHeight();
        int curFrameRate = curSettings.getFrameRate();
        int curMinBitrate = HmCameraManager.getInstance().getMinBitrate();
        int curMaxBitrate = HmCameraManager.getInstance().getMaxBitrate();

        final int MAX_WIDTH = 640;
        final int MAX_HEIGHT = 480;
        final int MAX_FRAME_RATE = 30;

        int newWidth = Math.min(curWidth, MAX_WIDTH);
        int newHeight = Math.min(curHeight, MAX_HEIGHT);
        int newFrameRate = Math.min(curFrameRate, MAX_FRAME_RATE);

        float mediaQuotientChange = (float) (newWidth * newHeight * newFrameRate) / (curWidth * curHeight * curFrameRate);
        int newMinBitrate = Math.max((int) (curMinBitrate * mediaQuotientChange), 5);
        int newMaxBitrate = Math.max((int) (curMaxBitrate * mediaQuotientChange), 5);

        //采集编码 宽*高,帧率,最小码率,最大码率:截断前 --> 截断后
        Logging.d(TAG, "overrideConfiguration: VideoCapture&Encode " + curWidth + "x" + curHeight + ", " + curFrameRate + "fps, [" + curMinBitrate + "kbps, " + curMaxBitrate + "kbps]  -> "
                + newWidth + "x" + newHeight + ", " + newFrameRate + "fps, [" + newMinBitrate + "kbps, " + newMaxBitrate + "kbps] ");
        setCameraMinBitrate(newMinBitrate);
        setCameraMaxBitrate(newMaxBitrate);
        setCameraCaptureFormat(new HmCameraSettings(newWidth, newHeight, newFrameRate));
    }

    /**
     * Expects at least 16 comma-separated numbers. Fewer fields leave the delay info unchanged,
     * and a value that is not a number anywhere aborts the parse with only a debug log.
     */
    private void ParseVideoTimingFrameInfo(String strVideoTimingFrameInfo) {
        try {
            // 逗号分隔的视频帧时序信息
            String[] strVideoTimingFrmaeInfoArray = strVideoTimingFrameInfo.split("\\,");
            if (strVideoTimingFrmaeInfoArray != null && strVideoTimingFrmaeInfoArray.length >= 16) {
                long video_rtp_timestamp = Long.parseLong(strVideoTimingFrmaeInfoArray[0]);
                long video_frame_capture_time_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[1]);
                long video_fram_encode_start_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[2]);
                long video_fram_encode_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[3]);
                long video_fram_packetization_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[4]);

                long video_fram_Pacer_Exit_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[5]);
                long video_fram_network_timestamp_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[6]);
                long video_fram_network2_timestamp_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[7]);
                long video_fram_receive_start_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[8]);
                long video_fram_receive_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[9]);

                long video_fram_decode_start_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[10]);
                long video_fram_decode_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[11]);
                long video_fram_render_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[12]);
                // Fields 13 and 14 are parsed only so that a bad value there aborts the parse;
                // their values are not kept.
                Long.parseLong(strVideoTimingFrmaeInfoArray[13]);
                Long.parseLong(strVideoTimingFrmaeInfoArray[14]);
                long video_fram_decode_delay_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[15]);


                if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                    Logging.d(TAG, "videoRtpTimestamp:" + video_rtp_timestamp
                            + ",videoCaptureTimeMs:" + video_frame_capture_time_ms
                            + ",videoEncodeStartMs:" + video_fram_encode_start_ms
                            + ",videoEncodeFinishMs:" + video_fram_encode_finish_ms
                            + ",videoPacketizationFinishMs:" + video_fram_packetization_finish_ms
                            + ",videoPacerExitMs:" + video_fram_Pacer_Exit_ms
                            + ",videoNetworkTimestampMs:" + video_fram_network_timestamp_ms
                            + ",videoNetwork2TimestampMs:" + video_fram_network2_timestamp_ms
                            + ",videoReceiveStartMs:" + video_fram_receive_start_ms
                            + ",videoReceiveFinishMs:" + video_fram_receive_finish_ms
                            + ",videoDecodeStartMs:" + video_fram_decode_start_ms
                            + ",videoDecodeFinishMs:" + video_fram_decode_finish_ms
                            + ",videoRenderTimeMs:" + video_fram_render_ms
                            + ",videoRenderTimeMs:" + video_fram_render_ms
                            + ",videoDecodeDelayMs:" + video_fram_decode_delay_ms
                            + "IntervalFromVideoCaptureToDecoded:" + (video_fram_decode_finish_ms - video_frame_capture_time_ms));
                }
                // Example: capture 1000, encode start 1008, encode finish 1020 and decode finish
                // 1090 give a capture delay of 8, an encode delay of 12 and a capture-to-decoded
                // interval of 90 ms.
                long videoCaptureDelayMs = video_fram_encode_start_ms - video_frame_capture_time_ms;
                long videoEncodeDelayMs = video_fram_encode_finish_ms - video_fram_encode_start_ms;
                long videoDecodeDelayMs = video_fram_decode_delay_ms;
                long intervalFromVideoCaptureToDecoded = (video_fram_decode_finish_ms - video_frame_capture_time_ms);
                // The threshold is in seconds, and an interval above it is stored as -1.
                if (intervalFromVideoCaptureToDecoded > HmRtcGlobalConfig.hmRtcAvDelaySdk.videoFromCapToDecodedThreshold * 1000) {
                    intervalFromVideoCaptureToDecoded = -1;
                }
                mFrameDelayInfo.setVideoCaptureDelay(adjustAvDelayInfo("video capture delay", (int) videoCaptureDelayMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoCaptureParameters));
                mFrameDelayInfo.setVideoEncodeDelay(adjustAvDelayInfo("video encode delay", (int) videoEncodeDelayMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoEncodeParameters));
                mFrameDelayInfo.setVideoDecodeDelay(adjustAvDelayInfo("video decode delay", (int) videoDecodeDelayMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoDecodeParameters));
                mFrameDelayInfo.setIntervalFromVideoCaptureToDecoded((int) intervalFromVideoCaptureToDecoded);
            }
        } catch (Exception ex) {
            Logging.d(TAG, "ParseTimingFrameInfo Exception:" + ex.toString());
        }
    }

    /**
     * Tunes a raw delay with the given cloud parameters. When AV delay tuning is off, every delay
     * reads 0.
     */
    private static int adjustAvDelayInfo(String key, int original, HmAVDelayCloudConfig.AVDelayTuneValue avDelayTuneValue) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int result = HmAVDelayCloudConfig.calculateParameters(original, avDelayTuneValue);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original " + key + " in MS:" + original + ",adjusted " + key + " in MS:" + result);
            }
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Smooths jitter by publishing the peak of each window of five calls. Raw results 10, 30, 20,
     * 5 and 15 return 10, 10, 10, 10 and 30. The first value seeds the output, and later peaks are
     * held back until the fifth call publishes 30 and starts a new window.
     */
    private int adjustNetJitterDelayInfo(int original) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int result = HmAVDelayCloudConfig.calculateParameters(original, HmRtcGlobalConfig.hmRtcAvDelaySdk.mNetJitterParameters);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original net jitter in MS:" + original + ",adjusted net jitter in MS:" + result);
            }

            if (result > maxNetJitterMs) {
                maxNetJitterMs = result;
                if (actualNetJitterMs == 0) {
                    actualNetJitterMs = maxNetJitterMs;
                }
            }

            // The post-increment compares the old count, so the window closes on the fifth call.
            if (maxNetJitterCounts++ >= 4) {
                actualNetJitterMs = maxNetJitterMs;
                maxNetJitterCounts = 0;
                maxNetJitterMs = 0;
            }

            return actualNetJitterMs;
        } else {
            return 0;
        }
    }
    /**
     * Builds the DS view of the same family as the regular renderer and inserts it into the parent
     * at child index 2, centered and sized to wrap its content. Any failure, such as a null
     * parent, turns view switching off for the session.
     */
    private void createDsDisplayView(final FrameLayout parentView) {
        if (isEnableViewSwitch && HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            try {
                final View renderUIView;
                if (mSurfaceRenderer != null) {
                    renderUIView = new SurfaceViewDsRenderer(parentView.getContext());
                } else {
                    renderUIView = new TextureViewDsRenderer(parentView.getContext());
                }
                Logging.d(TAG, "onCreateDsView begin");
                final View view = renderUIView;
                renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself, so the sizes are logged only after
                                // the first layout.
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int measuredWidth = view.getMeasuredWidth();
                                int measuredHeight = view.getMeasuredHeight();
                                int width = view.getWidth();
                                int height = view.getHeight();
                                String msg = (view instanceof SurfaceViewRenderer) ? "Surface " : "Texture ";
                                msg += "RenderView size: " + "measuredWidth=" + measuredWidth
                                        + ", measuredHeight=" + measuredHeight + ", width=" + width + ", height=" + height;
                                Logging.d(TAG, msg);
                            }
                        });

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
                renderUIView.setLayoutParams(lp);
                // 放在父控件的索引2处
                parentView.addView(renderUIView, 2);
                if (mSurfaceRenderer != null) {
                    mSurfaceDsRenderer = (SurfaceViewDsRenderer)renderUIView;
                } else {
                    mTextureDsRenderer = (TextureViewDsRenderer)renderUIView;
                }
                Logging.d(TAG, "onCreateDsView finish");
            } catch (Exception e) {
                Logging.d(TAG, "createDsDisplayView failed:" + e.toString());
                isEnableViewSwitch = false;
            }
        }
    }

    /**
     * For each family that has both views, hides the DS view and shows the regular renderer. It
     * also sets viewSwitchHappened, so stats come from the regular renderer from then on. It is
     * reached through MSG_ON_SWITCH_DISPLAY_VIEW on the main looper.
     */
    public void switchDisplayView() {
        if (mSurfaceDsRenderer != null && mSurfaceRenderer != null) {
            mSurfaceDsRenderer.setVisibility(View.GONE);
            mSurfaceRenderer.setVisibility(View.VISIBLE);
            mSurfaceDsRenderer.setZOrderOnTop(true);
            Logging.d(TAG, "onSurfaceSwitch:mSurfaceRenderer");
            RtcCountlyUtil.recordEvent(13428, "onSurfaceSwitch:mSurfaceRenderer");
        }
        if (mTextureDsRenderer != null && mTextureRenderer != null) {
            mTextureDsRenderer.setVisibility(View.GONE);
            mTextureRenderer.setVisibility(View.VISIBLE);
            Logging.d(TAG, "@@@@onSurfaceSwitch:mTextureDsRenderer");
            RtcCountlyUtil.recordEvent(13428, "onSurfaceSwitch:mTextureDsRenderer");
        }
        viewSwitchHappened = true;
    }


    //-----------------------------------------------------------------------
    protected boolean isRtcUploadVideoChannelAvailable() {
        if (peerConnectionClient == null) {
            return false;
        }
        return peerConnectionClient.isRtcUploadVideoChannelAvailable();
    }

    public boolean isRtcUploadAudioChannelAvailable() {
        if (peerConnectionClient == null) {
            return false;
        }
        return peerConnectionClient.isRtcUploadAudioChannelAvailable();
    }

    public Object[] weaklyNetworkReportToArray() {
        // Returns the queued reports and empties the queue only when reporting is on and ten or
        // more entries are waiting; otherwise it returns null and the queue keeps growing.
        // statRunnable calls it under mFrameDelayInfo's monitor.
        if (!HmRtcGlobalConfig.rtcEnableWeaklyNetReport || weaklyNetworkReportList.size() < 10) {
            return null;
        }
        Object[] weaklyNetworkReportArray = weaklyNetworkReportList.toArray();
        weaklyNetworkReportList.clear();
        return weaklyNetworkReportArray;
    }

    public void reportWeaklyNetwork(Object[] weaklyNetworkReportArray) {
        // Joins the strings with commas, so entries a and b give a,b, and records them as one
        // event.
        String eventData = "";
        int size = weaklyNetworkReportArray.length;
        int index = -1;
        for (Object object : weaklyNetworkReportArray) {
            ++index;
            if (object != null && object instanceof String) {
                if (index == size - 1) {
                    eventData += (String)object;
                } else {
                    eventData += ((String)object + ",");
                }
            }
        }
        if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
            Logging.d(TAG, "=reportWeaklyNetwork===16004 =" + eventData);
        }
        RtcCountlyUtil.recordEvent(16004, eventData);
    }

    /**
     * Parses one streamer weak-network string into the report. It needs a known clock offset,
     * skips the first START_STREAMER_WEAKLY_INFO strings, and accepts five or six fields. Example
     * with offset 7: 100,1,2,3,4,50:900;60:800 gives time 107 with values 1 to 4, plus BWE points
     * (57, 900) and (67, 800).
     */
    private void parseStreamerWeaklyInfo(String streamerWeaklyInfo) {

        if(weaklyNetworkReport == null) {
            Logging.w(TAG, "parseStreamerWeaklyInfo weaklyNetworkReport null");
            return;
        }

        int offset = weaklyNetworkReport.getRemoteToLocalClockOffset();
        // MAX_VALUE means no offset has been stored; parseStateIntoDelayInfo never stores
        // MAX_VALUE.
        if(offset == Integer.MAX_VALUE) {
            Logging.w(TAG, "parseStreamerWeaklyInfo client has not remoteToLocalClockOffset");
            return;
        }

        if(streamerWeaklyInfo == null || streamerWeaklyInfo.isEmpty()) {
            Logging.w(TAG, "parseStreamerWeaklyInfo streamerWeaklyInfo null or empty");
            return;
        }

        streamerWeaklyInfoCount ++;
        if(streamerWeaklyInfoCount <= WeaklyNetworkReport.START_STREAMER_WEAKLY_INFO) {
            return;
        }

        //格式：五个数值字段，可选的第六个字段为以';'分隔的 time:bandwidth 列表
        String[] infos = streamerWeaklyInfo.split(",");

        //长度不对的信息需要过滤掉
        if(infos.length < 5 || infos.length > 6) {
            Logging.w(TAG, "parseStreamerWeaklyInfo length is not right");
            return;
        }

        // The first field is a streamer time shifted by the clock offset; the other four are
        // stored as given.
        WeaklyNetworkReport.StreamerWeaklyNetInfo streamerWeaklyNetInfo = new WeaklyNetworkReport.StreamerWeaklyNetInfo(
                Long.parseLong(infos[0]) + offset, Long.parseLong(infos[1]), Long.parseLong(infos[2]),
                Long.parseLong(infos[3]), Long.parseLong(infos[4]));

        if(infos.length < 6) {
            // Five fields give no BWE points and no MSG_ON_STREAMER_BWE message.
            weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
            return;
        }

        String[] bweInfos = infos[5].split(";");

        for (String bweInfo : bweInfos) {
            String[] bwinfo = bweInfo.split(":");
            // A malformed time:bandwidth pair is skipped, and the others are kept.
            if(bwinfo.length != 2) {
                Logging.d(TAG, "parseStreamerWeaklyInfo bwe bandwidth or time error");
                continue;
            }

            streamerWeaklyNetInfo.addBweInfo(Long.parseLong(bwinfo[0]) + offset, Long.parseLong(bwinfo[1]));
        }
        weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);

        // MSG_ON_STREAMER_BWE is only posted for reports that have the sixth field, and it carries the
        // raw list without the offset applied.
        if(HmRtcGlobalConfig.rtcEnableVideoFrameElapsedTimeReport) {
            processRunOnUiThread(MSG_ON_STREAMER_BWE, infos[5], null);
        }
    }

    /**
     * Rejects a port of 0 or below and uses the loopback address when no ip is given. When no
     * client exists yet, it caches the settings so createConnect can apply them. A true result
     * means the request was accepted or cached.
     */
    public boolean ConnectAccProxy(String ip, int port, String user, String pw) {
        if(port <= 0) {
            Logging.e(TAG,"ConnectAccProxy illegal port:" + port);
            return false;
        }
        if(null == ip || TextUtils.isEmpty(ip)) {
            ip = "127.0.0.1";
        }

        Logging.i(TAG, "ConnectAccProxy ip:" + ip + " port:" + port);

        if(peerConnectionClient == null) {
            mCacheAccProxyIp = ip;
            mCacheAccProxyPort = port;
            mCacheAccProxyUser = user;
            mCacheAccProxyPW = pw;
            return true;
        }

        peerConnectionClient.ConnectAccProxy(ip, port, user, pw);
        return true;
    }

    public void DisconnectAccProxy() {
        // Disconnects the current client and clears the cache, so the next createConnect does not
        // reconnect.
        Logging.i(TAG, "DisconnectAccProxy");
        if(peerConnectionClient != null) {
            peerConnectionClient.DisconnectAccProxy();
        }
        mCacheAccProxyIp = "";
        mCacheAccProxyPort = 0;
        mCacheAccProxyUser = "";
        mCacheAccProxyPW = "";
    }

    public void SwitchToCellularConnection(boolean onoff) {
        // Cached when there is no client; createConnect applies only a cached true.
        if(peerConnectionClient == null)
            mCacheSwitchToCellularConnection = onoff;
        else
            peerConnectionClient.SwitchToCellularConnection(onoff);
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getOwner(){
        return owner;
    }

    /**
     * Parses a long, returning defaultValue for null or for text that is not a number.
     */
    private long getLong(String strValue, long defaultValue) {
        if (strValue == null) return defaultValue;
        try {
            long longValue = Long.parseLong(strValue);
            return longValue;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Stops any earlier controller and creates one bound to the current sMainHandler. Its observer
     * sends the available bandwidth to the streamer callback as an AvailableBandWidth message.
     */
    void initBandWidthController() {
        Logging.d("bw", "initBandWidthController");
        if (mHmBandWidthController != null) {
            mHmBandWidthController.stop();
        }
        mHmBandWidthController = new HmBandWidthController(sMainHandler, new HmBandWidthController.Observer() {
            @Override
            public void onAvailableBandWidth(long availableBandWidthKbps) {
                synchronized(mStreamerCallbackLock) {
                    if (mStreamerCallback != null) {
                        mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.AvailableBandWidth, availableBandWidthKbps, null);
                    }
                    Logging.d(HmBandWidthController.kModuleName, "AvailableBandWidthKbps:" + availableBandWidthKbps + "," + (mStreamerCallback != null ? "have " : "no ") + "mStreamerCallback.");
                }
            }
        });
    }

    void uninitBandWidthController() {
        Logging.d("bw", "uninitBandWidthController");
        if (mHmBandWidthController != null) {
            mHmBandWidthController.stop();
            mHmBandWidthController = null;
        }
    }

    /**
     * Fed with available_bw_kbps by parseStreamerInfo. Exceptions from the controller are
     * swallowed, so stats parsing continues.
     */
    private void updateAvailableBandWidth(long availableReceiveBitrate) {
        try {
            if (mHmBandWidthController != null) {
                mHmBandWidthController.onUpdateAvailableBandWidth(availableReceiveBitrate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Traffic stats commands run when the parameter is non-empty, and then return false. For a
     * type the bandwidth controller matches, type t and parameter p become the command t.p, and
     * its result is returned. Everything else returns false.
     */
    public boolean setParameter(String type, String paramter) {
        if (HmRtcParameterHelper.TrafficStats.IsMatched(type)) {
            if (!TextUtils.isEmpty(paramter)) {
                TrafficStatsHelper.executeCommand(paramter);
            }
        } else if (mHmBandWidthController != null && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(paramter) && HmBandWidthController.isMatchedModuleName(type)) {
            return mHmBandWidthController.executeCommand(type + "." + paramter);
        }
        Logging.d(TAG, "setParameter type" + (type != null ? type : "null") + "paramter:" + (paramter != null ? paramter : "null"));
        return false;
    }

    public boolean setLongParameter(String type, long paramter) {
        Logging.d(TAG, "setLongParameter type" + (type != null ? type : "null") + "paramter:" + paramter );
        return false;
    }

    public void SetOperationDelayEvent(IOperationDelayEvent anEvent) {
        if (mOperationDelayReport != null) {
            mOperationDelayReport.setOperationDelayEvent(anEvent);
        }
    }

    /**
     * Builds the peer connection once per client. A second call, for example from both signaling
     * paths, returns early. A null server list becomes an empty one, video upload adds the camera
     * capturer and local sink, and share streaming starts only when a list was given.
     */
    private void createPeerConnectionInternal(List<PeerConnection.IceServer> iceServerList) {
        try {
            // peerconnectionCreated is what keeps a second signaling path from building the
            // connection twice.
            if (peerConnectionClient.peerconnectionCreated()) {
                Logging.e(TAG, "peercontion has created.");
                return;
            }

            VideoCapturer videoCapturer = null;
            // Create video capturer.
            if (peerConnectionParameters.videoCallEnabled && HmRtcGlobalConfig.rtc_upload_video_on) {
                Logging.d(TAG, "Call createVideoCapturer() in onConnectedToRoom.");
                videoCapturer = HmCameraManager.getInstance().createVideoCapturer();
            }

            // Log the ICE servers to apply.
            String iceServersApplied = "";
            if(iceServerList != null) {
                for(PeerConnection.IceServer server: iceServerList) {
                    iceServersApplied += server.toString() + '\n';
                }
            }
            Logging.d(TAG, "PeerConnection will apply iceServers: " + iceServersApplied);


            // Create peer connection.
            if(iceServerList == null){
                if (!HmRtcGlobalConfig.rtc_upload_video_on) {
                    peerConnectionClient.createPeerConnection(remoteSinks, new ArrayList<PeerConnection.IceServer>());
                } else {
                    peerConnectionClient.createPeerConnection(HmCameraManager.getInstance().getLocalProxyVideoSink(), remoteSinks, videoCapturer, new ArrayList<PeerConnection.IceServer>());
                }
            } else {
                if (!HmRtcGlobalConfig.rtc_upload_video_on) {
                    peerConnectionClient.createPeerConnection(remoteSinks, iceServerList);
                } else {
                    peerConnectionClient.createPeerConnection(HmCameraManager.getInstance().getLocalProxyVideoSink(), remoteSinks, videoCapturer, iceServerList);
                }

                if (HmRtcGlobalConfig.rtcEnableShareStreaming) {
                    ShareStreamingManager.getInstance().start();
                }
            }
        } catch (Exception e) {
            throwExceptionMsg("onConnectedToRoomInternal-->" + ExceptionUtils.toString(e));
        }
    }

    public void enableShareStreaming(boolean enable) {
        // Writes the global flag, which is read when the peer connection is built, when it
        // connects and in disconnect.
        HmRtcGlobalConfig.rtcEnableShareStreaming = enable;

        if(enable)
            RtcCountlyUtil.recordEvent(13680);
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        if (peerConnectionClient != null) {
            Logging.d(TAG, "setAudioAttributes");
            peerConnectionClient.setAudioAttributes(audioAttributes);
        } else {
            Logging.d(TAG, "Not setAudioAttributes");
        }
    }

    public int sendToRemoteInput(int inputType, byte[] input) {
        if(peerConnectionClient != null) {
            return peerConnectionClient.sendToRemoteInput(inputType, input);
        }
        return -1;
    }

    public boolean isInputChannelEnabled() {
        // Uses the caller's real type, so X86 games report an input channel even when signaling
        // was switched to ARM.
        if (mRealGamePlatformType == GamePlatformType.X86) {
            return true;
        }
        return HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable();
    }

    public void setInputPingPongMs(int inputPingPongMs) {
    }

    /**
     * 直接渲染到SurfaceView时，不支持RTC旋转画面及横竖屏切换
     * return true: 支持横竖屏切换及画面旋转
     *        false: 不支持横竖屏切换及画面旋转（直接渲染到SurfaceView）
     */
    public boolean isRotationSupported() {
        // Only the SurfaceView renderer loses rotation; a TextureView renderer keeps it even with
        // direct surface rendering.
        if(HmRtcGlobalConfig.rtcUseDirectSurfaceView && mSurfaceRenderer != null) {
            return false;
        }
        return true;
    }

    /**
     * On the worker thread, calls a named public method of the current adapter that takes one
     * String. It holds mInstanceLock, so disconnect cannot clear the instance during the call. A
     * name with no such method makes getMethod throw, and the catch reports it through
     * throwExceptionMsg.
     */
    static class HmCallbackRunnable implements Runnable {
        public HmCallbackRunnable(String methodName, String param) {
            mMethodName = methodName;
            mParam = param;
        }
        private String mMethodName;
        private String mParam;

        @Override
        public void run() {
            synchronized(mInstanceLock) {
                try {
                    if (mInstance != null) {
                        Method method = mInstance.getClass().getMethod(mMethodName, Class.forName("java.lang.String"));
                        /*
                         * 通过HmCallbackRunnable中的methodName，来获取目标对象中同名的方法
                         * 该方法的入参，必须是String类型
                         */
                        if (method == null) {
                            mInstance.throwExceptionMsg("Exception, method: " + mMethodName + " is not implement.");
                            return;
                        }

                        method.invoke(mInstance, mParam);
                    } else {
                        Logging.e(TAG, "HmRtcAdapterImpl instance is null, quit this runnable.");
                    }
                } catch (Exception e) {
                    mInstance.throwExceptionMsg("Exception, call: " + mMethodName + ", " + e.toString());
                }
            }
        }
}


    /**
     * Sink that forwards decoded frames to the current renderer; without a target, frames are
     * dropped. With a DS target, frames whose texture buffer has a negative id go to the DS view.
     * The first other frame after such frames posts message 0x13, which is 19 or
     * MSG_ON_SWITCH_DISPLAY_VIEW, and it and later frames go to the regular renderer.
     */
    public static class ProxyVideoSink implements VideoSink {
        private VideoSink target;
        private VideoSink targetDs;
        private Handler sMainHandler;

        @Override
        public void onFrame(VideoFrame frame) {

            synchronized (lock) {
                if (target == null) {
                    Logging.d(TAG, "Dropping frame in proxy because target is null.");
                    return;
                } else {
                    if (targetDs != null) {
                        // Any DS frame re-arms isFirst, so the switch request is sent again when
                        // regular frames resume.
                        if (frame.getBuffer() instanceof VideoFrame.TextureBuffer &&
                            ((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId() < 0) {
                            targetDs.onFrame(frame);
                            isFirst = true;
                        } else {
                            if (isFirst) {
                                if (sMainHandler == null) {
                                    Logging.e(TAG, "Fatal error: sMainHandler is null when processRunOnUiThread.");
                                    RtcCountlyUtil.recordEvent(12200, "sMainHandler is null when onFrame");
                                    return;
                                }
                                Message msg = sMainHandler.obtainMessage(0x13);
                                msg.obj = null;
                                msg.setData(null);
                                sMainHandler.sendMessage(msg);
                                isFirst = false;
                                Logging.d(TAG, "@@@@begin to switch");
                            }
                            target.onFrame(frame);
                        }
                    } else {
                        target.onFrame(frame);
                    }
                }
            }

            // Operation delay is recorded outside the lock, only for frames that carry a positive
            // input timestamp.
            if(operationDelayReport != null) {
                if (frame.getInputTimestampMs() > 0) {
                    operationDelayReport.addOperationDelay(frame.getInputTimestampMs());
                }
            }
        }

        /**
         * True until the first regular frame after DS frames has sent the switch request.
         */
        private boolean isFirst = true;
        private Object lock = new Object();
        /**
         * Called from threads other than the one calling onFrame, hence the shared lock. A new
         * target re-arms the switch request.
         */
        public void setTarget(VideoSink t, VideoSink ts, Handler mainHandler) {
            synchronized (lock) {
                target = t;
                targetDs = ts;

                isFirst = true;
                sMainHandler = mainHandler;
            }
        }

        private HmOperationDelayReport operationDelayReport;
        public void setOperationDelayReport(HmOperationDelayReport operationDelayReport) {
            this.operationDelayReport = operationDelayReport;
        }
}
//最近一次网络延时

    private void UpdateAudioDeviceState() {
        if (!currentConnectStatus) return;
        String ret = "aaaaaaaaaaa";
        Context context = (mContextRef == null ? null : mContextRef.get());
        // With no context, the fixed default in ret is stored instead.
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when getAudioDeviceState.");
            RtcCountlyUtil.recordEvent(12200, "context is null when getAudioDeviceState");
            mFrameDelayInfo.setAudioDeviceState(ret);
            return;
        }

        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        String blue_on = audioManager.isBluetoothScoOn() ? "1" : "0";
        String speaker = audioManager.isSpeakerphoneOn() ? "1" : "0";
        String isMusicActive = audioManager.isMusicActive() ? "1" : "0";
        String volumefixed = audioManager.isVolumeFixed() ? "1" : "0";
        String contentType = "";
        String usage = "";
        String flags = "";
        int volumeType = AudioManager.STREAM_MUSIC;
        AudioAttributes aa = peerConnectionClient.getInUsedAudioAttributes();

        if (null != aa) {
            contentType = "" + aa.getContentType();
            usage = "" + aa.getUsage();
            flags = "" + aa.getFlags();
            volumeType = aa.getVolumeControlStream();
        }

        String isMute = "0";
        if (audioManager.isStreamMute(volumeType)) {
            isMute = "1";
        }

        ret = audioManager.getMode() + "a" + volumeType + "a" + contentType + "a" + usage + "a" + flags + "a" + blue_on + "a" + speaker + "a" + isMusicActive + "a" + isMute + "a" + volumefixed + "a" + audioManager.getStreamVolume(volumeType) + "a" + audioManager.getStreamMaxVolume(volumeType);
        mFrameDelayInfo.setAudioDeviceState(ret);

    }

    /**
     * Parses a legacy stats report into mFrameDelayInfo and the weak-network report.
     * Candidate-pair stats give RTT, jitter and total bitrate for the active pair, VideoBwe gives
     * CPU values, and ssrc stats give audio or video stream values. Nothing is parsed until
     * connected. A parse error in most fields throws to the caller, which ends this report.
     */
    private void parseStateIntoDelayInfo(StatsReport[] reports) {
        if (reports == null) return;
        if (!currentConnectStatus) return;
        for (StatsReport report : reports) {
            // Candidate pair statistics: rtt and received bytes of the active connection

            if ("googCandidatePair".equals(report.type)) {
                boolean active = false;
                long CurrentRoundTripTime = 0L;
                long bytesReceived = 0L;
                String localCandidateId = null;
                String remoteCandidateId = null;

                for (StatsReport.Value value : report.values) {
                    switch (value.name) {
                        case "googActiveConnection":
                            active = Boolean.parseBoolean(value.value);
                            break;
                        case "currentRoundTripTime":
                            // RTT arrives in seconds, so 0.042 becomes 42 ms. Jitter is the change
                            // from the previous RTT: 42 after 30 gives 12 before tuning.
                            float CRTT = Float.parseFloat(value.value);
                            // Convert from seconds to milliseconds
                            CurrentRoundTripTime = (long) (CRTT * 1000);
                            if (isReceivedStreamerAvDelayInfo) {
                                try {
                                    mFrameDelayInfo.setNetJitterDelay(adjustNetJitterDelayInfo((int) Math.abs(CurrentRoundTripTime - lastRtt)));
                                } catch (Exception e) {
                                    Logging.w(TAG, "setNetJitterDelay Exception:" + e.toString());
                                }
                            }
                            // lastRtt is updated from every pair that reports an RTT, not only the
                            // active one.
                            lastRtt = CurrentRoundTripTime;
                            break;
                        case "bytesReceived":
                            bytesReceived = Long.parseLong(value.value);
                            break;
                        case "localCandidateId":
                            localCandidateId = value.value;
                            break;
                        case "remoteCandidateId":
                            remoteCandidateId = value.value;
                            break;
                        default:
                            break;
                    }
                }

                // Only consider active pairs
                if (active) {
                    // Only the active pair updates RTT (when positive) and the bitrate, keyed by
                    // its candidate ids.
                    if (CurrentRoundTripTime > 0) {
                        mFrameDelayInfo.setCurrentRoundTripTime(CurrentRoundTripTime);
                    }
                    // use the localCandidateId & remoteCandidateId to calculate the bandwidth
                    mFrameDelayInfo.updateTotalBitrate(bytesReceived, localCandidateId, remoteCandidateId, 1);
                }
            }

                // Handle extended statistics for the VideoBwe itself

            else if ("VideoBwe".equals(report.type)) {
                for (StatsReport.Value value : report.values) {
                    switch (value.name) {
                        case "privilinCpu":
                            try {
                                mFrameDelayInfo.setPrivilinCpu(Integer.parseInt(value.value));
                            } catch (Exception e) {
                                Logging.w(TAG, "setPrivilinCpu Exception:" + e.toString());
                            }
                            break;
                        case "privilinSysCpu":
                            try {
                                mFrameDelayInfo.setSystemCpu(Integer.parseInt(value.value));
                            } catch (Exception e) {
                                Logging.w(TAG, "privilinSysCpu Exception:" + e.toString());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Statistics for SSRC
            // report.values[2].value ="audio" for audio stats, report.values[3].value ="video" for video stats
            else if ("ssrc".equals(report.type)) {
                // Audio and video are told apart by fixed positions: values[2] marks audio streams
                // and values[3] marks video streams.
                if ("audio".equals(report.values[2].value)) {
                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "bytesReceived":
                                long bytesAudioReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setBytesAudioReceived(bytesAudioReceived);
                                // 评估音频带宽
                                long timeIntervalAudio = 1;
                                // The bitrate is the byte difference from
                                // getLastAudioBytesReceived divided by an interval of 1, so it is
                                // bytes per stats period.
                                long bitrateAudio = (bytesAudioReceived - mFrameDelayInfo.getLastAudioBytesReceived()) / timeIntervalAudio;
                                mFrameDelayInfo.setBitrateAudio(bitrateAudio);
                                break;
                            case "packetsReceived":
                                if (weaklyNetworkReport != null) {
                                    // The packet rate is the difference from the previous count
                                    // kept in the weak-network report.
                                    int packetsV = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingAudioPackets(packetsV);
                                    weaklyNetworkReport.setReceivingAudioPacketsRate(packetsV - weaklyNetworkReport.getLastReceivingAudioPackets());
                                }
                                break;
                            case "audioOutputLevel":
                                int audioLevel = Integer.parseInt(value.value);
                                mFrameDelayInfo.setAudioLevel(audioLevel);
                                break;
                            case "privilinAudioDecodeDelay":
                                // Audio decode and render delays are computed only after the
                                // streamer has sent AV delay info.
                                if (isReceivedStreamerAvDelayInfo) {
                                    try {
                                        int mAudioDecodedFrameNum = Integer.parseInt(value.value);
                                        mFrameDelayInfo.setAudioDecodeDelay(adjustAvDelayInfo("audio decode delay", mAudioDecodedFrameNum, HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioDecodeParameters));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "privilinAudioDecodeDelay Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "privilinAudioRenderDelay":
                                if (isReceivedStreamerAvDelayInfo) {
                                    try {
                                        int mAudioRenderedFrameNum = Integer.parseInt(value.value);
                                        mFrameDelayInfo.setAudioRenderDelay(adjustAvDelayInfo("audio render delay", mAudioRenderedFrameNum, HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioPlayParameters));
                                    } catch (Exception e) {
                                        Logging.w(TAG, "privilinAudioRenderDelay Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googJitterReceived:" + value.value);
                                }
                                break;
                            case "googMaxJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMaxJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int googMaxJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMaxJitter(googMaxJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMaxJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googMinJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMinJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int googMinJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMinJitter(googMinJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMinJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googAvgJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googAvgJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int googAvgJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setAvgJitter(googAvgJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googAvgJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googMedianJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googMedianJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int googMedianJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setMedianJitter(googMedianJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googMedianJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            case "googDeltaJitterReceived":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googDeltaJitterReceived:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    try {
                                        int googDeltaJitterReceived = Integer.parseInt(value.value);
                                        weaklyNetworkReport.setDeltaJitter(googDeltaJitterReceived);
                                    } catch (Exception e) {
                                        Logging.w(TAG, "googDeltaJitterReceived Exception:" + e.toString());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                //do report video stats even audio&video stats is not in same ssrc
                if ("video".equals(report.values[3].value)) {
                    //the Ds renderers are only used while the view has not been switched.
                    if (mSurfaceDsRenderer != null && !viewSwitchHappened) {
                        // While the DS view is shown, EGL render fps is reported as 0 and render
                        // delay comes from the DS renderer. After the switch, the regular renderer
                        // provides both.
                        mFrameDelayInfo.setFrameRateEglRender(0);
                        // 解码完成后需要的时间
                        if (isReceivedStreamerAvDelayInfo)
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mSurfaceDsRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                    } else if (mSurfaceRenderer != null) {
                        // 视频的渲染帧率
                        mFrameDelayInfo.setFrameRateEglRender(mSurfaceRenderer.getEglRenderFps());

                        // 解码完成后需要的时间
                        if (isReceivedStreamerAvDelayInfo)
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mSurfaceRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));

                    }
                    if (mTextureDsRenderer != null && !viewSwitchHappened) {
                        mFrameDelayInfo.setFrameRateEglRender(0);
                        // 解码完成后需要的时间
                        if (isReceivedStreamerAvDelayInfo)
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mTextureDsRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));
                    } else if (mTextureRenderer != null) {
                        // 视频的渲染帧率
                        mFrameDelayInfo.setFrameRateEglRender(mTextureRenderer.getEglRenderFps());

                        // 解码完成后需要的时间
                        if (isReceivedStreamerAvDelayInfo)
                            mFrameDelayInfo.setVideoRenderDelay(adjustAvDelayInfo("video render delay", (int) mTextureRenderer.getRenderDelayMs(), HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoPlayParameters));

                    }
                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "googCurrentDelayMs":
                                // The current delay is stored twice, as delay time and as now
                                // delay time.
                                mFrameDelayInfo.setDelayTime(Long.parseLong(value.value));
                                mFrameDelayInfo.setNowDelayTime(mFrameDelayInfo.getDelayTime());
                                break;
                            case "renderDroppedRate":
                                // An empty value counts as 0.
                                int discardFrameRate = value.value.isEmpty() ? 0 : Integer.parseInt(value.value);
                                mFrameDelayInfo.setDiscardFrameRate(discardFrameRate);
                                break;
                            case "renderDroppedCount":
                                long renderDroppedCount = value.value.isEmpty() ? 0 : Long.parseLong(value.value);
                                mFrameDelayInfo.setDiscardFrameCount(renderDroppedCount);
                                break;
                            case "bytesReceived":
                                long bytesReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setVideoBytesReceived(bytesReceived);
                                // 评估视频带宽
                                long timeInterval = 1;
                                // The same per-period difference as for audio, taken from
                                // getLastVideoBytesReceived.
                                long bitrate = (bytesReceived - mFrameDelayInfo.getLastVideoBytesReceived()) / timeInterval;
                                mFrameDelayInfo.setVideoBitrate(bitrate);
                                break;
                            case "framesDecoded":
                                mFrameDelayInfo.setReciveFrameCount(Integer.parseInt(value.value));
                                break;
                            case "googDecodeMs":
                                mFrameDelayInfo.setDecodeTime(Integer.parseInt(value.value));

                                break;
                            case "googFrameRateReceived":
                                long realFps = Long.parseLong(value.value);
                                long fps = realFps;
                                // Example: with a smooth-fps cap of 60, a received rate of 90 is
                                // stored as 60 while the real 90 is kept separately. A cap of 0 or
                                // less disables capping.
                                if (HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && realFps > HmRtcGlobalConfig.getHmConstSmoothFps()) {
                                    fps = HmRtcGlobalConfig.getHmConstSmoothFps();
                                }
                                mFrameDelayInfo.setFrameRateOutput(fps);
                                mFrameDelayInfo.setRealFrameRateOutput(realFps);
                                break;
                            case "googRenderDelayMs":
                                mFrameDelayInfo.setRenderTime(Integer.parseInt(value.value));
                                break;
                            case "googFrameHeightReceived":
                            case "googFrameWidthReceived":
                                break;
                            case "googFrameRateDecoded":
                                long realFrameRateDecode = Long.parseLong(value.value);
                                long frameRateDecode = realFrameRateDecode;
                                if (HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && realFrameRateDecode > HmRtcGlobalConfig.getHmConstSmoothFps()) {
                                    frameRateDecode = HmRtcGlobalConfig.getHmConstSmoothFps();
                                }
                                mFrameDelayInfo.setFrameRateDecode(frameRateDecode);
                                mFrameDelayInfo.setRealFrameRateDecode(realFrameRateDecode);
                                break;
                            case "googFrameRateOutput":
                                int realGamefps = Integer.parseInt(value.value);
                                int gamefps = realGamefps;
                                if (HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && realGamefps > HmRtcGlobalConfig.getHmConstSmoothFps()) {
                                    gamefps = HmRtcGlobalConfig.getHmConstSmoothFps();
                                }
                                mFrameDelayInfo.setGameFps(gamefps);
                                mFrameDelayInfo.setGameRealFps(realGamefps);
                                break;
                            case "googJitterBufferMs":
                                mFrameDelayInfo.setJitterBuffer(Long.parseLong(value.value));
                                break;
                            case "packetsReceived":
                                mFrameDelayInfo.setPacketsReceived(Long.parseLong(value.value));
                                break;
                            case "packetsLost":
                                mFrameDelayInfo.setPacketsLost(Long.parseLong(value.value));
                                break;
                            case "googContentType":
                                mFrameDelayInfo.setContentType(value.value);
                                break;
                            case "googNacksSent":
                                mFrameDelayInfo.setNacksSent(Long.parseLong(value.value));
                                break;
                            case "googPlisSent":
                                mFrameDelayInfo.setPliSent(Long.parseLong(value.value));
                                break;
                            case "googTargetDelayMs":
                                mFrameDelayInfo.setTargetDelay(Long.parseLong(value.value));
                                break;
                            case "googCodecName":
                                // Empty names and unknow in any letter case are not stored, so the
                                // last known codec name is kept.
                                if (!TextUtils.isEmpty(value.value) && !"unknow".equals(value.value.toLowerCase())) {
                                    mFrameDelayInfo.setCodecName(value.value);
                                }
                                break;
                            case "googTimingFrameInfo":
                                Logging.d(TAG, "googTimingFrameInfo->" + value.value);
                                ParseVideoTimingFrameInfo(value.value);
                                break;
                            case "googRtt":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.d(TAG, "googRtt->" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    // googRtt feeds only the weak-network report, not
                                    // mFrameDelayInfo's RTT.
                                    int Rtt = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingRtt(Rtt);
                                }
                                break;
                            case "codecImplementationName":
                                if (!TextUtils.isEmpty(value.value) && !"unknow".equals(value.value.toLowerCase())) {
                                    mFrameDelayInfo.setCodecImplementationName(value.value);
                                }
                                break;
                            case "privilinFecPackets":
                                int fecPackets = Integer.parseInt(value.value);
                                mFrameDelayInfo.setFecPackets(fecPackets);
                                break;
                            case "privilinFecRecovered":
                                int fecRecovered = Integer.parseInt(value.value);
                                mFrameDelayInfo.setFecRecovered(fecRecovered);
                                break;
                            case "privilinRemoteToLocalClockOffset":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.e(TAG, "privilinRemoteToLocalClockOffset: " + Integer.parseInt(value.value));
                                }
                                int clockOffset = Integer.parseInt(value.value);
                                // MAX_VALUE is never stored, so it keeps meaning that no offset is
                                // known for parseStreamerWeaklyInfo.
                                if (clockOffset != Integer.MAX_VALUE) {
                                    mFrameDelayInfo.setRemoteToLocalClockOffset(clockOffset);
                                    if (weaklyNetworkReport != null) {
                                        weaklyNetworkReport.setRemoteToLocalClockOffset(clockOffset);
                                    }
                                }
                                break;
                            case "privilinFreezeCount":
                                mFrameDelayInfo.setFreezeCount(Integer.parseInt(value.value));
                                break;
                            case "privilinJankCount":
                                mFrameDelayInfo.setJankCount(Integer.parseInt(value.value));
                                break;
                            case "privilinFreezeDuration":
                                mFrameDelayInfo.setFreezeDuration(Integer.parseInt(value.value));
                                break;
                            case "privilinJankDuration":
                                mFrameDelayInfo.setJankDuration(Integer.parseInt(value.value));
                                break;
                            case "privilinDecodeVariance":
                                mFrameDelayInfo.setDecodeVariance(Integer.parseInt(value.value));
                                break;
                            case "privilinRenderVariance":
                                mFrameDelayInfo.setRenderVariance(Integer.parseInt(value.value));
                                break;
                            case "originGoogFrameRateReceived":
                                mFrameDelayInfo.setOriginFrameRateReceived(Integer.parseInt(value.value));
                                break;
                            case "orginGoogFrameRateDecoded":
                                mFrameDelayInfo.setOriginFrameRateDecode(Integer.parseInt(value.value));
                                break;
                            case "originGoogFrameRateOutput":
                                mFrameDelayInfo.setOriginFrameRateRendered(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinFreezeCount":
                                mFrameDelayInfo.setOriginFreezeCount(Long.parseLong(value.value));
                                break;
                            case "originPrivilinJankCount":
                                mFrameDelayInfo.setOriginJankCount(Long.parseLong(value.value));
                                break;
                            case "originPrivilinFreezeDuration":
                                mFrameDelayInfo.setOriginFreezeDuration(Long.parseLong(value.value));
                                break;
                            case "originPrivilinJankDuration":
                                mFrameDelayInfo.setOriginJankDuration(Long.parseLong(value.value));
                                break;
                            case "originPrivilinDecodeVariance":
                                mFrameDelayInfo.setOriginDecodeVariance(Integer.parseInt(value.value));
                                break;
                            case "originPrivilinRenderVariance":
                                mFrameDelayInfo.setOriginRenderVariance(Integer.parseInt(value.value));
                                break;
                            case "privilinFreezeInterVals":
                                if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
                                    Logging.e(TAG, "privilinFreezeInterVals:" + value.value);
                                }
                                if (weaklyNetworkReport != null) {
                                    weaklyNetworkReport.setFreezeIntervals(value.value);
                                }
                                break;
                            default:
                                // 获取jank剩下的数据
                                mFrameDelayInfo.fillJankInfo(value.name, value.value);
                                break;
                        }
                    }
                }
            }
        }

    }
}

