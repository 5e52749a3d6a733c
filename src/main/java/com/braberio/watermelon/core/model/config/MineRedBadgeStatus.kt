/*
 * Holds two settable badge flags; mainRedBadgeStatus is true when either flag is true.
 */
package com.braberio.watermelon.core.model.config

data class MineRedBadgeStatus(
    //任务中心红标状态
    var taskCenter : Boolean,
    //系统消息红标状态
    var systemMessage : Boolean
){
    fun mainRedBadgeStatus() : Boolean = this.taskCenter || this.systemMessage
}
