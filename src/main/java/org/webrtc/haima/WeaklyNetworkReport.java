/*
 * Gathers receive-side network statistics and a queue of sender-side samples, then serialises them
 * into one delimited line in toString. Setters fill single fields between reports. toString writes
 * the receive fields separated by | and :, adds one #-prefixed block per queued
 * StreamerWeaklyNetInfo with its bandwidth estimates, and empties those queues, so each sample is
 * written only once. reset returns most receive fields to -1 for the next interval, but keeps the
 * clock offset, round-trip time, report time and audio packet counts.
 */
package org.webrtc.haima;

import java.util.ArrayList;

public class WeaklyNetworkReport {

    public static int START_STREAMER_WEAKLY_INFO = 4;
    /**
     * -1 marks a value that was not set; toString prints it as is, and reset restores it.
     */
    private long receivingVideoBitrate = -1;
    private long receivingAudioPackets;
    private long lastReceivingAudioPackets;
    private long receivingVideoPacketsRate = -1;
    private long receivingAudioPacketsRate = -1;
    private long maxJitter = -1;
    private long minJitter = -1;
    private long avgJitter = -1;
    private long medianJitter = -1;
    private long deltaJitter = -1;
    private String packetsLostRate;

    private long decodedWidth;
    private long decodedHeight;
    private long resolutionChangedTime;

    private long receivingRtt;
    private String freezeIntervals;
    private long reportTime;

    /**
     * Integer.MAX_VALUE marks an offset that was never set; reset leaves this field alone.
     */
    private int remoteToLocalClockOffset = Integer.MAX_VALUE;

    private ArrayList<StreamerWeaklyNetInfo> streamerWeaklyNetList = new ArrayList<StreamerWeaklyNetInfo>();

    public void setReceivingVideoBitrate(long _receivingVideoBitrate){
        receivingVideoBitrate = _receivingVideoBitrate;
    }

    public void setReceivingVideoPacketsRate(long _receivingVideoPacketsRate){
        receivingVideoPacketsRate = _receivingVideoPacketsRate;
    }

    /**
     * Moves the old count into lastReceivingAudioPackets before storing the new one. For example,
     * 500 then 620 leaves last at 500 and current at 620, a delta of 120 for the caller. Neither
     * count is written by toString.
     */
    public void setReceivingAudioPackets(long _receivingAudioPackets) {
        lastReceivingAudioPackets = receivingAudioPackets;
        receivingAudioPackets = _receivingAudioPackets;
    }
    public long getLastReceivingAudioPackets() {
        return lastReceivingAudioPackets;
    }

    public void setReceivingAudioPacketsRate(long _receivingAudioPacketsRate){
        receivingAudioPacketsRate = _receivingAudioPacketsRate;
    }

    public void setPacketsLostRate(String _packetsLostRate){
        packetsLostRate = _packetsLostRate;
    }

    public void setMaxJitter(long _maxJitter){
        maxJitter = _maxJitter;
    }

    public void setMinJitter(long _minJitter){
        minJitter = _minJitter;
    }

    public void setAvgJitter(long _avgJitter){
        avgJitter = _avgJitter;
    }

    public void setMedianJitter(long _medianJitter){
        medianJitter = _medianJitter;
    }

    public void setDeltaJitter(long _deltaJitter){
        deltaJitter = _deltaJitter;
    }

    /**
     * Stores the decoded size with the time it changed; reset later sets the size to -1 but the
     * time to 0.
     */
    public void setResolutionChanged(long _decodedWidth, long _decodedHeight, long _resolutionChangedTime){
        decodedWidth = _decodedWidth;
        decodedHeight = _decodedHeight;
        resolutionChangedTime = _resolutionChangedTime;
    }

    public void setFreezeIntervals(String _freezeIntervals){
        freezeIntervals = _freezeIntervals;
    }

    public void setReceivingRtt(long _receivingRtt){
        receivingRtt = _receivingRtt;
    }

    public void setReportTime(long _reportTime){
        reportTime = _reportTime;
    }

    public void setRemoteToLocalClockOffset(int _remoteToLocalClockOffset){
        remoteToLocalClockOffset = _remoteToLocalClockOffset;
    }
    public int getRemoteToLocalClockOffset(){
        return remoteToLocalClockOffset;
    }

    /**
     * The sample stays queued until the next toString writes and removes it.
     */
    public void addStreamerWeaklyNetInfo(StreamerWeaklyNetInfo streamerWeaklyNetInfo){
        streamerWeaklyNetList.add(streamerWeaklyNetInfo);
    }
    
