package com.braberio.watermelon.core.base.utils

import android.app.Activity
import android.view.View

/** The status and navigation bar helpers the screens call, passed on to UtilCode's BarUtils. */
object BarUtils {

    fun getStatusBarHeight(activity: Activity): Int = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()

    fun addMarginTopEqualStatusBarHeight(activity: Activity, view: View) =
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(view)

    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) =
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(activity, isLightMode)

    fun isStatusBarLightMode(activity: Activity): Boolean = com.blankj.utilcode.util.BarUtils.isStatusBarLightMode(activity)

    fun setStatusBarVisibility(activity: Activity, isVisible: Boolean) =
        com.blankj.utilcode.util.BarUtils.setStatusBarVisibility(activity, isVisible)

    fun setNavBarVisibility(activity: Activity, isVisible: Boolean) =
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(activity, isVisible)

    fun transparentStatusBar(activity: Activity) = com.blankj.utilcode.util.BarUtils.transparentStatusBar(activity)
}
