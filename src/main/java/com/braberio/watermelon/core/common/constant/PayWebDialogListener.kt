/*
 * Open callback class whose methods have empty bodies, so a caller overrides only the dialog
 * events it needs: close, web purchase success, item card purchase with an optional kind, and info
 * text.
 */
package com.braberio.watermelon.core.common.constant

open class PayWebDialogListener {
    /**
     * 关闭弹窗
     */
    open fun closeDialog() {}

    /**
     * 网络购买成功状态
     */
    open fun buySuccess() {}

    /**
     * 点卡支付
     */
    open fun buyItemCardSuccess(kind: Int = 0) {}
    open fun info(info: String) {}
}
