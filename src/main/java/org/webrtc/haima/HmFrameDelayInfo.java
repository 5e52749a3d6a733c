package org.webrtc.haima;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stream quality of one rtc session: delays, bitrates, frame rates and jank counters, filled from
 * the peer connection stats each second and handed to the player as a clone.
 */
public class HmFrameDelayInfo implements Cloneable {
    private int frameWidthReceived;
    private int frameHeightReceived;
    private long netTime;
    private long streamerInputFps;
    private long streamerSendFps;
    private long streamerSendKbps;
    private int audioCaptureDelay;
    private int audioEncodeDelay;
    private int audioDecodeDelay;
    private int audioRenderDelay;
    private int videoCaptureDelay;
    private int videoEncodeDelay;
    private int videoDecodeDelay;
    private int videoRenderDelay;
    private int intervalFromVideoCaptureToDecoded;
    private long currentRoundTripTime;
    private int netJitterDelay;
    private String audioDeviceState;
    private int privilinCpu;
    private int systemCpu;
    private long bitrateAudio;
    private int audioLevel;
    private int frameRateEglRender;
    private long delayTime;
    private long nowDelayTime;
    private int discardFrameRate;
    private long discardFrameCount;
    private long videoBitrate;
    private int reciveFrameCount;
    private int decodeTime;
    private long frameRateOutput;
    private long realFrameRateOutput;
    private int renderTime;
    private long frameRateDecode;
    private long realFrameRateDecode;
    private int gameFps;
    private int gameRealFps;
    private long jitterBuffer;
    private String contentType;
    private long nacksSent;
    private long pliSent;
    private long targetDelay;
    private String codecName;
    private String codecImplementationName;
    private int fecPackets;
    private int fecRecovered;
    private int remoteToLocalClockOffset;
    private int freezeCount;
    private int jankCount;
    private int freezeDuration;
    private int jankDuration;
    private int decodeVariance;
    private int renderVariance;
    private int originFrameRateReceived;
    private int originFrameRateDecode;
    private int originFrameRateRendered;
    private long originFreezeCount;
    private long originJankCount;
    private long originFreezeDuration;
    private long originJankDuration;
    private int originDecodeVariance;
    private int originRenderVariance;
    private long operationDelayMs;

    private long videoBytesReceived;
    private long lastVideoBytesReceived;
    private long bytesAudioReceived;
    private long lastAudioBytesReceived;
    private long packetsReceived;
    private long lastPacketsReceived;
    private long packetsLost;
    private long lastPacketsLost;
    private long totalBitrate;
    private long lastTotalBytesReceived;
    private String lastCandidatePair;
    private LinkedHashMap<String, String> jankInfo = new LinkedHashMap<>();

    /**
     * A snapshot is worth sending once video bytes have been received.
     */
    public boolean isValid() {
        return videoBytesReceived > 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        HmFrameDelayInfo copy = (HmFrameDelayInfo) super.clone();
        copy.jankInfo = new LinkedHashMap<>(jankInfo);
        return copy;
    }

    public void setVideoBytesReceived(long bytes) {
        lastVideoBytesReceived = videoBytesReceived;
        videoBytesReceived = bytes;
    }

    public long getVideoBytesReceived() {
        return videoBytesReceived;
    }

    public long getLastVideoBytesReceived() {
        return lastVideoBytesReceived;
    }

    public void setBytesAudioReceived(long bytes) {
        lastAudioBytesReceived = bytesAudioReceived;
        bytesAudioReceived = bytes;
    }

    public long getBytesAudioReceived() {
        return bytesAudioReceived;
    }

    public long getLastAudioBytesReceived() {
        return lastAudioBytesReceived;
    }

    public void setPacketsReceived(long packets) {
        lastPacketsReceived = packetsReceived;
        packetsReceived = packets;
    }

    public long getPacketsReceived() {
        return packetsReceived;
    }

