package com.privilin.hmcp.beans;

/**
 * 远程截屏的请求参数
 */
public class RemoteCaptureParameters {
}
