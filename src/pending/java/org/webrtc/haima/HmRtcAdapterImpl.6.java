package org.webrtc.haima;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.RTCStats;
import org.zallenor.RTCStatsReport;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.utils.PerfdogJankCounter;
import org.json.JSONObject;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.RtcProtoBufUtil;

/**
 * Adapter between the signaling clients, the peer connection client and the app callbacks. Peer
 * connection callbacks carry their emitter and are ignored unless it is the current
 * peerConnectionClient. UI work goes through handler messages: 16 resolution, 17 exception
 * message, 18 remote encode change, 30 socket status, 31 handshake done.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {

    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();
    private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback = null;
    private static Object mInstanceLock = new Object();
    private Object mMainHandlerLock = new Object();
    private Object mStreamerCallbackLock = new Object();
    private Object mPlayerCallbackLock = new Object();
    private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
    private static HmRtcAdapterImpl mInstance;
    private PeerConnectionClient peerConnectionClient = null;

    private WeakReference<Context> mContextRef;
    private boolean isPlaying;
    private HmFrameDelayInfo mFrameDelayInfo;
    private PerfdogJankCounter mJankCounter;
    private JankStatisticsTool mJankTool;
    private Handler mMainHandler;
    private JankStatisticsTool.NativeJankInfo mNativeJankInfo;
    private HmPlayerCallback mPlayerCallback;
    private HmStreamerCallback mStreamerCallback;
    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewRenderer mTextureRenderer;
    private WeaklyNetworkReport weaklyNetworkReport;
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();

    /**
     * Clears the stored size and the reported flag, so the next non-zero resolution is reported
     * even if it equals the previous one.
     */
    public void resetStreamInfo() {
        mFrameHeigh = 0;
        mFrameWidth = 0;
        isCalled = false;
    }

    /**
     * Only the candidate pair flagged best_connection is used; other pairs and non-pair stats are
     * skipped.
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
                    // A value that does not parse also skips the bitrate update for this pair.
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
        // Stats from a replaced or closed peer connection are dropped and counted as event 13586,
        // so they never mix with the current session.
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onPeerConnectionStatsReady,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }
        // mFrameDelayInfo must be non-null here, since synchronized on null throws. Holding it
        // keeps the delay info consistent while it is rewritten.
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
                    weaklyNetworkReport.setReceivingVideoBitrate(mFrameDelayInfo.getVideoBitrate());
                    weaklyNetworkReport.setReceivingVideoPacketsRate(mFrameDelayInfo.getPacketsPercentDiff());
                    weaklyNetworkReport.setPacketsLostRate(mFrameDelayInfo.getPacketsLostRate());
                    weaklyNetworkReport.setResolutionChanged(mFrameWidth, mFrameHeigh, resolutionChangedTime);
                    weaklyNetworkReport.setReportTime(System.currentTimeMillis());
                    // Each report is turned into a string and then reset, so every entry covers
                    // one stats interval. The list gains one entry per stats callback.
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

        postRunnableToStatThread(statRunnable);

        // The native jank tool is updated outside the lock from the values copied above.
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
        parseRTCStatsReport(rtcStatsReport);
    }

    @Override
    public void onPeerConnectionError(final String description, Object emitter) {
        if (peerConnectionClient != emitter){
            RtcCountlyUtil.recordEvent(13586, "onPeerConnectionError,current:"+peerConnectionClient+"expired:"+emitter);
            return;
        }

        Logging.d(TAG, "==HmRtcAdapterImpl->onPeerConnectionError");
        // Both ICE and peer connection failure take the connect-failed path; any other description
        // is reported as a plain error.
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
        // Values are narrowed to short, so anything above 32767 wraps; for example 1920 and 1080
        // fit unchanged.
        bundle.putShort("fps", (short) fps);
        bundle.putShort("width", (short) width);
        bundle.putShort("height", (short) height);
        processRunOnUiThread(18, null, bundle);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private long mFrameWidth;
    private long mFrameHeigh;
    private boolean isCalled = false;

    /**
     * The reported flag is cleared only when the size changes, so each distinct resolution is
     * reported at most once.
     */
    private void receiveFrameResolution(final long frameWidth, final long frameHeight) {
        if ((mFrameWidth != frameWidth) || (mFrameHeigh != frameHeight)) {
            isCalled = false;
        }
        mFrameWidth = frameWidth;
        mFrameHeigh = frameHeight;
        callbackFrameResolution();
    }

    private long resolutionChangedTime;

    private void callbackFrameResolution() {
        // A zero width or height is never reported.
        if ((mFrameWidth == 0) || (mFrameHeigh == 0) || isCalled) {
            return;
        }
        Logging.i(TAG, "Fast resolution-> " + mFrameWidth + " * " + mFrameHeigh);
        // The flag is set before the context check, so a resolution dropped for a missing context
        // is not retried until the size changes or resetStreamInfo runs.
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
        resolutionChangedTime = System.currentTimeMillis();
        processRunOnUiThread(16, null, null);
    }

    /**
     * Public entry always sends report_only as true.
     */
    public void throwExceptionMsg(String exceptionMsg) {
        internalThrowExceptionMsg(exceptionMsg, true);
    }

    private void internalThrowExceptionMsg(final String exceptionMsg, boolean isReportOnly) {
        // The error event is recorded even when no context is left; an empty message is still
        // posted but not recorded.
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
        processRunOnUiThread(17, null, bundle);
    }

    public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback) {
        sgCountlyEventRecorderCallback = callback;
    }

    public static boolean isCountlyEventRecorderCallbackSet() {
        return sgCountlyEventRecorderCallback != null;
    }

    public static void recordCountlyEvent(int key, String segmentation) {
        try {
            if (sgCountlyEventRecorderCallback != null) {
                // The key is sent as its decimal string and a null segmentation as empty text;
                // exceptions from the recorder are logged, not thrown.
                sgCountlyEventRecorderCallback.recordCountlyEvent("" + key, (segmentation != null) ? segmentation : "", System.currentTimeMillis());
            } else {
                Logging.e(TAG, "recordCountlyEvent error  callback is empty ");
            }
        } catch (Exception e) {
            Logging.e(TAG, "recordCountlyEvent got Exception: "+ e.toString());
        }
    }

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
        try {
            // Uses the static instance's mMainHandler. A missing instance or handler only produces
            // a log line and no callback.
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

    public void onConnectionIPChanged(final String ipList) {
        Logging.i(TAG, "Current remote streaming ip list: " + ipList);
        // A null list is not recorded as an event but is still handed to the UI-thread runnable.
        if (ipList != null) {
            RtcCountlyUtil.recordEvent(13320, ipList);
        }
        postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
                // The lock keeps mStreamerCallback from being swapped while it is called; the list
                // must be JSON object text or it is only logged.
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

    public void onIDRArrived(final String timestamp) {
        // The event is recorded before the callback check. The timestamp must be a decimal long,
        // since Long.parseLong runs inside the lock.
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
        // Does nothing when the current peer connection reports no support, so neither the global
        // flag nor the renderers change.
        if (!isImageEnhancementEnabled()) {
            Logging.e(TAG, "Image enhancement is not enabled, skip setImageEnhancementEnabled.");
            return;
        }
        HmRtcGlobalConfig.rtcEnableImageEnhancement = enabled;
        final HmImageEnhancementConfig config = peerConnectionClient == null ? null : peerConnectionClient.getImageEnhancementConfig();
        // A strength of -1 means no config, and the renderers keep their current amount.
        final int strength = config == null ? -1 : config.getImageEnhanceMentStrength();
        if (strength >= 0) {
            // 配置图像增强强度
            HmRtcGlobalConfig.rtcImageEnhancementStrength = strength;

        }
        if(mSurfaceRenderer != null) {
            mSurfaceRenderer.setUnsharpMaskEnabled(enabled);
            if (strength >= 0) {
                // Strength is a percentage; for example 50 gives an unsharp mask amount of 0.5.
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

    private Handler sMainHandler;

    /**
     * A null mMainHandler marks an adapter that is not initialized or already disconnected; the
     * event is dropped and counted as 12200.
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
     * Returns false only when mMainHandler is null.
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

    private HmGSCallback gsCallback;

    public void registerGSCallback(HmGSCallback cb) {
        gsCallback = cb;
    }

    public void registerProtoUtilsCallback(HmProtoCallback cb) {
        RtcProtoBufUtil.registerCallback(cb);
    }

    public void setActivityIntent(Intent intent) {
        HmCameraManager.getInstance().setActivityIntent(intent);
    }

    private void remoteSdpOperate(SessionDescription sdp, boolean isRemoteView) {
        if (gsCallback == null) {
            Logging.e(TAG, "gsCallback is null");
            return;
        }
        gsCallback.callBackToSaasSdk(sdp, isRemoteView);
    }

    private String mGSUrl;

    public void setGSUrl(String gsUrl) {
        // Setting a GS URL also switches the platform type to X86, under the same lock as the
        // signal switch.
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
            // -1 signals that no peer connection exists.
            return -1;
        }
        return peerConnectionClient.x86SendLargeDataBlcok(buffer, listener);
    }

    @Override
    public void onWebSocketConnected(List<PeerConnection.IceServer> iceServers) {
        // Captured in a final local so the runnable can use it.
        final List<PeerConnection.IceServer> iceServers1 = iceServers;
        Context c;
        if (mContextRef == null) {
            c = null;
        } else {
            c = mContextRef.get();
        }
        // Without a context the peer connection is never created, and the failure is counted as
        // 12200.
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onConnectedToRoom");
            return;
        }

        // The peer connection is created on the handler thread, not on the socket callback thread.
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

        // The status string travels as the message object for event 30.
        processRunOnUiThread(30, connectStatus, null);
    }

    @Override
    public void onWebSocketHandShakeSucceed() {
        Logging.d(TAG, "onWebSocketHandShakeSucceed.");
        RtcCountlyUtil.recordEvent(13641);
        processRunOnUiThread(31, null, null);
    }

    @Override
    public void onWebSocketDisconnected(int closeCode) {
        RtcCountlyUtil.recordEvent(13642);
        // The disconnect notice runs on the UI thread, under the lock that guards
        // mStreamerCallback.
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
}
