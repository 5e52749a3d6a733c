/*
 * Wraps a download task that fetches cloud files over HTTP: it checks inputs and service state,
 * hands each call to an inner DownloadTask, and relays that task's callbacks. setCid and
 * setHmcpRequest must be called before execute, because execute refuses to start while the stored
 * cid is empty or the request is missing or stopped. The start, cancel, update, query,
 * working-file and scan operations log with a common prefix, record analytics events, and pass
 * results to the caller unchanged. Every callback use is guarded, so callers may pass null.
 * release cancels any running download, drops the context and request, then releases the inner
 * task.
 */
package com.privilin.hmcp.cloud.video;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.listener.TransferDataCallback;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskProxy implements IDownloadTask {

    public static final String TAG = DownloadTaskProxy.class.getSimpleName();
    /**
     * Prefix put on every log message from this class, so its download logs can be filtered
     * together.
     */
    public static final String FILTER_TAG = "download-file: ";

    public static final int IDLE = 0;
    /** 错误码-当前处于非可操作状态，例如掉线或着准备退出等 */
    public static final int ERROR_CODE_ILLEGAL_SERVICE_STATA = 1001;
    /** 错误码-非法参数，例如下载文件类型不支持 */
    public static final int ERROR_CODE_ILLEGAL_ARGUMENT = 1002;
    /** 错误码-文件操作或IO错误 */
    public static final int ERROR_CODE_IO = 1003;
    /** 错误码-网络错误 */
    public static final int ERROR_CODE_NETWORK = 1004;
    /** 错误码-磁盘空间不足 */
    public static final int ERROR_CODE_NOT_ENOUGH_DISK = 1005;
    /** 其他错误 */
    public static final int ERROR_CODE_OTHER = 1006;

    /**
     * Inner task, built once in the constructor and never replaced in this class; every operation
     * that passes validation is forwarded to it, and isRunning reports its state.
     */
    private IDownloadTask mDownloadTask;

    private Context mContext;

    /**
     * Copy of the value given to setCid, kept because execute and getWorkingFiles reject calls
     * while it is null or empty; scanFile checks its own argument instead.
     */
    private String cid;

    /**
     * Set by setHmcpRequest and cleared by release; execute treats null, or isStopPlay being true,
     * as not being in service.
     */
    private HmcpRequest mHmcpRequest;
    /**
     * Only the application context is kept, so the proxy does not hold on to the caller's Activity
     * or Service; the inner DownloadTask receives that same context.
     */
    public DownloadTaskProxy(Context context) {
        mContext = context.getApplicationContext();
        mDownloadTask = new DownloadTask(mContext);
    }

    /**
     * The checks run in this order: cid, then request state, then whether a task is running, then
     * the file list. So a second execute while one is running only gets onDownloading, even with
     * an empty or invalid list, and the new files are not forwarded.
     */
    @Override
    public void execute(List<CloudFile> files, DownloadMode mode,
                        DownloadLifeCycleCallback callback) {

        String msg = FILTER_TAG + "start to download";
        LogUtils.d(TAG, msg);

        // Recorded before any check, so an event is logged even for attempts that are later
        // rejected.
        CountlyUtil.recordEvent("12631", "mode=" + mode);

        // An empty cid fails with the illegal-argument code, while a missing or stopped request
        // below fails with the service-state code; both send "Not in service" and pass a null
        // file.
        if (TextUtils.isEmpty(cid)) {
            msg = "cid is null";
            LogUtils.d(TAG, FILTER_TAG + msg);
            CountlyUtil.recordEvent("12630", msg);

            if (callback != null) {
                callback.onFail(null, ERROR_CODE_ILLEGAL_ARGUMENT, "Not in service");
            }
            return;
        }

        if (mHmcpRequest == null || mHmcpRequest.isStopPlay) {
            msg = mHmcpRequest == null ? "mHmcpRequest is null" : "mHmcpRequest.isStopPlay is true";
            LogUtils.d(TAG, FILTER_TAG + msg);
            CountlyUtil.recordEvent("12630", msg);

            if (callback != null) {
                callback.onFail(null, ERROR_CODE_ILLEGAL_SERVICE_STATA, "Not in service");
            }
            return;
        }

        if (isRunning()) {
            msg = "Download task already running";
            LogUtils.d(TAG, FILTER_TAG + " " + msg);

            if (callback != null) {
                callback.onDownloading();
            }
            return;
        }

        // A null mode falls back to NORMAL, and that default is what the inner task receives.
        if (mode == null) {
            mode = DownloadMode.NORMAL;
        }

        if (files == null || files.isEmpty()) {
            msg = "Download file list is null or length is 0";
            LogUtils.d(TAG, FILTER_TAG + " " + msg);

            if (callback != null) {
                callback.onFail(null, ERROR_CODE_ILLEGAL_ARGUMENT, "File list is null");
            }
            return;
        }

        // Non-HTTP files are reported one by one through onDownloadFail and dropped, and the rest
        // keep their order. For example, three files where the second is not HTTP give one
        // onDownloadFail for it and a two-file list for the inner task.
        ArrayList<CloudFile> filterList = new ArrayList<>();
        for (CloudFile cloudFile : files) {
            //过滤不是HTTP下载模式的CloudFile
            if (cloudFile.getOperationMode() != CloudFileProtocol.HTTP) {
                msg = "The file operation mode: " + cloudFile.getOperationMode()+ " is not support";
                LogUtils.d(TAG, FILTER_TAG + " " + msg);
                if (callback != null) {
                    callback.onDownloadFail(cloudFile, ERROR_CODE_ILLEGAL_ARGUMENT, msg);
                }
            } else {
                filterList.add(cloudFile);
            }
        }

        // If every file was rejected, the caller still gets onFinish(null) after the per-file
        // failures, and the inner task is never started.
        if (filterList.isEmpty()) {
            msg = "Download task is finish";
            LogUtils.d(TAG, FILTER_TAG + " " + msg);
            if (callback != null) {
                callback.onFinish(null);
            }
            return;
        }

        // The callback goes straight to the inner task, so progress and results from here on reach
        // the caller without passing through this class's logging.
        mDownloadTask.execute(filterList, mode, callback);
    }

    /**
     * A null file means cancel the whole task; a non-null file targets that file only, and it must
     * be HTTP and have a non-empty name.
     */
    @Override
    public void cancelDownload(final CloudFile file, final CancelCallback callback) {

        // When nothing is running, the cancel counts as successful at once: onCanceled gets a list
        // holding the given file, or an empty list when file is null. release calls this with null
        // arguments, so for an idle task it only logs.
        if (mDownloadTask == null || !mDownloadTask.isRunning()) {
            String msg = "download task is not running, nothing to cancel";
            LogUtils.d(TAG, FILTER_TAG + msg);
            if (callback != null) {
                ArrayList<CloudFile> files = new ArrayList<>();
                if (file != null) {
                    files.add(file);
                }
                callback.onCanceled(files);
            }
            return;
        }

        String msg = "cancel video download";
        if (file == null) {
            msg += " task";
        } else {
            msg += " file=" + file;
        }

        LogUtils.d(TAG, FILTER_TAG + msg);
        CountlyUtil.recordEvent("12642", msg);

        if (file != null) {
            if (file.getOperationMode() != CloudFileProtocol.HTTP) {
                msg = file.getOperationMode() + " is not support";
                LogUtils.d(TAG, FILTER_TAG + "cancel fail: " + msg);
                if (callback != null) {
                    callback.onCancelFail(file, ERROR_CODE_ILLEGAL_ARGUMENT, msg);
                }
                return;
            }
            if (TextUtils.isEmpty(file.getName())) {
                msg = "name is null";
                LogUtils.d(TAG, FILTER_TAG + "cancel fail: " + msg);
                if (callback != null) {
                    callback.onCancelFail(file, ERROR_CODE_ILLEGAL_ARGUMENT, msg);
                }
                return;
            }
        }

        // The wrapper only logs and records the result; the file list or the error code reaches
        // the caller unchanged.
        mDownloadTask.cancelDownload(file, new CancelCallback() {
            @Override
            public void onCanceled(List<CloudFile> files) {
                String msg = "cancel success: ";
                // Each file's toString is followed by ", ", so two files log as "a, b, " with a
                // trailing separator.
                StringBuffer sb = new StringBuffer();
                for (CloudFile file : files) {
                    sb.append(file).append(", ");
                }
                LogUtils.d(TAG, FILTER_TAG + msg + sb);
                CountlyUtil.recordEvent("12643", "cancel success");

                if (callback != null) {
                    callback.onCanceled(files);
                }
            }

            @Override
            public void onCancelFail(CloudFile file, int errorCode, String message) {
                String msg = "cancel fail, file=" + file + "; message=" + message;
                LogUtils.d(TAG, FILTER_TAG + msg);
                CountlyUtil.recordEvent("12643", msg);

                if (callback != null) {
                    callback.onCancelFail(file, errorCode, message);
                }
            }
        });
    }


    /**
     * Only DOWNLOAD operations with a non-empty list reach the inner task; the entry event is
     * recorded even when one of these checks fails.
     */
    @Override
    public void updateFiles(CloudOperation operation, List<CloudFile> files,
                            final UpdateCallback callback) {

        String msg = "update video download files";
        LogUtils.d(TAG, FILTER_TAG + msg);
        CountlyUtil.recordEvent("12644");

        if (operation != CloudOperation.DOWNLOAD) {
            if (callback != null) {
                callback.onUpdateFail(ERROR_CODE_ILLEGAL_ARGUMENT, operation + " is not support");
            }
            return;
        }

        if (files == null || files.isEmpty()) {
            if (callback != null) {
                callback.onUpdateFail(ERROR_CODE_ILLEGAL_ARGUMENT, "Update file list is null or length is 0");
            }
            return;
        }

        mDownloadTask.updateFiles(operation, files, new UpdateCallback() {
            @Override
            public void onUpdated(List<CloudFile> files) {

                StringBuffer sb = new StringBuffer();
                for (CloudFile file : files) {
                    sb.append(" {").append(file).append("} ");
                }

                String msg = "list updated: " + sb;
                LogUtils.d(TAG, FILTER_TAG + msg);
                CountlyUtil.recordEvent("12645", "success; " + sb);

                if (callback != null) {
                    callback.onUpdated(files);
                }
            }

            @Override
            public void onUpdateFail(int errorCode, String message) {
                String msg = "list updated fail: " + errorCode + "-" + message;
                LogUtils.d(TAG, FILTER_TAG + msg);
                CountlyUtil.recordEvent("12645", "fail; message="+message);

                if (callback != null) {
                    callback.onUpdateFail(errorCode, message);
                }
            }
        });

    }
    /**
     * No state or argument check is made here; the request goes straight to the inner task, and
     * both outcomes are logged and recorded before being relayed.
     */
    @Override
    public void queryFiles(final QueryCallback callback) {
        String msg = "query video files";
        LogUtils.d(TAG, FILTER_TAG + msg);
        CountlyUtil.recordEvent("12646");

        mDownloadTask.queryFiles(new QueryCallback() {
            @Override
            public void onQuery(List<CloudFile> files) {
                StringBuffer sb = new StringBuffer();
                for (CloudFile file : files) {
                    sb.append(" {").append(file).append("} ");
                }

                LogUtils.d(TAG, FILTER_TAG + "query video files result: " + sb);
                CountlyUtil.recordEvent("12647",  "success; " + sb.toString());
                if (callback != null) {
                    callback.onQuery(files);
                }
            }

            @Override
            public void onQueryFail(int errorCode, String message) {
                String msg = errorCode + "-" + message;

                LogUtils.d(TAG, FILTER_TAG + "query video files result: " + msg);
                CountlyUtil.recordEvent("12647",  "false; " + msg);

                if (callback != null) {
                    callback.onQueryFail(errorCode, message);
                }
            }
        });

    }

    /**
     * Unlike execute, this checks only the operation and the stored cid, not the request state.
     */
    @Override
    public void getWorkingFiles(CloudOperation operation, final WorkingFileCallback callback) {

        String msg = "get files in video download";
        LogUtils.d(TAG, FILTER_TAG + msg);
        CountlyUtil.recordEvent("12648");

        if (operation != CloudOperation.DOWNLOAD) {
            msg = operation + " is not support";
            LogUtils.d(TAG, FILTER_TAG + msg);
            if (callback != null) {
                callback.onWorkingFail(ERROR_CODE_ILLEGAL_ARGUMENT, msg);
            }
            return;
        }

        if (TextUtils.isEmpty(cid)) {
            if (callback != null) {
                callback.onWorkingFail(ERROR_CODE_ILLEGAL_SERVICE_STATA, "Cid is null");
            }
            return;
        }

        mDownloadTask.getWorkingFiles(operation, new WorkingFileCallback() {
            @Override
            public void onWorking(List<CloudFile> files) {
                String msg;
                // An empty result is logged with a fixed message instead of an empty string; the
                // callback still receives the empty list.
                if (files.isEmpty()) {
                    msg = "on file is working";
                } else {
                    StringBuffer sb = new StringBuffer();
                    for (CloudFile file : files) {
                        sb.append(" {").append(file).append("} ");
                    }
                    msg = sb.toString();
                }

                LogUtils.d(TAG, FILTER_TAG + "working files: " + msg);
                CountlyUtil.recordEvent("12649","success; " + msg);

                if (callback != null) {
                    callback.onWorking(files);
                }
            }

            @Override
            public void onWorkingFail(int errorCode, String message) {
                String msg = "get files in video download fail: message=" + message;
                LogUtils.d(TAG, FILTER_TAG + msg);
                CountlyUtil.recordEvent("12649","fail; " + msg);

                if (callback != null) {
                    callback.onWorkingFail(errorCode, message);
                }
            }
        });
    }

    /**
     * Checks the cid argument, not the stored field, so a scan can run for a cid other than the
     * one set by setCid.
     */
    @Override
    public void scanFile(String cid, final SearchCallback callback) {
        if (TextUtils.isEmpty(cid)) {
            String msg = "Scan file fail cause: cid is null";
            LogUtils.d(TAG, FILTER_TAG + " " + msg);
            CountlyUtil.recordEvent("12630", msg);

            if (callback != null) {
                callback.onSearchFail(ERROR_CODE_ILLEGAL_SERVICE_STATA, "Cid is null");
            }
            return;
        }

        mDownloadTask.scanFile(cid, new SearchCallback() {
            @Override
            public void onSearched(List<CloudFile> files) {

                // The callback runs before the log and the analytics event, and both of these are
                // skipped when callback is null.
                if (callback != null) {
                    callback.onSearched(files);

                    StringBuffer sb = new StringBuffer();
                    for (CloudFile file : files) {
                        sb.append(file).append("; ");
                    }

                    // An empty result reads "no file" because sb stays empty when the list has no
                    // elements.
                    String msg = "search result: " + (TextUtils.isEmpty(sb.toString()) ? "no file" : sb.toString());
                    LogUtils.d(TAG, FILTER_TAG + " " + msg);
                    CountlyUtil.recordEvent("12651", "success; " + msg);
                }
            }

            @Override
            public void onSearchFail(int errorCode, String message) {
                String msg = "Scan file fail cause: " + errorCode + "-" + message;
                LogUtils.d(TAG, FILTER_TAG + " " + msg);
                CountlyUtil.recordEvent("12651", "fail; " + msg);

                if (callback != null) {
                    callback.onSearchFail(errorCode, message);
                }
            }

        });
    }

    /**
     * This and the setters and queries below pass straight through; setCid and setHmcpRequest also
     * keep local copies for the checks above.
     */
    @Override
    public void keepAliveTimeUp() {
        mDownloadTask.keepAliveTimeUp();
    }

    @Override
    public void setUrl(String url) {
        mDownloadTask.setUrl(url);
    }

    @Override
    public void setCid(String cid) {
        // Stored locally before forwarding, so execute and getWorkingFiles check the same value
        // the inner task receives.
        this.cid = cid;
        mDownloadTask.setCid(cid);
    }
    @Override
    public void setConfig(DownloadConfig config) {
        mDownloadTask.setConfig(config);
    }

    @Override
    public void setHmcpRequest(HmcpRequest hmcpRequest) {
        mHmcpRequest = hmcpRequest;
        mDownloadTask.setHmcpRequest(hmcpRequest);
    }

    @Override
    public void setWebSocketManager(IWebSocket webSocketManager) {
        mDownloadTask.setWebSocketManager(webSocketManager);
    }

    @Override
    public boolean isRunning() {
        return mDownloadTask.isRunning();
    }

    @Override
    public void pauseTask() {
        LogUtils.d(TAG, FILTER_TAG + "pause task");
        mDownloadTask.pauseTask();
    }

    @Override
    public boolean continueTask() {
        LogUtils.d(TAG, FILTER_TAG + "continue task");
        return mDownloadTask.continueTask();
    }

    @Override
    public void getTransferData(TransferDataCallback callback) {
        // A null callback ends the call without touching the inner task, since nothing could
        // receive the data.
        if (callback == null) {
            return;
        }

        mDownloadTask.getTransferData(callback);
    }

    @Override
    public DownloadMode getMode() {
        return mDownloadTask.getMode();
    }
    @Override
    public boolean checkHangUpData() {
        return mDownloadTask.checkHangUpData();
    }

    @Override
    public void release() {
        // Uses this class's own cancelDownload with a null file and callback, so a running task is
        // cancelled as a whole and an idle one only logs. Only after that are the references
        // dropped and the inner task released. From then on execute is refused, by the cid check
        // or the null-request check, until setHmcpRequest is called again.
        cancelDownload(null, null);

        mContext = null;
        mHmcpRequest = null;

        if (mDownloadTask != null) {
            mDownloadTask.release();
        }
    }

}
