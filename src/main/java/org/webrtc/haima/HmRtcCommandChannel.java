/*
 * Binds an HmTransDevice to an HmRtcCommandListener in both directions. Outgoing bytes and text
 * are passed to the device's sendData and sendText with a second argument of 0. Incoming messages
 * from the Observer callbacks are forwarded to the listener, binary as raw bytes and text decoded
 * as UTF-8. init must run before messages arrive, and release clears both references, after which
 * sends return false. Open and close events are ignored.
 */
package org.webrtc.haima;

import java.nio.charset.Charset;

import org.webrtc.Logging;

public class HmRtcCommandChannel implements HmTransDevice.Observer {
    private static final String TAG = HmRtcCommandChannel.class.getSimpleName();

    private HmTransDevice mTransDevice;
    private HmRtcCommandListener mListener;

    /**
     * Any earlier binding is released first. With a null argument the method returns false and
     * leaves the channel unbound.
     */
    public boolean init(HmTransDevice transDevice, HmRtcCommandListener listener) {
        if (null != mListener) {
            release();
        }

        if (null == transDevice || null == listener) {
            Logging.e(TAG, "init invaild params ");
            return false;
        }
        mListener = listener;
        mTransDevice = transDevice;

        if (null == mTransDevice) {
            return false;
        }
        return true;
    }

    public void release() {
        // The guard is keyed on mListener because init always sets both fields together.
        if (null == mListener) {
            return;
        }
        mListener = null;
        mTransDevice = null;
    }

    public boolean isValid() {
        return null != mTransDevice;
    }

    /**
     * Both a missing device and an exception from the device are logged and reported as false, so
     * callers only need to check the return value.
     */
    public boolean sendData(byte[] data) {
        try {
            if (null != mTransDevice) {
                return mTransDevice.sendData(data, 0);
            } else {
                Logging.w(TAG, "sendData failed. transdevice is null ");
            }
        } catch (Exception ex) {
            Logging.e(TAG, "sendData failed  ex: " + ex.toString());
        }
        return false;
    }

    public boolean sendText(String json) {
        try {
            if (null != mTransDevice) {
                return mTransDevice.sendText(json, 0);
            } else {
                Logging.w(TAG, "sendText failed. transdevice is null ");
            }
        } catch (Exception ex) {
            Logging.e(TAG, "sendText failed  ex: " + ex.toString());
        }
        return false;
    }

    // override interface HmTransDevice.Observer
    @Override
    public void onOpen() {
        // pass do nothing
    }

    @Override
    public void onClose() {
        // pass do nothing
    }

    /**
     * A binary buffer is forwarded as-is, even when null, while a null text buffer is logged and
     * dropped. Any exception, including one from the listener, is caught and logged here.
     */
    @Override
    public void onMessage(byte[] buffer, boolean binary) {
        try {
            if (binary) {
                mListener.onReceiveBinary(buffer);
            } else {
                if (buffer != null) {
                    String jsonData = new String(buffer, Charset.forName("UTF-8"));
                    mListener.onReceiveText(jsonData);
                } else {
                    Logging.e(TAG, "onMessage invalid data");
                }
            }
        } catch (Exception e) {
            Logging.e(TAG, "onMessage ex =" + e.toString());
        }
    }
}
