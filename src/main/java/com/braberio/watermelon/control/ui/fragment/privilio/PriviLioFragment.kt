/*
 * Hosts the streaming video view held by PriviLioSdk, listens to its status and error callbacks,
 * and polls it once a second for delay, frame rate and bitrate, which it passes to the activity.
 * Settings reach the view two ways: LiveData from the activity-scoped view model (keyboard and
 * game pad) and EventBus subscriptions (mouse, picture and key transparency). Player status codes
 * arrive as JSON and mostly end in setting an activity result and finishing. Usage details from
 * the fragment view model drive a low-balance flow: a sliding banner with a countdown, or a lock
 * overlay with a two-minute countdown; either countdown ending asks the activity view model to
 * stop the game. onDestroyView detaches the view, cancels every timer and unregisters from
 * EventBus, undoing what initView set up.
 */
package com.braberio.watermelon.control.ui.fragment.privilio

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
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
import com.braberio.watermelon.control.PriviLioActivity
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.event.GameSettingEvent
import com.braberio.watermelon.control.data.event.KeyTransparencyEvent
import com.braberio.watermelon.control.data.event.MouseSensitivityEvent
import com.braberio.watermelon.control.data.event.MouseTypeEvent
import com.braberio.watermelon.control.data.event.ScreenSettingEvent
import com.braberio.watermelon.control.databinding.FragmentPrivilioBinding
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel
import com.braberio.watermelon.control.viewmodel.ScreenSettingsFragmentViewModel
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.base.utils.OnFirstFrameRenderedSuccess
import com.braberio.watermelon.core.common.constant.MobileirdcAppCode
import com.braberio.watermelon.core.common.constant.toMemberPrivilegePage
import com.braberio.watermelon.core.common.manage.MouseSensitivityManage
import com.braberio.watermelon.core.model.config.UseDetailData
import com.hjq.toast.Toaster
import com.media.atkit.AtKit
import com.media.atkit.beans.VirtualOperateType
import com.media.atkit.enums.TouchMode
import com.media.atkit.listeners.AnTongPlayerListener
import com.media.atkit.utils.StatusCallbackUtil
import com.orhanobut.logger.Logger

import com.braberio.watermelon.core.base.ui.fragment.BaseControlFragment
import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat
import java.util.Timer

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements CustomAdapt so AutoSize scales this screen from a 667dp height, and
 * AnTongPlayerListener so the video view can report status, errors and mouse input back here.
 */
