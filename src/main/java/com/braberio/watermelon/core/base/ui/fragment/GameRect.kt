package com.braberio.watermelon.core.base.ui.fragment

/**
 * The game picture's bounds on screen, in pixels.
 */
class GameRect(var left: Int, var top: Int, var right: Int, var bottom: Int) {
    fun setGameRect(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }
}
