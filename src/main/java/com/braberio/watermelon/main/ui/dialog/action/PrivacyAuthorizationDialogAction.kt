/*
 * Queue step for the privacy consent dialog. Declining ends the process, so the queue never
 * continues. Accepting records consent, initializes the privacy-gated SDKs and then advances the
 * queue.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.content.Context
import android.os.Process
import com.braberio.watermelon.core.base.utils.PrivacyConsentStore
import com.braberio.watermelon.core.base.utils.PrivacySensitiveSdkGate
import com.braberio.watermelon.core.base.utils.action.AbsQueueAction
import com.braberio.watermelon.main.ui.dialog.PrivacyAuthorizationDialog
import kotlin.system.exitProcess

class PrivacyAuthorizationDialogAction(
    private val context: Context
) : AbsQueueAction() {

    init {
        setIsSyncAction(false)
    }

    override fun handle() {
        PrivacyAuthorizationDialog.show(
            context,
            {
                // Declining the privacy terms terminates the app
                Process.killProcess(Process.myPid())
                // Follows killProcess so the process also exits if it is still running after that
                // call.
                exitProcess(0)
            },
            {
                // Consent is stored before the SDK gate runs and before doNext. Later queued
                // actions therefore run after acceptance is recorded, and the gate receives the
                // application context rather than the dialog's context.
                PrivacyConsentStore.markAccepted(context)
                PrivacySensitiveSdkGate.ensureInitialized(context.applicationContext)
                doNext()
            }
        )
    }
}
