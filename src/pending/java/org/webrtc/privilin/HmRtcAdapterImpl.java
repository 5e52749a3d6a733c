package org.webrtc.privilin;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import org.zallenor.Logging;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.webrtc.privilin.countly.RtcCountlyUtil;

/**
 * Receives signaling, peer connection, WebSocket and key-frame callbacks; the stats handling turns
 * WebRTC reports into delay, bitrate and weak-network figures.
 */
public class HmRtcAdapterImpl implements
        AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();
    private HmFrameDelayInfo mFrameDelayInfo;
    private PeerConnectionClient peerConnectionClient;
    /**
     * Once true, the Ds renderers are no longer read for render stats.
     */
    private boolean viewSwitchHappened;
    private WeaklyNetworkReport weaklyNetworkReport;
    /**
     * Stats parsing and audio state updates are skipped while this is false.
     */
    Boolean currentConnectStatus = false;
    private WeakReference<Context> mContextRef;
    // streamer av delay info received flag.
    private boolean isReceivedStreamerAvDelayInfo;
    private SurfaceViewRenderer mSurfaceRenderer;
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewRenderer mTextureRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    /**
     * Last candidate-pair RTT in ms, kept between passes to compute the RTT jitter.
     */
    long lastRtt;//最近一次网络延时

    /**
     * Stores a snapshot of the AudioManager state in mFrameDelayInfo; does nothing until
     * connected, and stores the empty-field string when the context is gone.
     */
    private void UpdateAudioDeviceState() {
        if (!currentConnectStatus) return;
        // Eleven 'a' separators with empty fields, the same shape as the full string built below,
        // which has twelve fields.
        String ret = "aaaaaaaaaaa";
        Context context = (mContextRef == null ? null : mContextRef.get());
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when getAudioDeviceState.");
            RtcCountlyUtil.recordEvent(12200, "context is null when getAudioDeviceState");
            // The empty-field string keeps the same shape as a full snapshot.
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
        // Used when no audio attributes are in use, which also leaves content type, usage and
        // flags empty in the output.
        int volumeType = AudioManager.STREAM_MUSIC;
        AudioAttributes aa = peerConnectionClient.getInUsedAudioAttributes();

        if (null != aa) {
            contentType = "" + aa.getContentType();
            usage = "" + aa.getUsage();
            flags = "" + aa.getFlags();
            volumeType = aa.getVolumeControlStream();
        }

        String isMute = "0";
        // Mute is checked on the stream the in-use attributes control, or the music stream when
        // there are none.
        if (audioManager.isStreamMute(volumeType)) {
            isMute = "1";
        }

        // Twelve fields joined by 'a': mode, volume stream, content type, usage, flags, SCO,
        // speaker, music active, mute, volume fixed, volume, max volume, e.g.
        // "0a3a2a1a0a0a0a1a0a0a8a15".
        ret = audioManager.getMode() + "a" + volumeType + "a" + contentType + "a" + usage + "a" + flags + "a" + blue_on + "a" + speaker + "a" + isMusicActive + "a" + isMute + "a" + volumefixed + "a" + audioManager.getStreamVolume(volumeType) + "a" + audioManager.getStreamMaxVolume(volumeType);
        mFrameDelayInfo.setAudioDeviceState(ret);

    }

    /**
     * Copies stats from one report pass into mFrameDelayInfo and weaklyNetworkReport; null reports
     * or a closed connection leave every value unchanged.
     */
    private void parseStateIntoDelayInfo(StatsReport[] reports) {
        if (reports == null) return;
        // Values are only taken while the connection is up.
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
                            float CRTT = Float.parseFloat(value.value);
                            // Convert from seconds to milliseconds
                            CurrentRoundTripTime = (long) (CRTT * 1000);
                            // Jitter is only adjusted and stored once the streamer's delay info
                            // has arrived; a failure in adjusting is logged and the previous value
                            // stays.
                            if (isReceivedStreamerAvDelayInfo) {
                                try {
                                    // Jitter is the absolute change in RTT between readings, e.g.
                                    // a previous 40 ms and a current 55 ms give 15 before
                                    // adjustment.
                                    mFrameDelayInfo.setNetJitterDelay(adjustNetJitterDelayInfo((int) Math.abs(CurrentRoundTripTime - lastRtt)));
                                } catch (Exception e) {
                                    Logging.w(TAG, "setNetJitterDelay Exception:" + e.toString());
                                }
                            }
                            // lastRtt is updated by every candidate pair that reports an RTT,
                            // active or not, so each delta is taken against whichever pair was
                            // read last.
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
                    // An RTT of 0 or below is not stored, so the last positive RTT stays in place.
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
                            // A malformed CPU value is logged and skipped, keeping the previous
                            // figure.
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
                if ("audio".equals(report.values[2].value)) {
                    for (StatsReport.Value value : report.values) {
                        switch (value.name) {
                            case "bytesReceived":
                                long bytesAudioReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setBytesAudioReceived(bytesAudioReceived);
                                // 评估音频带宽
                                long timeIntervalAudio = 1;
                                // With a divisor of 1 the rate equals the byte delta since the
                                // last stored count, e.g. 50000 now and 30000 last give 20000.
                                long bitrateAudio = (bytesAudioReceived - mFrameDelayInfo.getLastAudioBytesReceived()) / timeIntervalAudio;
                                mFrameDelayInfo.setBitrateAudio(bitrateAudio);
                                break;
                            case "packetsReceived":
                                // Audio packet counts are only kept when a weak-network report
                                // exists.
                                if (weaklyNetworkReport != null) {
                                    int packetsV = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingAudioPackets(packetsV);
                                    // The rate is the packet delta from the last stored count,
                                    // e.g. 1200 now and 1150 last give 50.
                                    weaklyNetworkReport.setReceivingAudioPacketsRate(packetsV - weaklyNetworkReport.getLastReceivingAudioPackets());
                                }
                                break;
                            case "audioOutputLevel":
                                int audioLevel = Integer.parseInt(value.value);
                                mFrameDelayInfo.setAudioLevel(audioLevel);
                                break;
                            case "privilinAudioDecodeDelay":
                                // Audio delays are only adjusted once the streamer's delay info
                                // has arrived; until then the previous values stay.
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
                                // Jitter figures are only kept when a weak-network report exists;
                                // the debug log above runs either way.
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
                    // This block runs after the surface block, so when both a surface and a
                    // texture renderer are set, the texture values overwrite the surface ones.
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
                                mFrameDelayInfo.setDelayTime(Long.parseLong(value.value));
                                // Current delay and now-delay are set to the same value on each
                                // pass.
                                mFrameDelayInfo.setNowDelayTime(mFrameDelayInfo.getDelayTime());
                                break;
                            case "renderDroppedRate":
                                // An empty value counts as 0 dropped frames instead of failing to
                                // parse.
                                int discardFrameRate = value.value.isEmpty() ? 0 : Integer.parseInt(value.value);
                                mFrameDelayInfo.setDiscardFrameRate(discardFrameRate);
                                break;
                            case "renderDroppedCount":
                                // An empty value counts as 0 dropped frames instead of failing to
                                // parse.
                                long renderDroppedCount = value.value.isEmpty() ? 0 : Long.parseLong(value.value);
                                mFrameDelayInfo.setDiscardFrameCount(renderDroppedCount);
                                break;
                            case "bytesReceived":
                                long bytesReceived = Long.parseLong(value.value);
                                mFrameDelayInfo.setVideoBytesReceived(bytesReceived);
                                // 评估视频带宽
                                long timeInterval = 1;
                                // With a divisor of 1 the rate equals the byte delta since the
                                // last stored count, e.g. 900000 now and 600000 last give 300000.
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
                                // A smooth-fps cap of 0 or less disables capping; otherwise the
                                // shown rate is capped and the real rate is kept apart, e.g. cap
                                // 60 and real 72 store 60 and 72.
                                if (HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && realFps > HmRtcGlobalConfig.getHmConstSmoothFps()) {
                                    fps = HmRtcGlobalConfig.getHmConstSmoothFps();
                                }
                                mFrameDelayInfo.setFrameRateOutput(fps);
                                mFrameDelayInfo.setRealFrameRateOutput(realFps);
                                break;
                            case "googRenderDelayMs":
                                mFrameDelayInfo.setRenderTime(Integer.parseInt(value.value));
                                break;
                            // Height and width are matched here only so they are dropped instead
                            // of falling through to fillJankInfo.
                            case "googFrameHeightReceived":
                            case "googFrameWidthReceived":
                                break;
                            case "googFrameRateDecoded":
                                long realFrameRateDecode = Long.parseLong(value.value);
                                long frameRateDecode = realFrameRateDecode;
                                // Same capping rule as the received frame rate.
                                if (HmRtcGlobalConfig.getHmConstSmoothFps() > 0 && realFrameRateDecode > HmRtcGlobalConfig.getHmConstSmoothFps()) {
                                    frameRateDecode = HmRtcGlobalConfig.getHmConstSmoothFps();
                                }
                                mFrameDelayInfo.setFrameRateDecode(frameRateDecode);
                                mFrameDelayInfo.setRealFrameRateDecode(realFrameRateDecode);
                                break;
                            case "googFrameRateOutput":
                                int realGamefps = Integer.parseInt(value.value);
                                int gamefps = realGamefps;
                                // Same capping rule as the received frame rate.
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
                                // Empty names and "unknow" in any letter case are skipped, so the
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
                                // Receiving RTT is only kept when a weak-network report exists.
                                if (weaklyNetworkReport != null) {
                                    int Rtt = Integer.parseInt(value.value);
                                    weaklyNetworkReport.setReceivingRtt(Rtt);
                                }
                                break;
                            case "codecImplementationName":
                                // Empty names and "unknow" in any letter case are skipped, so the
                                // last known implementation name is kept.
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
                                // Integer.MAX_VALUE is treated as "no offset", so the previous
                                // offset is kept in both mFrameDelayInfo and weaklyNetworkReport.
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
                            // Every video value without its own case goes to fillJankInfo, so
                            // giving a name its own case stops it from reaching fillJankInfo.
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
