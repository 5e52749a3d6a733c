/*
 * Base activity that inflates its ViewBinding as the content view. It makes the window draw edge
 * to edge behind transparent system bars and into display cutouts, then calls initView followed by
 * initData. It also shows and hides a loading dialog that is created on first use.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.LoadingUtils
import com.braberio.watermelon.core.res.R
import com.orhanobut.logger.Logger

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(),
    ActivityBinding<VB> by ActivityBindingDelegate() {
    /**
     * Created on the first showLoading or dismissLoading call, not in onCreate.
     */
    private val dialogUtils by lazy {
        LoadingUtils(this)
    }

    /**
     * 初始化 View 或者 lazy 变量方便重复使用,例如 view.post 或者 lazy{}.value
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Runs right after initView, so views set up there are ready; empty by default.
     */
    open fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before initView so subclasses can use it there.
        setContentViewWithBinding(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.let {
                // The edited attributes must be assigned back to the window for the short-edges
                // cutout mode to take effect.
                val attribute = it.attributes
                attribute.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                it.attributes = attribute
            }
        }

        // From API 29, stop the system adding a contrast scrim so the bars stay fully transparent.
        if (Build.VERSION.SDK_INT >= 29) {
            //状态栏及导航栏背景透明
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        //沉浸式需要
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        BarUtils.transparentStatusBar(this)
        initView(savedInstanceState)
        initData()
    }

    /**
     * Uses the default loading text resource.
     */
    fun showLoading() {
        showLoading(getString(R.string.default_loading))
    }

    fun showLoading(msg: String) {
        dialogUtils.showLoading(msg)
    }

    fun showLoading(res: Int) {
        showLoading(getString(res))
    }

    fun dismissLoading() {
        Logger.i(
            "dismissLoading",
        )
        dialogUtils.dismissLoading()
    }


}
