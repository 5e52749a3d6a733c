package org.webrtc;

import org.webrtc.haima.countly.RtcCountlyUtil;

/**
 * Lets decoder and renderer code report straight to the SDK: countly events, and named callbacks
 * such as "throwExceptionMsg" that are recorded as error events.
 */
public class HmAndroidCallbackDirectly {
  private static final String TAG = "HmAndroidCallbackDirectly";

  public static void hmRecordCountlyEvent(int eventId, String desc) {
    RtcCountlyUtil.recordEvent(eventId, desc);
  }

  public static void hmCallbackDirectly(String callbackName, String message) {
    Logging.e(TAG, callbackName + ": " + message);
    RtcCountlyUtil.recordErrorEvent(callbackName + ": " + message);
  }
}
