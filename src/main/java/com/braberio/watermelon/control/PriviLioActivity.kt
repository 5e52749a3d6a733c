/*
 * Runs a cloud-game session screen: it hosts a PriviLioFragment, a floating control menu, and a
 * loading overlay that reports queueing, archive download, unzip and readiness before it hides
 * itself. One of two overlays is chosen once in initView, either a list of status rows with a
 * gradient bar or a looping video with a single status line and a progress bar. Every later
 * progress callback branches on that choice. Those callbacks post their work with runOnUiThread
 * and share the status-text fields, the cached view references and one pending hide runnable. The
 * ViewModel starts the archive check, signals when to hide the overlay and requests stopping the
 * game, which ends the activity with RESULT_ON_GET_OFF.
 */
package com.braberio.watermelon.control

import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.ScreenUtils
import com.braberio.watermelon.control.data.event.GameSettingEvent
import com.braberio.watermelon.control.databinding.ActivityPrivilioBinding
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment
import com.braberio.watermelon.control.utils.KeybordControlUtils
import com.braberio.watermelon.control.utils.MobileirdcFloatViewUtils
import com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.common.constant.MobileirdcAppCode
import com.braberio.watermelon.core.common.manage.TouchFeedbackManage

import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.media.atkit.AtKit
import com.media.atkit.enums.StopGameStatus

import me.jessyan.autosize.AutoSizeCompat

import org.json.JSONObject

/**
 * With BaseControlActivity as its argument, Hilt generates Hilt_PriviLioActivity extending
 * BaseControlActivity; this class extends that generated base and supplies the view binding type.
 */
@AndroidEntryPoint(BaseControlActivity::class)
class PriviLioActivity : Hilt_PriviLioActivity<ActivityPrivilioBinding>() {

    /**
     * Queue updates may report completion more than once, so this flag lets
     * checkArchiveAndShowGame run only on the first of them.
     */
    private var hasCheckedArchive = false // 标记是否已检查过存档
    /**
     * Read from the "isReconnect" intent extra; when true, no overlay is shown and the
     * hide-overlay signal is never observed.
     */
    private var isReconnect = false // 是否是重连模式

    /**
     * Created in initFloatView and released in onDestroy after super.onDestroy.
     */
    private var mobileirdcFloatViewUtils: MobileirdcFloatViewUtils? = null

    private val kaoPuActivityViewModel: KaoPuYunActivityViewModel by viewModels()

    /**
     * Assigned in initView, either from the fragment manager after recreation or from a new
     * instance.
     */
    private lateinit var priviLioFragment: PriviLioFragment

    // 进度显示相关
    private var layoutQueueStatus: View? = null
    /**
     * These progress-layout references, with layoutQueueStatus above, are filled only by
     * initProgressOverlay; in video or reconnect mode they stay null, so every ?. update on them
     * does nothing.
     */
    private var tvQueueStatus: TextView? = null
    private var tvQueueIcon: TextView? = null
    private var layoutQueueComplete: View? = null
    private var tvQueueComplete: TextView? = null
    private var layoutConnectStatus: View? = null
    private var layoutDownloadStatus: View? = null
    private var tvDownloadIcon: TextView? = null
    private var tvDownloadStatus: TextView? = null
    private var layoutUnzipStatus: View? = null
    private var tvUnzipIcon: TextView? = null
    private var tvUnzipStatus: TextView? = null
    private var layoutReadyStatus: View? = null
    private var progressBarGradient: View? = null
    // 视频布局相关
    private var useVideoLayout = false // 是否使用视频布局
    /**
     * Filled only by initVideoOverlay; onDestroy stops playback and clears videoView.
     */
    private var videoView: VideoView? = null
    private var progressBarLoading: ProgressBar? = null
    private var tvVideoStatusText: TextView? = null
    private var currentProgressStep: Int = 0 // 当前进度步骤：0=排队中, 1=排队完成, 2=下载中, 3=解压中, 4=准备完成
    
    // 状态文本对象
    private var queueStatusText: String = "" // 排队中状态
    /**
     * Each non-empty text here, with queueStatusText above, becomes one segment of the video
     * status line, and an empty string removes that segment.
     */
    private var queueCompleteText: String = "" // 排队完成状态
    private var downloadStatusText: String = "" // 下载存档状态
    private var unzipStatusText: String = "" // 解压存档状态
    private var readyStatusText: String = "" // 准备完成状态

