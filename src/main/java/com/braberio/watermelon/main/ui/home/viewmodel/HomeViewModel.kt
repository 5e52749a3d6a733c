/*
 * Loads app info when created and, if a token is stored, the user profile, whose arrival starts a
 * sequence of home-screen dialog checks. Each check that passes emits a string key into
 * homeDialogAction for the screen to act on, and the sequence always ends with "action_finish".
 * Data a dialog needs (update info, notice title and text) is written to public vars before its
 * key is emitted, so an observer can read it on seeing the key.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    var firstPayEntrance: PayEntranceAppBean? = null
    var updateInfo: AppUpgrade? = null

    private val _floatBallAd = MutableLiveData<PayEntranceAppBean>()
    val floatBallAd: LiveData<PayEntranceAppBean> get() = _floatBallAd

    /**
     * The empty initial value requests no dialog; later keys are "app_update",
     * "first_authentication", "platform_notice" and "action_finish".
     */
    private val _homeDialogAction = MutableStateFlow<String>("")
    val homeDialogAction: StateFlow<String> = _homeDialogAction

    var platformNoticeTitle: String = "平台公告"
    var platformNoticeText: String = ""

    init {
        getUserInfo()
    }

    private fun getUserInfo(){
        Logger.e("HomeViewModel:getAppInfo")
        viewModelScope.launch {
            userRepository.getAppInfo { errorMessage ->
                Toaster.show(errorMessage)
            }.collect {

            }
        }

        // Without a stored token the profile is not fetched, so the dialog sequence never starts.
        val refreshToken = TokenManager.getToken()
        if (!refreshToken.isNullOrEmpty()){
            viewModelScope.launch {
                userRepository.getUserInfo(refreshToken){}.collect { data->
                    UserManager.saveUserInfo(data)
                    // The profile is saved before the sequence starts, so the authentication check
                    // below reads this profile.
                    getHomeDialogAction()
                }
            }
        }
    }

    fun getAppUpdate(): Flow<AppUpgrade?> {
        return userRepository.getAppUpdate(AppUtils.getAppVersionName())
    }


    private fun getFloatBallAd() {
        viewModelScope.launch {
            userRepository.getFloatBallAd().collect { configs ->
                _floatBallAd.value = configs
            }
        }
    }

    private fun getHomeDialogAction() {
        viewModelScope.launch {

            // Collecting suspends until the update flow completes, so the later checks wait for
            // it. Every emitted value, null included, is stored and requests the update dialog.
            getAppUpdate().collect { res ->
                updateInfo = res
                _homeDialogAction.emit("app_update")
            }

            runCatching {
                Logger.i("无需版本更新")
            }

            //认证弹窗 - 当天未弹过且身份证号不为空时弹出
            UserManager.getUserInfo()?.let { userInfo ->
                val currentDateStr = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                // The dialog shows when the stored day string differs from today's "yyyy-MM-dd"
                // string and the ID card is non-empty. This code never writes the key.
                val lastShowDate = MMKV.defaultMMKV().decodeString("auth_dialog_show")

                if (currentDateStr != lastShowDate && !userInfo.idCard.isNullOrEmpty()) {
                    _homeDialogAction.emit("first_authentication")
                }
            }

            //平台通知弹窗 - getConfig 有 indePopupText 才弹
            try {
                // Bounds the config fetch to 10000 ms. A timeout throws, the catch below handles
                // it, and the sequence still reaches "action_finish".
                withTimeout(10000) {
                    homeRepository.getConfig { errorMessage ->
                        Logger.e("getConfig error: $errorMessage")
                    }.collect { config ->
                        Logger.i("getConfig 返回: indePopupText=${config.indePopupText}")
                        if (!config.indePopupText.isNullOrEmpty()) {
                            // A null or blank title falls back to the default title.
                            platformNoticeTitle = if (!config.indePopupTitle.isNullOrBlank()) {
                                config.indePopupTitle!!
                            } else {
                                "平台公告"
                            }
                            platformNoticeText = config.indePopupText!!
                            _homeDialogAction.emit("platform_notice")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e("getConfig failed or timeout: ${e.message}")
            }

            // Emitted after every check, whether or not any dialog was requested.
            _homeDialogAction.emit("action_finish")
        }
    }
}
