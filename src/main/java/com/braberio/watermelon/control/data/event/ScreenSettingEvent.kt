/*
 * Event pairing the kind of screen setting with an integer value for it.
 */
package com.braberio.watermelon.control.data.event

data class ScreenSettingEvent (val event: Event, val eventMessage: Int) {

    enum class Event {
        CLARITY, // 画质
        FPS,  // 帧数
        RESOLUTION, // 分辨率
        PICTURE_SIZE, // 画面适配
    }
}
