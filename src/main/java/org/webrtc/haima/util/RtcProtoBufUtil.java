package org.webrtc.haima.util;

import org.webrtc.haima.listeners.HmProtoCallback;

/**
 * Builds protobuf input messages through the host SDK's callback, so the rtc layer needs no
 * generated protobuf classes of its own.
 */
public class RtcProtoBufUtil {
    public enum StatusType {
        STATUS_HIDE
    }

    private static HmProtoCallback sCallback;

    public static void registerCallback(HmProtoCallback callback) {
        sCallback = callback;
    }

    /**
     * Null when no callback is registered.
     */
    public static byte[] getIMStatusData(StatusType type) {
        HmProtoCallback callback = sCallback;
        return callback == null ? null : callback.handleProtoResult(type);
    }
}
