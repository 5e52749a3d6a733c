/*
 * Converts dp values to pixels through AutoSizeUtils, taking either whole or fractional dp.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

object SizeUtils {
    fun dp2Px(context: Context, dp: Int) = AutoSizeUtils.dp2px(context, dp.toFloat())

    fun dp2Px(context: Context, dp: Float) = AutoSizeUtils.dp2px(context, dp)
}
