package com.privilin.hmcp.language;

/**
 * 语言配置来源的优先级：level / COMPARISON_BASE 越小优先级越高
 */
public class LanguageConfig {
    public static final int COMPARISON_BASE = 10;
}
