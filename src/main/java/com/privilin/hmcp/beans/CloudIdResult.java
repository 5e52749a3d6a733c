package com.privilin.hmcp.beans;

/**
 * 获取云端实例 id 接口的响应：secretKey 为后续接口的解密 key
 */
public class CloudIdResult extends BaseResult {
    public String secretKey;
}
