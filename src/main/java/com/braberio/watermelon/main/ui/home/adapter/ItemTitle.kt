/*
 * Binds home-list entries to a full-width title row in a multi-type adapter. onCreate inflates the
 * category layout into a holder, and onBind writes the section name. Recycling blanks the text, so
 * a reused holder shows nothing stale until it is bound again.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.main.BuildConfig
import com.braberio.watermelon.main.databinding.ItemCategoryBinding

class ItemTitle:BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeEntity,ItemTitle.VH>{

    class VH(binding: ItemCategoryBinding):RecyclerView.ViewHolder(binding.root){
        val title:TextView = binding.title
    }

    /**
     * Debug builds append the module type, so a section named Hot with type 9 shows Hot_9. A null
     * item or field prints as null in the string template.
     */
    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        val name = item?.sectionTitle?.name
        if(BuildConfig.DEBUG){
            holder.title.text = "${name}_${item?.sectionTitle?.moduleType}"
        }else{
            holder.title.text = name
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val viewBinding = ItemCategoryBinding.inflate(LayoutInflater.from(context),parent,false)
        return VH(viewBinding)
    }

    override fun isFullSpanItem(itemType: Int): Boolean = true

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is VH){
            holder.title.text = null
        }
    }
}
