/*
 * Report payload for a failed request. The five base failure fields (error code and message, HTTP
 * status and message, timeout in ms) go to ReportBaseFailed through super, and this class adds the
 * app channel, package name, stream type and apk type. toString prints the added fields first,
 * then the inherited ones, including eventDataVer and retryRequestCount, which this constructor
 * does not set.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 3代泛容器获取云端启动游戏资源请求失败事件上报
 */
public class ReportGetCloudService3Failed extends ReportBaseFailed implements Serializable {
    private static final long serialVersionUID = 1L;

    /* 点播游戏的应用渠道号 */
    public String appChannel;

    /* 游戏的包名 */
    public String pkgName;

    /* 游戏启动的流类型 */
    public String streamType;

    /* apk的类型 */
    public String apkType;

    public ReportGetCloudService3Failed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS,
                                        String appchannel, String pkgName, String streamType, String apkType) {
        // The base fields are set before the four extra ones; the lower-case appchannel parameter
        // is stored in appChannel.
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeoutMS);
        this.appChannel = appchannel;
        this.pkgName = pkgName;
        this.streamType = streamType;
        this.apkType = apkType;
    }

    @Override
    public String toString() {
        return "ReportGetCloudService3Failed{" +
                "appChannel='" + appChannel + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", streamType='" + streamType + '\'' +
                ", apkType='" + apkType + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", httpMsg='" + httpMsg + '\'' +
                ", timeoutMS=" + timeoutMS +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
