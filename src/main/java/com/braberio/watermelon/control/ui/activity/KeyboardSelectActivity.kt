/*
 * Shows a two-pane picker where the left list holds keyboard categories and the right list holds
 * the keyboards of the chosen category, both fed by flows from KeyboardSelectViewModel. Each
 * emitted category list is shown and the first category's keyboards are loaded at once. Tapping a
 * category reloads the right list through getKeyboardList, which keeps one active collection in
 * keyboardJob. Tapping a keyboard opens the edit route with that keyboard's data.
 */
package com.braberio.watermelon.control.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.databinding.ActivityKeyboardSelectBinding
import com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

@AndroidEntryPoint(BaseActivity::class)
class KeyboardSelectActivity : Hilt_KeyboardSelectActivity<ActivityKeyboardSelectBinding>() {
    private lateinit var categoryAdapter: BaseQuickAdapter<KeyboardCategory, com.chad.library.adapter4.viewholder.QuickViewHolder>
    private lateinit var keyboardAdapter: BaseQuickAdapter<KeyboardInfo, com.chad.library.adapter4.viewholder.QuickViewHolder>

    private val viewModel: KeyboardSelectViewModel by viewModels()

    /**
     * Holds the collection for the category now shown, so switching from category 3 to 7 cancels
     * the job for 3 and its later lists cannot overwrite those of 7.
     */
    private var keyboardJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {

        // Pushes the toolbar down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, true)
        binding.toolbarBack.setOnClickListener { finish() }
        // getKeyboardList submits to keyboardAdapter, so that adapter must be assigned before a
        // category emission reaches it.
        initCategory()
        initKeyboardRecycle()
    }

    private fun initCategory() {
        categoryAdapter = object : BaseQuickAdapter<KeyboardCategory, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: KeyboardCategory?) {
                // The cast holds because onCreateViewHolder builds each row as a bare TextView.
                val textView = holder.itemView as TextView
                // A null item leaves the row with null text rather than failing.
                textView.text = item?.name
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val textView = TextView(context)
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                textView.gravity = Gravity.CENTER
                // Every row is the full list width and 45 dp high, converted to pixels by
                // AutoSizeUtils.
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(context, 45f))
                return QuickViewHolder(textView)
            }
        }
        binding.recyclerViewLeft.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewLeft.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            // The null check skips a click whose position has no item.
            item?.let {
                getKeyboardList(it.id)
            }
        }
        lifecycleScope.launch {
            viewModel.getKeyboardCategoryList().collectLatest {
                // Every emission selects the first category again, even after the user picked
                // another; an empty list loads nothing and leaves the right pane unchanged.
                categoryAdapter.submitList(it)
                it.firstOrNull()?.let { category ->
                    getKeyboardList(category.id)
                }
            }
        }
    }

    private fun initKeyboardRecycle() {
        keyboardAdapter = object : BaseQuickAdapter<KeyboardInfo, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: KeyboardInfo?) {
                val textView = holder.itemView as TextView
                textView.text = item?.hotkeyName
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                val textView = TextView(context)
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                textView.gravity = Gravity.CENTER
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(context, 45f))
                return QuickViewHolder(textView)
            }
        }
        // Clicks go through the adapter's getItem, so the item always comes from the list last
        // submitted.
        keyboardAdapter.setOnItemClickListener { adapter, _, position ->
            val keyboard = adapter.getItem(position)
            keyboard?.let {
                // Passes both the keyboard value and its hotkeyName as the display name to the
                // edit screen.
                ARouter.getInstance().build("/control/keyboard_edit")
                    .withString("keyboard", it.keyboard)
                    .withString("keyboard_name", keyboard.hotkeyName)
                    .navigation()
            }
        }
        binding.recyclerViewRight.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewRight.adapter = keyboardAdapter
    }


    /**
     * Each call cancels the previous collection and starts a new one in lifecycleScope.
     * collectLatest drops an unfinished submit when a newer list arrives from the
     * same flow.
     */
    fun getKeyboardList(categoryId: Int) {
        // Without this cancel, the previous category's flow would keep calling submitList and
        // could replace the new list.
        keyboardJob?.cancel()
        keyboardJob = lifecycleScope.launch {
            viewModel.getKeyboardByCategoryId(categoryId).collectLatest {
                keyboardAdapter.submitList(it)
            }
        }
    }

}
