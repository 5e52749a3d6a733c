package com.braberio.watermelon.core.base.ui.fragment

/**
 * The local cursor point, the last move delta, and the point as a fraction of the game rect.
 */
class MouseMoveEvent(
    var localMousePointX: Float,
    var localMousePointY: Float,
    var absoluteX: Float,
    var absoluteY: Float,
    var xPercent: Float,
    var yPercent: Float
)
