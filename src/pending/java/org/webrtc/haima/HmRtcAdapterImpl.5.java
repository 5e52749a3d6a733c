package org.webrtc.haima;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.json.JSONObject;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.ExceptionUtils;

/**
 * Adapts signalling, peer connection and key frame callbacks into numbered UI events sent through
 * processRunOnUiThread. Network work is posted through mMainHandler.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();

    private PeerConnectionClient peerConnectionClient;
    private WebSocketRTCClient mWebSocketClient;
    private SocketIORTCClient appRtcClient;
    private WeakReference<Context> mContextRef;
    private Handler mMainHandler;
    /**
     * This is a boxed Boolean written from callback threads and read in parseStreamerInfo.
     */
    Boolean currentConnectStatus = false;
    private boolean isReceivedStreamerAvDelayInfo;

    private String mRoomId;
    private boolean mRtcDisconnected;

    private HmFrameDelayInfo mFrameDelayInfo;

    private long callStartedTimeMs;

    /**
     * Guards the read and post of mMainHandler.
     */
    private Object mMainHandlerLock = new Object();
    private boolean isPlaying;

    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;

    @Override
    public void onCreatePeerConnectionSuccess(Object emitter) {
        // Callbacks from a PeerConnectionClient that is no longer the current one are recorded as
        // event 13586 and dropped, so a replaced connection cannot change this adapter's state.
        // Every emitter-taking callback below starts with the same check.
        if (peerConnectionClient != emitter) {
            String info = "onCreatePeerConnectionSuccess,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }
        // The null check and the post happen under mMainHandlerLock, so code that clears the
        // handler under this lock cannot do so between the two.
        synchronized (mMainHandlerLock) {
            if (mMainHandler == null) {
                Logging.e(TAG, "mMainHandler is empty");
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the X86 platform acts here. It starts the remote SDP step with no
                    // description. ARM does nothing once the connection is created.
                    if (mGamePlatformType == GamePlatformType.X86) {
                        remoteSdpOperate(null, true);
                    }
                }
            });
        }
    } // End onCreatePeerConnectionSuccess

    @Override
    public void onChannelConnectStatus(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            RtcCountlyUtil.recordEvent(13245, errMsg);
        }
        // If the context has been collected, no UI event is produced.
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
            return;
        }
        // The error text is recorded before the context check, so it is counted even when no UI
        // event follows.
        processRunOnUiThread(7, errMsg, null);
    }

    @Override
    public void onChannelConnected() {
        RtcCountlyUtil.recordEvent(13241);
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onChannelConnected.");
            return;
        }

        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null == peerConnectionClient) {
                        // This passes the current client, which is null at this point.
                        onThrowPeerExceptionMsg("Fatal error: peerConnectionClient is null when send join msg.", peerConnectionClient);
                        return;
                    }
                    // A join is refused once ICE is already connected, to avoid rejoining a live
                    // session.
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
        // If the join cannot be posted, the UI is not told the channel connected.
        if (!ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onChannelConnected.");
            return;
        }

        processRunOnUiThread(8, null, null);
    }

    @Override
    public void onChannelSendMessage(String to, String type, JSONObject msg) {
        Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
            return;
        }
        reportSendMessage(to, type, msg);

        Bundle data = new Bundle();
        data.putString("to", to);
        data.putString("type", type);
        // The message object is passed as the payload. The recipient and type travel in the
        // Bundle.
        processRunOnUiThread(9, msg, data);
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
        processRunOnUiThread(10, sdp, null);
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
        boolean ret = this.postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                // On X86 the local description goes to remoteSdpOperate instead of being sent as
                // an answer. Otherwise the WebSocket client wins over the Socket.IO client when
                // both are set.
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

        processRunOnUiThread(11, sdp, null);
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
        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the drop check throws, the error is reported and execution falls through,
                    // so the candidate may still be sent.
                    if (HmRtcGlobalConfig.dropClientCandidate(mRoomId)) {
                        return;
                    }
                } catch (Exception e) {
                    throwExceptionMsg("onIceCandidate-->" + ExceptionUtils.toString(e));
                }
                // Host candidates are never signalled to the remote side.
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

        processRunOnUiThread(12, candidate, null);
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
        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                // With a WebSocket client, candidate removals are not signalled at all. Only the
                // Socket.IO client forwards them.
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

        processRunOnUiThread(13, candidates, null);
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
        // The connected flag, isPlaying and the net time are set before the context check, so they
        // change even when the context is gone.
        currentConnectStatus = true;
        Logging.e(TAG, "peerConnectionClient onConnected:" + currentConnectStatus);
        isPlaying = true;
        // Time from call start to connection. For example, a start of 1000 and now of 1850 gives a
        // net time of 850. mFrameDelayInfo must already be set, or this throws.
        long timeDelta = System.currentTimeMillis() - callStartedTimeMs;
        mFrameDelayInfo.setNetTime(timeDelta);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onConnected");
            return;
        }

        // Stats events are enabled only after the connection is up, and only on the handler
        // thread.
        boolean ret = this.postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    peerConnectionClient.enableStatsEvents(true, 1000);
                } catch (Exception e) {
                    throwExceptionMsg("onConnected-->" + ExceptionUtils.toString(e));
                }
            }
        });
        // If the post fails, the UI event and the key frame callback registration below are both
        // skipped.
        if (false == ret) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onConnected.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onConnected");
            return;
        }
        processRunOnUiThread(14, null, null);
        if (HmRtcGlobalConfig.rtc_upload_video_on
                && mGamePlatformType == GamePlatformType.ARM) {
        }
        // The callback is registered only when share streaming is enabled. onDisconnected clears
        // it under the same flag.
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
        
        // This is called from a native thread, so the work is posted to the handler thread. A key
        // frame is requested only while ICE is connected.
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
        RtcCountlyUtil.recordEvent(13451);
        // A reconnect restores the status flag only. It posts no UI event and leaves isPlaying and
        // the stats untouched.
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

        currentConnectStatus = false;
        Logging.e(TAG, "peerConnectionClient onDisconnected:" + currentConnectStatus);

        final Context context = mContextRef == null ? null : mContextRef.get();
        if (null == context) {
            Logging.e(TAG, "Fatal error: context is null when onDisconnected.");
            return;
        }

        // When the context is gone, the method returns before this. The disconnected flag, the UI
        // event and the key frame callback clearing are all skipped then.
        mRtcDisconnected = true;

        processRunOnUiThread(15, errorMsg, null);
        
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

        processRunOnUiThread(40, null, null);

    }

    @Override
    public void onAccProxyConnectStateChange(int code, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onAccProxyConnectStateChange,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Logging.i(TAG, "onAccProxyConnectStateChange code:" + code);
        // The code is passed to the UI as text.
        processRunOnUiThread(50, "" + code, null);
    }

    @Override
    public void onSwitchConnectionCallback(int code, int network_type, Object emitter) {

        if (peerConnectionClient != emitter) {
            String info = "onSwitchConnectionCallback,current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Bundle data = new Bundle();
        data.putString("code", "" + code);
        data.putString("network_type", "" + network_type);
        processRunOnUiThread(51, null, data);
    }

    @Override
    public void onCountlyCallback(int countlyId, long timestamp, String str) {
        // IDR timeline ids pass their timestamp on as text. 12200 and 13320 carry their payload in
        // str. 13593 goes to the UI as event 52. Any other id is recorded locally.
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
                processRunOnUiThread(52, str, null);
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

        processRunOnUiThread(54, null, null);
    }

    @Override
    public void onX86DataChannelClose(Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onX86DataChannelClose, current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        processRunOnUiThread(55, null, null);
    }

    @Override
    public void onX86DataChannelPong(String payload, long recvTime, Object emitter) {
        if (peerConnectionClient != emitter) {
            String info = "onX86DataChannelPong, current:" + peerConnectionClient + "expired:" + emitter;
            RtcCountlyUtil.recordEvent(13586, info);
            return;
        }

        Bundle data = new Bundle();
        // The string concatenation turns a null payload into "null" rather than leaving it null.
        data.putString("payload", "" + payload);
        data.putString("recvTime", "" + recvTime);
        processRunOnUiThread(56, null, data);
    }

    // Private method
    private long getStreamerStatLong(String streamerStat) {
        // Returns -1 for null, for text that does not parse, and for 0, because 0 is the starting
        // default. For example, "30" gives 30, "0" gives -1 and "abc" gives -1.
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

    private void parseStreamerInfo(StatsReport.Value[][] values) {
        if (values == null) {
            Logging.d(TAG, "parseStreamerInfo values null");
            return;
        }
        // Streamer stats are ignored until a connection is reported. The Boolean is unboxed here
        // and starts false.
        if (currentConnectStatus == false) {
            return;
        }
        for (StatsReport.Value[] val : values) {
            if (val == null) {
                Logging.d(TAG, "parseStreamerInfo val null");
                continue;
            }
            for (StatsReport.Value value : val) {
                // An exception from one value is swallowed so the remaining values are still
                // parsed.
                try {
                    if ("available_bw_kbps".equals(value.name)) {
                        // Bandwidth uses getLong with a -1 default rather than
                        // getStreamerStatLong, so a reported 0 stays 0.
                        updateAvailableBandWidth(getLong(value.value, -1));
                    } else if ("inputFps".equals(value.name)) {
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
                        // This flag is set even when the capture delay fails to parse.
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
    } // End parseStreamerInfo

} // End HmRtcAdapterImpl
