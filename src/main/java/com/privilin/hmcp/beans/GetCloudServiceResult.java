package com.privilin.hmcp.beans;

/**
 * getCloudService 的结果：分到的云端实例 id 与它的输入通道地址
 */
public class GetCloudServiceResult extends BaseResult {
    public String msg;
    public String cid;
}
