/*
 * A Volley GET request that resumes a file download into a local file. The constructor copies the
 * downloaded byte count, expected size, path and retry interval from DownloadFileInfo. getHeaders
 * asks for the remaining bytes, and handleResponse checks for status 206, an accepted content type
 * and a matching total size, then streams the body into the file at the resume offset. Outcomes go
 * to the DownloadResponseListener; the returned bytes are empty or a rejected body.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.utils.LogUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装文件下载请求类
 */
public class DownloadRequest extends Request<byte[]> {
    private static final String TAG = DownloadRequest.class.getSimpleName();

    public static final String CONTENT_TYPE_STREAM = "application/octet-stream";

    public static final String CONTENT_TYPE_JPEG = "image/jpeg";

    /**
     * Used by setConfig when it is given null, so by default only octet-stream and jpeg bodies are
     * accepted.
     */
    public static final String[] CONTENT_LIST_DEFAULT = new String[]{CONTENT_TYPE_STREAM, CONTENT_TYPE_JPEG};

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_CONTENT_RANGE = "Content-Range";
    private static final String HEADER_CONTENT_LENGTH = "Content-Length";

    private static final String STREAM_TYPE = "application/octet-stream";

    /**
     * Byte offset to resume from; it is sent as the Range start and used as the file seek
     * position, and 0 means a fresh download that truncates the file.
     */
    private long mDownloadedSize = 0;

    /**
     * Expected total size; both the Content-Range total and the final written byte count must
     * equal it.
     */
    private long mFileSize = 0;

    private String mFilePath;

    private DownloadResponseListener mListener;

    /**
     * Passed to onRetry when the stream ends short; -1 means no retry, and an error is reported
     * instead.
     */
    private long mInterval;

    public static final int READ_BUFFER = 1024 * 6;

    public static final String FILTER_TAG = "download-file: ";

    /**
     * Accepted Content-Type values, read by isSupport and filled by setConfig; a one-item list of
     * "all" accepts every type.
     */
    public List<String> mContentTypeList;

