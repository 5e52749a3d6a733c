/*
 * Spaces type-9 items on the home list as a two-column grid, mirroring the side insets by column.
 * The field firstItem9Position persists between calls, so column parity depends on the first item
 * of the run having been measured.
 */
package com.braberio.watermelon.main.ui.home.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.braberio.watermelon.core.base.utils.SizeUtils

class HomeItemDecoration :RecyclerView.ItemDecoration(){

    private var firstItem9Position = -1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        val isItem9 = parent.adapter?.getItemViewType(position) == 9

        if(isItem9 && position >0){

            val preItem9 = parent.adapter?.getItemViewType(position - 1) == 9

            if(!preItem9){
                firstItem9Position = position
            }

            val left = SizeUtils.dp2Px(view.context,15)

            val right = SizeUtils.dp2Px(view.context,5)

            // Type-9 items sit in two columns; drop the bottom gap when no type-9 row follows
            val bottom = if (position < state.itemCount - 2) {
                // Both cells of a row check the next row's left cell. With a run starting at 4,
                // positions 4 and 5 both check 6, and the last two positions always get 15dp.
                if ((position - firstItem9Position) % 2 == 0) {
                    if (parent.adapter?.getItemViewType(position + 2) == 9) SizeUtils.dp2Px(view.context, 15) else 0
                } else {
                    if (parent.adapter?.getItemViewType(position + 1) == 9) SizeUtils.dp2Px(view.context, 15) else 0
                }
            } else SizeUtils.dp2Px(view.context, 15)

            // Even offsets take 15dp on the left and 5dp on the right, and odd offsets take the
            // reverse.
            if((position - firstItem9Position) % 2 == 0){
                outRect.set(left,0,right,bottom)
            }else{
                outRect.set(right,0,left,bottom)
            }
        }

    }

}
