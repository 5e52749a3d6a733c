package com.privilin.hmcp.beans;

/**
 * 测试播放用的推流数据
 */
public class PlayTestData {
}
