package com.privilin.hmcp.business;

import android.media.AudioRecord;

/**
 * 本地麦克风录音（送往云端）的唯一实例
 */
public class RecordHelper {
    private static final RecordHelper sInstance = new RecordHelper();

    private AudioRecord mAudioRecord;

    public static RecordHelper getsInstance() {
        return sInstance;
    }

    /**
     * 停止正在进行的录音；release 为 true 时一并释放录音器
     */
    public synchronized void stop(boolean release) {
        if (mAudioRecord == null) {
            return;
        }
        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
        }
        if (release) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
