/*
 * Collects per-file upload outcomes into a success list and a failed list, and hands both to an
 * IUploadSummaryListener when the transfer completes. It also logs each event and records it
 * through CountlyUtil. setUploadSummaryListener empties both lists, so call it before each
 * transfer to keep results from different transfers apart.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.BatchCloudOperationListener.FileStatus;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 传输结果汇总适配器
 * 将传输过程中的回调转换为结果汇总
 */
public class UploadSummaryAdapter  {

    private static final String TAG = "TransferSummaryAdapter";

    private IUploadSummaryListener mSummaryListener;
    
    // 存储传输结果
    private List<FileStatus> mSuccessFiles = new ArrayList<>();
    private List<FileStatus> mFailedFiles = new ArrayList<>();




    /**
     * 设置汇总监听器
     * @param listener 汇总结果监听器
     */
    public void setUploadSummaryListener(IUploadSummaryListener listener) {
        mFailedFiles.clear();
        mSuccessFiles.clear();
        this.mSummaryListener = listener;
    }



    public void onProgress(int progress) {
     }

     public void onComplete() {
        LogUtils.d(TAG, "Transfer completed successfully");
        CountlyUtil.recordEvent("12606","batchUploadComplete");

        if (mSummaryListener != null) {
            // The lists themselves are passed, not copies, so a later setUploadSummaryListener
            // call clears what this listener received.
            mSummaryListener.onUploadComplete(mSuccessFiles, mFailedFiles);
        }
    }

     public void onError(int errorCode, String errorMessage) {
        LogUtils.e(TAG, "Transfer error: " + errorCode + " - " + errorMessage);
        CountlyUtil.recordEvent("12605","batchUploadError:" + errorCode + ":" + errorMessage);

        if (mSummaryListener != null) {
            // Only the error is forwarded; the per-file results collected so far are not reported
            // on this path.
            mSummaryListener.onUploadError(errorCode, errorMessage);
        }
    }

     public void onFileSuccess(InternalCloudFile file) {
        LogUtils.d(TAG, "File success: " + file.getName());
        // A success is recorded with code 0 and an empty message.
        FileStatus status = new FileStatus(file.makeCloudFile(),0,"");
        if (mSuccessFiles != null) {
            mSuccessFiles.add(status);
        }
    }

    public void onFileError(InternalCloudFile file, BatchUploadTask.BatchUploadTaskStatus currentStatus, int errorCode, String errorMessage) {
        LogUtils.e(TAG, "File error: " + file + " - " + errorCode + " - " + errorMessage);
        CountlyUtil.recordEvent("12605","batchUploadSingleFileError:" + errorCode + ":" + errorMessage);

        // The file's own error code and message are kept, so each failure carries its own reason.
        FileStatus status = new FileStatus(file.makeCloudFile(),errorCode,errorMessage);
        if (mFailedFiles != null) {
            mFailedFiles.add(status);
        }
    }

}
