// Stand-in for WebRTC's DataChannel (the SDK renames org.webrtc to org.webrtc): keeps the label and
// state, records every buffer sent, and lets a test or peer stand-in open it and deliver messages.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);

        /** The fork's flow-control notice; most observers ignore it. */
        default void onWritableState(boolean writable) {
        }
    }

    public enum State {
        CONNECTING,
        OPEN,
        CLOSING,
        CLOSED
    }

    private final String mLabel;
    private State mState = State.CONNECTING;
    private Observer mObserver;
    /** Copies of every buffer passed to send, in order. */
    public final List<Buffer> sent = new ArrayList<>();
    /** Every channel opened so far, so a test can read what the SDK sent on it. */
    public static final List<DataChannel> created = Collections.synchronizedList(new ArrayList<>());

    public DataChannel(String label) {
        mLabel = label;
        created.add(this);
    }

    public String label() {
        return mLabel;
    }

    public State state() {
        return mState;
    }

    public boolean send(Buffer buffer) {
        if (mState != State.OPEN) {
            return false;
        }
        ByteBuffer copy = ByteBuffer.allocate(buffer.data.remaining());
        copy.put(buffer.data.duplicate()).flip();
        sent.add(new Buffer(copy, buffer.binary));
        return true;
    }

    public boolean send(byte[] data, boolean binary) {
        return send(new Buffer(ByteBuffer.wrap(data), binary));
    }

    public void registerObserver(Observer observer) {
        mObserver = observer;
    }

    public void unregisterObserver() {
        mObserver = null;
    }

    public void dispose() {
        mState = State.CLOSED;
        mObserver = null;
    }

    /** Moves the channel to a new state and tells the observer, as the remote peer would. */
    public void setState(State state) {
        mState = state;
        if (mObserver != null) {
            mObserver.onStateChange();
        }
    }

    /** Delivers a message from the remote peer. */
    public void receive(Buffer buffer) {
        if (mObserver != null) {
            mObserver.onMessage(buffer);
        }
    }
}
