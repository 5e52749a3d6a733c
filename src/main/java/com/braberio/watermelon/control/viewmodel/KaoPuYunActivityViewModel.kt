/*
 * Holds the state of an in-game control screen and keeps its control settings in step with a
 * remote store. saveControlSettings builds a JSON object from the current pad fields and the local
 * setting managers, then sends it. loadControlSettings parses the same keys back, writes each
 * value to its manager and posts an EventBus event for it. The two share isSettingsLoading: a load
 * raises it and the first processed emission lowers it, and a save is dropped while it is up. The
 * other methods publish UI state through LiveData, switching between setValue and postValue by
 * calling thread.
 */
package com.braberio.watermelon.control.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.braberio.watermelon.control.data.event.GameSettingEvent
import com.braberio.watermelon.control.data.event.KeyTransparencyEvent
import com.braberio.watermelon.control.data.event.MouseSensitivityEvent
import com.braberio.watermelon.control.data.event.MouseTypeEvent
import com.braberio.watermelon.control.data.event.ScreenSettingEvent
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.common.manage.KeyTransparencyManage
import com.braberio.watermelon.core.common.manage.MouseSensitivityManage
import com.braberio.watermelon.core.common.manage.ScreenSettingManage
import com.braberio.watermelon.core.common.manage.TouchFeedbackManage
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.Game
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Hilt supplies the three repositories: KaoPuYunRepository for the custom pad file path,
 * GameDetailRepository for archives and RemoteRepository for control settings.
 */
