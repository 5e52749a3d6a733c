package com.privilin.hmcp.cloud.video;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.listener.TransferDataCallback;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;

import java.util.List;

/**
 * 云端文件下载任务
 */
public interface IDownloadTask {
    void execute(List<CloudFile> files, DownloadMode mode, DownloadLifeCycleCallback callback);

    void cancelDownload(CloudFile file, CancelCallback callback);

    void updateFiles(CloudOperation operation, List<CloudFile> files, UpdateCallback callback);

    void queryFiles(QueryCallback callback);

    void getWorkingFiles(CloudOperation operation, WorkingFileCallback callback);

    void scanFile(String cid, SearchCallback callback);

    /**
     * 下载保活时间用完
     */
    void keepAliveTimeUp();

    void setUrl(String url);

    void setCid(String cid);

    void setConfig(DownloadConfig config);

    void setHmcpRequest(HmcpRequest hmcpRequest);

    void setWebSocketManager(IWebSocket webSocketManager);

    boolean isRunning();

    /**
     * 挂起任务，未完成的文件留待 continueTask
     */
    void pauseTask();

    boolean continueTask();

    void getTransferData(TransferDataCallback callback);

    DownloadMode getMode();

    boolean checkHangUpData();

    void release();
}
