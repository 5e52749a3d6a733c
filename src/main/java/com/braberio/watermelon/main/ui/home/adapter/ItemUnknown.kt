/*
 * Renders a full-width placeholder row for home entries, showing the name and module type of the
 * module in the entry's spareadRecord. onCreate inflates the layout once per holder, and onBind
 * only rewrites its single text.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.main.databinding.ItemUnknowBinding

class ItemUnknown :BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeEntity,ItemUnknown.VH>{
    class VH(val binding:ItemUnknowBinding):RecyclerView.ViewHolder(binding.root)
    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        val binding = holder.binding
        /**
         * Each missing link in the chain prints as null, so an entry without the record reads
         * null_null.
         */
        binding.textView.text = "${item?.spareadRecord?.spareadModule?.name}_${item?.spareadRecord?.spareadModule?.moduleType}"
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val viewBinding = ItemUnknowBinding.inflate(LayoutInflater.from(context),parent,false)
        return VH(viewBinding)
    }

    override fun isFullSpanItem(itemType: Int): Boolean = true

}
