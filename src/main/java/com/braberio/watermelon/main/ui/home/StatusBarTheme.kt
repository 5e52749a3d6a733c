package com.braberio.watermelon.main.ui.home

/**
 * 状态栏主题枚举
 */
enum class StatusBarTheme {
    /** 浅色主题 */
    LIGHT,
    
    /** 深色主题 */
    DARK
}
