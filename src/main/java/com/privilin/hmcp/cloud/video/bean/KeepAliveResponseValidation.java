package com.privilin.hmcp.cloud.video.bean;

import com.privilin.hmcp.beans.CloudFile;

/**
 * 最近一次保活请求的时间戳与文件；只有与之相符的应答有效
 */
public class KeepAliveResponseValidation {
    private long requestTime;
    private CloudFile cloudFile;

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setCloudFile(CloudFile cloudFile) {
        this.cloudFile = cloudFile;
    }

    public boolean checkResponseValidity(long requestTime, CloudFile cloudFile) {
        return this.requestTime == requestTime && this.cloudFile == cloudFile;
    }
}
