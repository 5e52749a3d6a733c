/*
 * Callback through which a task hands on its key event JSON once it is ready.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.key

interface KeyTaskStateListener {
    fun onSuccess(json:String)
}
