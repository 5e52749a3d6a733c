/*
 * Binds screen setting options as title rows. One selected row is shown in white with the selected
 * state, and the others in color_223146. setItemSelect is the only way to move the selection.
 */
package com.braberio.watermelon.control.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.bean.ScreenSettingBean

class ScreenSettingAdapter : BaseQuickAdapter<ScreenSettingBean, QuickViewHolder>() {
    /**
     * This is private and starts at 0, so the first option shows as selected until setItemSelect
     * is called.
     */
    private var selPosition: Int = 0
    private var temp: Int = -1

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ScreenSettingBean?,
    ) {
        holder.getView<TextView>(R.id.setting_title).apply {
            text = item?.title
            if (position == selPosition) {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.white
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.color_223146
                    )
                )
            }
        }
        holder.itemView.isSelected = holder.layoutPosition == selPosition
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_screen_setting_list, parent)
    }

    /**
     * Refreshes the previous row, kept in temp, and the new one with payload 1. For example, going
     * from 0 to 1 refreshes only rows 0 and 1, and picking the current row refreshes it twice.
     */
    fun setItemSelect(position: Int) {
        temp = selPosition
        selPosition = position
        notifyItemChanged(temp, 1)
        notifyItemChanged(selPosition, 1)
    }
}
