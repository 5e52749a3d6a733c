package com.privilin.hmcp.beans;

/**
 * 画面色彩模式
 */
public enum ColorMode {
}
