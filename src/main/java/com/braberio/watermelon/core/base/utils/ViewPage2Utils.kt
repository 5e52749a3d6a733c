/*
 * Turns off the overscroll effect of a ViewPager2 by reaching its private inner RecyclerView
 * through reflection.
 */
package com.braberio.watermelon.core.base.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field

fun ViewPager2.setOverScrollNever() {
    // Any reflection failure, such as the field not being found, is swallowed and leaves the pager
    // unchanged.
    runCatching {
        val clazz = javaClass
        val mRecyclerViewField: Field = clazz.getDeclaredField("mRecyclerView")
        mRecyclerViewField.isAccessible = true
        (mRecyclerViewField.get(this) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }
}
