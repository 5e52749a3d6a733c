/*
 * Records a touch's down and up coordinates, and each setter stamps its own wall-clock
 * milliseconds. The difference between the two timestamps gives the press length: for example,
 * down at 1000 and up at 1250 gives 250 ms.
 */
package com.braberio.watermelon.core.base.event

class MotionEventPoint {
    var actionDownPointX: Float = 0f
    var actionDownPointY: Float = 0f
    var actionUpPointX: Float = 0f
    var actionUpPointY: Float = 0f
    var actionDownTime: Long = 0
    var actionUpTime: Long = 0
    fun setActionDownPoint(actionDownPointX: Float, actionDownPointY: Float) {
        this.actionDownPointX = actionDownPointX
        this.actionDownPointY = actionDownPointY
        actionDownTime = System.currentTimeMillis()
    }
    fun setActionUPPoint(actionUpPointX: Float, actionUpPointY: Float){
        this.actionUpPointX = actionUpPointX
        this.actionUpPointY = actionUpPointY
        actionUpTime = System.currentTimeMillis()
    }
}
