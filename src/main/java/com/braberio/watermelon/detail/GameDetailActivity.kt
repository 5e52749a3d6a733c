/*
 * Shows one game's detail screen and starts or resumes its cloud session through PriviLioSdk. The
 * game id from the intent extra is passed into the view model factory. Each game the view model
 * emits is stored in `game`, handed to PriviLioSdk, bound to the header and tag lists, and
 * rendered as an HTML description in an AgentWeb WebView. A fast-play tap goes through these
 * checks in order: login, config, remaining time, sign data, and the last-played record. It then
 * either reconnects or starts a new session and navigates to the player. The `isStart` flag is
 * shared by the tap handler, the coroutine exits, `requestPriviLioDeviceNew` and `onDestroy`, and
 * it blocks overlapping launches.
 */
package com.braberio.watermelon.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import coil.util.CoilUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.utils.PriviLioSdk
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.common.constant.ARouterNavigation
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toMemberPrivilegePage
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.common.provider.LoginServiceProvider
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.SignInfo
import com.braberio.watermelon.detail.databinding.ActivityGameDetailBinding
import com.braberio.watermelon.game.detail.GameDetailLoginLaunchSpec
import com.braberio.watermelon.game.detail.ui.dialog.CloudGameReconnectDialog
import com.braberio.watermelon.game.detail.ui.dialog.ErrorDialog
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceDialog
import com.hjq.toast.Toaster
import com.just.agentweb.AgentWeb
import com.orhanobut.logger.Logger
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
@Deprecated("已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
class GameDetailActivity : Hilt_GameDetailActivity<ActivityGameDetailBinding>() {
    companion object {
        private const val EXTRA_GAME_ID = "game_id"

        /**
         * Callers should open the screen through this method so that EXTRA_GAME_ID is always
         * present, because the view model delegate asserts it is non-null.
         */
        fun start(context: Context, gameId: String) {
            val intent = Intent(context, GameDetailActivity::class.java).apply {
                putExtra(EXTRA_GAME_ID, gameId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Hilt fills this through the setter; the lazy view model delegate below reads it the first
     * time the view model is accessed.
     */
    @set:Inject
    internal lateinit var viewModelFactory: GameDetailViewModel.AssistedFactory

    /**
     * The factory lambda runs once, on first access (createObserve in initView), and binds the
     * view model to the game id taken from the launching intent.
     */
    private val gameDetailViewModel: GameDetailViewModel by viewModels {
        val gameId = intent?.getStringExtra(EXTRA_GAME_ID)!!
        GameDetailViewModel.provideFactory(viewModelFactory, gameId)
    }

    /**
     * A new instance is built on every game emission by initDescView, so the lifecycle forwarding
     * in onResume, onPause and onDestroy reaches only the latest one.
     */
    private var agentWeb: AgentWeb? = null
    /**
     * Both adapters are created in initTagRecyclerView and fed in setGameInfo; onDestroy detaches
     * them from their RecyclerViews.
     */
    private var tagAdapter: BaseQuickAdapter<String, QuickViewHolder>? = null
    private var inputAdapter: BaseQuickAdapter<String, QuickViewHolder>? = null
    /**
     * Only the gameLiveData observer assigns this. handleFastPlayClick reads it inside its try
     * block, so a launch that reaches that read before the first emission ends in the generic
     * error dialog.
     */
    private lateinit var game: GameBean

    /**
     * This is true from the moment a launch is accepted until one of its exits resets it;
     * onDestroy also clears it.
     */
    private var isStart: Boolean = false

    // 登录成功后自动重试启动游戏
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK leaves the screen unchanged. The retry passes the
            // same isStart guard as a manual tap.
            handleFastPlayClick()
        }
    }


    /**
     * The WebView fills descContainer (-1 is MATCH_PARENT), and go(null) opens no page, so
     * loadSmartContent supplies the only content.
     */
    fun initDescView(gameBean: GameBean) {
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.descContainer, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(null)

        loadSmartContent(gameBean.content)
    }

    /**
     * Example: "<p> </p>\n<br/>" first loses all whitespace, giving "<p></p><br/>", then loses the
     * tags, giving "", so the result is true. A tag with attributes, such as "<p class=a>", is not
     * stripped and counts as content.
     */
    fun isHtmlEmpty(html: String?): Boolean {
        if (html.isNullOrBlank()) return true

        // 统一去除空格、换行和标签
        val clean = html
            .replace("\\s+".toRegex(), "")       // 去除所有空白字符
            .replace("<p>", "", ignoreCase = true)
            .replace("</p>", "", ignoreCase = true)
            .replace("<br>", "", ignoreCase = true)
            .replace("<br/>", "", ignoreCase = true)
            .replace("<br />", "", ignoreCase = true)

        // 如果处理后是空串，说明原来只有空标签
        return clean.isBlank()
    }


    /**
     * Returns silently when AgentWeb has no WebView. The markup is loaded with a null base URL, so
     * the page has no origin of its own against which relative image or link paths could resolve.
     */
    private fun loadSmartContent(content: String?) {
        val webView = agentWeb?.webCreator?.webView ?: return

        // --- 1. 强制修正空内容 ---
        val finalContent = if (isHtmlEmpty(content)) {
            "暂无游戏介绍"
        } else {
            // isHtmlEmpty returns false only for non-blank input, so content is non-null on this
            // branch.
            content!!
        }

        // --- 2. WebView 基础配置 ---
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // This lets the autoplay attribute in the video wrapper below start playback without a
            // tap.
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // With useWideViewPort and no viewport meta tag in wrapHtmlContent, the page is laid
            // out on a wide viewport and scaled down to fit. The 40px body font is measured in
            // that scaled layout.
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // --- 3. 智能判断视频 ---
        val htmlContent = run {
            val trimmed = finalContent.trim()
            // The check is case-sensitive and looks at the whole string. A trimmed value that
            // starts with http and ends in .mp4 matches, but the same URL followed by a query
            // string or ending in ".MP4" does not, and falls through to the text branches.
            val isVideoUrl = trimmed.startsWith("http") && (trimmed.endsWith(".mp4") || trimmed.endsWith(".m3u8") || trimmed.endsWith(".webm"))

            // 包含 <p, <img, <div, <video 等标签时视为 HTML
            // 使用包含关系，不要求必须以 < 开头
            val looksLikeHtml = trimmed.contains("<p") ||
                    trimmed.contains("<img") ||
                    trimmed.contains("<div") ||
                    trimmed.contains("<video") // 富文本里本身就有 video 标签

            // The video URL case is tested first, so a link that also contains "<p" is still
            // treated as a video. Markup using only tags such as <span> or <b> fails looksLikeHtml
            // and gets wrapped in <p>, where the WebView still renders those tags.
            when {
                isVideoUrl -> {
                    """
                    <html>
                      <body style="margin:0;padding:0;background-color:#000;">
                        <video controls autoplay playsinline style="width:100%;height:100%;object-fit:contain;">
                          <source src="$trimmed" type="video/mp4">
                        </video>
                      </body>
                    </html>
                    """.trimIndent()
                }

                // Because the check only looks for substrings, plain text that happens to contain
                // "<div" or "<p" is also passed through unchanged.
                looksLikeHtml -> {
                    // 视为富文本，直接使用原内容
                    trimmed
                }

                else -> {
                    // 纯文本：包到 <p> 标签里，由 CSS 控制行高
                    "<p>$trimmed</p>"
                }
            }
        }

        // --- 4. 注入 CSS 样式 ---
        agentWeb?.urlLoader?.loadDataWithBaseURL(
            null,
            wrapHtmlContent(htmlContent),
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * 封装 CSS 样式，统一处理文字大小、颜色、图片自适应
     */
    fun wrapHtmlContent(content: String): String {
        // The block has no viewport meta tag, so the scaling described in loadSmartContent's
        // settings applies.
        val style = """
            <style>
                body {
                    background-color: #000000; /* 纯黑背景 */
                    color: #d1d5db;            /* 浅灰文字，对应 Tailwind 的 text-gray-300 */
                    margin: 0;
                    padding: 20px;
                    font-size: 40px;           /* 字体稍大 */
                    line-height: 1.8;
                    word-break: break-word;
                }
                p {
                    text-align: left;
                    margin: 0 0 1em 0;
                }
                img {
                    max-width: 100%;
                    height: auto;
                    border-radius: 6px;
                }
                a {
                    color: #60a5fa;            /* 蓝色链接 */
                    text-decoration: none;
                }
                a:hover {
                    text-decoration: underline;
                }
            </style>
        """.trimIndent()
        // Content is inserted verbatim. The video branch's own <html> document therefore ends up
        // inside this <body>, with the 20px padding and black background around it.
        return """
        <html>
        <head>$style</head>
        <body>$content</body>
        </html>
    """.trimIndent()
    }

    override fun onResume() {
        // The WebView is resumed before super.onResume. The view model is asked for fresh user
        // info on every return to the screen, for example after coming back from the membership
        // page.
        agentWeb?.webLifeCycle?.onResume() //    恢复
        gameDetailViewModel.getUserInfo()
        super.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause() //    暂停应用内所有WebView ， 调用限制：1.浏览网页时调用2.暂停网页中的视频、动画
        super.onPause()
    }

    /**
     * Observers are registered before anything else so that the reconnect-state reply to
     * refreshCloudGameConnectState always has a listener. That query is skipped for guests.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolBarLayout)
        // 监听 ViewModel 的 LiveData
        createObserve()
        // 已登录时检查是否有正在运行的云游戏
        if (LoginServiceProvider.isLogin()) {
            refreshCloudGameConnectState()
        }

        // 初始化标签列表
        initTagRecyclerView()

        // 事件绑定
        binding.back.setOnClickListener { finish() }
        binding.btnFastPlay.setOnClickListener {
            // Guests are sent to login first; the launcher callback above retries after a
            // successful login.
            handleFastPlayClick()
        }
        // These two buttons are visible only while reconnectState is 1.
        binding.btnReconnect.setOnClickListener { gameDetailViewModel.reconnectHistoryDevice() }
        binding.btnLogout.setOnClickListener { gameDetailViewModel.logoutDevice() }

        // Indices 0 and 1 must match the currentTab observer, where 0 means details and any other
        // value shows the comments placeholder.
        binding.tabGameDetail.setOnClickListener { gameDetailViewModel.switchTab(0) }
        binding.tabGameComment.setOnClickListener { gameDetailViewModel.switchTab(1) }
        
        // 专属时长点击事件
        binding.layoutExclusiveDuration.setOnClickListener {
            toMemberPrivilegePage(
                Channel.getDefault().isFreeTimeChannel()
            )
        }
    }

    private fun handleFastPlayClick() {
        // Every exit from the launch flow resets isStart: early returns, both catch blocks, the
        // reconnect branch and requestPriviLioDeviceNew. Without that, later taps are ignored for
        // good.
        if (isStart) {
            Logger.d("handleFastPlayClick", "游戏正在启动中，忽略重复点击")
            return
        }

        if (!LoginServiceProvider.isLogin()) {
            launchLoginForFastPlay()
            return
        }

        // The flag is set before the coroutine suspends, so a second tap during any network step
        // is rejected by the guard above.
        isStart = true
        showLoading("获取游戏配置中")

        // The coroutine is bound to lifecycleScope, so destroying the activity cancels it and
        // lands in the CancellationException branch below.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // 1. 获取配置
                val configResult = gameDetailViewModel.getConfigResult()
                if (configResult.isFailure) {
                    dismissLoading()
                    isStart = false
                    showErrorDialog("获取配置失败：${configResult.exceptionOrNull()?.message ?: "未知错误"}")
                    return@launch
                }
                val config = configResult.getOrNull()
                if (config == null) {
                    dismissLoading()
                    isStart = false
                    showErrorDialog("获取配置为空")
                    return@launch
                }

                // Recharge is needed only when both time sources are exhausted. Example: duration
                // 0 and expires 1000 with config.time 1200 redirects to the membership page;
                // expires 1500, or any positive duration, continues.
                val duration = UserManager.userInfo?.duration ?: 0
                val expired = UserManager.userInfo?.expires ?: 0L
                if (duration <= 0 && expired <= config.time) {
                    dismissLoading()
                    isStart = false
                    Logger.i("gameDetail: need recharge")
                    toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel())
                    return@launch
                }

                // 2. 获取签名
                val signResult = gameDetailViewModel.getGameSignResult()
                if (signResult.isFailure) {
                    dismissLoading()
                    isStart = false
                    showErrorDialog("${signResult.exceptionOrNull()?.message ?: "未知错误"}")
                    return@launch
                }
                val sign = signResult.getOrNull()
                if (sign == null) {
                    dismissLoading()
                    isStart = false
                    showErrorDialog("签名为空")
                    return@launch
                }

                // 3. 检查最后一次游戏记录
                val lastPlayResult = gameDetailViewModel.getUserLastResult()
                if (lastPlayResult.isFailure) {
                    dismissLoading()
                    isStart = false
                    showErrorDialog("获取用户最后游戏记录失败：${lastPlayResult.exceptionOrNull()?.message ?: "未知错误"}")
                    return@launch
                }

                val lastPlay = lastPlayResult.getOrNull()
                // The "null" strings are only used for the log line below; the comparison that
                // follows uses lastPlay itself.
                val lastPlayId = lastPlay?.gameID ?: "null"
                val lastPlayStatus = lastPlay?.status ?: "null"
                val currentGameId = game.gameID
                Logger.d("check game status: lastId: $lastPlayId,lastStatus:$lastPlayStatus,curID:$currentGameId")
                // 4. 判断是否同一个游戏
                if (lastPlay != null && lastPlay.gameID == game.gameID) {
                    if (lastPlay.status == 1) {
                        Logger.d("Game is running, reconnecting...")

                        // 使用 playNew 入口（传入 userId + token + 签名）重连
                        PriviLioSdk.initPriviLioVideoView(this@GameDetailActivity)
                        // A missing user id becomes "", matching requestPriviLioDeviceNew.
                        PriviLioSdk.playNew( this@GameDetailActivity, UserManager.userInfo?.userId?:"", TokenManager.getToken()!!, sign)
                        dismissLoading()
                        isStart = false
                        // This is the only navigation that passes isReconnect = true; the fresh
                        // launch in requestPriviLioDeviceNew uses the default.
                        ARouterNavigation.toPriviLio(this@GameDetailActivity , isReconnect = true)
                        return@launch
                    } else if (lastPlay.status == 2) {
                        dismissLoading()
                        isStart = false
                        Toaster.show("游戏正在释放中，请稍等")
                        return@launch
                    }
                }

                // 5. 启动游戏
                requestPriviLioDeviceNew(sign, emptyList())

            } catch (e: CancellationException) {
                // kotlinx.coroutines' CancellationException is an alias of this class, so
                // coroutine cancellation lands here. This branch must come before the Exception
                // branch, otherwise a closing activity would show an error dialog. Rethrowing
                // keeps the cancellation propagating.
                Logger.d("handleFastPlayClick was cancelled (Activity closing)")
                dismissLoading()
                isStart = false
                throw e
            } catch (e: Exception) {
                // This branch also catches failures thrown by requestPriviLioDeviceNew, including
                // SDK calls and the token assertion.
                Logger.e("handleFastPlayClick error: ${e.message}", e)
                dismissLoading()
                isStart = false
                showErrorDialog("游戏启动失败：${e.message ?: "未知错误"}")
            }
        }
    }

    private fun launchLoginForFastPlay() {
        // Id resolution order: a non-blank game.gameID, then the intent extra, then "". Example:
        // if the game has loaded with a blank id, the extra is used.
        val gameId = if (::game.isInitialized) {
            game.gameID.takeIf { !it.isNullOrBlank() }
        } else {
            null
        }
        val resolvedGameId = gameId ?: intent?.getStringExtra(EXTRA_GAME_ID) ?: ""
        val spec = GameDetailLoginLaunchSpec.create(
            flavor = AppConstant.FLAVOR,
            detailId = resolvedGameId,
            playGameId = resolvedGameId,
            entryMode = 0
        )
        val launched = try {
            // The login screen is resolved by class name. Any Throwable, such as a missing class
            // or a failed launch, yields false. The fallback path below does not go through
            // loginLauncher, so the automatic retry does not fire from it.
            val loginClass = Class.forName(spec.loginClassName)
            val intent = Intent(this, loginClass).apply {
                // Only String, Int and Boolean values are copied; extras of any other type are
                // dropped without notice.
                spec.extras.forEach { (key, value) ->
                    when (value) {
                        is String -> putExtra(key, value)
                        is Int -> putExtra(key, value)
                        is Boolean -> putExtra(key, value)
                    }
                }
            }
            loginLauncher.launch(intent)
            true
        } catch (_: Throwable) {
            false
        }
        if (!launched) {
            LoginServiceProvider.login(this)
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        ErrorDialog.show(this, errorMessage)
    }


    /**
     * 使用 playNew 入口启动游戏
     */
    fun requestPriviLioDeviceNew(info: SignInfo, archivelist: List<Archive>) {
        //这里是初始化SDK
        PriviLioSdk.initPriviLioVideoView(this@GameDetailActivity)
        // A missing user id becomes "".
        val userId = UserManager.userInfo?.userId ?: ""
        val userToken = TokenManager.getToken()!!
        Logger.i("gameDetail 启动游戏:userId:${userId},info:${info},")
        PriviLioSdk.playNew(
            context = this,
            userId = userId,
            userToken = userToken,
            info = info
        )

        // The launch is dispatched on Dispatchers.Main, which is not immediate, so hiding the
        // loading indicator, resetting isStart and navigating happen on a later main-thread pass,
        // after playNew has been issued.
        lifecycleScope.launch(Dispatchers.Main) {
            dismissLoading()
            isStart = false
            ARouterNavigation.toPriviLio(this@GameDetailActivity)
        }
    }

    private fun createObserve() {
        gameDetailViewModel.gameLiveData.observe(this) {
            // Each emission rebuilds the header, lists and description, including a new AgentWeb.
            game = it
            // Also handed to PriviLioSdk, so the SDK side sees the same game as this screen.
            PriviLioSdk.gameBean = it
            setGameInfo()
        }

        gameDetailViewModel.loadingState.observe(this) {
            // Only states with loadingDialogShow false are acted on: they hide the loading
            // indicator and toast their message. States with it true are ignored here.
            if (!it.loadingDialogShow) {
                dismissLoading()
                Toaster.showShort(it.message)
            }
        }

        gameDetailViewModel.currentTab.observe(this) { tabIndex ->
            val isDetail = tabIndex == 0
            // The selected tab uses opaque cyan. The other uses white with alpha 0x80, which is
            // 128/255, about 50%.
            binding.tabGameDetail.setTextColor(if (isDetail) 0xFF00E5FF.toInt() else 0x80FFFFFF.toInt())
            binding.tabGameComment.setTextColor(if (isDetail) 0x80FFFFFF.toInt() else 0xFF00E5FF.toInt())

            binding.descContainer.visibility = if (isDetail) View.VISIBLE else View.GONE
            binding.expressContainer.visibility = if (isDetail) View.VISIBLE else View.GONE
            binding.tvCommentsPlaceholder.visibility = if (isDetail) View.GONE else View.VISIBLE
        }

        // Values other than 1, 2 and 3 are ignored. State 3 leaves the button visibility as it was
        // and only replaces the loading indicator with the dialog.
        gameDetailViewModel.reconnectState.observe(this) { state ->
            when (state) {
                1 -> { // Buzy
                    binding.btnReconnect.visibility = View.VISIBLE
                    binding.btnLogout.visibility = View.VISIBLE
                    binding.btnFastPlay.visibility = View.GONE
                }

                2 -> { // Idle
                    binding.btnReconnect.visibility = View.GONE
                    binding.btnLogout.visibility = View.GONE
                    binding.btnFastPlay.visibility = View.VISIBLE
                }

                3 -> { // ShowDialog
                    dismissLoading()
                    showCloudGameReconnectDialog()
                }
            }
        }
    }

    private fun setGameInfo() {
        // The 8dp corner radius is converted to pixels for the current display density.
        binding.ivGameIcon.load(game.coverImage){
            transformations( RoundedCornersTransformation(SizeUtils.dp2Px(this@GameDetailActivity, 8).toFloat()))

        }
        // For any other gameType, tvTag keeps whatever text it already had.
        when (game.gameType) {
            // 1.用户  2.steam 3.wegame
            1 -> {
                binding.tvTag.text = "用户"
            }
            2 -> {
                binding.tvTag.text = "Steam"
            }
            3 -> {
                binding.tvTag.text = "Wegame"
            }
        }
        binding.tvGameName.text = game.name
        tagAdapter?.submitList(game.tags)
        inputAdapter?.submitList(game.inputMethods)
        // Rebuilds the description WebView from game.content on every call.
        initDescView(game)
    }

    private fun initTagRecyclerView() {
        // 标签
        tagAdapter = object : BaseQuickAdapter<String, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(TextView(context))
            }

            // Each item is a plain TextView created in code, so no layout styling applies to it.
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
                (holder.itemView as TextView).text = item
            }
        }
        //创建并添加分隔符
        val divider = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The dp value is converted on every call. Every item, the last one included, gets
                // a 5dp gap on its right.
                val margin = SizeUtils.dp2Px(this@GameDetailActivity, 5)
                outRect.set(0, 0, margin, 0)
            }
        }
        binding.recyclerViewTags.addItemDecoration(divider)
        // Declares that content changes won't resize the RecyclerView.
        binding.recyclerViewTags.setHasFixedSize(true)
        binding.recyclerViewTags.adapter = tagAdapter

        // 输入方式
        inputAdapter = object : BaseQuickAdapter<String, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(TextView(context))
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
                (holder.itemView as TextView).text = item
            }
        }
        // The same decoration object is shared by both lists, since it holds no per-list state.
        binding.recyclerViewInput.addItemDecoration(divider)
        binding.recyclerViewInput.setHasFixedSize(true)
        binding.recyclerViewInput.adapter = inputAdapter
    }

    private fun showCloudGameReconnectDialog() {
        val dialog = CloudGameReconnectDialog.show(this, "")
        dialog.setListener(object : CloudGameReconnectDialog.Listener {
            override fun reconnect() {
                // The loading indicator shown here is hidden in this class only by the
                // loadingState and reconnectState observers.
                showLoading()
                gameDetailViewModel.reconnectHistoryDevice()
            }

            override fun switch() {
                showLoading()
                gameDetailViewModel.switchDevices()
            }
        })
    }

    /**
     * Left empty, so calls through this supertype hook have no effect on this screen.
     */
    override fun resetConnectButtonStatus() {
    }

    override fun refreshCloudGameConnectState() {
        // The answer arrives asynchronously through the reconnectState observer.
        gameDetailViewModel.getCloudGameIsReconnect()
    }

    override fun showRemoteReconnectDialog() {
    }

    /**
     * 展示余额不足弹窗
     */
    override fun showInsufficientBalanceDialog() {
        // A new dialog instance is built and shown on every call.
        val mInsufficientBalanceDialog = InsufficientBalanceDialog().init(this)
        mInsufficientBalanceDialog.show()
    }

    /**
     * The game is stopped and the WebView destroyed before super.onDestroy. The binding is still
     * read afterwards to cancel the Coil request and detach both adapters.
     */
    override fun onDestroy() {
        // 停止游戏
        PriviLioSdk.stopGame()

        agentWeb?.webLifeCycle?.onDestroy()
        isStart = false
        super.onDestroy()

        // 释放图片加载
        CoilUtils.dispose(binding.ivGameIcon)

        // 清理 UI 引用
        binding.tvGameName.text = null
        binding.recyclerViewTags.adapter = null
        binding.recyclerViewInput.adapter = null
    }

    /**
     * Example: gameID "42" builds "/gameStore/index.html#/detail?game_id=42&position=100013". The
     * query sits after the hash, inside the fragment, which is where a hash-routed page reads it.
     */
    private fun toGameMallPage() {
        var gameMallUrl = "/gameStore/index.html#/detail"
        val builder = StringBuilder()
        builder.append(gameMallUrl)
        builder.append("?")
        builder.append("game_id").append("=").append(game.gameID)
        builder.append("&")
        builder.append("position").append("=").append(100013)
        gameMallUrl = builder.toString()
        toWebPage(gameMallUrl)
    }

}
