package com.privilin.hmcp.enums;

/**
 * 云端文件传输协议
 */
public enum CloudFileProtocol {
    HTTP
}
