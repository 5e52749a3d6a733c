/*
 * Declares recorder operations modeled on the platform AudioRecord methods, plus static helpers
 * that turn format and channel constants into byte sizes. Unknown encodings or channel masks throw
 * IllegalArgumentException.
 */
package org.webrtc.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.nio.ByteBuffer;

public interface IAudioRecord {

    static int getBytesPerSample(int audioFormat) {

      switch (audioFormat) {
        case AudioFormat.ENCODING_PCM_16BIT:
        // The default encoding and IEC 61937 are counted as two bytes per sample, the same as
        // 16-bit PCM.
        case AudioFormat.ENCODING_DEFAULT:
        case AudioFormat.ENCODING_IEC61937:
          return 2;
        case AudioFormat.ENCODING_PCM_8BIT:
          return 1;
        case AudioFormat.ENCODING_PCM_FLOAT:
          return 4;
        default:
          throw new IllegalArgumentException("Bad audio format " + audioFormat);

      }
    }
    static int getChannelCount(int channelConfig) {
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_STEREO:
                return 2;
            case AudioFormat.CHANNEL_IN_MONO:
                return 1;
            default:
                throw new IllegalArgumentException("Bad audio channel config: "+ channelConfig);
        }
    }
    static long getBytesPerSecond(int sampleRate, int audioFormat, int channelCount) {
      // 16-bit mono at 16000 Hz gives 2 × 16000 × 1 = 32000 bytes per second. The product is
      // formed in int before it is widened to long.
      return getBytesPerSample(audioFormat) * sampleRate * channelCount;
    }

    // mock AudioRecord code below
    void startRecording();
    int read(ByteBuffer audioBuffer, int sizeInBytes);
    void stop();
    void release();
    int getRecordingState();
    int getSampleRate();
    int getAudioSource();
    int getAudioFormat();
    int getChannelCount();
    int getState();
    int getAudioSessionId();
    int getBufferSizeInFrames();
    boolean setMicrophoneMute(boolean mute);
    boolean isTimeout();
    AudioRecord getSystemAudioRecord();
}
