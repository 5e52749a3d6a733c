package org.webrtc.haima;

import java.util.concurrent.ExecutorService;

import org.webrtc.DataChannel;
import org.webrtc.Logging;

/**
 * Manages one HmRtcInputChannel that sends input events to the remote side. The remote version
 * must be set first. newInputchannel then builds the channel with that version,
 * tryCreateInputChannel attaches a matching DataChannel and creates the link when the channel
 * allows it, and sendToRemoteInput pushes input bytes while counting results. Most operations run
 * on the given executor, or inline when it is null. mLock guards the channel reference on the send
 * path and when it is replaced.
 */
class HmInputHelper {
    /**
     * Input 2nd attribute name in SDP
     */
    public static final String SDP_ATTRIBUTE_NAME = "input-2nd";

    private static final String TAG = "input_chn";

    /**
     * Guards mHmRtcInputChannel for the validity check, sending, assignment and deletion. The
     * other internal methods read the field without it.
     */
    private Object mLock = new Object();
    private HmRtcInputChannel mHmRtcInputChannel = null;

    /**
     * Must be non-empty for newInputchannel to build a channel. Deleting the channel clears it.
     */
    private String mRemoteInputVersion = null;

    /**
     * These counters feed only the periodic statistics log.
     */
    private long mMsgCount;
    private long mMsgSuccessCount;
    private long mMsgFailedCount;

    private long mFallbackMsgCount;
    private long mLastPrintLogTimeMs = 0;

    public HmInputHelper() {
        mMsgCount = 0;
        mMsgSuccessCount = 0;
        mMsgFailedCount = 0;
        mLastPrintLogTimeMs = System.currentTimeMillis();

        Logging.d(TAG, "HmInputHelper ctor");
    }

    public boolean isValidInputChannel() {
        synchronized (mLock) {
            return (mHmRtcInputChannel != null) && mHmRtcInputChannel.isValid();

        }
    }

    public int sendToRemoteInput(ExecutorService executor, int format, byte[] libs) {
        try {
            long currentTimeMs = System.currentTimeMillis();
            // Statistics are logged at most once every 10 seconds, counted from construction or
            // the previous log.
            if (currentTimeMs >= (mLastPrintLogTimeMs + 10000)) {
                mLastPrintLogTimeMs = currentTimeMs;
                Logging.d(TAG, "sendToRemoteInput msg=" + mMsgCount + ",succ=" + mMsgSuccessCount + ",fail=" + mMsgFailedCount + ",fallbackMsg=" + mFallbackMsgCount);
            }

            mMsgCount++;

            synchronized (mLock) {
                if ((mHmRtcInputChannel != null) && mHmRtcInputChannel.isValid()) {
                    // Format 1 is touch with 16-bit data, 2 is non-touch with 16-bit data, and 3
                    // is touch without 16-bit data. Any other value is sent as neither.
                    boolean isTouchScreen = (format == 1) || (format == 3);
                    boolean isDataOfFormat16bit = ((format == 1) || (format == 2));

                    boolean sendOk = mHmRtcInputChannel.sendInput(isTouchScreen, libs, isDataOfFormat16bit);
                    if (sendOk) {
                        mMsgSuccessCount++;
                        return 0;
                    } else {
                        mMsgFailedCount++;
                        return -1;
                    }
                }
            }
        } catch (Exception ex) {
            Logging.e(TAG, "sendToRemoteInput ex:" + ex.toString());
        }

        // Reached when there is no valid channel or an exception occurred. Such calls raise only
        // mMsgCount.
        return -1;
    }

    public boolean newInputchannel(ExecutorService executor) {
        if (null != executor) {
            // With an executor, true only means the task was queued. The real result is discarded.
            executor.execute(() -> internalNewInputchannel());
            return true;
        } else {
            return internalNewInputchannel();

        }
    }

    public void setRemoteVersion(ExecutorService executor, String remote_version) {
        if (null != executor) {
            executor.execute(() -> internalSetRemoteVersion(remote_version));
        } else {
            internalSetRemoteVersion(remote_version);
        }
    }

