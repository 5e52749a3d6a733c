/*
 * Shows a menu list in which each row's root view is expected to be a TextView showing the item
 * title. One selected index marks a row as selected and can be read from outside but changed only
 * through setItemSelect. That method marks the given view as selected itself and re-binds only the
 * previously selected row, which then clears because it no longer matches.
 */
package com.braberio.watermelon.control.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.control.R
import com.braberio.watermelon.control.data.bean.SettingMenuBean

/**
 * GuidePath : com.braberio.watermelon.control.adapter
 * GuideName : SettingMenuAdapter
 * GuideDesc : 设置主性表
 */
class SettingMenuAdapter(settingMenuBean: List<SettingMenuBean>): BaseQuickAdapter<SettingMenuBean, QuickViewHolder>(settingMenuBean) {

    /**
     * Starts at 0, so the first menu entry is selected at first.
     */
    var selPosition = 0
        private set
    private var temp = -1

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SettingMenuBean?
    ) {
        (holder.itemView as? TextView)?.text = item?.title
        // If the row view is not a TextView, the safe cast skips the title but still sets the
        // selected state.
        holder.itemView.isSelected = holder.layoutPosition == selPosition
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_setting_menu_list, parent)
    }

    /**
     * For example, with row 2 selected, setItemSelect(v, 5) marks v as selected, sets selPosition
     * to 5 and re-binds row 2, which turns unselected; v should be row 5's view, since row 5
     * itself is not re-bound.
     */
    fun setItemSelect(itemView: View, position: Int){
        itemView.isSelected = true
        temp = selPosition
        selPosition = position
        notifyItemChanged(temp)
    }
}
