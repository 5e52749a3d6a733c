/*
 * Builds banner pages from BannerBean data. Each page inflates item_home_8_child, which
 * createViewHolder wraps in VH. bindData then brightens the image view, loads the promo image,
 * sets the title and adds a click listener that opens game details for "game" banners.
 */
package com.braberio.watermelon.main.ui.home.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ItemHome8ChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter() : BaseBannerAdapter<BannerBean>() {

    class VH(val binding: ItemHome8ChildBinding) : BaseViewHolder<BannerBean>(binding.root) {
        val imageView: ImageView = binding.imageView
        val tvGameName: TextView = binding.tvGameName
        val tvGameDescription: TextView = binding.tvGameDescription
    }

    override fun bindData(
        holder: BaseViewHolder<BannerBean>, data: BannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // The cast holds because createViewHolder only ever returns VH.
        holder as VH
        // A null BannerBean leaves the holder untouched, so it keeps the filter, image and
        // listener from its earlier bind.
        data?.let { item ->

            // 色彩矩阵提亮因子.r
            // 色彩矩阵提亮因子.g
            // 色彩矩阵提亮因子.b
            val brightMatrix = ColorMatrix(
                floatArrayOf(
                    1.2f, 0f, 0f,
                    0f, 15f,
                    0f, 1.2f, 0f,
                    0f, 15f,
                    0f, 0f, 1.2f,
                    0f, 15f,
                    0f, 0f, 0f, 1f, 0f
                )
            )

            // The matrix above multiplies red, green and blue by 1.2 and adds 15 to each, leaving
            // alpha unchanged. A channel value of 100 becomes 135, and 200 becomes 255.
            val brightFilter = ColorMatrixColorFilter(brightMatrix)

            holder.imageView.colorFilter = brightFilter

            holder.imageView.load(item.promoImage) {
                crossfade(true)
            }
            holder.binding.root.setOnClickListener {
                // A "game" banner whose gameID is null or empty does nothing when clicked.
                if (item.jumpType == "game" && !item.gameID.isNullOrEmpty()) {
                    GameDetailServiceProvider.toGameDetail(
                        holder.binding.root.context, item.gameID
                    )
                } else if (item.jumpType == "url" && !item.jumpUrl.isNullOrEmpty()) {

                }
            }
            holder.tvGameName.text = item.bannerName
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_8_child
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<BannerBean> {
        val binding = ItemHome8ChildBinding.bind(itemView)
        return VH(binding)
    }
}
