package com.braberio.watermelon.detail

/**
 * 加载框状态：loadingDialogShow 为 false 时关闭加载框并提示 message
 */
data class LoadingState(val loadingDialogShow: Boolean, val message: String)
