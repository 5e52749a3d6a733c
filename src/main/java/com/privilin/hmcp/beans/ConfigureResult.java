package com.privilin.hmcp.beans;

/**
 * configure 接口的响应
 */
public class ConfigureResult extends BaseResult {
}
