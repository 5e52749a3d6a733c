package com.privilin.hmcp.beans;

/**
 * SaaS 下发的推流消息（data 为推流地址等）
 */
public class PlayStreamPayload {
    public PlayStreamPayloadData data;
}
