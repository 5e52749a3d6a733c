package com.privilin.hmcp.business;

import java.util.List;

/**
 * 一次下载：文件大小、已下载大小（断点续传）、保存路径、地址、重试间隔、可接受的 Content-Type
 */
public class DownloadFileInfo {
    private final long fileSize;
    private final long downloadedSize;
    private final String filePath;
    private final String url;
    private final long interval;
    private List<String> contentTypeList;

    public DownloadFileInfo(long fileSize, long downloadedSize, String filePath, String url, long interval) {
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
        this.filePath = filePath;
        this.url = url;
        this.interval = interval;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public long getInterval() {
        return interval;
    }

    public List<String> getContentTypeList() {
        return contentTypeList;
    }

    public void setContentTypeList(List<String> contentTypeList) {
        this.contentTypeList = contentTypeList;
    }
}
