/*
 * Declares the contract for reading IDs, tokens and flags from the stored current connection,
 * sending room control messages that can throw JSONException, and looking up a channel ID as a
 * flow.
 */
package com.braberio.watermelon.core.data.repository.control

import kotlinx.coroutines.flow.Flow
import org.json.JSONException

interface KaoPuYunRepository {

    fun getKaoPuChannelID() :String

    fun getKaoPuToken() :String

    fun isReconnect() : Boolean

    fun getCurrentGameId(): Int

    fun getKaoPuSession() :String

    @Throws(JSONException::class)
    fun changeResolutionOrFps(level:Int)

    fun getKaoPuYunChannelID(onError: (String) -> Unit): Flow<String>

    fun getCustomKeyboardPath():String

    @Throws(JSONException::class)
    fun leaveTemporarily(time: Int)
}
