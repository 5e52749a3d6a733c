package com.braberio.watermelon.control.ui.fragment.kaopuyun

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import coil.load

import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.databinding.FragmentKaopuyunBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel
import com.braberio.watermelon.control.viewmodel.ScreenSettingsFragmentViewModel
import com.braberio.watermelon.core.base.mobileirdc.manage.MobileirdcWebSocketData
import com.braberio.watermelon.core.base.ui.activity.INPUT_EVENT_DEVICES_BUTTON
import com.braberio.watermelon.core.base.ui.activity.KEY_CODE
import com.braberio.watermelon.core.base.ui.activity.KEY_IS_DOWN
import com.braberio.watermelon.core.base.ui.fragment.BaseControlFragment
import com.braberio.watermelon.core.base.ui.fragment.MouseMoveEvent
import com.braberio.watermelon.core.base.utils.RemoteDesktopManage
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.base.utils.handler.KeyboardTranslator
import com.braberio.watermelon.core.common.constant.MobileirdcAppCode
import com.braberio.watermelon.core.common.constant.WebFrom
import com.braberio.watermelon.core.common.constant.toMemberPrivilegePage
import com.braberio.watermelon.core.common.manage.ScreenSettingManage
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage
import com.braberio.watermelon.core.model.config.UseDetailData

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat

import javax.inject.Inject

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CustomAdapt

import org.json.JSONObject

/**
 * 靠谱云游戏画面：触控区和键盘的输入经机房的 websocket 发往云端，剩余时长不足时提示或锁定。
 */
@AndroidEntryPoint(BaseControlFragment::class)
class KaoPuYunFragment : Hilt_KaoPuYunFragment<FragmentKaopuyunBinding>(), CustomAdapt {

    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by activityViewModels()
    private val kaoPuFragmentViewModel: KaoPuYunFragmentViewModel by viewModels()

    @Inject
    lateinit var serverRoomManage: ServerRoomManage