    public void setPacketsLost(long packets) {
        lastPacketsLost = packetsLost;
        packetsLost = packets;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    /**
     * Video packets received since the previous stats tick.
     */
    public long getPacketsPercentDiff() {
        return packetsReceived - lastPacketsReceived;
    }

    /**
     * Percentage of the packets of the last tick that were lost, e.g. "2.50".
     */
    public String getPacketsLostRate() {
        long lost = packetsLost - lastPacketsLost;
        long total = lost + (packetsReceived - lastPacketsReceived);
        if (total <= 0 || lost <= 0) {
            return "0.00";
        }
        return String.format(java.util.Locale.US, "%.2f", lost * 100.0 / total);
    }

    public void setJankDurationFromJava(int duration) {
        jankDuration = duration;
    }

    public void setFreezeDurationFromJava(int duration) {
        freezeDuration = duration;
    }

    /**
     * Keeps the jank statistics the other stats fields do not cover, by their stats name.
     */
    public void fillJankInfo(String name, String value) {
        if (name != null) {
            jankInfo.put(name, value);
        }
    }

    public Map<String, String> getJankInfo() {
        return jankInfo;
    }

    public long getTotalBitrate() {
        return totalBitrate;
    }

    /**
     * Bitrate of the active candidate pair from a standard stats report's members.
     */
    public void updateTotalBitrate(Map<String, Object> members, int intervalSeconds) {
        Object bytes = members.get("bytesReceived");
        if (bytes == null) {
            return;
        }
        updateTotalBitrate(Long.parseLong(bytes.toString()), String.valueOf(members.get("localCandidateId")),
                String.valueOf(members.get("remoteCandidateId")), intervalSeconds);
    }

    /**
     * The byte count restarts when the candidate pair changes, so the first tick on a new pair
     * only records its count.
     */
    public void updateTotalBitrate(long bytesReceived, String localCandidateId, String remoteCandidateId, int intervalSeconds) {
        String pair = localCandidateId + "-" + remoteCandidateId;
        if (pair.equals(lastCandidatePair) && intervalSeconds > 0 && bytesReceived >= lastTotalBytesReceived) {
            totalBitrate = (bytesReceived - lastTotalBytesReceived) / intervalSeconds;
        }
        lastCandidatePair = pair;
        lastTotalBytesReceived = bytesReceived;
    }

    public int getFrameWidthReceived() {
        return frameWidthReceived;
    }

    public void setFrameWidthReceived(int frameWidthReceived) {
        this.frameWidthReceived = frameWidthReceived;
    }

    public int getFrameHeightReceived() {
        return frameHeightReceived;
    }

    public void setFrameHeightReceived(int frameHeightReceived) {
        this.frameHeightReceived = frameHeightReceived;
    }

    public long getNetTime() {
        return netTime;
    }

    public void setNetTime(long netTime) {
        this.netTime = netTime;
    }

    public long getStreamerInputFps() {
        return streamerInputFps;
    }

    public void setStreamerInputFps(long streamerInputFps) {
        this.streamerInputFps = streamerInputFps;
    }

    public long getStreamerSendFps() {
        return streamerSendFps;
    }

    public void setStreamerSendFps(long streamerSendFps) {
        this.streamerSendFps = streamerSendFps;
    }

    public long getStreamerSendKbps() {
        return streamerSendKbps;
    }

    public void setStreamerSendKbps(long streamerSendKbps) {
        this.streamerSendKbps = streamerSendKbps;
    }

    public int getAudioCaptureDelay() {
        return audioCaptureDelay;
    }

    public void setAudioCaptureDelay(int audioCaptureDelay) {
        this.audioCaptureDelay = audioCaptureDelay;
    }

    public int getAudioEncodeDelay() {
        return audioEncodeDelay;
    }

    public void setAudioEncodeDelay(int audioEncodeDelay) {
        this.audioEncodeDelay = audioEncodeDelay;
    }

    public int getAudioDecodeDelay() {
        return audioDecodeDelay;
    }

    public void setAudioDecodeDelay(int audioDecodeDelay) {
        this.audioDecodeDelay = audioDecodeDelay;
    }

    public int getAudioRenderDelay() {
        return audioRenderDelay;
    }

    public void setAudioRenderDelay(int audioRenderDelay) {
        this.audioRenderDelay = audioRenderDelay;
    }

    public int getVideoCaptureDelay() {
        return videoCaptureDelay;
    }

    public void setVideoCaptureDelay(int videoCaptureDelay) {
        this.videoCaptureDelay = videoCaptureDelay;
    }

    public int getVideoEncodeDelay() {
        return videoEncodeDelay;
    }

    public void setVideoEncodeDelay(int videoEncodeDelay) {
        this.videoEncodeDelay = videoEncodeDelay;
    }

    public int getVideoDecodeDelay() {
        return videoDecodeDelay;
    }

    public void setVideoDecodeDelay(int videoDecodeDelay) {
        this.videoDecodeDelay = videoDecodeDelay;
    }

    public int getVideoRenderDelay() {
        return videoRenderDelay;
    }

    public void setVideoRenderDelay(int videoRenderDelay) {
        this.videoRenderDelay = videoRenderDelay;
    }

    public int getIntervalFromVideoCaptureToDecoded() {
        return intervalFromVideoCaptureToDecoded;
    }

    public void setIntervalFromVideoCaptureToDecoded(int intervalFromVideoCaptureToDecoded) {
        this.intervalFromVideoCaptureToDecoded = intervalFromVideoCaptureToDecoded;
    }

    public long getCurrentRoundTripTime() {
        return currentRoundTripTime;
    }

    public void setCurrentRoundTripTime(long currentRoundTripTime) {
        this.currentRoundTripTime = currentRoundTripTime;
    }

    public int getNetJitterDelay() {
        return netJitterDelay;
    }

    public void setNetJitterDelay(int netJitterDelay) {
        this.netJitterDelay = netJitterDelay;
    }

    public String getAudioDeviceState() {
        return audioDeviceState;
    }

    public void setAudioDeviceState(String audioDeviceState) {
        this.audioDeviceState = audioDeviceState;
    }

    public int getPrivilinCpu() {
        return privilinCpu;
    }

    public void setPrivilinCpu(int privilinCpu) {
        this.privilinCpu = privilinCpu;
    }

    public int getSystemCpu() {
        return systemCpu;
    }

    public void setSystemCpu(int systemCpu) {
        this.systemCpu = systemCpu;
    }

    public long getBitrateAudio() {
        return bitrateAudio;
    }

    public void setBitrateAudio(long bitrateAudio) {
        this.bitrateAudio = bitrateAudio;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public int getFrameRateEglRender() {
        return frameRateEglRender;
    }

    public void setFrameRateEglRender(int frameRateEglRender) {
        this.frameRateEglRender = frameRateEglRender;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public long getNowDelayTime() {
        return nowDelayTime;
    }

    public void setNowDelayTime(long nowDelayTime) {
        this.nowDelayTime = nowDelayTime;
    }

    public int getDiscardFrameRate() {
        return discardFrameRate;
    }

    public void setDiscardFrameRate(int discardFrameRate) {
        this.discardFrameRate = discardFrameRate;
    }

    public long getDiscardFrameCount() {
        return discardFrameCount;
    }

    public void setDiscardFrameCount(long discardFrameCount) {
        this.discardFrameCount = discardFrameCount;
    }

    public long getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getReciveFrameCount() {
        return reciveFrameCount;
    }

    public void setReciveFrameCount(int reciveFrameCount) {
        this.reciveFrameCount = reciveFrameCount;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public long getFrameRateOutput() {
        return frameRateOutput;
    }

    public void setFrameRateOutput(long frameRateOutput) {
        this.frameRateOutput = frameRateOutput;
    }

    public long getRealFrameRateOutput() {
        return realFrameRateOutput;
    }

    public void setRealFrameRateOutput(long realFrameRateOutput) {
        this.realFrameRateOutput = realFrameRateOutput;
    }

    public int getRenderTime() {
        return renderTime;
    }

    public void setRenderTime(int renderTime) {
        this.renderTime = renderTime;
    }

    public long getFrameRateDecode() {
        return frameRateDecode;
    }

    public void setFrameRateDecode(long frameRateDecode) {
        this.frameRateDecode = frameRateDecode;
    }

    public long getRealFrameRateDecode() {
        return realFrameRateDecode;
    }

    public void setRealFrameRateDecode(long realFrameRateDecode) {
        this.realFrameRateDecode = realFrameRateDecode;
    }

    public int getGameFps() {
        return gameFps;
    }

    public void setGameFps(int gameFps) {
        this.gameFps = gameFps;
    }

    public int getGameRealFps() {
        return gameRealFps;
    }

    public void setGameRealFps(int gameRealFps) {
        this.gameRealFps = gameRealFps;
    }

    public long getJitterBuffer() {
        return jitterBuffer;
    }

    public void setJitterBuffer(long jitterBuffer) {
        this.jitterBuffer = jitterBuffer;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getNacksSent() {
        return nacksSent;
    }

    public void setNacksSent(long nacksSent) {
        this.nacksSent = nacksSent;
    }

    public long getPliSent() {
        return pliSent;
    }

    public void setPliSent(long pliSent) {
        this.pliSent = pliSent;
    }

    public long getTargetDelay() {
        return targetDelay;
    }

    public void setTargetDelay(long targetDelay) {
        this.targetDelay = targetDelay;
    }

    public String getCodecName() {
        return codecName;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public String getCodecImplementationName() {
        return codecImplementationName;
    }

    public void setCodecImplementationName(String codecImplementationName) {
        this.codecImplementationName = codecImplementationName;
    }

    public int getFecPackets() {
        return fecPackets;
    }

    public void setFecPackets(int fecPackets) {
        this.fecPackets = fecPackets;
    }

    public int getFecRecovered() {
        return fecRecovered;
    }

    public void setFecRecovered(int fecRecovered) {
        this.fecRecovered = fecRecovered;
    }

    public int getRemoteToLocalClockOffset() {
        return remoteToLocalClockOffset;
    }

    public void setRemoteToLocalClockOffset(int remoteToLocalClockOffset) {
        this.remoteToLocalClockOffset = remoteToLocalClockOffset;
    }

    public int getFreezeCount() {
        return freezeCount;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public int getJankCount() {
        return jankCount;
    }

    public void setJankCount(int jankCount) {
        this.jankCount = jankCount;
    }

    public int getFreezeDuration() {
        return freezeDuration;
    }

    public void setFreezeDuration(int freezeDuration) {
        this.freezeDuration = freezeDuration;
    }

    public int getJankDuration() {
        return jankDuration;
    }

    public void setJankDuration(int jankDuration) {
        this.jankDuration = jankDuration;
    }

    public int getDecodeVariance() {
        return decodeVariance;
    }

    public void setDecodeVariance(int decodeVariance) {
        this.decodeVariance = decodeVariance;
    }

    public int getRenderVariance() {
        return renderVariance;
    }

    public void setRenderVariance(int renderVariance) {
        this.renderVariance = renderVariance;
    }

    public int getOriginFrameRateReceived() {
        return originFrameRateReceived;
    }

    public void setOriginFrameRateReceived(int originFrameRateReceived) {
        this.originFrameRateReceived = originFrameRateReceived;
    }

    public int getOriginFrameRateDecode() {
        return originFrameRateDecode;
    }

    public void setOriginFrameRateDecode(int originFrameRateDecode) {
        this.originFrameRateDecode = originFrameRateDecode;
    }

    public int getOriginFrameRateRendered() {
        return originFrameRateRendered;
    }

    public void setOriginFrameRateRendered(int originFrameRateRendered) {
        this.originFrameRateRendered = originFrameRateRendered;
    }

    public long getOriginFreezeCount() {
        return originFreezeCount;
    }

    public void setOriginFreezeCount(long originFreezeCount) {
        this.originFreezeCount = originFreezeCount;
    }

    public long getOriginJankCount() {
        return originJankCount;
    }

    public void setOriginJankCount(long originJankCount) {
        this.originJankCount = originJankCount;
    }

    public long getOriginFreezeDuration() {
        return originFreezeDuration;
    }

    public void setOriginFreezeDuration(long originFreezeDuration) {
        this.originFreezeDuration = originFreezeDuration;
    }

    public long getOriginJankDuration() {
        return originJankDuration;
    }

    public void setOriginJankDuration(long originJankDuration) {
        this.originJankDuration = originJankDuration;
    }

    public int getOriginDecodeVariance() {
        return originDecodeVariance;
    }

    public void setOriginDecodeVariance(int originDecodeVariance) {
        this.originDecodeVariance = originDecodeVariance;
    }

    public int getOriginRenderVariance() {
        return originRenderVariance;
    }

    public void setOriginRenderVariance(int originRenderVariance) {
        this.originRenderVariance = originRenderVariance;
    }

    public long getOperationDelayMs() {
        return operationDelayMs;
    }

    public void setOperationDelayMs(long operationDelayMs) {
        this.operationDelayMs = operationDelayMs;
    }

    @Override
    public String toString() {
        return "HmFrameDelayInfo{codec=" + codecName + ", size=" + frameWidthReceived + "x" + frameHeightReceived
                + ", netTime=" + netTime + ", rtt=" + currentRoundTripTime + ", delay=" + delayTime
                + ", videoBitrate=" + videoBitrate + ", gameFps=" + gameFps + ", decodeTime=" + decodeTime
                + ", packetsLost=" + packetsLost + ", jankCount=" + jankCount + ", freezeCount=" + freezeCount + "}";
    }
}
