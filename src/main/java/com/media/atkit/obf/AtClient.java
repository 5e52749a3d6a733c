package com.media.atkit.obf;

/**
 * 网络类型，序号传给 native 层
 */
public enum AtClient {
    WIFI,
    MOBILE,
    ETHERNET,
    NONE
}
