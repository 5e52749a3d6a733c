package com.privilin.hmcp.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 系统媒体音量
 */
public class VolumeUtils {

    public static int getCurrentMediaVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
}
