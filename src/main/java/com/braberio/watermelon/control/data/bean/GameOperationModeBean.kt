package com.braberio.watermelon.control.data.bean

/**
 * GuidePath : com.braberio.watermelon.control.data.bean
 * GuideName : GameOperationModeBean
 * GuideDesc : 游戏操作模式
 */
data class GameOperationModeBean(
    /**
     * 图片id
     */
    var imageId: Int,
    /**
     * 标题
     */
    var title: String,

    /**
     * 是否展示设置
     */
    var isShowSetting: Boolean
)
