package org.webrtc.audio;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.Logging;

/**
 * Ring buffer between a writer pushing audio and a reader pulling fixed-size blocks. All state is
 * guarded by mDataLock. Reads block until enough data exists, the buffer is stopped or the reader
 * is interrupted.
 */
public class InputAudioBuffer implements InputAudioWriter {
  private static final String TAG = "InputAudioBuffe";
  private static final int MIN_CAPACITY_BYTES = 160;
  private byte[] mDataBuffer;
  private int mDelayBytes;

  private int mSize;
  private int mCapacity;
  private int mReadPos;
  private int mWritePos;
  private boolean mFirstRead;
  private Object mDataLock;

  private boolean mStarted;

  /**
   *
   * @param bufferSizeInBytes buffer total size
   * @param readdelayBytes      delay data to read (first read)
   */
  public InputAudioBuffer(int bufferSizeInBytes, int readdelayBytes) {
    mDataLock = new Object();
    mStarted = false;
    mReadPos = 0;
    mWritePos = 0;
    mDelayBytes = readdelayBytes > 0 ? readdelayBytes : 0;
    mSize = 0;
    // Capacity is at least MIN_CAPACITY_BYTES. Write and read both require a size strictly below
    // capacity.
    mCapacity = bufferSizeInBytes >= MIN_CAPACITY_BYTES ? bufferSizeInBytes : MIN_CAPACITY_BYTES;
    mDataBuffer = new byte[mCapacity];
    mFirstRead = true;
  }

  public void start() {
    Logging.w(TAG, "start");
    synchronized (mDataLock) {
      mStarted = true;
      mFirstRead = true;
    }
  }

  public void stop() {
    Logging.w(TAG, "stop");
    synchronized (mDataLock) {
      mStarted = false;
      mReadPos = 0;
      mWritePos = 0;
      mSize = 0;
      mFirstRead = true;
      // wake up a reader blocked in read()
      mDataLock.notifyAll();
    }
  }

  @Override
  public int write(byte[] audioData, int offset, int sizeInBytes) {
    assertTrue(sizeInBytes < mCapacity && sizeInBytes > 0);
    int writed = sizeInBytes;
    synchronized (mDataLock) {
      if (!mStarted) {
        return -1;
      }
      // Stash the audio data for later use between frames.
      if (mWritePos != 0 && mWritePos + sizeInBytes > mCapacity) {
        writed = mCapacity - mWritePos;
        System.arraycopy(audioData, offset, mDataBuffer, mWritePos, writed);
        System.arraycopy(audioData, offset + writed,mDataBuffer,0, sizeInBytes - writed);
        writed = sizeInBytes;
      } else {
        System.arraycopy(audioData,offset, mDataBuffer, mWritePos, sizeInBytes);
      }
      mWritePos = (mWritePos + sizeInBytes) % mCapacity;
      mSize += sizeInBytes;
      // When the writer outpaces the reader, size is clamped to capacity and the read position
      // moves to the write position, so the oldest data is discarded.
      boolean overrun = mSize >= mCapacity;
      if (overrun) { // 写溢出
        mSize = mCapacity;
        mReadPos = mWritePos;
        onWriteOverrun();
      }
      mDataLock.notify();
    } // synchronized (mDataLock) {
    return writed;
  }

  public int read(ByteBuffer audioBuffer, int sizeInBytes) {
    assertTrue(sizeInBytes < mCapacity);
    int readed = sizeInBytes;
    synchronized (mDataLock) {
      if (!mStarted) {
        return -1;
      }
      do {
        int additionBytes = 0;
        // The first read after start() or stop() waits until mDelayBytes extra bytes are buffered,
        // which gives later reads that much slack.
        if (mFirstRead) {
          additionBytes = mDelayBytes; // delay to input first audio
        }
        try {
          if (mSize < sizeInBytes + additionBytes) { // 读空情况
            // One wait per pass. The size is checked again afterwards because the wake-up may come
            // from a smaller write or from stop().
            mDataLock.wait();
          }
          if (mSize >= sizeInBytes + additionBytes) {
            ((Buffer) audioBuffer).clear();
            if (mReadPos + sizeInBytes <= mCapacity) {
              audioBuffer.put(mDataBuffer, mReadPos, sizeInBytes);
            } else {
              readed = mCapacity - mReadPos;
              audioBuffer.put(mDataBuffer, mReadPos, readed);
              audioBuffer.put(mDataBuffer, 0,sizeInBytes - readed);
              readed = sizeInBytes;
            }
            mReadPos = (mReadPos + sizeInBytes) % mCapacity;
            mSize -= sizeInBytes;
            break;
          }
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return -1;
        } catch (Exception e) {
          onErrorReport("read " + e.toString());
        }
      } while (mStarted);
      if (mStarted) {
        mFirstRead = false;
      } else {
        readed = -1;
      }
    } // synchronized (mDataLock) {
    return readed;
  }

  public int size() {
    synchronized (mDataLock) {
      return mSize;
    }
  }

  public boolean resize(int newSize) {
    if (newSize < MIN_CAPACITY_BYTES) {
      return false;
    }
    synchronized (mDataLock) {
      // Resizing is refused while started, since it replaces the array and resets all positions.
      if (mStarted) {
        return false;
      }
      mCapacity = newSize;
      mDataBuffer = new byte[mCapacity];
      mReadPos = 0;
      mWritePos = 0;
      mSize = 0;
      mFirstRead = true;
    }
    return true;
  }

  private void onWriteOverrun() {
    Logging.d(TAG, "write overrun!");
  }
  private void onReadUnderrun() {
    Logging.d(TAG, "read underrun!");
  }
  private void onErrorReport(String info) {
    Logging.d(TAG, "error report: " + info);
  }

  private static void assertTrue(boolean condition) {
    if (!condition) {
      throw new AssertionError("Expected condition to be true");
    }
  }
}
