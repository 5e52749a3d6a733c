/*
 * Bridges a WebRTC peer connection to a JSON signaling channel carried over a WebSocket. Outgoing
 * messages (answer, ICE candidate, handshake, heartbeat, extension) are built as head/body JSON
 * objects and sent from tasks posted to one dedicated handler thread. Incoming text is parsed in
 * onWebSocketRecvMessage and dispatched to the IWebSocketSignalClientEvent listener. The socket
 * client is created, used and released only inside tasks on that thread, and a lock guards the
 * handler reference so disconnect can retire it. A session runs as follows: connect(), then
 * onWebSocketConnected sends a handshake and builds ICE servers, remote offer and candidates
 * arrive as requests, and reset() clears offer state for the next session.
 */
package org.webrtc.haima;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketRTCClient implements WebSocketSignalClient.IWebSocketConnectionEvent {
  /**
   * Factory that creates and releases the socket client; when null, no thread or handler is made,
   * so every connect and send becomes a no-op.
   */
  private WebSocketSignalClient.IWebSocketSignalClientCallback mCallback;
  private WebSocketSignalClient mWSClient;
  /**
   * Null when there is no callback and after disconnect; every method that posts reads it under
   * mWSClientThreadHandlerLock and skips posting when it is null.
   */
  private Handler mWSClientThreadHandler;
  private Object mWSClientThreadHandlerLock = new Object();
  /**
   * Comma-separated server URLs, parsed into iceServers each time the socket connects.
   */
  private String mCoturnServer;
  private String mCloudId;
  /**
   * Last offer SDP received; empty means no offer yet. It lets a repeated offer be ignored and a
   * different one be flagged.
   */
  private String mOfferSdp;
  /**
   * Cleared and rebuilt on every onWebSocketConnected, then handed to the listener.
   */
  private List<PeerConnection.IceServer> iceServers = new ArrayList<>();
  private String mSdkVersion;
  private String mStreamerVersion;
  private final HmRtcEnvironment mRtcEnv;
  /**
   * True from socket connect until the first successful handshake response, so
   * onWebSocketHandShakeSucceed fires once per connection.
   */
  private boolean mEnableHandShakeEvent;

  private static final String TAG = "WebSocketRTCClient";

  /**
   * Values for the head's "type" and "method" fields; every message carries head {type, method,
   * cid}.
   */
  private final String TYPE_REQUEST = "request";
  private final String TYPE_RESPONSE = "response";
  private final String METHOD_HANDSHAKE = "handshake";
  private final String METHOD_SETOFFER = "setoffer";
  private final String METHOD_RECONNECT = "reconnect";
  private final String METHOD_SETANSWER = "setanswer";
  private final String METHOD_HEARTBEAT = "heartbeat";
  private final String METHOD_CANDIDATE = "candidate";
  private final String METHOD_EXTENSION = "extension";
  private WebSocketSignalClient.IWebSocketSignalClientEvent mEvents;

  /**
   * Only with a non-null callback does this start a HandlerThread and post creation of the socket
   * client, so mWSClient stays null until that task runs. Later posts such as connect() queue
   * behind it and see the client set.
   */
  public WebSocketRTCClient(Context context, String conturnServer, String cid,
      String signalV2Server, String version, WebSocketSignalClient.IWebSocketSignalClientEvent events,
      WebSocketSignalClient.IWebSocketSignalClientCallback callback, HmRtcEnvironment rtcenv) {
    this.mCloudId = cid;
    this.mSdkVersion = version;
    this.mStreamerVersion = "";
    this.mCoturnServer = conturnServer;
    this.mOfferSdp = "";  // 初始为空，
    this.mEvents = events;
    mEnableHandShakeEvent = false;
    mRtcEnv = rtcenv;
    mCallback = callback;

    if (mCallback != null) {
      HandlerThread wsClientThread = new HandlerThread("WebSocketRTCClient");
      wsClientThread.start();
      synchronized (mWSClientThreadHandlerLock) {
        mWSClientThreadHandler = new Handler(wsClientThread.getLooper());
        mWSClientThreadHandler.post(()->{mWSClient = mCallback.onCreateWebSocketClient(context, signalV2Server, this);});
      }
    }

  }

  /**
   * Queues the actual connect on the socket thread; nothing happens once disconnect has nulled the
   * handler.
   */
  public void connect() {
    synchronized (mWSClientThreadHandlerLock) {
      if (mWSClientThreadHandler != null) {
        mWSClientThreadHandler.post(() -> {
          if (mWSClient == null) {
            return;
          }
          mWSClient.connect();
        });
      }
    }
  }

  /**
   * Teardown is posted to the front of the queue, so it runs before any send still pending; those
   * sends then find mWSClient null and return. The quit task goes to the back, so the looper
   * drains the queue before it stops. Nulling the handler at once makes later calls and a second
   * disconnect do nothing.
   */
  public void disconnect() {
    synchronized (mWSClientThreadHandlerLock) {
      if (mWSClientThreadHandler != null) {
        mWSClientThreadHandler.postAtFrontOfQueue(()->{
          if(mWSClient == null) {
            return;
          }
          mWSClient.disconnect();
          if (mWSClient != null) {
            mCallback.onReleaseWebSocketClient(mWSClient);
          }
          mWSClient = null;
        });
        // The looper is captured now because the field is nulled below, before the quit task runs.
        final Looper looper = mWSClientThreadHandler.getLooper();
        mWSClientThreadHandler.post(()->{
          Logging.d(TAG, "Quitting mWSClientThread thread.");
          looper.quit();
        });
        mWSClientThreadHandler = null;
      }
    }

  }

  /**
   * Leaves the socket alone; the next setoffer is treated as a first offer. mStreamerVersion is
   * kept.
   */
  public void reset() {
    mOfferSdp = "";
    mEnableHandShakeEvent = false;
  }

  /**
   * Sends head {request, setanswer, cid} with body {media_description {type "answer", sdp}}; the
   * listener also gets that same media_description object.
   */
  public void sendAnswer(SessionDescription sdp) {
    synchronized (mWSClientThreadHandlerLock) {
      if (mWSClientThreadHandler != null) {
        mWSClientThreadHandler.post(() -> {
          if(mWSClient == null) {
            return;
          }
          JSONObject msg = new JSONObject();
          JSONObject headinfo = new JSONObject();
          jsonPut(headinfo, "type", TYPE_REQUEST);
          jsonPut(headinfo, "method", METHOD_SETANSWER);
          jsonPut(headinfo, "cid", mCloudId);
          jsonPut(msg, "head", headinfo);
          JSONObject body = new JSONObject();
          JSONObject media_description = new JSONObject();
          jsonPut(media_description, "type", "answer");
          jsonPut(media_description, "sdp", sdp.description);
          jsonPut(body, "media_description", media_description);
          jsonPut(msg, "body", body);
          Logging.i(TAG, "rtcmessage sendAnswer " + msg.toString());
          mWSClient.sendMessage(msg.toString());
          if (mEvents != null) {
            mEvents.onWebSocketSendMessage("answer", media_description);
          }
        });
      }
    }

  }

  /**
   * Field names match what toJavaCandidate reads back: label is sdpMLineIndex, id is sdpMid,
   * candidate is the SDP line.
   */
  public void sendIceCandidate(final IceCandidate candidate) {
    synchronized (mWSClientThreadHandlerLock) {
      if (mWSClientThreadHandler != null) {
        mWSClientThreadHandler.post(() -> {
          if(mWSClient == null) {
            return;
          }
          JSONObject msg = new JSONObject();
          JSONObject headinfo = new JSONObject();
          jsonPut(headinfo, "type", TYPE_REQUEST);
          jsonPut(headinfo, "method", METHOD_CANDIDATE);
          jsonPut(headinfo, "cid", mCloudId);
          jsonPut(msg, "head", headinfo);

          JSONObject body = new JSONObject();
          JSONObject candidate_info = new JSONObject();

          jsonPut(candidate_info, "label", candidate.sdpMLineIndex);
          jsonPut(candidate_info, "id", candidate.sdpMid);
          jsonPut(candidate_info, "candidate", candidate.sdp);

          jsonPut(body, "candidate_info", candidate_info);
          jsonPut(msg, "body", body);
          Logging.i(TAG, "rtcmessage sendIceCandidate " + msg.toString());
          mWSClient.sendMessage(msg.toString());
          if (mEvents != null) {
            mEvents.onWebSocketSendMessage("candidate", candidate_info);
          }
        });
      }
    }

  }

  /**
   * True once any setoffer has been processed since construction or the last reset().
   */
  public boolean offerReceived() {
    return !mOfferSdp.isEmpty();
  }

  /**
   * Empty until a successful handshake response carries streamer_info.
   */
  public String getStreamrVersion() {
    return mStreamerVersion;
  }

  /**
   * Wraps the payload string in body {payload}; unlike the other sends, it does not notify the
   * listener, and the log omits the content.
   */
  public void sendExtMessage(String payload) {
    synchronized (mWSClientThreadHandlerLock) {
      if (mWSClientThreadHandler != null) {
        mWSClientThreadHandler.post(() -> {
          if(mWSClient == null) {
            return;
          }
          JSONObject msg = new JSONObject();
          JSONObject headinfo = new JSONObject();
          jsonPut(headinfo, "type", TYPE_REQUEST);
          jsonPut(headinfo, "method", METHOD_EXTENSION);
          jsonPut(headinfo, "cid", mCloudId);
          jsonPut(msg, "head", headinfo);

          JSONObject body = new JSONObject();
          jsonPut(body, "payload", payload);
          jsonPut(msg, "body", body);
          Logging.i(TAG, "rtcmessage sendExtMessage");
          mWSClient.sendMessage(msg.toString());
        });
      }
    }

  }

  /**
   * Expects "url@user:password". For "turn:h:3478?transport=tcp@u:p", splitting on "@" gives the
   * URL and "u:p", and splitting that on ":" gives user "u" and password "p". Only the first two
   * parts of each split are used. A malformed entry returns null, and the caller skips it.
   */
  private PeerConnection.IceServer createIceServer(String coturnServerUrl) {
    String[] items = coturnServerUrl.split("@");
    if (items.length <= 1) {
      // coturn url is not legal
      Logging.e(TAG, "Fatal error, coturn server url is error: " + coturnServerUrl);
      return null;
    }
    items[1] = items[1].trim();
    String[] authItems = items[1].split(":");
    if (authItems.length <= 1) {
      // coturn auth is not legal
      Logging.e(TAG, "Fatal error, coturn server auth is error: " + coturnServerUrl);
      return null;
    }
    return new PeerConnection.IceServer(items[0], authItems[0], authItems[1]);
  }

  @Override
  public void onWebSocketConnected() {
    // Set before the handshake is queued so the response can raise the succeed event.
    mEnableHandShakeEvent = true;
    sendHandShake();
    if (mEvents != null) {
      iceServers.clear();
      // Each entry is trimmed and blanks skipped. It is kept only if it contains "@", starts with
      // "turn:" and contains "transport=tcp". For example, "stun:h:3478?transport=tcp@u:p" is
      // rewritten to "turn:..." and kept, while "turn:h:3478@u:p" is dropped.
      String[] items = mCoturnServer.split(",");
      for (String x : items) {
        if (!TextUtils.isEmpty(x.trim())) {
          x = x.trim();
          String conturnServerUrl = x;
          if (x.startsWith("stun:")) {
            // Because of the startsWith check, the first "stun" replaced is the scheme prefix.
            conturnServerUrl = x.replaceFirst("stun", "turn");
          }
          if (!conturnServerUrl.contains("@") || !conturnServerUrl.startsWith("turn:")
              || !conturnServerUrl.contains("transport=tcp")) {
            continue;
          }
          PeerConnection.IceServer iceServer = createIceServer(conturnServerUrl.trim());
          if (iceServer == null) {
            continue;
          }
          iceServers.add(iceServer);
          // Only the part before "@" is logged, so the user name and password stay out of the log.
          Logging.i(TAG, "add conturnServerUrl = " + conturnServerUrl.split("@")[0]);
        }
      }
      // Called even when no entry passed the filters, so the list may be empty.
      mEvents.onWebSocketConnected(iceServers);
    }
  }

  @Override
  public void onWebSocketConnectStatus(String status) {
    if (mEvents != null) {
      mEvents.onWebSocketConnectStatus(status);
    }
  }

  @Override
  public void onWebSocketDisconnected(final int reason) {
    if (mEvents != null) {
      mEvents.onWebSocketDisconnected(reason);
    }
  }

  /**
   * Drops text without a head object and messages whose cid differs from mCloudId; a missing cid
   * reads as "". Any type other than request or response is ignored.
   */
  @Override
  public void onWebSocketRecvMessage(String msg) {
    try {
      JSONObject json = new JSONObject(msg);
      JSONObject headinfo = json.optJSONObject("head");
      if (headinfo == null) {
        Logging.i(TAG, "rtcmessage parseMessage not legal msg:" + msg);
        return;
      }
      Logging.i(TAG, "parseMessage message:" + msg);
      JSONObject body = json.optJSONObject("body");
      String type = headinfo.optString("type", "");
      String cid = headinfo.optString("cid", "");
      if (!mCloudId.equals(cid)) {
        // different cid;
        Logging.i(TAG, "rtcmessage parseMessage error cid");
        return;
      }

      if (type.equals(TYPE_REQUEST)) {
        String method = headinfo.optString("method");

        switch (method) {
          case METHOD_SETOFFER:
            if (body != null) {
              JSONObject mediaDescription = body.optJSONObject("media_description");
              if (mediaDescription != null) {
                // getString throws when type or sdp is missing; the outer catch logs it and
                // mOfferSdp is left unchanged.
                String description_type = mediaDescription.getString("type");
                String sdp = mediaDescription.getString("sdp");

                // First offer: forwarded as the remote description. Identical repeat: break skips
                // everything, including the assignment. Different SDP: the listener is told to
                // force-disconnect, the new SDP is not forwarded, and it is still stored below, so
                // a later resend of it counts as a repeat until reset().
                if (mOfferSdp.isEmpty()) {   // first time
                  final SessionDescription offerSdp =
                      new SessionDescription(SessionDescription.Type.fromCanonicalForm(description_type), sdp);
                  try {
                    if (mEvents != null) {
                      mEvents.onWebSocketRemoteDescription(offerSdp);
                    }
                    Logging.i(TAG, "mEvents.onWebSocketRemoteDescription");
                  } catch (Exception e) {
                    Logging.e(TAG, "onRemoteDescription exception: " + e.toString());
                  }
                } else if (mOfferSdp.equals(sdp)) {   // second time will not deal again
                  // second receive the same offer, will not deal
                  break;
                } else {
                  // different sdp;
                  try {
                    if (mEvents != null) {
                      mEvents.onWebSocketForceDisconnectRTC("recved different OFFER sdp");
                    }
                    Logging.i(TAG, "mEvents.onWebSocketForceDisconnectRTC");
                  } catch (Exception e) {
                    Logging.e(TAG, "onRemoteDescription exception: " + e.toString());
                  }
                }

                mOfferSdp = sdp;

              }

            }
            break;

          case METHOD_RECONNECT:
            // Re-sends the handshake without setting mEnableHandShakeEvent, so the succeed event
            // fires again only if it had not fired yet on this connection.
            sendHandShake();
            break;

          case METHOD_CANDIDATE:
            if (body != null) {
              JSONObject candidateInfo = body.optJSONObject("candidate_info");
              if (candidateInfo != null) {
                try {
                  if (mEvents != null) {
                    // toJavaCandidate throws when id, label or candidate is missing; the inner
                    // catch logs that. optString yields "" when turnserver is absent.
                    mEvents.onWebSocketRemoteIceCandidate(toJavaCandidate(candidateInfo), candidateInfo.optString("turnserver"));
                  }
                  Logging.i(TAG, "mEvents.onWebSocketRemoteIceCandidate");
                } catch (Exception e) {
                  Logging.e(TAG, "onWebSocketRemoteIceCandidate exception: " + e.toString());
                }
              }
            }
            break;

          case METHOD_EXTENSION:
            if (body != null) {
              String extMsg = body.optString("payload");
              // optString returns "" for a missing payload, so absent and empty payloads are both
              // skipped.
              if (!extMsg.isEmpty()) {   // only deal not empty msg
                try {
                  if (mEvents != null) {
                    mEvents.onWebSocketRecvExtMessage(extMsg);
                  }
                  Logging.i(TAG, "mEvents.onWebSocketRecvExtMessage");
                } catch (Exception e) {
                  Logging.e(TAG, "onWebSocketRecvExtMessage exception: " + e.toString());
                }
              }
            }
            break;
        }
      } else if (type.equals(TYPE_RESPONSE)) {
        String method = headinfo.optString("method");
        switch (method) {
          case METHOD_HANDSHAKE:
            // optInt returns 0 when errcode is absent, so a response without one counts as
            // success.
            int errcode = headinfo.optInt("errcode");
            Logging.i(TAG, "rtcmessage response method:" + method + " errcode:" + errcode);
            if (errcode == 0) {
              if (body != null) {
                JSONObject streamerInfo = body.optJSONObject("streamer_info");
                // The version is taken only from the first handshake response that carries
                // streamer_info.
                if (streamerInfo != null && mStreamerVersion.isEmpty()) {
                  mStreamerVersion = streamerInfo.optString("version");
                  Logging.i(TAG, "rtcmessage handshake succeed streamer version:" + mStreamerVersion);
                }
              }

              if (mEvents != null && mEnableHandShakeEvent) {
                mEvents.onWebSocketHandShakeSucceed();
                // handshake one time
                mEnableHandShakeEvent = false;
              }
            } else {
              if (mEvents != null) {
                mEvents.onWebSocketConnectStatus("RTC WebSocket handshake error:" + errcode);
              }
            }
            break;

          default:
            // Reuses errcode, which is declared in the previous case; other responses are only
            // logged.
            errcode = headinfo.optInt("errcode");
            Logging.i(TAG, "rtcmessage response method:" + method + " errcode:" + errcode);
            break;
        }
      }
    } catch (JSONException e) {
      Logging.e(TAG, "string to json exception: " + e.toString());
    }
  }

  /**
   * Adds saas_sdk_version whenever it is set; every other field needs mRtcEnv and is added only
   * when non-empty. A few keys differ from their source names: user_id is sent as uid and dev_id
   * as did. If any step throws, the fields already added stay in the object.
   */
  private void addDeviceInfo(JSONObject sdkinfo) {
    try {
      if (!TextUtils.isEmpty(mSdkVersion)) {
        jsonPut(sdkinfo, "saas_sdk_version", mSdkVersion);
      }
      if (mRtcEnv == null) {
        return;
      }
      String sdkVersion = mRtcEnv.getStringValue("rtc_sdk_version", null);
      if (!TextUtils.isEmpty(sdkVersion)) {
        jsonPut(sdkinfo, "rtc_sdk_version", sdkVersion);
      }
      jsonPut(sdkinfo, "client_name", "Android");
      String ua = mRtcEnv.getStringValue("ua", null);
      if (!TextUtils.isEmpty(ua)) {
        jsonPut(sdkinfo, "ua", ua);
      }
      // Defaults to "false", and any text other than "true" (case-insensitive) parses to false.
      String adaptive_res = mRtcEnv.getStringValue("adaptive_res", "false");
      jsonPut(sdkinfo, "adaptive_res", Boolean.parseBoolean(adaptive_res));

      String dev_os = mRtcEnv.getStringValue("dev_os", null);
      if (!TextUtils.isEmpty(dev_os)) {
        // The OS value is appended to "andr", so "12" becomes "andr12", and a missing value sends
        // "andr" alone.
        jsonPut(sdkinfo, "dev_os", "andr" + dev_os);
      } else {
        jsonPut(sdkinfo, "dev_os", "andr");
      }

      String dev_model = mRtcEnv.getStringValue("dev_model", null);
      if (!TextUtils.isEmpty(dev_model)) {
        jsonPut(sdkinfo, "dev_model", dev_model);
      }

      String dev_brand = mRtcEnv.getStringValue("dev_brand", null);
      if (!TextUtils.isEmpty(dev_brand)) {
        jsonPut(sdkinfo, "dev_brand", dev_brand);
      }

      String dev_res = mRtcEnv.getStringValue("dev_resolution", null);
      if (!TextUtils.isEmpty(dev_res)) {
        jsonPut(sdkinfo, "dev_resolution", dev_res);
      }

      String userId = mRtcEnv.getStringValue("user_id", null);
      if (!TextUtils.isEmpty(userId)) {
        jsonPut(sdkinfo, "uid", userId);
      }

      String deviceId = mRtcEnv.getStringValue("dev_id", null);
      if (!TextUtils.isEmpty(deviceId)) {
        jsonPut(sdkinfo, "did", deviceId);
      }
    } catch (Exception ex) {
      Logging.e(TAG, "addDeviceInfo failed! " + ex.toString());
    }
  }

  /**
   * Body is sdk_info with version plus whatever addDeviceInfo adds; queued behind any earlier
   * posts on the socket thread.
   */
  private void sendHandShake() {
    synchronized (mWSClientThreadHandlerLock) {
      if(mWSClientThreadHandler != null) {
        mWSClientThreadHandler.post(() -> {

          if(mWSClient == null) {
            return;
          }
          JSONObject msg = new JSONObject();
          JSONObject headinfo = new JSONObject();
          jsonPut(headinfo, "type", TYPE_REQUEST);
          jsonPut(headinfo, "method", METHOD_HANDSHAKE);
          jsonPut(headinfo, "cid", mCloudId);
          jsonPut(msg, "head", headinfo);
          JSONObject body = new JSONObject();
          JSONObject sdkInfo = new JSONObject();
          jsonPut(sdkInfo, "version", mSdkVersion);
          addDeviceInfo(sdkInfo);
          jsonPut(body, "sdk_info", sdkInfo);

          jsonPut(msg, "body", body);
          Logging.i(TAG, "rtcmessage sendHandShake " + msg.toString());
          mWSClient.sendMessage(msg.toString());
        });
      }
    }

  }

  /**
   * Heartbeat is a head-only message with no body.
   */
  private void sendHeartBeat() {
    synchronized (mWSClientThreadHandlerLock) {
      if(mWSClientThreadHandler != null) {
        mWSClientThreadHandler.post(() -> {
          if(mWSClient == null) {
            return;
          }
          JSONObject msg = new JSONObject();
          JSONObject headinfo = new JSONObject();
          jsonPut(headinfo, "type", TYPE_REQUEST);
          jsonPut(headinfo, "method", METHOD_HEARTBEAT);
          jsonPut(headinfo, "cid", mCloudId);
          jsonPut(msg, "head", headinfo);
          Logging.i(TAG, "rtcmessage sendHeartBeat");
          mWSClient.sendMessage(msg.toString());
        });

      }
    }

  }

  /**
   * Inverse of sendIceCandidate's mapping: id to sdpMid, label to sdpMLineIndex, candidate to the
   * SDP line.
   */
  private IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
    return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
  }

  /**
   * Turns org.json's checked exception into an unchecked one, so message builders inside posted
   * tasks need no try block.
   */
  private static void jsonPut(JSONObject json, String key, Object value) {
    try {
      json.put(key, value);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }
}
