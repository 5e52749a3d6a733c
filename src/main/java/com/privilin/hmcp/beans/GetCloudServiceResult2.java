package com.privilin.hmcp.beans;

/**
 * getCloudService V2 接口的响应：secretKey 为后续接口的解密 key
 */
public class GetCloudServiceResult2 extends BaseResult {
    public String secretKey;
}
