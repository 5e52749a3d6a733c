/*
 * Builds each recorder as a WrappedAudioRecord and calls initRecord on it before returning it. All
 * three effect-support queries answer true.
 */
package org.webrtc.audio;

public class DefaultAudioRecordFactory implements AudioRecordFactory {
  private static final String TAG = "DefaultAudioRecordFactory";

  public DefaultAudioRecordFactory() {
  }
  @Override
  public IAudioRecord create(int audioSource, int sampleRate, int channelConfig, int audioFormat,
                             int bufferSizeInBytes) {
    WrappedAudioRecord audioRcord = new WrappedAudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSizeInBytes);
    audioRcord.initRecord();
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
}
