/*
 * Binds game operation modes as rows with an optional image, a title and a settings area. The row
 * at selPosition gets white text and the selected state, and the others get color_223146. The
 * settings area is view1, view2 and equipment_operation_mode_setting, and it is shown only when
 * the item's isShowSetting is true. select moves the highlight by refreshing the previous and new
 * rows with a payload, and the payload bind then updates only the selection and the text color.
 */
package com.braberio.watermelon.control.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.bean.GameOperationModeBean

/**
 * The caller must supply the starting selection, because there is no default.
 */
class GameOperationModeForCloudGameAdapter(private var selPosition: Int) :
    BaseQuickAdapter<GameOperationModeBean, QuickViewHolder>() {
    private var temp: Int = -1
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GameOperationModeBean?,
    ) {
        holder.getView<ImageView>(R.id.title_img).apply {
            // A null item or an imageId of 0 hides the image view, so no stale background from a
            // recycled row shows.
            this@GameOperationModeForCloudGameAdapter.setBackgroundResource(this, item?.imageId ?: 0)
        }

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

        holder.getView<View>(R.id.view1).apply {
            // The three settings views always share one visibility, and a null item hides all of
            // them.
            visibility = if (item?.isShowSetting == true) View.VISIBLE else View.GONE
        }

        holder.getView<View>(R.id.view2).apply {
            visibility = if (item?.isShowSetting == true) View.VISIBLE else View.GONE
        }

        holder.getView<View>(R.id.equipment_operation_mode_setting).apply {
            visibility = if (item?.isShowSetting == true) View.VISIBLE else View.GONE
        }

        holder.itemView.isSelected = position == selPosition
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_operation_mode_for_cloud_game_list, parent)
    }

    // A resource id of 0 hides the image instead of clearing its background.
    private fun setBackgroundResource(view: ImageView, resId: Int) {
        if (resId == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setBackgroundResource(resId)
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GameOperationModeBean?,
        payloads: List<Any>
    ) {
        // An empty payload list does nothing. With a payload, the image, the title text and the
        // settings views keep their last bound state.
        if (payloads.isNotEmpty()) {
            if (position == selPosition) {
                holder.itemView.isSelected = true
                holder.setTextColor(
                    R.id.title,
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.white
                    )
                )
            } else {
                holder.setTextColor(
                    R.id.title,
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.color_223146
                    )
                )
                holder.itemView.isSelected = false
            }
        }
    }

    /**
     * Example: moving from row 0 to row 2 stores 0 in temp. Row 0 turns color_223146 and
     * unselected, and row 2 turns white and selected.
     */
    fun select(position: Int) {
        temp = selPosition
        selPosition = position
        notifyItemChanged(temp, 1)
        notifyItemChanged(selPosition, 1)
    }
}