    /**
     * A null info leaves the offset, size and interval at 0 and the path null, which
     * handleResponse rejects if the earlier checks pass.
     */
    public DownloadRequest(DownloadFileInfo info, String url, Response.ErrorListener listener) {
        super(Method.GET, url, listener);
        if (info != null) {
            mDownloadedSize = info.getDownloadedSize();
            mFileSize = info.getFileSize();
            mFilePath = info.getFilePath();
            mInterval = info.getInterval();
        }
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        try {
            // A null body becomes a parse error, and an OutOfMemoryError while building the
            // response is turned into one too.
            if (response.data == null) {
                return Response.error(new ParseError(response));
            } else {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (OutOfMemoryError e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(byte[] response) {
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // Open-ended range from the resume offset, so offset 1024 gives "bytes=1024-"; an offset
        // of 0 still sends a range because handleResponse accepts only a 206 answer.
        headers.put("Range", "bytes=" + mDownloadedSize + "-");
        LogUtils.d(TAG, FILTER_TAG + "request Range bytes=" + mDownloadedSize + "-");
        return headers;
    }

    public boolean isDownloadRequest() {
        return true;
    }

    /**
     * Called with the raw HTTP response and runs its checks in order: status, type, size, then
     * path, before writing. A failed status, type, size or path check cancels the request, while
     * file IO errors and short downloads only report through the listener.
     */
    public byte[] handleResponse(HttpResponse response, ByteArrayPool pool) {
        // Read once into a local so the whole method uses the same listener even if setListener is
        // called meanwhile.
        DownloadResponseListener listener = this.mListener;

        LogUtils.d(TAG, FILTER_TAG + "content-type list: " + mContentTypeList);

        HashMap<String, String> headers = parseHeaders(response);

        int statusCode = response.getStatusCode();
        // Only 206 Partial Content passes, so a full-body 200 answer is rejected even for a fresh
        // download.
        boolean isSupportRange = (statusCode == 206);
        if (!isSupportRange) {
            String msg = "error response status code: " + statusCode;
            LogUtils.d(TAG, FILTER_TAG + msg);
            if (listener != null) {
                listener.onError(1006, "Bad response", msg);
            }
            // After cancelling, the body is still read in full and returned; if reading throws,
            // the empty array is returned instead.
            cancel();

            byte[] responseContents = {};
            try {
                responseContents = responseToBytes(response);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
               return responseContents;
            }
        }

        // Looked up by the name "Content-Type" ignoring case, since the header map keeps names
        // exactly as received. A missing type fails unless the list is just "all".
        String contentType = getHeaderIgnoreCase(headers, HEADER_CONTENT_TYPE);
        boolean support = isSupport(contentType);
        if (!support) {
            String msg = "not support file type: " + contentType;
            LogUtils.d(TAG, FILTER_TAG + msg);
            if (listener != null) {
                listener.onError(1006, "Bad response", msg);
            }

            cancel();

            byte[] responseContents = {};
            try {
                responseContents = responseToBytes(response);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                return responseContents;
            }
        }else{
            LogUtils.d(TAG, FILTER_TAG + contentType + " is support");
        }

        // Compared with the total from Content-Range; a missing header gives 0, which passes only
        // when mFileSize is also 0.
        long responseFileSize = getFileSize(headers);
        if (mFileSize != responseFileSize) {
            String msg = "file size is not match when download response";
            LogUtils.d(TAG, FILTER_TAG + msg);
            if (listener != null) {
                listener.onError(1006, "Data error", msg);
            }

            cancel();

            return new byte[]{};
        }

        String tmpFileName = mFilePath;
        if (!TextUtils.isEmpty(tmpFileName)) {
            File file = new File(tmpFileName);
            file.setWritable(true);

            try {
                if (!file.exists()) {
                    if(file.canWrite()){
                        file.createNewFile();
                        LogUtils.d(TAG, FILTER_TAG + tmpFileName + " not exists and create file");
                    }else{
                        LogUtils.d(TAG, FILTER_TAG + tmpFileName + " not exists and can not write");
                    }
                } else {
                    LogUtils.d(TAG, FILTER_TAG + tmpFileName + " exists");
                }
            } catch (IOException e) {
                String msg = "create tmp file exception: " + Log.getStackTraceString(e);
                LogUtils.d(TAG, FILTER_TAG + msg);
                if (listener != null) {
                    listener.onError(1003, "IO error", msg);
                }

                return new byte[]{};
            }

            RandomAccessFile tmpFileRaf = null;
            long downloadingSize = 0;
            try {

                // Mode "rw" creates the file if it does not exist.
                tmpFileRaf = new RandomAccessFile(tmpFileName, "rw");

                // Resuming seeks to the offset so new bytes follow the old ones (offset 1024
                // writes from byte 1024), while a fresh download truncates to length 0 so no stale
                // tail remains.
                if (mDownloadedSize > 0) {
                    downloadingSize = mDownloadedSize;
                    tmpFileRaf.seek(downloadingSize);
                } else {
                    tmpFileRaf.setLength(0);
                }
                if (listener != null) {
                    // onSuccess fires once every check has passed, before any body bytes are read.
                    listener.onSuccess();
                }
                long startTime = System.currentTimeMillis();
                InputStream in = response.getContent();
                try {
                    byte[] buffer = new byte[READ_BUFFER];
                    int offset;
                    // Each chunk of up to 6144 bytes is written, and progress is then reported
                    // with a running total that includes the resume offset.
                    while ((offset = in.read(buffer)) != -1) {
                        tmpFileRaf.write(buffer, 0, offset);
                        downloadingSize += offset;

                        long donwloadSize = downloadingSize;
                        if (listener != null) {
                            listener.onProgress(mFileSize, donwloadSize);
                        }

                        // Cancellation is polled after each chunk, so a cancel stops the loop
                        // after the current write.
                        boolean canceled = isCanceled();
                        if (canceled) {
                            break;
                        }
                    }
                } finally {

                    if (in != null) {
                        //关闭流时的异常只记录日志，不影响后续处理
                        try {
                            in.close();
                        }catch (Exception e){
                            LogUtils.e(TAG,FILTER_TAG + "Error occured when calling InputStream.close");
                        }
                    }

                    tmpFileRaf.close();

                    long endTime = System.currentTimeMillis();
                    long seconds = (endTime - startTime) / 1000;
                    LogUtils.e(TAG, FILTER_TAG + "download cost: " + seconds + "s, " +
                            "file size=" + mFileSize + "; download size=" + downloadingSize);

                    // Success means the written total equals the expected size, for example 1024
                    // resumed plus 3072 read for a 4096-byte file; a cancel also counts, so a
                    // cancelled download ends with onFinish.
                    boolean doSuccess = (mFileSize == downloadingSize) || isCanceled();

                    // A return inside this finally discards any read exception, so only when the
                    // size matches or the request was cancelled does such an exception reach the
                    // catch below.
                    if (!doSuccess) {
                        // Any interval other than -1, including 0, asks the caller to retry
                        // through onRetry instead of reporting an error.
                        boolean reRetry = (mInterval != -1);
                        if (reRetry) {
                            if (listener != null) {
                                listener.onRetry(mInterval);
                            }

                            return new byte[]{};
                        }

                        String msg = "complete download size is not match with source file size, downloadSize=" + downloadingSize + ", fileSize=" + mFileSize;
                        LogUtils.d(TAG, FILTER_TAG + msg);
                        if (listener != null) {
                            listener.onError(1003, "An incomplete file", msg);
                        }

                        return new byte[]{};
                    } else {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                }

            } catch (IOException e) {
                // Reached on errors opening, seeking or truncating the file, or on a read error
                // that was not swallowed above; the file is closed and error 1003 is reported
                // without cancelling.
                if (tmpFileRaf != null) {
                    try {
                        tmpFileRaf.close();
                    } catch (IOException closeException) {
                        LogUtils.e(TAG, FILTER_TAG + "Error occured when calling RandomAccessFile.close");
                    }
                }
                String msg = "download response io exception: " + Log.getStackTraceString(e);
                LogUtils.d(TAG, FILTER_TAG + msg);
                if (listener != null) {
                    listener.onError(1003, "IO error", msg);
                }

            }
        } else {
            String msg = "download temp file name is null when download response";
            LogUtils.d(TAG, FILTER_TAG + msg);
            if (listener != null) {
                listener.onError(1003, "I/O error", msg);
            }

            cancel();

            return new byte[]{};
        }

        // Every path through here returns an empty array, since the outcome has already been
        // delivered through the listener.
        return new byte[]{};
    }

    public void setListener(DownloadResponseListener listener) {
        mListener = listener;
    }

    /**
     * A null list restores the default octet-stream and jpeg types; a given list is stored as is,
     * not copied.
     */
    public void setConfig(List<String> contentTypeList) {
        if (contentTypeList != null) {
            mContentTypeList = contentTypeList;
        } else {
            mContentTypeList = new ArrayList<String>(Arrays.asList(CONTENT_LIST_DEFAULT));
        }
    }

    private boolean isSupport(String contentType) {

        // Apart from the "all" case, a type must match an entry exactly and case-sensitively.
        if (mContentTypeList.size() == 1 && "all".equals(mContentTypeList.get(0))) {
            return true;
        }
        return mContentTypeList.contains(contentType);
    }

    /**
     * Reads the total size after the slash in Content-Range, so "bytes 1024-4095/4096" gives 4096;
     * a missing header, or one without the "bytes" prefix, gives 0.
     */
    private long getFileSize(HashMap<String, String> headersMap) {
        long size = 0;
        if (getHeaderIgnoreCase(headersMap, HEADER_CONTENT_RANGE) != null) {

            String value = getHeaderIgnoreCase(headersMap, HEADER_CONTENT_RANGE);

            if (!TextUtils.isEmpty(value) && value.startsWith("bytes")) {
                value = value.replace("bytes", "").trim();
                String[] values = value.split("/");
                if (values != null && value.length() == 2) {
                    String[] rangs = values[0].split("-");
                    if (rangs != null && rangs.length == 2) {
                        String endStr = rangs[1];
                        size = Long.parseLong(endStr);
                        String startStr = rangs[0];
                        long breakPoint = Long.parseLong(startStr);

                        String msg = "file break-point=" + mDownloadedSize + "; response break-point=" + breakPoint;
                        LogUtils.d(TAG, FILTER_TAG + msg);
                    }
                }

                // The total after the slash decides the result, and a total that fails to parse,
                // such as "*", leaves size unchanged.
                int index = value.indexOf("/");
                if (index > 0) {
                    String fileSizeStr = value.substring(index + 1);
                    try {
                        size = Long.parseLong(fileSizeStr);
                    } catch (NumberFormatException e) {

                    }
                }
            }
        }

        return size;
    }

    /**
     * Linear, case-insensitive lookup that returns the first match in map order, or null if no
     * name matches.
     */
    private static String getHeaderIgnoreCase(Map<String, String> headersMap, String name) {
        for (Map.Entry<String, String> entry : headersMap.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Copies every header into a map keyed by the name as received, so a repeated name keeps only
     * its last value; the map goes to onHeaders before any check runs.
     */
    private HashMap<String, String> parseHeaders(HttpResponse response) {
        HashMap<String, String> headersMap = new HashMap<String, String>();

        List<Header> headers = response.getHeaders();

        StringBuffer sb = new StringBuffer();

        for (Header header : headers) {
            String name = header.getName();
            String value = header.getValue();
            headersMap.put(name, value);

            String msg = "header: " + name + "; value: " + value;
            sb.append("[").append(msg).append("]");
            LogUtils.d(TAG, FILTER_TAG + msg);
        }

        DownloadResponseListener listener = this.mListener;
        if (listener != null) {
            LogUtils.d(TAG, FILTER_TAG + "download response headers: " + sb);
            listener.onHeaders(headersMap);
        }

        return headersMap;
    }

    /**
     * 读出整个响应体（InputStream.readAllBytes 要 API 33）
     */
    private static byte[] responseToBytes(HttpResponse response) throws IOException {
        // Reads the remaining body; a null content stream gives an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = response.getContent()) {
            byte[] buffer = new byte[READ_BUFFER];
            for (int count; in != null && (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
        }
        return out.toByteArray();
    }

}
