package com.braberio.watermelon.control.data.event

/**
 * @description 鼠标灵敏度事件
 */

class MouseSensitivityEvent {
    /**
     * 新的灵敏度
     */
    var newMouseSensitivity = 0f
}
