/*
 * Exposes the backend endpoints as suspend functions. Each one forwards to exactly one
 * LePlayService call and returns its sandwich ApiResponse unchanged. The only state is the
 * injected service, so the methods can be called in any order from any coroutine. None of them
 * retries, caches or unwraps a result. The responses come in several shapes (BaseResultV1,
 * BaseResultV2, AuthApiResult or a bare model), so callers must unwrap each one to match its
 * declared type. A few methods supply fixed arguments themselves, and getHeaderToken only formats
 * a string without any network call.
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
import com.braberio.watermelon.core.model.user.CancellationRetrieve
import com.braberio.watermelon.core.model.user.ChannelInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.GameHasRecord
import com.braberio.watermelon.core.model.user.SystemMessage
import com.skydoves.sandwich.ApiResponse

import javax.inject.Inject

import okhttp3.RequestBody

/**
 * 封装 LePlayService 的常用方法。
 */
class LePlayClient @Inject constructor(
    private val service: LePlayService,
) {
    /**
     * Nothing in this method handles a failure. Whatever the service produces, success or error,
     * reaches the caller inside the returned ApiResponse, and the BaseResultV1 payload must be
     * read only after checking for success.
     */
    suspend fun getAppService(token: String): ApiResponse<BaseResultV1<ContactResponse>> =
        service.getAppService()

    suspend fun getUserLast(token: String): ApiResponse<BaseResultV1<LastPlay>> =
        service.getUserLast()

    /**
     * Always passes the fixed arguments 1 and 100, so every call sends the same request and
     * callers cannot change them.
     */
    suspend fun getHotGames(): ApiResponse<BaseResultV1<HotGames>> =
        service.getHotGames(1, 100)

    /**
     * Works like getHotGames and returns the same HotGames type, but the second fixed argument is
     * 200 instead of 100.
     */
    suspend fun getMoreGames(): ApiResponse<BaseResultV1<HotGames>> =
        service.getMoreGames(1, 200)

    suspend fun getNewGames(): ApiResponse<BaseResultV1<GameListResponse>> =
        service.getNewGames()

    suspend fun getNewBanner(): ApiResponse<BaseResultV1<BannerListWrapper>> =
        service.getNewBanner()

    /**
     * Inserts a fixed 1 between channel and userKind. The reply uses the BaseResultV2 envelope
     * rather than V1, so it is unwrapped differently from most calls here.
     */
    suspend fun getSpareadList(channel: String, userKind: String): ApiResponse<BaseResultV2<SpareadList>> =
        service.getSpareadList(channel, 1, userKind)

    /**
     * The caller builds the whole RequestBody, and this layer adds no fields to it.
     */
    suspend fun getHomeData(body: RequestBody): ApiResponse<BaseResultV2<SpareadRecord>> =
        service.getHomeData(body)

    /**
     * Forwards to the service's getNewVerificationCode, not to a method of the same name. The
     * payload is typed Any, so callers get no typed data back.
     */
    suspend fun getVerificationCode(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.getNewVerificationCode(body)

    /**
     * Returns the same BaseResultV1<LoginResponse> shape as wxNewOauth. This is a different type
     * from login below, which yields Login.
     */
    suspend fun loginNew(body: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> =
        service.loginNew(body)

    /**
     * This method and the two login calls after it use AuthApiResult instead of BaseResultV1, so
     * their success checks must follow that wrapper's fields.
     */
    suspend fun getAuthLoginCode(body: RequestBody): ApiResponse<AuthApiResult<LoginCodeToken>> =
        service.getAuthLoginCode(body)

    suspend fun loginByAuthCode(body: RequestBody): ApiResponse<AuthApiResult<LoginResponse>> =
        service.loginByAuthCode(body)

    suspend fun loginByPassword(body: RequestBody): ApiResponse<AuthApiResult<LoginResponse>> =
        service.loginByPassword(body)

    suspend fun bindPhone(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.bindPhone(body)

    /**
     * The payload type here is Login, not LoginResponse, so its result cannot be handled the same
     * way as the results of loginNew or loginByPassword.
     */
    suspend fun login(body: RequestBody): ApiResponse<BaseResultV1<Login>> =
        service.login(body)

    suspend fun loginOut(token: String): ApiResponse<BaseResultV1<Any>> =
        service.loginOut()

    suspend fun checkSmsCode(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.checkSmsCode(body)

    suspend fun userInfo(token: String): ApiResponse<BaseResultV1<UserInfo>> =
        service.userInfo()

    suspend fun appInfo(version: String, clientType: Int): ApiResponse<BaseResultV1<AppInfo>> =
        service.getAppInfo(version)

    suspend fun getGameByGameId(gameId: String): ApiResponse<BaseResultV1<GameBean>> =
        service.getGameByGameId(gameId)

    suspend fun getConfig(body: RequestBody): ApiResponse<BaseResultV1<ConfigResp>> =
        service.getConfig(body)

    suspend fun getGameSign(token: String, body: RequestBody): ApiResponse<BaseResultV1<GameSignBean>> =
        service.getGameSign(body)

    suspend fun getArchive(token: String, body: RequestBody): ApiResponse<BaseResultV1<ArchiveResResp>> =
        service.getArchive(body)

    /**
     * The dispatch result comes in BaseResultV1, while findReconnectGame just below uses
     * BaseResultV2, so the two need separate unwrapping.
     */
    suspend fun dispatchList(body: RequestBody): ApiResponse<BaseResultV1<DispatchList>> =
        service.dispatchList(body)

    suspend fun findReconnectGame(body: RequestBody): ApiResponse<BaseResultV2<CloudGameReconnectState>> =
        service.findReconnectGame(body)

    suspend fun getMachineListByRoomId(body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>> =
        service.getMachineListByRoomId(body)

    suspend fun getMachineList(body: RequestBody): ApiResponse<BaseResultV1<List<MachineDataBean>>> =
        service.getMachineList(body)

    /**
     * This method and getSessionStr put their model directly inside ApiResponse with no BaseResult
     * envelope.
     */
    suspend fun logoutRemote(body: RequestBody): ApiResponse<LogoutRemoteBean> =
        service.logoutRemote(body)

    suspend fun getSessionStr(body: RequestBody): ApiResponse<SessionInfo> =
        service.getSessionStr(body)

    suspend fun getUseDetail(body: RequestBody): ApiResponse<BaseResultV1<UseDetailData>> =
        service.getUseDetail(body)

    /**
     * The defaults ask for page 1 with 100 entries. Named arguments map size onto the service's
     * pageSize parameter.
     */
    suspend fun getGameOftenList(token: String, page: Int = 1, size: Int = 100): ApiResponse<BaseResultV1<GameRecordResponse>> =
        service.getGameOftenList(page = page, pageSize = size)

    /**
     * All five values are passed by name, so a change in the order of the service's parameters
     * cannot swap them. The reply is a BaseResultV2 with a String payload.
     */
    suspend fun addOftenGame(userId: String, gameId: Int, channel: String, mode: String, source: Int): ApiResponse<BaseResultV2<String>> =
        service.addOftenGame(userId = userId, gameId = gameId, channel = channel, mode = mode, source = source)

    suspend fun redeemCode(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.redeemCode(body)

    suspend fun bindChannel(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.bindChannel(body)

    suspend fun getAppUpdate(body: RequestBody): ApiResponse<BaseResultV1<AppUpgrade>> =
        service.getAppUpdate(body)

    /**
     * Each call makes a single request; this class does no polling until an order settles.
     */
    suspend fun queryOrderState(body: RequestBody): ApiResponse<BaseResultV1<PayOrderInfo>> =
        service.queryOrderState(body)

    suspend fun getMessageNotifyListData(): ApiResponse<BaseResultV1<List<SystemMessage>>> =
        service.getMessageNotifyListData()

    suspend fun checkCancellationState(body: RequestBody): ApiResponse<BaseResultV1<CancellationRetrieve>> =
        service.checkCancellationState(body)

    suspend fun cancellationSubmit(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.cancellationSubmit(body)

    suspend fun cancellationCancel(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.cancellationCancel(body)

    suspend fun authenticationInfo(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.authenticationInfo(body)

    /**
     * This method and getPayEntranceOrderStatus each send one request with a caller-built body.
     * Whatever links an app entry to an order status must be carried in those bodies.
     */
    suspend fun getPayEntranceApp(body: RequestBody): ApiResponse<BaseResultV1<PayEntranceAppBean>> =
        service.getPayEntranceApp(body)

    suspend fun getPayEntranceOrderStatus(body: RequestBody): ApiResponse<BaseResultV1<PayEntranceOrderState>> =
        service.getPayEntranceOrderStatus(body)

    suspend fun verifier(token: String, body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.verifier(body)

    suspend fun checkUserExistsWhite(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.checkUserExistsWhite(body)

    suspend fun getKeyboardCategoryList(): ApiResponse<BaseResultV1<List<KeyboardCategory>>> =
        service.getKeyboardCategoryList()

    suspend fun getKeyboardByCategoryId(body: RequestBody): ApiResponse<BaseResultV1<List<KeyboardInfo>>> =
        service.getKeyboardByCategoryId(body)

    suspend fun uploadKeyboard(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.uploadKeyboard(body)

    suspend fun getKeyboardById(body: RequestBody): ApiResponse<BaseResultV1<KeyboardInfo>> =
        service.getKeyboardById(body)

    /**
     * Exposed under the name getPlayTop but calls the service's playTop. The reply is in the
     * BaseResultV2 envelope.
     */
    suspend fun getPlayTop(body: RequestBody): ApiResponse<BaseResultV2<PlayTop>> =
        service.playTop(body)

    /**
     * The arguments are passed by position in the order pageCount, pageSize, type, keyword, so
     * they must match the service's parameter order exactly.
     */
    suspend fun getGameList(
        pageCount: Int,
        pageSize: Int,
        type: String,
        keyword: String,
    ): ApiResponse<BaseResultV1<GameLibListResponse>> =
        service.gameList(pageCount, pageSize, type, keyword)

    suspend fun getGameTypes(): ApiResponse<BaseResultV1<GameType>> =
        service.gameTypes()

    suspend fun getProductByGameId(requestBody: RequestBody): ApiResponse<BaseResultV1<List<ProductByGameId>>> =
        service.getProductByGameId(requestBody)

    /**
     * The sign-in payload is a String inside BaseResultV1. Each call makes one request, so this
     * layer does not stop repeated sign-ins.
     */
    suspend fun everyDaySign(requestBody: RequestBody): ApiResponse<BaseResultV1<String>> =
        service.everyDaySign(requestBody)

    suspend fun taskCenterOperate(requestBody: RequestBody): ApiResponse<BaseResultV1<TaskCenterOperate>> =
        service.taskCenterOperate(requestBody)

    suspend fun jPushMsgCount(): ApiResponse<BaseResultV1<JPushMsgCount>> =
        service.jPushMsgCount()

    /**
     * This method, getChannelInfo and getServerTimestamp return bare models without a BaseResult
     * envelope.
     */
    suspend fun qqGroupConfig(): ApiResponse<QQGroupConfig> =
        service.qqGroupConfig()

    suspend fun getChannelInfo(requestBody: RequestBody): ApiResponse<ChannelInfo> =
        service.getChannelInfo(requestBody)

    /**
     * Always sends the constant method name mtop.common.getTimestamp as its only argument, so
     * callers pass nothing.
     */
    suspend fun getServerTimestamp(): ApiResponse<ServerTimestamp> =
        service.getServerTimestamp("mtop.common.getTimestamp")

    /**
     * The PayDto payload is returned as received. Launching any payment from it is left to the
     * caller.
     */
    suspend fun appPay(requestBody: RequestBody): ApiResponse<BaseResultV1<PayDto>> =
        service.appPay(requestBody)

    suspend fun listChargeOrder(requestBody: RequestBody): ApiResponse<BaseResultV1<ListChargeOrderState>> =
        service.listChargeOrder(requestBody)

    suspend fun gameHasRecord(requestBody: RequestBody): ApiResponse<BaseResultV1<GameHasRecord>> =
        service.gameHasRecord(requestBody)

    /**
     * Returns ArchivesResult directly rather than inside BaseResultV1, unlike getArchive.
     */
    suspend fun get3AArchivesLast(requestBody: RequestBody): ApiResponse<ArchivesResult> =
        service.get3AArchivesLast(requestBody)

    suspend fun wxNewOauth(requestBody: RequestBody): ApiResponse<BaseResultV1<LoginResponse>> =
        service.wxNewOauth(requestBody)

    /**
     * This method is paired with getControl: saving returns an untyped Any payload, while the
     * getter's payload is a String.
     */
    suspend fun saveControl(body: RequestBody): ApiResponse<BaseResultV1<Any>> =
        service.saveControl(body)

    suspend fun getControl(body: RequestBody): ApiResponse<BaseResultV1<String>> =
        service.getControl(body)

    /**
     * Builds a bearer credential by putting "Bearer " before the token. For example, the token
     * abc123 becomes Bearer abc123. It makes no request and does not check the token.
     */
    fun getHeaderToken(token: String) = "Bearer $token"
}
