package com.privilin.hmcp.cloud;

/**
 * 文件检查结果监听的基础类型
 */
public interface IBaseCheckListener {
}
