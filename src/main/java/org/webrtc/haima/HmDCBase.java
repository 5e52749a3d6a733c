/*
 * Abstract base that attaches an observer to a DataChannel and hands each non-empty text message
 * to onReceiveMessage as a UTF-8 string. release() unregisters the observer and disposes the
 * channel unless it was marked shared; instances made through the public constructor are never
 * shared.
 */
package org.webrtc.haima;

import java.nio.charset.Charset;

import org.webrtc.DataChannel;
import org.webrtc.Logging;

public abstract class HmDCBase {
    private String mName;
    private DataChannel mDataChannel;
    private SimpleDcObserver mDataObserver;
    private boolean mShared;

    public HmDCBase(String name, DataChannel dataChannel) {
        this(name, dataChannel, false);
    }

    private HmDCBase(String name, DataChannel dataChannel, boolean shared) {
        mName = name;
        // A null or empty name falls back to "dc_" plus the hash code, which is then used as the
        // log tag.
        if(mName == null || mName.length() == 0) {
            mName = "dc_" + this.hashCode();
        }

        // Checked after the name fallback, but the message uses the caller's name, so a null name
        // gives "null dc is null".
        if (dataChannel == null) {
            throw new IllegalStateException(name + " dc is null");
        }

        mDataChannel = dataChannel;
        mShared = shared;
        mDataObserver = new SimpleDcObserver();
        mDataChannel.registerObserver(mDataObserver);
    }

    public void release() {
        // A second call finds the channel null and only clears the fields again.
        if(mDataChannel != null) {
            mDataChannel.unregisterObserver();
            if(!mShared) {
                mDataChannel.dispose();
            }
        }
        mDataChannel = null;
        mDataObserver = null;
    }


    public abstract void onReceiveMessage(String content);

    private class SimpleDcObserver implements DataChannel.Observer {

        @Override
        public void onBufferedAmountChange(long l) {

        }

        @Override
        public void onStateChange() {

        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // Binary payloads and missing or zero-capacity ones are logged as errors and dropped.
            if (!buffer.binary && buffer.data != null && buffer.data.capacity() != 0) {
                byte[] data = new byte[buffer.data.capacity()];
                buffer.data.get(data);
                String message = new String(data, Charset.forName("UTF-8"));
                // Runs inside the observer callback, so subclasses do their work on the thread
                // that delivers channel messages.
                onReceiveMessage(message);
            } else {
                Logging.e(mName, "DataChannel data is null!");
            }
        }
    }

}