@AndroidEntryPoint(BaseControlFragment::class)
class PriviLioFragment : Hilt_PriviLioFragment<FragmentPrivilioBinding>(), CustomAdapt,
    AnTongPlayerListener {

    /**
     * Shared with the host activity: it carries the selected keyboard, game setting events, the
     * current game and the stop-game signals this fragment raises.
     */
    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its usedDetailLiveData feeds setUseDetailInfo after
     * getUserControlInfo asks for data.
     */
    private val kaoPuFragmentViewModel: KaoPuYunFragmentViewModel by viewModels()

    /**
     * Set by startTimeTask and cancelled in onDestroyView; its task runs on the timer's own
     * background thread, not the main thread.
     */
    private var timer: Timer? = null

    companion object {

        fun newInstance(): PriviLioFragment {
            return PriviLioFragment()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView; without it the @Subscribe methods below
        // never receive events.
        EventBus.getDefault().register(this)

        // Both low-balance overlays start hidden; only setUseDetailInfo reveals them.
        binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.GONE
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility = View.GONE

        // If the SDK has no view yet, initPriviLioView returns early and nothing is attached, but
        // the polling timer still starts and skips each tick while the view is null.
        initPriviLioView()
        startTimeTask()

        // Each keyboard selection is reapplied to the shared view; LiveData also delivers the
        // current value when the observer becomes active.
        kaoPuActivityViewModel.currentSelectKeyboard.observe(viewLifecycleOwner){
            PriviLioSdk.applyVirtualInputConfig(PriviLioSdk.priviLioVideoView,it)
        }

        kaoPuActivityViewModel.gameSettingEventLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                GameSettingEvent.EVENT_SHOW_INPUT_FULL_KEYBOARD -> {
                    PriviLioSdk.priviLioVideoView?.setFullKeyboardState(true)
                }

                GameSettingEvent.EVENT_SHOW_GAME_PAD -> {
                    // Falls back to "xbox" when no keyboard has been selected yet.
                    PriviLioSdk.applyVirtualInputConfig(PriviLioSdk.priviLioVideoView,
                        kaoPuActivityViewModel.currentSelectKeyboard.value?:"xbox")
                }

                GameSettingEvent.EVENT_HIDE_GAME_PAD -> {
                    PriviLioSdk.priviLioVideoView?.setVirtualDeviceType(VirtualOperateType.NONE)
                }

                else -> {}
            }
        }

        // Every usage update reruns the low-balance checks; repeated updates are tolerated because
        // the banner and timers guard against being started twice.
        kaoPuFragmentViewModel.usedDetailLiveData.observe(viewLifecycleOwner) {
            setUseDetailInfo(it)
        }

        // Publishes the pay event first, then leaves for the recharge page and finishes the
        // activity.
        binding.viewRemainingGameDurationArea.remainingGameDurationRecharge.setOnClickListener {
            kaoPuActivityViewModel.setStopGameEvent("event_pay")
            leaveTemporarily()
        }

        binding.viewRemainingGameDurationArea.remainingGameDurationClose.setOnClickListener {
            // Slides the banner upward by twice its own height, taking it off screen.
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

                // The banner is hidden only once the slide has finished, so it stays visible while
                // moving.
                override fun onAnimationEnd(animation: Animation?) {
                    binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility =
                        View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            binding.viewRemainingGameDurationArea.remainingGameDurationArea.startAnimation(
                translateAnimation
            )

            // Stops the countdown at once so a closed banner cannot still trigger the stop-game
            // signal. isShow15LevelInsufficientBalanceView stays true, so later updates do not
            // slide the banner in again, but they can start a new countdown because the timer
            // field is now null.
            tenMinutesCountDownTimerStop()
        }

    }

    override fun getUserControlInfo() {
        // The result comes back through usedDetailLiveData, observed in initView.
        kaoPuFragmentViewModel.getUserControlInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets the density for a 667dp screen height before the base class inflates the layout,
        // matching getSizeInDp and isBaseOnWidth.
        AutoSize.autoConvertDensity(activity, 667f, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    private fun initPriviLioView() {
        // Nothing below runs without an SDK view, so no listener or container is set up in that
        // case.
        val priviLioVideoView = PriviLioSdk.priviLioVideoView ?: return

        // 设置播放监听
        priviLioVideoView.setHmcpPlayerListener(this)

        // 添加到容器中
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The SDK view is reused across screens; an Android view can have only one parent, and
        // onDestroyView calls PriviLioSdk.removeView so the view can be attached again later.
        binding.hmcpView.addView(priviLioVideoView,layoutParams)

        (activity as? OnFirstFrameRenderedSuccess)?.onFirstFrameRenderedSuccess()

        // 鼠标灵敏度调整
        val mouseSensitivity = (MouseSensitivityManage.getMouseSensitivityGear() / 10f)
        // The stored gear is divided by 10, so gear 5 gives a sensitivity of 0.5.
        priviLioVideoView.setMouseSensitivity(mouseSensitivity)
    }

    /**
     * Runs first after one second, then every second, until the timer is cancelled in
     * onDestroyView.
     */
    private fun startTimeTask() {
        // 每秒获取网络延迟、帧率和码率
        timer = kotlin.concurrent.timer(period = 1000, initialDelay = 1000) {
            // Reads the SDK view afresh on each tick, so a view removed later is simply skipped.
            val priviLioVideoView = PriviLioSdk.priviLioVideoView
            priviLioVideoView?.let {
                val info = priviLioVideoView.clockDiffVideoLatencyInfo
                if (info != null) {
                    val netDelay = info.netDelay
                    // The value passed as the first setRemoteInfo argument is the video frame
                    // rate.
                    val dropFrameCounts = info.videoFps
                    // Widened to Long before scaling, so for example 8000 becomes 8000000 without
                    // Int overflow.
                    val bitrate = info.bitrate.toLong() * 1000L

                    (activity as? BaseControlActivity<*>)?.setRemoteInfo(
                        dropFrameCounts.toString(),
                        netDelay.toString(), bitrate
                    )
                }
            }
        }
    }

    /**
     * Must match the 667f passed to AutoSize.autoConvertDensity in onCreateView.
     */
    override fun getSizeInDp(): Float = 667f

    /**
     * False means AutoSize scales by screen height rather than width.
     */
    override fun isBaseOnWidth(): Boolean = false

    /**
     * 安同sdk状态回调码
     * @param callback 安同sdk状态回调码集合
     */
    override fun privilioPlayerStatusCallback(callback: String) {
        Logger.i("privilioPlayerStatusCallback callback: $callback")
        // An empty callback is ignored; any status code not listed in the when below does nothing.
        if (TextUtils.isEmpty(callback)) return

        val jsonObject = JSONObject(callback)
        when (jsonObject.getInt(StatusCallbackUtil.STATUS)) {
            // 串流连通成功
            2 -> {
                (activity as? PriviLioActivity)?.showConnectSuccess()
            }

            // 结束串流
            3 -> {
                // activity?.let skips the finish when the fragment is no longer attached; the same
                // holds for every branch below.
                activity?.let {
                    it.setResult(MobileirdcAppCode.RESULT_ON_GET_OFF)
                    it.finish()
                }
            }

            // 排队信息
            13 -> {
                // Queue info is forwarded only when the payload has a data field.
                if (jsonObject.has("data")) {
                    val data = jsonObject.optString("data")
                    (activity as? PriviLioActivity)?.updateQueueInfo(data)
                }
            }

            // 分辨率设置成功
            102 -> {
                val priviLioVideoView = PriviLioSdk.priviLioVideoView
                // After the resolution is confirmed, the keyboard config is reapplied; unlike the
                // game pad event, a null selection is passed through without the "xbox" fallback.
                priviLioVideoView?.onSwitchResolution(3)
                PriviLioSdk.applyVirtualInputConfig(PriviLioSdk.priviLioVideoView,
                    kaoPuActivityViewModel.currentSelectKeyboard.value)
            }

            // 云端加载进度回调
            105 -> {
                // Loading progress is forwarded as the raw data string.
                if (jsonObject.has("data")) {
                    val data = jsonObject.optString("data")
                    (activity as? PriviLioActivity)?.updateGameLoadingProgress(data)
                }
            }

            // 防沉迷中
            200021 -> {
                activity?.let {
                    // Finishes with result code 993 so the caller can tell this case apart from
                    // other exits.
                    it.setResult(993)
                    it.finish()
                }
            }

            // 验签失败
            201003 -> {
                // Uses the server message when present, otherwise a fixed default text.
                val errorMsg = if (jsonObject.has("data")) jsonObject.optString("data")
                else "验签失败"

                activity?.let {
                    // Shows the message and finishes without setting a result code.
                    Toaster.show(errorMsg)
                    it.finish()
                }
            }

            // 未获取到相应游戏
            201102 -> {
                // Same handling as the case above, with its own default text.
                val errorMsg = if (jsonObject.has("data")) jsonObject.optString("data")
                else "未获取到相应游戏"

                activity?.let {
                    Toaster.show(errorMsg)
                    it.finish()
                }
            }
        }
    }

    /**
     * 安同sdk播放器报错回调
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    override fun onPlayerError(errorCode: Int, errorInfo: String) {
        // Logs every error, even one whose message is empty.
        Logger.e("PriviLioFragment onPlayerError: errorCode=$errorCode, errorInfo=$errorInfo")
        activity?.let {
            // A toast appears only for a non-empty message, but the activity always finishes with
            // 996 when attached.
            if (errorInfo.isNotEmpty()) {
                Toaster.show(errorInfo)
            }

            it.setResult(996) // 自定义协议错误码 996播放器失败
            it.finish()
        }
    }

    /***
     * 接收鼠标左键的点击
     */
    override fun sendMouseLeft(isDown: Boolean, xPercent: Float, yPercent: Float) {
    }

    /***
     * 接收鼠标右键的点击
     */
    override fun sendMouseRight(isDown: Boolean, xPercent: Float, yPercent: Float) {
    }

    /***
     * 滚轮操作回调
     */
    override fun sendMouseScroll(isDown: Boolean, xPercent: Float, yPercent: Float) {
    }

    /***
     * 滚轮操作回调
     */
    override fun sendMouseScroll(orientation: Int, isDown: Boolean) {
    }

    /** 操作设置里调整的鼠标灵敏度 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseSensitivityEvent(event: MouseSensitivityEvent) {
        // The value from the event is used as given, unlike initPriviLioView, which divides the
        // stored gear by 10.
        PriviLioSdk.priviLioVideoView?.setMouseSensitivity(event.newMouseSensitivity)
    }

    /** 画面设置里调整的画质、帧数、分辨率和画面适配 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenSettingEvent(event: ScreenSettingEvent) {
        // Every setting is dropped when no SDK view exists.
        val priviLioVideoView = PriviLioSdk.priviLioVideoView ?: return
        when (event.event) {
            // 画质的值即码率
            ScreenSettingEvent.Event.CLARITY -> AtKit.setVideoBitrate(event.eventMessage)
            // The event message carries the frame rate directly.
            ScreenSettingEvent.Event.FPS -> priviLioVideoView.setVideoFps(event.eventMessage)
            ScreenSettingEvent.Event.RESOLUTION -> {
                // Creates a fresh ScreenSettingsFragmentViewModel just to read the resolution
                // list; the entry whose type matches the message sets width and height, and no
                // match changes nothing.
                ScreenSettingsFragmentViewModel().getResolutionList()
                    .firstOrNull { it.type == event.eventMessage }
                    ?.let { priviLioVideoView.setVideoResolution(it.width, it.height) }
            }
            // 2050 为拉伸
            ScreenSettingEvent.Event.PICTURE_SIZE -> priviLioVideoView.setRenderStretch(event.eventMessage == 2050)
        }
    }

    /** 操作设置里切换的鼠标模式：1 滑动、2 触屏、4 禁用，与 AtKit 的鼠标模式一致 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMouseTypeEvent(event: MouseTypeEvent) {
        // The mode goes to AtKit unchanged and is also mapped to a touch mode; any value other
        // than touch or disabled, including slide, maps to mouse mode.
        AtKit.setMouseMode(event.mouseMode)
        PriviLioSdk.priviLioVideoView?.setTouchMode(
            when (event.mouseMode) {
                MouseTypeEvent.MODE_TOUCH -> TouchMode.TOUCH_MODE_SCREEN
                MouseTypeEvent.MODE_DISABLED -> TouchMode.TOUCH_MODE_NONE
                else -> TouchMode.TOUCH_MODE_MOUSE
            }
        )
    }

    /** 操作设置里调整的按键透明度（百分比） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyTransparencyEvent(event: KeyTransparencyEvent) {
        // Converts the percentage to a fraction, so 50 becomes 0.5; the first argument stays fixed
        // at 0.2.
        PriviLioSdk.priviLioVideoView?.setFullKeyboardAlphaProgress(0.2f, event.transparency / 100f)
    }

    override fun onDestroyView() {
        // Detaches the SDK view before the binding is torn down so it can be reused.
        PriviLioSdk.removeView()
        timer?.cancel()
        // Both countdowns touch the binding in onTick, so they are cancelled before the view is
        // destroyed.
        tenMinutesCountDownTimerStop()
        stopInsufficientBalanceLockCountDownTimer()
        super.onDestroyView()
        // Unregistered last, after the timers are stopped.
        EventBus.getDefault().unregister(this)
    }

    private fun setUseDetailInfo(useDetailData: UseDetailData) {
        // Any cardStatus above zero skips the low-balance checks entirely.
        if (useDetailData.cardStatus > 0) return

        // Each coin counts as 12 seconds; 40 plus 10 coins give 600 seconds, which is 0 hours and
        // 10 minutes, so the banner shows with an 11-minute countdown.
        val remainingControlSecond = (useDetailData.residueCoin + useDetailData.residueCyCoin) * 12
        val remainingControlHour = remainingControlSecond / 3600
        // With one full hour or more left, nothing is shown.
        if (remainingControlHour > 0) return

        // Minutes left within the current hour, from 0 to 59.
        val remainingControlMinute = remainingControlSecond % 3600 / 60

        // From 3 to 11 minutes the banner shows and the countdown runs one minute longer than the
        // value, so 5 gives 6 minutes; from 0 to 2 the lock overlay shows; from 12 to 59 nothing
        // happens.
        if (remainingControlMinute in 3..11) {
            show15LevelInsufficientBalanceView()

            tenMinutesCountDownTimerStart(remainingControlMinute + 1)
        } else if(remainingControlMinute in 0..2) {
            showMobileirdcInsufficientBalanceLockView()
        }
    }

    /**
     * Ensures the banner slides in only once; nothing in this class sets it back to false.
     */
    private var isShow15LevelInsufficientBalanceView = false

    /***
     * 显示分钟数为3～12分钟区间的余额不足浮层
     */
    private fun show15LevelInsufficientBalanceView() {
        if (!isShow15LevelInsufficientBalanceView) {
            isShow15LevelInsufficientBalanceView = true

            // Slides the banner down from one height above into place.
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

            // Made visible right after the animation starts, so it shows during the slide.
            binding.viewRemainingGameDurationArea.remainingGameDurationArea.visibility = View.VISIBLE
        }
    }

    /**
     * Null means no banner countdown is running; the start method checks this so repeated usage
     * updates do not restart it.
     */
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
                        // For example, 359500 ms left gives 359 seconds and the text "05:59";
                        // "#00" pads each part to two digits.
                        val time = millisUntilFinished / 1000
                        val decimalFormat = DecimalFormat("#00")
                        val controlMinute = decimalFormat.format(time / 60)
                        val controlSecond = decimalFormat.format(time % 60)

                        binding.viewRemainingGameDurationArea.remainingGameDuration.text = "$controlMinute:$controlSecond"
                    }

                    override fun onFinish() {
                        // Clears the timer field before raising the stop-game signals.
                        tenMinutesCountDownTimerStop()

                        kaoPuActivityViewModel.setStopGameEvent("stop_game_get_off")
                        kaoPuActivityViewModel.setStopGameState(true)
                    }
                }

            tenMinutesCountDownTimer?.start()
        }
    }

    private fun tenMinutesCountDownTimerStop() {
        // Safe to call when no timer exists; clearing the field lets a later update create a new
        // one.
        tenMinutesCountDownTimer?.cancel()
        tenMinutesCountDownTimer = null
    }

    /**
     * Null means the lock overlay countdown is not running.
     */
    private var insufficientBalanceLockCountDownTimer: CountDownTimer? = null

    /***
     * 显示分钟数为2～0分钟区间的余额不足浮层并倒计时
     */
    private fun showMobileirdcInsufficientBalanceLockView() {
        // The listeners are set on every call; each new listener replaces the old one.
        binding.mobileirdcInsufficientBalanceLockView.btnPay.setOnClickListener {
            kaoPuActivityViewModel.setStopGameEvent("event_pay")
            leaveTemporarily()
        }

        binding.mobileirdcInsufficientBalanceLockView.btnGetOff.setOnClickListener {
            kaoPuActivityViewModel.setStopGameEvent("stop_game_get_off")
            kaoPuActivityViewModel.setStopGameState(true)
        }

        // The overlay is made visible on every call, even while its countdown is already running.
        binding.mobileirdcInsufficientBalanceLockView.insufficientBalanceLockView.visibility =
            View.VISIBLE

        if (insufficientBalanceLockCountDownTimer == null) {
            // Without a current game the method returns here, leaving the overlay visible with no
            // countdown and no background image.
            val currentCloudGame = kaoPuActivityViewModel.gameLiveData.value ?: return

            binding.mobileirdcInsufficientBalanceLockView.imageViewBackground.let {
                val data = currentCloudGame.logoDetail
                // Loads the game's logo as the overlay background, with a fallback drawable if
                // loading fails.
                it.load(data) {
                    error(R.drawable.webrtc_loading)
                }
            }

            // Always runs two minutes, whatever number of minutes was left.
            insufficientBalanceLockCountDownTimer = object : CountDownTimer(120000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The text updates only while the fragment is resumed; the countdown and its
                    // onFinish keep running either way.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        val time = millisUntilFinished / 1000
                        val decimalFormat = DecimalFormat("#00")
                        val controlMinute = decimalFormat.format(time / 60)
                        val controlSecond = decimalFormat.format(time % 60)

                        // Builds a two-color line: a dimmed label, a 3dp gap, then the time in
                        // white.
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
                    // Clears the timer field before raising the stop-game signals, like the banner
                    // countdown.
                    stopInsufficientBalanceLockCountDownTimer()

                    kaoPuActivityViewModel.setStopGameEvent("stop_game_get_off")
                    kaoPuActivityViewModel.setStopGameState(true)
                }
            }

            insufficientBalanceLockCountDownTimer?.start()
        }
    }

    private fun stopInsufficientBalanceLockCountDownTimer() {
        // Safe to call when no timer exists.
        insufficientBalanceLockCountDownTimer?.cancel()
        insufficientBalanceLockCountDownTimer = null
    }

    /***
     * 关闭当前页面并去充值
     */
    private fun leaveTemporarily() {
        // Opens the member privilege page, passing the channel's free-time flag and 1.
        toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel(), 1)

        activity?.let {
            // Finishes with RESULT_ON_LEAVE_TEMPORARILY so the caller can tell this exit from a
            // normal get-off.
            it.setResult(MobileirdcAppCode.RESULT_ON_LEAVE_TEMPORARILY)
            it.finish()
        }
    }
}
