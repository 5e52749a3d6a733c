package com.privilin.hmcp.cloud;

/**
 * 云文件工作状态
 */
public enum WorkStatus {
    IDLE,
    RUNNING
}
