/*
 * Shows game categories in a left list and the games of the chosen category in a right list that
 * pages in more games as the user scrolls. initView builds both lists, then collects the category
 * list from the view model and starts a search for the first category. Tapping a category starts a
 * new search, and tapping a game opens its detail screen. The trailing load-state footer asks for
 * further pages or a retry. Each page's size decides whether more pages can still be loaded.
 */
package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.main.databinding.FragmentLibraryBinding
import com.braberio.watermelon.main.ui.adapter.GameLibraryItemAdapter
import com.braberio.watermelon.main.ui.adapter.GameLibraryTypeAdapter
import com.braberio.watermelon.main.viewmodel.GameLibraryViewModel
import com.orhanobut.logger.Logger
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(BaseBindingFragment::class)
class GameLibraryFragment : Hilt_GameLibraryFragment<FragmentLibraryBinding>() {

    /**
     * Holds the search and paging state shared by the first search, load-more and retry calls.
     */
    private val viewModel: GameLibraryViewModel by viewModels()

    private lateinit var gameTypeAdapter: GameLibraryTypeAdapter

    /**
     * Wraps the item adapter with a trailing load-state footer; the helper's adapter, not
     * libraryGameAdapter itself, is attached to the right list.
     */
    private lateinit var libraryGameHelper: QuickAdapterHelper
    private lateinit var libraryGameAdapter: GameLibraryItemAdapter
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both lists must be set up before collecting, because the collector calls
        // searchGameForType, which reads the lateinit adapter and helper.
        initGameTypeRecyclerView()
        initGameRecyclerView()
        lifecycleScope.launch {
            viewModel.getGameTypes {
                Logger.i(it)
            }.collect {
                gameTypeAdapter.submitList(it)
                // With no categories no search starts and the right list stays empty.
                if (it.isNotEmpty()) {
                    searchGameForType(it.first())
                }
            }

        }
    }

    /**
     * 初始化游戏类型列表
     */
    private fun initGameTypeRecyclerView() {
        gameTypeAdapter = GameLibraryTypeAdapter()
        gameTypeAdapter.setOnItemClickListener { _, _, position ->
            if (gameTypeAdapter.setSelectIndex(position)) {
                gameTypeAdapter.getItem(position)?.let {
                    searchGameForType(it)
                }
            }
        }
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewLeft.adapter = gameTypeAdapter
    }

    /**
     * 初始化游戏列表
     */
    private fun initGameRecyclerView() {
        libraryGameAdapter = GameLibraryItemAdapter()
        libraryGameAdapter.setOnItemClickListener { _, _, position ->
            //跳转到游戏详情界面
            val item = libraryGameAdapter.getItem(position)
            item?.let {
                Logger.i("gameDetail 点击的item= $item")
                //跳转游戏详情
                GameDetailServiceProvider.toGameDetail(requireContext(), it.gameID)
            }
        }
        libraryGameHelper =
            QuickAdapterHelper.Builder(libraryGameAdapter).setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    // A retry passes the page count from the view model, while onLoad falls back
                    // to the default of -1.
                    loadMoreSearchGame(viewModel.getRetryPageCount())
                }

                override fun onLoad() {
                    loadMoreSearchGame()
                }
            }).build()
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewRight.adapter = libraryGameHelper.adapter
    }


    fun searchGameForType(type: String) {
        // 清空数据
        libraryGameAdapter.submitList(emptyList())
        // Resetting the footer state together with clearing the list drops the previous category's
        // load-more or end state.
        libraryGameHelper.trailingLoadState = LoadState.None
        lifecycleScope.launch {
            viewModel.searchGameForType(type, "") {
                // runBlocking on Dispatchers.Main sets the error state on the main thread and
                // blocks the calling thread until that is done.
                runBlocking(Dispatchers.Main) {
                    libraryGameHelper.trailingLoadState = LoadState.Error(Throwable(it))
                }
            }.collect {
                libraryGameAdapter.submitList(it)
                // 不足一页（10 条）时视为已加载完毕
                val pageSize = it.size != 10
                libraryGameHelper.trailingLoadState = LoadState.NotLoading(pageSize)
            }
        }
    }

    /**
     * 加载更多 游戏
     */
    private fun loadMoreSearchGame(retryPageCount: Int = -1) {
        lifecycleScope.launch {
            viewModel.loadMoreSearchGame(retryPageCount) {
                runBlocking(Dispatchers.Main) {
                    libraryGameHelper.trailingLoadState = LoadState.Error(Throwable(it))
                }
            }.collectLatest {
                if (it.isNotEmpty()) {
                    libraryGameAdapter.addAll(it)
                }
                // An empty page skips addAll but still ends paging, since 0 != 10.
                val pageSize = it.size != 10
                libraryGameHelper.trailingLoadState = LoadState.NotLoading(pageSize)
            }
        }
    }


    companion object {
        /**
         * 构建fragment
         */
        fun newInstance() = GameLibraryFragment()
    }
}