@HiltViewModel
class KaoPuYunActivityViewModel @Inject constructor(
    private val kaoPuYunRepository: KaoPuYunRepository,
    private val detailRepository: GameDetailRepository,
    private val remoteRepository: RemoteRepository
) : ViewModel() {

    // 控制相关的LiveData
    private val _gameLiveData = MutableLiveData<Game>()
    val gameLiveData: LiveData<Game> = _gameLiveData

    init {
        // 正在玩的游戏，余额不足锁定层据此显示背景并开始倒计时
        PriviLioSdk.gameBean?.let {
            // The game ID is parsed with toIntOrNull, so a non-numeric ID gives a Game with a null
            // ID instead of throwing. The value is read once at construction, so a gameBean set
            // later is not reflected.
            _gameLiveData.value = Game(ID = it.gameID.toIntOrNull(), name = it.name, logo = it.logo, logoDetail = it.coverImage)
        }
    }
    /**
     * As used here: 0 is keyboard plus mouse, 1 is gamepad, 2 is the custom pad read from file,
     * and -1 means none chosen. A stored -1 is ignored on load.
     */
    var keyKind: Int = -1
    /**
     * The keyKind the pad had when it was hidden, which showing it again restores.
     */
    var hiddenKeyKind: Int = -1
    /**
     * Saved and restored as is, and announced to listeners with MouseTypeEvent on load.
     */
    var mouseType: Int = 1

    // 控制事件相关的LiveData
    private val _stopGameStateLiveData = MutableLiveData<Boolean>()
    val stopGameStateLiveData: LiveData<Boolean> = _stopGameStateLiveData
    private val _stopGameEventLiveData = MutableLiveData<String>()
    private val _gameSettingEventLiveData = MutableLiveData<GameSettingEvent>()
    val gameSettingEventLiveData: LiveData<GameSettingEvent> = _gameSettingEventLiveData

    /**
     * Holds the layout to show: a keyboard config, a gamepad config or the name "xbox", or the
     * full text of the custom pad file.
     */
    private val _currentSelectKeyboard = MutableLiveData<String>()
    val currentSelectKeyboard: LiveData<String> = _currentSelectKeyboard

    // 进度覆盖层显示状态
    private val _shouldHideProgressOverlay = MutableLiveData<Boolean>()
    val shouldHideProgressOverlay : LiveData<Boolean> = _shouldHideProgressOverlay

    // 防重复保存标志
    private var isSettingsLoading = false

    /**
     * 保存控制设置到服务器
     * @param gameId 游戏ID
     */
    fun saveControlSettings(gameId: String) {
        Logger.d("saveControlSettings called, gameId: $gameId, isSettingsLoading: $isSettingsLoading")
        
        // 防止在加载设置时重复保存
        if (isSettingsLoading) {
            // A save made during a load is dropped, not queued, so it must be made again once the
            // load finishes.
            return
        }
        
        if (gameId.isEmpty()) {
            Logger.e("saveControlSettings failed: gameId is empty")
            return
        }
        
        // viewModelScope starts on the main dispatcher, so the field values are read when the
        // coroutine runs.
        viewModelScope.launch {
            try {
                // These keys must match the ones loadControlSettings reads. A typical result is
                // {"keyKind":0,"mouseType":1,"transparency":...,"sensitivity":...,"vibration":true,"clarity":...}.
                val settings = JSONObject().apply {
                    put("keyKind", keyKind)
                    put("mouseType", mouseType)
                    put("transparency", KeyTransparencyManage.getKeyTransparency())
                    put("sensitivity", MouseSensitivityManage.getMouseSensitivityGear())
                    put("vibration", TouchFeedbackManage.isTouchFeedbackEnabled())
                    put("clarity", ScreenSettingManage.getClarity())
                }
                
                Logger.d("saveControlSettings launching, settings: $settings")
                // collect suspends until the flow completes, and each result is only logged.
                remoteRepository.saveControl(gameId, settings.toString()).collect { result ->
                    Logger.i("saveControlSettings collector result: $result")
                }
            } catch (e: Exception) {
                Logger.e("saveControlSettings error: ${e.message}")
            }
        }
    }

    /**
     * 从服务器加载控制设置
     * @param gameId 游戏ID
     */
    fun loadControlSettings(gameId: String) {
        Logger.d("loadControlSettings called, gameId: $gameId")
        
        if (gameId.isEmpty()) {
            Logger.e("loadControlSettings failed: gameId is empty")
            return
        }

        // 设置加载标志，防止加载过程中的EventBus事件触发保存
        isSettingsLoading = true
        
        viewModelScope.launch {
            try {
                remoteRepository.getControl(gameId).collect { control ->
                    try {
                        Logger.d("loadControlSettings collector received: $control")
                        
                        // An empty or null reply leaves every current setting as it is.
                        if (!control.isNullOrEmpty()) {
                            val settings = JSONObject(control)
                            Logger.i("loadControlSettings parsed settings: $settings")

                            // 应用设置
                            if (settings.has("keyKind")) {
                                val kKind = settings.getInt("keyKind")
                                // For a value of 2, keyKind is set but setKeyBoardAndType has no
                                // branch for it, so the shown layout does not change.
                                if (kKind != -1) {
                                    keyKind = kKind
                                    setKeyBoardAndType(keyKind)
                                }
                            }

                            if (settings.has("mouseType")) {
                                mouseType = settings.getInt("mouseType")
                                EventBus.getDefault().post(MouseTypeEvent(mouseType))
                            }

                            if (settings.has("transparency")) {
                                val transparency = settings.getInt("transparency")
                                KeyTransparencyManage.saveKeyTransparency(transparency)
                                EventBus.getDefault().post(KeyTransparencyEvent(transparency))
                            }

                            if (settings.has("sensitivity")) {
                                val sensitivity = settings.getInt("sensitivity")
                                MouseSensitivityManage.saveMouseSensitivityGear(sensitivity)
                                val event = MouseSensitivityEvent()
                                // The stored value is a gear, and listeners receive gear divided
                                // by ten, so 15 becomes 1.5f.
                                event.newMouseSensitivity = sensitivity / 10.0f
                                EventBus.getDefault().post(event)
                            }

                            if (settings.has("vibration")) {
                                val vibration = settings.getBoolean("vibration")
                                TouchFeedbackManage.saveTouchFeedback(vibration)
                                // With no video view, the vibration choice is only saved and is
                                // not applied live.
                                PriviLioSdk.priviLioVideoView?.enableTouchFeedback(vibration)
                            }

                            if (settings.has("clarity")) {
                                val clarity = settings.getInt("clarity")
                                ScreenSettingManage.saveClarity(clarity)
                                val event = ScreenSettingEvent(
                                    ScreenSettingEvent.Event.CLARITY,
                                    clarity
                                )
                                EventBus.getDefault().post(event)
                            }

                        } else {
                            Logger.i("loadControlSettings: no settings found for gameId: $gameId")
                        }
                    } catch (e: Exception) {
                        Logger.e("loadControlSettings parse error: ${e.message}")
                    } finally {
                        // 确保在解析完成后重置标志
                        isSettingsLoading = false
                        Logger.d("loadControlSettings finished, isSettingsLoading = false")
                    }
                }
            } catch (e: Exception) {
                Logger.e("loadControlSettings launch error: ${e.message}")
                // This covers a flow failure before any emission reached the finally block, which
                // would otherwise leave saves blocked.
                isSettingsLoading = false
            }
        }
    }

    /**
     * 设置挂起状态
     */
    fun setStopGameState(hangupState: Boolean) {
        // setValue is allowed only on the main thread. postValue delivers later, and several quick
        // posts may collapse into the last one.
        if (ThreadUtils.isMainThread()) {
            _stopGameStateLiveData.value = hangupState
        } else {
            _stopGameStateLiveData.postValue(hangupState)
        }
    }

    /**
     * 设置停止游戏事件
     */
    fun setStopGameEvent(stopGameEvent: String) {
        Logger.i("kpu stop game event: $stopGameEvent")
        if (ThreadUtils.isMainThread()) {
            _stopGameEventLiveData.value = stopGameEvent
        } else {
            _stopGameEventLiveData.postValue(stopGameEvent)
        }
    }


    /**
     * 设置键盘和类型
     */
    fun setKeyBoardAndType(keyKind: Int) {
        // Every branch writes through .value, so this must be called on the main thread. When no
        // keyboard layout exists in either source, keyKind 0 leaves both keyKind and the shown
        // layout unchanged.
        when (keyKind) {
            // 键盘+鼠标
            0 -> {
                // 先查AnTongSdk中是否有指定键盘
                val keyboardLayout = PriviLioSdk.keyboardConfig
                if (!keyboardLayout.isNullOrEmpty()) {
                    this.keyKind = 0
                    _currentSelectKeyboard.value = (keyboardLayout)
                } else {
                    // 再查gameBean中是否有指定键盘
                    val keyboard = PriviLioSdk.gameBean?.keyboard
                    if (keyboard != null) {
                        this.keyKind = 0
                        _currentSelectKeyboard.value = (keyboard!!)
                    }
                }
            }
            // 手柄
            1 -> {
                this.keyKind = keyKind
                val xboxLayout = PriviLioSdk.gamepadConfig
                // A gamepad always gets a layout, falling back to the name "xbox" when no gamepad
                // config exists.
                _currentSelectKeyboard.value = (if (!xboxLayout.isNullOrEmpty()) {
                    xboxLayout
                } else {
                    "xbox"
                })
            }

            else -> {}
        }
    }

    // 调整pad配置
    fun customGamePadExists(): Boolean {
        // Lets callers check for the file before calling setCustomGamepad, which reads the same
        // path.
        val path = kaoPuYunRepository.getCustomKeyboardPath()
        return FileUtils.isFileExists(path)
    }

    fun setCustomGamepad() {
        // Sets keyKind to 2 so the next save records the custom pad. Its .value write needs the
        // main thread.
        keyKind = 2
        val path = kaoPuYunRepository.getCustomKeyboardPath()
        val result = FileIOUtils.readFile2String(path)
        _currentSelectKeyboard.value = result
    }

    /**
     * Uses the same thread switch as setStopGameState, so it can be called from SDK callbacks on
     * any thread.
     */
    fun setGameSettingEvent(settingEvent: GameSettingEvent) {
        if (ThreadUtils.isMainThread()) {
            _gameSettingEventLiveData.value = (settingEvent)
        } else {
            _gameSettingEventLiveData.postValue((settingEvent))
        }

    }

    /**
     * 检查存档并决定是否展示游戏
     */
    fun checkArchiveAndShowGame() {
        val gameID = PriviLioSdk.gameBean?.gameID
        // Without a running game there is no archive to check, and the overlay state is never set.
        if (gameID == null) {
            Logger.e("KaoPuYunActivityViewModel gameID 为空，无法检查存档")
            return
        }

        viewModelScope.launch {
            // There are three outcomes. A reported error or a flow exception hides the overlay
            // after one second. An empty archive list also hides it after one second, while a
            // non-empty list sets false at once.
            detailRepository.getArchive(gameID, onError = { errorMsg ->
                Logger.e("KaoPuYunActivityViewModel 检查存档失败: $errorMsg")
                // 发生错误时，1秒后展示
                viewModelScope.launch {
                    delay(1000)
                    _shouldHideProgressOverlay.value = true

                }
            }).catch { e ->
                Logger.e("KaoPuYunActivityViewModel 检查存档异常: ${e.message}")
                // 发生异常时，1秒后展示
                delay(1000)
                _shouldHideProgressOverlay.value = true
            }.collect { archiveList ->
                val hasArchive = archiveList.isNotEmpty()
                if (!hasArchive) {
                    // 没有存档，1秒后展示游戏
                    Logger.d("KaoPuYunActivityViewModel,没有存档，延迟1秒后展示游戏")
                    delay(1000)
                    _shouldHideProgressOverlay.value = true
                } else {
                    Logger.d("KaoPuYunActivityViewModel 有存档，走正常流程")
                    // 有存档，走正常流程
                    _shouldHideProgressOverlay.value = false

                }
            }
        }

    }

}
