package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.CloudFileProtocol;

/**
 * 云端文件
 */
public class CloudFile {
    private String name;
    private String path;
    private String cloudPath;
    private String fileType;
    private long size;
    private double videoDuration;
    private String url;
    private CloudFileProtocol operationMode = CloudFileProtocol.HTTP;
    /**
     * 下载保活时长（秒），0 为默认
     */
    private long downloadTime;
    /**
     * 下载完成后本地实际使用的文件名
     */
    private String downloadedName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public CloudFileProtocol getOperationMode() {
        return operationMode;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getDownloadedName() {
        return downloadedName;
    }

    public void setDownloadedName(String downloadedName) {
        this.downloadedName = downloadedName;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }
}
