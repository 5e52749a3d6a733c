/*
 * Backs one game's detail screen, built with a runtime gameId through the companion factory.
 * Construction starts loading the game into gameLiveData. fastPlay, reconnectDevice and
 * reconnectHistoryDevice read that cached value, so they report a failure if they run before it
 * arrives. Four suspend getters turn repository flows into Result values with a 30-second limit.
 * The other actions run without waiting and report through loadingState and reconnectState. User
 * checks read and refresh the user cached in UserManager.
 */
package com.braberio.watermelon.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.repository.DispatchRepository
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.Game
import com.braberio.watermelon.core.model.game.ArchivesData
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.game.SignInfo
import com.orhanobut.logger.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * gameId is supplied at creation through AssistedFactory, while the three repositories come from
 * the injection graph.
 */
@Deprecated(message = "已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
class GameDetailViewModel @AssistedInject constructor(
    private val detailRepository: GameDetailRepository,
    private val dispatchRepository: DispatchRepository,
    private val userRepository: UserRepository,
    @Assisted private val gameId: String
) : ViewModel() {

    /**
     * Holds the most recent game emitted by the repository and stays null until the first emission
     * arrives.
     */
    private val _gameLiveData = MutableLiveData<GameBean>()
    val gameLiveData: LiveData<GameBean>
        get() = _gameLiveData

    init {
        getGameDetail()
    }

    /**
     * Codes written here are 2 for idle (no running game, or the check failed), 1 when this game
     * is running and 3 when another game is running. There is no value until the first check or
     * set.
     */
    private val _reconnectState = MutableLiveData<Int>()
    val reconnectState: LiveData<Int>
        get() = _reconnectState

    /**
     * Every report in this class is LoadingState(false, message), so observers get a finished
     * state with text to show.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    // ========== Tab 切换状态 ==========
    private val _currentTab = MutableLiveData<Int>(0)
    val currentTab: LiveData<Int> get() = _currentTab

    /**
     * Writes only on a change, so observers get no repeat emission when the same index is chosen
     * again. It uses setValue, so call it on the main thread.
     */
    fun switchTab(index: Int) {
        if (_currentTab.value != index) {
            _currentTab.value = index
        }
    }

    /**
     * Every emission overwrites gameLiveData. Errors are only logged through the callback.
     */
    private fun getGameDetail() {
        viewModelScope.launch {
            detailRepository.getGameByGameId(gameId) {
                Logger.e("it: $it")
            }.collect {
                _gameLiveData.value = it
            }
        }
    }

    /**
     * The error callback stores a message in errorRef. After the first value arrives or 30000 ms
     * pass, a stored error wins over any value. A null result, from a timeout or an empty flow,
     * also fails. Otherwise the value succeeds. A callback given a null error still records the
     * default message.
     */
    suspend fun getGameDetailResult(): Result<GameBean> {
        val errorRef = AtomicReference<String?>()
        return try {
            withTimeoutOrNull(30000) {
                detailRepository.getGameByGameId(gameId) { error ->
                    errorRef.set(error ?: "获取游戏详情失败")
                    Logger.e("getGameDetailResult error: $error")
                }.firstOrNull()
            }.let {
                val error = errorRef.get()
                when {
                    error != null -> Result.failure(Exception(error))
                    it == null -> Result.failure(Exception("获取游戏详情超时或数据为空"))
                    else -> Result.success(it)
                }
            }
        } catch (e: Exception) {
            Logger.e("getGameDetailResult exception: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Uses the same error, timeout and null rules as getGameDetailResult, but the request is not
     * keyed by gameId.
     */
    suspend fun getConfigResult(): Result<ConfigResp> {
        val errorRef = AtomicReference<String?>()
        return try {
            withTimeoutOrNull(30000) {
                detailRepository.getConfig { onError ->
                    errorRef.set(onError ?: "获取配置失败")
                    Logger.i("getConfigResult error： $onError")
                }.firstOrNull()
            }.let {
                val error = errorRef.get()
                when {
                    error != null -> Result.failure(Exception(error))
                    it == null -> Result.failure(Exception("获取配置超时或数据为空"))
                    else -> Result.success(it)
                }
            }
        } catch (e: Exception) {
            Logger.e("getConfigResult exception: ${e.message}", e)
            Result.failure(e)
        }
    }

    suspend fun getGameSignResult(): Result<SignInfo> {
        val errorRef = AtomicReference<String?>()
        return try {
            withTimeoutOrNull(30000) {
                detailRepository.getGameSign(gameId) { error ->
                    errorRef.set(error ?: "获取游戏签名失败")
                    Logger.i("getGameSignResult error： $error")
                }.firstOrNull()
            }.let {
                val error = errorRef.get()
                when {
                    error != null -> Result.failure(Exception(error))
                    // Success needs the nested info field as well, so a response whose info is
                    // null is reported the same way as a timeout.
                    it?.info == null -> Result.failure(Exception("获取游戏签名超时或数据为空"))
                    else -> Result.success(it.info)
                }
            }
        } catch (e: Exception) {
            Logger.e("getGameSignResult exception: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Null counts as success here: a timeout, an empty flow or a missing record all give
     * Result.success(null). Only an error from the callback fails.
     */
    suspend fun getUserLastResult(): Result<LastPlay?> {
        val errorRef = AtomicReference<String?>()
        return try {
            withTimeoutOrNull(30000) {
                detailRepository.getUserLast { error ->
                    errorRef.set(error ?: "获取用户最后游戏记录失败")
                    Logger.i("getUserLastResult error： $error")
                }.firstOrNull()
            }.let {
                val error = errorRef.get()
                when {
                    error != null -> Result.failure(Exception(error))
                    else -> Result.success(it)
                }
            }
        } catch (e: Exception) {
            Logger.e("getUserLastResult exception: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * A non-numeric gameId gives a null ID, and 0 is then sent to requestHmcpPriviLioConfig. A
     * null archive response falls back to a default ArchivesData. Each dispatch entry the flow
     * emits is passed to connectDispatch, and dispatch-list errors are shown as loading messages.
     */
    fun fastPlay() {
        viewModelScope.launch {
            runCatching {
                val currentCloudGame = gameLiveData.value
                if (currentCloudGame == null) {
                    _loadingState.postValue(LoadingState(false, "启动失败"))
                    // Leaves the whole coroutine, so the onFailure branch below is not reached.
                    return@launch
                }
                val game = Game(ID = gameId.toIntOrNull(), name = currentCloudGame.name, logo = currentCloudGame.logo)
                val archivesData = detailRepository.requestHmcpPriviLioConfig(game.ID ?: 0) ?: ArchivesData()
                dispatchRepository.getDispatchList {
                    _loadingState.postValue(LoadingState(false, it))
                }.collect {
                    dispatchRepository.connectDispatch(game, it, archivesData)
                }
            }.onFailure {
                _loadingState.postValue(LoadingState(false, "启动失败"))
            }
        }
    }


    fun getCloudGameIsReconnect() {
        viewModelScope.launch {
            // No running game (or the check failed) gives 2, idle. A running game gives 1 (its
            // reconnect and logout buttons) when it is this game, else 3 (the reconnect dialog).
            detailRepository.getCloudGameIsReconnect {
                _reconnectState.postValue(2)
            }.collect {
                // Compares the two IDs as strings. A running gameId of 42 matches "42" and gives
                // 1, but "042" would give 3.
                _reconnectState.postValue(if (it.gameId.toString() == gameId) 1 else 3)
            }
        }
    }

    fun reconnectDevice() {
        viewModelScope.launch {
            runCatching {
                val currentCloudGame = gameLiveData.value
                if (currentCloudGame == null) {
                    // setValue is allowed here because viewModelScope runs on the main thread.
                    _loadingState.value = LoadingState(false, "重连失败")
                }
            }.onFailure {
                _loadingState.postValue(LoadingState(false, "重连失败"))
            }
        }
    }

    fun reconnectHistoryDevice() {
        viewModelScope.launch {
            runCatching {
                val currentCloudGame = gameLiveData.value
                if (currentCloudGame != null) {
                    // Repository errors are passed straight through as the loading message.
                    detailRepository.reconnectHistoryDevice {
                        _loadingState.postValue(LoadingState(false, it))
                    }
                } else {
                    _loadingState.value = LoadingState(false, "重连失败")
                }
            }.onFailure {
                _loadingState.postValue(LoadingState(false, "重连失败"))
            }
        }
    }

    fun logoutDevice() {
        viewModelScope.launch {
            runCatching {
                // A callback error and a thrown exception both end in the same "注销失败" message.
                detailRepository.logoutDevice {
                    _loadingState.postValue(LoadingState(false, "注销失败"))
                }.collect {
                    // A code of 1 means the logout succeeded. Any other code reports failure and
                    // queries the reconnect state again, which starts its own coroutine.
                    if (it.code == 1) {
                        _loadingState.value = LoadingState(false, "注销成功")
                        // 通知界面重新检查重连状态
                        delay(100)
                        _reconnectState.value = 2
                    } else {
                        _loadingState.value = LoadingState(false, "注销失败")

                        // 重新检查重连状态
                        getCloudGameIsReconnect()
                    }
                }
            }.onFailure {
                _loadingState.postValue(LoadingState(false, "注销失败"))
            }
        }
    }

    fun switchDevices() {
        // 执行注销操作
        viewModelScope.launch(Dispatchers.IO) {
            // Blocks this IO thread until the logout flow completes. singleOrNull yields null for
            // an empty flow or one with more than one value. fastPlay then runs whatever the
            // logout result was.
            runBlocking {
                detailRepository.logoutDevice { errorInfo ->
                    Logger.i("errorInfo: $errorInfo")
                }.singleOrNull()
            }
            fastPlay()
        }
    }

    /**
     * A stored non-empty idCard calls back true at once, and no stored user calls back false at
     * once. Otherwise the callback comes later from the repository check using realName and
     * idCard. An error calls back false on the main thread, and each emission calls back true.
     */
    fun checkUserAuthentication(authStatus: (Boolean) -> Unit) {
        val userInfo = UserManager.getUserInfo()
        if (userInfo != null && userInfo.idCard.isNotEmpty()) {
            authStatus.invoke(true)
            return
        }
        if (userInfo == null) {
            authStatus.invoke(false)
            return
        }
        viewModelScope.launch {
            userRepository.checkUserAuthentication(
                userInfo.realName,
                userInfo.idCard
            ) {
                runBlocking(Dispatchers.Main) {
                    authStatus.invoke(false)
                }
            }.collect {
                Logger.i("实名认证结束")

                authStatus.invoke(true)
            }
        }
    }

    /**
     * Does nothing without a token. Each user emitted replaces the cached one, and errors are
     * ignored by the empty callback.
     */
    fun getUserInfo() {
        val token = TokenManager.getToken()
        if (token.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            userRepository.getUserInfo(token) {
            }.collect { userInfo ->
                UserManager.saveUserInfo(userInfo)
            }
        }
    }

    /**
     * Lets the screen set a code directly, for example after it handles dialog 3. It uses
     * setValue, so call it on the main thread.
     */
    fun setReconnectState(reconnectValue: Int) {
        _reconnectState.value = reconnectValue
    }

    /**
     * Does the same work as getUserInfo.
     */
    fun refreshUserInfo() {
        // 刷新用户信息
        val token = TokenManager.getToken()
        if (!token.isNullOrEmpty()) {
            // 静默刷新，不显示 loading
            viewModelScope.launch {
                userRepository.getUserInfo(token) {}.collect { userInfo ->
                    UserManager.saveUserInfo(userInfo)
                }
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        /**
         * Dagger generates the implementation, which passes gameId as the assisted argument and
         * injects the repositories.
         */
        fun create(gameId: String): GameDetailViewModel

    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            gameId: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds a GameDetailViewModel for the captured gameId,
            // cast to the requested type.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(gameId) as T
            }
        }
    }

}
