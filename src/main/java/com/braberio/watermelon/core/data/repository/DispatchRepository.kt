/*
 * Declares the dispatch operations: streaming available dispatch entries, connecting a game and
 * its save data to one entry, sending text messages and checking the connection.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.Game
import com.braberio.watermelon.core.model.dispatch.Dispatch
import com.braberio.watermelon.core.model.game.ArchivesData

import kotlinx.coroutines.flow.Flow

interface DispatchRepository {

    /**
     * Failures are reported as text through onError, not through the flow.
     */
    fun getDispatchList(onError : (String) -> Unit) : Flow<Dispatch>

    suspend fun connectDispatch(
        currentCloudGame: Game,
        dispatch: Dispatch,
        archivesData: ArchivesData
    )

    fun sendMessage(
        dispatchMessage: String
    )

    fun checkDisPatchConnect(): Boolean

}
