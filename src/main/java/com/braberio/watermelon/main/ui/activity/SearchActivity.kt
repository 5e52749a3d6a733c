/*
 * Drives a game search screen with two lists: a two-column grid of popular games, filled once from
 * the view model's play-top flow, and a vertical result list that fills as the user types or
 * presses the keyboard's search key. Typing, the search action and the trailing loader all call
 * into SearchViewModel, and the collected results are pushed into searchAdapter.
 * searchAdapterHelper wraps searchAdapter with a trailing load-state footer that requests the next
 * page. The activity also shows the soft keyboard shortly after it resumes and hides it on pause.
 */
package com.braberio.watermelon.main.ui.activity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.SpaceFilter
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.core.model.game.PlayTopGame
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ActivitySearchBinding
import com.braberio.watermelon.main.viewmodel.SearchViewModel
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger

import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.collectLatest

/**
 * Wraps doAfterTextChanged so callers get the field's text as a String instead of an Editable.
 */
private fun EditText.setOnTextChangedListener(listener: (String) -> Unit) = doAfterTextChanged { listener(it.toString()) }

/**
 * Hilt generates the base class Hilt_SearchActivity, which takes BaseActivity's place in the
 * hierarchy and supplies binding and initView.
 */
@AndroidEntryPoint(BaseActivity::class)
class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding>() {

