/*
 * Event carrying a mouse mode, with the companion constants naming the mode values.
 */
package com.braberio.watermelon.control.data.event

/**
 * @description 鼠标事件类型
 */
data class MouseTypeEvent(val mouseMode: Int) {
    /**
     * The values are 1, 2 and 4, not in sequence, and mouseMode is a plain Int, so other values
     * are not rejected.
     */
    companion object {
        /**
         * 禁用模式
         */
        const val MODE_DISABLED = 4

        /**
         * 滑动模式
         */
        const val MODE_SLIDE = 1

        /**
         * 开启触摸
         */
        const val MODE_TOUCH = 2
    }
}
