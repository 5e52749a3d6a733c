/*
 * Provides a static check, callable from Java, that returns false on every call.
 */
package com.braberio.watermelon.main.ui.home

/** 遗留弹窗入口，始终不展示。 */
object HomeLegacyPrivacyDialogGate {

    @JvmStatic
    fun shouldShow(): Boolean = false
}
