package com.privilin.hmcp.cloud.video.bean;

import java.util.List;

/**
 * 云端文件下载配置：各重试/等待策略的间隔序列（毫秒）
 */
public class DownloadConfig {
    public Long[] downloadRetryStrategy = {1000L, 2000L, 4000L};
    public Long[] keepAliveRetryStrategy = {1000L, 2000L, 4000L};
    public Long[] keepAliveWaitStrategy = {5000L, 5000L, 5000L};
    public int progressFreezeCounts = 10;
    /**
     * 下载进度检查间隔（毫秒）
     */
    public long progressCheckInterval = 1000L;
    /**
     * 文件未指定下载时长时的保活时长（秒）
     */
    public long keepAliveDefaultTime = 10 * 60;
    /**
     * 可接受的 Content-Type，null 时接受全部
     */
    public List<String> contentTypeList;
}
