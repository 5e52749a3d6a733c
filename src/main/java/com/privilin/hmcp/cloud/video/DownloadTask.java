/*
 * Drives a queue of cloud files through download, one file at a time, on a private HandlerThread.
 * Each step posts the next as a Runnable, so the steps run strictly in post order. A run starts in
 * execute and checkStatus, creates the on-disk map file and waits for the access socket. For each
 * queued file it then runs scheduleTask, prepareDownloadFile, checkBreakPoint, checkDiskStorage
 * and the keep-alive handshake; only a positive onStartKeepAlive from the access socket leads on
 * to insertDownloadMap, startDownloadJob, the job's callbacks and the move job, whose outcome
 * calls scheduleTask for the next file. The map file keeps one JSON line per started file naming
 * its temp file, which lets checkBreakPoint resume a partial download. Pausing stores the
 * outstanding files in HangUpData for continueTask or getTransferData, a separate query path asks
 * the ws-server socket for the cloud file list, and results reach the app callbacks on the main
 * thread.
 */
package com.privilin.hmcp.cloud.video;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;
import com.privilin.hmcp.cloud.video.bean.HangUpData;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.cloud.video.bean.KeepAliveResponseValidation;
import com.privilin.hmcp.cloud.video.job.CheckDownloadProgressJob;
import com.privilin.hmcp.cloud.video.job.DownloadJob;
import com.privilin.hmcp.cloud.video.job.DownloadRetryJob;
import com.privilin.hmcp.cloud.video.job.KeepAliveTimerJob;
import com.privilin.hmcp.cloud.video.job.MoveFileJob;
import com.privilin.hmcp.cloud.video.job.QueryTimerJob;
import com.privilin.hmcp.cloud.video.job.ScanFileJob;
import com.privilin.hmcp.cloud.video.job.WebSocketOpenTimerJob;
import com.privilin.hmcp.cloud.video.listener.TransferDataCallback;
import com.privilin.hmcp.cloud.video.observer.KeepAliveObserver;
import com.privilin.hmcp.cloud.video.observer.QueryObserver;
import com.privilin.hmcp.cloud.video.observer.WebSocketOpenObserver;
import com.privilin.hmcp.cloud.video.strategy.DownloadRetryStrategy;
import com.privilin.hmcp.cloud.video.strategy.KeepAliveRetryStrategy;
import com.privilin.hmcp.cloud.video.strategy.KeepAliveWaitStrategy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.listeners.OnForceKeepAliveListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WebSocketObserver;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MediaUtil;
import com.privilin.hmcp.utils.NetworkUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the public task interface and the internal callback interface, so every job and
 * observer is built with this instance and reports its events straight back into the same state
 * machine.
 */
class DownloadTask implements IDownloadTask, InnerDownloadCallback {
    public static final String TAG = DownloadTask.class.getSimpleName();
    public static final String FILTER_TAG = "download-file: ";
    /**
     * Object token for postAtTime: delayed keep-alive restarts carry it, so removeMessage can drop
     * all of them together when the file they belong to is cancelled.
     */
    private static final String TOKEN_START_KEEP_ALIVE_RETRY = "token_start_keep_alive_retry";

    /**
     * Block size, in bytes, for break-point resume: checkBreakPoint rounds a leftover temp file's
     * length down to a multiple of this value before using it as the resume offset.
     */
    private static final int FILE_WRITE_BUFFER = 6 * 1024;


    /**
     * WORKING is set in checkStatus before initialisation; IDLE is restored by releaseDownload,
     * releaseTask, internalPauseTask and a failed initTask. isRunning reads only this field.
     */
    enum DownloadState {
        IDLE, WORKING
    }


    private final Context mContext;


    private DownloadState mState;
    /**
     * Files not yet started. scheduleTask removes index 0, so the list holds neither the file in
     * preparation nor the file the DownloadJob is working on. The loops that walk or replace it
     * hold the list's monitor.
     */
    private final ArrayList<InnerCloudFile> mFiles = new ArrayList<>();
    /**
     * File taken from the queue but not yet handed to a DownloadJob. startDownloadJob and both
     * onDownloadFail variants clear it, and a firing retry job sets it again. Cancel, pause,
     * update and working-file queries read it to cover the gap before a job exists.
     */
    private InnerCloudFile mCurrentInnerCloudFile;

    /**
     * Every internal step is posted here and runs on mHandlerThread, one at a time. mainHandler is
     * used only to deliver callbacks to the app and to query or cancel callers.
     */
    private DownloadHandler mDownloadHandler;
    private HandlerThread mHandlerThread;
    private Handler mainHandler;


    private DownloadConfig mConfig = new DownloadConfig();
    private String mCid;
    private String url;
    private HmcpRequest mHmcpRequest;
    private IWebSocket mWebSocketManager;
    private HangUpData mHangUpData;


    private DownloadLifeCycleCallback mCallbackToApp;

    /**
     * Each job is kept so it can be cancelled and removed from the handler queue if it has not run
     * yet; the matching cancel methods null the field afterwards.
     */
    private DownloadJob mDownloadJob;
    private CheckDownloadProgressJob mCheckDownloadProgressJob;
    private MoveFileJob mMoveFileJob;
    private KeepAliveTimerJob mKeepAliveTimerJob;
    private DownloadRetryJob mDownloadRetryJob;
    private WebSocketOpenTimerJob mWsServerOpenTimerJob;
    private WebSocketOpenTimerJob mAccessOpenTimerJob;
    private QueryTimerJob mQueryTimerJob;
    private ScanFileJob mScanFileJob;

    /**
     * Observers registered on the web-socket manager; each release method removes the observer
     * from its socket type before dropping it, so at most one of each kind stays registered.
     */
    private WebSocketOpenObserver mAccessOpenObserver;
    private WebSocketOpenObserver mWsServerOpenObserver;
    private KeepAliveObserver mKeepAliveObserver;
    private QueryObserver mQueryObserver;


    /**
     * Temp folder for the current cid, created in initTask; checkBreakPoint lists it to find a
     * leftover temp file.
     */
    private File defaultDownloadFolder;
    /**
     * Path of the map file, built from mTempDownloadPath by InnerCloudFile.getDownloadMapFile;
     * insertDownloadMap appends to it and deleteDownloadMap rewrites it.
     */
    private String mTempMapFileName;
    private String mTempDownloadPath;
    /**
     * Mode passed to execute; releaseDownload sets it to null, so the finish and fail paths
     * capture it before releasing.
     */
    private DownloadMode mDownloadMode;


    /**
     * Request time and file of the latest keep-alive request. handleKeepAliveResponse drops any
     * reply whose timestamp or file does not match, so replies to superseded requests are ignored.
     */
    private KeepAliveResponseValidation keepAliveResponseValidation;


    /**
     * Callback of the most recent query. Each new query overwrites it, and the timeout, failure
     * and success paths all report to whatever is stored here when they run.
     */
    private QueryCallback mQueryCallback;


    /**
     * Starts the worker thread at construction and binds mDownloadHandler to its looper, so every
     * nextStepPost from here on runs on that thread in FIFO order.
     */
    public DownloadTask(Context context) {
        mContext = context;
        mainHandler = new Handler(Looper.getMainLooper());
        mHandlerThread = new HandlerThread("download-task-thread");
        mHandlerThread.start();
        mDownloadHandler = new DownloadHandler(mHandlerThread.getLooper());
    }

    @Override
    public void release() {
        // quitSafely lets messages already due run and then stops the looper. Delayed messages
        // such as timer jobs are discarded, and the handler fields are left as they are.
        if (mHandlerThread != null) {
            try {
                mHandlerThread.quitSafely();
            } catch (Exception e) {
                LogUtils.e(TAG, "release HandlerThread error: " + e.getMessage());
            }
        }
    }


