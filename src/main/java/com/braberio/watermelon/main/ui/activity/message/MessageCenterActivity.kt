/*
 * Shows the user's system messages in a vertical list beneath a toolbar. initView sets up the
 * status bar and back button, then collects the message flow from MessageCenterViewModel in
 * lifecycleScope and passes each emitted list to a SystemMessageAdapter, which the RecyclerView
 * shows with spacing around every row.
 */
package com.braberio.watermelon.main.ui.activity.message

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.main.databinding.ActivityMessageCenterBinding
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

@AndroidEntryPoint(BaseActivity::class)
class MessageCenterActivity : Hilt_MessageCenterActivity<ActivityMessageCenterBinding>() {
    private val viewModel: MessageCenterViewModel by viewModels()

    private lateinit var systemMessageAdapter: SystemMessageAdapter

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, true)
        binding.toolbarBack.setOnClickListener {
            finish()
        }
        // The collection stays active until lifecycleScope is cancelled when the activity is
        // destroyed, so every later emission is handed to the adapter again.
        lifecycleScope.launch {
            viewModel.getMessageNotifyListData().collect {
                systemMessageAdapter.submitList(it)
            }
        }
        systemMessageAdapter = SystemMessageAdapter(ArrayList())
        binding.recyclerViewMessage.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewMessage.adapter = systemMessageAdapter
        binding.recyclerViewMessage.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each row gets 14dp above and 10dp below, converted to pixels by AutoSize, so two
                // neighbouring rows sit 10 + 14 = 24dp apart.
                val topSpace = AutoSizeUtils.dp2px(this@MessageCenterActivity, 14f)
                val bottomSpace = AutoSizeUtils.dp2px(this@MessageCenterActivity, 10f)
                outRect.set(0, topSpace, 0, bottomSpace)
            }
        })
    }
}
