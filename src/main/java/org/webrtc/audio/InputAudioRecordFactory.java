/*
 * Lets the app push captured audio in through write and gives the audio engine recorders that read
 * it back. Each create stops the previous InputAudioBuffer and makes a new ring buffer sized from
 * the requested buffer size. Its first read also waits for an extra delay's worth of bytes. write
 * feeds whichever buffer is current and, when a save path was given, appends the same bytes to
 * that PCM file. The AudioInput it returns forwards start, read and stop to that buffer and
 * reports fixed state values.
 */
package org.webrtc.audio;

import android.media.AudioRecord;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.Logging;

public class InputAudioRecordFactory implements AudioRecordFactory, InputAudioWriter {
  private static final String TAG = "InputAudioRecordFactory";
  private InputAudioBuffer mAudioBuffer;
  /**
   * The 5 ms default is kept within 0 to 10 ms by setAudioReadDelayMs, and only recorders created
   * afterwards use the new value.
   */
  private long mAudioReadDelayMs = 5;
  private final long AUDIO_READ_DELAY_MS_MAX = 10;
  private final long AUDIO_READ_DELAY_MS_MIN = 0;

  private SimplePcmFile mSimplePcmFile;

  public InputAudioRecordFactory() {

  }
  public InputAudioRecordFactory(String savePcmPath) {
    mSimplePcmFile = new SimplePcmFile(savePcmPath);
  }

  public void setAudioReadDelayMs(long readDelayMs) {
    if(readDelayMs < 0) {
      mAudioReadDelayMs = AUDIO_READ_DELAY_MS_MIN;
    } else if (readDelayMs > AUDIO_READ_DELAY_MS_MAX) {
      mAudioReadDelayMs = AUDIO_READ_DELAY_MS_MAX;
    } else {
      mAudioReadDelayMs = readDelayMs;
    }
  }

  @Override
  public IAudioRecord create(int audioSource, int sampleRate, int channelConfig, int audioFormat,
                             int bufferSizeInBytes) {
    // Stopping the old buffer wakes any reader still blocked in it and makes that read return -1.
    // A previous recorder therefore stops waiting on a buffer that write no longer feeds.
    if (mAudioBuffer != null) {
      mAudioBuffer.stop();
      Logging.d(TAG, "stop last audiobuffer: " + mAudioBuffer.hashCode());
    }

    // At 48000 Hz 16-bit stereo with a 5 ms delay, 192000 × 5 / 1000 = 960 bytes. The first read
    // waits until 960 bytes beyond the requested block are buffered.
    long delayBytes = (IAudioRecord.getBytesPerSecond(sampleRate, audioFormat,
                        IAudioRecord.getChannelCount(channelConfig)) * mAudioReadDelayMs / 1000);
    mAudioBuffer = new InputAudioBuffer(bufferSizeInBytes, (int)delayBytes);
    Logging.d(TAG, "create IAudioRecord"
            + "   bufferPtr:" + mAudioBuffer.hashCode() + " bufferSizeInBytes:" + bufferSizeInBytes
            + " readDelayMs:" + mAudioReadDelayMs + " readDelayBytes:" + delayBytes
            + " sampleRate:" + sampleRate + " channelConfig:" + channelConfig + " audioFormat:" + audioFormat);
    IAudioRecord audioRcord = new AudioInput(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes, mAudioBuffer);
    return audioRcord;
  }

  @Override
  public boolean isAecSupported() {
    return false;
  }

  @Override
  public boolean isAgcSupported() {
    return false;
  }

  @Override
  public boolean isNSSupported() {
    return false;
  }

  @Override
  public int write(byte[] audioData, int offset, int sizeInBytes) {
    // Returns -1 before the first create. A stopped buffer also returns -1, yet the bytes are
    // still appended to the save file.
    if (mAudioBuffer == null) {
      return -1;
    }
    int writed = mAudioBuffer.write(audioData, offset, sizeInBytes);
    if (mSimplePcmFile != null) {
      mSimplePcmFile.getWriter().write(audioData, offset, sizeInBytes);
    }
    return writed;
  }

  private static class AudioInput implements IAudioRecord {
    private int mAudioSource;
    private int mSampleRate;
    private int mChannelConfig;
    private int mAudioFormat;
    private int mBufferSizeInBytes;
    AtomicBoolean mStarted;
    InputAudioBuffer mAudioBuffer;
    public AudioInput(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSizeInBytes,
                      InputAudioBuffer buffer) {
      mAudioSource = audioSource;
      mSampleRate = sampleRate;
      mChannelConfig = channelConfig;
      mAudioFormat = audioFormat;
      mBufferSizeInBytes = bufferSizeInBytes;
      mStarted = new AtomicBoolean(false);
      mAudioBuffer = buffer;
    }

    @Override
    public void startRecording() {
      mStarted.set(true);
      mAudioBuffer.start();
    }

    @Override
    public int read(ByteBuffer audioBuffer, int sizeInBytes) {
      // Reads before startRecording, or after stop, return -1 without touching the buffer.
      if (mStarted.get()) {
        return mAudioBuffer.read(audioBuffer, sizeInBytes);
      }
      return -1;
    }

    @Override
    public void stop() {
      mAudioBuffer.stop();
      mStarted.set(false);
    }

    @Override
    public void release() {
      // release stops the buffer but leaves mStarted true. Later reads still get -1 because the
      // stopped buffer refuses them.
      mAudioBuffer.stop();
    }

    @Override
    public int getRecordingState() {
      // Reports recording whether or not startRecording has been called.
      return AudioRecord.RECORDSTATE_RECORDING;
    }

    @Override
    public int getSampleRate() {
      return mSampleRate;
    }

    @Override
    public int getAudioSource() {
      return mAudioSource;
    }

    @Override
    public int getAudioFormat() {
      return mAudioFormat;
    }

    @Override
    public int getChannelCount() {
      return IAudioRecord.getChannelCount(mChannelConfig);
    }

    @Override
    public int getState() {
      return AudioRecord.STATE_INITIALIZED;
    }

    @Override
    public int getAudioSessionId() {
      return 0;
    }

    @Override
    public int getBufferSizeInFrames() {
      // Frames are bytes divided by bytes per frame: 3840 bytes of 16-bit stereo gives 3840 / (2 ×
      // 2) = 960 frames.
      return mBufferSizeInBytes / (IAudioRecord.getBytesPerSample(mAudioFormat) * getChannelCount());
    }

    @Override
    public AudioRecord getSystemAudioRecord() {
      return null;
    }

    @Override
    public boolean setMicrophoneMute(boolean mute) {
      return true;
    }

    @Override
    public boolean isTimeout() {
      return false;
    }
  }
}
