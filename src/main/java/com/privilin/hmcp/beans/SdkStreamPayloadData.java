package com.privilin.hmcp.beans;

/**
 * 交给流模型开始播放的推流数据
 */
public class SdkStreamPayloadData {
}
