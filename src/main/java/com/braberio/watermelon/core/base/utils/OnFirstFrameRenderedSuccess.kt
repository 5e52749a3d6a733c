/*
 * Declares a one-method callback interface that callers implement as a listener.
 */
package com.braberio.watermelon.core.base.utils

interface OnFirstFrameRenderedSuccess {
    fun onFirstFrameRenderedSuccess()
}
