package com.braberio.watermelon.control

import android.os.Bundle
import androidx.activity.viewModels
import com.braberio.watermelon.control.databinding.ActivityKaopuyunBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import dagger.hilt.android.AndroidEntryPoint

/**
 * 靠谱云游戏页：IRDC 机房创建会话成功后由 ARouterNavigation.toKaopuyun 打开，结果回到 REQUEST_KPY
 */
@AndroidEntryPoint(BaseControlActivity::class)
class KaoPuYunActivity : Hilt_KaoPuYunActivity<ActivityKaopuyunBinding>() {

    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 进入时读取该游戏保存在服务器上的操作设置
        PriviLioSdk.gameBean?.gameID?.let { kaoPuActivityViewModel.loadControlSettings(it) }
    }

    override fun setRemoteInfo(fps: String, rtt: String, bytesReceivedOnLine: Long) = Unit

    override fun onFirstFrameRenderedSuccess() = Unit
}
