package com.braberio.watermelon.core.base.mobileirdc.task.key

import org.json.JSONObject

class KeyTask(json: String, listener: KeyTaskStateListener) : KeyITask {

    private var keyEventJson: String = json
    private val keyTaskStateListener: KeyTaskStateListener = listener


    override fun run() {
        val keyIsPress = JSONObject(keyEventJson).getInt("keyIsPress")
        // When keyIsPress is 0, onSuccess is delayed 10 ms, holding this executor thread
        // meanwhile.
        if (keyIsPress == 0) {
            Thread.sleep(10)
        }
        keyTaskStateListener.onSuccess(keyEventJson)

    }
}
