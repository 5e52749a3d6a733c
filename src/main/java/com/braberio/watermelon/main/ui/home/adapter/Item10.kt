/*
 * Renders one home module as a full-width horizontal list. Item10 creates a VH for each row, and
 * every bind hands the entity's spareadRecords to the nested Item10Child adapter. VH configures
 * the inner RecyclerView once, in its constructor, so later binds only swap data.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.data.home.HomeEntity
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.main.databinding.ItemHorizontalListBinding

class Item10 : BaseMultiItemAdapter.OnMultiItemAdapterListener<HomeEntity, Item10.VH> {

    class VH(
        binding: ItemHorizontalListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val recyclerView = binding.recyclerView
        private val adapter = Item10Child(binding.root.context)

        init {
            val layoutManager = LinearLayoutManager(itemView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            // This guard prevents a second spacing decoration from stacking on a RecyclerView that
            // already has one, which would double the gaps.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // With three items, item 0 gets 15dp on the left. Items 1 and 2 get
                            // 10dp on the left, and item 2 also gets 15dp on the right. A single
                            // item gets 15dp on both sides. A view with no adapter position (-1)
                            // is spaced like a middle item.
                            val position = parent.getChildAdapterPosition(view)
                            val space = if (position != 0) {
                                SizeUtils.dp2Px(view.context, 10)
                            } else {
                                SizeUtils.dp2Px(view.context, 15)
                            }
                            outRect.left = space
                            // 如果是最后一个项目，设置右侧边距
                            if (position == state.itemCount - 1) {
                                outRect.right = SizeUtils.dp2Px(view.context, 15)
                            }
                        }
                    })
            }
            // This tells RecyclerView that adapter changes will not resize the inner list, so it
            // can skip a full re-layout.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }

        fun setSpareadRecords(posts: List<SpareadRecords>) {
            // Each bind replaces the child's data and redraws it fully, with no diffing.
            adapter.setSpareadRecords(posts)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBind(
        holder: VH,
        position: Int,
        item: HomeEntity?,
        payloads: List<Any>
    ) {
        super.onBind(holder, position, item, payloads)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Returning true makes this row span every column when the outer list uses a grid layout.
     */
    override fun isFullSpanItem(itemType: Int): Boolean {
        return true
    }

    override fun onBind(holder: VH, position: Int, item: HomeEntity?) {
        // A null entity or a null record list gives an empty list. That clears any records left
        // from an earlier bind of the recycled holder.
        val list = item?.spareadRecords ?: arrayListOf()
        holder.setSpareadRecords(list)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VH {
        val viewBinding = ItemHorizontalListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        return VH(viewBinding)
    }
}
