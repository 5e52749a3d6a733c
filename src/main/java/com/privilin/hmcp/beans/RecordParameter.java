package com.privilin.hmcp.beans;

import android.media.AudioFormat;

/**
 * 录音参数：声道数、编码、采样率
 */
public class RecordParameter {
    private int channel = 1;
    private int encoding = AudioFormat.ENCODING_DEFAULT;
    private int sampleRate = 48000;

    public int getChannel() {
        return channel;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
