package com.privilin.hmcp.cloud.video.listener;

import com.privilin.hmcp.cloud.video.bean.DownloadTransferData;

/**
 * 取挂起任务的数据；没有挂起的文件时为null
 */
public interface TransferDataCallback {
    void onData(DownloadTransferData data);
}
