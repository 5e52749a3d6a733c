package org.webrtc.haima;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.webrtc.DataChannel;
import org.webrtc.Logging;

/**
 * A virtual device of the cloud instance (microphone, ...) reached over its own data channel,
 * named after the device. Text commands arrive in onText.
 */
public class HmDCDevice implements DataChannel.Observer {
    private static final String TAG = "HmDCDevice";

    protected final DataChannel mDataChannel;
    protected final String mDeviceName;

    public HmDCDevice(DataChannel dc) {
        mDataChannel = dc;
        mDeviceName = dc.label();
        mDataChannel.registerObserver(this);
    }

    /**
     * Returns whether the text was handled.
     */
    public boolean onText(String msg) {
        Logging.d(TAG, mDeviceName + " text: " + msg);
        return true;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
    }

    @Override
    public void onStateChange() {
        Logging.d(TAG, mDeviceName + " state: " + mDataChannel.state());
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (buffer.binary) {
            return;
        }
        ByteBuffer data = buffer.data;
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        onText(new String(bytes, Charset.forName("UTF-8")));
    }

    public void release() {
        mDataChannel.unregisterObserver();
        mDataChannel.dispose();
    }
}
