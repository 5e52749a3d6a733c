package com.privilin.hmcp.business;

/**
 * 播放视图的传输代理
 */
public class TransferHelper {
}
