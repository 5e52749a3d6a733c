/*
 * Shows the signed-in user's played games in a three-column grid and reloads them each time the
 * fragment resumes. initView sets up the grid, adapter and spacing. onResume calls refreshData,
 * which stops early when no token is stored, cancels any earlier load and collects the view
 * model's list flow into the adapter. Each emitted list is cut down to one record per game, newest
 * first, before it is submitted. onDestroyView cancels the load and detaches the adapter, so
 * initView must create playedGamesAdapter before any refresh runs.
 */
package com.braberio.watermelon.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.main.databinding.FragmentPlayedGamesBinding
import com.braberio.watermelon.main.ui.home.adapter.PlayedGamesAdapter
import com.braberio.watermelon.main.ui.mine.decoration.GridDividerItemDecoration
import com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseBindingFragment::class)
class PlayedGamesFragment : Hilt_PlayedGamesFragment<FragmentPlayedGamesBinding>() {
    

    companion object {
        fun newInstance() = PlayedGamesFragment()
    }

    private val viewModel: MineFragmentViewModel by viewModels()

    private lateinit var playedGamesAdapter: PlayedGamesAdapter

    /** 记录请求用协程 Job */
    private var loadDataJob: Job? = null


    override fun initView(view: View, savedInstanceState: Bundle?) {

        initRecyclerView()

    }
    

    override fun initData() {
        
    }



    override fun onResume() {
        super.onResume()
            // Runs on every resume, not only the first one, so the grid follows the latest play
            // history after returning to this screen.
            refreshData()

    }



    /** 初始化 RecyclerView */
    private fun initRecyclerView() {
        binding.recyclerViewPlayedGames.layoutManager =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerViewPlayedGames.setHasFixedSize(true)
        val adapter = PlayedGamesAdapter()
        playedGamesAdapter = adapter
        binding.recyclerViewPlayedGames.adapter = adapter

        // 添加网格间距装饰器
        // 参数说明：
        // - spanCount: 网格列数，与 GridLayoutManager 的 spanCount 一致
        // - spacing: 间距大小（单位：像素）
        binding.recyclerViewPlayedGames.addItemDecoration(
            GridDividerItemDecoration(
                spanCount = 3,  // 3列网格布局
                spacing = SizeUtils.dp2Px(requireContext(), 8f)  // 8dp间距
            )
        )
    }


    /** 刷新数据
     *  在 onResume 时调用
     */
    private fun refreshData() {
        // 未登录状态不发起请求
        val token = TokenManager.getToken()
        // A null token and an empty token both skip the request, so the grid keeps whatever list
        // it last showed.
        if (token.isNullOrEmpty()) {
            return
        }

        // 取消之前的请求，避免重复的网络请求
        loadDataJob?.cancel()
        // The job runs in the fragment's lifecycleScope, which outlives the view, so only the
        // explicit cancel in onDestroyView stops collection when just the view is destroyed.
        loadDataJob = lifecycleScope.launch {
            viewModel.getGameOftenList(
                onError = { error ->
                    Toaster.show(error)
                }
            ).collect { gameRecords ->
                if (gameRecords.isNotEmpty()) {
                    // 始终返回"最近最新"的游戏记录
                    val filteredList = filterLatestGameRecords(gameRecords)
                    playedGamesAdapter.submitList(filteredList)
                } else {
                    // 无游戏数据时清空列表
                    playedGamesAdapter.submitList(emptyList())
                }
            }
        }
    }

    /**
     * 过滤游戏记录，始终返回每个游戏的最新记录，并按最新游玩时间降序排列
     */
    fun filterLatestGameRecords(gameRecords: List<GameRecord>): List<GameRecord> {
        // Example: A at 10, B at 5 and A at 20 group into A at 20 and B at 5, sorted as A at 20,
        // then B at 5. On equal startTime, maxByOrNull keeps the first record in the group.
        // Because the sort is stable, tied games keep the order in which their gameID first
        // appeared.
        val sortedResult = gameRecords
            .groupBy { it.gameID }
            .map { (_, gameList) ->
                gameList.maxByOrNull { it.startTime } ?: gameList.first()
            }
            .sortedByDescending { it.startTime }
        
        return sortedResult
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 取消数据加载任务，避免内存泄漏
        loadDataJob?.cancel()
        loadDataJob = null

        // 清理 RecyclerView 引用
        binding.recyclerViewPlayedGames.adapter = null
    }


}
