/*
 * Hosts the home screen: a tab strip over a swipe-disabled pager, a search bar, a message button
 * and a top bar whose color follows a scroll fraction. Initial setup runs in initView, which must
 * run before initData because initData uses the adapter it creates. Dialog requests arrive as
 * strings from the view model's flow and are chained into a queue, which starts only on
 * "action_finish". changeToolbarColor fades the bar and switches the tab and search styles when
 * the fraction crosses 0.5, with statusBarTheme recording the last style applied. While resumed,
 * the back button needs two presses within three seconds to end the process.
 */
package com.braberio.watermelon.main.ui.home

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.base.utils.setOverScrollNever
import com.braberio.watermelon.core.base.utils.action.QueueAction
import com.braberio.watermelon.core.common.constant.ARouterNavigation
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.FragmentHomeBinding
import com.braberio.watermelon.main.ui.dialog.action.AppUpdateDialogAction
import com.braberio.watermelon.main.ui.dialog.action.PlatformNoticeDialogAction
import com.braberio.watermelon.main.ui.dialog.action.PrivacyAuthorizationDialogAction
import com.braberio.watermelon.main.ui.home.adapter.HomeViewPageAdapter
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.Toaster
import com.noober.background.drawable.DrawableCreator
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * Hilt injects dependencies into this fragment, which makes the viewModels delegate below able to
 * build HomeViewModel.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class HomeFragment :
    Hilt_HomeFragment<FragmentHomeBinding>() {

    /**
     * 首次按下返回键的时间
     */
    private var firstBackPressedTime: Long = 0L

    /**
     * Created in initView; initData uses it, so initData must not run before initView.
     */
    private lateinit var adapter: HomeViewPageAdapter

    /**
     * Last fraction handled by changeToolbarColor, so repeated calls with the same value do no
     * work.
     */
    private var lastVerticalOffset: Float = 0f

    private val viewModel by viewModels<HomeViewModel>()

    /**
     * Dialog actions in arrival order; each new one is linked after the previous last one through
     * setNext.
     */
    private val actionList = mutableListOf<QueueAction>()

    /**
     * Style last applied to the tabs and search bar; it starts as LIGHT, so the light style is
     * only re-applied after DARK has been set.
     */
    private var statusBarTheme = StatusBarTheme.LIGHT

    /**
     * Initializes the view.
     *
     * @param view               The view.
     * @param savedInstanceState The saved instance state.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter = HomeViewPageAdapter(this)
        // Swiping is turned off, so the tab listener in initData is the only way to change pages.
        binding.viewPage.adapter = adapter
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.setOverScrollNever()

        binding.layoutSearch.setOnClickListener {
            ARouterNavigation.toSearch()
        }

        // Sets viewTop's height to the status bar's top inset, so content starts below the bar;
        // returning insets lets other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewTop) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.layoutParams = v.layoutParams.apply {
                height = systemInsets.top
            }
            insets
        }

        lifecycleScope.launch {
            // Each emitted string is handled by setDialogAction for as long as lifecycleScope is
            // active.
            viewModel.homeDialogAction.collect {
                setDialogAction(it)
            }
        }
        if (HomeLegacyPrivacyDialogGate.shouldShow()) {
            PrivacyAuthorizationDialogAction(requireContext())
                .start()
        }

        binding.ivMessage.setOnClickListener {
            ARouter.getInstance().build("/main/activity/message_center")
                .navigation()
        }
    }

    fun setDialogAction(dialogAction: String) {
        when (dialogAction) {
            "action_finish" -> {
                // Starts only the head of the chain; later actions were linked to it by addAction.
                actionList.firstOrNull()?.start()
            }
            "app_update" -> {
                viewModel.updateInfo?.let { updateInfo ->
                    if (activity != null) {
                        addAction(AppUpdateDialogAction(requireContext(),updateInfo))
                    }
                }
            }
            "platform_notice" -> {
                val noticeTitle = viewModel.platformNoticeTitle
                viewModel.platformNoticeText.let { noticeText ->
                    if (noticeText.isNotEmpty() && activity != null) {
                        addAction(PlatformNoticeDialogAction(requireContext(),noticeTitle,noticeText))
                    }
                }
            }
        }
    }

    /**
     * Initializes the data.
     */
    override fun initData() {
        val spareads = listOf(
            Spars(1, "推荐"),
            Spars(2, "游戏库"),
            Spars(3, "玩过"),
        )
        // The same list builds the tabs and the pages, so tab index n matches page n.
        dynamicAddTab(spareads)
        adapter.refreshData(spareads)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab selects page 0.
                binding.viewPage.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun dynamicAddTab(spareads: List<Spars>) {
        binding.tabLayout.apply {
            // Clearing first lets repeated calls rebuild the tabs without duplicating them.
            removeAllTabs()
            spareads.forEach {
                val tab = newTab().setText(it.text)
                addTab(tab)
            }
        }
    }

    /**
     * One tab: an id plus the label shown on the tab.
     */
    data class Spars(val id: Int, val text: String)

    /**
     * 根据滚动比例设置toolbar的颜色变化
     * @param percentage Float
     */
    fun changeToolbarColor(percentage: Float, change: Boolean = false) {
        /**
         * Passing change = true redraws even when the fraction has not changed.
         */
        if (lastVerticalOffset != percentage || change) {
            lastVerticalOffset = percentage
            val startColor =
                Color.parseColor("#00000000")
            val endColor =
                Color.parseColor("#FFFFFFFF")
            // 根据滚动比例计算颜色,从透明到白色渐变
            val evaluator = ArgbEvaluator()
            val currentColor =
                evaluator.evaluate(percentage, startColor, endColor) as Int
            binding.llTop.setBackgroundColor(currentColor)
            activity?.let {
                val currentMode = BarUtils.isStatusBarLightMode(it)
                // Above 0.5 the white bar gets light-mode status bar icons; at exactly 0.5 the
                // else branch applies.
                if (percentage > 0.5f) {
                    if (!currentMode) {
                        BarUtils.setStatusBarLightMode(it, true)
                    }
                } else {
                    if (currentMode) {
                        BarUtils.setStatusBarLightMode(it, false)
                    }
                }
            }

            val tabLayout = binding.tabLayout
            val theme = statusBarTheme
            if (percentage > 0.5f) {
                // Tab colors change only when the threshold is crossed, not on every scroll step.
                if (theme != StatusBarTheme.DARK) {
                    val selectColor = Color.parseColor("#000000")
                    val defaultColor = Color.parseColor("#80000000")
                    tabLayout.setTabTextColors(defaultColor, selectColor)
                    setSearViewDarkTheme()
                    statusBarTheme = StatusBarTheme.DARK
                }
            } else {
                if (theme != StatusBarTheme.LIGHT) {
                    val selectColor = Color.parseColor("#FFFFFFFF")
                    val defaultColor = Color.parseColor("#80FFFFFF")
                    tabLayout.setTabTextColors(defaultColor, selectColor)
                    setSearViewLightTheme()
                    statusBarTheme = StatusBarTheme.LIGHT
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        addOnBackPressed(viewLifecycleOwner) {
            // Example: a first press at 10000 ms is stored; a second at 12500 is within 3000 ms
            // and ends the process, but one at 14000 only stores a new time and shows the toast
            // again.
            if (firstBackPressedTime != 0L && System.currentTimeMillis() - firstBackPressedTime <= 3000L) {
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            } else {
                firstBackPressedTime = System.currentTimeMillis()
                Toaster.showShort(R.string.exit_app_again_press)
                // Returns true to the back handler after the first press.
                true
            }
        }
    }

    private fun addAction(action: QueueAction) {
        // Links the new action after the current tail before adding it, so the actions form a
        // chain in arrival order.
        if (actionList.isNotEmpty()) {
            actionList.last().setNext(action)
        }
        actionList.add(action)
    }

    private fun setSearViewLightTheme() {
        activity?.let {
            // The light search bar gets 14dp rounded corners and a color_32_white fill; nothing
            // changes while no activity is attached.
            val drawable: Drawable = DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2Px(it, 14f).toFloat())
                .setSolidColor(ContextCompat.getColor(it, R.color.color_32_white))
                .build()
            binding.layoutSearch.background = drawable
        }
    }

    private fun setSearViewDarkTheme() {

    }

    /**
     * Bottom edge of the top bar in pixels, relative to its parent.
     */
    fun getToolbarBottom() = binding.llTop.bottom

}
