/*
 * Report payload for a failed request that fetches a game's supported streaming types. The five
 * base failure fields go to ReportBaseFailed, and the GameStreamingType involved is kept alongside
 * them. toString lists the base fields, then the streaming type, then eventDataVer and
 * retryRequestCount from the base.
 */
package com.privilin.hmcp.beans.report;

import com.privilin.hmcp.beans.GameStreamingType;
import com.privilin.hmcp.beans.ReportBaseFailed;

import java.io.Serializable;

/**
 * 拉取游戏支持的推流类型的网络协议失败上报数据
 */
public class ReportGetGameStreamingTypeFailed extends ReportBaseFailed implements Serializable {

    public GameStreamingType gameStreamingType;

    public ReportGetGameStreamingTypeFailed(String errorCode, String errorMsg, int httpStatusCode, String httpMsg, int timeoutMS, GameStreamingType gameStreamingType) {
        // gameStreamingType may be null, and toString then prints "null" for it.
        super(errorCode, errorMsg, httpStatusCode, httpMsg, timeoutMS);
        this.gameStreamingType = gameStreamingType;
    }

    @Override
    public String toString() {
        return "ReportGetGameStreamingTypeFailed{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", httpMsg='" + httpMsg + '\'' +
                ", timeoutMS=" + timeoutMS +
                ", gameStreamingType=" + gameStreamingType +
                ", eventDataVer='" + eventDataVer + '\'' +
                ", retryRequestCount=" + retryRequestCount +
                '}';
    }
}
