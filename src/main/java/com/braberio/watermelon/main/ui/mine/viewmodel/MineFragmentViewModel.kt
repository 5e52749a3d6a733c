/*
 * Supplies the "mine" page with its data. It passes through the repository flows for frequently
 * played games and user info, builds the fixed menu list, and fetches the QQ group config. Hilt
 * injects both repositories. The config is cached in qqGroupConfig, so only calls made before a
 * value has arrived reach UserRepository, and later calls are answered from the field at once.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.main.MineRepository
import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.mine.entity.MineItemEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class MineFragmentViewModel @Inject constructor(
    private val homeRepository: MineRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Stays null until the first emission from getQQGroupInfo arrives, then holds the latest
     * emitted value.
     */
    var qqGroupConfig: QQGroupConfig? = null

    /**
     * Returns the repository flow directly; onError defaults to a no-op lambda and is handed on
     * unchanged.
     */
    fun getGameOftenList(onError: (String) -> Unit = {}): Flow<List<GameRecord>> =
        homeRepository.getGameOftenList(onError)

    fun getUserInfo(token: String, onError: (msg: String) -> Unit = {}): Flow<UserInfo> =
        homeRepository.getUserInfo(token, onError)


    /**
     * 获取我的页面菜单列表
     */
    fun getMineItemEntitys(): List<MineItemEntity> {
        // Builds a fresh list on every call, in display order: mall, redemption code, task center,
        // bind channel, bind phone, settings, customer service, coin. Every entry starts with
        // showRedBadge false.
        val mineItemEntitys = mutableListOf<MineItemEntity>()
        mineItemEntitys.add(
            MineItemEntity(
                R.mipmap.img_mine_card_mall,
                "道具商城",
                MineItemEntity.CARD_MALL
            )
        )
        mineItemEntitys.add(
            MineItemEntity(
                R.mipmap.img_mine_redemption_code,
                "兑换码",
                MineItemEntity.REDEMPTION_CODE
            )
        )
        mineItemEntitys.add(
            MineItemEntity(
                R.mipmap.img_mine_center_task_center,
                "任务中心",
                MineItemEntity.TASK_CENTER
            )
        )
        // Both binding entries reuse the redemption-code icon.
        mineItemEntitys.add(
            MineItemEntity(R.mipmap.img_mine_redemption_code, "绑定渠道码", MineItemEntity.BIND_CHANNEL)
        )
        mineItemEntitys.add(
            MineItemEntity(R.mipmap.img_mine_redemption_code, "绑定手机号", MineItemEntity.BIND_PHONE)
        )
        mineItemEntitys.add(
            MineItemEntity(
                R.mipmap.img_mine_system_setting,
                "系统设置",
                MineItemEntity.TAG_SYSTEM_SETTING
            )
        )

        mineItemEntitys.add(
            MineItemEntity(
                R.mipmap.img_contact_customer_service,
                "联系客服",
                MineItemEntity.CONTACT_CUSTOMER_SERVICE
            )
        )
        mineItemEntitys.add(
            MineItemEntity(R.mipmap.img_mine_pangda_coin, "云币", MineItemEntity.TAG_PANGDA_COIN)
        )

        return mineItemEntitys
    }

    /**
     * When the cache is set, the callback runs synchronously before return. Otherwise a collection
     * starts in viewModelScope, which stops when the ViewModel is cleared, and the callback runs
     * later, once per emitted value.
     */
    fun getQQGroupConfig(qqGroupConfigCallback: (QQGroupConfig) -> Unit) {
        if (null != qqGroupConfig) {
            qqGroupConfigCallback(qqGroupConfig!!)
            return
        }
        viewModelScope.launch {
            // Each emission overwrites the cache before the callback runs. Two calls made before
            // the first value arrives each start their own collection.
            userRepository.getQQGroupInfo().collect {
                qqGroupConfig = it
                qqGroupConfigCallback(it)
            }
        }
    }
}
