package com.privilin.hmcp.enums;

/**
 * 云端文件操作类型
 */
public enum CloudOperation {
    UPLOAD,
    BATCH_UPLOAD,
    DOWNLOAD
}
