package com.privilin.hmcp.beans;

/**
 * 停止服务接口的响应
 */
public class StopServiceResult extends BaseResult {
}
