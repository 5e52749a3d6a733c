package org.webrtc.haima;

import android.content.Context;
import android.media.AudioAttributes;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.enums.VirtualDeviceTransportType;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.log.WebrtcLoggableHelp;

/**
 * One peer connection to the cloud instance. The server offers; this side answers, signals its
 * candidates, renders the remote video into the remote sinks and opens the SDK's data channels:
 * "input" (game input), "hm_common", "streamer_stats", "vqa", "fec", the "command" transport and
 * the X86 input channel "x86_input". All peer connection work runs on one executor thread; every
 * event carries this client as its emitter.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    private static final String INPUT_CHANNEL = "input";
    private static final String COMMON_CHANNEL = "hm_common";
    private static final String STATS_CHANNEL = "streamer_stats";
    private static final String VQA_CHANNEL = "vqa";
    private static final String FEC_CHANNEL = "fec";
    private static final String COMMAND_CHANNEL = "command";
    private static final String X86_INPUT_CHANNEL = "x86_input";
    private static final String MICROPHONE_DEVICE = "microphone";
    private static final String PONG_PREFIX = "pong:";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String VIDEO_STREAM_ID = "ARDAMS_VIDEO";

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean useAcousticEchoCanceler;
        public final boolean useNoiseSuppressor;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final boolean enablePosterization;
        public final String fieldTrials;
        public final String cloudId;
        public final Object remoteVideoView;
        public final int rotationDegree;
        public final boolean useDirectSurface;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing,
                                        int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                                        boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                                        String audioCodec, boolean noAudioProcessing, boolean useAcousticEchoCanceler,
                                        boolean useNoiseSuppressor, boolean useOpenSLES, boolean disableBuiltInAEC,
                                        boolean disableBuiltInAGC, boolean disableBuiltInNS, boolean disableWebRtcAGCAndHPF,
                                        boolean enablePosterization, String fieldTrials, String cloudId,
                                        Object remoteVideoView, int rotationDegree, boolean useDirectSurface) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.useAcousticEchoCanceler = useAcousticEchoCanceler;
            this.useNoiseSuppressor = useNoiseSuppressor;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enablePosterization = enablePosterization;
            this.fieldTrials = fieldTrials;
            this.cloudId = cloudId;
            this.remoteVideoView = remoteVideoView;
            this.rotationDegree = rotationDegree;
            this.useDirectSurface = useDirectSurface;
        }
    }

    /**
     * Events of the peer connection; the emitter is the client that raised them.
     */
    public interface PeerConnectionEvents {
        void onCreatePeerConnectionSuccess(Object emitter);

        void onLocalDescriptionCreated(SessionDescription sdp, Object emitter);

        void onLocalDescriptionSet(SessionDescription sdp, Object emitter);

        void onIceCandidate(IceCandidate candidate, Object emitter);

        void onIceCandidatesRemoved(IceCandidate[] candidates, Object emitter);

        void onIceConnected(Object emitter);

        void onIceDisconnected(Object emitter);

        void onConnected(Object emitter);

        void onReConnected(Object emitter);

        void onDisconnected(String errorMsg, Object emitter);

        void onSwitchToRtmpStreaming(Object emitter);

        void onAccProxyConnectStateChange(int code, Object emitter);

        void onSwitchConnectionCallback(int code, int network_type, Object emitter);

        void onCountlyCallback(int countlyId, long timestamp, String str);

        void onX86DataChannelOpen(Object emitter);

        void onX86DataChannelClose(Object emitter);

        void onX86DataChannelPong(String payload, long recvTime, Object emitter);

        void onPeerConnectionStatsReady(StatsReport[] reports, StatsReport.Value[][] reportsArr, Object emitter);

        void onPeerConnectionStatsReady(RTCStatsReport rtcStatsReport, Object emitter);

        void onPeerConnectionError(String description, Object emitter);

        void onSDPError(String description, Object emitter);

        void onThrowPeerExceptionMsg(String exceptionMsg, Object emitter);

        void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height, Object emitter);

        void onMessage(byte[] bytes, Object emitter);

        void onDcJsonMessage(byte[] bytes, Object emitter);

        /**
         * Asks the decoders for a key frame.
         */
        void requestKeyFrame();
    }

    /**
     * Receives the command transport's traffic.
     */
    public HmRtcCommandListener mCommandListener;

    private final Context mAppContext;
    private final EglBase mEglBase;
    private final PeerConnectionParameters mParameters;
    private final PeerConnectionEvents mEvents;
    private final WebrtcLoggableHelp mLoggable;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final HmTransDeviceManager mTransDeviceManager = new HmTransDeviceManager();
    private final HmRtcCommandChannel mCommandChannel = new HmRtcCommandChannel();
    private final HmCommonDataChannel mCommonDataChannel;
    private GamePlatformType mGamePlatform = GamePlatformType.ARM;
    private GamePlatformType mRealGamePlatform = GamePlatformType.ARM;
    private PeerConnectionFactory mFactory;
    private PeerConnection mPeerConnection;
    private DataChannel mInputChannel;
    private DataChannel mX86InputChannel;
    private StreamerStatsCollector mStreamerStats;
    private SurfaceTextureHelper mTextureHelper;
    private VideoSource mVideoSource;
    private final List<HmDCBase> mSimpleChannels = new ArrayList<>();
    private final List<HmDCDevice> mDevices = new ArrayList<>();
    private final List<DataChannel> mRemoteChannels = new ArrayList<>();
    private List<VideoSink> mRemoteSinks;
    private AudioAttributes mAudioAttributes;
    private Timer mStatsTimer;
    private volatile boolean mIceConnected;
    private boolean mConnectedOnce;
    private boolean mVideoUploadAvailable;
    private boolean mAudioUploadAvailable;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters parameters,
                                PeerConnectionEvents events, WebrtcLoggableHelp loggable) {
        mAppContext = appContext;
        mEglBase = eglBase;
        mParameters = parameters;
        mEvents = events;
        mLoggable = loggable;
        mCommonDataChannel = new HmCommonDataChannel(mExecutor, events, this);
    }

    public void setGamePlatform(GamePlatformType type) {
        mGamePlatform = type;
    }

    public void setRealGamePlatform(GamePlatformType type) {
        mRealGamePlatform = type;
    }

    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        mExecutor.execute(() -> {
            PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder().setOptions(options);
            if (HmRtcGlobalConfig.rtc_upload_audio_on) {
                JavaAudioDeviceModule.Builder admBuilder = JavaAudioDeviceModule.builder(mAppContext);
                HmAudioManager.getInstance().prepare(null, admBuilder);
                JavaAudioDeviceModule adm = admBuilder.createAudioDeviceModule();
                HmAudioManager.getInstance().setAdm(adm);
                builder.setAudioDeviceModule(adm);
            }
            mFactory = builder.createPeerConnectionFactory();
            Logging.d(TAG, "Peer connection factory created for cid " + mParameters.cloudId);
        });
    }

    public boolean peerconnectionCreated() {
        return mPeerConnection != null;
    }

    public void createPeerConnection(List<VideoSink> remoteSinks, List<PeerConnection.IceServer> iceServers) {
        createPeerConnection(null, remoteSinks, null, iceServers);
    }

    /**
     * With a capturer and a local sink the camera's video is sent as well.
     */
    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer,
                                     List<PeerConnection.IceServer> iceServers) {
        mRemoteSinks = remoteSinks;
        mExecutor.execute(() -> {
            try {
                PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
                mPeerConnection = mFactory.createPeerConnection(rtcConfig, new PcObserver());
                if (mPeerConnection == null) {
                    mEvents.onPeerConnectionError("PeerConnection creation failed", this);
                    return;
                }
                openDataChannels();
                if (HmRtcGlobalConfig.rtc_upload_audio_on) {
                    HmAudioManager.getInstance().addPeerConnectTrack(mPeerConnection, new MediaConstraints(), mFactory);
                    mAudioUploadAvailable = true;
                }
                if (videoCapturer != null) {
                    addVideoTrack(videoCapturer, localRender);
                }
                Logging.d(TAG, "Peer connection created.");
                mEvents.onCreatePeerConnectionSuccess(this);
            } catch (Exception e) {
                mEvents.onThrowPeerExceptionMsg("createPeerConnection-->" + e.toString(), this);
            }
        });
    }

    /**
     * The camera's frames go to the local preview and to the cloud; capture starts when the
     * camera manager starts the video source.
     */
    private void addVideoTrack(VideoCapturer videoCapturer, VideoSink localRender) {
        mTextureHelper = SurfaceTextureHelper.create("CaptureThread", mEglBase.getEglBaseContext());
        mVideoSource = mFactory.createVideoSource(videoCapturer.isScreencast());
        videoCapturer.initialize(mTextureHelper, mAppContext, mVideoSource.getCapturerObserver());
        VideoTrack videoTrack = mFactory.createVideoTrack(VIDEO_TRACK_ID, mVideoSource);
        if (localRender != null) {
            videoTrack.addSink(localRender);
        }
        mPeerConnection.addTrack(videoTrack, Collections.singletonList(VIDEO_STREAM_ID));
        mVideoUploadAvailable = true;
    }

    private void openDataChannels() {
        mInputChannel = mPeerConnection.createDataChannel(INPUT_CHANNEL, new DataChannel.Init());
        mInputChannel.registerObserver(new MessageObserver(mInputChannel));
        mCommonDataChannel.registerChannel(mPeerConnection.createDataChannel(COMMON_CHANNEL, new DataChannel.Init()));
        mStreamerStats = new StreamerStatsCollector(mPeerConnection.createDataChannel(STATS_CHANNEL, new DataChannel.Init()));
        mSimpleChannels.add(new HmDCSimple(VQA_CHANNEL, mPeerConnection.createDataChannel(VQA_CHANNEL, new DataChannel.Init()),
                new HmDCObserverVQA(), null));
        mSimpleChannels.add(new HmDCSimple(FEC_CHANNEL, mPeerConnection.createDataChannel(FEC_CHANNEL, new DataChannel.Init()),
                new HmDCObserverFectl(mPeerConnection), null));
        if (mCommandListener != null) {
            mCommandChannel.init(mTransDeviceManager.createDevice(mPeerConnection, COMMAND_CHANNEL, 0, mCommandChannel), mCommandListener);
            mCommandListener.onAvailable(mCommandChannel.isValid());
        }
        if (mRealGamePlatform == GamePlatformType.X86) {
            mX86InputChannel = mPeerConnection.createDataChannel(X86_INPUT_CHANNEL, new DataChannel.Init());
            mX86InputChannel.registerObserver(new X86InputObserver(mX86InputChannel));
        }
    }

    /**
     * Applies the remote offer and answers it.
     */
    public void setRemoteDescription(SessionDescription sdp) {
        mExecutor.execute(() -> {
            if (mPeerConnection == null) {
                mEvents.onSDPError("setRemoteDescription: no peer connection", this);
                return;
            }
            mPeerConnection.setRemoteDescription(new SdpObserver() {
                @Override
                public void onCreateSuccess(SessionDescription description) {
                }

                @Override
                public void onSetSuccess() {
                    mExecutor.execute(() -> createAnswer());
                }

                @Override
                public void onCreateFailure(String error) {
                }

                @Override
                public void onSetFailure(String error) {
                    mEvents.onSDPError("setRemoteDescription failed: " + error, PeerConnectionClient.this);
                }
            }, sdp);
        });
    }

    private void createAnswer() {
        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.createAnswer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription answer) {
                mEvents.onLocalDescriptionCreated(answer, PeerConnectionClient.this);
                mExecutor.execute(() -> setLocalDescription(answer));
            }

            @Override
            public void onSetSuccess() {
            }

            @Override
            public void onCreateFailure(String error) {
                mEvents.onSDPError("createAnswer failed: " + error, PeerConnectionClient.this);
            }

            @Override
            public void onSetFailure(String error) {
            }
        }, new MediaConstraints());
    }

    private void setLocalDescription(SessionDescription answer) {
        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.setLocalDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
            }

            @Override
            public void onSetSuccess() {
                mEvents.onLocalDescriptionSet(answer, PeerConnectionClient.this);
            }

            @Override
            public void onCreateFailure(String error) {
            }

            @Override
            public void onSetFailure(String error) {
                mEvents.onSDPError("setLocalDescription failed: " + error, PeerConnectionClient.this);
            }
        }, answer);
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        mExecutor.execute(() -> {
            if (mPeerConnection != null) {
                mPeerConnection.addIceCandidate(candidate);
            }
        });
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        mExecutor.execute(() -> {
            if (mPeerConnection != null) {
                mPeerConnection.removeIceCandidates(candidates);
            }
        });
    }

    public boolean isICEConnected() {
        return mIceConnected;
    }

    /**
     * Every periodMs the legacy stats plus the streamer's own stats are reported.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        synchronized (this) {
            if (mStatsTimer != null) {
                mStatsTimer.cancel();
                mStatsTimer = null;
            }
            if (!enable) {
                return;
            }
            mStatsTimer = new Timer("rtc stats");
            mStatsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!mExecutor.isShutdown()) {
                        mExecutor.execute(() -> getStats());
                    }
                }
            }, periodMs, periodMs);
        }
    }

    private void getStats() {
        if (mPeerConnection == null) {
            return;
        }
        mPeerConnection.getStats(reports -> {
            StatsReport.Value[][] streamerStats = new StatsReport.Value[][]{
                    mStreamerStats == null ? null : mStreamerStats.getStats()};
            mEvents.onPeerConnectionStatsReady(reports, streamerStats, PeerConnectionClient.this);
        }, null);
    }

    public boolean isImageEnhancementEnabled() {
        return mCommonDataChannel.isImageEnhancementEnabled();
    }

    public HmImageEnhancementConfig getImageEnhancementConfig() {
        return mCommonDataChannel.getImageEnhancementConfig();
    }

    /**
     * A device channel named after the device; the microphone goes over the media channel when
     * audio upload is on.
     */
    public HmDCDevice createHmDCDevice(String name) {
        if (mPeerConnection == null) {
            return null;
        }
        DataChannel channel = mPeerConnection.createDataChannel(name, new DataChannel.Init());
        HmDCDevice device;
        if (MICROPHONE_DEVICE.equals(name)) {
            HmDCMicrophone microphone = new HmDCMicrophone(channel);
            microphone.setVdTransportType(HmRtcGlobalConfig.rtc_upload_audio_on
                    ? VirtualDeviceTransportType.RTC_MEDIA_CHANNEL : VirtualDeviceTransportType.UNKNOWN);
            device = microphone;
        } else {
            device = new HmDCDevice(channel);
        }
        synchronized (mDevices) {
            mDevices.add(device);
        }
        return device;
    }

    public boolean sendData(byte[] data) {
        return send(mInputChannel, data, true);
    }

    public boolean sendText(String data) {
        DataChannel channel = mRealGamePlatform == GamePlatformType.X86 ? mX86InputChannel : mInputChannel;
        return send(channel, data.getBytes(Charset.forName("UTF-8")), false);
    }

    private static boolean send(DataChannel channel, byte[] data, boolean binary) {
        if (channel == null || data == null || channel.state() != DataChannel.State.OPEN) {
            return false;
        }
        return channel.send(new DataChannel.Buffer(ByteBuffer.wrap(data), binary));
    }

    /**
     * The input type is sent as the first byte; -1 when nothing was sent.
     */
    public int sendToRemoteInput(int inputType, byte[] input) {
        byte[] data = new byte[input.length + 1];
        data[0] = (byte) inputType;
        System.arraycopy(input, 0, data, 1, input.length);
        return send(mInputChannel, data, true) ? data.length : -1;
    }

    /**
     * Large X86 data goes over the X86 input channel; the listener is not used by this transport.
     */
    public int x86SendLargeDataBlcok(byte[] buffer, PrivilinDataChannel.Listener listener) {
        return send(mX86InputChannel, buffer, true) ? PrivilinDataChannel.Handler.SEND_RET_OK
                : PrivilinDataChannel.Handler.SEND_RET_FAILED;
    }

    /**
     * The network acceleration proxy is a native transport this build doesn't carry; the state
     * change reports it unavailable.
     */
    public void ConnectAccProxy(String ip, int port, String user, String password) {
        Logging.i(TAG, "ConnectAccProxy " + ip + ":" + port + " unavailable");
        mEvents.onAccProxyConnectStateChange(-1, this);
    }

    public void DisconnectAccProxy() {
        Logging.i(TAG, "DisconnectAccProxy");
    }

    public void SwitchToCellularConnection(boolean on) {
        Logging.i(TAG, "SwitchToCellularConnection " + on + " unavailable");
        mEvents.onSwitchConnectionCallback(-1, 0, this);
    }

    public boolean isRtcUploadVideoChannelAvailable() {
        return mVideoUploadAvailable;
    }

    public boolean isRtcUploadAudioChannelAvailable() {
        return mAudioUploadAvailable;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        mAudioAttributes = audioAttributes;
    }

    public AudioAttributes getInUsedAudioAttributes() {
        return mAudioAttributes;
    }

    public void close() {
        enableStatsEvents(false, 0);
        mExecutor.execute(() -> {
            if (mCommandListener != null && mCommandChannel.isValid()) {
                mCommandListener.onAvailable(false);
            }
            mCommandChannel.release();
            mTransDeviceManager.release();
            for (HmDCBase channel : mSimpleChannels) {
                channel.release();
            }
            mSimpleChannels.clear();
            synchronized (mDevices) {
                for (HmDCDevice device : mDevices) {
                    device.release();
                }
                mDevices.clear();
            }
            if (mStreamerStats != null) {
                mStreamerStats.release();
                mStreamerStats = null;
            }
            mCommonDataChannel.dispose();
            if (mInputChannel != null) {
                mInputChannel.unregisterObserver();
                mInputChannel.dispose();
                mInputChannel = null;
            }
            if (mX86InputChannel != null) {
                mX86InputChannel.unregisterObserver();
                mX86InputChannel.dispose();
                mX86InputChannel = null;
            }
            synchronized (mRemoteChannels) {
                for (DataChannel channel : mRemoteChannels) {
                    channel.unregisterObserver();
                    channel.dispose();
                }
                mRemoteChannels.clear();
            }
            if (mPeerConnection != null) {
                mPeerConnection.dispose();
                mPeerConnection = null;
            }
            if (mVideoSource != null) {
                mVideoSource.dispose();
                mVideoSource = null;
            }
            if (mTextureHelper != null) {
                mTextureHelper.dispose();
                mTextureHelper = null;
            }
            if (mFactory != null) {
                mFactory.dispose();
                mFactory = null;
            }
            mIceConnected = false;
            Logging.d(TAG, "Peer connection closed.");
        });
        mExecutor.shutdown();
    }

    private class PcObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            mEvents.onIceCandidate(candidate, PeerConnectionClient.this);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            mEvents.onIceCandidatesRemoved(candidates, PeerConnectionClient.this);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            Logging.d(TAG, "IceConnectionState: " + state);
            switch (state) {
                case CONNECTED:
                    mIceConnected = true;
                    mEvents.onIceConnected(PeerConnectionClient.this);
                    if (mConnectedOnce) {
                        mEvents.onReConnected(PeerConnectionClient.this);
                    } else {
                        mConnectedOnce = true;
                        mEvents.onConnected(PeerConnectionClient.this);
                    }
                    break;
                case DISCONNECTED:
                    mIceConnected = false;
                    mEvents.onIceDisconnected(PeerConnectionClient.this);
                    break;
                case FAILED:
                    mIceConnected = false;
                    mEvents.onDisconnected("ICE_CONNECTION_FAILED", PeerConnectionClient.this);
                    mEvents.onPeerConnectionError("ICE_CONNECTION_FAILED", PeerConnectionClient.this);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDataChannel(DataChannel channel) {
            Logging.d(TAG, "remote data channel: " + channel.label());
            if (X86_INPUT_CHANNEL.equals(channel.label())) {
                mX86InputChannel = channel;
                channel.registerObserver(new X86InputObserver(channel));
            } else {
                synchronized (mRemoteChannels) {
                    mRemoteChannels.add(channel);
                }
                channel.registerObserver(new MessageObserver(channel));
            }
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            MediaStreamTrack track = receiver.track();
            if (track instanceof VideoTrack && mRemoteSinks != null) {
                for (VideoSink sink : mRemoteSinks) {
                    ((VideoTrack) track).addSink(sink);
                }
            }
        }
    }

    private static byte[] read(DataChannel.Buffer buffer) {
        ByteBuffer data = buffer.data;
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return bytes;
    }

    /**
     * Messages the cloud sends on the input channel go to the streamer callback.
     */
    private class MessageObserver implements DataChannel.Observer {
        private final DataChannel mChannel;

        MessageObserver(DataChannel channel) {
            mChannel = channel;
        }

        @Override
        public void onBufferedAmountChange(long previousAmount) {
        }

        @Override
        public void onStateChange() {
            Logging.d(TAG, mChannel.label() + " state: " + mChannel.state());
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            mEvents.onMessage(read(buffer), PeerConnectionClient.this);
        }
    }

    /**
     * The X86 input channel: open/close and the "pong:" replies to the player's pings.
     */
    private class X86InputObserver implements DataChannel.Observer {
        private final DataChannel mChannel;

        X86InputObserver(DataChannel channel) {
            mChannel = channel;
        }

        @Override
        public void onBufferedAmountChange(long previousAmount) {
        }

        @Override
        public void onStateChange() {
            if (mChannel.state() == DataChannel.State.OPEN) {
                mEvents.onX86DataChannelOpen(PeerConnectionClient.this);
            } else if (mChannel.state() == DataChannel.State.CLOSED) {
                mEvents.onX86DataChannelClose(PeerConnectionClient.this);
            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            byte[] bytes = read(buffer);
            if (!buffer.binary) {
                String text = new String(bytes, Charset.forName("UTF-8"));
                if (text.startsWith(PONG_PREFIX)) {
                    mEvents.onX86DataChannelPong(text.substring(PONG_PREFIX.length()), System.currentTimeMillis(), PeerConnectionClient.this);
                    return;
                }
            }
            mEvents.onMessage(bytes, PeerConnectionClient.this);
        }
    }
}
