/*
 * Grid layout manager that works out the vertical scroll offset from row heights it records
 * itself. After each layout pass it stores, for each visible position, the item's height if it
 * sits in the first column and 0 otherwise, so adding up the entries counts each row once. The
 * offset is the sum of stored heights for every position above the first visible one, minus that
 * item's top. Positions that were never laid out count as 0, so the offset is exact only once
 * those rows have been seen.
 */
package com.braberio.watermelon.main.ui.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class OffsetLinearLayoutManager(context: Context, spanCount: Int) :
    QuickGridLayoutManager(context, spanCount) {

    /** 每个位置的行高，仅每行首列记录高度，其余列记为 0 */
    private val heightMap = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()

        if (firstVisible < 0 || lastVisible < 0 || lastVisible < firstVisible) {
            return
        }

        for (i in firstVisible..lastVisible) {
            val child = findViewByPosition(i) ?: continue

            val layoutParams = child.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex

            if (spanIndex == 0) {
                heightMap[i] = child.height
            } else {
                heightMap[i] = 0
            }
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0

        return try {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val firstVisibleChild = findViewByPosition(firstVisibleItem)

            var scrollOffset = 0
            for (i in 0 until firstVisibleItem) {
                scrollOffset += heightMap[i] ?: 0
            }

            // Example: two rows of 200 and 150 above, so 350, and a first visible top of -40 give
            // 350 - (-40) = 390.
            scrollOffset - (firstVisibleChild?.top ?: 0)
        } catch (e: Exception) {
            0
        }
    }
}
