package com.media.atkit.beans;

/**
 * ipConf 场景下发的日志上报配置
 */
public class IpConf {
}
