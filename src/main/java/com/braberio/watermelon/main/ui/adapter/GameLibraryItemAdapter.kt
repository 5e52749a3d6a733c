/*
 * Fills each game-library row with a game's name, a rounded logo, its keywords and a row of tag
 * chips. The row layout is inflated in onCreateViewHolder, and onBindViewHolder writes every
 * field, starts an asynchronous Coil load for the logo and builds the tag chips in code on each
 * bind. A null item leaves the texts null and shows no chips.
 */
package com.braberio.watermelon.main.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.main.R
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class GameLibraryItemAdapter : BaseQuickAdapter<GameInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameInfo?) {
        holder.getView<TextView>(R.id.tv_game_name).apply {
            text = item?.name
            textSize = 15f
        }
        val ivGameLogo = holder.getView<ImageView>(R.id.iv_game_logo)
        // RoundedCornersTransformation takes its radius in pixels, so the 10dp value is converted
        // first.
        val radius = SizeUtils.dp2Px(context, 10f)
        val request = ImageRequest.Builder(ivGameLogo.context)
            .data(item?.logo)
            .target(ivGameLogo)
            .transformations(RoundedCornersTransformation(radius.toFloat()))
            .build()
        // enqueue returns at once, and Coil sets the image on ivGameLogo when the load finishes.
        Coil.imageLoader(ivGameLogo.context).enqueue(request)
        holder.setText(R.id.tv_game_introduction, item?.keywords)
        // A null item and a null tag list both give an empty list, so the loop below adds nothing.
        val tags = item?.tags ?: emptyList()
        val gameTagLayout = holder.getView<LinearLayout>(R.id.layout_tag)
        // Holders are reused across positions, so the chips of the item bound before are cleared
        // here. Without this, tags would pile up as the list scrolls.
        gameTagLayout.removeAllViews()
        tags.forEach {
            val tag = BLTextView(context)
            tag.text = it
            tag.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.braberio.watermelon.core.res.R.color.color_b2b2b2
                )
            )
            tag.textSize = 10f
            tag.gravity = Gravity.CENTER
            tag.background = DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2Px(context, 5f).toFloat()) //圆角
                .setSolidColor(
                    ContextCompat.getColor(
                        context,
                        com.braberio.watermelon.core.res.R.color.color_202125
                    )
                ) //背景颜色
                .build()
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each chip, the last one included, gets a 3dp gap on its right, and the padding below
            // adds 8.5dp left and right and 2dp above and below the text.
            layoutParams.setMargins(0, 0, SizeUtils.dp2Px(context, 3f), 0)
            tag.setPadding(
                SizeUtils.dp2Px(context, 8.5f),
                SizeUtils.dp2Px(context, 2f),
                SizeUtils.dp2Px(context, 8.5f),
                SizeUtils.dp2Px(context, 2f)
            )
            gameTagLayout.addView(tag, layoutParams)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_library_right, parent)
    }
}