    companion object {

        fun newInstance(): KaoPuYunFragment {
            return KaoPuYunFragment()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility = View.GONE

        // 键鼠指令经机房 websocket 发出
        RemoteDesktopManage.get().build(true, true)
        RemoteDesktopManage.get().setRemoteDesktopManageListener(object :
            RemoteDesktopManage.RemoteDesktopManageListener {
            override fun sendDataByText(byteStr: String) {
                serverRoomManage.sendMessage(byteStr)
            }

            override fun sendDataByText(byteArray: ByteArray) {
                serverRoomManage.sendMessage(String(byteArray))
            }
        })

        initViewTouch(binding.viewTouch)
        binding.layoutGameArea.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            setGameRect(0, 0, v.width, v.height)
        }

        kaoPuFragmentViewModel.usedDetailLiveData.observe(viewLifecycleOwner) {
            setUseDetailInfo(it)
        }

        binding.viewRemainingGameDurationArea.remainingGameDurationRecharge.setOnClickListener {
            kaoPuActivityViewModel.setStopGameEvent("event_pay")
            leaveTemporarily()
        }

        binding.viewRemainingGameDurationArea.remainingGameDurationClose.setOnClickListener {
            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -2f
            )

            translateAnimation.duration = 1000

            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility =
                        View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(
                translateAnimation
            )

            tenMinutesCountDownTimerStop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AutoSize.autoConvertDensity(activity, 667f, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getSizeInDp(): Float = 667f

    override fun isBaseOnWidth(): Boolean = false

    override fun getUserControlInfo() {
        kaoPuFragmentViewModel.getUserControlInfo()
    }

    /**
     * 云端桌面的分辨率（画面设置里选的分辨率），鼠标坐标按它换算
     */
    private fun remoteResolution(): Pair<Int, Int> {
        val resolution = ScreenSettingsFragmentViewModel().getResolutionList()
            .firstOrNull { it.type == ScreenSettingManage.resolution }
        return Pair(resolution?.width ?: 1920, resolution?.height ?: 1080)
    }

    private fun toRemoteX(xPercent: Float): Int = (xPercent * remoteResolution().first).toInt()

    private fun toRemoteY(yPercent: Float): Int = (yPercent * remoteResolution().second).toInt()

    override fun updateCursorPos(mouseMoveEvent: MouseMoveEvent, mouseButton: Int, isDown: Boolean) {
        binding.ivMouse.visibility = View.VISIBLE
        binding.ivMouse.x = mouseMoveEvent.localMousePointX
        binding.ivMouse.y = mouseMoveEvent.localMousePointY
        RemoteDesktopManage.get().moveMouseByAbsolute(
            toRemoteX(mouseMoveEvent.xPercent),
            toRemoteY(mouseMoveEvent.yPercent)
        )
    }

    override fun updateCursorPosPercent(xPercent: Float, yPercent: Float) {
        RemoteDesktopManage.get().moveMouseByAbsolute(toRemoteX(xPercent), toRemoteY(yPercent))
    }

    override fun updateCursorPosAbsolute(
        absoluteX: Float,
        absoluteY: Float,
        mouseButton: Int,
        isDown: Boolean
    ) {
        val xPercent = (absoluteX - gameRect.left) / (gameRect.right - gameRect.left)
        val yPercent = (absoluteY - gameRect.top) / (gameRect.bottom - gameRect.top)
        RemoteDesktopManage.get().addMouseBtnMessage(
            System.currentTimeMillis(), mouseButton, if (isDown) 1 else 0,
            toRemoteX(xPercent), toRemoteY(yPercent)
        )
    }

    /** 鼠标按键：0 右键，1 左键 */
    override fun sendMouseLeft(isDown: Boolean, xPercent: Float, yPercent: Float) {
        RemoteDesktopManage.get().addMouseBtnMessage(
            System.currentTimeMillis(), 1, if (isDown) 1 else 0,
            toRemoteX(xPercent), toRemoteY(yPercent)
        )
    }

    override fun sendMouseRight(isDown: Boolean, xPercent: Float, yPercent: Float) {
        RemoteDesktopManage.get().addMouseBtnMessage(
            System.currentTimeMillis(), 0, if (isDown) 1 else 0,
            toRemoteX(xPercent), toRemoteY(yPercent)
        )
    }

    /** 滚轮：1 向上，2 向下，按下时发出一格 */
    override fun sendMouseScroll(orientation: Int, isDown: Boolean) {
        if (isDown) {
            val wheelEvent = MobileirdcWebSocketData.getMouseWheelEvent(if (orientation == 1) 120 else -120)
            serverRoomManage.sendMessage(MobileirdcWebSocketData.base64Encode2String(wheelEvent))
        }
    }

    override fun sendMouseScroll(isDown: Boolean, xPercent: Float, yPercent: Float) {
    }

    /**
     * 外接键盘的按键，由 Activity 转来
     */
    fun sendDevicesInputEvent(inputEvent: String, inputValue: String) {
        if (inputEvent != INPUT_EVENT_DEVICES_BUTTON) return
        val jsonObject = JSONObject(inputValue)
        val keyCode = KeyboardTranslator.translate(jsonObject.getInt(KEY_CODE))
        if (keyCode == 0.toShort()) return
        RemoteDesktopManage.get().addKeyEventMessage(
            System.currentTimeMillis(),
            if (jsonObject.getBoolean(KEY_IS_DOWN)) 1 else 0,
            byteArrayOf(keyCode.toByte()),
            null
        )
    }

    override fun onDestroyView() {
        tenMinutesCountDownTimerStop()
        stopInsufficientBalanceLockCountDownTimer()
        RemoteDesktopManage.get().release()
        super.onDestroyView()
    }

    private fun setUseDetailInfo(useDetailData: UseDetailData) {
        if (useDetailData.cardStatus > 0) return

        // 每个币可玩 12 秒
        val remainingControlSecond = (useDetailData.residueCoin + useDetailData.residueCyCoin) * 12
        val remainingControlHour = remainingControlSecond / 3600
        if (remainingControlHour > 0) return

        val remainingControlMinute = remainingControlSecond % 3600 / 60

        if (remainingControlMinute in 3..11) {
            show15LevelInsufficientBalanceView()
            tenMinutesCountDownTimerStart(remainingControlMinute + 1)
        } else if (remainingControlMinute in 0..2) {
            showMobileirdcInsufficientBalanceLockView()
        }
    }

    private var isShow15LevelInsufficientBalanceView = false

    /***
     * 显示分钟数为3～12分钟区间的余额不足浮层
     */
    private fun show15LevelInsufficientBalanceView() {
        if (!isShow15LevelInsufficientBalanceView) {
            isShow15LevelInsufficientBalanceView = true

            val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0f
            )

            translateAnimation.duration = 1000

            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(
                translateAnimation
            )

            binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.VISIBLE
        }
    }

    private var tenMinutesCountDownTimer: CountDownTimer? = null

    /***
     * 显示分钟数为3～12分钟区间的余额不足浮层之后的倒计时
     * @param remainingControlMinute 需要倒计时的分钟数
     */
    private fun tenMinutesCountDownTimerStart(remainingControlMinute: Int) {
        if (tenMinutesCountDownTimer == null) {
            tenMinutesCountDownTimer =
                object : CountDownTimer(60000L * remainingControlMinute, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val time = millisUntilFinished / 1000
                        val decimalFormat = DecimalFormat("#00")
                        val controlMinute = decimalFormat.format(time / 60)
                        val controlSecond = decimalFormat.format(time % 60)

                        binding.viewRemainingGameDurationArea.remainingGameDuration.text = "$controlMinute:$controlSecond"
                    }

                    override fun onFinish() {
                        tenMinutesCountDownTimerStop()

                        kaoPuActivityViewModel.setStopGameEvent("stop_game_get_off")
                        kaoPuActivityViewModel.setStopGameState(true)
                    }
                }

            tenMinutesCountDownTimer?.start()
        }
    }

