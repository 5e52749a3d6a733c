/*
 * Tracks one file upload split into blocks of at most FILE_SEGMENT_SIZE bytes. It holds the file's
 * identity fields, the current block's index, size, digest and data, and a retry counter that
 * resetRetryConfig clears.
 */
package com.privilin.hmcp.beans;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.utils.LogUtils;

public class FileUploadBean {

    private static final String TAG = FileUploadBean.class.getSimpleName();
    // 每一段文件大小限制
    public static final int FILE_SEGMENT_SIZE = 200 * 1024;
    public static final int UPLOAD_RETRY_TIMES = 3;
    // 目标路径
    public String cloudPath;
    // 上传文件路径
    public String path;
    //文件名
    public String name;
    //文件大小
    public long size;
    //文件md5
    public String md5;
    //文件类型
    public int type;
    //文件分片数量
    public long totalBlocks;
    // 当前块索引
    public long blockIndex;
    public int blockSize;
    public String blockMd5;

    public byte[] blockData;

    public int retryCount = 0;

    /**
     * Depending on the build flag, path either already ends in the file name or has the name
     * appended directly. No separator is added, so in the second case path must end in one.
     */
    public String getPathName() {
        if (Constants.CONFIG_IS_UPLOAD_PATH_CONTAINS_NAME) {
            LogUtils.d(TAG, "internalUploadX86:path contains name path="+path);
            return path;
        } else {
            return path + name;
        }
    }

    public void resetRetryConfig() {
        retryCount = 0;
    }


    public boolean isUploadFinish() {
        // blockIndex is zero-based: with totalBlocks 3, the upload counts as finished once
        // blockIndex reaches 2.
        return blockIndex == totalBlocks - 1;
    }

    public long getIntervalTime() {
        int count = 5;
        // 1000 / 5 gives 200 ms between blocks.
        long interval = 1000L / count;
        LogUtils.d(TAG, " getIntervalTime = " + interval);
        return interval;
    }
}
