package org.webrtc.haima;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.ExceptionUtils;

/**
 * Bridges signalling (SocketIORTCClient, WebSocketRTCClient or the X86 path) and the peer
 * connection, and forwards results to the streamer callback. Peer-connection work runs on
 * mMainHandler's thread, and statistics work runs on statsThreadHandler.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents,
    WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {
  private static HmRtcAdapterImpl mInstance;
  private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();
  private static Object mInstanceLock = new Object();
  private SocketIORTCClient appRtcClient;
  private long callStartedTimeMs;
  private boolean mAlreadyRecvOfferSdp;
  private String mCacheAccProxyIp;
  private String mCacheAccProxyPW;
  private int mCacheAccProxyPort;
  private String mCacheAccProxyUser;
  private HmRtcCommandFilter mCommandFilter;
  private WeakReference<Context> mContextRef;
  private JankStatisticsTool mJankTool;
  private VideoSink mLocalPreviewRenderer;
  private Handler mMainHandler;
  private HmOperationDelayReport mOperationDelayReport;
  private boolean mRtcDisconnected;
  private HmRtcEnvironment mRtcEnv;
  private HmStreamerCallback mStreamerCallback;
  private SurfaceViewDsRenderer mSurfaceDsRenderer;
  private SurfaceViewRenderer mSurfaceRenderer;
  private TextureViewDsRenderer mTextureDsRenderer;
  private TextureViewRenderer mTextureRenderer;
  private WebSocketRTCClient mWebSocketClient;
  private PeerConnectionClient peerConnectionClient;
  private ProxyVideoSink remoteProxyRenderer;
  private List<VideoSink> remoteSinks;
  private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
  private Handler statsThreadHandler;
  private Object mMainHandlerLock = new Object();
  private Object mStreamerCallbackLock = new Object();
  private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
  private List<PeerConnection.IceServer> iceServers = new ArrayList<>();
  private Object statsHandlerLock = new Object();
  private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
  private int TIMEOUT_WEBSOCKET_CHECK = 1000;
  private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();

  /**
   * Keeps its own reference to the client, so the field can be cleared before the disconnect runs.
   * Running it a second time does nothing.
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
   * Tears everything down and clears the singleton. Every step checks for null, so calling this
   * twice is harmless.
   */
  public void disconnect() {
    Logging.e(TAG, "Call disconnect.");
    synchronized (statsHandlerLock) {
      if (statsThreadHandler != null) {
        statsThreadHandler.post(new Runnable() {
          @Override
          public void run() {
            // This runs on the stats thread itself, so tasks posted before it still run. Posts
            // keep succeeding until the field is cleared here.
            statsThreadHandler.getLooper().quit();
            statsThreadHandler = null;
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

    // Looper.quit() discards messages still queued, so runnables posted through
    // postRunnableToThread but not yet run are dropped. After this, postRunnableToThread returns
    // false.
    synchronized (mMainHandlerLock) {
      if (mMainHandler != null) {
        mMainHandler.getLooper().quit();
        mMainHandler = null;
      }
    }

    if (appRtcClient != null) {
      appRtcClient.preRelease();
    }
    // If the connection is already marked disconnected, the websocket client is only reset and the
    // field is kept. Otherwise it is disconnected and the field is cleared.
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

    // Remote video is detached and the sinks are cleared before the peer connection closes and the
    // renderers are released below.
    if (remoteProxyRenderer != null) {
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
      peerConnectionClient.close();
      Logging.i(TAG, "Close peer connection client end.");
      peerConnectionClient = null;
    }

    if (appRtcClient != null) {
      Logging.i(TAG, "Disconnect signal server.");
      appRtcClient.disconnectFromRoom();
      Logging.i(TAG, "Disconnect signal server end.");
      appRtcClient = null;
    }
    renderRelease();
    if (mContextRef != null) {
      mContextRef.clear();
      mContextRef = null;
    }
    uninitBandWidthController();
    if (HmRtcGlobalConfig.rtc_upload_audio_on) {
      HmAudioManager.getInstance().release();
    }

    if (mOperationDelayReport != null) {
      mOperationDelayReport.stopReport();
      mOperationDelayReport = null;
    }

    // Per-call state is reset so that a later call starts with no remembered offer, candidates or
    // proxy settings.
    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();
    mCacheAccProxyIp = "";
    mCacheAccProxyPort = 0;
    mCacheAccProxyUser = "";
    mCacheAccProxyPW = "";
    Logging.e(TAG, "Call disconnect end.");
  }

  /**
   * Ds renderers are hidden before release. The local preview is released only when video upload
   * is on.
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
   * An empty description is not recorded but is still dispatched. Nothing is dispatched once the
   * context is gone.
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

    processRunOnUiThread(0, description, null);
  }

  /**
   * Only "answer", "join" and "candidate" messages are recorded. If an answer has no msg, an empty
   * sdp is recorded.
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

    processRunOnUiThread(1, description, null);

  }

  // Parses "<server url>@<user>:<password>" into an ICE server.
  private PeerConnection.IceServer createIceServer(String conturnServerUrl) {
    // Only the part before '@' is logged, so the credentials stay out of the log.
    Logging.i(TAG, "Add conturnServerUrl = " + conturnServerUrl.split("@")[0]);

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
    String[] servers = coturnServers.split(",");
    for (String turnServerUrl : servers) {
      if (TextUtils.isEmpty(turnServerUrl.trim())) {
        continue;
      }
      if (turnServerUrl.startsWith("stun:")) {
        // replaceFirst changes only the leading scheme. For example,
        // "stun:h:3478?transport=tcp@u:p" becomes "turn:h:3478?transport=tcp@u:p", which then
        // passes the checks below.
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
   * The X86 platform builds the peer connection at once from iceServers. Other platforms first
   * connect a signal client.
   */
  private void startCall() {
    callStartedTimeMs = System.currentTimeMillis();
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
              // Schedules a check of the websocket client after TIMEOUT_WEBSOCKET_CHECK ms (1000).
              // It is skipped if the main handler is already gone.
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
   * Checking and posting happen under the same lock that disconnect() uses to quit the handler, so
   * the handler cannot be cleared between the two steps.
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

    // The peer connection is created on the main handler thread. Other peer-connection calls also
    // run there.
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

    processRunOnUiThread(2, iceServers, null);
  }

  @Override
  public void onRemoteDescription(final SessionDescription sdp) {
    // Records which signalling path delivered the offer.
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
          // Only the first remote description is applied. The flag is set only after
          // setRemoteDescription succeeds, so if that call fails, a later offer can still be
          // applied.
          if (mAlreadyRecvOfferSdp) {
            Logging.e(TAG, "Already set remote description.");
            return;
          }
          if (mWebSocketClient != null) {
            // The WebSocket signal client is no longer needed once the remote description arrived.
            postRunnableToUiThread(new SignalV2ReleaseRunnable(mWebSocketClient));
            mWebSocketClient = null;
          }
          try {
            peerConnectionClient.setRemoteDescription(sdp);
          } catch (Exception e) {
            throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
            return;
          }
          mAlreadyRecvOfferSdp = true;
          // The duplicate list is emptied once the description is applied. A candidate seen before
          // that point is accepted again if it is resent.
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

    processRunOnUiThread(3, sdp, null);
  }

  @Override
  public void onMessage(byte[] bytes, Object emitter) {
    // A callback from a peer connection client other than the current one, for example one already
    // closed and replaced, is recorded and dropped, so stale data never reaches the streamer
    // callback.
    if (peerConnectionClient != emitter) {
      RtcCountlyUtil.recordEvent(
          13586, "onMessage,current:" + peerConnectionClient + "expired:" + emitter);
      return;
    }

    synchronized (mStreamerCallbackLock) {
      if (mStreamerCallback != null) {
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
    internalThrowExceptionMsg(strMsg, false);
  }

  @Override
  public void forceDisconnectRTC(String reason) {
    // The reason is not passed on. The current client is passed as the emitter.
    onDisconnected("", peerConnectionClient);
  }

  @Override
  public void onRemoteIceCandidate(final IceCandidate candidate) {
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
          if (peerConnectionClient == null) {
            Logging.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
            throwExceptionMsg("onRemoteIceCandidate-->peerConnectionClient is null");
            return;
          }
          // Candidates are matched by their sdp string, so the same candidate delivered twice is
          // added to the peer connection only once.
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

    processRunOnUiThread(4, candidate, null);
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
          // Unlike an added candidate, a removal that arrives before the peer connection exists is
          // only logged.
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

    processRunOnUiThread(5, candidates, null);
  }

  @Override
  public void onChannelClose() {
    RtcCountlyUtil.recordEvent(13242);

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
    // Only "connect_error" is treated as a connection failure. Every other description goes
    // through reportError.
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

      processRunOnUiThread(6, description, null);
      return;
    }

    reportError(description);
  }

}
