package org.webrtc.haima;

import org.webrtc.DataChannel;
import org.webrtc.Logging;

/**
 * Wraps a labelled data channel and forwards each received text message, together with the user
 * object given at construction, to an optional Observer.
 */
public class HmDCSimple extends HmDCBase {
    private static final String TAG = "HmDCSimple";

    private Observer mObserver;
    private Object mUserdata;

    public HmDCSimple(String label, DataChannel dc, Observer obs, Object arg) {
        super(label, dc);
        mObserver = obs;
        mUserdata = arg;
    }

    @Override
    public void onReceiveMessage(String data) {
        Logging.v(TAG, data);
        // With no observer, messages are only logged.
        if (mObserver != null)
            mObserver.onReceiveMessage(mUserdata, data);
    }

    public interface Observer {
        void onReceiveMessage(Object user, String data);
    }
}
