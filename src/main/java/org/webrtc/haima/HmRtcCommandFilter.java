/*
 * Sits between the command channel and the application. Received text and binary messages are
 * re-posted with zero delay onto a caller-supplied ProcessThread, so the Listener always runs
 * there. Channel availability becomes a STATE_OPEN notification delayed by 100 ms. A generation
 * counter, bumped by both init and uninit, together with the last onAvailable value, lets a
 * delayed notification detect that the session restarted or the channel went unavailable, and drop
 * itself. Listener exceptions are caught and logged inside each posted task.
 */
package org.webrtc.haima;

import org.webrtc.Logging;

public class HmRtcCommandFilter implements HmRtcCommandListener {
    public static final String TAG = "HmRtcCommandFilter";

    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSE = 2;

    private Listener mListener;
    private ProcessThread mProcessThread;
    /**
     * Generation counter owned by this instance. Each bump makes pending delayed
     * notifications stale.
     */
    private int mGeneratedId = 1;

    /**
     * Runs the given task after the given delay in milliseconds. Every Listener callback from this
     * filter goes through it.
     */
    public interface ProcessThread {
        void postRunnable(Runnable run, long delay);
    }

    public interface Listener {
        void onTextMessage(String msg);
        void onBinMessage(byte [] msg);
        void onInputTransportState(int state);
    }

    public HmRtcCommandFilter(ProcessThread processThread, Listener listener) {
        mProcessThread = processThread;
        mListener = listener;
        Logging.w(TAG,"HmRtcCommandFilter ctor ");
    }

    /**
     * Bumping the counter makes any open notification posted under an earlier id fail the id check
     * in handleCommandChannelAvailable.
     */
    public void init() {
        mGeneratedId++;
    }

    public void uninit() {
        mGeneratedId++;
    }

    // override interface HmRtcCommandListener
    @Override
    public void onReceiveText(String data) {
        // Message tasks carry no generation check, so messages posted before uninit are still
        // delivered.
        mProcessThread.postRunnable(new Runnable(){
            @Override public void run() {
                try {
                    mListener.onTextMessage(data);
                } catch(Exception ex) {
                    Logging.w(TAG, "onTextMessage ex:" + ex.toString());
                }
            }
        }, 0);
    }

    @Override
    public void onReceiveBinary(byte[] data) {
        mProcessThread.postRunnable(new Runnable(){
            @Override public void run() {
                try {
                    mListener.onBinMessage(data);
                } catch(Exception ex) {
                    Logging.w(TAG, "onBinMessage ex:" + ex.toString());
                }
            }
        }, 0);
    }

    /**
     * Snapshot of the generation id and availability at the moment a notification is posted.
     */
    static class ChannelState {
        public int id = 0;
        public boolean opened = false;

        public ChannelState(int _id, boolean _opened) {
            id = _id;
            opened = _opened;
        }
    }

    // last state from onAvailable, checked again when the delayed notification runs
    private boolean mLastOnAvailableState = false;
    /**
     * Carries the snapshot into the anonymous run body, where the outer fields may have changed by
     * the time it runs.
     */
    abstract static class ChannelStateRunnable implements Runnable {
        public ChannelState state;
        public ChannelStateRunnable(ChannelState state) {
            this.state = state;
        }
    }

    /**
     * A false value only records the state and posts nothing; a pending open notification is then
     * dropped when it runs. Example: true at t=0 and false at t=50 means the task at t=100 sees
     * opened true against last false and returns. Each true call posts its own task, so repeated
     * true calls can notify open more than once.
     */
    @Override
    public void onAvailable(boolean availble) {
        mLastOnAvailableState = availble;
        if (!mLastOnAvailableState) {
            return;
        }

        // delay inputTransport callback to say that channel opened
        Logging.i(TAG,"post delay onAvailable(100ms) mGeneratedId:"+ mGeneratedId);
        mProcessThread.postRunnable(new ChannelStateRunnable(new ChannelState(mGeneratedId, true)) {
            @Override public void run() {
                handleCommandChannelAvailable(state);
            }
        }, 100);
    }

    void handleCommandChannelAvailable(ChannelState state) {
        if (null == state) {
            Logging.e(TAG, "handleCommandChannelAvailable state is null");
            return;
        }
        // A mismatched id means init or uninit ran after the task was posted.
        if (state.id != mGeneratedId) {
            Logging.e(TAG, "handleCommandChannelAvailable rtc closed "+ state.id + " "+ mGeneratedId );
            return;
        }
        if (state.opened != mLastOnAvailableState) {
            Logging.e(TAG, "handleCommandChannelAvailable channel closed");
            return;
        }

        // Only snapshots with opened set to true are ever posted, so this resolves to STATE_OPEN.
        int state_value = state.opened ? STATE_OPEN : STATE_CLOSE;
        Logging.i(TAG,"handleCommandChannelAvailable notify " + (state.opened ? "open" : "close"));
        try {
            mListener.onInputTransportState(state_value);
        } catch(Exception ex) {
            Logging.w(TAG,"onInputTransportState ex:" + ex.toString());
        }
    }
}
