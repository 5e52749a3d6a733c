/*
 * Wraps a single lazily created instance around one audio controller and uses it to wire a
 * recording configuration into the WebRTC audio device module. The expected call order is: prepare
 * configures the module builder and marks the controller initialized; setAdm binds the built
 * module and pushes the current mute state to it; startRecord and stopRecord then toggle the
 * microphone mute; release clears the initialized flag and the binding so that prepare can accept
 * a new configuration. Mute calls made before prepare are remembered and override the
 * configuration's initial mute flag.
 */
package org.webrtc.haima.audio;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

public class HmAudioManager {
    private String TAG = "HmAudioManager";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";

    private static HmAudioManager mInstance;
    HmAudioConfig.AudioConrollerImpl mAudioConroller = new HmAudioConfig.AudioConrollerImpl();

    public static HmAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = new HmAudioManager();
            return mInstance;
        } else {
            return mInstance;
        }
    }

    private HmAudioManager() {

    }

    public void prepare(HmAudioConfig.AudioConroller.Config config, JavaAudioDeviceModule.Builder admBuilder) {
        // With no config given, recording defaults to the shared type and starts muted.
        if (config == null) {
            config = new HmAudioConfig.AudioConroller.Config();
            config.mInitMuted = true;
            config.mRecordType = HmAudioConfig.AudioConroller.RECORD_SHARED;
        }

        // If prepare already ran without a release in between, setParameters refuses the new
        // config, so the builder lines below use the earlier stored config.
        mAudioConroller.setParameters(config);

        // Reads from the controller's stored config rather than the argument, for the reason
        // above; a null field leaves the builder's own default in place.
        if (mAudioConroller.mConfig.mAudioInputSampleRate != null)
            admBuilder.setInputSampleRate(mAudioConroller.mConfig.mAudioInputSampleRate);
        if (mAudioConroller.mConfig.mAudioInputStereo != null)
            admBuilder.setUseStereoInput(mAudioConroller.mConfig.mAudioInputStereo);
        if (mAudioConroller.mConfig.mAudioInputAudioFormat != null)
            admBuilder.setAudioFormat(mAudioConroller.mConfig.mAudioInputAudioFormat);
        // The factory is null for the disabled and exclusive types.
        admBuilder.setAudioRecordFactory(mAudioConroller.mAudioFactory);
        // From here on, writePcm can deliver data when the type is external, and mute calls no
        // longer count as pending.
        mAudioConroller.setInited();
    }

    public void addPeerConnectTrack(PeerConnection peerConnection, MediaConstraints audioConstraints, PeerConnectionFactory peerConnectionFactory) {
        // The random suffix gives each call its own stream label, while the track id stays fixed.
        List<String> mediaStreamLabelsAudio = Collections.singletonList("ARDAMS_AUDIO" + new Random().nextInt());

        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);

        AudioTrack localAudioTrack = peerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID,audioSource);
        localAudioTrack.setEnabled(true);
        peerConnection.addTrack(localAudioTrack, mediaStreamLabelsAudio);
    }

    public void setAdm(JavaAudioDeviceModule adm){
        mAudioConroller.setAdm(adm);
    }

    public void startRecord() {
        Logging.i(TAG, "Microphone mute = false");
        // When no module is bound yet, only the state is kept; setAdm applies it later.
        mAudioConroller.mute(false);
    }

    public void stopRecord() {
        mAudioConroller.mute(true);
        Logging.i(TAG, "Microphone mute = true");
    }

    /**
     * The stored config and the last mute state survive the reset.
     */
    public void release(){
        mAudioConroller.reset();
    }

}
