/*
 * Fetches home-screen data from LePlayClient and exposes each endpoint as a cold Flow whose
 * request runs on the injected IO dispatcher once the flow is collected. Each public method
 * unwraps a Sandwich ApiResponse. A success with code 200 emits the payload, while a non-200 code
 * or a transport failure is reported through the caller's onError callback. Private helpers build
 * a paged JSON request body, group records by module and order the groups, then flatten those
 * groups into HomeEntity rows; the list that sortHomeData returns is the type that parseHomeEntity
 * takes. getConfig differs from the other endpoints by emitting a fallback ConfigResp(0L) on some
 * error paths, so collectors still receive a value.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.core.data.home.HomeGameData
import com.braberio.watermelon.core.model.SpareadModule
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.core.model.game.HotGameBean
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class HomeRepositoryImpl @Inject constructor(
    private val client: LePlayClient,
    @Dispatcher(lpAppDispatchers = LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
) : HomeRepository {
    /**
     * Nothing runs until the flow is collected, and each collection sends a new request.
     */
    override fun getConfig(onError: (String) -> Unit): Flow<ConfigResp> = flow {
        try {
            // The endpoint is posted an empty JSON object as an application/json body.
            val jsonBody = "{}"
            val requestBody: RequestBody =
                jsonBody.toRequestBody("application/json".toMediaTypeOrNull())
            client.getConfig(requestBody)
                .suspendOnSuccess {
                    // Both checks are needed, because a 200 with null data goes to the else
                    // branch; that is why the !! below cannot throw.
                    if (this.data.code == 200 && this.data.data != null) {
                        this@flow.emit(this.data.data!!)
                    } else {
                        onError(this.data.message)
                        // A non-200 code or missing data still emits ConfigResp(0L), so the
                        // collector gets one value on this path.
                        this@flow.emit(ConfigResp(0L))
                    }
                }
                .onFailure {
                    // A transport or HTTP failure only calls onError, and the flow completes
                    // without emitting anything.
                    onError(message())
                }
        } catch (e: Exception) {
            // Exceptions thrown while building the body or calling the client land here and also
            // emit the fallback value.
            onError(e.message.orEmpty())
            this@flow.emit(ConfigResp(0L))
        }

    }.flowOn(ioDispatcher)

    /**
     * This follows the same pattern as getMore, getHot and getBanner. A 200 emits the list, or an
     * empty list when data or list is null. Any other code or a failure calls onError and the flow
     * completes with no emission, so collectors must not wait for a value.
     */
    override fun getNew(onError: (String) -> Unit): Flow<List<GameItem>> = flow {
        client.getNewGames()
            .suspendOnSuccess {
                if (this.data.code == 200) {
                    emit(this.data.data?.list ?: emptyList())
                } else {
                    onError(this.data.message)
                }
            }
            .onFailure {
                onError(message())
            }
    }.flowOn(ioDispatcher)

    override fun getMore(onError: (String) -> Unit): Flow<List<HotGameBean>> = flow {
        client.getMoreGames()
            .suspendOnSuccess {
                if (this.data.code == 200) {
                    emit(this.data.data?.list ?: emptyList())
                } else {
                    onError(this.data.message)
                }
            }
            .onFailure {
                onError(message())
            }
    }.flowOn(ioDispatcher)

    override fun getHot(onError: (String) -> Unit): Flow<List<HotGameBean>> = flow {
        client.getHotGames()
            .suspendOnSuccess {
                if (this.data.code == 200) {
                    emit(this.data.data?.list ?: emptyList())
                } else {
                    onError(this.data.message)
                }
            }
            .onFailure {
                onError(message())
            }
    }.flowOn(ioDispatcher)

    override fun getBanner(onError: (String) -> Unit): Flow<List<BannerBean>> = flow {
        client.getNewBanner()
            .suspendOnSuccess {
                if (this.data.code == 200) {
                    emit(this.data.data?.list ?: emptyList())
                } else {
                    onError(this.data.message)
                }
            }
            .onFailure {
                onError(message())
            }
    }.flowOn(ioDispatcher)

    /**
     * Asks for a single page of up to 1000 records for the given spareadId, with platform_android
     * fixed to 1.
     */
    private fun homeDataRequestBody(spareadId: Int): RequestBody {
        val accountType = ""
        val json = JSONObject().apply {
            put("count", 1000)
            put("page", 0)
            put("sparead_id", spareadId)
            put("platform_android", 1)
            put("user_kind", accountType)
        }
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }


    /**
     * Groups records by their module and drops records whose module is null. Grouping relies on
     * SpareadModule's equals and hashCode, so records whose modules compare equal share one group.
     */
    private fun sortHomeData(spareadRecords: List<SpareadRecords>): ArrayList<HomeGameData> {
        val orderMap =
            HashMap<SpareadModule, List<SpareadRecords>>() // 使用 HashMap 按模块分组

        for (spareadRecord in spareadRecords) {
            spareadRecord.spareadModule?.let {
                if (orderMap[it] == null) {
                    orderMap[it] = arrayListOf(spareadRecord)
                } else if (it.moduleType != 9 || (orderMap[it]?.size ?: 0) < 6) {
                    // The + operator builds a new list each time, and that list replaces the
                    // group's value.
                    orderMap[it] = orderMap[it]!! + spareadRecord
                }
            }
        }

        // 用红黑树精确排序
        val sortedMap = orderMap.toSortedMap(Comparator { o1, o2 ->
            val oIndex1 = o1.index ?: 0
            val oIndex2 = o2.index ?: 0
            val oModuleType1 = o1.moduleType ?: 0
            val oModuleType2 = o2.moduleType ?: 0
            val oId1 = o1.id
            val oId2 = o2.id

            when {
                // A higher index sorts first: indexes 5 and 3 give 3 - 5 = -2, so the index-5
                // module comes first. Ties fall back to ascending moduleType, then ascending id,
                // and a null index or moduleType counts as 0.
                oIndex1 != oIndex2 -> oIndex2 - oIndex1
                oModuleType1 != oModuleType2 -> oModuleType1 - oModuleType2
                else -> oId1 - oId2
            }
        })

        // The sorted map iterates in comparator order, so result keeps that order.
        val result = ArrayList<HomeGameData>()
        for (mutableEntry in sortedMap) {
            result.add(HomeGameData(mutableEntry.key, mutableEntry.value))
        }
        return result
    }

    /**
     * Flattens the groups into display rows, and a null result gives an empty list.
     */
    private fun parseHomeEntity(
        result: List<HomeGameData>?,
        payBeans: List<PayEntranceAppBean>?
    ): List<HomeEntity> {
        return mutableListOf<HomeEntity>().apply {
            result?.forEach { homeBean ->

                val moduleType = homeBean.spareadModule.moduleType
                val isDouModel = moduleType == 10 || moduleType == 11

                // Type 8 adds a single row that holds all its records and payBeans, with no header
                // row.
                if (moduleType == 8) {
                    add(
                        HomeEntity(
                            null,
                            null,
                            homeBean.spareadRecords,
                            payBeans,
                            homeBean.spareadModule.moduleType
                        )
                    )
                } else {
                    // Every other type starts with a header row built from the module.
                    add(HomeEntity(homeBean.spareadModule))

                    // Types 10 and 11 then add one row holding the whole record list, while other
                    // types add one row per record. For example, a type-3 module with two records
                    // yields three rows: the header plus two.
                    if (isDouModel) {
                        // Handling DouModel for Module Type 10 and 11
                        add(
                            HomeEntity(
                                null,
                                null,
                                homeBean.spareadRecords,
                                null,
                                homeBean.spareadModule.moduleType
                            )
                        )
                    } else {
                        val filterList = homeBean.spareadRecords.map { spareadRecord ->
                            HomeEntity(
                                null,
                                spareadRecord,
                                null,
                                null,
                                homeBean.spareadModule.moduleType
                            )
                        }

                        addAll(filterList)
                    }
                }
            }
        }.toList()
    }


    // Pay entrance entries; the list is currently always empty.
    private suspend fun getHomeDataList(): List<PayEntranceAppBean> = withContext(Dispatchers.IO) {
        // Switches to Dispatchers.IO directly, not to the injected ioDispatcher.
        val payABeans: ArrayList<PayEntranceAppBean> = ArrayList()
        payABeans
    }
}

/**
 * These are top-level constants, usable in the package without a repository instance.
 */
const val CACHE_SPAREAD_LIST = "cache_sparead_list"

const val CACHE_SPAREAD_RECORD_LIST = "cache_sparead_record_list"
