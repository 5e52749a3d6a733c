package org.webrtc.haima;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.RendererCommon;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.VideoCapturer;
import org.zallenor.VideoFrame;
import org.zallenor.VideoSink;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.ExceptionUtils;

public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();
    private Handler sMainHandler;
    private static HmRtcAdapterImpl mInstance;
    private static Object mInstanceLock = new Object();

    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    private int owner;

    private PeerConnectionClient peerConnectionClient;
    HmRtcAdapterImpl myself = this;

    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;

    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    private List<VideoSink> remoteSinks;
    private SurfaceViewRenderer mSurfaceRenderer;

    private HmStreamerCallback mStreamerCallback; //流送通知的回调,用于告竣更变的事件{比如可用带宽由高切换到低}
    private Object mStreamerCallbackLock = new Object();

    private int streamerWeaklyInfoCount;
    private WeaklyNetworkReport weaklyNetworkReport;

    private HmOperationDelayReport mOperationDelayReport;   //用于测试时延
    private HmFrameDelayInfo mFrameDelayInfo;   //上报时延的附属信息

    private HmBandWidthController mHmBandWidthController;//用于控制流送的比特率

    private String mCacheAccProxyIp;        //用于暂存
    private int mCacheAccProxyPort;         //用于暂存
    private String mCacheAccProxyUser;      //用于暂存
    private String mCacheAccProxyPW;        //用于暂存

    private boolean mCacheSwitchToCellularConnection;

    /**
     * Reports are dropped until the clock offset is known and the first START_STREAMER_WEAKLY_INFO
     * non-empty reports have passed.
     */
    private void parseStreamerWeaklyInfo(String streamerWeaklyInfo) {

        if(weaklyNetworkReport == null) {
            Logging.w(TAG, "parseStreamerWeaklyInfo weaklyNetworkReport null");
            return;
        }

        int offset = weaklyNetworkReport.getRemoteToLocalClockOffset();
        // Integer.MAX_VALUE marks an offset not yet measured; adding it to remote times would give
        // meaningless local times.
        if(offset == Integer.MAX_VALUE) {
            Logging.w(TAG, "parseStreamerWeaklyInfo client has not remoteToLocalClockOffset");
            return;
        }

        if(streamerWeaklyInfo == null || streamerWeaklyInfo.isEmpty()) {
            Logging.w(TAG, "parseStreamerWeaklyInfo streamerWeaklyInfo null or empty");
            return;
        }

        // The count goes up before the check, so with a threshold of N the first N non-empty
        // reports are skipped and report N+1 is the first one parsed.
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

        // The offset moves the streamer timestamp onto the local clock. With an offset of 50,
        // "1000,2,3,4,5" gives a time of 1050, and the other four fields are kept as sent. A
        // non-numeric field throws NumberFormatException, which this method does not catch.
        WeaklyNetworkReport.StreamerWeaklyNetInfo streamerWeaklyNetInfo = new WeaklyNetworkReport.StreamerWeaklyNetInfo(
                Long.parseLong(infos[0]) + offset, Long.parseLong(infos[1]), Long.parseLong(infos[2]),
                Long.parseLong(infos[3]), Long.parseLong(infos[4]));

        if(infos.length < 6) {
            weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
            return;
        }

        // Given "...,100:800;200:900" and an offset of 50, this adds the pairs (150,800) and
        // (250,900). An entry that is not exactly one time:bandwidth pair is skipped, and the
        // others are kept.
        String[] bweInfos = infos[5].split(";");

        for (String bweInfo : bweInfos) {
            String[] bwinfo = bweInfo.split(":");
            if(bwinfo.length != 2) {
                Logging.d(TAG, "parseStreamerWeaklyInfo bwe bandwidth or time error");
                continue;
            }

            streamerWeaklyNetInfo.addBweInfo(Long.parseLong(bwinfo[0]) + offset, Long.parseLong(bwinfo[1]));
        }
        weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);

        // Message 0x35 is only posted for reports that have the sixth field, and it carries the
        // raw list without the offset applied.
        if(HmRtcGlobalConfig.rtcEnableVideoFrameElapsedTimeReport) {
            processRunOnUiThread(0x35, infos[5], null);
        }
    }

    /**
     * The port must be positive. A null or empty ip falls back to loopback. Without a client the
     * values are only stored in the cache fields, and the method still returns true.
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

    /**
     * The cached values are cleared whether or not a client exists.
     */
    public void DisconnectAccProxy() {
        Logging.i(TAG, "DisconnectAccProxy");
        if(peerConnectionClient != null) {
            peerConnectionClient.DisconnectAccProxy();
        }
        mCacheAccProxyIp = "";
        mCacheAccProxyPort = 0;
        mCacheAccProxyUser = "";
        mCacheAccProxyPW = "";
    }

    /**
     * Without a client the flag is only stored in mCacheSwitchToCellularConnection.
     */
    public void SwitchToCellularConnection(boolean onoff) {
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
     * A null or unparsable string gives defaultValue and never throws.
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
     * The old controller is stopped before it is replaced, so only the newest one keeps running on
     * sMainHandler.
     */
    void initBandWidthController() {
        Logging.d("bw", "initBandWidthController");
        if (mHmBandWidthController != null) {
            mHmBandWidthController.stop();
        }
        mHmBandWidthController = new HmBandWidthController(sMainHandler, new HmBandWidthController.Observer() {
            @Override
            public void onAvailableBandWidth(long availableBandWidthKbps) {
                // The observer holds the same lock as the code that sets mStreamerCallback, so the
                // callback cannot change between the null check and the call.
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
     * Exceptions from the controller are swallowed here, so a bandwidth update never interrupts
     * the caller.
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
     * A TrafficStats command returns false even after it runs. Only a bandwidth command returns
     * the controller's result, and it passes the string on as "type.paramter".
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

    /**
     * Always returns false; the value is only logged.
     */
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
     * peerConnectionClient must already exist. A null client, like any other failure here, goes to
     * throwExceptionMsg.
     */
    private void createPeerConnectionInternal(List<PeerConnection.IceServer> iceServerList) {
        try {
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
        // X86 platforms always report the input channel as enabled, whatever the data channel
        // switch says.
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
        // Rotation is only reported unsupported when direct SurfaceView rendering is on and a
        // renderer has been set.
        if(HmRtcGlobalConfig.rtcUseDirectSurfaceView && mSurfaceRenderer != null) {
            return false;
        }
        return true;
    }

    /**
     * Calls the public method with this name on mInstance, passing one String. The lock is held
     * for the whole call, so the instance cannot change while the method runs.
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
                        // getMethod only finds public methods with exactly one String parameter; a
                        // lookup failure ends up in the catch below.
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
     * Disconnects the socket once; after that, running it again does nothing because wsSocket is
     * null.
     */
    private class SignalV2ReleaseRunnable implements Runnable {
        private WebSocketRTCClient wsSocket;

        SignalV2ReleaseRunnable(WebSocketRTCClient wsSocket) {
            this.wsSocket = wsSocket;
        }

        public void run() {
            try {
                if(wsSocket != null) {
                    wsSocket.disconnect();
                    wsSocket = null;
                }
            } catch (Exception e) {
                myself.throwExceptionMsg("Exception, call: SignalV2ReleaseRunnable, " + e.toString());
            }
        }
    }

    /**
     * Frames whose texture id is negative go to targetDs, and all other frames go to target. The
     * first normal frame after frames went to targetDs posts message 0x13 once.
     */
    public static class ProxyVideoSink implements VideoSink {
        private VideoSink target;
        private VideoSink targetDs;
        private Handler sMainHandler;

        @Override
        public void onFrame(VideoFrame frame) {

            synchronized (lock) {
                // A dropped frame returns before the delay report below, so it adds no delay
                // sample.
                if (target == null) {
                    Logging.d(TAG, "Dropping frame in proxy because target is null.");
                    return;
                } else {
                    if (targetDs != null) {
                        if (frame.getBuffer() instanceof VideoFrame.TextureBuffer &&
                            ((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId() < 0) {
                            targetDs.onFrame(frame);
                            isFirst = true;
                        } else {
                            if (isFirst) {
                                // When the handler is missing, the frame is not rendered and
                                // isFirst stays true, so every later frame tries again.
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

            // This runs outside the lock. Only frames with a positive input timestamp add a delay
            // sample.
            if(operationDelayReport != null) {
                if (frame.getInputTimestampMs() > 0) {
                    operationDelayReport.addOperationDelay(frame.getInputTimestampMs());
                }
            }
        }

        private boolean isFirst = true;
        private Object lock = new Object();
        /**
         * Resetting isFirst makes the next normal frame post 0x13 again for the new targets.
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

    private class RenderEventCallback implements RendererCommon.RendererEvents{

        @Override
        public void onFirstFrameRendered() {
            Logging.d(TAG, "first video frame will be rendering");
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int videoRotation) {
            Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);
            // mFrameDelayInfo must be set before the renderer reports a resolution.
            mFrameDelayInfo.setFrameWidthReceived(videoWidth);
            mFrameDelayInfo.setFrameHeightReceived(videoHeight);
            receiveFrameResolution(videoWidth, videoHeight);
        }
    }
}
