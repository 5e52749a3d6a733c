/*
 * Fetches a dispatch entry from the network client and connects to it through the dispatch centre
 * manager. Before connecting, it saves the chosen game, archive and dispatch as the current
 * connection config. getDispatchList runs on the injected IO dispatcher and reports failures to
 * the caller's onError callback. connectDispatch writes the config row before opening the
 * connection. sendMessage and checkDisPatchConnect forward straight to DisPatchCenterManage.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.data.websocket.dispatch.DisPatchCenterManage
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.database.entity.CLOUD_GAME
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity
import com.braberio.watermelon.core.database.entity.asEntity
import com.braberio.watermelon.core.model.Game
import com.braberio.watermelon.core.model.dispatch.Dispatch
import com.braberio.watermelon.core.model.dispatch.DispatchList
import com.braberio.watermelon.core.model.game.ArchivesData
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class DispatchRepositoryIml @Inject constructor(
   private val client: LePlayClient,
   private val currentConnectConfigDao: CurrentConnectConfigDao,
   private val disPatchCenterManage: DisPatchCenterManage,
   @Dispatcher(LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
) : DispatchRepository {
   /**
    * Cold flow: nothing is requested until it is collected. It emits at most one Dispatch, the
    * first item of the returned list, and emits nothing when the call fails or the list is null or
    * empty.
    */
   override fun getDispatchList(onError: (String) -> Unit): Flow<Dispatch> {
      return flow {
         // The request body is a JSON object with index, num and status all set to 1, sent as
         // application/json.
         val bodyParamsMap = JSONObject()
         bodyParamsMap.put("index", 1)
         bodyParamsMap.put("num", 1)
         bodyParamsMap.put("status", 1)
         val requestBody = bodyParamsMap.toString().toRequestBody(
            "application/json".toMediaTypeOrNull()
         )
         val response = client.dispatchList(requestBody)
         response.suspendOnSuccess {
            // The nullable cast passes a null payload through as null, but throws if the payload
            // is a non-null value of another type.
            val dispatchList = data.data as DispatchList?
            val dispatch = dispatchList?.list?.firstOrNull()
            if (dispatch != null) {
               val dispatchEntity = dispatch.asEntity()
               CurrentConnectConfigEntity().dispatchEntity = dispatchEntity
               emit(dispatch)
            } else {
               onError("not fond dispatch")
            }
         }
         // A failure reaches the caller only through onError with the response message; the flow
         // then completes without emitting.
         response.onFailure {
            onError.invoke(message())
         }
      }.flowOn(ioDispatcher)
   }

   override suspend fun connectDispatch(
      currentCloudGame: Game,
      dispatch: Dispatch,
      archivesData: ArchivesData,
   ) {
      // Both steps run in order in the same IO context, so the config insert has finished before
      // connectDispatch is called.
      withContext(ioDispatcher) {
         insertCurrentConnectConfig(currentCloudGame, dispatch, archivesData)
         disPatchCenterManage.connectDispatch()
      }
   }

   private suspend fun insertCurrentConnectConfig(
      currentCloudGame: Game,
      dispatch: Dispatch,
      archivesData: ArchivesData,
   ) {
      withContext(ioDispatcher) {
         currentConnectConfigDao.insertCurrentConnectConfig(CurrentConnectConfigEntity().apply {
            // A game without an ID is stored with gameId 0. Only the first archive is kept, or
            // null when the list is null or empty.
            gameId = currentCloudGame.ID ?: 0
            business = CLOUD_GAME
            archives = archivesData.list?.firstOrNull()
            target = archivesData.target
            dispatchEntity = dispatch.asEntity()
         })
      }
   }

   override fun sendMessage(dispatchMessage: String) {
      disPatchCenterManage.sendMessage(dispatchMessage)
   }

   override fun checkDisPatchConnect(): Boolean {
      return disPatchCenterManage.checkDisPatchConnect()
   }

}
