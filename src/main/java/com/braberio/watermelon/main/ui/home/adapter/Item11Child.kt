package com.braberio.watermelon.main.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ItemHome11VpItemBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * One banner page of Item11: a vertical list of up to five records, ranked by page.
 */
class Item11Child : BaseBannerAdapter<List<SpareadRecords>>() {

    class VH(val binding: ItemHome11VpItemBinding) : BaseViewHolder<List<SpareadRecords>>(binding.root) {
        val adapter = Item11BannerChild()

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun bindData(holder: BaseViewHolder<List<SpareadRecords>>, data: List<SpareadRecords>?, position: Int, pageSize: Int) {
        holder as VH
        holder.adapter.submitList(data?.map { Item11BannerChildData(position, it) })
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_11_vp_item

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<List<SpareadRecords>> =
        VH(ItemHome11VpItemBinding.bind(itemView))
}
