/*
 * Turns each batch of log messages into a text archive headed by a running index and hands its
 * bytes to a background HandlerThread. There the text is compressed natively into a preallocated
 * buffer, and the result is copied into an array of exact size. That array is queued as an upload
 * message on the same handler, which passes it to the static callback. Compress and upload
 * messages run one at a time in queue order on that thread, so the shared zip buffer is touched
 * only there.
 */
package org.webrtc.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogMemSink extends LogApi.LogSink {
    private static final String TAG = "LogMemSink";
    private final String LOGDCNAME = "log_upload_dc";

    /**
     * Valid range for the compression buffer; a size outside it falls back to MAXSIZE_ZIP.
     */
    public static final int MINSIZE_ZIP = 4096;
    public static final int MAXSIZE_ZIP = 1048576;
    public static final int MSG_ID_COMPRESS = 1000;
    public static final int MSG_ID_UPLOAD = 1001;

    /**
     * Static, so it is shared by every instance and the last setUploadLogCB call wins.
     */
    private static LogUploadCallBack mUploadLogCB = null;
    private LogHandler mLogHandler;

    private String mLogBaseTimeMsString;
    private long mLogBaseTimeMs;

    private String mCacheLogStr;
    private int mMaxMemSize;
    private byte[] mInMemZipData;
    private static int mCurrentMemSize = 0;
    private long mLogZipIndex;

    /**
     * The range check uses the long argument before the int value is used. For example, 2048
     * becomes 1048576, while 65536 is kept.
     */
    public LogMemSink(long mem_size) {
        mMaxMemSize = (int) mem_size;
        if (mem_size < MINSIZE_ZIP || mem_size > MAXSIZE_ZIP) {
            mMaxMemSize = MAXSIZE_ZIP;
        }
        mInMemZipData = new byte[mMaxMemSize];

        HandlerThread handlerThread = new HandlerThread("LogMemSink");
        handlerThread.start();
        mLogHandler = new LogHandler(handlerThread.getLooper());

        mLogBaseTimeMsString = "";
        mLogBaseTimeMs = 0;
        mLogZipIndex = 0;
    }

    public void setUploadLogCB(LogUploadCallBack cb) {
        mUploadLogCB = cb;
    }

    @Override
    public void onLog(int lev, LogApi.LogMessage msg) {
    }

    @Override
    public void onLog(List<LogApi.LogMessage> log_list) {
        // Incremented once per batch and written as the archive's first line.
        mLogZipIndex += 1;
        mCacheLogStr = "Archive Index: " + mLogZipIndex + "\n";
        for (LogApi.LogMessage msg : log_list) {
            String data = LogApi.getLevelString(msg.level);
            // Each line reads as level, time, [pid:tid], tag and message, separated by spaces.
            data += " " + getFormatTime(msg.time) + "  ";
            data += " [" + msg.pid + ":" + msg.tid + "]";
            data += "  " + msg.tag;
            data += "  " + msg.msg;
            mCacheLogStr += data + "\n";
        }

        // The size passed is the byte length of the platform-default encoding, matching the array
        // sent.
        sendMessageForCompress(mCacheLogStr.getBytes(), mCacheLogStr.getBytes().length);
    }

    /**
     * Null or empty data, or a missing callback, drops the archive. A callback exception is
     * logged, not rethrown.
     */
    private static void uploadData(byte[] data) {
        if(data==null || data.length == 0) {
            return;
        }

        if (mUploadLogCB == null) {
            return;
        }

        try {
            boolean ret;
            ret = mUploadLogCB.upload(data);
            Log.i(TAG, "upload log archvice result:" + (ret? "success" : "false"));
        } catch (Exception e) {
            Log.e(TAG, "upload log exception, msg:" + e.getMessage());
        }
    }

    //not thread safe
    private int compressLog(byte[] srcData,int srcSize,byte[] dstData) {
        // Returns the native result unchanged; a value of 0 or less means failure, and an
        // exception also yields 0.
        long ms = System.currentTimeMillis();

        int zipSize;
        try {
            zipSize = JNILogCompress.LibzipCompress(srcData,srcSize,dstData);
            if(zipSize <= 0 ) {
                Log.e(TAG,"zip compress error.");
                return zipSize;
            }

            Log.i(TAG, "compress log successfully, src size:" + srcSize + ", zip size:" + zipSize + ", cost time:" + (System.currentTimeMillis() - ms) + "ms");
            return zipSize;
        } catch (Exception e) {
            Log.e(TAG, "compress exception, msg:" + e.getMessage());
            return 0;
        }
    }

    private void sendMessageForUpload(byte[] data) {
        if (mLogHandler == null) {
            return;
        }
        Message msg = mLogHandler.obtainMessage();
        msg.what = MSG_ID_UPLOAD;
        msg.obj = data;
        mLogHandler.sendMessage(msg);
    }

    private void sendMessageForCompress(byte[] data,int size) {
        if (mLogHandler == null) {
            return;
        }
        Message msg = mLogHandler.obtainMessage();
        msg.what = MSG_ID_COMPRESS;
        // The source length travels in arg1 and the bytes in obj.
        msg.arg1 = size;
        msg.obj = data;
        mLogHandler.sendMessage(msg);
    }

    private String getFormatTime(long nowMs) {
        String time;
        long diff = nowMs - mLogBaseTimeMs;
        // Reuses the cached "MM-dd HH:mm" prefix only for times within the cached minute. For a
        // diff of 42123 it appends ":42:123", and for 5007 it appends ":05:007".
        if (mLogBaseTimeMs != 0 && diff >= 0 && diff < 60000 && mLogBaseTimeMsString.length() >= 5) {
            time = mLogBaseTimeMsString;
            time += ":";

            //for second
            long s = diff / 1000;
            if (s >= 10) {
                time += s;
            } else {
                time += "0" + s;
            }

            //for ms
            long ms = diff % 1000;
            time += ":";
            if (ms >= 100) {
                time += ms;
            } else if (ms >= 10) {
                time += "0" + ms;
            } else {
                time += "00" + ms;
            }

            return time;
        }

        Date date = new Date(nowMs);
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.getDefault());
        time = fmt.format(date);

        // Drops the trailing ":ss:SSS" (7 characters) to keep the minute prefix.
        mLogBaseTimeMsString = time.substring(0, time.length() - 7);
        // Rounds down to a whole minute, for example 125500 becomes 120000.
        mLogBaseTimeMs = nowMs / 60000 * 60000;
        return time;
    }

    private final class LogHandler extends Handler {
        public LogHandler(Looper looper) {
            super(looper);
        }

        //not thread safe
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ID_COMPRESS) {
                byte[] data = (byte[]) msg.obj;
                int size = msg.arg1;

                // Cleared before each compression; only the first len bytes are copied out
                // afterwards.
                Arrays.fill(mInMemZipData, (byte) 0);

                int len = compressLog(data,size,mInMemZipData);
                if(len <= 0 ) {
                    Log.e(TAG,"compress log failed.");
                    return;
                }

                // An exact-size copy gives the upload message its own array, so the next compress
                // message can reuse mInMemZipData.
                byte[] mDataBuffer = new byte[len];
                Arrays.fill(mDataBuffer, (byte) 0);
                System.arraycopy(mInMemZipData, 0, mDataBuffer, 0, len);

                // Queued behind any compress messages already pending, on the same thread.
                sendMessageForUpload(mDataBuffer);
            } else if (msg.what == MSG_ID_UPLOAD) {
                byte[] data = (byte[]) msg.obj;
                uploadData(data);
            }
        }
    }
}
