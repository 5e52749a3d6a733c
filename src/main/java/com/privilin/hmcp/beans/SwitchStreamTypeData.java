package com.privilin.hmcp.beans;

/**
 * 切换推流类型（RTC/RTMP）时的数据
 */
public class SwitchStreamTypeData {
}
