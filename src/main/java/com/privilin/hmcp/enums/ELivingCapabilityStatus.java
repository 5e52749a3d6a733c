package com.privilin.hmcp.enums;

/**
 * 直播能力状态
 */
public enum ELivingCapabilityStatus {
    UNKNOWN,
    SUPPORTED,
    UNSUPPORTED
}
