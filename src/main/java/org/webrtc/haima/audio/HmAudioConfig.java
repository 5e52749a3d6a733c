package org.webrtc.haima.audio;

import org.webrtc.Logging;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.AudioRecordFactory;
import org.webrtc.audio.InputAudioRecordFactory;
import org.webrtc.audio.InputAudioWriter;
import org.webrtc.audio.SharedAudioRecordFactory;

public class HmAudioConfig {
    public interface AudioConroller {

        /*
         * The available recording types.
         */

        /** No audio record. */
        public static int RECORD_DISABLE = 0;

        /** Need external input, written through {@link #writePcm}. */
        public static int RECORD_EXTERNAL = 1;

        /** Internal audio record, AudioRecord shared with local microphone audio record */
        public static int RECORD_SHARED = 2;

        /** Internal audio record, AudioRecord exclusive */
        public static int RECORD_EXCLUSIVE = 3;

        /**
         * This is the definition of configuration.
         */
        public static class Config {
            public int mRecordType;

            /**
             * When true, the microphone starts muted and no audio stream is sent.
             */
            public boolean mInitMuted;

            /** The sample rate in hz of the input of the audio recorder. */
            public Integer mAudioInputSampleRate;

            /** The audio format of the input. */
            public Integer mAudioInputAudioFormat;

            /** Whether to use stereo input. */
            public Boolean mAudioInputStereo;
        }

        /**
         * To initialize this object, parameter can not be set once again.
         * @param config   The audio record configuration.
         * @return   If true, set successfully, then writePcm can be used, false, already inited before
         */
        boolean setParameters(Config config);

        /**
         * To write pcm data to internal audio stream.
         * @param audioData            The audio data in byte array.
         * @param offsetInBytes        The offset in bytes.
         * @param sizeInBytes          The size of audio data in bytes.
         * @return                     The transferred length, or -1 if no external input is available.
         */
        int writePcm(byte[] audioData, int offsetInBytes, int sizeInBytes);

        /**
         * Sets the microphone mute status. When called before initialization, the status is
         * kept and applied by {@link #setParameters}.
         *
         * @param mute true to mute the microphone
         * @return true if an audio device module is bound and was updated, false otherwise
         */
        boolean mute(boolean mute);
    }

    /**
     * Keeps the configuration and the mute state. A mute() call made before setParameters is
     * remembered through mPreMuteSetted and overrides the configured initial mute.
     */
    static class AudioConrollerImpl implements AudioConroller {
        AudioRecordFactory mAudioFactory;
        Config mConfig;
        private AudioDeviceModule mAdm;
        private boolean mPreMuteSetted;
        private boolean mMuted;
        private InputAudioWriter mInputAudioWriter;
        private boolean mInited = false;


        public void setInited() {
            mInited = true;
        }

        /**
         * Clears the init flag, the bound module and the pre-mute flag, so setParameters can run
         * again. mMuted, mConfig and the factory are kept.
         */
        public void reset() {
            mInited = false;
            mAdm = null;
            mPreMuteSetted = false;
        }

        public void setAdm(final AudioDeviceModule adm) {
            Logging.i("AudioConrollerImpl", "setAdm, mAdm: " + mAdm + ", adm: " + adm
                    + ", mMuted: " + mMuted);
            mAdm = adm;
            // Applies the last requested mute state to the newly bound module, including one set
            // before any module was bound.
            boolean preMuteSetted = mPreMuteSetted;
            mute(mMuted);
            mPreMuteSetted = preMuteSetted;
        }

        private void createFactory() {
            // RECORD_EXCLUSIVE and RECORD_DISABLE set no factory. Unknown values match no case,
            // so mAudioFactory and mInputAudioWriter keep their earlier values.
            switch(mConfig.mRecordType) {
                case RECORD_DISABLE:
                case RECORD_EXCLUSIVE:
                    mAudioFactory = null;
                    mInputAudioWriter = null;
                    break;
                case RECORD_EXTERNAL:
                    InputAudioRecordFactory factory;
                    String savePcmPath = null;
                    if (savePcmPath != null) {
                        factory = new InputAudioRecordFactory(savePcmPath);
                    } else {
                        factory = new InputAudioRecordFactory();
                    }
                    mAudioFactory = factory;
                    // The same object serves as the record factory and as the writer that writePcm
                    // feeds.
                    mInputAudioWriter = factory;
                    break;
                case RECORD_SHARED:
                    mAudioFactory = new SharedAudioRecordFactory(mConfig.mInitMuted, true);
                    mInputAudioWriter = null;
                    break;
            }
        }

        @Override
        public boolean setParameters(Config config) {
            // After setInited, the configuration is fixed until reset.
            if (mInited) {
                return false;
            }
            mConfig = config;
            // An explicit mute() before init wins and is written back into the config. For
            // example, mInitMuted true followed by an early mute(false) leaves mInitMuted false,
            // so the shared factory starts unmuted.
            if (!mPreMuteSetted) {
                mMuted = mConfig.mInitMuted;
            } else {
                mConfig.mInitMuted = mMuted;
            }
            // Cleared so that a config passed after reset uses its own mInitMuted.
            mPreMuteSetted = false;
            createFactory();

            return true;
        }

        @Override
        public int writePcm(byte[] audioData, int offsetInBytes, int sizeInBytes) {
            // Returns -1 until setInited has run. It also returns -1 unless the current config is
            // of the external type.
            return mInputAudioWriter != null && mInited ?
                    mInputAudioWriter.write(audioData, offsetInBytes, sizeInBytes)
                    : -1;
        }

        @Override
        public boolean mute(boolean mute) {
            mMuted = mute;
            // Before init, this marks the state as explicitly chosen so that setParameters keeps
            // it.
            if(!mInited){
                mPreMuteSetted = true;
            }
            // With no module bound, the state is only stored and setAdm applies it later.
            if (mAdm != null) {
                mAdm.setMicrophoneMute(mute);
                return true;
            }
            return false;
        }
    }
}
