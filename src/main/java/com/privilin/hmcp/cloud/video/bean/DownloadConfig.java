package com.privilin.hmcp.cloud.video.bean;

/**
 * 云端文件下载配置：各重试/等待策略的间隔序列（毫秒）
 */
public class DownloadConfig {
    public Long[] downloadRetryStrategy;
    public Long[] keepAliveRetryStrategy;
    public Long[] keepAliveWaitStrategy;
    public int progressFreezeCounts;
}
