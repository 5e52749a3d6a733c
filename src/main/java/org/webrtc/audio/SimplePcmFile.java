/*
 * Reads and writes raw PCM bytes at one file path, turning every I/O exception into a log line so
 * callers get return codes instead of throws. The reader returns -1 when no stream is open and 0
 * when a read throws. seekBegin rewinds by closing and reopening the stream. A writer whose file
 * could not be opened drops all data.
 */
package org.webrtc.audio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Lazily opens one reader and one writer on the same path. close() drops both, so the next getter
 * opens fresh ones.
 */
class SimplePcmFile {
  private static final String TAG = "AudioSimplePcmFile";
  private String mFilePath;
  private FileInputStream mInputFileStream;
  private SimpleReader mReader;
  private SimpleWriter mWriter;
  public interface Reader {
    int read(byte[] data, int offset, int size);
    void seekBegin();
  }
  public interface Writer {
    void write(byte[] data, int offset, int size);
  }

  public SimplePcmFile(String filepath) {
    mFilePath = filepath;
  }

  public Writer getWriter() {
    if (mWriter == null) {
      mWriter = new SimpleWriter(mFilePath);
    }
    return mWriter;
  }

  public Reader getReader() {
    // A reader whose file could not be opened is still cached; only seekBegin() or close() makes
    // it check the file again.
    if (mReader == null) {
      mReader = new SimpleReader(mFilePath);
    }
    return mReader;
  }

  /**
   * The next getWriter() after this creates a new writer, which truncates the file again.
   */
  public void close() {
     if (mReader != null) {
       mReader.close();
       mReader = null;
     }
     if (mWriter != null) {
       mWriter.close();
       mWriter = null;
     }
  }

  class SimpleReader implements Reader {
    private File mFile;
    private FileInputStream mFileStream;

    SimpleReader(String filepath) {
      mFile = new File(filepath);
      open();
    }
    private void open() {
      try {
        // Missing, unreadable or empty files leave the stream null, and read() then returns -1.
        if (mFile.exists() && mFile.isFile()
                && mFile.canRead() && mFile.length() > 0) {
          mFileStream = new FileInputStream(mFile);
        }
      } catch (Exception e) {
        Log.d(TAG,"open SimpleReader failed! " + e.toString());
      }
    }
    public  boolean isOpend() {
      return mFileStream != null;
    }

    @Override
    public int read(byte[] data, int offset, int requestSize) {
      try {
        if (mFileStream != null) {
          // FileInputStream returns -1 at end of stream and may return fewer bytes than requested.
          return mFileStream.read(data, offset, requestSize);
        } else {
          return -1;
        }
      } catch (Exception e) {
        Log.d(TAG,"read data filed! " + e.toString());
      }
      // Reached only when the read threw, so 0 tells an I/O error apart from end of file or no
      // stream (-1).
      return 0;
    }

    @Override
    public void seekBegin() {
      // If the file has vanished or become empty, open() leaves the stream null and later reads
      // give -1.
      close();
      open();
    }

    public void close() {
      try {
        if (mFileStream != null) {
          mFileStream.close();
        }
      } catch (Exception e) {
        Log.d(TAG,"close filed! " + e.toString());
      }
      mFileStream = null;
    }
  }

  class SimpleWriter implements Writer {
    private File mFile;
    private FileOutputStream mFileStream;
    SimpleWriter(String filepath) {
      mFile = new File(filepath);
      try {
        // createNewFile leaves an existing file as is. FileOutputStream then truncates it, so each
        // writer starts from an empty file.
        mFile.createNewFile();
        if (mFile.canWrite()) {
          mFileStream = new FileOutputStream(mFile);
        }
      } catch (Exception e) {
        Log.d(TAG,"create SimpleWriter failed! " + e.toString());
      }

    }

    @Override
    public void write(byte[] data, int offset, int size) {
      try {
        // When the constructor could not open the file, the data is dropped without any log line.
        if (mFileStream != null){
          mFileStream.write(data,offset,size);
        }
      } catch (Exception e) {
        Log.d(TAG,"write error! " + e.toString());
      }
    }

    /**
     * The stream is not nulled here; SimplePcmFile.close() discards the whole writer instead.
     */
    public void close() {
      try {
        if (mFileStream != null) {
          mFileStream.close();
        }
      } catch (Exception e) {
        Log.d(TAG,"close error! " + e.toString());
      }
    }
  }
}
