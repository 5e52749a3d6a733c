/*
 * Shows an entity's spareadRecords as a horizontal, non-looping banner where each page holds up to
 * five records. VH configures the BannerViewPager once when it is created: no indicator, no page
 * margin, reveal widths and no over-scroll. onBind then splits the records into pages and passes
 * them to refreshData. isFullSpanItem returns true, so the row takes the full width of the list
 * for any item type.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.base.utils.setOverScrollNever
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.main.databinding.ItemHome11Binding
import com.zhpan.bannerview.BannerViewPager

class Item11 : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeEntity, Item11.VH> {

    class VH(binding: ItemHome11Binding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Casts the bound view to a banner whose page data is one list of records.
         */
        val bannerViewPager = binding.bannerViewPager as BannerViewPager<List<SpareadRecords>>

        init {
            this.bannerViewPager
                .setCanLoop(false)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setIndicatorVisibility(View.GONE)
                .setAdapter(Item11Child())
                .setPageMargin(0)
                .setRevealWidth(0, SizeUtils.dp2Px(binding.root.context, 80))
                .create()
            // Over-scroll is turned off only when the banner's first child is a ViewPager2;
            // otherwise this step does nothing.
            val childAt = bannerViewPager.getChildAt(0)
            if (childAt is ViewPager2) {
                childAt.setOverScrollNever()
            }
        }
    }

    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        // A null item or null records gives an empty list, so the banner gets no pages.
        val spareadRecordsList = item?.spareadRecords ?: arrayListOf()
        // Split the records into pages of five
        val list = ArrayList<List<SpareadRecords>>()
        val size = spareadRecordsList.size
        // With 12 records, count is 2 and the loop takes [0,5) and [5,10); 12 % 5 is 2, so a third
        // page [10,12) is added. With 10 records there is no remainder page.
        val count = size / 5
        if (count > 0) {
            for (i in 0 until count) {
                val data = spareadRecordsList.subList(i * 5, (i + 1) * 5)
                list.add(data)
            }
        }
        if (size % 5 != 0) {
            val data = spareadRecordsList.subList(count * 5, spareadRecordsList.size)
            list.add(data)
        }
        holder.bannerViewPager.refreshData(list)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemHome11Binding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun isFullSpanItem(itemType: Int): Boolean = true
}
