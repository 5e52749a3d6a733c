package org.webrtc.haima;

import org.webrtc.haima.enums.RtcErrorType;

/**
 * Playback events of the rtc adapter: the stats of each second, the first IDR frame's timeline and
 * renderer errors.
 */
public interface HmPlayerCallback {
    void onDelayInfoNeedSend(HmFrameDelayInfo info);

    void onBitrate(long bitrate);

    void onFps(int fps);

    void onFrameDecode(int time);

    void onError(RtcErrorType rtcErrorType, String errorString, Object obj);

    void onIDRArrived(long timestamp);

    void onIDRDecoded(long timestamp);

    void onIDRReadyToRender(long timestamp);

    void onIDRRendered(long timestamp);
}
