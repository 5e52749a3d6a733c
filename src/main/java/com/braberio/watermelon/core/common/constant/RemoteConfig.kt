/*
 * Frame-rate, picture-quality and display-mode constants, plus functions that pick a quality value
 * from the frame rate. Each get function compares fps only with FPS_30, so any other value takes
 * the higher branch, including 60, 0 or a negative number. The BR and auto functions also take the
 * lower branch for PlatformType.EASY_PLAYER_CLOUD_GAME, whatever the fps.
 */
package com.braberio.watermelon.core.common.constant

import com.braberio.watermelon.core.common.dispatch.PlatformType

object RemoteConfig {
    const val FPS_30 = 30
    const val FPS_60 = 60

    const val PICTURE_QUALITY_HD = 1500
    const val RESOLUTION_1280 = 1280720
    const val RESOLUTION_1920 = 19201080

    const val PICTURE_QUALITY_AUTO = 10000
    /**
     * For example, fps 30 gives 2000 and fps 60 gives 3000, while the constant PICTURE_QUALITY_HD
     * is 1500, so the constant and the function's result are different numbers.
     */
    fun getPictureQualityHdValue(fps: Int): Int {
        return if (fps == FPS_30) {
            2000
        } else {
            3000
        }
    }

    const val PICTURE_QUALITY_SD = 500

    const val PICTURE_QUALITY_BR = 8000
    fun getPictureQualityBRValue(
        fps: Int,
        platformType: PlatformType = PlatformType.UN_KNOW
    ): Int {
        // 30帧或易玩云游戏平台使用较低码率
        if (fps == FPS_30 || platformType == PlatformType.EASY_PLAYER_CLOUD_GAME) {
            return 5000
        } else {
            return 8000
        }
    }

    const val PICTURE_QUALITY_CD = 3000

    /**画面调整x轴*/
    const val PICTURE_ADAPTATION = 2049 //填充

    fun getPictureQualitySdValue(fps: Int): Int {
        return if (fps == FPS_30) {
            1500
        } else {
            2000
        }
    }

    /**画面调整y轴*/
    const val PICTURE_STRETCH = 2050 //伸展

    fun getPictureQualityCdValue(fps: Int): Int {
        return if (fps == FPS_30) {
            3000
        } else {
            5000
        }
    }

    /**
     * Uses the same rule and returns the same values as getPictureQualityBRValue: fps 60 on
     * UN_KNOW gives 8000, while fps 30, or the easy-player platform at any fps, gives 5000.
     */
    fun getPictureQualityAutoValue(
        fps: Int,
        platformType: PlatformType = PlatformType.UN_KNOW
    ): Int {
        // 30帧或易玩云游戏平台使用较低码率
        if (fps == FPS_30 || platformType == PlatformType.EASY_PLAYER_CLOUD_GAME) {
            return 5000
        } else {
            return 8000
        }
    }
}
