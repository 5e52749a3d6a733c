/*
 * Base activity that applies AutoSize density scaling in portrait, offers dp and px conversion,
 * and can show a draggable floating ad window. setFlotBallAd stores the given entry in
 * SuspensionWindowConfig and builds the window. The window's close button clears a shared flag, so
 * later calls from any activity stop showing it. Subclasses opt out by overriding showFlotBallAd.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.braberio.watermelon.core.base.utils.SuspensionWindowConfig
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.res.R
import com.hjq.window.EasyWindow
import com.hjq.window.draggable.SpringBackDraggable
import dagger.hilt.android.internal.ThreadUtil
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.utils.AutoSizeUtils

abstract class BaseActivity<VB : ViewBinding> : BaseEventActivity<VB>() {

    /**
     * Each resource lookup on the main thread in portrait re-applies AutoSize's global density
     * conversion before returning. Lookups from other threads or in landscape return the resources
     * untouched.
     */
    override fun getResources(): Resources {
        //改变Density
        if (ThreadUtil.isMainThread()) {
            if (super.getResources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            }
        }
        return super.getResources()
    }

    fun dp2px(dpValue: Float): Int {
        return AutoSizeUtils.dp2px(this, dpValue)
    }

    /**
     * Reads density through the getResources override above, so in portrait the AutoSize-adjusted
     * value is used. Adding 0.5 rounds to the nearest pixel, e.g. 5 px at density 2 gives 2.5 +
     * 0.5 = 3.
     */
    fun px2dp(pxValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    /**
     * Shows nothing when the entry is null, the subclass opts out, or the floating ad was closed
     * earlier. Otherwise the entry is kept in SuspensionWindowConfig.
     */
    fun setFlotBallAd(payEntranceAppBean: PayEntranceAppBean?) {

        if (payEntranceAppBean == null) return

        if (!showFlotBallAd()) return
        if (!SuspensionWindowConfig.showActivityFloatAd) return

        SuspensionWindowConfig.payEntranceAppBean = payEntranceAppBean

        val springBackDraggable = SpringBackDraggable(SpringBackDraggable.ORIENTATION_HORIZONTAL)
        // The window sits at the bottom end, 100 dp up from the edge, and can be dragged
        // horizontally with spring-back.
        EasyWindow.with(this)
            .setTag("suspension_window")
            .setContentView(R.layout.view_floating_toast)
            .setGravity(Gravity.END or Gravity.BOTTOM)
            .setYOffset(dp2px(100f))
            .setDraggable(springBackDraggable)
            .setOnClickListener(R.id.float_close, object :
                EasyWindow.OnClickListener<View> {
                override fun onClick(easyWindow: EasyWindow<*>?, view: View?) {
                    // Cancels every window tagged suspension_window and clears the shared flag, so
                    // later setFlotBallAd calls return early.
                    EasyWindow.cancelByTag("suspension_window")
                    SuspensionWindowConfig.showActivityFloatAd = false
                }
            })
            .setOnClickListener(R.id.image_view, object :
                EasyWindow.OnClickListener<ImageView> {
                override fun onClick(easyWindow: EasyWindow<*>?, view: ImageView?) {
                    // Only payKind 1 reacts to a tap, by opening the entry's web page; other kinds
                    // do nothing.
                    when (payEntranceAppBean.payKind) {
                        1 -> {
                            toWebPage(payEntranceAppBean)
                        }

                        else -> {

                        }
                    }
                }
            })
            .setOnWindowLifecycle(object : EasyWindow.OnWindowLifecycle {
                override fun onWindowShow(window: EasyWindow<*>) {

                    // The image is fetched from the entry's url only once the window is shown.
                    val imageView = window.findViewById<ImageView>(R.id.image_view)
                    Glide.with(imageView)
                        .load(payEntranceAppBean.url)
                        .into(imageView)
                }

                override fun onWindowCancel(window: EasyWindow<*>) {
                    super.onWindowCancel(window)
                    // Returns before clearing the Glide request when this activity is already
                    // destroyed.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return
                    }
                    val imageView = window.findViewById<ImageView>(R.id.image_view)
                    Glide.with(imageView).clear(imageView)
                }

            })
            .show()
    }

    /**
     * Subclasses return false to keep the floating ad off their screens.
     */
    open fun showFlotBallAd(): Boolean {
        return true
    }


}
