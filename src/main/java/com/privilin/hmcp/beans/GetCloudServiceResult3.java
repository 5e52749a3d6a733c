package com.privilin.hmcp.beans;

/**
 * getCloudService V3 接口的响应，内含一份 V2 响应
 */
public class GetCloudServiceResult3 extends BaseResult {
    public GetCloudServiceResult2 getCloudServiceResponseV2;
}
