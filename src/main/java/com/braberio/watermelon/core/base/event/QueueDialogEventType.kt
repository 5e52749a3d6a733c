/*
 * Lists the three queue dialog actions: show, dismiss, and a data update.
 */
package com.braberio.watermelon.core.base.event

enum class QueueDialogEventType {
    QUEUE_DIALOG_SHOW,
    QUEUE_DIALOG_DISMISS,
    QUEUE_DIALOG_DATA_UPDATE
}
