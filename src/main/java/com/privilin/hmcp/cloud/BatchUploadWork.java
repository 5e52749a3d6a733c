/*
 * Runs a batch upload in two phases that share one status flag. check wraps the given files,
 * starts a new PictureFileCheckTask in place of any earlier one, and sorts the results into passed
 * and failed lists. It reports both lists to an IBatchFileCheckListener when the check finishes.
 * batchUploadTaskExecute uploads the files the caller passes in, and its summary adds the earlier
 * check failures to the upload failures. interrupt stops both tasks.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.listeners.BatchCloudOperationListener.FileStatus;
import com.privilin.hmcp.listeners.OrderListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchUploadWork implements ICloudFile, OrderListener {

    private static final String TAG = BatchUploadWork.class.getSimpleName();


    private BatchUploadTask mBatchUploadTask;

    private ITask mCheckTask;

    /**
     * Set to RUNNING when either phase starts. It goes back to IDLE when a check finishes with no
     * upload running, when an upload completes or fails, or on interrupt.
     */
    private WorkStatus mWorkStatus = WorkStatus.IDLE;

    /**
     * These lists hold the results of the latest check. They are cleared at the start of each
     * check, so results from an earlier call never mix in.
     */
    private List<InternalCloudFile> mCheckFiles = new ArrayList<>();
    private List<InternalCloudFile> mCheckFailedFiles = new ArrayList<>();
    private List<InternalCloudFile> mCheckSuccessFiles = new ArrayList<>();


    @Override
    public void check(List<CloudFile> files, IBaseCheckListener listener) {
        setWorkStatus(WorkStatus.RUNNING);
        // files must be non-null, because it is dereferenced before anything else.
        LogUtils.d(TAG, "cloud-file: source files size: " + files.size());
        mCheckFiles.clear();
        mCheckFailedFiles.clear();
        mCheckSuccessFiles.clear();
        for (CloudFile file : files) {
            mCheckFiles.add(new InternalCloudFile(file));
        }
        // Only one check runs at a time: an unfinished earlier check is stopped before the new
        // task starts on the shared lists.
        if (mCheckTask != null) {
            mCheckTask.stop();
            mCheckTask = null;
        }
        mCheckTask = new PictureFileCheckTask();
        mCheckTask.start(mCheckFiles, new IWorkListener() {
            @Override
            public void onSuccess(InternalCloudFile file) {
            }

            @Override
            public void onFinish(ArrayList<InternalCloudFile> files) {
                // A check can finish while an earlier upload is still going. In that case the
                // status stays RUNNING, so getStatus still reflects the upload.
                if (mBatchUploadTask == null || !mBatchUploadTask.isRunning()) {
                    setWorkStatus(WorkStatus.IDLE);
                }
                mCheckSuccessFiles.addAll(files);
                // The listener gets copies, so clearing the lists on the next check does not
                // change its data. Listeners of other types receive no result.
                if (listener != null && listener instanceof IBatchFileCheckListener) {
                    ((IBatchFileCheckListener) listener).onCheckComplete(new ArrayList<>(mCheckSuccessFiles), new ArrayList<>(mCheckFailedFiles));
                }
            }

            @Override
            public void onError(InternalCloudFile file, String errorMsg) {
                // Failures collect here one at a time and are only reported in onFinish.
                mCheckFailedFiles.add(file);
            }

            @Override
            public void onStop(int code, String msg, List<InternalCloudFile> files) {
            }

            @Override
            public boolean onHangUp() {
                return false;
            }
        });
    }

    @Override
    public void execute(IWebSocket webSocket, List<InternalCloudFile> files, CloudFileConfig cloudFileConfig, IWorkListener internalFilesListener) {
    }

    /**
     * finalSuccessFiles are uploaded. checkFailedFiles are not uploaded, but they appear as
     * failures in the summary. Any running upload is stopped and replaced first.
     */
    public void batchUploadTaskExecute(IWebSocket webSocket, CloudFileConfig cloudFileConfig, List<InternalCloudFile> finalSuccessFiles, List<InternalCloudFile> checkFailedFiles, IUploadSummaryListener summaryListener) {
        if (mBatchUploadTask != null && mBatchUploadTask.isRunning()) {
            mBatchUploadTask.stopTask();
            mBatchUploadTask = null;
        }
        setWorkStatus(WorkStatus.RUNNING);
        mBatchUploadTask = new BatchUploadTask(webSocket, cloudFileConfig);
        IUploadSummaryListener uploadSummaryListener = new IUploadSummaryListener() {
            @Override
            public void onUploadComplete(List<FileStatus> successInfo, List<FileStatus> failedInfo) {
                // The list is copied so check failures can be appended without changing the list
                // the task passed in. Example: 2 upload failures plus 3 check failures give the
                // summary listener 5 failed entries.
                List<FileStatus> receivefailedInfo  =new ArrayList<>(failedInfo);
                if (checkFailedFiles !=null&&!checkFailedFiles.isEmpty()){
                    receivefailedInfo.addAll(convertToFileStatus(checkFailedFiles,"File check failed"));
                }
                setWorkStatus(WorkStatus.IDLE);
                if (summaryListener!=null){
                    summaryListener.onUploadComplete(successInfo,receivefailedInfo);
                }
            }

            @Override
            public void onUploadError(int errorCode, String errorMessage) {
                setWorkStatus(WorkStatus.IDLE);
                if (summaryListener!=null){
                    summaryListener.onUploadError(errorCode,errorMessage);
                }
            }

            @Override
            public boolean onHangUp() {
                // Without a summary listener, the answer is false.
                boolean onHangUp =false;
                if (summaryListener!=null){
                    onHangUp = summaryListener.onHangUp();
                }
                return onHangUp;
            }
        };
        mBatchUploadTask.start(finalSuccessFiles, uploadSummaryListener);
    }

    private List<FileStatus> convertToFileStatus(List<InternalCloudFile> files, String errorMsg) {
        List<FileStatus> statusList = new ArrayList<>();
        if (files != null) {
            for (InternalCloudFile file : files) {
                // Each entry gets the fixed code 19 and the given message, so all check failures
                // share one code in the summary.
                FileStatus status = new FileStatus(file.makeCloudFile(), 19, errorMsg);
                statusList.add(status);
            }
        }
        return statusList;
    }


    @Override
    public void onMessage(String message) {

    }

    @Override
    public void interrupt() {
        // The status is reset first, then each task is stopped and dropped, so the next check or
        // upload starts from nothing.
        setWorkStatus(WorkStatus.IDLE);
        if (mBatchUploadTask != null) {
            mBatchUploadTask.stopTask();
            mBatchUploadTask = null;
        }
        if (mCheckTask != null) {
            mCheckTask.stop();
            mCheckTask = null;
        }
    }

    @Override
    public WorkStatus getStatus() {
        if (mCheckTask != null) {
            mCheckTask.getStatus();
        }
        if (mBatchUploadTask != null) {
            mBatchUploadTask.getStatus();
        }
        return mWorkStatus;
    }

    private void setWorkStatus(WorkStatus status) {
        LogUtils.d(TAG, "cloud-file: setWorkStatus: " + status);
        mWorkStatus = status;
    }
}
