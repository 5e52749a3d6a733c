/*
 * Draws a single-selection list of category names in which the selected row shows the iv_tag
 * marker, a green colour and fake-bold text, while the other rows are grey. selectIndex is the one
 * shared state: the full bind reads it, and setSelectIndex changes it and sends payloads 0 and 1
 * so that the payload bind restyles only the old and new rows.
 */
package com.braberio.watermelon.main.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.main.R

class GameLibraryTypeAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * Starts at 0, so the first row is selected before any call to setSelectIndex.
     */
    private var DEFAULT_SELECT = 0
    private var selectIndex = DEFAULT_SELECT

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.getView<TextView>(R.id.text_view).apply {
            text = item
            textSize = 14f
        }
        holder.setVisible(R.id.iv_tag, position == selectIndex)
        holder.getView<TextView>(R.id.text_view).setTextColor(
            if (position == selectIndex) ContextCompat.getColor(
                context,
                com.braberio.watermelon.core.res.R.color.color_6def79
            ) else ContextCompat.getColor(
                context,
                com.braberio.watermelon.core.res.R.color.color_8f8f91
            ),
        )
        holder.getView<TextView>(R.id.text_view).paint.isFakeBoldText = position == selectIndex
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_library_left, parent)
    }

    /**
     * Returns false and notifies nothing when index is already selected. Example: with row 0
     * selected, setSelectIndex(3) sends payload 0 to row 0 and payload 1 to row 3, then returns
     * true. selectIndex is updated before RecyclerView binds either row, so a full rebind shows
     * the same state.
     */
    fun setSelectIndex(index: Int): Boolean {
        if (index == selectIndex) return false
        notifyItemChanged(selectIndex, 0)
        selectIndex = index
        notifyItemChanged(index, 1)
        return true
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?,
        payloads: List<Any>
    ) {
        val textView = holder.getView<TextView>(R.id.text_view)
        // An empty payload list does nothing here, and the full bind above styles that case.
        // Payload 0 gives the unselected look and payload 1 the selected look, matching the two
        // branches of the full bind.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // 收到 payload 不再为空了，有数据，只更新你所想要更新的内容就行了
                if (payload == 0) {
                    holder.setVisible(R.id.iv_tag, false)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.braberio.watermelon.core.res.R.color.color_8f8f91
                        )
                    )
                    textView.paint.isFakeBoldText = false
                } else if (payload == 1) {
                    holder.setVisible(R.id.iv_tag, true)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.braberio.watermelon.core.res.R.color.color_6def79
                        )
                    )
                    textView.paint.isFakeBoldText = true
                }
            }
        }
    }
}
