package com.privilin.hmcp.cloud;

import com.privilin.hmcp.listeners.BatchCloudOperationListener.FileStatus;

import java.util.List;

/**
 * 批量上传结果汇总
 */
public interface IUploadSummaryListener {
    void onUploadComplete(List<FileStatus> successInfo, List<FileStatus> failedInfo);

    void onUploadError(int errorCode, String errorMessage);

    /**
     * 上传通道被服务端断开时询问是否挂起；返回true则不再报错
     */
    boolean onHangUp();
}
