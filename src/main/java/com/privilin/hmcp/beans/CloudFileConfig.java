package com.privilin.hmcp.beans;

/**
 * 云文件上传配置：上传通道地址、业务与实例id、分片与应答超时
 */
public class CloudFileConfig {
    public String url;
    public String bid;
    public String cid;
    /**
     * 每段的 KB 数
     */
    private int fileSegmentCount = 4;
    /**
     * 分段系数，越大段间隔越短
     */
    private int fileSegmentCoefficient = 8;
    /**
     * 缓存大小（KB）
     */
    private int fileCacheSize = 64;
    /**
     * 指令应答超时（毫秒）
     */
    private long ackTimeout = 5000;

    public int getFileSegmentCount() {
        return fileSegmentCount;
    }

    public int getFileSegmentCoefficient() {
        return fileSegmentCoefficient;
    }

    public int getFileCacheSize() {
        return fileCacheSize;
    }

    public long getAckTimeout() {
        return ackTimeout;
    }
}
