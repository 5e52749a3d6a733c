package com.privilin.hmcp.beans;

/**
 * 触屏映射配置（x86_touches_mapper_input_device）
 */
public class TouchesMappingConfig {
    public float sensitivity;
    public int touchesMapperType;
}
