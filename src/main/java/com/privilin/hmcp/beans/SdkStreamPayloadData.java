package com.privilin.hmcp.beans;

/**
 * 交给流模型开始播放的推流数据
 */
public class SdkStreamPayloadData {
    /** 流量记到哪个应用 uid 名下，null 为不指定 */
    public Integer dataTrafficOwner;
}
