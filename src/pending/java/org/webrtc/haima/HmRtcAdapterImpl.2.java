package org.webrtc.haima;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.zallenor.AndroidVideoDecoder;
import org.zallenor.ContextUtils;
import org.zallenor.DirectSurfaceVideoDecoder;
import org.zallenor.HardwareVideoEncoderFactory;
import org.zallenor.LibH264Decoder;
import org.zallenor.Logging;
import org.zallenor.MediaCodecSupportedCodecs;
import org.zallenor.MediaCodecVideoDecoderFactory;
import org.zallenor.NetworkMonitorAutoDetect;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoFrame;
import org.zallenor.VideoSink;
import org.zallenor.utils.PerfdogJankCounter;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.ExceptionUtils;

/**
 * Adapter that joins the signalling, peer connection, WebSocket signal and key-frame callbacks
 * into one object. initAdapter publishes the most recently initialised instance in mInstance.
 */
public class HmRtcAdapterImpl implements
    AppRTCClient.SignalingEvents,
    PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent,
    ShareStreamingManager.KeyFrameRequestCallBack {
  private final static String TAG = HmRtcAdapterImpl.class.getSimpleName();
  private static Object mInstanceLock = new Object();
  private static HmRtcAdapterImpl mInstance;
  private Object mMainHandlerLock = new Object();
  private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
  private Object statsHandlerLock = new Object();
  private String mSdkVersion;
  private WebSocketRTCClient mWebSocketClient;
  private HmRtcCommandFilter mCommandFilter;
  private HmFrameDelayInfo mFrameDelayInfo;
  private JankStatisticsTool.NativeJankInfo mNativeJankInfo;
  private PerfdogJankCounter mJankCounter;
  private JankStatisticsTool mJankTool;

  private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
  private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
  private int TIMEOUT_WEBSOCKET_CHECK = 1000;
  private SocketIORTCClient appRtcClient;
  private HmOperationDelayReport mOperationDelayReport;
  private HmRtcEnvironment mRtcEnv;
  private SocketIORTCClient.HmSocketIOOptions mIoOptions;
  private String mPrevSignalV2Url = "";
  private String mGSUrl;
  /**
   * Final and set once when the object is built, so every SocketIORTCClient created by this
   * instance gets the same session id.
   */
  private final Integer mSessionId = generateSessionIdOnce();
  private String mRoomId;

  private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
  private AppRTCClient.RoomConnectionParameters roomConnectionParameters;

  private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();
  private boolean mAlreadyRecvOfferSdp;
  private int imageRotationDegree;
  private WeakReference<Context> mContextRef;

  private List<VideoSink> remoteSinks;
  private SurfaceViewDsRenderer mSurfaceDsRenderer;
  private SurfaceViewRenderer mSurfaceRenderer;
  private TextureViewDsRenderer mTextureDsRenderer;
  private TextureViewRenderer mTextureRenderer;

  private VideoSink mLocalPreviewRenderer;
  private ProxyVideoSink remoteProxyRenderer;
  private boolean isEnableViewSwitch;
  private boolean viewSwitchHappened;
  private Handler statsThreadHandler;
  private boolean mRtcDisconnected;
  private CameraConfig mCameraConfig;
  private WeaklyNetworkReport weaklyNetworkReport;

  /**
   * Order matters here. Camera setup runs before the repeat-init guard, HmRtcGlobalConfig is
   * parsed before any of its flags are read, and the remote view is chosen only after the
   * direct-surface flag may have been forced off.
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
    mCommandFilter = new HmRtcCommandFilter(mCommnadThread, mCommnadCallback);
    mCommandFilter.init();

    Logging.i(TAG, "init Adapter with signalServer: " + signalServer + " signalV2Server: " +
        signalV2Server + " version: " + version + " roomId: " + roomId + " coturnServer: " + coturnServer
        + " instanceIP: " + instanceIP);

    // This reads mGamePlatformType, not the mRealGamePlatformType just set from gameTypeIsArm.
    // When X86 and the URLs allow it, the type is forced to ARM and mGSUrl is emptied, so the
    // client selection further down takes the signal v1/v2 path.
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

    // A null coturn server becomes "" so the ICE parsing and the parameter and client constructors
    // below never receive null.
    if (coturnServer == null) {
      coturnServer = "";
    }
    if (mGamePlatformType == GamePlatformType.X86) { // for x86, explicitly parsing the coturn info.
      CreateIceServers(coturnServer);
    }

    // Privilin rtc env configuration
    this.mRtcEnv = env;

    // Routine ui configuration.
    remoteSinks = new ArrayList<>();
    remoteProxyRenderer = new ProxyVideoSink();

    // The camera is installed with whatever mCameraConfig holds now, so setCameraConfig must be
    // called before this method. These steps, like the ones above, still run on a repeated call
    // that the next guard stops.
    ContextUtils.initialize(context.getApplicationContext());
    if (context instanceof Activity) {
      HmCameraWrapper.getInstance().installCamera((Activity) context);
      HmCameraWrapper.getInstance().setCameraConfig(mCameraConfig);
    } else {
      Logging.e(TAG, "Context isn't an Activity, we can't init camera.");
    }

    // A second call while the first context is still alive returns here. Filter, ICE, env and sink
    // setup above has already been redone, and nothing below runs again.
    if (mContextRef != null && mContextRef.get() != null) {
      Logging.e(TAG, "fatal error: don't init adapter multiple times.");
      return;
    }

    mContextRef = new WeakReference<Context>(context);
    // The camera manager and local preview renderer are wired only when video upload is on.
    // Otherwise mLocalPreviewRenderer stays as it was.
    if (HmRtcGlobalConfig.rtc_upload_video_on) {
      HmCameraManager.getInstance().setContext(context);
      HmCameraManager.getInstance().setAdapter(this);
      mLocalPreviewRenderer = localRender;
      HmCameraManager.getInstance().setLocalRenderer(mLocalPreviewRenderer);
    }

    initRenderInstance(render);
    mFrameDelayInfo = new HmFrameDelayInfo();
    mNativeJankInfo = new JankStatisticsTool.NativeJankInfo();

    this.mRoomId = roomId; // record roomId

    this.imageRotationDegree = rotationDegree; // for android-specific operation.

    // the cloud id is the part of the room id before the first '-'.
    String cloudId = "";
    // A roomId of "abc-12-x" gives "abc". Because index must be > 0, "-x" and "abc" are kept
    // whole, and a null roomId leaves "".
    if (roomId != null) {
      int index = roomId.indexOf("-");
      if (index > 0) {
        cloudId = roomId.substring(0, index);
      } else {
        cloudId = roomId;
      }
    }

    // A parse failure is only logged, and initialisation goes on with whatever HmRtcGlobalConfig
    // holds. Every HmRtcGlobalConfig read below depends on this call coming first.
    try {
      HmRtcGlobalConfig.parseHmNewRtcConfig(cloudId);
    } catch (Exception exp) {
      Logging.w(TAG, "parseHmNewRtcConfig Exception:" + exp.toString());
    }

    // add view switch judge & initialize
    NetworkMonitorAutoDetect.getWifiSSIDSwitchOnCloudConfig = HmRtcGlobalConfig.rtcEnableGetWifiSsidDefault;
    isEnableViewSwitch = HmRtcGlobalConfig.rtcEnableSurfaceSwitch;

    createDsDisplayView(parentView);
    // The direct-surface renderers are attached only after createDsDisplayView. The renderers on
    // either side may be null.
    if (mSurfaceRenderer != null) {
      mSurfaceRenderer.setDsSurface(mSurfaceDsRenderer);
    }

    if (mTextureRenderer != null) {
      mTextureRenderer.setDsSurface(mTextureDsRenderer);
    }

    viewSwitchHappened = false;

    Logging.d(TAG, "configured openH265: " + HmRtcGlobalConfig.openH265());
    // Decoder and encoder factories are switched together so H265 support on both sides follows
    // the same flag.
    if (HmRtcGlobalConfig.openH265()) {
      MediaCodecVideoDecoderFactory.turnOnH265(true);
      HardwareVideoEncoderFactory.turnOnH265(true);
    } else {
      MediaCodecVideoDecoderFactory.turnOnH265(false);
      HardwareVideoEncoderFactory.turnOnH265(false);
    }

    // Initialize jank statistics tools.
    mJankCounter = JankStatisticsTool.createEglRenderJankCounter();
    // The first argument is true when there is no SurfaceViewRenderer, so the texture path is
    // measured instead.
    mJankTool = JankStatisticsTool.createJankTool((mSurfaceRenderer == null), mJankCounter);
    if (mJankTool != null) {
      mJankTool.create(cloudId);
    }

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
      // Strength is a percentage. For example, 50 becomes an unsharp amount of 0.5f.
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

    // The decoder takes this flag as an int: 1 for shared context, 0 otherwise.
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

    MediaCodecVideoDecoderFactory.forceMatchVP8(HmRtcGlobalConfig.forceVP8Format);
    MediaCodecVideoDecoderFactory.forceMatchH264(HmRtcGlobalConfig.forceH264Format);

    // The hardware encoder is enabled only when video upload is on.
    HardwareVideoEncoderFactory.setEnableEncoder(HmRtcGlobalConfig.rtc_upload_video_on);
    AndroidVideoDecoder.rtcHwDecoderBufferMode = HmRtcGlobalConfig.rtcHwDecoderBufferMode;

    /**
     * init peerConnectionParameters.
     */
    boolean useCodecHwAcceleration = !HmRtcGlobalConfig.useSoftwareDecoder;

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
      Logging.i(TAG, "force rtcUseDirectSurfaceView to false caused by useCodecHwAcceleration==false");
      HmRtcGlobalConfig.rtcUseDirectSurfaceView = false;
    }

    // A TextureView renderer is preferred over a SurfaceView one. Choosing a texture renderer
    // zeroes rotationDegree, and only that zeroed value is passed to the parameters. With view
    // switching on, the direct-surface renderers are used instead. remoteVideoView stays null when
    // no candidate exists.
    Object remoteVideoView = null;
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

    // A null preferred codec is passed on as "".
    if (HmRtcGlobalConfig.rtcPreferVideoCodec == null) {
      preferCodecName = "";
    } else {
      preferCodecName = HmRtcGlobalConfig.rtcPreferVideoCodec;
    }

    // This reads mGamePlatformType after the possible forcing to ARM above.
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

    // Signalling clients are chosen only when no HTTP signal URL is set. A non-empty mGSUrl leaves
    // both clients untouched here.
    if (TextUtils.isEmpty(mGSUrl)) {
      // classify the signalV1 and signalV2 Server.
      if (signalV2Server != null && !signalV2Server.isEmpty()) {

        // With signal v2 the check timeout comes from config. Otherwise it keeps its initial 1000.
        TIMEOUT_WEBSOCKET_CHECK = HmRtcGlobalConfig.rtc_signalv2_signalv1delaytime;
        // The WebSocket client is reused when the v2 URL is unchanged, and disconnected and
        // rebuilt when the URL differs from the previous call.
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
        // Recorded so the next initAdapter call can tell whether the v2 URL changed.
        mPrevSignalV2Url = signalV2Server;
      } else {
        // Without a v2 server, a new SocketIORTCClient is built on every call that reaches here.
        appRtcClient = new SocketIORTCClient(this, opt, mSdkVersion, mRtcEnv, mSessionId);
      }
    }

    if (HmRtcGlobalConfig.rtcEnableWeaklyNetReport) {
      weaklyNetworkReport = new WeaklyNetworkReport();
    }

    // Any previous stats looper is quit before a new thread is started. Messages still queued on
    // the old looper are discarded, not run.
    synchronized (statsHandlerLock) { // Make statsThreadHandler thread-safe.
      // Recreate thread.
      if (statsThreadHandler != null) {
        statsThreadHandler.getLooper().quit();
        statsThreadHandler = null;
      }
      HandlerThread statsHandlerThread = new HandlerThread("getStats thread");
      statsHandlerThread.start();
      statsThreadHandler = new Handler(statsHandlerThread.getLooper());

    }

    synchronized (mMainHandlerLock) {
      initHmAdapterHandler();
    }

    // The instance is published only after the handlers exist, so code reading mInstance sees them
    // set up.
    synchronized (mInstanceLock) {
      mInstance = this;
    }
    // Per-session signalling state is reset on each successful init, so offer SDP and remote
    // candidates from a previous session are not treated as already received.
    mRtcDisconnected = false;
    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();

    initBandWidthController();

    MediaCodecSupportedCodecs.postReportTask();

    if (HmRtcGlobalConfig.rtcOperationDelaySdk.isEnable()) {
      mOperationDelayReport = new HmOperationDelayReport();
      mOperationDelayReport.startReport(HmRtcGlobalConfig.rtcOperationDelaySdk.getIntervalMs(),
          HmRtcGlobalConfig.rtcOperationDelaySdk.isDebugLog(),
          HmRtcGlobalConfig.rtcOperationDelaySdk.getMaxDelayMs(),
          HmRtcGlobalConfig.rtcOperationDelaySdk.getSaltMs(),
          this);
      // The delay report reaches the proxy renderer only when the report is enabled. Otherwise the
      // renderer is left without one.
      remoteProxyRenderer.setOperationDelayReport(mOperationDelayReport);
    }
  }

  /**
   * All three decoders are asked in this order. If one throws, the rest are skipped, and the
   * failure is logged and recorded as a countly event.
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
    // Must be called before initAdapter, which hands this value to the camera wrapper.
    this.mCameraConfig = cameraConfig;
  }

}
