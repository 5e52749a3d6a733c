package com.braberio.watermelon.control

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import coil.load
import com.braberio.watermelon.control.databinding.ActivityKaopuyunBinding
import com.braberio.watermelon.control.ui.fragment.kaopuyun.KaoPuYunFragment
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.common.constant.MobileirdcAppCode
import dagger.hilt.android.AndroidEntryPoint

/**
 * 靠谱云游戏页：IRDC 机房创建会话成功后由 ARouterNavigation.toKaopuyun 打开，结果回到 REQUEST_KPY
 */
@AndroidEntryPoint(BaseControlActivity::class)
class KaoPuYunActivity : Hilt_KaoPuYunActivity<ActivityKaopuyunBinding>() {

    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by viewModels()

    private lateinit var kaoPuYunFragment: KaoPuYunFragment

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? KaoPuYunFragment
        if (restoredFragment != null) {
            kaoPuYunFragment = restoredFragment
        } else supportFragmentManager.commit {
            setReorderingAllowed(true)
            kaoPuYunFragment = KaoPuYunFragment.newInstance()
            add(R.id.fragment_container_view, kaoPuYunFragment)
        }
        PriviLioSdk.gameBean?.coverImage?.let { binding.imageViewGameBg.load(it) }
        // 进入时读取该游戏保存在服务器上的操作设置
        PriviLioSdk.gameBean?.gameID?.let { kaoPuActivityViewModel.loadControlSettings(it) }
        // 锁定层的下机或倒计时结束：以下机结果关闭，打开页据此退出机房
        kaoPuActivityViewModel.stopGameStateLiveData.observe(this) {
            if (it) {
                setResult(MobileirdcAppCode.RESULT_ON_GET_OFF)
                finish()
            }
        }
    }

    /** 外接键盘的按键交给画面发往云端 */
    override fun sendDevicesInputEvent(inputEvent: String, inputValue: String) {
        kaoPuYunFragment.sendDevicesInputEvent(inputEvent, inputValue)
    }

    override fun setRemoteInfo(fps: String, rtt: String, bytesReceivedOnLine: Long) = Unit

    override fun onFirstFrameRenderedSuccess() = Unit
}
