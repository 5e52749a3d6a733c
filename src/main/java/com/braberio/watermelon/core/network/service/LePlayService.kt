/*
 * Declares the app's Retrofit HTTP endpoints. Each method is a suspend call that returns a
 * Sandwich ApiResponse, so failures come back as values instead of being thrown. Most requests
 * carry a RequestBody that the caller builds, so the JSON field names are not fixed here. Paths
 * under /api/vN/cloud_pc carry no Domain-Name header, while the /v1 and /auth endpoints are tagged
 * wm_open and a few others carry their own tags. The response envelopes differ per endpoint:
 * BaseResultV1, BaseResultV2, AuthApiResult, or a bare model. Callers must unwrap each call by the
 * type declared on it.
 */
package com.braberio.watermelon.core.network.service

import com.braberio.watermelon.core.model.AuthApiResult
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.BaseResultV2
import com.braberio.watermelon.core.model.SpareadList
import com.braberio.watermelon.core.model.SpareadRecord
import com.braberio.watermelon.core.model.config.JPushMsgCount
import com.braberio.watermelon.core.model.config.MachineDataBean
import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.core.model.config.ServerTimestamp
import com.braberio.watermelon.core.model.config.SessionInfo
import com.braberio.watermelon.core.model.config.TaskCenterOperate
import com.braberio.watermelon.core.model.config.UseDetailData
import com.braberio.watermelon.core.model.dispatch.CloudGameReconnectState
import com.braberio.watermelon.core.model.dispatch.DispatchList
import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.game.ArchiveResResp
import com.braberio.watermelon.core.model.game.ArchivesResult
import com.braberio.watermelon.core.model.game.BannerListWrapper
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameLibListResponse
import com.braberio.watermelon.core.model.game.GameListResponse
import com.braberio.watermelon.core.model.game.GameRecordResponse
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.GameType
import com.braberio.watermelon.core.model.game.HotGames
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.game.PlayTop
import com.braberio.watermelon.core.model.game.ProductByGameId
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.Login
import com.braberio.watermelon.core.model.login.LoginCodeToken
import com.braberio.watermelon.core.model.login.LoginResponse
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.pay.ListChargeOrderState
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.model.pay.PayEntranceOrderState
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.AdminParamsConfig
import com.braberio.watermelon.core.model.user.CancellationRetrieve
import com.braberio.watermelon.core.model.user.ChannelInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.GameHasRecord
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.core.model.user.UserCard
import com.skydoves.sandwich.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LePlayService {
    @Headers("Content-Type: application/json")
    @POST("/api/v2/cloud_pc/app/sparead_record_list")
    suspend fun getHomeData(@Body body: RequestBody): ApiResponse<BaseResultV2<SpareadRecord>>

    /**
     * All three query parameters are non-null and are sent on every call. The platform value is an
     * Int, so a 1 is serialised as platform_android=1.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/v2/cloud_pc/app/sparead_list")
    suspend fun getSpareadList(
        @Query("channel") channel: String,
        @Query("platform_android") platform: Int,
        @Query("user_kind") userKind: String
    ): ApiResponse<BaseResultV2<SpareadList>>

    /**
     * No Content-Type is declared here, so the request goes out with the media type the caller
     * gave the RequestBody.
     */
    @POST("/api/v1/cloud_pc/app/task_center_operate")
    suspend fun taskCenterOperate(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<TaskCenterOperate>>

    /**
     * Retrofit splits the header at the colon and trims the value, so the missing space after the
     * colon does not matter. The result is a bare QQGroupConfig with no BaseResultV1 envelope.
     */
    @Headers("Domain-Name:dl_tlhcxm_top")
    @GET("/Android/config/qq_group_config")
    suspend fun qqGroupConfig(): ApiResponse<QQGroupConfig>

    @POST("/api/v1/cloud_pc/app/hot_key/list")
    suspend fun getKeyboardCategoryList(): ApiResponse<BaseResultV1<List<KeyboardCategory>>>

    /**
     * Returns a list of KeyboardInfo for whatever filter the body carries. getKeyboardById below
     * returns a single KeyboardInfo instead.
     */
    @POST("/api/v1/cloud_pc/app/hot_key_detail/list")
    suspend fun getKeyboardByCategoryId(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<List<KeyboardInfo>>>

    @POST("/api/v1/cloud_pc/app/hot_key_detail/get")
    suspend fun getKeyboardById(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<KeyboardInfo>>

    /**
     * The data type is Any, so callers can only read the envelope fields of the result.
     */
    @POST("/api/v1/cloud_pc/app/hot_key/upload")
    suspend fun uploadKeyboard(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/every_day_sign")
    suspend fun everyDaySign(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<String>>

    @POST("/api/v1/cloud_pc/admin/get_params")
    suspend fun getAdminParamsConfig(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<AdminParamsConfig>>

    /**
     * The fixed from= query is written into the relative URL, and Retrofit keeps it on every call.
     * The result is a bare SessionInfo rather than a BaseResultV1.
     */
    @Headers("Domain-Name: LogoutRemote")
    @POST("/irdc/query/get_session_str?from=host-a.example")
    suspend fun getSessionStr(
        @Body body: RequestBody
    ): ApiResponse<SessionInfo>

    /**
     * Uses the same LogoutRemote domain tag and fixed query as getSessionStr, and returns a bare
     * LogoutRemoteBean.
     */
    @Headers("Domain-Name: LogoutRemote")
    @POST("/irdc/query/logout?from=host-a.example")
    suspend fun logoutRemote(
        @Body body: RequestBody
    ): ApiResponse<LogoutRemoteBean>

    /**
     * appPay returns a PayDto. The next three endpoints each take their own body and return a
     * different order or entrance model.
     */
    @POST("/api/v1/cloud_pc/app/pay")
    suspend fun appPay(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<PayDto>>

    @POST("/api/v1/cloud_pc/app/pay_entrance_order_status")
    suspend fun getPayEntranceOrderStatus(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<PayEntranceOrderState>>

    @POST("/api/v1/cloud_pc/app/order_info")
    suspend fun queryOrderState(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<PayOrderInfo>>

    @POST("/api/v1/cloud_pc/app/pay_entrance_app")
    suspend fun getPayEntranceApp(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<PayEntranceAppBean>>

    @POST("/api/v1/cloud_pc/sms_send_v2")
    @Headers("Content-Type: application/json")
    suspend fun getVerificationCode(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/check_sms_code_v2")
    @Headers("Content-Type: application/json")
    suspend fun checkSmsCode(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/login_phone")
    @Headers("Content-Type: application/json")
    suspend fun login(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Login>>

    /**
     * Unlike login, this call sets no Content-Type header, yet it shares the Login result type.
     */
    @POST("/api/v1/cloud_pc/app/wx_oauth")
    suspend fun wxOauth(
        @Body requestBody: RequestBody
    ): ApiResponse<BaseResultV1<Login>>

    /**
     * Neither this call nor the next two take a body, so each POST sends an empty one.
     */
    @POST("/api/v1/cloud_pc/app/jpush_msg_list")
    suspend fun getMessageNotifyListData(): ApiResponse<BaseResultV1<List<SystemMessage>>>

    @POST("/api/v1/cloud_pc/app/jpush_msg_count")
    suspend fun jPushMsgCount(): ApiResponse<BaseResultV1<JPushMsgCount>>

    @POST("/api/v1/cloud_pc/app/user_card_list")
    suspend fun userCardList(): ApiResponse<BaseResultV1<List<UserCard>>>

    @POST("/api/v1/cloud_pc/app/list_charge_order")
    suspend fun listChargeOrder(
        @Body requestBody: RequestBody
    ): ApiResponse<BaseResultV1<ListChargeOrderState>>

    @POST("/api/v1/cloud_pc/app/auth_idcard_req")
    suspend fun authenticationInfo(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<Any>>

    /**
     * The request and its closing parenthesis share a line; the body is the only input.
     */
    @POST("/api/v1/cloud_pc/dispatch_list")
    suspend fun dispatchList(@Body body: RequestBody
    ): ApiResponse<BaseResultV1<DispatchList>>

    /**
     * Lives under the v2 path and therefore returns the BaseResultV2 envelope.
     */
    @POST("/api/v2/cloud_pc/server/game/findgame")
    suspend fun findReconnectGame(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV2<CloudGameReconnectState>>

    /**
     * Although the path is in the /api/v1 family, ChannelInfo comes back without a BaseResultV1
     * wrapper.
     */
    @POST("/api/v1/cloud_pc/app/get_channel_info")
    suspend fun getChannelInfo(@Body body: RequestBody): ApiResponse<ChannelInfo>

    @POST("/api/v1/cloud_pc/app/check_user_exists_white")
    suspend fun checkUserExistsWhite(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    /**
     * Path values are URL-encoded and inserted in place. For example, userId "u1" and gameId 42
     * give /api/v2/cloud_pc/app/game/game_add_often/u1/42?channel=…&mode=…&source=….
     */
    @GET("/api/v2/cloud_pc/app/game/game_add_often/{userId}/{gameId}")
    suspend fun addOftenGame(@Path("userId") userId: String,
                             @Path("gameId") gameId: Int,
                             @Query("channel") channel: String,
                             @Query("mode") mode: String,
                             @Query("source") source: Int
    ): ApiResponse<BaseResultV2<String>>

    /**
     * The body is built by the caller, and the response uses the v2 envelope.
     */
    @POST("/api/v2/cloud_pc/app/game/playtop")
    suspend fun playTop(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV2<PlayTop>>

    /**
     * Starts the wm_open endpoints under /v1. They return BaseResultV1 even though they belong to
     * a different domain tag.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/play/userLast")
    suspend fun getUserLast(): ApiResponse<BaseResultV1<LastPlay>>

    /**
     * This call and loginNew below both return LoginResponse, while wxOauth and login above return
     * the older Login type.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/login/auth")
    suspend fun wxNewOauth(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<LoginResponse>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/login")
    suspend fun loginNew(@Body body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/sms/send")
    suspend fun getNewVerificationCode(@Body body: RequestBody):ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/bind/phone")
    suspend fun bindPhone(@Body body: RequestBody):ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/bind/channel")
    suspend fun bindChannel(@Body body: RequestBody):ApiResponse<BaseResultV1<Any>>

    /**
     * Sends an empty POST body; the server gets no parameters from this call.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/loginout")
    suspend fun loginOut():ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/play/sign")
    suspend fun getGameSign(@Body body: RequestBody):ApiResponse<BaseResultV1<GameSignBean>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/version/upgrade")
    suspend fun getAppUpdate(@Body body: RequestBody):ApiResponse<BaseResultV1<AppUpgrade>>

    /**
     * The data comes back as a raw String, and saveControl below takes the value back through its
     * body.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/getControl")
    suspend fun getControl(@Body body: RequestBody):ApiResponse<BaseResultV1<String>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/saveControl")
    suspend fun saveControl(@Body body: RequestBody):ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/verifier")
    suspend fun verifier(@Body body: RequestBody):ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/service")
    suspend fun getAppService():ApiResponse<BaseResultV1<ContactResponse>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/play/archive")
    suspend fun getArchive(@Body body: RequestBody):ApiResponse<BaseResultV1<ArchiveResResp>>

    /**
     * A leading slash makes /getLast resolve from the root of whatever base URL applies.
     * ArchivesResult is returned without any envelope.
     */
    @Headers("Domain-Name:m_3a_archives")
    @POST("/getLast")
    suspend fun get3AArchivesLast(@Body requestBody: RequestBody): ApiResponse<ArchivesResult>

    /**
     * Returns the AuthApiResult envelope, which the other /auth endpoints below share.
     */
    @Headers("Domain-Name: wm_open")
    @POST("/auth/getLoginCode")
    suspend fun getAuthLoginCode(@Body body: RequestBody):ApiResponse<AuthApiResult<LoginCodeToken>>

    /**
     * Hits /api/v1/base/refresh, while refreshToken below hits /v1/base/refresh under the same
     * domain tag. Both return a String map as their data.
     */
    @POST("/api/v1/base/refresh")
    @Headers("Domain-Name: wm_open")
    suspend fun refreshTokenWithApi(@Body body: RequestBody):ApiResponse<BaseResultV1<Map<String, String>>>

    @Headers("Domain-Name: wm_open")
    @POST("/auth/codeLogin")
    suspend fun loginByAuthCode(@Body body: RequestBody):ApiResponse<AuthApiResult<LoginResponse>>

    @Headers("Domain-Name: wm_open")
    @POST("/auth/login")
    suspend fun loginByPassword(@Body body: RequestBody):ApiResponse<AuthApiResult<LoginResponse>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/base/refresh")
    suspend fun refreshToken(@Body body: RequestBody):ApiResponse<BaseResultV1<Map<String, String>>>

    @Headers("Domain-Name: wm_open")
    @POST("/v1/user/exchange")
    suspend fun redeemCode(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    @Headers("Domain-Name: wm_open")
    @GET("/v1/user/info")
    suspend fun userInfo(): ApiResponse<BaseResultV1<UserInfo>>

    /**
     * Paging is by page and pageSize query values, both required Ints.
     */
    @Headers("Domain-Name: wm_open")
    @GET("/v1/user/history")
    suspend fun getGameOftenList(
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<GameRecordResponse>>

    /**
     * The version string travels as the X-Client-Version request header, not as a query parameter.
     */
    @GET("/v1/base/appinfo")
    @Headers("Domain-Name: wm_open")
    suspend fun getAppInfo(@Header("X-Client-Version") version: String):ApiResponse<BaseResultV1<AppInfo>>

    /**
     * All four queries are non-null, so an empty keyword is still sent as "keyword=" rather than
     * being left out.
     */
    @GET("/v1/game/list")
    @Headers("Domain-Name: wm_open")
    suspend fun gameList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tags") tags: String,
        @Query("keyword") keyword: String
    ): ApiResponse<BaseResultV1<GameLibListResponse>>

    @GET("/v1/game/tags")
    @Headers("Domain-Name: wm_open")
    suspend fun gameTypes(): ApiResponse<BaseResultV1<GameType>>

    /**
     * getMoreGames below takes the same paging parameters and returns the same HotGames type.
     */
    @GET("/v1/game/hot")
    @Headers("Domain-Name: wm_open")
    suspend fun getHotGames(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<HotGames>>

    @GET("/v1/game/info")
    @Headers("Domain-Name: wm_open")
    suspend fun getGameByGameId(@Query("id") gameId: String): ApiResponse<BaseResultV1<GameBean>>

    @GET("/v1/game/more")
    @Headers("Domain-Name: wm_open")
    suspend fun getMoreGames(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResultV1<HotGames>>

    @GET("/v1/operation/banners")
    @Headers("Domain-Name: wm_open")
    suspend fun getNewBanner(): ApiResponse<BaseResultV1<BannerListWrapper>>

    @GET("/v1/operation/game/new")
    @Headers("Domain-Name: wm_open")
    suspend fun getNewGames(): ApiResponse<BaseResultV1<GameListResponse>>

    /**
     * This call and the cancellation and usage calls below use the /api/v1/cloud_pc family with no
     * domain tag.
     */
    @POST("/api/v1/cloud_pc/app/has_record")
    suspend fun gameHasRecord(@Body requestBody: RequestBody): ApiResponse<BaseResultV1<GameHasRecord>>

    @POST("/api/v1/cloud_pc/get_product_by_game_id")
    suspend fun getProductByGameId(@Body body: RequestBody): ApiResponse<BaseResultV1<List<ProductByGameId>>>

    /**
     * getMachineListByRoomId posts to the same path with the same result type. The two calls
     * differ only in the body the caller supplies.
     */
    @POST("/api/v1/cloud_pc/app/machine_list")
    suspend fun getMachineList(@Body body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>>

    @POST("/api/v1/cloud_pc/app/machine_list")
    suspend fun getMachineListByRoomId(@Body body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>>

    @GET("/rest/api3.do")
    @Headers("Domain-Name:m_taobao", "Accept-Encoding:gzip")
    suspend fun getServerTimestamp(@Query("api") api: String): ApiResponse<ServerTimestamp>

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path. For example,
     * a base ending in /app/ gives …/app/index/getConfig, whereas paths starting with / drop the
     * /app/ segment.
     */
    @POST("index/getConfig")
    suspend fun getConfig(
        @Body body: RequestBody
    ): ApiResponse<BaseResultV1<ConfigResp>>

    /**
     * Submit, the retrieve check below and cancel each take their own body. Only the check returns
     * a typed model, CancellationRetrieve.
     */
    @POST("/api/v1/cloud_pc/app/cancellation_submit")
    suspend fun cancellationSubmit(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/cancellation_retrieve")
    suspend fun checkCancellationState(@Body body: RequestBody): ApiResponse<BaseResultV1<CancellationRetrieve>>

    @POST("/api/v1/cloud_pc/app/cancellation_cancel")
    suspend fun cancellationCancel(@Body body: RequestBody): ApiResponse<BaseResultV1<Any>>

    @POST("/api/v1/cloud_pc/app/use_detail")
    suspend fun getUseDetail(@Body body: RequestBody): ApiResponse<BaseResultV1<UseDetailData>>

}
