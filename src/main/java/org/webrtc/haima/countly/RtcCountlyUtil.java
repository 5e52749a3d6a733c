/*
 * Keeps one static callback and forwards events to it, turning the event id into a string. Events
 * are dropped silently while no callback is set, meaning before init or after unInit.
 * recordErrorEvent URL-encodes the message as UTF-8, strips encoded double quotes, and reports it
 * under a fixed id.
 */
package org.webrtc.haima.countly;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.webrtc.Logging;

public class RtcCountlyUtil {
    private static final String TAG = RtcCountlyUtil.class.getSimpleName();
    private static HmCountlyCallback hmCountlyCallback;

    public static void init(HmCountlyCallback countlyCallback) {
        Logging.i(TAG, "==init===");
        hmCountlyCallback = countlyCallback;
    }

    public static void unInit () {
        Logging.i(TAG, "==unInit===");
        if (hmCountlyCallback != null) {
            hmCountlyCallback = null;
        }
    }

    public static void recordEvent(int state, String desc) {
        recordEvent(state, desc, 0);
    }

    public static void recordEvent(int state, int desc) {
        // The int is sent as its decimal text; for example 5 becomes "5".
        recordEvent(state, "" + desc, 0);
    }

    public static void recordEvent(int state) {
        // Sends a null description with event time 0.
        recordEvent(state, null);
    }

    /**
     * record current event
     *
     * @param state     the event id
     * @param desc      the event data
     * @param eventTime the event time
     */
    public static void recordEvent(int state, String desc, long eventTime) {
        if (hmCountlyCallback != null) {
            Logging.i(TAG, "===recordEvent==" + state + ", " + desc);
            // The id is sent as decimal text; for example 12200 becomes "12200".
            hmCountlyCallback.callBackToSaasSDK(Integer.toString(state), desc, eventTime);
        }
    }

    public static void recordErrorEvent(String err){
        String msgDecode;
        try {
            // Spaces become "+" and a double quote becomes "%22". A null message makes encode
            // throw, which leads to the fallback description below.
            msgDecode = URLEncoder.encode(err, "utf-8");
            if (!TextUtils.isEmpty(msgDecode)) {
                msgDecode = msgDecode.replaceAll("%22", "");
            }
            recordEvent(12200, msgDecode);
        } catch (Exception ex) {
            recordEvent(12200, "URLEncoder.encode.error");
        }
    }
}
