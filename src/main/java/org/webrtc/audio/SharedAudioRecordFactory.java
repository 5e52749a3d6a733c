/*
 * Hands out recorders that stop and release the wrapped recorder while muted and call initRecord
 * and startRecording again once unmuted. Each read first brings the wrapped recorder in line with
 * the mute flag. While muted it then waits up to 10 ms and returns -1 flagged as a timeout;
 * otherwise it reads through the wrapped recorder. setMicrophoneMute flips the flag and wakes a
 * waiting read. The no-argument constructor starts muted with timeout reporting on.
 */
package org.webrtc.audio;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.Logging;

public class SharedAudioRecordFactory implements AudioRecordFactory {
  private static final String TAG = "SharedAudioRecordFactory";
  private boolean mInitMute;
  private boolean mSupportTimeout;
  public SharedAudioRecordFactory() {
    this(true,true);
  }

  public SharedAudioRecordFactory(boolean initMute, boolean supportTimeout) {
    mInitMute = initMute;
    mSupportTimeout = supportTimeout;
  }

  @Override
  public IAudioRecord create(int audioSource, int sampleRate, int channelConfig, int audioFormat,
                             int bufferSizeInBytes) {
    IAudioRecord audioRcord = new SharedAudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes
                                    ,mInitMute, mSupportTimeout);
    return audioRcord;
  }

  @Override
  public boolean isAecSupported() {
    return true;
  }

  @Override
  public boolean isAgcSupported() {
    return true;
  }

  @Override
  public boolean isNSSupported() {
    return true;
  }

  static class SharedAudioRecord extends WrappedAudioRecord {

    private Object mSignalObj = new Object();
    private boolean mIsTimeout =false;
    private AtomicBoolean mMuteAudio = new AtomicBoolean();
    private boolean mSupportTimeout;
    public SharedAudioRecord(int audioSource, int sampleRate, int channelConfig, int audioFormat,
                             int bufferSizeInBytes, boolean mute, boolean supportTimeout) {
      super(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
      mMuteAudio.set(mute);
      mSupportTimeout = supportTimeout;
      // A recorder created muted skips initRecord here; the first unmuted read does it through
      // CheckReCreate.
      if (!mute) {
        initRecord();
      }
    }

    @Override
    public int read(ByteBuffer audioBuffer, int sizeInBytes) {
      CheckReCreate();
      // The flag is cleared on every read and set only on the muted path, so isTimeout describes
      // the latest read.
      mIsTimeout = false;
      if (mMuteAudio.get()) {
        try {
          synchronized (mSignalObj) {
            // The 10 ms wait paces a caller that loops on read while muted, and a notify from
            // setMicrophoneMute ends it early.
            mSignalObj.wait(10);
          }
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        mIsTimeout = true;
        return -1;
      }
      return super.read(audioBuffer, sizeInBytes);
    }

    @Override
    public boolean setMicrophoneMute(boolean mute) {
      Logging.d(TAG, "setMicrophoneMute " + mute);
      mMuteAudio.set(mute);
      notifyCheck();
      return true;
    }

    @Override
    public boolean isTimeout() {
      // With timeout support off, a muted read still returns -1 but this reports false.
      return mSupportTimeout ? mIsTimeout : false;
    }

    private void CheckReCreate() {
      Logging.v(TAG, "muted: " + mMuteAudio.get() + ", systemAudioRecord: " + getSystemAudioRecord());
      // Release happens on the first read after muting rather than in setMicrophoneMute, so it
      // runs on the reading thread.
      if (mMuteAudio.get() && getSystemAudioRecord() != null) {
        super.stop();
        super.release();
        Logging.d(TAG, "mute release record!");
      }
      // After unmuting, the recorder is re-created and restarted before the same read falls
      // through to super.read.
      if (!mMuteAudio.get() && getSystemAudioRecord() == null) {
        initRecord();
        super.startRecording();
        Logging.d(TAG, "mute startRecording record!");
      }
    }

    private void notifyCheck() {
      synchronized (mSignalObj) {
        mSignalObj.notify();
      }
    }
  }
}
