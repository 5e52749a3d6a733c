/*
 * Shows a single-choice list of settings rows, each with a title and a badge chosen from the row's
 * level. One selected index drives the title color and the row's selected state. A full bind also
 * sets the title text and badge. setItemSelect records the old and new index and notifies both
 * rows with a payload, so the payload overload repaints only the color and selected flag and
 * leaves the text and badge as they are.
 */
package com.braberio.watermelon.control.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.bean.ScreenSettingForVipBean

/**
 * GuidePath : com.braberio.watermelon.control.adapter
 * GuideName : ScreenSettingForVipAdapter
 * GuideDesc : 清晰度
 */
class ScreenSettingForVipAdapter: BaseQuickAdapter<ScreenSettingForVipBean, QuickViewHolder>() {

    /**
     * Starts at 0, so the first row shows as selected before setItemSelect is ever called.
     */
    private var selPosition = 0
    /**
     * Holds the previous selection only long enough for setItemSelect to notify that row.
     */
    private var temp = -1

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ScreenSettingForVipBean?
    ) {
        val tvTitle = holder.getView<TextView>(R.id.setting_title)
        tvTitle.text = item?.title
        if(position == selPosition){
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, com.braberio.watermelon.core.res.R.color.white))
        }else{
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, com.braberio.watermelon.core.res.R.color.color_223146))
        }
        // The selected flag is checked against layoutPosition while the title color uses the bound
        // position; both are compared to the same selPosition.
        holder.itemView.isSelected = holder.layoutPosition == selPosition
        val tvVipState = holder.getView<TextView>(R.id.setting_vip_state)
        // A null item falls back to level 0, which hides the badge.
        showVipIndex(tvVipState, item?.level ?: 0)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_screen_setting_for_vip_list, parent)
    }

    /**
     * 设置Vip等级
     *
     * @param view     展示控件
     * @param vipLevel vip等级
     */
    private fun showVipIndex(view: TextView, vipLevel: Int) {
        // Level 2 shows the vip badge and level 3 the svip badge; any other value, such as 0, 1 or
        // a negative, sets the view to GONE so it takes no space in the row.
        if (vipLevel == 2) {
            view.setTextColor(ContextCompat.getColor(context,
                com.braberio.watermelon.core.res.R.color.color_35))
            view.setBackgroundResource(R.drawable.shape_vip_index)
            view.text = context.getString(com.braberio.watermelon.core.res.R.string.vip)
            view.visibility = View.VISIBLE
        } else if (vipLevel == 3) {
            view.setTextColor(ContextCompat.getColor(context,
                com.braberio.watermelon.core.res.R.color.color_F5D69F))
            view.setBackgroundResource(R.drawable.shape_svip_index)
            view.text = context.getString(com.braberio.watermelon.core.res.R.string.svip)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ScreenSettingForVipBean?,
        payloads: List<Any>,
    ) {
        // Payloads are non-empty when the call comes from setItemSelect; an empty list does
        // nothing in this override.
        if(payloads.isNotEmpty()){
            if(position == selPosition){
                holder.itemView.isSelected = true
                holder.setTextColor(R.id.setting_title, ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.white))
            }else{
                holder.itemView.isSelected = false
                holder.setTextColor(R.id.setting_title, ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_223146))
            }
        }
    }

    fun setItemSelect(position: Int){
        temp = selPosition
        selPosition = position
        // For example, with selPosition at 0, setItemSelect(3) sets temp to 0 and selPosition to
        // 3, then re-binds rows 0 and 3 with payload 1, so row 0 turns back to color_223146 and
        // row 3 turns white. Passing the current index notifies the same row twice, and the
        // position is not range-checked.
        notifyItemChanged(temp, 1)
        notifyItemChanged(selPosition, 1)
    }
}
