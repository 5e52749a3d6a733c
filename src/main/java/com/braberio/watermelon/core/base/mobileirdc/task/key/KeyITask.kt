/*
 * Declares the single run() contract for work placed on the key task queue.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.key

interface KeyITask {
    fun run()
}
