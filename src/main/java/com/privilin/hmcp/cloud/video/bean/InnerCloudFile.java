package com.privilin.hmcp.cloud.video.bean;

import android.os.Environment;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.cloud.video.strategy.DownloadRetryStrategy;

import java.io.File;

/**
 * 下载任务内部使用的云端文件记录
 */
public class InnerCloudFile {
    /**
     * 未指定本地目录的文件下载到这里，并保存到相册
     */
    public static String DOWNLOAD_DEFAULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
    /**
     * 临时文件根目录，其下每个 cid 一个文件夹，存放临时文件与 file-map
     */
    public static String DOWNLOAD_TEMP_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.hmcp_download/";
    private static final String DOWNLOAD_MAP_FILE_NAME = "file-map";

    public CloudFile cloudFile;
    public DownloadRetryStrategy downloadRetryStrategy;
    public boolean isSaveToGallery;
    public String tempPath;
    public String tempFileName;
    public String defaultPath = DOWNLOAD_DEFAULT_PATH;
    /**
     * 断点续传的起点
     */
    public long downloadedSize;

    /**
     * 云端文件名的后缀，不带点，例如 "a.mp4" 为 "mp4"；没有后缀时为空串
     */
    public String getFileSuffix() {
        String name = cloudFile == null ? null : cloudFile.getName();
        int index = name == null ? -1 : name.lastIndexOf('.');
        return index == -1 ? "" : name.substring(index + 1);
    }

    public String getTempFileNameWithPath() {
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(tempFileName)) {
            return null;
        }
        return tempPath.endsWith(File.separator) ? tempPath + tempFileName : tempPath + File.separator + tempFileName;
    }

    /**
     * cid 临时文件夹中的 file-map 文件，每行记录一个下载中的文件
     */
    public static String getDownloadMapFile(String tempPath) {
        if (TextUtils.isEmpty(tempPath)) {
            return null;
        }
        return tempPath + File.separator + DOWNLOAD_MAP_FILE_NAME;
    }

    @Override
    public String toString() {
        return "InnerCloudFile{cloudFile=" + cloudFile + ", tempPath=" + tempPath + ", tempFileName=" + tempFileName
                + ", downloadedSize=" + downloadedSize + ", isSaveToGallery=" + isSaveToGallery + "}";
    }
}
