/*
 * Replays a PCM file as if it were live capture, one 10 ms block at a time. start creates a
 * handler thread and posts the first fill. fillPcm reads a block, passes it to the observer and
 * reposts itself, shortening the next delay by however late it ran so the average rate stays near
 * real time. stop cancels the pending fill, closes the file and quits the thread.
 */
package org.webrtc.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.webrtc.Logging;

public class FakeAudioInput {
  private static final String TAG = "FakeAudioInput";
  private static final long FILL_INTERVAL_MS = 10;
  private HandlerThread mAudiohandlerThread;
  private Handler mAudiohandler;

  private SimplePcmFile mAudioFile;
  private int mAudioBufferCapacity;
  private byte[] mAudioBuffer;
  private long mNextFillTimeMs;
  private boolean mOpenLog;
  private OnInputObserver mOnInputObserver;
  public interface OnInputObserver {
    void OnAudio(byte[] data, int offset, int size);
  }

  public FakeAudioInput(int sampleRate, int audioFormat, int channelCount,
                        String pcmFilePath, OnInputObserver observer, boolean log) {
    mAudioFile = new SimplePcmFile(pcmFilePath);
    // The buffer holds exactly one fill interval: 48000 Hz 16-bit stereo gives 192000 bytes/s × 10
    // / 1000 = 1920 bytes.
    mAudioBufferCapacity = (int)(IAudioRecord.getBytesPerSecond(sampleRate, audioFormat, channelCount) * FILL_INTERVAL_MS / 1000);
    mAudioBuffer = new byte[mAudioBufferCapacity];
    mOnInputObserver = observer;
    mNextFillTimeMs = 0;
    mOpenLog = log;
  }

  public synchronized void start() {
    if (mAudiohandlerThread == null) {
      mAudiohandlerThread = new HandlerThread("audio-input-fake");
      mAudiohandlerThread.start();
      mAudiohandler = new Handler(mAudiohandlerThread.getLooper());
    }
    // Restarting the schedule from now means time spent stopped is never caught up.
    mNextFillTimeMs = System.currentTimeMillis();
    // Cancelling any pending fill first keeps a repeated start from running two self-reposting
    // chains.
    mAudiohandler.removeCallbacks(mFillData);
    mAudiohandler.postDelayed(mFillData, 0);

  }

  private Runnable mFillData = new Runnable() {
    @Override
    public void run() {
      fillPcm();
    }
  };

  private synchronized void fillPcm() {
    // A fill that fires after stop finds a null handler and returns without reposting, which ends
    // the loop.
    if (mAudiohandler == null || mAudiohandler.getLooper() != Looper.myLooper()) {
      return;
    }
    SimplePcmFile.Reader reader = mAudioFile.getReader();
    int size = reader.read(mAudioBuffer, 0, mAudioBufferCapacity);
    if (size < 0) {
      // end of file: rewind and read again once; a file that cannot be opened stays at -1 and is
      // retried at the next fill
      reader.seekBegin();
      size = reader.read(mAudioBuffer, 0, mAudioBufferCapacity);
    }
    // Only full blocks reach the observer; a short tail is logged and dropped, and a zero-byte
    // read is dropped silently.
    if (size == mAudioBufferCapacity) {
      if (mOnInputObserver != null) {
        mOnInputObserver.OnAudio(mAudioBuffer, 0, mAudioBufferCapacity);
      }
    } else {
      if (size != 0) {
        Logging.d(TAG, "FakeAudioInput read error!  size=" + size);
      }
    }

    long delayedMs = FILL_INTERVAL_MS;
    long nowMs = System.currentTimeMillis();
    // Lateness is taken off the 10 ms period: 3 ms late posts the next fill after 7 ms, and 12 ms
    // late clamps to 0.
    if (mNextFillTimeMs < nowMs) {
      delayedMs -= (nowMs - mNextFillTimeMs);
    }
    if (delayedMs < 0) {
      delayedMs = 0;
    }
    if (mOpenLog) {
      Logging.d(TAG, "FakeAudioInput read pcm  delayedMs:" + delayedMs + " jitterMs:" + (nowMs - mNextFillTimeMs));
    }
    mNextFillTimeMs = nowMs + delayedMs;
    mAudiohandler.postDelayed(mFillData, delayedMs);
  }


  public synchronized void stop() {
    if (mAudiohandlerThread != null) {
      mAudiohandler.removeCallbacks(mFillData);
      mAudioFile.close();
      mAudiohandlerThread.quit();
    }
    mAudiohandlerThread = null;
    mAudiohandler = null;
  }
}