    private fun tenMinutesCountDownTimerStop() {
        tenMinutesCountDownTimer?.cancel()
        tenMinutesCountDownTimer = null
    }

    private var insufficientBalanceLockCountDownTimer: CountDownTimer? = null

    /***
     * 显示分钟数为2～0分钟区间的余额不足浮层并倒计时
     */
    private fun showMobileirdcInsufficientBalanceLockView() {
        binding.mobileirdcInsufficientBalanceLockView.btnPay.setOnClickListener {
            kaoPuActivityViewModel.setStopGameEvent("event_pay")
            leaveTemporarily()
        }

        binding.mobileirdcInsufficientBalanceLockView.btnGetOff.setOnClickListener {
            kaoPuActivityViewModel.setStopGameEvent("stop_game_get_off")
            kaoPuActivityViewModel.setStopGameState(true)
        }

        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility =
            View.VISIBLE

        if (insufficientBalanceLockCountDownTimer == null) {
            val currentCloudGame = kaoPuActivityViewModel.gameLiveData.value ?: return

            binding.mobileirdcInsufficientBalanceLockView.imageViewBackground.let {
                val data = currentCloudGame.logoDetail
                it.load(data) {
                    error(R.drawable.webrtc_loading)
                }
            }

            // 存档保留 2 分钟
            insufficientBalanceLockCountDownTimer = object : CountDownTimer(120000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        val time = millisUntilFinished / 1000
                        val decimalFormat = DecimalFormat("#00")
                        val controlMinute = decimalFormat.format(time / 60)
                        val controlSecond = decimalFormat.format(time % 60)

                        SpanUtils.with(binding.mobileirdcInsufficientBalanceLockView.textViewCenterCountDown)
                            .append("存档保留时间:")
                            .setForegroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.braberio.watermelon.core.res.R.color.color_80_white
                                )
                            )
                            .appendSpace(SizeUtils.dp2Px(requireContext(), 3f))
                            .append("$controlMinute:$controlSecond")
                            .setForegroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.braberio.watermelon.core.res.R.color.white
                                )
                            )
                            .create()
                    }
                }

                override fun onFinish() {
                    stopInsufficientBalanceLockCountDownTimer()

                    kaoPuActivityViewModel.setStopGameEvent("stop_game_get_off")
                    kaoPuActivityViewModel.setStopGameState(true)
                }
            }

            insufficientBalanceLockCountDownTimer?.start()
        }
    }

    private fun stopInsufficientBalanceLockCountDownTimer() {
        insufficientBalanceLockCountDownTimer?.cancel()
        insufficientBalanceLockCountDownTimer = null
    }

    /***
     * 关闭当前页面并去充值
     */
    private fun leaveTemporarily() {
        toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel(), WebFrom.FROM_REMOTE_KAOPUYUN)

        activity?.let {
            it.setResult(MobileirdcAppCode.RESULT_ON_LEAVE_TEMPORARILY)
            it.finish()
        }
    }
}