    public String getInputValidVersion(ExecutorService executor) {
        // The executor is ignored, so this runs on the caller's thread.
        return internalGetInputValidVersion();
    }

    public boolean deleteInputchannel(ExecutorService executor) {
        if (null != executor) {
            executor.execute(() -> internalDeleteInputchannel());
            return true;
        } else {
            return internalDeleteInputchannel();

        }
    }

    public void tryCreateInputChannel(ExecutorService executor, DataChannel dc) {
        if (null != executor) {
            executor.execute(() -> internalTryCreateInputChannel(dc));
        } else {
            internalTryCreateInputChannel(dc);
        }
    }

    public void destroyInputChannel(ExecutorService executor) {
        if (null != executor) {
            executor.execute(() -> internalDestroyInputChannel());
        } else {
            internalDestroyInputChannel();
        }
    }

    private void internalSetRemoteVersion(String remote_version) {
        Logging.d(TAG, "internalSetRemoteVersion "
                + " version:" + (remote_version == null ? "null" : remote_version));

        mRemoteInputVersion = remote_version;
    }

    private boolean internalNewInputchannel() {
        Logging.d(TAG, "internalNewInputchannel");

        if ((mRemoteInputVersion == null) || (mRemoteInputVersion.length() == 0)) {
            return false;
        }

        // Kept in a local because internalDeleteInputchannel clears mRemoteInputVersion. It is
        // restored after an old channel is deleted so the new one can still use it.
        String remoteVersion = mRemoteInputVersion;
        if (mHmRtcInputChannel != null) {
            internalDeleteInputchannel();
            mRemoteInputVersion = remoteVersion;
        }

        HmRtcInputChannel channel = new HmRtcInputChannel();

        // The version is set before the channel is published under the lock, so sendToRemoteInput
        // only ever sees a channel that already has it.
        channel.setRemoteVersion(remoteVersion);
        synchronized (mLock) {
            mHmRtcInputChannel = channel;
        }
        return true;
    }

    private boolean internalDeleteInputchannel() {
        Logging.d(TAG, "internalDeleteInputchannel");

        try {
            synchronized (mLock) {
                if (mHmRtcInputChannel != null) {
                    mHmRtcInputChannel.destroyInputChannel();
                    mHmRtcInputChannel.dispose();
                    mHmRtcInputChannel = null;
                    // The version is cleared as well, so a later newInputchannel returns false
                    // until setRemoteVersion is called again.
                    mRemoteInputVersion = null;
                }
            }
        } catch (Exception ex) {

        }
        // Always returns true, even when there was no channel or destroying it threw.
        return true;
    }

    private String internalGetInputValidVersion() {
        Logging.d(TAG, "internalGetInputValidVersion");

        String version = null;
        if (mHmRtcInputChannel != null) {
            version = mHmRtcInputChannel.GetLocalVersion();
        }

        return version;
    }

    private void internalTryCreateInputChannel(DataChannel dc) {
        Logging.d(TAG, "internalTryCreateInputChannel");

        // Does nothing until newInputchannel has built a channel.
        if (mHmRtcInputChannel == null) {
            return;
        }

        //dc might be null
        if (dc != null && mHmRtcInputChannel.isInputChannelDataChannel(dc)) {
            Logging.d(TAG, "internalTryCreateInputChannel set dc label:" + dc.label());
            mHmRtcInputChannel.setDataChannel(dc);
        }


        // The underlying input link is created only when the channel reports it can be. A null or
        // non-matching dc still reaches this check.
        if (mHmRtcInputChannel.isCanCreateInputChannel()) {
            Logging.d(TAG, "internalTryCreateInputChannel createInputChannel");
            mHmRtcInputChannel.createInputChannel();
        }
    }

    /**
     * Unlike delete, this tears down only the input link. The wrapper and its version stay, so a
     * later tryCreateInputChannel may create the link again.
     */
    private void internalDestroyInputChannel() {
        Logging.d(TAG, "internalDestroyInputChannel");
        if (mHmRtcInputChannel != null) {
            mHmRtcInputChannel.destroyInputChannel();
        }
    }
}
