package com.privilin.hmcp.beans;

import java.util.Map;

/**
 * 输入操作映射表
 */
public class HmInputMappings {
    public double viewMoveOffset;
    public Map<Integer, HmInputMappingContent> mapping;
}
