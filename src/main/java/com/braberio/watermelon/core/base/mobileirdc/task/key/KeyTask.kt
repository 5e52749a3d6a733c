/*
 * Wraps one key event JSON string as a queued task. run() reads its keyIsPress flag and passes the
 * unchanged string to the listener, holding release events back briefly first.
 */
package com.braberio.watermelon.core.base.mobileirdc.task.key

import org.json.JSONException
import org.json.JSONObject

class KeyTask(json: String, listener: KeyTaskStateListener) : KeyITask {

    private var keyEventJson: String = json
    private val keyTaskStateListener: KeyTaskStateListener = listener


    override fun run() {
        // Events without a readable integer keyIsPress are dropped without telling the listener.
        val keyIsPress = try {
            JSONObject(keyEventJson).getInt("keyIsPress")
        } catch (e: JSONException) {
            return
        }
        // A value of 0 waits 10 ms before forwarding; any other value is forwarded at once.
        if (keyIsPress == 0) {
            try {
                Thread.sleep(10)
            } catch (e: InterruptedException) {
                // The queue was stopped (RemoteDesktopManage.release) while this release waited.
                return
            }
        }
        keyTaskStateListener.onSuccess(keyEventJson)

    }
}
