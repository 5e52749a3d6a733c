package com.privilin.hmcp.cloud.video.bean;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.DownloadMode;

import java.util.ArrayList;

/**
 * 挂起的下载任务转交的数据：实例id、未完成的文件与下载模式
 */
public class DownloadTransferData {
    public String cid;
    public ArrayList<CloudFile> files;
    public DownloadMode downloadMode;
}
