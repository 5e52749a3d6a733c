package com.privilin.hmcp.beans;

/**
 * 额外配置接口的响应
 */
public class ExtraConfigureResult extends BaseResult {
}
