/*
 * Contract for linking actions into a chain and starting each one in turn.
 */
package com.braberio.watermelon.core.base.utils.action

interface QueueAction {
    fun setNext(action: QueueAction): QueueAction
    fun start(): QueueAction
    fun doNext()
    fun handle()
}
