package com.privilin.hmcp.cloud.video.bean;

/**
 * 下载任务内部使用的云端文件记录
 */
public class InnerCloudFile {
}
