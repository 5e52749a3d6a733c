package org.webrtc.haima.listeners;

import org.webrtc.haima.util.RtcProtoBufUtil;

/**
 * Builds the protobuf input data the rtc layer sends, in the host SDK's message format.
 */
public interface HmProtoCallback {
    byte[] handleProtoResult(RtcProtoBufUtil.StatusType type);
}
