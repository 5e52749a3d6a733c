package com.privilin.hmcp.cloud;

import com.privilin.hmcp.enums.CloudOperation;

import java.util.EnumMap;
import java.util.Map;

/**
 * 云端文件的上传、批量上传、下载任务，每种操作同时只有一个，可按操作取消
 */
public class CloudFileManager {
    private final Map<CloudOperation, ITask> mTasks = new EnumMap<>(CloudOperation.class);

    public synchronized void cancel(CloudOperation operation) {
        ITask task = mTasks.remove(operation);
        if (task != null) {
            task.stop();
        }
    }
}
