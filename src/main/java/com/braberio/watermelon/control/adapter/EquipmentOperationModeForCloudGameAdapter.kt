/*
 * Binds equipment operation modes as rows with an icon and a title. The row at selPosition is
 * highlighted with white text and the selected state, and the rest use color_223146. setSelect
 * moves the highlight by refreshing only the old and new rows with a payload. The payload bind
 * then updates only the selected state and the text color.
 */
package com.braberio.watermelon.control.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.bean.EquipmentOperationModeBean

/**
 * The default of -1 means no row starts selected.
 */
class EquipmentOperationModeForCloudGameAdapter(private var selPosition: Int = -1) :
    BaseQuickAdapter<EquipmentOperationModeBean, QuickViewHolder>() {
    /**
     * Holds the previous selection only long enough for setSelect to refresh that row.
     */
    private var temp: Int = -1
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EquipmentOperationModeBean?,
    ) {
        holder.getView<ImageView>(R.id.image).apply {
            // A null item leaves the icon's earlier background in place, while its title is
            // cleared.
            if (item != null) {
                setBackgroundResource(item.iconId)
            }
        }
        holder.getView<TextView>(R.id.title).apply {
            text = item?.titleInfo
            if (position == selPosition) {
                setTextColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.white))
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

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EquipmentOperationModeBean?,
        payloads: List<Any>
    ) {
        // An empty payload list does nothing here. With a payload, the icon and title text keep
        // whatever was last bound.
        if (payloads.isNotEmpty()) {
            if (selPosition == position) {
                holder.itemView.isSelected = true
                holder.setTextColor(
                    R.id.title,
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.white
                    )
                )
            } else {
                holder.itemView.isSelected = false
                holder.setTextColor(
                    R.id.title,
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.color_223146
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_equipment_operation_mode_for_cloud_game_list, parent)
    }

    /**
     * Example: with row 1 selected, setSelect(3) stores 1 in temp, then row 1 turns color_223146
     * and unselected while row 3 turns white and selected. No other row is rebound.
     */
    fun setSelect(position: Int) {
        temp = selPosition
        selPosition = position
        notifyItemChanged(temp, 1)
        notifyItemChanged(selPosition, 1)
    }
}
