/*
 * Shows a list of SettingItemEntity values as rows built from item_system_setting. Each row's
 * text_view gets that entry's itemName, and the text is cleared again when the row is recycled.
 */
package com.braberio.watermelon.main.ui.setting.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.ui.setting.entity.SettingItemEntity

class SettingItemAdapter(settingItemEntitys: MutableList<SettingItemEntity>) : BaseQuickAdapter<SettingItemEntity, QuickViewHolder>(settingItemEntitys) {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SettingItemEntity?
    ) {
        val textView = holder.getView<TextView>(R.id.text_view)
        // A null item leaves the text null, so the row shows blank instead of failing.
        textView.text = item?.itemName

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_system_setting, parent)
    }

    /**
     * 清理 ViewHolder 内部引用
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only QuickViewHolder rows are cleared; any other holder type passes through after the
        // base recycle call.
        when (holder) {
            is QuickViewHolder -> {
                val textView = holder.getView<TextView>(R.id.text_view)
                // Clearing here means a reused row shows nothing until it is bound again, rather
                // than the previous entry's name.
                textView.text = null
            }
        }
    }
}
