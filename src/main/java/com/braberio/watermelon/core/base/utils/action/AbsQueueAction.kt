/*
 * Links actions into a chain where start() runs handle() once and then, for synchronous actions,
 * starts the next. An asynchronous action must call doNext() itself, or the chain stops at it.
 */
package com.braberio.watermelon.core.base.utils.action

abstract class AbsQueueAction : QueueAction {
    private var next: QueueAction? = null
    private var dialogShow = false
    private var doNextNow = true

    override fun setNext(action: QueueAction): QueueAction = apply { next = action }

    override fun doNext() {
        next?.start()
    }

    override fun start(): QueueAction {
        // Later start() calls return early, so handle() runs at most once per instance.
        if (dialogShow)
            return this
        handle()
        dialogShow = true
        if (doNextNow)
            doNext()
        return this
    }

    protected fun setIsSyncAction(isSync: Boolean): QueueAction = apply { doNextNow = isSync }

    fun getDialogStatus(): Boolean {
        return dialogShow
    }
}
