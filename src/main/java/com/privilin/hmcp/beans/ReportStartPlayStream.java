package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 开始拉流上报：所选档位的 id、码率、帧率
 */
public class ReportStartPlayStream implements Serializable {
    public String resolutionId;
    public String bitRate;
    public String frameRate;

    public ReportStartPlayStream(String resolutionId, String bitRate, String frameRate) {
        this.resolutionId = resolutionId;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }
}
