/*
 * Renders one page of Item8's banner from the single item_home_8_child layout. bindData dispatches
 * on the runtime type of the page data. A SpareadRecords page shows its picture and the game's
 * name and introduction in explicit styling. A PayEntranceAppBean page shows only its image with
 * blank texts, and opens a web page on click when payKind is 1. onViewRecycled clears texts, the
 * image request and the click listener, so a reused page holds nothing from its previous entry.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.load
import coil.util.CoilUtils
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.model.SpareadRecords
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ItemHome8ChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class Item8Child : BaseBannerAdapter<Any>() {

    /**
     * Pages whose holder is not a VH, or whose data is neither type, are left untouched.
     */
    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {
        if (holder is VH) {
            when (data) {
                is SpareadRecords -> {
                    setSpareadRecords(data, holder)
                }

                is PayEntranceAppBean -> {
                    setPayEntranceAppBean(data, holder)
                }
            }
        }
    }

    /**
     * All view types share this one layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_8_child
    }

    /**
     * itemView is already inflated from getLayoutId, so the binding is attached to it instead of
     * inflating again.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int,
    ): BaseViewHolder<Any> {
        val binding = ItemHome8ChildBinding.bind(itemView)
        return VH(binding)
    }

    class VH(val binding: ItemHome8ChildBinding) : BaseViewHolder<Any>(binding.root) {
        val name: TextView = binding.tvGameName
        val desc: TextView = binding.tvGameDescription
        val imageView: ImageView = binding.imageView
    }

    override fun onViewRecycled(holder: BaseViewHolder<Any>) {
        if (holder is VH) {
            with(holder) {
                name.text = null
                desc.text = null
                // Disposing the request stops a late image load from landing on a page that now
                // shows other data.
                CoilUtils.dispose(imageView)
                binding.root.setOnClickListener(null)
            }
        }
    }

    /**
     * Size, colour and bold typeface are set on every bind of a record page.
     */
    private fun setSpareadRecords(data: SpareadRecords, holder: VH) {
        with(holder) {
            imageView.load(data.gamePic)
            name.apply {
                // A null game leaves the name without text.
                text = (data.game?.name)
                setTextSize(16f)
                setTextColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.white))
                setTypeface(null, Typeface.BOLD) // 设置加粗
            }
            desc.apply {
                text = data.game?.gameIntroduction1
                setTextSize(12f)
                setTextColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_65_white))
            }
            binding.root.setOnClickListener {
            }
        }
    }

    private fun setPayEntranceAppBean(
        payEntranceAppBean: PayEntranceAppBean,
        holder: VH,
    ) {
        val imageUrl = payEntranceAppBean.url
        with(holder) {
            imageView.load(imageUrl)
            // Empty strings clear any text left from a record page previously bound to this
            // holder.
            name.text = ""
            desc.text = ""
            binding.root.setOnClickListener {
                // For any payKind other than 1, a click does nothing.
                if (payEntranceAppBean.payKind == 1) {
                    payEntranceAppBean.toWebPage()
                }
            }
        }
    }
}
