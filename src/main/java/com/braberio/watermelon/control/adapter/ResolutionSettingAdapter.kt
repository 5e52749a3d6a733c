/*
 * Binds resolution choices as title rows. The row at selPosition is shown in white with the
 * selected state and the rest in color_223146. setItemSelect moves the highlight by refreshing the
 * old and new rows.
 */
package com.braberio.watermelon.control.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.bean.ResolutionBean

class ResolutionSettingAdapter : BaseQuickAdapter<ResolutionBean, QuickViewHolder>() {
    /**
     * This is public and starts at 0, so the first row begins selected. Assigning it directly
     * repaints nothing until rows are rebound, whereas setItemSelect also notifies.
     */
    var selPosition: Int = 0
    private var temp: Int = -1

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ResolutionBean?,
    ) {
        holder.getView<TextView>(R.id.title).apply {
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
        return QuickViewHolder(R.layout.item_resolution_setting_list, parent)
    }

    /**
     * temp keeps the old index so both rows refresh. For example, going from 0 to 2 refreshes only
     * rows 0 and 2.
     */
    fun setItemSelect(position: Int) {
        temp = selPosition
        selPosition = position
        notifyItemChanged(temp, 1)
        notifyItemChanged(selPosition, 1)
    }
}
