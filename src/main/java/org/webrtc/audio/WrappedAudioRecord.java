/*
 * Adapts an Android AudioRecord to the IAudioRecord interface, holding the constructor's
 * parameters until initRecord builds the platform recorder from them. Once a recorder exists, each
 * call is passed straight to it. Before that, or after release, the getters fall back to the
 * stored parameters or fixed defaults, and read returns 0. The order is initRecord, then
 * startRecording and read, then stop and release. After release, initRecord can build a fresh
 * recorder.
 */
package org.webrtc.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.ByteBuffer;

import org.webrtc.Logging;

public class WrappedAudioRecord implements IAudioRecord {
    private static final String TAG = "WrappedAudioRecord";
    /**
     * Null until initRecord succeeds and again after release, so every method checks it before
     * use.
     */
    protected AudioRecord mAudioRecord;
    private int mAudioSource;
    private int mSampleRate;
    private int mChannelConfig;
    private int mAudioFormat;
    private int mBufferSizeInBytes;
    /**
     * Not a constructor argument; initRecord copies it from the live recorder so getChannelCount
     * still reports it after release.
     */
    private int mChannelCount;
    /**
     * Reported by getRecordingState only while no platform recorder exists; kept in step by
     * startRecording and stop.
     */
    private int mRecordingState;

    public WrappedAudioRecord(
            int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        mAudioSource = audioSource;
        mSampleRate = sampleRate;
        mChannelConfig = channelConfig;
        mAudioFormat = audioFormat;
        mBufferSizeInBytes = bufferSizeInBytes;
        mRecordingState = AudioRecord.RECORDSTATE_STOPPED;
    }

    /**
     * Always uses the Builder path. An IllegalArgumentException or UnsupportedOperationException
     * during building is swallowed and yields null, while any other exception reaches the caller.
     */
    public static AudioRecord createAudioRecord(
            int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        AudioRecord audioRecord = null;
        try {
            audioRecord =
                    createAudioRecordOnMOrHigher(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            // Creation failed; the caller gets null.
        }
        return audioRecord;
    }

    private static AudioRecord createAudioRecordOnMOrHigher(
            int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        Logging.d(TAG, "createAudioRecordOnMOrHigher");
        return new AudioRecord.Builder()
                .setAudioSource(audioSource)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(audioFormat)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .build())
                .setBufferSizeInBytes(bufferSizeInBytes)
                .build();
    }

    private static AudioRecord createAudioRecordOnLowerThanM(
            int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        Logging.d(TAG, "createAudioRecordOnLowerThanM");
        return new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
    }

    public boolean initRecord() {
        // Builds only when no recorder is held, so a repeated call keeps the existing one and
        // returns true.
        if (null == mAudioRecord) {
            Logging.d(TAG, "initRecord !");
            mAudioRecord = createAudioRecord(mAudioSource, mSampleRate, mChannelConfig, mAudioFormat, mBufferSizeInBytes);
            // Runs after the assignment, so it reads the live recorder's count. If creation failed
            // it returns the previously cached value, which is 0 on a first attempt.
            mChannelCount = getChannelCount();
            mRecordingState = AudioRecord.RECORDSTATE_STOPPED;
        }

        if (null == mAudioRecord) {
            return false;
        }
        return true;
    }

    @Override
    public void startRecording() {
        if (mAudioRecord != null) {
            mAudioRecord.startRecording();
        }
        // Updated even without a recorder, so the fallback state reflects the request.
        mRecordingState = AudioRecord.RECORDSTATE_RECORDING;
    }

    @Override
    public int read(ByteBuffer audioBuffer, int sizeInBytes) {
        if (mAudioRecord != null) {
            return mAudioRecord.read(audioBuffer, sizeInBytes);
        }
        // Without a recorder, reports that no bytes were read instead of throwing.
        return 0;
    }

    @Override
    public boolean setMicrophoneMute(boolean mute) {
        return true;
    }

    @Override
    public void stop() {
        if (mAudioRecord != null) {
            mAudioRecord.stop();
        }
        mRecordingState = AudioRecord.RECORDSTATE_STOPPED;
    }

    @Override
    public void release() {
        if (mAudioRecord != null) {
            mAudioRecord.release();
            // Clearing the reference makes the getters fall back to stored values and lets
            // initRecord create a new recorder.
            mAudioRecord = null;
        }
    }

    @Override
    public int getRecordingState() {
        if (mAudioRecord != null) {
            return mAudioRecord.getRecordingState();
        }
        return mRecordingState;
    }

    @Override
    public int getSampleRate() {
        if (mAudioRecord != null) {
            return mAudioRecord.getSampleRate();
        }
        return mSampleRate;
    }

    @Override
    public int getAudioSource() {
        if (mAudioRecord != null) {
            return mAudioRecord.getAudioSource();
        }
        return mAudioSource;
    }

    @Override
    public int getAudioFormat() {
        if (mAudioRecord != null) {
            return mAudioRecord.getAudioFormat();
        }
        return mAudioFormat;
    }

    @Override
    public int getChannelCount() {
        if (mAudioRecord != null) {
            return mAudioRecord.getChannelCount();
        }
        return mChannelCount;
    }

    @Override
    public int getState() {
        if (mAudioRecord != null) {
            return mAudioRecord.getState();
        }
        // With no recorder, reports STATE_INITIALIZED.
        return AudioRecord.STATE_INITIALIZED;
    }

    @Override
    public int getAudioSessionId() {
        if (mAudioRecord != null) {
            return mAudioRecord.getAudioSessionId();
        }
        return 0;
    }

    @Override
    public int getBufferSizeInFrames() {
        if (mAudioRecord != null) {
            return mAudioRecord.getBufferSizeInFrames();
        }
        return 0;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public AudioRecord getSystemAudioRecord() {
        // May be null before initRecord, after a failed creation, or after release.
        return mAudioRecord;
    }


}
