/*
 * Fills a full-width home-feed row with a looping horizontal banner that mixes PayEntranceAppBean
 * and SpareadRecords entries. Each VH configures and creates its BannerViewPager once, in its init
 * block, with Item8Child rendering the pages. onBind registers the fragment lifecycle with the
 * banner, merges the two lists, orders them by their sort keys and passes them to refreshData.
 * Looping starts when the row is attached to the window. When the row is detached, looping stops
 * and the lifecycle observer is removed.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.base.utils.setOverScrollNever
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.ItemHome8Binding
import com.zhpan.bannerview.BannerViewPager

/**
 * The fragment lifecycle is registered with the banner on every bind and removed only in
 * onViewDetachedFromWindow.
 */
class Item8(private val fragmentLifecycle: Lifecycle) :
    OnMultiItemAdapterListener<HomeEntity, Item8.VH> {

    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = ItemHome8Binding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
        return VH(viewBinding)
    }

    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        if (item == null) {
            return
        }
        holder.bannerViewPager.registerLifecycleObserver(fragmentLifecycle)
        val bannerData = mutableListOf<Any>()
        // A null list on either side counts as empty, so the other list is still shown.
        bannerData.addAll(item.payEntranceAppBean ?: mutableListOf())
        bannerData.addAll(item.spareadRecords ?: mutableListOf())
        // sortBy is stable, so equal keys keep insertion order, with pay entries ahead of records.
        // For example, pay entry (sort 2), record (index null) and record (index 1) end up ordered
        // as record 0, record 1, pay 2.
        if (bannerData.size > 1) {
            bannerData.sortBy {
                when (it) {
                    is SpareadRecords -> {
                        // A record without an index sorts as 0.
                        it.index ?: 0
                    }

                    is PayEntranceAppBean -> {
                        it.sort
                    }

                    else -> {
                        // This branch is a fallback key only: bannerData is filled solely from the
                        // two lists above.
                        0
                    }
                }
            }
        }
        // If both lists are null or empty, an empty list is passed.
        holder.bannerViewPager.refreshData(bannerData)
    }

    /**
     * Looping is tied to window attachment, so off-screen rows do not keep auto-scrolling.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VH) {
            holder.binding.bannerViewPager.startLoop()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VH) {
            with(holder) {
                binding.bannerViewPager.stopLoop()
                // bannerViewPager is the same view as binding.bannerViewPager, seen through the
                // typed cast.
                bannerViewPager.removeLifecycleObserver(fragmentLifecycle)
            }
        }
    }

    class VH(val binding: ItemHome8Binding) : ViewHolder(binding.root) {
        /**
         * The cast to BannerViewPager<Any> lets refreshData accept the mixed list of pay entries
         * and records.
         */
        @Suppress("UNCHECKED_CAST")
        val bannerViewPager: BannerViewPager<Any> = binding.bannerViewPager as BannerViewPager<Any>

        /**
         * Configuration runs once per holder, not per bind. create() is called last, after every
         * setting and the adapter have been applied.
         */
        init {
            val context = binding.root.context
            binding.bannerViewPager.apply {
                setCanLoop(true)
                setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                setPageMargin(SizeUtils.dp2Px(context, 15f))
                setRevealWidth(SizeUtils.dp2Px(context, 0))
                setIndicatorStyle(4)
                setIndicatorSliderGap(SizeUtils.dp2Px(context, 3.5f))
                setIndicatorSlideMode(0)
                // The same 4dp value is used both as the indicator height and as the slider height
                // below.
                val height = SizeUtils.dp2Px(context, 4)
                setIndicatorHeight(height)
                setIndicatorSliderColor(
                    ContextCompat.getColor(context, R.color.color_40_white),
                    ContextCompat.getColor(context, R.color.white),
                )
                setIndicatorSliderWidth(SizeUtils.dp2Px(context, 10), height)
                setIndicatorGravity(4)
                setIndicatorMargin(0, 0, SizeUtils.dp2Px(context, 28f), SizeUtils.dp2Px(context, 20))
                setAdapter(Item8Child())
                setInterval(3000)
                setScrollDuration(500)
            }.create()
            // Overscroll is disabled only when the banner's first child is a ViewPager2; otherwise
            // nothing changes.
            val viewPager2 = binding.bannerViewPager.getChildAt(0)
            if (viewPager2 is ViewPager2) {
                viewPager2.setOverScrollNever()
            }
        }
    }
}