    /**
     * Runs on the caller's thread. Each missing precondition is reported by posting the task-level
     * onDownloadFail, which releases download state and calls onFail on the main thread. When all
     * checks pass, checkStatus runs synchronously here.
     */
    @Override
    public void execute(List<CloudFile> files, DownloadMode mode, DownloadLifeCycleCallback callback) {
        LogUtils.d(TAG, FILTER_TAG + "download task execute...");
        mCallbackToApp = callback;
        mDownloadMode = mode;


        // A missing request and a stopped request both end with code 1001 and the same message;
        // only the log line tells them apart.
        if (mHmcpRequest == null) {
            String message = "The download task fail, cause mHmcpRequest is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(1001, "Not in service"));
            return;
        }
        if (mHmcpRequest.isStopPlay) {
            String message = "The download task fail, cause mHmcpRequest.isStopPlay is true";
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(1001, "Not in service"));
            return;
        }
        if (TextUtils.isEmpty(mCid)) {
            String message = "The download task fail, cause cid is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(1002, "cid is null"));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            String message = "The download task fail, download url is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(1002, "download url is null"));
            return;
        }
        // The cid and url checked above are the ones set earlier through setCid and setUrl; later
        // changes to them affect files that have not started yet.
        checkStatus(files);
    }

    @Override
    public void cancelDownload(final CloudFile file, final CancelCallback callback) {
        // Without a handler nothing can be queued, so the failure is reported synchronously on the
        // caller's thread rather than through the main thread.
        if (mDownloadHandler == null) {
            if (callback != null) {
                callback.onCancelFail(file, 1001, "The download task is not ready");
            }
            return;
        }


        // A null file cancels the whole task through cancelTask; any other file goes through
        // internalCancel, which matches one file by name and optional path.
        if (file == null) {
            nextStepPost(() -> cancelTask(callback));
        } else {
            nextStepPost(() -> internalCancel(file, callback));
        }
    }


    @Override
    public void getWorkingFiles(CloudOperation operation, WorkingFileCallback callback) {
        if (mDownloadHandler == null) {
            String message = "DownloadHandler is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            callback.onWorkingFail(1001, "The download task is not ready");
            return;
        }

        // The snapshot is taken on the task thread, so it reflects every step posted before this
        // call, and the list is then handed to the main thread.
        nextStepPost(() -> {
            List<CloudFile> files = internalWorkingFiles();

            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onWorking(files);
                }
            });
        });
    }


    @Override
    public void updateFiles(CloudOperation operation, List<CloudFile> files, UpdateCallback callback) {
        if (callback == null) {
            LogUtils.d(TAG, FILTER_TAG + " update files callback is null");
            return;
        }
        // Checked here so a stopped task fails fast on the caller's thread; internalUpdateFiles
        // checks again because the state can change before the posted step runs.
        if (!isRunning()) {
            String message = "download task is not running";
            LogUtils.d(TAG, FILTER_TAG + message);
            callback.onUpdateFail(1001, "The download task is not ready");
            return;
        }

        nextStepPost(() -> internalUpdateFiles(files, callback));
    }

    @Override
    public void queryFiles(QueryCallback callback) {
        nextStepPost(() -> internalQueryFiles(callback));
    }


    @Override
    public void scanFile(String cid, SearchCallback callback) {
        if (mDownloadHandler == null) {
            String message = "Scan file fail cause: the task is not ready";
            LogUtils.d(TAG, FILTER_TAG + " " + message);
            if (callback != null)
                callback.onSearchFail(1001, message);
            return;
        }
        // Only one scan can run at a time. mScanFileJob is cleared in the job's onDone, so a
        // second request before then gets 1006.
        if (mScanFileJob != null) {
            String message = "Scan file task is running";
            LogUtils.d(TAG, FILTER_TAG + " " + message);
            if (callback != null)
                callback.onSearchFail(1006, message);
            return;
        }
        startScanFileJob(cid, callback);
    }

    @Override
    public void keepAliveTimeUp() {
        if (mDownloadHandler == null) {
            String message = "The task is not ready";
            LogUtils.d(TAG, FILTER_TAG + " " + message);
            return;
        }
        // Only a DownloadJob that reports isDownloading is affected. The per-file failure deletes
        // its temp data and moves on to the next queued file, so the task keeps running.
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            InnerCloudFile innerCloudFile = mDownloadJob.getFile();
            String message = "Cancel " + innerCloudFile.cloudFile.getName() + " download cause: Keep alive is time out";
            LogUtils.d(TAG, FILTER_TAG + " " + message);
            CountlyUtil.recordEvent("12630", message + "; " + innerCloudFile.cloudFile);
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1006, "Download time is use up"));
        } else {
            String message = "No file is downloading";
            LogUtils.d(TAG, FILTER_TAG + " " + message);
        }
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setCid(String cid) {
        this.mCid = cid;
    }

    @Override
    public void setConfig(DownloadConfig config) {
        this.mConfig = config;
        LogUtils.d(TAG, FILTER_TAG + "config: " + config);
    }

    @Override
    public void setHmcpRequest(HmcpRequest hmcpRequest) {
        mHmcpRequest = hmcpRequest;
    }

    @Override
    public void setWebSocketManager(IWebSocket webSocketManager) {
        this.mWebSocketManager = webSocketManager;
    }


    @Override
    public boolean isRunning() {
        return mState == DownloadState.WORKING;
    }

    @Override
    public void pauseTask() {
        // Pausing an IDLE task does nothing and leaves any earlier hang-up data as it was.
        if (!isRunning()) {
            return;
        }
        LogUtils.d(TAG, FILTER_TAG + "hang up task");
        nextStepPost(this::internalHangUp);
    }

    @Override
    public boolean continueTask() {
        LogUtils.d(TAG, FILTER_TAG + "continue task");
        return checkContinueTask();
    }

    private boolean checkContinueTask() {
        if (mHangUpData == null) {
            String message = "no paused task";
            LogUtils.d(TAG, FILTER_TAG + message);
            return false;
        } else if (mHangUpData.mHangUpFiles.isEmpty()) {
            this.mHangUpData = null;
            String message = "no file to continue task";
            LogUtils.d(TAG, FILTER_TAG + message);
            return false;
        } else if (!TextUtils.equals(mHangUpData.mHangUpCid, mCid)) {
            String message = "not match cid to continue task";
            LogUtils.d(TAG, FILTER_TAG + message);

            nextStepPost(() -> {
                this.mHangUpData = null;
                onDownloadFail(1002, "cid not match for task");
            });

            return false;
        } else {
            nextStepPost(this::internalContinueTask);
            return true;
        }
    }

    @Override
    public void getTransferData(TransferDataCallback callback) {
        LogUtils.d(TAG, FILTER_TAG + "transfer data");
        nextStepPost(() -> internalTransferData(callback));
    }


    @Override
    public DownloadMode getMode() {
        return mDownloadMode;
    }

    @Override
    public boolean checkHangUpData() {
        return mHangUpData != null;
    }


    /**
     * Returns false when the default download path is empty or the temp path is empty; otherwise
     * the temp folder for the cid exists or has been requested, and mFiles is replaced by the
     * wrapped input files.
     */
    private boolean initTask(List<CloudFile> files) {


        if (TextUtils.isEmpty(InnerCloudFile.DOWNLOAD_DEFAULT_PATH)) {
            String message = "DOWNLOAD_DEFAULT_PATH folder is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            return false;
        }


        // The temp folder is the shared temp root with the cid appended, so each cid gets its own
        // folder and its own map file.
        mTempDownloadPath = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH + mCid;
        if (TextUtils.isEmpty(mTempDownloadPath)) {
            String message = "create cid folder error: " + (TextUtils.isEmpty(mCid) ? "cid is null" : "folder is null");
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            return false;
        }


        defaultDownloadFolder = new File(mTempDownloadPath);
        if (!defaultDownloadFolder.exists()) {
            defaultDownloadFolder.mkdirs();
        }


        // The queue is replaced, not merged, because checkStatus reaches here only while the task
        // is IDLE.
        mFiles.clear();
        List<InnerCloudFile> innerCloudFiles = initFiles(files);
        mFiles.addAll(innerCloudFiles);
        return true;
    }

    /**
     * When the task is already WORKING the new files are not queued; the call only produces
     * onDownloading. Otherwise the state becomes WORKING before initTask, so a second execute
     * arriving meanwhile sees a running task.
     */
    private void checkStatus(List<CloudFile> files) {


        if (mState == DownloadState.WORKING) {
            LogUtils.d(TAG, FILTER_TAG + "download task is running...");
            onRunning(files);
            return;
        }


        LogUtils.d(TAG, FILTER_TAG + "download task init");
        mState = DownloadState.WORKING;


        boolean initSuccess = initTask(files);
        if (!initSuccess) {
            LogUtils.d(TAG, FILTER_TAG + "task init fail");
            // Reverting to IDLE lets a later execute try again. The failure callback is invoked on
            // the current thread, while onStart below goes through the main thread.
            mState = DownloadState.IDLE;
            if (mCallbackToApp != null) {
                mCallbackToApp.onFail(mDownloadMode, 1003, "IO exception");
            }
            return;
        }

        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onStart(mDownloadMode);
            }
        });

        // Map file creation is the first step that runs on the task thread; everything after it is
        // chained from there.
        nextStepPost(this::createMapFile);
    }


    /**
     * Wraps each non-null CloudFile with its own retry strategy built from the current mConfig.
     * The caller's CloudFile objects are changed in place: an empty path becomes the gallery
     * default and sets isSaveToGallery, any other path gets a trailing slash, e.g.
     * "/sdcard/Movies" becomes "/sdcard/Movies/".
     */
    private List<InnerCloudFile> initFiles(List<CloudFile> files) {
        ArrayList<InnerCloudFile> tmpList = new ArrayList<>();
        InnerCloudFile innerCloudFile;
        for (CloudFile cloudFile : files) {
            if (cloudFile == null) {
                continue;
            }


            innerCloudFile = new InnerCloudFile();
            innerCloudFile.cloudFile = cloudFile;
            innerCloudFile.downloadRetryStrategy = new DownloadRetryStrategy(mConfig);


            if (TextUtils.isEmpty(innerCloudFile.cloudFile.getPath())) {
                innerCloudFile.isSaveToGallery = true;

                innerCloudFile.cloudFile.setPath(InnerCloudFile.DOWNLOAD_DEFAULT_PATH);
            } else {
                String cloudFileOriPath = innerCloudFile.cloudFile.getPath();
                if (!cloudFileOriPath.endsWith("/")) {
                    cloudFileOriPath += "/";
                }
                innerCloudFile.cloudFile.setPath(cloudFileOriPath);
            }

            innerCloudFile.tempPath = mTempDownloadPath;

            tmpList.add(innerCloudFile);
        }
        return tmpList;
    }

    /**
     * Clears the scan and query jobs and the queue; the download-side jobs are handled by
     * releaseDownload.
     */
    private void releaseTask() {
        String message = "release download task...";
        LogUtils.d(TAG, FILTER_TAG + " " + message);

        releaseJob();

        mFiles.clear();
        LogUtils.d(TAG, FILTER_TAG + "clear download files");
        mState = DownloadState.IDLE;
    }


    /**
     * Ends a download run: clears the mode, cancels the download, progress, move, keep-alive timer
     * and retry jobs, and empties the queue. The scan and query jobs and mCurrentInnerCloudFile
     * are not touched.
     */
    private void releaseDownload() {
        String message = "release download task...";
        LogUtils.d(TAG, FILTER_TAG + " " + message);

        mDownloadMode = null;

        cancelDownloadJob();
        cancelProgressChecker();
        cancelMoveFileJob();
        cancelKeepAliveTimerJob();
        cancelDownloadRetryJob();

        mFiles.clear();
        LogUtils.d(TAG, FILTER_TAG + "clear download files");
        mState = DownloadState.IDLE;
    }


    private void releaseJob() {
        cancelScanFileJob();
        cancelQueryTimerJob();
    }


    /**
     * Collects every outstanding file in a map keyed by the CloudFile string so that a file seen
     * twice is listed once, in this order: the retry job's file, the active download or current
     * file, then the queue. The returned list follows HashMap iteration order, not queue order.
     */
    private ArrayList<CloudFile> internalPauseTask() {
        ArrayList<CloudFile> pauseList = new ArrayList<>();


        // The stop-keep-alive request is sent only when the network is up; the timer and
        // access-open wait are cancelled either way.
        if (mContext != null && NetworkUtil.isNetworkConnected(mContext)) {
            stopKeepAlive();
        }
        cancelAccessOpenTimerJob();
        cancelKeepAliveTimerJob();


        HashMap<String, CloudFile> tmpFileMap = new HashMap<>();


        if (mDownloadRetryJob != null) {
            InnerCloudFile innerCloudFile = mDownloadRetryJob.getFile();
            if (innerCloudFile != null && innerCloudFile.cloudFile != null) {
                String key = innerCloudFile.cloudFile.toString();
                if (!tmpFileMap.containsKey(key)) {
                    tmpFileMap.put(key, innerCloudFile.cloudFile);
                }
            }
            cancelDownloadRetryJob();
        }


        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            CloudFile cloudFile = mDownloadJob.getFile().cloudFile;

            // The job's own file is passed, so the name comparison in cancelDownloadingFile
            // matches and the active job is cancelled.
            boolean cancel = cancelDownloadingFile(cloudFile);
            if (cancel) {
                String key = cloudFile.toString();
                if (!tmpFileMap.containsKey(key)) {
                    tmpFileMap.put(key, cloudFile);
                }
            }
        } else if (mCurrentInnerCloudFile != null) {

            String key = mCurrentInnerCloudFile.cloudFile.toString();
            if (!tmpFileMap.containsKey(key)) {
                tmpFileMap.put(key, mCurrentInnerCloudFile.cloudFile);
            }
        }


        synchronized (mFiles) {
            for (InnerCloudFile innerCloudFile : mFiles) {
                String key = innerCloudFile.toString();
                if (!tmpFileMap.containsKey(key)) {
                    tmpFileMap.put(key, innerCloudFile.cloudFile);
                }
            }

            mFiles.clear();
        }


        for (CloudFile cloudFile : tmpFileMap.values()) {
            pauseList.add(cloudFile);
        }


        // Setting IDLE lets continueTask restart the task through checkStatus.
        mState = DownloadState.IDLE;

        return pauseList;
    }

    /**
     * Cancels everything and reports the collected files, even when the list is empty. Only a
     * non-empty list posts scheduleTask; that finds the queue empty and calls onDownloadFinish,
     * which releases the download side. Example: one active download plus two queued files gives a
     * list of three and then a finish callback.
     */
    private void cancelTask(CancelCallback callback) {
        ArrayList<CloudFile> cancelList = new ArrayList<>();


        stopKeepAlive();
        cancelKeepAliveTimerJob();
        releaseAccessOpenObserver();
        cancelAccessOpenTimerJob();


        // Only one source contributes here: the active job if it is downloading, otherwise the
        // retry job. The current file between queue and job is not added.
        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            CloudFile cloudFile = mDownloadJob.getFile().cloudFile;
            boolean cancel = cancelDownloadingFile(cloudFile);
            if (cancel) {
                cancelList.add(cloudFile);
            }
        } else if (mDownloadRetryJob != null) {
            InnerCloudFile retryFile = mDownloadRetryJob.getFile();
            cancelDownloadRetryJob();
            if (retryFile != null) {
                cancelList.add(retryFile.cloudFile);
            }
        }


        synchronized (mFiles) {
            for (InnerCloudFile innerCloudFile : mFiles) {
                cancelList.add(innerCloudFile.cloudFile);
            }
            mFiles.clear();
        }

        dispatchMainThread(() -> {
            if (callback != null) {
                callback.onCanceled(cancelList);
            }
        });

        if (!cancelList.isEmpty()) {
            nextStepPost(this::scheduleTask);
        }
    }

    /**
     * Returns true when the active job's file has the same name as cancelFile, or when any retry
     * job is pending, whichever file it holds. On success the keep alive is stopped and its timer
     * cancelled, because the server-side keep alive belongs to the file just dropped.
     */
    private boolean cancelDownloadingFile(CloudFile cancelFile) {
        boolean cancelDownloadingSuccess = false;


        if (mDownloadJob != null && mDownloadJob.isDownloading()) {
            LogUtils.d(TAG, FILTER_TAG + "prepare to cancel downloading file");
            CloudFile cloudFile = mDownloadJob.getFile().cloudFile;
            LogUtils.d(TAG, FILTER_TAG + "downloading file=" + cloudFile + "; cancel file=" + cancelFile);

            if (cloudFile.getName().equals(cancelFile.getName())) {
                mDownloadJob.cancel();
                mDownloadJob = null;
                cancelDownloadingSuccess = true;
            }
        } else if (mDownloadRetryJob != null) {
            cancelDownloadingSuccess = true;
            LogUtils.d(TAG, FILTER_TAG + "cancel retry download file");
            cancelDownloadRetryJob();
        } else {
            LogUtils.d(TAG, FILTER_TAG + "no downloading file to cancel");
        }

        if (cancelDownloadingSuccess) {
            stopKeepAlive();
            cancelKeepAliveTimerJob();
        }

        return cancelDownloadingSuccess;
    }


    private void internalCancel(CloudFile file, CancelCallback callback) {


        // The name is the match key, so a request without one cannot be matched and fails at once.
        if (TextUtils.isEmpty(file.getName())) {
            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onCancelFail(file, 1002, "The file name is null");
                }
            });
            return;
        }


        ArrayList<CloudFile> cancelList = new ArrayList<>();
        cancelList.add(file);


        // A request with an empty path matches any path. Example: cancelling "a.mp4" with no path
        // removes the first queued "a.mp4", whatever its local folder.
        boolean matchFileName;
        boolean matchFilePath;
        int findIndexFromList = -1;
        if (!mFiles.isEmpty()) {
            synchronized (mFiles) {
                int length = mFiles.size();
                InnerCloudFile innerCloudFile;
                for (int i = 0; i < length; i++) {
                    innerCloudFile = mFiles.get(i);

                    matchFileName = innerCloudFile.cloudFile.getName().equals(file.getName());
                    matchFilePath = TextUtils.isEmpty(file.getPath())
                            || innerCloudFile.cloudFile.getPath().equals(file.getPath());


                    if (matchFileName && matchFilePath) {
                        findIndexFromList = i;
                        break;
                    }
                }


                // The size check guards the remove against the index no longer being valid; an
                // out-of-range index is treated as not found.
                if (findIndexFromList > -1) {
                    if (findIndexFromList < mFiles.size()) {
                        mFiles.remove(findIndexFromList);
                    } else {
                        findIndexFromList = -1;
                    }
                }
            }
        }

        // A file removed from the queue needs no other work: the running download goes on and only
        // the cancelled entry is reported.
        if (findIndexFromList != -1) {
            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onCanceled(cancelList);
                }
            });
            return;
        }


        // Next it tries the active download or a pending retry; when that fails, the file is
        // checked against mCurrentInnerCloudFile, the file between queue and job start.
        boolean success = cancelDownloadingFile(file);
        if (!success) {


            if (mCurrentInnerCloudFile == null) {
                dispatchMainThread(() -> {
                    if (callback != null) {
                        callback.onCancelFail(file, 1006, "The file is not exist");
                    }
                });
                return;
            } else {
                matchFileName = mCurrentInnerCloudFile.cloudFile.getName().equals(file.getName());
                matchFilePath = TextUtils.isEmpty(file.getPath()) ||
                        mCurrentInnerCloudFile.cloudFile.getPath().equals(file.getPath());


                if (!matchFileName || !matchFilePath) {
                    dispatchMainThread(() -> {
                        if (callback != null) {
                            callback.onCancelFail(file, 1006, "The file is not exist");
                        }
                    });
                    return;
                }
            }
        }

        dispatchMainThread(() -> {
            if (callback != null) {
                callback.onCanceled(cancelList);
            }
        });


        // While the task still waits for the access socket, the pending open observer will run
        // scheduleTask itself. With files left nothing else is needed; with none left the wait is
        // torn down and scheduleTask below finishes the task.
        boolean hasAccessOpenObserver = mAccessOpenObserver != null
                && mAccessOpenTimerJob != null;
        if (hasAccessOpenObserver) {


            boolean hasFileToDownloading = !mFiles.isEmpty();
            if (hasFileToDownloading) {
                return;
            } else {


                releaseAccessOpenObserver();
                cancelAccessOpenTimerJob();
            }
        }


        // Drops delayed keep-alive restarts carrying the retry token, so they cannot restart the
        // keep alive for a file that was just cancelled.
        removeMessage(TOKEN_START_KEEP_ALIVE_RETRY);

        nextStepPost(this::scheduleTask);
    }


    /**
     * Creates the map file if it is missing, then waits for the access socket before scheduling
     * the first file. An empty map file name fails the task; a creation failure also releases the
     * download side.
     */
    private void createMapFile() {

        mTempMapFileName = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(mTempMapFileName)) {
            String message = "download map file name is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            if (mCallbackToApp != null) {
                mCallbackToApp.onFail(mDownloadMode, 1003, "IO exception");
            }
            return;
        }

        File mapFile = null;
        try {
            mapFile = new File(mTempMapFileName);
            if (!mapFile.exists()) {
                mapFile.createNewFile();
            }
        } catch (IOException ignore) {
            mapFile = null;
        }
        if (mapFile == null) {
            String message = "download map file create fail";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            if (mCallbackToApp != null) {
                mCallbackToApp.onFail(mDownloadMode, 1003, "IO exception");
            }
            releaseDownload();
            return;
        }


        // The access socket must be open before any file starts, because the keep-alive handshake
        // for each file runs over it.
        nextStepPost(() -> checkWebSocketState(this::scheduleTask));
    }


    private void scheduleTask() {
        // An empty queue ends the run through onDownloadFinish, which also happens after the last
        // file finishes, fails or is cancelled.
        if (mFiles.isEmpty()) {


            nextStepPost(this::onDownloadFinish);
            return;
        }

        LogUtils.d(TAG, FILTER_TAG + "get download file from file list");
        // The head is removed before preparation, so from here on the file lives only in
        // mCurrentInnerCloudFile and in the posted steps.
        InnerCloudFile innerCloudFile = mFiles.remove(0);

        mCurrentInnerCloudFile = innerCloudFile;

        nextStepPost(() -> prepareDownloadFile(innerCloudFile));
    }


    /**
     * Checks the file before any network work: a name, a writable local folder (created if
     * missing), a cloud path and a positive size. Each failure fails only this file and, through
     * onDownloadFail, moves on to the next one.
     */
    private void prepareDownloadFile(final InnerCloudFile innerCloudFile) {
        LogUtils.d(TAG, FILTER_TAG + "prepare to download file: " + innerCloudFile);


        if (innerCloudFile == null) {


            nextStepPost(() -> onDownloadFail(null, 1002, "The file is null"));
            return;
        }


        CloudFile oriCloudFile = innerCloudFile.cloudFile;
        boolean fileSizeError = false;


        if (TextUtils.isEmpty(oriCloudFile.getName())) {


            String message = "illegal argument error: name is null";
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1002, message));
            return;
        }


        // mkdirs returning true doubles as the writability check for a folder that did not exist
        // yet.
        File path = new File(oriCloudFile.getPath());
        boolean pathCanWrite;
        if (path.exists()) {
            pathCanWrite = path.canWrite();
        } else {


            pathCanWrite = path.mkdirs();
        }


        if (!pathCanWrite) {


            String message = "illegal argument error: path can`t write";
            LogUtils.d(TAG, FILTER_TAG + message + ", " + oriCloudFile.getPath());
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1002, message));
            return;
        }


        if (TextUtils.isEmpty(oriCloudFile.getCloudPath())) {


            String message = "illegal argument error: cloudPath is null";
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1002, message));
            return;
        }


        if (oriCloudFile.getSize() <= 0) {


            String message = "illegal argument error: size is null";
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1002, message));
            return;
        }


        try {
            fileSizeError = oriCloudFile.getSize() <= 0;
        } catch (NumberFormatException ignore) {
        }


        if (fileSizeError) {


            String message = "illegal argument error: size=" + oriCloudFile.getSize();
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1002, message));
            return;
        }


        // A non-zero requested time is clamped to 60..3600. Example: 30 becomes 60, 7200 becomes
        // 3600, 600 stays 600. Zero falls back to mConfig.keepAliveDefaultTime, which is not
        // clamped.
        long keepAliveTime = innerCloudFile.cloudFile.getDownloadTime();
        if (keepAliveTime != 0) {


            long tmpTime = keepAliveTime;


            tmpTime = Math.max(tmpTime, 60);


            tmpTime = Math.min(tmpTime, 60 * 60);

            innerCloudFile.cloudFile.setDownloadTime(tmpTime);
            String message = "reset keep alive time: " + innerCloudFile.cloudFile.getDownloadTime();
            LogUtils.d(TAG, FILTER_TAG + message);
        } else {


            innerCloudFile.cloudFile.setDownloadTime(mConfig.keepAliveDefaultTime);
        }


        // A fresh temp name from the current time; checkBreakPoint replaces it with the name
        // recorded in the map when an earlier run left one.
        innerCloudFile.tempFileName = System.currentTimeMillis() + ".tmp";


        nextStepPost(() -> checkBreakPoint(innerCloudFile));
    }


    /**
     * Starts every attempt at offset 0 and raises it only when the map has an entry for the file's
     * name and that temp file still exists in the cid folder. Any exception fails the file with
     * 1003.
     */
    private void checkBreakPoint(InnerCloudFile innerCloudFile) {
        LogUtils.d(TAG, FILTER_TAG + "check file break-point, file name: " + innerCloudFile.cloudFile.getName());

        innerCloudFile.downloadedSize = 0;

        try {
            CloudFile cloudFile = innerCloudFile.cloudFile;
            Map<String, InnerCloudFile> maps = getDownloadMaps(1);

            // The lookup uses the name alone; when the map file holds several lines with that
            // name, the last one read wins because later puts overwrite earlier ones.
            InnerCloudFile tmp = maps.get(cloudFile.getName());
            if (tmp != null) {
                LogUtils.d(TAG, FILTER_TAG + "check file break-point, the "
                        + cloudFile.getName() + " find in file-map, tmp name: " + tmp.tempFileName);


                innerCloudFile.tempFileName = tmp.tempFileName;

                String tmpFileName = innerCloudFile.tempFileName;
                if (!TextUtils.isEmpty(tmpFileName)) {
                    File[] childFiles = defaultDownloadFolder.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.equals(tmpFileName);
                        }
                    });
                    if (childFiles != null && childFiles.length > 0) {
                        LogUtils.d(TAG, FILTER_TAG + "find tmp file from sdcard");
                        File tmpFile = childFiles[0];
                        long tmpLength = tmpFile.length();

                        // resume from the last complete write block, otherwise start over
                        if (tmpLength > FILE_WRITE_BUFFER) {

                            // Example: a 20000-byte temp file gives 20000 - (20000 % 6144) =
                            // 18432, exactly three blocks; a 5000-byte file restarts at 0.
                            tmpLength = tmpLength - (tmpLength % FILE_WRITE_BUFFER);
                        } else {
                            tmpLength = 0;
                        }
                        innerCloudFile.downloadedSize = tmpLength;
                        LogUtils.d(TAG, FILTER_TAG + "the tmp file break point: " + tmpLength);
                    } else {
                        LogUtils.d(TAG, FILTER_TAG + "not find tmp file from sdcard");
                    }
                }
            } else {
                LogUtils.d(TAG, FILTER_TAG + "check file break-point, the "
                        + cloudFile.getName() + " not find in file-map");
            }
        } catch (Exception e) {
            String message = Log.getStackTraceString(e);
            LogUtils.d(TAG, FILTER_TAG + "check file break-point exception\uff1a " + message);
            CountlyUtil.recordEvent("12630", message);

            nextStepPost(() -> onDownloadFail(innerCloudFile, 1003, "IO error"));
            return;
        }


        nextStepPost(() -> checkDiskStorage(innerCloudFile));
    }


    /**
     * Needs the remaining bytes plus a full copy for the move plus 20 MiB. Example: a 100 MiB file
     * with 40 MiB on disk needs 60 + 100 + 20 = 180 MiB; a fresh one needs 220 MiB.
     */
    private void checkDiskStorage(InnerCloudFile innerCloudFile) {
        long fileSize = innerCloudFile.cloudFile.getSize();
        long need;

        // remaining download plus the moved copy, with 20 MB reserve
        if (innerCloudFile.downloadedSize > 0) {

            need = fileSize - innerCloudFile.downloadedSize + fileSize + 20 * 1024 * 1024L;
        } else {

            need = fileSize * 2 + 20 * 1024 * 1024L;
        }


        long has = getDiskAvailableStorage();
        // -1 means storage could not be read; that fails only this file with 1003.
        if (has != -1) {
            String message = "check external storage: block available total=" + has + "; file size=" + fileSize + "; download need storage=" + need;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
        } else {
            String message = "external storage state error, state: " + Environment.getExternalStorageState();
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1003, message));
            return;
        }

        // Strict comparison, so free space exactly equal to the need counts as too little. Lack of
        // space fails the whole task with 1005, not just this file, so the remaining queue is
        // dropped.
        boolean enough = need < has;
        if (!enough) {
            String message = "is not enough storage to download file: " + innerCloudFile;
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(1005, "Not enough external storage"));
            return;
        }


        // Each file starts the handshake with fresh retry and wait strategies, so attempts used by
        // one file do not count against the next.
        nextStepPost(() -> startKeepAlive(innerCloudFile, new KeepAliveRetryStrategy(mConfig), new KeepAliveWaitStrategy(mConfig)));
    }


    /**
     * Builds the URL as base url + cloud path with a trailing slash + name; e.g. cloud path "/v"
     * and name "a.mp4" append "/v/a.mp4". Any previous job is cancelled first, and
     * mCurrentInnerCloudFile is cleared because the new job now tracks the file.
     */
    private void startDownloadJob(InnerCloudFile innerCloudFile) {
        String path = innerCloudFile.cloudFile.getCloudPath();
        String name = innerCloudFile.cloudFile.getName();
        if (!path.endsWith("/")) {
            path += "/";
        }


        String downloadUrl = url + path + name;
        String message = "download url: " + downloadUrl;
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);


        if (mDownloadJob != null) {
            if (mDownloadJob.isDownloading()) {
                InnerCloudFile tmp = mDownloadJob.getFile();
                message = tmp.cloudFile.getName() + " is downloading when the next file to download";
                LogUtils.e(TAG, FILTER_TAG + " " + message);
                CountlyUtil.recordEvent("12630", message);
            }
            mDownloadJob.cancel();
            mDownloadJob = null;
        }
        mCurrentInnerCloudFile = null;



        // The job receives this instance as its callback, so its progress, retry, completion and
        // failure events come back into the methods at the end of the class.
        mDownloadJob = new DownloadJob(mContext, innerCloudFile, this);


        mDownloadJob.setUrl(downloadUrl);
        mDownloadJob.setCid(mCid);
        mDownloadJob.setConfig(mConfig);


        nextStepPost(mDownloadJob);
    }


    private void cancelDownloadJob() {
        if (mDownloadJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel download job");
            mDownloadJob.cancel();
            if (mDownloadHandler != null) {
                // Also removes the job from the handler queue in case its run has not started yet.
                mDownloadHandler.removeCallbacks(mDownloadJob);
            }
            mDownloadJob = null;
        }
    }


    /**
     * Removes the file's map line first and then its temp file, so a later checkBreakPoint finds
     * neither and restarts from 0.
     */
    private void deleteTmpFile(InnerCloudFile innerCloudFile) {
        if (innerCloudFile == null) {
            return;
        }
        String tmpFileName = innerCloudFile.getTempFileNameWithPath();
        if (TextUtils.isEmpty(tmpFileName)) {
            return;
        }
        String message = "delete tmp file: " + tmpFileName;
        LogUtils.d(TAG, FILTER_TAG + message);


        deleteDownloadMap(innerCloudFile);


        File tmpFile = new File(tmpFileName);
        if (tmpFile.exists()) {
            boolean deleteFinish = tmpFile.delete();
            message = "delete tmp file: " + deleteFinish;
            LogUtils.d(TAG, FILTER_TAG + message);
        } else {
            message = "no tmp file to delete";
            LogUtils.d(TAG, FILTER_TAG + message);
        }
    }


    /**
     * Lists the active download, or else the current file between queue and job, followed by the
     * queued files in queue order.
     */
    private List<CloudFile> internalWorkingFiles() {
        ArrayList<CloudFile> workingFiles = new ArrayList<>();


        boolean isDownloading = mDownloadJob != null && mDownloadJob.isDownloading();
        if (isDownloading) {
            String message = "get downloading file";
            LogUtils.d(TAG, FILTER_TAG + message);
            workingFiles.add(mDownloadJob.getFile().cloudFile);
        } else if (mCurrentInnerCloudFile != null) {
            workingFiles.add(mCurrentInnerCloudFile.cloudFile);
        }


        synchronized (mFiles) {
            for (InnerCloudFile innerCloudFile : mFiles) {
                workingFiles.add(innerCloudFile.cloudFile);
            }
        }

        return workingFiles;
    }


    /**
     * Replaces the queue with the given list. A file whose cloud path plus name equals the active
     * or current file is not queued again; only its local target path may change. Example: active
     * target "/a/" and updated path "/b" make the active target "/b/". The result lists the active
     * file first, then the new queue.
     */
    private void internalUpdateFiles(List<CloudFile> files, UpdateCallback callback) {


        if (files == null || files.isEmpty()) {
            LogUtils.d(TAG, FILTER_TAG + " update files callback is null");
            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onUpdateFail(1002, "The file list is null or size is 0");
                }
            });
            return;
        }

        if (!isRunning()) {
            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onUpdateFail(1001, "The download task is not running");
                }
            });
            return;
        }


        InnerCloudFile downloadingFile;
        boolean isDownloading = mDownloadJob != null && mDownloadJob.isDownloading();
        if (isDownloading) {
            downloadingFile = mDownloadJob.getFile();
        } else {


            // With no active download, a pending retry is cancelled; its file is kept only if it
            // is the current file or appears in the new list.
            cancelDownloadRetryJob();
            downloadingFile = mCurrentInnerCloudFile;
        }

        // Stays empty when no file is active, so no incoming file normally matches and all of them
        // are queued.
        String fileNameWithPath = "";
        CloudFile tmp;
        String path;
        if (downloadingFile != null) {
            tmp = downloadingFile.cloudFile;
            fileNameWithPath = tmp.getCloudPath() + tmp.getName();
        }


        ArrayList<CloudFile> updateDestFiles = new ArrayList<>();

        for (CloudFile file : files) {
            path = file.getCloudPath() + file.getName();
            if (fileNameWithPath.equals(path)) {


                String downloadingPath = downloadingFile.cloudFile.getPath();
                String cloudPath = file.getPath();
                if (TextUtils.isEmpty(downloadingPath)) {
                    downloadingPath = InnerCloudFile.DOWNLOAD_DEFAULT_PATH;
                    downloadingFile.cloudFile.setPath(downloadingPath);
                }
                if (TextUtils.isEmpty(cloudPath)) {
                    cloudPath = InnerCloudFile.DOWNLOAD_DEFAULT_PATH;
                    file.setPath(cloudPath);
                }
                String message = "downloading path=" + downloadingPath + ", update path=" + cloudPath;
                LogUtils.d(TAG, FILTER_TAG + message);
                // Paths without a trailing slash get File.separator appended before being stored,
                // matching the form initFiles produces.
                if (!downloadingPath.equals(cloudPath)) {
                    if (!cloudPath.endsWith("/")) {
                        cloudPath += File.separator;
                    }
                    downloadingFile.cloudFile.setPath(cloudPath);
                    LogUtils.d(TAG, FILTER_TAG + "update downloading file path");
                } else {


                    if (!downloadingPath.endsWith("/")) {
                        downloadingPath += File.separator;
                        downloadingFile.cloudFile.setPath(downloadingPath);
                        LogUtils.d(TAG, FILTER_TAG + "reset downloading file path");
                    }
                }
            } else {
                updateDestFiles.add(file);
            }
        }


        synchronized (mFiles) {
            mFiles.clear();


            // initFiles is called on the filtered list, so queued files get the same defaults and
            // fresh retry strategies as files passed to execute.
            List<InnerCloudFile> tmpList = initFiles(updateDestFiles);
            mFiles.addAll(tmpList);
        }

        if (downloadingFile != null) {
            updateDestFiles.add(0, downloadingFile.cloudFile);
        }

        dispatchMainThread(() -> {
            if (callback != null) {


                callback.onUpdated(updateDestFiles);
            }
        });
    }


    /**
     * Asks the ws-server socket for the cloud file list. The request runs only when no query
     * observer and no ws-server open timer exist; if the socket is closed it waits for it to open
     * and then calls itself again with the stored callback. The reply arrives through the query
     * observer, guarded by a 5-second timer.
     */
    private void internalQueryFiles(QueryCallback callback) {
        this.mQueryCallback = callback;


        if (mWebSocketManager == null) {
            String message = "query cloud file error: WebSocketManager is null";
            LogUtils.e(TAG, "cloud-file: " + message);
            CountlyUtil.recordEvent("12647", "fail; " + message);

            // This failure is delivered on the task thread itself, not through the main thread.
            if (callback != null) {
                callback.onQueryFail(1001, "web-socket is not init");
            }
            return;
        }


        if (mQueryObserver != null || mWsServerOpenTimerJob != null) {

            // mQueryCallback has just been overwritten with the new callback, so the caller being
            // rejected receives this failure.
            dispatchMainThread(() -> {


                if (mQueryCallback != null) {
                    mQueryCallback.onQueryFail(1001, "wait for query result");
                }
            });
            return;
        }


        if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {


            nextStepPost(() -> checkWsServerSocketState(() -> internalQueryFiles(mQueryCallback)));
            return;
        }


        String query = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", "download_file");
            jsonObject.put("event", "download_file_list");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (jsonObject != null) {
                query = jsonObject.toString();
            }
        }

        LogUtils.d(TAG, FILTER_TAG + "query cloud file order: " + query);


        // The timer is started before the observer is registered and the message sent, so a reply
        // that never arrives still ends in onQueryTimeOut.
        startQueryTimerJob();


        mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, createQueryObserver());
        mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, query);
    }


    /**
     * Returns free bytes on the volume holding the app's external files directory, or -1 when that
     * directory is missing, the storage is not mounted or an exception occurs.
     */
    private long getDiskAvailableStorage() {
        long has = -1;
        try {
            String state = Environment.getExternalStorageState();
            File file = mContext.getExternalFilesDir(null);
            if (file == null) {
                return -1;
            }

            StatFs statFs = new StatFs(file.getPath());
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // The counts are held in long variables before multiplying, so the product is
                // computed in long; e.g. 4096-byte blocks times 1000 free blocks gives 4,096,000.
                long blockSize = statFs.getBlockSize();
                long blockAvailable = statFs.getAvailableBlocks();
                has = blockSize * blockAvailable;
            } else {
                String message = "external storage state is not MEDIA_MOUNTED";
                LogUtils.d(TAG, FILTER_TAG + message);
                CountlyUtil.recordEvent("12630", message);
            }
        } catch (Exception e) {
            String message = "get external storage exception: " + e;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
        }
        return has;
    }

    /**
     * Appends one JSON line holding the temp file name, the file name and the file's name, local
     * path, cloud path, size, duration and type, then starts the download job. Write errors are
     * only printed, so the download starts even when the line was not saved.
     */
    private void insertDownloadMap(InnerCloudFile innerCloudFile) {
        LogUtils.d(TAG, FILTER_TAG + "insert map data: " + innerCloudFile.tempFileName);


        String tmpMapFileName = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(tmpMapFileName)) {
            String message = "insert download map data fail, cause: tmp map file name is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            onDownloadFail(innerCloudFile, 1003, "IO error");
            return;
        }


        JSONObject map = null;
        String stringMap = null;
        String reason = "";
        try {

            CloudFile cloudFile = innerCloudFile.cloudFile;
            JSONObject data = new JSONObject();
            data.put("name", cloudFile.getName());
            data.put("path", cloudFile.getPath());
            data.put("cloudPath", cloudFile.getCloudPath());
            data.put("size", cloudFile.getSize());
            data.put("duration", cloudFile.getVideoDuration());
            data.put("type", cloudFile.getFileType());


            map = new JSONObject();
            map.put("tmp_file_name", innerCloudFile.tempFileName);
            map.put("tmp_file_map_name", innerCloudFile.cloudFile.getName());
            map.put("data", data);

            stringMap = map.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            reason = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            reason = e.getMessage();
        }

        if (TextUtils.isEmpty(stringMap)) {
            String message = "make map data error when insert download map data, cause " + reason;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);


            // When the line cannot be built this file is skipped without a per-file callback, and
            // the next queued file starts.
            nextStepPost(this::scheduleTask);
            return;
        }

        BufferedWriter writer = null;
        try {
            // Opened in append mode, so earlier entries stay and each call adds exactly one line.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmpMapFileName, true), "UTF-8"));
            writer.write(stringMap);
            writer.newLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        nextStepPost(() -> startDownloadJob(innerCloudFile));
    }

    /**
     * Reads every line, removes the first one whose data matches the file's name, cloud path, size
     * and duration (the local path is not compared), and rewrites the file from the remaining
     * lines.
     */
    private void deleteDownloadMap(InnerCloudFile innerCloudFile) {
        LogUtils.d(TAG, FILTER_TAG + "delete map data: " + innerCloudFile.tempFileName);


        String tmpMapFileName = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(tmpMapFileName)) {
            String message = "delete download map data fail, cause: tmp map file name is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            onDownloadFail(innerCloudFile, 1003, "IO error");
            return;
        }


        BufferedReader reader = null;
        ArrayList<String> list = new ArrayList<>();
        boolean matched = false;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(tmpMapFileName), "UTF-8"));
            String temp;
            while ((temp = reader.readLine()) != null) {
                list.add(temp);
            }
            reader.close();


            int length = list.size();
            int find = -1;
            String data;
            String jsonObjectString;
            JSONObject tmp;
            String name;
            String cloudPath;
            String size;
            String type;
            boolean matchName;
            boolean matchPath;
            boolean matchSize;
            boolean matchDuration;
            CloudFile cloudFile = innerCloudFile.cloudFile;
            for (int i = 0; i < length; i++) {
                data = list.get(i);

                jsonObjectString = new JSONObject(data).optString("data");
                tmp = new JSONObject(jsonObjectString);
                name = tmp.optString("name", "");
                cloudPath = tmp.optString("cloudPath", "");
                size = tmp.optString("size", "");
                type = tmp.optString("type", "");

                matchName = name.equals(cloudFile.getName());
                matchPath = cloudPath.equals(cloudFile.getCloudPath());
                matchSize = Long.parseLong(size) == cloudFile.getSize();
                matchDuration = tmp.optDouble("duration", 0) == cloudFile.getVideoDuration();
                if (matchName && matchPath && matchSize && matchDuration) {
                    find = i;
                    LogUtils.d(TAG, FILTER_TAG + "match delete mapping file, index: " + find);
                    break;
                }
            }

            if (find > -1 && find < list.size()) {
                LogUtils.d(TAG, FILTER_TAG + "match mapping file and delete, index: " + find);
                list.remove(find);
                matched = true;
            } else {
                LogUtils.d(TAG, FILTER_TAG + "no mapping file to delete");
                // With no match the list is emptied, so the check below returns without rewriting
                // the file.
                list.clear();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // A match that was the only line leaves the list empty but matched true, so the file is
        // still rewritten, now empty.
        if (list.isEmpty() && !matched) {
            return;
        }


        BufferedWriter writer = null;
        try {
            // Opened without append, so the file is replaced by exactly the remaining lines.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmpMapFileName), "UTF-8"));
            for (String tempData : list) {
                writer.write(tempData);
                writer.newLine();
            }
            writer.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the map file into InnerCloudFile entries. Key 1 indexes them by file name, any other
     * value by temp file name. Blank lines, lines without a data object and lines that are not
     * JSON are skipped; a missing file gives an empty map.
     */
    private Map<String, InnerCloudFile> getDownloadMaps(int key) {
        HashMap<String, InnerCloudFile> maps = new HashMap<>();

        String tmpMapFileName = InnerCloudFile.getDownloadMapFile(mTempDownloadPath);
        if (TextUtils.isEmpty(tmpMapFileName)) {
            String message = "get download maps fail, cause: tmp map file name is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            return maps;
        }


        BufferedReader reader = null;
        ArrayList<String> list = new ArrayList<String>();
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(tmpMapFileName), "UTF-8"));
            String temp;
            while ((temp = reader.readLine()) != null) {
                list.add(temp);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (list.isEmpty()) {
            return maps;
        }

        String temp;
        for (String data : list) {
            if (TextUtils.isEmpty(data)) {
                continue;
            }


            JSONObject obj;
            try {
                obj = new JSONObject(data);


                InnerCloudFile innerCloudFile = new InnerCloudFile();
                innerCloudFile.tempFileName = obj.optString("tmp_file_name", "");
                // The temp path is rebuilt from the current cid rather than read from the line.
                innerCloudFile.tempPath = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH + mCid;


                CloudFile cloudFile = new CloudFile();
                temp = obj.optString("data");
                if (TextUtils.isEmpty(temp)) {
                    continue;
                }
                obj = new JSONObject(temp);
                cloudFile.setName(obj.optString("name", ""));
                cloudFile.setPath(obj.optString("path", ""));
                cloudFile.setCloudPath(obj.optString("cloudPath", ""));
                cloudFile.setSize(obj.optLong("size", 0));
                try {
                    // A missing or non-numeric duration leaves the CloudFile's default duration in
                    // place.
                    cloudFile.setVideoDuration(Double.parseDouble(obj.optString("duration", "")));
                } catch (NumberFormatException ignore) {
                }
                cloudFile.setFileType(obj.optString("type", ""));
                innerCloudFile.cloudFile = cloudFile;


                if (key == 1) {
                    maps.put(innerCloudFile.cloudFile.getName(), innerCloudFile);
                } else {
                    maps.put(innerCloudFile.tempFileName, innerCloudFile);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        list.clear();

        return maps;
    }


    /**
     * Pauses the task and stores the outstanding files under the current cid, replacing any
     * earlier hang-up data.
     */
    private void internalHangUp() {

        List<CloudFile> files = internalPauseTask();

        this.mHangUpData = new HangUpData();
        this.mHangUpData.mHangUpCid = mCid;
        this.mHangUpData.mHangUpFiles = new ArrayList<>(files);

        StringBuffer sb = new StringBuffer();
        sb.append("hang up files: ");
        for (CloudFile cloudFile : files) {
            sb.append("[").append(cloudFile).append("], ");
        }
        LogUtils.d(TAG, FILTER_TAG + sb);
        CountlyUtil.recordEvent("12630", sb.toString());
    }


    /**
     * Reports a copy of the hung-up files with the cid and mode, or null when nothing is hung up.
     * The hang-up data stays in place, so a continue can still follow.
     */
    private void internalTransferData(TransferDataCallback callback) {
        if (mHangUpData == null) {
            String message = "not data to transfer";
            LogUtils.d(TAG, FILTER_TAG + message);
            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onData(null);
                }
            });
            return;
        }

        if (mHangUpData.mHangUpFiles == null || mHangUpData.mHangUpFiles.isEmpty()) {
            String message = "no file to transfer";
            LogUtils.d(TAG, FILTER_TAG + message);
            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onData(null);
                }
            });
            return;
        }

        final DownloadTransferData data = new DownloadTransferData();
        data.cid = mCid;
        data.files = new ArrayList<>(mHangUpData.mHangUpFiles);
        data.downloadMode = getMode();


        dispatchMainThread(() -> {
            if (callback != null) {
                callback.onData(data);
            }
        });
    }


    /**
     * Repeats the checks of checkContinueTask for the case where the data changed meanwhile. The
     * files are copied and the hang-up data cleared before restarting, so a firing retry job no
     * longer adds to it.
     */
    private void internalContinueTask() {


        if (mHangUpData == null) {
            String message = "no paused task";
            LogUtils.d(TAG, FILTER_TAG + message);
            return;
        } else if (mHangUpData.mHangUpFiles.isEmpty()) {
            this.mHangUpData = null;
            String message = "no file to continue task";
            LogUtils.d(TAG, FILTER_TAG + message);
            return;
        } else if (!TextUtils.equals(mHangUpData.mHangUpCid, mCid)) {
            String message = "not match cid to continue task";
            LogUtils.d(TAG, FILTER_TAG + message);

            nextStepPost(() -> {
                this.mHangUpData = null;
                onDownloadFail(1002, "cid not match for task");
            });
            return;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("check hang up files: ");
        for (CloudFile cloudFile : mHangUpData.mHangUpFiles) {
            sb.append("[").append(cloudFile).append("], ");
        }
        LogUtils.d(TAG, FILTER_TAG + sb);
        CountlyUtil.recordEvent("12630", sb.toString());


        ArrayList<CloudFile> tmpFiles = new ArrayList<>(mHangUpData.mHangUpFiles);
        this.mHangUpData = null;


        // Restarts through checkStatus; if the task is WORKING again by then, these files are not
        // queued and only onDownloading is reported.
        nextStepPost(() -> checkStatus(tmpFiles));
    }


    /**
     * Runs the given step at once when the access socket is connected. Otherwise it registers an
     * open observer and a 5-second timer, and the step runs on the open event, or on timeout if
     * the socket is connected by then. A missing manager fails the task.
     */
    private void checkWebSocketState(Runnable runnable) {
        LogUtils.d(TAG, FILTER_TAG + "check web-socket state");


        if (mWebSocketManager == null) {
            String message = "WebSocketManager is null or is not connect";
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(1001, "web-socket is not ready"));
            return;
        }


        if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {


            String message = "access is not connect and wait access`s open";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);


            // Any earlier access-open observer is released first so only one is registered; the
            // timer is replaced the same way in the next step.
            nextStepPost(() -> {
                releaseAccessOpenObserver();
                mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_ACCESS,
                        createAccessOpenObserver(runnable));
            });

            nextStepPost(() -> {
                cancelAccessOpenTimerJob();
                startAccessOpenTimerJob(runnable);
            });

            return;
        }

        nextStepPost(runnable);
    }


    /**
     * Same wait pattern as checkWebSocketState but for the ws-server socket, with failures going
     * to the query callback instead of failing the download task.
     */
    private void checkWsServerSocketState(Runnable runnable) {
        LogUtils.d(TAG, FILTER_TAG + "check ws-server socket state");


        if (mWebSocketManager == null) {
            String message = "WebSocketManager is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            dispatchMainThread(() -> {


                if (mQueryCallback != null) {
                    mQueryCallback.onQueryFail(1004, "web-socket is not init");
                }
            });
            return;
        }


        if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {


            String message = "ws-server is not connect and wait ws-server`s open";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);


            nextStepPost(() -> {
                releaseWsServerOpenObserver();
                mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER,
                        createWsServerOpenObserver(runnable));
            });

            nextStepPost(() -> {
                cancelWsServerOpenTimerJob();
                startWsServerOpenTimerJob(runnable);
            });

            return;
        }

        nextStepPost(runnable);
    }


    /**
     * Defers to waitKeepAliveResult so the handshake starts on a later turn of the task thread,
     * after steps already queued.
     */
    private void startKeepAlive(InnerCloudFile innerCloudFile, KeepAliveRetryStrategy retryStrategy, KeepAliveWaitStrategy waitStrategy) {


        nextStepPost(() -> waitKeepAliveResult(innerCloudFile, retryStrategy, waitStrategy));
    }

    /**
     * Needs a connected access socket. It first arms the wait timer, which fails the file and
     * returns false once the wait strategy is used up, then registers the keep-alive observer that
     * delivers onStartKeepAlive, and only then sends the request.
     */
    private void waitKeepAliveResult(InnerCloudFile innerCloudFile, KeepAliveRetryStrategy retryStrategy,
                                     KeepAliveWaitStrategy waitStrategy) {


        boolean isConnect = mWebSocketManager != null
                && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);
        if (!isConnect) {
            String message = "WebSocketManager is null or is not connect";
            LogUtils.d(TAG, FILTER_TAG + message);
            nextStepPost(() -> onDownloadFail(innerCloudFile, 1001, "web-socket is not ready"));
            return;
        }

        // When the wait strategy is used up the file has already been failed inside
        // startKeepAliveTimerJob, so there is nothing more to do here.
        boolean strategyOverLimit = !startKeepAliveTimerJob(innerCloudFile, retryStrategy, waitStrategy);
        if (strategyOverLimit) {
            return;
        }


        releaseKeepAliveObserver();
        mWebSocketManager.addObserver(WebSocketManager.WebSocketType.TYPE_ACCESS, createKeepAliveObserver());

        nextStepPost(() -> toRequestKeepAlive(innerCloudFile, retryStrategy, waitStrategy));
    }


    /**
     * Sends the force-keep-alive request for the file's download time. A missing or stopped
     * request fails the whole task with 1004 after clearing the timer, observer and validation.
     */
    private void toRequestKeepAlive(InnerCloudFile innerCloudFile, KeepAliveRetryStrategy retryStrategy, KeepAliveWaitStrategy waitStrategy) {
        if (mHmcpRequest == null || mHmcpRequest.isStopPlay) {
            String message = "mHmcpRequest is null or mHmcpRequest.isStopPlay is true";
            LogUtils.d(TAG, FILTER_TAG + "request keep alive, " + message);
            CountlyUtil.recordEvent("12630", message);

            cancelKeepAliveTimerJob();
            releaseKeepAliveObserver();
            keepAliveResponseValidation = null;


            nextStepPost(() -> onDownloadFail(1004, "Network status error"));
            return;
        }


        // A null current file passes. A different current file means this call belongs to a file
        // that was replaced, so it returns without sending anything.
        boolean sameFile = isSameFile(mCurrentInnerCloudFile, innerCloudFile);
        if (mCurrentInnerCloudFile != null && !sameFile) {
            String message = "before request keep alive, the file is check failed: " + innerCloudFile;
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            return;
        }
        LogUtils.d(TAG, FILTER_TAG + "before request keep alive, check file is same");

        long time = innerCloudFile.cloudFile.getDownloadTime();


        String message = "time: " + time + ", strategy: " + retryStrategy + "; " + waitStrategy;
        LogUtils.d(TAG, FILTER_TAG + "request keep alive, " + message);
        CountlyUtil.recordEvent("12634", message);


        // The validation is replaced before the request, so only the reply to this request can
        // pass checkResponseValidity.
        if (keepAliveResponseValidation != null) {
            keepAliveResponseValidation = null;
        }
        keepAliveResponseValidation = new KeepAliveResponseValidation();
        final long timeStamp = System.currentTimeMillis();
        keepAliveResponseValidation.setRequestTime(timeStamp);
        keepAliveResponseValidation.setCloudFile(innerCloudFile.cloudFile);


        mHmcpRequest.requestStartForceKeepAlive(mCid, time, new OnForceKeepAliveListener() {
            @Override
            public void onKeepAlive(final boolean success, final String message) {
                LogUtils.d(TAG, FILTER_TAG + "success:" + success + "; message:" + message);

                // The request's timestamp travels with the reply, so handleKeepAliveResponse can
                // match it against the stored validation on the task thread.
                nextStepPost(() -> handleKeepAliveResponse(timeStamp, success, message, innerCloudFile, retryStrategy, waitStrategy));
            }
        });
    }

    /**
     * Sends the stop request without waiting; its reply is only logged and recorded, and later
     * steps do not depend on it.
     */
    private void stopKeepAlive() {
        if (mHmcpRequest == null) {
            String message = "stop keep alive error: mHmcpRequest is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordErrorEvent(message);
            return;
        }
        LogUtils.d(TAG, FILTER_TAG + "request stop download keep alive");
        CountlyUtil.recordEvent("12635", "request");
        mHmcpRequest.requestStopForceKeepAlive(mCid, new OnForceKeepAliveListener() {
            @Override
            public void onKeepAlive(final boolean success, final String message) {
                CountlyUtil.recordEvent("12635",
                        "response: " + success);
                LogUtils.d(TAG, FILTER_TAG + "request stop download keep alive response: success=" + success + "; message=" + message);
            }
        });
    }

    /**
     * Handles the direct reply to the keep-alive request. A positive reply only logs: the download
     * starts when the access socket sends the start result to onStartKeepAlive. A negative reply
     * retries after the retry strategy's interval, or fails the file with 1004 once that returns
     * -1.
     */
    private void handleKeepAliveResponse(final long requestTimeStamp, boolean success, String message, InnerCloudFile innerCloudFile,
                                         KeepAliveRetryStrategy retryStrategy, KeepAliveWaitStrategy waitStrategy) {
        if (keepAliveResponseValidation == null) {
            LogUtils.d(TAG, FILTER_TAG + "a invalid keep alive response");
            return;
        }


        boolean validity = keepAliveResponseValidation.checkResponseValidity(requestTimeStamp,
                innerCloudFile.cloudFile);
        if (!validity) {
            LogUtils.d(TAG, FILTER_TAG + "a invalid keep alive response");
            return;
        }
        CountlyUtil.recordEvent("12634",
                "response: " + success);

        if (success) {
            LogUtils.d(TAG, FILTER_TAG + "request download keep alive success, request time-stamp: " + requestTimeStamp);
            return;
        }


        long retryInterval = retryStrategy.getInterval();
        if (retryInterval != -1) {
            String nextMessage = "request keep alive fail and retry; cause: " + message
                    + "; retry interval: " + retryInterval + " ms";
            LogUtils.d(TAG, FILTER_TAG + nextMessage);

            // Cleanup is posted now; the restart below is posted with the retry delay and the
            // token, so a cancel in between can remove it.
            nextStepPost(() -> {

                cancelKeepAliveTimerJob();
                releaseKeepAliveObserver();
            });

            nextStepPost(() -> {
                // The retry keeps the same retry strategy, so its attempts accumulate, but gets a
                // fresh wait strategy.
                startKeepAlive(innerCloudFile, retryStrategy, new KeepAliveWaitStrategy(mConfig));
            }, retryInterval, TOKEN_START_KEEP_ALIVE_RETRY);
        } else {
            LogUtils.d(TAG, FILTER_TAG + "request download keep alive retry over limit");
            cancelKeepAliveTimerJob();
            releaseKeepAliveObserver();


            nextStepPost(() -> onDownloadFail(innerCloudFile, 1004, "Network request timeout"));
        }
    }


    /**
     * Handles the start result pushed on the access socket. The file and wait strategy come from
     * the running timer job, which is cancelled here. A missing job stops the keep alive and moves
     * on to the next file without a per-file callback.
     */
    private void handleStartKeepAliveOperationMessage(boolean success) {


        InnerCloudFile innerCloudFile = null;
        KeepAliveWaitStrategy waitStrategy = null;
        if (mKeepAliveTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "get file from keep alive timer job");
            innerCloudFile = mKeepAliveTimerJob.getInnerCloudFile();
            waitStrategy = mKeepAliveTimerJob.getStrategy();


            cancelKeepAliveTimerJob();
        }


        if (innerCloudFile == null || waitStrategy == null) {
            String message;
            if (innerCloudFile == null) {
                message = "file is null when start keep alive response";
            } else {
                message = "strategy is null when start keep alive response";
            }

            CountlyUtil.recordEvent("12630", message);
            LogUtils.d(TAG, FILTER_TAG + message);


            stopKeepAlive();
            nextStepPost(this::scheduleTask);
            return;
        }


        InnerCloudFile finalInnerCloudFile = innerCloudFile;
        if (!success) {

            // On a negative result the same wait strategy is reused with a fresh retry strategy,
            // so wait attempts accumulate until isValid returns false and the file fails with
            // 1004.
            if (!waitStrategy.isValid()) {


                String message = "wait strategy invalid when op 41 is false";
                LogUtils.d(TAG, FILTER_TAG + message);
                CountlyUtil.recordEvent("12630", message);

                nextStepPost(() -> onDownloadFail(finalInnerCloudFile, 1004, "Network error"));
                return;
            }


            KeepAliveWaitStrategy finalWaitStrategy = waitStrategy;
            nextStepPost(() -> startKeepAlive(finalInnerCloudFile, new KeepAliveRetryStrategy(mConfig), finalWaitStrategy));
            return;
        }


        // A positive result is the only path to insertDownloadMap, which then starts the download
        // job.
        nextStepPost(() -> insertDownloadMap(finalInnerCloudFile));
    }


    /**
     * Arms the timeout for the start result. A leftover timer is cancelled and logged as an error.
     * An interval of -1 fails the file and returns false. On timeout the handshake restarts with
     * the same retry strategy and the strategy the timer reports.
     */
    private boolean startKeepAliveTimerJob(InnerCloudFile innerCloudFile, KeepAliveRetryStrategy retryStrategy, KeepAliveWaitStrategy waitStrategy) {


        if (mKeepAliveTimerJob != null) {


            InnerCloudFile tmp = mKeepAliveTimerJob.getInnerCloudFile();
            mKeepAliveTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mKeepAliveTimerJob);
            }
            mKeepAliveTimerJob = null;

            String errorMessage = "has a keep alive timer when wait keep alive result, file: " + tmp;
            LogUtils.e(TAG, FILTER_TAG + errorMessage);
            CountlyUtil.recordErrorEvent(errorMessage);
        }


        final long time = waitStrategy.getInterval();
        String message = "to start keep alive timer, timeout=" + time + "; file=" + innerCloudFile;
        LogUtils.d(TAG, FILTER_TAG + message);

        if (time == -1) {
            message = "keep alive result strategy over limit: " + waitStrategy;
            LogUtils.e(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);
            keepAliveResponseValidation = null;


            // This failure is called directly, not posted, so it runs before the caller sees the
            // false result.
            onDownloadFail(innerCloudFile, 1004, "Keep alive over limit");
            return false;
        }


        mKeepAliveTimerJob = new KeepAliveTimerJob(innerCloudFile, new KeepAliveTimerJob.KeepAliveTimerCallback() {
            @Override
            public void onTimeOut(final InnerCloudFile innerCloudFile, final KeepAliveWaitStrategy strategy) {
                String message = "start keep alive time out, strategy: " + strategy;
                LogUtils.d(TAG, FILTER_TAG + message);
                CountlyUtil.recordEvent("12637", message);

                nextStepPost(() -> {
                    cancelKeepAliveTimerJob();
                    startKeepAlive(innerCloudFile, retryStrategy, strategy);
                });
            }
        });


        mKeepAliveTimerJob.setStrategy(waitStrategy);

        // Posted with the wait strategy's interval as the delay in milliseconds.
        nextStepPost(mKeepAliveTimerJob, time);
        return true;
    }


    private void cancelKeepAliveTimerJob() {
        if (mKeepAliveTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel keep alive timer job");
            mKeepAliveTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mKeepAliveTimerJob);
            }
            mKeepAliveTimerJob = null;
        }
    }


    /**
     * The move job receives this instance and reports through onMovedSuccess or onMovedFail.
     */
    private void startMoveFileJob(InnerCloudFile innerCloudFile) {
        mMoveFileJob = new MoveFileJob(mContext, mCid, innerCloudFile, this);


        nextStepPost(mMoveFileJob);
    }


    private void cancelMoveFileJob() {
        if (mMoveFileJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel move file job");
            mMoveFileJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mMoveFileJob);
            }
            mMoveFileJob = null;
        }
    }


    /**
     * The file currently downloading, or null when none is, is handed to the scan job together
     * with the cid and the shared temp root. The field is set before the path check so the failure
     * branch can cancel it through cancelScanFileJob.
     */
    private void startScanFileJob(String cid, SearchCallback callback) {


        InnerCloudFile innerCloudFile = null;
        final boolean isDownloading = mDownloadJob != null && mDownloadJob.isDownloading();
        if (isDownloading) {
            innerCloudFile = mDownloadJob.getFile();
        }

        LogUtils.d(TAG, FILTER_TAG + "start scan file job");
        mScanFileJob = new ScanFileJob(innerCloudFile, new ScanFileJob.ScanFileJobCallback() {
            @Override
            public void onDone(final List<CloudFile> files) {
                // Clearing the job in onDone is what lets the next scanFile call start.
                cancelScanFileJob();

                dispatchMainThread(() -> {
                    if (callback != null) {
                        callback.onSearched(files);
                    }
                });
            }
        });


        String tmp = InnerCloudFile.DOWNLOAD_TEMP_FILE_PATH;
        if (TextUtils.isEmpty(tmp)) {
            cancelScanFileJob();
            String message = "scan file exception, cause tmp folder is null";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);

            dispatchMainThread(() -> {
                if (callback != null) {
                    callback.onSearched(new ArrayList<>());
                }
            });
            return;
        }


        mScanFileJob.setCid(cid);
        mScanFileJob.setScanPath(tmp);


        nextStepPost(mScanFileJob);
    }

    private void cancelScanFileJob() {
        if (mScanFileJob != null) {
            mScanFileJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mScanFileJob);
            }
            mScanFileJob = null;
        }
    }


    /**
     * Replaces any running query timer with a new one that fires after 5000 ms and reports through
     * onQueryTimeOut.
     */
    private void startQueryTimerJob() {
        cancelQueryTimerJob();

        String message = "start query timer; time=5000";
        LogUtils.d(TAG, FILTER_TAG + message);

        mQueryTimerJob = new QueryTimerJob(this);
        nextStepPost(mQueryTimerJob, 5 * 1000);
    }


    private void cancelQueryTimerJob() {
        if (mQueryTimerJob != null) {
            String message = "cancel query timer";
            LogUtils.d(TAG, FILTER_TAG + message);

            mQueryTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mQueryTimerJob);
            }
            mQueryTimerJob = null;
        }
    }


    /**
     * The observer holds this instance and reports the reply through onQuerySuccess or
     * onQueryFail.
     */
    private WebSocketObserver createQueryObserver() {
        this.mQueryObserver = new QueryObserver(this);
        return this.mQueryObserver;
    }


    private void releaseQueryObserver() {
        if (mQueryObserver != null) {
            String message = "release query observer";
            LogUtils.d(TAG, FILTER_TAG + message);

            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mQueryObserver);
            }
            mQueryObserver.release();
            mQueryObserver = null;
        }
    }


    private WebSocketObserver createKeepAliveObserver() {
        this.mKeepAliveObserver = new KeepAliveObserver(this);
        return this.mKeepAliveObserver;
    }


    private void releaseKeepAliveObserver() {
        if (mKeepAliveObserver != null) {
            LogUtils.d(TAG, FILTER_TAG + "release keep alive observer");

            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_ACCESS, mKeepAliveObserver);
            }

            mKeepAliveObserver.release();
            mKeepAliveObserver = null;
        }
    }


    /**
     * onOpen posts three steps in order: cancel the timer, release this observer, then run the
     * waiting step. onClose does nothing, so a close while waiting is left to the timer.
     */
    private WebSocketObserver createAccessOpenObserver(final Runnable runnable) {
        String message = "create access link open observer";
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);


        mAccessOpenObserver = new WebSocketOpenObserver(new WebSocketOpenObserver.WebSocketStateCallback() {
            @Override
            public void onOpen() {
                String message = "access is open and task continue";
                LogUtils.d(TAG, FILTER_TAG + message);
                CountlyUtil.recordEvent("12630", message);


                nextStepPost(() -> cancelAccessOpenTimerJob());
                nextStepPost(() -> releaseAccessOpenObserver());


                nextStepPost(runnable);
            }

            @Override
            public void onClose() {

            }
        });
        return this.mAccessOpenObserver;
    }


    private void releaseAccessOpenObserver() {
        if (mAccessOpenObserver != null) {
            String message = "release access open observer";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);

            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_ACCESS, mAccessOpenObserver);
            }

            mAccessOpenObserver.release();
            mAccessOpenObserver = null;
        }
    }


    /**
     * After 5 seconds it tears down the wait; if the access socket connected anyway the waiting
     * step runs, otherwise the task fails with 1001.
     */
    private void startAccessOpenTimerJob(final Runnable runnable) {
        String message = "start access open timer-out job, delay: " + 5 * 1000;
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);

        mAccessOpenTimerJob = new WebSocketOpenTimerJob(new WebSocketOpenTimerJob.WebSocketOpenTimerCallback() {
            @Override
            public void onTimeOut() {


                nextStepPost(() -> releaseAccessOpenObserver());
                nextStepPost(() -> cancelAccessOpenTimerJob());

                boolean isConnected = mWebSocketManager != null
                        && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS);


                if (isConnected) {
                    String message = "wait access` open time out, but access is connected and task continue";
                    LogUtils.d(TAG, FILTER_TAG + message);


                    nextStepPost(runnable);
                } else {
                    String message = "wait access open time out";
                    LogUtils.d(TAG, FILTER_TAG + message);
                    CountlyUtil.recordEvent("12630", message);


                    // The failure is posted from inside another posted step, so it runs only after
                    // everything already queued behind the cleanup.
                    nextStepPost(() -> nextStepPost(() -> onDownloadFail(1001, "web-socket is not ready")));
                }
            }
        });

        nextStepPost(mAccessOpenTimerJob, 5 * 1000);
    }


    private void cancelAccessOpenTimerJob() {
        if (mAccessOpenTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel access open timer job");
            mAccessOpenTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mAccessOpenTimerJob);
            }
            mAccessOpenTimerJob = null;
        }
    }


    /**
     * Same pattern as the access-open observer, but for the ws-server socket; the waiting step
     * here is the query re-entry.
     */
    private WebSocketObserver createWsServerOpenObserver(final Runnable runnable) {
        String message = "create ws-server open observer";
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);


        mWsServerOpenObserver = new WebSocketOpenObserver(new WebSocketOpenObserver.WebSocketStateCallback() {
            @Override
            public void onOpen() {
                String message = "ws-server is open and continue";
                LogUtils.d(TAG, FILTER_TAG + message);
                CountlyUtil.recordEvent("12630", message);


                nextStepPost(() -> cancelWsServerOpenTimerJob());
                nextStepPost(() -> releaseWsServerOpenObserver());


                nextStepPost(runnable);
            }

            @Override
            public void onClose() {

            }
        });
        return this.mWsServerOpenObserver;
    }


    private void releaseWsServerOpenObserver() {
        if (mWsServerOpenObserver != null) {
            String message = "release ws-server open observer";
            LogUtils.d(TAG, FILTER_TAG + message);
            CountlyUtil.recordEvent("12630", message);

            if (mWebSocketManager != null) {
                mWebSocketManager.removeObserver(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mWsServerOpenObserver);
            }

            mWsServerOpenObserver.release();
            mWsServerOpenObserver = null;
        }
    }


    /**
     * On timeout without a connection the failure goes to the stored query callback with 1004, and
     * the download task is left as it is.
     */
    private void startWsServerOpenTimerJob(final Runnable runnable) {
        String message = "start ws-server open timer-out job, delay: " + 5 * 1000;
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);

        mWsServerOpenTimerJob = new WebSocketOpenTimerJob(new WebSocketOpenTimerJob.WebSocketOpenTimerCallback() {
            @Override
            public void onTimeOut() {


                nextStepPost(() -> releaseWsServerOpenObserver());
                nextStepPost(() -> cancelWsServerOpenTimerJob());

                boolean isConnected = mWebSocketManager != null
                        && mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER);


                if (isConnected) {
                    String message = "wait ws-server` open time out, but ws-server is connected and task continue";
                    LogUtils.d(TAG, FILTER_TAG + message);


                    nextStepPost(runnable);
                } else {
                    String message = "query cloud file error: wait ws-server open time out";
                    LogUtils.d(TAG, FILTER_TAG + message);
                    CountlyUtil.recordEvent("12647", "fail; " + message);

                    dispatchMainThread(() -> {


                        if (mQueryCallback != null) {
                            mQueryCallback.onQueryFail(1004, "web-socket is not active");
                        }
                    });
                }
            }
        });

        nextStepPost(mWsServerOpenTimerJob, 5 * 1000);
    }


    private void cancelWsServerOpenTimerJob() {
        if (mWsServerOpenTimerJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel ws-server open timer job");
            mWsServerOpenTimerJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mWsServerOpenTimerJob);
            }
            mWsServerOpenTimerJob = null;
        }
    }


    /**
     * Reached when nextStepPost cannot post. The task-level failure, which also releases the
     * download-side jobs, is dispatched to the main thread; releaseTask then clears the scan and
     * query jobs and the queue here.
     */
    private void handleExceptionStata(String message) {
        dispatchMainThread(() -> onDownloadFail(1006, "Download task error"));

        releaseTask();

        LogUtils.d(TAG, FILTER_TAG + "download task is exception stata: " + message);
        CountlyUtil.recordEvent("12630", message);
    }


    /**
     * The first check runs after mConfig.progressCheckInterval; onProgressCheck re-posts the same
     * job while the download is active, so checks repeat each interval until cancelled.
     */
    private void startProgressChecker() {
        cancelProgressChecker();

        String message = "start file download progress checker, interval: "
                + mConfig.progressCheckInterval;
        LogUtils.d(TAG, FILTER_TAG + message);

        mCheckDownloadProgressJob = new CheckDownloadProgressJob(mConfig, this);
        nextStepPost(mCheckDownloadProgressJob, mConfig.progressCheckInterval);
    }

    private void cancelProgressChecker() {
        if (mCheckDownloadProgressJob != null) {
            LogUtils.d(TAG, FILTER_TAG + "cancel progress check job");
            mCheckDownloadProgressJob.cancel();
            if (mDownloadHandler != null) {
                mDownloadHandler.removeCallbacks(mCheckDownloadProgressJob);
            }
            mCheckDownloadProgressJob = null;
        }
    }


    /**
     * When the delay ends and the task is hung up, the file is added to the hang-up list unless a
     * file with the same cloud path plus name is already there, so continueTask resumes it.
     * Otherwise it becomes the current file and restarts at checkBreakPoint, skipping
     * prepareDownloadFile.
     */
    private void startDownloadRetryJob(InnerCloudFile innerCloudFile, long delay) {
        cancelDownloadRetryJob();

        String message = "start download retry job, file=" + innerCloudFile + ", delay=" + delay;
        CountlyUtil.recordEvent("12630", message);
        LogUtils.d(TAG, FILTER_TAG + message);


        mDownloadRetryJob = new DownloadRetryJob(innerCloudFile, retryFile -> {
            String retryMessage = "to retry download retry, file=" + retryFile;
            LogUtils.d(TAG, FILTER_TAG + retryMessage);

            if (mHangUpData != null) {
                retryMessage = "the task is hang up, don`t to download retry";
                LogUtils.d(TAG, FILTER_TAG + retryMessage);


                if (mHangUpData.mHangUpFiles.isEmpty()) {
                    mHangUpData.mHangUpFiles.add(retryFile.cloudFile);
                    retryMessage = "no file in hang up task, add retry file into hang up task";
                    LogUtils.d(TAG, FILTER_TAG + retryMessage);
                } else {
                    boolean isMatched = false;
                    for (CloudFile cloudFile : mHangUpData.mHangUpFiles) {
                        String hangUpFileNameWithPath = cloudFile.getCloudPath() + cloudFile.getName();
                        String retryFileNameWithPath = retryFile.cloudFile.getCloudPath() + retryFile.cloudFile.getName();
                        if (hangUpFileNameWithPath.equals(retryFileNameWithPath)) {
                            isMatched = true;
                        }
                    }
                    if (!isMatched) {
                        retryMessage = "retry file is not in hang up task list, add retry file into hang up task";
                        LogUtils.d(TAG, FILTER_TAG + retryMessage);
                        mHangUpData.mHangUpFiles.add(retryFile.cloudFile);
                    }
                }


                cancelDownloadRetryJob();
            } else {
                mCurrentInnerCloudFile = retryFile;
                nextStepPost(() -> checkBreakPoint(retryFile));
            }
        });

        nextStepPost(mDownloadRetryJob, delay);
    }


    private void cancelDownloadRetryJob() {
        if (mDownloadRetryJob == null) {
            return;
        }

        String message = "cancel download retry job";
        LogUtils.d(TAG, FILTER_TAG + message);
        CountlyUtil.recordEvent("12630", message);

        mDownloadRetryJob.cancel();
        if (mDownloadHandler != null) {
            mDownloadHandler.removeCallbacks(mDownloadRetryJob);
        }
        mDownloadRetryJob = null;
    }

    /**
     * Compares the two CloudFile string forms; any null argument or null CloudFile counts as
     * different.
     */
    private boolean isSameFile(InnerCloudFile innerCloudFile1, InnerCloudFile tmp) {
        if (innerCloudFile1 == null || tmp == null) {
            return false;
        }
        if (innerCloudFile1.cloudFile == null
                || tmp.cloudFile == null) {
            return false;
        }
        return innerCloudFile1.cloudFile.toString().equals(tmp.cloudFile.toString());
    }






    /**
     * Every internal step passes through here, so all of them run in post order on the task
     * thread. A null runnable or handler puts the task into handleExceptionStata instead.
     */
    private void nextStepPost(Runnable runnable) {
        if (runnable == null || mDownloadHandler == null) {
            handleExceptionStata("download handler is null when post runnable");
            return;
        }
        mDownloadHandler.post(runnable);
    }


    private void nextStepPost(Runnable runnable, long delay) {
        if (runnable == null || mDownloadHandler == null) {
            handleExceptionStata("download handler is null when post runnable");
            return;
        }
        mDownloadHandler.postDelayed(runnable, delay);
    }


    private void nextStepPost(Runnable runnable, long delay, String token) {
        if (runnable == null || mDownloadHandler == null) {
            handleExceptionStata("download handler is null when post runnable");
            return;
        }
        // postAtTime with the token as the message object lets removeCallbacksAndMessages(token)
        // find and drop these posts later.
        mDownloadHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delay);
    }


    private void removeMessage(String token) {
        if (mDownloadHandler == null) {
            return;
        }
        LogUtils.d(TAG, FILTER_TAG + "remove job token: " + token);
        // Removes every pending post tagged with this token, whatever runnable it carries.
        mDownloadHandler.removeCallbacksAndMessages(token);
    }

    /**
     * Callbacks to the app go through here; a missing runnable or main handler is only logged.
     */
    private void dispatchMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtils.d(TAG, FILTER_TAG + "dispatchMainThread fail, cause: runnable is null");
            return;
        }
        if (mainHandler == null) {
            LogUtils.d(TAG, FILTER_TAG + "dispatchMainThread fail, cause: mainHandler is null");
            return;
        }
        mainHandler.post(runnable);
    }


    /**
     * Called when the job begins transferring: starts the progress checker and tells the app the
     * file has started.
     */
    @Override
    public void onDownload(InnerCloudFile innerCloudFile) {


        startProgressChecker();

        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onDownload(innerCloudFile.cloudFile);
            }
        });
    }

    @Override
    public void onDownloaded(InnerCloudFile innerCloudFile) {
        // The four steps run in order: stop the keep alive, stop the checker, drop the job, then
        // move the temp file to its target.
        nextStepPost(this::stopKeepAlive);
        nextStepPost(this::cancelProgressChecker);
        nextStepPost(this::cancelDownloadJob);
        nextStepPost(() -> startMoveFileJob(innerCloudFile));
    }

    @Override
    public void onProgress(final InnerCloudFile file, final long fileSize, final long downloadSize) {
        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onProgress(file.cloudFile, fileSize, downloadSize);
            }
        });
    }

    /**
     * Per-file failure; file must be non-null because its name is logged first. It reports the
     * failure, cancels the checker and job, stops the keep alive, deletes the map line and temp
     * file so the next attempt starts from 0, and then schedules the next file.
     */
    @Override
    public void onDownloadFail(final InnerCloudFile file, final int errorCode, final String message) {
        LogUtils.d(TAG, FILTER_TAG + " download " + file.cloudFile.getName() + " fail: " + message);

        mCurrentInnerCloudFile = null;

        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onDownloadFail(file.cloudFile, errorCode, message);
            }
        });

        nextStepPost(() -> {
            cancelProgressChecker();
            if (mDownloadJob != null) {
                mDownloadJob.cancel();
                mDownloadJob = null;
            }
        });
        nextStepPost(this::stopKeepAlive);
        nextStepPost(() -> deleteTmpFile(file));

        nextStepPost(this::scheduleTask);
    }

    @Override
    public void onDownloadFail(final int errorCode, final String message) {
        LogUtils.d(TAG, FILTER_TAG + " download task fail: " + message);
        mCurrentInnerCloudFile = null;

        // The mode is captured before releaseDownload nulls it, so the app receives the mode the
        // task ran with.
        final DownloadMode tDownloadMode = mDownloadMode;
        releaseDownload();

        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onFail(tDownloadMode, errorCode, message);
            }
        });
    }

    @Override
    public void onDownloadFinish() {
        LogUtils.d(TAG, FILTER_TAG + "download task finish, DownloadMode: " + mDownloadMode);

        // Captured for the same reason: releaseDownload below clears mDownloadMode before the main
        // thread reads it.
        final DownloadMode tDownloadMode = mDownloadMode;
        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onFinish(tDownloadMode);
            }
        });

        releaseDownload();
    }

    @Override
    public void onMovedSuccess(final InnerCloudFile innerCloudFile) {
        LogUtils.d(TAG, FILTER_TAG + "move temp file success");


        // Only supported video and picture suffixes are handed to the media scanner, using the
        // target path plus the downloaded name.
        if (MediaUtil.isSupportVideo(innerCloudFile.getFileSuffix())
                || MediaUtil.isSupportPicture(innerCloudFile.getFileSuffix())) {
            nextStepPost(() -> {
                String fileNameWithPah = innerCloudFile.cloudFile.getPath() + innerCloudFile.cloudFile.getDownloadedName();
                LogUtils.d(TAG, FILTER_TAG + "scan move success file: " + fileNameWithPah);
                MediaUtil.scanMedia(mContext, fileNameWithPah);
            });
        }

        nextStepPost(this::cancelMoveFileJob);


        // The map line is deleted but the temp file is not, since the move job has already taken
        // care of it.
        nextStepPost(() -> deleteDownloadMap(innerCloudFile));


        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onDownloaded(innerCloudFile.cloudFile);
            }
        });


        nextStepPost(() -> scheduleTask());
    }

    @Override
    public void onMovedFail(final InnerCloudFile innerCloudFile, int errorCode, final String message) {
        LogUtils.e(TAG, FILTER_TAG + "move temp file fail: " + message);
        CountlyUtil.recordEvent("12630", message);

        nextStepPost(this::cancelMoveFileJob);


        // The app gets the job's error code with a generic message. The map line and temp file are
        // left in place, and the next file is scheduled.
        String newMessage = "I/O error";
        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onDownloadFail(innerCloudFile.cloudFile, errorCode, newMessage);
            }
        });

        nextStepPost(() -> scheduleTask());
    }

    @Override
    public void onRunning(final List<CloudFile> files) {
        // Called when execute arrives while WORKING; the files are not queued, and the app only
        // learns a task is already running.
        dispatchMainThread(() -> {
            if (mCallbackToApp != null) {
                mCallbackToApp.onDownloading();
            }
        });
    }

    @Override
    public void onProgressFreeze() {
        LogUtils.d(TAG, FILTER_TAG + "file download progress freeze");


        // Assumes a job is set; it is cancelled at once and the file fails with 1004 through the
        // posted per-file failure.
        final InnerCloudFile innerCloudFile = mDownloadJob.getFile();
        mDownloadJob.cancel();


        nextStepPost(() -> onDownloadFail(innerCloudFile, 1004, "Network error"));
    }

    @Override
    public long onProgressCheck() {
        // -1 means no active download; the checker is then not re-posted, which ends the repeating
        // checks.
        long progress = -1;

        final boolean isDownloading = mDownloadJob != null && mDownloadJob.isDownloading();
        if (isDownloading) {

            progress = mDownloadJob.getProgress();


            nextStepPost(mCheckDownloadProgressJob, mConfig.progressCheckInterval);
        }

        return progress;
    }

    @Override
    public void onQuerySuccess(final List<CloudFile> files) {
        dispatchMainThread(() -> {
            if (mQueryCallback != null) {
                mQueryCallback.onQuery(files);
            }
        });


        // Cleanup is posted after the callback, and both the timer and the observer go, so a later
        // query can start.
        nextStepPost(() -> {
            cancelQueryTimerJob();
            releaseQueryObserver();
        });
    }

    @Override
    public void onQueryFail(final int errorCode, final String message) {
        dispatchMainThread(() -> {
            if (mQueryCallback != null) {
                mQueryCallback.onQueryFail(errorCode, message);
            }
        });


        nextStepPost(() -> {
            cancelQueryTimerJob();
            releaseQueryObserver();
        });
    }

    @Override
    public void onQueryTimeOut() {
        dispatchMainThread(() -> {
            if (mQueryCallback != null) {
                mQueryCallback.onQueryFail(1004, "Query time out");
            }
        });


        // Runs the cleanup directly instead of posting it, releasing the timer and observer so a
        // later query can start.
        cancelQueryTimerJob();
        releaseQueryObserver();
    }

    @Override
    public void onStartKeepAlive(final boolean op) {
        LogUtils.d(TAG, FILTER_TAG + "start keep alive result: " + op);


        // The observer is released at once so that only the first start result is handled for this
        // request.
        releaseKeepAliveObserver();


        nextStepPost(() -> handleStartKeepAliveOperationMessage(op));
    }

    @Override
    public void onStopKeepAlive(final boolean op) {

    }

    @Override
    public void onRetry(InnerCloudFile innerCloudFile, long retryDelay) {
        // A retry signal with no current job is ignored. Otherwise the checker and job are
        // cancelled and a retry job re-enters the pipeline at checkBreakPoint after retryDelay.
        if (mDownloadJob == null) {
            return;
        }
        CountlyUtil.recordEvent("12630",
                "download retry, file=" + innerCloudFile + ", delay=" + retryDelay);


        cancelProgressChecker();
        cancelDownloadJob();


        startDownloadRetryJob(innerCloudFile, retryDelay);
    }

    /**
     * No overrides: it only binds to the worker looper, and all work reaches it as posted
     * Runnables.
     */
    class DownloadHandler extends Handler {
        public DownloadHandler(Looper looper) {
            super(looper);
        }
    }
}
