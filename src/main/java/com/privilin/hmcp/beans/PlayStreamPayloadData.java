package com.privilin.hmcp.beans;

/**
 * 推流消息里的推流数据
 */
public class PlayStreamPayloadData {
}
