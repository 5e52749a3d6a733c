// Stand-in for WebRTC's JavaAudioDeviceModule (with the SDK fork's record factory):
// keeps the input settings the builder is given and the microphone mute state. Nothing is recorded or played.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static class Builder {
        private int inputSampleRate = 48000;
        private boolean useStereoInput;
        private int audioFormat = android.media.AudioFormat.ENCODING_PCM_16BIT;
        private AudioRecordFactory audioRecordFactory;

        public Builder setInputSampleRate(int inputSampleRate) {
            this.inputSampleRate = inputSampleRate;
            return this;
        }

        public Builder setUseStereoInput(boolean useStereoInput) {
            this.useStereoInput = useStereoInput;
            return this;
        }

        public Builder setAudioFormat(int audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        public Builder setAudioRecordFactory(AudioRecordFactory audioRecordFactory) {
            this.audioRecordFactory = audioRecordFactory;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    public final int inputSampleRate;
    public final boolean useStereoInput;
    public final int audioFormat;
    public final AudioRecordFactory audioRecordFactory;
    private volatile boolean microphoneMute;

    private JavaAudioDeviceModule(Builder builder) {
        inputSampleRate = builder.inputSampleRate;
        useStereoInput = builder.useStereoInput;
        audioFormat = builder.audioFormat;
        audioRecordFactory = builder.audioRecordFactory;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }
}
