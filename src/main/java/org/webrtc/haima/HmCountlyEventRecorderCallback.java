package org.webrtc.haima;

/**
 * Lets the host SDK record the rtc layer's countly events.
 */
public interface HmCountlyEventRecorderCallback {
    void recordCountlyEvent(String eventId, String data, long now_ms);
}