    /**
     * Bound to the main looper, so the delayed control-settings load and the hide runnables run on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one pending overlay hide; every scheduler removes the previous runnable before
     * posting, so only the latest fires, and onDestroy cancels it.
     */
    private var hideProgressRunnable: Runnable? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        
        // 检查是否是重连模式
        isReconnect = intent?.getBooleanExtra("isReconnect", false) ?: false

      // priviLioFragment is assigned inside the transaction block, so it is initialised by the time
      // initView returns. A recreated activity takes the fragment the fragment manager restored.
      val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? PriviLioFragment
      if (restoredFragment != null) {
            priviLioFragment = restoredFragment
      } else supportFragmentManager.commit {
            setReorderingAllowed(true)
            priviLioFragment = PriviLioFragment.newInstance()

            add(R.id.fragment_container_view, priviLioFragment)

        }
        // The float menu attaches to binding.content before either overlay is set up.
        initFloatView()
        
        // In reconnect mode both overlay containers are hidden at once, and useVideoLayout stays
        // false.
        if (isReconnect) {
            // 重连模式，直接隐藏加载遮罩，不需要显示排队和存档进度
            Log.d("PriviLioActivity", "重连模式，跳过加载遮罩")
            useVideoLayout = false
            binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.GONE
            binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.GONE
        } else {
            // 正常模式，显示排队和存档进度
            // 判断是否使用视频布局（根据游戏是否有 videoUrl）
            useVideoLayout = !PriviLioSdk.gameBean?.videoUrl.isNullOrEmpty()
            
            // 根据配置加载对应的布局
            if (useVideoLayout) {
                initVideoOverlay()
            } else {
                initProgressOverlay()
            }

            // 监听存档提示，隐藏进度遮罩
            kaoPuActivityViewModel.shouldHideProgressOverlay.observe(this) { shouldHide ->
                if (useVideoLayout) {
                    // Observed only outside reconnect mode; true collapses the overlay to "ready"
                    // and hides it after one second, while false resets it to the archive-download
                    // state.
                    hideVideoArchiveProgress(shouldHide)
                } else {
                    hideArchiveProgress(shouldHide)
                }
            }
        }

        // 初始化键盘状态
        val gameBean = PriviLioSdk.gameBean!!
        // PriviLioSdk.gameBean must be set before this activity starts, or the !! on the line
        // above throws; the saved keyboard state is looked up per gameID.
        val showKb = KeybordControlUtils.isKeyboardOpen(gameBean.gameID)
        // The type passed is 1 when the saved keyboard state is closed and 0 when it is open.
        kaoPuActivityViewModel.setKeyBoardAndType(if (!showKb) 1 else 0)
        
        // 延迟1秒后加载控制设置
        handler.postDelayed({
            // Runs on the main thread one second after initView and reads gameBean again at that
            // moment.
            kaoPuActivityViewModel.loadControlSettings(PriviLioSdk.gameBean!!.gameID)
        }, 1000)

