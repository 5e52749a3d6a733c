/*
 * Channel name strings used by Channel's isX checks; DOUYIN_XINGTU_PANGDAYUN is an alias with the
 * same value as DOUYIN.
 */
package com.braberio.watermelon.channel;

public class ChannelConst {
    public static final String HUAWEI = "huawei";
    public static final String XIAOMI = "xiaomi";
    public static final String TEST = "test";
    public static final String DOUYIN = "douyin"; //抖音渠道定义
    public static final String DOUYIN_XINGTU_PANGDAYUN = DOUYIN;
}