    private val viewModel: SearchViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        initEveryonePlaying()
        initSearchGame()
        // Runs after the listeners are attached, so any text changes SpaceFilter makes still reach
        // the text-changed listener.
        binding.editSearch.filters = arrayOf(SpaceFilter())
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The 100 ms delay lets the window take focus before the keyboard is requested; onPause
        // hides it again through hideKeyboard.
        binding.editSearch.postDelayed({
            binding.editSearch.requestFocus()
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    private fun initEveryonePlaying() {
        binding.recyclerViewEveryonePlaying.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerViewEveryonePlaying.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Even positions are the left column and odd positions the right. Each edge gets
                // 10 dp, and the 5 dp inner margins of both cells add up to a 10 dp gap between
                // the columns.
                if (position % 2 == 0) {
                    outRect.left = dp2px(10f)
                    outRect.right = dp2px(5f)
                } else {
                    outRect.left = dp2px(5f)
                    outRect.right = dp2px(10f)
                }
                outRect.bottom = dp2px(5f)
            }
        })
        val everyonePlayingAdapter =
            object : BaseQuickAdapter<PlayTopGame, QuickViewHolder>() {

                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: PlayTopGame?
                ) {
                    holder.setText(R.id.tv_game_name, item?.name)
                    val iconView = holder.getView<ImageView>(R.id.iv_game_icon)
                    iconView.load(item?.logoUrl) {
                        transformations(RoundedCornersTransformation(dp2px(3f).toFloat()))
                    }
                }

                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_search_play_top, parent)
                }

            }
        // The lookup returns early when the position has no item; the listener does nothing else.
        everyonePlayingAdapter.setOnItemClickListener { _, _, position ->
            val playTopGame = everyonePlayingAdapter.getItem(position) ?: return@setOnItemClickListener
        }
        binding.recyclerViewEveryonePlaying.adapter = everyonePlayingAdapter
        // The collector stays active for the lifecycleScope, so each emission from getPlayTop
        // replaces the whole grid.
        lifecycleScope.launch {
            viewModel.getPlayTop().collect {
                everyonePlayingAdapter.submitList(it)
            }
        }
    }

    /**
     * Both fields are lateinit and are set only in initSearchGame. searchGame and
     * loadMoreSearchGame must not run before initView has finished.
     */
    private lateinit var searchAdapter: BaseQuickAdapter<GameInfo, QuickViewHolder>
    private lateinit var searchAdapterHelper: QuickAdapterHelper

    private fun initSearchGame() {

        binding.recyclerViewSearch.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSearch.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = dp2px(20f)
                outRect.bottom = dp2px(12f)
                // Only the first row gets a 15 dp top inset. The other rows are separated by their
                // 12 dp bottom inset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dp2px(15f)
                }
            }
        })
        searchAdapter =
            object : BaseQuickAdapter<GameInfo, QuickViewHolder>() {

                override fun onBindViewHolder(
                    holder: QuickViewHolder,
                    position: Int,
                    item: GameInfo?
                ) {
                    holder.setText(R.id.tv_game_name, item?.name)
                    val iconView = holder.getView<ImageView>(R.id.iv_game_icon)
                    iconView.load(item?.logo) {
                        transformations(RoundedCornersTransformation(dp2px(5f).toFloat()))
                    }
                }

                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): QuickViewHolder {
                    return QuickViewHolder(R.layout.item_search_result, parent)
                }

            }
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            val searchItem = adapter.getItem(position) ?: return@setOnItemClickListener
            // Items with a null gameID are ignored. Any other item opens the detail screen through
            // GameDetailServiceProvider.
            searchItem.gameID?.let {
                GameDetailServiceProvider.toGameDetail(
                    this@SearchActivity,
                    it
                )
            }
        }
        // The helper's adapter combines searchAdapter with a trailing footer. The footer's onLoad
        // calls loadMoreSearchGame, and trailingLoadState decides what the footer shows next.
        searchAdapterHelper = QuickAdapterHelper.Builder(searchAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    loadMoreSearchGame()
                }

                override fun onFailRetry() {
                    Logger.i("onFailRetry")
                }

                override fun isAllowLoading(): Boolean {
                    return super.isAllowLoading()
                }
            })
            .build()
        // The RecyclerView gets the helper's combined adapter rather than searchAdapter, otherwise
        // the load-more footer would not appear.
        binding.recyclerViewSearch.adapter = searchAdapterHelper.adapter
        binding.editSearch.setOnTextChangedListener {
            // Each change to non-empty text starts a search. Clearing the field hides the results
            // and resets viewModel.searchText, so the guard in searchGame no longer matches the
            // previous term.
            if (it.isNotEmpty()) {
                searchGame(searchGameName = it)
            } else {
                binding.recyclerViewSearch.visibility = View.INVISIBLE
                viewModel.searchText = ""
            }
        }
        binding.editSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGame(textView.text.toString())
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * 根据游戏名搜索游戏
     */
    private fun searchGame(searchGameName: String) {
        // Empty input shows a short toast and makes no request. This path is only reachable
        // through the keyboard's search action, because the text listener filters out empty text.
        if (searchGameName.isEmpty()) {
            Toaster.showShort("请输入搜索内容")
            return
        }
        // Skips the request when the term equals the view model's current searchText.
        if (viewModel.searchText == searchGameName) {
            return
        }
        lifecycleScope.launch {
            // The first argument is an empty string. The error callback launches its toast in this
            // coroutine's scope.
            viewModel.searchGame("", searchGameName) { errorInfo ->
                launch { Toaster.showShort(errorInfo) }
            }.collectLatest {
                // An empty result only shows a toast. The previous list and the list's visibility
                // stay as they were.
                if (it.isNotEmpty()) {
                    searchAdapter.submitList(it)
                    if (binding.recyclerViewSearch.visibility != View.VISIBLE) {
                        binding.recyclerViewSearch.visibility = View.VISIBLE
                    }
                    // The flag is true unless exactly 10 items came back. For example, 7 results
                    // give true and 10 give false, so only a full page of 10 leaves the footer
                    // able to ask for more.
                    searchAdapterHelper.trailingLoadState =
                        LoadState.NotLoading(it.size != 10 || false)
                } else {
                    Toaster.showShort("暂无此游戏")
                }
            }
        }
    }

    private fun loadMoreSearchGame() {
        lifecycleScope.launch {
            // The error callback switches to the main thread. It shows the message and puts the
            // footer into an Error state carrying that message.
            viewModel.loadMoreSearchGame { errorInfo ->
                runBlocking(Dispatchers.Main) {
                    Toaster.showShort(errorInfo)
                    searchAdapterHelper.trailingLoadState =
                        LoadState.Error(Error(errorInfo))
                }
            }.collectLatest {
                // Non-empty pages are appended to the current list. The footer state is updated
                // even for an empty page.
                if (it.isNotEmpty()) {
                    searchAdapter.addAll(it)
                }
                // The same rule as in searchGame: a short page such as 4 items gives true, while a
                // full page of 10 gives false.
                searchAdapterHelper.trailingLoadState =
                    LoadState.NotLoading(it.size != 10 || false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching both adapters after super.onDestroy releases the adapter references held by
        // the RecyclerViews.
        binding.recyclerViewSearch.adapter = null
        binding.recyclerViewEveryonePlaying.adapter = null
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focus = currentFocus
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
        }
    }

}
