/*
 * Persists four screen stream settings (clarity, fps, resolution and picture size) as integers in
 * the default MMKV store. Each property calls its getter, so every read goes back to storage and
 * sees the latest save. Each getter returns a fixed default when its key was never written.
 */
package com.braberio.watermelon.core.common.manage

import com.tencent.mmkv.MMKV

object ScreenSettingManage {
    val clarity: Int @JvmName("clarity") get() = getClarity()
    val fps: Int @JvmName("fps") get() = getFps()
    val resolution: Int @JvmName("resolution") get() = getResolution()
    val pictureSize: Int @JvmName("pictureSize") get() = getPictureSize()

    private const val SCREEN_CLARITY = "screen_clarity"
    private const val SCREEN_FPS = "screen_fps"
    private const val SCREEN_PICTURE_SIZE = "screen_picture_size"

    /**
     * 屏幕分辨率
     */
    private const val SCREEN_RESOLUTION = "screen_resolution"

    fun saveClarity(pictureQualityValue: Int) {
        val mmkv = getMMKV()
        mmkv.encode(SCREEN_CLARITY, pictureQualityValue)
    }

    fun getClarity(): Int {
        val mmkv = getMMKV()
        return mmkv.decodeInt(SCREEN_CLARITY, 1500)
    }

    fun saveFps(fps: Int) {
        val mmkv = getMMKV()
        mmkv.encode(SCREEN_FPS, fps)
    }

    fun getFps(): Int {
        val mmkv = getMMKV()
        return mmkv.decodeInt(SCREEN_FPS, 30)
    }

    fun saveResolution(resolution: Int) {
        val mmkv = getMMKV()
        mmkv.encode(SCREEN_RESOLUTION, resolution)
    }

    fun getResolution(): Int {
        val mmkv = getMMKV()
        return mmkv.decodeInt(SCREEN_RESOLUTION, 19201080)
    }

    /**
     * The parameter is named resolution, but its value is stored under the picture size key.
     */
    fun savePictureSize(resolution: Int) {
        val mmkv = getMMKV()
        mmkv.encode(SCREEN_PICTURE_SIZE, resolution)
    }

    fun getPictureSize(): Int {
        val mmkv = getMMKV()
        return mmkv.decodeInt(SCREEN_PICTURE_SIZE, 2049)
    }





    private fun getMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }
}
