package com.privilin.hmcp.beans;

/**
 * 开始推流接口的响应
 */
public class GetStartStreamingResult extends BaseResult {
}
