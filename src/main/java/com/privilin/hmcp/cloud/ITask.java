package com.privilin.hmcp.cloud;

import java.util.List;

/**
 * 云文件任务
 */
public interface ITask {
    void start(List<InternalCloudFile> files, IWorkListener listener);

    void stop();

    WorkStatus getStatus();
}
