package org.webrtc.haima.countly;

/**
 * RTC 层的打点事件交给 SaaS SDK 上报
 */
public interface HmCountlyCallback {
    void callBackToSaasSDK(String eventID, String eventData, long timestamp);
}