    /**
     * Consumes the queues: after writing them it clears each sample's estimate list and the sample
     * list, so a second call repeats no sample blocks. With no samples the line reads
     * reportTime|bitrate|audioRate:max:min:avg:median:delta|videoRate:lossRate|width:height:changedTime|rtt|freezeIntervals.
     * A null packetsLostRate or freezeIntervals is printed as "null".
     */
    @Override
    public String toString() {
        StringBuffer resultBuf = new StringBuffer();
        resultBuf.append(reportTime).append("|");
        resultBuf.append(receivingVideoBitrate).append("|");
        resultBuf.append(receivingAudioPacketsRate).append(":");
        resultBuf.append(maxJitter).append(":");
        resultBuf.append(minJitter).append(":");
        resultBuf.append(avgJitter).append(":");
        resultBuf.append(medianJitter).append(":");
        resultBuf.append(deltaJitter).append("|");
        resultBuf.append(receivingVideoPacketsRate).append(":");
        resultBuf.append(packetsLostRate).append("|");
        resultBuf.append(decodedWidth).append(":");
        resultBuf.append(decodedHeight).append(":");
        resultBuf.append(resolutionChangedTime).append("|");
        resultBuf.append(receivingRtt).append("|");
        resultBuf.append(freezeIntervals);
        // Each sample is written as #time|fpsIn|fpsSent|encodeMs|qpSum|, followed by its estimates
        // as time:bitrate pairs joined with ";". For example, two estimates give
        // 100:2000;200:1800, because item starts empty and only later pairs get the separator.
        for(StreamerWeaklyNetInfo streamerWeaklyNetInfo : streamerWeaklyNetList){
            resultBuf.append("#");
            resultBuf.append(streamerWeaklyNetInfo.streamerReportTime).append("|");
            resultBuf.append(streamerWeaklyNetInfo.frameRateInput).append("|");
            resultBuf.append(streamerWeaklyNetInfo.frameRateSent).append("|");
            resultBuf.append(streamerWeaklyNetInfo.avgEncodeMs).append("|");
            resultBuf.append(streamerWeaklyNetInfo.qpSum).append("|");
            if (streamerWeaklyNetInfo.estimatedBweList.size() > 0){
                String item = "";
                for (StreamerWeaklyNetInfo.Bwe estimatedBwe : streamerWeaklyNetInfo.estimatedBweList){                
                    resultBuf.append(item).append(estimatedBwe.estimatedTime);
                    resultBuf.append(":").append(estimatedBwe.estimatedBitrate);
                    item = ";";
                }
                streamerWeaklyNetInfo.estimatedBweList.clear();
            } else {
                // A sample with no estimates still gets a -1:-1 placeholder, so every block ends
                // with the same field shape.
                resultBuf.append("-1:-1");
            }
        }
        if (streamerWeaklyNetList.size() > 0){
            streamerWeaklyNetList.clear();
        }
        return resultBuf.toString();
    }

    public void reset(){
        receivingVideoBitrate = -1;
        receivingAudioPacketsRate = -1;
        maxJitter = -1;
        minJitter = -1;
        avgJitter = -1;
        medianJitter = -1;
        deltaJitter = -1;
        receivingVideoPacketsRate = -1;
        packetsLostRate = null;
        decodedWidth = -1;
        decodedHeight = -1;
        resolutionChangedTime = 0;
        // Placeholder in the same -1:-1 form used for a sample without estimates.
        freezeIntervals = "-1:-1";
    }

    /**
     * One sender-side sample: values fixed at construction plus a list of bandwidth estimates that
     * grows through addBweInfo. The outer toString reads these private fields directly, which
     * nesting allows.
     */
    public static class StreamerWeaklyNetInfo {

        private long streamerReportTime;
        private long frameRateInput;
        private long frameRateSent;
        private long avgEncodeMs;
        private long qpSum;

        private ArrayList<Bwe> estimatedBweList = new ArrayList<Bwe>();

        public StreamerWeaklyNetInfo(long _streamerReportTime,
                                     long _frameRateInput,
                                     long _frameRateSent,
                                     long _avgEncodeMs,
                                     long _qpSum){
            streamerReportTime = _streamerReportTime;
            frameRateInput = _frameRateInput;
            frameRateSent = _frameRateSent;
            avgEncodeMs = _avgEncodeMs;
            qpSum = _qpSum;            
        }

        public void addBweInfo(long estimatedTime, long estimatedBitrate) {
            estimatedBweList.add(new Bwe(estimatedTime, estimatedBitrate));
        }

        /**
         * Time and bitrate pair; the constructor takes (time, bitrate), the reverse of the field
         * order.
         */
        private static class Bwe {
            public long estimatedBitrate = -1;
            public long estimatedTime = -1;

            public Bwe(long _estimatedTime, long _estimatedBitrate){
                estimatedBitrate = _estimatedBitrate;
                estimatedTime = _estimatedTime;                
            }
        }

    }

}
