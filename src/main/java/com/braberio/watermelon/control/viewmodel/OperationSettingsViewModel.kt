/*
 * Builds the option lists for the operation settings screen and passes user-detail and user-info
 * flows through from the remote repository. The two game modes take their flag from the keyboard
 * state saved for the current game, so switching games changes which mode is marked. The device
 * list holds three fixed entries. The game-mode list needs PriviLioSdk.gameBean to be set before
 * it is called.
 */
package com.braberio.watermelon.control.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.control.data.bean.EquipmentOperationModeBean
import com.braberio.watermelon.control.data.bean.GameOperationModeBean
import com.braberio.watermelon.control.utils.KeybordControlUtils
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.config.UseDetailData
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.res.R
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class OperationSettingsViewModel @Inject constructor(
    private val remoteRepository: RemoteRepository,
    private val kaopuyunRepository: KaoPuYunRepository
) : ViewModel() {

    /**
     * Each call rereads the saved state, so the result reflects the latest setKeyboardOpen write.
     * Keyboard mode always comes first and gamepad mode second.
     */
    fun getGameOperationModeList(): List<GameOperationModeBean> {

        val list = mutableListOf<GameOperationModeBean>()
        // PriviLioSdk.gameBean must be non-null here, or the `!!` throws NullPointerException.
        list.add(
            GameOperationModeBean(
                imageId = R.drawable.selector_official_keyboard_icon,
                title = "键鼠模式", isShowSetting = KeybordControlUtils.isKeyboardOpen(PriviLioSdk.gameBean!!.gameID)
            )
        )
        // The gamepad flag is the negation of the keyboard flag, so exactly one entry is marked. A
        // stored true marks keyboard mode; false or no saved entry marks gamepad mode.
        list.add(
            GameOperationModeBean(
                imageId = R.drawable.selector_official_handle_icon,
                title = "手柄模式", isShowSetting = !KeybordControlUtils.isKeyboardOpen(PriviLioSdk.gameBean!!.gameID)
            )
        )
        return list
    }

    /**
     * Returns a new list of three entries in a fixed order on every call.
     */
    fun getEquipmentOperationList(): List<EquipmentOperationModeBean> {
        val list = mutableListOf<EquipmentOperationModeBean>()
        list.add(
            EquipmentOperationModeBean(
                iconId = R.drawable.selector_touch_screen_click_icon,
                titleInfo = "鼠标滑屏"
            )
        )
        // The title goes in positionally here, the same argument passed as titleInfo in the entry
        // above.
        list.add(
            EquipmentOperationModeBean(
                iconId = R.drawable.selector_mouse_click_icon,
                "鼠标触控"
            )
        )
        list.add(EquipmentOperationModeBean(R.drawable.selector_touch_attack, "禁用鼠标"))

        return list
    }

    fun getUserDetail(): Flow<UseDetailData> {
        return remoteRepository.getUserDetail()
    }

    /**
     * The token and error callback go to the repository unchanged; any error handling happens
     * there.
     */
    fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo> =
        remoteRepository.getUserInfo(token, onError)
}