        // 锁定层的下机或倒计时结束：停止游戏，下机结束后以下机结果关闭，打开页据此退出机房
        kaoPuActivityViewModel.stopGameStateLiveData.observe(this) {
            // Only true triggers the stop; false is ignored.
            if (it) stopGameAndFinish()
        }
        
    }

    /**
     * 初始化进度遮罩（普通加载进度布局）
     */
    private fun initProgressOverlay() {

        // The video container is hidden so that only one overlay is visible.
        binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.GONE

        // 初始化所有状态视图
        layoutQueueStatus = binding.loadingProgressOverlay.layoutQueueStatus
        // These references are cached so that queue and archive callbacks can reach the rows later
        // through nullable fields.
        tvQueueStatus = binding.loadingProgressOverlay.tvQueueStatus
        tvQueueIcon = binding.loadingProgressOverlay.tvQueueIcon
        layoutQueueComplete = binding.loadingProgressOverlay.layoutQueueComplete
        tvQueueComplete = binding.loadingProgressOverlay.tvQueueComplete
        layoutConnectStatus = binding.loadingProgressOverlay.layoutConnectStatus
        layoutDownloadStatus = binding.loadingProgressOverlay.layoutDownloadStatus
        tvDownloadIcon = binding.loadingProgressOverlay.tvDownloadIcon
        tvDownloadStatus = binding.loadingProgressOverlay.tvDownloadStatus
        layoutUnzipStatus = binding.loadingProgressOverlay.layoutUnzipStatus
        tvUnzipIcon = binding.loadingProgressOverlay.tvUnzipIcon
        tvUnzipStatus = binding.loadingProgressOverlay.tvUnzipStatus
        layoutReadyStatus = binding.loadingProgressOverlay.layoutReadyStatus
        progressBarGradient = binding.loadingProgressOverlay.progressBarGradient
        
        // 设置背景图片（使用Coil）
        PriviLioSdk.gameBean?.coverImage?.let { coverUrl ->
            binding.loadingProgressOverlay.ivLoadingBackground.let { imageView ->
                val imageLoader = Coil.imageLoader(imageView.context)
                // Coil loads the cover image asynchronously into the background view and
                // crossfades it in; with no coverImage, the background stays as the layout defines
                // it.
                val request = ImageRequest.Builder(imageView.context)
                    .data(coverUrl)
                    .target(imageView)
                    .crossfade(true)
                    .build()
                imageLoader.enqueue(request)
            }
        }
        
        // 显示进度遮罩
        binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.VISIBLE
    }

    /**
     * 初始化视频遮罩（视频布局）
     */
    private fun initVideoOverlay() {

        // The progress container is hidden so that only the video overlay shows.
        binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.GONE

        // 初始化视频视图
        videoView = binding.loadingVideoOverlay.videoViewLoading
        progressBarLoading = binding.loadingVideoOverlay.progressBarLoading
        tvVideoStatusText = binding.loadingVideoOverlay.tvVideoStatusText
        
        // 初始化进度条（使用1-100作为总进度）
        progressBarLoading?.max = 100
        // The bar runs 0..100; updateVideoProgress maps each loading stage into that range.
        progressBarLoading?.progress = 0
        currentProgressStep = 0
        
        // 初始化所有状态文本对象
        queueStatusText = ""
        // All segments start empty, so the first updateVideoStatusText call shows an empty line.
        queueCompleteText = ""
        downloadStatusText = ""
        unzipStatusText = ""
        readyStatusText = ""
        updateVideoStatusText()
        
        // 加载视频
        PriviLioSdk.gameBean?.videoUrl?.let { videoUrl ->
            try {
                // The prepared listener loops and starts playback; returning false from the error
                // listener leaves the error unhandled, so VideoView's own error handling still
                // runs.
                videoView?.setVideoURI(Uri.parse(videoUrl))
                videoView?.setOnPreparedListener { mediaPlayer: MediaPlayer ->
                    mediaPlayer.isLooping = true // 循环播放
                    mediaPlayer.start() // 自动播放
                }
                videoView?.setOnErrorListener { _: MediaPlayer, _: Int, _: Int ->
                    Log.e("PriviLioActivity", "视频播放失败")
                    false
                }
                // VideoView records this start request and begins playback once the media is
                // prepared.
                videoView?.start()
            } catch (e: Exception) {
                // A failure here is only logged, and the overlay container is still shown.
                Log.e("PriviLioActivity", "初始化视频失败: ${e.message}", e)
            }
        }
        
        // 显示视频遮罩
        binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.VISIBLE
    }
    
    /**
     * 更新视频布局状态文本
     */
    private fun updateVideoStatusText() {
        // Segments are joined in fixed stage order; for example queueCompleteText "排队完成" plus
        // downloadStatusText "下载存档: 40%" gives "排队完成->下载存档: 40%".
        val statusList = ArrayList<String>()
        
        if (queueStatusText.isNotEmpty()) {
            statusList.add(queueStatusText)
        }
        if (queueCompleteText.isNotEmpty()) {
            statusList.add(queueCompleteText)
        }
        if (downloadStatusText.isNotEmpty()) {
            statusList.add(downloadStatusText)
        }
        if (unzipStatusText.isNotEmpty()) {
            statusList.add(unzipStatusText)
        }
        if (readyStatusText.isNotEmpty()) {
            statusList.add(readyStatusText)
        }
        
        val finalText = statusList.joinToString("->")
        tvVideoStatusText?.text = finalText
    }

    /**
     * On the main thread, resources are rescaled by AutoSize against a design width of 667 in
     * landscape or 360 in portrait, with true meaning width-based; calls from other threads get
     * the unadapted resources.
     */
    override fun getResources(): Resources {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (ScreenUtils.isLandscape()) {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 667f, true)
            } else {
                AutoSizeCompat.autoConvertDensity(super.getResources(), 360f, true)
            }
        }
        return super.getResources()
    }

    /** 停止游戏，下机结束后以下机结果关闭游戏页 */
    private fun stopGameAndFinish() {
        // The listener is registered before stopGame is requested so the ending status can't be
        // missed; it unregisters itself on StopGameEnding. If priviLioVideoView is null, no stop
        // is requested and nothing here finishes the activity.
        AtKit.setStopGameListener { status ->
            if (status == StopGameStatus.StopGameEnding) {
                AtKit.setStopGameListener(null)
                // The listener's thread is not guaranteed, so setResult and finish are posted to
                // the UI thread.
                runOnUiThread {
                    setResult(MobileirdcAppCode.RESULT_ON_GET_OFF)
                    finish()
                }
            }
        }
        PriviLioSdk.priviLioVideoView?.stopGame()
    }

    /**
     * Wires the float menu to this activity: leaving temporarily opens the settlement dialog,
     * settings opens the operation dialog, and the keyboard button sends a show-full-keyboard
     * event through the ViewModel.
     */
    private fun initFloatView() {
        mobileirdcFloatViewUtils =
            MobileirdcFloatViewUtils(this, binding.content, object :
                MobileirdcFloatViewUtils.MobileirdcFloatViewUtilsListener {
                override fun leaveTemporarily() {
                    val fragment =
                        OffMachineSettlementFragment.newInstance()
                    fragment.setListener(object : OffMachineSettlementFragment.DialogListener {
                        override fun getOff() {
                            // The loading dialog stays up until the stop completes and the
                            // activity finishes; onDestroy dismisses it.
                            showLoading("正在下机")
                            stopGameAndFinish()
                        }
                    })
                    fragment.show(
                        this@PriviLioActivity.supportFragmentManager,
                        OffMachineSettlementFragment.TAG
                    )
                }

                override fun setting() {
                    val operationSettingsFragment: OperationSettingsFragment =
                        OperationSettingsFragment.newInstance()
                    operationSettingsFragment.show(
                        supportFragmentManager,
                        OperationSettingsFragment::class.java.simpleName
                    )
                }

                override fun keyboard() {
                    kaoPuActivityViewModel.setGameSettingEvent(GameSettingEvent.EVENT_SHOW_INPUT_FULL_KEYBOARD)
                }

                override fun archive() {
                }

                override fun repair(context: Context?) {
                }

                override fun hangUp() {
                }
            })
        // The float view's own setup runs only after the listener is attached.
        mobileirdcFloatViewUtils?.init()
    }

    /**
     * The pending hide runnable is cancelled first so it can't touch the overlay after
     * destruction; the SDK and the float view are torn down after super.onDestroy.
     */
    override fun onDestroy() {
        // 取消延迟任务
        hideProgressRunnable?.let { handler.removeCallbacks(it) }
        hideProgressRunnable = null
        // 停止视频播放
        videoView?.stopPlayback()
        videoView = null
        dismissLoading()
        super.onDestroy()
        PriviLioSdk.onDestroy()
        mobileirdcFloatViewUtils?.release()
    }

    override fun setRemoteInfo(fps: String, rtt: String, bytesReceivedOnLine: Long) {

        // Results are applied on Main, and a value that fails to parse becomes 0; for example rtt
        // "23.6" gives 24, while fps "60.0" fails toInt and gives 0.
        lifecycleScope.launch(Dispatchers.Main){
            mobileirdcFloatViewUtils?.setFpsText(runCatching { fps.toInt() }.getOrElse { 0 },bytesReceivedOnLine)
            mobileirdcFloatViewUtils?.setCurrentNetworkDelayMs(runCatching { rtt.toFloat().roundToInt() }.getOrElse { 0 })
        }
    }

    override fun onFirstFrameRenderedSuccess() {
        // The keyboard item is shown only once the first frame has rendered, and touch feedback is
        // then applied from the saved setting.
        mobileirdcFloatViewUtils?.setItemKeyboardVisible(true)
        // 根据保存的值设置触屏反馈
        val isTouchFeedbackEnabled:Boolean = TouchFeedbackManage.isTouchFeedbackEnabled()
        PriviLioSdk.priviLioVideoView?.enableTouchFeedback(isTouchFeedbackEnabled)
    }

    override fun onResume() {
        // The SDK video view is resumed before super.onResume, and onPause pauses it before
        // super.onPause.
        PriviLioSdk.priviLioVideoView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        PriviLioSdk.priviLioVideoView?.onPause()
        super.onPause()
    }

    /**
     * 更新游戏加载进度
     */
    fun updateGameLoadingProgress(data: String) {
        // Takes a JSON string in which only eventName "onDownloadProgress" is acted on; a missing
        // progress counts as 0 and a missing results as false, and malformed JSON is only logged.
        runOnUiThread {
            try {
                val json = JSONObject(data)
                val eventName = json.optString("eventName", "")
                
                if (eventName == "onDownloadProgress") {
                    val progressType = json.optString("progressType", "")
                    val progress = json.optInt("progress", 0)
                    val results = json.optBoolean("results", false)
                    
                    if (useVideoLayout) {
                        // 视频布局：根据状态设置第二行的文字
                        when (progressType) {
                            "download" -> {
                                // Any progress of 100 or more counts as download finished, and the
                                // video bar jumps to 75 through step 3 at full sub-progress.
                                currentProgressStep = 2
                                
                                if (progress >= 100) {
                                    // 下载完成
                                    downloadStatusText = "下载完成"
                                    // 更新进度条到75%
                                    updateVideoProgress(3)
                                } else {
                                    // Partial download maps into 25..50; for example 40% gives 25
                                    // + 40*25/100 = 35.
                                    downloadStatusText = "下载存档: ${progress}%"
                                    // 根据子进度更新动态进度条（下载中占25%到50%，进度值从25到50）
                                    updateVideoProgress(2, progress)
                                }
                                // 下载阶段清空解压状态
                                unzipStatusText = ""
                                // A download event clears the unzip segment, so a download update
                                // that arrives after unzipping has started removes the unzip text.
                                updateVideoStatusText()
                            }
                            "unzip" -> {
                                currentProgressStep = 3
                                // Unzip events force the download segment to done even if no
                                // finished-download event arrived.
                                downloadStatusText = "下载完成"
                                if (progress >= 100) {
                                    // 解压完成
                                    unzipStatusText = "解压完成"
                                    // Step 4 sets the video bar to 100.
                                    updateVideoProgress(4)
                                } else {
                                    // Partial unzip maps into 50..75; for example 60% gives 50 +
                                    // 15 = 65.
                                    unzipStatusText = "解压存档: ${progress}%"
                                    // 根据子进度更新动态进度条（解压中占50%到75%，进度值从50到75）
                                    updateVideoProgress(3, progress)
                                }
                                updateVideoStatusText()
                            }
                            "archivedResults" -> {
                                // A results value of false is ignored, so the overlay stays
                                // visible.
                                if (results) {
                                    readyStatusText = "准备完成"
                                    // 准备完成时，进度条达到100%
                                    updateVideoProgress(4)
                                    updateVideoStatusText()
                                    // 延迟隐藏进度条
                                    hideProgressRunnable?.let { handler.removeCallbacks(it) }
                                    hideProgressRunnable = Runnable { hideProgressOverlay() }
                                    // The overlay hides one second later, replacing any hide that
                                    // was already pending.
                                    handler.postDelayed(hideProgressRunnable!!, 1000)
                                }
                            }
                        }
                    } else {
                        // 进度条布局：显示各个状态阶段
                        when (progressType) {
                            "download" -> {
                                // 显示下载状态，隐藏解压状态
                                layoutDownloadStatus?.visibility = View.VISIBLE
                                // A download event shows the download row and hides the unzip row.
                                layoutUnzipStatus?.visibility = View.GONE
                                if (progress >= 100) {
                                    tvDownloadIcon?.text = "✓"
                                    tvDownloadStatus?.text = "下载存档: 100%"
                                    // 更新渐变进度条（下载中占25%到50%）
                                    updateGradientProgressBar(2, 100)
                                } else {
                                    tvDownloadIcon?.text = "⏳"
                                    tvDownloadStatus?.text = "下载存档: ${progress}%"
                                    // 更新渐变进度条
                                    updateGradientProgressBar(2, progress)
                                }
                            }
                            "unzip" -> {
                                // 显示解压状态，下载状态保持完成状态
                                layoutUnzipStatus?.visibility = View.VISIBLE
                                // Unzip events mark the download icon done but leave its
                                // percentage text as last set.
                                tvDownloadIcon?.text = "✓"
                                // 保持下载状态显示
                                if (progress >= 100) {
                                    tvUnzipIcon?.text = "✓"
                                    tvUnzipStatus?.text = "解压存档: 100%"
                                    // 更新渐变进度条（解压中占50%到75%）
                                    updateGradientProgressBar(3, 100)
                                } else {
                                    tvUnzipIcon?.text = "⏳"
                                    tvUnzipStatus?.text = "解压存档: ${progress}%"
                                    // 更新渐变进度条
                                    updateGradientProgressBar(3, progress)
                                }
                            }
                            "archivedResults" -> {
                                // Only a true results value shows the ready row and schedules the
                                // hide.
                                if (results) {
                                    // 显示准备完成状态
                                    layoutReadyStatus?.visibility = View.VISIBLE
                                    // 更新渐变进度条到100%
                                    updateGradientProgressBar(4, 100)
                                    // 隐藏所有进度项（保留准备完成状态显示1秒后再隐藏）
                                    // 延迟隐藏进度条
                                    hideProgressRunnable?.let { handler.removeCallbacks(it) }
                                    hideProgressRunnable = Runnable { hideProgressOverlay() }
                                    // The same one-second replace-then-post hide as the video
                                    // branch.
                                    handler.postDelayed(hideProgressRunnable!!, 1000)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("PriviLioActivity", "解析进度数据失败: ${e.message}", e)
            }
        }
    }
    
    /**
     * 更新视频布局的进度条
     */
    private fun updateVideoProgress(step: Int, subProgress: Int = 100) {
        // 计算总进度值
        val totalProgress = when (step) {
            // Maps a stage to 0..100: step 0 gives 0, step 1 gives 25, step 2 gives 25..50, step 3
            // gives 50..75, step 4 gives 100, and any other step gives 0.
            0 -> 0 // 排队中
            1 -> 25 // 排队完成
            2 -> {
                // 下载中：基础进度25%，加上子进度（0-100%）对应25%到50%
                val baseProgress = 25
                // Integer division truncates; for example a sub-progress of 99 gives 24 + 25 = 49,
                // and coerceAtMost caps anything above 100 at 50.
                val downloadProgress = (subProgress * 25 / 100) + baseProgress
                downloadProgress.coerceAtMost(50) // 最多到50%
            }
            3 -> {
                // 解压中：基础进度50%，加上子进度（0-100%）对应50%到75%
                val baseProgress = 50
                val unzipProgress = (subProgress * 25 / 100) + baseProgress
                unzipProgress.coerceAtMost(75) // 最多到75%
            }
            4 -> 100 // 准备完成
            else -> 0
        }
        
        // 更新进度条
        progressBarLoading?.progress = totalProgress
        
        // 同时更新渐变进度条
        updateGradientProgressBar(step, subProgress)
    }
    
    /**
     * 更新渐变进度条
     */
    private fun updateGradientProgressBar(step: Int, subProgress: Int = 100) {
        // Returns at once when the gradient view was never cached, so in the video layout the call
        // from updateVideoProgress changes nothing.
        val progressBar = progressBarGradient ?: return
        
        // 计算总进度值（0-100）
        val totalProgress = when (step) {
            0 -> 0 // 排队中
            1 -> 25 // 排队完成
            // Unlike updateVideoProgress, there is no cap here; a sub-progress of 200 at step 2
            // gives 25 + 50 = 75.
            2 -> {
                // 下载中：基础进度25%，加上子进度（0-100%）对应25%到50%
                val baseProgress = 25
                (subProgress * 25 / 100) + baseProgress
            }
            3 -> {
                // 解压中：基础进度50%，加上子进度（0-100%）对应50%到75%
                val baseProgress = 50
                (subProgress * 25 / 100) + baseProgress
            }
            4 -> 100 // 准备完成
            else -> 0
        }
        
        // 获取父容器宽度，计算目标宽度
        val parent = progressBar.parent as? View
        // Width is set as a share of the parent's width; for example a parent 800 px wide at step
        // 3 with sub-progress 40 gives 60, so 480 px.
        if (parent != null) {
            val parentWidth = parent.width
            // Before layout the parent width is 0, the update is skipped, and the bar catches up
            // only on a later call.
            if (parentWidth > 0) {
                val targetWidth = (parentWidth * totalProgress / 100)
                
                // 直接设置宽度
                val layoutParams = progressBar.layoutParams
                layoutParams.width = targetWidth
                // Reassigning layoutParams makes the view lay out again at the new width.
                progressBar.layoutParams = layoutParams
            }
        }
    }

    /**
     * 更新排队信息
     */
    fun updateQueueInfo(queueData: String) {
        // Takes JSON with avg_time in seconds, ranking and waitingTotalNum, each defaulting to 0
        // when missing, so a payload without ranking is treated as queueing complete.
        runOnUiThread {
            try {
                val json = JSONObject(queueData)
                val avgTime = json.optInt("avg_time", 0)
                val ranking = json.optInt("ranking", 0)
                val waitingTotalNum = json.optInt("waitingTotalNum", 0)
                
                // 计算前面的人
                val position = if (ranking > 1) ranking - 1 else 0
                
                // 计算预计时间
                val totalWaitSeconds = avgTime * position
                // The wait is avg_time times the number ahead; for example ranking 4 with avg_time
                // 25 gives 3*25 = 75 s, shown as "等待1分15秒", and ranking 1 gives "即将开始".
                val waitTimeText = when {
                    totalWaitSeconds <= 0 -> "即将开始"
                    totalWaitSeconds < 60 -> "等待${totalWaitSeconds}秒"
                    else -> {
                        val minutes = totalWaitSeconds / 60
                        val seconds = totalWaitSeconds % 60
                        if (seconds > 0) {
                            "等待${minutes}分${seconds}秒"
                        } else {
                            "等待${minutes}分钟"
                        }
                    }
                }
                
                // 检查是否排队完成
                if (ranking == 0 || waitingTotalNum == 0) {
                    // Queueing counts as complete when ranking or waitingTotalNum is 0.
                    if (useVideoLayout) {
                        // 视频布局：隐藏排队第一行，只显示第二行
                        queueStatusText = ""
                        queueCompleteText = "排队完成"
                        // Sets the video bar to 25.
                        updateVideoProgress(1)
                        currentProgressStep = 1
                        updateVideoStatusText()
                    } else {
                        // 进度条布局：排队完成，隐藏排队中，显示排队完成
                        tvQueueIcon?.text = "✓"
                        // The waiting row stays visible with a check icon, and the complete row
                        // appears under it.
                        layoutQueueComplete?.visibility = View.VISIBLE
                        // 更新渐变进度条到25%
                        updateGradientProgressBar(1, 100)
                    }
                    // 排队完成后，检查存档情况
                    if (!hasCheckedArchive) {
                        // The flag is set before the call, so repeated completion updates never
                        // start the check again.
                        hasCheckedArchive = true
                        // Activity中直接调用检查存档逻辑
                        kaoPuActivityViewModel.checkArchiveAndShowGame()
                    }
                    // Returning here skips the waiting-state updates below.
                    return@runOnUiThread
                }
                
                if (useVideoLayout) {
                    // 视频布局：显示排队信息在第一行
                    queueStatusText = "排队中：位置 $ranking/$waitingTotalNum, 预计 $waitTimeText"
                    queueCompleteText = ""
                    // While waiting, the video bar is held at 0.
                    updateVideoProgress(0)
                    currentProgressStep = 0
                    updateVideoStatusText()
                } else {
                    // 进度条布局：显示排队中
                    layoutQueueStatus?.visibility = View.VISIBLE
                    tvQueueStatus?.visibility = View.VISIBLE
                    // The waiting row is shown with the hourglass icon and the complete row is
                    // hidden; the gradient bar stays at 0 below.
                    tvQueueIcon?.text = "⏳"
                    layoutQueueComplete?.visibility = View.GONE
                    
                    val statusText = "排队中：位置 $ranking/$waitingTotalNum, 预计 $waitTimeText"
                    tvQueueStatus?.text = statusText
                    
                    // 初始状态，渐变进度条保持为0
                    updateGradientProgressBar(0, 0)
                }
            } catch (e: Exception) {
                Log.e("PriviLioActivity", "解析队列数据失败: ${e.message}", e)
            }
        }
    }

    /**
     * 显示连接成功状态
     */
    fun showConnectSuccess() {
        runOnUiThread {
            // Only the progress layout changes here: both queue rows are hidden and the connect
            // row appears.
            if (!useVideoLayout) {
                // 进度条布局：隐藏排队完成状态，显示连接成功状态
                layoutQueueStatus?.visibility = View.GONE
                layoutQueueComplete?.visibility = View.GONE
                layoutConnectStatus?.visibility = View.VISIBLE
            }
            // 视频布局：不需要特殊处理，保持显示即可
        }
    }

    /**
     * 隐藏进度遮罩
     */
    fun hideProgressOverlay() {
        runOnUiThread {
            // In the video layout, playback is stopped before its container is hidden; otherwise
            // only the progress container is hidden.
            if (useVideoLayout) {
                // 视频布局：停止视频播放并隐藏
                videoView?.stopPlayback()
                binding.loadingVideoOverlay.loadingVideoContainer.visibility = View.GONE
            } else {
                // 进度条布局：隐藏进度遮罩
                binding.loadingProgressOverlay.loadingProgressContainer.visibility = View.GONE
            }
        }
    }

    /**
     * 隐藏存档进度
     * @param hideProgress true=隐藏下载状态，显示准备完成；false=显示下载存档
     */
    fun hideArchiveProgress(hideProgress: Boolean) {
        runOnUiThread {
            // Only the progress-layout rows change here, and those references are null in the
            // video layout; true schedules the one-second hide.
            if (hideProgress) {
                // 隐藏下载状态，只显示准备完成
                layoutDownloadStatus?.visibility = View.GONE
                layoutUnzipStatus?.visibility = View.GONE
                layoutReadyStatus?.visibility = View.VISIBLE
                // 延迟隐藏进度条
                hideProgressRunnable?.let { handler.removeCallbacks(it) }
                hideProgressRunnable = Runnable { hideProgressOverlay() }
                handler.postDelayed(hideProgressRunnable!!, 1000)
            } else {
                // 显示下载存档状态
                layoutDownloadStatus?.visibility = View.VISIBLE
                // The false branch resets the rows to a fresh archive download at 0%.
                layoutUnzipStatus?.visibility = View.GONE
                layoutReadyStatus?.visibility = View.GONE
                tvDownloadIcon?.text = "⏳"
                tvDownloadStatus?.text = "下载存档: 0%"
            }
        }
    }
    
    /**
     * 隐藏视频布局存档进度
     */
    private fun hideVideoArchiveProgress(hideProgress: Boolean) {
        runOnUiThread {
            // Video counterpart of hideArchiveProgress: true clears the archive segments, shows
            // ready at 100 and schedules the hide.
            if (hideProgress) {
                downloadStatusText = ""
                unzipStatusText = ""
                readyStatusText = "准备完成"
                updateVideoProgress(4)
                currentProgressStep = 4
                updateVideoStatusText()
                // 延迟隐藏视频容器
                hideProgressRunnable?.let { handler.removeCallbacks(it) }
                hideProgressRunnable = Runnable { hideProgressOverlay() }
                handler.postDelayed(hideProgressRunnable!!, 1000)
            } else {
                // The false branch starts the archive download at 0% and puts the bar back to 25
                // through step 1.
                downloadStatusText = "下载存档: 0%"
                unzipStatusText = ""
                readyStatusText = ""
                updateVideoProgress(1)
                currentProgressStep = 1
                updateVideoStatusText()
            }
        }
    }
}
