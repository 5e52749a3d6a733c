/*
 * Builds the home screen: a banner pager, two grids of games and an auto-advancing pager of new
 * games, all filled from HomeGameViewModel LiveData. Loading waits for connectivity: tryLoadData
 * retries every 1.5 s while offline, then calls getData and dismisses the offline banner that
 * initView may have shown. The newGames observer starts a main-thread handler loop that pages
 * vpNew every 3 s. onDestroyView removes that loop.
 */
package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.NetworkUtils
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.base.utils.setOverScrollNever
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.FragmentGame2Binding
import com.braberio.watermelon.main.ui.adapter.HorRvAdapter
import com.braberio.watermelon.main.ui.home.adapter.BannerAdapter
import com.braberio.watermelon.main.ui.home.adapter.HomeAdapter
import com.braberio.watermelon.main.ui.home.adapter.HotGameAdapter
import com.braberio.watermelon.main.ui.home.decoration.HomeItemDecoration
import com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel
import com.shasin.notificationbanner.Banner

import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseBindingFragment::class)
class HomeGameFragment : Hilt_HomeGameFragment<FragmentGame2Binding>() {

    private val viewModel by viewModels<HomeGameViewModel>()

    private val adapter by lazy { HomeAdapter(lifecycle) }

    /**
     * Main-looper handler, so the paging runnable touches views on the UI thread; the newGames
     * observer and onDestroyView share it to start and stop the loop.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Running total of vertical scroll, summed from every onScrolled dy; scrolling down 30 then up
     * 10 leaves it at 20.
     */
    private var recyclerViewDy = 0

    /**
     * Self-rescheduling page loop. Each run moves vpNew one page forward with animation, for
     * example from item 2 to 3. It posts itself again after 3000 ms only while the adapter has
     * more than one item. A missing binding, a missing adapter or a single item ends the loop
     * without reposting.
     */
    private val runnable = object  : Runnable {
        override fun run() {
            val viewPager = binding?.vpNew ?: return
            val adapter = viewPager.adapter ?: return
            if (adapter.itemCount > 1) {
                val currentItem = viewPager.currentItem
                val nextItem = currentItem + 1
                viewPager.setCurrentItem(nextItem, true)
                // 设置下一个任务
                handler.postDelayed(this, 3000)
            }
        }
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val context = binding.root.context
        // A 4 dp value reused below as both the indicator height and the slider height.
        val indicatorHeight = SizeUtils.dp2Px(context, 4)
        // The banner neither loops nor autoplays, and it is created here with no data. Its pages
        // arrive later through refreshData in the banner observer.
        binding.bannerViewPager
            .setCanLoop(false)
            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            .setPageMargin(SizeUtils.dp2Px(context, 15f))
            .setRevealWidth(
                SizeUtils.dp2Px(
                    context,
                    0
                )
            )
            .setIndicatorStyle(4)
            .setIndicatorSliderGap(
                SizeUtils.dp2Px(
                    context,
                    3.5f
                )
            )
            .setIndicatorSlideMode(0).setIndicatorHeight(
                indicatorHeight
            )
            .setIndicatorSliderColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_40_white
                ),
                ContextCompat.getColor(
                    context,
                    R.color.white

                )
            )
            .setIndicatorSliderWidth(
                SizeUtils.dp2Px(
                    context,
                    10
                ), indicatorHeight
            )
            .setIndicatorGravity(4)
            .setIndicatorMargin(
                0,
                0,
                SizeUtils.dp2Px(
                    context,
                    28f
                ),
                SizeUtils.dp2Px(
                    context,
                    20
                )
            )
            .setAdapter(BannerAdapter())
            .setInterval(0)
            .setAutoPlay(false)
            .setScrollDuration(500)
            .create()
        (binding.bannerViewPager.getChildAt(0) as? ViewPager2)?.setOverScrollNever()

        // The offline notice is shown after a 1 s delay. It runs in the view lifecycle scope, so
        // it is cancelled if the view is destroyed first.
        if (!NetworkUtils.isConnected()) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000)
                Banner.make(
                    binding.root,
                    activity,
                    Banner.ERROR,
                    "请检查您的网络连接",
                    Banner.TOP
                ).show()
            }
        }
    }

    /**
     * Polls by launching a new coroutine that calls this method again after 1500 ms, until the
     * device is connected. Because each retry runs in the view lifecycle scope, the polling stops
     * when the view is destroyed.
     */
    private fun tryLoadData() {
        if (!NetworkUtils.isConnected()) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1500)
                tryLoadData()
            }
        } else {
            viewModel.getData()
            Banner.getInstance().dismissBanner()
        }
    }

    override fun initData() {
        tryLoadData()
        viewModel.banner.observe(viewLifecycleOwner) {
            binding.bannerViewPager.refreshData(it)
        }
        viewModel.gotGames.observe(viewLifecycleOwner) {
            // Each emission installs a fresh two-column layout manager and adapter, replacing the
            // earlier ones.
            val linearLayoutManager = OffsetLinearLayoutManager(requireContext(), 2)
            // The decoration is added only on the first emission, so repeated emissions do not
            // stack spacing.
            if (binding.recyclerViewHot.itemDecorationCount == 0) {
                binding.recyclerViewHot.addItemDecoration(HomeItemDecoration())
            }
            binding.recyclerViewHot.layoutManager = linearLayoutManager
            binding.recyclerViewHot.adapter = HotGameAdapter(it)
        }
        viewModel.moreGames.observe(viewLifecycleOwner) {
            val linearLayoutManager = OffsetLinearLayoutManager(requireContext(), 2)
            if (binding.recyclerViewMore.itemDecorationCount == 0) {
                binding.recyclerViewMore.addItemDecoration(HomeItemDecoration())
            }
            binding.recyclerViewMore.layoutManager = linearLayoutManager
            binding.recyclerViewMore.adapter = HotGameAdapter(it)
        }
        viewModel.newGames.observe(viewLifecycleOwner) {
            binding.vpNew.adapter = HorRvAdapter(it)
            binding.vpNew.orientation = RecyclerView.HORIZONTAL
            // Any pending run is cleared before reposting, so repeated emissions leave at most one
            // loop scheduled. The loop starts only with two or more items, the same threshold the
            // runnable checks.
            handler.removeCallbacks(runnable)
            if (it.size > 1) {
                handler.postDelayed(runnable, 3000)
            }

        }
    }

    private fun initAdapter() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the paging loop, so the runnable is not run again after the view is gone.
        handler.removeCallbacks(runnable)
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        }
        // Adds each scroll delta to the running offset and passes the total to changeToolbarColor.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerViewDy += dy
            changeToolbarColor(recyclerViewDy, true)
        }
    }

    private fun changeToolbarColor(scrollOffset: Int, change: Boolean) {
    }
    companion object {
        /**
         * Returns a fragment whose arguments bundle is empty.
         */
        fun newInstance(): HomeGameFragment = HomeGameFragment().apply {
            arguments = Bundle().apply {

            }
        }

    }
}
